/*
 * Shows a grid of wallpaper apps from the given list, and on a tap opens that app's store page and
 * closes the dialog. The adapter reads the apps field on each call and holds no copy of its own,
 * so the list should not change while the dialog is shown. The dialog field is assigned in
 * showDialog before the dialog is shown, and the click listener relies on that.
 */
package com.mh.xiaomilauncher.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.mh.xiaomilauncher.databinding.WallpaperAppDialogLayoutBinding;
import com.mh.xiaomilauncher.databinding.WallpaperAppsItemDialogBinding;
import com.mh.xiaomilauncher.model.WallpaperApp;

import java.util.ArrayList;

/**
 * A grid of other wallpaper apps (from the server's list); a tap opens the app's Play Store page.
 */
public class MoreWallpaperAppsDialog {

    private final Activity activity;
    private final ArrayList<WallpaperApp> apps;
    /**
     * Assigned only in showDialog; the grid's click listener dismisses through it.
     */
    AlertDialog dialog;

    public MoreWallpaperAppsDialog(Activity activity, ArrayList<WallpaperApp> apps) {
        this.activity = activity;
        this.apps = apps;
    }

    public void showDialog() {
        WallpaperAppDialogLayoutBinding binding = WallpaperAppDialogLayoutBinding.inflate(activity.getLayoutInflater());
        binding.wallpaperAppsGrid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return apps.size();
            }

            @Override
            public Object getItem(int position) {
                return apps.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                WallpaperAppsItemDialogBinding item = WallpaperAppsItemDialogBinding.inflate(activity.getLayoutInflater(), parent, false);
                WallpaperApp app = apps.get(position);
                item.appName.setText(app.getName());
                item.appRating.setText(app.getRating());
                // The progress indicator is hidden at once; Glide fills appIcon once the icon has
                // loaded.
                item.progress.setVisibility(View.GONE);
                Glide.with(activity).load(app.getIcon()).into(item.appIcon);
                return item.getRoot();
            }
        });
        binding.wallpaperAppsGrid.setOnItemClickListener((parent, view, position, id) -> {
            String pkg = apps.get(position).getPackageName();
            // The market: scheme is tried first; if no activity handles it, startActivity throws
            // and the https store page is opened instead.
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
            } catch (Exception e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
            }
            // Reached after either launch succeeds, so the dialog closes even when the fallback
            // was used; if the fallback also throws, this line is skipped.
            dialog.dismiss();
        });
        dialog = new AlertDialog.Builder(activity).setView(binding.getRoot()).create();
        dialog.show();
    }
}
