/*
 * Fills the two @Inject service fields of a MapsFragment, trackerService and landmarkService, from
 * providers held since construction; injection has to happen before getMarkers, getLandmarks or
 * getTrackerDTO use those fields.
 */
package com.velsafen.velsafen.GUI.fragments;

import com.velsafen.velsafen.service.LandmarkService;
import com.velsafen.velsafen.service.TrackerService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MapsFragment_MembersInjector implements MembersInjector<MapsFragment> {
  private final Provider<TrackerService> trackerServiceProvider;

  private final Provider<LandmarkService> landmarkServiceProvider;

  public MapsFragment_MembersInjector(
      Provider<TrackerService> trackerServiceProvider,
      Provider<LandmarkService> landmarkServiceProvider) {
    // Java asserts run only when enabled, so with them off a null provider is stored and fails
    // later at get().
    assert trackerServiceProvider != null;
    this.trackerServiceProvider = trackerServiceProvider;
    assert landmarkServiceProvider != null;
    this.landmarkServiceProvider = landmarkServiceProvider;
  }

  public static MembersInjector<MapsFragment> create(
      Provider<TrackerService> trackerServiceProvider,
      Provider<LandmarkService> landmarkServiceProvider) {
    return new MapsFragment_MembersInjector(trackerServiceProvider, landmarkServiceProvider);
  }

  @Override
  public void injectMembers(MapsFragment instance) {
    // A null fragment is rejected up front rather than failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.trackerService = trackerServiceProvider.get();
    instance.landmarkService = landmarkServiceProvider.get();
  }

  /**
   * Sets just one field, calling get() on each call.
   */
  public static void injectTrackerService(
      MapsFragment instance, Provider<TrackerService> trackerServiceProvider) {
    instance.trackerService = trackerServiceProvider.get();
  }

  public static void injectLandmarkService(
      MapsFragment instance, Provider<LandmarkService> landmarkServiceProvider) {
    instance.landmarkService = landmarkServiceProvider.get();
  }
}
