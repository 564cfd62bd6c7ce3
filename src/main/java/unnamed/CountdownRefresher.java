package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import java.util.ArrayList;

/**
 * A timed drill of items answered one by one (the times-tables keypad of ClickDispatcher 26 posts
 * TaskRunnable4 kind 16 on it, which moves to the next item and clears the typed input; the round
 * ends after the last item, or in mode 2 also at endTime). Its one-minute countdown is shown on
 * progressBar (0..1000), redrawn every 100 ms by TaskRunnable3 kind 21; at the deadline, in state
 * 0, it expires. How an item is shown and the round finished no file shows.
 */
public abstract class CountdownRefresher extends View {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public long deadline;
    public ProgressBar progressBar;
    public int state;
    public final ArrayList items = new ArrayList();
    public int cursor;
    public String input = "";
    public int current;
    public int mode;
    public long endTime;
    public TextView statusText;
    // The keypad's (ClickDispatcher 26): the running session (keys count only while there is one),
    // the answers so far ('1' right, '0' wrong), the score line, the two answer sounds and their
    // player, and the page's store (the typed text under "typed").
    public Object session;
    public String results = "";
    public TextView scoreText;
    public short[] correctSound;
    public short[] wrongSound;
    public AudioPlaybackTask soundPlayer;
    public SharedPreferences prefs;

    public CountdownRefresher(Context context) {
        super(context);
    }

    public abstract void onExpired();

    public abstract void finish();

    public abstract void showItem();

    public abstract void resetInput();

    public String formatString(Object[] args, int res) {
        return getContext().getString(res, args);
    }

    /** Notes a table fact: count 1 a miss, -1 a right answer (mode 3 keeps both). */
    public abstract void record(int a, int b, int count);

    public abstract void nextProblem();

    public abstract void refreshDisplay();
}
