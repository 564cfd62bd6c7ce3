package unnamed;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.Random;

/**
 * The base of the dice races (snakes and ladders, ludo): a square board of boardCells x boardCells
 * cells above the dice, with up to four seats (MusicWidgetState). The player on turn taps the dice
 * (the computer rolls by itself); the game moves its tokens in onDiceRolled and animates them in
 * updateAnimation, then hands the turn on with postTurn. A race against the computer ends with a
 * win or a loss; between players on one phone it has no score.
 */
public abstract class DiceGameView extends GameView {
    public static final long ROLL_MS = 550L;
    public final MusicWidgetState playerState;
    public final int boardCells;
    public final Random random = new Random();
    public final RectF diceRect = new RectF();
    /** The board painter (the base's drawHelper). */
    public final DensityScale renderer;
    public float boardX;
    public float boardY;
    public float cellSize;
    public int currentPlayer;
    public int diceCount = 1;
    public int firstDie = 1;
    public int secondDie = 1;
    public boolean bonusTurn;
    public boolean rolling;
    public long rollStart;
    public String statusText;
    /** The board came from the online match (loadConfig), so resetBoard keeps it. */
    public boolean remoteBoard;
    /** Moves land at once instead of animating. */
    public boolean skipAnimations;
    public boolean animating;
    public long lastFrameNanos2;
    public final Runnable frame = this::stepAnimation;
    /** Counts the races, so actions posted in an earlier race are dropped. */
    private int raceGeneration;

    public DiceGameView(GameActivity activity, MusicWidgetState playerState, int boardCells) {
        super(activity);
        this.playerState = playerState;
        this.boardCells = boardCells;
        this.renderer = this.drawHelper;
        this.diceCount = Math.max(1, Math.min(2, playerState.prefs.getInt("dice", 1)));
    }

    public abstract String getGameId();

    public abstract String getTitle();

    public abstract String getHowText();

    public abstract String getHowText2();

    public abstract int getTeam(int player);

    public abstract int[] getColors();

    public abstract int getPosition(int player);

    public abstract void loadConfig(MatchParser parser);

    public abstract void drawBoard(Canvas canvas);

    /** The dice (firstDie, secondDie) have been rolled for currentPlayer. */
    public abstract void onDiceRolled();

    /** Advances the running move by dt seconds; false once nothing moves any more. */
    public abstract boolean updateAnimation(float dt);

    public final String playerName(int player) {
        return this.playerState.isComputer(player)
                ? this.getFormattedString(new Object[] {player + 1}, R.string.game_computer_name)
                : this.getFormattedString(new Object[] {player + 1}, R.string.game_player_name);
    }

    /** Starts the first turn of the new race. */
    @Override
    public final void onRoundStart() {
        this.raceGeneration++;
        this.removeCallbacks(this.frame);
        this.animating = false;
        this.rolling = false;
        this.bonusTurn = false;
        this.currentPlayer = 0;
        this.startTurn();
    }

    /** The same player rolls (again). */
    public final void startTurn() {
        this.statusText = this.getFormattedString(new Object[] {this.playerName(this.currentPlayer)}, R.string.game_tap_to_roll);
        if (this.playerState.isComputer(this.currentPlayer)) {
            final int race = this.raceGeneration;
            this.postDelayed(() -> {
                if (race == this.raceGeneration) {
                    this.rollDice();
                }
            }, this.skipAnimations ? 0L : 600L);
        }
        this.invalidate();
    }

    /** The turn passes to the next seat in play. */
    public final void nextPlayer() {
        this.bonusTurn = false;
        int next = this.currentPlayer;
        do {
            next = (next + 1) % 4;
        } while (this.playerState.data[next] == 0 && next != this.currentPlayer);
        this.currentPlayer = next;
        this.startTurn();
    }

    /** Runs the turn action after delay ms (at once when animations are skipped). */
    public final void postTurn(Runnable action, long delay) {
        final int race = this.raceGeneration;
        this.postDelayed(() -> {
            if (race == this.raceGeneration) {
                action.run();
            }
        }, this.skipAnimations ? 0L : delay);
    }

    public final void rollDice() {
        if (this.rolling || this.animating || this.resultShown) {
            return;
        }
        this.rolling = true;
        this.rollStart = System.currentTimeMillis();
        this.playSound(SoundEffect.DICE_ROLL);
        final int race = this.raceGeneration;
        this.postDelayed(() -> {
            if (race != this.raceGeneration) {
                return;
            }
            this.rolling = false;
            this.firstDie = 1 + this.random.nextInt(6);
            this.secondDie = 1 + this.random.nextInt(6);
            this.onDiceRolled();
            this.invalidate();
        }, this.skipAnimations ? 0L : ROLL_MS);
        this.invalidate();
    }

    /** Runs updateAnimation every frame until it reports nothing moving. */
    public final void startAnimation() {
        this.animating = true;
        this.lastFrameNanos2 = System.nanoTime();
        this.removeCallbacks(this.frame);
        this.postOnAnimation(this.frame);
    }

    public final void stepAnimation() {
        long now = System.nanoTime();
        float dt = Math.min(0.05f, (now - this.lastFrameNanos2) / 1.0E9f);
        this.lastFrameNanos2 = now;
        this.animating = this.updateAnimation(dt);
        this.invalidate();
        if (this.animating) {
            this.postOnAnimation(this.frame);
        }
    }

    /** player reached the goal: the race ends, won when the player's team is the phone owner's (team of seat 0). */
    public final void finishGame(int player) {
        this.removeCallbacks(this.frame);
        this.animating = false;
        String title = this.getFormattedString(new Object[] {this.playerName(player)}, R.string.game_winner);
        boolean vsComputer = false;
        for (int seat = 1; seat < 4; seat++) {
            vsComputer |= this.playerState.isComputer(seat);
        }
        boolean won = this.getTeam(player) == this.getTeam(0);
        if (vsComputer) {
            this.showResult(-1, title, this.getTitle(), won ? SoundEffect.WIN : SoundEffect.LOSE);
        } else {
            this.showResult(-1, title, this.getTitle(), SoundEffect.WIN);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float top = this.dp(48.0f);
        float diceArea = this.dp(96.0f);
        float size = Math.min(w - this.dp(24.0f), h - top - diceArea - this.dp(12.0f));
        this.cellSize = Math.max(1.0f, size / this.boardCells);
        this.boardX = (w - this.cellSize * this.boardCells) / 2.0f;
        this.boardY = top;
        float dice = this.dp(64.0f);
        float diceTop = this.boardY + this.cellSize * this.boardCells + (diceArea - dice) / 2.0f + this.dp(6.0f);
        this.diceRect.set(w / 2.0f - dice * this.diceCount / 2.0f - this.dp(6.0f) * (this.diceCount - 1), diceTop,
                w / 2.0f + dice * this.diceCount / 2.0f + this.dp(6.0f) * (this.diceCount - 1), diceTop + dice);
    }

    @Override
    public void drawScene(Canvas canvas) {
        canvas.drawColor(this.isNightMode() ? 0xFF1B1E2B : 0xFFF2EFE6);
        int textColor = this.resolveColor(R.color.tg_text_primary);
        if (this.statusText != null) {
            this.drawCenteredText(canvas, this.statusText, this.getWidth() / 2.0f, this.dp(24.0f), this.dp(16.0f), textColor);
        }
        this.drawBoard(canvas);
        float size = this.diceRect.height();
        for (int i = 0; i < this.diceCount; i++) {
            float left = this.diceRect.left + i * (size + this.dp(12.0f));
            this.tmpRect.set(left, this.diceRect.top, left + size, this.diceRect.bottom);
            int value = this.rolling ? 1 + this.random.nextInt(6) : (i == 0 ? this.firstDie : this.secondDie);
            this.drawDie(canvas, this.tmpRect, value, MusicWidgetState.seatColors[this.currentPlayer]);
        }
        if (this.rolling) {
            this.postInvalidateOnAnimation();
        }
    }

    /** A die face: a white rounded square with value pips, framed in the colour of the player on turn. */
    public final void drawDie(Canvas canvas, RectF rect, int value, int color) {
        this.drawHelper.fillRoundRect(rect.width() * 0.2f, 0.6f, color, canvas, rect);
        this.tmpRect.set(rect);
        this.tmpRect.inset(this.dp(3.0f), this.dp(3.0f));
        this.drawHelper.fillRoundRect(rect.width() * 0.18f, 0xFFFFFFFF, canvas, this.tmpRect, true);
        this.fillPaint.setColor(0xFF222222);
        float c = rect.width() / 4.0f;
        float r = rect.width() * 0.08f;
        int[][] pips = {{}, {4}, {0, 8}, {0, 4, 8}, {0, 2, 6, 8}, {0, 2, 4, 6, 8}, {0, 2, 3, 5, 6, 8}};
        for (int pip : pips[Math.max(1, Math.min(6, value))]) {
            canvas.drawCircle(rect.left + c * (1 + pip % 3), rect.top + c * (1 + pip / 3), r, this.fillPaint);
        }
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && !this.resultShown
                && !this.playerState.isComputer(this.currentPlayer) && this.diceRect.contains(event.getX(), event.getY())) {
            this.rollDice();
        }
    }
}
