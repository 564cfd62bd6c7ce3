/*
 * Routes many single-method callbacks through one object that holds two untyped slots and a kind
 * byte. Each callback casts first and second to the types it expects, and onTextChanged,
 * onChoiceSelected, onSelect, refreshItems and run also pick their case by kind. The callbacks
 * cover a plays-upload result, list results for a tool panel, notification dismissal, an item's
 * screen bounds, opening a home-screen folder, games-server uploads, picker icons, text and choice
 * handlers, paired change listeners, a countdown, tile fetches and an item id change. The only
 * state carried between calls is whatever the slots refer to, such as the int[] counter of the
 * countdown.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageItemInfo;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.AppsListActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.callbacks.AddItemsCallback;
import com.mh.xiaomilauncher.depth.DepthSettingsActivity;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.handler.UserHandle;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.util.GoogleCalendarIcon;
import com.mh.xiaomilauncher.util.Util;
import desktop.Entity.ViewItem;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object serves many single-method callback interfaces. Methods that switch on kind read first
 * and second as a different pair of types per case; the other methods always expect one fixed
 * pair. A dispatcher built with the wrong pair fails with ClassCastException when the callback
 * fires. The callbacks whose classes are still missing wait in TaggedDispatcherPending.
 */
public final class TaggedDispatcher implements Callback, ItemsCallback, AppIconSource, TextCallback, ChoiceCallback, SelectionCallback, AccessibilityViewCommand, RectSource, FolderLoadCallback, RemoteTask, NodeListener, CountdownListener {

    /**
     * Selects the case in the callbacks that switch. The values handled here are 8, 9, 13, 20, 25
     * and 26; any other value goes to each switch's default branch, and onSelect and refreshItems
     * have no default, so they do nothing.
     */
    public final byte kind;
    /**
     * Both slots are cast on every callback, so their runtime types must match the interface
     * method and, where it switches, the kind.
     */
    public final Object first;
    public final Object second;

    public TaggedDispatcher(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /** The plays upload finished: result is the task's value, or the exception it threw. */
    @Override
    public void accept(Object result) {
        PlayerProgress progressManager = (PlayerProgress) this.first;
        String playerId = (String) this.second;
        // The progress manager's prefs field is read as SharedPreferences; the pending id is
        // stored under plays_send and its day under plays_send_day.
        SharedPreferences prefs = (SharedPreferences) progressManager.prefs;
        // The pending entry is cleared when the upload succeeded or the server refused it; only an
        // upload that never reached the server (offline: IOException) keeps it for the next try.
        // The stored id must also equal playerId, so a newer pending id stays. Both keys are
        // removed together.
        if (!(result instanceof IOException) &&
                playerId.equals(prefs.getString("plays_send", ""))) {
            prefs.edit().remove("plays_send").remove("plays_send_day").apply();
        }
    }

    @Override
    public void onResultLoaded(JSONArray items, int selectedIndex) {
        // Applies a loaded list only when the panel's ounces flag is false and its firstSlot still
        // equals the type this request was made for, so a result for an earlier type is dropped;
        // both the array and the selected index are set before the list is rebuilt.
        ToolPanelView panelView = (ToolPanelView) this.first;
        String expectedType = (String) this.second;
        if (!panelView.ounces && expectedType.equals((String) panelView.firstSlot)) {
            panelView.dataSlot = items;
            panelView.selectedIndex = selectedIndex;
            panelView.rebuildList();
        }
    }
    /** The dismiss accessibility action of a notification card (kind 6). */
    @Override
    public boolean perform(View view, CommandArguments arguments) {
        // Ignores the command arguments and delegates to onAction, returning whether a dismiss
        // happened.
        return onAction(view);
    }

    public boolean onAction(View source) {
        NotificationAdapter adapter = (NotificationAdapter) this.first;
        NotificationViewHolder holder = (NotificationViewHolder) this.second;
        // A null item, or one that canDismiss rejects, returns false, so the action reports that
        // it was not handled.
        NotificationItem item = adapter.itemAt(holder);
        if (item != null && NotificationAdapter.canDismiss(item)) {
            // Grouped items are dismissed by their row and single ones by their notification
            // object, both through the activity's control center.
            if (item.grouped) adapter.activity.controlCenter.dismiss(item.row);
            else adapter.activity.controlCenter.dismiss(item.notification);
            return true;
        }
        return false;
    }

    @Override
    public void fillRect(RectF out) {
        AnimatedItemView view = (AnimatedItemView) this.first;
        // The int[] slot is reused as the output of getLocationOnScreen, so it must hold at least
        // two ints, and it is overwritten on each call.
        int[] location = (int[]) this.second;
        view.getLocationOnScreen(location);
        // The rect spans from the on-screen top-left corner to that point plus the view's size;
        // for example, location (40, 300) and size 100 by 120 give (40, 300, 140, 420).
        out.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    @Override
    public void openFolder(ArrayList items) {
        HomeScreenView homeScreenView = (HomeScreenView) this.first;
        String folderName = (String) this.second;
        FolderHost cancelCallback = homeScreenView;
        Activity activity = homeScreenView.getActivity();
        // Nothing happens when the host's activity is null, finishing or destroyed, so no folder
        // view is attached to a window that is going away.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            if (items.isEmpty()) {
                // An empty folder only shows a long toast with the folder name and returns before
                // any view state changes.
                android.widget.Toast.makeText(activity, activity.getString(R.string.folder_is_empty, folderName), 1).show();
                return;
            }
            if (!homeScreenView.hasFolderOpen()) {
                // The folder event is logged only when hasFolderOpen reports false, checked before
                // the old folder is dismissed.
                Analytics.logEvent("folder");
            }
            FolderView folderView = homeScreenView.folderView;
            if (folderView != null) {
                // Any existing folder view is dismissed immediately and the state is cleared
                // before the new view replaces it in the host's folderView field.
                folderView.dismissImmediately();
            }
            homeScreenView.clearFolderState();
            ArrayList<ItemInfo2> appItems = new ArrayList<>(items.size());
            for (int i = 0; i < items.size(); i++) {
                // Each element must be a ViewItem; each one is converted into the folder's item
                // type.
                appItems.add(ItemInfo2.fromViewItem((ViewItem) items.get(i)));
            }
            FolderView folderView2 = new FolderView(homeScreenView, cancelCallback, activity, folderName);
            homeScreenView.folderView = folderView2;
            String canonicalName = homeScreenView.getFolderName(folderName);
            // Adding items is turned off when the canonical name is Locked Apps or Hidden Apps;
            // the check uses getFolderName's result, not the raw name.
            folderView2.setAddAllowed(!"Locked Apps".equals(canonicalName) && !"Hidden Apps".equals(canonicalName));
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
            // The folder is attached to the decor view at match-parent size, so it covers the
            // whole window.
            decorView.addView(folderView2, new ViewGroup.LayoutParams(-1, -1));
            WidgetMenuController widgetMenu = homeScreenView.widgetMenuController;
            if (widgetMenu != null) {
                // The widget menu controller, when present, gets the new folder as its overlay.
                widgetMenu.overlay = folderView2;
            }
            folderView2.setItems(appItems);
            // The folder icon's bounds are fetched through the host as FolderHost and passed with
            // the folder view to a pre-draw listener, so that work runs after the new view is laid
            // out and before it is drawn.
            Rect sourceRect = cancelCallback.getFolderIconBounds(folderName);
            folderView2.animateBackground(0, 255, 0L, 0x1a4L, null);
            TranslationUpdater preDrawListener = new TranslationUpdater((byte) 1, folderView2, sourceRect);
            folderView2.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        }
    }

    // The games server's player uploads (a RemoteTask for Leaderboard.runAsync): kind 20 the profile
    // photo (PlayerProfileActivity's pick, DeferredTaskRunner 2), any other kind the progress summary.
    @Override
    public Object run() throws IOException, InvalidKeyException, NoSuchAlgorithmException, JSONException, ApiException {
        switch (this.kind) {
            case 20: {
                byte[] bytes = (byte[]) this.first;
                Context context = (Context) this.second;
                // Encodes the bytes with flag 2 (NO_WRAP, no line breaks) and sends them as
                // image_base64 in a PUT; the player object in the response is parsed and returned.
                String b64 = Base64.encodeToString(bytes, 2);
                JSONObject response = Leaderboard.request(context, "PUT", "/players/me/avatar", new JSONObject().put("image_base64", b64));
                return Leaderboard.parsePlayer(context, response.getJSONObject("player"));
            }
            default:
                // The default case needs first as a Context and second as the JSON body; the
                // response is ignored and TRUE is returned, so success is signalled by not
                // throwing.
                Leaderboard.request((Context) this.first, "PUT", "/players/me/progress", (JSONObject) this.second);
                return Boolean.TRUE;
        }
    }

    @Override
    public Drawable loadAppIcon() {
        PickerState state = (PickerState) this.first;
        AppDetail app = (AppDetail) this.second;
        AppsListActivity activity = state.activity;
        try {
            // Icons are resolved in order: launcher keys, then current-user apps (the this-pc
            // entry, the calendar's dynamic icon, the activity's own icon, the application icon),
            // then apps of other profiles through LauncherApps.
            if (LauncherViewUtils.isLauncherKey(app.pkg)) {
                return LauncherViewUtils.createAdaptiveIcon(activity, app.pkg);
            }
            if (app.isCurrentUser) {
                if ("computer.this.pc".equals(app.pkg)) {
                    return FileUtils3.wrapIcon(activity, activity.getDrawable(R.drawable.file_manager_icon));
                }
                if ("com.google.android.calendar".equals(app.pkg)) {
                    Drawable icon = GoogleCalendarIcon.getDrawable(
                            activity, "com.google.android.calendar", app.activityInfoName);
                    // When the calendar icon is null, the code falls through to the activity and
                    // application lookups.
                    if (icon != null) {
                        return FileUtils3.wrapIcon(activity, icon);
                    }
                }
                String name = app.activityInfoName;
                // Only a non-empty activity name is looked up, and a null info also falls through
                // to the application icon.
                if (name != null &&
                        !name.isEmpty()) {
                    PackageItemInfo info =
                            Util.getActivityInfo(
                                    activity,
                                    app.pkg,
                                    app.activityInfoName);
                    if (info != null) {
                        return FileUtils3.wrapIcon(
                                activity, info.loadIcon(activity.getPackageManager()));
                    }
                }
                // getApplicationIcon throws for an unknown package, and the catch below turns that
                // into a null result.
                return FileUtils3.wrapIcon(activity, activity.getPackageManager().getApplicationIcon(app.pkg));
            }
            LauncherApps launcherApps = (LauncherApps) activity.getSystemService(Context.LAUNCHER_APPS_SERVICE);
            // Other profiles need a user handle keyed by the app's userId; with no LauncherApps
            // service, no handle, or no usable first activity, the method returns null.
            UserHandle userHandle = (UserHandle) state.userKeys.get(app.userId);
            if (launcherApps != null && userHandle != null) {
                List<LauncherActivityInfo> activityList = launcherApps.getActivityList(app.pkg, userHandle.getUserHandle());
                if (activityList != null && !activityList.isEmpty() && activityList.get(0) != null) {
                    // Only the first activity's badged icon is used, requested at density 0 for
                    // the default.
                    return FileUtils3.wrapIcon(activity, activityList.get(0).getBadgedIcon(0));
                }
            }
        } catch (Exception e) {
            // Any exception yields null, so callers must handle a missing icon.
            return null;
        }
        return null;
    }

    @Override
    public void onTextChanged(String value) {
        switch (this.kind) {
            case 25:
                ImageView view = (ImageView) this.first;
                TextCallback listener = (TextCallback) this.second;
                // Kind 25 hides the image (GONE) for empty text and shows it otherwise, then
                // forwards the text to the wrapped callback.
                view.setVisibility(value.isEmpty() ? 8 : 0);
                listener.onTextChanged(value);
                return;
            case 26:
                SharedPreferences preferences = (SharedPreferences) this.first;
                String key = (String) this.second;
                // Kind 26 saves second as the prompt key and the typed text together in one
                // asynchronous apply.
                preferences.edit().putString("prompt", key).putString("prompt_text", value).apply();
                return;
            default:
                QueryWrapper wrapper = (QueryWrapper) this.first;
                LinearLayout container = (LinearLayout) this.second;
                // Any other kind sets the query, persists it under query and then re-renders into
                // the container; the prefs write is asynchronous through apply.
                wrapper.query = value;
                wrapper.prefs.edit().putString("query", wrapper.query).apply();
                wrapper.renderLayout(container);
        }
    }

    @Override
    public void onChoiceSelected(int index) {
        switch (this.kind) {
            case 8:
                DepthSettingsActivity activity2 = (DepthSettingsActivity) this.first;
                String[] candidates = (String[]) this.second;
                ThreadPoolExecutor pool2 = DepthSettingsActivity.executor;
                // Kind 8 maps the chosen index onto the candidates array, so the index must be
                // within its bounds, and then refreshes the summary.
                activity2.settingsHolder.selected = candidates[index];
                activity2.refreshSummary();
                return;
            default:
                JsonListStore state = (JsonListStore) this.first;
                Runnable[] runnables = (Runnable[]) this.second;
                // Other kinds store the index as d_colour and then run the first Runnable of the
                // array, which must hold at least one.
                state.prefs.edit().putInt("d_colour", index).apply();
                runnables[0].run();
        }
    }

    @Override
    public void onSelect(int pos) {
        // Only kind 9 acts, copying the chosen string into the field; any other kind ignores the
        // selection.
        switch (this.kind) {
            case 9:
                EditText editText = (EditText) this.first;
                String[] values = (String[]) this.second;
                editText.setText(values[pos]);
                return;
        }
    }

    @Override
    public void onChange(ChangeEvent event) {
        NodeListener listener1 = (NodeListener) this.first;
        NodeListener listener2 = (NodeListener) this.second;
        // Fans the event out to both listeners, first and then second; an exception in the first
        // stops the second from being called.
        listener1.onChange(event);
        listener2.onChange(event);
    }

    @Override
    public void onCountdownFinished() {
        MainActivity activity = (MainActivity) this.first;
        int[] x = (int[]) this.second;
        boolean debug = MainActivity.DEBUG_ENABLED;
        // The shared int[] counts pending finishes. Each call decrements it and only the call that
        // reaches zero resets the state, so a counter of 3 triggers on the third call; later calls
        // go negative and do nothing.
        int i = x[0] - 1;
        x[0] = i;
        if (i == 0) {
            activity.updateState(0, null);
        }
    }

    public void submitTask(TaskRequest request) {
        MainActivity activity = (MainActivity) this.first;
        ViewItem item = (ViewItem) this.second;
        boolean debug = MainActivity.DEBUG_ENABLED;
        int constraint = request.constraint;
        ThreadPoolExecutor pool = activity.executor;
        // The tile fetch is queued only while the executor still accepts work; after shutdown the
        // request is dropped.
        if (!pool.isShutdown() && !pool.isTerminated()) {
            FetchTileTask task = new FetchTileTask(activity, item, constraint, (byte) 3);
            HashSet activeNames = ThreadNames.ACTIVE;
            // The fetch carries the request's constraint and runs on the activity's pool, wrapped
            // with the name MainActivity.
            pool.execute(new ExecutorRunnable(task, "MainActivity"));
        }
    }

    public void refreshItems(ArrayList items) {
        switch (this.kind) {
            case 13: {
                HomeScreenView homeScreenView = (HomeScreenView) this.first;
                DrawCountdownTask drawTask = (DrawCountdownTask) this.second;
                // Kind 13 prepares the layout before running the draw task, and other kinds do
                // nothing.
                homeScreenView.prepareLayout();
                drawTask.run();
                return;
            }
        }
    }

    public void onItemIdResult(int newId, boolean changed) {
        ViewItem item = (ViewItem) this.first;
        AddItemsCallback callback = (AddItemsCallback) this.second;
        if (changed) {
            ItemRepository repository = FileExplorerApp.getInstance().getItemRepository();
            // mID is narrowed to int, so the stored id is compared as an int.
            int oldId = (int) item.mID;
            // Only move the stored entry when the id actually changed
            if (oldId != newId) {
                // The move runs on a new thread, so onComplete below may run before it finishes.
                new Thread(new RepositoryTask(repository, oldId, newId, (byte) 1)).start();
            }
        }
        if (callback != null) {
            // The callback, when given, receives changed whether or not a move was started.
            callback.onComplete(changed);
        }
    }

}
