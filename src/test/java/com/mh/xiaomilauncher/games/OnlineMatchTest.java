package com.mh.xiaomilauncher.games;

import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

import server.LocalServer;
import unnamed.ChessGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An online chess match opened by its link: this phone joins it, the other phone's turn arrives and shows, and this phone's turn reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class OnlineMatchTest {

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start(8089, LocalServer.dataDir());
    }

    /** The other phone: its calls go straight to the games server with its own token. */
    static JSONObject call(String token, String method, String path, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:8089/games" + path).openConnection();
        conn.setRequestMethod(method);
        if (token != null) conn.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = conn.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Lets the main looper's clock run (the match is polled every 3 s) until done holds. */
    static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(30);
        }
        assertTrue(done.call());
    }

    /** The other phone's player, named other, opens a chess match; this phone's player is named me. Answers other's token and the match id. */
    static String[] chessMatch(String other, String me) throws Exception {
        String token = call(null, "POST", "/profile", "{\"name\":\"" + other + "\"}").getString("token");
        String id = call(token, "POST", "/matches", "{\"game_key\":\"CHESS\"}").getString("id");
        GamesLeaderboardTest.nameThePlayer(me);
        return new String[]{token, id};
    }

    /** A match link opened the way GameActivity receives it. */
    static GameActivity open(String game, String matchId) {
        return Robolectric.buildActivity(GameActivity.class, new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                .putExtra("game", game).putExtra("match", matchId)).setup().get();
    }

    @Test
    public void matchLinkJoinsThenTurnsGoBothWays() throws Exception {
        String[] match = chessMatch("Ann", "Bo");
        String ann = match[0], id = match[1];

        GameActivity activity = open("CHESS", id);
        ChessGame chess = (ChessGame) activity.gameView;
        chess.layout(0, 0, 720, 1280);
        waitFor(() -> chess.online);
        assertEquals(1, chess.seat);
        assertFalse(chess.isMyTurn());

        // Ann plays e2-e4 on her phone; it shows here and the turn is Bo's.
        call(ann, "POST", "/matches/" + id + "/turn", "{\"move\":\"52,36,0\"}");
        waitFor(() -> chess.board.squares[36] == 1);
        assertTrue(chess.isMyTurn());
        assertEquals(activity.getString(com.mh.apps.m.launcher.R.string.g_chess_black_turn), chess.statusText());

        // Bo answers e7-e5 by touches; Ann's phone sees it.
        BoardPlay.touch(chess, chess.cellLeft(4) + chess.cellSize / 2, chess.cellTop(1) + chess.cellSize / 2);
        BoardPlay.touch(chess, chess.cellLeft(4) + chess.cellSize / 2, chess.cellTop(3) + chess.cellSize / 2);
        assertFalse(chess.isMyTurn());
        waitFor(() -> call(ann, "GET", "/matches/" + id, null).getJSONObject("match").getJSONArray("moves").length() == 2);
        assertEquals("12,28,0", call(ann, "GET", "/matches/" + id, null).getJSONObject("match").getJSONArray("moves").getString(1));
    }

    @Test
    public void linkOfAnotherGameOpensThatGameAndAnUnknownLinkIsRefused() throws Exception {
        String id = chessMatch("Cy", "Di")[1];

        GameActivity dominoes = open("DOMINOES", id);
        waitFor(() -> shadowOf(dominoes).peekNextStartedActivity() != null);
        Intent next = shadowOf(dominoes).getNextStartedActivity();
        assertEquals("CHESS", next.getStringExtra("game"));
        assertEquals(id, next.getStringExtra("match"));
        assertTrue(dominoes.isFinishing());

        GameActivity chess = open("CHESS", "nosuchid");
        String refused = chess.getString(com.mh.apps.m.launcher.R.string.online_match_not_found);
        waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(((ChessGame) chess.gameView).online);
    }
}
