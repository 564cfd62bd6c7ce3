package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** The customise panel's full-screen layer: a tap outside the panel closes the panel. */
public final class OverlayContainer extends FrameLayout {
    public final ThemeCustomizer customizer;

    public OverlayContainer(ThemeCustomizer customizer, Context context) {
        super(context);
        this.customizer = customizer;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The panel is clickable, so only touches outside it arrive here.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            customizer.dismiss(true);
        }
        return true;
    }
}
