/*
 * A one-shot attach-state listener: attaching is ignored, and the first detach unhooks it and has
 * the fragment release its ad.
 */
package unnamed;

import android.view.View;

/** Releases the explorer's banner once its view leaves the window. */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final FileListFragment fragment;
    public final byte kind;

    public AttachStateListener(FileListFragment fragment, byte kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Unhooking before the release means a later re-attach and detach of the same view does
        // not call releaseAd a second time.
        v.removeOnAttachStateChangeListener(this);
        fragment.releaseAd();
    }
}
