package com.mh.xiaomilauncher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mh.xiaomilauncher.R;

import desktop.CustomViews.FolderView;
import desktop.CustomViews.LockableScrollView;

/**
 * A view binding class for the {@code apps_folder} layout.
 * Provides a type-safe reference to the views defined in the XML layout.
 */
public final class AppsFolderBinding implements ViewBinding {

    // Root layout of the apps_folder.xml
    private final LinearLayout rootView;

    // View instances from the layout
    public final ImageView TitlebarImage;       // ImageView for title bar image
    public final ImageButton crossBtn;          // ImageButton for the cross action
    public final FolderView folderView;         // Custom view to display folder content
    public final LockableScrollView folderViewScroll; // Scrollable wrapper for folderView
    public final TextView itemLable;            // TextView representing label for the item

    // Private constructor — instances are only created via bind() or inflate()
    private AppsFolderBinding(
            LinearLayout rootView,
            ImageView TitlebarImage,
            ImageButton crossBtn,
            FolderView folderView,
            LockableScrollView folderViewScroll,
            TextView itemLable
    ) {
        this.rootView = rootView;
        this.TitlebarImage = TitlebarImage;
        this.crossBtn = crossBtn;
        this.folderView = folderView;
        this.folderViewScroll = folderViewScroll;
        this.itemLable = itemLable;
    }

    // Returns the root LinearLayout
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Binds View objects from an existing layout hierarchy.
     * @param rootView The root view of the inflated layout.
     * @return A new instance of AppsFolderBinding containing references to all views.
     * @throws NullPointerException if any required view ID is missing.
     */
    public static AppsFolderBinding bind(View rootView) {
        // Map each view ID to its respective UI component
        int resId = R.id.Titlebar_image;
        // Views are looked up in this fixed order. resId always holds the id of the current
        // lookup, so when a nested check fails, the message names the first missing view and not a
        // later one.
        ImageView TitlebarImage = ViewBindings.findChildViewById(rootView, resId);
        if (TitlebarImage != null) {
            resId = R.id.cross_btn;
            ImageButton crossBtn = ViewBindings.findChildViewById(rootView, resId);
            if (crossBtn != null) {
                resId = R.id.folderView;
                FolderView folderView = ViewBindings.findChildViewById(rootView, resId);
                if (folderView != null) {
                    resId = R.id.folderViewScroll;
                    LockableScrollView folderViewScroll = ViewBindings.findChildViewById(rootView, resId);
                    if (folderViewScroll != null) {
                        resId = R.id.item_lable;
                        TextView itemLable = ViewBindings.findChildViewById(rootView, resId);
                        // After all five are found, the root is cast to LinearLayout. A root of
                        // any other type throws ClassCastException here instead of the
                        // NullPointerException below.
                        if (itemLable != null) {
                            // If all views are found, return a new binding instance
                            return new AppsFolderBinding((LinearLayout) rootView, TitlebarImage, crossBtn,
                                    folderView, folderViewScroll, itemLable);
                        }
                    }
                }
            }
        }
        // Throw exception if any view is missing
        String missingId = rootView.getResources().getResourceName(resId);
        // A layout without any of these five ids fails at bind time rather than when a field is
        // first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates the layout, but doesn't attach it to any parent ViewGroup.
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return A new AppsFolderBinding instance.
     */
    public static AppsFolderBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's own layout_ attributes are not turned into LayoutParams. The
        // container that later adds the view supplies them.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and optionally attaches it to a parent ViewGroup.
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent The parent view to optionally attach to.
     * @param attachToParent If true, the inflated layout will be attached to parent.
     * @return A new AppsFolderBinding instance.
     */
    public static AppsFolderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching LayoutParams. Attaching
        // here would make inflate() return the parent instead of the layout root, so the view is
        // added by hand and bind() always gets the layout root.
        View root = inflater.inflate(R.layout.apps_folder, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
}
