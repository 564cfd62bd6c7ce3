package unnamed;

/**
 * A posted step; kind picks it. Kind 2 (ActionClickListener4 12): a tool grid's cell whose tool
 * waited for the device to be unlocked is bound now (bindItem with deferred set).
 */
public final class PostTask implements Runnable {
    public final Object target;
    public final int index;
    public final Object argument;
    public final byte kind;

    public PostTask(Object target, int index, Object argument, byte kind) {
        this.target = target;
        this.index = index;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2:
                ((ToolGridView) target).bindItem(index, (ToolItem) argument, true);
                return;
        }
    }
}
