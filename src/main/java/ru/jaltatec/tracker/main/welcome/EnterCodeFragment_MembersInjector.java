/*
 * Injects a WelcomePresenter into an EnterCodeFragment. injectMembers draws one from the stored
 * Provider and injectPresenter assigns it; this is the same presenter type the deeplink activation
 * screen receives.
 */
package ru.jaltatec.tracker.main.welcome;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EnterCodeFragment_MembersInjector implements MembersInjector<EnterCodeFragment> {
  private final Provider<WelcomePresenter> presenterProvider;

  public EnterCodeFragment_MembersInjector(Provider<WelcomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EnterCodeFragment> create(
      Provider<WelcomePresenter> presenterProvider) {
    return new EnterCodeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EnterCodeFragment instance) {
    // The provider is read on each call, so each fragment gets whatever its binding yields at that
    // moment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EnterCodeFragment instance, WelcomePresenter presenter) {
    instance.presenter = presenter;
  }
}
