/*
 * Checks that the first "games" event recorded by PlayerProgress earns exactly the first_game
 * badge and shows it in a toast, and that repeating the event earns nothing new. It then opens
 * BadgesActivity and checks the count text, one row per registered badge with only the first row
 * at full opacity, and that the back arrow finishes the activity.
 */
package com.mh.xiaomilauncher.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import unnamed.GameUi;
import unnamed.PlayerProgress;
import unnamed.ProgressResult;
import unnamed.TileRegistry;
import unnamed.TileSpec;

/** Badges: an event that reaches a badge's threshold earns it once, and the badges screen shows it earned. */
@RunWith(RobolectricTestRunner.class)
public class BadgesTest {

    @Test
    public void firstFinishedGameEarnsItsBadgeAndTheScreenShowsIt() {
        Application app = RuntimeEnvironment.getApplication();
        PlayerProgress progress = new PlayerProgress(app);
        // On fresh progress, the first "games" event earns exactly one badge.
        ProgressResult first = progress.recordEvent("games");
        assertEquals(1, first.unlocks.size());
        assertEquals("first_game", ((TileSpec) first.unlocks.get(0)).id);
        GameUi.showUnlocks(app, first);
        assertEquals("Badge earned: First game", ShadowToast.getTextOfLatestToast());
        // Already stored: the next event earns nothing new.
        assertEquals(0, progress.recordEvent("games").unlocks.size());

        // setup() runs the activity through create, start and resume, so its views exist before
        // they are read.
        ActivityController<BadgesActivity> controller = Robolectric.buildActivity(BadgesActivity.class).setup();
        BadgesActivity badges = controller.get();
        // The count text is formatted with the earned count, 1, and the total number of badges in
        // TileRegistry.
        assertEquals(app.getString(com.mh.apps.m.launcher.R.string.bdg_count, 1, TileRegistry.all().size()),
                badges.countText.getText().toString());
        LinearLayout list = badges.list;
        assertEquals(TileRegistry.all().size(), list.getChildCount());
        // An earned badge's row is fully opaque, while unearned rows are dimmed.
        assertEquals(1.0f, list.getChildAt(0).getAlpha(), 0.0f);
        assertTrue(list.getChildAt(1).getAlpha() < 1.0f);

        // The back arrow closes the screen.
        ViewGroup column = (ViewGroup) ((ViewGroup) badges.findViewById(android.R.id.content)).getChildAt(0);
        View back = ((ViewGroup) column.getChildAt(0)).getChildAt(0);
        back.performClick();
        assertTrue(badges.isFinishing());
    }
}
