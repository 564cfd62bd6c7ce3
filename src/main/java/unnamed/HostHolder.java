package unnamed;

/** Holds a container of a hosted view; AnimatorUpdateHandler's default kind redraws that view's parent. */
public class HostHolder {
    public Object viewContainer;
    /** The game activity a game header button's listener holds (SwitchClickListener 11). */
    public Object host;
}
