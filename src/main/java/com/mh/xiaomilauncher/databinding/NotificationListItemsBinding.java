/*
 * Wraps the notification_list_items layout, a RelativeLayout holding the views of one notification
 * row: icons, app title and texts, a chronometer, progress bars, a reply field with send button,
 * and containers for actions and grouped messages. inflate creates the layout and hands it to
 * bind. bind looks up every required child by id and either returns a binding whose public fields
 * all point at live views, or throws naming the first id it could not find. Callers then read the
 * fields instead of calling findViewById.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.EditText;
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class NotificationListItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final CircleImageView civSenderIcon;

  /**
   * Typed as plain View, so any widget class carrying the divider_line id satisfies the lookup.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final EditText edReply;

  @NonNull
  public final LinearLayout groupMessageParent;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSendReply;

  @NonNull
  public final LinearLayout llProgressbar;

  @NonNull
  public final LinearLayout notificationActionContainer;

  @NonNull
  public final RelativeLayout notificationMaterialReplyContainer;

  @NonNull
  public final ImageView notificationPicture;

  @NonNull
  public final LinearLayout notificationTopContainer;

  @NonNull
  public final ProgressBar subProgressbar;

  @NonNull
  public final TextView subTvText;

  @NonNull
  public final TextView tvAppTitle;

  @NonNull
  public final TextView tvText;

  private NotificationListItemsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowIv, @NonNull Chronometer chronometer,
      @NonNull CircleImageView civSenderIcon, @NonNull View dividerLine, @NonNull EditText edReply,
      @NonNull LinearLayout groupMessageParent, @NonNull ImageView ivIcon,
      @NonNull ImageView ivSendReply, @NonNull LinearLayout llProgressbar,
      @NonNull LinearLayout notificationActionContainer,
      @NonNull RelativeLayout notificationMaterialReplyContainer,
      @NonNull ImageView notificationPicture, @NonNull LinearLayout notificationTopContainer,
      @NonNull ProgressBar subProgressbar, @NonNull TextView subTvText,
      @NonNull TextView tvAppTitle, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.chronometer = chronometer;
    this.civSenderIcon = civSenderIcon;
    this.dividerLine = dividerLine;
    this.edReply = edReply;
    this.groupMessageParent = groupMessageParent;
    this.ivIcon = ivIcon;
    this.ivSendReply = ivSendReply;
    this.llProgressbar = llProgressbar;
    this.notificationActionContainer = notificationActionContainer;
    this.notificationMaterialReplyContainer = notificationMaterialReplyContainer;
    this.notificationPicture = notificationPicture;
    this.notificationTopContainer = notificationTopContainer;
    this.subProgressbar = subProgressbar;
    this.subTvText = subTvText;
    this.tvAppTitle = tvAppTitle;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * This form neither takes layout parameters from a parent nor attaches the result.
   */
  @NonNull
  public static NotificationListItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationListItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the root comes back on its own while still
    // getting layout parameters from parent. The optional addView below does the attaching, and
    // that needs parent to be non-null.
    View root = inflater.inflate(R.layout.notification_list_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that already holds this layout's ids; it performs no inflation and keeps no
   * state between calls.
   */
  @NonNull
  public static NotificationListItemsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Each failed lookup breaks out of this block past the return, so the constructor is reached
    // only when all seventeen children were found.
    missingId: {
      id = R.id.arrow_iv;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view has the id; the null checks below rely on that.
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so if both chronometer and tv_text are absent, the error
      // names chronometer only.
      id = R.id.chronometer;
      Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = R.id.civ_senderIcon;
      CircleImageView civSenderIcon = ViewBindings.findChildViewById(rootView, id);
      if (civSenderIcon == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.ed_reply;
      EditText edReply = ViewBindings.findChildViewById(rootView, id);
      if (edReply == null) {
        break missingId;
      }

      id = R.id.group_message_parent;
      LinearLayout groupMessageParent = ViewBindings.findChildViewById(rootView, id);
      if (groupMessageParent == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_send_reply;
      ImageView ivSendReply = ViewBindings.findChildViewById(rootView, id);
      if (ivSendReply == null) {
        break missingId;
      }

      id = R.id.ll_progressbar;
      LinearLayout llProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (llProgressbar == null) {
        break missingId;
      }

      id = R.id.notification_action_container;
      LinearLayout notificationActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationActionContainer == null) {
        break missingId;
      }

      id = R.id.notification_material_reply_container;
      RelativeLayout notificationMaterialReplyContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationMaterialReplyContainer == null) {
        break missingId;
      }

      id = R.id.notification_picture;
      ImageView notificationPicture = ViewBindings.findChildViewById(rootView, id);
      if (notificationPicture == null) {
        break missingId;
      }

      id = R.id.notification_top_container;
      LinearLayout notificationTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationTopContainer == null) {
        break missingId;
      }

      id = R.id.sub_progressbar;
      ProgressBar subProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (subProgressbar == null) {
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

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; calling bind on another view type that
      // contains all the ids still throws ClassCastException here.
      return new NotificationListItemsBinding((RelativeLayout) rootView, arrowIv, chronometer,
          civSenderIcon, dividerLine, edReply, groupMessageParent, ivIcon, ivSendReply, llProgressbar,
          notificationActionContainer, notificationMaterialReplyContainer, notificationPicture,
          notificationTopContainer, subProgressbar, subTvText, tvAppTitle, tvText);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, for example one ending in id/arrow_iv when arrow_iv was missing. It
    // throws Resources.NotFoundException for an id it does not know.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with that resource name, so the missing view can be
    // identified from the exception text alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
