package com.mh.xiaomilauncher.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;
import android.view.ViewAnimationUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers of the reward screens: the circular open/close animation around a touch point, and the
 * day stamps that limit the lucky wheel to one free spin a day.
 */
public class AppUtils {

    /** Today as "yyyy-MM-dd", or with the time as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentTime(boolean withTime) {
        return new SimpleDateFormat(withTime ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** True when the day of a stamp from getCurrentTime is not today. */
    public static boolean checkIfNewDay(String prevDate) {
        String today = getCurrentTime(false);
        return !prevDate.startsWith(today);
    }

    /** Opens the screen with a circle growing from (cx, cy) once the root is laid out. */
    public static void openWithCircularReveal(View root, int cx, int cy) {
        root.post(() -> {
            if (!root.isAttachedToWindow()) return;
            try {
                float radius = (float) Math.hypot(Math.max(cx, root.getWidth() - cx), Math.max(cy, root.getHeight() - cy));
                Animator animator = ViewAnimationUtils.createCircularReveal(root, cx, cy, 0f, radius);
                animator.setDuration(400);
                animator.start();
            } catch (RuntimeException e) {
                // Without a reveal the screen just shows.
            }
        });
    }

    /** Closes the activity with the circle shrinking back into (cx, cy). */
    public static void closeWithCircularConceal(Activity activity, View root, int cx, int cy) {
        if (!root.isAttachedToWindow()) {
            activity.finish();
            return;
        }
        try {
            float radius = (float) Math.hypot(Math.max(cx, root.getWidth() - cx), Math.max(cy, root.getHeight() - cy));
            Animator animator = ViewAnimationUtils.createCircularReveal(root, cx, cy, radius, 0f);
            animator.setDuration(400);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    root.setVisibility(View.INVISIBLE);
                    activity.finish();
                }
            });
            animator.start();
        } catch (RuntimeException e) {
            activity.finish();
        }
    }
}
