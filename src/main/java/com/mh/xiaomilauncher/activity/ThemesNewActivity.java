/*
 * Builds a six-tab store screen whose content area is redrawn by fillContent from two inputs: the
 * selected tab index and the last CategoriesResponse data. Categories come first from a JSON copy
 * cached in categories_prefs, then from a Volley GET whose success and error listeners are the
 * same ThemesCallback, which also receives the theme detail screen's result. Font and ringtone
 * rows download on one shared background thread, then apply on the UI thread. Applied choices are
 * recorded in theme_prefs and applied_items. In onCreate the launcher is registered and the tab
 * listener is created before selectTab runs, because selectTab uses that listener.
 */
package com.mh.xiaomilauncher.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.background.WallpapersCategoryActivity;
import com.mh.xiaomilauncher.model.CategoriesResponse;
import com.mh.xiaomilauncher.model.FontItem;
import com.mh.xiaomilauncher.model.RingtoneItem;
import com.mh.xiaomilauncher.model.ThemeItem;
import com.mh.xiaomilauncher.util.LiquidGlassTabBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.BaseActivity;
import unnamed.ThemeClickListener;
import unnamed.ThemeIconAdapter;
import unnamed.ThemeTabListener;
import unnamed.ThemesCallback;

/**
 * The themes store (extra "tab_pos"): tabs for themes, wallpapers, ringtones, fonts, stickers and
 * profile over the server's catalogue. A theme opens ThemeDetailActivity; a font or a ringtone is
 * downloaded and applied here. The action button resets the theme (tab 0) or the font (tab 3).
 */
public class ThemesNewActivity extends BaseActivity implements ThemeClickListener {

    /** The screen's views that the tab listener and the callback use. */
    public static class Views {
        public View titleText;
        public View actionButton;
        public View content;
    }

    /**
     * Static, so every instance of this screen shares one worker thread, and downloads and the
     * icon-table wipe run one at a time in the order they were submitted.
     */
    static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Holds plain views instead of a generated binding. It is filled in onCreate before any tab is
     * selected, and fillContent casts its content view to LinearLayout.
     */
    public final Views binding = new Views();
    public Context context;
    public Context themeContext;
    public View[] tabViews;
    /**
     * The list handed to ThemeIconAdapter. showCategories clears and refills this same object, so
     * the adapter and the activity share one list.
     */
    public ArrayList<ThemeItem> themeItems = new ArrayList<>();
    public ThemeIconAdapter themeAdapter;
    /**
     * Null until the cache or the server supplies data. While it is null, only the wallpapers tab
     * shows anything.
     */
    CategoriesResponse.Data categories;
    /**
     * Index of the active tab, in the label order of onCreate (0 themes to 5 profile). Both
     * fillContent and onActionButton branch on it.
     */
    int selectedTab;
    private ThemeTabListener tabListener;
    private ThemesCallback callback;
    private ActivityResultLauncher<Intent> detailLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.themes_new_activity);
        context = this;
        themeContext = this;
        binding.titleText = findViewById(R.id.title_text);
        binding.actionButton = findViewById(R.id.action_button);
        binding.content = findViewById(R.id.content);
        callback = new ThemesCallback(this);
        // Registered in onCreate because result launchers must be registered before the activity
        // starts. The same ThemesCallback object receives the detail screen's result.
        detailLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), callback);

        LiquidGlassTabBar tabBar = findViewById(R.id.tab_bar);
        int[] labels = {R.string.themes, R.string.wallpapers, R.string.ringtones, R.string.fonts, R.string.stickers, R.string.profile};
        tabViews = new View[labels.length];
        tabListener = new ThemeTabListener(this, tabBar);
        for (int i = 0; i < labels.length; i++) {
            // Each tab's listener captures its own final copy of the index, because a lambda
            // cannot capture the changing loop variable.
            final int position = i;
            tabViews[i] = tabBar.addTab(getString(labels[i]));
            tabViews[i].setOnClickListener(v -> selectTab(position));
        }
        binding.actionButton.setOnClickListener(v -> onActionButton());
        // Runs after tabListener and every tab view exist. With no categories yet, only tab 1
        // (wallpapers) gets a row.
        selectTab(getIntent().getIntExtra("tab_pos", 0));

        // Fills the screen with the last saved catalogue before the network answers. A missing
        // cache, or JSON that parses to null or has no data, skips this step.
        String cached = getSharedPreferences("categories_prefs", 0).getString("categories_data", null);
        if (cached != null) {
            CategoriesResponse resp = new Gson().fromJson(cached, CategoriesResponse.class);
            if (resp != null && resp.data != null) showCategories(resp.data);
        }
        // The server is always asked as well, even after the cache was shown, and its answer goes
        // to ThemesCallback.
        loadCategories();
    }

    public void loadCategories() {
        StringRequest request = new StringRequest(Request.Method.GET,
                getString(R.string.server_base_url) + "categories", callback, callback);
        // Sets a 10000 ms timeout with one retry. Volley grows the timeout by the default
        // multiplier of 1.0, so the retry waits up to 20000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // With caching off, every call reaches the server.
        request.setShouldCache(false);
        // Skipped when FileExplorerApp has no instance, which leaves whatever was already shown on
        // screen.
        if (FileExplorerApp.getInstance() != null)
            FileExplorerApp.getInstance().addToRequestQueue(request);
    }

    public void selectTab(int position) {
        // The index is stored first so that the tab listener and fillContent both see the new tab.
        selectedTab = position;
        tabListener.onPageSelected(position);
        fillContent();
    }

    /**
     * Replaces the catalogue and refills themeItems in place before the redraw. data.themes must
     * not be null, or addAll throws.
     */
    public void showCategories(CategoriesResponse.Data data) {
        categories = data;
        themeItems.clear();
        themeItems.addAll(data.themes);
        fillContent();
    }

    /** A tapped theme opens its detail screen, which answers whether the default theme came back. */
    @Override
    public void onThemeClick(ThemeItem theme, int position) {
        Intent intent = new Intent(this, ThemeDetailActivity.class);
        // The theme travels as Gson JSON text together with its list position. The result comes
        // back through detailLauncher to ThemesCallback.
        intent.putExtra("item_json", new Gson().toJson(theme));
        intent.putExtra("position", position);
        detailLauncher.launch(intent);
    }

    /** After a theme was applied or reset: the list shows the applied mark again. */
    public void refreshThemes() {
        fillContent();
    }

    /**
     * Rebuilds the whole content area on each call: it removes every child, then adds the views
     * for selectedTab. Tab 1 needs no catalogue. Tabs 4 and 5, and any other index, add nothing.
     */
    private void fillContent() {
        LinearLayout content = (LinearLayout) binding.content;
        content.removeAllViews();
        if (selectedTab == 1) {
            addRow(content, getString(R.string.wallpapers), v ->
                    startActivityForResult(new Intent(this, WallpapersCategoryActivity.class), 21));
            return;
        }
        if (categories == null) return;
        SharedPreferences prefs = getSharedPreferences("theme_prefs", 0);
        if (selectedTab == 0) {
            // The theme list: ThemeIconAdapter's tiles in two columns; a tile opens the theme here.
            RecyclerView list = new RecyclerView(this);
            list.setLayoutManager(new GridLayoutManager(this, 2));
            // Nested scrolling is turned off so the grid moves with the surrounding content and
            // does not scroll on its own.
            list.setNestedScrollingEnabled(false);
            // A new adapter is built on every redraw from the current prefs, so refreshThemes
            // shows changed applied ids. Either id may be null.
            themeAdapter = new ThemeIconAdapter(this, themeItems,
                    prefs.getString("applied_local_icon_pack_id", null), prefs.getString("applied_local_theme_id", null));
            // The adapter's items field receives this activity, which implements
            // ThemeClickListener.
            themeAdapter.items = this;
            list.setAdapter(themeAdapter);
            content.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        } else if (selectedTab == 2) {
            // Each ringtone row downloads into files/ringtones and, once the file exists, hands it
            // to setRingtone.
            for (RingtoneItem ringtone : categories.ringtones)
                addRow(content, ringtone.name, v -> download(ringtone.url, "ringtones", file -> setRingtone(ringtone, file)));
        } else if (selectedTab == 3) {
            // Each font row downloads fontUrl into files/fonts, then passes the file to applyFont.
            for (FontItem font : categories.fonts) {
                addRow(content, font.name, v -> download(font.fontUrl, "fonts", file -> applyFont(font, file)));
            }
        }
    }

    /**
     * The click is set on the whole row, not only on its text. All padding values here are raw
     * pixels.
     */
    private void addRow(LinearLayout content, String label, View.OnClickListener click) {
        LinearLayout row = new LinearLayout(this);
        row.setPadding(16, 16, 16, 16);
        TextView text = new TextView(this);
        text.setText(label);
        text.setPadding(24, 0, 0, 0);
        row.addView(text);
        row.setOnClickListener(click);
        content.addView(row);
    }

    interface FileReady {
        void onReady(File file);
    }

    /** Downloads url into files/<folder>/ off the UI thread, then hands the file over on the UI thread. */
    void download(String url, String folder, FileReady ready) {
        File dir = new File(getFilesDir(), folder);
        dir.mkdirs();
        // The file takes the URL's last path segment as its name. For example, a URL ending in
        // /x/tone.mp3 with folder ringtones becomes files/ringtones/tone.mp3, and another URL
        // ending in tone.mp3 reuses that path.
        File file = new File(dir, Uri.parse(url).getLastPathSegment());
        // Any exception during the copy, including a malformed URL, only marks the download as
        // failed.
        executor.execute(() -> {
            boolean ok;
            try (InputStream in = new URL(url).openStream(); FileOutputStream out = new FileOutputStream(file)) {
                in.transferTo(out);
                ok = true;
            } catch (Exception e) {
                ok = false;
            }
            // Copied into a final local because ok is assigned in two branches and the lambda can
            // only capture effectively final values.
            final boolean done = ok;
            runOnUiThread(() -> {
                // If the screen closed during the download, the result is dropped: there is no
                // toast and no apply step.
                if (isFinishing() || isDestroyed()) return;
                if (done) ready.onReady(file);
                else Toast.makeText(this, R.string.connection_error, Toast.LENGTH_SHORT).show();
            });
        });
    }

    /** The launcher's font: FontContextWrapper reads theme_prefs.applied_font_path. */
    void applyFont(FontItem font, File file) {
        try {
            // Loading the file as a Typeface checks that the download is usable as a font before
            // its path is stored. On failure, nothing is saved.
            Typeface.createFromFile(file);
        } catch (Exception e) {
            Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            return;
        }
        // Stores the absolute path of the file in files/fonts. apply() updates the in-memory prefs
        // at once and writes to disk later.
        getSharedPreferences("theme_prefs", 0).edit().putString("applied_font_path", file.getAbsolutePath()).apply();
        saveAppliedItem("fonts", font.id);
        Toast.makeText(this, font.name, Toast.LENGTH_SHORT).show();
    }

    /**
     * The phone's ringtone; writing it needs the "modify system settings" permission. The system
     * cannot read this app's files, so the sound is copied into the shared audio (MediaStore) as a
     * ringtone and that entry is set.
     */
    void setRingtone(RingtoneItem ringtone, File file) {
        // Without the write-settings permission, the user is sent to the system screen for this
        // package and nothing is set. The row has to be tapped again afterwards.
        if (!Settings.System.canWrite(this)) {
            startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName())));
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        Uri sound;
        try {
            // The MediaStore entry is created first, then the downloaded bytes are copied into its
            // output stream. A failure at either step shows an error and leaves the ringtone
            // unchanged.
            sound = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            try (InputStream in = new FileInputStream(file); OutputStream out = getContentResolver().openOutputStream(sound)) {
                in.transferTo(out);
            }
        } catch (Exception e) {
            Toast.makeText(this, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            return;
        }
        // Reached only after the copy succeeded, so the default ringtone is pointed at a fully
        // written entry.
        RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, sound);
        // The kind key here is "Ringtone", while fonts use "fonts", so anything that reads
        // applied_items must use these exact spellings.
        saveAppliedItem("Ringtone", ringtone.id);
        Toast.makeText(this, ringtone.name, Toast.LENGTH_SHORT).show();
    }

    void saveAppliedItem(String kind, String id) {
        // A null id stores null, which SharedPreferences treats as removing the key.
        getSharedPreferences("applied_items", 0).edit().putString(kind, id).apply();
    }

    /**
     * Tab 0 resets the theme, tab 3 clears the font and tab 5 opens a market search. The button
     * does nothing on any other tab.
     */
    private void onActionButton() {
        if (selectedTab == 0) {
            // Both applied ids are removed together. Then the per-app icon table is emptied on the
            // worker thread, keeping the database call off the UI thread.
            getSharedPreferences("theme_prefs", 0).edit().remove("applied_local_icon_pack_id").remove("applied_local_theme_id").apply();
            executor.execute(() -> FileExplorerApp.getDatabase().themeAppIconsDAO().deleteAll());
            unnamed.PreferenceHelper.setReloadApps(this, true);
            // The isApplyDefaultTheme extra tells whichever screen started this one that the
            // default theme was restored.
            setResult(RESULT_OK, new Intent().putExtra("isApplyDefaultTheme", true));
            // The prefs edit above already took effect in memory, so the new adapter sees no
            // applied ids.
            refreshThemes();
        } else if (selectedTab == 3) {
            getSharedPreferences("theme_prefs", 0).edit().remove("applied_font_path").apply();
            // Clears the fonts entry as well as the saved path. No toast or redraw follows.
            saveAppliedItem("fonts", null);
        } else if (selectedTab == 5) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=launcher")));
        }
    }
}
