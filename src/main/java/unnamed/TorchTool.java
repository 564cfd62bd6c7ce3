/*
 * A tool page that drives the flashlight. It picks the first back-facing camera with a flash and
 * builds a round torch button and three mode buttons. When the flash has more than one strength
 * level it also adds a brightness slider. toggleTorch flips torchOn: steady mode calls setTorch
 * directly, and the other modes post strobeRunnable on the main-thread handler. With no usable
 * camera, setTorch drives the full-screen overlay through TorchToggleTask. onShow and onHide
 * register and unregister the torch callback, and hiding turns the light off.
 */
package unnamed;

import android.graphics.drawable.GradientDrawable;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

public final class TorchTool extends ToolPage {

    public static final long[] STROBE_PATTERN_MS = {200L, 200L, 200L, 200L, 200L, 600L, 600L, 200L, 600L, 200L, 600L, 600L, 200L, 200L, 200L, 200L, 200L, 1400L};

    public final CameraManager cameraManager;

    public final CameraManager.TorchCallback torchCallback;

    public final ImageView torchButton;

    /**
     * The index matches modeIndex and the label order set up in the constructor: 0 steady, 1 SOS,
     * 2 strobe.
     */
    public final TextView[] modeButtons;
    public final Handler handler;
    public final TaskRunnable3 strobeRunnable;
    /**
     * Null when no back camera with a flash was found or camera access failed. setTorch then uses
     * the screen overlay.
     */
    public String cameraId;
    /**
     * torchOn is the state the user asked for and drives the button look. torchEnabled is what
     * setTorch last applied.
     */
    public boolean torchOn;
    public boolean torchEnabled;
    /**
     * Reset to 0 on every toggle.
     */
    public int pendingTicks;
    public int modeIndex;
    /**
     * maxStrength and strength are 1-based flash levels. Both stay 1 below API 33 or without a
     * camera, and then no slider is built.
     */
    public int maxStrength;
    public int strength;
    /** The page is in front; a light step (TorchToggleTask) arriving later does nothing. */
    public boolean isActive;
    /** The screen light: the page's background, lit white by the torch when no camera has a flash. */
    public final View flashOverlay;

    public TorchTool(final ToolActivity activity) {
        super(activity);
        this.maxStrength = 1;
        this.strength = 1;
        this.modeIndex = 0;
        // Strobe steps and torch callbacks both run on the main thread through this handler.
        this.handler = new Handler(Looper.getMainLooper());
        this.modeButtons = new TextView[3];
        this.strobeRunnable = new TaskRunnable3(this, (byte)24);
        this.torchCallback = new CameraManager.TorchCallback() {
            @Override
            public void onTorchModeChanged(String id, boolean enabled) {
                // In steady mode the button follows the light when another app switches it.
                if (id.equals(TorchTool.this.cameraId) && TorchTool.this.modeIndex == 0) {
                    TorchTool.this.torchEnabled = enabled;
                    TorchTool.this.torchOn = enabled;
                    TorchTool.this.updateTorchButton();
                }
            }
        };

        final var cameraManager = (CameraManager)activity.getSystemService("camera");
        this.cameraManager = cameraManager;
        if (cameraManager != null) {
            try {
                label1:
                {
                    // Use the first back-facing camera that has a flash unit
                    for (final var s : cameraManager.getCameraIdList()) {
                        final var cameraCharacteristics = cameraManager.getCameraCharacteristics(s);
                        final var integer = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
                        // Cameras are checked in list order. A camera with a flash but unknown
                        // facing is passed over like a front one.
                        if (Boolean.TRUE.equals(cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
                            if (integer != null) {
                                if (integer == 1) {
                                    this.cameraId = s;
                                    if (Build.VERSION.SDK_INT >= 33) {
                                        final Integer maxValue = cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_STRENGTH_MAXIMUM_LEVEL);
                                        final Integer defaultValue = cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_STRENGTH_DEFAULT_LEVEL);
                                        // A missing maximum counts as 1, and a missing default
                                        // becomes the maximum. Example: maximum 5 with no default
                                        // gives strength 5.
                                        int maxLevel = maxValue == null ? 1 : maxValue;
                                        this.maxStrength = maxLevel;
                                        int defaultLevel = maxLevel;
                                        if (defaultValue != null) defaultLevel = defaultValue;
                                        this.strength = defaultLevel;
                                    }
                                    break label1;
                                }
                                continue;
                            }
                        }
                    }
                }
            } catch (CameraAccessException | RuntimeException unused) {
                // Any camera error leaves no camera chosen, so the screen becomes the light.
                this.cameraId = null;
            }
        }

        this.flashOverlay = new View(activity);
        // The overlay is opaque black and fills the page. It is shown only when no camera was
        // found, and it is added first so it lies behind the controls.
        this.flashOverlay.setBackgroundColor(-16777216);
        this.flashOverlay.setVisibility(this.cameraId == null ? View.VISIBLE : View.GONE);
        this.addView(this.flashOverlay, new LayoutParams(-1, -1));
        final var linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(1);
        linearLayout.setGravity(17);
        linearLayout.setPadding(this.dp(24.0f), this.dp(8.0f), this.dp(24.0f), this.dp(32.0f));
        final ImageView imageView = new ImageView(activity);
        this.torchButton = imageView;
        imageView.setImageResource(R.drawable.tool_ic_torch);
        imageView.setPadding(this.dp(44.0f), this.dp(44.0f), this.dp(44.0f), this.dp(44.0f));
        imageView.setContentDescription(activity.getString(R.string.tool_torch));
        imageView.setOnClickListener(new ActionClickListener2(this, (byte)2));
        linearLayout.addView(imageView, new LinearLayout.LayoutParams(this.dp(160.0f), this.dp(160.0f)));
        final var linearLayout2 = new LinearLayout(activity);
        linearLayout2.setGravity(17);
        linearLayout2.setPadding(0, this.dp(32.0f), 0, this.dp(16.0f));
        final var array = new int[]{R.string.tool_torch_steady, R.string.tool_torch_sos, R.string.tool_torch_strobe};
        for (int i = 0; i < 3; i++) {
            final TextView modeView = TextViewFactory.text(activity, 15.0f, R.color.tg_text_primary, true);
            modeView.setText(array[i]);
            modeView.setPadding(this.dp(18.0f), this.dp(10.0f), this.dp(18.0f), this.dp(10.0f));
            // Each listener captures its own copy of the index, because i keeps changing.
            final int mode = i;
            modeView.setOnClickListener(v -> this.selectMode(mode));
            final ViewGroup.MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.setMargins(this.dp(4.0f), 0, this.dp(4.0f), 0);
            linearLayout2.addView(modeView, layoutParams);
            this.modeButtons[i] = modeView;
        }
        linearLayout.addView(linearLayout2);
        if (this.maxStrength > 1) {
            final TextView brightnessLabel = TextViewFactory.text(activity, 14.0f, R.color.tg_text_secondary, false);
            brightnessLabel.setText(R.string.tool_torch_brightness);
            linearLayout.addView(brightnessLabel);
            final SeekBar seekBar = new SeekBar(activity);
            // The slider runs from 0 to max-1, and strength is progress+1. Example: with max 5,
            // progress 2 gives strength 3.
            seekBar.setMax(this.maxStrength - 1);
            seekBar.setProgress(this.strength - 1);
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    TorchTool.this.strength = progress + 1;
                    // A lit steady torch is sent the new level at once.
                    if (TorchTool.this.torchEnabled && TorchTool.this.modeIndex == 0) TorchTool.this.setTorch(true);
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                }
            });
            linearLayout.addView(seekBar, new LinearLayout.LayoutParams(this.dp(260.0f), -2));
        }
        this.addView(linearLayout);
        this.updateTorchButton();
        this.updateModeButtons();
    }

    @Override
    public final void onHide() {
        this.torchOn = false;
        // Pending strobe steps are removed before the light is switched off, so a queued step
        // cannot run after onHide.
        this.handler.removeCallbacks(this.strobeRunnable);
        this.setTorch(false);
        this.updateTorchButton();
        final var cameraManager = this.cameraManager;
        if (cameraManager != null) cameraManager.unregisterTorchCallback(this.torchCallback);
        // isActive is cleared after the light is off and the callback is unregistered.
        this.isActive = false;
    }

    @Override
    public final void onShow() {
        this.isActive = true;
        final var cameraManager = this.cameraManager;
        // Torch state changes are delivered on the main-thread handler while the page is shown.
        if (cameraManager != null) cameraManager.registerTorchCallback(this.torchCallback, this.handler);
    }

    public final void setTorch(final boolean b) {
        // Without a flash the screen is the light.
        if (this.cameraId == null) {
            // The requested state goes to the overlay through TorchToggleTask, and torchEnabled
            // follows b even though no hardware is involved.
            new TorchToggleTask(this, b, false, true).run();
            this.torchEnabled = b;
            return;
        }
        final var cameraManager = this.cameraManager;
        if (cameraManager == null) return;
        if (this.cameraId == null) {
            return;
        }
        try {
            // On API 33+ with more than one level, switching on uses the chosen strength.
            // Switching off, and single-level flashes, go through setTorchMode.
            if (b && this.maxStrength > 1 && Build.VERSION.SDK_INT >= 33) cameraManager.turnOnTorchWithStrengthLevel(this.cameraId, this.strength);
            else cameraManager.setTorchMode(this.cameraId, b);
            this.torchEnabled = b;
        } catch (CameraAccessException | RuntimeException unused) {
            // On failure torchEnabled becomes false. torchOn is not changed here.
            this.torchEnabled = false;
        }
    }

    public final void updateTorchButton() {
        final var gradientDrawable = new GradientDrawable();
        // Shape 1 is an oval, which makes the button round. Its colours follow torchOn rather than
        // torchEnabled.
        gradientDrawable.setShape(1);
        gradientDrawable.setColor(this.getContext().getColor(this.torchOn ? R.color.tg_tool_light : R.color.tg_sheet_cell));
        this.torchButton.setBackground(gradientDrawable);
        this.torchButton.setColorFilter(this.getContext().getColor(this.torchOn ? R.color.tg_black : R.color.tg_text_primary));
    }

    public final void updateModeButtons() {
        for (var i = 0; i < this.modeButtons.length; i++) {
            final var gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(this.dp(20.0f));
            // The button at modeIndex gets the accent background and on-accent text, and every
            // other button gets the plain colours.
            gradientDrawable.setColor(this.getContext().getColor(i == this.modeIndex ? R.color.tg_accent : R.color.tg_sheet_group));
            final TextView textView = this.modeButtons[i];
            textView.setBackground(gradientDrawable);
            textView.setTextColor(this.getContext().getColor(i == this.modeIndex ? R.color.tg_on_accent : R.color.tg_text_primary));
        }
    }

    public final void selectMode(final int mode) {
        this.modeIndex = mode;
        this.updateModeButtons();
        // A running light restarts in the new mode.
        if (this.torchOn) {
            // Clearing torchOn first makes toggleTorch turn it back on, so a light that was on
            // restarts with cleared ticks in the new mode.
            this.torchOn = false;
            this.toggleTorch();
        }
    }

    public final void toggleTorch() {
        this.torchOn = !this.torchOn;
        this.pendingTicks = 0;
        // A queued strobe step is always removed first. Switching off in any mode, or on in steady
        // mode, goes through setTorch.
        this.handler.removeCallbacks(this.strobeRunnable);
        if (this.torchOn && this.modeIndex != 0) {
            this.handler.post(this.strobeRunnable);
        } else {
            this.setTorch(this.torchOn);
        }
        this.updateTorchButton();
    }
}
