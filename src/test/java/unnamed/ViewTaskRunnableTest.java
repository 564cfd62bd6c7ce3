package unnamed;

import static com.mh.xiaomilauncher.HomeTest.install;
import static com.mh.xiaomilauncher.HomeTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;

import desktop.Entity.ViewItem;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** ViewTaskRunnable on the home's page: a direct drop at a point, and a folder pasted as a desktop item. */
@RunWith(RobolectricTestRunner.class)
public class ViewTaskRunnableTest {
    private MainActivity activity;

    @Before
    public void startHome() throws InterruptedException {
        Context context = ApplicationProvider.getApplicationContext();
        install(context, "com.example.alpha", "Alpha");
        PreferenceHelper.setFirstLaunch(context, false);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.desktopView != null && !activity.desktopView.mViews.isEmpty());
    }

    @After
    public void stopWork() {
        activity.executor.shutdownNow();
    }

    @Test
    public void dropsItemAtPointAndPastesFolder() throws InterruptedException {
        HomeScreenView page = (HomeScreenView) activity.desktopView;
        ViewItem alpha = null;
        for (ViewItem item : page.mViews) if ("com.example.alpha".equals(item.pkg)) alpha = item;
        int[] at = new int[2];
        page.getChildAt(10).getLocationOnScreen(at);
        boolean[] handled = {false};
        boolean[] results = new boolean[2];
        ResultCallback3[] callbacks = {ok -> results[ok ? 0 : 1] = true};
        new ViewTaskRunnable(false, handled, page, null, alpha, at[0] + 5, at[1] + 5, null, callbacks).run();
        waitFor(() -> "com.example.alpha".equals(activity.desktopView.mViews.get(10).pkg));
        assertEquals("com.example.alpha", activity.desktopView.mViews.get(10).pkg);
        assertFalse(handled[0]);
        assertTrue(results[0]);

        File dir = new File(activity.getFilesDir(), "Docs");
        dir.mkdirs();
        results[0] = false;
        new ViewTaskRunnable(true, handled, page, dir.getAbsolutePath(), alpha, 0, 0, null, callbacks).run();
        waitFor(() -> results[0] && pasted(dir));
        assertTrue(handled[0]);
        assertTrue(results[0] && pasted(dir));

        // A file is no folder: nothing is pasted, and the callback hears false.
        new ViewTaskRunnable(true, page, new File(dir, "none.txt").getPath(), alpha, 0, 0, null, callbacks, callbacks[0]).run();
        assertTrue(results[1]);
    }

    private boolean pasted(File dir) {
        for (ViewItem item : activity.desktopView.mViews) {
            if ("FileFolderIcon".equals(item.type) && dir.getAbsolutePath().equals(item.pkg)) return true;
        }
        return false;
    }
}
