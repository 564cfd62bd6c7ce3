/*
 * Forwards refresh events, stop and cancel signals to the listeners held by ListenerDispatcher,
 * and schedules a delayed refresh task on the given executor. scheduleRefresh stores the task's
 * future, and onCancel cancels that future before dispatching the cancel, unless the scheduler is
 * disabled.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class RefreshScheduler extends ListenerDispatcher implements RefreshEventListener {
    public final ScheduledExecutorService executorService;
    public boolean disabled = false;
    public ScheduledFuture<?> refreshFuture;

    public RefreshScheduler(RefreshListener listener, Set set, CallbackExecutor callbackExecutor, ScheduledExecutorService scheduledExecutorService) {
        super(set);
        this.executorService = scheduledExecutorService;
        registerListener(listener, callbackExecutor);
    }

    @Override
    public final void onEvent(RefreshEvent event) {
        dispatch(new EventCallback(event, (byte) 4));
    }

    @Override
    public final void onStop() {
        dispatch(DispatchCallbacks.STOP);
    }

    @Override
    public final void onCancel(CancelInfo cancelInfo) {
        if (this.disabled) {
            return;
        }
        // Only the most recently scheduled future is kept, and it is cancelled with interruption
        // allowed.
        ScheduledFuture<?> scheduledFuture = this.refreshFuture;
        if (scheduledFuture != null) {
            scheduledFuture.cancel(true);
        }
        dispatch(new CancelCallback(cancelInfo, (byte) 5));
    }

    public final void scheduleRefresh() {
        // The delay in milliseconds comes from a config flag each time a refresh is scheduled, so
        // a changed flag applies to the next refresh.
        int intValue = ((Integer) ConfigStore.instance.flagReader.get(ConfigFlags.REFRESH_DELAY_MS)).intValue();
        RefreshTask refreshTask = new RefreshTask(this, (byte) 5);
        this.refreshFuture = this.executorService.schedule(refreshTask, intValue, TimeUnit.MILLISECONDS);
    }
}
