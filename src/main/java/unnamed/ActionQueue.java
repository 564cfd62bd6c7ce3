package unnamed;

/**
 * The online/LAN game overlay whose rows, buttons and status the first commit's click lines use
 * (ClickDispatcher 0-3, ClickActionListener 28/default). Built code calls only flush(), run before
 * the queued action; what it does shows in no file, so it stays abstract.
 */
public abstract class ActionQueue {
    public abstract void flush();
}
