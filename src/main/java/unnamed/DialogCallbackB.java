package unnamed;

/**
 * The second of the startup dialog's two callbacks (DialogHelper.show, LauncherTask 25 hands kind 0); no file shows
 * what any kind does.
 */
public final class DialogCallbackB {
    public final byte kind;

    public DialogCallbackB(byte kind) {
        this.kind = kind;
    }
}
