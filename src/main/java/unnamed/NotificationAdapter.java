/*
 * Builds and keeps current a flat RecyclerView list of notification cards from a shared list of
 * NotificationRow objects: collapsed group cards, group headers followed by their children, and
 * single cards. refreshItems rebuilds that list from notificationRows plus the expandedKeys,
 * expandedGroupIds and replyKey state, runs a Myers diff against the previous list, and sends
 * batched insert, remove, move and change events so only changed rows rebind or animate.
 * onBindViewHolder renders one item at a time, choosing collapsed or expanded text, icon style,
 * thumbnail size, picture, action buttons, reply box, theme colours and accessibility text.
 * toggleExpanded and submitReply look up a holder's current item through itemAt, change the state
 * sets and call refreshItems again.
 */
package unnamed;

import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.ActionParsable;
import com.mh.xiaomilauncher.model.Notification;
import com.mh.xiaomilauncher.model.NotificationRow;

import java.text.DateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public final class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ReplyInputListener {
    /**
     * The int fields below are pixel sizes and colours resolved once in the constructor, so a
     * theme or resource change reaches them only through a new adapter; darkTheme picks between
     * them and fixed dark-palette values at bind time.
     */
    public final MainActivity activity;
    public final LayoutInflater inflater;
    /**
     * Replaced as a whole by refreshItems before the diff events are sent, so binds triggered by
     * those events read the new list.
     */
    public ArrayList<NotificationItem> items;
    public final String clearLabel;
    public final int cardColor, stackColor, rippleColor, textColor, secondaryTextColor, iconInset, cardOnPanelColor, contentStart, contentVertical, contentEnd, contentEndExpanded, contentBottomExpanded, contentBottomActions, expandedIconTop, headerEnd, textVertical, thumbGap, thumbSquare, thumbMaxWidth, thumbMaxHeight;
    public final float cardRadius, stackInset;
    public final int stackDepth, cardMinHeight;
    /**
     * Oval fill drawn behind app icons that are not person avatars; one instance is shared by
     * every card's icon frame.
     */
    public final GradientDrawable stackBackground;
    /**
     * Rounded-corner clipping shapes for thumbnails, expanded pictures and person avatars;
     * onCreateViewHolder installs the first two and each person bind installs the third.
     */
    public final CornerOutlineProvider thumbRadiusOutline, pictureRadiusOutline, avatarRadiusOutline;
    /**
     * Stored by reference, not copied; refreshItems reads it on each call, so changes made to the
     * rows by other code show up only on the next refresh.
     */
    public final List<NotificationRow> notificationRows;
    /**
     * Keys of individually expanded notifications; refreshItems drops any key no longer present in
     * notificationRows.
     */
    public final HashSet<String> expandedKeys;
    /**
     * Ids of groups shown as a header plus their children instead of one stacked card.
     */
    public final HashSet<String> expandedGroupIds;
    /**
     * Holds key@postTime strings so the entry effect in onBindViewHolder runs once per posting,
     * not on every rebind.
     */
    public final HashSet<String> animatedKeys;
    public boolean darkTheme;
    public DateFormat timeFormat;
    @Nullable
    public RecyclerView recyclerView;
    /**
     * replyKey is the key of the notification whose reply box is open; replyText is its draft,
     * written back into the EditText when the card rebinds.
     */
    @Nullable
    public String replyKey, replyText;
    /**
     * Index into the replying notification's actions whose RemoteInput receives the sent text; -1
     * means no reply action is chosen.
     */
    public int replyActionIndex;
    /**
     * Resolves every colour and dimension up front and creates the state sets empty, so no card
     * starts expanded and no reply is open until the caller changes that state and calls
     * refreshItems.
     */
    public NotificationAdapter(MainActivity activity, ArrayList<NotificationRow> notificationRows) {
        items = new ArrayList<>();
        expandedKeys = new HashSet<>();
        expandedGroupIds = new HashSet<>();
        animatedKeys = new HashSet<>();
        replyActionIndex = -1;
        stackBackground = new GradientDrawable();
        this.activity = activity;
        this.notificationRows = notificationRows;
        inflater = LayoutInflater.from(activity);
        timeFormat = android.text.format.DateFormat.getTimeFormat(activity);
        clearLabel = activity.getString(R.string.clear);

        Resources res = activity.getResources();
        cardColor = activity.getColor(R.color.noti_card);
        stackColor = activity.getColor(R.color.noti_card_stack);
        rippleColor = activity.getColor(R.color.noti_card_ripple);
        textColor = activity.getColor(R.color.noti_text);
        secondaryTextColor = activity.getColor(R.color.noti_text_secondary);
        stackBackground.setShape(GradientDrawable.OVAL);
        stackBackground.setColor(-0x8000001);
        iconInset = res.getDimensionPixelSize(R.dimen.noti_icon_inset);
        // Composites the panel card colour over opaque white to get a solid background; the
        // light-theme contrast check for action text is measured against it.
        cardOnPanelColor = ColorUtils2.compositeOver(activity.getColor(R.color.noti_card_on_panel), 0xFFFFFFFF);
        cardRadius = res.getDimension(R.dimen.noti_card_radius);
        stackInset = res.getDimension(R.dimen.noti_stack_inset);
        stackDepth = res.getDimensionPixelSize(R.dimen.noti_stack_depth);
        cardMinHeight = res.getDimensionPixelSize(R.dimen.noti_card_min_height);
        contentStart = res.getDimensionPixelSize(R.dimen.noti_content_start);
        contentVertical = res.getDimensionPixelSize(R.dimen.noti_content_vertical);
        contentEnd = res.getDimensionPixelSize(R.dimen.noti_content_end);
        contentEndExpanded = res.getDimensionPixelSize(R.dimen.noti_content_end_expanded);
        contentBottomExpanded = res.getDimensionPixelSize(R.dimen.noti_content_bottom_expanded);
        contentBottomActions = res.getDimensionPixelSize(R.dimen.noti_content_bottom_actions);
        expandedIconTop = res.getDimensionPixelSize(R.dimen.noti_expanded_icon_top);
        headerEnd = res.getDimensionPixelSize(R.dimen.noti_header_end);
        textVertical = res.getDimensionPixelSize(R.dimen.noti_text_vertical);
        thumbGap = res.getDimensionPixelSize(R.dimen.noti_thumb_gap);
        thumbSquare = res.getDimensionPixelSize(R.dimen.noti_thumb_square);
        thumbMaxWidth = res.getDimensionPixelSize(R.dimen.noti_thumb_max_width);
        thumbMaxHeight = res.getDimensionPixelSize(R.dimen.noti_thumb_max_height);
        thumbRadiusOutline = new CornerOutlineProvider(res.getDimension(R.dimen.noti_thumb_radius));
        pictureRadiusOutline = new CornerOutlineProvider(res.getDimension(R.dimen.noti_picture_radius));
        avatarRadiusOutline = new CornerOutlineProvider(res.getDimension(R.dimen.noti_avatar_radius));
    }

    /**
     * Type 1 is a group header and 0 a notification card; onCreateViewHolder chooses layouts by
     * the same two codes.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).isHeader ? 1 : 0;
    }

    /**
     * Headers are never dismissable; a grouped card follows the whole row's isClearable, while a
     * single card follows its own notification flag.
     */
    public static boolean canDismiss(NotificationItem item) {
        return !item.isHeader && (item.grouped ? item.row.isClearable() : item.notification.isClearable);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseViewHolder, int i) {
        NotificationItem item = items.get(i);
        if (baseViewHolder instanceof GroupHeaderViewHolder) {
            GroupHeaderViewHolder holder = (GroupHeaderViewHolder) baseViewHolder;
            holder.appName.setText(item.notification.app_name);
            holder.panelBackground.setColor(ThemeUtils.panelColor(darkTheme));
            return;
        }
        NotificationViewHolder holder = (NotificationViewHolder) baseViewHolder;
        Notification notification = item.notification;
        NotificationRow row = item.row;
        boolean replying = item.replying;
        boolean expanded = item.expanded;
        boolean grouped = item.grouped;
        // Grouped cards reserve stackDepth pixels below the card for the stacked look; with
        // stackDepth 8 the card gets minimum height cardMinHeight + 8 and bottom padding 8.
        int inset = grouped ? stackDepth : 0;
        // The card drawable and the ripple mask get the same offset so the touch ripple stays
        // inside the visible card; boundsDirty makes each drawable recompute its shape before the
        // next draw.
        if (inset != holder.cardDrawable.stackOffset) {
            holder.cardDrawable.stackOffset = inset;
            holder.cardDrawable.boundsDirty = true;
            holder.cardDrawable.invalidateSelf();
        }
        if (inset != holder.rippleMask.stackOffset) {
            holder.rippleMask.stackOffset = inset;
            holder.rippleMask.boundsDirty = true;
            holder.rippleMask.invalidateSelf();
        }
        holder.card.setMinimumHeight(cardMinHeight + inset);
        holder.card.setPadding(0, 0, 0, inset);
        // The posted SwitchRunnable task runs only for a notification posted under 4000 ms ago
        // that has a key, and once per key@postTime pair, because HashSet.add returns false on
        // repeats.
        if (notification.postTime > 0 && System.currentTimeMillis() - notification.postTime < 4000 && notification.key != null && animatedKeys.add(notification.key + '@' + notification.postTime)) {
            holder.icon.post(new SwitchRunnable(holder, (byte) 19));
        }
        // Person layout needs the personIcon flag and at least one bitmap; the small app badge is
        // shown only when an app icon exists to put in it.
        boolean isPerson = notification.personIcon && (notification.senderIcon != null || notification.appIcon != null);
        holder.appBadge.setVisibility(isPerson && notification.appIcon != null ? View.VISIBLE : View.GONE);
        // Person avatars fill the frame with no oval background and no padding; other icons sit
        // inset on the oval.
        holder.iconFrame.setBackground(isPerson ? null : stackBackground);
        int padding = isPerson ? 0 : iconInset;
        holder.icon.setPadding(padding, padding, padding, padding);
        // Without a sender bitmap the avatar falls back to the placeholder, and the app icon moves
        // into the badge.
        if (isPerson) {
            if (notification.senderIcon != null) {
                holder.icon.setImageBitmap(notification.senderIcon);
            } else {
                holder.icon.setImageResource(R.drawable.noti_avatar_placeholder);
            }
            holder.icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.icon.setOutlineProvider(avatarRadiusOutline);
            holder.icon.setClipToOutline(true);
            holder.icon.clearColorFilter();
            holder.appBadge.setImageBitmap(notification.appIcon);
        } else if (notification.appIcon != null) {
            holder.icon.setImageBitmap(notification.appIcon);
            holder.icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.icon.setClipToOutline(false);
            holder.icon.clearColorFilter();
            holder.appBadge.setImageDrawable(null);
        } else {
            holder.icon.setImageBitmap(notification.icon);
            holder.icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.icon.setClipToOutline(false);
            holder.icon.setColorFilter(notification.color);
            holder.appBadge.setImageDrawable(null);
        }
        // Title priority: the big title when expanded and non-empty, then the normal title, then
        // the app name, so a card never shows an empty title line.
        CharSequence primary = expanded && !TextUtils.isEmpty(notification.titleBig) ? notification.titleBig : !TextUtils.isEmpty(notification.tv_title) ? notification.tv_title : notification.app_name;
        CharSequence secondary = notification.subText;
        // summaryText fills in only for an expanded card whose subText is empty.
        if (TextUtils.isEmpty(secondary) && expanded) {
            secondary = notification.summaryText;
        }
        holder.title.setText(primary);
        holder.expandedHeader.setVisibility(expanded ? View.VISIBLE : View.GONE);
        // Receives the static time string from bindTime for the accessibility description; it
        // stays null when a chronometer runs or no time is shown.
        String timeText;
        // Expanded cards move app name, subtext and time into the header row and stop the inline
        // chronometer; collapsed cards stop the header one, so only the visible chronometer keeps
        // ticking.
        if (expanded) {
            holder.headerAppName.setText(notification.app_name);
            setTextOrHide(holder.headerSubText, secondary);
            timeText = bindTime(holder.headerTime, notification);
            holder.subText.setVisibility(View.GONE);
            holder.time.stop();
            holder.time.setVisibility(View.GONE);
        } else {
            setTextOrHide(holder.subText, secondary);
            timeText = bindTime(holder.time, notification);
            holder.headerTime.stop();
        }
        // Expanded cards prefer bigText and fall back to the regular text.
        CharSequence body = expanded && !TextUtils.isEmpty(notification.bigText) ? notification.bigText : notification.tv_text;
        setTextOrHide(holder.body, body);
        // A zero max with indeterminate set would still reach setMax, so it is clamped to 1.
        if (notification.progressMax > 0 || notification.progressIndeterminate) {
            holder.progress.setVisibility(View.VISIBLE);
            holder.progress.setIndeterminate(notification.progressIndeterminate);
            holder.progress.setMax(Math.max(1, notification.progressMax));
            holder.progress.setProgress(notification.progress);
        } else {
            holder.progress.setVisibility(View.GONE);
        }
        // Thumbnail source: the big picture when it is shown collapsed, otherwise the sender
        // bitmap for non-person layouts only, since person layouts already show it as the avatar.
        Bitmap thumbnail = notification.pictureWhenCollapsed && notification.picture != null ? notification.picture : !isPerson ? notification.senderIcon : null;
        // An expanded card with a big picture shows that picture below instead, so the thumbnail
        // is dropped.
        boolean showThumbnail = thumbnail != null && (!expanded || notification.picture == null);
        if (showThumbnail) {
            // The height is clamped to 1 to avoid dividing by zero on an empty bitmap.
            float ratio = (float) thumbnail.getWidth() / Math.max(1, thumbnail.getHeight());
            int thumbnailWidth = thumbSquare;
            int thumbnailHeight = thumbSquare;
            // Ratios 0.8 to 1.25 stay square; taller images get full height and width clamped at
            // ratio 0.75; wider ones get full width and height clamped at ratio 1.78. With
            // thumbMaxWidth 160 and a 400x100 image, height becomes max(thumbSquare, round(160 /
            // 1.78)) = 90 when thumbSquare is smaller.
            if (ratio >= 0.8f && ratio <= 1.25f) {
                // close to square: keep the square size
            } else if (ratio < 0.8f) {
                thumbnailHeight = thumbMaxHeight;
                thumbnailWidth = Math.round(thumbnailHeight * Math.max(ratio, 0.75f));
            } else {
                thumbnailWidth = thumbMaxWidth;
                thumbnailHeight = Math.max(thumbnailHeight, Math.round(thumbnailWidth / Math.min(ratio, 1.78f)));
            }
            ViewGroup.LayoutParams thumbnailParams = holder.thumbnail.getLayoutParams();
            if (thumbnailParams.width != thumbnailWidth || thumbnailParams.height != thumbnailHeight) {
                thumbnailParams.width = thumbnailWidth;
                thumbnailParams.height = thumbnailHeight;
                holder.thumbnail.setLayoutParams(thumbnailParams);
            }
            holder.thumbnail.setImageBitmap(thumbnail);
            holder.thumbnail.setVisibility(View.VISIBLE);
        } else {
            holder.thumbnail.setImageDrawable(null);
            holder.thumbnail.setVisibility(View.GONE);
        }
        // Actions show only on expanded cards that have at least one action.
        boolean hasActions = expanded && notification.actions != null && !notification.actions.isEmpty();
        // Collapsed body is one line; expanded bodies get 9 lines with actions below and 13
        // without.
        holder.body.setMaxLines(!expanded ? 1 : hasActions ? 9 : 13);
        if (expanded && notification.picture != null) {
            holder.picture.setImageBitmap(notification.picture);
            holder.picture.setVisibility(View.VISIBLE);
        } else {
            holder.picture.setImageDrawable(null);
            holder.picture.setVisibility(View.GONE);
        }
        // Holds the reply box open only for the item createItem marked as replying.
        holder.replyContainer.setVisibility(replying ? View.VISIBLE : View.GONE);
        // An opened reply box takes focus and the keyboard once the card is laid out (TaskRunnable2 24).
        if (replying && !holder.replyInput.hasFocus()) holder.replyInput.post(new TaskRunnable2(this, holder, (byte) 24));
        // The draft is written back only when it differs, so typed text and cursor are untouched
        // on normal rebinds; settingReplyText is raised just around this programmatic write, and
        // the cursor is then placed after the restored text.
        if (replying && !TextUtils.equals(holder.replyInput.getText(), replyText)) {
            holder.settingReplyText = true;
            holder.replyInput.setText(replyText);
            holder.replyInput.setSelection(holder.replyInput.length());
            holder.settingReplyText = false;
        }
        int actionColor = textColor;
        if (hasActions) {
            int actionCount = notification.actions.size();
            // Action buttons are inflated on demand and kept across binds; each view's tag records
            // its index in holder.actions when it was added.
            while (holder.actions.getChildCount() < actionCount) {
                TextView view = (TextView) inflater.inflate(R.layout.notification_action_item, holder.actions, false);
                view.setTag(holder.actions.getChildCount());
                view.setOnClickListener(new RowClickListener(this, holder, (byte) 4));
                holder.actions.addView(view);
            }
            // The notification colour is forced opaque and used for action text only when its
            // contrast with the card background is at least 4.5; otherwise white is used in dark
            // theme and textColor in light theme.
            int actionInk = notification.color | 0xFF000000;
            actionColor = darkTheme
                    ? ColorUtils2.contrastRatio(actionInk, 0xFF3A3A3E) >= 4.5 ? actionInk : 0xFFFFFFFF
                    : ColorUtils2.contrastRatio(actionInk, cardOnPanelColor) >= 4.5 ? actionInk : textColor;
            // Buttons left over from a notification with more actions are hidden rather than
            // removed, so they can be reused.
            for (int idx = 0; idx < holder.actions.getChildCount(); idx++) {
                TextView view = (TextView) holder.actions.getChildAt(idx);
                if (idx >= actionCount) {
                    view.setVisibility(View.GONE);
                    continue;
                }
                view.setVisibility(View.VISIBLE);
                view.setText(notification.actions.get(idx).charSequence);
                view.setTextColor(actionColor);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                // A single action wraps its text; two or more split the row equally through width
                // 0 and weight 1.
                int width = actionCount > 1 ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
                float weight = actionCount > 1 ? 1f : 0f;
                if (params.width != width || params.weight != weight) {
                    params.width = width;
                    params.weight = weight;
                    view.setLayoutParams(params);
                }
            }
            holder.actions.setVisibility(View.VISIBLE);
        } else {
            holder.actions.setVisibility(View.GONE);
        }
        View content = holder.content;
        int endInset = expanded ? contentEndExpanded : contentEnd;
        // Bottom padding: collapsed cards use the vertical padding, expanded ones use a larger
        // value when action buttons sit at the bottom.
        int bottomInset = !expanded ? contentVertical : hasActions ? contentBottomActions : contentBottomExpanded;
        content.setPaddingRelative(contentStart, contentVertical, endInset, bottomInset);
        // On an expanded card with a thumbnail, the thumbnail is pulled into the end padding and
        // text rows get an end margin. With width 48, contentEnd 16, contentEndExpanded 8 and
        // thumbGap 8: textEndInset 64, start margin -56, end margin 8. Otherwise the thumbnail
        // keeps thumbGap at its start and text rows get no extra margin.
        boolean indent = expanded && showThumbnail;
        int thumbnailWidth = indent ? holder.thumbnail.getLayoutParams().width : 0;
        int textEndInset = indent ? thumbnailWidth + contentEnd - contentEndExpanded + thumbGap : 0;
        int negativeMargin = indent ? -(thumbnailWidth + contentEnd - contentEndExpanded) : thumbGap;
        int positiveMargin = indent ? contentEnd - contentEndExpanded : 0;
        ViewGroup.MarginLayoutParams thumbnailParams = (ViewGroup.MarginLayoutParams) holder.thumbnail.getLayoutParams();
        if (thumbnailParams.getMarginStart() != negativeMargin || thumbnailParams.getMarginEnd() != positiveMargin) {
            thumbnailParams.setMarginStart(negativeMargin);
            thumbnailParams.setMarginEnd(positiveMargin);
            holder.thumbnail.setLayoutParams(thumbnailParams);
        }
        // Without an indented thumbnail the expanded header keeps headerEnd, leaving room for the
        // expand button.
        setEndMargin(holder.expandedHeader, indent ? textEndInset : headerEnd);
        setEndMargin(holder.titleRow, textEndInset);
        setEndMargin(holder.progress, textEndInset);
        // thumbnailWidth is reused here as the height of the box the body text flows around:
        // thumbnail height minus textVertical.
        thumbnailWidth = indent ? holder.thumbnail.getLayoutParams().height - textVertical : 0;
        // The float box is used only when both sides are positive, so a short thumbnail clears
        // both values.
        if (textEndInset <= 0 || thumbnailWidth <= 0) {
            thumbnailWidth = 0;
            textEndInset = 0;
        }
        // Clearing cachedLayout makes the body rebuild its text layout around the new box; this
        // runs only when the box changes.
        if (holder.body.floatWidth != textEndInset || holder.body.floatHeight != thumbnailWidth) {
            holder.body.floatWidth = textEndInset;
            holder.body.floatHeight = thumbnailWidth;
            holder.body.cachedLayout = null;
            holder.body.requestLayout();
            holder.body.invalidate();
        }
        // Expanded content aligns to the top so long text grows downward; collapsed content
        // centres vertically with the icon.
        holder.contentRow.setGravity(expanded ? Gravity.TOP : Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) holder.iconFrame.getLayoutParams();
        int topMargin = expanded ? expandedIconTop : 0;
        if (iconParams.topMargin != topMargin) {
            iconParams.topMargin = topMargin;
            holder.iconFrame.setLayoutParams(iconParams);
        }
        FrameLayout.LayoutParams buttonParams = (FrameLayout.LayoutParams) holder.expandButton.getLayoutParams();
        if (buttonParams.gravity != (Gravity.TOP | Gravity.END)) {
            buttonParams.gravity = Gravity.TOP | Gravity.END;
            holder.expandButton.setLayoutParams(buttonParams);
        }
        // Grouped cards show the child count in place of the expand arrow; single cards rotate the
        // arrow 180 degrees when expanded and swap their expand or collapse description.
        if (grouped) {
            holder.expandArrow.setVisibility(View.GONE);
            holder.groupCount.setVisibility(View.VISIBLE);
            holder.groupCount.setText(String.valueOf(row.children.size()));
            holder.expandButton.setContentDescription(activity.getString(R.string.noti_expand));
        } else {
            holder.groupCount.setVisibility(View.GONE);
            holder.expandArrow.setVisibility(View.VISIBLE);
            holder.expandArrow.setRotation(expanded ? 180 : 0);
            holder.expandButton.setContentDescription(activity.getString(expanded ? R.string.noti_collapse : R.string.noti_expand));
        }
        // The clear button appears only on collapsed cards that canDismiss allows.
        holder.clearButton.setVisibility(!expanded && canDismiss(item) ? View.VISIBLE : View.GONE);
        CardDrawable cardDrawable = holder.cardDrawable;
        // Dark theme uses translucent white fills for card and stack; colours are pushed only when
        // they change and colorsLocked is not set.
        int dark = darkTheme ? 0x47FFFFFF : cardColor;
        int darkStack = darkTheme ? 0x1FFFFFFF : stackColor;
        if (!cardDrawable.colorsLocked && (dark != cardDrawable.cardColor || darkStack != cardDrawable.stackColor)) {
            cardDrawable.cardColor = dark;
            cardDrawable.stackColor = darkStack;
            cardDrawable.updateColors();
            cardDrawable.invalidateSelf();
        }
        // actionColor is reused from here on as the main text colour for all card text.
        actionColor = darkTheme ? 0xFFFFFFFF : textColor;
        int mutedColor = darkTheme ? 0xB3FFFFFF : secondaryTextColor;
        holder.title.setTextColor(actionColor);
        holder.subText.setTextColor(actionColor);
        holder.body.setTextColor(actionColor);
        holder.headerAppName.setTextColor(actionColor);
        holder.headerSubText.setTextColor(actionColor);
        holder.time.setTextColor(mutedColor);
        holder.headerTime.setTextColor(mutedColor);
        holder.groupCount.setTextColor(mutedColor);
        holder.expandArrow.setImageTintList(ColorStateList.valueOf(mutedColor));
        holder.clearButton.setImageTintList(ColorStateList.valueOf(darkTheme ? 0xD9FFFFFF : 0x99000000));
        holder.clearButton.setBackgroundTintList(ColorStateList.valueOf(darkTheme ? 0x33FFFFFF : 0x17000000));
        // Builds one spoken summary, e.g. "Mail, New message, Hello, 10:30": app name, title if it
        // differs from the app name, body, static time and, for groups, the child count.
        StringBuilder description = new StringBuilder();
        appendPart(description, notification.app_name);
        if (!TextUtils.equals(primary, notification.app_name)) {
            appendPart(description, primary);
        }
        appendPart(description, body);
        appendPart(description, timeText);
        if (grouped) {
            appendPart(description, activity.getString(R.string.noti_group_count, row.children.size()));
        }
        holder.card.setContentDescription(description);
        // dismissActionEnabled caches the last state, so the accessibility action is replaced only
        // when it flips; passing a null label and command removes it.
        boolean canDismissItem = canDismiss(item);
        if (holder.dismissActionEnabled != canDismissItem) {
            holder.dismissActionEnabled = canDismissItem;
            ViewCompat.replaceAccessibilityAction(
                    holder.card, AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_DISMISS,
                    canDismissItem ? clearLabel : null,
                    canDismissItem ? holder.dismissAction : null
            );
        }
    }

    /**
     * Payloads are ignored and every change causes a full rebind of the card.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseViewHolder, int i, @NonNull List list) {
        onBindViewHolder(baseViewHolder, i);
    }

    /**
     * Skips null or empty parts and joins the rest with ", ", so "Mail" then "Hi" gives "Mail, Hi"
     * with no stray separators.
     */
    public static void appendPart(StringBuilder sb, CharSequence s) {
        if (TextUtils.isEmpty(s)) return;
        if (sb.length() > 0) sb.append(", ");
        sb.append(s);
    }

    /**
     * Hides the view instead of leaving an empty line, and clears old text so a hidden view keeps
     * nothing from an earlier bind.
     */
    public static void setTextOrHide(TextView textView, CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            textView.setText(null);
            textView.setVisibility(View.GONE);
            return;
        }
        textView.setText(text);
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * Writes the margin only on change, because setLayoutParams requests a new layout.
     */
    public static void setEndMargin(View view, int endMargin) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        if (layoutParams.getMarginEnd() != endMargin) {
            layoutParams.setMarginEnd(endMargin);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * The attached RecyclerView is kept for focus lookups in hideKeyboard and for the
     * scroll-to-top check in refreshItems.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Clears the reference only for the same RecyclerView, so detaching an older one does not wipe
     * a newer attachment.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        if (this.recyclerView == recyclerView) this.recyclerView = null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header panels get a rounded background, recoloured on each bind for the current theme;
        // the view, the panel and the accessibility collapse action all share one click listener.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.notification_group_header, parent, false);
            GroupHeaderViewHolder holder = new GroupHeaderViewHolder(view);
            holder.panelBackground = new RoundedButtonDrawable(activity, 1, ThemeUtils.panelColor(darkTheme));
            holder.panel.setBackground(holder.panelBackground);
            ClickActionListener headerClickListener = new ClickActionListener(this, holder, (byte) 10);
            view.setOnClickListener(headerClickListener);
            holder.panel.setOnClickListener(headerClickListener);
            ViewCompat.replaceAccessibilityAction(view,
                    AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_COLLAPSE,
                    activity.getString(R.string.noti_collapse), (v, arguments) -> {
                        headerClickListener.onClick(v);
                        return true;
                    });
            return holder;
        }
        NotificationViewHolder holder = new NotificationViewHolder(
                inflater.inflate(R.layout.notification_list_items, parent, false)
        );
        // The card background is a ripple whose content is cardDrawable and whose mask is
        // rippleMask, so the ripple follows the card shape, stack offset included.
        holder.cardDrawable = new CardDrawable(cardColor, stackColor, cardRadius, stackInset, false);
        holder.rippleMask = new CardDrawable(cardColor, stackColor, cardRadius, stackInset, true);
        holder.card.setBackground(new RippleDrawable(
                ColorStateList.valueOf(rippleColor), holder.cardDrawable, holder.rippleMask
        ));
        holder.picture.setOutlineProvider(pictureRadiusOutline);
        holder.picture.setClipToOutline(true);
        holder.thumbnail.setOutlineProvider(thumbRadiusOutline);
        holder.thumbnail.setClipToOutline(true);
        holder.card.setOnClickListener(new RowClickListener(this, holder, (byte) 0));
        RowClickListener expandClickListener = new RowClickListener(this, holder, (byte) 1);
        holder.expandButton.setOnClickListener(expandClickListener);
        RowClickListener clearClickListener = new RowClickListener(this, holder, (byte) 2);
        holder.clearButton.setOnClickListener(clearClickListener);
        // Title row and expanded header are both set to keep the time at their end.
        holder.titleRow.setTimeAtEnd(true);
        holder.expandedHeader.setTimeAtEnd(true);
        // The dismiss command is created once per holder and installed or removed by
        // onBindViewHolder as dismissal becomes allowed or not.
        holder.dismissAction = new TaggedDispatcher(this, holder, (byte) 6);
        RowClickListener replyClickListener = new RowClickListener(this, holder, (byte) 3);
        holder.replySend.setOnClickListener(replyClickListener);
        ReplyEditorActionListener replyEditorActionListener = new ReplyEditorActionListener(this, holder);
        holder.replyInput.setOnEditorActionListener(replyEditorActionListener);
        holder.replyInput.addTextChangedListener(new ReplyTextWatcher(this, holder, (byte) 2));
        return holder;
    }

    /**
     * Shared marker payload sent with every change event from refreshItems.
     */
    public static final Object NO_PAYLOAD = new Object();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        holder.itemView.animate().cancel();
        view.setTranslationX(0f);
        view.setAlpha(1f);
        if (holder instanceof NotificationViewHolder) {
            NotificationViewHolder notificationHolder = (NotificationViewHolder) holder;
            notificationHolder.time.stop();
            notificationHolder.headerTime.stop();
        }
    }

    /**
     * Grouped cards are never expanded, and replying needs both expansion and a matching replyKey.
     * Card ids are "c:" plus the key, distinct from header ids "h:" plus the row id.
     */
    public NotificationItem createItem(NotificationRow row, Notification notification, boolean grouped) {
        boolean expanded = !grouped && expandedKeys.contains(notification.key);
        boolean replying = expanded && notification.key.equals(replyKey);
        return new NotificationItem(
                0, "c:" + notification.key, row, notification, grouped,
                expanded, replying
        );
    }

    @Nullable
    public NotificationItem itemAt(@NonNull RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        return position == -1 || position >= items.size() ? null : items.get(position);
    }

    /**
     * Chronometer mode sets the base back by the notification's age: posted 90 s ago, base is
     * elapsedRealtime() - 90000 and the view starts at 1:30. Otherwise it shows static text: the
     * time for today's postings, a short date without year for older ones, or nothing when
     * showWhen is off or postTime is not positive.
     */
    public String bindTime(Chronometer chronometer, Notification notification) {
        if (notification.showChronometer && notification.postTime > 0) {
            chronometer.setBase(SystemClock.elapsedRealtime() - (System.currentTimeMillis() - notification.postTime));
            chronometer.setCountDown(notification.chronometerCountDown);
            chronometer.setVisibility(View.VISIBLE);
            chronometer.start();
            return null;
        }
        chronometer.stop();
        if (!notification.showWhen || notification.postTime <= 0) {
            chronometer.setVisibility(View.GONE);
            return null;
        }
        String text = DateUtils.isToday(notification.postTime)
                ? timeFormat.format(new Date(notification.postTime))
                : DateUtils.formatDateTime(activity, notification.postTime, DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NO_YEAR | DateUtils.FORMAT_ABBREV_MONTH);
        chronometer.setText(text);
        chronometer.setVisibility(View.VISIBLE);
        return text;
    }

    /**
     * Prunes state for vanished notifications, rebuilds the item list, diffs it against the old
     * one and sends the events; it is the single path from state changes to the screen.
     */
    public void refreshItems() {
        HashSet<String> visibleKeys = new HashSet<>();
        HashSet<String> visibleGroupIds = new HashSet<>();
        // Gathers every present key and group id; a group with an expanded child is forced open so
        // that child stays visible instead of being hidden inside a stacked card.
        for (NotificationRow row : notificationRows) {
            boolean rowHasExpandedChild = false;
            for (Notification notification : row.children) {
                visibleKeys.add(notification.key);
                rowHasExpandedChild |= expandedKeys.contains(notification.key);
            }
            if (row.isGroup()) {
                visibleGroupIds.add(row.id);
                if (rowHasExpandedChild) expandedGroupIds.add(row.id);
            }
        }
        expandedKeys.retainAll(visibleKeys);
        expandedGroupIds.retainAll(visibleGroupIds);
        // Closing a reply whose notification is gone or collapsed also clears its draft and action
        // index and hides the keyboard.
        if (replyKey != null && !expandedKeys.contains(replyKey)) {
            replyKey = null;
            replyActionIndex = -1;
            replyText = null;
            hideKeyboard();
        }
        // Reloaded on each refresh so a change of the 12 or 24 hour setting applies to cards bound
        // afterwards.
        timeFormat = android.text.format.DateFormat.getTimeFormat(activity);
        ArrayList<NotificationItem> oldItems = items;
        // Starts at one slot per row with a little room for headers and children of opened groups.
        ArrayList<NotificationItem> newItems = new ArrayList<>(notificationRows.size() + 4);
        for (NotificationRow row : notificationRows) {
            // An opened group adds a header and then each child as a separate ungrouped card; any
            // other row adds its lead notification, marked grouped when the row is a group.
            if (row.isGroup() && expandedGroupIds.contains(row.id)) {
                newItems.add(new NotificationItem(
                        1, "h:" + row.id, row, row.lead,
                        false, false, false
                ));
                for (Notification notification : row.children) {
                    newItems.add(createItem(row, notification, false));
                }
            } else {
                newItems.add(createItem(row, row.lead, row.isGroup()));
            }
        }
        // Myers diff between the old and new item lists, dispatched as batched adapter updates
        NotificationDiffCallback callback = new NotificationDiffCallback(oldItems, newItems);
        int oldSize = oldItems.size();
        int newSize = newItems.size();
        ArrayList<DiffDiagonal> diagonals = new ArrayList<>();
        ArrayList<DiffRange> pending = new ArrayList<>();
        ArrayList<DiffRange> rangePool = new ArrayList<>();
        DiffRange initialRange = new DiffRange();
        initialRange.oldStart = 0;
        initialRange.oldEnd = oldSize;
        initialRange.newStart = 0;
        initialRange.newEnd = newSize;
        pending.add(initialRange);
        // Both search arrays are indexed by diagonal k + forwardOffset; for 3 old and 4 new items
        // the offset is 4 and each array has 9 slots, also large enough for the status tables
        // later.
        int maxDiagonalSize = (oldSize + newSize + 1) / 2;
        int[] forward = new int[2 * maxDiagonalSize + 1];
        int forwardOffset = maxDiagonalSize;
        int[] backward = new int[2 * maxDiagonalSize + 1];
        // Pending works as a stack of old and new sub-ranges; each pass finds the middle snake of
        // one range and pushes the parts before and after it, while ranges with no snake go to
        // rangePool for reuse.
        while (!pending.isEmpty()) {
            DiffRange range = (DiffRange) Easing.removeLast(1, pending);
            DiffMiddleSnake snake = null;
            // A snake is searched only when both sides are non-empty; a range with one side empty
            // is all insertions or all removals.
            if (range.oldSize() >= 1 && range.newSize() >= 1) {
                int midpoint = (range.oldSize() + range.newSize() + 1) / 2;
                // Seeding k = 1 lets the first step at d = 0 start from oldStart in the forward
                // search and from oldEnd in the backward one.
                forward[1 + forwardOffset] = range.oldStart;
                backward[1 + forwardOffset] = range.oldEnd;
                for (int d = 0; d < midpoint; d++) {
                    boolean forwardOdd = Math.abs(range.oldSize() - range.newSize()) % 2 == 1;
                    int delta = range.oldSize() - range.newSize();
                    for (int k = -d; k <= d; k += 2) {
                        int startX;
                        int x;
                        // The forward step either moves down from diagonal k + 1 (an insertion) or
                        // right from k - 1 (a removal), keeping the path that reaches further
                        // along the old list.
                        if (k == -d || (k != d && forward[k + 1 + forwardOffset] > forward[k - 1 + forwardOffset])) {
                            startX = forward[k + 1 + forwardOffset];
                            x = startX;
                        } else {
                            startX = forward[k - 1 + forwardOffset];
                            x = startX + 1;
                        }
                        // y follows from x and the diagonal: y - newStart = (x - oldStart) - k.
                        int y = range.newStart + (x - range.oldStart) - k;
                        int startY = d != 0 && x == startX ? y - 1 : y;
                        // Slides along items that match to make the longest possible snake.
                        while (x < range.oldEnd && y < range.newEnd && callback.areItemsTheSame(x, y)) {
                            x++;
                            y++;
                        }
                        forward[k + forwardOffset] = x;
                        int backwardK = delta - k;
                        // For an odd size difference the forward path is checked against the
                        // backward one; overlap means this snake is the middle one.
                        if (forwardOdd && backwardK >= -d + 1 && backwardK <= d - 1 && backward[backwardK + forwardOffset] <= x) {
                            snake = new DiffMiddleSnake();
                            snake.startX = startX;
                            snake.startY = startY;
                            snake.endX = x;
                            snake.endY = y;
                            snake.reverse = false;
                            break;
                        }
                    }
                    if (snake != null) break;

                    boolean reverseEven = (range.oldSize() - range.newSize()) % 2 == 0;
                    int reverseDelta = range.oldSize() - range.newSize();
                    for (int k = -d; k <= d; k += 2) {
                        int startX;
                        int x;
                        // Mirrors the forward step from the ends of both ranges, keeping the path
                        // that reaches furthest toward the start.
                        if (k == -d || (k != d && backward[k + 1 + forwardOffset] < backward[k - 1 + forwardOffset])) {
                            startX = backward[k + 1 + forwardOffset];
                            x = startX;
                        } else {
                            startX = backward[k - 1 + forwardOffset];
                            x = startX - 1;
                        }
                        int y = range.newEnd - (range.oldEnd - x - k);
                        int startY = d != 0 && x == startX ? y + 1 : y;
                        while (x > range.oldStart && y > range.newStart && callback.areItemsTheSame(x - 1, y - 1)) {
                            x--;
                            y--;
                        }
                        backward[k + forwardOffset] = x;
                        int forwardK = reverseDelta - k;
                        // For an even size difference overlap is detected during the backward pass
                        // instead.
                        if (reverseEven && forwardK >= -d && forwardK <= d && forward[forwardK + forwardOffset] >= x) {
                            snake = new DiffMiddleSnake();
                            snake.startX = x;
                            snake.startY = y;
                            snake.endX = startX;
                            snake.endY = startY;
                            snake.reverse = true;
                            break;
                        }
                    }
                    if (snake != null) break;
                }
            }
            // When the snake begins with a one-step insertion or removal its start and end offsets
            // differ, so the matching run begins one step later on the longer side; a backward
            // snake already starts at its first match.
            if (snake != null) {
                if (snake.diagonalSize() > 0) {
                    DiffDiagonal diagonal;
                    if (snake.endY - snake.startY != snake.endX - snake.startX) {
                        boolean reverse = snake.reverse;
                        int aStart = snake.startX;
                        int bStart = snake.startY;
                        if (reverse) {
                            diagonal = new DiffDiagonal(aStart, bStart, snake.diagonalSize());
                        } else if (snake.endY - snake.startY > snake.endX - snake.startX) {
                            diagonal = new DiffDiagonal(aStart, bStart + 1, snake.diagonalSize());
                        } else {
                            diagonal = new DiffDiagonal(aStart + 1, bStart, snake.diagonalSize());
                        }
                    } else {
                        diagonal = new DiffDiagonal(snake.startX, snake.startY, snake.endX - snake.startX);
                    }
                    diagonals.add(diagonal);
                }
                // The part before the snake reuses a pooled range object and the part after it
                // reuses the current one, so ranges are seldom allocated.
                DiffRange firstRange = rangePool.isEmpty() ? new DiffRange() : (DiffRange) Easing.removeLast(1, rangePool);
                firstRange.oldStart = range.oldStart;
                firstRange.newStart = range.newStart;
                firstRange.oldEnd = snake.startX;
                firstRange.newEnd = snake.startY;
                pending.add(firstRange);
                range.oldEnd = range.oldEnd;
                range.newEnd = range.newEnd;
                range.oldStart = snake.endX;
                range.newStart = snake.endY;
                pending.add(range);
            } else {
                rangePool.add(range);
            }
        }
        // Sorted with DiagonalComparator; the passes below walk the list both forwards and
        // backwards as one ordered sequence of matches.
        Collections.sort(diagonals, DiagonalComparator.INSTANCE);
        DiffResult result = new DiffResult();
        // The backward array becomes the new-list status table and forward the old-list one after
        // zeroing. Each entry packs partner position << 4 with a flag: 1 unchanged, 2 changed, 8
        // moved unchanged, 4 moved changed; 0 means unmatched.
        result.newItemStatuses = backward;
        Arrays.fill(forward, 0);
        Arrays.fill(backward, 0);
        result.oldListSize = callback.oldList.size();
        result.newListSize = callback.newList.size();
        result.detectMoves = true;

        // Empty sentinels at (0,0) and (oldSize,newSize) make the gaps before the first match and
        // after the last one get scanned like any other gap.
        DiffDiagonal sentinelFirst = diagonals.isEmpty() ? null : diagonals.get(0);
        if (sentinelFirst == null || sentinelFirst.x != 0 || sentinelFirst.y != 0) {
            diagonals.add(0, new DiffDiagonal(0, 0, 0));
        }
        diagonals.add(new DiffDiagonal(result.oldListSize, result.newListSize, 0));
        for (DiffDiagonal diagonal : diagonals) {
            for (int offset = 0; offset < diagonal.size; offset++) {
                int oldPos = diagonal.x + offset;
                int newPos = diagonal.y + offset;
                int flag = callback.areContentsTheSame(oldPos, newPos) ? 1 : 2;
                forward[oldPos] = newPos << 4 | flag;
                backward[newPos] = oldPos << 4 | flag;
            }
        }
        // Each unmatched old item is compared with unmatched new items in the gaps between
        // diagonals; a hit turns a removal plus an insertion into one move. scanPos jumps over
        // each diagonal's matched run.
        if (result.detectMoves) {
            int oldPos = 0;
            for (DiffDiagonal diagonal : diagonals) {
                while (oldPos < diagonal.x) {
                    if (forward[oldPos] == 0) {
                        int scanPos = 0;
                        for (DiffDiagonal candidate : diagonals) {
                            while (scanPos < candidate.y) {
                                if (backward[scanPos] == 0 && callback.areItemsTheSame(oldPos, scanPos)) {
                                    int flag = callback.areContentsTheSame(oldPos, scanPos) ? 8 : 4;
                                    forward[oldPos] = scanPos << 4 | flag;
                                    backward[scanPos] = oldPos << 4 | flag;
                                    break;
                                }
                                scanPos++;
                            }
                            if (scanPos < candidate.y) break;
                            scanPos = candidate.y + candidate.size;
                        }
                    }
                    oldPos++;
                }
                oldPos = diagonal.x + diagonal.size;
            }
        }
        // Records whether the list sits at its top with no focused child, so after the updates it
        // can return there and show items inserted at the top.
        boolean restoreScrollToTop = false;
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null && recyclerView.getFocusedChild() == null) {
            restoreScrollToTop = !recyclerView.canScrollVertically(-1);
        }
        items = newItems;
        AdapterUpdateCallback dispatcher = new AdapterUpdateCallback(this, (byte) 2);
        // Events are sent from the end of both lists backwards, so earlier positions stay valid;
        // currentListSize follows the list size as each removal or insertion is applied.
        int currentListSize = result.oldListSize;
        int oldDispatchPos = currentListSize;
        int newDispatchPos = result.newListSize;
        int diagonalIndex = diagonals.size() - 1;
        BatchingUpdateCallback batchingCallback = new BatchingUpdateCallback(dispatcher);
        ArrayDeque<DiffTrace> traces = new ArrayDeque<>();
        for (int idx = diagonalIndex; idx >= 0; idx--) {
            DiffDiagonal diagonal = diagonals.get(idx);
            int diagonalOldEnd = diagonal.x + diagonal.size;
            int diagonalNewEnd = diagonal.y + diagonal.size;
            while (oldDispatchPos > diagonalOldEnd) {
                oldDispatchPos--;
                int status = forward[oldDispatchPos];
                // A moved old item emits its move once the matching new entry has been seen; until
                // then a DiffTrace records it so the later match can emit the move.
                if ((status & 12) != 0) {
                    int flags = status >> 4;
                    DiffTrace trace = DiffResult.findPostponedUpdate(traces, flags, false);
                    if (trace != null) {
                        int newPosAfterMove = currentListSize - trace.currentPos - 1;
                        batchingCallback.onMoved(oldDispatchPos, newPosAfterMove);
                        if ((status & 4) != 0) {
                            batchingCallback.onChanged(newPosAfterMove, 1, NO_PAYLOAD);
                        }
                    } else {
                        traces.add(new DiffTrace(oldDispatchPos, currentListSize - oldDispatchPos - 1, true));
                    }
                } else {
                    // removal: extend the pending removal batch when adjacent
                    int lastPosition = batchingCallback.lastEventPosition;
                    // Walking backwards, a removal next to the pending batch extends it: removing
                    // 5 then 4 becomes one event at 4 with count 2.
                    if (batchingCallback.lastEventType == 2 && lastPosition >= oldDispatchPos && lastPosition <= oldDispatchPos + 1) {
                        batchingCallback.lastEventCount++;
                        batchingCallback.lastEventPosition = oldDispatchPos;
                    } else {
                        batchingCallback.dispatchLastEvent();
                        batchingCallback.lastEventPosition = oldDispatchPos;
                        batchingCallback.lastEventCount = 1;
                        batchingCallback.lastEventType = 2;
                    }
                    currentListSize--;
                }
            }
            // The new list is walked backwards through the same gap, where unmatched entries are
            // insertions at oldDispatchPos.
            while (newDispatchPos > diagonalNewEnd) {
                newDispatchPos--;
                int status = ((int[]) result.newItemStatuses)[newDispatchPos];
                if ((status & 12) != 0) {
                    int flags = status >> 4;
                    DiffTrace trace = DiffResult.findPostponedUpdate(traces, flags, true);
                    if (trace == null) {
                        traces.add(new DiffTrace(newDispatchPos, currentListSize - oldDispatchPos, false));
                    } else {
                        batchingCallback.onMoved(currentListSize - trace.currentPos - 1, oldDispatchPos);
                        if ((status & 4) != 0) {
                            batchingCallback.onChanged(oldDispatchPos, 1, NO_PAYLOAD);
                        }
                    }
                } else {
                    // insertion: extend the pending insertion batch when adjacent
                    int lastPosition = batchingCallback.lastEventPosition;
                    // An insertion at or inside the pending insertion span extends it, and the
                    // batch start moves to the lower position.
                    if (batchingCallback.lastEventType == 1 && oldDispatchPos >= lastPosition && oldDispatchPos <= lastPosition + batchingCallback.lastEventCount) {
                        batchingCallback.lastEventCount++;
                        batchingCallback.lastEventPosition = Math.min(oldDispatchPos, lastPosition);
                    } else {
                        batchingCallback.dispatchLastEvent();
                        batchingCallback.lastEventPosition = oldDispatchPos;
                        batchingCallback.lastEventCount = 1;
                        batchingCallback.lastEventType = 1;
                    }
                    currentListSize++;
                }
            }
            oldDispatchPos = diagonal.x;
            newDispatchPos = diagonal.y;
            int diagonalLength = diagonal.size;
            // Matched items whose contents differ get a change event at their old position,
            // rebinding the card in place.
            for (int offset = 0; offset < diagonalLength; offset++) {
                if ((forward[oldDispatchPos] & 0xF) == 2) {
                    batchingCallback.onChanged(oldDispatchPos, 1, NO_PAYLOAD);
                }
                oldDispatchPos++;
                newDispatchPos++;
            }
            oldDispatchPos = diagonal.x;
            newDispatchPos = diagonal.y;
        }

        // Sends the last batched event still held by the batching callback.
        batchingCallback.dispatchLastEvent();
        if (restoreScrollToTop) recyclerView.scrollToPosition(0);
    }

    /**
     * Tapping a grouped card opens its group; on a single card, remove returns false when the key
     * was absent, so the same line collapses an expanded card or expands a collapsed one.
     */
    public void toggleExpanded(NotificationViewHolder holder) {
        NotificationItem item = itemAt(holder);
        if (item == null) return;
        Notification notification = item.notification;
        if (item.isHeader) return;
        if (item.grouped) expandedGroupIds.add(item.row.id);
        else if (!expandedKeys.remove(notification.key)) expandedKeys.add(notification.key);
        refreshItems();
    }
    /**
     * Sends only when the card is replying, the action index is valid and the trimmed text is not
     * empty; empty input leaves the box open.
     */
    public void submitReply(NotificationViewHolder holder) {
        NotificationItem item = itemAt(holder);
        EditText editText = holder.replyInput;
        if (item == null) return;
        Notification notification = item.notification;
        if (item.replying && notification.actions != null && replyActionIndex >= 0 && replyActionIndex < notification.actions.size()) {
            String text = editText.getText().toString().trim();
            if (!text.isEmpty()) {
                ActionParsable action = notification.actions.get(replyActionIndex);
                // The text goes under the first RemoteInput's result key, while every RemoteInput
                // of the action is passed to addResultsToIntent; an action without RemoteInputs
                // sends nothing but still closes the box.
                RemoteInput[] remoteInputs = action.remoteInputs;
                Context context = activity;
                if (remoteInputs != null && remoteInputs.length > 0) {
                    PendingIntent pendingIntent = action.pendingIntent;
                    RemoteInput remoteInput = remoteInputs[0];
                    Bundle results = new Bundle();
                    Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    results.putString(remoteInput.getResultKey(), text);
                    RemoteInput.addResultsToIntent(remoteInputs, intent, results);
                    // From API 28 the intent also says whether the text came from free-form typing
                    // or a choice.
                    if (Build.VERSION.SDK_INT >= 28) {
                        RemoteInput.setResultsSource(
                                intent,
                                remoteInput.getAllowFreeFormInput()
                                        ? RemoteInput.SOURCE_FREE_FORM_INPUT
                                        : RemoteInput.SOURCE_CHOICE
                        );
                    }
                    NotificationIntents.send(context, pendingIntent, intent);
                }
                InputMethodManager inputMethodManager = context.getSystemService(InputMethodManager.class);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
                // After sending, the reply state is cleared and the card collapsed, so the refresh
                // rebinds it without the reply box.
                replyKey = null;
                replyActionIndex = -1;
                replyText = null;
                expandedKeys.remove(notification.key);
                refreshItems();
            }
        }
    }
    /**
     * Hides the keyboard only when the focused view inside the list is an EditText, such as an
     * open reply box.
     */
    public void hideKeyboard() {
        RecyclerView recyclerView = this.recyclerView;
        View focus = recyclerView != null ? recyclerView.findFocus() : null;
        if (!(focus instanceof EditText)) return;
        InputMethodManager inputMethodManager = activity.getSystemService(InputMethodManager.class);
        if (inputMethodManager != null) inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

}
