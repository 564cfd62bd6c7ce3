package unnamed;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The card model of the patience and rummy games: a card is 0..51 (suit = card / 13 in the order
 * of {@link CardRenderer#SUITS}, rank = card % 13 + 1, ace 1 .. king 13); a face-down card in a
 * pile is stored as its complement (~card, always negative).
 */
public final class CardDeck {
    private CardDeck() {
    }

    public static int rank(int card) {
        return (card < 0 ? ~card : card) % 13 + 1;
    }

    public static int suit(int card) {
        return (card < 0 ? ~card : card) / 13;
    }

    public static boolean isRed(int card) {
        int suit = suit(card);
        return suit == 1 || suit == 2;
    }

    /** decks full decks (or, with suits = 1 or 2, that many cards of the first suits), shuffled. */
    public static ArrayList<Integer> shuffled(Random random, int decks, int suits) {
        ArrayList<Integer> deck = new ArrayList<>();
        for (int copy = 0; copy < decks * 4 / suits; copy++) for (int card = 0; card < 13 * suits; card++) deck.add(card);
        Collections.shuffle(deck, random);
        return deck;
    }

    /** Draws a card face up (or its back when face-down), with an outline in ring (0 = none). */
    public static void draw(CardRenderer renderer, Canvas canvas, int card, float x, float y, float w, float h, int ring) {
        if (card < 0) renderer.drawCardBack(canvas, x, y, w, h);
        else renderer.drawCard(canvas, x, y, w, h, card % 13 + 1, card / 13, ring);
    }

    public static int last(List<Integer> pile) {
        return pile.get(pile.size() - 1);
    }
}
