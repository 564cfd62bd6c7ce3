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
import android.widget.PopupMenu;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.HomeTest;
import com.mh.xiaomilauncher.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;

import unnamed.GameType;
import unnamed.PrefsHelper;
import unnamed.SearchBar;

/** The games hub: opened as the home's games item opens it, it lists the games and starts one. */
@RunWith(RobolectricTestRunner.class)
public class GamesHubTest {

    private static GamesActivity openHub() {
        Application app = RuntimeEnvironment.getApplication();
        // LauncherViewUtils.launchLauncherItem("launcher_apps:GAMES") starts the hub with a plain intent.
        GamesActivity hub = Robolectric.buildActivity(GamesActivity.class, new Intent(app, GamesActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return hub;
    }

    /** The tile (a clickable view directly holding a text view that shows text) under view, or null. */
    private static View findTile(View view, String text) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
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
            assertEquals(game.name(), game.isAvailable(hub), tile != null);
        }
        View stack = findTile(hub.contentLayout, hub.getString(GameType.STACK.titleRes));
        stack.performClick();
        Intent started = shadowOf(hub).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("STACK", started.getStringExtra("game"));
    }

    @Test
    public void searchNarrowsTheListAndTilesShowTheBestScore() {
        RuntimeEnvironment.getApplication().getSharedPreferences("games_best", 0).edit().putInt("STACK", 42).apply();
        GamesActivity hub = openHub();
        EditText search = searchBar(hub.getWindow().getDecorView());
        String stackTitle = hub.getString(GameType.STACK.titleRes);
        search.setText(stackTitle);
        View tile = findTile(hub.contentLayout, stackTitle);
        assertNotNull(tile);
        assertNotNull(findTile(tile, hub.getString(R.string.games_best, 42)));
        // The search narrows the list: another game's tile is gone.
        assertNull(findTile(hub.contentLayout, hub.getString(GameType.MERGE.titleRes)));
        search.setText("");
        assertTrue(hub.contentLayout.getChildCount() > 1);
    }

    @Test
    public void aGamePinnedFromItsTileStartsFromTheHome() throws InterruptedException {
        GamesActivity hub = openHub();
        String stackTitle = hub.getString(GameType.STACK.titleRes);
        findTile(hub.contentLayout, stackTitle).performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(hub.getString(R.string.games_add_home), menu.getMenu().getItem(0).getTitle().toString());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        // The pin is written off the main thread; the home is told to reload its apps last.
        for (int i = 0; i < 200 && !PrefsHelper.getPreferences(hub).getBoolean("isReloadApps", false); i++) {
            Thread.sleep(25);
        }
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeTest.waitFor(() -> HomeTest.findText(home.viewPager, stackTitle) != null);
        ((View) HomeTest.findText(home.viewPager, stackTitle).getParent()).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("STACK", started.getStringExtra("game"));
        home.executor.shutdownNow();
    }
}
