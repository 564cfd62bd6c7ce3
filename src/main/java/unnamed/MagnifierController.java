/*
 * Shows the camera preview full-screen as a magnifier, with a bottom bar holding torch and freeze
 * chips and a zoom slider. The slider drives setZoom, which stores the ratio in the CameraSession
 * and, on newer platforms, writes it into the session's capture request. onShow asks for the
 * camera permission with session.open as the follow-up, and onHide closes the session, so the
 * camera is tied to the page being shown.
 */
package unnamed;

import android.Manifest;
import android.view.Gravity;
import android.view.TextureView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

/**
 * Magnifier: the back camera's preview, zoomed by the slider, with the light and a freeze of the
 * picture (MagnifierClickListener 0 and 1).
 */
public final class MagnifierController extends ToolPage {
    public final ToolActivity activity;
    public final CameraSession session;
    public final TextView torchChip;
    public final TextView freezeChip;

    public MagnifierController(ToolActivity activity) {
        super(activity);
        this.activity = activity;
        TextureView preview = new TextureView(activity);
        addView(preview, new FrameLayout.LayoutParams(-1, -1));
        session = new CameraSession(activity, preview);
        // Starting at 2x matches the slider's starting progress of 10 below.
        session.zoom = 2f;

        LinearLayout controls = TextViewFactory.container(activity);
        controls.setPadding(dp(16f), dp(8f), dp(16f), dp(16f));
        controls.setBackgroundColor(0x99000000);
        LinearLayout chips = TextViewFactory.row(activity, Gravity.CENTER);
        torchChip = UiKit.chip(activity, activity.getString(R.string.tl_cam_torch), false, new MagnifierClickListener(this, (byte) 0));
        freezeChip = UiKit.chip(activity, activity.getString(R.string.tl_cam_freeze), false, new MagnifierClickListener(this, (byte) 1));
        chips.addView(torchChip, UiKit.chipParams(activity));
        chips.addView(freezeChip, UiKit.chipParams(activity));
        controls.addView(chips);
        SeekBar zoom = new SeekBar(activity);
        zoom.setContentDescription(activity.getString(R.string.tl_cam_zoom));
        // 1x to 8x in steps of 0.1
        zoom.setMax(70);
        // 1 + 10 / 10 = 2, the same ratio session.zoom starts at; progress 70 gives 1 + 7 = 8x.
        zoom.setProgress(10);
        zoom.setOnSeekBarChangeListener(UiKit.onProgress(progress -> setZoom(1f + progress / 10f)));
        controls.addView(zoom);
        addView(controls, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
    }

    /** Zooms the preview to ratio (the camera keeps it within its range). */
    public void setZoom(float ratio) {
        session.zoom = ratio;
        // CONTROL_ZOOM_RATIO exists only from API 30, so older devices just keep the stored ratio.
        if (android.os.Build.VERSION.SDK_INT < 30) return;
        session.perform(state -> {
            state.requestBuilder.set(android.hardware.camera2.CaptureRequest.CONTROL_ZOOM_RATIO, ratio);
            // While frozen, the new ratio goes into the request builder but is not applied, so the
            // still picture does not change.
            if (!session.frozen) session.applyRequest(state);
        });
    }

    /** The freeze chip shows whether the picture is frozen. */
    public void updateControls() {
        // Call after the freeze state changes, so the chip's style and label match it.
        UiKit.applyChipStyle(freezeChip, session.frozen);
        freezeChip.setText(session.frozen ? R.string.tl_cam_resume : R.string.tl_cam_freeze);
    }

    @Override
    public void onShow() {
        activity.requestPermission(session::open, Manifest.permission.CAMERA);
    }

    @Override
    public void onHide() {
        session.close();
    }
}
