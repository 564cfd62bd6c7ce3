package unnamed;

/** A Hangman word as the delayed reveal (DesktopTask 0, BackgroundTask 1) reads it: its letters as code points. */
public final class HangmanWord {
    public int[] letters;
}
