/*
 * Runs a crazy-eights round between the user and the phone on one view. The lists hand, phoneHand,
 * stock and pile, plus suit, hold the whole game. resetBoard() deals, and handleTouch() plays,
 * draws or picks a suit for the user. Each completed move goes through endTurn(), which either
 * calls finish() or hands the turn over, and the phone's reply runs as phoneMove() 700 ms later.
 * drawScene() and handleTouch() both call layout() first, so drawing and hit testing share one
 * geometry.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Crazy eights against the phone: seven cards each; a card may go on the pile when it matches the
 * suit or the rank of the top card, and an eight goes on anything and names the next suit. A
 * player who cannot play draws from the stock until able (the pile is shuffled back into an empty
 * stock; with neither, the turn passes). The first to empty the hand wins the points left in the
 * other hand (eight 50, picture 10, ace 1, others their number).
 */
public final class WildEightsGame extends GameView {
    public final ArrayList<Integer> hand = new ArrayList<>();
    public final ArrayList<Integer> phoneHand = new ArrayList<>();
    public final ArrayList<Integer> stock = new ArrayList<>();
    public final ArrayList<Integer> pile = new ArrayList<>();
    /**
     * The suit a card must follow: the top card's suit, except after an eight, when it is the suit
     * named by whoever played it.
     */
    public int suit;
    public boolean choosingSuit;
    public boolean phoneTurn;
    /**
     * Counts consecutive turns on which a player could neither play nor draw; any play resets it,
     * and a second pass ends the game as blocked.
     */
    public int passes;
    /**
     * Bumped on each deal. A delayed phone move remembers the value it was posted under and is
     * dropped once a new deal has started.
     */
    public int deal;
    public Random random = new Random();
    public final RectF[] suitButtons = new RectF[4];
    public float cardW;
    public float cardH;
    public final CardRenderer renderer = new CardRenderer(getResources().getDisplayMetrics().density);

    public WildEightsGame(GameActivity activity) {
        super(activity);
        for (int i = 0; i < 4; i++) suitButtons[i] = new RectF();
    }

    @Override
    public void resetBoard() {
        deal++;
        random = createSeededRandom(0);
        stock.clear();
        stock.addAll(CardDeck.shuffled(random, 1, 4));
        hand.clear();
        phoneHand.clear();
        pile.clear();
        for (int i = 0; i < 7; i++) {
            hand.add(stock.remove(stock.size() - 1));
            phoneHand.add(stock.remove(stock.size() - 1));
        }
        // An eight is not turned up to start: it goes back into the stock.
        while (CardDeck.rank(CardDeck.last(stock)) == 8) stock.add(0, stock.remove(stock.size() - 1));
        pile.add(stock.remove(stock.size() - 1));
        suit = CardDeck.suit(CardDeck.last(pile));
        choosingSuit = false;
        phoneTurn = false;
        passes = 0;
    }

    public boolean playable(int card) {
        int top = CardDeck.last(pile);
        // Compared with the current suit, not the top card's, so after an eight only the named
        // suit or another eight fits. Example: a top eight of suit 0 with suit 3 named accepts any
        // suit-3 card or an eight.
        return CardDeck.rank(card) == 8 || CardDeck.suit(card) == suit || CardDeck.rank(card) == CardDeck.rank(top);
    }

    public boolean canPlay(ArrayList<Integer> cards) {
        for (int card : cards) if (playable(card)) return true;
        return false;
    }

    public static int value(ArrayList<Integer> cards) {
        int sum = 0;
        for (int card : cards) {
            int rank = CardDeck.rank(card);
            // Example: an eight, a rank-13 card and a 3 sum to 50 + 10 + 3 = 63.
            sum += rank == 8 ? 50 : rank > 10 ? 10 : rank;
        }
        return sum;
    }

    /** Takes the top of the stock, first shuffling the pile (but its top) back in when the stock is empty; -1 when nothing is left. */
    public int drawCard() {
        if (stock.isEmpty() && pile.size() > 1) {
            // The top card stays on the pile so playable() still has a card to compare with; only
            // the cards beneath it return to the stock.
            int top = pile.remove(pile.size() - 1);
            stock.addAll(pile);
            pile.clear();
            pile.add(top);
            Collections.shuffle(stock, random);
        }
        if (stock.isEmpty()) return -1;
        playSound(SoundEffect.CARD_SLIDE);
        return stock.remove(stock.size() - 1);
    }

    public void layout() {
        cardW = Math.min(dp(64f), Math.min(getWidth() / 6f, getHeight() / 8f));
        cardH = cardW * 1.4f;
        float size = Math.min(dp(56f), (getWidth() - dp(40f)) / 4f);
        for (int i = 0; i < 4; i++) {
            // Four squares with 8 dp gaps, centred on the view: button 0 starts at half the width
            // minus 2 × size minus 12 dp, and button 3 ends at half the width plus 2 × size plus
            // 12 dp.
            float left = getWidth() / 2f + (i - 2) * (size + dp(8f)) + dp(4f);
            float top = getHeight() / 2f + cardH * 0.6f + dp(8f);
            suitButtons[i].set(left, top, left + size, top + size);
        }
    }

    public float handX(int count, int i) {
        // The step is at most 1.05 card widths and shrinks so the whole fan fits in the width less
        // 24 dp. Example: three cards 100 wide on a view 1000 wide give step 105, a fan 310 wide
        // and left edges at 345, 450 and 555.
        float step = count > 1 ? Math.min(cardW * 1.05f, (getWidth() - dp(24f) - cardW) / (count - 1)) : 0f;
        return (getWidth() - (cardW + step * (count - 1))) / 2f + i * step;
    }

    public float handY() {
        return getHeight() - cardH - dp(16f);
    }

    public float stockX() {
        return getWidth() / 2f - cardW * 1.15f;
    }

    public float centerY() {
        return getHeight() / 2f - cardH / 2f;
    }

    @Override
    public void drawScene(Canvas canvas) {
        if (getWidth() <= 0) return;
        layout();
        renderer.drawBackground(canvas, getWidth(), getHeight(), isNightMode() ? 0xFF173226 : 0xFF2E7D4F);
        float small = cardW * 0.7f;
        for (int i = 0; i < phoneHand.size(); i++) {
            float step = Math.min(small * 0.6f, (getWidth() - dp(24f) - small) / Math.max(1, phoneHand.size() - 1));
            renderer.drawCardBack(canvas, dp(12f) + i * step, dp(12f), small, small * 1.4f);
        }
        if (!stock.isEmpty()) renderer.drawCardBack(canvas, stockX(), centerY(), cardW, cardH);
        int top = CardDeck.last(pile);
        CardDeck.draw(renderer, canvas, top, getWidth() / 2f + cardW * 0.15f, centerY(), cardW, cardH, 0);
        // After an eight, the named suit's symbol is drawn beside the pile, because the card
        // itself no longer shows which suit to follow.
        if (CardDeck.rank(top) == 8) {
            drawCenteredText(canvas, CardRenderer.SUITS[suit], getWidth() / 2f + cardW * 1.6f, getHeight() / 2f, cardW * 0.6f,
                    suit == 1 || suit == 2 ? 0xFFFF6B6B : 0xFFFFFFFF);
        }
        for (int i = 0; i < hand.size(); i++) {
            int card = hand.get(i);
            boolean lift = !phoneTurn && !choosingSuit && playable(card);
            CardDeck.draw(renderer, canvas, card, handX(hand.size(), i), handY() - (lift ? dp(8f) : 0f), cardW, cardH, lift ? 0xFFFFC107 : 0);
        }
        if (choosingSuit) {
            drawCenteredText(canvas, getFormattedString(new Object[0], R.string.g_gcards_pick_suit), getWidth() / 2f, suitButtons[0].top - dp(14f), dp(15f), 0xFFFFFFFF);
            for (int i = 0; i < 4; i++) {
                drawHelper.drawPill(canvas, suitButtons[i], dp(10f), 0xFFF6F1E4, true);
                drawCenteredText(canvas, CardRenderer.SUITS[i], suitButtons[i].centerX(), suitButtons[i].centerY(), suitButtons[i].height() * 0.6f,
                        i == 1 || i == 2 ? 0xFFD22F3C : 0xFF1E2128);
            }
        }
    }

    @Override
    public void handleTouch(MotionEvent event) {
        // Only a finger lift counts, and nothing is taken while a result is shown or the phone is
        // to move.
        if (event.getActionMasked() != MotionEvent.ACTION_UP || resultShown || phoneTurn) return;
        layout();
        float x = event.getX(), y = event.getY();
        if (choosingSuit) {
            for (int i = 0; i < 4; i++) {
                if (suitButtons[i].contains(x, y)) {
                    suit = i;
                    choosingSuit = false;
                    playSound(SoundEffect.TAP);
                    endTurn();
                    return;
                }
            }
            return;
        }
        if (x >= stockX() && x <= stockX() + cardW && y >= centerY() && y <= centerY() + cardH) {
            // Drawing is for a hand with nothing to play.
            if (canPlay(hand)) {
                playSound(SoundEffect.WRONG);
                return;
            }
            int card = drawCard();
            if (card >= 0) hand.add(card);
            // The user keeps the turn after drawing and must play or draw again; the turn ends
            // here only when neither stock nor pile can give another card.
            if (card < 0 || !canPlay(hand)) {
                if (stock.isEmpty() && pile.size() <= 1) endTurn();
            }
            return;
        }
        // Cards are tested from the last one back because later cards are drawn over earlier ones,
        // so the card visibly on top wins an overlap.
        for (int i = hand.size() - 1; i >= 0; i--) {
            float left = handX(hand.size(), i);
            if (x >= left && x <= left + cardW && y >= handY() - dp(8f) && y <= handY() + cardH) {
                int card = hand.get(i);
                if (!playable(card)) {
                    playSound(SoundEffect.WRONG);
                    return;
                }
                hand.remove(i);
                play(card);
                // An empty hand ends the turn at once, which leads to finish(). An eight instead
                // waits for a suit tap, whose branch calls endTurn().
                if (hand.isEmpty()) endTurn();
                else if (CardDeck.rank(card) == 8) choosingSuit = true;
                else endTurn();
                return;
            }
        }
    }

    public void play(int card) {
        pile.add(card);
        suit = CardDeck.suit(card);
        passes = 0;
        playSound(SoundEffect.CARD_PLACE);
    }

    /** Ends a turn: checks for a winner or a blocked game, then passes the turn on. */
    public void endTurn() {
        if (hand.isEmpty() || phoneHand.isEmpty()) {
            finish();
            return;
        }
        ArrayList<Integer> next = phoneTurn ? hand : phoneHand;
        phoneTurn = !phoneTurn;
        if (phoneTurn) {
            int round = deal;
            // The deal number is captured so that a callback from an earlier deal, or one arriving
            // after the result, does nothing.
            postDelayed(() -> {
                if (round == deal && !resultShown) phoneMove();
            }, 700L);
        } else if (!canPlay(next) && stock.isEmpty() && pile.size() <= 1) {
            // Nothing to play and nothing to draw: the turn passes back.
            if (++passes >= 2) finish();
            else endTurn();
        }
        invalidate();
    }

    /** The phone plays its first playable card (an eight last, naming its longest suit), drawing until it can. */
    public void phoneMove() {
        int pick = -1;
        while (true) {
            for (int card : phoneHand) {
                // The first playable card is kept unless it is an eight, which any later playable
                // card replaces. Example: with 8, 5 and 7 all playable, the pick goes from 8 to 5,
                // skips 7, and the 5 is played.
                if (playable(card) && (pick < 0 || CardDeck.rank(pick) == 8)) pick = card;
            }
            if (pick >= 0) break;
            int card = drawCard();
            if (card < 0) break;
            phoneHand.add(card);
        }
        if (pick >= 0) {
            phoneHand.remove(Integer.valueOf(pick));
            play(pick);
            passes = 0;
            if (CardDeck.rank(pick) == 8 && !phoneHand.isEmpty()) {
                int[] counts = new int[4];
                for (int card : phoneHand) counts[CardDeck.suit(card)]++;
                // Starting from the eight's own suit, another suit replaces the choice only with a
                // strictly larger count, so ties keep the earlier one. Example: counts {2, 3, 3,
                // 0} end at suit 1.
                for (int s = 0; s < 4; s++) if (counts[s] > counts[suit]) suit = s;
            }
        } else if (++passes >= 2) {
            finish();
            return;
        }
        endTurn();
    }

    /** Someone is out, or the game is blocked: the lower hand wins the points of the other. */
    public void finish() {
        int mine = value(hand);
        int theirs = value(phoneHand);
        // The user wins with an empty hand, or in a blocked game with fewer points, and scores the
        // phone's points. Example: blocked at 12 against 30 scores 30.
        if (hand.isEmpty() || (!phoneHand.isEmpty() && mine < theirs)) {
            showResult(theirs, getFormattedString(new Object[0], R.string.game_you_win), getFormattedString(new Object[] {theirs}, R.string.game_points), SoundEffect.WIN);
        } else if (mine == theirs) {
            showResult(0, getFormattedString(new Object[0], R.string.game_draw), getFormattedString(new Object[] {0}, R.string.game_points), SoundEffect.DRAW);
        } else {
            showLoss(getFormattedString(new Object[0], R.string.game_phone_wins), 0, getFormattedString(new Object[] {mine}, R.string.game_points));
        }
    }
}
