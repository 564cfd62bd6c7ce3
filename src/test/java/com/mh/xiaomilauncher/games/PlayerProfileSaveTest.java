package com.mh.xiaomilauncher.games;

import static com.mh.xiaomilauncher.HomeTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mh.apps.m.launcher.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.LocalServer;
import unnamed.Leaderboard;

/** The profile opened from the hub (LeaderboardResultCallback kind 1): a saved name is shown and stored, and the screen stays open. */
@RunWith(RobolectricTestRunner.class)
public class PlayerProfileSaveTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(8089, LocalServer.dataDir());
    }

    @Test
    public void savingFromTheHubShowsSavedAndStaysOpen() throws Exception {
        PlayerProfileActivity profile = Robolectric.buildActivity(PlayerProfileActivity.class, new Intent()).setup().get();
        profile.nameInput.setText(" Kai ");
        profile.saveButton.performClick();
        assertEquals(0.6F, profile.saveButton.getAlpha(), 0.01F);
        await(() -> !profile.busy);
        assertEquals(profile.getString(R.string.lb_saved), ShadowToast.getTextOfLatestToast());
        assertEquals("Kai", profile.nameInput.getText().toString());
        assertEquals(1.0F, profile.saveButton.getAlpha(), 0.01F);
        assertFalse(profile.isFinishing());
        assertTrue(Leaderboard.prefs(profile).getBoolean("named", false));
    }
}
