/*
 * Cards are ints from CardDeck held in four lists, each with its top card last. resetBoard deals a
 * new round, and handleTouch takes one draw and then one discard per turn. After a discard that
 * does not win, the phone's reply is posted 700 ms later, and the deal counter drops it if a new
 * deal started meanwhile. allMelded does the winning test for both sides by backtracking over
 * melds that hold the lowest card. drawScene recomputes the layout on every frame from the view's
 * size.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Seven-card rummy against the phone: each turn draws the top of the stock or of the discard pile,
 * then discards one card. A hand whose seven cards after the discard all lie in melds (three or four
 * of a rank, or runs of three or more in a suit, ace low) goes out and wins the points left in the
 * other hand (ace 1, pictures 10, others their number).
 */
public final class RummyGame extends GameView {
    /**
     * The player's cards, sorted after each draw; seven between turns, eight after a draw.
     */
    public final ArrayList<Integer> hand = new ArrayList<>();
    public final ArrayList<Integer> phoneHand = new ArrayList<>();
    public final ArrayList<Integer> stock = new ArrayList<>();
    public final ArrayList<Integer> pile = new ArrayList<>();
    /** You have drawn and must discard. */
    public boolean drawn;
    /**
     * True while the phone's delayed move is pending; touches are ignored until phoneMove clears
     * it.
     */
    public boolean phoneTurn;
    /**
     * Counts deals so a phone move posted for an earlier deal can see it is stale.
     */
    public int deal;
    public Random random = new Random();
    public float cardW;
    public float cardH;
    public final CardRenderer renderer = new CardRenderer(getResources().getDisplayMetrics().density);

    public RummyGame(GameActivity activity) {
        super(activity);
    }

    @Override
    public void resetBoard() {
        deal++;
        // Each deal gets a fresh random from createSeededRandom, which also drives reshuffles of
        // the stock.
        random = createSeededRandom(0);
        stock.clear();
        stock.addAll(CardDeck.shuffled(random, 1, 4));
        hand.clear();
        phoneHand.clear();
        pile.clear();
        // Seven cards each, dealt alternately off the top of the stock.
        for (int i = 0; i < 7; i++) {
            hand.add(stock.remove(stock.size() - 1));
            phoneHand.add(stock.remove(stock.size() - 1));
        }
        Collections.sort(hand);
        // One card opens the discard pile, so the pile can be drawn from on the first turn.
        pile.add(stock.remove(stock.size() - 1));
        drawn = false;
        phoneTurn = false;
    }

    /** True when the cards split wholly into sets and runs. */
    public static boolean allMelded(List<Integer> cards) {
        // An empty list counts as melded; this ends the recursion.
        if (cards.isEmpty()) return true;
        ArrayList<Integer> rest = new ArrayList<>(cards);
        Collections.sort(rest);
        // The lowest card must lie in some meld, so trying only melds that contain it still covers
        // every split of the cards.
        int first = rest.remove(0);
        // Runs starting at the lowest card (suit order keeps a suit's cards together, lowest first).
        ArrayList<Integer> run = new ArrayList<>(rest);
        // next is the card value length-1 above first, so a run only grows when a suit's ranks are
        // consecutive ints; e.g. from first = c it looks for c+1, then c+2, and stops at a gap or
        // a change of suit.
        for (int length = 2; ; length++) {
            int next = first + length - 1;
            if (CardDeck.suit(next) != CardDeck.suit(first) || !run.remove(Integer.valueOf(next))) break;
            // Each run of three or more is tried, shortest first, and a longer run is tried only
            // when the rest cannot meld after a shorter one.
            if (length >= 3 && allMelded(run)) return true;
        }
        // Sets of three or four holding the lowest card.
        ArrayList<Integer> mates = new ArrayList<>();
        // mates are the other cards of first's rank; two of them with first make a set of three,
        // three make a set of four.
        for (int card : rest) if (CardDeck.rank(card) == CardDeck.rank(first)) mates.add(card);
        for (int a = 0; a < mates.size(); a++) {
            for (int b = a + 1; b < mates.size(); b++) {
                ArrayList<Integer> left = new ArrayList<>(rest);
                left.remove(mates.get(a));
                left.remove(mates.get(b));
                if (allMelded(left)) return true;
                for (int c = b + 1; c < mates.size(); c++) {
                    ArrayList<Integer> left4 = new ArrayList<>(left);
                    left4.remove(mates.get(c));
                    if (allMelded(left4)) return true;
                }
            }
        }
        return false;
    }

    public static int value(List<Integer> cards) {
        int sum = 0;
        for (int card : cards) sum += Math.min(10, CardDeck.rank(card));
        return sum;
    }

    /** Cards in hand that could join card in a meld: same rank, or same suit within two ranks. */
    public static int neighbours(List<Integer> cards, int card) {
        int n = 0;
        for (int other : cards) {
            // A card equal to the one asked about is not counted as its own neighbour.
            if (other == card) continue;
            if (CardDeck.rank(other) == CardDeck.rank(card)
                    || (CardDeck.suit(other) == CardDeck.suit(card) && Math.abs(CardDeck.rank(other) - CardDeck.rank(card)) <= 2)) n++;
        }
        return n;
    }

    public int takeStock() {
        // With the stock empty, every pile card but the top is shuffled back into the stock, and
        // the top stays as the pile.
        if (stock.isEmpty()) {
            int top = pile.remove(pile.size() - 1);
            stock.addAll(pile);
            pile.clear();
            pile.add(top);
            Collections.shuffle(stock, random);
        }
        playSound(SoundEffect.CARD_SLIDE);
        return stock.remove(stock.size() - 1);
    }

    public void layout() {
        // Card width is at most 64 dp, small enough for about six across the width and for the
        // height to hold eight; the height is 1.4 times it.
        cardW = Math.min(dp(64f), Math.min((getWidth() - dp(24f)) / 6f, getHeight() / 8f));
        cardH = cardW * 1.4f;
    }

    public float handX(int i) {
        // The step shrinks below 1.02 card widths so the whole hand fits; max(1, ...) avoids
        // dividing by zero for a one-card hand.
        float step = Math.min(cardW * 1.02f, (getWidth() - dp(24f) - cardW) / Math.max(1, hand.size() - 1));
        return (getWidth() - cardW - step * (hand.size() - 1)) / 2f + i * step;
    }

    public float handY() {
        return getHeight() - cardH - dp(16f);
    }

    public float stockX() {
        return getWidth() / 2f - cardW * 1.15f;
    }

    public float pileX() {
        return getWidth() / 2f + cardW * 0.15f;
    }

    public float centerY() {
        return getHeight() / 2f - cardH / 2f;
    }

    @Override
    public void drawScene(Canvas canvas) {
        if (getWidth() <= 0) return;
        layout();
        renderer.drawBackground(canvas, getWidth(), getHeight(), isNightMode() ? 0xFF2B1F14 : 0xFF6B4A2B);
        float small = cardW * 0.7f;
        // The phone's cards show as small overlapping backs at the top left, so only their count
        // is visible.
        for (int i = 0; i < phoneHand.size(); i++) renderer.drawCardBack(canvas, dp(12f) + i * small * 0.6f, dp(12f), small, small * 1.4f);
        renderer.drawCardBack(canvas, stockX(), centerY(), cardW, cardH);
        if (!pile.isEmpty()) CardDeck.draw(renderer, canvas, CardDeck.last(pile), pileX(), centerY(), cardW, cardH, 0);
        for (int i = 0; i < hand.size(); i++) {
            // The hand is highlighted while a discard is due.
            CardDeck.draw(renderer, canvas, hand.get(i), handX(i), handY(), cardW, cardH, drawn ? 0xFFFFC107 : 0);
        }
        int prompt = drawn ? R.string.g_gcards_discard : R.string.g_gcards_draw;
        if (!phoneTurn) drawCenteredText(canvas, getFormattedString(new Object[0], prompt), getWidth() / 2f, centerY() + cardH + dp(18f), dp(14f), 0xFFFFFFFF);
    }

    @Override
    public void handleTouch(MotionEvent event) {
        // Only a finger lift counts, and not while a result is showing or the phone is moving.
        if (event.getActionMasked() != MotionEvent.ACTION_UP || resultShown || phoneTurn) return;
        layout();
        float x = event.getX(), y = event.getY();
        boolean middle = y >= centerY() && y <= centerY() + cardH;
        if (middle && (x >= stockX() && x <= stockX() + cardW || x >= pileX() && x <= pileX() + cardW)) {
            if (drawn) {
                playSound(SoundEffect.WRONG);
                return;
            }
            // A tap up to the stock's right edge draws from the stock; a tap further right takes
            // the top of the pile.
            hand.add(x <= stockX() + cardW ? takeStock() : pile.remove(pile.size() - 1));
            if (x > stockX() + cardW) playSound(SoundEffect.CARD_FLIP);
            Collections.sort(hand);
            drawn = true;
            return;
        }
        // Hand cards overlap, so the scan runs from the rightmost card, which is drawn on top.
        for (int i = hand.size() - 1; i >= 0; i--) {
            if (x >= handX(i) && x <= handX(i) + cardW && y >= handY() && y <= handY() + cardH) {
                if (!drawn) {
                    playSound(SoundEffect.WRONG);
                    return;
                }
                pile.add(hand.remove(i));
                playSound(SoundEffect.CARD_PLACE);
                drawn = false;
                // Checked after the discard, so the seven remaining cards must all meld.
                if (allMelded(hand)) {
                    int points = value(phoneHand);
                    showResult(points, getFormattedString(new Object[0], R.string.game_you_win), getFormattedString(new Object[] {points}, R.string.game_points), SoundEffect.WIN);
                    return;
                }
                phoneTurn = true;
                // If the deal changes or a result shows within the 700 ms, the posted move does
                // nothing.
                int round = deal;
                postDelayed(() -> {
                    if (round == deal && !resultShown) phoneMove();
                }, 700L);
                return;
            }
        }
    }

    /** The phone takes the discard when it fits its hand, else the stock, and throws its loneliest card. */
    public void phoneMove() {
        int top = CardDeck.last(pile);
        if (neighbours(phoneHand, top) > 0) {
            phoneHand.add(pile.remove(pile.size() - 1));
            playSound(SoundEffect.CARD_FLIP);
        } else phoneHand.add(takeStock());
        // The first card whose removal leaves the rest fully melded is thrown at once; otherwise
        // the card with the fewest neighbours is chosen, and on a tie the higher rank, which would
        // cost more points if left in hand.
        int worst = -1;
        for (int card : phoneHand) {
            ArrayList<Integer> rest = new ArrayList<>(phoneHand);
            rest.remove(Integer.valueOf(card));
            if (allMelded(rest)) {
                worst = card;
                break;
            }
            if (worst < 0 || neighbours(phoneHand, card) < neighbours(phoneHand, worst)
                    || (neighbours(phoneHand, card) == neighbours(phoneHand, worst) && CardDeck.rank(card) > CardDeck.rank(worst))) worst = card;
        }
        // Removed by value, not by index.
        phoneHand.remove(Integer.valueOf(worst));
        pile.add(worst);
        playSound(SoundEffect.CARD_PLACE);
        phoneTurn = false;
        // The phone wins when its seven cards after the discard all meld, and the player's
        // remaining points are shown.
        if (allMelded(phoneHand)) {
            showLoss(getFormattedString(new Object[0], R.string.game_phone_wins), 0, getFormattedString(new Object[] {value(hand)}, R.string.game_points));
        }
        invalidate();
    }
}
