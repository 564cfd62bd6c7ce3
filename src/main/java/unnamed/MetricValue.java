package unnamed;

/** What AsyncUiTask hands a MetricSink; no file reads one. */
public final class MetricValue {
}
