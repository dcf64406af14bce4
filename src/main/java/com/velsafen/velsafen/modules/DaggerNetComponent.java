/*
 * Builds the network object graph once and hands its services to app screens. initialize wires
 * providers in dependency order: a logging interceptor and an authenticator feed one OkHttpClient,
 * which together with Gson feeds one Retrofit, and every service interface is then created from
 * that Retrofit. The interceptor, the client, Retrofit and each service are wrapped in
 * DoubleCheck, so one component yields a single instance of each no matter how many screens ask
 * for it. Each inject method passes a screen to a members injector that holds only the service
 * providers that screen needs. A component comes only from builder().netModule(...).build(), which
 * refuses to build without a module.
 */
package com.velsafen.velsafen.modules;

import com.google.gson.Gson;
import com.velsafen.velsafen.GUI.activity.AddLandmarkAlert;
import com.velsafen.velsafen.GUI.activity.AddLandmarkAlert_MembersInjector;
import com.velsafen.velsafen.GUI.activity.AddUnusualHourAlert;
import com.velsafen.velsafen.GUI.activity.AddUnusualHourAlert_MembersInjector;
import com.velsafen.velsafen.GUI.activity.ChangePassword;
import com.velsafen.velsafen.GUI.activity.ChangePassword_MembersInjector;
import com.velsafen.velsafen.GUI.activity.JourneyHistory;
import com.velsafen.velsafen.GUI.activity.JourneyHistoryMap;
import com.velsafen.velsafen.GUI.activity.JourneyHistoryMap_MembersInjector;
import com.velsafen.velsafen.GUI.activity.JourneyHistory_MembersInjector;
import com.velsafen.velsafen.GUI.activity.LandmarkLocationPicker;
import com.velsafen.velsafen.GUI.activity.LandmarkLocationPicker_MembersInjector;
import com.velsafen.velsafen.GUI.activity.Login;
import com.velsafen.velsafen.GUI.activity.Login_MembersInjector;
import com.velsafen.velsafen.GUI.activity.NewUserForgotPasswordPage;
import com.velsafen.velsafen.GUI.activity.NewUserForgotPasswordPage_MembersInjector;
import com.velsafen.velsafen.GUI.activity.ShareTracker;
import com.velsafen.velsafen.GUI.activity.ShareTracker_MembersInjector;
import com.velsafen.velsafen.GUI.activity.TrackerSettings;
import com.velsafen.velsafen.GUI.activity.TrackerSettings_MembersInjector;
import com.velsafen.velsafen.GUI.fragments.AddTrackerFragment;
import com.velsafen.velsafen.GUI.fragments.AddTrackerFragment_MembersInjector;
import com.velsafen.velsafen.GUI.fragments.MapsFragment;
import com.velsafen.velsafen.GUI.fragments.MapsFragment_MembersInjector;
import com.velsafen.velsafen.GUI.fragments.NotificationFragment;
import com.velsafen.velsafen.GUI.fragments.NotificationFragment_MembersInjector;
import com.velsafen.velsafen.GUI.fragments.SettingsFragment;
import com.velsafen.velsafen.GUI.fragments.SettingsFragment_MembersInjector;
import com.velsafen.velsafen.GUI.fragments.TrackerListFragment;
import com.velsafen.velsafen.GUI.fragments.TrackerListFragment_MembersInjector;
import com.velsafen.velsafen.service.AccountService;
import com.velsafen.velsafen.service.JourneyHistoryService;
import com.velsafen.velsafen.service.LandmarkService;
import com.velsafen.velsafen.service.NotificationService;
import com.velsafen.velsafen.service.ShareTrackerService;
import com.velsafen.velsafen.service.TrackerService;
import com.velsafen.velsafen.service.UnauthenticatedService;
import com.velsafen.velsafen.service.UnusualHoursService;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Authenticator;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class DaggerNetComponent implements NetComponent {
  private Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() calls NetModule again. Within this component it is
   * read only when the cached OkHttpClient is first built, so in practice it is asked for once.
   */
  private Provider<Authenticator> provideAuthenticatorProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Also uncached. Its only reader is the Retrofit factory, which runs once because Retrofit is
   * cached.
   */
  private Provider<Gson> provideGsonProvider;

  /**
   * The single Retrofit from which every service provider in initialize is created.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<UnauthenticatedService> provideUnauthenticatedServiceProvider;

  private Provider<AccountService> provideAccountServiceProvider;

  /**
   * One members injector per screen type. Each is built in initialize and used by the matching
   * inject overload.
   */
  private MembersInjector<Login> loginMembersInjector;

  private Provider<TrackerService> provideTrackerServiceProvider;

  private MembersInjector<TrackerSettings> trackerSettingsMembersInjector;

  private Provider<LandmarkService> provideLandmarkServiceProvider;

  private MembersInjector<MapsFragment> mapsFragmentMembersInjector;

  private MembersInjector<TrackerListFragment> trackerListFragmentMembersInjector;

  private Provider<NotificationService> provideNotificationServiceProvider;

  private MembersInjector<NotificationFragment> notificationFragmentMembersInjector;

  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

  private MembersInjector<AddTrackerFragment> addTrackerFragmentMembersInjector;

  private MembersInjector<AddLandmarkAlert> addLandmarkAlertMembersInjector;

  private Provider<UnusualHoursService> providesUnusualHoursServiceProvider;

  private MembersInjector<AddUnusualHourAlert> addUnusualHourAlertMembersInjector;

  private MembersInjector<LandmarkLocationPicker> landmarkLocationPickerMembersInjector;

  private Provider<ShareTrackerService> provideShareTrackerServiceProvider;

  private MembersInjector<ShareTracker> shareTrackerMembersInjector;

  private MembersInjector<ChangePassword> changePasswordMembersInjector;

  private MembersInjector<NewUserForgotPasswordPage> newUserForgotPasswordPageMembersInjector;

  private Provider<JourneyHistoryService> provideJourneyHistoryServiceProvider;

  private MembersInjector<JourneyHistory> journeyHistoryMembersInjector;

  private MembersInjector<JourneyHistoryMap> journeyHistoryMapMembersInjector;

  /**
   * Only Builder.build calls this, and only after it has checked that netModule is set. The assert
   * runs only when assertions are enabled.
   */
  private DaggerNetComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * This is the only way to obtain a component: set a NetModule, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each create call stores the Provider fields it is given at that moment, so
   * a provider must be assigned before anything that depends on it. For example, moving the
   * Retrofit assignment below the service assignments would hand those factories a null provider.
   * They would then fail on the assert when assertions are enabled, or on their first get()
   * otherwise.
   */
  private void initialize(final Builder builder) {

    // Cached with DoubleCheck: the first get() builds the interceptor and later calls return that
    // same object.
    this.provideLoggingInterceptorProvider =
        DoubleCheck.provider(NetModule_ProvideLoggingInterceptorFactory.create(builder.netModule));

    this.provideAuthenticatorProvider =
        NetModule_ProvideAuthenticatorFactory.create(builder.netModule);

    // The client pulls the interceptor and the authenticator only when it is first requested,
    // which happens when Retrofit is first built.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            NetModule_ProvideOkHttpClientFactory.create(
                builder.netModule, provideLoggingInterceptorProvider, provideAuthenticatorProvider));

    this.provideGsonProvider = NetModule_ProvideGsonFactory.create(builder.netModule);

    // Retrofit combines the cached client with Gson. Because it is cached, its construction runs
    // at most once per component, and that is the point where Gson and, through the client, the
    // authenticator are requested.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            NetModule_ProvideRetrofitFactory.create(
                builder.netModule, provideOkHttpClientProvider, provideGsonProvider));

    // Services follow one pattern: NetModule makes each one from the shared Retrofit, and
    // DoubleCheck keeps the first result for later requests.
    this.provideUnauthenticatedServiceProvider =
        DoubleCheck.provider(
            NetModule_ProvideUnauthenticatedServiceFactory.create(
                builder.netModule, provideRetrofitProvider));

    // AccountService goes to Login, SettingsFragment, ChangePassword and
    // NewUserForgotPasswordPage, which therefore share one instance.
    this.provideAccountServiceProvider =
        DoubleCheck.provider(
            NetModule_ProvideAccountServiceFactory.create(
                builder.netModule, provideRetrofitProvider));

    // Login receives both the unauthenticated service and the account service. No other screen is
    // given the unauthenticated one.
    this.loginMembersInjector =
        Login_MembersInjector.create(
            provideUnauthenticatedServiceProvider, provideAccountServiceProvider);

    this.provideTrackerServiceProvider =
        DoubleCheck.provider(
            NetModule_ProvideTrackerServiceFactory.create(
                builder.netModule, provideRetrofitProvider));

    this.trackerSettingsMembersInjector =
        TrackerSettings_MembersInjector.create(provideTrackerServiceProvider);

    this.provideLandmarkServiceProvider =
        DoubleCheck.provider(
            NetModule_ProvideLandmarkServiceFactory.create(
                builder.netModule, provideRetrofitProvider));

    // MapsFragment takes two services. Its TrackerService is the same object that TrackerSettings
    // and TrackerListFragment receive.
    this.mapsFragmentMembersInjector =
        MapsFragment_MembersInjector.create(
            provideTrackerServiceProvider, provideLandmarkServiceProvider);

    this.trackerListFragmentMembersInjector =
        TrackerListFragment_MembersInjector.create(provideTrackerServiceProvider);

    this.provideNotificationServiceProvider =
        DoubleCheck.provider(
            NetModule_ProvideNotificationServiceFactory.create(
                builder.netModule, provideRetrofitProvider));

    this.notificationFragmentMembersInjector =
        NotificationFragment_MembersInjector.create(provideNotificationServiceProvider);

    this.settingsFragmentMembersInjector =
        SettingsFragment_MembersInjector.create(provideAccountServiceProvider);

    this.addTrackerFragmentMembersInjector =
        AddTrackerFragment_MembersInjector.create(provideTrackerServiceProvider);

    this.addLandmarkAlertMembersInjector =
        AddLandmarkAlert_MembersInjector.create(provideLandmarkServiceProvider);

    // AddUnusualHourAlert is the only screen given this service.
    this.providesUnusualHoursServiceProvider =
        DoubleCheck.provider(
            NetModule_ProvidesUnusualHoursServiceFactory.create(
                builder.netModule, provideRetrofitProvider));

    this.addUnusualHourAlertMembersInjector =
        AddUnusualHourAlert_MembersInjector.create(providesUnusualHoursServiceProvider);

    // LandmarkLocationPicker receives TrackerService, not LandmarkService.
    this.landmarkLocationPickerMembersInjector =
        LandmarkLocationPicker_MembersInjector.create(provideTrackerServiceProvider);

    this.provideShareTrackerServiceProvider =
        DoubleCheck.provider(
            NetModule_ProvideShareTrackerServiceFactory.create(
                builder.netModule, provideRetrofitProvider));

    this.shareTrackerMembersInjector =
        ShareTracker_MembersInjector.create(provideShareTrackerServiceProvider);

    this.changePasswordMembersInjector =
        ChangePassword_MembersInjector.create(provideAccountServiceProvider);

    this.newUserForgotPasswordPageMembersInjector =
        NewUserForgotPasswordPage_MembersInjector.create(provideAccountServiceProvider);

    // JourneyHistory and JourneyHistoryMap, injected below, share this one instance.
    this.provideJourneyHistoryServiceProvider =
        DoubleCheck.provider(
            NetModule_ProvideJourneyHistoryServiceFactory.create(
                builder.netModule, provideRetrofitProvider));

    this.journeyHistoryMembersInjector =
        JourneyHistory_MembersInjector.create(provideJourneyHistoryServiceProvider);

    this.journeyHistoryMapMembersInjector =
        JourneyHistoryMap_MembersInjector.create(provideJourneyHistoryServiceProvider);
  }

  /**
   * Each inject overload forwards to its injector. Injecting the same screen twice, or two screens
   * of one type, supplies the same cached service objects each time.
   */
  @Override
  public void inject(Login activity) {
    loginMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(TrackerSettings trackerSettings) {
    trackerSettingsMembersInjector.injectMembers(trackerSettings);
  }

  @Override
  public void inject(MapsFragment mapsFragment) {
    mapsFragmentMembersInjector.injectMembers(mapsFragment);
  }

  @Override
  public void inject(TrackerListFragment trackerListFragment) {
    trackerListFragmentMembersInjector.injectMembers(trackerListFragment);
  }

  @Override
  public void inject(NotificationFragment notificationFragment) {
    notificationFragmentMembersInjector.injectMembers(notificationFragment);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    settingsFragmentMembersInjector.injectMembers(settingsFragment);
  }

  @Override
  public void inject(AddTrackerFragment addTrackerFragment) {
    addTrackerFragmentMembersInjector.injectMembers(addTrackerFragment);
  }

  @Override
  public void inject(AddLandmarkAlert addLandmarkAlert) {
    addLandmarkAlertMembersInjector.injectMembers(addLandmarkAlert);
  }

  @Override
  public void inject(AddUnusualHourAlert addUnusualHourAlert) {
    addUnusualHourAlertMembersInjector.injectMembers(addUnusualHourAlert);
  }

  @Override
  public void inject(LandmarkLocationPicker landmarkLocationPicker) {
    landmarkLocationPickerMembersInjector.injectMembers(landmarkLocationPicker);
  }

  @Override
  public void inject(ShareTracker shareTracker) {
    shareTrackerMembersInjector.injectMembers(shareTracker);
  }

  @Override
  public void inject(ChangePassword changePassword) {
    changePasswordMembersInjector.injectMembers(changePassword);
  }

  @Override
  public void inject(NewUserForgotPasswordPage newUserForgotPasswordPage) {
    newUserForgotPasswordPageMembersInjector.injectMembers(newUserForgotPasswordPage);
  }

  @Override
  public void inject(JourneyHistory journeyHistory) {
    journeyHistoryMembersInjector.injectMembers(journeyHistory);
  }

  @Override
  public void inject(JourneyHistoryMap journeyHistoryMap) {
    journeyHistoryMapMembersInjector.injectMembers(journeyHistoryMap);
  }

  /**
   * Collects the one required module. Each call to build() makes a new component with its own
   * cached instances, so objects are shared only within a single component.
   */
  public static final class Builder {
    private NetModule netModule;

    private Builder() {}

    /**
     * Fails fast with an IllegalStateException naming NetModule when netModule(...) was never
     * called.
     */
    public NetComponent build() {
      if (netModule == null) {
        throw new IllegalStateException(NetModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerNetComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException. A second call replaces the earlier module,
     * and the method returns this so calls can be chained.
     */
    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }
  }
}
