/*
 * Looks up every view of one notification card once, in the constructor, so binding code reaches
 * them through final fields. The non-final fields hold per-card state assigned after construction:
 * the card and ripple drawables, the accessibility dismiss action with its enabled flag, and a
 * reply-text flag.
 */
package unnamed;

import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.recyclerview.widget.RecyclerView;

import com.mh.apps.m.launcher.R;

/** The views of one notification card (layout notification_card). */
public final class NotificationViewHolder extends RecyclerView.ViewHolder {
    public final View card, content, iconFrame, expandButton, replyContainer, replySend;
    public final LinearLayout contentRow, actions;
    public final TimeRow titleRow, expandedHeader;
    public final ImageView icon, appBadge, thumbnail, picture, expandArrow, clearButton;
    public final TextView title, subText, headerAppName, headerSubText, groupCount;
    public final Chronometer time, headerTime;
    public final FloatTextView body;
    public final ProgressBar progress;
    public final EditText replyInput;
    /**
     * Both drawables stay null until assigned from outside this class.
     */
    public CardDrawable cardDrawable, rippleMask;
    public AccessibilityViewCommand dismissAction;
    /**
     * Both flags start false, and this class never changes them.
     */
    public boolean dismissActionEnabled, settingReplyText;

    /**
     * findViewById returns null for an id the layout lacks, so the matching field stays null. A
     * view of a different class than its field's type throws ClassCastException here.
     */
    public NotificationViewHolder(View view) {
        super(view);
        card = view.findViewById(R.id.noti_card);
        content = view.findViewById(R.id.noti_content);
        contentRow = view.findViewById(R.id.notification_top_container);
        iconFrame = view.findViewById(R.id.noti_icon_frame);
        icon = view.findViewById(R.id.iv_icon);
        appBadge = view.findViewById(R.id.civ_senderIcon);
        // TimeRow and FloatTextView fields need the layout to use those exact classes or
        // subclasses of them.
        expandedHeader = view.findViewById(R.id.noti_expanded_header);
        headerAppName = view.findViewById(R.id.noti_header_app_name);
        headerSubText = view.findViewById(R.id.noti_header_sub_text);
        headerTime = view.findViewById(R.id.noti_header_time);
        titleRow = view.findViewById(R.id.noti_title_row);
        title = view.findViewById(R.id.tv_app_title);
        subText = view.findViewById(R.id.sub_tv_text);
        time = view.findViewById(R.id.chronometer);
        body = view.findViewById(R.id.tv_text);
        progress = view.findViewById(R.id.sub_progressbar);
        thumbnail = view.findViewById(R.id.noti_thumbnail);
        picture = view.findViewById(R.id.notification_picture);
        expandButton = view.findViewById(R.id.noti_expand_button);
        expandArrow = view.findViewById(R.id.arrow_iv);
        groupCount = view.findViewById(R.id.noti_group_count);
        clearButton = view.findViewById(R.id.noti_clear_button);
        actions = view.findViewById(R.id.notification_action_container);
        replyContainer = view.findViewById(R.id.notification_material_reply_container);
        replyInput = view.findViewById(R.id.ed_reply);
        replySend = view.findViewById(R.id.iv_send_reply);
    }
}
