/*
 * Builds each picker row by hand: a header with the app's 32 dp icon and its label, then one
 * indented text line per widget showing its minimum size. A tap on a widget line dismisses the
 * dialog passed in, then reports the row's position and the widget's index within that app.
 */
package com.mh.xiaomilauncher.adapters;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mh.xiaomilauncher.callbacks.WidgetSelectListener;
import com.mh.xiaomilauncher.model.WidgetModel;
import com.mh.xiaomilauncher.util.Util;

import java.util.ArrayList;

/**
 * The system widgets, one row per app: the app's icon and label, then each of its widgets with its
 * minimum size. A tap on a widget closes the dialog and reports (app row, widget index).
 */
public class WidgetListAdapter extends BaseAdapter {
    private final Activity context;
    private final ArrayList<WidgetModel> packageMap;
    private final WidgetSelectListener listener;
    /**
     * The dialog that shows this list; it is closed before the selection is reported.
     */
    private final AlertDialog dialog;

    public WidgetListAdapter(Activity context, ArrayList<WidgetModel> packageMap, WidgetSelectListener listener, AlertDialog dialog) {
        this.context = context;
        this.packageMap = packageMap;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        return packageMap.size();
    }

    @Override
    public Object getItem(int position) {
        return packageMap.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WidgetModel model = packageMap.get(position);
        // 8 dp converted to pixels is the base spacing. Rows use twice that on the left and right
        // sides.
        int pad = (int) Util.convertDpToPixel(8, context);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(pad * 2, pad, pad * 2, pad);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        ImageView icon = new ImageView(context);
        icon.setImageDrawable(model.icon);
        int size = (int) Util.convertDpToPixel(32, context);
        header.addView(icon, new LinearLayout.LayoutParams(size, size));
        TextView title = new TextView(context);
        title.setText(model.label);
        title.setPadding(pad, 0, 0, 0);
        header.addView(title);
        row.addView(header);
        // The minimum sizes are divided by screen density and then truncated to int. For example,
        // minWidth 330 at density 3.0 shows 110, and 331 also shows 110.
        float density = context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < model.widgetItems.size(); i++) {
            final int index = i;
            TextView item = new TextView(context);
            // The left padding is the icon size plus the spacing, so widget lines sit under the
            // app label rather than under the icon.
            item.setPadding(size + pad, pad, 0, pad);
            item.setText(model.widgetItems.get(i).label + "  (" + (int) (model.widgetItems.get(i).info.minWidth / density)
                    + " x " + (int) (model.widgetItems.get(i).info.minHeight / density) + ")");
            item.setOnClickListener(v -> {
                // The dialog is dismissed before the listener runs, so the listener's work starts
                // with the picker already closing.
                dialog.dismiss();
                listener.onWidgetSelect(position, index);
            });
            row.addView(item);
        }
        return row;
    }
}
