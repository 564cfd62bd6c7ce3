package unnamed;

/** Meters sharing one recorder (a MetricSink). */
public final class MeterSet {
    public Object recorder;
}
