/*
 * Acts as one of several unrelated helpers, chosen by the kind byte fixed in each constructor,
 * with the four generic fields primary, secondary, extra and flag holding different objects per
 * role. The roles include an HTTP exchange (kind 4), editors for two disk caches (kinds 2 and 3),
 * a Custom Tabs intent builder (kind 1), the Firebase Messaging auto-init switch (kind 5), a track
 * sink that wraps subtitle tracks (kind 15), a track-entry factory (kind 14), a cached string
 * preference (kind 17), a key-value store saved on a background worker (kind 12) and the rename
 * dialog (kind 6). Each method casts the fields for its own kind, so a method only works on a
 * holder built by the matching constructor; on any other holder the casts throw. The static
 * showTip builds and places the home tip bubble and records the new tip as the active one.
 */
package unnamed;

// The first commit's TaskHolder: R8-merged library roles (OkHttp, Okio, Media3 ExoPlayer, Firebase
// Messaging), kept verbatim but out of the build, with two app roles only kept-out code calls (kind 7
// the home tip bubble, MainActivityTaskPending case 3, whose constructor and dismiss are built in
// TaskHolder.java; kind 6 the item rename dialog, a second copy of the built FolderRenameDialog that LauncherActionRunnable 1 opens). The app's kind 19 (the open folder's add button) is built, in
// TaskHolder.java.

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;

import desktop.Entity.ViewItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Multi-purpose holder; {@link #kind} selects which role the generic fields play.
 */
public final class TaskHolder implements TrackInfoFactory, TrackSink {
    /**
     * Fixed per instance; no method checks it before casting fields, except abort, which switches
     * on kinds 2 and 3.
     */
    public final byte kind;
    public Object primary;
    public Object extra;
    public Object secondary;
    /**
     * Meaning depends on kind: edit finished for cache editors, a failure seen for exchanges,
     * instant apps allowed for kind 1, already loaded for kinds 5 and 17, a non-subtitle track
     * seen for kind 15, and large store for kind 12.
     */
    public boolean flag;

    public TaskHolder(Object first, Object second, byte kind) {
        this.kind = kind;
        this.flag = false;
        this.primary = first;
        this.secondary = second;
        this.extra = null;
    }

    /**
     * Kind 14: create reads the chooser and params back, indexes the per-renderer array in extra
     * by renderer index, and passes flag to every entry it builds.
     */
    public TaskHolder(TrackChooser chooser, TrackChooserParams params, boolean flag, int[] supports) {
        this.kind = 14;
        this.primary = chooser;
        this.secondary = params;
        this.flag = flag;
        this.extra = supports;
    }

    public TaskHolder(OwnerContext owner, SourceRef source, ItemRef[] items, boolean flag) {
        this.kind = 13;
        this.extra = owner;
        this.primary = source;
        this.secondary = items;
        this.flag = flag;
    }

    /**
     * Kind 15: the SparseArray in extra caches one subtitle writer per track id, so asking twice
     * for the same id returns the same writer.
     */
    public TaskHolder(TrackSink sink, SubtitleParserFactory parserFactory) {
        this.kind = 15;
        this.primary = sink;
        this.secondary = parserFactory;
        this.extra = new SparseArray<>();
    }

    /**
     * Kind 17: an empty key is refused by Checks.checkNotEmpty; the value is read lazily in get
     * and cached in secondary.
     */
    public TaskHolder(PreferenceHost host, String key) {
        this.kind = 17;
        this.extra = host;
        Checks.checkNotEmpty(key);
        this.primary = key;
    }

    /**
     * Carries only the exception, in extra; the other fields stay cleared whatever kind is given.
     */
    public TaskHolder(Exception e, byte kind) {
        this.kind = kind;
        this.flag = false;
        this.primary = null;
        this.secondary = null;
        this.extra = e;
    }

    /**
     * Kind 4: the call, locator and codec of one exchange; flag turns true at the first failure
     * recorded through trackFailure.
     */
    public TaskHolder(HttpCall call, ExchangeLocator locator, HttpCodec codec) {
        this.kind = 4;
        this.primary = call;
        this.secondary = locator;
        this.extra = codec;
    }

    /**
     * Kind 6: flag tells showRenameDialog whether the item is a folder, which picks the title and
     * hint strings.
     */
    public TaskHolder(MainActivity activity, ViewItem item, HomeScreenView view, boolean isFolder) {
        this.kind = 6;
        this.primary = activity;
        this.secondary = item;
        this.extra = view;
        this.flag = isFolder;
    }

    public TaskHolder(SourceRef source, TargetRef target) {
        this.kind = 11;
        this.extra = new HolderAction(this, (byte) 2);
        this.secondary = source;
        this.primary = target;
    }

    /**
     * Kind 12: the store's capacity is 8192 when large, 1024 otherwise; the mark on the
     * AtomicMarkableReference records changes not yet saved, and secondary holds the save task
     * while one is pending.
     */
    public TaskHolder(MetadataOwner owner, boolean large) {
        this.kind = 12;
        this.extra = owner;
        this.secondary = new AtomicReference<>(null);
        this.flag = large;
        KeyValueStore store = new KeyValueStore(large ? 8192 : 1024);
        this.primary = new AtomicMarkableReference<>(store, false);
    }

    public TaskHolder(ModelSource source, ModelDescriptor descriptor, ModelOptions options) {
        this.kind = 9;
        this.primary = source;
        this.secondary = descriptor;
        this.extra = options;
        this.flag = true;
    }

    /**
     * Kind 3: the written-slot array exists only while the entry is not yet readable; getFile sets
     * its first slot.
     */
    public TaskHolder(FileDiskCache cache, FileCacheEntry entry) {
        this.kind = 3;
        this.extra = cache;
        this.primary = entry;
        this.secondary = entry.readable ? null : new boolean[cache.singleValue ? 1 : 0];
    }

    /**
     * Kind 1: starts an ACTION_VIEW intent with instant apps allowed; with a session, the intent
     * is pinned to the session's package and carries its callback binder under the session key, so
     * build does not add a null one.
     */
    public TaskHolder(TabSession session) {
        this.kind = 1;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        this.primary = intent;
        this.secondary = new TabColorOptions((byte) 23);
        this.flag = true;
        if (session != null) {
            intent.setPackage(session.componentName.getPackageName());
            IBinder binder = session.callback.asBinder();
            Bundle bundle = new Bundle();
            bundle.putBinder("android.support.customtabs.extra.SESSION", binder);
            intent.putExtras(bundle);
        }
    }

    /**
     * Kind 2: a fresh entry gets a two-slot written array, which newSink marks by index; a
     * readable entry needs none, so secondary is null.
     */
    public TaskHolder(PathDiskCache cache, PathCacheEntry entry) {
        this.kind = 2;
        this.extra = cache;
        this.primary = entry;
        boolean[] written;
        if (entry.readable) {
            written = null;
        } else {
            written = new boolean[2];
        }
        this.secondary = written;
    }

    /**
     * Kind 5: messaging in extra supplies the app handle; primary is the subscriber that
     * initialize hands a handler to.
     */
    public TaskHolder(FirebaseMessaging messaging, EventSubscriber subscriber) {
        this.kind = 5;
        this.extra = messaging;
        this.primary = subscriber;
    }

    /**
     * Kind 1 gets the same defaults as the session constructor with no session; kind 8 gets a lock
     * object and two empty lists; every other kind leaves all fields null and flag false.
     */
    public TaskHolder(byte kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.primary = new Intent(Intent.ACTION_VIEW);
                this.secondary = new TabColorOptions((byte) 23);
                this.flag = true;
                return;
            case 8:
                this.primary = new Object();
                this.extra = new ArrayList<>();
                this.secondary = new ArrayList<>();
                this.flag = true;
                return;
            default:
                return;
        }
    }

    /**
     * A set bit 4 or 8 in mask clears the low or high flag, and secondPair routes the two flags to
     * the first or second pair of messageDone's booleans. Example: mask 0 with secondPair false
     * passes true, true, false, false; mask 4 with secondPair true passes false, false, false,
     * true.
     */
    public static IOException bodyComplete(TaskHolder exchange, boolean secondPair, IOException e, int mask) {
        int lowFlag;
        if ((mask & 4) != 0) {
            lowFlag = 0;
        } else {
            lowFlag = 1;
        }
        int highFlag;
        if ((mask & 8) != 0) {
            highFlag = 0;
        } else {
            highFlag = 1;
        }
        // The failure is recorded before messageDone, so the exchange flag and the carrier already
        // reflect it when the call settles.
        if (e != null) {
            exchange.trackFailure(e);
        }
        return ((HttpCall) exchange.primary).messageDone(exchange, highFlag != 0 && !secondPair, lowFlag != 0 && !secondPair,
                lowFlag != 0 && secondPair, highFlag != 0 && secondPair, e);
    }

    /**
     * Dismisses any active tip first, then returns false without adding a view unless the content
     * view is a FrameLayout and both it and the anchor have a nonzero width. On success the bubble
     * is added to the content root near the anchor and true is returned.
     */
    public static boolean showTip(MainActivity activity, TipAnchorView anchor, int type, int iconRes, String title,
            String text, String buttonText, Runnable action) {
        TaskHolder current = activeTip;
        if (current != null) {
            current.dismiss(false);
        }
        View content = activity.findViewById(android.R.id.content);
        if (content instanceof FrameLayout && anchor.getWidth() != 0 && content.getWidth() != 0) {
            FrameLayout root = (FrameLayout) content;
            float density = activity.getResources().getDisplayMetrics().density;
            // The pro wording is used only when type is 2 and the caller gives no title.
            int isPro = type == 2 ? 1 : 0;
            ThemeSnapshot theme = new ThemeSnapshot(activity);
            float radius = theme.cornerRadius;
            ColorSet colors = theme.colors();
            boolean darkMode = theme.darkMode;
            TipBubbleView bubble = new TipBubbleView(activity, darkMode, radius, colors);
            bubble.setOrientation(1);
            boolean dark = bubble.darkMode;
            int titleColor;
            if (dark) {
                titleColor = -1;
            } else {
                titleColor = -14935265;
            }
            int textColor = dark ? -1275068417 : -10592922;
            View tipContent = LayoutInflater.from(activity).inflate(R.layout.home_tip_bubble, bubble, false);
            bubble.addView(tipContent);
            TextView titleView = (TextView) tipContent.findViewById(R.id.tip_title);
            TextView textView = (TextView) tipContent.findViewById(R.id.tip_text);
            TextView buttonView = (TextView) tipContent.findViewById(R.id.tip_button);
            ImageView iconView = (ImageView) tipContent.findViewById(R.id.tip_icon);
            View iconBox = tipContent.findViewById(R.id.tip_icon_box);
            titleView.setTextColor(titleColor);
            textView.setTextColor(textColor);
            // Caller text wins: a non-null title also sets text and button text, and the icon is
            // replaced only when iconRes is nonzero.
            if (title != null) {
                titleView.setText(title);
                textView.setText(text);
                buttonView.setText(buttonText + "  \u203a");
                if (iconRes != 0) {
                    iconView.setImageResource(iconRes);
                    iconView.setColorFilter(-1);
                }
            } else if (isPro != 0) {
                titleView.setText(R.string.home_tip_pro_title);
                textView.setText(R.string.home_tip_pro_text);
                buttonView.setText(activity.getString(R.string.go_pro) + "  \u203a");
                buttonView.setBackgroundResource(R.drawable.home_tip_button_pro);
                buttonView.setTextColor(-12966912);
                iconBox.setBackgroundResource(R.drawable.home_tip_icon_box_pro);
                iconView.setImageResource(R.drawable.ic_premium_crown);
            } else {
                titleView.setText(R.string.home_tip_customize_title);
                textView.setText(R.string.home_tip_customize_text);
                buttonView.setText(activity.getString(R.string.home_tip_customize_button) + "  \u203a");
            }
            float margin = 12.0F * density;
            int marginPx = Math.round(margin);
            FrameLayout container = new FrameLayout(activity);
            container.setClipChildren(false);
            container.setClipToPadding(false);
            FrameLayout bubbleFrame = new FrameLayout(activity);
            bubbleFrame.setClipChildren(false);
            bubbleFrame.setClipToPadding(false);
            // The top and end padding leaves space for the round close button, which is added at
            // the container's top-end corner (gravity TOP | END) and overlaps the bubble's edge.
            bubbleFrame.setPadding(0, marginPx, marginPx, 0);
            bubbleFrame.addView(bubble, new FrameLayout.LayoutParams(-1, -2));
            container.addView(bubbleFrame, new FrameLayout.LayoutParams(-1, -2));
            ImageView closeView = new ImageView(activity);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(1);
            circle.setColor(dark ? -14013905 : -724232);
            circle.setStroke(Math.max(1, Math.round(density)), dark ? 872415231 : 520093696);
            closeView.setBackground(circle);
            closeView.setImageResource(R.drawable.home_tip_close);
            closeView.setColorFilter(titleColor, PorterDuff.Mode.SRC_IN);
            closeView.setScaleType(ImageView.ScaleType.CENTER);
            closeView.setContentDescription(activity.getString(R.string.home_tip_close));
            closeView.setElevation(5.0F * density);
            int closeSize = Math.round(32.0F * density);
            container.addView(closeView, new FrameLayout.LayoutParams(closeSize, closeSize, 8388661));
            int edge = Math.round(margin);
            // Capped at 420 dp and at the root width less both margins. Example: root 1080 px at
            // density 3 gives edge 36 and width min(1008, 1260) = 1008.
            int width = Math.min(root.getWidth() - edge * 2, Math.round(420.0F * density));
            int[] rootLocation = new int[2];
            int[] anchorLocation = new int[2];
            root.getLocationInWindow(rootLocation);
            anchor.getLocationInWindow(anchorLocation);
            int anchorX = anchorLocation[0] - rootLocation[0];
            int anchorY = anchorLocation[1] - rootLocation[1];
            int anchorCenter = anchor.getWidth() / 2 + anchorX;
            // The bubble starts a third of its width left of the anchor's centre, clamped between
            // edge and rootWidth - width - edge. Example: centre 900, width 1008, root 1080, edge
            // 36: 900 - 336 = 564 is clamped to 36, so arrowX = 864.
            int left = Math.max(edge, Math.min(root.getWidth() - width - edge, anchorCenter - width / 3));
            int arrowX = anchorCenter - left;
            bubble.setArrow(arrowX, true);
            // Measured at an exact width with unspecified height, so the real height is known
            // before choosing above or below.
            container.measure(View.MeasureSpec.makeMeasureSpec(width, 1073741824), View.MeasureSpec.makeMeasureSpec(0, 0));
            int measuredHeight = container.getMeasuredHeight();
            int gap = Math.round(2.0F * density);
            int minTop = Math.round(density * 40.0F);
            // Example: anchorY 300, height 400 and gap 6 give top = -106, under the 40 dp minimum
            // (120 px at density 3), so the bubble goes below.
            int top = anchorY - measuredHeight - gap;
            boolean above;
            if (top >= minTop) {
                above = true;
            } else {
                above = false;
            }
            // Not enough room above the anchor: show the bubble below it instead.
            if (!above) {
                top = anchor.getHeight() + anchorY + gap;
            }
            bubble.setArrow(arrowX, above);
            if (!above) {
                // Below the anchor the arrow sits on the bubble's top edge, so the close button
                // moves down by the arrow size to stay on the body.
                closeView.setTranslationY(bubble.arrowSize);
            }
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, -2);
            params.leftMargin = left;
            // Clamped at 0 so a tall bubble never starts above the root.
            params.topMargin = Math.max(0, top);
            root.addView(container, params);
            TaskHolder tip = new TaskHolder(container, root);
            // Stored as the active tip so the next showTip call dismisses this one before building
            // its own.
            activeTip = tip;
            // The button and the whole bubble share one listener carrying the caller's action.
            PairClickListener clickListener = new PairClickListener(tip, action, (byte) 29);
            buttonView.setOnClickListener(clickListener);
            bubble.setOnClickListener(clickListener);
            closeView.setOnClickListener(new HolderClickListener(tip, (byte) 17));
            // The pivot sits at the arrow, on the bubble's bottom edge when above and its top when
            // below; the container starts transparent at 0.86 scale, and its change is left to the
            // runnable posted next.
            container.setPivotX(arrowX);
            container.setPivotY(above ? measuredHeight : 0.0F);
            container.setAlpha(0.0F);
            container.setScaleX(0.86F);
            container.setScaleY(0.86F);
            container.post(new PairRunnable(tip, container, (byte) 5));
            // The runnable held in the tip's extra field is scheduled 15000 ms after the tip is
            // added.
            container.postDelayed((HolderRunnable) tip.extra, 15000L);
            return true;
        }
        return false;
    }

    /**
     * Any track type other than 3 or 5 sets flag, which endTracks reads later. Only type 3 tracks
     * are wrapped, each in a SubtitleTrackWriter built once per id over the inner sink's track;
     * all other types go straight to the inner sink.
     */
    @Override
    public TrackWriter track(int id, int type) {
        TrackSink sink = (TrackSink) this.primary;
        if (type != 3 && type != 5) {
            this.flag = true;
        }
        if (type != 3) {
            return sink.track(id, type);
        }
        SparseArray sparseArray = (SparseArray) this.extra;
        SubtitleTrackWriter writer = (SubtitleTrackWriter) sparseArray.get(id);
        if (writer != null) {
            return writer;
        }
        SubtitleTrackWriter newWriter = new SubtitleTrackWriter(sink.track(id, 3), (SubtitleParserFactory) this.secondary);
        sparseArray.put(id, newWriter);
        return newWriter;
    }

    @Override
    public void seekMap(SeekInfo seekInfo) {
        ((TrackSink) this.primary).seekMap(seekInfo);
    }

    /**
     * Kind 2 checks under the cache's lock: a second commit or abort throws, and the edit is
     * rolled back only if this holder is still the entry's editor. Any other kind rolls back at
     * once through the file cache, without those checks.
     */
    public void abort() throws IOException {
        switch (kind) {
            case 2:
                {
                    PathDiskCache cache = (PathDiskCache) this.extra;
                    synchronized (cache) {
                        if (this.flag) {
                            throw new IllegalStateException("Check failed.");
                        }
                        if (Equality.areEqual(((PathCacheEntry) this.primary).currentEditor, this)) {
                            cache.completeEdit(this, false);
                        }
                        this.flag = true;
                    }
                    return;
                }
            default:
                ((FileDiskCache) this.extra).completeEdit(this, false);
                return;
        }
    }

    /**
     * Kind 1: a null session binder is added when none is present, so the intent always carries
     * the session key. Accept-Language is taken from the first adjusted default locale and added
     * only if the caller's header bundle lacks it.
     */
    public HolderResult build() {
        Intent intent = (Intent) this.primary;
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle bundle = new Bundle();
            bundle.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(bundle);
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", this.flag);
        intent.putExtras(new Bundle());
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
        LocaleList defaultLocales = LocaleList.getAdjustedDefault();
        String language = defaultLocales.size() > 0 ? defaultLocales.get(0).toLanguageTag() : null;
        if (!TextUtils.isEmpty(language)) {
            Bundle bundle2 = intent.hasExtra("com.android.browser.headers") ? intent.getBundleExtra("com.android.browser.headers") : new Bundle();
            if (!bundle2.containsKey("Accept-Language")) {
                bundle2.putString("Accept-Language", language);
                intent.putExtra("com.android.browser.headers", bundle2);
            }
        }
        // ActivityOptions are made lazily into extra on API 34 and up; below 34 the result carries
        // no options bundle unless extra was already set.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 34) {
            ActivityOptions activityOptions = (ActivityOptions) this.extra;
            if (activityOptions == null) {
                activityOptions = ActivityOptions.makeBasic();
                this.extra = activityOptions;
            }
            ActivityOptionsApi34.configure(activityOptions);
        }
        if (sdk >= 36) {
            if (((ActivityOptions) this.extra) == null) {
                this.extra = ActivityOptions.makeBasic();
            }
            // With the disable extra absent the default false gives allowUserInteraction true.
            boolean allowUserInteraction = !intent.getBooleanExtra("androidx.browser.customtabs.extra.DISABLE_BACKGROUND_INTERACTION", false);
            ActivityOptionsApi36.setBackgroundInteractionAllowed(((ActivityOptions) this.extra), allowUserInteraction);
        }
        ActivityOptions activityOptions2 = (ActivityOptions) this.extra;
        return new HolderResult(intent, (activityOptions2 == null ? null : activityOptions2.toBundle()), (byte) 4);
    }

    /**
     * Kind 2: same guard as abort but keeps the edit; each editor may finish once, and a later
     * commit or abort throws.
     */
    public void commit() {
        PathDiskCache cache = (PathDiskCache) this.extra;
        synchronized (cache) {
            if (this.flag) {
                throw new IllegalStateException("Check failed.");
            }
            if (Equality.areEqual(((PathCacheEntry) this.primary).currentEditor, this)) {
                cache.completeEdit(this, true);
            }
            this.flag = true;
        }
    }

    /**
     * Builds one TrackEntry per track of the group with that track's support value, growing the
     * array from 4 through expandedCapacity; an empty group gives an empty frozen list.
     */
    @Override
    public FrozenList create(int rendererIndex, TrackGroupInfo group, int[] supports) {
        TrackChooser chooser = (TrackChooser) this.primary;
        TrackChooserParams params = (TrackChooserParams) this.secondary;
        FormatFilter filter = new FormatFilter(chooser, params);
        int mixedSupport = ((int[]) this.extra)[rendererIndex];
        FrozenListIterator emptyIterator = FrozenArrayList.EMPTY_ITERATOR;
        CollectionChecks.checkNonnegative(4, "initialCapacity");
        Object[] entries = new Object[4];
        int count = 0;
        for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
            TrackEntry entry = new TrackEntry(rendererIndex, group, trackIndex, params, supports[trackIndex], this.flag, filter);
            int capacity = entries.length;
            int needed = count + 1;
            int expanded = CapacityMath.expandedCapacity(capacity, needed);
            if (expanded > capacity) {
                entries = Arrays.copyOf(entries, expanded);
            }
            entries[count] = entry;
            count = needed;
        }
        return FrozenArrayList.fromArray(entries, count);
    }

    /**
     * Only the current editor acts: a closed cache rolls the edit back now, an open one marks the
     * entry as a zombie instead; an editor no longer current does nothing.
     */
    public void detach() {
        PathCacheEntry entry = (PathCacheEntry) this.primary;
        if (Equality.areEqual(entry.currentEditor, this)) {
            PathDiskCache cache = (PathDiskCache) this.extra;
            if (cache.closed) {
                cache.completeEdit(this, false);
                return;
            }
            entry.zombie = true;
        }
    }

    /**
     * Only an HttpConnection carrier is returned; any other carrier goes to Fail.illegalState.
     */
    public HttpConnection connection() {
        ConnectionCarrier carrier = ((HttpCodec) this.extra).carrier();
        HttpConnection connection;
        if (carrier instanceof HttpConnection) {
            connection = (HttpConnection) carrier;
        } else {
            connection = null;
        }
        if (connection != null) {
            return connection;
        }
        Fail.illegalState("no connection for CONNECT tunnels");
        return null;
    }

    /**
     * Kind 3: throws unless this holder is the entry's editor, marks slot 0 written for a new
     * entry and creates the cache directory before the dirty file is returned.
     */
    public File getFile() {
        File file;
        synchronized ((FileDiskCache) this.extra) {
            FileCacheEntry entry = (FileCacheEntry) this.primary;
            if (entry.currentEditor != this) {
                throw new IllegalStateException();
            }
            if (!entry.readable) {
                ((boolean[]) this.secondary)[0] = true;
            }
            file = entry.dirtyFile(0);
            ((FileDiskCache) this.extra).directory.mkdirs();
        }
        return file;
    }

    /**
     * Kind 5, runs once: loads the explicit setting, and only when none exists subscribes an event
     * handler on the dispatcher's default executor.
     */
    public synchronized void initialize() {
        if (this.flag) {
            return;
        }
        this.secondary = readEnabled();
        if (((Boolean) this.secondary) == null) {
            EventHandler handler = new EventHandler((byte) 19);
            EventDispatcher dispatcher = (EventDispatcher) this.primary;
            dispatcher.subscribe(dispatcher.defaultExecutor, handler);
        }
        this.flag = true;
    }

    /**
     * An explicit setting wins; without one the Firebase app's data-collection default decides.
     */
    public synchronized boolean isEnabled() {
        initialize();
        Boolean enabled = (Boolean) this.secondary;
        return enabled != null ? enabled.booleanValue() : ((FirebaseMessaging) this.extra).firebaseApp.isDataCollectionDefaultEnabled();
    }

    /**
     * Kind 2: throws once the edit is finished, and returns a BlackholeSink that swallows writes
     * when this holder is no longer the editor or the dirty file cannot be opened. Otherwise the
     * slot is marked written for a new entry and the file sink is wrapped with a callback bound to
     * the cache and this editor.
     */
    public DataSink newSink(int index) {
        PathDiskCache cache = (PathDiskCache) this.extra;
        BlackholeSink discard;
        synchronized (cache) {
            if (this.flag) {
                throw new IllegalStateException("Check failed.");
            }
            if (Equality.areEqual(((PathCacheEntry) this.primary).currentEditor, this)) {
                if (!((PathCacheEntry) this.primary).readable) {
                    boolean[] written = (boolean[]) this.secondary;
                    written[index] = true;
                }
                FilePath path = (FilePath) ((PathCacheEntry) this.primary).dirtyFiles.get(index);
                DataSink sink;
                try {
                    if (false) {
                        throw (FileNotFoundException) null;
                    }
                    CacheFileSystem fileSystem = cache.fileSystem;
                    sink = fileSystem.sink(path);
                } catch (FileNotFoundException e) {
                    return new BlackholeSink();
                }
                return new GuardedSink(sink, new BoundCallback(cache, this, (byte) 15));
            }
            discard = new BlackholeSink();
        }
        return discard;
    }

    /**
     * The body gets its type from the headers and its length from the codec; any IOException is
     * recorded on the exchange and then rethrown.
     */
    public HttpResponseBody openResponseBody(HttpResponse response) throws IOException {
        try {
            if (false) {
                throw (IOException) null;
            }
            String contentType = response.headers.get("Content-Type");
            if (contentType == null) {
                contentType = null;
            }
            long contentLength = ((HttpCodec) this.extra).reportedContentLength(response);
            DataSource source = ((HttpCodec) this.extra).openResponseBodySource(response);
            ResponseBodySource bodySource = new ResponseBodySource(this, source, contentLength, false);
            return new HttpResponseBody(contentType, contentLength, new BufferedDataSource(bodySource));
        } catch (IOException e) {
            trackFailure(e);
            throw e;
        }
    }

    /**
     * The app's stored auto_init key wins, then the manifest meta-data (flag 128 is
     * PackageManager.GET_META_DATA); null means neither holds a choice.
     */
    public Boolean readEnabled() {
        FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.extra;
        FirebaseAppHandle app = firebaseMessaging.firebaseApp;
        app.checkNotDeleted();
        Context context = app.applicationContext;
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", 0);
        if (sharedPreferences.contains("auto_init")) {
            return Boolean.valueOf(sharedPreferences.getBoolean("auto_init", false));
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
                if (applicationInfo != null) {
                    Bundle bundle = applicationInfo.metaData;
                    if (bundle != null && bundle.containsKey("firebase_messaging_auto_init_enabled")) {
                        return Boolean.valueOf(applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled"));
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return null;
    }

    /**
     * The codec may return null; a non-null builder is linked to this exchange.
     */
    public ResponseBuilder readResponseHeaders() throws IOException {
        try {
            if (false) {
                throw (IOException) null;
            }
            ResponseBuilder builder = ((HttpCodec) this.extra).readResponseHeaders();
            if (builder != null) {
                builder.exchange = this;
            }
            return builder;
        } catch (IOException e) {
            trackFailure(e);
            throw e;
        }
    }

    /**
     * An unchanged value returns false and schedules nothing. Otherwise the store is marked dirty,
     * and only the caller that installs its task into the empty slot submits it to the disk-write
     * worker; if a task is already pending it returns true and leaves the save to that task, and
     * if the slot empties between the two checks the loop retries.
     */
    public boolean setKey(String key, String value) {
        synchronized (this) {
            boolean changed = ((KeyValueStore) ((AtomicMarkableReference) this.primary).getReference()).put(key, value);
            if (!changed) {
                return false;
            }
            ((AtomicMarkableReference) this.primary).set((KeyValueStore) ((AtomicMarkableReference) this.primary).getReference(), true);
        }
        HolderTask task = new HolderTask(this, (byte) 4);
        AtomicReference atomicReference = (AtomicReference) this.secondary;
        while (true) {
            if (atomicReference.compareAndSet(null, task)) {
                ((SerialWorker) ((BackgroundWorkers) ((MetadataOwner) this.extra).background).diskWrite).submit(task);
                return true;
            } else if (atomicReference.get() != null) {
                return true;
            }
        }
    }

    /**
     * Folders are titled by label; apps by their rename when non-empty, else by label; the field
     * is prefilled with the label and the dialog cannot be cancelled.
     */
    public void showRenameDialog() {
        ViewItem item = (ViewItem) this.secondary;
        Context context = (MainActivity) this.primary;
        View view = LayoutInflater.from(ContextThemes.wrap(context)).inflate(R.layout.custom_alert_dialog_layout, null);
        DialogBuilder builder = new DialogBuilder(new ThemedContext(context, R.style.MaterialDialogTheme));
        DialogParams params = (DialogParams) builder.params;
        boolean isFolder = this.flag;
        if (isFolder) {
            params.title = context.getString(R.string.rename_x_folder, item.label);
        } else {
            String rename = item.rename;
            if (rename != null && !rename.isEmpty()) {
                params.title = context.getString(R.string.rename_x, item.rename);
            } else {
                params.title = context.getString(R.string.rename_x, item.label);
            }
        }
        EditText text = (EditText) view.findViewById(R.id.et_userName);
        int hintRes = isFolder ? R.string.enter_folder_name : R.string.enter_app_name;
        String hint = text.getContext().getString(hintRes);
        // The hint belongs on the enclosing TextInputLayout when there is one.
        ViewParent parent = text.getParent();
        TextInputLayout layout;
        // Walks up the parents until a TextInputLayout or the top is reached; with none the hint
        // goes on the EditText itself.
        while (true) {
            if (parent == null) {
                layout = null;
                break;
            }
            if (parent instanceof TextInputLayout) {
                layout = (TextInputLayout) parent;
                break;
            }
            parent = parent.getParent();
        }
        if (layout != null) {
            layout.setHint(hint);
        } else {
            text.setHint(hint);
        }
        text.setText(item.label);
        params.cancelable = false;
        params.view = view;
        builder.setPositiveButton(R.string.done, null);
        builder.setNegativeButton(R.string.cancel, new TextClickListener(this, text, (byte) 0));
        AppDialog dialog = builder.create();
        dialog.show();
        dialog.setOnDismissListener(new DismissListener(this, (byte) 6));
        // The positive button's listener is set after show(), through the controller's button,
        // replacing the null listener passed to the builder.
        dialog.controller.positiveButton.setOnClickListener(new DialogClickListener(this, text, dialog, (byte) 1));
    }

    /**
     * Sets the failure flag first, then reports the call and error to the codec's carrier.
     */
    public void trackFailure(IOException e) {
        this.flag = true;
        ((HttpCodec) this.extra).carrier().trackFailure((HttpCall) this.primary, e);
    }

    /**
     * Only the first call proceeds: it needs an exchange, no socket streams or request body open,
     * and an open response body, which it turns into an open socket sink and source. The read
     * timeout is then lifted (0 means none) and the connection takes no new exchanges; a second
     * call reaches Fail.illegalState.
     */
    public HolderResult newWebSocketStreams() throws SocketException {
        HttpCall call = (HttpCall) this.primary;
        if (!call.timeoutEarlyExit) {
            call.timeoutEarlyExit = true;
            call.timeout.exit();
            synchronized (call) {
                if (call.exchange == null) {
                    throw new IllegalStateException("Check failed.");
                }
                if (call.socketSinkOpen || call.socketSourceOpen) {
                    throw new IllegalStateException("Check failed.");
                }
                if (call.requestBodyOpen) {
                    throw new IllegalStateException("Check failed.");
                }
                if (!call.responseBodyOpen) {
                    throw new IllegalStateException("Check failed.");
                }
                call.responseBodyOpen = false;
                call.socketSinkOpen = true;
                call.socketSourceOpen = true;
            }
            HttpConnection connection = (HttpConnection) ((HttpCodec) this.extra).carrier();
            connection.socket.setSoTimeout(0);
            connection.noNewExchanges();
            return new HolderResult(this);
        }
        Fail.illegalState("Check failed.");
        return null;
    }

    /**
     * The first call reads the preference and caches it, null when absent; later calls return the
     * cache and do not re-read.
     */
    public String get() {
        if (!this.flag) {
            this.flag = true;
            PreferenceHost host = (PreferenceHost) this.extra;
            String key = (String) this.primary;
            this.secondary = host.preferences().getString(key, null);
        }
        return (String) this.secondary;
    }

    /**
     * apply() writes in the background but updates the in-memory preferences at once; the cache is
     * updated as well, so get returns the new value at once.
     */
    public void set(String value) {
        SharedPreferences.Editor edit = ((PreferenceHost) this.extra).preferences().edit();
        edit.putString((String) this.primary, value);
        edit.apply();
        this.secondary = value;
    }

    @Override
    public void endTracks() {
        ((TrackSink) this.primary).endTracks();
        // Only after a non-subtitle track was seen is every cached subtitle writer marked as
        // ended.
        if (this.flag) {
            SparseArray sparseArray = (SparseArray) this.extra;
            int i = 0;
            while (true) {
                if (i < sparseArray.size()) {
                    ((SubtitleTrackWriter) sparseArray.valueAt(i)).tracksEnded = true;
                    i++;
                } else {
                    return;
                }
            }
        }
    }
}
