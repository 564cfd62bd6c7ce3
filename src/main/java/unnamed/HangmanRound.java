package unnamed;

/** A Hangman round as its end (SwitchTask2 14) reads it: in the mode scored by rounds, the player who won it. */
public final class HangmanRound {
    public int winner;
}
