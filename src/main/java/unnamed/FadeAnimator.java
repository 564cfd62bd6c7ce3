package unnamed;

/** Fades a view in or out (ClickActionListener 24 shows it, then runs its action). */
public abstract class FadeAnimator {
    public abstract void setVisible(boolean visible);
}
