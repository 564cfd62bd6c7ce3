package unnamed;

/** Holds a shown dialog for a button that closes it (SwitchClickListener 15). */
public final class DialogHolder {
    public Object dialog;
}
