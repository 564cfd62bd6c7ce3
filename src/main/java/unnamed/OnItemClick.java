package unnamed;

import android.view.View;

/** A panel item's click (ClickDispatcher 22 passes the clicked view on). */
public interface OnItemClick {
    void onClick(View view);
}
