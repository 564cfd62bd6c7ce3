package com.mh.xiaomilauncher.activity;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.mh.xiaomilauncher.databinding.MainActivityBinding;
import com.mh.xiaomilauncher.util.CustomViewPager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.BaseActivity;

/**
 * The HOME activity every other screen hangs off. Its preferences file (Activity.getPreferences)
 * is named after this class and holds the purchase flags isAdRemoved / isPremiumSubscribed, so the
 * class keeps its name.
 */
public class MainActivity extends BaseActivity {

    public static final String[] STORAGE_PERMISSION = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] MEDIA_PERMISSIONS = {
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO};
    public static final String[] IMAGES_PERMISSION = {Manifest.permission.READ_MEDIA_IMAGES};
    public static final String[] AUDIO_PERMISSION = {Manifest.permission.READ_MEDIA_AUDIO};
    public static final String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /** Ads removed or premium bought; read from this activity's preferences in onCreate. */
    public static boolean isAdRemoved;
    /** The home is up (between onCreate and onDestroy). */
    public static boolean active;

    public Context context;
    public MainActivityBinding binding;
    public CustomViewPager viewPager;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public Handler handler;
    public ThreadPoolExecutor executor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        prefs = getPreferences(0);
        editor = prefs.edit();
        isAdRemoved = prefs.getBoolean("isAdRemoved", false) || prefs.getBoolean("isPremiumSubscribed", false);
        binding = MainActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewPager = binding.viewPagerDesktop;
        handler = new Handler(Looper.getMainLooper());
        executor = new ThreadPoolExecutor(2, 4, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        active = true;
    }

    @Override
    protected void onDestroy() {
        active = false;
        if (executor != null) executor.shutdown();
        super.onDestroy();
    }
}
