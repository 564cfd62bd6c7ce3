/*
 * Delivers one of many deferred callbacks chosen by kind, casting target and payload to the types
 * that kind expects. The int token means something different per kind: a generation or load stamp,
 * a list or dock position, an element count, a widget id or a retry count. Background results for
 * games, views, adapters and the main activity arrive here. Where token is a stamp, a result is
 * dropped once the target has started a newer load. A few kinds do their own slow work, such as
 * factorising a number or loading an icon, and then post a follow-up task.
 */
package unnamed;

import android.appwidget.AppWidgetProviderInfo;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.app.Activity;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.dock.HomeDock;
import com.mh.xiaomilauncher.handler.UserHandle;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.model.FontItem;

import java.lang.ref.WeakReference;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SwitchTask2 implements Runnable {
   public final byte kind;
   public final Object target;
   public final int token;
   public final Object payload;

   /**
    * Both constructors fill the same four fields; only the order of their parameters differs.
    */
   public SwitchTask2(Object target, Object payload, int token, byte kind) {
      this.kind = kind;
      this.target = target;
      this.payload = payload;
      this.token = token;
   }

   public SwitchTask2(Object target, int token, Object payload, byte kind) {
      this.kind = kind;
      this.target = target;
      this.token = token;
      this.payload = payload;
   }

   @Override
   public final void run() {
      // Most branches compare the token with the target's current one so results of stale loads are ignored.
      switch (this.kind) {
         // A step from an older animation generation is dropped; a current one runs and the view
         // is redrawn.
         case 5: {
            TrickGameView view = (TrickGameView) this.target;
            Runnable action = (Runnable) this.payload;
            if (this.token == view.animationGeneration) {
               action.run();
               view.invalidate();
            }
            return;
         }
         case 11: {
            DominoesGame game = (DominoesGame) this.target;
            Runnable action = (Runnable) this.payload;
            // The action runs only for the current deal (detaching bumps it too) and only while
            // neither the round nor the game is over.
            if (this.token == game.generation && !game.roundOver && !game.resultShown) {
               action.run();
            }
            return;
         }
         // Long press on a dock slot: token is the slot position and payload the icon view. The
         // press becomes drag state plus a context menu anchored to the icon, and nothing happens
         // if the slot is empty or the dock has no host.
         case 18: {
            DockTouchListener listener = (DockTouchListener) this.target;
            View view = (ImageView) this.payload;
            int position = this.token;
            listener.dragging = true;
            HomeDock dock = listener.dock;
            DockItem2 item = dock.getItemAt(position);
            if (item != null && dock.host != null) {
               // Keeps ancestor views from intercepting the rest of this touch gesture while the
               // menu opens.
               if (dock.getParent() != null) {
                  dock.getParent().requestDisallowInterceptTouchEvent(true);
               }
               view.performHapticFeedback(0);
               listener.pressed = false;
               view.animate().cancel();
               view.setScaleX(1.0F);
               view.setScaleY(1.0F);
               view.startAnimation(dock.scaleUpAnimation);
               MainActivity activity = ((MainActivityCallbacks) dock.host).activity;
               AppDetail detail = new AppDetail();
               detail.mID = position;
               detail.userId = item.userId;
               detail.isCurrentUser = item.isCurrentUser;
               String label = item.label;
               // A slot without its own label falls back to the generic label for its item type.
               detail.label = label == null ? ItemTypes.label(item.type) : label;
               detail.pkg = item.packageName;
               detail.activityInfoName = item.className;
               view.startAnimation(AnimationUtils.loadAnimation(activity.context, R.anim.scale_down_back_anim));
               HomeDock homeDock = activity.homeDock;
               long id;
               DockItem2 dockItem;
               // The slot is read again through the activity's dock with a bounds check. A
               // position outside 0 to size-1 yields no item, and the menu then takes the generic
               // branch titled with the detail label.
               if (homeDock != null && (id = detail.mID) >= 0L && id < homeDock.getItems().size()) {
                  dockItem = activity.homeDock.getItemAt((int) detail.mID);
               } else {
                  dockItem = null;
               }
               // Items of type 7 and type 5 get no app details. Type 7 also loses the change-app
               // entry, and type 5 is titled with the file manager string.
               boolean isAppsButton = dockItem != null && dockItem.type == 7;
               boolean isFileManager = dockItem != null && dockItem.type == 5;
               AppDetail appDetail;
               if (dockItem != null && !isAppsButton && !isFileManager) {
                  appDetail = activity.detailFor(dockItem);
               } else {
                  appDetail = null;
               }
               ContextMenuBuilder menu = new ContextMenuBuilder(activity);
               // Real app entries whose package is not a launcher key get a properties header and
               // the package icon. Every other entry gets a plain title and an Open item.
               boolean isSpecial = appDetail != null && LauncherViewUtils.isLauncherKey(appDetail.pkg);
               if (appDetail != null && appDetail.pkg != null && !isSpecial) {
                  String userId = appDetail.userId;
                  UserHandle profile;
                  if (userId != null) {
                     profile = (UserHandle) activity.userProfiles.get(userId);
                  } else {
                     profile = null;
                  }
                  menu.setTitle(appDetail.label);
                  DockMenuAction action = new DockMenuAction(activity, appDetail, (byte) 0);
                  String actionLabel = activity.getString(R.string.properties);
                  menu.headerAction = action;
                  menu.headerActionLabel = actionLabel;
                  // An unknown user id or a missing profile passes a null user handle for the
                  // icon.
                  menu.setIcon(appDetail.pkg, profile != null ? profile.getUserHandle() : null);
               } else {
                  String title;
                  if (isSpecial) {
                     title = LauncherViewUtils.getLauncherLabel(activity, appDetail.pkg);
                  } else {
                     title = null;
                  }
                  if (isFileManager) {
                     title = activity.getString(R.string.app_picker_file_manager);
                  } else if (title == null) {
                     title = detail.label;
                  }
                  menu.setTitle(title);
                  menu.addItem(R.drawable.appmenu_ic_open, activity.getString(R.string.open),
                        new DockMenuAction(activity, detail, (byte) 1), null);
               }
               if (!isAppsButton) {
                  menu.addItem(R.drawable.appmenu_ic_swap, activity.getString(R.string.change_app),
                        new DockMenuAction(activity, detail, (byte) 2), null);
               }
               // Remove is offered for every slot, whatever its type.
               menu.addItem(R.drawable.appmenu_ic_remove, activity.getString(R.string.remove),
                     new DockMenuAction(activity, detail, (byte) 3), null);
               PopupWindow window = menu.show(view);
               // Only a weak reference to the shown popup is kept, so this static field does not
               // hold the window in memory.
               FileUtils3.popupRef = new WeakReference<>(window);
               window.setOnDismissListener(new PopupDismissListener(activity, window, (byte) 1));
            }
            return;
         }
         // Factorisation for the numbers tool: payload is the number and token the request id
         // passed back to the page. A certainty of 64 bounds the prime test's error chance by
         // 2^-64. On success a SolverTask is posted through NumberFormatter's handler; on failure
         // or interruption nothing is posted.
         case 26: {
            NumbersToolPage page = (NumbersToolPage) this.target;
            BigInteger number = (BigInteger) this.payload;
            int requestId = this.token;
            FactorState state = new FactorState();
            state.factors = new TreeMap<>();
            state.isPrime = number.isProbablePrime(64);
            // The factorize step gets a deadline six seconds from now.
            long deadline = System.currentTimeMillis() + 6000L;
            BigInteger remaining = number;
            long divisor = 2L;
            // Trial division by small numbers; a null state means the work was interrupted or failed.
            search: while (true) {
               // Trial division stops at divisor 200000, or once the divisor squared exceeds what
               // remains. For 12, dividing twice by 2 leaves 3, then 3*3 > 3 ends the loop with
               // factors {2:2}.
               if (divisor < 200000L
                     && BigInteger.valueOf(divisor).multiply(BigInteger.valueOf(divisor)).compareTo(remaining) <= 0) {
                  BigInteger factor = BigInteger.valueOf(divisor);
                  while (remaining.mod(factor).signum() == 0) {
                     remaining = remaining.divide(factor);
                     ((TreeMap) state.factors).merge(factor, 1, new CountAdder());
                  }
                  // After 2 only odd divisors are tried: 2, 3, 5, 7 and so on.
                  divisor += divisor == 2L ? 1L : 2L;
                  // Check for interruption every 4096 candidates.
                  if ((divisor & 0xfffL) != 1L || !Thread.currentThread().isInterrupted()) {
                     continue;
                  }
               } else if (NumbersToolPage.factorize(remaining, state, deadline)) {
                  // This is reached only when factorize handled the leftover cofactor within the
                  // deadline; a false result discards the state. For 12 the neighbours recorded
                  // are 13 and 11. Numbers up to 2 keep no previous prime.
                  state.next = number.nextProbablePrime();
                  if (number.compareTo(NumbersToolPage.TWO) <= 0) {
                     break;
                  }
                  BigInteger candidate = number.subtract(BigInteger.ONE);
                  // The countdown stops at the first probable prime below the number, and an
                  // interrupt during it discards the state.
                  do {
                     if (candidate.isProbablePrime(64)) {
                        state.previous = candidate;
                        break search;
                     }
                     candidate = candidate.subtract(BigInteger.ONE);
                  } while (!Thread.currentThread().isInterrupted());
               }
               state = null;
               break;
            }
            if (state != null) {
               SolverTask task = new SolverTask(page, requestId, number, state, (byte) 6);
               NumberFormatter.handler.post(task);
            }
            return;
         }
         // A score result is applied only for the current load token, and only while the view is
         // neither finished nor detached.
         case 2: {
            ScoreView view = (ScoreView) this.target;
            Runnable action = (Runnable) this.payload;
            if (this.token == view.loadToken && !view.finished && !view.detached) {
               action.run();
               view.invalidate();
            }
            return;
         }
         // Same guard as the score view, but also skipped while the view is animating.
         case 4: {
            CueState view = (CueState) this.target;
            Runnable action = (Runnable) this.payload;
            if (this.token == view.loadToken && !view.finished && !view.animating && !view.detached) {
               action.run();
               view.invalidate();
            }
            return;
         }
         // Kinds 9 and 10 pass the token through unchanged; kind 10 forwards only the first object
         // of its array.
         case 9:
            ((JsonSink) this.target).accept((JSONArray) this.payload, this.token);
            return;
         case 10: {
            ResponseHandler handler = (ResponseHandler) this.target;
            JSONObject[] objects = (JSONObject[]) this.payload;
            handler.handle(objects[0], this.token);
            return;
         }
         // Token is the number of loaded bitmaps copied into the source's array before it
         // refreshes. Unlike kind 6, the count is not clamped to the array length.
         case 20: {
            BitmapSource source = (BitmapSource) this.target;
            Bitmap[] loaded = (Bitmap[]) this.payload;
            System.arraycopy(loaded, 0, source.bitmaps, 0, this.token);
            source.refresh();
            return;
         }
         // A guess from an older board generation is ignored, and the move timer is reset to 0
         // before the guess is applied.
         case 0: {
            GuessBoard board = (GuessBoard) this.target;
            String guess = (String) this.payload;
            if (this.token == board.generation) {
               board.lastMoveTime = 0L;
               board.applyGuess(guess);
            }
            return;
         }
         case 1: {
            GuessBoard board = (GuessBoard) this.target;
            ArrayList rows = (ArrayList) this.payload;
            if (this.token == board.generation) {
               board.applyRows(rows, 0, this.token);
            }
            return;
         }
         // The bitmap becomes a clamped shader on the view's paint. Setting the fade start to the
         // current time makes the fade-in count from the moment the bitmap arrives.
         case 21: {
            GlowView view = (GlowView) this.target;
            Bitmap bitmap = (Bitmap) this.payload;
            if (this.token == view.loadToken) {
               view.bitmap = bitmap;
               BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
               view.shader = shader;
               view.paint.setShader(shader);
               view.hasBitmap = true;
               view.fadeStart = view.now();
               view.invalidate();
            }
            return;
         }
         // A stale token or a null result leaves the view unchanged.
         case 27: {
            ShadowView view = (ShadowView) this.target;
            ShadowData data = (ShadowData) this.payload;
            if (this.token == view.loadToken && data != null) {
               view.cells = (boolean[]) data.cells;
               view.rows = (int[]) data.rows;
               view.columns = (int[]) data.columns;
               view.values = (int[]) data.values;
               view.size = data.size;
               view.loaded = true;
               view.startTime = view.now();
               view.invalidate();
            }
            return;
         }
         // Token is the row position handed to the adapter.
         case 28:
            ((AppInfoAdapter) this.target).bindRow(this.token, (AppInfoRow) this.payload, true);
            return;
         case 25: {
            MainActivity activity = (MainActivity) this.target;
            AppWidgetProviderInfo info = (AppWidgetProviderInfo) this.payload;
            activity.bindWidget(info, this.token);
            return;
         }
         case 6: {
            CollageView collage = (CollageView) this.target;
            Bitmap[] loaded = (Bitmap[]) this.payload;
            int count = this.token;
            Bitmap[] bitmaps = collage.bitmaps;
            System.arraycopy(loaded, 0, bitmaps, 0, Math.min(count, bitmaps.length));
            // The first commit's hostView is the collage preview, Thumbnails items.
            collage.items.invalidate();
            return;
         }
         // Island degree and pulse arrays are sized from counts, and plank animation times from
         // the from array. Removing the tick before posting it leaves a single pending tick.
         case 3: {
            BridgesView view = (BridgesView) this.target;
            BridgePuzzle puzzle = (BridgePuzzle) this.payload;
            if (this.token == view.gen_ && puzzle != null) {
               view.puzzle_ = puzzle;
               int[] islands = (int[]) puzzle.counts;
               view.degrees_ = new int[islands.length];
               view.pulse_ = new long[islands.length];
               view.plankAnim_ = new long[((int[]) puzzle.from).length];
               view.winTime_ = 0L;
               view.playing_ = true;
               view.startTime_ = view.getElapsedTime();
               view.removeCallbacks(view.tick_);
               view.post(view.tick_);
               view.invalidate();
            }
            return;
         }
         // An empty word list sets no answer but still redraws. A locked game picks with the
         // seeded random for 0, so it gets the same word each time. A non-zero mode picks
         // randomly, and mode 0 picks the daily word.
         case 12: {
            WordleGame game = (WordleGame) this.target;
            ItemHolderBase wordList = (ItemHolderBase) this.payload;
            if (this.token == game.loadToken) {
               SharedPreferences prefs = game.prefs;
               List words = (List) wordList.items;
               if (!words.isEmpty()) {
                  game.wordList = wordList;
                  game.startTime = game.getElapsedTime();
                  int size = words.size();
                  if (game.lockInfo != null) {
                     game.answer = ((String) words.get(game.createSeededRandom(0).nextInt(size))).toUpperCase(Locale.ROOT);
                  } else if (game.mode != 0) {
                     // The previous answer is kept in preferences under "last" and replaced by the
                     // new one.
                     String last = prefs.getString("last", "");
                     String word;
                     // Avoid repeating the previous word when there is more than one to choose from.
                     do {
                        word = ((String) words.get(game.random.nextInt(size))).toUpperCase(Locale.ROOT);
                     } while (word.equals(last) && size > 1);
                     game.answer = word;
                     ClassLoaderHelper.put(prefs, "last", word);
                  } else {
                     // Daily word: the local day number picks from a fixed shuffle of the list.
                     long now = System.currentTimeMillis();
                     // Adds the default zone's offset before dividing by 86400000 ms, giving whole
                     // local days since the epoch. With 500 words, day 19999 picks shuffled
                     // position 19999 % 500 = 499.
                     long day = (now + TimeZone.getDefault().getOffset(now)) / 86400000L;
                     ArrayList order = new ArrayList<>(size);
                     for (int i = 0; i < size; i = Utils.addIndex(i, i, 1, order)) {}
                     // The fixed seed makes the shuffle identical on every run, so the same day
                     // maps to the same word for the same list.
                     Collections.shuffle(order, new Random(20261126L));
                     game.answer = ((String) words.get((Integer) order.get((int) (day % size)))).toUpperCase(Locale.ROOT);
                     // Saved rows from the same day are replayed. Rows that are not five
                     // characters long are skipped, such as the single empty string from splitting
                     // an empty save, and the replay stops once the game is over.
                     if (prefs.getLong("day", -1L) == day) {
                        String[] rows = prefs.getString("rows", "").split(",");
                        int length = rows.length;
                        for (int i = 0; i < length; i++) {
                           String row = rows[i];
                           if (row.length() == 5 && !game.gameOver) {
                              game.applyGuess(row);
                           }
                        }
                        // Records whether the replay alone finished the game.
                        game.restoredGameOver = game.gameOver;
                     }
                  }
               }
               game.invalidate();
            }
            return;
         }
         // Only non-null previews replace icons, and preview index i goes to style icon i.
         case 17: {
            ThemeCustomizer customizer = (ThemeCustomizer) this.target;
            Bitmap[] previews = (Bitmap[]) this.payload;
            if (this.token == customizer.loadToken) {
               for (int i = 0; i < previews.length; i++) {
                  Bitmap bitmap = previews[i];
                  if (bitmap != null) {
                     customizer.styleIcons[i].setImageBitmap(bitmap);
                  }
               }
            }
            return;
         }
         // Rescue result: mode 0 shows a banner and waits for the next word. Mode 1 credits the
         // other player, so current player 0 credits player 1. Other modes credit the round's
         // winner, and messages show one-based player numbers.
         case 14: {
            HangmanGame game = (HangmanGame) this.target;
            HangmanRound round = (HangmanRound) this.payload;
            int[] wins = game.wins;
            if (this.token == game.loadToken) {
               game.busy = false;
               int mode = game.mode;
               if (mode == 0) {
                  game.waitingNext = true;
                  game.showBanner(game.format(new Object[0], R.string.g_hangman_rescued),
                        game.format(new Object[0], R.string.g_hangman_next));
               } else {
                  int player;
                  if (mode == 1) {
                     player = 1 - game.currentPlayer;
                  } else {
                     player = round.winner;
                  }
                  wins[player]++;
                  game.roundsPlayed++;
                  int message = mode == 1 ? R.string.g_hangman_p_rescued : R.string.g_hangman_p_wins;
                  game.endRound(-1, game.format(new Object[]{player + 1}, message),
                        game.format(new Object[]{wins[0], wins[1]}, R.string.g_hangman_tally), SoundEffect.WIN);
               }
            }
            return;
         }
         // Failed round: mode 0 ends with the current streak and reveals the word, mode 1 credits
         // the current player, and other modes record a draw; each counts a played round except
         // mode 0.
         case 15: {
            HangmanGame game = (HangmanGame) this.target;
            String word = (String) this.payload;
            if (this.token == game.loadToken) {
               game.busy = false;
               int mode = game.mode;
               if (mode == 0) {
                  game.endRound(game.streak, game.format(new Object[]{word}, R.string.g_hangman_was),
                        game.format(new Object[]{game.streak}, R.string.g_hangman_streak), SoundEffect.LOSE);
               } else if (mode == 1) {
                  int[] wins = game.wins;
                  Object[] args = new Object[1];
                  int player = game.currentPlayer;
                  wins[player]++;
                  game.roundsPlayed++;
                  args[0] = player + 1;
                  game.endRound(-1, game.format(args, R.string.g_hangman_p_wins),
                        game.format(new Object[]{word}, R.string.g_hangman_was), SoundEffect.WIN);
               } else {
                  game.roundsPlayed++;
                  game.endRound(-1, game.format(new Object[0], R.string.game_draw),
                        game.format(new Object[]{word}, R.string.g_hangman_was), SoundEffect.DRAW);
               }
            }
            return;
         }
         // A fresh word list starts a new round at once.
         case 16: {
            HangmanGame game = (HangmanGame) this.target;
            List words = (List) this.payload;
            if (this.token == game.loadToken) {
               game.words = words;
               game.startRound();
               game.invalidate();
            }
            return;
         }
         // The preview is cleared before the font is applied at the token position.
         case 13: {
            AppListAdapter adapter = (AppListAdapter) this.target;
            FontItem font = (FontItem) this.payload;
            int position = this.token;
            adapter.clearPreview();
            adapter.applyFont(font, position);
            return;
         }
         case 19:
            FolderRenderer.render(this.token, this.target, (String) this.payload);
            return;
         // The next attempt is scheduled with a count one higher than this one.
         case 22: {
            MainActivity activity = (MainActivity) this.target;
            Runnable action = (Runnable) this.payload;
            activity.scheduleAttempt(this.token + 1, action);
            return;
         }
         // Every listed widget except the skipped id is refreshed on the UI thread, but only when
         // the Widgets table returns a row for it.
         case 24: {
            MainActivity activity = (MainActivity) this.target;
            ArrayList widgetIds = (ArrayList) this.payload;
            int skippedId = this.token;
            int size = widgetIds.size();
            int i = 0;
            while (i < size) {
               Object entry = widgetIds.get(i);
               i++;
               int widgetId = (Integer) entry;
               if (widgetId == skippedId
                     || FileExplorerApp.getInstance().getDatabase().query("Widgets", 10004, widgetId) == null) {
                  continue;
               }
               activity.runOnUiThread(new WidgetRefreshTask(activity, widgetId, (byte) 4));
            }
            return;
         }
         // A failed icon load is logged, and the UI task is still posted with a null icon.
         case 23: {
            Activity activity = (MainActivity) this.target;
            ImageView imageView = (ImageView) this.payload;
            Object icon = null;
            try {
               icon = AppIconLoader.launcherAppsButton(activity, this.token);
            } catch (Exception e) {
               AppLog.log("MainActivity", e);
            }
            activity.runOnUiThread(new UiTask(activity, imageView, icon, (byte) 15));
            return;
         }
         // Runs only for the current pulse token: the label springs back to full scale with
         // overshoot over 380 ms, then the press animation and feedback run.
         default: {
            WeightAnimatorTarget animatorTarget = (WeightAnimatorTarget) this.target;
            View label = (TextView) this.payload;
            if (this.token == animatorTarget.pulseToken) {
               label.animate().scaleX(1.0F).scaleY(1.0F).setInterpolator(new OvershootInterpolator(3.0F))
                     .setDuration(380L).start();
               animatorTarget.animatePress(SoundEffect.NEW_BEST, 1.0F, 1.0F);
               animatorTarget.feedback.perform();
            }
            return;
         }
      }
   }
}
