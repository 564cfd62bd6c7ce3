/*
 * Serves one grid adapter for two item types by checking each item's class. A
 * WallpaperCategoryList shows its album title and thumb URL. Any other item is treated as a
 * WallpaperImage, with its title hidden and its URL built by WallpaperUtils.imageUrl. Every cell
 * is a square imageWidth pixels wide, and Glide loads the image at that size, center-cropped.
 */
package com.mh.xiaomilauncher.background;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mh.apps.m.launcher.R;

import java.util.ArrayList;

/**
 * Grid cells of square thumbnails, each with a title: the categories of WallpapersCategoryActivity
 * and the wallpapers of WallpapersActivity.
 */
public class CategoryAdapter extends BaseAdapter {

    private final Activity activity;
    private final ArrayList<?> items;
    /**
     * Side length in pixels of every cell and of every image Glide loads.
     */
    private final int imageWidth;

    public CategoryAdapter(Activity activity, ArrayList<?> items, int imageWidth) {
        this.activity = activity;
        this.items = items;
        this.imageWidth = imageWidth;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.grid_item_photo, parent, false);
            // Layout params are set only when a cell is first inflated; recycled cells already
            // carry them.
            convertView.setLayoutParams(new AbsListView.LayoutParams(imageWidth, imageWidth));
        }
        ImageView thumbnail = convertView.findViewById(R.id.thumbnail);
        TextView title = convertView.findViewById(R.id.albumName_tv);
        Object item = items.get(position);
        String url;
        if (item instanceof WallpaperCategoryList) {
            WallpaperCategoryList category = (WallpaperCategoryList) item;
            title.setText(category.album);
            url = category.thumb;
        } else {
            // Any item that is not a WallpaperCategoryList must be a WallpaperImage, or the cast
            // below throws.
            title.setVisibility(View.GONE);
            url = WallpaperUtils.imageUrl(activity, ((WallpaperImage) item).getName());
        }
        // The loader is hidden before Glide starts, so no progress indicator shows while the image
        // loads.
        convertView.findViewById(R.id.pbLoader).setVisibility(View.GONE);
        // The load is tied to the activity's lifecycle, and override plus centerCrop make the
        // decoded image fill the square cell exactly.
        Glide.with(activity).load(url).override(imageWidth, imageWidth).centerCrop().into(thumbnail);
        return convertView;
    }
}
