/*
 * Checks the desktop flashlight shortcut against a Robolectric camera manager. It first resets the
 * process-wide flashlight state and event-bus subscribers, then registers back camera "0" with a
 * flash. Next it adds a flashlight shortcut to the home and taps it twice. The torch mode is
 * polled until it turns on and then off, and afterwards the shared FlashlightState flag must read
 * false.
 */
package com.mh.xiaomilauncher;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;

import desktop.Entity.ViewItem;

/** The desktop's flashlight icon switches the back camera's torch on, and a second tap off. */
@RunWith(RobolectricTestRunner.class)
public class FlashlightIconTest {
    @Test
    public void tappingTheFlashlightIconTogglesTheTorch() throws InterruptedException {
        Context context = ApplicationProvider.getApplicationContext();
        // The reset runs before the home is built so no earlier test's subscribers or camera id
        // leak in.
        freshProcess();
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(characteristics);
        // A back-facing lens with a flash is what lets this camera be chosen for the torch.
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        ShadowCameraManager cameras = shadowOf(context.getSystemService(CameraManager.class));
        cameras.addCamera("0", characteristics);
        unnamed.PreferenceHelper.setFirstLaunch(context, false);
        MainActivity activity = HomeTest.startHomeWith("com.example.alpha").get();

        String label = activity.getString(R.string.flashlight);
        // The ViewItem's strings pick the system flashlight icon; the null second argument is
        // passed as it stands.
        activity.addShortcut(new ViewItem(label, "SystemIcon", "widget_flash", "launcher_flash", 0), null);
        HomeTest.waitFor(() -> HomeTest.findText(activity.viewPager, label) != null);
        // The label's parent is the clickable icon cell.
        View icon = (View) HomeTest.findText(activity.viewPager, label).getParent();
        icon.performClick();
        // Comparing with Boolean.TRUE also covers null, which torch returns until the mode has
        // been set.
        HomeTest.await(() -> torch(cameras) == Boolean.TRUE);

        icon.performClick();
        HomeTest.await(() -> torch(cameras) == Boolean.FALSE);
        // Turning the torch off also clears the shared enabled flag.
        assertFalse(unnamed.FlashlightState.enabled);
    }

    /** The camera's torch mode, null until something set it (the shadow throws then). */
    private static Boolean torch(ShadowCameraManager cameras) {
        try {
            // getTorchMode throws NullPointerException for a camera whose mode was never set; that
            // case maps to null.
            return cameras.getTorchMode("0");
        } catch (NullPointerException notSetYet) {
            return null;
        }
    }

    /** The flashlight's state lives for the process; each test starts as a new process would. */
    static void freshProcess() {
        unnamed.FlashlightState.enabled = false;
        unnamed.FlashlightState.cameraId = null;
        // Subscribers would otherwise pile up across tests, since the list is static.
        unnamed.EventBus.subscribers.clear();
    }
}
