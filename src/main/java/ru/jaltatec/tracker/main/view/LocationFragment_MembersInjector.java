/*
 * Dagger members injector that fills the presenter field of a LocationFragment from a Provider.
 * injectMembers pulls one LocationPresenter per call and hands it to the static injectPresenter,
 * which does the assignment.
 */
package ru.jaltatec.tracker.main.view;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.jaltatec.tracker.main.location.presenter.LocationPresenter;

public final class LocationFragment_MembersInjector implements MembersInjector<LocationFragment> {
  private final Provider<LocationPresenter> presenterProvider;

  public LocationFragment_MembersInjector(Provider<LocationPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LocationFragment> create(
      Provider<LocationPresenter> presenterProvider) {
    return new LocationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LocationFragment instance) {
    // get() runs on every injection, so whether fragments share a presenter depends on how the
    // provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(LocationFragment instance, LocationPresenter presenter) {
    instance.presenter = presenter;
  }
}
