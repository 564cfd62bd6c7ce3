/*
 * Plays each card and dice game through GameActivity, started with the game's name in the "game"
 * extra as the hub does, and checks how play ends using real touch events on the game view. Most
 * tests first rewrite the game's public state into a position a few moves from the end, such as
 * piles, hands, the pyramid or the dice seed. They then call layout so the hit areas match that
 * state, and tap at points computed from the game's own geometry. Trick games advance as they are
 * drawn, so their helpers draw frames into a bitmap between idles. Each test ends by checking that
 * the result is shown and, where it is asserted, the score the activity recorded.
 */
package com.mh.xiaomilauncher.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.FiveDiceGame;
import unnamed.FreeCellsGame;
import unnamed.HeartHuntGame;
import unnamed.LudoGame;
import unnamed.PatienceGame;
import unnamed.PyramidGame;
import unnamed.RummyGame;
import unnamed.SolitaireGame;
import unnamed.SpadeTricksGame;
import unnamed.SpiderGame;
import unnamed.TrickGameView;
import unnamed.WildEightsGame;

/** The card and dice games, each started from GameActivity as the games hub starts it and played by touches to its end. */
@RunWith(RobolectricTestRunner.class)
public class GcardsGamesTest {

    /**
     * Builds GameActivity for one game and lets 100 ms of main-looper time pass so the game view
     * is in place and has started.
     */
    private static GameActivity start(String game) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class).putExtra("game", game);
        GameActivity activity = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        idle(100);
        return activity;
    }

    private static void idle(long ms) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Sends a down event and then, 50 ms later in event time, an up event at the same point, which
     * the game views take as one tap; both events are recycled after dispatch.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        view.dispatchTouchEvent(down);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    private static void waitFor(BooleanSupplier done) {
        waitFor(null, done);
    }

    /** Idles (drawing view's frames, when given) until done. */
    private static void waitFor(View view, BooleanSupplier done) {
        // At most 4000 rounds of 100 ms, which is 400 seconds of looper time; after that the final
        // assert fails if the condition still does not hold.
        for (int i = 0; i < 4000 && !done.getAsBoolean(); i++) {
            if (view != null) frame(view);
            idle(100);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Draws one frame of view: a trick game deals and lays out its result sheet as it draws. */
    private static void frame(View view) {
        // The bitmap takes the view's own size, so the view must already be laid out; a zero width
        // or height makes Bitmap.createBitmap throw.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** Plays your cards in a trick game (the first legal one each turn, after an illegal tap is refused) until the hand is scored. */
    private static void playHand(TrickGameView game) {
        // Loops until the hand is scored and the game pauses, bounded by 4000 rounds. On your turn
        // it keeps the first legal card and the last illegal one it finds; the illegal one is
        // tapped first and must leave the hand size unchanged, then the legal one must remove
        // exactly one card.
        for (int n = 0; n < 4000 && game.phase != TrickGameView.PAUSE; n++) {
            if (game.isMyTurn()) {
                List<Integer> hand = game.hands.get(0);
                int before = hand.size();
                int legal = -1;
                int illegal = -1;
                for (int card : hand) {
                    if (game.isLegal(0, card)) legal = legal < 0 ? card : legal;
                    else illegal = card;
                }
                if (illegal >= 0) {
                    tapCard(game, illegal);
                    assertEquals(before, hand.size());
                }
                tapCard(game, legal);
                assertEquals(before - 1, hand.size());
            }
            // Drawing a frame lets the other seats play and the trick resolve, and the 200 ms idle
            // runs whatever steps were posted.
            frame(game);
            idle(200);
        }
    }

    /** Taps the visible upper left part of card in your fanned hand (cards overlap to the right and, in two rows, from below). */
    private static void tapCard(TrickGameView game, int card) {
        // The layout is recomputed so cardWidth, cardHeight and handPose fit the current hand
        // size.
        game.computeLayout();
        List<Integer> hand = game.hands.get(0);
        int slot = hand.indexOf(card);
        float visible = game.cardWidth;
        // When another card follows this one in the same row, only the strip up to that card's x
        // is uncovered. A following card more than a fifth of a card height higher or lower is in
        // the other row and does not narrow this one.
        if (slot + 1 < hand.size()) {
            game.layoutHand(hand.size(), slot + 1);
            float nextX = game.handPose[0];
            float nextY = game.handPose[1];
            game.layoutHand(hand.size(), slot);
            if (Math.abs(nextY - game.handPose[1]) < game.cardHeight * 0.2f) visible = Math.min(visible, nextX - game.handPose[0]);
        }
        // The layout is taken for this slot again, since the check above may have left handPose at
        // the next slot.
        game.layoutHand(hand.size(), slot);
        double angle = Math.toRadians(game.handPose[2]);
        // Before rotation, the tap offset runs from the pose x to the middle of the visible strip,
        // and 1.375 card heights up from a pivot one card height below the pose y. For the last
        // card, visible equals cardWidth, so dx is 0; with the next card 30 px to the right, dx is
        // -cardWidth/2 + 15.
        float dx = -game.cardWidth / 2f + visible / 2f;
        float dy = -game.cardHeight * 1.375f;
        float pivotX = game.handPose[0];
        float pivotY = game.handPose[1] + game.cardHeight;
        // Rotates (dx, dy) by the card's angle around the pivot with the standard rotation
        // formula, so the tap follows the tilt of the fan.
        tap(game, pivotX + dx * (float) Math.cos(angle) - dy * (float) Math.sin(angle), pivotY + dx * (float) Math.sin(angle) + dy * (float) Math.cos(angle));
    }

    private static void finishTrickSession(GameActivity activity, TrickGameView game) {
        // The hand must be over; one drawn frame lays out the result sheet and its button before
        // the button is tapped.
        assertTrue(game.handOver);
        frame(game);
        tap(game, game.resultButton.centerX(), game.resultButton.centerY());
        idle(500);
        assertTrue(game.resultShown);
    }

    @Test
    public void heartHuntPlaysAHandToTheEnd() {
        GameActivity activity = start("HEART_HUNT");
        HeartHuntGame game = (HeartHuntGame) activity.gameView;
        // A seed of 7 makes the deal the same on every run, and a target of 1 makes a single hand
        // end the session.
        BoardPlay.seed(game, game.random, 7);
        game.target = 1;
        waitFor(game, () -> game.phase == TrickGameView.PLAY);
        playHand(game);
        int sum = 0;
        for (int score : game.scores) sum += score;
        assertTrue(sum == 26 || sum == 78);
        finishTrickSession(activity, game);
    }

    @Test
    public void spadeTricksBidsAndPlaysAHandToTheEnd() {
        GameActivity activity = start("SPADE_TRICKS");
        SpadeTricksGame game = (SpadeTricksGame) activity.gameView;
        BoardPlay.seed(game, game.random, 7);
        game.target = 1;
        waitFor(game, () -> game.phase == SpadeTricksGame.BID && game.turnSeat == 0);
        // Lays out the bid buttons so bidButtons[3] has its place; that button bids 3 tricks.
        game.layoutBids();
        tap(game, game.bidButtons[3].centerX(), game.bidButtons[3].centerY());
        assertEquals(3, game.bids[0]);
        waitFor(game, () -> game.phase == TrickGameView.PLAY);
        playHand(game);
        // All 13 tricks of the hand must be counted across the four seats.
        assertEquals(13, game.tricksWon[0] + game.tricksWon[1] + game.tricksWon[2] + game.tricksWon[3]);
        finishTrickSession(activity, game);
    }

    @Test
    public void ludoTokenNeedsTheExactRollHome() {
        GameActivity activity = start("LUDO");
        LudoGame game = (LudoGame) activity.gameView;
        game.random.setSeed(7);
        // Three tokens are already at 56, which counts as home, and the fourth is one step short
        // at 55, so that token is the only one that can move.
        game.progress[0] = new int[] {56, 56, 56, 55};
        for (int n = 0; n < 2000 && !game.resultShown; n++) {
            // Rolls only on your turn and only when no roll or move is under way. After ROLL_MS
            // plus 50 ms the die has landed and the game is waiting; 500 ms later the move, if
            // any, has been made.
            if (game.currentPlayer == 0 && !game.rolling && !game.waiting) {
                tap(game, game.diceRect.centerX(), game.diceRect.centerY());
                idle(LudoGame.ROLL_MS + 50);
                assertTrue(game.waiting);
                // Only a one takes the last token home; any other roll leaves it where it is.
                idle(500);
                // A one moves the last token from 55 to 56; any larger roll would overshoot, so
                // the token stays at 55.
                assertEquals(game.firstDie == 1 ? 56 : 55, game.progress[0][3]);
            }
            idle(100);
        }
        // The loop ends once a one has come up and the result is shown, within 2000 rounds.
        assertTrue(game.resultShown);
        assertEquals(56, game.progress[0][3]);
    }

    @Test
    public void fiveDiceFillsEveryBoxToGameOver() {
        GameActivity activity = start("FIVE_DICE");
        FiveDiceGame game = (FiveDiceGame) activity.gameView;
        game.random.setSeed(7);
        // Lays out the game so the box, dice and roll rectangles are in place before the first
        // tap.
        game.layout();
        // No box may be filled before the first roll.
        tap(game, game.boxRects[0].centerX(), game.boxRects[0].centerY());
        assertEquals(-1, game.boxes[0]);
        // Twelve turns, one per box in order. Each turn rolls once, leaving two rolls, holds the
        // first die by tapping it, and rolls again, checking that the held die kept its value; the
        // box then takes what the static score gives for those dice.
        for (int box = 0; box < 12; box++) {
            tap(game, game.rollRect.centerX(), game.rollRect.centerY());
            assertEquals(2, game.rollsLeft);
            tap(game, game.diceRects[0].centerX(), game.diceRects[0].centerY());
            int held = game.dice[0];
            tap(game, game.rollRect.centerX(), game.rollRect.centerY());
            assertEquals(held, game.dice[0]);
            int expected = FiveDiceGame.score(game.dice, box);
            tap(game, game.boxRects[box].centerX(), game.boxRects[box].centerY());
            assertEquals(expected, game.boxes[box]);
        }
        assertTrue(game.resultShown);
        // Filling the last box shows the result, and the activity's score must equal the game's
        // total.
        assertEquals(game.total(), activity.currentScore);
    }

    @Test
    public void pyramidRemovesPairsOfThirteenToClearIt() {
        GameActivity activity = start("PYRAMID");
        PyramidGame game = (PyramidGame) activity.gameView;
        // Every place is first emptied with -1, so only the four cards set below remain.
        Arrays.fill(game.pyramid, -1);
        // A king on top, and a six, seven and eight on the bottom row.
        game.pyramid[0] = 12;
        game.pyramid[21] = 5;
        game.pyramid[22] = 6;
        game.pyramid[23] = 7;
        game.stock.clear();
        game.waste.clear();
        game.waste.add(17);
        // removed starts at 24; once the four pyramid cards below are taken, the score is the
        // asserted 28, which is 24 plus four.
        game.removed = 24;
        game.layout();
        // Six and eight make 14, not 13, so the pair is refused and both cards stay.
        tapPlace(game, 21);
        tapPlace(game, 23);
        assertEquals(5, game.pyramid[21]);
        assertEquals(7, game.pyramid[23]);
        // Six and seven make 13, so both cards leave the pyramid.
        tapPlace(game, 21);
        tapPlace(game, 22);
        assertEquals(-1, game.pyramid[21]);
        assertEquals(-1, game.pyramid[22]);
        // The king counts 13 alone and goes with a single tap.
        tapPlace(game, 0);
        // The eight pairs with the five on the waste.
        tapPlace(game, 23);
        tapPlace(game, PyramidGame.WASTE);
        assertTrue(game.resultShown);
        assertEquals(28, activity.currentScore);
    }

    private static void tapPlace(PyramidGame game, int place) {
        // Taps at the card's horizontal middle, 80% of the way down from its top.
        tap(game, game.placeX(place) + game.cardW / 2f, game.placeY(place) + game.cardH * 0.8f);
    }

    @Test
    public void wildEightsGoesOutWithAMatchingCard() {
        GameActivity activity = start("WILD_EIGHTS");
        // Sets up a small position: one card on the pile with suit 0 to follow, two cards in your
        // hand and three in the phone's.
        WildEightsGame game = (WildEightsGame) activity.gameView;
        game.pile.clear();
        game.pile.add(4);
        game.suit = 0;
        game.hand.clear();
        game.hand.addAll(Arrays.asList(9, 21));
        game.phoneHand.clear();
        game.phoneHand.addAll(Arrays.asList(25, 7, 14));
        game.layout();
        // With a card to play, drawing is refused; so is a card matching neither suit nor rank.
        tap(game, game.stockX() + game.cardW / 2f, game.centerY() + game.cardH / 2f);
        assertEquals(2, game.hand.size());
        // The tap goes 0.9 of a card width into the second card's slot so it lands inside that
        // card; the hand staying at 2 shows the play was refused.
        tap(game, game.handX(2, 1) + game.cardW * 0.9f, game.handY() + game.cardH / 2f);
        assertEquals(2, game.hand.size());
        tap(game, game.handX(2, 0) + game.cardW / 2f, game.handY() + game.cardH / 2f);
        assertEquals(Integer.valueOf(9), game.pile.get(game.pile.size() - 1));
        // After your play the phone takes its turn; the pile growing past 2 cards shows it played
        // at least once.
        waitFor(() -> !game.phoneTurn);
        assertTrue(game.pile.size() > 2);
        // A new top card and suit 2 are forced, with one card left in your hand; playing it
        // empties the hand and ends the game, scored by the value of what is left in the phone's
        // hand.
        game.pile.add(33);
        game.suit = 2;
        game.hand.clear();
        game.hand.add(34);
        tap(game, game.handX(1, 0) + game.cardW / 2f, game.handY() + game.cardH / 2f);
        assertTrue(game.resultShown);
        assertEquals(WildEightsGame.value(game.phoneHand), activity.currentScore);
    }

    /** Empties the table but the four kings, its foundations holding ace..queen of each suit. */
    private static void kingsLeft(PatienceGame game, int firstFoundation, int firstColumn) {
        // Cards are numbered suit * 13 + rank with rank 0 to 12, so each suit's foundation gets
        // ranks 0 to 11 and its column holds the rank 12 card alone; for example, suit 2's king is
        // 2 * 13 + 12 = 38.
        for (List<Integer> pile : game.piles) pile.clear();
        for (int suit = 0; suit < 4; suit++) {
            for (int rank = 0; rank < 12; rank++) game.piles.get(firstFoundation + suit).add(suit * 13 + rank);
            game.piles.get(firstColumn + suit).add(suit * 13 + 12);
        }
        // The layout is redone after the rewrite so pile positions match the new contents.
        game.layout();
    }

    private static void tapPile(PatienceGame game, int pile) {
        List<Integer> cards = game.piles.get(pile);
        // An empty pile is tapped at its base position; otherwise the tap goes to its top card,
        // 80% of the way down, so it hits that card and not one beneath it.
        float y = cards.isEmpty() ? game.pileY[pile] : game.cardY(pile, cards.size() - 1);
        tap(game, game.pileX[pile] + game.cardW / 2f, y + game.cardH * 0.8f);
    }

    @Test
    public void solitaireWinsWithTheLastKingsHome() {
        GameActivity activity = start("SOLITAIRE");
        SolitaireGame game = (SolitaireGame) activity.gameView;
        // The foundations are piles 2 to 5, and the kings sit on columns 6 to 9.
        kingsLeft(game, 2, 6);
        // A king does not go on a king.
        tapPile(game, 6);
        // Tapping column 6 and then column 7 tries to put a king on a king, so column 7 still
        // holds one card.
        tapPile(game, 7);
        assertEquals(1, game.piles.get(7).size());
        for (int suit = 0; suit < 4; suit++) {
            // Each king goes from its column to its suit's foundation with two taps; the fourth
            // one ends the game with the asserted score of 4.
            tapPile(game, 6 + suit);
            tapPile(game, 2 + suit);
        }
        assertTrue(game.resultShown);
        assertEquals(4, activity.currentScore);
    }

    @Test
    public void freeCellsWinsWithTheLastKingsHome() {
        GameActivity activity = start("FREE_CELLS");
        FreeCellsGame game = (FreeCellsGame) activity.gameView;
        // Here the foundations are piles 4 to 7 and the kings sit on columns 8 to 11; pile 0
        // serves as the free cell.
        kingsLeft(game, 4, 8);
        tapPile(game, 8);
        tapPile(game, 9);
        assertEquals(1, game.piles.get(9).size());
        // A king parks in a free cell, then each goes home with a second tap.
        tapPile(game, 8);
        tapPile(game, 0);
        assertEquals(1, game.piles.get(0).size());
        tapPile(game, 0);
        tapPile(game, 0);
        // Each of the other three kings goes home with two taps on its own column, and the game
        // ends with the asserted score of 5.
        for (int suit = 1; suit < 4; suit++) {
            tapPile(game, 8 + suit);
            tapPile(game, 8 + suit);
        }
        assertTrue(game.resultShown);
        assertEquals(5, activity.currentScore);
    }

    @Test
    public void spiderWinsWithTheEighthRun() {
        GameActivity activity = start("SPIDER");
        SpiderGame game = (SpiderGame) activity.gameView;
        // Pile 1 gets seven rank-12 cards and must hold eight once the game is won; pile 2 holds
        // king down to two, and pile 3 holds the ace.
        for (List<Integer> pile : game.piles) pile.clear();
        for (int run = 0; run < 7; run++) game.piles.get(1).add(12);
        for (int rank = 12; rank >= 1; rank--) game.piles.get(2).add(rank);
        game.piles.get(3).add(0);
        game.layout();
        // The king may not go on the ace.
        tap(game, game.pileX[2] + game.cardW / 2f, game.cardY(2, 0) + game.cardH * 0.1f);
        tapPile(game, 3);
        assertEquals(12, game.piles.get(2).size());
        // The ace goes onto the two instead, completing king to ace; the run is collected, pile 1
        // reaches 8 cards and the game is won.
        tapPile(game, 3);
        tapPile(game, 2);
        assertTrue(game.resultShown);
        assertEquals(8, game.piles.get(1).size());
    }

    @Test
    public void rummyGoesOutWithAllCardsMelded() {
        GameActivity activity = start("RUMMY");
        RummyGame game = (RummyGame) activity.gameView;
        // The hand is set to seven known cards with a 3 on the discard pile, then laid out so
        // handX and pileX match.
        game.hand.clear();
        game.hand.addAll(Arrays.asList(0, 1, 2, 17, 25, 30, 43));
        game.pile.add(3);
        game.layout();
        // Nothing may be discarded before drawing.
        tap(game, game.handX(4) + 2f, game.handY() + game.cardH / 2f);
        assertEquals(7, game.hand.size());
        // Tapping the pile draws its top card, the 3, into the hand.
        tap(game, game.pileX() + game.cardW / 2f, game.centerY() + game.cardH / 2f);
        assertTrue(game.hand.contains(3));
        int king = game.hand.indexOf(25);
        // Discarding card 25 leaves a hand that must be all melds, so the game ends and scores the
        // value of the phone's hand.
        tap(game, game.handX(king) + 2f, game.handY() + game.cardH / 2f);
        assertFalse(game.hand.contains(25));
        assertTrue(game.resultShown);
        assertEquals(RummyGame.value(game.phoneHand), activity.currentScore);
        assertTrue(RummyGame.allMelded(new ArrayList<>(game.hand)));
    }
}
