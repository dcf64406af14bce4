/*
 * Sets a Login's unauthenticatedService and accountService from two Dagger Providers.
 * injectMembers fills both fields after a null check on the instance, while the two static helpers
 * each fill one field, so a caller can inject them separately. Each injection calls get() once on
 * its provider.
 */
package com.velsafen.velsafen.GUI.activity;

import com.velsafen.velsafen.service.AccountService;
import com.velsafen.velsafen.service.UnauthenticatedService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Login_MembersInjector implements MembersInjector<Login> {
  private final Provider<UnauthenticatedService> unauthenticatedServiceProvider;

  private final Provider<AccountService> accountServiceProvider;

  public Login_MembersInjector(
      Provider<UnauthenticatedService> unauthenticatedServiceProvider,
      Provider<AccountService> accountServiceProvider) {
    // assert runs only when the JVM has assertions enabled; otherwise a null provider surfaces
    // later as a NullPointerException at get().
    assert unauthenticatedServiceProvider != null;
    this.unauthenticatedServiceProvider = unauthenticatedServiceProvider;
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
  }

  public static MembersInjector<Login> create(
      Provider<UnauthenticatedService> unauthenticatedServiceProvider,
      Provider<AccountService> accountServiceProvider) {
    return new Login_MembersInjector(unauthenticatedServiceProvider, accountServiceProvider);
  }

  @Override
  public void injectMembers(Login instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.unauthenticatedService = unauthenticatedServiceProvider.get();
    instance.accountService = accountServiceProvider.get();
  }

  public static void injectUnauthenticatedService(
      Login instance, Provider<UnauthenticatedService> unauthenticatedServiceProvider) {
    instance.unauthenticatedService = unauthenticatedServiceProvider.get();
  }

  public static void injectAccountService(
      Login instance, Provider<AccountService> accountServiceProvider) {
    instance.accountService = accountServiceProvider.get();
  }
}
