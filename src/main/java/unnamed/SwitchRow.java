package unnamed;

/** A settings row with a switch (TaggedHolder's onToggle reads the page that owns it). No file shows the row. */
public abstract class SwitchRow {
    public Object owner;
}
