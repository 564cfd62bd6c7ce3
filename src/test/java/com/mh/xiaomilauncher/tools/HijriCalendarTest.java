/*
 * Covers the Hijri calendar page and prayer times. The tests check month moves and key dates,
 * conversion both ways with a day adjustment, computed Makkah prayer times against hand figures,
 * and the prayer page scheduling a reminder. The calendar tests use the page's converter and grid,
 * while the prayer test calls PrayerTimes.compute directly and reads the times as epoch
 * milliseconds.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import java.time.LocalTime;
import java.time.ZoneOffset;

import unnamed.CompatUtils;
import unnamed.DataResult;
import unnamed.PrayerSettings;
import unnamed.PrayerTimes;
import unnamed.PrayerTimesTool;
import unnamed.HijriCalendarPage;

/** The Hijri calendar and the prayer times. */
@RunWith(RobolectricTestRunner.class)
public class HijriCalendarTest {

    /**
     * Builds ToolActivity for the HIJRI tool and returns its page, so each test gets a fresh
     * activity.
     */
    static HijriCalendarPage open() {
        return (HijriCalendarPage) Robolectric.buildActivity(ToolActivity.class, new Intent().putExtra("tool", "HIJRI"))
                .setup().get().page;
    }

    @Test
    public void monthNavigationAndKeyDates() {
        HijriCalendarPage page = open();
        // Months count from 0, so 11 is the last month of 1445, and one step forward wraps to
        // month 0 of 1446.
        page.showDate(new int[]{1445, 11, 10});
        page.moveMonth(1);
        assertEquals(1446, page.year);
        assertEquals(0, page.month);
        // 1 Muharram 1446 fell on 7 July 2024; the grid starts there
        assertEquals(LocalDate.of(2024, 7, 7), page.grid.selectedDate);
    }

    @Test
    public void conversionBothWaysAndTheDayAdjustment() {
        HijriCalendarPage page = open();
        DataResult converter = page.converter;
        // 1 Ramadan 1445 = 11 March 2024, 1 Shawwal 1445 = 10 April 2024 (Umm al-Qura)
        assertArrayEquals(new int[]{1445, 8, 1}, converter.toHijri(LocalDate.of(2024, 3, 11)));
        // Counting months from 0, month 8 is Ramadan and month 9 is Shawwal.
        assertEquals(LocalDate.of(2024, 4, 10), converter.toGregorian(1445, 9, 1));
        // A shift of one day moves each Hijri date a day ahead of the Gregorian one. 11 March
        // becomes 2 Ramadan, and 1 Shawwal falls on 9 April instead of 10.
        page.adjustDays(1);
        assertArrayEquals(new int[]{1445, 8, 2}, page.converter.toHijri(LocalDate.of(2024, 3, 11)));
        assertEquals(LocalDate.of(2024, 4, 9), page.converter.toGregorian(1445, 9, 1));
    }

    /** Minutes of the day, in Makkah time (UTC+3), of t. */
    static int makkahMinutes(long t) {
        // Reading at a fixed +3 offset makes the result independent of the test machine's zone.
        // For example, 09:31 UTC gives 12:31, which is 751 minutes.
        LocalTime time = java.time.Instant.ofEpochMilli(t).atOffset(ZoneOffset.ofHours(3)).toLocalTime();
        return time.getHour() * 60 + time.getMinute();
    }

    @Test
    public void prayerTimesOfMakkahWithUmmAlQura() {
        PrayerSettings settings = new PrayerSettings();
        settings.calcMethod = 3;
        // Each expected time below allows 3 minutes either way.
        long[] t = PrayerTimes.compute(LocalDate.of(2024, 3, 11), 21.4225, 39.8262, settings);
        // by hand: solar noon 9:31 UTC (equation of time -10.3 min), half a day of about 6 h,
        // Asr when the sun is 34.2 degrees high; Isha 90 min after Maghrib
        assertEquals(6 * 60 + 32, makkahMinutes(t[1]), 3);
        assertEquals(12 * 60 + 31, makkahMinutes(t[2]), 3);
        assertEquals(15 * 60 + 54, makkahMinutes(t[3]), 3);
        assertEquals(18 * 60 + 31, makkahMinutes(t[4]), 3);
        // Isha must come exactly 90 minutes after Maghrib, which is 5,400,000 ms.
        assertEquals(t[4] + 90 * 60_000L, t[5]);
        // Only the Asr rule changes here. The new Asr must come more than 30 minutes after the
        // first result.
        settings.asrMethod = 2;
        // the Hanafi Asr is later
        assertEquals(true, PrayerTimes.compute(LocalDate.of(2024, 3, 11), 21.4225, 39.8262, settings)[3] > t[3] + 30 * 60_000L);
    }

    @Test
    public void prayerPageShowsTheDayAndSchedulesANotification() {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // The place is saved before the page is built, so the page has coordinates when it starts.
        CompatUtils.savePrayerPlace(context, "Makkah", 21.4225, 39.8262, false);
        // The notification permission is granted before the toggle, so the toggle can go on to
        // scheduling.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        PrayerTimesTool page = (PrayerTimesTool) Robolectric.buildActivity(ToolActivity.class,
                new Intent().putExtra("tool", "PRAYER")).setup().get().page;
        assertEquals(false, page.timeViews[2].getText().toString().isEmpty());
        // changeDay(1) moves the shown times to tomorrow. The check reads the local date of
        // shownTimes[2] in the system zone.
        page.changeDay(1);
        assertEquals(LocalDate.now().plusDays(1).toString(),
                java.time.Instant.ofEpochMilli(page.shownTimes[2]).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString());
        // The loop below polls up to 200 times at 50 ms, about 10 seconds, and stops early if
        // interrupted. The assertion after it fails if no reminder has appeared by then.
        page.toggleNotify(0, new unnamed.CheckSlashIconView(context, false));
        // the alarms are set on a worker thread
        for (int i = 0; i < 200 && AppReminders.load(context, "prayer:").isEmpty(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        // One toggle must yield exactly one "prayer:" reminder.
        assertEquals(1, AppReminders.load(context, "prayer:").size());
    }
}
