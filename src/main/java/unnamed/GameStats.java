package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Background writer for the local game statistics (launch records). */
public final class GameStats {
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private GameStats() {
    }
}
