package unnamed;

import android.app.Dialog;
import android.media.ToneGenerator;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

/**
 * A runnable whose kind picks the branch; first, second and third are cast to that branch's types.
 * Other kinds are not in the build yet.
 */
public final class CountdownAction implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final byte kind;

    public CountdownAction(Object first, Object second, Object third, byte kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 19: {
                // Hardware test, speaker: the tone has ended; free the generator and ask.
                ToolPresenter presenter = (ToolPresenter) first;
                ((ToneGenerator) second).release();
                presenter.setHintText(R.string.tool_hw_speaker_ask, (TextView) third);
                return;
            }
            case 20: {
                // Hardware test, touch: every cell was touched.
                ToolPresenter presenter = (ToolPresenter) first;
                ((Dialog) second).dismiss();
                presenter.showError((TextView) third, true);
                return;
            }
            case 6: {
                // Converter, currency: the rates fetched on the worker (SwitchRunnable 18) arrive.
                ((UnitConverter) first).onRatesLoaded((TileLayout) second, (String) third);
                return;
            }
            case 2: {
                // New-challenge sheet, Share: the code goes out through the share chooser.
                com.mh.xiaomilauncher.games.GameActivity activity = (com.mh.xiaomilauncher.games.GameActivity) first;
                ChallengeParser challenge = (ChallengeParser) third;
                String text = activity.getString(R.string.chl_share) + ": " + challenge.id;
                activity.startActivity(android.content.Intent.createChooser(new android.content.Intent(android.content.Intent.ACTION_SEND)
                        .setType("text/plain").putExtra(android.content.Intent.EXTRA_TEXT, text), null));
                return;
            }
            case 3: {
                // New-challenge sheet, Play now: the challenge starts on its seed, settings and rule.
                ChallengeDialogs.show((com.mh.xiaomilauncher.games.GameActivity) second, (ChallengeParser) third, true);
                return;
            }
            case 29: {
                // A home widget's resize has settled: the app widget gets its new size.
                HomeWidgetManager manager = (HomeWidgetManager) first;
                if (manager.pendingResize == this) manager.pendingResize = null;
                HomeWidgetManager.applyWidgetSize((ItemInfo2) second, (android.view.View) third);
                return;
            }
            default:
                return;
        }
    }
}
