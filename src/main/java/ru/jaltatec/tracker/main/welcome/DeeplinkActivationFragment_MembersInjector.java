/*
 * Dagger members injector that sets the presenter field of a DeeplinkActivationFragment to a
 * WelcomePresenter taken from its Provider. WelcomePresenter needs no import because it is in this
 * package.
 */
package ru.jaltatec.tracker.main.welcome;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeeplinkActivationFragment_MembersInjector implements MembersInjector<DeeplinkActivationFragment> {
  private final Provider<WelcomePresenter> presenterProvider;

  public DeeplinkActivationFragment_MembersInjector(Provider<WelcomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DeeplinkActivationFragment> create(
      Provider<WelcomePresenter> presenterProvider) {
    return new DeeplinkActivationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DeeplinkActivationFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Can be called on its own to assign a presenter directly, such as one built by hand.
   */
  public static void injectPresenter(DeeplinkActivationFragment instance,
      WelcomePresenter presenter) {
    instance.presenter = presenter;
  }
}
