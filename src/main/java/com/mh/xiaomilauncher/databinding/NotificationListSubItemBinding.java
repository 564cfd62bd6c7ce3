/*
 * Wraps the notification_list_sub_item layout, a LinearLayout carrying the same ids as the list
 * item binding except chronometer, group_message_parent, iv_icon, ll_progressbar and
 * sub_progressbar. inflate produces the view and passes it to bind. bind resolves the twelve
 * required children by id and throws, naming the first absent one, if any is missing.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mh.xiaomilauncher.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class NotificationListSubItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final CircleImageView civSenderIcon;

  /**
   * Declared as plain View, so the lookup accepts whatever widget carries divider_line.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final EditText edReply;

  @NonNull
  public final ImageView ivSendReply;

  @NonNull
  public final LinearLayout notificationActionContainer;

  @NonNull
  public final RelativeLayout notificationMaterialReplyContainer;

  @NonNull
  public final ImageView notificationPicture;

  @NonNull
  public final LinearLayout notificationTopContainer;

  @NonNull
  public final TextView subTvText;

  @NonNull
  public final TextView tvAppTitle;

  @NonNull
  public final TextView tvText;

  private NotificationListSubItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowIv, @NonNull CircleImageView civSenderIcon, @NonNull View dividerLine,
      @NonNull EditText edReply, @NonNull ImageView ivSendReply,
      @NonNull LinearLayout notificationActionContainer,
      @NonNull RelativeLayout notificationMaterialReplyContainer,
      @NonNull ImageView notificationPicture, @NonNull LinearLayout notificationTopContainer,
      @NonNull TextView subTvText, @NonNull TextView tvAppTitle, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.civSenderIcon = civSenderIcon;
    this.dividerLine = dividerLine;
    this.edReply = edReply;
    this.ivSendReply = ivSendReply;
    this.notificationActionContainer = notificationActionContainer;
    this.notificationMaterialReplyContainer = notificationMaterialReplyContainer;
    this.notificationPicture = notificationPicture;
    this.notificationTopContainer = notificationTopContainer;
    this.subTvText = subTvText;
    this.tvAppTitle = tvAppTitle;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationListSubItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationListSubItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater builds the root with parent's layout parameters but leaves it unattached.
    // addView below attaches it only when requested, and parent must not be null in that case.
    View root = inflater.inflate(R.layout.notification_list_sub_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs no inflation; it only validates and captures children of an existing view, so it can
   * be called on any view built from this layout.
   */
  @NonNull
  public static NotificationListSubItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Any break skips the return and lands on the error path, so the constructor only ever
    // receives twelve non-null children.
    missingId: {
      id = R.id.arrow_iv;
      // findChildViewById looks among the descendants of rootView and returns null for an absent
      // id; the root itself is never matched.
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      // The order of lookups decides which id is reported: if civ_senderIcon and tv_text are both
      // absent, only civ_senderIcon appears in the exception.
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

      id = R.id.iv_send_reply;
      ImageView ivSendReply = ViewBindings.findChildViewById(rootView, id);
      if (ivSendReply == null) {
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

      // Casting to LinearLayout assumes the root of this layout; a different root type holding the
      // same ids throws ClassCastException.
      return new NotificationListSubItemBinding((LinearLayout) rootView, arrowIv, civSenderIcon,
          dividerLine, edReply, ivSendReply, notificationActionContainer,
          notificationMaterialReplyContainer, notificationPicture, notificationTopContainer,
          subTvText, tvAppTitle, tvText);
    }
    // id still holds the value assigned just before the failing lookup. getResourceName renders it
    // as package:id/name, for example one ending in id/ed_reply when ed_reply was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The resulting message reads Missing required view with ID: followed by that name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
