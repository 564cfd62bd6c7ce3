/*
 * Runs one small deferred job chosen by the action byte against target, which each branch casts to
 * the type it needs; a target of the wrong type fails with ClassCastException. The branches cover
 * dismissing and refreshing views, a font POST, a disc-game move search, a home-screen swap, a
 * dock reorder animation, quiz stepping, database row calls and a permit-guarded loader. Any
 * action without its own case, such as 4, 6 or 26, calls cancel on a Cancellable target.
 */
package unnamed;

import android.os.SystemClock;
import android.graphics.Rect;
import android.view.View;
import androidx.room.util.DBUtil;
import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import androidx.viewpager.widget.ViewPager;
import com.mh.xiaomilauncher.home.HomeScreenView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.model.FontItem;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.LoadAdError;

import com.mh.xiaomilauncher.dock.HomeDock;
import com.mh.xiaomilauncher.games.GameActivity;
import com.mh.xiaomilauncher.games.GamesActivity;

import java.util.IdentityHashMap;
import java.util.concurrent.Semaphore;
import java.util.function.Consumer;

public final class TaskDispatcher implements Runnable {
    public final byte action;
    public final Object target;

    public TaskDispatcher(Object target, byte action) {
        this.action = action;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (action) {
            case 0:
                ((Dismissible) target).dismiss();
                return;
            case 2:
                ((Runnable) target).run();
                return;
            case 3:
                FontItem fontItem = (FontItem) target;
                try {
                    // Posts {"id":"<font id>"} as JSON to the server base URL string with
                    // "fonts-api" appended. Any exception is logged under "FontAdapter" and is not
                    // rethrown.
                    HttpURLConnection connection = (HttpURLConnection) new URL(FileExplorerApp.getInstance().getString(R.string.server_base_url) + "fonts-api").openConnection();
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setDoOutput(true);
                    String body = "{\"id\":\"" + fontItem.id + "\"}";
                    OutputStream outputStream = connection.getOutputStream();
                    try {
                        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                        outputStream.write(bytes, 0, bytes.length);
                    } catch (Throwable writeError) {
                        // Closes the stream before rethrowing a write error and keeps any close
                        // error as suppressed, as try-with-resources would.
                        try {
                            outputStream.close();
                        } catch (Throwable closeError) {
                            writeError.addSuppressed(closeError);
                        }
                        throw writeError;
                    }
                    outputStream.close();
                    // Asking for the response code completes the exchange and waits for the
                    // server's reply; the code and the body are not used.
                    connection.getResponseCode();
                    return;
                } catch (Exception e) {
                    AppLog.error("FontAdapter", e);
                    return;
                }
            case 7:
                // The GameActivity is reached through the target's own target field. The pending
                // challenge message and online match id are cleared before the result panel hides.
                GameActivity gameActivity = (GameActivity) ((ExtensionRegistry2) target).target;
                gameActivity.pendingChallengeMessage = null;
                gameActivity.pendingOnlineMatchId = null;
                gameActivity.resultPanel.hide();
                GameView gameView = gameActivity.gameView;
                // The game view is tapped and redrawn only while it has a title; otherwise the
                // step ends once the panel is hidden.
                if (gameView.title != null) {
                    gameView.onTap();
                    gameView.invalidate();
                    return;
                }
                return;
            case 12:
                JsonListStore toolPanel = (JsonListStore) target;
                // apply writes the preference asynchronously, so the habit editor opens without
                // waiting for the save.
                toolPanel.prefs.edit().putInt("d_remind", 1200).apply();
                toolPanel.showHabitEditor();
                return;
            case 5:
                FourGame gridBoard = (FourGame) target;
                int[][] grid = gridBoard.grid;
                // With center-first order, a tie keeps the earlier and more central column,
                // because only a strictly higher score replaces the best; a score of 4 for column
                // 3 and 4 for column 2 picks column 3.
                int[] order = {3, 2, 4, 1, 5, 0, 6};
                int bestColumn = 3;
                int bestScore = Integer.MIN_VALUE;
                // Tries a disc in every free column, scores the board, then takes the disc back out.
                for (int k = 0; k < 7; k++) {
                    int column = order[k];
                    // A zero in row 0 means the column still has room for a disc.
                    if (grid[0][column] == 0) {
                        FourGame.fitDepth(column, 2, grid);
                        int score = gridBoard.scoreMove(5, Integer.MIN_VALUE, Integer.MAX_VALUE, false);
                        // Scanning down from row 0, the first filled cell is the disc just
                        // dropped, because it is the topmost in that column.
                        for (int row = 0; row < 6; row++) {
                            if (grid[row][column] != 0) {
                                grid[row][column] = 0;
                                break;
                            }
                        }
                        if (score > bestScore) {
                            bestColumn = column;
                            bestScore = score;
                        }
                    }
                }
                // If no column was free, bestColumn stays 3. The drop time is stored only when
                // fitDepth returns a row of 0 or more.
                int dropRow = FourGame.fitDepth(bestColumn, 2, grid);
                if (dropRow >= 0) {
                    gridBoard.stamps[dropRow][bestColumn] = SystemClock.uptimeMillis();
                }
                gridBoard.playSound(SoundEffect.DISC_DROP);
                gridBoard.thinking = false;
                // When hasRoom(2) is false, state moves to 1; the board redraws either way.
                if (!gridBoard.hasRoom(2)) {
                    gridBoard.state = 1;
                }
                gridBoard.invalidate();
                return;
            case 23:
                ((RatingView) target).show();
                return;
            case 9:
                ((AnimatedView) target).postInvalidateOnAnimation();
                return;
            case 17:
                ((Releasable) target).release();
                return;
            case 14:
                AnimationController animationController = (AnimationController) target;
                // The pending span is taken and cleared first, so a repeated or stale post finds
                // null and does nothing.
                GridSpan gridSpan = animationController.pending;
                animationController.pending = null;
                if (gridSpan == null || animationController.source == null || animationController.dropTarget != null || animationController.busy) {
                    return;
                }
                if (!gridSpan.equals(animationController.origin)) {
                    return;
                }
                PageCountDialog pageCountDialog = animationController.pageDialog;
                if (pageCountDialog != null) {
                    ViewPager viewPager = pageCountDialog.getViewPager();
                    // When there is a page dialog, the swap goes ahead only while the pager shows
                    // the host screen's page.
                    if (viewPager != null && viewPager.getCurrentItem() != ((HomeScreenView) pageCountDialog.host).getPage()) {
                        return;
                    }
                }
                Rect rect = animationController.bounds;
                HomeScreenView homeScreenView = animationController.screen;
                // bounds and screen are read before reset, but source is read after it, so a reset
                // that clears source stops the swap.
                animationController.reset();
                ItemInfo2 sourceItem = animationController.source;
                if (sourceItem == null) {
                    return;
                }
                ItemInfo2 targetItem = homeScreenView.findItemAt(gridSpan.column, gridSpan.row);
                // Only single-cell items swap places.
                if (targetItem == null || targetItem == animationController.source || sourceItem.span.spanX > 1 || sourceItem.span.spanY > 1 || targetItem.span.spanX > 1 || targetItem.span.spanY > 1) {
                    return;
                }
                AnimatedItemView targetView = (AnimatedItemView) homeScreenView.viewFor(targetItem);
                if (targetView == null) {
                    return;
                }
                // spanToRect fills the rect kept from before reset with the source item's cell.
                homeScreenView.getGrid().spanToRect(animationController.source.span, rect);
                // Moves the target view by the gap between that cell and its own position over 250
                // ms; a cell left of 300 and a view left of 100 give translationX 200.
                // DeferredAction2 action 17 runs when the animation ends.
                targetView.animate().translationX(rect.left - targetView.getLeft()).translationY(rect.top - targetView.getTop()).setDuration(250L).setInterpolator(Interpolators.DEFAULT).withEndAction(new DeferredAction2(animationController, targetView, (byte) 17)).start();
                animationController.dragView = targetView;
                return;
            case 16:
                // Negative ids are skipped. Every other id runs in its own blocking database call,
                // and a failure is logged with its id before the loop moves on.
                for (long rowId : (long[]) target) {
                    if (rowId >= 0) {
                        try {
                            DBUtil.performBlocking((AppDatabase_Impl) FileExplorerApp.getDatabase(), false, true, new IntAction((int) rowId, (byte) 11));
                        } catch (Exception e) {
                            Geometry.logError(e, StringUtils.format(rowId, "could not delete row ", ": "), "HomeRepository");
                        }
                    }
                }
                return;
            // Sets the view to View.VISIBLE (0).
            case 15:
                ((AnimatedItemView) target).setVisibility(0);
                return;
            case 10:
                GamesActivity gamesActivity = (GamesActivity) target;
                int emptyFlag = GamesActivity.EMPTY_FLAG;
                gamesActivity.refreshIfAlive();
                return;
            case 13:
                HomeDock homeDock = (HomeDock) target;
                Object dockLock = HomeDock.lock;
                // hoverIndex is used once and reset to -1 whether or not a move happens.
                final int dropIndex = homeDock.hoverIndex;
                homeDock.hoverIndex = -1;
                if (homeDock.liftedItem != null && dropIndex >= 0) {
                    int fromIndex = homeDock.indexOfItem(homeDock.liftedItem);
                    // The move happens only when the two indexes differ and both lie inside the
                    // visible count, and the child count equals that count, less one while
                    // pendingInsertIndex ≥ 0, so views and items line up one to one.
                    if (fromIndex >= 0 && fromIndex != dropIndex && fromIndex < homeDock.getVisibleCount() && dropIndex < homeDock.getVisibleCount() && homeDock.getChildCount() - (homeDock.pendingInsertIndex >= 0 ? 1 : 0) == homeDock.getVisibleCount()) {
                        // The data list moves first: the item is removed and then inserted at
                        // dropIndex, so for items A B C D E a move from 1 to 3 gives A C D B E.
                        homeDock.items.add(dropIndex, (DockItem2) homeDock.items.remove(fromIndex));
                        // Removing the layout transition keeps the view reshuffle below from
                        // starting its own add and remove animations.
                        homeDock.setLayoutTransition(null);
                        // Remembers each child's current x so the move can be animated from there.
                        final IdentityHashMap positions = new IdentityHashMap();
                        for (int childIndex = 0; childIndex < homeDock.getChildCount(); childIndex++) {
                            View childAt = homeDock.getChildAt(childIndex);
                            positions.put(childAt, Float.valueOf(childAt.getLeft() + childAt.getTranslationX()));
                        }
                        // TranslationUpdater receives the positions recorded before any view
                        // moves, and runs on the next pre-draw pass.
                        homeDock.getViewTreeObserver().addOnPreDrawListener(new TranslationUpdater((byte) 0, homeDock, positions));
                        // Shifts each view between the two indexes one slot toward fromIndex,
                        // which leaves the lifted view at dropIndex and matches the list order
                        // above.
                        if (dropIndex > fromIndex) {
                            for (int position = fromIndex + 1; position <= dropIndex; position++) {
                                View child = homeDock.getChildAt(position);
                                homeDock.removeViewAt(position);
                                homeDock.addView(child, position - 1);
                            }
                        } else {
                            for (int position = fromIndex - 1; position >= dropIndex; position--) {
                                View child = homeDock.getChildAt(position);
                                homeDock.removeViewAt(position);
                                homeDock.addView(child, position + 1);
                            }
                        }
                    }
                }
                return;
            case 1:
                FlagQuizView flagQuizView = (FlagQuizView) target;
                // Clears the pick and advances index. The game continues only while cards remain
                // and, in mode 2, the clock is still before endAt; a deck of 10 at index 9 moves
                // to 10 and finishes.
                flagQuizView.pickedIndex = -1;
                int nextIndex = flagQuizView.index + 1;
                flagQuizView.index = nextIndex;
                if (nextIndex < flagQuizView.deck.size() && (flagQuizView.mode != 2 || System.currentTimeMillis() < flagQuizView.endAt)) {
                    flagQuizView.pickRound();
                    flagQuizView.saveState();
                    flagQuizView.render();
                    return;
                }
                flagQuizView.finishGame();
                return;
            case 8:
                OptionsPanel optionsPanel = (OptionsPanel) target;
                // With keepOpen set, nothing happens. Otherwise the panel goes GONE (8), and if
                // its content is still VISIBLE (0), finish(null, false) runs.
                if (!optionsPanel.keepOpen) {
                    optionsPanel.setVisibility(8);
                    if (optionsPanel.contentView.getVisibility() == 0) {
                        optionsPanel.finish(null, false);
                        return;
                    }
                    return;
                }
                return;
            case 11:
                ((Ticker) target).tick();
                return;
            case 22:
                Session session = (Session) target;
                // ready is cleared even for a null session, and a null session leaves any earlier
                // pending session in place.
                SessionHolder.ready = false;
                if (session != null) {
                    SessionHolder.pending = session;
                    return;
                }
                return;
            case 24:
                ((ToggleButton) ((ToggleHolder) target).binding.toggleRow.button).setChecked(true);
                return;
            case 20:
                // The callbacks are the ads SDK's: AdLoader is AdLoadCallback, AdSource AdListener, and the
                // request they are told of is a no-fill LoadAdError (code 3).
                ((AdLoadCallback) target).onAdFailedToLoad(new LoadAdError(3, "House ads only", "house"));
                return;
            case 21:
                ((AdListener) target).onAdFailedToLoad(new LoadAdError(3, "House ads only", "house"));
                return;
            case 18:
                ((Stoppable) target).stop();
                return;
            case 19:
                ((Refreshable) target).refresh();
                return;
            case 25:
                ResultHandler resultHandler = (ResultHandler) target;
                // A null handler is skipped; otherwise the handler receives a null result.
                if (resultHandler != null) {
                    resultHandler.onResult(null);
                    return;
                }
                return;
            case 28:
                Worker worker = (Worker) target;
                Semaphore semaphore = worker.permits;
                Consumer consumer = worker.listener;
                // Without a listener, nothing is loaded and no permit is taken.
                if (consumer != null) {
                    boolean acquired = false;
                    try {
                        // acquire blocks until a permit is free. The acquired flag guards the
                        // finally block, so an interrupt while waiting releases nothing, while a
                        // permit that was taken is returned even if load or accept throws.
                        semaphore.acquire();
                        acquired = true;
                        consumer.accept(worker.source.load());
                        return;
                    } catch (InterruptedException ignored) {
                        return;
                    } finally {
                        if (acquired) {
                            semaphore.release();
                        }
                    }
                } else {
                    return;
                }
            default:
                ((Cancellable) target).cancel();
                return;
        }
    }
}
