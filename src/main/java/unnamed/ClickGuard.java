package unnamed;

/** Remembers that its button was clicked (ActionClickListener2 default marks it and disables the button). */
public final class ClickGuard {
    public boolean clicked;
}
