package unnamed;

/** What holds a control-centre panel view (MusicPanelView.setHost). */
public interface PanelHost {
}
