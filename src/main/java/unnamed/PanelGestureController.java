/*
 * Sets up swipe, fling and pinch handling for opening the system panels. The constructor resolves
 * the hidden status-bar expand methods by reflection once and builds left and right edge zones. It
 * also creates gesture and scale detectors whose listeners get this controller and share its
 * mutable flags and scale. launchPanelAction hands the stored service and methods to a
 * PanelLauncher on a new thread.
 */
package unnamed;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;

import java.io.File;
import java.lang.reflect.Method;

public final class PanelGestureController { public EdgeSession edgeSession; public PanelTransition panelTransition; public final Activity activity; public final TaggedHolder launcherHost; public final float swipeThreshold;
public final int halfScreenWidth;
public final Object statusBarService;
public final Method expandNotificationsMethod; public final Method expandSettingsMethod;
public final EdgeZone leftEdge;
public final EdgeZone rightEdge;
public final GestureDetector gestureDetector;
public final ScaleGestureDetector scaleDetector; public boolean edgeSwipeActive;
public boolean scaleActive;
public boolean flinging;
public float scale = 1.0f;
/**
 * swipeThreshold is 2000 dp in pixels; halfScreenWidth uses integer division, so a 1081 px width
 * gives 540.
 */
public PanelGestureController(Activity activity, TaggedHolder launcherHost) { this.activity = activity; this.launcherHost = launcherHost; this.swipeThreshold = StorageUtils.dpToPx(2000.0f, activity); this.halfScreenWidth = StorageUtils.getScreenWidth(activity, false) / 2;
// These stay null if a lookup throws; a failure after getSystemService leaves the service set but
// both methods null, and PanelLauncher receives whatever was found.
Object statusBar = null;
Method notificationsMethod = null;
Method settingsMethod = null;
// reflective access to the hidden StatusBarManager panel methods
try { statusBar = activity.getSystemService("statusbar"); Class<?> statusBarClass = Class.forName("android.app.StatusBarManager"); notificationsMethod = statusBarClass.getMethod("expandNotificationsPanel"); settingsMethod = statusBarClass.getMethod("expandSettingsPanel"); } catch (Exception ex) {
} this.statusBarService = statusBar; this.expandNotificationsMethod = notificationsMethod; this.expandSettingsMethod = settingsMethod;
// The two edge zones take opposite directions, 1 on the left and -1 on the right.
this.leftEdge = new EdgeZone(activity, 1, true);
// Long press and quick scale are turned off, so holding or double-tap-dragging starts neither
// gesture.
this.rightEdge = new EdgeZone(activity, -1, true); this.gestureDetector = new GestureDetector(activity, new GestureListener(this, (byte) 2)); this.gestureDetector.setIsLongpressEnabled(false); this.scaleDetector = new ScaleGestureDetector(activity, new ScaleListener(this, (byte) 2)); this.scaleDetector.setQuickScaleEnabled(false); }
/**
 * Nothing happens while the host reports the home screen busy; otherwise each call starts its own
 * thread.
 */
public final void launchPanelAction(String action, boolean locked) { if (this.launcherHost.isHomeBusy()) return; File cacheDir = StorageUtils.DIR; new Thread(new PanelLauncher(this.activity, action, locked, this.statusBarService, this.expandSettingsMethod, this.expandNotificationsMethod)).start(); } }
