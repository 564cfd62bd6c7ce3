/*
 * Picks a colour from the camera. onShow asks the activity for the camera permission, with
 * state.open as what runs once it is granted, and starts the sampler. While the session is not
 * frozen, the sampler reads the preview's centre pixel every 300 ms into currentColor.
 * refreshPreview redraws the swatch, the hex text and the freeze chip from currentColor and
 * state.frozen. The saved row is rebuilt from a JSON array in preferences, and tapping a saved
 * swatch makes it current. onHide stops the sampler and closes the session, so onShow and onHide
 * have to come in pairs.
 */
package unnamed;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Colour picker: the colour under the cross in the middle of the camera preview, read a few times
 * a second until the picture is frozen; it can be copied as #RRGGBB and saved (the newest 24, in
 * prefs "app_colourpicker"). Buttons: ClickActionListener2 (0 freeze, 1 copy, 2 save, 3 light).
 */
public final class ColorPickerView extends ToolPage {
    public final ToolActivity activity;
    /**
     * Holds the frozen flag that both the sampler and refreshPreview read.
     */
    public final CameraSession state;
    public final TextureView preview;
    public final SharedPreferences prefs;
    public final View swatch;
    public final TextView hexView;
    public final TextView freezeChip;
    public final TextView toggleView;
    public final LinearLayout savedRow;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable sampler;
    /**
     * Opaque black until the first reading or the first tap on a saved swatch.
     */
    public int currentColor = 0xFF000000;
    /** A colour was read (or chosen from the saved ones), so there is something to save. */
    public boolean canSave;

    public ColorPickerView(ToolActivity activity) {
        super(activity);
        this.activity = activity;
        prefs = activity.getSharedPreferences("app_colourpicker", 0);
        LinearLayout column = TextViewFactory.container(activity);
        FrameLayout camera = new FrameLayout(activity);
        preview = new TextureView(activity);
        camera.addView(preview, new FrameLayout.LayoutParams(-1, -1));
        View cross = new View(activity);
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setStroke(dp(2f), 0xFFFFFFFF);
        cross.setBackground(ring);
        camera.addView(cross, new FrameLayout.LayoutParams(dp(24f), dp(24f), Gravity.CENTER));
        // A height of 0 with weight 1 gives the camera all the height the rows below leave over.
        column.addView(camera, new LinearLayout.LayoutParams(-1, 0, 1f));
        state = new CameraSession(activity, preview);

        LinearLayout colourRow = TextViewFactory.row(activity, Gravity.CENTER_VERTICAL);
        colourRow.setPadding(dp(16f), dp(12f), dp(16f), 0);
        swatch = new View(activity);
        colourRow.addView(swatch, new LinearLayout.LayoutParams(dp(48f), dp(48f)));
        hexView = TextViewFactory.text(activity, 22f, R.color.tg_text_primary, true);
        hexView.setTextIsSelectable(true);
        hexView.setPadding(dp(16f), 0, 0, 0);
        colourRow.addView(hexView);
        column.addView(colourRow);

        LinearLayout chips = TextViewFactory.row(activity, Gravity.CENTER);
        chips.setPadding(dp(16f), dp(8f), dp(16f), 0);
        // The freeze chip is kept in a field because refreshPreview restyles it and swaps its
        // label between freeze and resume.
        freezeChip = UiKit.chip(activity, activity.getString(R.string.tl_cam_freeze), false, new ClickActionListener2(this, (byte) 0));
        chips.addView(freezeChip, UiKit.chipParams(activity));
        chips.addView(UiKit.chip(activity, activity.getString(R.string.tl_colour_copy), false, new ClickActionListener2(this, (byte) 1)), UiKit.chipParams(activity));
        chips.addView(UiKit.chip(activity, activity.getString(R.string.tl_colour_save), false, new ClickActionListener2(this, (byte) 2)), UiKit.chipParams(activity));
        toggleView = UiKit.chip(activity, activity.getString(R.string.tl_cam_torch), false, new ClickActionListener2(this, (byte) 3));
        chips.addView(toggleView, UiKit.chipParams(activity));
        column.addView(chips);

        TextView savedTitle = TextViewFactory.note(activity, activity.getString(R.string.tl_colour_saved));
        savedTitle.setPadding(dp(16f), dp(8f), dp(16f), 0);
        column.addView(savedTitle);
        HorizontalScrollView savedScroll = new HorizontalScrollView(activity);
        savedRow = TextViewFactory.row(activity, Gravity.CENTER_VERTICAL);
        savedRow.setPadding(dp(16f), dp(4f), dp(16f), dp(16f));
        savedScroll.addView(savedRow);
        column.addView(savedScroll);
        addView(column);

        sampler = new Runnable() {
            @Override
            public void run() {
                if (!state.frozen && preview.isAvailable()) {
                    // A 9 by 9 scaled copy is cheap to take on every tick. Its centre pixel, at
                    // (9/2, 9/2) = (4, 4), lies under the ring centred on the preview.
                    Bitmap frame = preview.getBitmap(9, 9);
                    if (frame != null) sample(frame);
                }
                // The sampler reposts itself whether or not it read a pixel, so polling goes on
                // while frozen until onHide removes it.
                handler.postDelayed(this, 300L);
            }
        };
        refreshPreview();
        refreshSavedColors();
    }

    /** Takes the colour at the middle of frame. */
    public void sample(Bitmap frame) {
        // Setting the alpha byte to 0xFF keeps the swatch fully opaque, whatever alpha the pixel
        // had.
        currentColor = frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2) | 0xFF000000;
        canSave = true;
        refreshPreview();
    }

    /** Shows the current colour and whether the picture is frozen. */
    public void refreshPreview() {
        swatch.setBackground(UiKit.roundRect(dp(8f), currentColor));
        hexView.setText(hex(currentColor));
        UiKit.applyChipStyle(freezeChip, state.frozen);
        freezeChip.setText(state.frozen ? R.string.tl_cam_resume : R.string.tl_cam_freeze);
    }

    public static String hex(int color) {
        // The mask drops the alpha and %06X pads with zeros: 0xFF0000FF gives "#0000FF".
        return String.format(Locale.ROOT, "#%06X", color & 0xFFFFFF);
    }

    /** Copies color as #RRGGBB. */
    public void applyColor(int color) {
        String text = hex(color);
        ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
        if (clipboard != null) clipboard.setPrimaryClip(ClipData.newPlainText(text, text));
        LayoutFactory2.toast(activity, activity.getString(R.string.tl_colour_copied, text));
    }

    /** The saved colours (RGB, newest first). */
    public ArrayList<Integer> loadSavedColors() {
        ArrayList<Integer> colors = new ArrayList<>();
        try {
            // A missing "saved" key parses as "[]", which gives an empty list.
            JSONArray array = new JSONArray(prefs.getString("saved", "[]"));
            // A non-number entry throws, and the read stops there. Entries read before it stay in
            // the returned list.
            for (int i = 0; i < array.length(); i++) colors.add(array.getInt(i));
        } catch (JSONException e) {
            // an unreadable list counts as empty
        }
        return colors;
    }

    /**
     * Replaces the whole stored list with colors as given. Nothing here trims the list or orders
     * it.
     */
    public void storeSavedColors(ArrayList colors) {
        prefs.edit().putString("saved", new JSONArray(colors).toString()).apply();
    }

    /** One swatch per saved colour; a tap makes it the current colour. */
    public void refreshSavedColors() {
        // Clearing first keeps repeated calls from stacking duplicate swatches.
        savedRow.removeAllViews();
        for (int rgb : loadSavedColors()) {
            View saved = new View(getContext());
            // Saved values are plain RGB, so the alpha is added back before drawing.
            saved.setBackground(UiKit.roundRect(dp(6f), rgb | 0xFF000000));
            saved.setContentDescription(hex(rgb));
            saved.setOnClickListener(v -> {
                currentColor = rgb | 0xFF000000;
                // A tapped saved colour counts as a reading, so it can be saved again.
                canSave = true;
                refreshPreview();
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(36f), dp(36f));
            params.setMargins(0, 0, dp(8f), 0);
            savedRow.addView(saved, params);
        }
    }

    @Override
    public void onShow() {
        activity.requestPermission(state::open, Manifest.permission.CAMERA);
        // Removing any pending sampler before posting means a second onShow without an onHide does
        // not start two samplers polling at twice the rate.
        handler.removeCallbacks(sampler);
        handler.post(sampler);
    }

    @Override
    public void onHide() {
        // The sampler is stopped before the session closes, so no tick reads a closed preview.
        handler.removeCallbacks(sampler);
        state.close();
    }
}
