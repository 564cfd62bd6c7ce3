/*
 * Builds the rows of a popup menu for one of three popup kinds, chosen by which_popup. Each
 * constructor picks a label string array and a parallel icon TypedArray from resources. The
 * file-list constructor also picks them by the current folder, the API level and the USB drive
 * state. Binding draws the label with its icon at the same index. A tap dismisses the popup, then
 * passes the row's position to the fragment or to MainActivity, depending on which_popup.
 */
package com.mh.xiaomilauncher.adapters.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.activity.FileListFragment;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.util.Util;

/**
 * This adapter is used to represent the options of the more, file operations and change app popups
 */
public class MorePopupRecyclerViewAdapter extends RecyclerView.Adapter<MorePopupRecyclerViewAdapter.ViewHolder> {
    private final Activity mContext;

    /**
     * Chooses the resource arrays in the file-list constructor and, on every tap, which handler
     * gets the click.
     */
    private final String which_popup;
    private final PopupWindow popupWindow;
    /**
     * Set only by the file-list constructor and used by the more and file-operations clicks; it
     * stays null after the app constructor.
     */
    private FileListFragment fragment;
    private String[] popup_options;
    /**
     * Whether all files are currently selected; it sets the toggle label and is passed back on the
     * more-popup click.
     */
    private boolean selectedAll;

    /**
     * Set only by the app constructor and handed to MainActivity when a change-app row is tapped.
     */
    private AppDetail appDetail;

    /**
     * Icons, read by the same index as popup_options, so both arrays must line up entry for entry.
     */
    private TypedArray popup_img_options;

    public MorePopupRecyclerViewAdapter(Activity mContext, AppDetail appDetail,
                                         String which_popup, PopupWindow popupWindow) {
        this.mContext = mContext;
        this.appDetail = appDetail;
        this.which_popup = which_popup;
        this.popupWindow = popupWindow;
        // This constructor always loads the change-app option arrays, whatever which_popup holds.
        popup_options = mContext.getResources().getStringArray(R.array.change_app_taskbar_options);
        popup_img_options = mContext.getResources().obtainTypedArray(R.array.change_app_popup_img_options);
    }

    public MorePopupRecyclerViewAdapter(Activity mContext, FileListFragment fragment,
                                        String which_popup, PopupWindow popupWindow,
                                        EditText folderpath, boolean selectedAll) {
        this.mContext = mContext;
        this.fragment = fragment;
        this.which_popup = which_popup;
        this.popupWindow = popupWindow;
        this.selectedAll = selectedAll;
        // Arrays are loaded only for the two cases below; for any other value popup_options stays
        // unset.
        switch (which_popup) {
            case "more_popup":
                // A missing path field, or a path showing the home label, gives the shorter hidden
                // option list.
                if (folderpath == null || folderpath.getText().toString().equals(mContext.getString(R.string.home))) {
                    popup_options = mContext.getResources().getStringArray(R.array.more_popup_hidden_options);
                    popup_img_options = mContext.getResources().obtainTypedArray(R.array.more_popup_hidden_img_options);
                } else {
                    // On API level 30 and above, the list depends on the drive: with no USB drive,
                    // or with a different drive selected, the q arrays are used; otherwise the
                    // full arrays are used.
                    if (Build.VERSION.SDK_INT > 29) {
                        if (fragment.usb_drive == null || (fragment.selectedDrive != null && fragment.selectedDrive != fragment.usb_drive)) {
                            popup_options = mContext.getResources().getStringArray(R.array.more_popup_all_q_options);
                            popup_img_options = mContext.getResources().obtainTypedArray(R.array.more_popup_all_q_img_options);
                        } else {
                            popup_options = mContext.getResources().getStringArray(R.array.more_popup_all_options);
                            popup_img_options = mContext.getResources().obtainTypedArray(R.array.more_popup_all_img_options);
                        }
                    } else {
                        popup_options = mContext.getResources().getStringArray(R.array.more_popup_all_options);
                        popup_img_options = mContext.getResources().obtainTypedArray(R.array.more_popup_all_img_options);
                    }
                    // Entry 6 is rewritten to a select or unselect label, so the toggle shows the
                    // opposite of the current selection state.
                    if(selectedAll)
                        popup_options[6] = mContext.getString(R.string.unselect_all);
                    else
                        popup_options[6] = mContext.getString(R.string.select_all);
                }
                break;
            case "file_operations_popup":
                popup_options = mContext.getResources().getStringArray(R.array.file_operation_popup_options);
                popup_img_options = mContext.getResources().obtainTypedArray(R.array.file_operation_popup_img_options);
                break;
        }
    }

    @NonNull
    @Override
    public MorePopupRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mContext.getLayoutInflater().inflate(R.layout.more_popup_item, viewGroup, false);
        return new MorePopupRecyclerViewAdapter.ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return popup_options.length;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(MorePopupRecyclerViewAdapter.ViewHolder holder, final int position) {
        // The label and the icon are both taken at the bound position from the parallel arrays.
        holder.tvLabel.setText(popup_options[position]);
        switch (which_popup) {
            case "more_popup":
            case "change_app_taskbar_popup":
            case "file_operations_popup":
                holder.tvLabel.setCompoundDrawablesWithIntrinsicBounds(popup_img_options.getDrawable(position), null, null, null);
                // A 5 dp gap between the icon and the text, converted to pixels for this display.
                holder.tvLabel.setCompoundDrawablePadding((int) Util.convertDpToPixel(5, mContext));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is closed first, and the click is then routed by which_popup.
                popupWindow.dismiss();

                switch (which_popup) {
                    case "more_popup":
                        // The position is read at click time, not captured at bind time, so it
                        // follows later changes to the adapter.
                        fragment.morePopupClickListener(holder.getAbsoluteAdapterPosition(), selectedAll);
                        break;
                    case "file_operations_popup":
                        fragment.fileOperationsPopupCLickListener(holder.getAbsoluteAdapterPosition());
                        break;
                    // This case casts the activity to MainActivity, so the change-app popup needs
                    // that host.
                    case "change_app_taskbar_popup":
                        ((MainActivity) mContext).changeAppPopupClickListener(appDetail, holder.getAbsoluteAdapterPosition(), true);
                        break;
                }
            }
        });
    }

    /**
     * Holds the single label TextView of a row, so binding does not look it up again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvLabel;

        ViewHolder(View view) {
            super(view);
            tvLabel = view.findViewById(R.id.tvLabel);
        }
    }
}
