/*
 * Captures the arguments of one ResultPipeline.render call and replays them when invoked through
 * qb2.k, adding the af2 passed in at that moment. The call returns n07.a.
 */
package unnamed;

public final class ResultCollector implements qb2 {
    public final CoroutineScopeConfig config;
    public final n74 scope;
    public final boolean enabled;
    public final StateTracker tracker;
    public final ActionCallback timeout;
    public final ValueProvider callback;
    public final ContinuationHolder2 listener;
    public final int retryCount;
    public final short delayMillis;

    public ResultCollector(CoroutineScopeConfig coroutineScopeConfig, n74 coroutineScope, boolean z, StateTracker stateTracker, ActionCallback actionCallback, ValueProvider functionCallback, ContinuationHolder2 result, int i, int i2) {
        this.config = coroutineScopeConfig;
        this.scope = coroutineScope;
        this.enabled = z;
        this.tracker = stateTracker;
        this.timeout = actionCallback;
        this.callback = functionCallback;
        this.listener = result;
        this.retryCount = i;
        // Narrowed to short, so values outside −32768 to 32767 wrap around.
        this.delayMillis = (short) i2;
    }

    @Override // unnamed.qb2
    public final Object k(Object obj, Object obj2) {
        af2 composer = (af2) obj;
        ((Integer) obj2).getClass();
        // obj2 must be a non-null Integer, which the discarded getClass call checks. retryCount
        // has its low bit forced on before updateFlags, so 4 is passed as 5.
        ResultPipeline.render(this.config, this.scope, this.enabled, this.tracker, this.timeout, this.callback, this.listener, composer, IntUtils.updateFlags(this.retryCount | 1), this.delayMillis);
        return n07.a;
    }
}
