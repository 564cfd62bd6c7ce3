/*
 * Runs one deferred step chosen by the byte code, casting the stored target to the type that code
 * expects and using the two stored integers as its arguments. Most game and view cases first
 * compare id with the target's current targetId (or gameId) and do nothing when they differ, so a
 * step posted for an earlier round is dropped. The image cases decode a batch of files here and
 * then hand the bitmaps to another runnable, with its own byte code, through
 * PhotoKitUtils2.runOnUi or runOnUiThread. A code with no case, such as 7, does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.IntroActivity;

/**
 * Runnable that performs one of several deferred actions, selected by {@code code},
 * on the target object with the two stored integer arguments.
 */
public final class DeferredAction
        implements Runnable {
    /**
     * Object the selected case acts on; each case casts it to the type its code expects, so a
     * target of the wrong type makes run throw ClassCastException.
     */
    public final Object target;
    /**
     * First integer argument: in most cases a round token compared with the target's targetId, in
     * the image cases the number of files to decode, elsewhere a blur radius, a start entry or an
     * item id.
     */
    public final int id;
    /**
     * Second integer argument: the score, time or move count shown, a decode size, a value to
     * select, or an upper limit, depending on code.
     */
    public final int value;
    /**
     * Selects the case in run; codes with no case make run return without doing anything.
     */
    public final byte code;
    /** UiTaskRunnable2 7's pair: the changed desktop item (a ViewItem) and the home (MainActivity); nothing in the build sets them. */
    public Object first;
    public Object second;

    /**
     * Stores owner as target, index as id and length as value; nothing is checked here, so
     * matching code to target type is up to the caller.
     */
    public DeferredAction(Object owner, int index, int length, byte code) {
        this.code = code;
        this.target = owner;
        this.id = index;
        this.value = length;
    }

    @Override
    public final void run() {
        // Every break below, to either label, ends run, as does an unmatched code falling out of
        // the switch; the labels differ only in whether the return near the end is passed on the
        // way out.
        block128:
        {
            block127:
            {
                switch (this.code) {
                    // Decodes id page files, each at twice value, e.g. id 4 and value 300 decode
                    // pages 0 to 3 at 600, then hands the array to a GuardedRunnable with code 12
                    // through runOnUi; an id of 0 still posts an empty array.
                    case 3: {
                        Object docScanView = this.target;
                        DocScanView docScanView2 = (DocScanView) docScanView;
                        int index = this.id;
                        int length = this.value;
                        Bitmap[] bitmaps = new Bitmap[index];
                        for (int exit = 0; exit < index; ++exit) {
                            bitmaps[exit] = PhotoKitUtils2.decodeScaled(
                                    docScanView2.getPageFile(exit),
                                    length *
                                            2);
                        }
                        PhotoKitUtils2.runOnUi(
                                new GuardedRunnable(docScanView2, index, bitmaps, (byte) 12));
                        break block128;
                    }
                    case 0: {
                        Object countdownGame = this.target;
                        CountdownGame game2 = (CountdownGame) countdownGame;
                        int index = this.id;
                        int length = this.value;
                        // The result is shown only if id still matches targetId, the game is
                        // active and no result has been shown yet, so a stale or repeated post
                        // does nothing; value is both the score and the number in the seconds
                        // string.
                        if (index == game2.targetId && game2.active && !game2.resultShown)
                            game2.showResult(length,
                                    game2.getFormattedString(new Object[0], R.string.game_won),
                                    game2.getFormattedString(new Object[]{length},
                                            R.string.game_seconds),
                                    SoundEffect.WIN);
                        break block128;
                    }
                    case 1: {
                        Object slidingGame = this.target;
                        SlidingGame game = (SlidingGame) slidingGame;
                        int exit = this.id;
                        int moveCount = this.value;
                        // The move is applied only for the current round, while state is 1 and the
                        // board is not yet solved.
                        if (exit == game.targetId
                                && game.state == 1
                                && !game.isSolved(game.board, game.rows, game.cols)) {
                            game.applyMove(game.board, moveCount);
                            game.isSolved(game.board, game.rows, game.cols);
                        }
                        break block128;
                    }
                    case 2: {
                        Object tileSource = this.target;
                        // The collage (TileSource; its tiles are its cell files), as the first commit's CollageView posts it.
                        CollageView source = (CollageView) tileSource;
                        int view = this.id;
                        int length = this.value;
                        // Same decode-and-post pattern as code 3, but each cell file is decoded at
                        // value itself rather than twice it, and the array goes to SwitchTask2
                        // with code 6.
                        Bitmap[] bitmaps = new Bitmap[view];
                        for (int execute = 0; execute < view; ++execute) {
                            bitmaps[execute] = PhotoKitUtils2.decodeScaled(source.cellFile(execute), length);
                        }
                        PhotoKitUtils2.runOnUi(new SwitchTask2(source, bitmaps, view, (byte) 6));
                        break block128;
                    }
                    case 4: {
                        Object flashView = this.target;
                        FlashView flashView2 = (FlashView) flashView;
                        int id = this.id;
                        int length = this.value;
                        // Flashes with value only when id matches the view's targetId.
                        if (id == flashView2.targetId)
                            flashView2.flash(length);
                        break block128;
                    }
                    case 6: {
                        Object resultView = this.target;
                        ResultView view = (ResultView) resultView;
                        int cameraId = this.id;
                        int length = this.value;
                        // Only for a matching id: clears the animating flag, shows value and
                        // requests a redraw.
                        if (cameraId == view.targetId) {
                            view.animating = false;
                            view.showValue(length);
                            view.invalidate();
                        }
                        break block128;
                    }
                    case 10: {
                        Object photoKitSession = this.target;
                        PhotoKitSession session = (PhotoKitSession) photoKitSession;
                        int view = this.id;
                        int length = this.value;
                        // Decodes one bitmap per session slot, 0 to id - 1, at size value, and
                        // posts them in a GuardedRunnable with code 23.
                        Bitmap[] bitmaps = new Bitmap[view];
                        for (int index = 0; index < view; ++index) {
                            bitmaps[index] = PhotoKitUtils2.decodeScaled(session.slotFile(index), length);
                        }
                        PhotoKitUtils2.runOnUi(new GuardedRunnable(session, view, bitmaps, (byte) 23));
                        break block127;
                    }
                    case 12: {
                        Object chaseGame = this.target;
                        ChaseGame game3 = (ChaseGame) chaseGame;
                        int view = this.id;
                        int length = this.value;
                        // Same guard and result as code 0, for a ChaseGame.
                        if (view == game3.targetId && game3.active && !game3.resultShown)
                            game3.showResult(length,
                                    game3.getFormattedString(new Object[0], R.string.game_won),
                                    game3.getFormattedString(new Object[]{length},
                                            R.string.game_seconds),
                                    SoundEffect.WIN);
                        break block128;
                    }
                    case 14: {
                        Object tileView = this.target;
                        TileView tileView2 = (TileView) tileView;
                        int index = this.id;
                        int jobIndex = this.value;
                        // Passes the view's own tiles and both integers to applyTiles; unlike most
                        // cases there is no targetId check.
                        tileView2.applyTiles(tileView2.tiles, index, jobIndex);
                        break block128;
                    }
                    case 15: {
                        Object progressGame = this.target;
                        ProgressGame game4 = (ProgressGame) progressGame;
                        int progressCount = this.id;
                        int length = this.value;
                        // Same guard and result as code 0, for a ProgressGame.
                        if (progressCount == game4.targetId && game4.active && !game4.resultShown)
                            game4.showResult(length,
                                    game4.getFormattedString(new Object[0], R.string.game_won),
                                    game4.getFormattedString(new Object[]{length},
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
                        // For a matching id the picker is closed and value is selected if it
                        // occurs among the first count entries of values, returning right after;
                        // otherwise the first entry is selected when count > 0. With values {5,
                        // 10, 15} and count 3, value 10 selects 10 and value 7 selects 5; with
                        // count 0 nothing is selected but the view still redraws.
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
                    case 18: {
                        Object lockGame = this.target;
                        LockGame game5 = (LockGame) lockGame;
                        int gameId = this.id;
                        int length = this.value;
                        // Same guard as code 0, but value is reported through the moves string
                        // rather than the seconds string.
                        if (gameId == game5.targetId && game5.active && !game5.resultShown)
                            game5.showResult(length,
                                    game5.getFormattedString(new Object[0], R.string.game_won),
                                    game5.getFormattedString(new Object[]{length},
                                            R.string.game_moves),
                                    SoundEffect.WIN);
                        break block128;
                    }
                    case 20: {
                        Object moveGame = this.target;
                        MoveGame game7 = (MoveGame) moveGame;
                        int view = this.id;
                        int length = this.value;
                        // Same guard and moves string as code 18, for a MoveGame.
                        if (view == game7.targetId && game7.active && !game7.resultShown)
                            game7.showResult(length,
                                    game7.getFormattedString(new Object[0], R.string.game_won),
                                    game7.getFormattedString(new Object[]{length},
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
                            // An index of -1 is passed on as is; any other value the validator
                            // rejects is replaced by -1 before selectIndex, e.g. a rejected 7
                            // becomes -1.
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
                        // Same guard and result as code 0, for a TimerGame.
                        if (counter == game8.targetId && game8.active && !game8.resultShown)
                            game8.showResult(length,
                                    game8.getFormattedString(new Object[0], R.string.game_won),
                                    game8.getFormattedString(new Object[]{length},
                                            R.string.game_seconds),
                                    SoundEffect.WIN);
                        break block128;
                    }
                    case 17: {
                        Object alertDialogBuilder = this.target;
                        AlertDialogBuilder builder = (AlertDialogBuilder) alertDialogBuilder;
                        int view = this.id;
                        int length = this.value;
                        // Adds entries from id up to value inclusive, capped at 96: id 90 and
                        // value 200 add 90 to 96, seven entries; if id exceeds the cap or value
                        // nothing is added. There is no round-token check here.
                        for (int i = view; i <= Math.min(96, length); ++i) {
                            builder.addEntry(i);
                        }
                        break block128;
                    }
                    case 11: {
                        Object introActivity = this.target;
                        IntroActivity activity2 = (IntroActivity) introActivity;
                        int blurRadius = this.id;
                        int targetSize = this.value;
                        int[] defaultIndices = IntroActivity.PREVIEW_COLOURS;
                        Bitmap blurredWallpaper = null;
                        // Blurs the wallpaper with id as radius and value as target size; any
                        // exception is logged with its message and leaves the bitmap null.
                        try {
                            Bitmap bitmap = WallpaperUtils.blurredWallpaper(activity2, blurRadius, targetSize);
                            blurredWallpaper = bitmap;
                        } catch (Exception ban) {
                            Log.w((String) "IntroActivity", (String)("Could not blur the wallpaper: " + ((Object)ban.getMessage())));
                        }
                        if (blurredWallpaper != null) {
                            // Only a successful blur is handed to a CameraTask with code 9 on the
                            // activity's UI thread; a null result posts nothing.
                            activity2.runOnUiThread(
                                    new CameraTask(activity2, blurredWallpaper, (byte) 9));
                            break block127;
                        }
                        break block127;
                    }
                    case 9: {
                        // Builds two items, from the still-camera and settings intents, both with
                        // id, makes a placeholder bitmap from value and posts all of it to a
                        // CallbackRunnable with code 26 on the factory activity's UI thread.
                        AppItem[] items = new AppItem[2];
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
                    case 8: {
                        // Here the target is the widget key string rather than a view or game.
                        String widgetKey = (String) this.target;
                        int index = this.id;
                        int repositoryIndex = this.value;
                        try {
                            // A copy of DelayedRunnable 6: the blocking delete is the DAO's removeWidget.
                            FileExplorerApp.getDatabase().viewItemDao().removeWidget(widgetKey, index, repositoryIndex);
                        } catch (Exception iconTask) {
                            // Any exception from the delete is logged with the index under the
                            // HomeRepository tag and not rethrown, so run still returns normally.
                            Geometry.logError(iconTask, new StringBuilder("failed to delete widget ").append(index).append(": "), "HomeRepository");
                        }
                        break block127;
                    }
                    case 5: {
                        Object wave2 = this.target;
                        WaveView waveView = (WaveView) wave2;
                        int expectedId = this.id;
                        int workerIndex = this.value;
                        // For a matching id, fires five bursts centred on consecutive items, x =
                        // startX + stepX * (gap + itemSize) + itemSize / 2, so startX 10, gap 4
                        // and itemSize 20 give 20, 44, 68, 92 and 116. The y position comes from
                        // computeWave with value, and the two colour constants alternate, even
                        // steps taking the first.
                        if (expectedId == waveView.targetId) {
                            for (int stepX = 0; stepX < 5; ++stepX) {
                                float itemStep = waveView.gap + waveView.itemSize;
                                float halfItem = waveView.itemSize / 2.0f;
                                waveView.effects.burst(
                                        halfItem + (stepX * itemStep + waveView.startX),
                                        waveView.computeWave(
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
                    case 13: {
                        Object jigsawView = this.target;
                        JigsawView view2 = (JigsawView) jigsawView;
                        int key = this.id;
                        int length = this.value;
                        // Same result call as code 0, but the guard uses gameId and finished
                        // instead of targetId and active.
                        if (key == view2.gameId && view2.finished && !view2.resultShown)
                            view2.showResult(length,
                                    view2.getFormattedString(new Object[0], R.string.game_won),
                                    view2.getFormattedString(new Object[]{length},
                                            R.string.game_seconds),
                                    SoundEffect.WIN);
                        break block128;
                    }
                    case 19: {
                        Object pixelGame = this.target;
                        PixelPaintGame game6 = (PixelPaintGame) pixelGame;
                        int index = this.id;
                        int length = this.value;
                        // Requires the picture to be solved and no result shown yet; the count
                        // string gets value together with the constant 41.
                        if (index == game6.targetId && game6.solved && !game6.resultShown) {
                            game6.showResult(length,
                                    game6.getFormattedString(new Object[0], R.string.g_pixelpaint_done),
                                    game6.getFormattedString(new Object[]{length, 41},
                                            R.string.g_pixelpaint_count),
                                    SoundEffect.WIN);
                        }
                        break block128;
                    }
                    case 23: {
                        TilePairsGame pairsGame = (TilePairsGame) this.target;
                        int index = this.id;
                        int watchdogTicks = this.value;
                        // Only the round token and resultShown are checked, no active or solved
                        // flag; value is split into minutes and seconds, e.g. 125 gives 2 and 5.
                        if (index == pairsGame.targetId && !pairsGame.resultShown)
                            pairsGame.showResult(watchdogTicks,
                                    pairsGame.getFormattedString(new Object[0], R.string.game_won),
                                    pairsGame.getFormattedString(new Object[]{watchdogTicks / 60,
                                            watchdogTicks %
                                                    60},
                                            R.string.g_tilepairs_time),
                                    SoundEffect.WIN);
                        break block128;
                    }
                }
            }
            // Reached through break block127 or an unmatched code; break block128 skips it with
            // the same effect.
            return;
        }
    }
}
