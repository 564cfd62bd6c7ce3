package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.databinding.RatingDialogBinding;

/** "Rate us": opens the app's page in the Play Store (the web page when the store is missing). */
public final class RateUsDialog {
    /** The rating prompt while it is on screen, else null: it never stacks on itself. */
    public static Dialog activeDialog;

    private RateUsDialog() {
    }

    /** The rating prompt (rating_dialog): four or five stars open the store page, fewer just close it. */
    public static void show(Activity activity) {
        RatingDialogBinding binding = RatingDialogBinding.inflate(activity.getLayoutInflater());
        binding.dialogRatingAppName.setText(activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
        binding.dialogRatingIcon.setImageDrawable(activity.getApplicationInfo().loadIcon(activity.getPackageManager()));
        binding.dialogRatingTitle.setText(R.string.about_rate_us);
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(binding.getRoot()).create();
        binding.dialogRatingRatingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            dialog.dismiss();
            if (rating >= 4) openStore(activity);
        });
        dialog.setOnDismissListener(d -> activeDialog = null);
        activeDialog = dialog;
        dialog.show();
    }

    public static void openStore(Activity activity) {
        String pkg = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (RuntimeException e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
            } catch (RuntimeException e2) {
                ToastMaker.makeText(activity, R.string.feature_not_supported, Toast.LENGTH_LONG).show();
            }
        }
    }
}
