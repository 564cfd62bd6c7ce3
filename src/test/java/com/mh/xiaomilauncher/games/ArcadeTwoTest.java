/*
 * Plays nine arcade games end to end under Robolectric. Each test opens its game through
 * BoardPlay.start and, where the game has a random, seeds it so the run repeats. Most tests first
 * check that one wrong input is refused. They then play a simple strategy until the game ends, and
 * assertEnded checks that the result screen appeared with the expected score. Real-time games are
 * advanced by calling update() directly through BoardPlay.steps, while pool and carrom are
 * advanced by idling the main looper.
 */
package com.mh.xiaomilauncher.games;

import static com.mh.xiaomilauncher.games.BoardPlay.assertEnded;
import static com.mh.xiaomilauncher.games.BoardPlay.steps;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.BubblePopGame;
import unnamed.CarromGame;
import unnamed.ColourGateGame;
import unnamed.DashGameView;
import unnamed.FairwayGame;
import unnamed.GameView;
import unnamed.HoopShotGame;
import unnamed.PoolGame;
import unnamed.ReactionGame;
import unnamed.TowerGuardGame;

/** Arcade games (2): each is started as the hub starts it and played by touches to its end. */
@RunWith(RobolectricTestRunner.class)
public class ArcadeTwoTest {

    /** Taps past "tap to start"; the frame runnable then calls update() per 1/120 s step. */
    private static void begin(GameView view) {
        // (360, 640) is the centre of the 720x1280 size that BoardPlay.start gives a view that has
        // no width yet.
        BoardPlay.touch(view, 360, 640);
        assertTrue(view.running);
    }

    /**
     * Sends a down event, one move event at the midpoint and an up event, 40 ms apart, so the
     * gesture spans 80 ms of event time.
     */
    private static void swipe(GameView view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    @Test
    public void reactionFoulIsRefusedAndFiveTriesGiveTheAverage() {
        GameActivity activity = BoardPlay.start("REACTION");
        ReactionGame game = (ReactionGame) activity.gameView;
        BoardPlay.seed(game, game.random, 7);
        begin(game);
        // A tap before the signal is counted as a foul and does not count as a try.
        BoardPlay.touch(game, 360, 640);
        assertEquals(1, game.fouls);
        assertEquals(0, game.tries);
        // For each try, steps until state leaves 0, which the loop treats as the moment the signal
        // shows.
        for (int i = 0; i < ReactionGame.TRIES; i++) {
            while (game.state == 0) steps(game, 1);
            // 30 steps of 1/120 s make 250 ms, so every try measures 250 ms and the average
            // asserted below is 250.
            steps(game, 30);
            BoardPlay.touch(game, 360, 640);
        }
        assertEquals(ReactionGame.TRIES, game.tries);
        assertEnded(activity, game.totalMs / ReactionGame.TRIES);
        assertEquals(250, activity.currentScore);
        // The best score is stored in bestPrefs under the game's key, with -1 meaning not stored.
        assertEquals(250, activity.bestPrefs.getInt("REACTION", -1));
    }

    @Test
    public void dashJumpsOnlyFromTheGroundAndASpikeEndsTheRun() {
        GameActivity activity = BoardPlay.start("DASH");
        DashGameView game = (DashGameView) activity.gameView;
        BoardPlay.seed(game, game.random, 7);
        begin(game);
        // Jump over spikes while the score is under 3: tap when the next spike is 0.4–1 unit ahead.
        for (int i = 0; i < 20000 && game.score < 3; i++) {
            for (int s = 0; s < game.spikeCount; s++) {
                // The gap runs from the player's front edge (PLAYER_X + 1) to the spike's x plus
                // 0.2. For example, a spike at PLAYER_X + 1.4 gives a gap of 0.6, which triggers a
                // jump.
                float gap = game.spikeX[s] + 0.2f - (DashGameView.PLAYER_X + 1f);
                if (gap > 0.4f && gap < 0.8f && game.onGround) {
                    BoardPlay.touch(game, 360, 640);
                    assertTrue(!game.onGround);
                    float vy = game.velocityY;
                    // A second tap while in the air must leave velocityY unchanged: there is no
                    // jump in mid-air.
                    BoardPlay.touch(game, 360, 640);
                    assertEquals(vy, game.velocityY, 0f);
                }
            }
            steps(game, 1);
        }
        assertEquals(3, game.score);
        // With no more taps, the player must hit a spike within 20000 steps, about 167 s of game
        // time.
        steps(game, 20000);
        assertTrue(game.dead);
        assertEnded(activity, 3);
    }

    @Test
    public void colourGatePassesOnlyThroughItsOwnColour() {
        GameActivity activity = BoardPlay.start("COLOUR_GATE");
        ColourGateGame game = (ColourGateGame) activity.gameView;
        BoardPlay.seed(game, game.random, 7);
        begin(game);
        // The first tap after the start must give the ball a positive velocityY.
        BoardPlay.touch(game, 360, 640);
        assertTrue(game.velocityY > 0);
        boolean matched = true;
        boolean go = false;
        for (int i = 0; i < 20000 && game.score < 2 && !game.dead; i++) {
            // The next gate lies at (score + 1) * GATE_GAP, so the first gate is at one GATE_GAP
            // and the second at two.
            float gateY = (game.score + 1) * ColourGateGame.GATE_GAP;
            boolean match = game.colourAt(game.score + 1, 0.5f) == game.ballColour;
            // go latches when the next gate's centre colour turns to the ball's colour, marking
            // the moment to push through.
            if (match && !matched) go = true;
            matched = match;
            // Taps only while velocityY is not positive. It taps either to pass through the gate
            // while go is set, or to keep the ball from dropping more than 3.5 units below the
            // gate.
            if (game.velocityY <= 0 && (go || game.ballY < gateY - 3.5f)) BoardPlay.touch(game, 360, 640);
            int before = game.score;
            steps(game, 1);
            // Once a gate is passed, go is cleared so the next gate waits for its own match.
            if (game.score > before) go = false;
        }
        assertEquals(2, game.score);
        steps(game, 2000);
        assertTrue(game.dead);
        assertEnded(activity, 2);
    }

    @Test
    public void hoopShotScoresThroughTheRingAndThreeMissesEndIt() {
        GameActivity activity = BoardPlay.start("HOOP_SHOT");
        HoopShotGame game = (HoopShotGame) activity.gameView;
        begin(game);
        // One game unit is a tenth of the view width, which is 72 px at a width of 720.
        float u = game.getWidth() / 10f;
        float bx = game.screenX(HoopShotGame.BALL_X);
        float by = game.screenY(HoopShotGame.BALL_Y);
        // A downward swipe throws nothing.
        swipe(game, bx, by - u, bx, by);
        assertTrue(!game.flying);
        // Straight up at 25 units/s: the top is 1.5 units over the ring, and it drops through.
        swipe(game, bx, by, bx, by - 25f / HoopShotGame.SWIPE_SCALE * u);
        assertTrue(game.flying);
        // 600 steps are 5 s of game time, enough for the throw to finish.
        steps(game, 600);
        assertEquals(1, game.score);
        assertTrue(!game.flying);
        for (int i = 0; i < HoopShotGame.MAX_MISSES; i++) {
            // Each of these throws goes 4 units right and 2 units up, and must count as a miss.
            swipe(game, bx, by, bx + 4 * u, by - 2 * u);
            steps(game, 600);
        }
        assertEquals(HoopShotGame.MAX_MISSES, game.misses);
        assertEnded(activity, 1);
    }

    /**
     * Counts the non-zero cells of the grid, which the test treats as bubbles.
     */
    private static int bubbles(BubblePopGame game) {
        int n = 0;
        for (int[] row : game.grid) for (int v : row) if (v != 0) n++;
        return n;
    }

    @Test
    public void bubblePopFiresOnlyUpwardAndEndsWhenTheBubblesComeDown() {
        GameActivity activity = BoardPlay.start("BUBBLE_POP");
        BubblePopGame game = (BubblePopGame) activity.gameView;
        BoardPlay.seed(game, game.random, 7);
        begin(game);
        float sx = game.shooterX();
        float sy = game.shooterY();
        // A touch below and to the right of the shooter must not fire.
        BoardPlay.touch(game, sx + 100, sy + 20);
        assertTrue(!game.flying);
        int before = bubbles(game);
        BoardPlay.touch(game, sx, sy - 300);
        assertTrue(game.flying);
        while (game.flying) steps(game, 1);
        // After the shot, the bubble count has grown by exactly one or something has scored.
        assertTrue(bubbles(game) == before + 1 || game.score > 0);
        for (int shot = 0; shot < 300 && !game.over; shot++) {
            // shot % 3 - 1 cycles through -1, 0 and 1, so the aim moves 40 px left, straight and
            // 40 px right, all 300 px above the shooter.
            BoardPlay.touch(game, sx + (shot % 3 - 1) * 40, sy - 300);
            while (game.flying) steps(game, 1);
        }
        assertTrue(game.over);
        assertEnded(activity, game.score);
    }

    @Test
    public void towerGuardBuildsOnGrassOnlyAndLosesWhenLivesRunOut() {
        GameActivity activity = BoardPlay.start("TOWER_GUARD");
        TowerGuardGame game = (TowerGuardGame) activity.gameView;
        begin(game);
        float size = game.cell();
        // Row 1 is path: no tower there.
        BoardPlay.touch(game, game.left() + size / 2, game.top() + size * 1.5f);
        assertTrue(!game.tower[1][0]);
        // The refused tap costs no gold.
        assertEquals(30, game.gold);
        // Inside the bend at row 2, column 6 the tower covers three stretches of the path.
        BoardPlay.touch(game, game.left() + size * 6.5f, game.top() + size * 2.5f);
        assertTrue(game.tower[2][6]);
        assertEquals(30 - TowerGuardGame.TOWER_COST, game.gold);
        // 200000 steps are about 1667 s of game time, enough for the enemies to use up all lives.
        steps(game, 200000);
        assertTrue(game.over);
        assertEquals(0, game.lives);
        assertTrue(game.score > 0);
        assertEnded(activity, game.score);
    }

    /**
     * Taps the centre of the top card of the pile. On an empty pile the index is clamped to 0, so
     * the tap lands on the pile's first slot.
     */
    private static void tapTop(FairwayGame game, int pile) {
        int top = Math.max(0, game.piles.get(pile).size() - 1);
        BoardPlay.touch(game, game.pileX[pile] + game.cardW / 2, game.cardY(pile, top) + game.cardH / 2);
    }

    @Test
    public void fairwayPlaysOneRankUpOrDownForNineHoles() {
        GameActivity activity = BoardPlay.start("FAIRWAY");
        FairwayGame game = (FairwayGame) activity.gameView;
        // 0xFF2E6B3A is the game's palette background colour.
        assertEquals(0xFF2E6B3A, game.palette.backgroundColor);
        // layout() is called before the loop reads pileX, cardY and the card size.
        game.layout();
        for (int i = 0; i < 3000 && !game.resultShown; i++) {
            int fits = -1;
            int blocked = -1;
            // Scans the piles from index 2 on. Each non-empty pile's top card goes into fits if
            // canDrop onto WASTE allows it, or into blocked if not, keeping the last pile found
            // for each.
            for (int p = 2; p < game.piles.size(); p++) {
                if (game.piles.get(p).isEmpty()) continue;
                if (game.canDrop(FairwayGame.WASTE, p, game.piles.get(p).size() - 1)) fits = p;
                else blocked = p;
            }
            int waste = game.piles.get(FairwayGame.WASTE).size();
            // During the first 50 rounds, tapping a card that does not fit must leave the waste
            // unchanged.
            if (blocked >= 0 && i < 50) {
                tapTop(game, blocked);
                assertEquals(waste, game.piles.get(FairwayGame.WASTE).size());
            }
            int hole = game.hole;
            // Plays a fitting card if one exists, and otherwise turns one from the stock.
            tapTop(game, fits >= 0 ? fits : FairwayGame.STOCK);
            // Each tap either adds one card to the waste or moves the game on to the next hole.
            assertTrue(game.hole > hole || game.piles.get(FairwayGame.WASTE).size() == waste + 1);
        }
        assertEquals(FairwayGame.HOLES, game.hole);
        // The score handed to the activity is the stroke count.
        assertEnded(activity, game.strokes);
    }

    @Test
    public void poolShotsReplayUntilTheEightDecidesTheGame() {
        GameActivity activity = BoardPlay.start("POOL");
        PoolGame game = (PoolGame) activity.gameView;
        float s = game.scale();
        float sx = game.screenX(game.table.ballX[0], game.table.ballY[0]);
        float sy = game.screenY(game.table.ballX[0], game.table.ballY[0]);
        // A pull of a few pixels is no shot.
        swipe(game, sx + 200, sy, sx + 200, sy + 3);
        assertEquals(0, game.state);
        int shots = 0;
        for (int i = 0; i < 3000 && !game.over; i++) {
            // Aims only on player 0's turn while state is 0, and otherwise just lets the looper
            // run.
            if (game.currentPlayer == 0 && game.state == 0) {
                int group = game.playerGroups[0];
                boolean cleared = group != 0 && PoolGame.groupCleared(game.table, group);
                float cx = game.table.ballX[0];
                float cy = game.table.ballY[0];
                int target = 8;
                // best starts at 9, so the target stays ball 8 when no legal ball is nearer than
                // that.
                double best = 9;
                for (int b = 1; b < 16; b++) {
                    // On an open table (group 0) any ball but the 8 is legal. Once the group is
                    // cleared only the 8 is legal; otherwise only balls of the player's own group
                    // are.
                    boolean legal = group == 0 ? b != 8 : cleared ? b == 8 : PoolGame.groupOf(b) == group;
                    double d = Math.hypot(game.table.ballX[b] - cx, game.table.ballY[b] - cy);
                    if (game.table.onTable[b] && legal && d < best) {
                        best = d;
                        target = b;
                    }
                }
                // (ux, uy) is the unit direction from the cue ball to the target, since best holds
                // that distance.
                float ux = (float) ((game.table.ballX[target] - cx) / best);
                float uy = (float) ((game.table.ballY[target] - cy) / best);
                // The drag starts 150 px to the right of the cue ball on screen.
                float x0 = game.screenX(cx, cy) + 150;
                float y0 = game.screenY(cx, cy);
                // Drags 0.45 of the scale along (-uy, ux), the aim direction turned a quarter
                // turn. The next line expects this drag to start a shot (state 2).
                swipe(game, x0, y0, x0 - uy * s * 0.45f, y0 + ux * s * 0.45f);
                assertEquals(2, game.state);
                shots++;
            }
            // Lets one second of main-looper time run, which moves the balls and gives the other
            // player its turn.
            BoardPlay.idle();
        }
        assertTrue(shots > 0);
        assertTrue(game.over);
        assertNotNull(activity.resultTitle);
    }

    @Test
    public void carromShootsOnlyForwardAndNinePiecesWin() {
        GameActivity activity = BoardPlay.start("CARROM");
        CarromGame game = (CarromGame) activity.gameView;
        // Seeds the random directly, with no reset, so the run repeats.
        game.random.setSeed(3);
        float s = game.size();
        // The striker is dragged from board point (0.5, 0.95).
        float x0 = game.screenX(0.5f);
        float y0 = game.screenY(0.95f);
        // Pulling up would send the striker back over the baseline: refused.
        swipe(game, x0, y0, x0, y0 - s * 0.3f);
        assertEquals(0, game.phase);
        int shots = 0;
        for (int i = 0; i < 6000 && !game.over; i++) {
            if (game.turn == 0 && game.phase == 0) {
                float sx = game.snapshot.ballX[CarromGame.STRIKER];
                float sy = game.snapshot.ballY[CarromGame.STRIKER];
                float dx = 0f;
                float dy = -1f;
                double best = 9;
                // Picks the nearest of pieces 1 to 9 that is at least 0.05 above the striker. If
                // none qualifies, the aim stays straight up at (0, -1).
                for (int p = 1; p < 10; p++) {
                    double d = Math.hypot(game.snapshot.ballX[p] - sx, game.snapshot.ballY[p] - sy);
                    if (game.snapshot.onTable[p] && game.snapshot.ballY[p] < sy - 0.05f && d < best) {
                        best = d;
                        dx = (float) ((game.snapshot.ballX[p] - sx) / d);
                        dy = (float) ((game.snapshot.ballY[p] - sy) / d);
                    }
                }
                // Pulls opposite to the aim, 0.35 of the board size long, which the next line
                // expects to start a shot (phase 2).
                swipe(game, x0, y0, x0 - dx * s * 0.35f, y0 - dy * s * 0.35f);
                assertEquals(2, game.phase);
                shots++;
            }
            BoardPlay.idle();
        }
        assertTrue(shots > 0);
        assertTrue(game.over);
        // The game ends when one side has pocketed at least nine pieces.
        assertTrue(game.pockets.get(0).size() >= 9 || game.pockets.get(1).size() >= 9);
        // The score is the number of pieces in player 0's pocket list.
        assertEnded(activity, game.pockets.get(0).size());
    }
}
