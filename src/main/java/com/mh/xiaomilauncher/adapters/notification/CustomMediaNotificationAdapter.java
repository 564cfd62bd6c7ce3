/*
 * Binds media notifications into rows and keeps a playing row's progress bar moving. Each bind
 * fills title and text, colours the row from the sender icon's palette or shows a play glyph, adds
 * one tinted button per notification action, and makes a row tap send the notification's intent.
 * The media helpers read the active sessions visible to NotificationService and use the first
 * playing one. A row whose package is playing becomes mViewHolder, and mRunnable feeds it duration
 * and position each second. The notification list is shared with the caller, and tapping a
 * clearable row removes it from that list.
 */
package com.mh.xiaomilauncher.adapters.notification;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.model.Notification;
import com.mh.xiaomilauncher.notifications.NotificationService;
import com.mh.xiaomilauncher.util.Util;

import java.util.ArrayList;
import java.util.List;

public class CustomMediaNotificationAdapter extends RecyclerView.Adapter<CustomMediaNotificationAdapter.ViewHolder> {

    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;

    /**
     * Created with the looper of the constructing thread; mRunnable is posted here, so progress
     * updates run on that thread.
     */
    public final Handler handler = new Handler();
    private final ArrayList<Notification> notifications;
    public final Context mContext;
    /**
     * Parent passed to the latest onCreateViewHolder call.
     */
    ViewGroup viewGroup;
    /**
     * The one row the progress runnable updates; onBindViewHolder sets it to the most recently
     * bound row whose app is playing.
     */
    public ViewHolder mViewHolder;
    /**
     * Fetched lazily by the media helpers on first use and reused afterwards.
     */
    public MediaSessionManager mediaSessionManager;
    /** Set by the control centre: a tap on a row's large icon (the play glyph) plays or pauses the active session. */
    public View.OnClickListener playPauseListener;
    // Refreshes the progress of the playing media every second until no duration is available
    public final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Duration and position are queried again on each tick, so a track change or seek
            // shows up on the next update.
            if (getMediaDuration() > 0) {
                updateMediaProgress(getMediaDuration(), getMediaPosition(), mViewHolder);
                handler.postDelayed(this, 1000);
            } else {
                handler.removeCallbacks(mRunnable);
            }
        }
    };

    public CustomMediaNotificationAdapter(Context mContext, ArrayList<Notification> notifications) {
        this.mContext = mContext;
        this.notifications = notifications;
    }

    /**
     * For each notification action, inflates a music action item, gives it the action's icon from
     * the posting package's resources, tints it black, sets a 15 dp start margin and makes it send
     * the action's PendingIntent when tapped. Items are added in list order, so they appear left
     * to right as the notification lists them; a null action list adds nothing.
     */
    private void addViewToActionContainer(Notification mNotification, LinearLayout notification_action_container) {
        if (mNotification.actions != null) {
            for (int i = 0; i < mNotification.actions.size(); i++) {

                ImageView notification_action_items = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.notification_action_item_music, null);

                // Fallback icon, kept if creating the package context or looking up the icon
                // throws.
                Drawable icon = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.bright, null);

                try {
                    // The action's icon id belongs to the notifying app, so it is resolved against
                    // a context for that package rather than the launcher's own resources.
                    icon = ContextCompat.getDrawable(mContext.createPackageContext(mNotification.pack, 0), mNotification.actions.get(i).actionIcon);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // If the lookup returns null, the item is still added but has no image.
                if (icon != null) {
                    icon.setTint(Color.BLACK);

                    notification_action_items.setImageDrawable(icon);
                    notification_action_items.setColorFilter(Color.BLACK);
                }

                notification_action_container.addView(notification_action_items);
                // Read after addView because the item was inflated without a parent, so its
                // parameters are the ones the container generated when it was added; the cast
                // holds because that container is a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) notification_action_items.getLayoutParams();
                layoutParams.setMarginStart((int) Util.convertDpToPixel(15, mContext));

                // Copy of the loop index for the listener, which looks the action up again when it
                // is tapped.
                final int index = i;
                notification_action_items.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Handler handler = new Handler();
                        // The send is posted to a Handler on the tapping thread, so it runs after
                        // the click callback returns; any failure, such as a cancelled intent, is
                        // only logged.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (mNotification.actions.get(index).pendingIntent != null) {
                                        mNotification.actions.get(index).pendingIntent.send();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
            }
        }
    }


    /**
     * Recolours a shape, gradient or plain colour drawable in place; other drawable types are
     * mutated but keep their colour.
     */
    public void changedDrawableColor(final Drawable d, int color) {
        // Mutate the drawable so that its state is not shared with other
        // drawables.
        d.mutate();

        if (d instanceof ShapeDrawable) {
            ((ShapeDrawable) d).getPaint().setColor(color);
        } else if (d instanceof GradientDrawable) {
            ((GradientDrawable) d).setColor(color);
        } else if (d instanceof ColorDrawable) {
            ((ColorDrawable) d).setColor(color);
        }
    }


    /**
     * Looks for an active session whose metadata title equals mediaTitle and returns its album art
     * bitmap, which may be null if the session publishes none. If nothing matches, or any step
     * throws (for instance a session without metadata, or no listener access for
     * NotificationService), it returns the music_play drawable rendered at size 50.
     */
    public Bitmap getAlbumCover(String mediaTitle) {
        try {
            if (mediaSessionManager == null) {
                mediaSessionManager = (MediaSessionManager) mContext.getSystemService(Context.MEDIA_SESSION_SERVICE);
            }

            // Sessions are requested on behalf of NotificationService's component, which the
            // session manager checks for notification-listener access.
            List<MediaController> mediaControllers = mediaSessionManager.getActiveSessions(new ComponentName(mContext.getApplicationContext(), NotificationService.class));

            for (int i = 0; i < mediaControllers.size(); i++) {
                if (mediaControllers.get(i).getMetadata().getText(MediaMetadata.METADATA_KEY_TITLE).equals(mediaTitle)) {
                    return mediaControllers.get(i).getMetadata().getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART);
                }
            }

            return Util.drawableToBmp(mContext, ContextCompat.getDrawable(mContext, R.drawable.music_play), 50);
        } catch (Exception e) {
            return Util.drawableToBmp(mContext, ContextCompat.getDrawable(mContext, R.drawable.music_play), 50);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        if (notifications != null) {
            return notifications.size();
        }
        return 0;
    }

    /**
     * Returns the metadata duration, in milliseconds, of the first session in the playing state,
     * or 1 if none is playing or any lookup throws.
     */
    public long getMediaDuration() {
        try {
            if (mediaSessionManager == null) {
                mediaSessionManager = (MediaSessionManager) mContext.getSystemService(Context.MEDIA_SESSION_SERVICE);
            }

            List<MediaController> mediaControllers = mediaSessionManager.getActiveSessions(new ComponentName(mContext.getApplicationContext(), NotificationService.class));

            for (int i = 0; i < mediaControllers.size(); i++) {
                if (mediaControllers.get(i).getPlaybackState() != null && mediaControllers.get(i).getPlaybackState().getState() == PlaybackState.STATE_PLAYING) {
                    return mediaControllers.get(i).getMetadata().getLong(MediaMetadata.METADATA_KEY_DURATION);
                }
            }
        } catch (Exception ignored) {
        }

        return 1;
    }

    /**
     * Uses the same search as getMediaDuration but returns the playing session's reported
     * position, or 0 if none is playing or the lookup fails.
     */
    public long getMediaPosition() {
        try {
            if (mediaSessionManager == null) {
                mediaSessionManager = (MediaSessionManager) mContext.getSystemService(Context.MEDIA_SESSION_SERVICE);
            }

            List<MediaController> mediaControllers = mediaSessionManager.getActiveSessions(new ComponentName(mContext.getApplicationContext(), NotificationService.class));

            for (int i = 0; i < mediaControllers.size(); i++) {
                if (mediaControllers.get(i).getPlaybackState() != null && mediaControllers.get(i).getPlaybackState().getState() == PlaybackState.STATE_PLAYING) {
                    return mediaControllers.get(i).getPlaybackState().getPosition();
                }
            }
        } catch (Exception ignored) {
        }

        return 0;
    }

    /**
     * True only when a session owned by pkg is in the playing state; paused or stopped sessions
     * and lookup failures give false.
     */
    public boolean isMediaPlaying(String pkg) {
        try {
            if (mediaSessionManager == null) {
                mediaSessionManager = (MediaSessionManager) mContext.getSystemService(Context.MEDIA_SESSION_SERVICE);
            }

            List<MediaController> mediaControllers = mediaSessionManager.getActiveSessions(new ComponentName(mContext.getApplicationContext(), NotificationService.class));

            for (int i = 0; i < mediaControllers.size(); i++) {
                if (mediaControllers.get(i).getPlaybackState() != null && mediaControllers.get(i).getPlaybackState().getState() == PlaybackState.STATE_PLAYING) {
                    if (mediaControllers.get(i).getPackageName().equals(pkg)) {
                        return true;
                    }
                }
            }
        } catch (Exception ignored) {
        }

        return false;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Cleared first because holders are recycled and may still carry a listener from an
        // earlier row.
        holder.itemView.setOnLongClickListener(null);
        holder.itemView.setLongClickable(false);

        // Reads the row through the holder's current adapter position.
        final Notification notification = notifications.get(holder.getAdapterPosition());

        if (notification.icon != null) {
            holder.iv_icon.setImageBitmap(notification.icon);
            holder.iv_icon.setColorFilter(Color.BLACK);
        }


        // For example, app name Music and conversation title Album show as "Music . Album"; the
        // clearable flag is stored as the title's tag.
        holder.tv_title.setText(notification.app_name + " . " + notification.conversation_title);
        holder.tv_title.setTag(notification.isClearable);
        holder.tv_text.setText(notification.tv_title);
        holder.sub_text.setText(notification.tv_text);

        // Only a row whose own package is playing shows the progress strip and becomes the holder
        // the runnable updates.
        if (isMediaPlaying(notification.pack)) {
            mViewHolder = holder;
            holder.ll_progress.setVisibility(View.VISIBLE);
            handler.postDelayed(mRunnable, 1000);
        } else holder.ll_progress.setVisibility(View.GONE);

        holder.notification_action_container.setVisibility(View.GONE);

        if (notification.senderIcon != null) {
            holder.civ_largeIcon.setVisibility(View.VISIBLE);
            holder.civ_largeIcon.setImageBitmap(notification.senderIcon);

            // Set the background color of the notification to the sender icon color
            // we only use the light variant so that we know we can always use a dark text color
            // over the background. If we can't find such a value we use the default
            @ColorInt final int backgroundColor =
                    Palette
                            .from(notification.senderIcon)
                            .generate()
                            .getLightVibrantColor(
                                    ContextCompat.getColor(mContext, R.color.lightgray));

            // The background resource is loaded here and then mutated by changedDrawableColor, so
            // recolouring one row does not tint other rows.
            @SuppressLint("UseCompatLoadingForDrawables") Drawable drawable = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.trans_white_rounded_corner_bg, null);

            // blendARGB at 0.7 takes 30% of the translucent white and 70% of the palette colour
            // per channel, dropping fractions; with pure red as the palette colour this gives
            // alpha 214, red 255, and green and blue 76.
            changedDrawableColor(drawable, ColorUtils.blendARGB(Color.parseColor("#77FFFFFF"), backgroundColor, 0.7f));
            holder.itemView.findViewById(R.id.noti_main_bg).setBackground(drawable);

        } else {
            getAlbumCover(notification.tv_title.toString());
            // Without a sender icon, the large icon shows the music_play glyph.
            holder.civ_largeIcon.setImageResource(R.drawable.music_play);
        }
        // Set on every bind, so a null listener also clears one left from an earlier row.
        holder.civ_largeIcon.setOnClickListener(playPauseListener);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looked up again at tap time, so the tap acts on the notification now at this
                // holder's position even after earlier removals.
                Notification notification = notifications.get(holder.getAdapterPosition());

                try {
                    if (notification.pendingIntent != null) {
                        notification.pendingIntent.send();
                    }

                    // Clearable rows are dropped from the shared list after their intent is sent,
                    // and the whole list is rebound; if send throws, the removal is skipped.
                    if (notification.isClearable) {
                        notifications.remove(holder.getAdapterPosition());
                        notifyDataSetChanged();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        holder.notification_action_container.setVisibility(View.VISIBLE);
        // Emptied first because a recycled holder still holds the previous notification's buttons.
        holder.notification_action_container.removeAllViews();
        holder.notification_action_container.setOrientation(LinearLayout.HORIZONTAL);
        addViewToActionContainer(notification, holder.notification_action_container);

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Returns false so the long press is not consumed.
                return false;
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        // Kept in the viewGroup field.
        this.viewGroup = viewGroup;
        View mView = mInflater.inflate(R.layout.media_notification_list_items, viewGroup, false);
        return new ViewHolder(mView);
    }


    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        // Stops any running item animation so a recycled view does not resume it when it is
        // reattached.
        holder.clearAnimation();
        super.onViewDetachedFromWindow(holder);
    }


    /**
     * Writes the formatted duration and position into the holder and sets the bar as a percentage;
     * a null holder skips the view updates, and formatting errors are only logged.
     */
    public void updateMediaProgress(long duration, long currentPosition, ViewHolder viewHolder) {
        try {
            String total_duration = desktop.widgets.WidgetUtils.getFormattedTime(duration);
            String current_position = desktop.widgets.WidgetUtils.getFormattedTime(currentPosition);

            if (viewHolder != null) {
                viewHolder.tv_duration.setText(total_duration);
                viewHolder.tv_progress.setText(current_position);

                // Guards against a zero duration; for example, 30000 ms into a 120000 ms track
                // gives 0.25 × 100 = 25.
                if (duration > 0) {
                    viewHolder.progressBar.setProgress((int) (((float) currentPosition / (float) duration) * 100));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the views of one media notification row; the small app icon is tinted black here once
     * and again on each bind that sets its bitmap.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tv_title;
        private final ImageView iv_icon;
        private final TextView tv_text;
        private final TextView sub_text;
        ImageView civ_largeIcon;
        private final LinearLayout notification_action_container;
        public final TextView tv_progress;
        public final ProgressBar progressBar;
        public final TextView tv_duration;
        private final LinearLayout ll_progress;


        public ViewHolder(View itemView) {
            super(itemView);

            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_title = itemView.findViewById(R.id.tv_app_title);
            tv_text = itemView.findViewById(R.id.tv_text);
            civ_largeIcon = itemView.findViewById(R.id.civ_senderIcon);
            notification_action_container = itemView.findViewById(R.id.notification_action_container);
            sub_text = itemView.findViewById(R.id.sub_tv_text);
            tv_progress = itemView.findViewById(R.id.tv_progress);
            progressBar = itemView.findViewById(R.id.progressBar);
            tv_duration = itemView.findViewById(R.id.tv_duration);
            ll_progress = itemView.findViewById(R.id.ll_progress);

            iv_icon.setColorFilter(Color.BLACK);
        }

        public void clearAnimation() {
            itemView.clearAnimation();
        }
    }
}
