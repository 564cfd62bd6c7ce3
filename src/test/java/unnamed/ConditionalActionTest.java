package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.mh.xiaomilauncher.callbacks.AddItemsCallback;
import com.mh.xiaomilauncher.home.HomeScreenView;

import desktop.Entity.ViewItem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** ConditionalAction's rule: success loads; a failure renders once per shared flag, then completes false. */
public class ConditionalActionTest {
    private final List<String> ran = new CopyOnWriteArrayList<>();
    private final CountDownLatch queued = new CountDownLatch(2);

    private ConditionalAction action(boolean[] fired, AddItemsCallback callback) {
        return new ConditionalAction(true, fired, "Files", 0, null, null, null, 0, 0, null, new Action[0], callback,
                300L, "files", false) {
            @Override
            protected Runnable loadTask(long duration, boolean enabled, String title, int index, String label,
                    Activity activity, boolean animated, HomeScreenView homeView, AddItemsCallback callback) {
                return () -> { ran.add("load " + label); queued.countDown(); };
            }

            @Override
            protected Runnable renderTask(String title, int index, Activity activity, HomeScreenView homeView,
                    ViewItem item, float startX, float startY, LaunchCallback animator, Action[] children,
                    AddItemsCallback callback) {
                return () -> { ran.add("render " + title); queued.countDown(); };
            }
        };
    }

    @Test
    public void failureRendersOnceThenCompletesFalse() throws InterruptedException {
        boolean[] fired = {false};
        List<Boolean> completed = new CopyOnWriteArrayList<>();
        action(fired, completed::add).onResult(false);
        action(fired, completed::add).onResult(false);
        action(fired, completed::add).onResult(true);
        assertTrue(queued.await(10, TimeUnit.SECONDS));
        assertTrue(ran.contains("render Files") && ran.contains("load files"));
        assertEquals(2, ran.size());
        assertEquals(List.of(false), completed);
    }
}
