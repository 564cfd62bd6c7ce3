/*
 * Holds the icon, label and value views of one customisation list row. It tints the row's shadows
 * with the accent colour and gives the row press feedback through a touch listener.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mh.apps.m.launcher.R;

public final class CustomiseViewHolder extends RecyclerView.ViewHolder {

    public final ImageView icon;
    public final TextView label;
    public final TextView value;

    public CustomiseViewHolder(View view, int accentColor) {
        super(view);
        this.icon = (ImageView) view.findViewById(R.id.customise_icon);
        this.label = (TextView) view.findViewById(R.id.customise_label);
        this.value = (TextView) view.findViewById(R.id.customise_value);
        // The shadow colour setters exist only from API 28, so older devices keep the default
        // shadow colours.
        if (Build.VERSION.SDK_INT >= 28) {
            view.setOutlineAmbientShadowColor(accentColor);
            view.setOutlineSpotShadowColor(accentColor);
        }
        PathInterpolator pathInterpolator = InterpolatorHolder.standard;
        view.setOnTouchListener(new TouchFeedbackListener((byte) 2));
    }
}
