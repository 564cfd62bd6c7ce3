package unnamed;

/** A flashcard with its Leitner box (1..5) and the local day number it is due. */
public final class FlashCard {
    public long id;
    public String front = "";
    public String back = "";
    public int box = 1;
    public long due;
}
