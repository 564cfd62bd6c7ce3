package unnamed;

import android.view.View;

/** 3: the game view's layout changed, so the root re-reads its scrim colour. */
public final class LayoutChangeRelay implements View.OnLayoutChangeListener {
    public final GameRootLayout root;
    public final byte kind;

    public LayoutChangeRelay(GameRootLayout root, byte kind) {
        this.root = root;
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
        root.syncBackground();
    }
}
