package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mh.apps.m.launcher.R;

/** The header above an opened notification group: the app name on a panel; a tap closes the group. */
public final class GroupHeaderViewHolder extends RecyclerView.ViewHolder {
    public final View panel;
    public final TextView appName;
    public RoundedButtonDrawable panelBackground;

    public GroupHeaderViewHolder(View view) {
        super(view);
        panel = view.findViewById(R.id.noti_group_panel);
        appName = view.findViewById(R.id.noti_group_app_name);
    }
}
