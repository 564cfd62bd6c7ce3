package com.mh.xiaomilauncher.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.HomeTest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import server.LocalServer;
import unnamed.DominoTile;
import unnamed.DominoesGame;

/** Dominoes' online button runs OnlineSearchRunnable: the quick-match search seats this phone with the player already waiting, or waits for one to join. */
@RunWith(RobolectricTestRunner.class)
public class QuickMatchSearchTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(8089, LocalServer.dataDir());
    }

    /** One request to the games server as another player (token), outside the app. */
    private static JSONObject post(String path, String body, String token) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HttpURLConnection conn = (HttpURLConnection) new URL(context.getString(R.string.games_server_url).replaceAll("/+$", "") + path).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        if (token != null) conn.setRequestProperty("Authorization", "Bearer " + token);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    @Test
    public void theSearchSeatsThisPhoneWithTheWaitingPlayer() throws Exception {
        String other = post("/profile", "{\"name\":\"Rui\"}", null).getString("token");
        post("/matches", "{\"game_key\":\"DOMINOES\"}", other);
        GamesLeaderboardTest.nameThePlayer("Dom");

        GameActivity activity = BoardPlay.start("DOMINOES");
        DominoesGame game = (DominoesGame) activity.gameView;
        game.layoutBoard();
        BoardPlay.touch(game, game.levelButtons[3].centerX(), game.levelButtons[3].centerY());
        assertEquals(1, game.room.presenter.mode);
        assertEquals(2, game.room.presenter.state);
        HomeTest.await(() -> game.room.started);
        assertEquals(2, game.room.mySeat());
        assertTrue(game.room.presenter.hasOpponent());
        assertTrue(game.onlineMode);
    }

    @Test
    public void aPlayerJoiningTheSearchStartsTheMatchAndTilesGoBothWays() throws Exception {
        GamesLeaderboardTest.nameThePlayer("Eve");
        GameActivity activity = BoardPlay.start("DOMINOES");
        DominoesGame game = (DominoesGame) activity.gameView;
        game.layoutBoard();
        // The how-to sheet of a first game closes with a tap beside it.
        tap(activity.overlayView, 4, activity.overlayView.getHeight() / 2f);
        tap(game, game.levelButtons[3].centerX(), game.levelButtons[3].centerY());
        OnlineMatchTest.waitFor(() -> game.room.presenter.session != null);
        assertTrue(game.room.lobby.showing);

        // Max joins over HTTP; the poll tells this phone, whose seat 1 moves first.
        String max = OnlineMatchTest.call(null, "POST", "/profile", "{\"name\":\"Max\"}").getString("token");
        String turn = "/matches/" + OnlineMatchTest.call(max, "POST", "/matches", "{\"game_key\":\"DOMINOES\"}").getString("id") + "/turn";
        OnlineMatchTest.waitFor(() -> game.onlineMode && ((java.util.List<?>) game.hands.get(0)).size() == 7);
        assertEquals(1, game.room.mySeat());
        assertEquals(0, game.currentTurn);
        assertFalse(game.room.lobby.showing);

        game.layoutBoard();
        float[] first = (float[]) game.tilePositions.get(0);
        tap(game, first[0], first[1]);
        OnlineMatchTest.waitFor(() -> state(max, turn).getJSONArray("line").length() == 1);
        String move;
        // Max plays a tile that fits the line, drawing first if none does.
        while ((move = fitting(state(max, turn))) == null) OnlineMatchTest.call(max, "POST", turn, "{\"move\":\"draw\"}");
        OnlineMatchTest.call(max, "POST", turn, "{\"move\":\"" + move + "\"}");
        OnlineMatchTest.waitFor(() -> game.lineTiles.size() == 2 && game.currentTurn == 0);
        JSONArray line = state(max, turn).getJSONArray("line");
        assertEquals(2, line.length());
        for (int i = 0; i < 2; i++) {
            DominoTile tile = (DominoTile) game.lineTiles.get(i);
            assertEquals(line.getJSONArray(i).toString(), "[" + tile.first + "," + tile.second + "]");
        }
    }

    /** The match's state as the player of token sees it. */
    private static JSONObject state(String token, String turnPath) throws Exception {
        return OnlineMatchTest.call(token, "GET", turnPath.replace("/turn", ""), null).getJSONObject("match").getJSONObject("state");
    }

    /** A tile of the hand that fits the one-tile line, with its end; null when none fits. */
    private static String fitting(JSONObject state) throws Exception {
        JSONArray tile = state.getJSONArray("line").getJSONArray(0), hand = state.getJSONArray("hand");
        for (int i = 0; i < hand.length(); i++) {
            if (hand.getString(i).contains(String.valueOf(tile.getInt(1)))) return hand.getString(i) + ":R";
            if (hand.getString(i).contains(String.valueOf(tile.getInt(0)))) return hand.getString(i) + ":L";
        }
        return null;
    }

    /** A tap at (x, y) of the view, sent through its window's root view. */
    private static void tap(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + x, at[1] + y, 0));
        }
        BoardPlay.idle();
    }
}
