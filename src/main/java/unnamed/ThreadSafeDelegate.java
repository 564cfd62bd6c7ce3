/*
 * Wraps an InnerEngine so that every method first blocks on the lock until construction has
 * finished and then forwards to the engine. The constructor hands this wrapper to the engine while
 * the delegate field is still unassigned, and it opens the lock in a finally block once the engine
 * exists or its creation has failed.
 */
package unnamed;

public final class ThreadSafeDelegate extends TaggedComponent {
    public final InnerEngine delegate;
    public final LockHolder lock = new LockHolder();

    public ThreadSafeDelegate(EngineConfig engineConfig) {
        super((byte) 12);
        try {
            // Calls that reach this wrapper through the engine's reference before this assignment
            // would see a null delegate; awaitOpen in each method holds them until open runs.
            this.delegate = new InnerEngine(engineConfig, this);
        } finally {
            this.lock.open();
        }
    }

    @Override
    public final void seekTo(int i, long j) {
        this.lock.awaitOpen();
        this.delegate.seekTo(i, j);
    }

    @Override
    public final int getItemIndex() {
        this.lock.awaitOpen();
        return this.delegate.getItemIndex();
    }

    @Override
    public final int getPeriodIndex() {
        this.lock.awaitOpen();
        return this.delegate.getPeriodIndex();
    }

    @Override
    public final boolean isPlayingAd() {
        this.lock.awaitOpen();
        return this.delegate.isPlayingAd();
    }

    /**
     * verifyAccess and checkAccess both forward to the engine's verifyThread.
     */
    @Override
    public final void verifyAccess() {
        this.lock.awaitOpen();
        this.delegate.verifyThread();
    }

    @Override
    public final void checkAccess() {
        this.lock.awaitOpen();
        this.delegate.verifyThread();
    }

    @Override
    public final MediaTimeline getTimeline() {
        this.lock.awaitOpen();
        return this.delegate.getTimeline();
    }

    @Override
    public final int getGroupIndex() {
        this.lock.awaitOpen();
        return this.delegate.getGroupIndex();
    }

    @Override
    public final int getIndexInGroup() {
        this.lock.awaitOpen();
        return this.delegate.getIndexInGroup();
    }

    /**
     * Checks the thread, then reads the config directly from the engine's state and casts it to
     * PlaybackConfig.
     */
    public final PlaybackConfig getCurrentConfig() {
        this.lock.awaitOpen();
        InnerEngine innerEngine = this.delegate;
        innerEngine.verifyThread();
        return (PlaybackConfig) innerEngine.state.info.config;
    }

    public final long getCounterA() {
        this.lock.awaitOpen();
        return this.delegate.getCounterA();
    }

    public final long getCounterB() {
        this.lock.awaitOpen();
        return this.delegate.getCounterB();
    }

    public final long getCounterC() {
        this.lock.awaitOpen();
        return this.delegate.getCounterC();
    }

    public final boolean isFlagSet() {
        this.lock.awaitOpen();
        return this.delegate.isFlagSet();
    }

    public final int getModeIndex() {
        this.lock.awaitOpen();
        return this.delegate.getModeIndex();
    }
}
