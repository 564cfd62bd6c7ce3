/*
 * Lists every gesture from two resource arrays, with its icon, its name and its currently assigned
 * action. The action text comes from the gesture_actions map of the hosting GestureSettings
 * activity, keyed by gesture name. Tapping a row opens ChooseActionActivity for that gesture with
 * request code 43, passing the gesture name and the tapped row's x and y as extras.
 */
package com.mh.xiaomilauncher.adapters.gesture;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.activity.gesture.ChooseActionActivity;
import com.mh.xiaomilauncher.activity.gesture.GestureSettings;

public class GestureRecyclerViewAdapter extends RecyclerView.Adapter<GestureRecyclerViewAdapter.ViewHolder> {

    private final Activity mContext;
    private final TypedArray gestures_imgs;
    private final LayoutInflater mInflater;
    private final String[] gestures_array;

    // data is passed into the constructor
    public GestureRecyclerViewAdapter(Activity context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        gestures_imgs = context.getResources().obtainTypedArray(R.array.gestures_imgs);
        gestures_array = context.getResources().getStringArray(R.array.gestures_array);

    }

    // inflates the row layout from xml when needed
    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.gesture_recycler_view_item, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to elements in each row
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.iv_icon.setImageDrawable(gestures_imgs.getDrawable(position));
        holder.tv_gesture_name.setText(gestures_array[position]);

        // The context must be a GestureSettings. A missing or empty entry, such as a gesture that
        // was never assigned, shows "Do nothing".
        String pref_val = ((GestureSettings) mContext).gesture_actions.get(gestures_array[position]);
        if (pref_val != null && !pref_val.isEmpty()) {
            holder.tv_gesture_value.setText(pref_val);
        } else {
            holder.tv_gesture_value.setText("Do nothing");
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChooseActionActivity.class);
                // The position is read on click, so it matches the row at the moment of the tap
                // rather than when the row was bound.
                intent.putExtra("gesture_name", gestures_array[holder.getAbsoluteAdapterPosition()]);
                // getX and getY give the row's offset inside its parent RecyclerView, in pixels,
                // as floats.
                intent.putExtra("x", v.getX());
                intent.putExtra("y", v.getY());
                // Android passes code 43 back to the activity's onActivityResult, where the result
                // can be matched to this request.
                mContext.startActivityForResult(intent, 43);
            }
        });
    }

    // total number of rows
    @Override
    public int getItemCount() {
        // The row count follows the image array, so gestures_array must have at least as many
        // entries, or binding a row past its end fails.
        return gestures_imgs.length();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_gesture_name;
        TextView tv_gesture_value;
        ImageView iv_icon;

        ViewHolder(View itemView) {
            super(itemView);
            tv_gesture_name = itemView.findViewById(R.id.tv_gesture_name);
            tv_gesture_value = itemView.findViewById(R.id.tv_gesture_value);
            iv_icon = itemView.findViewById(R.id.iv_icon);

        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
