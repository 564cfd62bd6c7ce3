/*
 * Plays each arcade game from the hub's intent through BoardPlay: start by name, optionally seed
 * its Random, tap the start card away, then alternate touches or swipes with steps that advance
 * the game's fixed step. A test reads the game's public fields to steer, checks one scoring rule
 * and one refused input, then assertEnded runs the round out and checks the result reached the
 * activity. Every steering loop stops at LIMIT steps or when the round stops, so a game that never
 * ends fails rather than hangs.
 */
package com.mh.xiaomilauncher.games;

import static com.mh.xiaomilauncher.games.BoardPlay.steps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.Random;
import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.BricksGame;
import unnamed.StageGameView;
import unnamed.HockeyGame;
import unnamed.MiniGolfGame;
import unnamed.MolesGame;
import unnamed.PaddleDuelGame;
import unnamed.SpaceDriftGame;
import unnamed.TapRushGame;
import unnamed.TargetThrowGame;
import unnamed.SlitherGame;

/** Arcade games, each started from the hub's intent and played by touches on its fixed 1/120 s step. */
@RunWith(RobolectricTestRunner.class)
public class ArcadeOneTest {
    /** At most ten minutes of game time. */
    private static final int LIMIT = 120 * 600;

    /** Starts the game and taps away its "tap to start" card. */
    private static <T extends StageGameView> T play(String game, Class<T> type) {
        // No seed: the round uses whatever Random the game made.
        return play(game, type, null, 0);
    }

    /** Starts the game with its random seeded (the same round on every run) and taps away "tap to start". */
    private static <T extends StageGameView> T play(String game, Class<T> type, Function<T, Random> random, long seed) {
        GameActivity activity = BoardPlay.start(game);
        T view = type.cast(activity.gameView);
        // The function picks the game's Random field, so a seeded round plays out the same on
        // every run.
        if (random != null) BoardPlay.seed(view, random.apply(view), seed);
        // Any touch dismisses the start card; running must be true after it.
        BoardPlay.touch(view, 10, 10);
        assertTrue(view.running);
        return view;
    }

    private static void swipe(StageGameView view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        // A down, move and up 20 ms apart, all at the same down time, read as one swipe from (x0,
        // y0) to (x1, y1).
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** Runs until the round is over and checks the result and score reached the activity. */
    private static void assertEnded(StageGameView view, int score) {
        // Up to 72000 steps (ten minutes at 120 per second); a game still running afterwards fails
        // the next line.
        steps(view, 120 * 600);
        assertFalse(view.running);
        BoardPlay.assertEnded(view.activity, score);
    }

    private static float angleGap(float a, float b) {
        // Smallest angle between two headings: a = 350, b = 10 gives d = 340, so 20 is returned.
        float d = Math.abs(a - b) % 360f;
        return Math.min(d, 360f - d);
    }

    @Test
    public void slitherTurnsEatsAndHitsTheWall() {
        SlitherGame game = play("SLITHER", SlitherGame.class, g -> g.random, 3);
        // Moving right: a swipe to the left (straight back) is refused.
        swipe(game, 400, 600, 200, 600);
        // Moving right, nextX stays 1 after the backward swipe.
        assertEquals(1, game.nextX);
        for (int n = 0; n < LIMIT && game.score == 0 && game.running; n++) {
            // Signs of the step from head to food on each axis.
            int wx = Integer.signum(game.foodX - game.bodyX[0]), wy = Integer.signum(game.foodY - game.bodyY[0]);
            int tx = 0, ty = 0;
            // Prefer the horizontal step toward the food unless it reverses, then the vertical
            // one; if the food lies straight behind, turn across toward the larger half of the
            // board.
            if (wx != 0 && wx != -game.dirX) tx = wx;
            else if (wy != 0 && wy != -game.dirY) ty = wy;
            else if (game.dirX == 0) tx = game.bodyX[0] < SlitherGame.COLS / 2 ? 1 : -1;
            else ty = game.bodyY[0] < SlitherGame.ROWS / 2 ? 1 : -1;
            // Swipes only when the wanted turn differs from the queued one, 200 px along the turn.
            if (tx != game.nextX || ty != game.nextY) swipe(game, 360, 600, 360 + tx * 200, 600 + ty * 200);
            steps(game, 1);
        }
        assertEquals(1, game.score);
        assertEquals(4, game.length);
        // Keeps a vertical course or turns up from a horizontal one, so the head runs into the
        // wall with score 1.
        swipe(game, 360, 600, 360, game.dirY == 1 ? 800 : 400);
        assertEnded(game, 1);
    }

    @Test
    public void tapRushScoresHitsIgnoresEmptyTapsAndEndsOnMisses() {
        TapRushGame game = play("TAP_RUSH", TapRushGame.class, g -> g.random, 7);
        int target = -1;
        while (target < 0) {
            steps(game, 1);
            // The last live target found is kept.
            for (int i = 0; i < TapRushGame.MAX; i++) if (game.alive[i]) target = i;
        }
        // A tap at the corner hits no target and scores nothing.
        BoardPlay.touch(game, 1, 1);
        assertEquals(0, game.score);
        BoardPlay.touch(game, game.targetX[target], game.targetY[target]);
        assertEquals(1, game.score);
        assertFalse(game.alive[target]);
        assertEnded(game, 1);
        // The round ends once misses reach LIVES.
        assertEquals(TapRushGame.LIVES, game.misses);
    }

    @Test
    public void bricksBreaksABrickAndEndsWhenTheBallsAreLost() {
        BricksGame game = play("BRICKS", BricksGame.class);
        for (int i = 0; i < 120 * 30 && game.score == 0; i++) steps(game, 1);
        // The first brick is worth 10 points and leaves one fewer brick.
        assertEquals(10, game.score);
        assertEquals(BricksGame.COLS * BricksGame.ROWS - 1, game.bricksLeft);
        // The paddle stops at the wall.
        BoardPlay.touch(game, -100, 1000);
        // A touch left of the screen clamps the paddle centre to half its width.
        assertEquals(game.paddleW() / 2f, game.paddleX, 0.01f);
        for (int n = 0; n < LIMIT && game.running; n++) {
            // Moves the paddle to the side away from the ball so every ball is lost.
            BoardPlay.touch(game, game.ballX < game.getWidth() / 2f ? game.getWidth() : 0, 1000);
            steps(game, 1);
        }
        assertEnded(game, game.score);
        assertEquals(0, game.lives);
    }

    @Test
    public void hockeyKeepsTheMalletInItsHalfAndPlaysToSeven() {
        HockeyGame game = play("HOCKEY", HockeyGame.class);
        float h = game.getHeight();
        steps(game, 1);
        BoardPlay.touch(game, 360, 100);
        steps(game, 1);
        // A touch in the far half clamps the mallet to the centre line plus its radius.
        assertEquals(h / 2f + game.malletR(), game.playerY, 0.01f);
        // Serve every puck that lies (or crawls sideways) in our half, else stand aside in a corner.
        for (int i = 0; i < LIMIT && game.running; i++) {
            // Serves only a puck in our half that is nearly still vertically, below 5% of the
            // height in speed.
            if (game.puckY > h / 2f && Math.abs(game.puckVy) < h * 0.05f) {
                // Aims 0.4 goal widths right or left of centre, switching every 240 steps (two
                // seconds).
                float aimX = game.getWidth() / 2f + game.goalW() * ((i / 240) % 2 == 0 ? 0.4f : -0.4f);
                float dx = aimX - game.puckX, dy = -game.puckY, d = (float) Math.hypot(dx, dy);
                float reach = (game.puckR() + game.malletR()) * 0.9f;
                // Puts the mallet behind the puck on the line from the aim point at y = 0, at 0.9
                // of touching distance, so it overlaps and pushes the puck toward the aim.
                BoardPlay.touch(game, game.puckX - dx / d * reach, game.puckY - dy / d * reach);
            } else {
                // Otherwise parks at the bottom-left corner out of the puck's way.
                BoardPlay.touch(game, 0, h);
            }
            steps(game, 1);
        }
        assertTrue(game.playerGoals == HockeyGame.WIN_GOALS || game.aiGoals == HockeyGame.WIN_GOALS);
        assertEnded(game, game.playerGoals);
    }

    @Test
    public void spaceDriftScoresDodgedRocksAndEndsOnAHit() {
        SpaceDriftGame game = play("SPACE_DRIFT", SpaceDriftGame.class, g -> g.random, 7);
        BoardPlay.touch(game, -50, 1000);
        // A touch left of the screen clamps the ship target to one ship radius.
        assertEquals(game.shipR(), game.targetX, 0.01f);
        // Dodge: stay in the lane with the widest gap to the rocks still above the ship.
        for (int n = 0; n < LIMIT && game.score == 0 && game.running; n++) {
            float best = game.targetX, bestGap = -1f;
            for (int c = 0; c <= 10; c++) {
                // Candidates are ten lane centres plus the current target (c == 10); gap is the
                // nearest edge distance of any live rock not yet below the ship.
                float x = c == 10 ? game.targetX : game.getWidth() * (c + 0.5f) / 10f, gap = Float.MAX_VALUE;
                for (int i = 0; i < SpaceDriftGame.MAX; i++) {
                    if (game.alive[i] && game.rockY[i] < game.shipY() + game.shipR()) gap = Math.min(gap, Math.abs(game.rockX[i] - x) - game.rockR[i]);
                }
                // The current target wins unless the best lane is wider by more than shipR: lane
                // gap 100, shipR 30, current gap 80 gives 80 > 70, so the ship stays.
                if (gap > bestGap + (c == 10 ? -game.shipR() : 0f)) { bestGap = gap; best = x; }
            }
            BoardPlay.touch(game, best, 1000);
            steps(game, 1);
        }
        assertTrue(game.score > 0);
        for (int n = 0; n < LIMIT && game.running; n++) {
            int low = -1;
            for (int i = 0; i < SpaceDriftGame.MAX; i++) {
                // Then follows the lowest rock still above the ship to get hit.
                if (game.alive[i] && game.rockY[i] < game.shipY() && (low < 0 || game.rockY[i] > game.rockY[low])) low = i;
            }
            if (low >= 0) BoardPlay.touch(game, game.rockX[low], 1000);
            steps(game, 1);
        }
        assertEnded(game, game.score);
    }

    @Test
    public void targetThrowSticksAKnifeRefusesASecondThrowAndEndsOnAHitKnife() {
        TargetThrowGame game = play("TARGET_THROW", TargetThrowGame.class);
        BoardPlay.touch(game, 360, 1000);
        steps(game, 1);
        float y = game.knifeY;
        BoardPlay.touch(game, 360, 1000);
        // A second touch while a knife flies leaves knifeY unchanged.
        assertEquals(y, game.knifeY, 0f);
        // Counts the steps a throw takes, starting at 1 for the step already run.
        int flight = 1;
        while (game.flying) {
            steps(game, 1);
            flight++;
        }
        assertEquals(1, game.score);
        assertEquals(1, game.stuckCount);
        // Throw so the knife meets the stuck one.
        for (int n = 0; n < LIMIT && game.running; n++) {
            // Predicts the target's rotation when a knife thrown now would land, and throws when
            // 90 - rot is within 1.5 degrees of the first stuck knife.
            float rot = game.rotation + game.spinSpeed() * StageGameView.STEP * flight;
            if (!game.flying && angleGap(90f - rot, game.stuck[0]) < 1.5f) BoardPlay.touch(game, 360, 1000);
            steps(game, 1);
        }
        assertEnded(game, 1);
    }

    @Test
    public void molesScoresAWhackIgnoresAnEmptyHoleAndEndsOnTime() {
        MolesGame game = play("MOLES", MolesGame.class, g -> g.random, 7);
        int mole = -1;
        while (mole < 0) {
            steps(game, 1);
            for (int i = 0; i < MolesGame.HOLES; i++) if (game.upTime[i] > 0f) mole = i;
        }
        int empty = 0;
        while (game.upTime[empty] > 0f) empty++;
        BoardPlay.touch(game, game.holeX(empty), game.holeY(empty));
        assertEquals(0, game.score);
        BoardPlay.touch(game, game.holeX(mole), game.holeY(mole));
        assertEquals(1, game.score);
        // A whack drops the mole's upTime to zero.
        assertEquals(0f, game.upTime[mole], 0f);
        assertEnded(game, 1);
    }

    @Test
    public void miniGolfCountsPuttsRefusesPuttsWhileRollingAndTotalsTheCourse() {
        MiniGolfGame game = play("MINI_GOLF", MiniGolfGame.class);
        steps(game, 1);
        // Too short a pull is no putt.
        swipe(game, game.ballX, game.ballY, game.ballX, game.ballY + 5);
        assertEquals(0, game.strokes);
        boolean checked = false;
        for (int n = 0; n < LIMIT && game.running; n++) {
            // Putts only when the ball has stopped and no hole timer runs.
            if (!game.rolling() && game.holeTimer <= 0f) {
                float dx = game.cupX() - game.ballX, dy = game.cupY() - game.ballY;
                // Pulls away from the cup by 0.37 of the ball-to-cup distance, so the ball is sent
                // toward the cup.
                swipe(game, game.ballX, game.ballY, game.ballX - dx * 0.37f, game.ballY - dy * 0.37f);
                if (!checked) {
                    assertEquals(1, game.strokes);
                    assertTrue(game.rolling());
                    // A swipe while the ball rolls adds no stroke.
                    swipe(game, game.ballX, game.ballY, game.ballX, game.ballY + 200);
                    assertEquals(1, game.strokes);
                    checked = true;
                }
            }
            steps(game, 1);
        }
        int sum = 0;
        for (int c : game.card) sum += c;
        // The total is the sum of the card's strokes.
        assertEquals(sum, game.total);
        assertEnded(game, game.total);
    }

    @Test
    public void paddleDuelKeepsThePaddleOnTheTableAndPlaysToSeven() {
        PaddleDuelGame game = play("PADDLE_DUEL", PaddleDuelGame.class);
        steps(game, 1);
        // A touch past the right edge clamps the paddle to width minus half its width.
        BoardPlay.touch(game, 5000, 1000);
        assertEquals(game.getWidth() - game.paddleW() / 2f, game.playerX, 0.01f);
        for (int n = 0; n < LIMIT && game.running; n++) {
            // Keeps the paddle centre 0.3 widths right of the ball.
            BoardPlay.touch(game, game.ballX + game.paddleW() * 0.3f, 1000);
            steps(game, 1);
        }
        assertTrue(game.playerPoints == PaddleDuelGame.WIN_POINTS || game.aiPoints == PaddleDuelGame.WIN_POINTS);
        assertEnded(game, game.playerPoints);
    }
}
