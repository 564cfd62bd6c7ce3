package com.mh.xiaomilauncher.games;

import static com.mh.xiaomilauncher.games.BoardPlay.assertEnded;
import static com.mh.xiaomilauncher.games.BoardPlay.steps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.ActivityAction;
import unnamed.ArrowRangeGame;
import unnamed.GameView;
import unnamed.StageGameView;
import unnamed.PegJumpView;
import unnamed.PenaltyShootout;
import unnamed.PinballGame;
import unnamed.PuffFlyerView;
import unnamed.SliceRushView;
import unnamed.TiltRacerView;
import unnamed.TriviaDuelGame;
import unnamed.TriviaLoadCallback;

/** More of the first commit's game views, each started as the hub starts it and played by touches to its end. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ExistingGamesTwoTest {

    private static void draw(GameView view) {
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void pegJumpJumpsRefusesABadTargetAndEndsWhenNoJumpIsLeft() {
        GameActivity activity = BoardPlay.start("PEG_JUMP");
        PegJumpView game = (PegJumpView) activity.gameView;
        draw(game);
        float cell = game.boardLayout.bounds.width() / game.boardScale;
        int pegs = game.countPegs();
        // A peg may not land on its neighbour.
        int[] first = null;
        for (int[] j : game.jumps) if (game.canJump(j)) { first = j; break; }
        tapHole(game, cell, first[0]);
        tapHole(game, cell, first[1]);
        assertEquals(pegs, game.countPegs());
        assertTrue(game.moveHistory.isEmpty());
        for (int n = 0; n < 40 && !game.gameOver; n++) {
            for (int[] j : game.jumps) {
                if (game.canJump(j)) {
                    tapHole(game, cell, j[0]);
                    tapHole(game, cell, j[2]);
                    assertFalse(game.pegPresent[j[1]]);
                    break;
                }
            }
        }
        assertTrue(game.gameOver);
        assertTrue(game.countPegs() < pegs);
        BoardPlay.idle();
        BoardPlay.idle();
        assertEnded(activity, game.countPegs());
    }

    private static void tapHole(PegJumpView game, float cell, int i) {
        BoardPlay.touch(game, game.boardLayout.bounds.left + game.pegX[i] * cell, game.boardLayout.bounds.top + game.pegY[i] * cell);
    }

    @Test
    public void triviaDuelScoresTheRightAnswerLocksOutAWrongOneAndNamesTheWinner() throws Exception {
        GameActivity activity = BoardPlay.start("TRIVIA_DUEL");
        TriviaDuelGame game = (TriviaDuelGame) activity.gameView;
        // No trivia server answers in tests. The options panel's "new game" starts a round whose questions
        // arrive here as the server would send them; the failing requests are dropped as stale.
        new ActivityAction(activity, (byte) 9).run();
        assertTrue(game.loading);
        game.requestId++;
        new TriviaLoadCallback(game, game.requestId).onCategoriesLoaded(new JSONObject("{\"questions\":["
                + "{\"question\":\"2+2?\",\"options\":[\"3\",\"4\",\"5\",\"6\"],\"answer_index\":1},"
                + "{\"question\":\"Red planet?\",\"options\":[\"Mars\",\"Venus\",\"Moon\",\"Sun\"],\"answer_index\":0},"
                + "{\"question\":\"bad\",\"options\":[\"a\",\"b\"],\"answer_index\":0}]}"), 200);
        assertEquals(2, game.questions.size());
        assertEquals("2+2?", game.questionText);
        tapAnswer(game, 1, 1);
        assertEquals(1, game.scores[1]);
        // The question is taken: player one's late tap is refused.
        tapAnswer(game, 0, 1);
        assertEquals(0, game.scores[0]);
        BoardPlay.idle();
        assertEquals("Red planet?", game.questionText);
        tapAnswer(game, 0, 3);
        assertTrue(game.lockedOut[0]);
        tapAnswer(game, 0, 0);
        assertEquals(0, game.scores[0]);
        tapAnswer(game, 1, 0);
        assertEquals(2, game.scores[1]);
        BoardPlay.idle();
        assertTrue(game.isFinished());
        assertEnded(activity, 0);
        assertEquals(activity.getString(com.mh.apps.m.launcher.R.string.game_player_wins, 2), activity.resultTitle);
    }

    /** At most ten minutes of game time. */
    private static final int LIMIT = 120 * 600;

    /** Starts an arcade game the way the hub does and taps away "tap to start". */
    private static <T extends StageGameView> T play(String name, Class<T> type) {
        T view = type.cast(BoardPlay.start(name).gameView);
        BoardPlay.touch(view, 10, 10);
        assertTrue(view.running);
        return view;
    }

    private static void event(GameView view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private static void swipe(GameView view, float x0, float y0, float x1, float y1) {
        event(view, MotionEvent.ACTION_DOWN, x0, y0);
        event(view, MotionEvent.ACTION_MOVE, x1, y1);
        event(view, MotionEvent.ACTION_UP, x1, y1);
    }

    /** The arcade round is over: the result shows and the score reached the activity. */
    private static void assertOver(StageGameView view, int score) {
        assertFalse(view.running);
        assertEnded(view.activity, score);
    }

    @Test
    public void arrowRangeRefusesATapHitsTheTargetAndLosesTheRoundOnMisses() {
        ArrowRangeGame game = play("ARROW_RANGE", ArrowRangeGame.class);
        game.random.setSeed(13);
        steps(game, 1);
        float cx = game.getWidth() / 2f, cy = game.getHeight() / 2f;
        // Too short a pull is no shot.
        swipe(game, cx, cy, cx - 5, cy + 5);
        assertEquals(0, game.state);
        // Find the pull whose flight (the game's own physics, no wind in round one) meets the bullseye.
        float bestDx = 0, bestDy = 0, bestMiss = Float.MAX_VALUE;
        for (int dx = 20; dx < 400; dx += 2) {
            for (int dy = -60; dy < 400; dy += 2) {
                float dist = (float) Math.hypot(dx, dy), pull = Math.min(1f, dist / game.dp(150));
                if (pull <= 0.12f || dist <= game.dp(8)) continue;
                float angle = Math.max(-0.17f, Math.min(1.4f, (float) Math.atan2(dy, Math.max(game.dp(4), dx))));
                float power = 30f * (0.25f + 0.75f * pull), x = 0.4f, y = 1.4f;
                float vx = (float) Math.cos(angle) * power, vy = (float) Math.sin(angle) * power;
                for (int k = 0; k < 840 && y > 0; k++) {
                    vy -= 9.8f * StageGameView.STEP;
                    float ox = x, oy = y;
                    x += vx * StageGameView.STEP;
                    y += vy * StageGameView.STEP;
                    if (ox < game.targetDistance && x >= game.targetDistance) {
                        float miss = Math.abs(oy + (game.targetDistance - ox) / (x - ox) * (y - oy) - game.getTargetY());
                        if (miss < bestMiss) { bestMiss = miss; bestDx = dx; bestDy = dy; }
                        break;
                    }
                }
            }
        }
        swipe(game, cx, cy, cx - bestDx, cy + bestDy);
        assertEquals(1, game.state);
        while (game.state != 0) steps(game, 1);
        assertTrue(game.score >= 9);
        assertEquals(1, game.stuckCount);
        int score = game.score;
        // The other nine arrows go into the ground: the round falls short of its goal.
        for (int n = 0; n < 9; n++) {
            swipe(game, cx, cy, cx - game.dp(150), cy - game.dp(30));
            assertEquals(1, game.state);
            for (int k = 0; k < LIMIT && game.running && game.state != 0; k++) steps(game, 1);
        }
        assertEquals(score, game.score);
        assertOver(game, score);
    }

    @Test
    public void tiltRacerSteersByTouchStopsAtTheKerbAndEndsInACrash() {
        TiltRacerView game = play("TILT_RACER", TiltRacerView.class);
        game.random.setSeed(13);
        steps(game, 1);
        // Holding the left half steers left until the kerb stops the car.
        float x0 = game.playerX;
        event(game, MotionEvent.ACTION_DOWN, 10, game.getHeight() / 2f);
        steps(game, 120);
        assertTrue(game.playerX < x0);
        event(game, MotionEvent.ACTION_UP, 10, game.getHeight() / 2f);
        event(game, MotionEvent.ACTION_DOWN, 10, game.getHeight() / 2f);
        steps(game, 240);
        assertEquals(game.trackLeft + game.carWidth * 0.6f, game.playerX, 0.01f);
        event(game, MotionEvent.ACTION_UP, 10, game.getHeight() / 2f);
        assertTrue(game.score > 0);
        // Drive into the next car ahead.
        for (int n = 0; n < LIMIT && game.running; n++) {
            int ahead = -1;
            for (int i = 0; i < game.obstacleCount; i++) {
                if (game.obstacleY[i] < game.getHeight() * 0.78f && (ahead < 0 || game.obstacleY[i] > game.obstacleY[ahead])) ahead = i;
            }
            float want = ahead < 0 ? game.playerX : game.laneX(game.obstacleLane[ahead]);
            event(game, Math.abs(want - game.playerX) < game.carWidth * 0.3f ? MotionEvent.ACTION_UP : MotionEvent.ACTION_DOWN,
                    want < game.playerX ? 10 : game.getWidth() - 10, game.getHeight() / 2f);
            steps(game, 1);
        }
        assertOver(game, game.score);
    }

    @Test
    public void spotKickRefusesAShortFlickScoresAGoalAndLosesTheShootout() {
        PenaltyShootout game = play("SPOT_KICK", PenaltyShootout.class);
        game.random.setSeed(13);
        game.updateLayout();
        float x0 = game.toScreenX(0f, 0f), y0 = game.toScreenY(0.11f, 0f);
        // A flick shorter than 30 dp is no kick.
        event(game, MotionEvent.ACTION_DOWN, x0, y0);
        event(game, MotionEvent.ACTION_UP, x0, y0 - game.dp(10));
        assertEquals(0, game.phase);
        kick(game, x0, y0, 2.8f, 1.6f);
        assertEquals(1, game.goals);
        assertEquals(1, game.playerResults[0]);
        // Every later kick goes wide until the rival has won.
        for (int n = 0; n < 20 && game.running; n++) kick(game, x0, y0, 8f, 0.5f);
        assertEquals(1, game.goals);
        assertOver(game, 1);
    }

    /** Flicks the ball at (aimX, aimY) metres on the goal line and plays the kick and the rival's answer. */
    private static void kick(PenaltyShootout game, float x0, float y0, float aimX, float aimY) {
        float scale = game.getDepthScale(11f), penaltyY = game.toScreenY(0f, 11f);
        float endY = penaltyY - aimY * scale, forward = y0 - endY;
        event(game, MotionEvent.ACTION_DOWN, x0, y0);
        event(game, MotionEvent.ACTION_UP, x0 + aimX * scale * forward / (game.toScreenY(0f, 0f) - penaltyY), endY);
        assertEquals(1, game.phase);
        for (int k = 0; k < LIMIT && game.running && game.phase != 0; k++) steps(game, 1);
    }

    @Test
    public void flipperBallLaunchesOnlyFromThePlungerScoresAndEndsWhenTheBallsDrain() {
        PinballGame game = play("FLIPPER_BALL", PinballGame.class);
        game.random.setSeed(13);
        float right = game.getWidth() - 10, y = game.getHeight() / 2f;
        // Hold to charge the plunger, let go to launch.
        event(game, MotionEvent.ACTION_DOWN, right, y);
        assertTrue(game.launchCharging);
        steps(game, 120);
        event(game, MotionEvent.ACTION_UP, right, y);
        steps(game, 30);
        assertTrue(game.ballY < 1.4f);
        // With the ball in play a press only lifts the flipper: no charge.
        event(game, MotionEvent.ACTION_DOWN, right, y);
        assertFalse(game.launchCharging);
        assertTrue(game.rightPressed);
        event(game, MotionEvent.ACTION_UP, right, y);
        // Once the table has scored, each ball is let through: the flipper on the far side of the ball is
        // held up, so the ball rolls off the near one's tip past the raised one. A ball at rest elsewhere gets the table's nudge, which
        // comes only with no flipper held; a ball on the plunger is launched.
        boolean holding = false;
        for (int n = 0; n < LIMIT && game.running; n++) {
            if (game.ballDocked && game.gameOverTimer <= 0f && Math.abs(game.ballVelocityY) < 0.01f && game.ballY > 1.476f) {
                if (holding) event(game, MotionEvent.ACTION_UP, right, y);
                event(game, MotionEvent.ACTION_DOWN, right, y);
                steps(game, 120);
                event(game, MotionEvent.ACTION_UP, right, y);
                holding = false;
            } else if (game.score > 0 && !game.ballDocked && game.ballY > 1.3f) {
                event(game, holding ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_DOWN, game.ballX < 0.45f ? right : 10, y);
                holding = true;
            } else if (holding) {
                event(game, MotionEvent.ACTION_UP, right, y);
                holding = false;
            }
            steps(game, 1);
        }
        assertEquals(0, game.lives);
        assertTrue(game.score > 0);
        assertOver(game, game.score);
    }

    @Test
    public void sliceRushSlicesAFruitNotThinAirAndEndsAfterThreeMisses() {
        SliceRushView game = play("SLICE_RUSH", SliceRushView.class);
        game.r.setSeed(13);
        int fruit = -1;
        for (int n = 0; n < LIMIT && fruit < 0; n++) {
            steps(game, 1);
            for (int i = 0; i < game.fruitAlive.length; i++) {
                if (game.fruitAlive[i] && game.fruitY[i] < game.getHeight() * 0.8f) fruit = i;
            }
        }
        // A swipe along the top edge cuts nothing.
        swipe(game, 0, 1, game.getWidth(), 1);
        assertEquals(0, game.score);
        float x = game.fruitX[fruit], y = game.fruitY[fruit];
        swipe(game, x - game.dp(60), y, x + game.dp(60), y);
        assertEquals(1, game.score);
        assertFalse(game.fruitAlive[fruit]);
        // The rest fall uncut.
        steps(game, LIMIT);
        assertEquals(3, game.misses);
        assertOver(game, 1);
    }

    @Test
    public void puffFlyerAsksForTheMicrophoneRisesWhenBlownIntoAndEndsOnTheGround() {
        GameActivity activity = BoardPlay.start("PUFF_FLYER");
        PuffFlyerView game = (PuffFlyerView) activity.gameView;
        // The first play opens the how-to sheet; a tap on it closes it.
        assertTrue(activity.overlayView.isOpen());
        activity.overlayView.performClick();
        assertTrue(game.resumed);
        draw(game);
        // Without the permission the microphone button only asks for it.
        BoardPlay.touch(game, game.buttonBounds.centerX(), game.buttonBounds.centerY());
        assertFalse(game.micEnabled);
        assertTrue(game.awaitingMicPermission);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        game.onWindowFocusChanged(true);
        assertTrue(game.micEnabled);
        BoardPlay.touch(game, 10, 10);
        assertTrue(game.running);
        game.random.setSeed(13);
        // The capture run is the test's: the loudness it reports is set here.
        game.mic.token.set(new Object());
        float y = game.puffY;
        game.mic.level = 1f;
        steps(game, 60);
        assertTrue(game.puffY < y);
        // Blow to keep the puff in the middle of each gap until it has passed two.
        for (int n = 0; n < LIMIT && game.running && game.score < 2; n++) {
            float target = game.getHeight() * 0.45f;
            for (unnamed.Obstacle2 o : game.obstacles) {
                if (o.x > -100000f && o.x + game.getObstacleWidth() > game.getPuffX() - 50 && o.x < game.getPuffX() + game.getWidth() / 2f) target = o.gapY;
            }
            game.mic.level = game.puffY + game.puffVelocity * 0.2f > target ? 1f : 0f;
            steps(game, 1);
        }
        assertEquals(2, game.score);
        // Silence: the puff sinks to the ground.
        game.mic.level = 0f;
        steps(game, LIMIT);
        assertTrue(game.gameOver);
        assertOver(game, game.score);
    }

    private static void tapAnswer(TriviaDuelGame game, int player, int i) {
        BoardPlay.touch(game, game.answerRects[player][i].centerX(), game.answerRects[player][i].centerY());
    }
}
