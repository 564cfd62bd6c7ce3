/*
 * Wraps the theme_fragment_layout tree, a RelativeLayout root with a ProgressBar, a RecyclerView
 * and a TextView, in one object whose references are set once. inflate creates the views and
 * defers to bind, which resolves the three children by id in a fixed order. The first one that is
 * absent stops the work and is reported by its resource name in a NullPointerException. Otherwise
 * the instance is returned with every field non-null.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mh.xiaomilauncher.R;

public final class ThemeFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvDefaultLauncher;

  private ThemeFragmentLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recycler,
      @NonNull TextView tvDefaultLauncher) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.recycler = recycler;
    this.tvDefaultLauncher = tvDefaultLauncher;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the inflated root itself; adding it to the parent afterwards
    // has the same visible result as attaching, and bind still receives the right view.
    View root = inflater.inflate(R.layout.theme_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order progressBar, recycler, tv_default_launcher; only the first missing
    // one is reported, and any after it are not checked.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_default_launcher;
      TextView tvDefaultLauncher = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultLauncher == null) {
        break missingId;
      }

      // The cast to RelativeLayout is done only after all three lookups succeed; a root of another
      // type throws ClassCastException here.
      return new ThemeFragmentLayoutBinding((RelativeLayout) rootView, progressBar, recycler,
          tvDefaultLauncher);
    }
    // Runs only after a break, with id still holding the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
