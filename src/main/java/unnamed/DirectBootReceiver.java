/*
 * One-shot broadcast receiver: on its first delivery it unregisters itself, starts a load task on
 * the given executor and hands that task to the result sink. The shared AtomicBoolean lets later
 * deliveries skip this work.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DirectBootReceiver extends BroadcastReceiver {
    public final AtomicBoolean unregistered;
    public final Context context;
    public final ResultSink resultSink;
    public final ContentSource contentSource;
    public final Executor executor;

    public DirectBootReceiver(AtomicBoolean unregistered, Context context, ResultSink resultSink, ContentSource contentSource, Executor executor) {
        this.unregistered = unregistered;
        this.context = context;
        this.resultSink = resultSink;
        this.contentSource = contentSource;
        this.executor = executor;
    }

    public final void onReceive(Context context, Intent intent) {
        // compareAndSet lets exactly one delivery through, even if broadcasts arrive concurrently
        // or another holder of the flag set it first.
        if (this.unregistered.compareAndSet(false, true)) {
            try {
                this.context.unregisterReceiver(this);
            } catch (IllegalArgumentException illegalArgumentException) {
                Log.w("DirectBootUtils", "Failed to unregister receiver", illegalArgumentException);
            }
            ResultHandler deliverResult = this.resultSink;
            ContentSource loadContent = this.contentSource;
            Executor executor = this.executor;
            LoadTask result = new LoadTask();
            result.runner = new AsyncTaskRunner(result, loadContent);
            executor.execute(result);
            // The sink is given the task object right after it is submitted to the executor.
            deliverResult.completeWith(result);
        }
    }
}
