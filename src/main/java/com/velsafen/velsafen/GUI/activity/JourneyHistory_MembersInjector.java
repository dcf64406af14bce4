/*
 * Supplies a JourneyHistory's service field from a Dagger Provider, either through injectMembers
 * or through the static injectService helper. create wraps a provider in a new injector, and each
 * injection calls get() once, so whether instances are shared depends on the provider.
 */
package com.velsafen.velsafen.GUI.activity;

import com.velsafen.velsafen.service.JourneyHistoryService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JourneyHistory_MembersInjector implements MembersInjector<JourneyHistory> {
  private final Provider<JourneyHistoryService> serviceProvider;

  public JourneyHistory_MembersInjector(Provider<JourneyHistoryService> serviceProvider) {
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<JourneyHistory> create(
      Provider<JourneyHistoryService> serviceProvider) {
    return new JourneyHistory_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(JourneyHistory instance) {
    // A null target is rejected here with a NullPointerException, while injectService performs no
    // such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
  }

  public static void injectService(
      JourneyHistory instance, Provider<JourneyHistoryService> serviceProvider) {
    instance.service = serviceProvider.get();
  }
}
