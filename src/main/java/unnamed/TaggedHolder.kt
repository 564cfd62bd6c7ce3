/*
 * Holds one untyped value plus a kind byte and serves as the callback for several unrelated
 * launcher interfaces. Each method casts value to the one type it needs, so a holder only works
 * for the callbacks that match what it was built with. The secondary constructors fill value
 * themselves: an inflated task widget view, a list of JSON entries, or a wrapped int array.
 * Callers must pair each callback with a holder whose value has the matching runtime type, or the
 * cast throws ClassCastException.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.view.ContextThemeWrapper as ThemedActivityContext
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.mh.apps.m.launcher.R
import com.mh.xiaomilauncher.activity.LauncherSettingsActivity
import com.mh.xiaomilauncher.activity.MainActivity
import com.mh.xiaomilauncher.home.HomeScreenView
import com.mh.xiaomilauncher.model.firebase.MarketObj

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.CountDownLatch
import java.util.zip.GZIPInputStream
import java.util.zip.ZipInputStream

import org.json.JSONArray
import org.json.JSONObject

import unnamed.NoOpClickListener as CancelListener

class TaggedHolder(@JvmField var value: Any?, @JvmField val kind: Byte) : ToggleCallback, IndexedProvider, SettingsReloadCallback, DismissCallback, AppRemovedCallback {

    private fun reportError(e: Exception) {}

    /**
     * Works out whether the stock launcher is the default home (state 1), whether the resolved
     * default is one of the queried home activities (state 2), or neither (state 3).
     * Easing.ordinal then picks the branch. Results 0 and 2 go straight to the home screen, and
     * any other result asks the user before opening settings.
     */
    fun openDefaultLauncherSettings() {
        var homeState: Int
        val act = value as Activity
        val homeScreen = Intent("android.intent.action.MAIN")
        homeScreen.addCategory("android.intent.category.HOME")
        val defaultHome = act.packageManager.resolveActivity(homeScreen, 0)!!
        if ("com.android.launcher" == defaultHome.activityInfo.applicationInfo.packageName && "com.android.launcher.launcher3.Launcher" == defaultHome.activityInfo.name) {
            homeState = 1
        } else {
            homeState = 3
            if (defaultHome.activityInfo == null) {
            } else {
                // homeState stays 3 unless some queried home activity matches the default on both
                // class name and package.
                val iterator = act.packageManager.queryIntentActivities(homeScreen, 0).iterator()
                while (true) {
                    if (!iterator.hasNext()) {
                        break
                    }
                    val info = iterator.next()
                    if (info.activityInfo.name == defaultHome.activityInfo.name && info.activityInfo.packageName == defaultHome.activityInfo.packageName) {
                        homeState = 2
                        break
                    }
                }
            }
        }
        val d = Easing.ordinal(homeState)
        if (d == 0) {
        } else {
            if (d != 2) {
                val homeScreenSettings = Intent("android.settings.HOME_SETTINGS")
                // Some devices have no home settings screen, so the intent is turned into the
                // app-details page for the current default home package.
                if (act.packageManager.resolveActivity(homeScreenSettings, 0) == null) {
                    homeScreenSettings.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    homeScreenSettings.setData(Uri.fromParts("package", defaultHome.activityInfo.packageName, null as String?))
                }
                val dialogBuilder = DialogBuilder(ThemedActivityContext(act, R.style.MaterialDialogTheme))
                val params = dialogBuilder.params as DialogParams
                params.title = act.getString(R.string.launcher_settings)
                params.message = act.getString(R.string.confirm_change_default_launcher)
                dialogBuilder.setNegativeButton(act.getString(R.string.no), CancelListener(11))
                dialogBuilder.setPositiveButton(act.getString(R.string.yes), LaunchIntentListener(this, homeScreenSettings, 1))
                dialogBuilder.create().show()
                return
            }
        }
        // Reached when no confirmation dialog is shown; it just launches the home intent.
        val intent = Intent("android.intent.action.MAIN")
        intent.addCategory("android.intent.category.HOME")
        intent.setFlags(268435456)
        act.startActivity(intent)
    }

    /**
     * Requires actcontext to be a MainActivity. The note text is looked up by the view pager's
     * current page index as a string, so each page can show its own text.
     */
    constructor(actcontext: Context) : this(null, 24.toByte()) {
        value = LayoutInflater.from(actcontext).inflate(R.layout.task_widget, null as ViewGroup?, false)
        (value as View).findViewById<TextView>(R.id.tv_task)!!.text = PreferenceHelper.getNotesWidgetPage(actcontext, (actcontext as MainActivity).viewPager.currentItem.toString())
    }

    constructor(b: Byte, flag: Boolean) : this(null, b)

    /**
     * Any ongoing interaction counts as busy: a drag, a page animation, scrolling, resizing, an
     * open folder, or edit mode.
     */
    fun isHomeBusy(): Boolean {
        val homeScreenView = value as HomeScreenView
        val dragLayer = homeScreenView.dragController
        return dragLayer.isActive() || homeScreenView.isAnimatingPage() || homeScreenView.isScrolling || homeScreenView.isResizing || homeScreenView.folderView != null || EditModeOverlay.isEditing(homeScreenView.getContext())
    }

    override fun refreshSettings() {
        (this.value as LauncherSettingsActivity).reloadSettings()
    }

    /**
     * value must be a Pair of package name and MainActivity. homeScreenView is read again before
     * the folder step rather than reusing the first read.
     */
    override fun onHomeUpdated() {
        val holder = value as Pair<*, *>
        val packageName = holder.first as String
        val activity = holder.second as MainActivity
        val dialogShowing = activity.homeScreenView
        if (dialogShowing != null) {
            dialogShowing.removeApp(packageName)
        }
        val dialogShowing2 = activity.homeScreenView
        if (dialogShowing2 != null && dialogShowing2.hasFolderOpen()) {
            activity.homeScreenView.removeFromFolder(packageName)
        }
    }

    /**
     * A null array gives an empty list, and entries that are not JSON objects are skipped. For
     * example, [{...}, 5, {...}] yields two JsonEntry items.
     */
    constructor(array: JSONArray?) : this(null, 19.toByte()) {
        val list = ArrayList<Any?>()
        if (array != null) {
            for (i in 0 until array.length()) {
                val item = array.optJSONObject(i)
                if (item != null) {
                    list.add(JsonEntry(item))
                }
            }
        }
        value = list
    }

    /**
     * The array starts zero-filled, and a negative size throws NegativeArraySizeException.
     */
    constructor(size: Int) : this(null, 18.toByte()) {
        value = IntArrayWrapper.wrap(IntArray(size))
    }

    /**
     * Every index returns the same single held entry.
     */
    override fun get(i: Int): CachedEntry {
        return value as CachedEntry
    }

    /**
     * Walks row to page to screen to reach the launcher, then passes a PageWrapper built on this
     * holder as the permission-request callback.
     */
    override fun onToggle(i: Int, checked: Boolean) {
        (((value as SwitchRow).owner as SettingsPage).host as SettingsScreen).launcher.requestPermission(20, 10008, false, true, PageWrapper(this, 12))
    }

    /**
     * busy is cleared right away, before the delayed runnable runs 500 ms later.
     */
    override fun onDismiss() {
        val panel = value as DockPanel
        panel.handler.postDelayed(DelayedRunnable(this, 4), 500L)
        panel.state.busy = false
    }

    /**
     * Called with value as a MainActivity. It restores the panel's page and views, then refreshes
     * every tile and control from the current system state.
     */
    fun restoreMainScreen() {
        val mainActivity = value as MainActivity
        val homeScreenMatrixId = MainActivity.HOME_SCREEN_MATRIX_ID
        val pageIndicator = mainActivity.pageIndicator
        if (pageIndicator != null) {
            // The indicator returns to the last panel page without animation, and lastPanelPage
            // then resets to 1 for the next opening.
            pageIndicator.setPage(mainActivity.lastPanelPage, false)
        }
        mainActivity.lastPanelPage = 1
        if (mainActivity.panelContent != null && !mainActivity.animationsDisabled) {
            val pageIndicator2 = mainActivity.pageIndicator
            if (pageIndicator2 != null && pageIndicator2.getPage() == 1) {
                val dock = mainActivity.panelContent
                val SpringConfig = ScaleAnimations.pressSpring
                if (dock != null) {
                    // animIndex counts only visible children, so hidden ones leave no gap in the
                    // stagger.
                    var animIndex = 0
                    var dx = 0
                    while (true) {
                        if (dx >= dock.getChildCount()) {
                            break
                        }
                        val child = dock.getChildAt(dx)
                        if (child.getVisibility() == 0) {
                            child.animate().cancel()
                            child.setAlpha(0.0f)
                            child.setScaleX(0.82f)
                            child.setScaleY(0.82f)
                            // The delay is min(animIndex, 16) * 18 + 60 ms. The first visible
                            // child starts at 60 ms, the fifth at 132 ms, and every child from the
                            // seventeenth on is capped at 348 ms.
                            child.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f).setStartDelay(Math.min(animIndex, 16) * 18L + 60L).setDuration(420L).setInterpolator(ScaleAnimations.bounceSpring).withEndAction(EndActionRunnable(child, 5)).start()
                            animIndex++
                        }
                        dx++
                    }
                }
            }
        }
        val lottieViews = mainActivity.lottieViews
        if (lottieViews != null) {
            // Resumes from lottieIndex, so views before that index are not given their animation
            // again.
            while (true) {
                val index = mainActivity.lottieIndex
                val views = mainActivity.lottieViews
                if (index >= views.size) {
                    break
                }
                views[index].setAnimation(mainActivity.lottieAnimations[index])
                mainActivity.lottieIndex++
            }
        }
        // Exactly one of the locked and unlocked views is shown, chosen by the keyguard state.
        val isKeyguardLocked = FileUtils3.isKeyguardLocked(mainActivity.hostActivity)
        mainActivity.unlockedView.setVisibility(if (isKeyguardLocked) 8 else 0)
        mainActivity.lockedView.setVisibility(if (isKeyguardLocked) 0 else 8)
        mainActivity.refreshPanelState()
        mainActivity.refreshToggles()
        // A PanelHelper exists only while no overlay is open and the panel is not locked, and is
        // cleared otherwise.
        mainActivity.panelHelper = if (mainActivity.getOpenOverlay() == null && !mainActivity.isPanelLocked()) PanelHelper.create(mainActivity) else null
        mainActivity.refreshControls()
        mainActivity.refreshLayout(false)
        val themeMode = mainActivity.getThemeMode()
        val themeModeText = mainActivity.themeModeLabel
        // Mode 0 is manual: label, switch and animation frame all follow it, and every other mode
        // is shown as auto.
        if (themeMode == 0) {
            themeModeText.setText(themeModeText.getContext().getString(R.string.manual))
            mainActivity.autoThemeSwitch.setOn(false)
            mainActivity.themeAnimation.setMinAndMaxFrame("mid")
        } else {
            themeModeText.setText(themeModeText.getContext().getString(R.string.auto))
            mainActivity.autoThemeSwitch.setOn(true)
            mainActivity.themeAnimation.setMinAndMaxFrame("end")
        }
        mainActivity.refreshThemeTile()
        mainActivity.refreshModeTile(false)
        // The lock switch is on when auto-rotation is not enabled, which includes the case where
        // the setting is missing and the default 0 applies.
        mainActivity.rotationLockSwitch.setOn(!(Settings.System.getInt(mainActivity.getContentResolver(), "accelerometer_rotation", 0) == 1))
        mainActivity.runInBackground(LauncherTask(mainActivity, 4))
        mainActivity.refreshNetworkTile(false)
        mainActivity.refreshRadioTile(false)
        mainActivity.refreshCards()
        mainActivity.refreshShortcuts()
        val activity = mainActivity.hostActivity
        val view1 = mainActivity.volumeIcon
        val systemService = activity.getSystemService(MainActivity.AUDIO_SERVICE) as AudioManager
        // The icon reflects the current volume of stream 3 against that stream's maximum.
        FileUtils3.setVolumeIcon(view1, systemService.getStreamVolume(3), systemService.getStreamMaxVolume(3))
        val viewVisibility = mainActivity.activeWidget
        if (viewVisibility != null) {
            viewVisibility.setActive(true)
        }
        mainActivity.panelBackground.setVisibility(0)
        mainActivity.startPanelUpdates()
        // The open time is taken from the uptime clock, so it is not affected by changes to the
        // wall-clock time. Progress is then reset to zero.
        mainActivity.panelOpenedAt = SystemClock.uptimeMillis()
        mainActivity.setPanelProgress(0.0f)
    }
}
