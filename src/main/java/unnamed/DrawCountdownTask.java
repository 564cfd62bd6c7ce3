/*
 * Each run decrements one counter cell in pendingCount, and tasks holding the same array share
 * that count. The run that brings it to zero logs how many pages were drawn and the uptime elapsed
 * since startTime. That same run then calls onDone if it is not null.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import com.mh.xiaomilauncher.activity.MainActivity;

import java.util.ArrayList;

public final class DrawCountdownTask implements Runnable {
    public final int[] pendingCount;
    public final MainActivity activity;
    public final ArrayList pages;
    public final long startTime;
    public final Runnable onDone;

    public DrawCountdownTask(int[] iArr, MainActivity mainActivity, ArrayList arrayList, long j, Runnable runnable) {
        this.pendingCount = iArr;
        this.activity = mainActivity;
        this.pages = arrayList;
        this.startTime = j;
        this.onDone = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int[] iArr = this.pendingCount;
        // Only an exact zero triggers completion, so extra runs push the count negative without
        // firing onDone again.
        int i = iArr[0] - 1;
        iArr[0] = i;
        if (i == 0) {
            Log.d("HomeCustomize", "look " + ImageLoader.getStoredConfig(this.activity).getName() + ": " + this.pages.size() + " pages drawn in " + (SystemClock.uptimeMillis() - this.startTime) + " ms");
            Runnable runnable = this.onDone;
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
