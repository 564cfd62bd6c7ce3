package unnamed;

import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Klondike: seven tableau piles of 1..7 cards, the top one face up; the stock turns one card at a
 * time onto the waste and is refilled from the waste when empty. Tableau cards build down in
 * alternating colours (only a king on an empty pile); the foundations build up by suit from the
 * ace. All 52 cards on the foundations wins.
 * Piles: 0 stock, 1 waste, 2..5 foundations, 6..12 tableau.
 */
public final class SolitaireGame extends PatienceGame {
    public SolitaireGame(GameActivity activity) {
        super(activity, 13);
    }

    @Override
    public int columns() {
        return 7;
    }

    @Override
    public int column(int pile) {
        return pile < 2 ? pile : pile < 6 ? pile + 1 : pile - 6;
    }

    @Override
    public int row(int pile) {
        return pile < 6 ? 0 : 1;
    }

    @Override
    public void deal() {
        ArrayList<Integer> deck = CardDeck.shuffled(createSeededRandom(0), 1, 4);
        for (int t = 0; t < 7; t++) {
            List<Integer> pile = piles.get(6 + t);
            for (int i = 0; i <= t; i++) {
                int card = deck.remove(deck.size() - 1);
                pile.add(i == t ? card : ~card);
            }
        }
        for (int card : deck) piles.get(0).add(~card);
    }

    @Override
    public boolean canLift(int pile, int index) {
        List<Integer> cards = piles.get(pile);
        if (pile == 0 || index < 0 || index >= cards.size()) return false;
        if (pile < 6) return index == cards.size() - 1;
        return cards.get(index) >= 0;
    }

    @Override
    public boolean canDrop(int pile, int from, int index) {
        List<Integer> source = piles.get(from);
        int card = source.get(index);
        List<Integer> target = piles.get(pile);
        if (pile >= 2 && pile < 6) {
            if (index != source.size() - 1) return false;
            if (target.isEmpty()) return CardDeck.rank(card) == 1;
            int top = CardDeck.last(target);
            return CardDeck.suit(top) == CardDeck.suit(card) && CardDeck.rank(card) == CardDeck.rank(top) + 1;
        }
        if (pile < 6) return false;
        if (target.isEmpty()) return CardDeck.rank(card) == 13;
        int top = CardDeck.last(target);
        return top >= 0 && CardDeck.isRed(top) != CardDeck.isRed(card) && CardDeck.rank(card) == CardDeck.rank(top) - 1;
    }

    @Override
    public boolean tapPile(int pile) {
        if (pile != 0) return false;
        List<Integer> stock = piles.get(0);
        List<Integer> waste = piles.get(1);
        if (!stock.isEmpty()) waste.add(~stock.remove(stock.size() - 1));
        else if (!waste.isEmpty()) {
            for (int i = waste.size() - 1; i >= 0; i--) stock.add(~waste.get(i));
            waste.clear();
        } else return false;
        playSound(SoundEffect.CARD_FLIP);
        return true;
    }

    @Override
    public int homeFor(int pile, int index) {
        for (int f = 2; f < 6; f++) if (canDrop(f, pile, index)) return f;
        return -1;
    }

    @Override
    public boolean isWon() {
        int n = 0;
        for (int f = 2; f < 6; f++) n += piles.get(f).size();
        return n == 52;
    }
}
