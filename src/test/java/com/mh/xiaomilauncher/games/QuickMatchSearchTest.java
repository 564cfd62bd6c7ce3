package com.mh.xiaomilauncher.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.HomeTest;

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
import unnamed.DominoesGame;

/** Dominoes' online button runs OnlineSearchRunnable: the quick-match search seats this phone with the player already waiting. */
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
}
