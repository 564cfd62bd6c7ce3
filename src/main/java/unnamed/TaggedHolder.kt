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

/**
 * Each instance serves one role, tagged by kind. Every method casts value to the type that role
 * expects, so calling a method meant for another kind throws ClassCastException.
 */
class TaggedHolder(@JvmField var value: Any?, @JvmField val kind: Byte) : ToggleCallback, IndexedProvider, SettingsReloadCallback, DismissCallback, AppRemovedCallback {

    private fun reportError(e: Exception) {}

    /**
     * homeState is 1 when the resolved home is the stock launcher component. It is 2 when the
     * resolved home is among the installed home activities, and 3 otherwise.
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
        // When this returns 0 or 2, the home intent is launched directly. Any other value asks for
        // confirmation first.
        val d = Easing.ordinal(homeState)
        if (d == 0) {
        } else {
            if (d != 2) {
                val homeScreenSettings = Intent("android.settings.HOME_SETTINGS")
                // When nothing handles HOME_SETTINGS, the app-details screen of the current home
                // package opens instead.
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
        val intent = Intent("android.intent.action.MAIN")
        intent.addCategory("android.intent.category.HOME")
        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(268435456)
        act.startActivity(intent)
    }

    /**
     * The context must be a MainActivity, because the note text is looked up by the pager's
     * current page number.
     */
    constructor(actcontext: Context) : this(null, 24.toByte()) {
        value = LayoutInflater.from(actcontext).inflate(R.layout.task_widget, null as ViewGroup?, false)
        (value as View).findViewById<TextView>(R.id.tv_task)!!.text = PreferenceHelper.getNotesWidgetPage(actcontext, (actcontext as MainActivity).viewPager.currentItem.toString())
    }

    constructor(b: Byte, flag: Boolean) : this(null, b)

    /**
     * True while any drag, page animation, scroll, resize, open folder or edit mode is in
     * progress.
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
     * The app is removed from the home screen first, then from the open folder if there is one.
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
     * A null array gives an empty list. Elements that are not JSON objects are skipped.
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

    constructor(size: Int) : this(null, 18.toByte()) {
        value = IntArrayWrapper.wrap(IntArray(size))
    }

    override fun get(i: Int): CachedEntry {
        return value as CachedEntry
    }

    override fun onToggle(i: Int, checked: Boolean) {
        (((value as SwitchRow).owner as SettingsPage).host as SettingsScreen).launcher.requestPermission(20, 10008, false, true, PageWrapper(this, 12))
    }

    /**
     * busy is cleared at once, while the posted runnable runs 500 ms later.
     */
    override fun onDismiss() {
        val panel = value as DockPanel
        panel.handler.postDelayed(DelayedRunnable(this, 4), 500L)
        panel.state.busy = false
    }
}
