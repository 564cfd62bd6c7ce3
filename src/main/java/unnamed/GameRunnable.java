/*
 * Deferred callback for the word-guess view: mode 0 ends a round as a loss, and any other mode
 * posts a PostTask back to the view.
 */
package unnamed;

import com.mh.apps.m.launcher.R;

public final class GameRunnable implements Runnable {
    public final WordGuessGame view;

    public final byte type;

    public final int requestId;

    public GameRunnable(WordGuessGame o, int i, byte b) {
        type = b;
        view = o;
        requestId = i;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // Only the still-pending request may end a round that is still in play; a stale
                // callback from an earlier round does nothing.
                if (requestId == view.pendingRequestId && view.gameActive) {
                    view.showResult(view.streakCount, view.getFormattedString(new Object[]{view.answer}, R.string.g_wordguess_was), view.getFormattedString(new Object[]{view.streakCount}, R.string.g_wordguess_streak), SoundEffect.LOSE);
                }
                return;
            default:
                ElementDescriptor descriptor = ElementDescriptor.fromContext(view.getContext());
                // Posts a PostTask of type 23, carrying the request id and a descriptor read from
                // the view's context, onto the view's queue.
                view.post(new PostTask(view, requestId, descriptor, (byte) 23));
        }
    }
}
