/*
 * Shows a list of apps in a RecyclerView, each row with a label, an icon loaded through Picasso
 * and a checkbox. In selectable mode the checkbox is shown and toggling it writes `isSelected`
 * straight into the `AppDetail` objects of the list passed in. Otherwise the checkbox is hidden
 * and tapping a row reports its position to the hosting `AppsListActivity`. Icons come from a
 * Picasso instance that has a `ChangeAppIconRequestHandler` built from the two maps given to the
 * constructor.
 */
package com.mh.xiaomilauncher.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.activity.AppsListActivity;
import com.mh.xiaomilauncher.handler.ChangeAppIconRequestHandler;
import com.mh.xiaomilauncher.handler.UserHandle;
import com.mh.xiaomilauncher.model.AppDetail;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

public class CustomChangeAppListAdapter extends RecyclerView.Adapter<CustomChangeAppListAdapter.ViewHolder> {
    private final LayoutInflater mInflater;
    public Picasso mPicasso;

    private final List<AppDetail> apps;
    private final boolean isSelectable;
    private final Activity mcontext;
    private Picasso.Builder builder;


    /**
     * The two maps are used only to build the icon request handler, and each adapter builds its
     * own Picasso instance around it.
     */
    public CustomChangeAppListAdapter(Activity context, List<AppDetail> apps, boolean isSelectable, HashMap<String, UserHandle> userManagerHashMap, HashMap<String, AppDetail> appDetailHashMap) {
        this.mInflater = LayoutInflater.from(context);
        this.apps = apps;
        this.isSelectable = isSelectable;
        this.mcontext = context;

        if (builder == null) {
            builder = new Picasso.Builder(context);
            builder.addRequestHandler(new ChangeAppIconRequestHandler(context,userManagerHashMap,appDetailHashMap));
        }
        if (mPicasso == null) {
            mPicasso = builder.build();
        }
    }


    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the row position.
        return position;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int pos) {

        // In non-selectable mode the context is cast to `AppsListActivity` on a tap, so the
        // adapter must be created by that activity. The position is read at tap time, so rows that
        // moved since binding still report where they are now.
        if (isSelectable) {
            holder.cb_apps.setVisibility(View.VISIBLE);
        } else {
            holder.cb_apps.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ((AppsListActivity) mcontext).onItemClick(holder.getAbsoluteAdapterPosition());
                }
            });
        }
        // The listener is set before `setChecked` on purpose. A recycled holder still carries the
        // previous row's listener, and calling `setChecked` first would write this row's state
        // into the old row's `AppDetail`.
        holder.cb_apps.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // `pos` is fixed at bind time. Because the flag lives on the model, a row's
                // selection survives view recycling.
                apps.get(pos).isSelected = isChecked;
            }
        });
        holder.cb_apps.setChecked(apps.get(pos).isSelected);
        holder.tv_app_name.setTextColor(Color.BLACK);
        // The icon key joins label, userId and package with no separator. For example, "Mail" +
        // "0" + "com.x.mail" gives "Mail0com.x.mail".
        mPicasso.load(ChangeAppIconRequestHandler.getUri(apps.get(pos).label + apps.get(pos).userId + apps.get(pos).pkg))
                .into(holder.iv_icon);
        holder.tv_app_name.setText(apps.get(pos).label);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated against the parent so they get its layout params, but they are not
        // attached, because RecyclerView attaches them itself.
        View view = mInflater.inflate(R.layout.apps_list_item_entry, parent, false);
        return new ViewHolder(view);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_app_name;
        ImageView iv_icon;
        CheckBox cb_apps;

        ViewHolder(View itemView) {
            super(itemView);
            tv_app_name = (TextView) itemView.findViewById(R.id.tv_app_name);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            cb_apps = (CheckBox) itemView.findViewById(R.id.cb_apps);
        }
    }
}
