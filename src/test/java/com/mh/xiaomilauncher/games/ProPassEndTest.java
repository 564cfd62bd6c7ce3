/*
 * Checks that opening the hub after the games pass has ended stores "pro_pass_end" as the pro
 * screen's source, along with a timestamp, in the analytics preferences.
 */
package com.mh.xiaomilauncher.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.mh.xiaomilauncher.util.Prefs;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.LocalServer;
import unnamed.Analytics;

/** DeferredTask 6: when the games pass has ended, opening the hub stores where the pro screen was reached from. */
@RunWith(RobolectricTestRunner.class)
public class ProPassEndTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(8089, LocalServer.dataDir());
    }

    @Test
    public void endedPassRecordsItsProSource() {
        // An end time 3600000 ms in the past marks the pass as ended an hour ago.
        Prefs.of(context).edit().putLong("pro_pass_until", System.currentTimeMillis() - 3600000L).apply();
        Robolectric.buildActivity(GamesActivity.class, new Intent(context, GamesActivity.class)).setup();
        // A second of looper time lets the hub's posted work store the source before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SharedPreferences prefs = Analytics.prefs();
        assertEquals("pro_pass_end", prefs.getString("pro_source", null));
        assertTrue(prefs.getLong("pro_source_at", 0) > 0);
    }
}
