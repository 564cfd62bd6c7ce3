/*
 * Reads the Record at slot 0 of the coded reader, adds it to the bucket's sink and then registers
 * it with the bucket's tracker.
 */
package unnamed;

public final class PipelineStep extends PipelineOperation {
    public static final PipelineStep INSTANCE = new PipelineStep(0, 1, 1);

    public PipelineStep(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    @Override
    public final void process(CodedReader coded, NodeApplier buf, TableWriter write, ListenerBucket listen, LifecycleObservers state) {
        Record record = (Record) coded.readObject(0);
        RecordSink sink = (RecordSink) listen.sink;
        sink.add(record);
        ((RecordTracker) listen.tracker).track(record);
    }
}
