package unnamed;

import desktop.widgets.MaterialMusicWidget;

/**
 * The song load of the material music widget's prepareWidget (UiTaskRunnable2 19 and 18 run its UI steps): the
 * widget whose list it loaded.
 */
public final class MusicWidgetHolder {
    public final MaterialMusicWidget state;

    public MusicWidgetHolder(MaterialMusicWidget state) {
        this.state = state;
    }
}
