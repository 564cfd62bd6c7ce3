package unnamed;

// Cases of DeferredAction.run(), kept verbatim but out of the build (on the exclusion list): lambdas of the
// games, home, photo kit and intro that need classes still missing. Split off by the document scanner (t15d)
// so that its case 3 can build; bring a case back once it compiles.

import android.app.Activity;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.viewpager.widget.ViewPager;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.GridPickerActivity;
import com.mh.xiaomilauncher.activity.IntroActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.model.WidgetModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class DeferredActionPending {
    Object target;
    int id;
    int value;
    byte code;

    void run() {
        block128:
        {
            block127:
            {
                switch (this.code) {
                    case 0: {
                        Object countdownGame = this.target;
                        CountdownGame game2 = (CountdownGame) countdownGame;
                        int index = this.id;
                        int length = this.value;
                        // The result shows only for the current round, while it is active and not
                        // already over. value is used both as the score and as the argument of the
                        // seconds text.
                        if (index == game2.targetId && game2.active && !game2.gameOver)
                            game2.showResult(length,
                                    game2.getText(new Object[0], R.string.game_won),
                                    game2.getText(new Object[]{length},
                                            R.string.game_seconds),
                                    SoundEffect.WIN);
                        break block128;
                    }
                    case 1: {
                        Object slidingGame = this.target;
                        SlidingGame game = (SlidingGame) slidingGame;
                        int exit = this.id;
                        int moveCount = this.value;
                        // The move is applied only for the current round, in state 1, and while
                        // the board is not yet solved, so a late post cannot move a finished
                        // board.
                        if (exit == game.targetId
                                && game.state == 1
                                && !game.isSolved(game.board, game.rows, game.cols)) {
                            game.applyMove(game.board, moveCount);
                            game.isSolved(game.initialBoard, game.rows, game.cols);
                        }
                        break block128;
                    }
                    case 2: {
                        Object tileSource = this.target;
                        TileSource source = (TileSource) tileSource;
                        int view = this.id;
                        int length = this.value;
                        // id is the tile count and value the size passed to each load. A negative
                        // count throws NegativeArraySizeException before any load. All tiles are
                        // loaded first, then handed to the main thread in a single post.
                        Bitmap[] bitmaps = new Bitmap[view];
                        for (int execute = 0; execute < view; ++execute) {
                            bitmaps[execute] = ImageTasks.loadBitmap(source.getTile(execute), length);
                        }
                        ImageTasks.runOnMainThread(new GuardedRunnable(source, bitmaps, view, (byte) 7));
                        break block128;
                    }
                    case 4: {
                        Object flashView = this.target;
                        FlashView flashView2 = (FlashView) flashView;
                        int id = this.id;
                        int length = this.value;
                        if (id == flashView2.targetId)
                            flashView2.flash(length);
                        break block128;
                    }
                    case 5: {
                        Object wave2 = this.target;
                        WaveView waveView = (WaveView) wave2;
                        int expectedId = this.id;
                        int workerIndex = this.value;
                        if (expectedId == waveView.targetId) {
                            // Five effects are placed one item plus gap apart, each centred in its
                            // item. With startX 10, itemSize 20 and gap 4, the step is 24, and the
                            // third effect (stepX 2) sits at 10 + 48 + 10 = 68. Colours alternate
                            // between even and odd positions.
                            for (int stepX = 0; stepX < 5; ++stepX) {
                                float itemStep = waveView.gap + waveView.itemSize;
                                float halfItem = waveView.itemSize / 2.0f;
                                waveView.effects.spawn(
                                        halfItem + (stepX * itemStep + waveView.startX),
                                        AngleMath.computeWave(
                                                itemStep,
                                                workerIndex,
                                                waveView.amplitude, halfItem),
                                        150.0f,
                                        stepX % 2 == 0 ? -15820134 : -15821, 8);
                            }
                            waveView.invalidate();
                        }
                        break block128;
                    }
                    case 6: {
                        Object resultView = this.target;
                        ResultView view = (ResultView) resultView;
                        int cameraId = this.id;
                        int length = this.value;
                        if (cameraId == view.targetId) {
                            view.animating = false;
                            view.showValue(length);
                            view.invalidate();
                        }
                        break block128;
                    }
                    case 7: {
                        Object gridActivity = this.target;
                        GridPickerActivity activity3 = (GridPickerActivity) gridActivity;
                        int view = this.id;
                        int length = this.value;
                        int mediaLoadCount = GridPickerActivity.DEFAULT_GRID_KIND;
                        // The placeholder size is half of id, never below 1: id 1 gives 0, which
                        // is raised to 1; id 80 gives 40.
                        Bitmap iconTargetSize = ColorUtils.createPlaceholder(activity3, Math.max(1, view / 2));
                        activity3.runOnUiThread(
                                new DispatchRunnable(activity3, iconTargetSize, (byte) 18));
                        ArrayList<Bitmap> arrayList = new ArrayList<Bitmap>();
                        ArrayList<String> arrayList2 = new ArrayList<String>();
                        PackageManager packageManager = activity3.getPackageManager();
                        List<ResolveInfo> list;
                        // If the launcher query fails, empty lists are still posted, so the picker
                        // always receives a callback.
                        try {
                            Intent intent =
                                    new Intent("android.intent.action.MAIN").addCategory(
                                            "android.intent.category.LAUNCHER");
                            list = packageManager.queryIntentActivities(
                                    intent, 0);
                        } catch (RuntimeException runtimeException) {
                            activity3.runOnUiThread(
                                    new CallbackRunnable(activity3, arrayList, arrayList2, (byte) 18));
                            break block128;
                        }
                        HashSet<String> hashSet = new HashSet<String>();
                        // Packages named by enabled drafts are excluded below. A failure reading
                        // the drafts ends the load with empty lists, as above.
                        try {
                            List disabled = FileExplorerApp.getInstance().getDraftStore().getDrafts();
                            for (DraftItem d : (Iterable<DraftItem>) disabled) {
                                DraftItem draftItem = d;
                                if (!draftItem.enabled) continue;
                                hashSet.add(draftItem.detail);
                            }
                        } catch (RuntimeException f) {
                            activity3.runOnUiThread(
                                    new CallbackRunnable(activity3, arrayList, arrayList2, (byte) 18));
                            break block128;
                        }
                        ArrayList<LauncherItem> apps = new ArrayList<LauncherItem>(list.size());
                        for (ResolveInfo app : list) {
                            String label;
                            // Entries without activity info are skipped, as is this app's own
                            // package.
                            if (app.activityInfo == null) continue;
                            String access = activity3.getPackageName();
                            String string = app.activityInfo.packageName;
                            if (access.equals(string)) continue;
                            if (hashSet.contains(app.activityInfo.packageName)) continue;
                            LauncherItem resolved = new LauncherItem();
                            resolved.type = 1;
                            resolved.packageName = app.activityInfo.packageName;
                            resolved.className = app.activityInfo.name;
                            // A label that fails to load falls back to the package name, so the
                            // entry can still be sorted and shown.
                            try {
                                label = String.valueOf(app.loadLabel(packageManager));
                            } catch (RuntimeException a) {
                                label = resolved.packageName;
                            }
                            resolved.label = label;
                            apps.add(resolved);
                        }
                        // The list is sorted first; when the custom drawer order applies, it is
                        // then laid over this sorted list.
                        Collections.sort(apps, new ObjectComparator((byte) 19));
                        if (activity3.gridKind == 1 && PreferenceHelper.isDrawerCustomOrder(activity3)) {
                            ItemComparator imageSize = new ItemComparator((byte) 3);
                            ArrayList reordered = ListOrder.reorder(ListOrder.getOrder(activity3), apps, imageSize);
                            apps.clear();
                            apps.addAll(reordered);
                        }
                        boolean useFallback = PreferenceHelper.getStoredPackageName(activity3) != null;
                        // At most 40 icons are collected, and the loop stops early once the
                        // activity is finishing or destroyed.
                        for (int i = 0; i < apps.size() && arrayList.size() < 40 && !activity3.isFinishing() && !activity3.isDestroyed(); ++i) {
                            final LauncherItem photo = apps.get(i);
                            photo.fallbackIcon = useFallback;
                            try {
                                Bitmap iconBitmap = BitmapBlender.loadIcon(activity3, photo, length);
                                // The icon and label lists grow together, so index i in one always
                                // matches index i in the other. An app whose icon is null, or
                                // whose load throws (including OutOfMemoryError), is left out of
                                // both.
                                if (iconBitmap == null) continue;
                                arrayList.add(iconBitmap);
                                arrayList2.add(photo.label);
                                continue;
                            } catch (Exception closeable) {
                            } catch (OutOfMemoryError outOfMemoryError) {
                            }
                        }
                        activity3.runOnUiThread(
                                new CallbackRunnable(activity3, arrayList, arrayList2, (byte) 18));
                        break block128;
                    }
                    case 8: {
                        String widgetKey = (String) this.target;
                        int index = this.id;
                        int repositoryIndex = this.value;
                        // Deletion runs through DatabaseCalls.runBlocking. Any exception is logged
                        // with the widget index and swallowed, so this case never throws out of
                        // run.
                        try {
                            AppDatabase_Impl database = (AppDatabase_Impl) FileExplorerApp.getInstance().getRepository().database;
                            DatabaseCalls.runBlocking(database, false, true, new WidgetDeleteTask(widgetKey, index, repositoryIndex, (byte) 1));
                        } catch (Exception iconTask) {
                            Utilities.logFailure(iconTask, Utilities.buildMessage("failed to delete widget ", index, ": "), "HomeRepository");
                        }
                        break block127;
                    }
                    case 9: {
                        // Two shortcuts are built, camera first and then settings, both with id.
                        // value sizes the placeholder icon posted with them.
                        LauncherItem[] items = new LauncherItem[2];
                        ShortcutFactory factory = (ShortcutFactory) this.target;
                        int id = this.id;
                        int value = this.value;
                        items[0] = factory.createItem(new Intent("android.media.action.STILL_IMAGE_CAMERA"), id);
                        items[1] = factory.createItem(new Intent("android.settings.SETTINGS"), id);
                        Activity activity = factory.activity;
                        Bitmap placeholderIcon = ColorUtils.createPlaceholder(activity, value);
                        activity.runOnUiThread(new CallbackRunnable(factory, items, placeholderIcon, (byte) 26));
                        break block127;
                    }
                    case 10: {
                        Object photoKitSession = this.target;
                        PhotoKitSession session = (PhotoKitSession) photoKitSession;
                        int view = this.id;
                        int length = this.value;
                        Bitmap[] bitmaps = new Bitmap[view];
                        for (int index = 0; index < view; ++index) {
                            bitmaps[index] = ImageTasks.loadBitmap(session.getPhoto(index), length);
                        }
                        ImageTasks.runOnMainThread(new GuardedRunnable(session, bitmaps, view, (byte) 23));
                        break block127;
                    }
                    case 11: {
                        Object introActivity = this.target;
                        IntroActivity activity2 = (IntroActivity) introActivity;
                        int blurRadius = this.id;
                        int targetSize = this.value;
                        int[] defaultIndices = IntroActivity.DEFAULT_INDICES;
                        Bitmap blurredWallpaper = null;
                        // A blur failure is logged and leaves blurredWallpaper null, in which case
                        // nothing is posted to the UI thread.
                        try {
                            Bitmap bitmap = WallpaperIdUtils.blurWallpaper(activity2, blurRadius, targetSize);
                            blurredWallpaper = bitmap;
                        } catch (Exception ban) {
                            Log.w((String) "IntroActivity", (String)("Could not blur the wallpaper: " + ((Object)ban.getMessage())));
                        }
                        if (blurredWallpaper != null) {
                            activity2.runOnUiThread(
                                    new CameraTask(activity2, blurredWallpaper, (byte) 9));
                            break block127;
                        }
                        break block127;
                    }
                    case 12: {
                        Object chaseGame = this.target;
                        ChaseGame game3 = (ChaseGame) chaseGame;
                        int view = this.id;
                        int length = this.value;
                        if (view == game3.targetId && game3.active && !game3.gameOver)
                            game3.showResult(length,
                                    game3.getText(new Object[0], R.string.game_won),
                                    game3.getText(new Object[]{length},
                                            R.string.game_seconds),
                                    SoundEffect.WIN);
                        break block128;
                    }
                    case 14: {
                        Object tileView = this.target;
                        TileView tileView2 = (TileView) tileView;
                        int index = this.id;
                        int jobIndex = this.value;
                        // There is no id check here; tiles are applied on every post.
                        tileView2.applyTiles(tileView2.tiles, index, jobIndex);
                        break block128;
                    }
                    case 15: {
                        Object progressGame = this.target;
                        ProgressGame game4 = (ProgressGame) progressGame;
                        int progressCount = this.id;
                        int length = this.value;
                        if (progressCount == game4.targetId && game4.active && !game4.gameOver)
                            game4.showResult(length,
                                    game4.getText(new Object[0], R.string.game_won),
                                    game4.getText(new Object[]{length},
                                            R.string.game_seconds),
                                    SoundEffect.WIN);
                        break block128;
                    }
                    case 16: {
                        Object pickerView = this.target;
                        PickerView pickerView2 = (PickerView) pickerView;
                        int current = this.id;
                        int pendingActionCount = this.value;
                        int[] cameraPage = pickerView2.values;
                        // Stale posts are ignored. The picker is closed, then value is selected if
                        // it is among the first count entries of values. Otherwise the first entry
                        // is selected when count is above zero, and nothing is selected when it is
                        // zero.
                        if (current == pickerView2.targetId) {
                            pickerView2.open = false;
                            for (int idx = 0; idx < pickerView2.count; ++idx) {
                                if (cameraPage[idx] != pendingActionCount) continue;
                                pickerView2.select(pendingActionCount);
                                pickerView2.invalidate();
                                return;
                            }
                            if (pickerView2.count > 0) {
                                pickerView2.select(cameraPage[0]);
                            }
                            pickerView2.invalidate();
                        }
                        break block128;
                    }
                    case 17: {
                        Object alertDialogBuilder = this.target;
                        AlertDialogBuilder builder = (AlertDialogBuilder) alertDialogBuilder;
                        int view = this.id;
                        int length = this.value;
                        // Entries are added from id up to value, capped at 96, inclusive. For
                        // example, id 90 and value 120 add 90 to 96, seven entries. If id exceeds
                        // the cap, nothing is added.
                        for (int i = view; i <= Math.min(96, length); ++i) {
                            builder.addEntry(i);
                        }
                        break block128;
                    }
                    case 18: {
                        Object lockGame = this.target;
                        LockGame game5 = (LockGame) lockGame;
                        int gameId = this.id;
                        int length = this.value;
                        // This uses the same guard as the timed games, but the result text counts
                        // moves.
                        if (gameId == game5.targetId && game5.active && !game5.gameOver)
                            game5.showResult(length,
                                    game5.getText(new Object[0], R.string.game_won),
                                    game5.getText(new Object[]{length},
                                            R.string.game_moves),
                                    SoundEffect.WIN);
                        break block128;
                    }
                    case 20: {
                        Object moveGame = this.target;
                        MoveGame game7 = (MoveGame) moveGame;
                        int view = this.id;
                        int length = this.value;
                        if (view == game7.targetId && game7.active && !game7.gameOver)
                            game7.showResult(length,
                                    game7.getText(new Object[0], R.string.game_won),
                                    game7.getText(new Object[]{length},
                                            R.string.game_moves),
                                    SoundEffect.WIN);
                        break block128;
                    }
                    case 21: {
                        Object indexPicker = this.target;
                        IndexPicker picker2 = (IndexPicker) indexPicker;
                        int current = this.id;
                        int length = this.value;
                        if (current == picker2.targetId) {
                            picker2.pending = false;
                            // -1 means no selection. Any other value the validator rejects is
                            // turned into -1 before selecting.
                            if (length != -1 && !picker2.validator.isValid(length))
                                length = -1;
                            picker2.selectIndex(length);
                        }
                        break block128;
                    }
                    case 22: {
                        Object timerGame = this.target;
                        TimerGame game8 = (TimerGame) timerGame;
                        int counter = this.id;
                        int length = this.value;
                        if (counter == game8.targetId && game8.active && !game8.gameOver)
                            game8.showResult(length,
                                    game8.getText(new Object[0], R.string.game_won),
                                    game8.getText(new Object[]{length},
                                            R.string.game_seconds),
                                    SoundEffect.WIN);
                        break block128;
                    }
                    default: {
                        Object widgetDropHandler = this.target;
                        WidgetDropHandler dropHandler = (WidgetDropHandler) widgetDropHandler;
                        int index = this.id;
                        int matchingPackage = this.value;
                        final MainActivity activity = dropHandler.activity;
                        // id selects a widget model and value an item within it. If either is out
                        // of range, info is null and the widget is added without any size check.
                        final AppWidgetProviderInfo info =
                                index >= 0 && index < activity.widgetModels.size() && matchingPackage >= 0 && matchingPackage < ((WidgetModel) activity.widgetModels.get(index)).widgetItems.size() ? ((WidgetModel) activity.widgetModels.get(index)).widgetItems.get(matchingPackage).info : null;
                        if (info == null) {
                            activity.addWidgetAt(index, matchingPackage);
                        } else {
                            // The minimum size is converted from dp and is never below 150 px on
                            // either side.
                            final int finalWidth = Math.max((int) DialogUtils.dpToPx(info.minWidth, activity), 150);
                            final int finalHeight = Math.max((int) DialogUtils.dpToPx(info.minHeight, activity), 150);
                            // This is cleared first so a size left by an earlier drop is not
                            // reused when this widget fits or when there is no home view.
                            MainActivity.pendingSize = null;
                            HomeScreenView currentHomeView = activity.getCurrentHomeView();
                            if (currentHomeView != null) {
                                int[] cellSpan = currentHomeView.findSpan(finalWidth, finalHeight);
                                int spanX = cellSpan[0];
                                int spanY = cellSpan[1];
                                boolean fits = false;
                                // emptySet is always empty, so the contains check below never
                                // excludes a page.
                                Set<Integer> emptySet = Collections.emptySet();
                                HomeScreenView targetView = null;
                                ViewPager homePager = activity.homePager;
                                if (homePager != null && activity.homePagerAdapter != null) {
                                    int current = homePager.getCurrentItem();
                                    HomeScreenView pageView = activity.getHomeViewAt(current);
                                    if (!emptySet.contains(current) && pageView != null) {
                                        targetView = pageView;
                                    }
                                }
                                // With no current page view, fit is checked directly. With one,
                                // fit is checked only when the cell test below passes; otherwise
                                // fits stays false and the size is remembered.
                                if (targetView != null) {
                                    int[] spanCell = targetView.findCell(spanX, spanY);
                                    if (spanCell != null && targetView.getChildAt(spanCell[0], spanCell[1]) != null || targetView.getChildAtCell(spanX, spanY) == null) {
                                        fits = activity.canPlaceAt(spanX, spanY, emptySet);
                                    }
                                } else {
                                    fits = activity.canPlaceAt(spanX, spanY, emptySet);
                                }
                                // Remember the requested size when the widget does not fit on the page
                                if (!fits) {
                                    MainActivity.pendingSize = new int[]{finalWidth, finalHeight};
                                }
                            }
                            // addWidgetAt runs in both branches; pendingSize carries a size only
                            // when the widget did not fit.
                            activity.addWidgetAt(index, matchingPackage);
                        }
                    }
                }
                return;
            }
            return;
        }
    }
}
