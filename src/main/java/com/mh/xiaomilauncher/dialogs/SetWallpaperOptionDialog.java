/*
 * Lets the user choose Home Screen, Lock Screen or Both, then applies the bitmap along a path set
 * by the context's type. MainActivity handles it through setBackground. ImageViewerActivity and
 * FullScreenViewActivity show their progress dialog and call unnamed.FileUtils3.setWallpaperAsync,
 * with okCallback.onOk as the completion callback.
 */
package com.mh.xiaomilauncher.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.activity.ImageViewerActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.background.FullScreenViewActivity;
import com.mh.xiaomilauncher.callbacks.OKCallback;

public class SetWallpaperOptionDialog {

    private final Activity context;
    private final Bitmap bitmap;
    /**
     * Used only by the two setWallpaperAsync paths; the MainActivity path never calls it.
     */
    private final OKCallback okCallback;

    public SetWallpaperOptionDialog(Activity context, Bitmap bitmap, OKCallback okCallback) {
        this.context = context;
        this.bitmap = bitmap;
        this.okCallback = okCallback;
    }

    public void showDialog() {

        final CharSequence[] items = {"Home Screen", "Lock Screen", "Both"};
        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(new ContextThemeWrapper(context, R.style.AlertDialogCustom));

        alertDialogBuilder.setTitle("Set Wallpaper To");

        alertDialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
            // item is the tapped index (0 Home Screen, 1 Lock Screen, 2 Both) and is passed
            // unchanged. An activity of any other type only dismisses the dialog.
            public void onClick(DialogInterface dialog, int item) {
                if(context instanceof MainActivity) {
                    ((MainActivity) context).setBackground(bitmap, item);
                } else if(context instanceof ImageViewerActivity) {
                    ((ImageViewerActivity) context).showProgressDialog();
                    unnamed.FileUtils3.setWallpaperAsync(context, bitmap, item, okCallback::onOk);
                } else if(context instanceof FullScreenViewActivity) {
                    ((FullScreenViewActivity) context).showProgressDialog();
                    unnamed.FileUtils3.setWallpaperAsync(context, bitmap, item, okCallback::onOk);
                }

                dialog.dismiss();
            }
        });
        alertDialogBuilder.setNegativeButton("Cancel", null);

        AlertDialog alertDialog = alertDialogBuilder.create();
        // A failure to show is only printed, and the dismiss listener below is still attached.
        try {
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Only a MainActivity host gets setFlags on dismissal.
                if(context instanceof MainActivity) {
                    ((MainActivity) context).setFlags();
                }
            }
        });
    }
}
