package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Golf patience over a round of holes: seven face-up columns of five cards, a stock and the waste.
 * A tap on a column's top card plays it onto the waste when its rank is one above or below the
 * waste top (no wrap from king to ace); a tap on the stock turns its next card onto the waste. A
 * hole ends when the columns are empty or the stock is out and nothing fits; the cards left in the
 * columns are the hole's strokes. After the last hole the total is the score, fewer is better.
 * The first topPiles piles (stock, waste) form the top row, the rest the fanned columns.
 */
public final class FairwayGame extends PatienceGame {
    public static final int STOCK = 0;
    public static final int WASTE = 1;
    /** A round is nine holes, as in golf. */
    public static final int HOLES = 9;
    public final int topPiles;
    public int hole;
    public int strokes;

    public FairwayGame(GameActivity activity, int pileCount, int topPiles) {
        super(activity, pileCount);
        this.topPiles = topPiles;
    }

    @Override
    public int columns() {
        return piles.size() - topPiles;
    }

    @Override
    public int column(int pile) {
        return pile < topPiles ? pile : pile - topPiles;
    }

    @Override
    public int row(int pile) {
        return pile < topPiles ? 0 : 1;
    }

    @Override
    public void deal() {
        // resetBoard deals the first hole of a new round.
        hole = 0;
        strokes = 0;
        dealHole();
    }

    public void dealHole() {
        for (ArrayList<Integer> pile : piles) pile.clear();
        ArrayList<Integer> deck = CardDeck.shuffled(createSeededRandom(hole), 1, 4);
        for (int p = topPiles; p < piles.size(); p++) {
            for (int i = 0; i < 5; i++) piles.get(p).add(deck.remove(deck.size() - 1));
        }
        piles.get(WASTE).add(deck.remove(deck.size() - 1));
        for (int card : deck) piles.get(STOCK).add(~card);
    }

    @Override
    public boolean canLift(int pile, int index) {
        return pile >= topPiles && index >= 0 && index == piles.get(pile).size() - 1;
    }

    @Override
    public boolean canDrop(int pile, int from, int index) {
        if (pile != WASTE || !canLift(from, index)) return false;
        int diff = CardDeck.rank(piles.get(from).get(index)) - CardDeck.rank(CardDeck.last(piles.get(WASTE)));
        return diff == 1 || diff == -1;
    }

    @Override
    public boolean isWon() {
        return false;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP || resultShown) return;
        layout();
        int[] at = new int[2];
        if (!hit(event.getX(), event.getY(), at)) return;
        int pile = at[0];
        List<Integer> cards = piles.get(pile);
        if (pile == STOCK) {
            if (cards.isEmpty()) {
                playSound(SoundEffect.WRONG);
                return;
            }
            piles.get(WASTE).add(~cards.remove(cards.size() - 1));
            playSound(SoundEffect.CARD_FLIP);
        } else if (canDrop(WASTE, pile, cards.size() - 1)) {
            piles.get(WASTE).add(cards.remove(cards.size() - 1));
            moves++;
            playSound(SoundEffect.CARD_PLACE);
        } else {
            playSound(SoundEffect.WRONG);
            return;
        }
        checkHole();
    }

    public int cardsLeft() {
        int left = 0;
        for (int p = topPiles; p < piles.size(); p++) left += piles.get(p).size();
        return left;
    }

    public boolean canPlay() {
        for (int p = topPiles; p < piles.size(); p++) {
            if (canDrop(WASTE, p, piles.get(p).size() - 1)) return true;
        }
        return false;
    }

    public void checkHole() {
        int left = cardsLeft();
        if (left > 0 && (!piles.get(STOCK).isEmpty() || canPlay())) return;
        strokes += left;
        hole++;
        commitScore(strokes);
        if (hole >= HOLES) {
            showResult(strokes, getFormattedString(new Object[]{strokes}, R.string.g_fairway_round), getFormattedString(new Object[]{hole, HOLES}, R.string.g_fairway_hole), SoundEffect.WIN);
            return;
        }
        effects.showText(getWidth() / 2f, getHeight() / 2f, getFormattedString(new Object[]{left}, R.string.g_fairway_left), 0xFFFFFFFF);
        playSound(SoundEffect.LEVEL);
        dealHole();
    }

    @Override
    public void drawScene(Canvas canvas) {
        super.drawScene(canvas);
        if (getWidth() <= 0) return;
        String text = getFormattedString(new Object[]{Math.min(hole + 1, HOLES), HOLES}, R.string.g_fairway_hole) + " · " + strokes;
        drawCenteredText(canvas, text, pileX[WASTE] + cardW * 3.5f, pileY[WASTE] + cardH / 2f, dp(14f), 0xFFFFFFFF);
    }
}
