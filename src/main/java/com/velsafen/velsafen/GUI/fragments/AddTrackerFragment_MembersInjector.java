/*
 * Dagger members injector that fills the trackerService field of an AddTrackerFragment from a
 * TrackerService provider. Both injectMembers and the static injectTrackerService call the
 * provider's get() once per call and assign the result. Only injectMembers checks the fragment for
 * null first.
 */
package com.velsafen.velsafen.GUI.fragments;

import com.velsafen.velsafen.service.TrackerService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddTrackerFragment_MembersInjector implements MembersInjector<AddTrackerFragment> {
  private final Provider<TrackerService> trackerServiceProvider;

  public AddTrackerFragment_MembersInjector(Provider<TrackerService> trackerServiceProvider) {
    assert trackerServiceProvider != null;
    this.trackerServiceProvider = trackerServiceProvider;
  }

  @Override
  public void injectMembers(AddTrackerFragment instance) {
    // A null fragment is rejected with an explicit NullPointerException before the provider is
    // asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whatever the provider returns is stored directly, so a scoped or unscoped provider decides
    // whether fragments share one TrackerService.
    instance.trackerService = trackerServiceProvider.get();
  }

  public static MembersInjector<AddTrackerFragment> create(
      Provider<TrackerService> trackerServiceProvider) {
    return new AddTrackerFragment_MembersInjector(trackerServiceProvider);
  }

  public static void injectTrackerService(
      AddTrackerFragment instance, Provider<TrackerService> trackerServiceProvider) {
    instance.trackerService = trackerServiceProvider.get();
  }
}
