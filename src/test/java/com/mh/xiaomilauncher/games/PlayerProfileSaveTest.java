/*
 * Checks the player profile screen against a local server on port 8089. Saving a name dims the
 * save button while busy, trims the name and toasts that it was saved. The screen stays open and
 * the "named" flag is stored. When a profile already exists but the locally stored name is blank,
 * the name is filled from the server. Deleting then toasts, finishes the screen and clears the
 * stored token.
 */
package com.mh.xiaomilauncher.games;

import static com.mh.xiaomilauncher.HomeTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mh.apps.m.launcher.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.LocalServer;
import unnamed.Leaderboard;

/** The profile opened from the hub (LeaderboardResultCallback): a saved name is shown and stored; a stored profile is loaded and can be deleted. */
@RunWith(RobolectricTestRunner.class)
public class PlayerProfileSaveTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(8089, LocalServer.dataDir());
    }

    @Test
    public void savingFromTheHubShowsSavedAndStaysOpen() throws Exception {
        // An empty intent opens the screen the way the hub does in this test.
        PlayerProfileActivity profile = Robolectric.buildActivity(PlayerProfileActivity.class, new Intent()).setup().get();
        // The surrounding spaces must be trimmed from the saved and shown name.
        profile.nameInput.setText(" Kai ");
        profile.saveButton.performClick();
        // The button is dimmed to 0.6 while the save runs, and back to 1.0 once busy clears.
        assertEquals(0.6F, profile.saveButton.getAlpha(), 0.01F);
        await(() -> !profile.busy);
        assertEquals(profile.getString(R.string.lb_saved), ShadowToast.getTextOfLatestToast());
        assertEquals("Kai", profile.nameInput.getText().toString());
        assertEquals(1.0F, profile.saveButton.getAlpha(), 0.01F);
        assertFalse(profile.isFinishing());
        assertTrue(Leaderboard.prefs(profile).getBoolean("named", false));
    }

    @Test
    public void aStoredProfileIsLoadedAndCanBeDeleted() throws Exception {
        GamesLeaderboardTest.nameThePlayer("Lou");
        // Blanks the stored name so the field can only be filled by the server's answer.
        Leaderboard.prefs(RuntimeEnvironment.getApplication()).edit().putString("name", "").apply();
        PlayerProfileActivity profile = Robolectric.buildActivity(PlayerProfileActivity.class, new Intent()).setup().get();
        // The name comes from the server (LeaderboardResultCallback kind 2).
        await(() -> !profile.busy);
        assertEquals("Lou", profile.nameInput.getText().toString());

        profile.deleteButton.performClick();
        // Deleting finishes the screen and removes the stored token.
        await(profile::isFinishing);
        assertEquals(profile.getString(R.string.lb_deleted), ShadowToast.getTextOfLatestToast());
        assertNull(Leaderboard.prefs(profile).getString("token", null));
    }
}
