package unnamed;

/** A tile of the control centre's panel grid (MusicPanelView): told when the grid selects a position. */
public interface PanelTile {
    void onItemSelected(int position);
}
