package unnamed;

/** A command of the given kind; HomeTransitionHolder keeps kind 1 as its fallback sink. */
public final class TaskCommand {
    public final byte kind;

    public TaskCommand(byte kind) {
        this.kind = kind;
    }
}
