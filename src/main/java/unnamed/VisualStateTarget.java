package unnamed;

/** A control-centre tile told its layout state by the grid: 2 and above is the wide layout (PanelTileView). */
public interface VisualStateTarget {
    void setVisualState(int state);
}
