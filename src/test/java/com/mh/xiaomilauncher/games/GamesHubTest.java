/*
 * Checks the games hub's tiles: which tiles appear, what a tile starts, how the search bar narrows
 * the list, and that the hub is reachable from Explore and a pinned game from the home screen.
 * Views are found by walking the hub's view tree: findTile matches a clickable group by the exact
 * text of a direct child text view, and searchBar picks out the hub's SearchBar. A best score is
 * written into the games_best preferences before the hub opens so its tile can show it.
 */
package com.mh.xiaomilauncher.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.HomeTest;
import com.mh.xiaomilauncher.tools.ExploreActivity;
import com.mh.xiaomilauncher.tools.ToolsHubTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import unnamed.GameType;
import unnamed.SearchBar;

/** The games hub: opened as the home's games item opens it, it lists the games and starts one. */
@RunWith(RobolectricTestRunner.class)
public class GamesHubTest {

    /**
     * Opens the hub the way its launchers do and idles the main looper for one second so the tiles
     * exist before a test searches them.
     */
    private static GamesActivity openHub() {
        Application app = RuntimeEnvironment.getApplication();
        // Explore's games tile and the home's pinned games item start the hub with a plain intent.
        GamesActivity hub = Robolectric.buildActivity(GamesActivity.class, new Intent(app, GamesActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return hub;
    }

    /** The tile (a clickable view directly holding a text view that shows text) under view, or null. */
    private static View findTile(View view, String text) {
        // Depth-first search: a group is returned as soon as one of its direct children matches,
        // before anything deeper under that child is searched; null when nothing under view
        // matches.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Only a group with click listeners counts, so matching text inside a view that
                // cannot be tapped is passed over.
                if (group.hasOnClickListeners() && child instanceof TextView
                        && text.equals(((TextView) child).getText().toString())) {
                    return group;
                }
                View found = findTile(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first SearchBar in depth-first order, cast to EditText so the test can type into
     * it, or null when the tree holds none.
     */
    private static EditText searchBar(View view) {
        if (view instanceof SearchBar) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = searchBar(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void hubListsTheAvailableGamesAndATileStartsItsGame() {
        GamesActivity hub = openHub();
        for (GameType game : GameType.values()) {
            View tile = findTile(hub.contentLayout, hub.getString(game.titleRes));
            // A tile must exist exactly when its game reports itself available, and the enum name
            // is the failure message.
            assertEquals(game.name(), game.isAvailable(hub), tile != null);
        }
        View stack = findTile(hub.contentLayout, hub.getString(GameType.STACK.titleRes));
        // The STACK tile must start GameActivity with the game's enum name in the "game" extra.
        stack.performClick();
        Intent started = shadowOf(hub).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("STACK", started.getStringExtra("game"));
    }

    @Test
    public void searchNarrowsTheListAndTilesShowTheBestScore() {
        // The best score is written before the hub opens, so the tile can show it when it is
        // built.
        RuntimeEnvironment.getApplication().getSharedPreferences("games_best", 0).edit().putInt("STACK", 42).apply();
        GamesActivity hub = openHub();
        EditText search = searchBar(hub.getWindow().getDecorView());
        String stackTitle = hub.getString(GameType.STACK.titleRes);
        // Typing the full STACK title keeps the STACK tile, and its best-score label must be found
        // inside that tile.
        search.setText(stackTitle);
        View tile = findTile(hub.contentLayout, stackTitle);
        assertNotNull(tile);
        assertNotNull(findTile(tile, hub.getString(R.string.games_best, 42)));
        // The search narrows the list: another game's tile is gone.
        assertNull(findTile(hub.contentLayout, hub.getString(GameType.MERGE.titleRes)));
        // Clearing the search brings the full list back, which shows as more than one child in the
        // content layout.
        search.setText("");
        assertTrue(hub.contentLayout.getChildCount() > 1);
    }

    @Test
    public void hubOpensFromTheHomeMenusExplore() throws InterruptedException {
        // Follows the home's desktop menu to Explore, taps its games item there, and expects the
        // hub to start.
        Intent explore = HomeTest.openFromDesktopMenu(RuntimeEnvironment.getApplication().getString(R.string.explore_title));
        ExploreActivity activity = Robolectric.buildActivity(ExploreActivity.class, explore).setup().get();
        ToolsHubTest.find(activity, activity.getString(R.string.games_title)).performClick();
        assertEquals(GamesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aGamePinnedFromItsTileStartsFromTheHome() throws InterruptedException {
        GamesActivity hub = openHub();
        String stackTitle = hub.getString(GameType.STACK.titleRes);
        // The STACK tile is pinned to the home screen and tapped there; the intent that results
        // must carry the same game extra that a hub tap would.
        Intent started = HomeTest.pinAndTapOnHome(findTile(hub.contentLayout, stackTitle), stackTitle);
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("STACK", started.getStringExtra("game"));
    }
}
