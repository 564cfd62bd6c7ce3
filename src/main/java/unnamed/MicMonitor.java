package unnamed;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The microphone of puff flyer: while token holds the ticket of a capture run, its worker
 * (ActionRunnable kind 5) keeps level at the loudness of the last samples, 0..1. busy is set when
 * the microphone cannot be opened (another app holds it).
 */
public final class MicMonitor {
    public final AtomicReference<Object> token = new AtomicReference<>();
    public volatile float level;
    public volatile boolean busy;
    public Thread worker;
}
