/*
 * The NetModule gets the base URL from the string resources and gets the default
 * SharedPreferences, from which it reads the token for authentication.
 */
package com.velsafen.velsafen;

import android.app.Application;
import android.preference.PreferenceManager;

import com.velsafen.velsafen.modules.DaggerNetComponent;
import com.velsafen.velsafen.modules.NetComponent;
import com.velsafen.velsafen.modules.NetModule;

/**
 * Builds the one NetComponent when the process starts; every screen injects from it.
 */
public class PPPApp extends Application {

    private NetComponent mNetComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        mNetComponent = DaggerNetComponent.builder()
                .netModule(new NetModule(getString(R.string.base_url), PreferenceManager.getDefaultSharedPreferences(this)))
                .build();
    }

    /**
     * Null before onCreate runs. Android calls Application.onCreate before any activity starts.
     */
    public NetComponent getNetComponent() {
        return mNetComponent;
    }
}
