package unnamed;

import com.mh.xiaomilauncher.FileExplorerApp;

import java.util.ArrayList;

/**
 * Posted to the main thread once the ads have started (AppStartupTask 4, or a callback added after
 * that, FileExplorerApp.addAdCallback). Kind 5: the ads count as initialised, and the work that
 * waited for them (FileExplorerApp.pendingAdActions, e.g. a file list's banner) runs once.
 */
public final class MainThreadTask implements Runnable {
    public final byte kind;

    public MainThreadTask(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        ArrayList<Runnable> actions;
        synchronized (FileExplorerApp.pendingAdActions) {
            FileExplorerApp.adsInitialized = true;
            actions = new ArrayList<>(FileExplorerApp.pendingAdActions);
            FileExplorerApp.pendingAdActions.clear();
        }
        for (Runnable action : actions) {
            action.run();
        }
    }
}
