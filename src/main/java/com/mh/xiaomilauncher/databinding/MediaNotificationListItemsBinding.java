/*
 * Gives typed access to the media_notification_list_items layout, whose root is a RelativeLayout.
 * Twelve final fields cover the sender and app icons, the title and text views, the progress row
 * with its bar and labels, the duration text, and the top and action containers. inflate builds
 * the tree and delegates to bind. bind checks eleven child ids in a fixed order and throws a
 * NullPointerException naming the first one that is absent. The remaining field, notiMainBg, is
 * not looked up at all: it is the root cast to RelativeLayout, so it and getRoot return the same
 * object.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mh.xiaomilauncher.R;

public final class MediaNotificationListItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView civSenderIcon;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llProgress;

  /**
   * The same object as rootView, taken from the root in bind rather than found by id, so changes
   * to it affect the whole item.
   */
  @NonNull
  public final RelativeLayout notiMainBg;

  @NonNull
  public final LinearLayout notificationActionContainer;

  @NonNull
  public final LinearLayout notificationTopContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView subTvText;

  @NonNull
  public final TextView tvAppTitle;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvText;

  /**
   * Private, so instances come only from bind, which has already checked every looked-up argument
   * for null.
   */
  private MediaNotificationListItemsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView civSenderIcon, @NonNull ImageView ivIcon, @NonNull LinearLayout llProgress,
      @NonNull RelativeLayout notiMainBg, @NonNull LinearLayout notificationActionContainer,
      @NonNull LinearLayout notificationTopContainer, @NonNull ProgressBar progressBar,
      @NonNull TextView subTvText, @NonNull TextView tvAppTitle, @NonNull TextView tvDuration,
      @NonNull TextView tvProgress, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.civSenderIcon = civSenderIcon;
    this.ivIcon = ivIcon;
    this.llProgress = llProgress;
    this.notiMainBg = notiMainBg;
    this.notificationActionContainer = notificationActionContainer;
    this.notificationTopContainer = notificationTopContainer;
    this.progressBar = progressBar;
    this.subTvText = subTvText;
    this.tvAppTitle = tvAppTitle;
    this.tvDuration = tvDuration;
    this.tvProgress = tvProgress;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaNotificationListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaNotificationListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens through addView when requested,
    // and that call needs parent to be non-null.
    View root = inflater.inflate(R.layout.media_notification_list_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaNotificationListItemsBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // id is reassigned before each lookup so that on a break it names the view that was not found;
    // the order of the blocks decides which missing view gets reported when several are absent.
    missingId: {
      id = R.id.civ_senderIcon;
      ImageView civSenderIcon = ViewBindings.findChildViewById(rootView, id);
      if (civSenderIcon == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      // No null check is needed because this is the root itself, but the cast fails with
      // ClassCastException if the root is not a RelativeLayout.
      RelativeLayout notiMainBg = (RelativeLayout) rootView;

      id = R.id.notification_action_container;
      LinearLayout notificationActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationActionContainer == null) {
        break missingId;
      }

      id = R.id.notification_top_container;
      LinearLayout notificationTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationTopContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sub_tv_text;
      TextView subTvText = ViewBindings.findChildViewById(rootView, id);
      if (subTvText == null) {
        break missingId;
      }

      id = R.id.tv_app_title;
      TextView tvAppTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppTitle == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Reaching this line means all eleven lookups found their views, so every field of the new
      // binding is non-null.
      return new MediaNotificationListItemsBinding((RelativeLayout) rootView, civSenderIcon, ivIcon,
          llProgress, notiMainBg, notificationActionContainer, notificationTopContainer,
          progressBar, subTvText, tvAppTitle, tvDuration, tvProgress, tvText);
    }
    // id holds whichever lookup failed; for example, if only tv_duration is absent, the first
    // eight checks pass and the message ends with tv_duration's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
