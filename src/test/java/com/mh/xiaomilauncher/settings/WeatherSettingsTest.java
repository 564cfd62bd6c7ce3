/*
 * A Robolectric test that reaches the weather screen through the hub's weather row, saves a city
 * and imperial units, then opens the screen again from the same hub and checks both come back.
 * open takes the intent that the row click started and builds WeatherSettings from it. The screen
 * therefore starts with exactly what the hub sent.
 */
package com.mh.xiaomilauncher.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.mh.xiaomilauncher.activity.WeatherSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Weather city and units set from the settings hub's weather row are what the weather screen shows next time. */
@RunWith(RobolectricTestRunner.class)
public class WeatherSettingsTest {

    private static WeatherSettings open(LauncherSettingsActivity hub) {
        hub.findViewById(R.id.tv_weather_settings).performClick();
        // The row click only records the started intent; the screen is built by hand from it on
        // the next line.
        Intent intent = shadowOf(hub).getNextStartedActivity();
        return Robolectric.buildActivity(WeatherSettings.class, intent).setup().get();
    }

    @Test
    public void cityAndUnitsAreKept() {
        LauncherSettingsActivity hub = Robolectric.buildActivity(LauncherSettingsActivity.class).setup().get();
        WeatherSettings weather = open(hub);
        weather.cityField.setText("Lyon");
        weather.findViewById(R.id.weather_settings_imperial).performClick();
        weather.findViewById(R.id.weather_settings_save).performClick();
        // Saving finishes the screen with RESULT_OK.
        assertTrue(weather.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(weather).getResultCode());

        WeatherSettings again = open(hub);
        assertEquals("Lyon", again.cityField.getText().toString());
        assertEquals(R.id.weather_settings_imperial, again.unitsGroup.getCheckedRadioButtonId());
        // The static WeatherSettings.mode reads 1 once imperial units were saved.
        assertEquals(1, WeatherSettings.mode);
    }
}
