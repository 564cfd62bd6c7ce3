package unnamed;

import desktop.widgets.MusicWidget;

/** A desktop music widget whose playlist row UiTaskRunnable2 23 marks as playing. */
public final class MusicWidgetRef {
    public final MusicWidget state;

    public MusicWidgetRef(MusicWidget state) {
        this.state = state;
    }
}
