/*
 * Fills the service field of a JourneyHistoryMap with a JourneyHistoryService taken from a
 * Provider. create only wraps the provider, and each injectMembers or injectService call asks it
 * for a value.
 */
package com.velsafen.velsafen.GUI.activity;

import com.velsafen.velsafen.service.JourneyHistoryService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JourneyHistoryMap_MembersInjector implements MembersInjector<JourneyHistoryMap> {
  private final Provider<JourneyHistoryService> serviceProvider;

  public JourneyHistoryMap_MembersInjector(Provider<JourneyHistoryService> serviceProvider) {
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<JourneyHistoryMap> create(
      Provider<JourneyHistoryService> serviceProvider) {
    return new JourneyHistoryMap_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(final JourneyHistoryMap instance) {
    // A null target is rejected here with a clear message; injectService lacks this check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
  }

  public static void injectService(
      JourneyHistoryMap instance, Provider<JourneyHistoryService> serviceProvider) {
    instance.service = serviceProvider.get();
  }
}
