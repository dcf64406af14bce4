/*
 * Supplies AddLandmarkAlert's landmarkService field. injectMembers and the static
 * injectLandmarkService both assign a value taken from the Provider, and create builds the
 * injector around that Provider.
 */
package com.velsafen.velsafen.GUI.activity;

import com.velsafen.velsafen.service.LandmarkService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddLandmarkAlert_MembersInjector implements MembersInjector<AddLandmarkAlert> {
  private final Provider<LandmarkService> landmarkServiceProvider;

  public AddLandmarkAlert_MembersInjector(Provider<LandmarkService> landmarkServiceProvider) {  
    // The assert is checked only when Java assertions are enabled.
    assert landmarkServiceProvider != null;
    this.landmarkServiceProvider = landmarkServiceProvider;
  }

  public static MembersInjector<AddLandmarkAlert> create(Provider<LandmarkService> landmarkServiceProvider) {  
      return new AddLandmarkAlert_MembersInjector(landmarkServiceProvider);
  }

  @Override
  public void injectMembers(AddLandmarkAlert instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.landmarkService = landmarkServiceProvider.get();
  }

  /**
   * Unlike injectMembers, this has no null check, so a null instance fails with a plain
   * NullPointerException at the assignment.
   */
  public static void injectLandmarkService(AddLandmarkAlert instance, Provider<LandmarkService> landmarkServiceProvider) {  
    instance.landmarkService = landmarkServiceProvider.get();
  }
}
