/*
 * Builds a scrolling, centred hint screen for one runtime permission, with a message from a string
 * resource and an action button below it. The button label comes from refreshButtonText, which
 * reads a saved flag and the activity's rationale state to choose between a grant label and an
 * open-settings label. Clicks go to an ActionClickListener built with this view.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

public final class PermissionHintView extends ScrollView {

    public PermissionHintView(ToolActivity toolActivity, String str, int i, int sensorsType) {
        super(toolActivity);

        this.permission = str;
        this.sensorType = (short) sensorsType;
        // Stretches the content to the viewport height, so a short layout is still centred
        // vertically.
        setFillViewport(true);
        LinearLayout linearLayout = new LinearLayout(toolActivity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        // 17 is Gravity.CENTER; the 1 used for the inner container is CENTER_HORIZONTAL.
        linearLayout.setGravity(17);
        int pad = TextViewFactory.dp(toolActivity, 24.0f);
        linearLayout.setPadding(pad, pad, pad, pad);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        addView(linearLayout, new FrameLayout.LayoutParams(-1, -2));
        LinearLayout linearLayoutB = TextViewFactory.container(toolActivity);
        linearLayoutB.setGravity(1);
        linearLayoutB.setPadding(pad, pad, pad, pad);
        TextView textViewK = TextViewFactory.text(toolActivity, 16.0f, R.color.tg_text_primary, false);
        textViewK.setText(i);
        textViewK.setGravity(17);
        linearLayoutB.addView(textViewK);

        this.actionButton = TextViewFactory.button(toolActivity, "", new ActionClickListener(this, (byte) 29));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.topMargin = TextViewFactory.dp(toolActivity, 16.0f);
        linearLayoutB.addView(actionButton, layoutParams);
        linearLayout.addView(linearLayoutB, new LinearLayout.LayoutParams(-1, -2));

        // Runs last because it reads both actionButton and permission, which must already be set.
        refreshButtonText();
    }

    /**
     * True only when the saved flag for this permission is set, the context is an Activity, and
     * Android reports that no rationale should be shown. With the flag set, that false rationale
     * result is how Android signals that a new request would not show a dialog, so the user must
     * be sent to settings.
     */
    public final boolean isPermissionBlocked() {
        Context context = getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("tool_sensors_perm", 0);
        String str = permission;
        if (sharedPreferences.getBoolean(str, false) && (context instanceof Activity)
                && !ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, str)) {
            return true;
        }
        return false;
    }

    public final void refreshButtonText() {
        TextView textView = actionButton;
        if (isPermissionBlocked()) {
            textView.setText(R.string.tl_sensors_open_settings);
        } else {
            textView.setText(R.string.tl_sensors_grant);
        }
    }

    public final short sensorType;
    public final TextView actionButton;
    public final String permission;
}
