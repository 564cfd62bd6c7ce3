package unnamed

// Members of TaggedHolder (TaggedHolder.kt) that are the launcher's but can't compile yet, moved verbatim; kept
// out of the build (pom.xml exclude). TaggedHolder.kt has openDefaultLauncherSettings (StartupTask 6), the
// notes-widget constructor (kind 24), and (fourth pass, pendAU) restoreMainScreen, isHomeBusy, refreshSettings,
// onHomeUpdated, onToggle, onDismiss, the (JSONArray) and (Int) constructors and get(Int). The interface of the role
// below moved here with it: CompleteListener. What stays here and why:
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
