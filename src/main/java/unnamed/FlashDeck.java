package unnamed;

import java.util.ArrayList;

/** A flashcard deck: its cards in the order they were added. */
public final class FlashDeck {
    public long id;
    public String name = "";
    public boolean shuffle = true;
    public final ArrayList<FlashCard> cards = new ArrayList<>();
}
