package unnamed;

import android.view.View;

/** Takes a click passed on to it (SwitchClickListener 17). */
public interface ClickForwarder {
    void onClick(View view);
}
