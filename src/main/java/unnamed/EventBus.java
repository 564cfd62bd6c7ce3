package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/** The app's in-process events: each posted event reaches the subscribers on the main thread. */
public final class EventBus {
    public static final CopyOnWriteArrayList<Consumer<Object>> subscribers = new CopyOnWriteArrayList<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void post(Object event) {
        MAIN.post(() -> {
            for (Consumer<Object> subscriber : subscribers) {
                subscriber.accept(event);
            }
        });
    }
}
