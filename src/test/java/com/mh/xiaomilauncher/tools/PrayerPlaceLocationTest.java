/*
 * Simulates two last known location fixes and picks the first entry ("Use my location") in the
 * prayer page's place menu. It then reads the saved place back. The test expects the fix with the
 * larger time to win, whichever provider it comes from. It also expects the place to be marked as
 * having no known name.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.location.Location;
import android.location.LocationManager;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.CompatUtils;
import unnamed.PrayerPlace;
import unnamed.ToolPage;

/** The prayer page's "Use my location" (DialogActionHandler 3, choice 0): the newest last known fix becomes the place. */
@RunWith(RobolectricTestRunner.class)
public class PrayerPlaceLocationTest {
    @Test
    public void newestFixBecomesThePlace() {
        Application app = ApplicationProvider.getApplicationContext();
        // Coarse location permission and both enabled providers are needed for the page to query
        // the last known fixes.
        shadowOf(app).grantPermissions("android.permission.ACCESS_COARSE_LOCATION");
        LocationManager manager = app.getSystemService(LocationManager.class);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // The network fix has time 1000 and the GPS fix has time 2000, so the GPS coordinates
        // 21.42, 39.83 are the newer ones and must be saved.
        shadowOf(manager).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix(LocationManager.NETWORK_PROVIDER, 10.5, 20.5, 1000L));
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(LocationManager.GPS_PROVIDER, 21.42, 39.83, 2000L));
        ToolPage page = ToolsPendingCasesTest.openPrayerPlaceMenu();
        // Clicks position 0 of the newest dialog's list. The view argument is null because no row
        // view is needed.
        ToolsPendingCasesTest.latest().getListView().performItemClick(null, 0, 0);
        // Lets the work posted by the click run before the saved place is read.
        ShadowLooper.idleMainLooper();
        PrayerPlace place = CompatUtils.loadPrayerPlace(page.getContext());
        assertTrue(place.nameUnknown);
        assertEquals(21.42, place.latitude, 1e-9);
        assertEquals(39.83, place.longitude, 1e-9);
    }

    /**
     * Builds a fix that carries only a provider, coordinates and a time. The time is the value
     * that decides which fix counts as newest.
     */
    private static Location fix(String provider, double lat, double lon, long time) {
        Location l = new Location(provider);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setTime(time);
        return l;
    }
}
