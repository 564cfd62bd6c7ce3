package unnamed;

/**
 * Posted by TaskRunnable2 4 to the battery panel's handler with the capacity it read (0 when unknown).
 */
public final class BatteryCapacityUpdate implements Runnable {
    public final BatteryInfoPanel panel;
    public final double capacity;

    public BatteryCapacityUpdate(BatteryInfoPanel panel, double capacity) {
        this.panel = panel;
        this.capacity = capacity;
    }

    @Override
    public void run() {
        // No file shows what the panel shows with the capacity.
    }
}
