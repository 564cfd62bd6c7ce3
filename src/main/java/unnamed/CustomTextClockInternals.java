package unnamed;

// A case of the app's merged dispatcher classes that is decompiled internals of the CustomTextClock library
// (its TextClock's once-a-second tick), moved verbatim out of TaskRunnable3Pending; nothing of the app posts
// it, and the stand-in stubs/CustomTextClock/TextClock ticks by itself. Kept out of the build (README's
// library list).

import CustomTextClock.TextClock;
import android.os.SystemClock;

final class CustomTextClockInternals {
    void run(Object target, byte kind) {
        switch (kind) {
            // TaskRunnable3 case 18
    case 18: {
      TextClock textClock = (TextClock)this.target;
      textClock.refreshTime();
      long uptime = SystemClock.uptimeMillis();
      // Targets the next whole second on the uptime clock that postAtTime uses: uptime 12 345 ms
      // gives 13 000.
      long nextSecond = 1000L - uptime % 1000L + uptime;
      textClock.getHandler().postAtTime(textClock.tickRunnable, nextSecond);
      return;
    }
        }
    }
}
