/*
 * Runs one of many small, unrelated jobs from a single Runnable, choosing the job by the byte kind
 * fixed at construction. run() switches on kind and casts payload and target to whatever types
 * that case expects, so the constructor arguments must match the kind or a ClassCastException
 * follows. The jobs include binding a loaded drawable to an ImageView, pruning hidden-app rows and
 * handing them to the UI thread, removing a swiped notification once list animations settle,
 * carrying out gesture actions, completing futures and sign-in results, and attaching a bound
 * service and then draining its queued tasks. Some cases re-post this same instance or pass it
 * into new runnables, so its fields must stay fixed after construction.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.model.Attributes;
import com.mh.xiaomilauncher.model.NotificationRow;

import desktop.Entity.ViewItem;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Any kind without its own case, including values outside those listed, falls to the default
 * branch, which treats target as a service-connection handler and payload as an IBinder.
 */
public final class DispatchTask implements Runnable {
    /**
     * Chooses the branch in run() and in toString(); it is final, so one instance always does the
     * same job each time it runs.
     */
    public final byte kind;
    /**
     * The meaning of payload and target changes with kind; each case in run() casts them to its
     * own types.
     */
    public final Object payload;
    public final Object target;

    /**
     * The boolean is ignored; the only difference from the next constructor is the order of the
     * arguments, payload first and then target.
     */
    public DispatchTask(Object payload, Object target, boolean unused, byte kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Takes target before payload, the reverse of the constructor above, so callers must pick the
     * overload that matches the order of their arguments.
     */
    public DispatchTask(Object target, Object payload, byte kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Fixes kind to 8, the notification-swipe case, storing host as payload and change as target;
     * the int argument is not used.
     */
    public DispatchTask(NotificationHost host, PendingChange change, int unused) {
        this.kind = 8;
        this.payload = host;
        this.target = change;
    }

    /**
     * A single switch on kind; each case reads its inputs from payload and target and either
     * returns early or breaks, with no shared state between cases beyond the three final fields.
     */
    @Override public void run() {
        switch (kind) {
            case 2: {
                ImageLoadRequest request = (ImageLoadRequest) payload;
                ImageView view = (ImageView) request.imageView;
                String tag = (String) request.tag;
                Placeholder placeholder = ImageLoaders.DEFAULT;
                // The ImageView may have been reused for another item while the image loaded, so
                // the drawable is applied only if the view's tag still equals the tag of the
                // request.
                if (view != null && tag.equals(view.getTag())) {
                    Drawable drawable = (Drawable) target;
                    if (drawable != null) {
                        Drawable.ConstantState state = drawable.getConstantState();
                        // Building a fresh drawable from the constant state and calling mutate()
                        // gives this view its own copy, so changes to alpha or bounds do not
                        // spread to other views sharing that state; without a constant state the
                        // drawable is used as it is.
                        Drawable newDrawable = state != null ? state.newDrawable().mutate() : drawable;
                        view.setImageDrawable(newDrawable);
                    } else {
                        // A null result means nothing was loaded; the request's optional fallback
                        // runs instead, and if there is none the view is left unchanged.
                        Runnable runnable = (Runnable) request.fallback;
                        if (runnable != null) {
                            runnable.run();
                        }
                    }
                }
                break;
            }
            case 5: {
                // The checker runs before any lock is taken, so a failed check exits without
                // holding either monitor.
                RequestFuture future = (RequestFuture) target;
                future.checker.check();
                // Locks are taken in this order, the future's monitor first and then the pool;
                // other code that holds both should take them in the same order.
                synchronized (future.monitor) {
                    synchronized (payload) {
                        // The state is dispatched only if the pool still holds a connection keyed
                        // by this future in the default mode, but cleanup() runs either way, still
                        // inside both locks.
                        if (((ConnectionPool) payload).connections.keys.contains(new ConnectionKey(future, ConnectionMode.DEFAULT))) {
                            RequestFuture future2 = (RequestFuture) target;
                            try {
                                future2.dispatchState(((ConnectionPool) payload).timeout, 5);
                            } catch (Throwable th) {
                                // Any failure from dispatchState, checked ones included, is
                                // rethrown wrapped, so run() can propagate it without a throws
                                // clause.
                                throw new WrappedException(th);
                            }
                        }
                        ((ConnectionPool) payload).cleanup();
                    }
                }
                break;
            }
            case 19: {
                Activity activity = (Activity) target;
                boolean dirtyApp = false;
                // Reads every row stored under the "Hidden Apps" page, removes icons whose apps
                // are no longer installed, and then builds view items from what is left.
                List<DesktopRow> desktopRowList = FileExplorerApp.getDatabase().viewItemDao().getItems("Hidden Apps");
                if (desktopRowList != null) {
                    // Deletions go to the database and not to this list, so the list itself is
                    // unchanged by the loop and walking it backwards only fixes the order of the
                    // deletions.
                    for (int i = desktopRowList.size() - 1; i >= 0; i--) {
                        DesktopRow row = desktopRowList.get(i);
                        if (row.type.equals("AppIcon")) {
                            if (!AppUtils.isInstalled(activity, row)) {
                                ViewItem item = AppUtils.toViewItem(row);
                                FileExplorerApp.getDatabase().viewItemDao().removeItem(item);
                                dirtyApp = true;
                            }
                        }
                    }
                }

                // The list is fetched again only when a row was deleted, so the items built below
                // never include an icon that was just removed.
                if (dirtyApp) {
                    // Reload after removing icons of apps that are no longer installed
                    desktopRowList.clear();
                    desktopRowList = (List<DesktopRow>) FileExplorerApp.getDatabase().viewItemDao().getItems("Hidden Apps");
                }

                ArrayList<ViewItem> arrayList = new ArrayList<>();
                if (desktopRowList != null) {
                    for (int i = 0; i < desktopRowList.size(); i++) {
                        DesktopRow row = desktopRowList.get(i);
                        arrayList.add(AppUtils.toViewItem(row));
                    }
                }

                // The database work above runs on the calling thread; only the finished list is
                // handed to the activity's UI thread, wrapped in an AppListHolder with kind 21.
                activity.runOnUiThread(new AppListHolder(this, arrayList, false, (byte) 21));
                break;
            }
            case 15: {
                AsyncResult asyncResult = (AsyncResult) target;

                // A cancelled source future cancels the updater and nothing is waited for.
                if (asyncResult.isCancelled()) {
                    ViewUpdater updater = (ViewUpdater) payload;
                    updater.cancel(null);
                } else {
                    ViewUpdater updater = (ViewUpdater) payload;
                    // Waits for the result without giving up on interrupts, then restores the interrupt flag
                    boolean interrupted = false;
                    Object result;
                    // get() is retried after each interrupt instead of giving up; the interrupt is
                    // remembered and restored on every exit path, so callers still see the thread
                    // as interrupted.
                    while (true) {
                        try {
                            result = asyncResult.get();
                            break;
                        } catch (InterruptedException unused) {
                            interrupted = true;
                        } catch (ExecutionException th) {
                            if (interrupted) {
                                Thread.currentThread().interrupt();
                            }
                            Throwable cause = th.getCause();
                            // getClass() on the cause acts as a null check; a null cause throws
                            // NullPointerException here before the updater receives a Failure.
                            cause.getClass();
                            updater.set(new Failure(cause));
                            return;
                        } catch (RuntimeException | Error th) {
                            if (interrupted) {
                                Thread.currentThread().interrupt();
                            }
                            throw th;
                        }
                    }
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    updater.set(result);
                }
                break;
            }
            case 8: {
                PendingChange pendingChange = (PendingChange) target;
                BaseViewHolder viewHolder = pendingChange.viewHolder;
                NotificationHost host = (NotificationHost) payload;

                // Nothing happens, and no retry is posted, unless there is a RecyclerView, its O
                // flag is set, the change was not overridden and the holder's position is not -1.
                if (host.recyclerView != null && host.recyclerView.O && !pendingChange.overridden && viewHolder.position() != -1) {
                    RecyclerView.ItemAnimator animator = host.recyclerView.getItemAnimator();
                    // While an item animator is running the removal is put off; the same task is
                    // posted back to the RecyclerView and checks again on its next pass.
                    if (animator == null || !animator.isRunning()) {
                        ArrayList<PendingChange> pendingChanges = host.pendingChanges;

                        boolean pending = false;
                        // Any pending change not yet ended also puts the removal off; the loop
                        // stops at the first such change.
                        for (int i = 0, size = pendingChanges.size(); i < size; i++) {
                            if (!pendingChanges.get(i).ended) {
                                pending = true;
                                break;
                            }
                        }

                        // Once nothing is animating or pending, the swiped item is looked up; if
                        // the holder no longer maps to an item the task ends without a retry.
                        if (!pending) {
                            NotificationAdapter adapter = (NotificationAdapter) (ReplyInputListener) host.callback.listener;

                            NotificationItem item = adapter.itemAt(viewHolder);
                            if (item == null) {
                                return;
                            }

                            MainActivity launcher = adapter.activity;
                            // dismissAll selects the whole row; otherwise the row is reduced to
                            // the entry under this item's key, and the result is applied to the
                            // launcher.
                            NotificationRow notificationRow = item.dismissAll ? item.row.all() : item.row.dismissing(item.key);
                            launcher.applyNotificationRow(notificationRow);

                            // Only the first adapter item that matches the swiped one is removed,
                            // after which the task returns.
                            for (int j = 0; j < adapter.items.size(); j++) {
                                NotificationItem other = (NotificationItem) adapter.items.get(j);
                                if (other.matches(item)) {
                                    adapter.removeItem(j);
                                    return;
                                }
                            }
                            return;
                        }
                    }
                    // Try again once animations have settled
                    host.recyclerView.post(this);
                }
                break;
            }
            case 9: {
                // A null bitmap does nothing; otherwise it is shown in a new TileLayout built on
                // the owning launcher's context.
                Bitmap bitmap = (Bitmap) target;
                if (bitmap != null) {
                    ThemeRunnable themeRunnable = (ThemeRunnable) payload;
                    MainActivity mainActivity = (MainActivity) themeRunnable.owner;
                    new TileLayout(mainActivity.launcherContext, bitmap, null, (byte) 9).show();
                }
                break;
            }
            case 10: {
                // Deletes the rows for this widget id from both the "Desktop" and "Widgets" pages;
                // a failure is logged, and the UI runnable is posted either way.
                WidgetLoader widgetLoader = (WidgetLoader) ((AppRepository) payload).owner;
                try {
                    DatabaseManager databaseManager = FileExplorerApp.getDatabase().viewItemDao();
                    int widgetId = widgetLoader.widgetId;
                    ToastMaker.runQuery((AppDatabase_Impl) databaseManager.database, false, true, new LayoutQuery("Desktop", widgetId, (byte) 3));
                    ToastMaker.runQuery((AppDatabase_Impl) databaseManager.database, false, true, new LayoutQuery("Widgets", widgetId, (byte) 3));
                } catch (Exception e) {
                    Logger2.logError("MainActivity", e);
                }
                widgetLoader.activity.runOnUiThread(new UiTaskRunnable2(this, (byte) 9));
                break;
            }
            case 11: {
                // Deletes every stored row for the given package; rows on the "Desktop" page are
                // deleted by id, and all others by the row object.
                DatabaseManager databaseManager = FileExplorerApp.getDatabase().viewItemDao();
                String packageName = (String) target;
                List<DesktopRow> rows = databaseManager.findByPackage(packageName);
                if (!rows.isEmpty()) {
                    for (DesktopRow row : rows) {
                        if (row.page.equals("Desktop")) {
                            databaseManager.removeById(row.id);
                        } else {
                            databaseManager.remove(row);
                        }
                    }
                }
                try {
                    ActivityContext u = FileExplorerApp.getInstance().getActivityContext();
                    String packageName5 = (String) target;
                    // A second query for the same package runs on the database held by the app's
                    // activity context; failures are logged and do not stop the steps below.
                    ToastMaker.runQuery((AppDatabase_Impl) u.value, false, true, new AdQuery(packageName5, (byte) 8));
                } catch (Exception e) {
                    Logger2.logError("MainActivity", e);
                }
                ActivityRefreshTask refreshTask = (ActivityRefreshTask) payload;
                AppDetail mInstallApp = refreshTask.activity.pendingInstallApp;
                // If an install was waiting, its record is added to the launcher and the UI thread
                // is told with kind 13; the pending install is cleared afterwards whether or not
                // one was present.
                if (mInstallApp != null) {
                    AppRecord app = FileExplorerApp.getInstance().getAppStore().findApp(mInstallApp.pkg, mInstallApp.isCurrentUser);
                    MainActivity.addInstalledApp(refreshTask.activity.launcherContext, app);
                    refreshTask.activity.runOnUiThread(new AppListHolder(this, mInstallApp, false, (byte) 13));
                    // A newly installed app that was marked locked is unlocked, its locked entry
                    // is removed by query, and the activity's locked list is replaced with a fresh
                    // copy from the repository.
                    if (mInstallApp.isLocked) {
                        refreshTask.activity.setAppLocked(mInstallApp, false);
                        AppRepository repository = FileExplorerApp.getInstance().getAppRepository();
                        String pkg = mInstallApp.pkg;
                        boolean isCurrentUser = mInstallApp.isCurrentUser;
                        ToastMaker.runQuery((AppDatabase_Impl) repository.database, false, true, new LockedAppQuery(pkg, isCurrentUser, (byte) 2));
                        refreshTask.activity.lockedApps = new ArrayList<>(FileExplorerApp.getInstance().getAppRepository().getLockedApps());
                    }
                }
                refreshTask.activity.pendingInstallApp = null;
                break;
            }
            case 14: {
                try {
                    // Sets flag L on the drawer behaviour if one exists and clears the grid
                    // adapter's animating flag; any exception is logged and not rethrown.
                    MainActivity mainActivity = (MainActivity) target;
                    BottomSheetBehavior bsb = mainActivity.drawerBehavior;
                    if (bsb != null) {
                        bsb.L = true;
                    }
                    ((StartMenuGridAdapter) ((DrawerTouchListener) payload).state).animating = false;
                } catch (Exception e) {
                    Logger2.logError("StartMenuGridAdapter", e);
                }
                break;
            }
            case 16: {
                // A gesture's action is dispatched by its type, "app", "shortcut" or "function"; a
                // null entry means no action is bound, so nothing is logged and nothing runs.
                GestureState gestureState = (GestureState) payload;
                boolean mValuePan = gestureState.alternate;
                String mCurrentScale = (String) gestureState.gesture;
                Activity activity = (Activity) gestureState.activity;
                ActionEntry actionEntry = (ActionEntry) target;
                if (actionEntry != null) {
                    Analytics.logEvent("gesture");
                    String str = actionEntry.type;
                    // getClass() on the type fails fast with NullPointerException when an entry
                    // has no type, before the string switch.
                    str.getClass();
                    switch (str) {
                        case "app":
                            Attributes attributes = new Attributes(actionEntry.id, actionEntry.label, true, actionEntry.packageName,
                                    actionEntry.component, false, actionEntry.option, actionEntry.extra);
                            ((MainActivity) activity).launchApp(attributes);
                            break;
                        case "shortcut":
                            LauncherApps launcherApps = (LauncherApps) activity.getSystemService(Context.LAUNCHER_APPS_SERVICE);
                            String shortcutPackage = actionEntry.packageName;
                            String shortcutId = actionEntry.id;
                            File dir = StorageUtils.ROOT_DIR;
                            try {
                                launcherApps.startShortcut(shortcutPackage, shortcutId, null, null, android.os.Process.myUserHandle());
                            } catch (SecurityException e) {
                                // When the system refuses to start the shortcut, a LabelTask for
                                // the gesture name is run on a new thread; other failures are only
                                // logged.
                                new Thread(new LabelTask(mCurrentScale, (byte) 0)).start();
                            } catch (Exception e) {
                                Logger2.logError("Util", e);
                            }
                            break;
                        case "function":
                            // The canUse result goes only to the three system requests below: lock
                            // screen, power dialog and screenshot.
                            boolean canUse = StorageUtils.canUse(activity, ((MainActivity) activity).actionService);
                            String str2 = actionEntry.label;
                            str2.getClass();
                            // Maps the action label to an index for the switch below; any label
                            // not listed keeps -1 and matches no case, so nothing happens.
                            int n1 = -1;
                            switch (str2) {
                                case "Lock screen":
                                    n1 = 0;
                                    break;
                                case "Power off":
                                    n1 = 1;
                                    break;
                                case "Google search":
                                    n1 = 2;
                                    break;
                                case "Open system settings":
                                    n1 = 3;
                                    break;
                                case "Google voice search":
                                    n1 = 4;
                                    break;
                                case "Expand status bar":
                                    n1 = 5;
                                    break;
                                case "Open control center":
                                    n1 = 6;
                                    break;
                                case "Screenshot":
                                    n1 = 7;
                                    break;
                                case "Open launcher settings":
                                    n1 = 8;
                                    break;
                                case "Open app drawer":
                                    n1 = 9;
                                    break;
                            }
                            switch (n1) {
                                case 0:
                                    StorageUtils.request(activity, "com.system.request.lock.screen", canUse);
                                    break;
                                case 1:
                                    StorageUtils.request(activity, "com.system.request.power.dialog", canUse);
                                    break;
                                case 2:
                                    // Without a search service or a global search activity, the
                                    // intent is sent with no explicit component and the system
                                    // picks a handler.
                                    SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);
                                    ComponentName componentName = null;
                                    if (searchManager != null) {
                                        componentName = searchManager.getGlobalSearchActivity();
                                    }
                                    Intent intent = new Intent(SearchManager.INTENT_GLOBAL_SEARCH_ACTIVITY);
                                    intent.addFlags(268435456);
                                    if (componentName != null) {
                                        intent.setComponent(componentName);
                                    }
                                    Bundle bundle = new Bundle();
                                    bundle.putString("source", activity.getPackageName());
                                    intent.putExtra("app_data", bundle);
                                    // Opens the search screen with an empty query and the
                                    // select-query flag set, with the launcher's package named as
                                    // the source.
                                    intent.putExtra(SearchManager.QUERY, "");
                                    intent.putExtra(SearchManager.EXTRA_SELECT_QUERY, true);
                                    try {
                                        activity.startActivity(intent, null);
                                    } catch (ActivityNotFoundException e2) {
                                        // If no activity handles global search, a web search page
                                        // is opened instead; if that also fails, a short toast
                                        // reports that search is unavailable.
                                        try {
                                            Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/search?q="));
                                            intent2.addFlags(268435456);
                                            activity.startActivity(intent2, null);
                                        } catch (Exception e3) {
                                            ToastMaker.makeText(activity, R.string.search_not_available, 0).show();
                                        }
                                    }
                                    break;
                                case 3:
                                    ((MainActivity) activity).openSystemSettings();
                                    break;
                                case 4:
                                    // Tries an explicit voice search activity first, then any
                                    // speech recognizer; if both fail a toast is shown, but only
                                    // while the activity is neither finishing nor destroyed.
                                    Intent intent3 = new Intent(Intent.ACTION_MAIN);
                                    intent3.setClassName("com.google.android.googlequicksearchbox",
                                            "com.google.android.googlequicksearchbox.VoiceSearchActivity");
                                    try {
                                        activity.startActivity(intent3);
                                    } catch (Exception e2) {
                                        try {
                                            activity.startActivityForResult(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH),
                                                    44);
                                        } catch (Exception e3) {
                                            if (!activity.isFinishing() && !activity.isDestroyed()) {
                                                ToastMaker.makeText(activity, R.string.feature_not_supported_device, 1).show();
                                            }
                                        }
                                    }
                                    break;
                                case 5:
                                    // The alternate flag chooses which reflective method is called
                                    // on the status bar service; a null service or method skips
                                    // the call, and invocation errors are logged.
                                    if (mValuePan) {
                                        Object obj = gestureState.statusBarService;
                                        if (obj != null) {
                                            try {
                                                Method method = (Method) gestureState.alternateMethod;
                                                if (method != null) {
                                                    method.invoke(obj);
                                                }
                                            } catch (Exception e2) {
                                                Logger2.logError("Util", e2);
                                            }
                                        }
                                    } else {
                                        try {
                                            Object obj2 = gestureState.statusBarService;
                                            if (obj2 != null) {
                                                Method method2 = (Method) gestureState.defaultMethod;
                                                if (method2 != null) {
                                                    method2.invoke(obj2);
                                                }
                                            }
                                        } catch (Exception e3) {
                                            Logger2.logError("Util", e3);
                                        }
                                    }
                                    break;
                                case 6:
                                    MainActivity mainActivity = (MainActivity) activity;
                                    // Mode is 0 only for a non-alternate "Swipe down" or "Swipe
                                    // down (two fingers)" gesture; for example "Swipe down" with
                                    // alternate false gives 0, while the same gesture with
                                    // alternate true gives 1.
                                    int mode = 1;
                                    if (!mValuePan && ("Swipe down".equals(mCurrentScale) || "Swipe down (two fingers)".equals(mCurrentScale))) {
                                        mode = 0;
                                    }
                                    SwipePanel controlLayout = mainActivity.controlLayout;
                                    // The control panel is started only when it exists and is not
                                    // already running, so repeated gestures do not restart it or
                                    // change its mode mid-run.
                                    if (controlLayout != null && !controlLayout.isRunning()) {
                                        mainActivity.controlMode = mode;
                                        controlLayout = mainActivity.controlLayout;
                                        controlLayout.start(1.0f, controlLayout.duration);
                                    }
                                    break;
                                case 7:
                                    StorageUtils.request(activity, "com.system.request.screen.shot", canUse);
                                    break;
                                case 8:
                                    ((MainActivity) activity).openLauncherSettings(null);
                                    break;
                                // Makes the drawer view visible before calling L(3) on its
                                // behaviour.
                                case 9:
                                    ((MainActivity) activity).drawerView.setVisibility(View.VISIBLE);
                                    ((MainActivity) activity).drawerBehavior.L(3);
                                    break;
                            }
                            break;
                    }
                }
                break;
            }
            // Kinds 12, 1, 17 and 18 each make a single call, casting target and payload to the
            // receiver and argument that call needs.
            case 12:
                ((Acceptor) target).accept(payload);
                break;
            case 1:
                ((Application) target).unregisterActivityLifecycleCallbacks((LifecycleCallbacks) payload);
                break;
            case 17:
                ((ShadowPainter) target).apply((ArrayList) payload);
                break;
            case 18:
                ((ListSink) ((TaskRunnable) payload).second).apply((ArrayList) target);
                break;
            case 20: {
                // Goes ahead only when the status field x is 0; any other value fails the task
                // with that status, and the tracker is finished in both cases.
                SignInState state = (SignInState) payload;
                ResolveResult resolveResult = (ResolveResult) target;
                ConnectionResult resultStatus = resolveResult.status;

                if (resultStatus.x == 0) {
                    AccountHolder resolvedAccount = resolveResult.account;
                    // Throws if the resolve result carries no account; this check comes before the
                    // tracker is finished.
                    Preconditions.checkNotNull(resolvedAccount);
                    ConnectionResult accountConnResult = resolvedAccount.status;

                    // A failing account status after a successful sign-in is logged, fails the
                    // task and finishes the tracker before returning.
                    if (accountConnResult.x != 0) {
                        String msg = String.valueOf(accountConnResult);
                        Exception e = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(msg), e);
                        state.task.fail(accountConnResult);
                        state.tracker.finish();
                        return;
                    }

                    ServiceCallback callback = state.task;
                    IBinder binder = resolvedAccount.binder;
                    IAccountAccessor accessor;
                    if (binder == null) {
                        accessor = null;
                    } else {
                        int marker = AccountAccessorStub.initMarker;
                        // The standard Binder pattern: a binder in the same process returns its
                        // local interface, used directly; otherwise a proxy is built around the
                        // binder.
                        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (localInterface instanceof IAccountAccessor) {
                            accessor = (IAccountAccessor) localInterface;
                        } else {
                            accessor = new AccountAccessorProxy(binder, "com.google.android.gms.common.internal.IAccountAccessor", (byte) 1);
                        }
                    }
                    Set scopes = state.scopes;
                    // Both the accessor and the scopes are needed; if either is missing the
                    // callback fails with a new ConnectionResult instead.
                    if (accessor != null && scopes != null) {
                        callback.accessor = accessor;
                        callback.scopes = scopes;
                        // The accessor and scopes are always stored on the callback, but the
                        // remote service is requested only if the callback is already ready.
                        if (callback.ready) {
                            ((ClientBase) (ApiClient) callback.client).requestRemoteService(accessor, scopes);
                        }
                    } else {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        callback.fail(new ConnectionResult(4, null, null));
                    }
                } else {
                    state.task.fail(resultStatus);
                }
                state.tracker.finish();
                break;
            }
            // Removes the overlay registered under the payload string from the bridge's registry.
            case 21:
                ((OverlayRegistry) ((ServiceBridge) target).registry).overlays.remove((String) payload);
                break;
            case 22: {
                QueueOwner queueOwner = (QueueOwner) target;
                // Only the first element of the payload array is used; if it is null the queue is
                // left as it is.
                QueueItem queueItem = ((QueueItem[]) payload)[0];
                if (queueItem != null) {
                    EntryQueue entryQueue = queueOwner.queue;
                    QueueEntry queueEntry = DensityUtils.wrap(queueItem);

                    // The entry goes to the front of the queue, and the insert holds the queue's
                    // monitor so that other threads using the same lock see a consistent deque.
                    synchronized (entryQueue) {
                        entryQueue.items.addFirst(queueEntry);
                    }
                }
                break;
            }
            case 23: {
                HiddenAppsStore hiddenAppsStore = (HiddenAppsStore) target;
                HiddenAppEntry appEntry = (HiddenAppEntry) payload;

                // Inserts the hidden-app entry through the store reached from the owner of the
                // hidden-apps store.
                String str = AtomTypeNames.NAME;
                ((StoreOwner) hiddenAppsStore.owner).service.store.insert(appEntry);
                break;
            }
            // Without the permission, the request is sent to the permission checker and the work
            // is not run; with it, the work is handed to the executor as a kind-4 ExecRunnable.
            case 24: {
                ServiceRequest serviceRequest = (ServiceRequest) target;
                Executor2 executor2 = (Executor2) payload;
                AppContext appContext = AppContext.INSTANCE;
                PermissionChecker permissionChecker = appContext.permissions;
                Context context = serviceRequest.context;
                String str2 = serviceRequest.permission;
                AppCallback callback = serviceRequest.callback;
                if (!permissionChecker.hasPermission(context, str2, callback)) {
                    appContext.permissions.requestPermission(context, str2, callback);
                } else {
                    executor2.execute(new ExecRunnable(serviceRequest, (byte) 4));
                }
                break;
            }
            case 25: {
                // Removes the loading view from the window manager only if it is still attached; a
                // removal error is logged, and loadingView is cleared in every case.
                HsdpDialogElement element = (HsdpDialogElement) target;
                View rootView = (View) payload;

                Log.i("HsdpLoadingPanel", "hideLoading");
                try {
                    if (rootView.getParent() != null) {
                        ((WindowManager) element.windowManager).removeView(rootView);
                    }
                } catch (RuntimeException e) {
                    Log.e("HsdpLoadingPanel", "Error removing view from WindowManager", e);
                }
                element.loadingView = null;
                break;
            }
            // Runs the payload string as JavaScript in the held WebView; the result callback is
            // null, so any value it returns is dropped.
            case 26:
                ((WebViewHolder) ((WebHolder) target).holder).webView.evaluateJavascript((String) payload, null);
                break;
            case 27: {
                // Dispatches the signal task with a StorageEnv built on the holder's shared
                // AtomicReference.
                SignalHolder signalHolder = (SignalHolder) target;
                SignalTask signalTask = (SignalTask) payload;
                AtomicReference ref = signalHolder.ref;
                signalTask.dispatch(new StorageEnv(ref, (byte) 26), new ResourceIds((byte) 13));
                break;
            }
            case 28: {
                WebViewHolder holder = (WebViewHolder) target;
                String y = (String) payload;
                WebView webView = holder.webView;

                // Appends the click signal to the URL, using the click tagger when the tagging
                // flag is on and a tagger exists, and the network handler otherwise.
                Uri uri = Uri.parse(y);
                try {
                    AdsFlag adsFlag = AdsFlags.TAGGING_ENABLED;
                    if (((Boolean) AdsSettings.instance.flags.get(adsFlag)).booleanValue()) {
                        ClickTagger clickTagger = holder.tagger;
                        if (clickTagger != null) {
                            uri = clickTagger.append(uri, holder.context, webView, null);
                        } else {
                            NetworkHandler networkHandler = holder.signaler;
                            Context ctx = holder.context;
                            uri = networkHandler.append(uri, ctx, webView, null);
                        }
                    } else {
                        NetworkHandler networkHandler = holder.signaler;
                        Context ctx = holder.context;
                        uri = networkHandler.append(uri, ctx, webView, null);
                    }
                } catch (TaggingException taggingException) {
                    int logLevel = AdsLogger.level;
                    AdsLogger.error("Failed to append the click signal to URL: ", taggingException);
                    AppContext.INSTANCE.tracker.record("TaggingLibraryJsInterface.recordClick", taggingException);
                }
                ReportWork reportWork = holder.reporter;
                String uriString = uri.toString();
                reportWork.report(uriString, null, null, null);
                break;
            }

            case 4: {
                // Starts a fade to full opacity for each pending view holder, recording each one
                // as animating before its animation starts so the end listener can find it.
                AnimatorHost animatorHost = (AnimatorHost) payload;
                ArrayList<BaseViewHolder> viewHolders = (ArrayList<BaseViewHolder>) target;
                int size = viewHolders.size();
                for (int i = 0; i < size; i++) {
                    BaseViewHolder viewHolder = viewHolders.get(i);
                    animatorHost.getClass();
                    View view = viewHolder.itemView;
                    ViewPropertyAnimator animate = view.animate();
                    animatorHost.animating.add(viewHolder);
                    animate.alpha(1.0f).setDuration(animatorHost.duration).setListener(new AnimatorEndListener(animatorHost, viewHolder, view, animate)).start();
                }
                // The batch is emptied and then dropped from the host's pending animations, so the
                // same holders are never animated twice.
                viewHolders.clear();
                animatorHost.pendingAnimations.remove(viewHolders);
                break;
            }
            case 6: {
                // Must run on the main thread, which the assertion checks before the ready flag is
                // set.
                StatusTracker instance = StatusTracker.getInstance();

                instance.getClass();
                ThreadChecks.assertMainThread();
                instance.ready.set(true);

                // Marks the state cancelled, removes the target draw listener from the view's tree
                // observer, then clears the tracked items, so later draws neither fire the
                // listener nor add items.
                View view = ((DrawListenerHolder) payload).view;

                ((DrawListenerHolder) payload).state.cancelled = true;

                // Stop listening for draws
                view.getViewTreeObserver().removeOnDrawListener((DrawListenerHolder) target);

                Set<?> set = (Set<?>) ((DrawListenerHolder) payload).state.items;
                set.clear();
                break;
            }
            // Kinds 13 and 3 delegate: 13 runs the payload and then releases the lock, while 3
            // passes the bundle to the receiver.
            case 13:
                runThenRelease();
                break;
            case 3:
                ((BundleReceiver) payload).receiver.deliver((Bundle) target);
                break;
            case 7: {
                // Acts only if q(2) on the layout manager returns a view; that view becomes the
                // fragment's root and gets a light grey background.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) target;
                View view = linearLayoutManager.q(2);
                if (view != null) {
                    ThemeFragment themeFragment = (ThemeFragment) payload;
                    themeFragment.rootView = view;
                    int bgColor = themeFragment.activity.getColor(R.color.lightgray);
                    themeFragment.rootView.setBackgroundColor(bgColor);

                    themeFragment.handler = new Handler();
                    themeFragment.themeAdapter = new ThemeRunnable(themeFragment, bgColor, (byte) 1);

                    // The theme runnable is posted on a new Handler with a 150 ms delay, holding
                    // the same background colour.
                    themeFragment.handler.postDelayed(themeFragment.themeAdapter, 150L);
                }
                break;
            }
            case 0: {
                // A future that already reports a failure cause fails the listener at once,
                // without reading a result.
                ResultListener originalResultListener = (ResultListener) payload;

                AsyncResult futureForProgram = (AsyncResult) target;

                if (futureForProgram instanceof FailureResult) {
                    Throwable throwable3 = ((FailureResult) futureForProgram).failureCause();
                    if (throwable3 != null) {
                        originalResultListener.fail(throwable3);
                        return;
                    }
                }
                Object result;
                try {
                    // An ExecutionException is unwrapped so the listener receives the original
                    // cause; any other throwable is passed on as it is, and succeed() is reached
                    // only when a result was obtained.
                    result = DensityUtils.getResult(futureForProgram);
                } catch (ExecutionException exception) {
                    originalResultListener.fail(exception.getCause());
                    return;
                } catch (Throwable error) {
                    originalResultListener.fail(error);
                    return;
                }
                originalResultListener.succeed(result);
                break;
            }
            // Converts the connected binder into a service interface, picking the interface by
            // descriptor kind: kind 7 gives the IHpoaService interface and every other kind the
            // IHsdpService one.
            default: {
                ServiceConnectionHandler handler = (ServiceConnectionHandler) target;
                ServiceConnectionManager manager = (ServiceConnectionManager) handler.manager;
                ServiceDescriptor descriptor = (ServiceDescriptor) manager.descriptor;
                IBinder binder = (IBinder) payload;
                Object service;
                switch (descriptor.kind) {
                    case 7: {
                        int marker = HpoaServiceStub.initMarker;
                        // A null binder gives a null service, which is still stored on the manager
                        // below.
                        if (binder == null) {
                            service = null;
                            break;
                        }
                        IInterface localInterface = binder.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHpoaService");
                        service = localInterface instanceof HpoaService ? (HpoaService) localInterface
                                : new HpoaServiceProxy(binder, "com.google.android.play.core.hsdp.protocol.IHpoaService",
                                (byte) 2);
                        break;
                    }
                    default: {
                        int marker = HsdpServiceStub.initMarker;
                        if (binder == null) {
                            service = null;
                            break;
                        }
                        IInterface localInterface = binder.queryLocalInterface("com.google.android.play.core.hsdp.protocol.IHsdpService");
                        service = localInterface instanceof HsdpService ? (HsdpService) localInterface
                                : new HsdpServiceProxy(binder, "com.google.android.play.core.hsdp.protocol.IHsdpService",
                                (byte) 2);
                        break;
                    }
                }
                // The service is stored before linkToDeath, so the death recipient is attached to
                // the binder of the service just stored; if linking fails the error is logged and
                // the connection is kept.
                manager.service = (IInterface) service;
                Log.i("ServiceConnMgrImpl", "notifyOnConnected");
                // Each registered listener only produces a log line; no listener method is called.
                for (OverlayRegistry listener : (CopyOnWriteArrayList<OverlayRegistry>) manager.listeners) {
                    Log.i("HsdpClientImpl", "HSDP bound service connected");
                }
                if (Log.isLoggable("ServiceConnMgrImpl", 4)) {
                    Log.i("ServiceConnMgrImpl", "linkToDeath");
                }
                try {
                    ((IInterface) manager.service).asBinder().linkToDeath((DeathHandler) manager.deathRecipient, 0);
                } catch (RemoteException e) {
                    Log.e("ServiceConnMgrImpl", "linkToDeath failed", e);
                }
                ServiceConnectionManager manager2 = (ServiceConnectionManager) handler.manager;
                // Connecting is cleared first, then the tasks queued while the service was
                // connecting run in order under the list's lock and the list is emptied.
                manager2.connecting = false;
                // Run the work that was queued while the service was connecting
                synchronized ((ArrayList) manager2.pendingTasks) {
                    ArrayList tasks = (ArrayList) manager2.pendingTasks;
                    int size = tasks.size();
                    for (int i = 0; i < size; i++) {
                        ((Runnable) tasks.get(i)).run();
                    }
                    ((ArrayList) manager2.pendingTasks).clear();
                }
                break;
            }
        }
    }

    /**
     * Runs the payload, then releases the target lock inside a finally block, so the lock is
     * released even if the payload throws.
     */
    private final void runThenRelease() {
        try {
            ((Runnable) payload).run();
        } finally {
            synchronized (((ReleasableLock) target).lock) {
                ((ReleasableLock) target).release();
            }
        }
    }

    /**
     * For kind 0 the output is built by ToStringHelper from the class name, with the payload added
     * as a node at the tail of the helper's chain; all other kinds use Object.toString().
     */
    @Override public String toString() {
        switch (kind) {
            case 0:
                ToStringHelper toStringHelper = new ToStringHelper(this.getClass().getSimpleName());
                Object obj = payload;
                ActivityContext nextNode = new ActivityContext((byte) 26);
                ((ActivityContext) toStringHelper.tail).next = nextNode;
                toStringHelper.tail = nextNode;
                nextNode.value = obj;
                return toStringHelper.toString();
            default:
                return super.toString();
        }
    }
}
