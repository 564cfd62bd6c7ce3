/*
 * Lists apps together with their shortcuts. Each row shows an app's icon and label and hosts a
 * nested RecyclerView whose adapter is built from that app's shortcut list. Icons come from a
 * Picasso instance with ChangeAppIconRequestHandler registered, loaded by a URI made from label,
 * user id and package, which is the same key scheme the gesture app chooser uses. The user and app
 * maps passed to the constructor only reach that request handler.
 */
package com.mh.xiaomilauncher.adapters.gesture;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.adapters.popup.PopupShortcutRecyclerViewAdapter;
import com.mh.xiaomilauncher.handler.ChangeAppIconRequestHandler;
import com.mh.xiaomilauncher.handler.UserHandle;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.model.AppShortcutsObj;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

public class ShortcutsRecyclerViewAdapter extends RecyclerView.Adapter<ShortcutsRecyclerViewAdapter.ViewHolder> {

    private final ArrayList<AppShortcutsObj> appShortcutsObj;
    private final Activity mContext;
    private final LayoutInflater mInflater;
    public Picasso mPicasso;

    private Picasso.Builder builder;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_app_name;
        ImageView iv_icon;
        /**
         * Shows the shortcut list for this row's app; its adapter is replaced on every bind.
         */
        RecyclerView rv_app_shortcut;

        ViewHolder(View itemView) {
            super(itemView);
            tv_app_name = itemView.findViewById(R.id.tv_app_name);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            rv_app_shortcut = itemView.findViewById(R.id.rv_app_shortcut);
        }
    }

    public ShortcutsRecyclerViewAdapter(Activity context, ArrayList<AppShortcutsObj> appShortcutsObjs, HashMap<String, UserHandle> userManagerHashMap, HashMap<String, AppDetail> appManagerHashMap) {
        this.mContext = context;

        this.mInflater = LayoutInflater.from(context);
        this.appShortcutsObj = appShortcutsObjs;

        if (builder == null) {
            builder = new Picasso.Builder(context);

            builder.addRequestHandler(new ChangeAppIconRequestHandler(context, userManagerHashMap, appManagerHashMap));
        }

        // Built once per adapter and used for every row's icon.
        if (mPicasso == null) mPicasso = builder.build();
    }

    @Override
    public int getItemCount() {
        return appShortcutsObj.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are row positions and are not tied to a particular app.
        return position;

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        AppDetail appDetail = appShortcutsObj.get(position).appDetail;

        // For example label Mail, user id 0 and package com.example.mail give the key
        // Mail0com.example.mail.
        mPicasso.load(ChangeAppIconRequestHandler.getUri(appDetail.label + appDetail.userId + appDetail.pkg)).into(holder.iv_icon);

        holder.tv_app_name.setText(appShortcutsObj.get(position).appDetail.label);

        // A new nested adapter is created on each bind, so a recycled row shows the shortcuts of
        // the app now at this position rather than those of its previous app.
        PopupShortcutRecyclerViewAdapter popupShortcutRecyclerViewAdapter = new PopupShortcutRecyclerViewAdapter(mContext, appShortcutsObj.get(position).shortcutInfoList);

        holder.rv_app_shortcut.setAdapter(popupShortcutRecyclerViewAdapter);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.shortcut_recycler_view_item, parent, false);
        return new ViewHolder(view);
    }
}
