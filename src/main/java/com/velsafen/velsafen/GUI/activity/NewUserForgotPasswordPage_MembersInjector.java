/*
 * Dagger members injector for NewUserForgotPasswordPage: it fills the accountService field from a
 * Provider. injectMembers and the static helper both call get() on every injection, so whether
 * screens share one service depends on how the provider is bound.
 */
package com.velsafen.velsafen.GUI.activity;

import com.velsafen.velsafen.service.AccountService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewUserForgotPasswordPage_MembersInjector implements MembersInjector<NewUserForgotPasswordPage> {
  private final Provider<AccountService> accountServiceProvider;

  public NewUserForgotPasswordPage_MembersInjector(Provider<AccountService> accountServiceProvider) {  
    // This check runs only when Java assertions are enabled; otherwise a null provider fails
    // later, at injection time.
    assert accountServiceProvider != null;
    this.accountServiceProvider = accountServiceProvider;
  }

  public static MembersInjector<NewUserForgotPasswordPage> create(Provider<AccountService> accountServiceProvider) {  
      return new NewUserForgotPasswordPage_MembersInjector(accountServiceProvider);
  }

  @Override
  public void injectMembers(NewUserForgotPasswordPage instance) {  
    // A null instance fails right away with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accountService = accountServiceProvider.get();
  }

  /**
   * Unlike injectMembers, this helper does not check instance for null.
   */
  public static void injectAccountService(NewUserForgotPasswordPage instance, Provider<AccountService> accountServiceProvider) {
    instance.accountService = accountServiceProvider.get();
  }
}
