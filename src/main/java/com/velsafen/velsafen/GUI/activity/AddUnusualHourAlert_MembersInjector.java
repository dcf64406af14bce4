/*
 * Fills the activity's unusualHoursService field from a Provider, calling get() once per injection
 * so each activity receives whatever the provider returns at that moment.
 */
package com.velsafen.velsafen.GUI.activity;

import com.velsafen.velsafen.service.UnusualHoursService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddUnusualHourAlert_MembersInjector implements MembersInjector<AddUnusualHourAlert> {
  private final Provider<UnusualHoursService> unusualHoursServiceProvider;

  public AddUnusualHourAlert_MembersInjector(Provider<UnusualHoursService> unusualHoursServiceProvider) {
    // This check only runs when JVM assertions are enabled.
    assert unusualHoursServiceProvider != null;
    this.unusualHoursServiceProvider = unusualHoursServiceProvider;
  }

  public static MembersInjector<AddUnusualHourAlert> create(Provider<UnusualHoursService> unusualHoursServiceProvider) {
    return new AddUnusualHourAlert_MembersInjector(unusualHoursServiceProvider);
  }

  @Override
  public void injectMembers(AddUnusualHourAlert instance) {
    // injectMembers rejects a null instance with an explicit exception, while the static helper
    // below does no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.unusualHoursService = unusualHoursServiceProvider.get();
  }

  public static void injectUnusualHoursService(AddUnusualHourAlert instance, Provider<UnusualHoursService> unusualHoursServiceProvider) {
    // Same assignment as injectMembers, for callers that hold a provider but no injector instance.
    instance.unusualHoursService = unusualHoursServiceProvider.get();
  }
}
