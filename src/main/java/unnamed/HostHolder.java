package unnamed;

/** Holds a container of a hosted view; AnimatorUpdateHandler's default kind redraws that view's parent. */
public class HostHolder {
    public Object viewContainer;
}
