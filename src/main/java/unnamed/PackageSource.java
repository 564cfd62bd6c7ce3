package unnamed;

/** Which item of the control centre's tile grid the accessibility actions last named (PanelGridView.itemSource). */
public final class PackageSource {
    public String selected;

    public void select(String name) {
        selected = name;
    }
}
