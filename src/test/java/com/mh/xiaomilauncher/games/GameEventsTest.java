/*
 * Checks that the games hub shows the server's live event and not its ended one, and that a game
 * started from the event card carries the event through to the result and the leaderboard. A local
 * server on port 8089 is started once for the class. openEventTile builds the hub, waits for the
 * event card, clicks a game tile in it and returns the intent the hub started. The first test
 * reads that intent's extras. The second builds the game activity from it, submits a score, and
 * follows the board intent until the event board lists the named player with that score.
 */
package com.mh.xiaomilauncher.games;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mh.xiaomilauncher.HomeTest;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Predicate;

import server.LocalServer;
import unnamed.GameType;
import unnamed.PlayerProgress;
import unnamed.SoundEffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live events: the hub shows the server's live event with its games; an event game's score goes on the event board. */
@RunWith(RobolectricTestRunner.class)
public class GameEventsTest {

    /**
     * Runs once before the class's tests, so every hub and board request in them reaches a server
     * serving LocalServer.dataDir()'s data.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(8089, LocalServer.dataDir());
    }

    /** The first view under root that matches, depth first. */
    private static View find(View root, Predicate<View> match) {
        // Pre-order: the root is tested before its children, so an enclosing group that matches is
        // returned ahead of any matching descendant; a miss in every branch gives null.
        if (match.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Only a TextView whose whole text equals the string matches; a longer text that merely
     * contains it does not.
     */
    private static Predicate<View> text(String text) {
        return v -> v instanceof TextView && text.equals(((TextView) v).getText().toString());
    }

    /** Opens the hub as the home's games item does and taps the event card's tile of game; returns the started intent. */
    static Intent openEventTile(GameType game) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        GamesActivity hub = Robolectric.buildActivity(GamesActivity.class, new Intent(app, GamesActivity.class)).setup().get();
        // The event title may not be there right after setup, so the test waits for it before
        // looking at the cards.
        HomeTest.await(() -> find(hub.contentLayout, text("Winter cup")) != null);
        // The autumn event of the server's data has ended and is not offered.
        assertNull(find(hub.contentLayout, text("Autumn merge")));
        // The card is taken as a group holding the event's title, its blurb and its badge line
        // together.
        View card = find(hub.contentLayout, v -> v instanceof ViewGroup && find(v, text("Winter cup")) != null
                && find(v, text("Hop through the winter sky and piece the picture together")) != null && find(v, text("Event badge: Snowflake")) != null);
        assertNotNull(card);
        // The tile is a view with a click listener whose subtree shows the game's title; after the
        // click, the shadow hands back the activity the hub asked to start.
        View tile = find(card, v -> v.hasOnClickListeners() && find(v, text(hub.getString(game.titleRes))) != null);
        tile.performClick();
        return shadowOf(hub).getNextStartedActivity();
    }

    @Test
    public void hubShowsTheLiveEventAndItsTileStartsTheEventGame() throws Exception {
        Intent started = openEventTile(GameType.JIGSAW);
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("JIGSAW", started.getStringExtra("game"));
        assertEquals("winter_cup", started.getStringExtra("event"));
        assertEquals("Winter cup", started.getStringExtra("event_title"));
    }

    @Test
    public void eventGameScoreGoesOnTheEventBoard() throws Exception {
        // A saved name lets the submit click send the score instead of opening the profile screen.
        GamesLeaderboardTest.nameThePlayer("Evi");
        Intent started = openEventTile(GameType.SKY_HOP);
        GameActivity game = Robolectric.buildActivity(GameActivity.class, started).setup().get();
        game.gameView.showResult(58, "Game over", null, SoundEffect.LOSE);
        // The submit control's first child takes the click.
        game.resultPanel.submitButton.getChildAt(0).performClick();
        HomeTest.await(() -> game.awaitingSubmit);
        // The play counts for the event badge.
        assertEquals(1, new PlayerProgress(game).getStat("event"));
        assertTrue(new PlayerProgress(game).getBadges().has("event_1"));

        // With the score already sent, the submit handler opens the board instead, scoped to the
        // event.
        game.onSubmitClicked();
        Intent boardIntent = shadowOf(game).getNextStartedActivity();
        assertEquals("EVENT", boardIntent.getStringExtra("period"));
        assertEquals("winter_cup", boardIntent.getStringExtra("event"));
        LeaderboardActivity board = Robolectric.buildActivity(LeaderboardActivity.class, boardIntent).setup().get();
        // A row reads as rank, dot, space, the name, three spaces and the score, e.g. "1. Evi
        // 58".
        HomeTest.await(() -> find(board.rows, v -> v instanceof TextView
                && ((TextView) v).getText().toString().matches("\\d+\\. Evi   58")) != null);
    }
}
