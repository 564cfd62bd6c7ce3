package unnamed;

/** A dock panel's state (DockPanel.state): busy until the panel is dismissed (TaggedHolder's onDismiss clears it). */
public class DockPanelState {
    public boolean busy;
}
