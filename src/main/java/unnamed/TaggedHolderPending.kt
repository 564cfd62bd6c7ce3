package unnamed

// Members of TaggedHolder (TaggedHolder.kt) that are the launcher's but can't compile yet, moved verbatim; kept
// out of the build (pom.xml exclude). TaggedHolder.kt has openDefaultLauncherSettings (StartupTask 6), the
// notes-widget constructor (kind 24), and (fourth pass, pendAU) isHomeBusy, refreshSettings, onHomeUpdated, onToggle,
// onDismiss, the (JSONArray) and (Int) constructors and get(Int). The interface of the role below moved here with it:
// CompleteListener. What stays here and why:
// - restoreMainScreen: the newer home's control panel on MainActivity, about 40 members no file holds
//   (HOME_SCREEN_MATRIX_ID, pageIndicator, lastPanelPage, panelContent, animationsDisabled, lottieViews/lottieIndex/
//   lottieAnimations, unlockedView/lockedView, refreshPanelState, refreshToggles, panelHelper, getOpenOverlay,
//   isPanelLocked, refreshControls, refreshLayout(Boolean), getThemeMode, themeModeLabel, autoThemeSwitch,
//   themeAnimation, rotationLockSwitch, refreshNetworkTile, refreshRadioTile, refreshCards, refreshShortcuts,
//   volumeIcon, activeWidget, panelBackground, startPanelUpdates, panelOpenedAt, setPanelProgress, ...) plus
//   PanelHelper.create and FileUtils3.isKeyguardLocked/updateVolumeIcon; its only poster, UiTaskRunnable2 1, waits in
//   UiTaskRunnable2Pending (MainActivity.placePanel, in no file).
// - onComplete: FunctionFragment is the built ThemeFragment (the gesture chooser's Function tab: marketObj is its
//   marketTheme, marketState its isControlCenterInstalled, resolveMarket FileUtils3.hasControlCenterApp), but the
//   role is the completion of ThemeFragment's Firebase Remote Config fetch: remoteSettings is Remote Config's
//   instance and its first lines Remote Config's activate (fetchedStore/activeStore, TaskUtils.whenAll,
//   TaskContinuation 6); Remote Config is not in the build (ThemeFragment's config field and fetch wait in
//   FirebaseRemoteConfigInternals), and a stand-in's readConfig would have to answer with the market config's JSON,
//   whose keys no file gives (JsonParser(3)/TypeRef is in no file either).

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

abstract class TaggedHolderPending(@JvmField var value: Any?, @JvmField val kind: Byte) : CompleteListener {

    fun restoreMainScreen() {
        val mainActivity = value as MainActivity
        val homeScreenMatrixId = MainActivity.HOME_SCREEN_MATRIX_ID
        val pageIndicator = mainActivity.pageIndicator
        if (pageIndicator != null) {
            // The indicator is moved to the saved page before lastPanelPage is reset to 1.
            pageIndicator.setPage(mainActivity.lastPanelPage, false)
        }
        mainActivity.lastPanelPage = 1
        if (mainActivity.panelContent != null && !mainActivity.animationsDisabled) {
            val pageIndicator2 = mainActivity.pageIndicator
            if (pageIndicator2 != null && pageIndicator2.getPage() == 1) {
                val dock = mainActivity.panelContent
                val SpringConfig = ScaleAnimations.pressSpring
                if (dock != null) {
                    var animIndex = 0
                    var dx = 0
                    while (true) {
                        if (dx >= dock.getChildCount()) {
                            break
                        }
                        val child = dock.getChildAt(dx)
                        // 0 is View.VISIBLE. Only visible children are animated and counted toward
                        // the stagger.
                        if (child.getVisibility() == 0) {
                            child.animate().cancel()
                            child.setAlpha(0.0f)
                            child.setScaleX(0.82f)
                            child.setScaleY(0.82f)
                            // Entrance delays are staggered at 60 + 18 × min(index, 16) ms. The
                            // first visible child starts at 60 ms, the fifth at 132 ms, and the
                            // 17th onward at the 348 ms cap. The start values are set after cancel
                            // so a running animation cannot overwrite them.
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
            // lottieIndex lives on the activity, so each view gets its animation once. A later
            // call resumes where the last one stopped. lottieAnimations must be at least as long
            // as lottieViews.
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
        val isKeyguardLocked = FileUtils3.isKeyguardLocked(mainActivity.hostActivity)
        // 8 is View.GONE and 0 is View.VISIBLE, so exactly one of the two views is shown.
        mainActivity.unlockedView.setVisibility(if (isKeyguardLocked) 8 else 0)
        mainActivity.lockedView.setVisibility(if (isKeyguardLocked) 0 else 8)
        mainActivity.refreshPanelState()
        mainActivity.refreshToggles()
        // A helper is created only when no overlay is open and the panel is unlocked. Otherwise
        // any earlier helper is dropped.
        mainActivity.panelHelper = if (mainActivity.getOpenOverlay() == null && !mainActivity.isPanelLocked()) PanelHelper.create(mainActivity) else null
        mainActivity.refreshControls()
        mainActivity.refreshLayout(false)
        val themeMode = mainActivity.getThemeMode()
        val themeModeText = mainActivity.themeModeLabel
        // 0 shows the manual state, and any other value shows auto.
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
        // The lock shows on whenever accelerometer_rotation is not 1, including when the setting
        // is absent and defaults to 0.
        mainActivity.rotationLockSwitch.setOn(!(Settings.System.getInt(mainActivity.getContentResolver(), "accelerometer_rotation", 0) == 1))
        mainActivity.runInBackground(LauncherTask(mainActivity, 4))
        mainActivity.refreshNetworkTile(false)
        mainActivity.refreshRadioTile(false)
        mainActivity.refreshCards()
        mainActivity.refreshShortcuts()
        val activity = mainActivity.hostActivity
        val view1 = mainActivity.volumeIcon
        val systemService = activity.getSystemService(MainActivity.AUDIO_SERVICE) as AudioManager
        // Stream 3 is AudioManager.STREAM_MUSIC.
        FileUtils3.updateVolumeIcon(view1, systemService.getStreamVolume(3), systemService.getStreamMaxVolume(3))
        val viewVisibility = mainActivity.activeWidget
        if (viewVisibility != null) {
            viewVisibility.setActive(true)
        }
        mainActivity.panelBackground.setVisibility(0)
        mainActivity.startPanelUpdates()
        // uptimeMillis is unaffected by wall-clock changes.
        mainActivity.panelOpenedAt = SystemClock.uptimeMillis()
        mainActivity.setPanelProgress(0.0f)
    }

    /**
     * A failed task changes nothing. A parse failure is reported and leaves marketObj and
     * marketState as they were.
     */
    override fun onComplete(task: TaskResult) {
        val fragment = value as FunctionFragment
        if (task.isSuccessful()) {
            val settings = fragment.remoteSettings
            val fetched = settings.fetchedStore.get()
            val active = settings.activeStore.get()
            val tasks = arrayOf(fetched, active)
            TaskUtils.whenAll(tasks).continueWith(settings.executor, TaskContinuation(settings, fetched, active, 6))
            val json = fragment.remoteSettings.readConfig()
            val parser = JsonParser(3)
            try {
                val obj = parser.fromJson(json, TypeRef(MarketObj::class.java)) as MarketObj
                fragment.marketObj = obj
                fragment.marketState = FileUtils3.resolveMarket(fragment.hostContext, obj)
                return
            } catch (e: Exception) {
                ErrorLog.report("FunctionFragment", e)
                return
            }
        }
    }
}
