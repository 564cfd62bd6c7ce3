package unnamed

// Members of TaggedHolder (TaggedHolder.kt) that are libraries' decompiled code, moved verbatim; kept out of the
// build (pom.xml exclude). R8 merged these roles into TaggedHolder with the launcher's; TaggedHolder.kt keeps the
// launcher roles that compile. The interfaces these roles implement moved here with them (off TaggedHolder's
// header; no file holds them): BinderCall, SuccessListener, FailureListener, CanceledListener, StreamRewinder,
// LoaderFactory, FlingTarget, ValueStream.
// - Firebase Crashlytics: loadCachedSettings and its constructor (StorageDirs, kind 4: the cached settings file
//   com.crashlytics.settings.json).
// - Protocol Buffers (androidx.datastore's protobuf-lite): defaultFactory (BasicInfoFactory), the else branch of
//   the (Byte) constructor (CompositeInfoFactory with DescriptorMessageInfoFactory), writeMessage and the
//   (ProtoOutput) constructor, kind 28 (CodedOutputStreamWriter).
// - Jetpack Compose UI: writeVarint with writeByte2/writeFloat2 (EncodeHelper.encode(TextUnit) onto a Parcel).
// - AndroidX core: onActivityResult, onPanelEvent, findSpan, findSpanAt (AccessibilityNodeProviderCompat's
//   performAction, addExtraDataToAccessibilityNodeInfo, findFocus, createAccessibilityNodeInfo defaults) and the
//   (Byte) constructor's kind 2 (AccessNodeProvider).
// - WorkManager: removeEntry, removeMatchingEntries, getOrCreateEntry (StartStopTokens over a LinkedHashMap of
//   ChangeEvent/WorkGenerationalId to ItemModel/StartStopToken), the (Byte) constructor's kind 23.
// - Lottie: parseAnimationStream and the (PageWrapper, MediaClockSource) constructor, kind 0 (NetworkFetcher over
//   its network cache and fetcher: zip, gzip (.tgs) or JSON, cached through the network cache).
// - Google Play services Tasks and base: accept (the one-way binder call, BinderCall), onSuccess, onFailure,
//   onCanceled (the await latch, the (Byte) constructor's kind 5).
// - Glide: the (InputStream, ByteArrayPool) constructor, rewindAndGet, cleanup (InputStreamRewinder, kind 12;
//   InputStreamModelLoader, kept out, builds it) and build (ResourceLoader's factory, LoaderFactory).
// - RecyclerView: startFling, getScrollFactor, stopFling (the differential motion fling target).
// - kotlinx.coroutines: collect (a Flow over SharedValues).
// The (Byte) constructor moved whole: its kinds 7 and 14 (an ArrayDeque and a HashSet) are read by no member
// of TaggedHolder.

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

abstract class TaggedHolderInternals(@JvmField var value: Any?, @JvmField val kind: Byte) : BinderCall, SuccessListener, FailureListener, CanceledListener, StreamRewinder, FlingTarget, LoaderFactory, ValueStream {

    companion object {
        @JvmField
        val defaultFactory = BasicInfoFactory(1.toByte())
    }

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

    fun writeByte2(b: Byte) {
        (this.value as Parcel).writeByte(b)
    }

    fun writeFloat2(f: Float) {
        (this.value as Parcel).writeFloat(f)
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
     * Registering as writer lets nested messages written by the schema come back through
     * writeMessage.
     */
    constructor(output: ProtoOutput) : this(output, 28.toByte()) {
        output.writer = this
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
}
