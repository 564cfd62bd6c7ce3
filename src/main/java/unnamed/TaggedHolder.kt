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

/**
 * Each instance serves one role, tagged by kind. Every method casts value to the type that role
 * expects, so calling a method meant for another kind throws ClassCastException.
 */
class TaggedHolder(@JvmField var value: Any?, @JvmField val kind: Byte) : BinderCall, SuccessListener, FailureListener, CanceledListener, ToggleCallback, CompleteListener, StreamRewinder, IndexedProvider, SettingsCallback, FlingTarget, DismissCallback, LoaderFactory, AppRemovedCallback, ValueStream {

    companion object {
        @JvmField
        val defaultFactory = BasicInfoFactory(1.toByte())
    }

    private fun reportError(e: Exception) {}

    /**
     * Returns null when the file is missing, unreadable or not valid JSON. The finally block runs
     * on every path, including the early return where the stream is still null.
     */
    fun loadCachedSettings(): JSONObject? {
        // Level 3 is Log.DEBUG.
        val isLoggable = Log.isLoggable("FirebaseCrashlytics", 3)
        var fileInputStream: FileInputStream? = null
        if (isLoggable) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null)
        }
        try {
            val file = value as File
            if (!file.exists()) {
                // Level 2 is Log.VERBOSE.
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Settings file does not exist.", null)
                }
                return null
            }
            fileInputStream = FileInputStream(file)
            val json = StreamUtils.readFully(fileInputStream)
            return JSONObject(json)
        } catch (e: Exception) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", e)
            return null
        } finally {
            StreamUtils.closeOrLog(fileInputStream, "Error while closing settings cache file.")
        }
    }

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
     * True while any drag, page animation, scroll, resize, open folder or edit mode is in
     * progress.
     */
    fun isHomeBusy(): Boolean {
        val homeScreenView = value as HomeScreenView
        val dragLayer = homeScreenView.dragLayer
        return dragLayer.isDragging() || homeScreenView.isAnimatingPage() || homeScreenView.isScrolling || homeScreenView.isResizing || homeScreenView.openFolder != null || EditModeOverlay.isEditing(homeScreenView.getContext())
    }

    /**
     * homeState is 1 when the resolved home is the stock launcher component. It is 2 when the
     * resolved home is among the installed home activities, and 3 otherwise.
     */
    fun openDefaultLauncherSettings() {
        var homeState: Int
        val act = value as Activity
        val homeScreen = Intent("android.intent.action.MAIN")
        homeScreen.addCategory("android.intent.category.HOME")
        val defaultHome = act.packageManager.resolveActivity(homeScreen, 0)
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
        val d = Easing.ordinalOf(homeState)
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

    fun writeByte2(b: Byte) {
        (this.value as Parcel).writeByte(b)
    }

    fun writeFloat2(f: Float) {
        (this.value as Parcel).writeFloat(f)
    }

    override fun refreshSettings() {
        (this.value as LauncherSettingsActivity).reloadSettings()
    }

    fun onActivityResult(i: Int, i2: Int, bundle: Bundle?): Boolean {
        return false
    }

    fun onPanelEvent(i: Int, p1: AccessNodeInfo?, obj: String?, bundle: Bundle?) {}

    fun removeEntry(key: ChangeEvent): ItemModel? {
        return (this.value as LinkedHashMap<ChangeEvent, ItemModel>).remove(key)
    }

    /**
     * Matches are collected first and removed afterwards, because removing from the map while
     * iterating it throws ConcurrentModificationException. The result keeps the map's insertion
     * order.
     */
    fun removeMatchingEntries(matching: String): List<ItemModel> {
        val map = value as LinkedHashMap<ChangeEvent, ItemModel>
        val matches = LinkedHashMap<ChangeEvent, ItemModel>()
        for ((key, value) in map) {
            if (ObjectUtils.areEqual(key.id, matching)) {
                matches[key] = value
            }
        }
        for (key in matches.keys) {
            map.remove(key)
        }
        return CollectionJoiner.toList(matches.values)
    }

    /**
     * Each key gets one ItemModel, stored on first request. Later calls return that same instance.
     */
    fun getOrCreateEntry(key: ChangeEvent): ItemModel {
        val map = value as LinkedHashMap<ChangeEvent, ItemModel>
        var entry = map[key]
        if (entry == null) {
            entry = ItemModel(key)
            map[key] = entry
        }
        return entry
    }

    @Throws(IOException::class)
    fun writeMessage(fieldNumber: Int, message: Any?, schema: MessageSchema) {
        val output = value as ProtoOutput
        val protoMessage = message as ProtoMessage
        // wire type 2: length-delimited
        output.writeTag(fieldNumber, 2)
        // The length prefix comes before the body, so the serialized size is computed first. The
        // body is then written through this holder, which is registered as the output's writer.
        output.writeUInt32(protoMessage.getSerializedSize(schema))
        schema.writeTo(protoMessage, this)
    }

    /**
     * Writes one unit byte (0, 1 or 2), then the float only when the unit does not match 0L. A
     * reader must expect the float under the same condition.
     */
    fun writeVarint(l: Long) {
        val u = PackedTextSize.unitOf(l)
        val byteVal = when {
            TextSizeType.sameType(u, 0L) -> 0.toByte()
            TextSizeType.sameType(u, 4294967296L) -> 1.toByte()
            else -> if (TextSizeType.sameType(u, 8589934592L)) 2.toByte() else 0.toByte()
        }
        this.writeByte2(byteVal)
        if (!TextSizeType.sameType(PackedTextSize.unitOf(l), 0L)) {
            this.writeFloat2(PackedTextSize.valueOf(l))
        }
    }

    fun findSpan(offset: Int): AccessNodeInfo? {
        return null
    }

    fun findSpanAt(position: Int): AccessNodeInfo? {
        return null
    }

    @Throws(IOException::class)
    fun parseAnimationStream(defBuilder: Context?, key: String, stream: InputStream?, filename: String?, id: String?): AnimationResult {
        val cache = value as PageWrapper
        val extension = filename ?: "application/json"
        val format: AnimationFormat
        // Splitting on "?" drops any query, so "a.lottie?x=1" still counts as a zip.
        val compositionResult = if (extension.contains("application/zip") || extension.contains("application/x-zip") || extension.contains("application/x-zip-compressed") || key.split("?")[0].endsWith(".lottie")) {
            AnimationLog.trace()
            format = AnimationFormat.ZIP
            if (id != null) {
                val file = cache.writeTempFile(key, stream, format)
                AnimationParser.fromZipStream(defBuilder, ZipInputStream(FileInputStream(file)), key)
            } else {
                AnimationParser.fromZipStream(defBuilder, ZipInputStream(stream), null)
            }
        } else if (extension.contains("application/gzip") || extension.contains("application/x-gzip") || key.split("?")[0].endsWith(".tgs")) {
            AnimationLog.trace()
            format = AnimationFormat.GZIP
            if (id != null) {
                val file = cache.writeTempFile(key, stream, format)
                AnimationParser.fromJsonStream(GZIPInputStream(FileInputStream(file)), key)
            } else {
                AnimationParser.fromJsonStream(GZIPInputStream(stream), null)
            }
        } else {
            AnimationLog.trace()
            format = AnimationFormat.JSON
            if (id != null) {
                val file = cache.writeTempFile(key, stream, format)
                AnimationParser.fromJsonStream(FileInputStream(file.absolutePath), key)
            } else {
                AnimationParser.fromJsonStream(stream, null)
            }
        }

        // The temp file gets its final name (".temp" removed) only after a successful parse, so a
        // failed parse never leaves a final cache entry. A failed rename is only logged, and the
        // result is still returned.
        if (id != null && compositionResult.value != null) {
            val MD5_str = PageWrapper.cacheFileName(key, format, true)
            val d = File(cache.cacheDir(), MD5_str)
            val renamed = File(d.absolutePath.replace(".temp", ""))
            val didRename = d.renameTo(renamed)
            renamed.toString()
            AnimationLog.trace()
            if (!didRename) {
                AnimationLog.warning("Unable to rename cache file " + d.absolutePath + " to " + renamed.absolutePath + ".")
            }
        }

        return compositionResult
    }

    /**
     * The app is removed from the home screen first, then from the open folder if there is one.
     */
    override fun onHomeUpdated() {
        val holder = value as AppRemoveHolder
        val packageName = holder.first as String
        val activity = holder.second as MainActivity
        val dialogShowing = activity.homeScreenView
        if (dialogShowing != null) {
            dialogShowing.removeApp(packageName)
        }
        val dialogShowing2 = activity.homeScreenView
        if (dialogShowing2 != null && dialogShowing2.hasOpenFolder()) {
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

    /**
     * Registering as writer lets nested messages written by the schema come back through
     * writeMessage.
     */
    constructor(output: ProtoOutput) : this(output, 28.toByte()) {
        output.writer = this
    }

    /**
     * The context must be a MainActivity, because the note text is looked up by the pager's
     * current page number.
     */
    constructor(actcontext: Context) : this(null, 24.toByte()) {
        value = LayoutInflater.from(actcontext).inflate(R.layout.task_widget, null as ViewGroup?, false)
        (value as View).findViewById<TextView>(R.id.tv_task).text = LauncherPreferences.getNotesWidgetText(actcontext, (actcontext as MainActivity).viewPager.currentItem.toString())
    }

    constructor(b: Byte, flag: Boolean) : this(null, b)

    constructor(size: Int) : this(null, 18.toByte()) {
        value = IntArrayWrapper.wrap(IntArray(size))
    }

    /** Wraps the stream in a pooled buffered stream and marks it so it can be rewound. */
    constructor(inputStream: InputStream, format: ByteArrayPool) : this(null, 12.toByte()) {
        val stream = PooledBufferedStream(inputStream, format)
        value = stream
        // The read limit is 5,242,880 bytes (5 MiB). rewindAndGet resets to this mark, so a rewind
        // works only while no more than that many bytes have been read past it. The mark must be
        // set before the first read.
        stream.mark(5242880)
    }

    constructor(tag: PageWrapper, clock: MediaClockSource) : this(tag, 0.toByte())

    constructor(node: StorageDirs) : this(null, 4.toByte()) {
        value = File(node.baseDir as File, "com.crashlytics.settings.json")
    }

    /** Kinds 2 / 5 / 7 / 14 / 23 = node provider / CountDownLatch / ArrayDeque / HashSet / LinkedHashMap; others hold a composite info factory. */
    constructor(b: Byte) : this(null, b) {
        when (b.toInt()) {
            2 -> value = AccessNodeProvider(this)
            // A count of 1 means the first of success, failure or cancel releases the waiter. Any
            // later countDown on a latch already at zero has no effect.
            5 -> value = CountDownLatch(1)
            7 -> value = ArrayDeque<Any?>()
            14 -> value = HashSet<Any?>()
            23 -> value = LinkedHashMap<Any?, Any?>()
            else -> {
                val registry = ProtoRegistry.instance
                // Use the descriptor-based factory when it is on the classpath, else the default one
                val chainedHzFactory: InfoFactory? = try {
                    val cls = Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory")
                    val instance = cls.getDeclaredMethod("getInstance").invoke(null)
                    instance as InfoFactory?
                } catch (e: Exception) {
                    defaultFactory
                }
                // The standard factory is listed first, and the descriptor-based or default
                // factory second.
                val encResult = arrayOf<InfoFactory?>(BasicInfoFactory.standard, chainedHzFactory)
                val composite = CompositeInfoFactory()
                composite.factories = encResult
                val charset: Charset = ProtoInternal.charset
                value = composite
            }
        }
    }

    /**
     * Flag 1 is IBinder.FLAG_ONEWAY, so no reply parcel is passed. The parcel is recycled even if
     * transact throws, and the result is set only when it does not.
     */
    override fun accept(o: Any?, o1: Any?) {
        val resultSource = o1 as ResultSource
        val proxy = (o as ServiceClient).getService() as ServiceProxy
        val request = value as ServiceRequest
        val parcel = proxy.obtainData()
        ParcelHelper.writeParcelable(parcel, request)
        try {
            proxy.remote.transact(1, parcel, null, 1)
        } finally {
            parcel.recycle()
        }
        resultSource.setResult(null)
    }

    override fun onSuccess(o: Any?) {
        (value as CountDownLatch).countDown()
    }

    override fun cleanup() {
        (value as PooledBufferedStream).release()
    }

    override fun onCanceled() {
        (value as CountDownLatch).countDown()
    }

    /**
     * Only kind 5 holds a CountDownLatch, and failures on other kinds are ignored. onSuccess and
     * onCanceled count down without checking kind, so they assume kind 5.
     */
    override fun onFailure(e: Exception) {
        when (kind.toInt()) {
            5 -> {
                (value as CountDownLatch).countDown()
                return
            }
            else -> return
        }
    }

    suspend fun collect(collector: ValueCollector) {
        (value as SharedValues).collect(collector)
    }

    /**
     * Returns the stream to the mark set in the constructor, so the same bytes can be read again.
     */
    override fun rewindAndGet(): Any {
        val stream = value as PooledBufferedStream
        stream.reset()
        return stream
    }

    override fun get(i: Int): CachedEntry {
        return value as CachedEntry
    }

    override fun build(registry: LoaderRegistry): DataLoader {
        return ResourceIdLoader(value as Resources, FallbackLoader.instance)
    }

    /**
     * Velocity goes to a single axis, chosen by the first check that passes. If neither check
     * passes, the method returns false and makes no other call.
     */
    override fun startFling(f: Float): Boolean {
        val recyclerView = value as RecyclerView
        val velocityY: Int
        val velocityX: Int
        if (recyclerView.J.e()) {
            velocityY = f.toInt()
            velocityX = 0
        } else if (recyclerView.J.d()) {
            velocityX = f.toInt()
            velocityY = 0
        } else {
            velocityX = 0
            velocityY = 0
        }
        if (velocityX == 0 && velocityY == 0) {
            return false
        }
        recyclerView.s0()
        return recyclerView.I(velocityX, velocityY, 0, Int.MAX_VALUE)
    }

    override fun getScrollFactor(): Float {
        val recyclerView = value as RecyclerView
        val factor: Float
        if (recyclerView.J.e()) {
            factor = recyclerView.y0
        } else {
            if (!recyclerView.J.d()) {
                return 0.0f
            }
            factor = recyclerView.x0
        }
        return -factor
    }

    override fun stopFling() {
        (value as RecyclerView).s0()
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
