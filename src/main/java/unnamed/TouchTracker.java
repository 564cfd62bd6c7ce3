package unnamed;

/** A drag's running reading: the last value seen and the distance summed so far (SwitchClickListener 18 resets both). */
public final class TouchTracker {
    public float lastValue;
    public float accumulated;
}
