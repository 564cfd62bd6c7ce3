/*
 * Plays pyramid patience on a 28-slot array stored row after row, with the stock and waste held in
 * lists. Each finger lift goes through placeAt to either turnStock or tap. tap keeps the first
 * card of a pair in selected until a second card makes 13 or the pair is dropped. After each
 * successful move, checkEnd either shows the win, shows the loss once no card can be turned and no
 * free pair is left, or lets play continue. resetBoard must run before play, because it deals the
 * cards and resets redeals, selected and removed.
 */
package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;

/**
 * Pyramid patience: 28 cards in seven overlapping rows, the rest in the stock. A card is free
 * when no card of the row below covers it; two free cards (or a free card and the waste top)
 * whose ranks add to 13 are removed together, a king alone. The stock turns one card at a time
 * onto the waste and may be turned over twice. Clearing the pyramid wins; the score is the number
 * of pyramid cards removed.
 */
public final class PyramidGame extends GameView {
    /**
     * Pyramid indices run from 0 to 27, -1 means no place and -2 is the stock, so 100 can never
     * clash with another place code held in the same int.
     */
    public static final int WASTE = 100;
    /** Row r, place i is index r * (r + 1) / 2 + i; -1 once removed. */
    public final int[] pyramid = new int[28];
    /**
     * The top of the stock is the last element; turnStock takes from the end.
     */
    public final ArrayList<Integer> stock = new ArrayList<>();
    public final ArrayList<Integer> waste = new ArrayList<>();
    /**
     * The number of times the waste may still be turned back into the stock; each turn-back spends
     * one.
     */
    public int redeals;
    /** The first card of a pair: a pyramid index, WASTE, or -1. */
    public int selected = -1;
    /**
     * Counts pyramid cards only, because waste removals don't add to it. It reaching 28 means the
     * pyramid is cleared, and it is also the score.
     */
    public int removed;
    public float cardW;
    public float cardH;
    public final CardRenderer renderer = new CardRenderer(getResources().getDisplayMetrics().density);

    public PyramidGame(GameActivity activity) {
        super(activity);
    }

    @Override
    public void resetBoard() {
        // The first 28 cards of the deck fill the pyramid in index order, and the remaining 24
        // cards (positions 28 to 51) become the stock.
        ArrayList<Integer> deck = CardDeck.shuffled(createSeededRandom(0), 1, 4);
        for (int i = 0; i < 28; i++) pyramid[i] = deck.get(i);
        stock.clear();
        stock.addAll(deck.subList(28, 52));
        waste.clear();
        redeals = 2;
        selected = -1;
        removed = 0;
    }

    /**
     * Finds the first row whose end bound, the triangular number (row+1)(row+2)/2, is above the
     * index. For index 4, the bound 1 and then the bound 3 are passed, and the loop stops at 6,
     * giving row 2.
     */
    public static int rowOf(int index) {
        int row = 0;
        while ((row + 1) * (row + 2) / 2 <= index) row++;
        return row;
    }

    public boolean isFree(int index) {
        if (pyramid[index] < 0) return false;
        int row = rowOf(index);
        if (row == 6) return true;
        // The two cards covering index i in row r sit at i+r+1 and i+r+2. For index 4 in row 2,
        // those are 7 and 8 of row 3.
        int below = index + row + 1;
        return pyramid[below] < 0 && pyramid[below + 1] < 0;
    }

    /** The card at a place: a pyramid index or WASTE. */
    public int cardAt(int place) {
        // An empty waste reports -1, the same as a removed pyramid card, so tap rejects both in
        // one test.
        if (place == WASTE) return waste.isEmpty() ? -1 : CardDeck.last(waste);
        return pyramid[place];
    }

    public void layout() {
        float w = getWidth(), h = getHeight();
        // Takes the smaller of two widths. The first fits 7.6 card widths across the view. The
        // second fits 5.6 card heights (each 1.4 widths) down the view. The smaller one makes both
        // fit.
        cardW = Math.min((w - dp(24f)) / 7.6f, (h - dp(40f)) / (1.4f * 5.6f));
        cardH = cardW * 1.4f;
    }

    public float placeX(int place) {
        if (place == WASTE) return getWidth() / 2f + cardW * 0.2f;
        if (place == -2) return getWidth() / 2f - cardW * 1.2f;
        int row = rowOf(place);
        // Row r starts (r+1)·0.55 card widths left of the centre, and its places are 1.1 widths
        // apart. Index 4 lands at centre−0.55w, between index 7 at centre−1.1w and index 8 at
        // centre+0, so it overlaps both cards that cover it.
        return getWidth() / 2f - (row + 1) * cardW * 0.55f + (place - row * (row + 1) / 2) * cardW * 1.1f;
    }

    public float placeY(int place) {
        // The stock (-2) and the waste share one line below the pyramid.
        if (place < 0 || place == WASTE) return dp(16f) + cardH * 4.4f;
        // Each row sits half a card lower than the one above, so the rows overlap by half a card.
        return dp(16f) + rowOf(place) * cardH * 0.5f;
    }

    @Override
    public void drawScene(Canvas canvas) {
        // The view has no size before its first layout, and cardW would then come out wrong.
        if (getWidth() <= 0) return;
        layout();
        renderer.drawBackground(canvas, getWidth(), getHeight(), isNightMode() ? 0xFF173226 : 0xFF2E7D4F);
        for (int i = 0; i < 28; i++) {
            if (pyramid[i] < 0) continue;
            CardDeck.draw(renderer, canvas, pyramid[i], placeX(i), placeY(i), cardW, cardH, i == selected ? 0xFFFFC107 : 0);
        }
        if (!stock.isEmpty()) renderer.drawCardBack(canvas, placeX(-2), placeY(-2), cardW, cardH);
        if (!waste.isEmpty()) CardDeck.draw(renderer, canvas, CardDeck.last(waste), placeX(WASTE), placeY(WASTE), cardW, cardH, selected == WASTE ? 0xFFFFC107 : 0);
        drawCenteredText(canvas, getFormattedString(new Object[] {removed}, R.string.game_points), getWidth() / 2f,
                placeY(WASTE) + cardH + dp(18f), dp(15f), 0xFFFFFFFF);
    }

    /** The place under (x, y): the stock (-2), WASTE, a pyramid index, or -1. */
    public int placeAt(float x, float y) {
        // Cards are drawn from 0 to 27, so later indices lie on top. Scanning from 27 downward
        // lets the visible covering card win the hit test.
        for (int i = 27; i >= 0; i--) {
            if (pyramid[i] >= 0 && x >= placeX(i) && x <= placeX(i) + cardW && y >= placeY(i) && y <= placeY(i) + cardH) return i;
        }
        for (int place : new int[] {-2, WASTE}) {
            if (x >= placeX(place) && x <= placeX(place) + cardW && y >= placeY(place) && y <= placeY(place) + cardH) return place;
        }
        return -1;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP || resultShown) return;
        // placeAt needs cardW and cardH, which are otherwise only set while drawing.
        layout();
        int place = placeAt(event.getX(), event.getY());
        if (place == -2) turnStock();
        else if (place >= 0) tap(place);
    }

    public void turnStock() {
        selected = -1;
        // Moves one card from the top of the stock onto the waste.
        if (!stock.isEmpty()) waste.add(stock.remove(stock.size() - 1));
        else if (redeals > 0 && !waste.isEmpty()) {
            redeals--;
            // Reading the waste from its end rebuilds the stock in its original order. After the
            // turns [c], [c,b], [c,b,a], the stock becomes [a,b,c] again, with c on top.
            for (int i = waste.size() - 1; i >= 0; i--) stock.add(waste.get(i));
            waste.clear();
        } else {
            // The stock is empty and the waste can't be turned back, so nothing moves.
            playSound(SoundEffect.WRONG);
            return;
        }
        playSound(SoundEffect.CARD_FLIP);
        // A turn can use up the last stock card, which may end the game.
        checkEnd();
    }

    public void tap(int place) {
        int card = cardAt(place);
        // An empty place or a covered pyramid card is refused, while the waste top can always be
        // played.
        if (card < 0 || (place != WASTE && !isFree(place))) {
            playSound(SoundEffect.WRONG);
            return;
        }
        // A king is removed at once, even if another card is selected; the selection is cleared
        // afterwards.
        if (CardDeck.rank(card) == 13) {
            remove(place);
        } else if (selected < 0 || selected == place) {
            // A first pick starts a pair, and tapping the picked card again deselects it.
            selected = selected == place ? -1 : place;
            playSound(SoundEffect.TAP);
            return;
        } else if (CardDeck.rank(card) + CardDeck.rank(cardAt(selected)) == 13) {
            remove(selected);
            remove(place);
        } else {
            selected = -1;
            playSound(SoundEffect.WRONG);
            return;
        }
        selected = -1;
        playSound(SoundEffect.CARD_PLACE);
        // The score is committed after every successful removal, not only at the end.
        commitScore(removed);
        checkEnd();
    }

    public void remove(int place) {
        // Taking the waste top uncovers the next waste card and does not count toward removed.
        if (place == WASTE) waste.remove(waste.size() - 1);
        else {
            pyramid[place] = -1;
            removed++;
        }
    }

    public void checkEnd() {
        if (removed == 28) {
            showResult(removed, getFormattedString(new Object[0], R.string.game_you_win), getFormattedString(new Object[] {removed}, R.string.game_points), SoundEffect.WIN);
            return;
        }
        // While a card can still be turned, a move remains, so play goes on.
        if (!stock.isEmpty() || (redeals > 0 && !waste.isEmpty())) return;
        ArrayList<Integer> free = new ArrayList<>();
        for (int i = 0; i < 28; i++) if (isFree(i)) free.add(pyramid[i]);
        if (!waste.isEmpty()) free.add(CardDeck.last(waste));
        // Ranks index the array from 1 to 13. Any free king, or any free pair of ranks r and 13−r,
        // means a move remains. Because 13 is odd, checking r from 1 to 6 covers every pair, for
        // example ranks 3 and 10.
        int[] ranks = new int[14];
        for (int card : free) ranks[CardDeck.rank(card)]++;
        if (ranks[13] > 0) return;
        for (int r = 1; r <= 6; r++) if (ranks[r] > 0 && ranks[13 - r] > 0) return;
        showLoss(getFormattedString(new Object[0], R.string.game_over), removed, getFormattedString(new Object[] {removed}, R.string.game_points));
    }
}
