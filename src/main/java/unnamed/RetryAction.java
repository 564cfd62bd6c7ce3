package unnamed;

/** A game menu row's action (ClickDispatcher 15 runs it after the press animation). */
public interface RetryAction extends Runnable {
}
