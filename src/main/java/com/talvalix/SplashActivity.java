package com.talvalix;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.connection.SplashLoadCallback;
import app.remote.AdSettings;
import app.remote.AdsManager;

/**
 * Launcher screen: fetches the config, lets SplashLoadCallback preload the interstitials, then
 * opens ConnectionActivity once.
 */
public final class SplashActivity extends AppCompatActivity {
    public boolean firstAdLoading;
    public boolean secondAdLoading;
    public boolean thirdAdLoading;
    public final AdSettings settings = new AdSettings(this);
    public final AdsManager adsManager = new AdsManager();
    public boolean proceeded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        settings.open(this);
        AdsManager.fetchAllData(this, new SplashLoadCallback(this));
    }

    public final void proceed() {
        if (proceeded) return;
        proceeded = true;
        startActivity(new Intent(this, ConnectionActivity.class));
        finish();
    }

    public final void checkReady() {
        if (!firstAdLoading && !secondAdLoading && !thirdAdLoading) {
            proceed();
        }
    }
}
