/*
 * Runs a fetch through the injected TaskSource as a chain of asynchronous futures and hands the
 * unfinished chain to the metrics logger. It also builds single-value ModelRecord messages.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;

public final class DataFetcherImpl implements DataFetcher {
    public final TaskSource taskSource;
    public final DataRepository repository;
    public final MetricsLogger metrics;
    public final ExecutorService executor;
    public final DataStore store;
    public final Clock clock;
    public final Context context;

    public DataFetcherImpl(Context context, TaskSource taskSource, DataRepository repository, MetricsLogger metrics, ExecutorService executor, DataStore store, Clock clock) {
        this.context = context;
        this.taskSource = taskSource;
        this.repository = repository;
        this.metrics = metrics;
        this.executor = executor;
        this.store = store;
        this.clock = clock;
    }

    @Override
    public final FutureResult fetch() {
        TaskSource ts = taskSource;
        // Throws a NullPointerException here if taskSource is null, before any task is submitted.
        ts.getClass();
        CallableTask exec = new CallableTask(ts, (byte) 9);
        ExecutorService es = executor;
        FutureResult s = FutureResult.wrap(FutureUtils.submit(exec, es));
        SuccessHandler t = new SuccessHandler(this, (byte) 1);
        DirectExecutor de = DirectExecutor.INSTANCE;
        // The stages run in order. SuccessHandler mode 1 and ErrorFunction mode 16 run on the
        // finishing thread via DirectExecutor, then SuccessHandler mode 0 runs back on executor. A
        // FetchException from any stage is handled by FailureListener.DEFAULT instead of failing
        // the returned future.
        NoopChange o = FutureUtils.catching(FutureUtils.transform(FutureUtils.transformAsync(FutureUtils.transform(s, t, de), new ErrorFunction(this, (byte) 16), de), new SuccessHandler(this, (byte) 0), es), FetchException.class, FailureListener.DEFAULT, de);
        metrics.logEvent(15202, o);
        return o;
    }

    public static ModelRecord buildRecord(int n) {
        MessageBuilder pair = ModelRecord.newBuilder();
        // copyOnWrite is called before pair.instance is read and mutated in place by setValue,
        // then build() returns the message.
        pair.copyOnWrite();
        ModelRecord builder = (ModelRecord) pair.instance;
        builder.setValue(n);
        return (ModelRecord) pair.build();
    }
}
