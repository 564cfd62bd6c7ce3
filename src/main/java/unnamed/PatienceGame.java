package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The table of the patience games (klondike, free cells, spider): piles of cards (see
 * {@link CardDeck}) laid on a grid of columns in two rows, the lower row fanned downwards. A tap
 * picks up a card (with the cards on it), a tap on another pile puts them there when the game's
 * rules allow; tapping the picked card again sends it home when the game has a place for it. The
 * score is the number of moves, fewer is better.
 */
public abstract class PatienceGame extends GameView {
    public final ArrayList<ArrayList<Integer>> piles = new ArrayList<>();
    public float[] pileX = new float[0];
    public float[] pileY = new float[0];
    public boolean[] fanned = new boolean[0];
    public int selPile = -1;
    public int selIndex = -1;
    public int moves;
    public float cardW;
    public float cardH;
    public final CardRenderer renderer = new CardRenderer(getResources().getDisplayMetrics().density);
    /** The table's colours; a game may set its own felt. */
    public final Palette palette = new Palette();

    public static final class Palette {
        public int backgroundColor = 0xFF2E7D4F;
    }

    public PatienceGame(GameActivity activity, int pileCount) {
        super(activity);
        for (int i = 0; i < pileCount; i++) piles.add(new ArrayList<>());
        pileX = new float[pileCount];
        pileY = new float[pileCount];
        fanned = new boolean[pileCount];
    }

    /** Columns of the layout grid. */
    public abstract int columns();

    /** Grid column and row (0 top, 1 fanned) of a pile. */
    public abstract int column(int pile);

    public abstract int row(int pile);

    /** Deals a new game into the (cleared) piles. */
    public abstract void deal();

    /** May piles[pile] from index on be picked up? */
    public abstract boolean canLift(int pile, int index);

    /** May the cards of piles[from] from index on go onto pile? */
    public abstract boolean canDrop(int pile, int from, int index);

    public abstract boolean isWon();

    /** A tap on a pile with no cards to pick (the stock); true when the game used it. */
    public boolean tapPile(int pile) {
        return false;
    }

    /** Where the picked card goes on a second tap, or -1. */
    public int homeFor(int pile, int index) {
        return -1;
    }

    /** After a move away from pile: turns up a face-down card left on top. */
    public void afterMove(int from, int to) {
        List<Integer> source = piles.get(from);
        if (!source.isEmpty() && CardDeck.last(source) < 0) source.set(source.size() - 1, ~CardDeck.last(source));
    }

    @Override
    public final void resetBoard() {
        for (ArrayList<Integer> pile : piles) pile.clear();
        selPile = -1;
        moves = 0;
        deal();
    }

    @Override
    public boolean isLowerBetter() {
        return true;
    }

    public final void layout() {
        int cols = columns();
        float gap = dp(6f);
        cardW = Math.min((getWidth() - gap * (cols + 1)) / cols, dp(80f));
        cardH = cardW * 1.4f;
        float left = (getWidth() - cols * cardW - (cols - 1) * gap) / 2f;
        for (int i = 0; i < piles.size(); i++) {
            pileX[i] = left + column(i) * (cardW + gap);
            pileY[i] = gap + row(i) * (cardH + gap * 2f);
            fanned[i] = row(i) == 1;
        }
    }

    /** Y offset of card index in a fanned pile, squeezed so the pile fits above the bottom. */
    public final float cardY(int pile, int index) {
        if (!fanned[pile]) return pileY[pile];
        List<Integer> cards = piles.get(pile);
        float down = cardH * 0.12f, up = cardH * 0.26f;
        float full = 0f;
        for (int i = 0; i < cards.size() - 1; i++) full += cards.get(i) < 0 ? down : up;
        float room = getHeight() - pileY[pile] - cardH - dp(8f);
        float scale = full > room && full > 0f ? room / full : 1f;
        float y = pileY[pile];
        for (int i = 0; i < index && i < cards.size(); i++) y += (cards.get(i) < 0 ? down : up) * scale;
        return y;
    }

    @Override
    public void drawScene(Canvas canvas) {
        if (getWidth() <= 0) return;
        layout();
        renderer.drawBackground(canvas, getWidth(), getHeight(), isNightMode() ? 0xFF173226 : palette.backgroundColor);
        for (int p = 0; p < piles.size(); p++) {
            List<Integer> cards = piles.get(p);
            tmpRect.set(pileX[p], pileY[p], pileX[p] + cardW, pileY[p] + cardH);
            fillPaint.setColor(0x33FFFFFF);
            canvas.drawRoundRect(tmpRect, cardW * 0.1f, cardW * 0.1f, fillPaint);
            int from = fanned[p] ? 0 : Math.max(0, cards.size() - 1);
            for (int i = from; i < cards.size(); i++) {
                boolean picked = p == selPile && i >= selIndex;
                CardDeck.draw(renderer, canvas, cards.get(i), pileX[p], cardY(p, i), cardW, cardH, picked ? 0xFFFFC107 : 0);
            }
        }
        drawCenteredText(canvas, getFormattedString(new Object[] {moves}, R.string.game_moves), getWidth() / 2f, getHeight() - dp(12f), dp(13f), 0xCCFFFFFF);
    }

    /** The pile under (x, y) in [0], and the card index there in [1] (the pile size below its cards). */
    public final boolean hit(float x, float y, int[] out) {
        for (int p = 0; p < piles.size(); p++) {
            if (x < pileX[p] || x > pileX[p] + cardW || y < pileY[p]) continue;
            List<Integer> cards = piles.get(p);
            if (!fanned[p]) {
                if (y > pileY[p] + cardH) continue;
                out[0] = p;
                out[1] = cards.size() - 1;
                return true;
            }
            out[0] = p;
            out[1] = cards.size();
            for (int i = cards.size() - 1; i >= 0; i--) {
                float top = cardY(p, i);
                if (y >= top && y <= top + cardH) {
                    out[1] = i;
                    break;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP || resultShown) return;
        layout();
        int[] at = new int[2];
        if (!hit(event.getX(), event.getY(), at)) {
            selPile = -1;
            return;
        }
        tap(at[0], at[1]);
    }

    public final void tap(int pile, int index) {
        int size = piles.get(pile).size();
        if (selPile < 0) {
            if (index >= 0 && index < size && canLift(pile, index)) {
                selPile = pile;
                selIndex = index;
                playSound(SoundEffect.TAP);
            } else if (!tapPile(pile)) playSound(SoundEffect.WRONG);
            return;
        }
        if (pile == selPile) {
            int home = index == selIndex ? homeFor(pile, index) : -1;
            if (home >= 0) move(home);
            else selPile = -1;
            return;
        }
        if (canDrop(pile, selPile, selIndex)) move(pile);
        else {
            selPile = -1;
            playSound(SoundEffect.WRONG);
        }
    }

    /** Moves the picked cards onto pile. */
    public final void move(int pile) {
        List<Integer> source = piles.get(selPile);
        List<Integer> run = source.subList(selIndex, source.size());
        piles.get(pile).addAll(run);
        run.clear();
        int from = selPile;
        selPile = -1;
        moves++;
        playSound(SoundEffect.CARD_PLACE);
        afterMove(from, pile);
        commitScore(moves);
        checkWon();
    }

    public final void checkWon() {
        if (isWon()) {
            showResult(moves, getFormattedString(new Object[0], R.string.game_you_win), getFormattedString(new Object[] {moves}, R.string.game_moves), SoundEffect.WIN);
        }
    }
}
