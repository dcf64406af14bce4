/*
 * Dagger module that builds the networking chain. A basic-level logging interceptor and a token
 * authenticator go into one OkHttpClient. That client and a Gson converter back one Retrofit for
 * the base URL, from which every service interface is created. The Singleton providers give one
 * instance per component, so all services share the client and its connection pool. The
 * authenticator reads the token from SharedPreferences on each 401, so a token stored after
 * startup is used without rebuilding anything.
 */
package com.velsafen.velsafen.modules;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.velsafen.velsafen.service.AccountService;
import com.velsafen.velsafen.service.JourneyHistoryService;
import com.velsafen.velsafen.service.LandmarkService;
import com.velsafen.velsafen.service.NotificationService;
import com.velsafen.velsafen.service.ShareTrackerService;
import com.velsafen.velsafen.service.TrackerService;
import com.velsafen.velsafen.service.UnauthenticatedService;
import com.velsafen.velsafen.service.UnusualHoursService;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import okhttp3.Authenticator;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class NetModule {

    /**
     * Preference key of the token that Login stores and logout removes.
     */
    public static final String TOKEN = "token";

    /**
     * Both come from PPPApp. A base URL that has a path must end with a slash, or
     * Retrofit.Builder.baseUrl throws.
     */
    private final String mBaseUrl;
    private final SharedPreferences mPreferences;

    public NetModule(String baseUrl, SharedPreferences preferences) {
        mBaseUrl = baseUrl;
        mPreferences = preferences;
    }

    @Provides
    @Singleton
    HttpLoggingInterceptor provideLoggingInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BASIC logs only the request line and the response status line, without headers or
        // bodies, so the Authorization header is not written to the log.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return interceptor;
    }

    /**
     * Answers the server's 401 with the stored token, once: a request that already carried it, or
     * no token at all, gives up.
     */
    @Provides
    Authenticator provideAuthenticator() {
        // Worked case: with token abc, a first 401 on a request without an Authorization header is
        // retried with Bearer abc. If that retry also gets a 401, its header already equals Bearer
        // abc, and returning null stops OkHttp from retrying.
        return (route, response) -> {
            // Read fresh on every 401 rather than held, so a later login or logout takes effect at
            // once.
            String token = mPreferences.getString(TOKEN, null);
            String header = "Bearer " + token;
            // The null check comes first, so a header built from a null token is never sent.
            if (token == null || header.equals(response.request().header("Authorization"))) {
                return null;
            }
            // newBuilder keeps the method, URL and body and only replaces the Authorization
            // header.
            return response.request().newBuilder().header("Authorization", header).build();
        };
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(HttpLoggingInterceptor interceptor, Authenticator authenticator) {
        // addInterceptor registers an application interceptor, so it logs once per call, not once
        // for each retry the authenticator triggers.
        return new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .authenticator(authenticator)
                .build();
    }

    @Provides
    Gson provideGson() {
        // Unscoped: each injection gets a new Gson, and the Singleton Retrofit asks for one only
        // once.
        return new Gson();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(OkHttpClient okHttpClient, Gson gson) {
        // The Gson converter maps request and response bodies to and from the model classes,
        // matching JSON keys by their SerializedName.
        return new Retrofit.Builder()
                .baseUrl(mBaseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    @Provides
    @Singleton
    UnauthenticatedService provideUnauthenticatedService(Retrofit retrofit) {
        // retrofit.create builds an implementation from the interface's annotations. Because the
        // Retrofit is shared, every service sends its requests through the same client and
        // authenticator.
        return retrofit.create(UnauthenticatedService.class);
    }

    @Provides
    @Singleton
    AccountService provideAccountService(Retrofit retrofit) {
        return retrofit.create(AccountService.class);
    }

    @Provides
    @Singleton
    TrackerService provideTrackerService(Retrofit retrofit) {
        return retrofit.create(TrackerService.class);
    }

    @Provides
    @Singleton
    LandmarkService provideLandmarkService(Retrofit retrofit) {
        return retrofit.create(LandmarkService.class);
    }

    @Provides
    @Singleton
    NotificationService provideNotificationService(Retrofit retrofit) {
        return retrofit.create(NotificationService.class);
    }

    @Provides
    @Singleton
    UnusualHoursService providesUnusualHoursService(Retrofit retrofit) {
        // Dagger binds by return type, so this method's name has no effect on the binding.
        return retrofit.create(UnusualHoursService.class);
    }

    @Provides
    @Singleton
    ShareTrackerService provideShareTrackerService(Retrofit retrofit) {
        return retrofit.create(ShareTrackerService.class);
    }

    @Provides
    @Singleton
    JourneyHistoryService provideJourneyHistoryService(Retrofit retrofit) {
        return retrofit.create(JourneyHistoryService.class);
    }
}
