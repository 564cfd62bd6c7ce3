package unnamed;

/** The suit and card order ObjectComparator 2 sorts a hand by; ObjectComparator 3 (the trick game's hand) inlines the same
 * order: suits 2 and 3 swap places, cards rank ace high (TrickGameView.rank). */
final class SuitOrder {
    private SuitOrder() {
    }

    static int suitRank(int suit) {
        return suit == 3 ? 2 : suit == 2 ? 3 : suit;
    }

    static int cardRank(int card) {
        return TrickGameView.rank(card);
    }
}
