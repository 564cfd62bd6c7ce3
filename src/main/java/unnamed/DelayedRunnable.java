package unnamed;

import com.mh.apps.m.launcher.R;

/** Delayed steps of the game views, each holding a target and two ints (kind picks the step). */
public final class DelayedRunnable implements Runnable {
    public final Object target;
    public final int first;
    public final int second;
    public final byte kind;

    public DelayedRunnable(Object target, int first, int second, byte kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    /** A step with a target only (TaggedHolder's onDismiss posts kind 4). */
    public DelayedRunnable(Object target, byte kind) {
        this(target, 0, 0, kind);
    }

    @Override
    public void run() {
        switch (kind) {
            case 6: {
                // A home widget whose provider is gone (HomeRepository.removeStaleWidgets): its
                // row goes; target is its container, first its app widget id, second its page.
                com.mh.xiaomilauncher.FileExplorerApp.getDatabase().viewItemDao().removeWidget((String) target, first, second);
                return;
            }
            case 15: {
                // The slide puzzle's result, once its win sweep ends, unless a new board replaced it.
                SlideGameView view = (SlideGameView) target;
                int moves = second;
                if (first == view.generation && view.solved) {
                    view.showResult(moves, view.getFormattedString(new Object[0], R.string.game_won),
                            view.getFormattedString(new Object[]{moves}, R.string.game_moves), SoundEffect.WIN);
                }
                return;
            }
            case 0: {
                // Bridges: the result after the win wave, unless a new puzzle replaced the solved one.
                BridgesView view = (BridgesView) target;
                int secs = second;
                if (first == view.gen_ && view.solved_) {
                    view.showResult(secs, view.getFormattedString(new Object[0], R.string.game_won),
                            view.getFormattedString(new Object[]{secs}, R.string.game_seconds), SoundEffect.WIN);
                }
                return;
            }
            case 4:
                // TaggedHolder's onDismiss posts it 500 ms after a dock panel's dismissal: no file shows kind 4's work.
                return;
            default:
                return;
        }
    }
}
