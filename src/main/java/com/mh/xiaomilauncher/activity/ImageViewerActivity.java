/*
 * Opens a swipeable viewer over the images in the folder of the "image_path" extra, starting on
 * that file, with buttons to set the shown image as wallpaper, show its details, share it or
 * close. onCreate lists the parent folder, keeps the files that DialogUtils.isImageFile accepts
 * and passes their paths to ImagePagerAdapter. The pager's current item then indexes imagePaths
 * for each button. Setting a wallpaper loads the bitmap with Glide, then applies it on a separate
 * thread while the progress dialog shows.
 */
package com.mh.xiaomilauncher.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.model.FileListEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

import unnamed.DialogUtils;
import unnamed.ThemeUtil;
import unnamed.FileDetailsDialog;
import unnamed.BaseActivity;
import unnamed.ToastMaker;
import unnamed.ImagePagerAdapter;
import unnamed.LoadingDialog;

public class ImageViewerActivity extends BaseActivity implements View.OnClickListener
{

    /**
     * Start page when the passed path is not among the listed images, such as a relative path that
     * never equals an absolute one.
     */
    public static final int defaultIndex = 0;
    public TextView nameView;
    public ViewPager pager;
    /**
     * Stays null until onCreate lists the folder; each button that uses it returns early while it
     * is null or empty.
     */
    public ArrayList<String> imagePaths = null;
    public LoadingDialog progressDialog;

    @Override
    public void onClick(View view)
    {
        int id = view.getId();
        if (id == R.id.iv_set_wallpaper)
        {
            try
            {
                if (imagePaths == null || imagePaths.isEmpty()) return;
                // Glide decodes asynchronously, so the catch covers only errors raised while
                // starting the request; load failures arrive in onLoadFailed.
                Glide.with(this).asBitmap().load(imagePaths.get(pager.getCurrentItem()))
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                setWallpaper(bitmap);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                ToastMaker.makeText(ImageViewerActivity.this, R.string.unable_to_set_wallpaper, Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                            }
                        });
            } catch (Exception e)
            {
                ToastMaker.makeText(this, R.string.unable_to_set_wallpaper, Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.iv_about)
        {
            if (imagePaths == null || imagePaths.isEmpty()) return;
            // Size and date come from the File, which reports 0 for both when the file no longer
            // exists.
            FileListEntry fileListItem = new FileListEntry(imagePaths.get(pager.getCurrentItem()));
            fileListItem.setSize(fileListItem.getFile().length());
            fileListItem.setLastModified(new Date(fileListItem.getFile().lastModified()));
            FileDetailsDialog.show(this, fileListItem);
        } else if (id == R.id.iv_share)
        {
            try
            {
                if (imagePaths == null || imagePaths.isEmpty()) return;
                Intent share = new Intent(Intent.ACTION_SEND);
                // The authority is the package name plus ".fileprovider"; getUriForFile throws
                // IllegalArgumentException when the file lies outside the provider's configured
                // paths, and the catch turns that into a toast.
                Uri image_uri = FileProvider.getUriForFile(this
                        , getPackageName() + ".fileprovider"
                        , new File(imagePaths.get(pager.getCurrentItem())));
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, image_uri);
                startActivity(Intent.createChooser(share, getString(R.string.share_image_using)));
            } catch (IllegalArgumentException e)
            {
                ToastMaker.makeText(this, R.string.unable_to_share_image, Toast.LENGTH_LONG).show();
            }
        } else if (id == R.id.iv_close)
        {
            finish();
        }
    }

    public final void showProgressDialog() {
        progressDialog.show();
    }

    /**
     * Sets the loaded image as the home wallpaper on a worker thread while the progress dialog
     * shows; the dialog goes and the result's toast shows back on the UI thread.
     */
    public final void setWallpaper(Bitmap bitmap) {
        showProgressDialog();
        new Thread(() -> {
            boolean applied;
            try {
                // setBitmap can throw, so any failure ends as applied = false and the
                // unable_to_set_wallpaper toast.
                WallpaperManager.getInstance(this).setBitmap(bitmap);
                applied = true;
            } catch (Exception e) {
                applied = false;
            }
            final boolean done = applied;
            runOnUiThread(() -> {
                progressDialog.dismiss();
                // The dialog is dismissed first, and the toast is skipped if the activity is
                // finishing or destroyed by the time the thread ends.
                if (isFinishing() || isDestroyed()) return;
                if (done) ToastMaker.makeText(this, R.string.wallpaper_applied, Toast.LENGTH_SHORT).show();
                else ToastMaker.makeText(this, R.string.unable_to_set_wallpaper, Toast.LENGTH_LONG).show();
            });
        }).start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ThemeUtil.apply(this);
        setContentView(R.layout.image_viewer_activity);

        // Built once and reused for each wallpaper request.
        progressDialog = new LoadingDialog(this);
        progressDialog.setTitle(getString(R.string.applying_wallpaper));
        progressDialog.setMessage(getString(R.string.please_wait));
        progressDialog.build();

        // On API 29 and up, no contrast scrim is drawn behind the navigation bar.
        if (Build.VERSION.SDK_INT >= 29) getWindow().setNavigationBarContrastEnforced(false);

        DialogUtils.applyEdgeToEdge(
                findViewById(android.R.id.content), getColor(R.color.dark_gray_text_color), true,  true);


        nameView = findViewById(R.id.tv_name);

        // Without a path the activity finishes at once, before the pager is set up.
        String path = getIntent().getStringExtra("image_path");
        if (path == null)
        {
            finish();
            return;
        }

        File selectedFile = new File(path);
        nameView.setText(selectedFile.getName());

        File parentFile = (new File(path)).getParentFile();
        // listFiles returns null when the parent is not a readable directory, which leaves an
        // empty list and an empty pager; its order is not defined, so page order follows whatever
        // it returns.
        File[] imageFileList = parentFile == null ? null : parentFile.listFiles();
        imagePaths = new ArrayList<>();

        if (imageFileList != null)
        {
            for (File f : imageFileList)
            {
                if (DialogUtils.isImageFile(f)) imagePaths.add(f.getAbsolutePath());
            }
        }

        int selectedIndex = defaultIndex;
        // Exact string comparison with absolute paths; with no match the pager stays on index 0.
        for (int i = 0; i < imagePaths.size(); i++)
        {
            if (imagePaths.get(i).equals(path))
            {
                selectedIndex = i;
            }
        }

        pager = findViewById(R.id.pager);
        ImagePagerAdapter mediaViewerAdapter = new ImagePagerAdapter(this, imagePaths);
        pager.setAdapter(mediaViewerAdapter);
        pager.setCurrentItem(selectedIndex);
        // Keeps one page on each side of the current one alive.
        pager.setOffscreenPageLimit(1);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                nameView.setText(new File(imagePaths.get(position)).getName());
            }
        });

        findViewById(R.id.iv_set_wallpaper).setOnClickListener(this);
        findViewById(R.id.iv_share).setOnClickListener(this);
        findViewById(R.id.iv_about).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }
}
