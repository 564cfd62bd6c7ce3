/*
 * Shows one wallpaper full screen and offers set, save and share actions on it. onCreate reads the
 * "image_name" extra and hands it to fetchFullResolutionImage, which loads the image through Glide
 * into imageBitmap and hides the three action buttons until that bitmap arrives. Saving and
 * sharing run on worker threads behind non-cancelable progress dialogs, which are dismissed back
 * on the UI thread. Once the set-wallpaper dialog reports OK, isSetWallpaper is raised and
 * backPress returns -1 (Activity.RESULT_OK) to the caller.
 */
package com.mh.xiaomilauncher.background;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.FileProvider;
import androidx.core.view.WindowCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.dialogs.SetWallpaperOptionDialog;
import com.mh.xiaomilauncher.callbacks.OKCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class FullScreenViewActivity extends AppCompatActivity implements View.OnClickListener, EasyPermissions.PermissionCallbacks{

    private static final String TAG = FullScreenViewActivity.class.getSimpleName();
    private Activity mContext;
    private String selectedPhoto;
    private ImageView iv_preview;
    private LinearLayout llSetWallpaper, llDownloadWallpaper, llshare;
    private WallpaperUtils utils;
    private Bitmap imageBitmap;
    /**
     * Set only by the OK callback of the set-wallpaper dialog; read on back press to choose the
     * result code.
     */
    private boolean isSetWallpaper = false;
    private ProgressBar pbLoader;
    /**
     * Built once in onCreate for the "Applying Wallpaper" step; showProgressDialog and
     * dismissProgressDialog guard against a double show, a dismissal when hidden, and use on a
     * finishing activity.
     */
    private ProgressDialog pd_progressDialog;

    /**
     * Enabled from creation, so it replaces the default back handling; onCreate registers it
     * against this activity's lifecycle, so it is removed when the activity is destroyed.
     */
    OnBackPressedCallback callback = new OnBackPressedCallback(true){
        @Override
        public void handleOnBackPressed() {
            backPress();
        }
    };
    private void backPress() {
        // -1 equals Activity.RESULT_OK; when no wallpaper was set, no result is set and the caller
        // gets the default canceled result.
        if (isSetWallpaper)
            setResult(-1);
        finish();
    }

    /**
     * Dismisses the Applying Wallpaper dialog which locks the screen
     */
    private void dismissProgressDialog(){
        try{
            // The isFinishing check keeps the dismissal away from a window that is being torn
            // down; any exception is only logged.
            if( pd_progressDialog!= null && pd_progressDialog.isShowing() && !isFinishing()){
                pd_progressDialog.dismiss();
            }
        }catch (Exception ignored){
            ignored.printStackTrace();
        }
    }

    /**
     * Download full resolution image for preview
     *
     * @param imgName image id to download
     */
    private void fetchFullResolutionImage(String imgName) {

        String fullResolutionUrl = WallpaperUtils.imageUrl(this, imgName);
        // The target size comes from WallpaperUtils; override together with centerCrop makes Glide
        // scale the image to cover that size and crop the overflow, keeping the aspect ratio.
        int imageWidth = WallpaperUtils.getHeightOrWidth(mContext, false);
        int imageHeight = WallpaperUtils.getHeightOrWidth(mContext, true);

        pbLoader.setVisibility(View.VISIBLE);
        // The actions stay hidden while the image loads, so none of them can run while imageBitmap
        // is still unset.
        llSetWallpaper.setVisibility(View.GONE);
        llDownloadWallpaper.setVisibility(View.GONE);
        llshare.setVisibility(View.GONE);
        Glide.with(this)
                .asBitmap()
                .load(fullResolutionUrl)
                .override(imageWidth, imageHeight)
                .centerCrop()
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        pbLoader.setVisibility(View.GONE);
                        super.onLoadFailed(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(@androidx.annotation.NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Kept in a field because set, download and share all read the bitmap
                        // later.
                        imageBitmap = resource;
                        iv_preview.setImageBitmap(imageBitmap);
                        pbLoader.setVisibility(View.GONE);
                        llSetWallpaper.setVisibility(View.VISIBLE);
                        llDownloadWallpaper.setVisibility(View.VISIBLE);
                        llshare.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });


    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to files/unsent/Wallpaper.jpg in app-private
     * storage. The name is fixed, so each share overwrites the previous file. If writing fails,
     * the error is printed and null is returned.
     */
    private File getOutPutMediaFile(Bitmap bitmap) {

        File mediaStorageDir = new File(getFilesDir().getAbsolutePath() + File.separator
                + "unsent" + File.separator);

        // The result is ignored; if the folder cannot be made, opening the stream fails and the
        // method returns null.
        mediaStorageDir.mkdirs();

        String mImageName = "Wallpaper.jpg";

        File mediaFile = new File(mediaStorageDir, mImageName);
        if (mediaFile.exists()) {
            mediaFile.delete();
        }
        try {

        try (FileOutputStream fos = new FileOutputStream(mediaFile)) {
            // compress reports failure by returning false rather than throwing, so it is turned
            // into an IOException to reach the same catch and null return as write errors.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                throw new IOException("JPEG compression failed");
            }
            fos.flush();
        }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return mediaFile;
    }

    /**
     * Saves the loaded wallpaper bitmap to the storage
     */
    public void downloadWallpaper() {

        // Cannot be cancelled, so the screen stays blocked until the worker thread finishes
        // saving.
        final ProgressDialog progress = new ProgressDialog(this,R.style.AlertDialogCustom);
        progress.setTitle("Downloading Wallpaper");
        progress.setMessage("Please Wait...");
        progress.setCancelable(false);
        progress.show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Saving runs on the worker thread; the dismissal is posted back with
                // runOnUiThread because dialogs may only be touched on the UI thread.
                utils.saveImageToSDCard(selectedPhoto, imageBitmap, FullScreenViewActivity.this);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            if(progress.isShowing() && !isFinishing()){
                                progress.dismiss();
                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.llDownloadWallpaper) {
            // Storage permission is only requested below Android 12
            if (!EasyPermissions.hasPermissions(this, MainActivity.STORAGE_PERMISSION) && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                // Request code 30 is the one onPermissionsGranted checks before starting the
                // download, so the save goes ahead once the user grants access.
                EasyPermissions.requestPermissions(this, getString(R.string.rationale_storage_save),
                        30, MainActivity.STORAGE_PERMISSION);
                return;
            }
            downloadWallpaper();
            return;
        }
        if (id == R.id.llSetWallpaper) {
            // When the dialog reports OK, the wallpaper is marked as set and the "Applying
            // Wallpaper" dialog is dismissed if it is showing.
            new SetWallpaperOptionDialog(
                    mContext,
                    imageBitmap,
                    new OKCallback() {
                        @Override
                        public void onOk() {
                            isSetWallpaper = true;
                            dismissProgressDialog();
                        }
                    }).showDialog();
            return;
        }
        if (id == R.id.llShare) {
            shareWallpaper();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_full_screen_view);
        mContext =FullScreenViewActivity.this;

        // The wrapper applies the AlertDialogCustom style to the progress dialog, which is only
        // shown later through showProgressDialog.
        ContextThemeWrapper contextThemeWrapper =
                new ContextThemeWrapper(this, R.style.AlertDialogCustom);
        pd_progressDialog = new ProgressDialog(contextThemeWrapper);
        pd_progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd_progressDialog.setTitle("Applying Wallpaper");
        pd_progressDialog.setMessage("Please Wait...");
        pd_progressDialog.setCancelable(false);
        Window window = getWindow();
        // From API 35 the layout is drawn behind the system bars with no navigation bar contrast
        // scrim, and the insets listener only clears the content background, returning the insets
        // unconsumed so child views still receive them.
        if (Build.VERSION.SDK_INT >= 35) {
            WindowCompat.setDecorFitsSystemWindows(window, false);
            window.setNavigationBarContrastEnforced(false);
            findViewById(android.R.id.content).setOnApplyWindowInsetsListener(
                    new View.OnApplyWindowInsetsListener() {
                        @NonNull
                        @Override
                        public WindowInsets onApplyWindowInsets(@NonNull View view, @NonNull WindowInsets windowInsets) {
                            view.setBackgroundColor(0x00000000);
                            return windowInsets;
                        }
                    });
        }else{
            // Older versions reach the same edge-to-edge look through window flags and a
            // transparent status bar; each later step is wrapped so a failure in one still lets
            // the rest run.
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            try {
                window.addFlags(
                        WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }catch (Resources.NotFoundException e){
                e.printStackTrace();
            }
            try {
                window.setStatusBarColor(Color.TRANSPARENT);
            }catch (Resources.NotFoundException e){
                e.printStackTrace();
            }
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        getOnBackPressedDispatcher().addCallback(this, callback);
        iv_preview = findViewById(R.id.iv_preview);
        llSetWallpaper = findViewById(R.id.llSetWallpaper);
        llDownloadWallpaper = findViewById(R.id.llDownloadWallpaper);
        llshare = findViewById(R.id.llShare);
        pbLoader = findViewById(R.id.pbLoader);
        utils = new WallpaperUtils(this);

        llSetWallpaper.setOnClickListener(this);
        llDownloadWallpaper.setOnClickListener(this);
        llshare.setOnClickListener(this);
        // Alpha 70 of 255 makes the button backgrounds about 27 percent opaque, so the wallpaper
        // shows through.
        llSetWallpaper.getBackground().setAlpha(70);
        llDownloadWallpaper.getBackground().setAlpha(70);
        llshare.getBackground().setAlpha(70);

        getIntent();
        // A missing extra means there is nothing to load; fetchFullResolutionImage, the only place
        // that reveals the buttons, is skipped and a toast is shown instead.
        selectedPhoto = getIntent().getStringExtra("image_name");

        if (selectedPhoto != null) {
            fetchFullResolutionImage(selectedPhoto);
        } else {
            if (mContext != null && !mContext.isFinishing() && !mContext.isDestroyed())
                Toast.makeText(getApplicationContext(),
                    getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onPermissionsDenied(int requestCode, @androidx.annotation.NonNull List<String> perms) {
        // somePermissionPermanentlyDenied is true when the user chose not to be asked again; then
        // only the system settings screen can grant access, so the settings dialog is opened
        // instead of a toast.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setThemeResId(R.style.AlertDialogCustom).build().show();
        } else {
            if (mContext != null && !mContext.isFinishing() && !mContext.isDestroyed())
                Toast.makeText(mContext, "Required permission is not granted.!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @androidx.annotation.NonNull List<String> perms) {
        // The full permission set is checked again because this callback can fire when only part
        // of the requested permissions was granted.
        if (requestCode == 30 && EasyPermissions.hasPermissions(mContext, MainActivity.STORAGE_PERMISSION)) {
            downloadWallpaper();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @androidx.annotation.NonNull String[] permissions, @androidx.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Creates a content intent to share wallpaper image
     */
    public void shareWallpaper() {

        // Captured before the thread starts, so the worker writes the bitmap that was loaded at
        // tap time.
        final Bitmap bitmap = imageBitmap;
        final ProgressDialog progress = new ProgressDialog(this,R.style.AlertDialogCustom);
        progress.setTitle("Sharing Wallpaper");
        progress.setMessage("Please Wait...");
        progress.setCancelable(false);
        progress.show();

        new Thread(new Runnable() {
            @Override
            public void run() {

                final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                File mediaStorageDir = getOutPutMediaFile(bitmap);
                // A null file means writing failed; the dialog is closed and a toast shown on the
                // UI thread, and no intent is sent.
                if (mediaStorageDir == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try{
                                if(progress.isShowing() && !isFinishing()){
                                    progress.dismiss();
                                }
                            }catch (Exception ex){
                                ex.printStackTrace();
                            }
                            Toast.makeText(getApplicationContext(),
                                    getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                    return;
                }
                // Lets the app picked in the chooser read the content URI without holding any
                // storage permission.
                shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority must equal the one declared for the app's FileProvider, and the
                // file must lie under a path that provider exposes, or getUriForFile throws.
                Uri mediaFileUri = FileProvider.getUriForFile(
                        FullScreenViewActivity.this,
                        getPackageName() + ".fileprovider",
                        mediaStorageDir);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        shareIntent.setType("image/jpeg");
                        shareIntent.putExtra(Intent.EXTRA_STREAM, mediaFileUri);
                        startActivity(Intent.createChooser(shareIntent, "Select"));
                        try{
                            if(progress.isShowing() && !isFinishing()){
                                progress.dismiss();
                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }
                    }
                });

            }
        }).start();

    }
    /**
     * Shows the Applying Wallpaper dialog which locks the screen
     */

    public void showProgressDialog(){
        try{
            // Skips showing when the dialog is already up, which avoids a second show, and when
            // the activity is finishing, where showing a dialog can fail.
            if( pd_progressDialog!= null && !pd_progressDialog.isShowing() && !isFinishing()){
                pd_progressDialog.show();
            }
        }catch (Exception ignored){
            ignored.printStackTrace();
        }
    }


}
