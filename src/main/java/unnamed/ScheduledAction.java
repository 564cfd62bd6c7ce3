package unnamed;

/** The action run once the interval is set (ActionClickListener4 16). */
public interface ScheduledAction extends Runnable {
}
