/*
 * Fills the Wi-Fi QR panel with a name and a password that hold special characters, shares it,
 * then decodes the shared PNG and checks the joining text. The native graphics mode is used so the
 * written picture holds real pixels that can be decoded.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

import unnamed.IconKind;
import unnamed.WifiQrPanel;

/** Wi-Fi QR from its tile: the shared picture holds the joining text, with its special characters escaped. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Tools15bWifiQrTest {

    @Before
    public void setUp() {
        // Each test resolves shared files under its own storage.
        Tools15bQrTest.clearFileProviderCache();
    }

    @Test
    public void sharedPictureJoinsTheNetwork() throws Exception {
        ToolActivity activity = Tools15bQrTest.openFromTile(IconKind.WIFI_QR);
        WifiQrPanel panel = (WifiQrPanel) activity.page;
        panel.ssidInput.setText("Home;Net");
        // The Java literal is p:ss\1 with one backslash.
        panel.passwordInput.setText("p:ss\\1");
        ArrayList<View> share = new ArrayList<>();
        panel.findViewsWithText(share, activity.getString(com.mh.apps.m.launcher.R.string.tl_qrmaker_share), View.FIND_VIEWS_WITH_TEXT);
        share.get(0).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The shared picture is read back from the share file the activity wrote.
        byte[] png = java.nio.file.Files.readAllBytes(activity.getShareFile("wifi-qr.png").toPath());
        String text = QrScanner.decode(BitmapFactory.decodeByteArray(png, 0, png.length));
        // Semicolons, colons and backslashes are escaped with a backslash: Home;Net becomes
        // Home\;Net and p:ss\1 becomes p\:ss\\1.
        assertEquals("WIFI:T:WPA;S:Home\\;Net;P:p\\:ss\\\\1;;", text);
    }
}
