package unnamed;

/** Something SwitchRunnable 13 switches on; no file shows what being active does. */
public interface ToggleController {
    void setActive(boolean active);
}
