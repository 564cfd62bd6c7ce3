/*
 * Image view that, whenever an image resource is set, also passes a mutated copy of that drawable,
 * the frame's slot index and a fixed tint value to its ProgressIconFrame's seekbar, then redraws
 * the bar.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

import com.mh.xiaomilauncher.activity.MainActivity;

import desktop.CustomViews.BoxedVerticalSeekbar;

/**
 * ImageView that also hands its image resource to the host's level bar.
 */
public final class ThemedImageView extends AppCompatImageView {
    public final ProgressIconFrame host;

    public ThemedImageView(MainActivity mainActivity, ProgressIconFrame progressIconFrame) {
        super(mainActivity);
        this.host = progressIconFrame;
    }

    @Override
    public final void setImageResource(int resId) {
        super.setImageResource(resId);
        // A zero id leaves the bar untouched. mutate() gives the bar its own drawable state, so
        // changes made there do not affect other users of the same resource.
        Drawable d = resId != 0 ? getContext().getDrawable(resId) : null;
        if (d != null) {
            BoxedVerticalSeekbar bar = host.bar;
            int idx = host.slotIndex;
            bar.icon = d.mutate();
            bar.iconSlot = idx;
            bar.iconTint = -1;
            bar.invalidate();
        }
    }


}
