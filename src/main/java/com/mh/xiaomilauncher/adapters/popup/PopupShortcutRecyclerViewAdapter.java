/*
 * Lists app shortcuts as icon-and-label rows, in one of two modes set by the constructor used.
 * With a PopupWindow, tapping a row dismisses the popup and launches the shortcut through
 * LauncherApps. Without one, the rows are drawn smaller, and tapping stores the shortcut as the
 * action for the hosting ChooseActionActivity's gesture. That save runs on a worker thread, and
 * the activity then finishes with RESULT_OK. Icons come from Util.getShortcutIcon and are loaded
 * with Glide.
 */
package com.mh.xiaomilauncher.adapters.popup;

import android.app.Activity;
import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mh.xiaomilauncher.DB.GestureDataTable;
import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.activity.gesture.ChooseActionActivity;
import com.mh.xiaomilauncher.util.Util;

import java.util.List;

public class PopupShortcutRecyclerViewAdapter extends RecyclerView.Adapter<PopupShortcutRecyclerViewAdapter.ViewHolder> {

    private final Activity mContext;
    private final List<ShortcutInfo> shortcutInfos;
    /**
     * Null selects the gesture-picking mode. Only the three-argument constructor sets it.
     */
    private PopupWindow shortcutPopup;
    private LauncherApps launcherApps;
    /**
     * The icon edge in pixels, set only by the two-argument constructor as 25dp converted to
     * pixels. It stays 0 otherwise, but it is read only when shortcutPopup is null.
     */
    private int size;

    public PopupShortcutRecyclerViewAdapter(Activity context, List<ShortcutInfo> shortcutInfos, PopupWindow shortcutPopup) {
        this.mContext = context;
        this.shortcutInfos = shortcutInfos;
        this.shortcutPopup = shortcutPopup;
        launcherApps = (LauncherApps) this.mContext.getSystemService(Context.LAUNCHER_APPS_SERVICE);
    }

    public PopupShortcutRecyclerViewAdapter(Activity context, List<ShortcutInfo> shortcutInfos) {
        this.mContext = context;
        this.shortcutInfos = shortcutInfos;
        launcherApps = (LauncherApps) this.mContext.getSystemService(Context.LAUNCHER_APPS_SERVICE);
        size = (int) Util.convertDpToPixel(25f, context);
    }

    @Override
    public int getItemCount() {
        return shortcutInfos.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int i) {
        // Glide.with rejects a destroyed activity, so the icon is loaded only while this is true.
        boolean isActivityAlive = (!(mContext.isDestroyed() || mContext.isFinishing()));
        // In gesture-picking mode, each icon is set to size by size pixels and the label to 9,
        // which setTextSize reads as sp.
        if (shortcutPopup == null) {
            holder.ivIcon.getLayoutParams().width = size;
            holder.ivIcon.getLayoutParams().height = size;
            holder.tvLabel.setTextSize(9);
        }
        if (isActivityAlive) {
            Glide.with(mContext)
                    .load(Util.getShortcutIcon(mContext, launcherApps, shortcutInfos.get(i)))
                    .placeholder(R.drawable.loading)
                    .into(holder.ivIcon);
        }
        // getShortLabel exists only from API 25, so below that the label keeps the text the layout
        // gives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            holder.tvLabel.setText(shortcutInfos.get(i).getShortLabel());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time and held final for use inside the worker thread.
                final ShortcutInfo shortcutInfo = shortcutInfos.get(holder.getAbsoluteAdapterPosition());
                if (shortcutPopup != null) {
                    shortcutPopup.dismiss();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                        // Runs only from API 25. Below that, the popup closes without launching
                        // anything.
                        Util.launchShortcut(launcherApps, shortcutInfo.getPackage(), shortcutInfo.getId(), "");
                    }
                } else {
                    // mContext must be a ChooseActionActivity here. The old row for the gesture is
                    // deleted on every API level, but the new one is inserted only from API 25.
                    // Below that, the gesture is left with no row, and the activity still finishes
                    // with RESULT_OK.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ((ChooseActionActivity) mContext).gestureDataDAO.deleteItemByGesture(((ChooseActionActivity) mContext).gesture_name);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                                GestureDataTable gestureData = new GestureDataTable();
                                // Stores the gesture name, the type "shortcut", the short label as
                                // display text, and the package and id. These are the same pair
                                // the popup mode passes to Util.launchShortcut.
                                gestureData.setGestureData(
                                        ((ChooseActionActivity) mContext).gesture_name,
                                        "shortcut",
                                        shortcutInfo.getShortLabel().toString(),
                                        shortcutInfo.getPackage(),
                                        shortcutInfo.getId()
                                );
                                ((ChooseActionActivity) mContext).gestureDataDAO.insert(gestureData);
                            }
                            mContext.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mContext.setResult(Activity.RESULT_OK);
                                    mContext.finish();
                                }
                            });
                        }
                    }).start();
                }

            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = mContext.getLayoutInflater().inflate(R.layout.item_shortcut, viewGroup, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView ivIcon;
        private final TextView tvLabel;

        ViewHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.ivIcon);
            tvLabel = view.findViewById(R.id.tvLabel);
            // The font is loaded from assets once for each holder created.
            tvLabel.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/roboto_regular.ttf"));
        }
    }
}
