package unnamed;

/**
 * The online/LAN game overlay whose rows, buttons and status the first commit's click lines use
 * (ClickDispatcher 0-3, ClickActionListener 28/default). Built code calls only flush(), run before
 * the queued action; what it does shows in no file, so it stays abstract.
 */
public abstract class ActionQueue {
    /** The prompt line (GameSessionHandler's default kind offers a resume only while it is hidden). */
    public android.view.View promptView;

    public abstract void flush();

    /** Shows text with an accept and a decline action (the online resume prompt); no file shows how. */
    public abstract void show(String text, Runnable accept, Runnable decline);
}
