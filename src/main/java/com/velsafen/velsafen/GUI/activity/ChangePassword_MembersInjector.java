/*
 * Fills the service field of a ChangePassword with an AccountService taken from a Provider. create
 * only wraps the provider, and each injectMembers or injectService call asks it for a value.
 */
package com.velsafen.velsafen.GUI.activity;

import com.velsafen.velsafen.service.AccountService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChangePassword_MembersInjector implements MembersInjector<ChangePassword> {
  private final Provider<AccountService> serviceProvider;

  public ChangePassword_MembersInjector(Provider<AccountService> serviceProvider) {
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
  }

  public static MembersInjector<ChangePassword> create(Provider<AccountService> serviceProvider) {
    return new ChangePassword_MembersInjector(serviceProvider);
  }

  @Override
  public void injectMembers(final ChangePassword instance) {
    // A null target fails here with a clear message. injectService has no such check and throws on
    // the field write instead.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.service = serviceProvider.get();
  }

  public static void injectService(
      ChangePassword instance, Provider<AccountService> serviceProvider) {
    instance.service = serviceProvider.get();
  }
}
