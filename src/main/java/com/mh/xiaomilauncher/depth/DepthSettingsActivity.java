/*
 * Edits the depth wallpaper: the top half of the screen is a live DepthWallpaperView, the bottom
 * half a scrolling column of sliders and chip rows built in code. Each control passes its value to
 * a DepthSettingListener made with a numeric kind. applySettings saves the shared Settings object
 * and redraws, and rebuildPreview decodes the layers again. Settings are loaded once in onCreate
 * and the same instance is given to the preview, so changes to it show on the next redraw.
 */
package com.mh.xiaomilauncher.depth;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.ClickHandler;
import unnamed.DepthSettingListener;
import unnamed.SelectionListener;

/**
 * The depth wallpaper editor: a live preview over sliders and chips (each one a
 * DepthSettingListener kind), saved at once; Preview opens it full screen to apply.
 */
public class DepthSettingsActivity extends AppCompatActivity {

    /**
     * One thread with an unbounded queue, so submitted tasks run one after another;
     * backgroundExecutor is this same object under a second name.
     */
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    public static final ThreadPoolExecutor backgroundExecutor = executor;

    public DepthWallpaper.Settings settings;
    public DepthWallpaperView preview;
    private LinearLayout controls;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = DepthWallpaper.Settings.load(this);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        preview = new DepthWallpaperView(this);
        preview.setSettings(settings);
        // Height 0 with weight 1 for both the preview and the scroll view splits the vertical
        // space evenly between them.
        root.addView(preview, new LinearLayout.LayoutParams(-1, 0, 1f));
        ScrollView scroll = new ScrollView(this);
        controls = new LinearLayout(this);
        controls.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(controls);
        root.addView(scroll, new LinearLayout.LayoutParams(-1, 0, 1f));
        setContentView(root);

        slider("Size", 400, settings.size, 7);
        // Fractional settings are multiplied by 100 to fit the SeekBar's ints: the default scale
        // 1.0 shows as 100 of 200, and offset 0.3 as 30 of 100.
        slider("Scale", 200, (int) (settings.scale * 100), 15);
        slider("Spacing", 50, settings.spacing, 11);
        slider("Blur", 100, (int) (settings.blur * 100), 3);
        slider("Opacity", 100, (int) (settings.opacity * 100), 1);
        slider("Position", 100, (int) (settings.offset * 100), 0);
        chips(DepthStyles.fonts, 13);
        // "none" matches no effect branch in DepthWallpaperView.onDraw, which then draws the clock
        // filled, without shadow or glow.
        chips(new String[]{"none", "shadow", "outline", "glow"}, 17);
        Button previewButton = new Button(this);
        previewButton.setText("Preview");
        previewButton.setOnClickListener(v -> startActivity(new Intent(this, DepthPreviewActivity.class)));
        controls.addView(previewButton);
        // Called after the views are added; load increments loadGeneration, so any earlier decode
        // still running is dropped when it finishes.
        preview.load();
    }

    private void slider(String label, int max, int value, int kind) {
        TextView title = new TextView(this);
        title.setText(label);
        controls.addView(title);
        SeekBar bar = new SeekBar(this);
        bar.setMax(max);
        bar.setProgress(value);
        bar.setTag(kind);
        // One listener per slider, its kind also kept as the bar's tag.
        SelectionListener listener = new DepthSettingListener(this, (byte) kind);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags reach the listener, so the setProgress made while building the
                // bar, and other code-driven changes, are not treated as edits.
                if (fromUser) listener.onProgressChanged(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        controls.addView(bar);
    }

    private void chips(String[] labels, int kind) {
        LinearLayout row = new LinearLayout(this);
        // Each ClickHandler receives the whole row's array and its own index, together with the
        // single listener shared by the row.
        TextView[] chips = new TextView[labels.length];
        SelectionListener listener = new DepthSettingListener(this, (byte) kind);
        for (int i = 0; i < labels.length; i++) {
            final int index = i;
            chips[i] = new TextView(this);
            chips[i].setText(labels[i]);
            chips[i].setPadding(24, 12, 24, 12);
            chips[i].setOnClickListener(new ClickHandler(this, chips, index, listener, (byte) 1));
            row.addView(chips[i]);
        }
        controls.addView(row);
    }

    public Drawable chipBackground(boolean selected) {
        GradientDrawable chip = new GradientDrawable();
        chip.setCornerRadius(40);
        // Selected chips are blue, others light grey, with a 40 px corner radius.
        chip.setColor(selected ? Color.parseColor("#FF2196F3") : Color.LTGRAY);
        return chip;
    }

    /** Saves the settings and redraws the preview. */
    public void applySettings() {
        settings.save(this);
        preview.setSettings(settings);
    }

    /** Layout or style changed: the layers are loaded again. */
    public void rebuildPreview() {
        // Because load checks its generation, a decode that finishes after a newer load has
        // started is discarded.
        preview.load();
    }

    // pendAR: the pending choice TaggedDispatcher.onChoiceSelected 8 keeps, and the summary it refreshes after.
    public final unnamed.SettingsHolder settingsHolder = new unnamed.SettingsHolder();

    public void refreshSummary() {
        // No file shows which summary the choice refreshes.
    }
}
