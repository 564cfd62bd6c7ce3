package unnamed;

// Cases of WidgetRunnable (moved verbatim from WidgetRunnablePending by widgetsP) that are decompiled internals of
// libraries, each named at its case: Material Components, Google datatransport, androidx.lifecycle. Nothing of the
// app posts them, and each library serves its own code. Kept out of the build (README's library list).

import com.google.android.material.button.MaterialButton;

abstract class WidgetRunnableInternals {
    public final byte kind = 0;
    public final Object target = null;

    public final void run() {
        switch (kind) {
            // Material Components: MaterialButton's own posted refresh (q is its obfuscated member)
            case 6 -> {
                MaterialButton mb = (MaterialButton) target;
                mb.q();
            }
            // Google datatransport: EventStoreHolder is its Uploader (see DataTransportInternals), sync() its upload pass
            case 21 -> {
                ((EventStoreHolder) target).sync();
            }
            // androidx.lifecycle: ProcessLifecycleOwner's delayed pause/stop dispatch
            case 22 -> {
                LifecycleObserverHolder lifecycleObserverHolder = (LifecycleObserverHolder) target;
                LifecycleRegistry registry = lifecycleObserverHolder.registry;
                // ON_PAUSE is sent only when nothing is resumed. ON_STOP follows only after a
                // pause was sent and nothing is started, which keeps pause before stop.
                if (lifecycleObserverHolder.resumedCounter == 0) {
                    lifecycleObserverHolder.pauseSent = true;
                    registry.handleLifecycleEvent(LifecycleEvent.ON_PAUSE);
                }

                if (lifecycleObserverHolder.startedCounter == 0 && lifecycleObserverHolder.pauseSent) {
                    registry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
                    lifecycleObserverHolder.stopSent = true;
                }
            }
        }
    }
}
