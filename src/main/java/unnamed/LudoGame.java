package unnamed;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Ludo on a 15x15 board: four tokens a seat leave the yard on a six, run 51 cells of the shared
 * track clockwise from the seat's start, then 5 cells of its own home column and home (progress 56,
 * reached by an exact roll). Landing on a rival token off the safe cells sends it back to its yard;
 * a six rolls again. The first seat with all four tokens home wins. progress[seat][token] is -1 in
 * the yard, 0..50 on the track, 51..55 in the home column and 56 home.
 */
public final class LudoGame extends DiceGameView {
    public static final int HOME = 56;
    /** Cell centres of the first 13 track cells (seat 0's quarter), in cell units. */
    public static final float[][] QUARTER = {{1.5f, 6.5f}, {2.5f, 6.5f}, {3.5f, 6.5f}, {4.5f, 6.5f}, {5.5f, 6.5f}, {6.5f, 5.5f},
            {6.5f, 4.5f}, {6.5f, 3.5f}, {6.5f, 2.5f}, {6.5f, 1.5f}, {6.5f, 0.5f}, {7.5f, 0.5f}, {8.5f, 0.5f}};
    public final int[][] progress = new int[4][4];
    /** The player on turn must tap one of its tokens. */
    public boolean picking;
    /** A roll is being played out; the dice stay locked until the turn passes on. */
    public boolean waiting;
    public final float[] point = new float[2];

    public LudoGame(GameActivity activity) {
        super(activity, new MusicWidgetState(activity, "game_ludo"), 15);
    }

    @Override
    public final String getGameId() {
        return "LUDO";
    }

    @Override
    public final String getTitle() {
        return getFormattedString(new Object[0], R.string.gt_ludo);
    }

    @Override
    public final String getHowText() {
        return getFormattedString(new Object[0], R.string.howto_ludo_goal);
    }

    @Override
    public final String getHowText2() {
        return getFormattedString(new Object[0], R.string.howto_ludo_play);
    }

    @Override
    public final int getTeam(int player) {
        return player;
    }

    @Override
    public final int[] getColors() {
        return MusicWidgetState.seatColors;
    }

    @Override
    public final int getPosition(int player) {
        int sum = 0;
        for (int p : progress[player]) sum += p + 1;
        return sum;
    }

    /** Ludo boards are fixed, so a match sends nothing to load. */
    @Override
    public final void loadConfig(MatchParser parser) {
    }

    @Override
    public final void resetBoard() {
        for (int[] tokens : progress) Arrays.fill(tokens, -1);
        picking = false;
        waiting = false;
    }

    /** Turns a seat-0 cell centre to seat's side of the board: a quarter turn clockwise per seat. */
    public final void rotate(float x, float y, int seat) {
        for (int i = 0; i < seat; i++) {
            float nx = 15f - y;
            y = x;
            x = nx;
        }
        point[0] = x;
        point[1] = y;
    }

    /** Centre of a token in pixels, in {@link #point}. */
    public final void tokenCenter(int seat, int token) {
        int p = progress[seat][token];
        if (p < 0) rotate(1.5f + 2f * (token % 2) + 0.5f, 1.5f + 2f * (token / 2) + 0.5f, seat);
        else if (p <= 50) {
            int cell = (p + 13 * seat) % 52;
            float[] c = QUARTER[cell % 13];
            rotate(c[0], c[1], cell / 13);
        } else if (p < HOME) rotate(p - 50 + 0.5f, 7.5f, seat);
        else rotate(6.2f + 0.2f * token, 7.5f, seat);
        point[0] = boardX + point[0] * cellSize;
        point[1] = boardY + point[1] * cellSize;
    }

    public static boolean isSafe(int cell) {
        return cell % 13 == 0 || cell % 13 == 8;
    }

    public final boolean canMove(int seat, int token) {
        int p = progress[seat][token];
        return p < 0 ? firstDie == 6 : p + firstDie <= HOME;
    }

    @Override
    public final void onDiceRolled() {
        int seat = currentPlayer;
        ArrayList<Integer> movable = new ArrayList<>();
        for (int t = 0; t < 4; t++) if (canMove(seat, t)) movable.add(t);
        waiting = true;
        if (movable.isEmpty()) {
            postTurn(this::endTurn, 700L);
        } else if (playerState.isComputer(seat) || movable.size() == 1) {
            int pick = movable.get(0);
            for (int t : movable) if (moveValue(seat, t) > moveValue(seat, pick)) pick = t;
            int token = pick;
            postTurn(() -> moveToken(seat, token), 400L);
        } else {
            picking = true;
            statusText = getFormattedString(new Object[0], R.string.g_gcards_pick_token);
        }
        invalidate();
    }

    /** The computer's preference: a capture, then going home, then leaving the yard, then the token furthest on. */
    public final int moveValue(int seat, int token) {
        int p = progress[seat][token];
        int to = p < 0 ? 0 : p + firstDie;
        if (to <= 50 && !isSafe((to + 13 * seat) % 52) && rivalsAt(seat, (to + 13 * seat) % 52) > 0) return 300;
        if (to == HOME) return 200;
        if (p < 0) return 100;
        return p;
    }

    public final int rivalsAt(int seat, int cell) {
        int n = 0;
        for (int other = 0; other < 4; other++) {
            if (other == seat || playerState.data[other] == 0) continue;
            for (int p : progress[other]) if (p >= 0 && p <= 50 && (p + 13 * other) % 52 == cell) n++;
        }
        return n;
    }

    public final void moveToken(int seat, int token) {
        if (resultShown || seat != currentPlayer || !canMove(seat, token)) return;
        picking = false;
        int p = progress[seat][token];
        int to = p < 0 ? 0 : p + firstDie;
        progress[seat][token] = to;
        playSound(SoundEffect.TOKEN);
        int cell = (to + 13 * seat) % 52;
        if (to <= 50 && !isSafe(cell) && rivalsAt(seat, cell) > 0) {
            for (int other = 0; other < 4; other++) {
                if (other == seat) continue;
                for (int t = 0; t < 4; t++) {
                    int q = progress[other][t];
                    if (q >= 0 && q <= 50 && (q + 13 * other) % 52 == cell) progress[other][t] = -1;
                }
            }
            playSound(SoundEffect.WOOD_CAPTURE);
        }
        boolean done = true;
        for (int q : progress[seat]) done &= q == HOME;
        invalidate();
        if (done) {
            finishGame(seat);
            return;
        }
        postTurn(this::endTurn, 400L);
    }

    /** A six rolls again; otherwise the next seat is on. */
    public final void endTurn() {
        if (resultShown) return;
        waiting = false;
        if (firstDie == 6) startTurn();
        else nextPlayer();
    }

    @Override
    public final boolean updateAnimation(float dt) {
        return false;
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP || resultShown) return;
        if (picking) {
            for (int t = 0; t < 4; t++) {
                tokenCenter(currentPlayer, t);
                if (Math.hypot(event.getX() - point[0], event.getY() - point[1]) < cellSize * 0.7f) {
                    if (canMove(currentPlayer, t)) moveToken(currentPlayer, t);
                    else playSound(SoundEffect.WRONG);
                    return;
                }
            }
            return;
        }
        if (!waiting) super.handleTouch(event);
    }

    @Override
    public final void drawBoard(Canvas canvas) {
        float side = 15 * cellSize;
        tmpRect.set(boardX, boardY, boardX + side, boardY + side);
        fillPaint.setColor(0xFFFDFBF5);
        canvas.drawRect(tmpRect, fillPaint);
        int[] colors = getColors();
        for (int seat = 0; seat < 4; seat++) {
            int light = ColorUtils.blend(colors[seat], 0.55f, 0xFFFFFFFF);
            // The yard, its home column and its start cell.
            rotate(3f, 3f, seat);
            fillPaint.setColor(light);
            canvas.drawRect(boardX + (point[0] - 3f) * cellSize, boardY + (point[1] - 3f) * cellSize,
                    boardX + (point[0] + 3f) * cellSize, boardY + (point[1] + 3f) * cellSize, fillPaint);
            for (int j = 0; j <= 5; j++) {
                if (j == 0) rotate(QUARTER[0][0], QUARTER[0][1], seat);
                else rotate(j + 0.5f, 7.5f, seat);
                fillPaint.setColor(colors[seat]);
                canvas.drawRect(boardX + (point[0] - 0.5f) * cellSize, boardY + (point[1] - 0.5f) * cellSize,
                        boardX + (point[0] + 0.5f) * cellSize, boardY + (point[1] + 0.5f) * cellSize, fillPaint);
            }
            rotate(QUARTER[8][0], QUARTER[8][1], seat);
            fillPaint.setColor(0x33000000);
            canvas.drawCircle(boardX + point[0] * cellSize, boardY + point[1] * cellSize, cellSize * 0.2f, fillPaint);
        }
        fillPaint.setColor(0xFF8A8F99);
        canvas.drawRect(boardX + 6 * cellSize, boardY + 6 * cellSize, boardX + 9 * cellSize, boardY + 9 * cellSize, fillPaint);
        fillPaint.setColor(0x22000000);
        for (int i = 0; i <= 15; i++) {
            canvas.drawRect(boardX + i * cellSize - 0.5f, boardY, boardX + i * cellSize + 0.5f, boardY + side, fillPaint);
            canvas.drawRect(boardX, boardY + i * cellSize - 0.5f, boardX + side, boardY + i * cellSize + 0.5f, fillPaint);
        }
        for (int seat = 0; seat < 4; seat++) {
            if (playerState.data[seat] == 0) continue;
            for (int t = 0; t < 4; t++) {
                tokenCenter(seat, t);
                boolean movable = picking && seat == currentPlayer && canMove(seat, t);
                fillPaint.setColor(movable ? 0xFFFFFFFF : 0xFF333333);
                canvas.drawCircle(point[0], point[1], cellSize * (movable ? 0.45f : 0.38f), fillPaint);
                fillPaint.setColor(colors[seat]);
                canvas.drawCircle(point[0], point[1], cellSize * 0.32f, fillPaint);
            }
        }
    }
}
