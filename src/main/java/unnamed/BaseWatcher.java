package unnamed;

import android.os.SystemClock;

import com.mh.apps.m.launcher.R;

/** Delayed actions of the card views: 9 resolves a higher-or-lower guess once its card has turned (argument = the deal's round). */
public final class BaseWatcher implements Runnable {
    public final Object target;
    public final int argument;
    public final byte kind;

    public BaseWatcher(Object target, int argument, byte kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind != 9) {
            return;
        }
        HigherLowerView view = (HigherLowerView) this.target;
        // A guess from an earlier deal (the game was reset meanwhile) is dropped.
        if (this.argument != view.roundCount || view.revealedCard < 0) {
            return;
        }
        int current = HigherLowerView.rankOf(view.currentCard);
        int next = HigherLowerView.rankOf(view.revealedCard);
        // Equal ranks are neither higher nor lower, so they lose either guess.
        boolean right = view.pickedHigher ? next > current : next < current;
        view.shownCards.add(view.currentCard);
        view.currentCard = view.revealedCard;
        view.revealedCard = -1;
        view.flipStartMs = 0L;
        if (right) {
            view.streak++;
            view.resultStartMs = SystemClock.uptimeMillis();
            view.playSound(SoundEffect.POINT);
            view.commitScore(view.streak);
            if (view.deck.isEmpty()) {
                view.showResult(view.streak, view.getFormattedString(new Object[0], R.string.game_you_win),
                        view.getFormattedString(new Object[] {view.streak}, R.string.g_higherlower_streak), SoundEffect.WIN);
            }
        } else {
            view.showLoss(view.getFormattedString(new Object[0], R.string.game_over), view.streak,
                    view.getFormattedString(new Object[] {view.streak}, R.string.g_higherlower_streak));
        }
        view.invalidate();
    }
}
