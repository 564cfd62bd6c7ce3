/*
 * Wraps a widget list in a themed dialog. WidgetListAdapter renders the given widgets and receives
 * the dialog itself along with the selection listener. After the dialog is dismissed,
 * MainActivity.setFlags is called, so the activity passed in must be a MainActivity.
 */
package com.mh.xiaomilauncher.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.adapters.WidgetListAdapter;
import com.mh.xiaomilauncher.callbacks.WidgetSelectListener;
import com.mh.xiaomilauncher.model.WidgetModel;

import java.util.ArrayList;

public class SystemWidgetDialog {
    private final Activity mContext;
    private final ArrayList<WidgetModel> packageMap;
    private final WidgetSelectListener widgetSelectListener;

    public SystemWidgetDialog(Activity activity, ArrayList<WidgetModel> arrayList, WidgetSelectListener widgetSelectListener) {
        mContext = activity;
        packageMap = arrayList;
        this.widgetSelectListener = widgetSelectListener;
    }

    public void showDialog() {
        // The dialog is created before the adapter so that it can be handed to the adapter.
        AlertDialog dialog = new MaterialAlertDialogBuilder(new ContextThemeWrapper(mContext, R.style.AlertDialogCustom)).create();
        ListView listView = new ListView(mContext);
        listView.setAdapter(new WidgetListAdapter(mContext, packageMap, widgetSelectListener, dialog));
        dialog.setView(listView);
        try {
            // Showing a window on a finishing or destroyed activity fails, so the dialog is
            // skipped in that case, and the try also swallows any other failure to show it.
            if (!mContext.isFinishing() && !mContext.isDestroyed()) {
                dialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ((MainActivity) mContext).setFlags();
            }
        });

    }
}
