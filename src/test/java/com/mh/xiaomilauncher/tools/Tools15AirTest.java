/*
 * Tests the air quality and UV chart opened from its tile, fed by the local server's hourly data
 * for a weather city set in preferences. The page parses timestamps together with uv and air
 * series, draws one series with a scaled maximum, and labels the selected hour. Buttons switch the
 * series, a touch selects a bar, and the choice survives reopening. show() takes a JSON object
 * directly, so hours with missing values can be tested, and ChartAxisFormatter colours are checked
 * at their thresholds.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.mh.xiaomilauncher.HomeTest;
import com.mh.xiaomilauncher.activity.WeatherSettings;

import server.LocalServer;
import unnamed.ChartAxisFormatter;
import unnamed.ChartData;
import unnamed.IconKind;
import unnamed.PrefsHelper;

/** Air quality / UV from its tile with the local server's hours, the UV / air toggle, and the chart's scale. */
@RunWith(RobolectricTestRunner.class)
public class Tools15AirTest {

    @Before
    public void setUp() throws Exception {
        // A bind failure means the port is already served, and these tests can use that server.
        try {
            LocalServer.start(8089, LocalServer.dataDir());
        } catch (java.net.BindException e) {
            // Another test run of the tree serves the same stand-in.
        }
    }

    static ChartData open(Context context) throws Exception {
        // commit rather than apply, so the city is written before the page reads it.
        PrefsHelper.getPreferences(context).edit().putString("weatherCity", "Testville").commit();
        ChartData page = (ChartData) Tools15bQrTest.openFromTile(IconKind.AIR_UV).page;
        // Hourly data arrive in the background; timestamps becomes non-null once they are parsed.
        HomeTest.await(() -> page.timestamps != null);
        return page;
    }

    @Test
    public void hoursOfTheCityAreChartedAndToggled() throws Exception {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        ChartData page = open(context);
        assertEquals("Testville", page.placeView.getText().toString());
        assertEquals(24, page.timestamps.length);
        assertSame(page.uv, page.chart.values);
        // With the server's UV hours the scale tops out at 10.
        assertEquals(10, page.chart.max, 0);
        String uv = context.getString(R.string.tl_air_uv_chart_uv);
        String air = context.getString(R.string.tl_air_uv_chart_air);
        // The label starts on hour 0, whose UV reading is 0.
        assertEquals(context.getString(R.string.tl_air_uv_at_hour, page.formatTime(page.timestamps[0]), uv + " 0"), page.label.getText().toString());

        // The second button switches to the air series, whose scale tops out at 200.
        page.buttons.getChildAt(1).performClick();
        assertSame(page.air, page.chart.values);
        assertEquals(200, page.chart.max, 0);
        assertEquals(context.getString(R.string.tl_air_uv_at_hour, page.formatTime(page.timestamps[0]), air + " 42"), page.label.getText().toString());

        // A touch on the 7th hour's bar names it.
        float x = page.chart.getWidth() - 1;
        // A touch on the chart's last pixel column selects the last of the 24 bars, index 23.
        long now = SystemClock.uptimeMillis();
        page.chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        assertEquals(23, page.chart.selectedIndex);
        assertEquals(context.getString(R.string.tl_air_uv_at_hour, page.formatTime(page.timestamps[23]), air + " 50"), page.label.getText().toString());

        // The air chart stays chosen when the tool opens again.
        ChartData again = open(context);
        assertSame(again.air, again.chart.values);

        // The place button offers the location or the weather city, which WeatherSettings chooses.
        ((android.view.ViewGroup) again.placeView.getParent()).getChildAt(1).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(WeatherSettings.class.getName(), shadowOf((ToolActivity) again.getContext()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void missingHoursCountAsZeroForTheScale() throws Exception {
        ChartData page = open(org.robolectric.RuntimeEnvironment.getApplication());
        // Two hours, the first with no readings at all, so null values go through the parser.
        page.show(new JSONObject("{\"place\":\"P\",\"hourly\":{\"time\":[0,3600],\"uv_index\":[null,2.1],\"us_aqi\":[null,101]}}"));
        // UV values null and 2.1 give a scale top of 8, and the first hour's label shows an en
        // dash for its missing value.
        assertEquals(8, page.chart.max, 0);
        assertEquals(page.getContext().getString(R.string.tl_air_uv_at_hour, page.formatTime(0), page.getContext().getString(R.string.tl_air_uv_chart_uv) + " \u2013"), page.label.getText().toString());
        page.buttons.getChildAt(1).performClick();
        // AQI values null and 101 give a scale top of 150.
        assertEquals(150, page.chart.max, 0);
        // UV 3 and AQI 51 already leave the green band.
        assertEquals(0xFF4CAF50, new ChartAxisFormatter((byte) 18).invoke(2.9));
        assertEquals(0xFFFFC107, new ChartAxisFormatter((byte) 18).invoke(3));
        assertEquals(0xFF4CAF50, new ChartAxisFormatter((byte) 20).invoke(50));
        assertEquals(0xFFFFC107, new ChartAxisFormatter((byte) 20).invoke(51));
    }
}
