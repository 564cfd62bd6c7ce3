package unnamed;

/** One text-tools conversion (ClickDispatcher 24): the page whose text is converted and the mode. */
public final class CaseRequest {
    public final TextTool owner;
    public final int mode;

    public CaseRequest(TextTool owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }
}
