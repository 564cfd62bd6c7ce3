package unnamed;

import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Spider with one suit: two decks of spades in ten piles (six cards in the first four, five in
 * the rest, the top one face up) and a stock of 50. A card, with the run of one suit descending on
 * it, moves onto a card one rank higher or into an empty pile. A tap on the stock deals one card to
 * every pile, not while a pile is empty. A full run king to ace leaves the table; eight runs win.
 * Piles: 0 stock, 1 completed runs (their kings), 2..11 tableau.
 */
public final class SpiderGame extends PatienceGame {
    public SpiderGame(GameActivity activity) {
        super(activity, 12);
    }

    @Override
    public int columns() {
        return 10;
    }

    @Override
    public int column(int pile) {
        return pile == 0 ? 9 : pile == 1 ? 0 : pile - 2;
    }

    @Override
    public int row(int pile) {
        return pile < 2 ? 0 : 1;
    }

    @Override
    public void deal() {
        ArrayList<Integer> deck = CardDeck.shuffled(createSeededRandom(0), 2, 1);
        for (int t = 0; t < 10; t++) {
            int count = t < 4 ? 6 : 5;
            for (int i = 0; i < count; i++) {
                int card = deck.remove(deck.size() - 1);
                piles.get(2 + t).add(i == count - 1 ? card : ~card);
            }
        }
        for (int card : deck) piles.get(0).add(~card);
    }

    @Override
    public boolean canLift(int pile, int index) {
        List<Integer> cards = piles.get(pile);
        if (pile < 2 || index < 0 || index >= cards.size() || cards.get(index) < 0) return false;
        for (int i = index + 1; i < cards.size(); i++) {
            int card = cards.get(i);
            if (CardDeck.suit(card) != CardDeck.suit(cards.get(i - 1)) || CardDeck.rank(card) != CardDeck.rank(cards.get(i - 1)) - 1) return false;
        }
        return true;
    }

    @Override
    public boolean canDrop(int pile, int from, int index) {
        if (pile < 2) return false;
        List<Integer> target = piles.get(pile);
        if (target.isEmpty()) return true;
        int top = CardDeck.last(target);
        return top >= 0 && CardDeck.rank(top) == CardDeck.rank(piles.get(from).get(index)) + 1;
    }

    @Override
    public void afterMove(int from, int to) {
        super.afterMove(from, to);
        collectRun(to);
    }

    /** Takes a finished run king..ace of one suit off the top of pile. */
    public void collectRun(int pile) {
        List<Integer> cards = piles.get(pile);
        int start = cards.size() - 13;
        if (start < 0 || CardDeck.rank(cards.get(start)) != 13 || !canLift(pile, start)) return;
        piles.get(1).add(cards.get(start));
        cards.subList(start, cards.size()).clear();
        playSound(SoundEffect.CARD_SLIDE);
        super.afterMove(pile, 1);
    }

    @Override
    public boolean tapPile(int pile) {
        List<Integer> stock = piles.get(0);
        if (pile != 0 || stock.isEmpty()) return false;
        for (int t = 2; t < 12; t++) if (piles.get(t).isEmpty()) return false;
        for (int t = 2; t < 12; t++) piles.get(t).add(~stock.remove(stock.size() - 1));
        playSound(SoundEffect.CARD_FLIP);
        for (int t = 2; t < 12; t++) collectRun(t);
        checkWon();
        return true;
    }

    @Override
    public boolean isWon() {
        return piles.get(1).size() == 8;
    }
}
