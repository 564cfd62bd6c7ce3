package com.mh.xiaomilauncher.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.mh.apps.m.launcher.R;

import unnamed.BaseActivity;
import unnamed.PrefsHelper;

/**
 * The weather's city and units (0 metric, 1 imperial, as OpenWeatherMap's units). Saving returns
 * RESULT_OK with the caller's "fetch_now" extra, so a caller that asked for it fetches the weather
 * for the new place at once.
 */
public class WeatherSettings extends BaseActivity {
    /** The units in use: 0 metric, 1 imperial. */
    public static int mode;

    public EditText cityField;
    public RadioGroup unitsGroup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weather_settings);
        SharedPreferences prefs = PrefsHelper.getPreferences(getApplicationContext());
        mode = prefs.getInt("weatherUnits", 0);
        cityField = findViewById(R.id.weather_settings_city);
        unitsGroup = findViewById(R.id.weather_settings_units);
        cityField.setText(prefs.getString("weatherCity", ""));
        unitsGroup.check(mode == 1 ? R.id.weather_settings_imperial : R.id.weather_settings_metric);
        findViewById(R.id.weather_settings_back).setOnClickListener(v -> finish());
        findViewById(R.id.weather_settings_save).setOnClickListener(v -> {
            mode = unitsGroup.getCheckedRadioButtonId() == R.id.weather_settings_imperial ? 1 : 0;
            prefs.edit().putString("weatherCity", cityField.getText().toString().trim()).putInt("weatherUnits", mode).apply();
            setResult(RESULT_OK, new Intent().putExtra("fetch_now", getIntent().getBooleanExtra("fetch_now", false)));
            finish();
        });
    }
}
