package unnamed;

// Members of the app's merged dispatcher classes that are decompiled internals of Firebase common (com.google.firebase.components: event publishing, OptionalProvider, LazySet; com.google.firebase.concurrent: CustomThreadFactory's priority and StrictMode policy),
// moved verbatim out of their *Pending files; nothing of the app posts them, and the library serves its own
// code. Kept out of the build (README's library list).

final class FirebaseComponentsInternals {
    // TaskRunnable2.run() (from TaskRunnable2Pending)
    void runTaskRunnable2() {
        switch (this.kind) {
            // TaskRunnable2 case 14
            case 14:
                ListenerProvider listenerProvider = (ListenerProvider) this.first;
                ListenerEvent listenerEvent = (ListenerEvent) this.second;
                // Each registered listener receives the event through notifyListener.
                listenerProvider.listeners.dispatch((ListenerVisitor) (listener, argument) -> ListenerProvider.notifyListener(listenerEvent, listenerProvider, listener, argument));
                return;
            // TaskRunnable2 case 15
            case 15:
                DeferredProvider deferredProvider = (DeferredProvider) this.first;
                ValueProvider valueProvider = (ValueProvider) this.second;
                Object currentDelegate = deferredProvider.delegate;
                Object notProvided = DeferredProvider.NOT_PROVIDED;
                // provide() may succeed only once; a second call fails with an illegal state.
                if (currentDelegate != notProvided) {
                    ThrowHelper.illegalState("provide() can be called only once.");
                    return;
                }
                ProviderHandler pendingHandler;
                // The handler swap and the delegate assignment happen under the lock. The handler
                // is called after the lock is released.
                synchronized (deferredProvider) {
                    pendingHandler = deferredProvider.pendingHandler;
                    deferredProvider.pendingHandler = null;
                    deferredProvider.delegate = valueProvider;
                }
                pendingHandler.handle(valueProvider);
                return;
            // TaskRunnable2 case 16
            case 16:
                LazySet lazySet = (LazySet) this.first;
                ValueProvider addedProvider = (ValueProvider) this.second;
                synchronized (lazySet) {
                    // Before values exist, providers are queued; afterwards each one is resolved
                    // at once. Both paths hold the set's lock.
                    if (lazySet.values == null) {
                        lazySet.pendingProviders.add(addedProvider);
                    } else {
                        lazySet.values.add(addedProvider.get());
                    }
                }
                return;
            // TaskRunnable2 case 25
            case 25:
                ThreadSettings threadSettings = (ThreadSettings) this.first;
                Runnable task = (Runnable) this.second;
                // Priority and policy are set on the running thread before the task runs and are
                // not restored afterwards.
                android.os.Process.setThreadPriority(threadSettings.priority);
                StrictMode.ThreadPolicy threadPolicy = threadSettings.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                task.run();
                return;
        }
    }
}
