/*
 * Drives Dominoes from the games hub. The first test renders the view into a bitmap with native
 * graphics and checks that, of chips 1 and 2, only the chip for the chosen level is drawn in the
 * accent colour. The second test seeds the game's random source and loops through turns: on the
 * player's turn it sorts the hand into playable and blocked tiles, taps a blocked tile once to see
 * it refused, then plays a fitting tile or draws from the boneyard. After each step it idles so
 * the computer can move, until the result shows; the final score must equal the win count.
 */
package com.mh.xiaomilauncher.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;

import com.mh.apps.m.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import unnamed.DominoesGame;

/** Dominoes from the games hub's start, played by touches against the computer to the end of a round. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class DominoesTest {

    @Test
    public void levelChipsShowTheChosenLevelInTheAccentColour() {
        DominoesGame game = (DominoesGame) BoardPlay.start("DOMINOES").gameView;
        BoardPlay.idle();
        // The bitmap takes the view's size, so the view must already be laid out; createBitmap
        // rejects a zero width or height.
        Bitmap shot = Bitmap.createBitmap(game.getWidth(), game.getHeight(), Bitmap.Config.ARGB_8888);
        game.draw(new Canvas(shot));
        int accent = game.resolveColor(R.color.tg_accent);
        // Only chips 1 and 2 are checked below, so the chosen level must be one of them.
        assertTrue(game.level == 1 || game.level == 2);
        for (int i = 1; i <= 2; i++) {
            RectF chip = game.levelButtons[i];
            // A point near the chip's top middle, above its label however long the label is.
            int pixel = shot.getPixel(Math.round(chip.centerX()), Math.round(chip.top + 4));
            // Sums the per-channel RGB differences and ignores alpha. For example, a pixel of
            // (200,100,50) against an accent of (210,90,50) gives 10+10+0 = 20, which is under 90
            // and counts as accent-coloured.
            int distance = Math.abs(Color.red(pixel) - Color.red(accent)) + Math.abs(Color.green(pixel) - Color.green(accent))
                    + Math.abs(Color.blue(pixel) - Color.blue(accent));
            // The chip must be near the accent exactly when it is the chosen level, so an unchosen
            // chip drawn in the accent also fails.
            assertEquals("chip " + i, game.level == i, distance < 90);
        }
    }

    @Test
    public void playsARoundAgainstTheComputerByTouches() {
        GameActivity activity = BoardPlay.start("DOMINOES");
        DominoesGame game = (DominoesGame) activity.gameView;
        // Seed 7 makes the deal and the computer's play repeatable, so the round ends within the
        // 300 steps.
        BoardPlay.seed(game, game.random, 7);
        boolean refused = false;
        for (int n = 0; n < 300 && !game.resultShown; n++) {
            if (game.currentTurn == 0 && !game.roundOver) {
                // Recomputes tile positions and line ends before they are read for the touches.
                game.layoutBoard();
                @SuppressWarnings("unchecked")
                List<Integer> hand = (List<Integer>) game.hands.get(0);
                int playable = -1;
                int blocked = -1;
                // playable keeps the first tile that fits either end, while blocked ends up as the
                // last tile that fits neither.
                for (int i = 0; i < hand.size(); i++) {
                    int tile = hand.get(i);
                    if (game.canPlayOnEnd(tile, true) || game.canPlayOnEnd(tile, false)) {
                        if (playable < 0) playable = i;
                    } else {
                        blocked = i;
                    }
                }
                int before = hand.size();
                // The refused tap is tried once per round, and only on a turn that also has a
                // playable tile, so the turn can still go on.
                if (playable >= 0 && blocked >= 0 && !refused) {
                    // A tile that fits neither end is refused.
                    tapTile(game, blocked);
                    assertEquals(before, hand.size());
                    assertEquals(-1, game.selectedTile);
                    refused = true;
                }
                if (playable >= 0) {
                    tapTile(game, playable);
                    // A selected index after the tap means the tile was held for an end choice;
                    // otherwise the tap already played it.
                    if (game.selectedTile >= 0) {
                        // It fits both ends: a tap on the left end plays it there.
                        game.computeLineEnd(true, game.leftEnd);
                        BoardPlay.touch(game, game.leftEnd[0], game.leftEnd[1]);
                    }
                    // Either way the hand must end one tile shorter.
                    assertEquals(before - 1, hand.size());
                } else if (!game.boneyard.isEmpty()) {
                    // With no playable tile, a tap on the boneyard's centre must draw at least one
                    // tile.
                    BoardPlay.touch(game, game.boneyardRect.centerX(), game.boneyardRect.centerY());
                    assertTrue(hand.size() > before);
                }
            }
            // Idling lets the computer's turn and any posted work run before the next check.
            BoardPlay.idle();
        }
        assertTrue(game.resultShown);
        assertNotNull(activity.resultTitle);
        assertEquals(game.winCount, activity.currentScore);
    }

    private static void tapTile(DominoesGame game, int index) {
        // The first two values of the stored position are used as the tap's x and y.
        float[] position = (float[]) game.tilePositions.get(index);
        BoardPlay.touch(game, position[0], position[1]);
    }
}
