/*
 * Offers the pro upgrade in a themed dialog, and nothing is shown while the activity is closing.
 * Pressing Buy sends one analytics event and starts the billing flow. The billing flow later
 * reports a boolean to onPurchaseResult. A true result sends a second event, sets
 * PremiumStatus.active and shows a toast. A false result only shows a toast.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mh.apps.m.launcher.R;

import billing.Billing;

/**
 * The "Go pro" offer. Buying goes through the billing flow; only a paid purchase makes the user pro
 * (PremiumStatus). The source names the feature the user came from (e.g. "backup").
 */
public final class ProPurchaseDialog {

    public static final String SKU_PRO = "pro_version";

    private final Activity activity;
    private final String source;
    private AlertDialog dialog;

    public ProPurchaseDialog(Activity activity, String source) {
        this.activity = activity;
        this.source = source;
    }

    public void show() {
        // Showing a dialog on a finishing or destroyed activity fails, so the call does nothing in
        // that case.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(activity, R.style.AlertDialogCustom));
        builder.setTitle(activity.getString(R.string.go_pro));
        builder.setMessage("Unlock every pro feature and remove all ads.");
        builder.setPositiveButton("Buy", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int id) {
                Analytics.send(new AnalyticsTask(SKU_PRO, (byte) 0));
                // The bound method reference sends the billing result back to this instance, which
                // keeps its activity so it can check the activity again.
                Billing.launchPurchase(activity, SKU_PRO, ProPurchaseDialog.this::onPurchaseResult);
            }
        });
        builder.setNegativeButton("Cancel", null);
        dialog = builder.create();
        dialog.show();
    }

    private void onPurchaseResult(boolean paid) {
        // The result can arrive long after the dialog was opened, so the activity is checked again
        // before any toast.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        if (paid) {
            Analytics.send(new AnalyticsTask(SKU_PRO, (byte) 1));
            // This line is the only place the purchase makes the user pro; a false result leaves
            // the status as it was.
            PremiumStatus.active = true;
            Toast.makeText(activity, "You are pro now.", Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, "The purchase was not completed.", Toast.LENGTH_LONG).show();
        }
    }
}
