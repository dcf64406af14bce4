/*
 * Gives TrackerListFragment its TrackerService. injectMembers takes a service from the stored
 * provider on each call and assigns it to the fragment's field, and the static helper does the
 * same with a provider supplied by the caller.
 */
package com.velsafen.velsafen.GUI.fragments;

import com.velsafen.velsafen.service.TrackerService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrackerListFragment_MembersInjector implements MembersInjector<TrackerListFragment> {
  private final Provider<TrackerService> trackerServiceProvider;

  public TrackerListFragment_MembersInjector(Provider<TrackerService> trackerServiceProvider) {  
    assert trackerServiceProvider != null;
    this.trackerServiceProvider = trackerServiceProvider;
  }

  public static MembersInjector<TrackerListFragment> create(Provider<TrackerService> trackerServiceProvider) {  
      return new TrackerListFragment_MembersInjector(trackerServiceProvider);
  }

  @Override
  public void injectMembers(TrackerListFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call asks the provider again, so repeated injection replaces the field with whatever
    // get() returns.
    instance.trackerService = trackerServiceProvider.get();
  }

  /**
   * Skips the null check, so a null instance throws NullPointerException at the assignment.
   */
  public static void injectTrackerService(TrackerListFragment instance, Provider<TrackerService> trackerServiceProvider) {
    instance.trackerService = trackerServiceProvider.get();
  }
}
