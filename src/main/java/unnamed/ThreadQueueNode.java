package unnamed;

public final class ThreadQueueNode {
    /**
     * Shared node bound to no thread. Compare against it by identity.
     */
    public static final ThreadQueueNode SENTINEL = new ThreadQueueNode(0);
    public volatile Thread queueThread;
    public volatile ThreadQueueNode queueNext;

    /**
     * Records the constructing thread, so create the node on the thread it should hold.
     */
    public ThreadQueueNode() {
        QueuedFuture.atomics.putThread(this, Thread.currentThread());
    }

    // Used for the shared sentinel, which is not bound to any thread.
    public ThreadQueueNode(int i) {
    }
}
