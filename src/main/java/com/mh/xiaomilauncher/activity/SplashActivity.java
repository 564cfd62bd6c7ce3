/*
 * Shows the splash layout edge to edge and, after a delay, runs SplashRunnable with code 0: 3500
 * ms when the long-splash preference is on, else 2500 ms. A new intent that arrives while it runs
 * replaces launchIntent, stores its "screen" extra in the default shared preferences and posts
 * SplashRunnable with code 1 after 1500 ms.
 */
package com.mh.xiaomilauncher.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;

import com.mh.apps.m.launcher.R;

import unnamed.ThemeUtil;
import unnamed.ContentInsetsListener;
import unnamed.SplashRunnable;
import unnamed.AppLog;
import unnamed.PreferenceHelper;
import unnamed.BaseActivity;

public class SplashActivity extends BaseActivity {

    /**
     * Delay for the onNewIntent path; a short is enough because these values stay far below 32767.
     */
    public short defaultDelayMs = 1500;
    public short splashDelayMs = 2500;
    public Intent launchIntent = null;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeUtil.apply(this);
        setContentView(R.layout.splash_screen);
        // API 35 and up use WindowCompat and an insets listener; older versions use the legacy
        // layout flags and system UI visibility.
        if (Build.VERSION.SDK_INT >= 35) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
            getWindow().setNavigationBarContrastEnforced(false);
            findViewById(android.R.id.content).setOnApplyWindowInsetsListener(
                    new ContentInsetsListener((byte) 1));
        } else {

            getWindow()
                    .setFlags(
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            try {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            } catch (Exception e) {

                AppLog.logException("SplashActivity", e);
            }
            try {
                // Only Resources.NotFoundException is caught around clearFlags.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } catch (Resources.NotFoundException e) {

                AppLog.logException("SplashActivity", e);
            }
            getWindow()
                    .getDecorView()
                    .setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        if (PreferenceHelper.isLongSplashEnabled(this)) splashDelayMs = 3500;
        else splashDelayMs = 2500;

        // Kept for saveScreenAndLaunch, which reads it without a null check; onCreate and
        // onNewIntent each set it before that method can run.
        launchIntent = getIntent();

        findViewById(R.id.lottie_animation)
                .postDelayed(
                        new SplashRunnable(this, (byte) 0),
                        splashDelayMs);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        launchIntent = intent;
        saveScreenAndLaunch();
    }

    public final void saveScreenAndLaunch() {
        // Only a non-null "screen" string is stored; apply updates the in-memory preferences at
        // once and writes to disk in the background.
        if (launchIntent.hasExtra("screen")) {
            String screen = launchIntent.getStringExtra("screen");
            if (screen != null) {
                SharedPreferences.Editor editor =
                        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                editor.putString("screen", screen);
                editor.apply();
            }
        }

        // Runs on the UI thread through the animation view's handler, after defaultDelayMs.
        findViewById(R.id.lottie_animation)
                .postDelayed(
                        new SplashRunnable(this, (byte) 1),
                        defaultDelayMs);
    }
}
