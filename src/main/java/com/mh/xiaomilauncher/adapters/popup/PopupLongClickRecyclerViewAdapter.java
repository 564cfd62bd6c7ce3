/*
 * Builds the option list shown in an app's long-press popup, with labels from one resource array
 * and icons from another, matched by index. Options 2 and 3 are relabelled as unhide and unlock
 * when the app is already hidden or locked. A tap dismisses the popup and hands the app, the
 * option's index and the app's position to MainActivity.listLongClickShowPopup.
 */
package com.mh.xiaomilauncher.adapters.popup;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.AppDetail;

public class PopupLongClickRecyclerViewAdapter extends RecyclerView.Adapter<PopupLongClickRecyclerViewAdapter.ViewHolder> {

    private final Activity context;
    private final AppDetail appDetail;
    private final int app_position;
    private final PopupWindow shortcutPopup;
    private final String[] long_click_app_options;
    private final TypedArray long_click_app_imgs;
    private final int[] long_click_app_img_ids;

    public PopupLongClickRecyclerViewAdapter(Activity context, AppDetail appDetail, int app_position, PopupWindow shortcutPopup) {
        this.context = context;
        this.appDetail = appDetail;
        this.app_position = app_position;
        this.shortcutPopup = shortcutPopup;
        this.long_click_app_options = context.getResources().getStringArray(R.array.long_click_app_options);
        this.long_click_app_imgs = context.getResources().obtainTypedArray(R.array.long_click_app_imgs);
        // The resource ids are copied out so the TypedArray can be recycled at once. After recycle
        // it must not be read again, and Glide later loads icons from this int array instead.
        this.long_click_app_img_ids = new int[long_click_app_imgs.length()];
        for (int j = 0; j < long_click_app_img_ids.length; j++) {
            long_click_app_img_ids[j] = long_click_app_imgs.getResourceId(j, 0);
        }
        long_click_app_imgs.recycle();
        // Writing to indexes 2 and 3 needs the options array to hold at least four entries. Only
        // the label changes, so the index passed on click is still 2 or 3 whether the text says
        // hide or unhide.
        if (appDetail.isHidden) {
            long_click_app_options[2] = context.getString(R.string.unhide_app);
        }
        if (appDetail.isLocked) {
            long_click_app_options[3] = context.getString(R.string.unlock_app);
        }
    }

    @Override
    public int getItemCount() {
        return long_click_app_options.length;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        holder.tvLabel.setText(long_click_app_options[i]);
        // Glide.with rejects a destroyed activity, so the icon load is skipped then, and the row
        // shows only its label.
        if (!(context.isDestroyed() || context.isFinishing())) {
            Glide.with(context)
                    .load(this.long_click_app_img_ids[i])
                    .placeholder(R.drawable.loading)
                    .into(holder.ivIcon);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dismissed before the choice is forwarded, and the option index is
                // read at click time.
                shortcutPopup.dismiss();
                ((MainActivity) context).listLongClickShowPopup(appDetail, holder.getAbsoluteAdapterPosition(), app_position);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = context.getLayoutInflater().inflate(R.layout.item_app_long_click, viewGroup, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView ivIcon;
        private final TextView tvLabel;

        ViewHolder(View view) {
            super(view);
            ivIcon = view.findViewById(R.id.ivIcon);
            tvLabel = view.findViewById(R.id.tvLabel);
            // The font is loaded from assets once for each holder created, not on every bind.
            tvLabel.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/roboto_regular.ttf"));
        }
    }
}
