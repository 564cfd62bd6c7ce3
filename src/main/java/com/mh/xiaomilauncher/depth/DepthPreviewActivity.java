/*
 * Shows the depth wallpaper full screen with a loader and an Apply button layered in one
 * FrameLayout. onCreate builds the views, decodes the layers on DepthWallpaperView's single decode
 * thread, and hands them back to the UI thread through BackgroundTask3. Apply marks the depth
 * wallpaper active, reports RESULT_OK and finishes.
 */
package com.mh.xiaomilauncher.depth;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.mh.apps.m.launcher.R;

/**
 * The depth wallpaper full screen with the saved settings; Apply switches it on for the home.
 */
public class DepthPreviewActivity extends AppCompatActivity {

    public DepthWallpaperView wallpaperView;
    public Button applyButton;
    public ProgressBar loadingView;
    public boolean closed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        wallpaperView = new DepthWallpaperView(this);
        root.addView(wallpaperView);
        loadingView = new ProgressBar(this);
        // -2 is WRAP_CONTENT for both dimensions.
        root.addView(loadingView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        applyButton = new Button(this);
        applyButton.setText(R.string.apply);
        applyButton.setOnClickListener(v -> {
            DepthWallpaper.apply(this);
            setResult(RESULT_OK);
            closed = true;
            finish();
        });
        root.addView(applyButton, new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
        // The layers decode off the UI thread; BackgroundTask3 1 shows them (or says they could not load).
        DepthWallpaper.Settings settings = wallpaperView.wallpaper;
        // Settings, folder, width and application context are read on the UI thread before the
        // task runs, so the worker touches no view; the width bounds the decode's downsampling.
        java.io.File folder = wallpaperView.folderPath;
        int width = getResources().getDisplayMetrics().widthPixels;
        android.content.Context app = getApplicationContext();
        DepthWallpaperView.executor.execute(() -> {
            android.graphics.Bitmap[] layers = DepthWallpaperView.decodeLayers(app, folder, width);
            // The last argument is true when a background layer was decoded, from the saved
            // background.png or else the bundled default.
            runOnUiThread(new unnamed.BackgroundTask3((byte) 1, this, settings, layers, layers[0] != null));
        });
    }
}
