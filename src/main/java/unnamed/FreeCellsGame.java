package unnamed;

import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * FreeCell: all 52 cards dealt face up into eight cascades. One card moves at a time: the top of
 * a cascade or a free cell goes to an empty free cell, onto a cascade one rank higher in the other
 * colour (any card to an empty cascade), or home to its foundation, built up by suit from the ace.
 * All cards home wins.
 * Piles: 0..3 free cells, 4..7 foundations, 8..15 cascades.
 */
public final class FreeCellsGame extends PatienceGame {
    public FreeCellsGame(GameActivity activity) {
        super(activity, 16);
    }

    @Override
    public int columns() {
        return 8;
    }

    @Override
    public int column(int pile) {
        return pile < 8 ? pile : pile - 8;
    }

    @Override
    public int row(int pile) {
        return pile < 8 ? 0 : 1;
    }

    @Override
    public void deal() {
        ArrayList<Integer> deck = CardDeck.shuffled(createSeededRandom(0), 1, 4);
        for (int i = 0; i < 52; i++) piles.get(8 + i % 8).add(deck.get(i));
    }

    @Override
    public boolean canLift(int pile, int index) {
        List<Integer> cards = piles.get(pile);
        return (pile < 4 || pile >= 8) && index >= 0 && index == cards.size() - 1;
    }

    @Override
    public boolean canDrop(int pile, int from, int index) {
        int card = piles.get(from).get(index);
        List<Integer> target = piles.get(pile);
        if (pile < 4) return target.isEmpty();
        if (pile < 8) {
            if (target.isEmpty()) return CardDeck.rank(card) == 1;
            int top = CardDeck.last(target);
            return CardDeck.suit(top) == CardDeck.suit(card) && CardDeck.rank(card) == CardDeck.rank(top) + 1;
        }
        if (target.isEmpty()) return true;
        int top = CardDeck.last(target);
        return CardDeck.isRed(top) != CardDeck.isRed(card) && CardDeck.rank(card) == CardDeck.rank(top) - 1;
    }

    @Override
    public int homeFor(int pile, int index) {
        for (int f = 4; f < 8; f++) if (canDrop(f, pile, index)) return f;
        return -1;
    }

    @Override
    public boolean isWon() {
        int n = 0;
        for (int f = 4; f < 8; f++) n += piles.get(f).size();
        return n == 52;
    }
}
