package unnamed;

/** The home activity as the host of the control centre's panels (PanelPages.setHost); owner is the MainActivity. */
public final class PanelHostAdapter implements PanelHost {
    public final Object owner;

    public PanelHostAdapter(Object owner) {
        this.owner = owner;
    }
}
