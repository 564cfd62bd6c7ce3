package unnamed;

/** How an item's menu was opened (kind 28: a long press on a desktop page), as its builder keeps it. */
public final class MenuMode {
    public final byte kind;

    public MenuMode(byte kind) {
        this.kind = kind;
    }
}
