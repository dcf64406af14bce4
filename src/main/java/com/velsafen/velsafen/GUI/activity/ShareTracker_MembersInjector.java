/*
 * Dagger members injector for ShareTracker: it fills shareTrackerService from a Provider.
 * injectMembers and the static helper both call get() on every injection, so whether screens share
 * one instance depends on how the provider is bound.
 */
package com.velsafen.velsafen.GUI.activity;

import com.velsafen.velsafen.service.ShareTrackerService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareTracker_MembersInjector implements MembersInjector<ShareTracker> {
  private final Provider<ShareTrackerService> shareTrackerServiceProvider;

  public ShareTracker_MembersInjector(Provider<ShareTrackerService> shareTrackerServiceProvider) {  
    // Active only when Java assertions are enabled; otherwise a null provider fails at the first
    // injection.
    assert shareTrackerServiceProvider != null;
    this.shareTrackerServiceProvider = shareTrackerServiceProvider;
  }

  public static MembersInjector<ShareTracker> create(Provider<ShareTrackerService> shareTrackerServiceProvider) {  
      return new ShareTracker_MembersInjector(shareTrackerServiceProvider);
  }

  @Override
  public void injectMembers(ShareTracker instance) {  
    // A null instance fails right away instead of at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.shareTrackerService = shareTrackerServiceProvider.get();
  }

  /**
   * Unlike injectMembers, this helper does no null check on instance.
   */
  public static void injectShareTrackerService(ShareTracker instance, Provider<ShareTrackerService> shareTrackerServiceProvider) {
    instance.shareTrackerService = shareTrackerServiceProvider.get();
  }
}
