/*
 * Runs library component work selected by the shared kind, first and second fields through two
 * switches. runTaskRunnable2 sends one event to every listener of a provider, gives a deferred
 * provider its single value, adds a provider to a lazily filled set, or runs a task under a set
 * thread priority and StrictMode policy. create either builds an object from a factory inside a
 * named trace section, or pairs the label held in first with a value read from the app or device.
 * The kind fixed at construction decides which of these each call performs.
 */
package unnamed;

// Members of the app's merged dispatcher classes that are decompiled internals of Firebase common (com.google.firebase.components: event publishing, OptionalProvider, LazySet; com.google.firebase.concurrent: CustomThreadFactory's priority and StrictMode policy; the component monitor's trace sections; LibraryVersionComponent's extractors)
// moved verbatim out of their *Pending files; nothing of the app posts them, and the library serves its own
// code. Kept out of the build (README's library list).

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Trace;

final class FirebaseComponentsInternals {
    // TaskRunnable2.run() (from TaskRunnable2Pending)
    void runTaskRunnable2() {
        // Only kinds 14, 15, 16 and 25 do anything; any other kind falls through the switch and
        // returns.
        switch (this.kind) {
            // TaskRunnable2 case 14
            case 14:
                ListenerProvider listenerProvider = (ListenerProvider) this.first;
                ListenerEvent listenerEvent = (ListenerEvent) this.second;
                // The provider's listener collection visits each listener with its argument and
                // hands each one to ListenerProvider.notifyListener together with listenerEvent,
                // so one event reaches every registered listener.
                listenerProvider.listeners.dispatch((ListenerVisitor) (listener, argument) -> ListenerProvider.notifyListener(listenerEvent, listenerProvider, listener, argument));
                return;
            // TaskRunnable2 case 15
            case 15:
                DeferredProvider deferredProvider = (DeferredProvider) this.first;
                ValueProvider valueProvider = (ValueProvider) this.second;
                Object currentDelegate = deferredProvider.delegate;
                Object notProvided = DeferredProvider.NOT_PROVIDED;
                // Any delegate other than the NOT_PROVIDED marker means a value was already
                // provided, so the case reports an illegal state and returns before the pending
                // handler can run a second time.
                if (currentDelegate != notProvided) {
                    ThrowHelper.illegalState("provide() can be called only once.");
                    return;
                }
                ProviderHandler pendingHandler;
                // The pending handler is taken and cleared, and the delegate is installed, under
                // one lock. A handler registered concurrently is therefore either captured here or
                // finds the delegate already set.
                synchronized (deferredProvider) {
                    pendingHandler = deferredProvider.pendingHandler;
                    deferredProvider.pendingHandler = null;
                    deferredProvider.delegate = valueProvider;
                }
                // The handler is called after the lock is released, so its work does not hold the
                // provider's monitor.
                pendingHandler.handle(valueProvider);
                return;
            // TaskRunnable2 case 16
            case 16:
                LazySet lazySet = (LazySet) this.first;
                ValueProvider addedProvider = (ValueProvider) this.second;
                synchronized (lazySet) {
                    // A null values field means the set is not filled yet, so the provider is
                    // queued for later. Once the set is filled, the provider's value is fetched at
                    // once and added directly.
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
                // Priority and policy are applied to the current thread before task.run, so the
                // task executes under both. A null policy leaves the thread's existing StrictMode
                // policy unchanged.
                android.os.Process.setThreadPriority(threadSettings.priority);
                StrictMode.ThreadPolicy threadPolicy = threadSettings.threadPolicy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                task.run();
                return;
        }
    }

    // TaggedDispatcher's create (from TaggedDispatcherPending)
    public final byte kind;
    public final Object first;
    public final Object second;

    @Override
    public Object create(JsonParser parser) {
        // Kind 1 builds through the traced factory; every other kind takes the default branch and
        // returns a DeviceInfo.
        switch (this.kind) {
            case 1:
                String kind = (String) this.first;
                ZipLog zipLog = (ZipLog) this.second;
                try {
                    // The finally block ends the section even when the factory throws, which keeps
                    // begin and end calls paired on this thread.
                    Trace.beginSection(kind);
                    return zipLog.factory.create(parser);
                } finally {
                    Trace.endSection();
                }
            default:
                String sdkVersion;
                String kind2 = (String) this.first;
                VersionExtractor extractor = (VersionExtractor) this.second;
                Context context = (Context) parser.get(Context.class);
                byte extractorKind = extractor.kind;
                // Extractor kind 4 yields the target SDK level and kind 5 the minimum SDK level,
                // each as text. Kind 6 yields a form-factor label, and any other kind yields the
                // installer name. Each branch falls back to an empty string; for example, a
                // targetSdkVersion of 33 under kind 4 gives "33".
                if (extractorKind == 0x04) {
                    ApplicationInfo appInfo = context.getApplicationInfo();
                    if (appInfo != null) {
                        sdkVersion = String.valueOf(appInfo.targetSdkVersion);
                    } else {
                        sdkVersion = "";
                    }
                } else if (extractorKind == 0x05) {
                    ApplicationInfo appInfo = context.getApplicationInfo();
                    if (appInfo != null) {
                        sdkVersion = String.valueOf(appInfo.minSdkVersion);
                    } else {
                        sdkVersion = "";
                    }
                } else if (extractorKind == 0x06) {
                    PackageManager pm = context.getPackageManager();
                    // Features are tested in a fixed order, so a device declaring both the
                    // television and watch features reports "tv".
                    if (pm.hasSystemFeature("android.hardware.type.television")) {
                        sdkVersion = "tv";
                    } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                        sdkVersion = "watch";
                    } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                        sdkVersion = "auto";
                    } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                        sdkVersion = "embedded";
                    } else {
                        sdkVersion = "";
                    }
                } else {
                    // getInstallerPackageName gives null when no installer is recorded; only a
                    // non-null name is passed to FirebaseCommonRegistrar.a.
                    String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                    if (installer != null) {
                        sdkVersion = FirebaseCommonRegistrar.a(installer);
                    } else {
                        sdkVersion = "";
                    }
                }
                // The label carried in first is paired with whichever value the extractor branch
                // produced.
                return new DeviceInfo(kind2, sdkVersion);
        }
    }
}
