package com.mh.xiaomilauncher.model.weather;

/**
 * The last weather response FileUtils3.saveWeather stored (Gson, "weather_response"), as loadWeather reads it
 * back. No file reads a field of it.
 */
public class WeatherData {
}
