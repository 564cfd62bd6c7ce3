/*
 * Runnable whose kind selects one of two jobs on its target. Kind 0 locks a ScheduleState, starts
 * a primary fetch and a secondary load, and registers a ScheduleCallback with the state's executor
 * on what nsb.j returns for the pair. Any other kind sends event 1018 carrying attempt and delay.
 * It builds the request for the current period of a HomeScreenController's session.
 */
package unnamed;

import java.util.concurrent.ScheduledExecutorService;

public final class ScheduleTask implements Runnable {
    public final byte kind;
    public final Object target;
    public final int attempt;
    public final long delay;

    public ScheduleTask(Object obj, int i, long j, byte b) {
        this.kind = b;
        this.target = obj;
        this.attempt = i;
        this.delay = j;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ScheduleState scheduleState = (ScheduleState) this.target;
                int i = this.attempt;
                long j = this.delay;
                synchronized (scheduleState) {
                    // The callback receives attempt minus one, and the fetch argument 3 - (attempt
                    // - 1) rises as attempt falls: attempt 3 fetches 1, and attempt 1 fetches 3.
                    int i2 = i - 1;
                    TaskCompletion primaryTask = ((GridPickerBinding) scheduleState.primarySource).fetch(3 - i2);
                    TaskCompletion secondaryTask = ((Source) scheduleState.secondarySource).load();
                    nsb.j(primaryTask, secondaryTask).addCallback((ScheduledExecutorService) scheduleState.executor, new ScheduleCallback(scheduleState, primaryTask, secondaryTask, j, i2));
                }
                return;
            default:
                HomeScreenController homeScreenController = (HomeScreenController) this.target;
                int i3 = this.attempt;
                long j2 = this.delay;
                String str = Tags.TAG;
                Session session = ((Holder) homeScreenController.delegate).engine.session;
                Request request = session.createEventTime((PeriodId) session.periodQueue.currentPeriod);
                session.sendEvent(request, 1018, new Command(request, i3, j2));
                return;
        }
    }
}
