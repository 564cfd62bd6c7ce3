package unnamed;

import java.util.Comparator;

/** Orders a flash-card session's card ids as the cards stand in their deck. */
public final class FlashCardComparator implements Comparator<Long> {
    public final FlashcardsPage page;
    public final FlashDeck deck;

    public FlashCardComparator(FlashcardsPage page, FlashDeck deck) {
        this.page = page;
        this.deck = deck;
    }

    @Override
    public int compare(Long a, Long b) {
        return Integer.compare(deck.cards.indexOf(FlashcardsPage.findCard(deck, a)), deck.cards.indexOf(FlashcardsPage.findCard(deck, b)));
    }
}
