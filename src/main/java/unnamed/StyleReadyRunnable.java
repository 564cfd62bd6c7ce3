package unnamed;

/**
 * A style the user picked is ready to apply. Kind 0 (a style that needed pro, now open): the home is
 * captured and then the change runs; kind 1 (after the capture): the change runs.
 */
public final class StyleReadyRunnable implements Runnable {
    public final ThemeCustomizer customizer;
    public final Runnable change;
    public final byte kind;

    public StyleReadyRunnable(ThemeCustomizer customizer, Runnable change, byte kind) {
        this.customizer = customizer;
        this.change = change;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            customizer.captureBackground(new StyleReadyRunnable(customizer, change, (byte) 1), true);
        } else if (change != null) {
            change.run();
        }
    }
}
