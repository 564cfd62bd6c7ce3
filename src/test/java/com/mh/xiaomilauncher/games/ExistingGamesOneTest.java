/*
 * Plays the board and arcade game views started from the games hub, each through BoardPlay.start,
 * and drives each one by touches to the end of a round. Time is stepped either with BoardPlay.idle
 * or with direct update() calls, and seeds fix the games' randomness where the tests need
 * repeatable play. Most tests first check that an out-of-turn or misplaced input is refused, then
 * play to the end and call assertEnded, which checks that the result is shown, that the score
 * matches and that a positive score is saved as the best. For the puzzles the test finds a
 * solution itself: a breadth-first search for the slide puzzle and a backtracking search for the
 * bridges.
 */
package com.mh.xiaomilauncher.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.HashMap;

import unnamed.BowlingView;
import unnamed.BridgePuzzle;
import unnamed.BridgesView;
import unnamed.ChessGame;
import unnamed.EchoMemoryGame;
import unnamed.GameView;
import unnamed.HigherLowerView;
import unnamed.JigsawView;
import unnamed.JumpGameView;
import unnamed.SlideGameView;
import unnamed.SnakesGame;
import unnamed.StackGameView;

/** Each game view of the first commit, started as the hub starts it and played by touches to its end. */
@RunWith(RobolectricTestRunner.class)
public class ExistingGamesOneTest {

    /**
     * Renders the scene into a throwaway bitmap of the view's size; the tests call it before
     * touching rectangles such as higherRect or promoRect.
     */
    static void draw(GameView view) {
        view.drawScene(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    static void assertEnded(GameActivity activity, int score) {
        assertTrue(activity.gameView.resultShown);
        assertNotNull(activity.resultTitle);
        assertEquals(score, activity.currentScore);
        // A best score is checked only when the score is positive. The -1 default makes a missing
        // entry, stored under the game id's name, fail the check.
        if (score > 0) {
            assertEquals(score, activity.bestPrefs.getInt(activity.gameId.name(), -1));
        }
    }

    @Test
    public void higherLowerCountsARightGuessRefusesATapMidFlipAndEndsOnAWrongOne() {
        GameActivity activity = BoardPlay.start("HIGHER_LOWER");
        HigherLowerView game = (HigherLowerView) activity.gameView;
        draw(game);
        // Resets until the next card's rank differs from the current one, so exactly one of the
        // two guesses is right.
        while (rank(game, 0) == HigherLowerView.rankOf(game.currentCard)) {
            game.resetBoard();
        }
        // A right guess.
        android.graphics.RectF r = rank(game, 0) > HigherLowerView.rankOf(game.currentCard) ? game.higherRect : game.lowerRect;
        BoardPlay.touch(game, r.centerX(), r.centerY());
        // Taking the guess leaves 50 cards in the deck, and the refused second tap must leave that
        // count unchanged.
        assertEquals(50, game.deck.size());
        // Mid-flip a second guess is refused.
        BoardPlay.touch(game, r.centerX(), r.centerY());
        assertEquals(50, game.deck.size());
        BoardPlay.idle();
        // The streak counts the guess only once the flip has finished during the idle.
        assertEquals(1, game.streak);
        assertFalse(game.resultShown);
        // A wrong one ends the round.
        draw(game);
        // The opposite rectangle is chosen this time, so the guess is wrong.
        r = rank(game, 0) > HigherLowerView.rankOf(game.currentCard) ? game.lowerRect : game.higherRect;
        BoardPlay.touch(game, r.centerX(), r.centerY());
        BoardPlay.idle();
        assertEnded(activity, 1);
    }

    /** The rank of the card i places from the top of the deck. */
    private static int rank(HigherLowerView game, int i) {
        // The top of the deck is the list's last element, so i = 0 reads index size - 1.
        return HigherLowerView.rankOf((Integer) game.deck.get(game.deck.size() - 1 - i));
    }

    @Test
    public void slidePuzzleRefusesAnOffLineTileAndWinsWhenSorted() {
        // A stored size of 0 gives the 3 by 3 grid asserted below.
        RuntimeEnvironment.getApplication().getSharedPreferences("game_slide", 0).edit().putInt("size", 0).commit();
        GameActivity activity = BoardPlay.start("SLIDE_PUZZLE");
        SlideGameView game = (SlideGameView) activity.gameView;
        game.layoutBoard();
        assertEquals(3, game.gridSize);
        // t is the side length of one cell in pixels.
        float t = game.boardSize / 3;
        int e = game.findEmptyIndex();
        // Finds the cell diagonal to the empty one, stepping toward the board's inside. Empty at 4
        // gives 4 - 3 - 1 = 0, and empty at 0 gives 0 + 3 + 1 = 4; since a diagonal tile is never
        // in line with the gap, the tap must be refused with 0 moves.
        int diag = (e / 3 == 0 ? 3 : -3) + (e % 3 == 0 ? 1 : -1) + e;
        BoardPlay.touch(game, game.boardLeft + (diag % 3 + 0.5f) * t, game.boardTop + (diag / 3 + 0.5f) * t);
        assertEquals(0, game.moves);
        // Breadth-first search for the shortest solution, then tap it out.
        String goal = "123456780", start = toKey(game.tiles);
        // Maps each reached state to the state it came from, and the start maps to "", so that the
        // path can be walked back from the goal.
        HashMap<String, String> from = new HashMap<>();
        ArrayDeque<String> queue = new ArrayDeque<>();
        from.put(start, "");
        queue.add(start);
        while (!from.containsKey(goal)) {
            String s = queue.poll();
            int b = s.indexOf('0');
            // Neighbours of the blank: the cells above and below, left only when not in the left
            // column, and right only when not in the right column; -1 stands for none and is
            // skipped by the range check.
            for (int n : new int[] {b - 3, b + 3, b % 3 > 0 ? b - 1 : -1, b % 3 < 2 ? b + 1 : -1}) {
                if (n < 0 || n > 8) continue;
                char[] c = s.toCharArray();
                // Slides the neighbouring tile into the blank, which moves the '0' to n.
                c[b] = c[n];
                c[n] = '0';
                String k = new String(c);
                // putIfAbsent returns null only for a state not seen before, so each state is
                // queued once.
                if (from.putIfAbsent(k, s) == null) queue.add(k);
            }
        }
        ArrayDeque<Integer> taps = new ArrayDeque<>();
        // Each state on the path is reached by tapping the cell where its blank now sits. For a
        // start of "123456708", from(goal) is the start and the only tap is cell 8; push puts the
        // earliest tap at the head.
        for (String s = goal; !s.equals(start); s = from.get(s)) {
            taps.push(s.indexOf('0'));
        }
        int moves = taps.size();
        // ArrayDeque iterates from the head, so the taps are replayed in order from start to goal.
        for (int cell : taps) {
            BoardPlay.touch(game, game.boardLeft + (cell % 3 + 0.5f) * t, game.boardTop + (cell / 3 + 0.5f) * t);
        }
        assertTrue(game.solved);
        // Two idles let the posted result run before the score is checked.
        BoardPlay.idle();
        BoardPlay.idle();
        assertEquals(moves, game.moves);
        // The score is the number of moves, which is the length of the shortest solution.
        assertEnded(activity, moves);
    }

    @Test
    public void bridgesRefusesACrossingPlankAndWinsWhenAllCountsAreMet() throws Exception {
        GameActivity activity = BoardPlay.start("BRIDGES");
        BridgesView game = (BridgesView) activity.gameView;
        // Waits up to 200 × 20 ms for the puzzle to be ready, idling so that posted work can run.
        for (int i = 0; i < 200 && !game.playing_; i++) {
            Thread.sleep(20);
            BoardPlay.idle();
        }
        draw(game);
        BridgePuzzle p = game.puzzle_;
        // Dragging up from the topmost island lays nothing.
        int top = 0;
        // The topmost island has the smallest row, so no island lies above it.
        for (int i = 0; i < p.counts.length; i++) if (p.rows[i] < p.rows[top]) top = i;
        // Drags one cell upward from the topmost island, where there is nothing to bridge to.
        PuzzlesOneTest.press(game, game.cx(top), game.cy(top), 0, -game.cellSize(), 80);
        assertEquals(0, game.moves_);
        // Takes the first bridge that has a crossing: with one plank on b, laying the crossing
        // bridge n is refused. After three drags in all, b is back to zero planks.
        for (int b = 0; b < p.from.length; b++) {
            if (p.crossings[b].length > 0) {
                int n = p.crossings[b][0];
                lay(game, b, 1);
                lay(game, n, 1);
                assertEquals(0, game.planks_[n]);
                lay(game, b, 2);
                assertEquals(0, game.planks_[b]);
                break;
            }
        }
        int[] planks = new int[p.from.length];
        // Both b and n are at zero again, so the solution is laid from empty planks, bridge by
        // bridge.
        assertTrue(solve(p, 0, planks, new int[p.counts.length]));
        for (int b = 0; b < planks.length; b++) {
            lay(game, b, planks[b]);
        }
        assertTrue(game.solved_);
        BoardPlay.idle();
        BoardPlay.idle();
        // The score is the elapsed time in whole seconds.
        assertEnded(activity, (int) (game.elapsed_ / 1000L));
    }

    /** Drags from bridge b's first island toward its second, times times. */
    private static void lay(BridgesView game, int b, int times) {
        BridgePuzzle p = game.puzzle_;
        // The drag goes 0.6 of a cell toward the second island along its row or column; for an
        // island to the right, dx = +0.6 cell and dy = 0.
        float dx = Integer.signum(p.cols[p.to[b]] - p.cols[p.from[b]]) * game.cellSize() * 0.6f;
        float dy = Integer.signum(p.rows[p.to[b]] - p.rows[p.from[b]]) * game.cellSize() * 0.6f;
        for (int i = 0; i < times; i++) {
            PuzzlesOneTest.press(game, game.cx(p.from[b]), game.cy(p.from[b]), dx, dy, 80);
        }
    }

    /**
     * Backtracking search that tries 0, 1 or 2 planks on bridge b, in bridge order. It skips any
     * choice that would cross a bridge that already has planks, or that would push either island
     * past its count. At the end every island's degree must equal its count exactly and all the
     * islands must be connected.
     */
    private static boolean solve(BridgePuzzle p, int b, int[] planks, int[] deg) {
        if (b == planks.length) {
            return Arrays.equals(deg, p.counts) && BridgesView.connectsAll(p, planks);
        }
        for (int w = 0; w <= 2; w++) {
            boolean crossing = false;
            // A crossing blocks only when this bridge gets planks; bridges after b are still 0
            // because they were reset on backtrack.
            for (int n : p.crossings[b]) crossing |= w > 0 && planks[n] > 0;
            if (crossing || deg[p.from[b]] + w > p.counts[p.from[b]] || deg[p.to[b]] + w > p.counts[p.to[b]]) continue;
            planks[b] = w;
            deg[p.from[b]] += w;
            deg[p.to[b]] += w;
            if (solve(p, b + 1, planks, deg)) return true;
            // Undoes this choice before the next plank count is tried.
            deg[p.from[b]] -= w;
            deg[p.to[b]] -= w;
            planks[b] = 0;
        }
        return false;
    }

    @Test
    public void echoCountsARepeatedSequenceRefusesTapsWhileShowingAndEndsOnAWrongCard() {
        GameActivity activity = BoardPlay.start("ECHO");
        EchoMemoryGame game = (EchoMemoryGame) activity.gameView;
        // A fixed seed gives a repeatable sequence.
        game.random.setSeed(13);
        // The first touch starts the game.
        BoardPlay.touch(game, 10, 10);
        assertTrue(game.running);
        // Lays out the card rectangles that the taps aim at.
        game.layoutCards();
        // Taps while the sequence shows are refused.
        tapCard(game, game.sequence[0]);
        assertEquals(0, game.inputIndex);
        while (game.phase != 2) game.update();
        // Phase 2 is reached by stepping update(); a right first card then lengthens the sequence
        // to 2 and gives a score of 1.
        tapCard(game, game.sequence[0]);
        assertEquals(2, game.sequenceLength);
        assertEquals(1, activity.currentScore);
        while (game.phase != 2) game.update();
        // Any card other than the sequence's first is wrong, and among four cards (first + 1) % 4
        // always differs from it.
        tapCard(game, (game.sequence[0] + 1) % 4);
        assertFalse(game.running);
        assertTrue(game.gameOver);
        assertEnded(activity, 1);
    }

    private static void tapCard(EchoMemoryGame game, int i) {
        BoardPlay.touch(game, game.cards[i].centerX(), game.cards[i].centerY());
    }

    @Test
    public void pinStrikeRefusesATapThrowsOnASwipeAndEndsAfterTenFrames() {
        GameActivity activity = BoardPlay.start("PIN_STRIKE");
        BowlingView game = (BowlingView) activity.gameView;
        // The first touch starts the game, and one update lays out the lane.
        BoardPlay.touch(game, 10, 10);
        assertTrue(game.running);
        game.update();
        float x = game.laneCenterX, y = game.getHeight() * 0.9f;
        // A plain tap without a swipe must leave the state at 0, with no throw.
        BoardPlay.touch(game, x, y);
        assertEquals(0, game.gameState);
        // The step cap is 120 × 600 = 72000 updates.
        for (int n = 0; n < 120 * 600 && game.running; n++) {
            if (game.gameState == 0) {
                long t = SystemClock.uptimeMillis();
                // The swipe goes down, then six moves of 60 px upward 20 ms apart, then up at 360
                // px above the start after 140 ms; state 1 must follow.
                game.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                for (int i = 1; i <= 6; i++) {
                    game.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y - 60 * i, 0));
                }
                game.dispatchTouchEvent(MotionEvent.obtain(t, t + 140, MotionEvent.ACTION_UP, x, y - 360, 0));
                assertEquals(1, game.gameState);
            }
            game.update();
        }
        assertFalse(game.running);
        // frameIndex counts from 0, so 9 is the tenth frame.
        assertEquals(9, game.frameIndex);
        assertTrue(game.totalScore > 0);
        assertEnded(activity, game.totalScore);
    }

    @Test
    public void jumpScoresAPassedPipeAndEndsOnTheGround() {
        GameActivity activity = BoardPlay.start("SKY_HOP");
        JumpGameView game = (JumpGameView) activity.gameView;
        game.random.setSeed(13);
        BoardPlay.touch(game, 10, 10);
        assertTrue(game.running);
        float h = game.getHeight();
        // Flap whenever the bird sinks below the middle of the next gap.
        for (int n = 0; n < 120 * 600 && game.running && game.score < 3; n++) {
            float target = h / 2f;
            for (unnamed.PipePair p : game.obstacles) {
                if (!p.passed) {
                    target = p.gapY;
                    break;
                }
            }
            // y grows downward, so the test flaps when the bird is more than 9% of the height
            // below the next unpassed gap and not rising.
            if (game.playerY > target + h * 0.09f && game.velocityY >= 0) BoardPlay.touch(game, 360, 600);
            game.update();
        }
        assertEquals(3, game.score);
        // Without flaps the bird must reach the ground within 7200 updates.
        for (int n = 0; n < 120 * 60 && game.running; n++) game.update();
        assertFalse(game.running);
        assertEnded(activity, 3);
    }

    @Test
    public void stackKeepsAPerfectDropWholeAndEndsOnAMiss() {
        GameActivity activity = BoardPlay.start("STACK");
        StackGameView game = (StackGameView) activity.gameView;
        BoardPlay.touch(game, 10, 10);
        assertTrue(game.running);
        float w = game.blockWidth;
        while (Math.abs(game.blockX - top(game)[0]) >= 3f) game.update();
        BoardPlay.touch(game, 360, 600);
        assertEquals(2, game.blocks.size());
        assertEquals(w, game.blockWidth, 0.01f);
        // Cut the tower down at the edges until a drop misses it.
        for (int n = 0; n < 120 * 600 && game.running; n++) {
            float[] top = top(game);
            // top[0] is the top block's x and top[1] its width. canMiss is true when the moving
            // block can pass wholly to the left or to the right of the top block.
            boolean canMiss = top[0] >= game.blockWidth - 1 || game.getWidth() - game.blockWidth >= top[0] + top[1] - 1;
            boolean miss = game.blockX + game.blockWidth <= top[0] + 1 || game.blockX >= top[0] + top[1] - 1;
            // Drops on a miss. When no miss is possible yet, it drops at x 0 to trim the tower so
            // that a miss becomes possible.
            if (miss || !canMiss && game.blockX == 0f) BoardPlay.touch(game, 360, 600);
            if (game.running) game.update();
        }
        assertFalse(game.running);
        // The score is the number of blocks less one.
        assertEnded(activity, game.blocks.size() - 1);
    }

    private static float[] top(StackGameView game) {
        return (float[]) game.blocks.get(game.blocks.size() - 1);
    }

    @Test
    public void chessRefusesAnIllegalMovePlaysLegalOnesAndEndsTheGame() {
        GameActivity activity = BoardPlay.start("CHESS");
        ChessGame game = (ChessGame) activity.gameView;
        game.random.setSeed(13);
        // The low 6 bits of a move give its from square, 0 to 63. bad is the first empty square
        // that is not from and that no legal move from from reaches.
        int from = game.moves[0] & 0x3f, bad = 0;
        while (bad == from || game.board.squares[bad] != 0 || hasMove(game, from, bad)) bad++;
        // Squares are tapped as row square / 8 and column square % 8.
        BoardPlay.tap(game, from / 8, from % 8);
        BoardPlay.tap(game, bad / 8, bad % 8);
        // The illegal target must leave the history empty.
        assertEquals(0, game.history.size());
        java.util.Random player = new java.util.Random(7);
        for (int n = 0; n < 1000 && !game.resultShown; n++) {
            int m;
            do {
                m = game.moves[player.nextInt(game.moveCount)];
            } while (unnamed.ChessBoard.promotion(m) != 0 && n % 50 != 49);
            int size = game.history.size();
            BoardPlay.tap(game, (m & 0x3f) / 8, (m & 0x3f) % 8);
            BoardPlay.tap(game, unnamed.ChessBoard.to(m) / 8, unnamed.ChessBoard.to(m) % 8);
            if (game.promoFrom >= 0) {
                draw(game);
                // Touches the left edge of the promotion strip to pick a piece, then idles until
                // the computer stops thinking.
                BoardPlay.touch(game, game.promoRect.left + 5, game.promoRect.centerY());
                do BoardPlay.idle(); while (game.thinking);
            }
            // Every chosen move is legal, so each turn must grow the history.
            assertTrue(game.history.size() > size);
        }
        // The computer mates the random player.
        assertEquals(0, game.moveCount);
        assertTrue(game.board.inCheck());
        // The score is the streak.
        assertEnded(activity, game.streak);
    }

    private static boolean hasMove(ChessGame game, int from, int to) {
        for (int i = 0; i < game.moveCount; i++) {
            if ((game.moves[i] & 0x3f) == from && unnamed.ChessBoard.to(game.moves[i]) == to) return true;
        }
        return false;
    }

    @Test
    public void snakesRefusesATapBesideTheDiceMovesOnARollAndEndsAtOneHundred() {
        GameActivity activity = BoardPlay.start("SNAKES");
        SnakesGame game = (SnakesGame) activity.gameView;
        game.random.setSeed(13);
        // A touch 5 px to the left of the dice must not start a roll.
        BoardPlay.touch(game, game.diceRect.left - 5, game.diceRect.centerY());
        assertFalse(game.rolling);
        BoardPlay.touch(game, game.diceRect.centerX(), game.diceRect.centerY());
        assertTrue(game.rolling);
        BoardPlay.idle();
        BoardPlay.idle();
        assertTrue(game.positions[0] > 0);
        for (int n = 0; n < 5000 && !game.resultShown; n++) {
            // Taps the dice only on a human player's turn while nothing is rolling or animating;
            // computer turns run during idle.
            if (!game.playerState.isComputer(game.currentPlayer) && !game.rolling && !game.animating) {
                BoardPlay.touch(game, game.diceRect.centerX(), game.diceRect.centerY());
            }
            BoardPlay.idle();
        }
        boolean someoneAt100 = false;
        for (int p : game.positions) someoneAt100 |= p == 100;
        assertTrue(someoneAt100);
        // The expected score is 0 for this game.
        assertEnded(activity, 0);
    }

    @Test
    public void jigsawLeavesAMisplacedPieceLooseAndWinsWhenAllPiecesSnap() throws Exception {
        GameActivity activity = BoardPlay.start("JIGSAW");
        JigsawView game = (JigsawView) activity.gameView;
        // Waits up to 200 × 20 ms for the game to start.
        for (int i = 0; i < 200 && !game.started; i++) {
            Thread.sleep(20);
            BoardPlay.idle();
        }
        assertTrue(game.started);
        game.updateLayout();
        // The last entry in drawOrder is dragged first, to a cell other than its own (1 if its id
        // is 0, otherwise 0), which counts as a move but leaves it loose.
        int last = game.placed.length - 1, id = game.drawOrder[last];
        dragPiece(game, id, id == 0 ? 1 : 0);
        assertEquals(1, game.moveCount);
        assertFalse(game.placed[id]);
        // Dropped on its own cell, the piece snaps into place.
        dragPiece(game, id, id);
        assertTrue(game.placed[id]);
        assertEquals(1, game.placedCount);
        // Goes through drawOrder from the last entry down, dragging each piece that is still loose
        // onto its own cell.
        for (int i = last; i >= 0; i--) {
            int k = game.drawOrder[i];
            if (!game.placed[k]) dragPiece(game, k, k);
        }
        assertEquals(game.placed.length, game.placedCount);
        assertTrue(game.finished);
        BoardPlay.idle();
        BoardPlay.idle();
        // The score is the finish time in whole seconds.
        assertEnded(activity, (int) (game.finishTime / 1000));
    }

    /** Drags piece id, held at its centre, to the centre of cell. */
    private static void dragPiece(JigsawView game, int id, int cell) {
        float cw = game.boardWidth / game.cols, ch = game.boardHeight / game.rows;
        // pieceX and pieceY are fractions of the view's size, so they are scaled to pixels.
        float x = game.pieceX[id] * game.getWidth(), y = game.pieceY[id] * game.getHeight();
        // Centre of the target cell: column cell % cols, row cell / cols.
        float tx = game.boardLeft + (cell % game.cols + 0.5f) * cw, ty = game.boardTop + (cell / game.cols + 0.5f) * ch;
        PuzzlesOneTest.press(game, x, y, tx - x, ty - y, 200);
    }

    /**
     * Joins the tile values into one string, with each value from 0 to 8 taking one character;
     * {1,2,3,4,5,6,7,0,8} gives "123456708".
     */
    private static String toKey(int[] tiles) {
        StringBuilder b = new StringBuilder();
        for (int v : tiles) b.append(v);
        return b.toString();
    }
}
