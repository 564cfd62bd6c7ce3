package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.Toast;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.mh.apps.m.launcher.R;

import java.io.File;



/** Small view helpers. */
public final class DialogUtils {
    private DialogUtils() {
    }

    // Settings screens.

    /** The public folder that settings backups go to. */
    public static final File backupRoot = new File(Environment.getExternalStorageDirectory(), "MiLauncher");

    public static File getBackupDir(Context context) {
        return new File(backupRoot, "Backup");
    }

    /** Opens the system folder picker (a tree) for the backup folder; the result comes back with requestCode. */
    public static void requestFolderAccess(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    /** Grows the screen out of the touch point (x, y). */
    public static void openWithReveal(View root, int x, int y) {
        root.post(() -> {
            if (!root.isAttachedToWindow()) return;
            float radius = (float) Math.hypot(root.getWidth(), root.getHeight());
            Animator anim = ViewAnimationUtils.createCircularReveal(root, x, y, 0f, radius);
            anim.setDuration(350);
            anim.start();
        });
    }

    /** Shrinks the screen back into the touch point (x, y), then finishes the activity. */
    public static void closeWithReveal(Activity activity, View root, int x, int y) {
        if (!root.isAttachedToWindow()) {
            activity.finish();
            return;
        }
        float radius = (float) Math.hypot(root.getWidth(), root.getHeight());
        Animator anim = ViewAnimationUtils.createCircularReveal(root, x, y, radius, 0f);
        anim.setDuration(300);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                root.setVisibility(View.INVISIBLE);
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        });
        anim.start();
    }

    /** Pads the root by the system bars (top and/or bottom), so content clears them edge to edge. */
    public static void applyWindowInsets(View root, int unused, boolean top, boolean bottom) {
        ViewCompat.setOnApplyWindowInsetsListener(root, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, top ? bars.top : 0, bars.right, bottom ? bars.bottom : 0);
            return insets;
        });
    }

    /** Paints the screen background and pads it by the system bars. */
    public static void applyEdgeToEdge(View root, int color, boolean top, boolean bottom) {
        root.setBackgroundColor(color);
        applyWindowInsets(root, 0, top, bottom);
    }

    /** Image files by extension, as the viewer pages them. */
    public static boolean isImageFile(java.io.File file) {
        String name = file.getName().toLowerCase(java.util.Locale.ROOT);
        return file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                || name.endsWith(".webp") || name.endsWith(".gif") || name.endsWith(".bmp"));
    }

    public static void openNotificationSettings(Activity activity) {
        try {
            activity.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
        } catch (RuntimeException e) {
            ToastMaker.makeText(activity, R.string.feature_not_supported, Toast.LENGTH_LONG).show();
        }
    }

    /** The display's height (height true) or width in pixels. */
    public static int getDisplaySize(Context context, boolean height) {
        android.util.DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return height ? dm.heightPixels : dm.widthPixels;
    }

    /** themes4: a theme tile's thumbnail is decoded at most half the screen wide (the list has two columns). */
    public static com.bumptech.glide.request.RequestOptions thumbnailOptions(Context context) {
        int width = getDisplaySize(context, false) / 2;
        return new com.bumptech.glide.request.RequestOptions().override(width, width);
    }
}
