package com.mh.xiaomilauncher.model.firebase;

/**
 * The market config (Firebase): its promoted apps and its API keys. ActionClickListener2 4 hands
 * the weather keys to WeatherSettings; FileUtils3.hasControlCenterApp reads the apps.
 */
public class MarketObj {
    private Apps apps;
    private Keys keys;

    public Apps getApps() {
        return apps;
    }

    public Keys getKeys() {
        return keys;
    }
}
