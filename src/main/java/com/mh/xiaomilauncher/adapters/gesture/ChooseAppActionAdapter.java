/*
 * Shows a list of apps that a gesture can be bound to, and saves the tapped app as that gesture's
 * action. Each row's icon is loaded through a Picasso instance that has
 * ChangeAppIconRequestHandler registered, keyed by the app's label, user id and package. A tap
 * runs the database write on a new thread. It deletes the stored record for the hosting activity's
 * current gesture, inserts the new one, and then sets RESULT_OK and finishes the activity on the
 * UI thread. The hosting Activity must be a ChooseActionActivity, because the click path casts to
 * it to reach its DAO and gesture name.
 */
package com.mh.xiaomilauncher.adapters.gesture;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.DB.GestureDataTable;
import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.activity.gesture.ChooseActionActivity;
import com.mh.xiaomilauncher.handler.ChangeAppIconRequestHandler;
import com.mh.xiaomilauncher.handler.UserHandle;
import com.mh.xiaomilauncher.model.AppDetail;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public class ChooseAppActionAdapter extends RecyclerView.Adapter<ChooseAppActionAdapter.ViewHolder> {

    private final List<AppDetail> apps;
    private final Activity mContext;
    private final LayoutInflater mInflater;
    public Picasso mPicasso;

    private Picasso.Builder builder;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_app_name;
        ImageView iv_icon;

        ViewHolder(View itemView) {
            super(itemView);
            tv_app_name = itemView.findViewById(R.id.tv_app_name);
            iv_icon = itemView.findViewById(R.id.iv_icon);
        }
    }

    /**
     * The two maps are only passed to the icon request handler, which resolves the icon URIs built
     * in onBindViewHolder.
     */
    public ChooseAppActionAdapter(Activity context, List<AppDetail> appForActions, HashMap<String, UserHandle> userManagerHashMap, HashMap<String, AppDetail> appManagerHashMap) {
        this.mContext = context;

        this.mInflater = LayoutInflater.from(context);
        this.apps = appForActions;

        if (builder == null) {
            builder = new Picasso.Builder(context);
            builder.addRequestHandler(new ChangeAppIconRequestHandler(context, userManagerHashMap, appManagerHashMap));
        }

        // Every icon load in this adapter goes through this instance, so the custom handler is
        // consulted for the adapter's URIs.
        if (mPicasso == null) mPicasso = builder.build();

    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are the row positions, so an id does not follow an app if the list is reordered.
        return position;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final AppDetail appDetail = apps.get(position);
        // The icon key is the plain concatenation of label, user id and package; for example label
        // Clock, user id 0 and package com.example.clock give Clock0com.example.clock.
        mPicasso.load(ChangeAppIconRequestHandler.getUri(appDetail.label + appDetail.userId + appDetail.pkg)).into(holder.iv_icon);

        holder.tv_app_name.setText(apps.get(position).label);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext != null) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ((ChooseActionActivity) mContext).gestureDataDAO.deleteItemByGesture(((ChooseActionActivity) mContext).gesture_name);
                            // The old record for this gesture is removed before the insert so the
                            // gesture is not left holding both the previous and the new action;
                            // "app" is stored as the action kind alongside the app's launch
                            // details.
                            GestureDataTable gestureDataTable = new GestureDataTable();

                            gestureDataTable.setGestureData(appDetail.userId, ((ChooseActionActivity) mContext).gesture_name, "app", appDetail.label, appDetail.pkg, appDetail.activityInfoName, appDetail.isLocked, appDetail.isCurrentUser);

                            ((ChooseActionActivity) mContext).gestureDataDAO.insert(gestureDataTable);

                            // Posted back to the UI thread, and only after the insert, so the
                            // caller sees RESULT_OK once the new record is written.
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

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.choose_action_recycler_view_item, parent, false);
        return new ViewHolder(view);
    }
}
