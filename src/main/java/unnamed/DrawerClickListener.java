package unnamed;

import android.view.View;

/**
 * The drawer's search-bar buttons (AppDrawerController), by kind: 0 the cancel button ends the
 * search (keyboard away, query cleared, idle state); 1 the clear button empties the query and keeps
 * the box focused (the recents state).
 */
public final class DrawerClickListener implements View.OnClickListener {
    public final AppDrawerController drawer;
    public final byte kind;

    public DrawerClickListener(AppDrawerController drawer, byte kind) {
        this.drawer = drawer;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                drawer.clearSearch();
                return;
            case 1:
                drawer.searchInput.setText("");
                drawer.focusSearch();
                return;
        }
    }
}
