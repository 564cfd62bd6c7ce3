/*
 * Checks ApiTask.launchGoogleApp, with a null argument, in a bare Robolectric application. Kind 13
 * answers with a toast saying the Google app is needed. Kind 15 starts the Lens activity, named by
 * its class.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.mh.apps.m.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** ApiTask.launchGoogleApp, the search widget's buttons: the Google app (13) and Lens (other kinds). */
@RunWith(RobolectricTestRunner.class)
public class ApiTaskLaunchTest {
    @Test
    public void withoutTheGoogleAppItSaysItIsNeeded() {
        Application app = ApplicationProvider.getApplicationContext();
        new ApiTask(app, (byte) 13).launchGoogleApp(null);
        assertEquals(app.getString(R.string.google_app_needed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lensFallsBackToTheGoogleAppsLensActivity() {
        Application app = ApplicationProvider.getApplicationContext();
        new ApiTask(app, (byte) 15).launchGoogleApp(null);
        // The started intent is read from the application's shadow, since the call gets only the
        // application context.
        assertEquals("com.google.android.apps.search.lens.LensActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
