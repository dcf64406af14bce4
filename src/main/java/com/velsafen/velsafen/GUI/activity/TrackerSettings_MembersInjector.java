/*
 * Gives a TrackerSettings instance its TrackerService, taken from the provider passed in at
 * construction; injectMembers rejects a null instance first, while the static helper writes the
 * field with no check.
 */
package com.velsafen.velsafen.GUI.activity;

import com.velsafen.velsafen.service.TrackerService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackerSettings_MembersInjector implements MembersInjector<TrackerSettings> {
  private final Provider<TrackerService> trackerServiceProvider;

  public TrackerSettings_MembersInjector(Provider<TrackerService> trackerServiceProvider) {
    // The assert runs only with assertions enabled; otherwise a null provider is stored and fails
    // at the first injection.
    assert trackerServiceProvider != null;
    this.trackerServiceProvider = trackerServiceProvider;
  }

  public static MembersInjector<TrackerSettings> create(Provider<TrackerService> trackerServiceProvider) {
    return new TrackerSettings_MembersInjector(trackerServiceProvider);}

  @Override
  public void injectMembers(TrackerSettings instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.trackerService = trackerServiceProvider.get()
;
  }

  public static void injectTrackerService(TrackerSettings instance, Provider<TrackerService> trackerServiceProvider) {
    instance.trackerService = trackerServiceProvider.get();
  }
}
