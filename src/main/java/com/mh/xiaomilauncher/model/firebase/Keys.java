package com.mh.xiaomilauncher.model.firebase;

/** The market config's API keys (MarketObj.getKeys): the weather service's keys. */
public class Keys {
    private String weather_keys;

    public String getWeather_keys() {
        return weather_keys;
    }
}
