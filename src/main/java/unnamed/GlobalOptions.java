package unnamed;

/** The process-wide options Globals.DEFAULT holds, built from one int value. */
public final class GlobalOptions {
    public final int value;

    public GlobalOptions(int value) {
        this.value = value;
    }
}
