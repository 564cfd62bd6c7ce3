package unnamed;

/** Records one measurement: its id, value, labels, context and count. */
public interface MetricSink {
    void record(int id, MetricValue value, MetricLabels labels, MetricContext context, int count);
}
