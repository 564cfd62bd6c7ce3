/*
 * Defers one of two actions on an overlay's online search presenter, chosen by kind. Kind 0 hands
 * the value to onModeChosen, and any other kind makes the value the mode and starts a fresh
 * search.
 */
package unnamed;

import com.mh.apps.m.launcher.R;

public final class OnlineSearchRunnable implements Runnable {
    public final byte kind;
    public final int value;
    public final OverlayController host;

    public OnlineSearchRunnable(OverlayController host, int value, byte kind) {
        this.kind = kind;
        this.host = host;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte kind = this.kind;
        int value = this.value;
        OverlayController host = this.host;
        switch (kind) {
            case 0:
                host.presenter.onModeChosen(value);
                break;
            default:
                OnlineSearchPresenter onlineSearchPresenter = host.presenter;
                // The mode is set and old results are cleared before state 2 and the searching
                // status are set, so the search starts from an empty list with its status shown.
                onlineSearchPresenter.mode = value;
                onlineSearchPresenter.resetResults();
                onlineSearchPresenter.state = 2;
                onlineSearchPresenter.setStatus(R.string.online_quick, onlineSearchPresenter.formatString(new Object[0], R.string.online_searching));
                onlineSearchPresenter.startSearch();
                break;
        }
    }
}
