package unnamed;

// Methods of DispatchWrapper (moved verbatim from DispatchWrapperPending by widgetsP) that are decompiled internals
// of libraries, each named at its method. Nothing of the app calls them, and each library serves its own code.
// Kept out of the build (README's library list).

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;

import com.google.android.material.internal.CheckableImageButton;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

abstract class DispatchWrapperInternals {
    public final byte type = 0;
    public final Object target = null;

    // Google datatransport: the event store's clearing of dropped-event counts (EventStore, as in DataTransportInternals)
    @Override
    public Object clearLogEventState() {
        EventStore eventStore = (EventStore) ((EventStoreHolder) target).eventStore;
        SQLiteDatabase d = eventStore.getDatabase();
        // Both statements apply together or not at all. endTransaction() in finally rolls back if
        // either throws before setTransactionSuccessful().
        d.beginTransaction();
        try {
            d.compileStatement("DELETE FROM log_event_dropped").execute();
            d.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.getTime()).execute();
            d.setTransactionSuccessful();
            return null;
        } finally {
            d.endTransaction();
        }
    }

    // Firebase Crashlytics: registering the Remote Config rollouts subscriber
    @Override
    public void registerSubscriber(DeferredProvider provider) {
        SubscriberTarget subscriberTarget = (SubscriberTarget) this.target;

        ItemHolderBase rollouts = ((SubscriberSource) (RegistryHolder) provider.get()).getController().rollouts;

        ((Set) rollouts.subscribers).add(subscriberTarget);
        Task task = ((TaskSource) rollouts.taskSource).fetch();
        task.addListener((Executor) rollouts.executor, new Subscriber(rollouts, task, subscriberTarget, (byte) 14));
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Registering RemoteConfig Rollouts subscriber", null);
        }
    }

    // androidx.core: WindowInsetsCompat listener applying system-bar insets to padding targets
    @Override
    public WindowInsetsState applyInsets(View view, WindowInsetsState windowInsets) {
        PaddingHolder paddingHolder = (PaddingHolder) target;
        ArrayList arrayList = paddingHolder.targets;
        InsetsImpl impl = windowInsets.impl;
        PaddingSpec insets = PaddingSpec.combine(impl.getInsets(519), impl.getInsets(64));
        PaddingSpec stableInsets = PaddingSpec.combine(impl.getStableInsets(519), impl.getStableInsets(64));
        // Targets are updated only when either inset set differs from the stored one, so repeated
        // identical insets are not reapplied.
        if (!insets.equals(paddingHolder.insets) || !stableInsets.equals(paddingHolder.stableInsets)) {
            paddingHolder.insets = insets;
            paddingHolder.stableInsets = stableInsets;
            // Walks the targets from last to first.
            for (int size = arrayList.size() - 1; size >= 0; size--) {
                PaddingTarget paddingTarget = (PaddingTarget) arrayList.get(size);
                paddingTarget.insets = insets;
                paddingTarget.stableInsets = stableInsets;
                paddingTarget.applyInsets();
            }
        }
        // Returns the incoming insets unchanged.
        return windowInsets;
    }
    // Material Components: announcing a CheckableImageButton's (end icon's) content description
    @Override
    public void announceDescription() {
        ToolPanelHolder toolPanelHolder = (ToolPanelHolder) target;
        CheckableImageButton checkableImageButton = toolPanelHolder.toggleButton;
        PreferenceAnnouncer.announce(checkableImageButton, checkableImageButton.getContentDescription());
    }

    // Jetpack Compose runtime: disposing a snapshot observer (the registry list minus the observer, Kotlin's Iterable.minus)
    public void removeListener() {
        Invokable target = (Invokable) this.target;
        Object obj = ListenerRegistry.lock;
        // Builds a new list and swaps it in under the lock, so holders of the previous list do not
        // see it change.
        synchronized (obj) {
            Iterable iterable = ListenerRegistry.listeners;
            iterable.getClass();
            ArrayList arrayList = new ArrayList(ArrayUtil.take(iterable, 10));
            boolean removed = false;
            // Drops only the first entry equal to the target.
            for (Object o : iterable) {
                boolean add = true;
                if (!removed && ObjectUtils.isSame(o, target)) {
                    add = false;
                    removed = true;
                }
                if (add) {
                    arrayList.add(o);
                }
            }
            ListenerRegistry.listeners = arrayList;
        }
    }

    // Firebase Crashlytics: Utils.awaitEvenIfOnMainThread's continuation releasing its latch
    @Override
    public Object releaseLatch(Task task) {
        ((CountDownLatch) target).countDown();
        return null;
    }

    // Firebase Messaging: a Task's completion handing its wakeful intent back (WakeLockHolder.completeWakefulIntent), moved from DispatchWrapperPending by pendAE
    @Override
    public void launchIntent(Task task) {
        IntentHelper.dispatch((Intent) target);
    }


    // Google Mobile Ads SDK: a chunked ad request session completing (ChunkSession, as in DeferredTaskRunnerInternals):
    // runTask's default, moved from DispatchWrapperPending (pendAQ); types 10, 14 and 15 are in DispatchWrapper.
    @Override
    public void runTask(TaskCommand c) {
        switch (type) {
            // Covers every type other than 10, 14 and 15.
            default -> ((ChunkListener) ((ChunkSession) target).callback).onComplete();
        }
    }
}
