/*
 * Binds the drives screen layout, a RelativeLayout root holding image views, text views, an edit
 * text, image buttons, linear layouts, a nested scroll view, a ScrollableGridView and a
 * RecyclerView, to typed public fields. Control runs from either inflate method into bind. bind
 * resolves each required id in turn inside a labeled block and builds the binding through the
 * private constructor only after all thirty-five views are found. The first id that resolves to
 * nothing ends the block and is reported by resource name in a NullPointerException. An instance
 * holds no other state, and its fields never change after construction.
 */
package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.util.ScrollableGridView;

/**
 * Field names are the layout ids turned into camel case. TitlebarImage and TitlebarName keep their
 * leading capital because their ids, Titlebar_image and Titlebar_name, start with one.
 */
public final class DrivesLayoutBinding implements ViewBinding {
  /**
   * Private, so callers read the root through getRoot, which returns it typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView TitlebarImage;

  @NonNull
  public final TextView TitlebarName;

  @NonNull
  public final EditText address;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout cDrive;

  @NonNull
  public final ImageButton crossBtn;

  /**
   * Declared as the project's ScrollableGridView, so the view with id gridView must be that class
   * or a subclass, or the lookup assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ScrollableGridView gridView;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llDDrive;

  @NonNull
  public final LinearLayout llEDrive;

  @NonNull
  public final LinearLayout llHiddenFileManagerMenu;

  @NonNull
  public final LinearLayout llMainHiddenFileManager;

  @NonNull
  public final ImageButton maxBtn;

  @NonNull
  public final ImageButton minBtn;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout pathLayer;

  @NonNull
  public final RelativeLayout rlRecyclerView;

  @NonNull
  public final RecyclerView rvFileExplorer;

  @NonNull
  public final LinearLayout thisPc;

  @NonNull
  public final TextView tvDDriveTitle;

  @NonNull
  public final TextView tvDocuments;

  @NonNull
  public final TextView tvDownloads;

  @NonNull
  public final TextView tvDriveCDetail;

  @NonNull
  public final TextView tvDriveDDetail;

  @NonNull
  public final TextView tvDriveEDetail;

  @NonNull
  public final TextView tvEDriveTitle;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvHome;

  @NonNull
  public final TextView tvLocalCDrive;

  @NonNull
  public final TextView tvLocalDDrive;

  @NonNull
  public final TextView tvLocalEDrive;

  @NonNull
  public final TextView tvMusic;

  @NonNull
  public final TextView tvTrash;

  @NonNull
  public final TextView tvVideos;

  /**
   * Private and reached only from bind, with the arguments in the same order as the lookups. Each
   * argument has already passed a null check, so no public field can be null. Many neighbouring
   * parameters share a type, such as the run of TextViews, so swapping two arguments would still
   * compile but bind views to the wrong fields.
   */
  private DrivesLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView TitlebarImage,
      @NonNull TextView TitlebarName, @NonNull EditText address, @NonNull ImageView backBtn,
      @NonNull LinearLayout cDrive, @NonNull ImageButton crossBtn,
      @NonNull ScrollableGridView gridView, @NonNull ImageView ivMenu, @NonNull ImageView ivMore,
      @NonNull LinearLayout llDDrive, @NonNull LinearLayout llEDrive,
      @NonNull LinearLayout llHiddenFileManagerMenu,
      @NonNull LinearLayout llMainHiddenFileManager, @NonNull ImageButton maxBtn,
      @NonNull ImageButton minBtn, @NonNull NestedScrollView nestedScrollView,
      @NonNull LinearLayout pathLayer, @NonNull RelativeLayout rlRecyclerView,
      @NonNull RecyclerView rvFileExplorer, @NonNull LinearLayout thisPc,
      @NonNull TextView tvDDriveTitle, @NonNull TextView tvDocuments, @NonNull TextView tvDownloads,
      @NonNull TextView tvDriveCDetail, @NonNull TextView tvDriveDDetail,
      @NonNull TextView tvDriveEDetail, @NonNull TextView tvEDriveTitle, @NonNull TextView tvEmpty,
      @NonNull TextView tvHome, @NonNull TextView tvLocalCDrive, @NonNull TextView tvLocalDDrive,
      @NonNull TextView tvLocalEDrive, @NonNull TextView tvMusic, @NonNull TextView tvTrash,
      @NonNull TextView tvVideos) {
    this.rootView = rootView;
    this.TitlebarImage = TitlebarImage;
    this.TitlebarName = TitlebarName;
    this.address = address;
    this.backBtn = backBtn;
    this.cDrive = cDrive;
    this.crossBtn = crossBtn;
    this.gridView = gridView;
    this.ivMenu = ivMenu;
    this.ivMore = ivMore;
    this.llDDrive = llDDrive;
    this.llEDrive = llEDrive;
    this.llHiddenFileManagerMenu = llHiddenFileManagerMenu;
    this.llMainHiddenFileManager = llMainHiddenFileManager;
    this.maxBtn = maxBtn;
    this.minBtn = minBtn;
    this.nestedScrollView = nestedScrollView;
    this.pathLayer = pathLayer;
    this.rlRecyclerView = rlRecyclerView;
    this.rvFileExplorer = rvFileExplorer;
    this.thisPc = thisPc;
    this.tvDDriveTitle = tvDDriveTitle;
    this.tvDocuments = tvDocuments;
    this.tvDownloads = tvDownloads;
    this.tvDriveCDetail = tvDriveCDetail;
    this.tvDriveDDetail = tvDriveDDetail;
    this.tvDriveEDetail = tvDriveEDetail;
    this.tvEDriveTitle = tvEDriveTitle;
    this.tvEmpty = tvEmpty;
    this.tvHome = tvHome;
    this.tvLocalCDrive = tvLocalCDrive;
    this.tvLocalDDrive = tvLocalDDrive;
    this.tvLocalEDrive = tvLocalEDrive;
    this.tvMusic = tvMusic;
    this.tvTrash = tvTrash;
    this.tvVideos = tvVideos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that bind received, now typed as RelativeLayout.
    return rootView;
  }

  @NonNull
  public static DrivesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no container layout params;
    // the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrivesLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only to build layout params for the root. Attaching is
    // done separately below so the returned view is always the layout root, which bind casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.drives_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrivesLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a break leaves the block, id names the
    // view that was not found. If the two title bar views are found but address is absent, id
    // stays R.id.address and that resource name is reported. Later ids are never searched, so only
    // the first missing view appears in the message.
    missingId: {
      id = R.id.Titlebar_image;
      // findChildViewById searches the subtrees of the root's children, so a view is found however
      // deeply it is nested. The generic result is cast to the declared type at this assignment,
      // so a wrong view class fails with ClassCastException and not with the missing-view error.
      ImageView TitlebarImage = ViewBindings.findChildViewById(rootView, id);
      if (TitlebarImage == null) {
        break missingId;
      }

      id = R.id.Titlebar_name;
      TextView TitlebarName = ViewBindings.findChildViewById(rootView, id);
      if (TitlebarName == null) {
        break missingId;
      }

      id = R.id.address;
      // The address view must be an EditText or a subclass of it for this assignment's cast to
      // succeed.
      EditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.c_drive;
      LinearLayout cDrive = ViewBindings.findChildViewById(rootView, id);
      if (cDrive == null) {
        break missingId;
      }

      id = R.id.cross_btn;
      ImageButton crossBtn = ViewBindings.findChildViewById(rootView, id);
      if (crossBtn == null) {
        break missingId;
      }

      id = R.id.gridView;
      // The id is gridView in mixed case, unlike the underscore ids around it, and renaming it in
      // the layout requires changing this reference too.
      ScrollableGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_d_drive;
      LinearLayout llDDrive = ViewBindings.findChildViewById(rootView, id);
      if (llDDrive == null) {
        break missingId;
      }

      id = R.id.ll_e_drive;
      LinearLayout llEDrive = ViewBindings.findChildViewById(rootView, id);
      if (llEDrive == null) {
        break missingId;
      }

      id = R.id.ll_hidden_file_manager_menu;
      LinearLayout llHiddenFileManagerMenu = ViewBindings.findChildViewById(rootView, id);
      if (llHiddenFileManagerMenu == null) {
        break missingId;
      }

      id = R.id.ll_main_hidden_file_manager;
      LinearLayout llMainHiddenFileManager = ViewBindings.findChildViewById(rootView, id);
      if (llMainHiddenFileManager == null) {
        break missingId;
      }

      id = R.id.max_btn;
      ImageButton maxBtn = ViewBindings.findChildViewById(rootView, id);
      if (maxBtn == null) {
        break missingId;
      }

      id = R.id.min_btn;
      ImageButton minBtn = ViewBindings.findChildViewById(rootView, id);
      if (minBtn == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      // Views are found anywhere below the root, so moving other views into or out of this scroll
      // view in the layout does not change whether binding succeeds.
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.path_layer;
      LinearLayout pathLayer = ViewBindings.findChildViewById(rootView, id);
      if (pathLayer == null) {
        break missingId;
      }

      id = R.id.rl_recycler_view;
      RelativeLayout rlRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rlRecyclerView == null) {
        break missingId;
      }

      id = R.id.rv_file_explorer;
      // The RecyclerView is bound like any other view; the binding sets no adapter or layout
      // manager, so those are left to the caller.
      RecyclerView rvFileExplorer = ViewBindings.findChildViewById(rootView, id);
      if (rvFileExplorer == null) {
        break missingId;
      }

      id = R.id.this_pc;
      LinearLayout thisPc = ViewBindings.findChildViewById(rootView, id);
      if (thisPc == null) {
        break missingId;
      }

      id = R.id.tv_d_drive_title;
      TextView tvDDriveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDDriveTitle == null) {
        break missingId;
      }

      id = R.id.tv_documents;
      TextView tvDocuments = ViewBindings.findChildViewById(rootView, id);
      if (tvDocuments == null) {
        break missingId;
      }

      id = R.id.tv_downloads;
      TextView tvDownloads = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloads == null) {
        break missingId;
      }

      id = R.id.tv_drive_c_detail;
      TextView tvDriveCDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDriveCDetail == null) {
        break missingId;
      }

      id = R.id.tv_drive_d_detail;
      TextView tvDriveDDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDriveDDetail == null) {
        break missingId;
      }

      id = R.id.tv_drive_e_detail;
      TextView tvDriveEDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDriveEDetail == null) {
        break missingId;
      }

      id = R.id.tv_e_drive_title;
      TextView tvEDriveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEDriveTitle == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_home;
      TextView tvHome = ViewBindings.findChildViewById(rootView, id);
      if (tvHome == null) {
        break missingId;
      }

      id = R.id.tv_local_c_drive;
      TextView tvLocalCDrive = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalCDrive == null) {
        break missingId;
      }

      id = R.id.tv_local_d_drive;
      TextView tvLocalDDrive = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalDDrive == null) {
        break missingId;
      }

      id = R.id.tv_local_e_drive;
      TextView tvLocalEDrive = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalEDrive == null) {
        break missingId;
      }

      id = R.id.tv_music;
      TextView tvMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvMusic == null) {
        break missingId;
      }

      id = R.id.tv_trash;
      TextView tvTrash = ViewBindings.findChildViewById(rootView, id);
      if (tvTrash == null) {
        break missingId;
      }

      id = R.id.tv_videos;
      // tv_videos is looked up last, so it is reported as missing only when every earlier view was
      // found.
      TextView tvVideos = ViewBindings.findChildViewById(rootView, id);
      if (tvVideos == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all the lookups succeed, so a layout with a
      // different top view passes every check and then throws ClassCastException here.
      return new DrivesLayoutBinding((RelativeLayout) rootView, TitlebarImage, TitlebarName,
          address, backBtn, cDrive, crossBtn, gridView, ivMenu, ivMore, llDDrive, llEDrive,
          llHiddenFileManagerMenu, llMainHiddenFileManager, maxBtn, minBtn, nestedScrollView,
          pathLayer, rlRecyclerView, rvFileExplorer, thisPc, tvDDriveTitle, tvDocuments,
          tvDownloads, tvDriveCDetail, tvDriveDDetail, tvDriveEDetail, tvEDriveTitle, tvEmpty,
          tvHome, tvLocalCDrive, tvLocalDDrive, tvLocalEDrive, tvMusic, tvTrash, tvVideos);
    }
    // getResourceName turns the id left by the failed lookup into its full resource name, so the
    // exception identifies the view by name and not by integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
