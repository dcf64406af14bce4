/*
 * Fills SettingsFragment's accountService field. injectMembers asks the stored provider for an
 * AccountService each time it runs, and the static helper does the same with a provider passed in
 * directly.
 */
package com.velsafen.velsafen.GUI.fragments;

import com.velsafen.velsafen.service.AccountService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<AccountService> accountServiceProvider;

  public SettingsFragment_MembersInjector(Provider<AccountService> accountServiceProvider) {  
    // Enforced only with assertions enabled; a null provider otherwise surfaces on the first
    // injection.
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<AccountService> accountServiceProvider) {  
      return new SettingsFragment_MembersInjector(accountServiceProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accountService = accountServiceProvider.get();
  }

  /**
   * Has no null guard, so a null instance fails with NullPointerException when the field is
   * assigned.
   */
  public static void injectAccountService(SettingsFragment instance, Provider<AccountService> accountServiceProvider) {
    instance.accountService = accountServiceProvider.get();
  }
}
