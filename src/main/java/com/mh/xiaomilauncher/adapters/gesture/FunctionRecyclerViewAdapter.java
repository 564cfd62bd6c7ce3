/*
 * Shows a fixed list of launcher functions, each an icon and a label taken by position from two
 * resource arrays, so the user can assign one to a gesture. Tapping a row saves that choice for
 * the gesture named by the hosting ChooseActionActivity, then finishes that activity with
 * RESULT_OK. Three rows depend on a flag of the ThemeFragment passed in, and while it is false
 * they open a confirmation dialog instead of saving. The save runs on a new thread, and the
 * activity is finished on the UI thread only after both the delete and the insert return.
 */
package com.mh.xiaomilauncher.adapters.gesture;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.DB.GestureDataTable;
import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.activity.gesture.ChooseActionActivity;
import com.mh.xiaomilauncher.dialogs.ConfirmationDialog;
import unnamed.ThemeFragment;

public class FunctionRecyclerViewAdapter extends RecyclerView.Adapter<FunctionRecyclerViewAdapter.ViewHolder> {
    private final String[] functions_array;
    private final LayoutInflater mInflater;
    private final Activity mContext;
    /**
     * Icons are read at the same position as functions_array, so both resource arrays must list
     * entries in the same order. This one needs at least as many entries as functions_array, which
     * sets the row count.
     */
    private final TypedArray function_imgs;
    /**
     * Read when a row is clicked for its isControlCenterInstalled flag, and handed to
     * ConfirmationDialog.
     */
    private final ThemeFragment functionFragment;

    // data is passed into the constructor
    public FunctionRecyclerViewAdapter(Activity context, ThemeFragment functionFragment) {
        this.mContext = context;
        this.functionFragment = functionFragment;
        this.mInflater = LayoutInflater.from(context);
        functions_array = context.getResources().getStringArray(R.array.functions_array);
        function_imgs = context.getResources().obtainTypedArray(R.array.function_imgs);
    }

    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.choose_action_recycler_view_item, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to elements in each row
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.iv_icon.setImageDrawable(function_imgs.getDrawable(position));
        holder.tv_action.setText(functions_array[position]);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the row is clicked, not kept from bind time. For
                // example, tapping row 9 while isControlCenterInstalled is false shows the dialog
                // and returns, so nothing is saved and the activity stays open. Rows 8 and 10
                // behave the same way, and every other row goes straight to updateGestureDB.
                switch (holder.getAbsoluteAdapterPosition()) {
                    case 8:
                    case 9:
                    case 10:
                        if (!functionFragment.isControlCenterInstalled) {
                            new ConfirmationDialog(mContext, "open_control_center_confirmation", functionFragment, 0).showDialog();
                            return;
                        }
                        break;
                }
                updateGestureDB(holder);
            }
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return functions_array.length;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_action;
        ImageView iv_icon;

        ViewHolder(View itemView) {
            super(itemView);
            tv_action = itemView.findViewById(R.id.tv_app_name);
            iv_icon = itemView.findViewById(R.id.iv_icon);
        }
    }

    @Override
    public long getItemId(int position) {
        // Row ids equal their positions, which fits because the rows come from a fixed resource
        // array.
        return position;
    }

    private void updateGestureDB(final ViewHolder holder) {
        // With no activity, the tap saves nothing.
        if (mContext != null) {
            // The old row for this gesture is deleted before the new one is inserted, so the
            // gesture ends up with only the newly chosen function. The row's position is read
            // here, on the UI thread: by the time the thread runs, a layout may have recycled the
            // holder (position -1).
            final int position = holder.getAbsoluteAdapterPosition();
            // mContext must be a ChooseActionActivity, because this worker thread reaches its
            // gestureDataDAO and gesture_name through a cast.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ((ChooseActionActivity) mContext).gestureDataDAO.deleteItemByGesture(((ChooseActionActivity) mContext).gesture_name);

                    GestureDataTable gestureData = new GestureDataTable();
                    // The row stores the gesture name, the type "function" and the chosen row's
                    // label text, so the label string identifies the function, not its position.
                    gestureData.setGestureData(((ChooseActionActivity) mContext).gesture_name, "function", functions_array[position]);
                    ((ChooseActionActivity) mContext).gestureDataDAO.insert(gestureData);
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // RESULT_OK goes back to whatever started this activity.
                            // GestureRecyclerViewAdapter starts it with request code 43.
                            mContext.setResult(Activity.RESULT_OK);
                            mContext.finish();
                        }
                    });
                }
            }).start();
        }
    }
}
