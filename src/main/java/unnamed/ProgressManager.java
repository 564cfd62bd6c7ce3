/*
 * Game progress over SharedPreferences is the main concern here: XP levels, day streaks, stat
 * counters, badge awards and throttled upload to a backend, plus a queue of pending score passes.
 * The same class also parses vector path strings, fetches ad signals with timeouts, decodes ID3
 * tags at the start of audio data, keeps a consent source map and forwards view, layout, loader
 * and menu callbacks. Each constructor fixes `type` and `delegate`, and every method casts
 * `delegate` to the one type it expects. Calling a method on an instance built by a constructor
 * meant for another use therefore fails with ClassCastException. The progress methods need the
 * SharedPreferences constructor, and parsePathData needs a float array in `delegate`.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.ads.internal.api.AdComponentFrameLayout;
import com.facebook.ads.internal.api.AdComponentViewParentApi;
import com.google.android.gms.ads.internal.client.hsdp.HsdpDeepLinkServiceWrapper;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;

import desktop.Entity.ViewItem;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements many unrelated callback interfaces, so a single object can be handed to different
 * frameworks; which methods are meaningful depends on the constructor used.
 */
@SuppressWarnings({"all"})
public final class ProgressManager implements AdComponentViewParentApi, LoaderFactory, AssetFetcherFactory, Transcoder, ChildBoundsCallback, ViewItemCallback, ViewCommand, Action, ValueProvider, AnimationRunner, ResultContinuation, MenuCallback {
  public static ProgressManager instance;
  public static final Object lock = new Object();
  // Set once per constructor; perform, onItem and toString switch on it to choose the delegate's
  // role.
  public final byte type;
  // Holds whatever object the chosen role works on; parsePathData may replace it with a larger
  // float array during parsing.
  public Object delegate;

  @Override
  public final boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
    // Always reports the item as not handled, so selection handling continues elsewhere.
    return false;
  }

  @Override
  public final int getChildStart(View view) {
    RecyclerLayoutParams layoutParams =
        (RecyclerLayoutParams) view.getLayoutParams();
    // Decorated top minus the top margin gives the child's outer top edge, including decoration
    // and margin.
    return ListLayoutManager.getDecoratedTop(view) - layoutParams.topMargin;
  }

  @Override
  public final boolean perform(View view) {
    // Type 9 closes a drawer, type 23 dismisses a swiped view, and any other type pages a
    // ViewPager2 forward.
    switch (this.type) {
      case 9: {
        SideDrawerLayout drawer = (SideDrawerLayout) this.delegate;
        // An action on a closed drawer, or on a drawer in lock mode 2, returns false so the action
        // is not consumed.
        if (!SideDrawerLayout.isDrawerOpen(view) || drawer.getLockMode(view) == 2) {
          return false;
        }
        drawer.closeDrawer(view);
        return true;
      }
      case 23: {
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.delegate;
        if (!swipeDismissBehavior.v(view)) {
          return false;
        }
        // View.LAYOUT_DIRECTION_RTL is 1, so z is true for right-to-left layouts.
        boolean z = view.getLayoutDirection() == 1;
        byte b = swipeDismissBehavior.e;
        // swipe towards the start edge for start-to-end in RTL or end-to-start in LTR
        int offset = b == 0 && z || b == 1 && !z ? -view.getWidth() : view.getWidth();
        WeakHashMap weakHashMap = ViewCompatState.viewMap;
        // Shifting the view by its full width and making it transparent hides it before the
        // listener runs; for example, a 300 px wide view in LTR with e equal to 1 moves by -300.
        view.offsetLeftAndRight(offset);
        view.setAlpha(0.0f);
        DismissListener listener = swipeDismissBehavior.b;
        // The dismiss listener is optional; without one the view is still hidden and true is
        // returned.
        if (listener != null) {
          listener.onDismiss(view);
        }
        return true;
      }
      default: {
        ViewPager2 pager = (ViewPager2) view;
        ValueHolder holder = (ValueHolder) this.delegate;
        // The next index comes from the view passed in, but the page change is applied to the
        // pager held by the delegate's owner.
        int nextItem = pager.getCurrentItem() + 1;
        ViewPager2 viewPager2 = (ViewPager2) holder.owner;
        // Paging happens only while N is true, yet the method still returns true, so the action
        // counts as performed either way.
        if (viewPager2.N) {
          viewPager2.c(nextItem, true);
        }
        return true;
      }
    }
  }

  @Override
  public final int getParentStart() {
    // Top padding is where laid-out children start inside the parent.
    return ((ListLayoutManager) this.delegate).getPaddingTop();
  }

  @Override
  public final int getParentEnd() {
    ListLayoutManager manager = (ListLayoutManager) this.delegate;
    // The usable bottom is height minus bottom padding; for example, height 800 with padding 40
    // gives 760.
    return manager.height - manager.getPaddingBottom();
  }

  @Override
  public final View getChildAt(int i) {
    return ((ListLayoutManager) this.delegate).getChildAt(i);
  }

  @Override
  public final int getChildEnd(View view) {
    RecyclerLayoutParams layoutParams = (RecyclerLayoutParams) view.getLayoutParams();
    // The outer bottom edge adds the decoration's bottom inset and the bottom margin to the view's
    // bottom; both reads of getLayoutParams return the same params object.
    return view.getBottom() + ((RecyclerLayoutParams) view.getLayoutParams()).decorInsets.bottom
        + layoutParams.bottomMargin;
  }

  @Override
  public final void onItem(ViewItem viewItem) {
    // Type 15 submits the item to the activity's repository keyed by the holder's string value;
    // any other type runs a WidgetRunnable on the activity's background executor.
    switch (this.type) {
      case 15: {
        ValueHolder holder = (ValueHolder) ((ItemHost) this.delegate).holder;
        ThreadPools.submit(((MainActivity) holder.owner).itemRepository, (String) holder.value, viewItem,
            new HostHolder(this, (byte) 13));
        return;
      }
      default:
        ExecutorUtils2.execute(
            ((MainActivity) ((TargetHolder) ((ItemController) this.delegate).targetHolder).target).backgroundExecutor,
            new WidgetRunnable(this, viewItem, (byte) 4));
        return;
    }
  }

  @Override
  public final void showRewards() {
    PageRequest request = ((PageAction) this.delegate).request;
    // The special path applies only to page 2 when the home pager holds exactly three pages; a
    // null adapter counts as zero pages.
    if (request.page == 2) {
      HomePagerAdapter adapter = ((MainActivity) (Activity) ((PageLauncher) request.launcher).activity).homePagerAdapter;
      if ((adapter != null ? adapter.pages.size() : 0) == 3) {
        HomeScreenView view = ((MainActivity) (Activity) ((PageLauncher) request.launcher).activity).getHomeScreen(1);
        if (view != null) {
          // The second home screen (index 1) is cleared and reloaded in place instead of opening
          // the page again.
          view.removeAllViews();
          view.loadItems(new HostHolder(this, (byte) 7));
        }
        // Returns even when no home screen view exists, so the page is not opened in that case
        // either.
        return;
      }
    }
    // Every other case opens the requested page directly with the request's data.
    PageLauncher.open((Activity) ((PageLauncher) request.launcher).activity, request.data, request.page);
  }

  @Override
  public final Loader build(LoaderRegistry registry) {
    // Each call builds a new loader over the AssetManager in `delegate`, passing this object as
    // its fetcher factory.
    return new AssetLoader((AssetManager) this.delegate, this, (byte) 0);
  }

  @Override
  public final DataFetcher buildFetcher(AssetManager assetManager, String str) {
    return new AssetPathFetcher(assetManager, str, (byte) 0);
  }

  @Override
  public final ResourceRef transcode(ResourceRef resource, TranscodeOptions options) {
    Resources resources = (Resources) this.delegate;
    // A null resource passes through as null; otherwise it is wrapped as a drawable using the
    // Resources in `delegate`.
    return resource == null ? null : new DrawableResource(resources, resource);
  }

  @Override
  public final Object animateTo(AnimationTarget target, Float f, Float f2, UnaryCallback callback, SuspendContinuation continuation) {
    // Animates from f toward f2 using the AnimationSpec held in `delegate`.
    Object result = Animations.animate(target, f.floatValue(), AnimationStates.create(0.0f, f2.floatValue(), 28),
        (AnimationSpec) this.delegate, callback, continuation);
    // The coroutine suspension marker must be returned unchanged so the caller suspends and
    // resumes later; only a finished result is cast.
    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return result;
    }
    return (AnimationResult) result;
  }

  @Override
  public final void addView(View view) {
    // This and the following view callbacks each forward their arguments unchanged to a static
    // accessor of the frame layout held in `delegate`; every overload maps to its own accessor.
    AdComponentFrameLayout.access$901((AdComponentFrameLayout) this.delegate, view);
  }

  @Override
  public final void addView(View view, ViewGroup.LayoutParams layoutParams) {
    AdComponentFrameLayout.access$1101((AdComponentFrameLayout) this.delegate, view, layoutParams);
  }

  @Override
  public final void bringChildToFront(View view) {
    AdComponentFrameLayout.access$501((AdComponentFrameLayout) this.delegate, view);
  }

  @Override
  public final void addView(View view, int i) {
    AdComponentFrameLayout.access$1001((AdComponentFrameLayout) this.delegate, view, i);
  }

  @Override
  public final void addView(View view, int i, int i2) {
    AdComponentFrameLayout.access$1201((AdComponentFrameLayout) this.delegate, view, i, i2);
  }

  @Override
  public final void addView(View view, int i, ViewGroup.LayoutParams layoutParams) {
    AdComponentFrameLayout.access$801((AdComponentFrameLayout) this.delegate, view, i, layoutParams);
  }

  @Override
  public final void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
    AdComponentFrameLayout.access$001((AdComponentFrameLayout) this.delegate, layoutParams);
  }

  @Override
  public final void setMeasuredDimension(int i, int i2) {
    AdComponentFrameLayout.access$401((AdComponentFrameLayout) this.delegate, i, i2);
  }

  @Override
  public final void onDetachedFromWindow() {
    AdComponentFrameLayout.access$301((AdComponentFrameLayout) this.delegate);
  }

  @Override
  public final void onAttachedToWindow() {
    AdComponentFrameLayout.access$201((AdComponentFrameLayout) this.delegate);
  }

  @Override
  public final void onVisibilityChanged(View view, int i) {
    AdComponentFrameLayout.access$701((AdComponentFrameLayout) this.delegate, view, i);
  }

  @Override
  public final void onMeasure(int i, int i2) {
    AdComponentFrameLayout.access$101((AdComponentFrameLayout) this.delegate, i, i2);
  }

  @Override
  public final void onWindowFocusChanged(boolean z) {
    AdComponentFrameLayout.access$601((AdComponentFrameLayout) this.delegate, z);
  }

  public ProgressManager(EnumMap enumMap) {
    this.type = (byte) 28;
    // A fresh map keyed by ConsentType receives a copy of the entries, so later puts on this
    // object leave the caller's map untouched.
    EnumMap copy = new EnumMap(ConsentType.class);
    this.delegate = copy;
    copy.putAll(enumMap);
  }

  public ProgressManager(CrashReportTask task, String str) {
    this.type = (byte) 6;
    // Only the task is kept; the string argument is not stored.
    this.delegate = task;
  }

  public ProgressManager(Context context) {
    this.type = (byte) 13;
    // The context is wrapped in a holder, and that holder becomes the delegate.
    AppContextHolder holder = new AppContextHolder(context);
    this.delegate = holder;
  }

  public ProgressManager(Context context, SignalsExecutor executor, SignalsListener listener) {
    this.type = (byte) 1;
    // The getClass calls throw NullPointerException early when context or executor is null.
    context.getClass();
    executor.getClass();
    SignalsComponent component = new SignalsComponent(executor, context, listener);
    // The delegate is the client built by the component's lazy provider; the fetchSignals and
    // handleTouch methods read it.
    this.delegate = (SignalsClient) ((LazyProvider) component.clientProvider).get();
  }

  public ProgressManager(long[] values) {
    this.type = (byte) 22;
    LongList list;
    if (values != null) {
      // The input is copied, so later changes to the caller's array do not reach the list.
      long[] copy = Arrays.copyOf(values, values.length);
      list = new LongList(copy.length);
      int size = list.size;
      // A negative insertion index is rejected before any copying.
      if (size < 0) {
        Checks.illegalArgument("");
        throw null;
      }
      // An empty input leaves the new list empty.
      if (copy.length != 0) {
        int required = copy.length + size;
        long[] content = list.content;
        if (content.length < required) {
          // Capacity grows to whichever is larger, the needed size or 1.5 times the current
          // length; with length 4 and need 6 both give 6.
          content = Arrays.copyOf(content, Math.max(required, content.length * 3 / 2));
          list.content = content;
        }
        int currentSize = list.size;
        // Both sizes are read from the same unchanged list, so no tail shift is needed here and
        // the values are appended at the end.
        if (size != currentSize) {
          ArrayCopy.copyInto(content, content, copy.length + size, size, currentSize);
        }
        ArrayCopy.copyInto(copy, content, size, 0, copy.length);
        list.size += copy.length;
      }
    } else {
      list = new LongList();
    }
    this.delegate = list;
  }

  public ProgressManager(ContextHolder3 contextHolder3) {
    this.type = (byte) 12;
    // Mode 0 is Context.MODE_PRIVATE; every progress, badge, streak and score pass method reads
    // this file.
    this.delegate = contextHolder3.getApplicationContext().getSharedPreferences("games_progress", 0);
  }

  public ProgressManager(HostHolder hostHolder) {
    this.type = (byte) 19;
    // The host's delegate is taken as the executor.
    this.delegate = (Executor2) hostHolder.delegate;
  }

  public ProgressManager(Handler handler) {
    this.type = (byte) 29;
    // The executor posts to the given handler; postResponse relies on this delegate.
    this.delegate = new HandlerExecutor(this, handler);
  }

  public ProgressManager(byte b) {
    this.type = b;
    // Type 18 leaves `delegate` null; type 27 gives the ten-byte reader that parseId3Metadata
    // needs; type 28 gives an empty consent map; any other byte gives a 500 ms throttle.
    switch (b) {
      case 18:
        return;
      case 21:
        this.delegate = new LinkedHashSet<>();
        return;
      case 27:
        this.delegate = new ByteBufferReader(10);
        return;
      case 28:
        this.delegate = new EnumMap<>(ConsentType.class);
        return;
      default:
        this.delegate = new Throttle(500L, (byte) 0);
        return;
    }
  }

  public ProgressManager(Object obj, byte b) {
    this.type = b;
    // Used for roles whose delegate is supplied directly, such as the float buffer that
    // parsePathData expects.
    this.delegate = obj;
  }

  public ProgressManager(HsdpDeepLinkServiceWrapper hsdpDeepLinkServiceWrapper, DeepLinkCallback callback) {
    this.type = (byte) 26;
    // Only the callback is kept; the wrapper argument is not stored.
    this.delegate = callback;
  }

  public ProgressManager(CodedOutput output) {
    this.type = (byte) 5;
    Charset charset = ProtoInternal.charset;
    this.delegate = output;
    // The output points back at this object, so writeMessage hands the schema this writer as
    // output.writer.
    output.writer = this;
  }

  @Override
  public final void onPrepareMenu(MenuModel menu) {
    Toolbar toolbar = (Toolbar) this.delegate;
    MenuPresenter presenter = toolbar.w.P;
    // Providers are refreshed only when there is no presenter or its overflow menu is not showing.
    if (presenter == null || !presenter.isOverflowShowing()) {
      // Iterating a CopyOnWriteArrayList sees a snapshot, so providers added or removed during
      // refresh do not break the loop.
      for (MenuProviderEntry entry : (CopyOnWriteArrayList<MenuProviderEntry>) toolbar.f0.y) {
        entry.provider.refresh();
      }
    }
  }

  @Override
  public final ResultHolder submitCrashReports(Object obj) {
    AppSettings settings = (AppSettings) obj;
    CrashController controller = ((CrashReportTask) this.delegate).controller;
    // Without settings nothing is sent; a warning is logged and an already completed null result
    // is returned.
    if (settings == null) {
      Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
      return ObjectUtils.completed(null);
    }
    ReportFilter filter = CrashController.filter;
    // The combined result completes when both the unsent-report send and the report manager's send
    // complete.
    return ObjectUtils.whenAll(Arrays.asList(new ResultHolder[]{controller.sendUnsentReports(),
        controller.reportManager.sendReports(null, (WorkerExecutor) controller.worker.executor)}));
  }

  // ===== Badges / Streaks / Level / Daily system =====

  /** Level reached with the stored XP; level n needs n * (n + 1) * 50 XP to advance. */
  public int getLevel() {
    // Worked example: with 250 XP, level 1 advances because 250 ≥ 100, and level 2 stops because
    // 250 < 300, giving level 2.
    int xp = ((SharedPreferences) this.delegate).getInt("xp", 0);
    int level = 1;
    // The cap at 999 bounds the loop and keeps the product in int range, since 1000 × 50 × 999 is
    // about 50 million.
    while (level < 999 && xp >= (level + 1) * 50 * level) {
      level++;
    }
    return level;
  }

  public static long epochDay() {
    // The day number since 1970-01-01 in the device's default time zone, so streaks follow the
    // local calendar.
    return LocalDate.now().toEpochDay();
  }

  public int getStreak() {
    SharedPreferences sharedPreferences = (SharedPreferences) this.delegate;
    // Long.MIN_VALUE marks a streak that has never been recorded and always yields 0.
    long lastDay = sharedPreferences.getLong("last_day", Long.MIN_VALUE);
    long now = epochDay();
    // The stored streak counts only if the last play was today or yesterday, or on a later day;
    // one missed day resets it to 0.
    return lastDay < now - 1L ? 0 : sharedPreferences.getInt("streak", 0);
  }

  public int getStat(String stat) {
    SharedPreferences sharedPreferences = (SharedPreferences) this.delegate;
    // Some stat names differ from their preference keys, for example continue reads continues and
    // daily reads dailies; unknown names give 0.
    switch (stat) {
      case "games": return sharedPreferences.getInt("games", 0);
      case "level": return getLevel();
      // The streak stat is the larger of the live streak and the stored best, so it does not drop
      // when a streak breaks.
      case "streak": return Math.max(getStreak(), sharedPreferences.getInt("best_streak", 0));
      case "posted": return sharedPreferences.getInt("posted", 0);
      case "continue": return sharedPreferences.getInt("continues", 0);
      case "bests": return sharedPreferences.getInt("bests", 0);
      // Variety and event stats count distinct entries in stored string sets.
      case "variety": return sharedPreferences.getStringSet("played", new HashSet<>()).size();
      case "event": return sharedPreferences.getStringSet("events", new HashSet<>()).size();
      case "daily": return sharedPreferences.getInt("dailies", 0);
      case "challenge": return sharedPreferences.getInt("challenges", 0);
      case "rewards": return sharedPreferences.getInt("rewards", 0);
      default: return 0;
    }
  }

  public boolean getFlag(String flag) {
    SharedPreferences sharedPreferences = (SharedPreferences) this.delegate;
    // Each known flag reads the boolean of the same name; unknown flags are false.
    switch (flag) {
      case "top10": return sharedPreferences.getBoolean("top10", false);
      case "top100": return sharedPreferences.getBoolean("top100", false);
      case "rank1": return sharedPreferences.getBoolean("rank1", false);
      case "event_top": return sharedPreferences.getBoolean("event_top", false);
      case "early": return sharedPreferences.getBoolean("early", false);
      case "night": return sharedPreferences.getBoolean("night", false);
      case "pass_first7": return sharedPreferences.getBoolean("pass_first7", false);
      default: return false;
    }
  }

  /** Record a play outcome and return any newly-earned badges + level change. */
  public ProgressResult recordEvent(String event) {
    ProgressResult result = new ProgressResult();
    // The level is captured before the update so the caller can compare it with result.level after
    // syncBadges.
    result.previousLevel = getLevel();
    SharedPreferences sharedPreferences = (SharedPreferences) this.delegate;
    // The event name is the preference key itself; apply updates the in-memory values at once, so
    // syncBadges already sees the new count.
    sharedPreferences.edit().putInt(event, sharedPreferences.getInt(event, 0) + 1).apply();
    syncBadges(result);
    return result;
  }

  public void syncBadges(ProgressResult result) {
    // Recomputes the level after any change to the stored XP.
    result.level = getLevel();
    JSONObject badges = getBadges();
    boolean changed = false;
    for (Badge badge : (List<Badge>) BadgeCatalog.all()) {
      // Badges already stored are skipped, so each one is awarded once and keeps its first award
      // time.
      if (badges.has(badge.id)) continue;
      if (badge.isEarned(this)) {
        // A badge whose timestamp cannot be stored is not reported as new.
        try { badges.put(badge.id, System.currentTimeMillis()); } catch (JSONException ignored) { continue; }
        result.newBadges.add(badge);
        changed = true;
      }
    }
    // The dirty flag is set on every call, even when no badge changed, so syncProgress uploads at
    // its next allowed time.
    SharedPreferences.Editor editor = ((SharedPreferences) this.delegate)
        .edit()
        .putBoolean("sync_dirty", true);
    if (changed) {
      // The badge JSON is rewritten only when a new badge was added.
      editor.putString("badges", badges.toString());
    }
    editor.apply();
  }

  public JSONObject getBadges() {
    try {
      // A missing value parses from "{}"; a corrupt stored string also falls back to an empty
      // object.
      return new JSONObject(((SharedPreferences) this.delegate).getString("badges", "{}"));
    } catch (JSONException e) {
      return new JSONObject();
    }
  }

  /** Uploads local progress when it changed and a token is stored, at most once per minute. */
  public void syncProgress(Context context) {
    long now = System.currentTimeMillis();
    SharedPreferences sharedPreferences = (SharedPreferences) this.delegate;
    // Nothing is uploaded unless progress is marked dirty and a backend token is stored.
    if (!sharedPreferences.getBoolean("sync_dirty", false) || Backend.prefs(context).getString("token", null) == null) {
      return;
    }
    // At least 60,000 ms must pass since the last upload time; a first upload sees 0 and passes.
    if (now - sharedPreferences.getLong("sync_at", 0L) < 60_000L) {
      return;
    }
    JSONObject body = new JSONObject();
    try {
      JSONArray badges = new JSONArray();
      // Only badge ids are uploaded, not their award times.
      Iterator<String> keys = getBadges().keys();
      while (keys.hasNext()) {
        badges.put(keys.next());
      }
      body.put("level", getLevel())
          .put("xp", sharedPreferences.getInt("xp", 0))
          .put("streak", getStreak())
          .put("best_streak", sharedPreferences.getInt("best_streak", 0))
          .put("badges", badges);
    } catch (JSONException e) {
      // If the body cannot be built, the dirty flag stays set so a later call retries.
      return;
    }
    sharedPreferences.edit()
        .putLong("sync_at", now)
        .putBoolean("sync_dirty", false) // cleared optimistically; re-dirtied by the next recordEvent
        .apply();
    // The upload runs through the backend executor with the application context, so the caller's
    // context is not held by the task.
    Backend.execute(new SyncCallback(this, (byte) 20), new ProgressUploadTask(context.getApplicationContext(), body, (byte) 21));
  }

  public boolean isDailyDone(ErrorCode ea) {
    SharedPreferences sharedPreferences = (SharedPreferences) this.delegate;
    // A daily counts as done only when the stored day is today and the stored game name equals
    // this code's enum name.
    return sharedPreferences.getLong("daily_day", Long.MIN_VALUE) == epochDay()
        && ea.name().equals(sharedPreferences.getString("daily_game", null));
  }

  // ===== Score pass =====

  public JSONObject getJsonObject(String key) {
    try {
      // Missing keys and unparsable values both give an empty object.
      return new JSONObject(((SharedPreferences) this.delegate).getString(key, "{}"));
    } catch (JSONException e) {
      return new JSONObject();
    }
  }

  public JSONArray getPendingPasses() {
    try {
      // The pending queue defaults to an empty array, and a corrupt value also reads as empty.
      return new JSONArray(((SharedPreferences) this.delegate).getString("pass_pending", "[]"));
    } catch (JSONException e) {
      return new JSONArray();
    }
  }

  /** Re-submits passes that were queued while offline. */
  public void checkPendingPasses(ContextHolder3 host, Consumer listener) {
    // Nothing happens when no passes are queued.
    if (getPendingPasses().length() <= 0) return;
    // When shouldClearPending says so, the queue is dropped instead of resubmitted; otherwise a
    // backend call is started and the Subscriber handles its result with the host and listener.
    if (!ColorMath.shouldClearPending(host)) {
      Subscriber subscriber = new Subscriber(this, host, listener, (byte) 7);
      ExecutorService executor = Backend.executor;
      Backend.execute(subscriber, new AdmiralHolder(host.getApplicationContext(), (byte) 4));
      return;
    }
    ((SharedPreferences) this.delegate).edit().remove("pass_pending").apply();
  }

  // `progress.delegate` must already hold a float array; it serves as a reusable number buffer and
  // may be replaced with a larger one. Returns null after reporting an unknown command letter.
  public static ArrayList parsePathData(String pathData, ProgressManager progress) {
    ArrayList list = new ArrayList<>();
    int length = pathData.length();
    int position;
    // Characters at or below a space are trimmed from both ends before parsing.
    for (position = 0; position < length && ErrorHelper.compare(pathData.charAt(position), 32) <= 0; position++) {}
    for (; length > position && ErrorHelper.compare(pathData.charAt(length - 1), 32) <= 0; length--) {}
    int wordCount = 0;
    while (position < length) {
      int next;
      char currentChar;
      // skip to the next command letter; 'e' belongs to number exponents
      while (true) {
        next = position + 1;
        currentChar = pathData.charAt(position);
        // OR-ing 0x20 lowercases ASCII letters, and the product of the two differences is at most
        // zero only for 'a' through 'z'; for example 'M' becomes 109, which lies inside that
        // range.
        int charVal = currentChar | 0x20;
        if ((charVal - 122) * (charVal - 97) <= 0 && charVal != 101) {
          break;
        }
        // Reaching the end without a command sets the character to zero, so the outer loop ends
        // without adding a node.
        if (next >= length) {
          currentChar = '\0';
          break;
        }
        position = next;
      }
      if (currentChar != '\0') {
        int lowerChar = currentChar | 0x20;
        // Close commands take no numbers, so number reading is skipped for them.
        if (lowerChar != 122) {
          for (; next < length && ErrorHelper.compare(pathData.charAt(next), 32) <= 0; next++) {}
          boolean isArc = lowerChar == 97;
          wordCount = 0;
          float value;
          do {
            long packedResult;
            // arc flags are single characters without separators
            if (isArc && 3 <= wordCount && wordCount < 5) {
              // Worked example: for "a10 10 0 01 20 20" the flag text "01" is read as 0 and then
              // 1, because each flag is limited to one character.
              packedResult = FloatParser.nextFloat(pathData, next, Math.min(next + 1, length));
            } else {
              packedResult = FloatParser.nextFloat(pathData, next, length);
            }
            // The high 32 bits carry the index after the number, and the low 32 bits carry the
            // float's bits.
            next = (int) (packedResult >>> 32);
            value = Float.intBitsToFloat((int) (packedResult & 0xffffffffL));
            // A NaN result means no number was found, and it ends the number loop for this
            // command.
            if (!Float.isNaN(value)) {
              float[] arr = (float[]) progress.delegate;
              int requiredSize = wordCount + 1;
              arr[wordCount] = value;
              // When the write reaches the last slot, the buffer doubles and is stored back in
              // `delegate`, so the next write fits; with length 8, writing slot 7 grows it to 16.
              if (requiredSize >= arr.length) {
                System.arraycopy(arr, 0, progress.delegate = new float[requiredSize * 2], 0, arr.length);
              }
              wordCount = requiredSize;
            }
            // Whitespace and commas between numbers are skipped.
            for (; next < length && (ErrorHelper.compare(pathData.charAt(next), 32) <= 0 || pathData.charAt(next) == ','); next++) {}
          } while (next < length && !Float.isNaN(value));
        }
        float[] wordBuffer = (float[]) progress.delegate;
        // For move commands the numbers after the first pair start at index 2.
        int index = 2;
        switch (currentChar) {
          case 'A':
            // Only complete groups are used; for example, 9 numbers for an arc give one node, and
            // the last 2 are ignored.
            for (int i = 0; i <= wordCount - 7; i += 7) {
              list.add(new ArcToNode(wordBuffer[i], wordBuffer[i + 1], wordBuffer[i + 2], Float.compare(wordBuffer[i + 3], 0.0f) != 0,
                  Float.compare(wordBuffer[i + 4], 0.0f) != 0, wordBuffer[i + 5], wordBuffer[i + 6]));
            }
            break;
          case 'C':
            for (int i = 0; i <= wordCount - 6; i += 6) {
              list.add(new CurveToNode(wordBuffer[i], wordBuffer[i + 1], wordBuffer[i + 2], wordBuffer[i + 3], wordBuffer[i + 4], wordBuffer[i + 5]));
            }
            break;
          case 'H':
            for (int i = 0; i <= wordCount - 1; i++) {
              list.add(new HorizontalToNode(wordBuffer[i]));
            }
            break;
          case 'L':
            for (int i = 0; i <= wordCount - 2; i += 2) {
              list.add(new LineToNode(wordBuffer[i], wordBuffer[i + 1]));
            }
            break;
          case 'M':
            // The first pair becomes a move, and each further pair becomes a line to; "M 0 0 10
            // 10" yields MoveTo(0,0) then LineTo(10,10).
            if (wordCount - 2 >= 0) {
              list.add(new MoveToNode(wordBuffer[0], wordBuffer[1]));
              for (; index <= wordCount - 2; index += 2) {
                list.add(new LineToNode(wordBuffer[index], wordBuffer[index + 1]));
              }
            }
            break;
          case 'Q':
            for (int i = 0; i <= wordCount - 4; i += 4) {
              list.add(new QuadToNode(wordBuffer[i], wordBuffer[i + 1], wordBuffer[i + 2], wordBuffer[i + 3]));
            }
            break;
          case 'S':
            for (int i = 0; i <= wordCount - 4; i += 4) {
              list.add(new ReflectiveCurveToNode(wordBuffer[i], wordBuffer[i + 1], wordBuffer[i + 2], wordBuffer[i + 3]));
            }
            break;
          case 'T':
            for (int i = 0; i <= wordCount - 2; i += 2) {
              list.add(new ReflectiveQuadToNode(wordBuffer[i], wordBuffer[i + 1]));
            }
            break;
          case 'V':
            for (int i = 0; i <= wordCount - 1; i++) {
              list.add(new VerticalToNode(wordBuffer[i]));
            }
            break;
          case 'Z':
          case 'z':
            list.add(CloseNode.INSTANCE);
            break;
          case 'a':
            for (int i = 0; i <= wordCount - 7; i += 7) {
              list.add(new RelativeArcToNode(wordBuffer[i], wordBuffer[i + 1], wordBuffer[i + 2], Float.compare(wordBuffer[i + 3], 0.0f) != 0,
                  Float.compare(wordBuffer[i + 4], 0.0f) != 0, wordBuffer[i + 5], wordBuffer[i + 6]));
            }
            break;
          case 'c':
            for (int i = 0; i <= wordCount - 6; i += 6) {
              list.add(new RelativeCurveToNode(wordBuffer[i], wordBuffer[i + 1], wordBuffer[i + 2], wordBuffer[i + 3], wordBuffer[i + 4], wordBuffer[i + 5]));
            }
            break;
          case 'h':
            for (int i = 0; i <= wordCount - 1; i++) {
              list.add(new RelativeHorizontalToNode(wordBuffer[i]));
            }
            break;
          case 'l':
            for (int i = 0; i <= wordCount - 2; i += 2) {
              list.add(new RelativeLineToNode(wordBuffer[i], wordBuffer[i + 1]));
            }
            break;
          case 'm':
            if (wordCount - 2 >= 0) {
              list.add(new RelativeMoveToNode(wordBuffer[0], wordBuffer[1]));
              for (; index <= wordCount - 2; index += 2) {
                list.add(new RelativeLineToNode(wordBuffer[index], wordBuffer[index + 1]));
              }
            }
            break;
          case 'q':
            for (int i = 0; i <= wordCount - 4; i += 4) {
              list.add(new RelativeQuadToNode(wordBuffer[i], wordBuffer[i + 1], wordBuffer[i + 2], wordBuffer[i + 3]));
            }
            break;
          case 's':
            for (int i = 0; i <= wordCount - 4; i += 4) {
              list.add(new RelativeReflectiveCurveToNode(wordBuffer[i], wordBuffer[i + 1], wordBuffer[i + 2], wordBuffer[i + 3]));
            }
            break;
          case 't':
            for (int i = 0; i <= wordCount - 2; i += 2) {
              list.add(new RelativeReflectiveQuadToNode(wordBuffer[i], wordBuffer[i + 1]));
            }
            break;
          case 'v':
            for (int i = 0; i <= wordCount - 1; i++) {
              list.add(new RelativeVerticalToNode(wordBuffer[i]));
            }
            break;
          default:
            // Any letter without a case here, such as 'b', is reported as an unknown command.
            Checks.illegalCharacter(currentChar, "Unknown command for: ");
            return null;
        }
        // Parsing resumes at the character after this command's numbers.
        position = next;
      } else {
        position = next;
      }
    }
    return list;
  }

  public static LazyItem loadAdValue(ProgressManager manager, int index) {
    // Reads the provider's items state and creates the item for this index with that snapshot's
    // key.
    LazyItemProvider provider = (LazyItemProvider) manager.delegate;
    SnapshotHandle snapshot = SnapshotScope.current();
    UnaryCallback observer = snapshot != null ? snapshot.readObserver() : null;
    // The state is read with the current read observer set aside, and the finally block restores
    // the previous snapshot even if getValue throws.
    SnapshotHandle previous = SnapshotScope.enterWithoutReads(snapshot);
    ItemsSnapshot value;
    try {
      value = (ItemsSnapshot) provider.itemsState.getValue();
    } finally {
      SnapshotScope.exit(snapshot, previous, observer);
    }
    return provider.itemFactory.create(index, value.key, provider.scope, new ItemContent(index, value));
  }

  public String fetchSignals(Context context) {
    SignalsClient client = (SignalsClient) this.delegate;
    UsageTracker tracker = client.tracker;
    SignalMetrics metrics = client.metrics;
    long cachedAt = client.cachedAt;
    boolean cacheEnabled = client.cacheEnabled;
    String string = "";
    boolean useCache = false;
    // The cache is used only when it is enabled and its age is within the configured lifetime.
    if (cacheEnabled) {
      if (System.currentTimeMillis() - cachedAt <= client.cacheTtlMs) {
        useCache = true;
      }
    }
    MetricTimer timer = metrics.start(3);
    try {
      try {
        timer.begin();
        SignalInitializer initializer = client.initializer;
        PendingResult ready;
        // Reading the ready result under the initializer's lock gives a consistent view; a null
        // result throws NullPointerException.
        synchronized (initializer) {
          ready = initializer.ready;
          if (ready == null) {
            throw null;
          }
        }
        // Signal collection runs after the ready result completes, and the wait uses the cache
        // timeout when the cache is usable, otherwise the normal timeout.
        string = (String) DensityUtils.transform(ready, new ContextSignalTask(client, context, (byte) 15), DirectExecutor.INSTANCE)
            .get(useCache ? client.cachedTimeoutMs : client.timeoutMs, TimeUnit.MILLISECONDS);
      }
      catch (TimeoutException timeoutException) {
        // On timeout the cached value stored at cachedAt is returned if the cache is usable;
        // otherwise metric 56 is recorded and the string form of 17 is returned.
        if (useCache) {
          string = ((SignalCache) client.cacheProvider.get()).get(cachedAt);
        }
        else {
          metrics.record(56);
          string = Integer.toString(17);
        }
      }
      catch (ExecutionException executionException) {
        // The underlying cause is reported when present, and the string form of 3 is returned.
        Throwable cause = executionException.getCause();
        timer.fail(cause != null ? cause : executionException);
        string = Integer.toString(3);
      }
      catch (InterruptedException interruptedException) {
        // The interrupt flag is restored so callers can still see it.
        Thread.currentThread().interrupt();
        timer.fail(interruptedException);
        string = "";
      }
      catch (Throwable throwable) {
        timer.fail(throwable);
        // Any other failure is reported and then rethrown.
        throw throwable;
      }
    }
    finally {
      // The timer is ended and the tracker released on every path, including rethrown failures.
      timer.end();
      tracker.release();
    }
    return string;
  }

  public String fetchSignalsForView(Context context, String clickSignals, View view) {
    SignalsClient client = (SignalsClient) this.delegate;
    UsageTracker tracker = client.tracker;
    SignalMetrics metrics = client.metrics;
    // Works like fetchSignals but never uses the cache; the view and click signals are passed to
    // the task.
    MetricTimer timer = metrics.start(5);
    String string;
    try {
      try {
        timer.begin();
        SignalInitializer initializer = client.initializer;
        PendingResult ready;
        synchronized (initializer) {
          ready = initializer.ready;
          if (ready == null) {
            throw null;
          }
        }
        string = (String) DensityUtils.transform(ready, new ViewSignalTask((byte) 8, client, context, view, clickSignals), DirectExecutor.INSTANCE)
            .get(client.timeoutMs, TimeUnit.MILLISECONDS);
      }
      catch (TimeoutException timeoutException) {
        // A timeout records metric 58 and returns the string form of 17.
        metrics.record(58);
        string = Integer.toString(17);
      }
      catch (ExecutionException executionException) {
        Throwable cause = executionException.getCause();
        timer.fail(cause != null ? cause : executionException);
        string = Integer.toString(3);
      }
      catch (InterruptedException interruptedException) {
        Thread.currentThread().interrupt();
        timer.fail(interruptedException);
        string = "";
      }
      catch (Throwable throwable) {
        timer.fail(throwable);
        throw throwable;
      }
    }
    finally {
      timer.end();
      tracker.release();
    }
    return string;
  }

  public void handleTouch(MotionEvent motionEvent) {
    TouchHandler touchHandler = ((SignalsClient) this.delegate).touchHandler;
    TouchListener listener = (TouchListener) touchHandler.listener.get();
    // When no touch listener is available, metric 54 is recorded and the event is dropped.
    if (listener == null) {
      touchHandler.metrics.record(54);
      return;
    }
    listener.onTouch(motionEvent);
  }

  public void postResponse(NetworkRequest request, NetworkResponse response, TargetHolder callback) {
    synchronized (request.lock) {
      // The delivered flag is set under the request's lock before posting, so other threads that
      // take that lock see it.
      request.responseDelivered = true;
    }
    request.addMarker("post-response");
    DeliveryRunnable runnable = new DeliveryRunnable((byte) 12, request, response, callback, false);
    ((HandlerExecutor) this.delegate).handler.post(runnable);
  }

  /** Stores the consent source matching the given numeric code. */
  public void setSourceFromCode(ConsentType consentType, int code) {
    ConsentSource source;
    // Mapping: -30 is TCF, -20 and 0 are API, -10 is MANIFEST, 30 is INITIALIZATION, and any other
    // code is UNSET.
    if (code != -30) {
      if (code != -20) {
        if (code == -10) {
          source = ConsentSource.MANIFEST;
        } else if (code != 0) {
          source = code != 30 ? ConsentSource.UNSET : ConsentSource.INITIALIZATION;
        } else {
          source = ConsentSource.API;
        }
      } else {
        source = ConsentSource.API;
      }
    } else {
      source = ConsentSource.TCF;
    }
    ((EnumMap) this.delegate).put(consentType, source);
  }

  // Overwrites any earlier source for this consent type.
  public void setSource(ConsentType consentType, ConsentSource source) {
    ((EnumMap) this.delegate).put(consentType, source);
  }

  @Override
  public Object get() {
    // Each call wraps the holder's dependency in a new wrapper.
    Dependency dependency = (Dependency) ((DependencyHolder) this.delegate).dependency;
    return new DependencyWrapper(dependency);
  }

  @Override
  public String toString() {
    switch (this.type) {
      case 28: {
        // The result is "1" followed by one source code per ConsentType in declaration order;
        // types with no entry use UNSET's code.
        StringBuilder builder = new StringBuilder("1");
        for (ConsentType consentType : ConsentType.values()) {
          ConsentSource source = (ConsentSource) ((EnumMap) this.delegate).get(consentType);
          if (source == null) {
            source = ConsentSource.UNSET;
          }
          builder.append(source.code);
        }
        return builder.toString();
      }
      default:
        return super.toString();
    }
  }

  public void writeMessage(int fieldNumber, Object message, MessageSchema schema) throws IOException {
    CodedOutput output = (CodedOutput) this.delegate;
    ProtoMessage protoMessage = (ProtoMessage) message;
    // In protobuf, wire types 3 and 4 are start-group and end-group tags, so the message body is
    // written between two tags with the same field number.
    output.writeTag(fieldNumber, 3);
    schema.writeTo(protoMessage, output.writer);
    output.writeTag(fieldNumber, 4);
  }

  public MetadataList parseId3Metadata(InputSource input, FrameFilter frameFilter, int maxSearchBytes) throws IOException {
    // `delegate` must be a reader with at least ten bytes of data, as the byte constructor gives
    // for type 27.
    ByteBufferReader reader = (ByteBufferReader) this.delegate;
    // The bytes of every ID3 tag found so far; on return the peek position is reset and moved past
    // them.
    int peekedId3Bytes = 0;
    MetadataList metadata = null;
    while (true) {
      int searchedBytes = 0;
      while (true) {
        // The buffer holds a sliding window: the first step peeks ten bytes, and each later step
        // peeks one more byte and moves the window forward by one.
        int offset = searchedBytes % 10;
        int frameHeaderSize = 10;
        int startPosition;
        if (offset == 0) {
          if (searchedBytes != 0) {
            byte[] data = reader.data;
            // Every tenth step moves the last nine bytes to the front, so the window stays within
            // the buffer; at step 10 bytes 10 to 18 move to 0 to 8.
            System.arraycopy(data, 10, data, 0, 9);
          }
          startPosition = 0;
        } else {
          startPosition = offset;
        }
        boolean unsignedSizes = true;
        int readLength;
        if (searchedBytes == 0) {
          readLength = 10;
        } else {
          readLength = 1;
        }
        try {
          byte[] data = reader.data;
          offset += 10;
          input.peekFully(data, offset - readLength, readLength);
        } catch (EOFException e) {
          input.resetPeekPosition();
          input.advancePeekPosition(peekedId3Bytes);
          return metadata;
        }
        reader.setPosition(startPosition);
        reader.setLimit(offset);
        // A window with fewer than three bytes is reported through illegalArgument with its
        // position and limit, and null is returned.
        if (reader.bytesLeft() < 3) {
          int readerPosition = reader.position;
          int limit = reader.limit;
          int length = String.valueOf(readerPosition).length();
          int length1 = String.valueOf(limit).length();
          Checks.illegalArgument(StringFormat.formatRange(readerPosition, limit, "position=", ", limit=", new StringBuilder(length + 17 + length1)));
          return null;
        }
        int signature = reader.readUnsignedInt24();
        // Rewinding by three makes tagStart point at the signature, so the full ten-byte header
        // can be copied.
        int tagStart = reader.position -= 3;
        // 0x494433 is "ID3"
        if (signature == 4801587) {
          // Skipping six bytes passes the signature, two version bytes and the flags, which leaves
          // the reader at the synchsafe size; that size uses seven bits per byte and excludes the
          // ten-byte header.
          reader.skipBytes(6);
          int tagSize = reader.readSynchSafeInt();
          int tagLength = tagSize + 10;
          tag: {
            // Only while no metadata has been decoded is a tag parsed; otherwise its body is
            // skipped in the peek stream.
            if (metadata == null) {
              byte[] tagData = new byte[tagLength];
              System.arraycopy(reader.data, tagStart, tagData, 0, 10);
              // The header already in the window is copied, and the tag body is then peeked into
              // the same array after it.
              input.peekFully(tagData, 10, tagSize);
              ArrayList list = new ArrayList<>();
              ByteBufferReader tagReader = new ByteBufferReader(tagLength, tagData);
              Id3Header header;
              headerParse: {
                if (tagReader.bytesLeft() < 10) {
                  Logger.warn("Id3Decoder", "Data too short to be an ID3 tag");
                  header = null;
                } else {
                  int id = tagReader.readUnsignedInt24();
                  if (id == 4801587) {
                    int majorVersion = tagReader.readUnsignedByte();
                    tagReader.skipBytes(1);
                    int flags = tagReader.readUnsignedByte();
                    int framesSize = tagReader.readSynchSafeInt();
                    if (majorVersion == 2) {
                      // Version 2 tags with flag 0x40 set are skipped.
                      if ((flags & 0x40) != 0) {
                        Logger.warn("Id3Decoder",
                            "Skipped ID3 tag with majorVersion=2 and undefined compression scheme");
                        header = null;
                        break headerParse;
                      }
                    } else if (majorVersion == 3) {
                      if ((flags & 0x40) != 0) {
                        // In version 3 the extended header size does not count its own four size
                        // bytes, so four more are subtracted from the frame area.
                        int extendedHeaderSize = tagReader.readInt();
                        tagReader.skipBytes(extendedHeaderSize);
                        framesSize -= extendedHeaderSize + 4;
                      }
                    } else {
                      if (majorVersion != 4) {
                        int length = String.valueOf(majorVersion).length();
                        LogFormat.warnValue(new StringBuilder(length + 46),
                            "Skipped ID3 tag with unsupported majorVersion=", majorVersion,
                            "Id3Decoder");
                        header = null;
                        break headerParse;
                      }
                      if ((flags & 0x40) != 0) {
                        // In version 4 the synchsafe extended header size includes its four size
                        // bytes, so only size minus 4 is skipped; a size of 10 skips 6 more bytes.
                        int extendedHeaderSize = tagReader.readSynchSafeInt();
                        tagReader.skipBytes(extendedHeaderSize - 4);
                        framesSize -= extendedHeaderSize;
                      }
                      // With flag 0x10 set, a ten-byte footer is excluded from the frame area.
                      if ((flags & 0x10) != 0) {
                        framesSize -= 10;
                      }
                    }
                    // Tag-wide unsynchronization via flag 0x80 applies only to versions below 4.
                    boolean unsynchronized = majorVersion < 4 && (flags & 0x80) != 0;
                    header = new Id3Header(majorVersion, framesSize, unsynchronized);
                  } else {
                    Logger.warn("Id3Decoder",
                        "Unexpected first three bytes of ID3 tag header: 0x"
                            .concat(String.format("%06X", Integer.valueOf(id))));
                    header = null;
                  }
                }
              }
              if (header != null) {
                short version = header.majorVersion;
                int framesStart = tagReader.position;
                if (version == 2) {
                  frameHeaderSize = 6;
                }
                boolean isUnsynchronized = header.unsynchronized;
                int framesSize = header.framesSize;
                if (isUnsynchronized) {
                  // The unsynchronization bytes are removed in place, and the reduced frame-area
                  // size is returned.
                  framesSize = Id3Frames.removeUnsynchronization(framesSize, tagReader);
                }
                tagReader.setLimit(framesStart + framesSize);
                // If the first check passes, frames are decoded with unsignedSizes false; a
                // version 4 tag that passes only the retry keeps it true; any other failure drops
                // the tag with a warning.
                if (!Id3Frames.validateFrames(tagReader, version, frameHeaderSize, false)) {
                  if (version != 4 || !Id3Frames.validateFrames(tagReader, 4, frameHeaderSize, true)) {
                    int length = String.valueOf(version).length();
                    LogFormat.warnValue(new StringBuilder(length + 45),
                        "Failed to validate ID3 tag with majorVersion=", version, "Id3Decoder");
                    metadata = null;
                    break tag;
                  }
                } else {
                  unsignedSizes = false;
                }
                // Frames are decoded until less than one frame header remains; frames returned as
                // null, for example ones the filter rejects, are left out.
                while (tagReader.bytesLeft() >= frameHeaderSize) {
                  Id3Frame frame = Id3Frames.decodeFrame(version, tagReader, unsignedSizes, frameFilter);
                  if (frame != null) {
                    list.add(frame);
                  }
                }
                metadata = new MetadataList(list);
              } else {
                metadata = null;
              }
            } else {
              input.advancePeekPosition(tagSize);
            }
          }
          // The tag is counted, and the outer loop restarts the search at offset zero to find a
          // tag that directly follows.
          peekedId3Bytes += tagLength;
          break;
        }
        // Positions that are not an MPEG frame header slide the window by one byte, up to
        // maxSearchBytes steps; the buffer grows to 20 bytes only after the first failed position.
        if (MpegHeaders.getFrameSize(reader.readHeaderInt()) == -1) {
          if (searchedBytes == 0) {
            reader.reset(20);
          }
          if (++searchedBytes <= maxSearchBytes) {
            continue;
          }
        }
        // Finding a frame header, or running out of search steps, ends the scan with the peek
        // position placed after the ID3 tags.
        input.resetPeekPosition();
        input.advancePeekPosition(peekedId3Bytes);
        return metadata;
      }
    }
  }
}
