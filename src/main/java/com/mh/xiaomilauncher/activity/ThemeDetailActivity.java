/*
 * Shows one store theme and turns it into the launcher's active look. The action button's label
 * comes from whether the pack zip exists and whether its stored updatedAt matches the item's.
 * applyTheme either downloads the zip first or applies it, and both jobs run in turn on one shared
 * background thread. Results return to the UI thread, which clears the busy flags and redraws the
 * button. A successful apply also sets the widget colour preferences and finishes the activity
 * with RESULT_OK.
 */
package com.mh.xiaomilauncher.activity;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.DB.ThemeAppIconsDAO;
import com.mh.xiaomilauncher.DB.ThemeAppIconsTable;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.model.ThemeItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import unnamed.DeferredTaskRunner;
import unnamed.PreferenceHelper;
import unnamed.RewardedUnlockDialog;
import unnamed.ThemeDetailAction;
import unnamed.ThemeDetailClickHandler;

/**
 * One theme of the store (extras "item_json", "position"). Its icon pack zip is downloaded to
 * theme_packs/<pack id>.zip (Download / Update / Apply by the pack's updatedAt kept in theme_prefs);
 * applying unpacks the icons, records them in the theme-icons table for the home, and sets the
 * theme's wallpaper and widget colours. Paid themes need pro, today's check-in unlock or a watched video.
 */
public class ThemeDetailActivity extends AppCompatActivity {

    /**
     * Static and single-threaded, so a download and the apply it triggers never overlap, even
     * across several open detail screens.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public ThemeItem themeItem;
    public Context hostContext;
    public Button actionButton;
    public ProgressBar progressBar;
    /**
     * hasUpdate is only recomputed by refreshActionButton, and applyTheme reads the value from the
     * last refresh. downloading and isApplying are changed on the UI thread and keep the button
     * disabled while either is set.
     */
    public boolean hasUpdate, downloading, isApplying;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_detail_activity);
        hostContext = this;
        themeItem = new Gson().fromJson(getIntent().getStringExtra("item_json"), ThemeItem.class);
        ((TextView) findViewById(R.id.tv_name)).setText(themeItem.name);
        Glide.with(this).load(themeItem.thumbImage).into((ImageView) findViewById(R.id.iv_preview));
        progressBar = findViewById(R.id.pbLoader);
        actionButton = findViewById(R.id.action_button);
        actionButton.setOnClickListener(new ThemeDetailClickHandler(this, (byte) 0));
        findViewById(R.id.iv_back).setOnClickListener(new ThemeDetailClickHandler(this, (byte) 1));
        findViewById(R.id.share_button).setOnClickListener(new ThemeDetailClickHandler(this, (byte) 2));
        refreshActionButton();
    }

    /**
     * Both the download and the presence check use this path, so a zip deleted after a failed
     * download makes the button read Download again.
     */
    File packZip() {
        return new File(getExternalFilesDir("theme_packs"), themeItem.iconPack.id + ".zip");
    }

    /** Download when the zip is missing, Update when the server's pack is newer, else Apply. */
    public void refreshActionButton() {
        // A missing record gives -1. With the zip present, that differs from any real updatedAt
        // and shows Update. For example, saved 5 and updatedAt 7 gives Update, while saved 7 gives
        // Apply.
        long saved = getSharedPreferences("theme_prefs", 0).getLong(themeItem.iconPack.id, -1);
        boolean present = packZip().isFile();
        hasUpdate = present && saved != themeItem.iconPack.updatedAt;
        actionButton.setText(!present ? R.string.download : hasUpdate ? R.string.update : R.string.apply);
        actionButton.setEnabled(!downloading && !isApplying);
        progressBar.setVisibility(downloading || isApplying ? View.VISIBLE : View.GONE);
    }

    /** The paid theme's direct unlock: plays the rewarded video at once, then applies (ThemeDetailAction 3). */
    public void startUnlock(Object reward, boolean direct) {
        // Both parameters are ignored. Only the theme id and the apply action are passed to the
        // video dialog.
        RewardedUnlockDialog.watch(this, "Theme", themeItem.id, new ThemeDetailAction(this, (byte) 3));
    }

    /** Confirmed apply (or download first when the zip is missing or outdated). */
    public void applyTheme() {
        if (!packZip().isFile() || hasUpdate) {
            downloadPack();
        } else {
            applyIconPack(packZip());
        }
    }

    void downloadPack() {
        // The flag is set before the refresh so the button is disabled before the worker starts.
        downloading = true;
        refreshActionButton();
        File zip = packZip();
        executor.execute(() -> {
            boolean ok = download(themeItem.iconPack.url, zip);
            if (ok)
                getSharedPreferences("theme_prefs", 0).edit().putLong(themeItem.iconPack.id, themeItem.iconPack.updatedAt).apply();
            runOnUiThread(() -> {
                downloading = false;
                if (!ok) Toast.makeText(this, R.string.connection_error, Toast.LENGTH_SHORT).show();
                // The UI is skipped once the screen is closing, but the flag is still cleared.
                if (!isFinishing() && !isDestroyed()) refreshActionButton();
            });
            // A downloaded pack is applied at once (DeferredTaskRunner 17).
            if (ok) runOnUiThread(new DeferredTaskRunner(this, zip, (byte) 17));
        });
    }

    static boolean download(String url, File target) {
        // Creates theme_packs (or the pack directory) on first use, since FileOutputStream will
        // not create parent directories.
        target.getParentFile().mkdirs();
        try (InputStream in = new URL(url).openStream(); FileOutputStream out = new FileOutputStream(target)) {
            in.transferTo(out);
            return true;
        } catch (Exception e) {
            // Any network or write error removes the partial file, so a truncated zip is never
            // taken as present.
            target.delete();
            return false;
        }
    }

    /**
     * Unpacks the icons into theme_packs/<pack id>/, replaces the theme-icons rows with one per icon
     * (label = the app's package), marks the pack applied, then sets the theme's wallpaper.
     */
    public void applyIconPack(File zip) {
        isApplying = true;
        refreshActionButton();
        // These values are captured on the UI thread so the worker reads plain locals instead of
        // the activity's item.
        String packId = themeItem.iconPack.id;
        String wallpaperUrl = themeItem.wallpaper;
        Context app = getApplicationContext();
        executor.execute(() -> {
            Exception failure = null;
            File dir = new File(app.getExternalFilesDir("theme_packs"), packId);
            List<ThemeAppIconsTable> rows = new ArrayList<>();
            try (ZipInputStream in = new ZipInputStream(new java.io.FileInputStream(zip))) {
                dir.mkdirs();
                for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                    // Directory parts are dropped, so every icon lands flat in the pack directory.
                    // An entry such as icons/com.foo.bar.png becomes com.foo.bar.png, and a later
                    // entry with the same base name overwrites it.
                    String name = new File(entry.getName()).getName();
                    if (entry.isDirectory() || name.isEmpty()) continue;
                    try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                        in.transferTo(out);
                    }
                    ThemeAppIconsTable row = new ThemeAppIconsTable();
                    // Only the last extension is stripped: com.foo.bar.png gives com.foo.bar. A
                    // name without a dot is kept whole.
                    String pkg = name.replaceFirst("\\.[^.]+$", "");
                    row.setThemResIdName(pkg);
                    // Done per entry on the worker thread, because the package manager lookup can
                    // be slow for large packs.
                    row.setLabel(appLabel(app, pkg));
                    row.setType("local");
                    rows.add(row);
                }
                ThemeAppIconsDAO dao = FileExplorerApp.getDatabase().themeAppIconsDAO();
                // The old rows are cleared only after the whole zip has been read. A read error
                // therefore leaves the previous theme's rows in place.
                dao.deleteAll();
                dao.bulkInsert(rows);
                app.getSharedPreferences("theme_prefs", 0).edit().putString("applied_local_icon_pack_id", packId).apply();
                // Tells the home screen to reload its apps so the new icon rows are picked up.
                PreferenceHelper.setReloadApps(app, true);
                if (wallpaperUrl != null && !wallpaperUrl.isEmpty()) {
                    File wallpaper = new File(dir, "wallpaper.png");
                    // A wallpaper that fails to download is skipped silently, and the apply still
                    // counts as done. An error from setStream, however, is reported as a failure
                    // even though the icons are already replaced.
                    if (download(wallpaperUrl, wallpaper)) {
                        try (InputStream image = new java.io.FileInputStream(wallpaper)) {
                            WallpaperManager.getInstance(app).setStream(image, null, true, WallpaperManager.FLAG_SYSTEM);
                        }
                    }
                }
            } catch (Exception e) {
                failure = e;
            }
            // A failed apply restores the button and says why (DeferredTaskRunner 18).
            if (failure != null) {
                runOnUiThread(new DeferredTaskRunner(this, failure, (byte) 18));
                return;
            }
            final boolean applied = true;
            runOnUiThread(() -> {
                isApplying = false;
                if (applied) {
                    // The widget colours are saved before the finishing check, so they apply even
                    // if the screen closed during the work.
                    PreferenceHelper.setWidgetFill(this, themeItem.widgetFill);
                    PreferenceHelper.setWidgetBg1(this, themeItem.widgetBg1);
                    PreferenceHelper.setWidgetBg2(this, themeItem.widgetBg2);
                    PreferenceHelper.setWidgetText(this, themeItem.widgetTextColor);
                    PreferenceHelper.setWidgetEmpty(this, themeItem.widgetEmpty);
                    PreferenceHelper.clearWidgetBackPath(this);
                }
                if (isFinishing() || isDestroyed()) return;
                refreshActionButton();
                Toast.makeText(hostContext, applied ? R.string.theme_applied : R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                if (applied) {
                    // Lets the caller know a theme was applied through the isApplyDefaultTheme
                    // extra.
                    setResult(RESULT_OK, new Intent().putExtra("isApplyDefaultTheme", true));
                    finish();
                }
            });
        });
    }

    /**
     * Returns the installed app's label. When the package is not installed, or the lookup fails
     * for any reason, it falls back to the package name itself.
     */
    static String appLabel(Context context, String pkg) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(pkg, 0);
            return pm.getApplicationLabel(info).toString();
        } catch (Exception e) {
            return pkg;
        }
    }

    /**
     * Closes the screen without setting a result, unlike the successful apply path.
     */
    public void closeDetails() {
        finish();
    }
}
