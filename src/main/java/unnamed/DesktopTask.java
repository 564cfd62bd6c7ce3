/*
 * Runnable that carries one of two deferred jobs, chosen by the kind byte that each constructor
 * sets. Kind 0 ends a hangman round with a message naming the answer, but only if the round is
 * still current and no result has been shown. Kind 2 finds a usable dock icon view and posts an
 * AsyncUiTask with it to the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;
import android.widget.ImageView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.dock.HomeDock;

import desktop.Entity.ViewItem;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class DesktopTask implements Runnable {
    /**
     * The fields are typed as Object because their meaning depends on kind, and run casts them
     * back in each case.
     */
    public final Object context;
    public final Object text;
    public final byte kind;
    public final int position;
    public final Object target;
    public final Object extra;
    public final String name;
    public DesktopTask(MainActivity context, ImageView target, DockItem2 extra, int position, String name, String text) {
        this.kind = 2;
        this.context = context;
        this.target = target;
        this.extra = extra;
        this.position = position;
        this.name = name;
        this.text = text;
    }
    public DesktopTask(HangmanGame context, int position, HangmanWord target, String name, String text, SoundEffect extra) {
        this.kind = 0;
        this.context = context;
        this.position = position;
        this.target = target;
        this.name = name;
        this.text = text;
        this.extra = extra;
    }
    @Override
    public final void run() {
        byte kind = this.kind;
        boolean z = false;
        switch (kind) {
            case 0:
                HangmanGame game = (HangmanGame) this.context;
                int round = this.position;
                HangmanWord word = (HangmanWord) this.target;
                String title = this.name;
                String message = (String) this.text;
                SoundEffect soundEffect = (SoundEffect) this.extra;
                // A task whose position no longer equals game.loadToken, or that arrives after a
                // result is shown, returns without any effect.
                if (round == game.loadToken && !game.resultShown) {
                    game.busy = false;
                    String answer = game.answer;
                    // Without a stored answer the word is rebuilt from its code points
                    game.endRound(-1, title, game.format(answer != null ? new Object[]{answer} : new Object[]{new String(word.letters, 0, word.letters.length)}, R.string.g_hangman_was) + "\n" + message, soundEffect);
                    return;
                }
                return;
            default:
                // Every kind other than 0 takes this branch, and only the kind-2 constructor
                // builds such a task.
                MainActivity mainActivity = (MainActivity) this.context;
                ImageView imageView = (ImageView) this.target;
                DockItem2 dockItem = (DockItem2) this.extra;
                int iconPosition = this.position;
                String label = this.name;
                String dockText = (String) this.text;
                boolean z3 = MainActivity.active;
                // A detached view is replaced by the dock's current view for the same item, looked
                // up by its index; if homeDock is null, the detached view is kept.
                if (!imageView.isAttachedToWindow()) {
                    HomeDock homeDock = mainActivity.homeDock;
                    if (homeDock != null) {
                        imageView = homeDock.getIconView(homeDock.indexOfItem(dockItem));
                    }
                }
                // If the lookup gives a null view, no task is posted.
                if (imageView != null) {
                    mainActivity.runOnUiThread(new AsyncUiTask(mainActivity, iconPosition, imageView, label, dockText));
                    return;
                }
                return;
        }
    }
}
