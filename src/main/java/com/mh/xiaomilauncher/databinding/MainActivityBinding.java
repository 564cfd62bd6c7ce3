/*
 * Binds the views of the main_activity layout into one object of final fields, so callers reach
 * each required child without repeated lookups. Callers either inflate the layout through one of
 * the two inflate methods, which both end in bind, or call bind on a view tree they already hold.
 * bind looks up twenty child views in a fixed order and fails on the first one absent, naming its
 * resource ID. Only then does the private constructor run, so every field of a built object is
 * non-null. The root view itself fills both rootView and rlRoot.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.util.CustomViewPager;
import com.rd.PageIndicatorView;

import desktop.CustomViews.TopViewDrawing;

public final class MainActivityBinding implements ViewBinding {
  /**
   * Root of the bound tree and the same object as rlRoot; getRoot returns it so callers can set it
   * as content or add it to a parent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayer;

  @NonNull
  public final RelativeLayout desktopGrid;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout flAnimView;

  @NonNull
  public final TopViewDrawing flDrawing;

  @NonNull
  public final LinearLayout fragmentLayout;

  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivChrome;

  @NonNull
  public final ImageView ivFolder;

  @NonNull
  public final ImageView ivMsgs;

  @NonNull
  public final LinearLayout llControlCenter;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  @NonNull
  public final RecyclerView recyclerViewApps;

  @NonNull
  public final LinearLayout rlBottomMain;

  /**
   * Holds the root view itself rather than a looked-up child.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RelativeLayout rlStartMenu;

  @NonNull
  public final RelativeLayout rlViewpager;

  @NonNull
  public final CustomViewPager viewPagerDesktop;

  /**
   * Private, so instances come only from bind after every view has been found; it stores the
   * references as given, without checks.
   */
  private MainActivityBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout bottomLayer,
      @NonNull RelativeLayout desktopGrid, @NonNull EditText etSearch,
      @NonNull FrameLayout flAnimView, @NonNull TopViewDrawing flDrawing,
      @NonNull LinearLayout fragmentLayout, @NonNull ImageView ivAnim, @NonNull ImageView ivCall,
      @NonNull ImageView ivCamera, @NonNull ImageView ivChrome, @NonNull ImageView ivFolder,
      @NonNull ImageView ivMsgs, @NonNull LinearLayout llControlCenter,
      @NonNull PageIndicatorView pageIndicatorView, @NonNull RecyclerView recyclerViewApps,
      @NonNull LinearLayout rlBottomMain, @NonNull RelativeLayout rlRoot,
      @NonNull RelativeLayout rlSearch, @NonNull RelativeLayout rlStartMenu,
      @NonNull RelativeLayout rlViewpager, @NonNull CustomViewPager viewPagerDesktop) {
    this.rootView = rootView;
    this.bottomLayer = bottomLayer;
    this.desktopGrid = desktopGrid;
    this.etSearch = etSearch;
    this.flAnimView = flAnimView;
    this.flDrawing = flDrawing;
    this.fragmentLayout = fragmentLayout;
    this.ivAnim = ivAnim;
    this.ivCall = ivCall;
    this.ivCamera = ivCamera;
    this.ivChrome = ivChrome;
    this.ivFolder = ivFolder;
    this.ivMsgs = ivMsgs;
    this.llControlCenter = llControlCenter;
    this.pageIndicatorView = pageIndicatorView;
    this.recyclerViewApps = recyclerViewApps;
    this.rlBottomMain = rlBottomMain;
    this.rlRoot = rlRoot;
    this.rlSearch = rlSearch;
    this.rlStartMenu = rlStartMenu;
    this.rlViewpager = rlViewpager;
    this.viewPagerDesktop = viewPagerDesktop;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater builds no layout parameters for the root element, so its
   * layout_ attributes have no effect until the view is added to a container.
   */
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only so it can build matching layout parameters for the root.
   * Attaching is done here by addView instead, so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because with true the inflater would
    // return parent rather than the new root, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      // Added after inflation, so root keeps the layout parameters produced from parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree whose root is a RelativeLayout holding views with these IDs, not only on one
   * made by inflate. A root of another type throws ClassCastException at the casts below.
   */
  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Every required view must be present; the first missing one is reported by its ID.
    int id;
    // A labelled block replaces early returns: each failed lookup breaks out with id still set to
    // that lookup's ID, and the code after the block turns it into a message. Lookups run in
    // field-name order, so if both et_search and iv_call are absent, only et_search is reported.
    missingId: {
      id = R.id.bottom_layer;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no descendant has the ID.
      LinearLayout bottomLayer = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayer == null) {
        break missingId;
      }

      id = R.id.desktopGrid;
      RelativeLayout desktopGrid = ViewBindings.findChildViewById(rootView, id);
      if (desktopGrid == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fl_anim_view;
      FrameLayout flAnimView = ViewBindings.findChildViewById(rootView, id);
      if (flAnimView == null) {
        break missingId;
      }

      id = R.id.fl_drawing;
      // The generic result is cast to TopViewDrawing at this assignment, so a view of another
      // class under fl_drawing throws ClassCastException instead of breaking out.
      TopViewDrawing flDrawing = ViewBindings.findChildViewById(rootView, id);
      if (flDrawing == null) {
        break missingId;
      }

      id = R.id.fragment_layout;
      LinearLayout fragmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLayout == null) {
        break missingId;
      }

      id = R.id.iv_anim;
      ImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.iv_call;
      ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_chrome;
      ImageView ivChrome = ViewBindings.findChildViewById(rootView, id);
      if (ivChrome == null) {
        break missingId;
      }

      id = R.id.iv_folder;
      ImageView ivFolder = ViewBindings.findChildViewById(rootView, id);
      if (ivFolder == null) {
        break missingId;
      }

      id = R.id.iv_msgs;
      ImageView ivMsgs = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgs == null) {
        break missingId;
      }

      id = R.id.ll_control_center;
      LinearLayout llControlCenter = ViewBindings.findChildViewById(rootView, id);
      if (llControlCenter == null) {
        break missingId;
      }

      id = R.id.pageIndicatorView;
      PageIndicatorView pageIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicatorView == null) {
        break missingId;
      }

      id = R.id.recyclerView_apps;
      RecyclerView recyclerViewApps = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewApps == null) {
        break missingId;
      }

      id = R.id.rl_bottom_main;
      LinearLayout rlBottomMain = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomMain == null) {
        break missingId;
      }

      // rlRoot is the root itself, not a child, so it needs no lookup and no null check. The same
      // cast is repeated when the constructor is called.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rl_startMenu;
      RelativeLayout rlStartMenu = ViewBindings.findChildViewById(rootView, id);
      if (rlStartMenu == null) {
        break missingId;
      }

      id = R.id.rl_viewpager;
      RelativeLayout rlViewpager = ViewBindings.findChildViewById(rootView, id);
      if (rlViewpager == null) {
        break missingId;
      }

      id = R.id.view_pager_desktop;
      CustomViewPager viewPagerDesktop = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerDesktop == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null views.
      return new MainActivityBinding((RelativeLayout) rootView, bottomLayer, desktopGrid, etSearch,
          flAnimView, flDrawing, fragmentLayout, ivAnim, ivCall, ivCamera, ivChrome, ivFolder,
          ivMsgs, llControlCenter, pageIndicatorView, recyclerViewApps, rlBottomMain, rlRoot,
          rlSearch, rlStartMenu, rlViewpager, viewPagerDesktop);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name, which
    // is easier to trace in the layout than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never hold a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
