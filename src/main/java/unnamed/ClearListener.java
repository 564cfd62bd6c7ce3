package unnamed;

/** A confirmed clear; kind 1 removes every page of the document scanner. */
public final class ClearListener implements Runnable {
    public final Object target;
    public final byte kind;

    public ClearListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ((DocScanView) target).clearPages();
                return;
        }
    }
}
