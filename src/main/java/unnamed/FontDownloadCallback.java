package unnamed;

import com.mh.xiaomilauncher.model.FontItem;

/**
 * A font download's caller: the activity told when the download fails (DispatchRunnable 11); a
 * tapped font row hands its font and position over (ActionClickListener4 4). What select does shows
 * in no file, so it stays abstract.
 */
public abstract class FontDownloadCallback {
    public Object activity;

    public abstract void select(FontItem font, int position);
}
