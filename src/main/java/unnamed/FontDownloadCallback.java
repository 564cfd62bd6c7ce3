package unnamed;

import com.mh.xiaomilauncher.model.FontItem;

/**
 * The font list's owner: a tapped font row hands its font and position over (ActionClickListener4
 * 4). What select does shows in no file, so it stays abstract.
 */
public abstract class FontDownloadCallback {
    public abstract void select(FontItem font, int position);
}
