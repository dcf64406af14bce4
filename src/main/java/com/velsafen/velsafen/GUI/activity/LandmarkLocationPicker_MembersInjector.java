/*
 * Fills LandmarkLocationPicker's TrackerService field from a Dagger Provider, either through
 * injectMembers or through the static injectService. The activity runs this injection in onCreate,
 * before onMapReady calls setupMarkers, which needs the service.
 */
package com.velsafen.velsafen.GUI.activity;

import com.velsafen.velsafen.service.TrackerService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LandmarkLocationPicker_MembersInjector implements MembersInjector<LandmarkLocationPicker> {
  private final Provider<TrackerService> serviceProvider;

  public LandmarkLocationPicker_MembersInjector(Provider<TrackerService> serviceProvider) {
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<LandmarkLocationPicker> create(
      Provider<TrackerService> serviceProvider) {
    return new LandmarkLocationPicker_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(LandmarkLocationPicker instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
  }

  public static void injectService(
      LandmarkLocationPicker instance, Provider<TrackerService> serviceProvider) {
    instance.service = serviceProvider.get();
  }
}
