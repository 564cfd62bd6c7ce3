package unnamed;

import android.view.View;

/** A container of one view (HostHolder.viewContainer). */
public class ViewContainer {
    public View view;
}
