/*
 * One ThreadFactory type whose byte code chooses the thread's name, daemon flag and priority. It
 * covers codes 0–9 and a default for any other byte. A setting the chosen branch leaves alone is
 * inherited from the thread that calls newThread, because that is how a new Thread starts out.
 */
package unnamed;

import com.mh.xiaomilauncher.depth.DepthWallpaperView;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;

public final class NamedThreadFactory implements ThreadFactory {
    public final byte type;

    public NamedThreadFactory(byte b6) {
        this.type = b6;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        // Daemon threads do not keep the process alive. Priority 1 equals Thread.MIN_PRIORITY, and
        // 4 is one step below NORM_PRIORITY, which is 5.
        switch (this.type) {
            case 0:
                Thread thread = new Thread(runnable, "content-api");
                thread.setDaemon(true);
                return thread;
            case 1:
                ThreadPoolExecutor executorService = DepthWallpaperView.executor;
                Thread thread2 = new Thread((Runnable) runnable, "DepthUnder");
                thread2.setDaemon(true);
                return thread2;
            // The only code that sets both daemon and minimum priority.
            case 2:
                ThreadPoolExecutor executorService2 = DepthWallpaperView.executor;
                Thread thread3 = new Thread((Runnable) runnable, "DepthTextAhead");
                thread3.setDaemon(true);
                thread3.setPriority(1);
                return thread3;
            case 3:
                Thread thread4 = new Thread((Runnable) runnable, "widget-torch");
                thread4.setDaemon(true);
                return thread4;
            // No daemon flag is set here, so the thread inherits the creator's daemon status;
            // codes 6, 8 and the default do the same.
            case 4:
                Thread thread5 = new Thread((Runnable) runnable, "HouseAds");
                thread5.setPriority(1);
                return thread5;
            case 5:
                Thread thread6 = new Thread((Runnable) runnable, "watchface_data");
                thread6.setDaemon(true);
                return thread6;
            case 6:
                Thread thread7 = new Thread((Runnable) runnable, "photokit");
                thread7.setPriority(4);
                return thread7;
            case 7:
                Thread thread8 = new Thread((Runnable) runnable, "widget-repaint");
                thread8.setDaemon(true);
                return thread8;
            case 8:
                Thread thread9 = new Thread((Runnable) runnable, "launcher-stats");
                thread9.setPriority(1);
                return thread9;
            case 9:
                Thread thread10 = new Thread((Runnable) runnable, "tools-studyb");
                thread10.setDaemon(true);
                return thread10;
            // Any byte other than 0–9, including negative ones, lands here.
            default:
                Thread thread11 = new Thread((Runnable) runnable, "w11_acrylic");
                thread11.setPriority(4);
                return thread11;
        }
    }
}
