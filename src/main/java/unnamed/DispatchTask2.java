package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mh.apps.m.launcher.R;


import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Runnable that picks its action by kind; target's expected type depends on kind. Any kind outside
 * 0 to 28 falls through to the default branch, which requires a BackgroundTask5.
 */
public final class DispatchTask2 implements Runnable {
    public final byte kind;

    public final Object target;

    public DispatchTask2(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        byte kind = this.kind;

        switch (kind) {
            case 9: {
                    FlagQuizView h = (FlagQuizView) target;
                // The value is in milliseconds and goes negative once endAt has passed.
                long left = h.endAt - System.currentTimeMillis();
                    if (h.timerBar != null)
                        h.timerBar.setProgress((int) Math.max(0, (left * 1000) / 60000L));
                // Reaching time ends the chain without reposting. finishGame runs only when
                // nothing was picked (pickedIndex < 0).
                if (left <= 0) {
                        if (h.pickedIndex < 0) h.finishGame();
                        return;
                    }
                    // Reposts itself every 100 ms until time runs out.
                    h.handler.postDelayed(this, 100);
                    break ;
                }
            case 15: {
                GameView color = (GameView) target;
            if (color.running && color.resumed) {
                long now = System.nanoTime();
                // Nanoseconds become seconds, and each frame adds at most 0.1 s. This keeps a long
                // pause from flooding the loop.
                color.animProgress += Math.min(0.1f, (now - color.animStartNanos) / 1_000_000_000f);
                color.animStartNanos = now;
                int applied = 0;
                // Advance in fixed 1/120 s steps, at most six per frame
                while (color.animProgress >= 1f / 120 && applied < 6 && color.running) {
                    color.update();
                    color.animProgress -= 1f / 120;
                    applied++;
                }
                // Hitting the cap discards the backlog, so the game slows down instead of
                // spiralling. For example, a 0.1 s frame holds 12 steps; 6 run and the rest is
                // dropped.
                if (applied == 6) color.animProgress = 0f;
                color.invalidate();
                // Repeats every frame only while running and resumed. Otherwise the chain ends
                // until something posts it again.
                color.postOnAnimation(this);
            }
                break ;
            }
            case 1: {
                FileListFragment t = ((FileListRunnable) target).owner;

                if(t.collectedEntries.isEmpty())
                {
                    Activity activity = t.activity;

                    if (activity != null && !activity.isFinishing() && !t.activity.isDestroyed()) {
                        // Only show the Toast if the Activity is actively running
                        ToastMaker.makeText(t.activity, R.string.fm_select_to_compress, Toast.LENGTH_SHORT).show();
                    }

                }
                else
                {
                    // The timestamp has second resolution. The name is always 25 characters:
                    // "Zipped-" plus 14 digits plus ".zip". Two zips started in the same second
                    // get the same name.
                    String tStamp;
                    String zipName;
                    Calendar cal = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                    tStamp = sdf.format(cal.getTime());
                    zipName="Zipped-"+tStamp+".zip";

                    ZipTask dTask=new ZipTask(t,t.collectedEntries,zipName);
                    dTask.execute(t.currentDir);

                    // Once the zip task has been started, the list is reloaded and selection mode
                    // is cleared on both the adapter and the fragment.
                    t.loadDirectory(t.currentDir, null);
                    t.adapter.selectionMode=false;
                    t.selectionMode=false;
                    t.adapter.notifyDataSetChanged();
                }
                break;}

            case 2: {
                FileListFragment t = ((FileListRunnable) target).owner;

                // The progress dialog is closed before the selected entry is handled and the list
                // is refreshed.
                t.progressDialog.dismiss();
                FileEntryHelper.handle(t.activity, t.selectedEntry);
                t.adapter.selectionMode=false;
                t.loadDirectory(t.currentDir, null);
                t.adapter.notifyDataSetChanged();
                break ;
            }

        }
    }

}
