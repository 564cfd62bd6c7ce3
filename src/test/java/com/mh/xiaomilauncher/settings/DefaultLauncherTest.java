/*
 * Tests the hub's default-launcher row against the shadowed RoleManager. When the HOME role exists
 * but is not held, a click asks for it with a role request started for result. When the role is
 * already held, the click opens the system home settings instead.
 */
package com.mh.xiaomilauncher.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.role.RoleManager;
import android.content.Intent;
import android.provider.Settings;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowRoleManager;

/** "Make this the default launcher" from the settings hub: HOME role request, or the home settings. */
@RunWith(RobolectricTestRunner.class)
public class DefaultLauncherTest {

    private static LauncherSettingsActivity open() {
        // Builds and fully sets up a new settings hub for each test.
        return Robolectric.buildActivity(LauncherSettingsActivity.class).setup().get();
    }

    @Test
    public void asksForTheHomeRole() {
        LauncherSettingsActivity settings = open();
        ShadowRoleManager roles = shadowOf(settings.getSystemService(RoleManager.class));
        // The role is marked available but not held, which is the case that leads to a request.
        roles.addAvailableRole(RoleManager.ROLE_HOME);
        settings.findViewById(R.id.tv_launcher_settings).performClick();
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(48, request.requestCode);
        assertEquals(RoleManager.ROLE_HOME, request.intent.getStringExtra(Intent.EXTRA_ROLE_NAME));
    }

    @Test
    public void roleAlreadyHeldOpensHomeSettings() {
        LauncherSettingsActivity settings = open();
        ShadowRoleManager roles = shadowOf(settings.getSystemService(RoleManager.class));
        roles.addAvailableRole(RoleManager.ROLE_HOME);
        // With the role held as well, no request is made.
        roles.addHeldRole(RoleManager.ROLE_HOME);
        settings.findViewById(R.id.tv_launcher_settings).performClick();
        assertEquals(Settings.ACTION_HOME_SETTINGS, shadowOf(settings).getNextStartedActivity().getAction());
    }
}
