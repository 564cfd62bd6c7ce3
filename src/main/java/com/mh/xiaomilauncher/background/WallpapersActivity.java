/*
 * Shows a grid of wallpapers fetched from the server's getWallpapers.php, filtered by album id
 * when the starting intent carries one. onCreate sizes the grid columns from the screen width,
 * wires taps to FullScreenViewActivity and starts the fetch. The response fills the images list
 * that both the adapter and the tap handler index. The toolbar button hands the default-wallpaper
 * reset to one background thread shared by every instance. A preview that ends with RESULT_OK
 * under request code 16 makes this activity report the applied wallpaper to its own caller.
 */
package com.mh.xiaomilauncher.background;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.databinding.WallpapersFragmentLayoutBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.AuthenticatedRequest;
import unnamed.DeferredTaskRunner;

/**
 * The wallpapers of one category ("album_id", "title" from WallpapersCategoryActivity), or all
 * wallpapers when opened from the settings. A tap opens the full-screen preview; the toolbar
 * button restores the launcher's default wallpaper. Returns RESULT_OK with "isWallpaperApplied"
 * once a wallpaper was set or restored.
 */
public class WallpapersActivity extends AppCompatActivity {

    /** Key of the wallpaper API's Basic auth ("api_user:" + apiKey); the local server needs none. */
    public static String apiKey = "";
    public static final String wallpaperTag = "WallpapersActivity";
    /**
     * Static, so all instances share this one thread: queued resets run one at a time, in the
     * order they were queued, and are not tied to the activity that queued them.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public Context hostContext;
    public Button wallpaperButton;
    private WallpapersFragmentLayoutBinding binding;
    /**
     * Filled only from the fetch response; grid positions index it directly, which is why the
     * adapter and the click listener are given this same list.
     */
    private final ArrayList<WallpaperImage> images = new ArrayList<>();
    /**
     * Computed once in onCreate, before the fetch, and handed to each adapter the response builds.
     */
    private int columnWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostContext = this;
        binding = WallpapersFragmentLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Toolbar toolbar = binding.toolbar;
        setSupportActionBar(toolbar);
        String title = getIntent().getStringExtra("title");
        // Without a "title" extra, as when opened from the settings, the bar shows the
        // restore-default string as its title.
        getSupportActionBar().setTitle(title != null ? title : getString(R.string.restore_default_wallpaper));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        wallpaperButton = new Button(this);
        wallpaperButton.setText(R.string.restore_default_wallpaper);
        wallpaperButton.setOnClickListener(v -> restoreDefaultWallpaper());
        // Gravity.END in the toolbar's layout params puts the button at the toolbar's trailing
        // edge.
        toolbar.addView(wallpaperButton, new Toolbar.LayoutParams(Gravity.END));

        Resources r = getResources();
        int columns = r.getInteger(R.integer.no_of_columns);
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, r.getDisplayMetrics());
        // Columns plus one gaps of 4dp are taken off the screen width before dividing: on a 1080
        // px screen at density 2.625 with 3 columns, padding is 10.5 px and (1080 - 4 × 10.5) / 3
        // = 346 px per column.
        columnWidth = (int) ((new WallpaperUtils(this).getScreenWidth() - ((columns + 1) * padding)) / columns);
        binding.gridView.setNumColumns(columns);
        binding.gridView.setColumnWidth(columnWidth);
        binding.gridView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(hostContext, FullScreenViewActivity.class);
            intent.putExtra("image_name", images.get(position).getName());
            // Request code 16 is the value onActivityResult checks to recognise the preview's
            // result.
            startActivityForResult(intent, 16);
        });
        loadWallpapers(getIntent().getStringExtra("album_id"));
    }

    private void loadWallpapers(String albumId) {
        binding.pbLoader.setVisibility(View.VISIBLE);
        // With no album id the query string is left off; Uri.encode escapes the id so characters
        // such as spaces or & cannot break the query.
        String url = getString(R.string.server_base_url) + "getWallpapers.php"
                + (albumId != null ? "?album_id=" + android.net.Uri.encode(albumId) : "");
        // Variant 7: Basic auth with apiKey, the body read in the charset the server names.
        StringRequest request = new AuthenticatedRequest(Request.Method.GET, url, response -> {
            binding.pbLoader.setVisibility(View.GONE);
            try {
                // Cleared before adding so a repeated load replaces the list instead of appending
                // to it.
                images.clear();
                images.addAll(new Gson().fromJson(response, WallpaperImage.Response.class).getImages());
                binding.gridView.setAdapter(new CategoryAdapter(this, images, columnWidth));
            } catch (Exception e) {
                e.printStackTrace();
                // The callback arrives asynchronously and may come after the user has left, so no
                // toast is shown on a finishing or destroyed activity.
                if (!isFinishing() && !isDestroyed())
                    Toast.makeText(this, "Try Again in Few minutes", Toast.LENGTH_LONG).show();
            }
        }, error -> {
            binding.pbLoader.setVisibility(View.GONE);
            if (!isFinishing() && !isDestroyed())
                Toast.makeText(this, "Try Again in Few minutes", Toast.LENGTH_LONG).show();
        }, (byte) 7);
        // A 10,000 ms first timeout with up to 2 retries; with Volley's default backoff multiplier
        // of 1 each retry doubles the timeout, giving 10 s, 20 s, then 40 s.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 2, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Not cached, so each load asks the server again.
        request.setShouldCache(false);
        // When no application instance exists the request is never queued and the loader shown
        // above stays visible.
        if (FileExplorerApp.getInstance() != null)
            FileExplorerApp.getInstance().addToRequestQueue(request);
    }

    /**
     * Clears the video, motion and depth wallpapers and puts the bundled default wallpaper back, off
     * the UI thread; then reports as the settings expect.
     */
    public void restoreDefaultWallpaper() {
        // Disabled at once so repeated taps cannot queue more resets while one is pending.
        wallpaperButton.setEnabled(false);
        // DeferredTaskRunner's wallpaper reset (any kind above its listed ones) runs off the UI thread.
        executor.execute(new DeferredTaskRunner(this, getApplicationContext(), (byte) 29));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the preview is passed up; a cancelled preview or any other
        // request code leaves this activity's result unchanged.
        if (requestCode == 16 && resultCode == RESULT_OK)
            setResult(RESULT_OK, new Intent().putExtra("isWallpaperApplied", true));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Finishing here, rather than navigating up, returns to the caller with whatever result
        // was set; true marks the up action as handled.
        finish();
        return true;
    }
}
