package unnamed;

/**
 * Fades a view in or out (ClickActionListener 24 shows it, then runs its action); a fade can be
 * called off: DeferredAction2's default fades its frame in only while it is not cancelled.
 * Written from those cases (only these members are used); nothing builds one yet.
 */
public abstract class FadeAnimator {
    public boolean cancelled;

    public abstract void setVisible(boolean visible);
}
