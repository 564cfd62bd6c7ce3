/*
 * Binds the search_widget layout: bind looks up a search button, a voice-search icon, a background
 * layout and a text label under the LinearLayout root, then wraps them with the root. inflate
 * creates the tree and relays it to bind, so all construction goes through one set of checks. Each
 * required view is tried in a fixed order.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mh.xiaomilauncher.R;

public final class SearchWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSearchBtn;

  @NonNull
  public final ImageView ivVoiceSearch;

  /**
   * llBg is found by id beneath the root, so it is a LinearLayout distinct from rootView, unlike
   * bindings whose root is also a named field.
   */
  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final TextView tvOkGoogle;

  private SearchWidgetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSearchBtn,
      @NonNull ImageView ivVoiceSearch, @NonNull LinearLayout llBg, @NonNull TextView tvOkGoogle) {
    this.rootView = rootView;
    this.ivSearchBtn = ivSearchBtn;
    this.ivVoiceSearch = ivVoiceSearch;
    this.llBg = llBg;
    this.tvOkGoogle = tvOkGoogle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the widget root itself because attaching is done separately below. The
    // caller must pass a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.search_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_search_btn;
      ImageView ivSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchBtn == null) {
        break missingId;
      }

      id = R.id.iv_voice_search;
      ImageView ivVoiceSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceSearch == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      LinearLayout llBg = ViewBindings.findChildViewById(rootView, id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.tv_ok_google;
      TextView tvOkGoogle = ViewBindings.findChildViewById(rootView, id);
      if (tvOkGoogle == null) {
        break missingId;
      }

      return new SearchWidgetBinding((LinearLayout) rootView, ivSearchBtn, ivVoiceSearch, llBg,
          tvOkGoogle);
    }
    // Only reached via a break, with id naming the absent view; getResourceName resolves that id
    // into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
