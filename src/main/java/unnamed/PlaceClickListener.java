package unnamed;

import android.view.View;

/** A home tile (kind 0) or a places-drawer row (kind 1) of the file explorer: opens its place. */
public final class PlaceClickListener implements View.OnClickListener {
    private final FileListFragment fragment;
    private final String place;
    private final byte kind;

    public PlaceClickListener(FileListFragment fragment, String place, byte kind) {
        this.fragment = fragment;
        this.place = place;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // openPlace closes the drawer first, so a drawer row needs nothing more than a tile.
        fragment.openPlace(place);
    }
}
