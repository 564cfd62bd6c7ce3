/*
 * Turns a pinch on the desktop into a gesture action. While scaling, it keeps the latest scale
 * factor and marks the desktop view's event as consumed. When scaling ends, it passes "Pinch out"
 * or "Pinch in" to Util.performGestureAction, along with the status bar service and the reflected
 * panel methods. It clears the consumed flag 300 ms later.
 */
package desktop.CustomViews;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.ScaleGestureDetector;

import com.mh.xiaomilauncher.util.Util;

import java.lang.reflect.Method;

public class MyOnScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    private final Context context;
    float scaleFactor;
    private final DesktopView desktopView;
    private Method expandSettingsPanel, expandNotificationsPanel;
    private Object sbservice;

    @SuppressLint({"SoonBlockedPrivateApi", "WrongConstant"})
    public MyOnScaleGestureListener(DesktopView desktopView, Context context) {
        this.context = context;
        this.desktopView = desktopView;
        // If any lookup throws, the exception is printed. Fields set before the failure keep their
        // values, the rest stay null, and they are passed on unchanged.
        try {
            sbservice = context.getSystemService("statusbar");
            @SuppressLint("PrivateApi") Class<?> statusbarManager = Class.forName("android.app.StatusBarManager");
            expandNotificationsPanel = statusbarManager.getMethod("expandNotificationsPanel");
            expandSettingsPanel = statusbarManager.getMethod("expandSettingsPanel");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // The detector reports the ratio since the previous scale event, so only the last step of
        // the pinch decides its direction.
        scaleFactor = detector.getScaleFactor();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        desktopView.isEventConsumed = true;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        // A factor of exactly 1 counts as a pinch in, e.g. 1.05 gives "Pinch out" and 0.97 or 1.0
        // gives "Pinch in".
        if (scaleFactor > 1) {
            // The context must be an Activity; any other context makes this cast throw
            // ClassCastException.
            Util.performGestureAction((Activity) context, "Pinch out", sbservice, expandNotificationsPanel, expandSettingsPanel, false);

        } else {
            Util.performGestureAction((Activity) context, "Pinch in", sbservice, expandNotificationsPanel, expandSettingsPanel, false);
        }
        // The Handler is bound to the calling thread's looper. The flag stays set for 300 ms after
        // the pinch ends.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                desktopView.isEventConsumed = false;
            }
        }, 300);
    }
}
