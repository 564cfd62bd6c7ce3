package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * The base of the two-player board games (chess, checkers, flip discs, ...): a square board of
 * columns() x rows() cells under a status line, played against the computer or by two players on
 * one phone (prefs "board_&lt;key&gt;": "vs_computer", "difficulty", "streak"), or online against
 * a peer. The computer's move is searched on a worker (runAsync) while thinking is set. A win
 * against the computer raises the streak, which is the score of the round.
 */
public abstract class BaseGame extends GameView {
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    public final String key;
    public final int[] difficultyLabels;
    public final SharedPreferences prefs;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final RectF boardRect = new RectF();
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Particles of wins and captures (the base's effects). */
    public final EffectsLayer glowRenderer;
    /** The board painter (the base's drawHelper). */
    public final DensityScale boardRenderer;
    public int difficulty;
    public boolean vsComputer;
    public int streak;
    public boolean thinking;
    public float cellSize;
    public long animStart;
    public float animDuration = 0.24f;
    /** Online play: the match host that carries moves to the other player, and this player's seat. */
    public boolean online;
    public OverlayController peer;
    public int seat;

    public BaseGame(GameActivity activity, String key, int[] difficultyLabels, int defaultDifficulty) {
        super(activity);
        this.key = key;
        this.difficultyLabels = difficultyLabels;
        this.prefs = activity.getSharedPreferences("board_" + key, Context.MODE_PRIVATE);
        this.difficulty = Math.max(0, Math.min(difficultyLabels.length - 1, this.prefs.getInt("difficulty", defaultDifficulty)));
        this.vsComputer = this.prefs.getBoolean("vs_computer", true);
        this.streak = this.prefs.getInt("streak", 0);
        this.glowRenderer = this.effects;
        this.boardRenderer = this.drawHelper;
        this.strokePaint.setStyle(Paint.Style.STROKE);
    }

    public abstract void reset();

    public abstract void drawBoard(Canvas canvas);

    public abstract void onCellTap(int row, int col);

    public abstract String statusText();

    public abstract String gameKey();

    public int columns() {
        return 8;
    }

    public int rows() {
        return 8;
    }

    /** A touch the game handles above the board (e.g. a promotion panel); true consumes it. */
    public boolean onOverlayTouch(float x, float y) {
        return false;
    }

    public boolean canUndo() {
        return false;
    }

    public void undo() {
    }

    /** A snapshot of the board the game holds (SwitchRunnable 8 puts it back); the base holds no board, so none. */
    public Object currentState() {
        return null;
    }

    /** Puts a snapshot from currentState back and redraws; the base has no board to put back. */
    public void applyState(Object state) {
        this.invalidate();
    }

    /** Plays a move received from the online peer; false when it is not a legal move here. */
    public boolean applyRemoteMove(String move) {
        return false;
    }

    /** True while the first side (white, or the first player) is to move. */
    public boolean isFirstSideToMove() {
        return true;
    }

    public boolean isBoardGame() {
        return true;
    }

    public String hintText() {
        return null;
    }

    /** The colour of side 1 or side 2. */
    public int playerColor(int side) {
        return side == 1 ? 0xFFF4F4F4 : 0xFF2A2A2A;
    }

    /** Clears the turn state shared by every board game before the game sets up its board. */
    public final void clearTurnState() {
        this.thinking = false;
        this.animStart = 0L;
        this.resultShown = false;
    }

    @Override
    public final void resetBoard() {
        this.clearTurnState();
        this.reset();
    }

    public final float cellLeft(int col) {
        return this.boardRect.left + col * this.cellSize;
    }

    public final float cellTop(int row) {
        return this.boardRect.top + row * this.cellSize;
    }

    /** How far the current move animation is, 0..1; 1 when none runs. Keeps frames coming while below 1. */
    public final float animProgress() {
        if (this.animStart == 0L) {
            return 1.0f;
        }
        float t = (SystemClock.uptimeMillis() - this.animStart) / 1000.0f / this.animDuration;
        if (t >= 1.0f) {
            return 1.0f;
        }
        this.postInvalidateOnAnimation();
        return Math.max(0.0f, t);
    }

    /** Runs task on the worker while thinking is set; its result goes to callback on the main thread. */
    public final <T> void runAsync(Callable<T> task, Consumer<T> callback) {
        this.thinking = true;
        this.invalidate();
        EXECUTOR.execute(() -> {
            T result;
            try {
                result = task.call();
            } catch (Exception e) {
                result = null;
            }
            final T done = result;
            this.handler.post(() -> {
                this.thinking = false;
                if (this.isAttachedToWindow()) {
                    callback.accept(done);
                }
                this.invalidate();
            });
        });
    }

    /** Online: true when the side to move is this player's seat (seat 0 plays first). */
    public final boolean isMyTurn() {
        return this.online && (this.seat == 0) == this.isFirstSideToMove();
    }

    /**
     * Ends a round: title and message go to the result, outcome is 1 win, 0 draw, -1 loss (for the
     * player against the computer). Against the computer the new streak is saved and is the score;
     * two players on one phone get no score.
     */
    public final void showGameOver(String title, String message, int outcome, int newStreak, SoundEffect sound) {
        if (this.vsComputer) {
            this.streak = newStreak;
            this.prefs.edit().putInt("streak", newStreak).apply();
            this.showResult(newStreak, title, message, sound);
        } else {
            this.showResult(-1, title, message, sound);
        }
    }

    /** Ends an online match: winner 1 (first side), 2 (second side) or 0 (draw). */
    public final void finishOnlineGame(int winner, String message) {
        String title;
        SoundEffect sound;
        if (winner == 0) {
            title = this.getFormattedString(new Object[0], R.string.game_draw);
            sound = SoundEffect.DRAW;
        } else if (winner - 1 == this.seat) {
            title = this.getFormattedString(new Object[0], R.string.game_you_win);
            sound = SoundEffect.WIN;
        } else {
            title = this.getFormattedString(new Object[0], R.string.game_over);
            sound = SoundEffect.LOSE;
        }
        this.showResult(-1, title, message, sound);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float top = this.dp(56.0f);
        float size = Math.min(w - this.dp(24.0f), h - top - this.dp(24.0f));
        this.cellSize = Math.max(1.0f, size / Math.max(this.columns(), this.rows()));
        float boardW = this.cellSize * this.columns();
        float boardH = this.cellSize * this.rows();
        float left = (w - boardW) / 2.0f;
        float boardTop = top + (h - top - boardH) / 2.0f;
        this.boardRect.set(left, boardTop, left + boardW, boardTop + boardH);
    }

    @Override
    public void drawScene(Canvas canvas) {
        canvas.drawColor(this.isNightMode() ? 0xFF1C1A24 : 0xFFF3EEE4);
        String status = this.statusText();
        if (status != null) {
            this.drawCenteredText(canvas, status, this.getWidth() / 2.0f, this.dp(28.0f), this.dp(17.0f),
                    this.resolveColor(R.color.tg_text_primary));
        }
        this.drawBoard(canvas);
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP || this.resultShown) {
            return;
        }
        float x = event.getX();
        float y = event.getY();
        if (this.onOverlayTouch(x, y) || this.thinking || !this.boardRect.contains(x, y)) {
            return;
        }
        int col = Math.min(this.columns() - 1, (int) ((x - this.boardRect.left) / this.cellSize));
        int row = Math.min(this.rows() - 1, (int) ((y - this.boardRect.top) / this.cellSize));
        this.onCellTap(row, col);
    }
}
