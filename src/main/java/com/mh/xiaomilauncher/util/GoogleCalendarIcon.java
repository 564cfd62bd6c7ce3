/*
 * Loads an activity's icon, preferring a per-day drawable the app lists in its meta-data. The
 * meta-data names a typed array of icons, and today's day of the month picks one; each failure
 * falls back in turn to the activity's icon, then to the system default.
 */
package com.mh.xiaomilauncher.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import java.util.Calendar;

/**
 * Google Calendar's icon for today: the app lists one icon per day of the month in its
 * "com.google.android.calendar.dynamic_icons" meta-data; without it, the activity's own icon.
 */
public class GoogleCalendarIcon {

    public static Drawable getDrawable(Context context, String pkg, String activityName) {
        PackageManager pm = context.getPackageManager();
        try {
            ActivityInfo info = pm.getActivityInfo(new ComponentName(pkg, activityName), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null) {
                int arrayId = meta.getInt("com.google.android.calendar.dynamic_icons", 0);
                if (arrayId != 0) {
                    Resources res = pm.getResourcesForApplication(pkg);
                    TypedArray icons = res.obtainTypedArray(arrayId);
                    // DAY_OF_MONTH runs from 1 while the array is zero-based: on the 5th, index 4
                    // is read. An entry that is missing or holds no resource gives 0, and the code
                    // falls through to the activity's icon.
                    int resId = icons.getResourceId(Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1, 0);
                    // The typed array is recycled as soon as the id is read, so it is released
                    // before the drawable is loaded.
                    icons.recycle();
                    if (resId != 0) return res.getDrawable(resId, null);
                }
            }
            return info.loadIcon(pm);
        } catch (Exception e) {
            // Any failure, such as an unknown package or activity or unreadable resources, ends
            // here with the package manager's default activity icon.
            return pm.getDefaultActivityIcon();
        }
    }
}
