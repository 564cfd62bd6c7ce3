/*
 * Shows the about screen: the app's icon and version name, plus back, share and rate buttons, each
 * handled by AboutButtonListener with its own code. onCreate wraps the context with the applied
 * font, applies the theme, inflates the layout, sets up edge-to-edge bars and fills these views.
 * The static openPlayStore helper opens this package's store listing from any Activity.
 */
package com.mh.xiaomilauncher.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mh.apps.m.launcher.R;

import androidx.core.view.WindowInsetsControllerCompat;

import unnamed.DialogUtils;
import unnamed.ThemeUtil;
import unnamed.AboutButtonListener;
import unnamed.NightModeUtil;
import unnamed.BaseActivity;
import unnamed.ToastMaker;
import unnamed.FontContextWrapper;
import unnamed.AboutBinding;

public class HomeScreenAboutActivity extends BaseActivity {

    public static final int DEFAULT_MODE = 0;

    public AboutBinding binding;

    /**
     * Opens this app's Google Play listing: tries the market:// link first, falls back
     * to the https:// listing URL, and shows a toast if neither can be opened.
     */
    public static void openPlayStore(Activity activity) {
        // The running package's own name is used in both the market link and the web link, so each
        // build points at its own listing.
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (Exception e1) {
                ToastMaker.makeText(activity,
                        R.string.feature_not_supported,
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void attachBaseContext(Context newBase) {
        // A stored applied font path wraps the base context before attachment, so every view on
        // this screen uses that font.
        String fontPath =
                newBase.getSharedPreferences("theme_prefs", MODE_PRIVATE)
                        .getString("applied_font_path", null);
        Context themedContext = fontPath != null ? new FontContextWrapper(newBase, fontPath) : newBase;
        super.attachBaseContext(themedContext);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtil.applyTheme(this);
        // Inflation errors show a toast and close the screen; the return keeps onCreate from
        // reaching views that were never created.
        try {
            binding = AboutBinding.inflate(getLayoutInflater());
            setContentView((RelativeLayout) binding.root);
        } catch (Exception e) {
            ToastMaker.makeText(this,
                    R.string.something_went_wrong,
                    Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        final View rootView = findViewById(android.R.id.content);
        final int bgColor = getColor(R.color.mil_screen);
        DialogUtils.applyEdgeToEdge(rootView, bgColor, true, true);
        Window window = getWindow();
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, window.getDecorView());
        // Status and navigation bar icons are dark on the light theme and light in night mode.
        controller.setAppearanceLightStatusBars(!NightModeUtil.isNightMode(this));
        controller.setAppearanceLightNavigationBars(!NightModeUtil.isNightMode(this));

        ((ImageView) binding.backButton).setOnClickListener(new AboutButtonListener(this, (byte) 0));
        ((ImageView) binding.shareButton).setOnClickListener(new AboutButtonListener(this, (byte) 1));
        ((TextView) binding.rateButton).setOnClickListener(new AboutButtonListener(this, (byte) 2));

        // If the package lookup fails, the bundled launcher icon is shown instead of a blank
        // image.
        try {
            ((ImageView) binding.appIcon).setImageDrawable(getPackageManager().getApplicationIcon(getPackageName()));
        } catch (PackageManager.NameNotFoundException e) {
            ((ImageView) binding.appIcon).setImageResource(R.mipmap.ic_launcher);
        }

        // The version row's text is filled with an empty string when the name is missing, and the
        // row is hidden in that case.
        String versionName = null;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
            // Leave versionName null — the row below is simply hidden in that case.
        }
        ((TextView) binding.versionText).setText(getString(R.string.about_version, versionName != null ? versionName : ""));
        ((TextView) binding.versionText).setVisibility(versionName != null ? View.VISIBLE : View.GONE);
    }
}
