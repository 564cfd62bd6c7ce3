/*
 * A BallPhysics snapshot holds the resting positions between shots. A shot computes the whole
 * motion into a ShotTrace up front, and drawScene shows that trace's frames by the time elapsed
 * since replayStart. phase and turn gate every entry point: touch acts only while phase is 0 on
 * your turn, and phoneShot acts only while phase is 0 on the phone's turn. endTurn resets the
 * striker and queues phoneShot for the phone.
 */
package unnamed;

import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Carrom against the phone on a 1 x 1 board with four corner pockets. Piece 0 is the queen,
 * 1–9 your white pieces, 10–18 the phone's black ones, 19 the striker. You sit at seat 0 (the
 * baseline at y = 0.84), the phone at seat 1 (y = 0.16). Drag the striker along your baseline, then
 * pull back and let go: the striker goes the other way, and must go forward. A shot is worked out
 * at once (BallPhysics.simulate) and replayed by TaskRunner kind 11, which applies the rules when it
 * settles: pocketing your own piece or the queen gives another turn, the queen must be covered by
 * an own piece, pocketing the striker is a foul. The first side with all nine pieces wins.
 */
public final class CarromGame extends GameView {
    /**
     * The piece radius, in board units of the 1 x 1 board.
     */
    public static final float RADIUS = 0.022f;
    /**
     * The launch speed cap shared by your shots and the phone's.
     */
    public static final float MAX_SPEED = 4.4f;
    public static final int STRIKER = 19;
    /**
     * Indexed by turn, so seats 2 and 3 reuse the lines of seats 0 and 1.
     */
    public static final float[] BASELINE = {0.84f, 0.16f, 0.84f, 0.16f};
    public BallPhysics snapshot;
    public ShotTrace trace;
    /** 0 waiting for a shot, 2 replaying one. */
    public int phase;
    /**
     * Uptime of the last shot; drawScene's frame index is the elapsed ms × 120 / 1000, so 500 ms
     * shows frame 60.
     */
    public long replayStart;
    public int replayIndex;
    /** The pieces each side has pocketed. */
    public final ArrayList<List<Integer>> pockets = new ArrayList<>();
    /** 0 on the board, 1 pocketed and waiting to be covered by queenOwner, 2 covered. */
    public int queenState;
    /**
     * -1 while no side owns the queen.
     */
    public int queenOwner = -1;
    /**
     * Shown in place of the turn line until uptime passes messageUntil.
     */
    public String message;
    public long messageUntil;
    /** An online state held back during a replay (restoreState applies it). */
    public boolean restoring;
    public JSONArray pendingState;
    public int turn;
    /** The seats in play: nonzero for each seat that takes turns. */
    public final int[] pocketCounts = {1, 1, 0, 0};
    public final Random random = new Random();
    public final TaskRunner replay = new TaskRunner(this, (byte) 11);
    /**
     * Kept as one field so removeCallbacks in resetBoard can match the same Runnable that endTurn
     * posted.
     */
    public final Runnable phoneTurn = this::phoneShot;
    public boolean over;
    /**
     * On ACTION_DOWN only one of placing and aiming is set, chosen by how close the touch is to
     * the striker.
     */
    public boolean placing;
    public boolean aiming;
    /**
     * touchX/Y hold the down point and pullX/Y the latest finger position, both in board units.
     */
    public float touchX;
    public float touchY;
    public float pullX;
    public float pullY;

    public CarromGame(GameActivity activity) {
        super(activity);
    }

    @Override
    public void resetBoard() {
        // Pending replay and phone moves are cancelled first so neither runs on the rebuilt board.
        removeCallbacks(replay);
        removeCallbacks(phoneTurn);
        // Twenty pieces on a 1 x 1 table, with the four pockets at the corners (0,0), (1,0), (0,1)
        // and (1,1).
        snapshot = new BallPhysics(20, 1f, 1f, RADIUS, new float[]{0f, 1f, 0f, 1f}, new float[]{0f, 0f, 1f, 1f}, 0.045f);
        put(0, 0.5f, 0.5f);
        // Counters that hand out whites 1..9 and blacks 10..18.
        int white = 1;
        int black = 10;
        // The inner ring has 6 pieces at 60° steps, 2.05 radii from the queen so they just clear
        // it, alternating white and black.
        for (int k = 0; k < 6; k++) {
            double a = Math.PI / 3 * k;
            put(k % 2 == 0 ? white++ : black++, 0.5f + (float) Math.cos(a) * RADIUS * 2.05f, 0.5f + (float) Math.sin(a) * RADIUS * 2.05f);
        }
        // The outer ring has 12 pieces at 30° steps, 4.1 radii out, starting with black. That
        // gives whites 4..9 and blacks 13..18, so each side has nine.
        for (int k = 0; k < 12; k++) {
            double a = Math.PI / 6 * k;
            put(k % 2 == 0 ? black++ : white++, 0.5f + (float) Math.cos(a) * RADIUS * 4.1f, 0.5f + (float) Math.sin(a) * RADIUS * 4.1f);
        }
        pockets.clear();
        pockets.add(new ArrayList<>());
        pockets.add(new ArrayList<>());
        queenState = 0;
        queenOwner = -1;
        message = null;
        trace = null;
        over = false;
        turn = 0;
        resetRound();
    }

    public void put(int piece, float x, float y) {
        snapshot.ballX[piece] = x;
        snapshot.ballY[piece] = y;
        snapshot.onTable[piece] = true;
    }

    /**
     * Seats 0 and 2 are your side (0), seats 1 and 3 the phone's (1).
     */
    public int sideOf(int seat) {
        return seat % 2;
    }

    public void playScaled(SoundEffect effect, float volume) {
        playSound(effect, volume);
    }

    public void playEffect(SoundEffect effect) {
        playSound(effect);
    }

    /** Puts a piece back on the board, at the centre or the nearest free spot around it. */
    public void placePiece(int piece) {
        // The search walks a spiral of at most 200 spots, turning 2.4 rad per step with a radius
        // growing as √i. Step 0 is the exact centre, and step 199 lies about 0.279 out. If no spot
        // is free, the piece goes on the centre anyway.
        for (int i = 0; i < 200; i++) {
            double a = i * 2.4;
            float r = RADIUS * 0.9f * (float) Math.sqrt(i);
            float x = 0.5f + (float) Math.cos(a) * r;
            float y = 0.5f + (float) Math.sin(a) * r;
            if (snapshot.isSpotFree(x, y, piece)) {
                put(piece, x, y);
                return;
            }
        }
        put(piece, 0.5f, 0.5f);
    }

    /** An online state: x, y of each piece (NaN when pocketed). */
    public void restoreState(JSONArray state) {
        // Pieces are read as x, y pairs, stopping at 20 pieces or when the array runs short. A
        // missing x becomes NaN and takes the piece off the table, and a missing y defaults to
        // 0.5.
        for (int p = 0; p < 20 && p * 2 + 1 < state.length(); p++) {
            float x = (float) state.optDouble(p * 2, Double.NaN);
            snapshot.onTable[p] = !Float.isNaN(x);
            snapshot.ballX[p] = x;
            snapshot.ballY[p] = (float) state.optDouble(p * 2 + 1, 0.5);
        }
    }

    /** Sets the striker on the baseline of the seat to play. */
    public void resetRound() {
        phase = 0;
        aiming = false;
        placing = false;
        float y = BASELINE[turn];
        // Marking the striker on the table brings it back after a foul that pocketed it.
        snapshot.onTable[STRIKER] = true;
        // Trial x offsets are 0, -1, +2, -3, +4 … radii from the centre, up to ±29. The striker
        // falls back to the centre if none is free.
        for (int i = 0; i < 30; i++) {
            float x = 0.5f + ((i % 2 == 0) ? i : -i) * RADIUS;
            if (snapshot.isSpotFree(x, y, STRIKER)) {
                put(STRIKER, x, y);
                return;
            }
        }
        put(STRIKER, 0.5f, y);
    }

    public void endTurn() {
        resetRound();
        // The phone's shot waits 600 ms so its turn is visible first.
        if (sideOf(turn) == 1 && !over) postDelayed(phoneTurn, 600L);
        invalidate();
    }

    public void finishGame(int winner) {
        over = true;
        phase = 0;
        // The score is your pocketed count whichever side wins.
        int score = pockets.get(0).size();
        String subtitle = getFormattedString(new Object[]{score}, R.string.game_points);
        if (winner == 0) {
            showResult(score, getFormattedString(new Object[0], R.string.game_you_win), subtitle, SoundEffect.WIN);
        } else {
            showLoss(getFormattedString(new Object[0], R.string.game_phone_wins), score, subtitle);
        }
    }

    public void shoot(float vx, float vy) {
        trace = snapshot.simulate(STRIKER, vx, vy);
        phase = 2;
        replayStart = SystemClock.uptimeMillis();
        replayIndex = 0;
        // Volume is the speed's share of MAX_SPEED plus 0.2, capped at 1. A speed of 2.2 gives
        // 0.7, and any full-speed shot gives 1.
        playSound(SoundEffect.WOOD_MOVE, Math.min(1f, (float) Math.hypot(vx, vy) / MAX_SPEED + 0.2f));
        // Removing before posting keeps only one replay task queued.
        removeCallbacks(replay);
        postOnAnimation(replay);
    }

    /** The phone tries each spot of its baseline and pots the piece with the smallest cut. */
    public void phoneShot() {
        // A delayed call may fire after the game ended or a shot began, so it does nothing then.
        if (over || phase != 0 || sideOf(turn) != 1) return;
        float y = BASELINE[turn];
        float bestScore = -9f;
        float bestX = 0.5f;
        float dirX = 0f;
        float dirY = 1f;
        float speed = 3f;
        for (int p = 0; p < 19; p++) {
            // The phone targets black pieces 10..18, and the queen only while it is on the board
            // and after the phone has pocketed something. The loop bound leaves out the striker.
            boolean mine = p >= 10 || (p == 0 && queenState == 0 && !pockets.get(1).isEmpty());
            if (!snapshot.onTable[p] || !mine) continue;
            for (int k = 0; k < 4; k++) {
                float ux = snapshot.pocketX[k] - snapshot.ballX[p];
                float uy = snapshot.pocketY[k] - snapshot.ballY[p];
                float ul = (float) Math.hypot(ux, uy);
                // Candidate striker spots run along the baseline from 0.2 in 0.1 steps. Occupied
                // spots are skipped.
                for (float x = 0.2f; x <= 0.8f; x += 0.1f) {
                    if (!snapshot.isSpotFree(x, y, STRIKER)) continue;
                    // The aim point lies two radii behind the piece on the line from the pocket,
                    // so contact there drives the piece toward the pocket. (gx, gy) runs from the
                    // striker spot to that point.
                    float gx = snapshot.ballX[p] - ux / ul * RADIUS * 2f - x;
                    float gy = snapshot.ballY[p] - uy / ul * RADIUS * 2f - y;
                    float gl = (float) Math.hypot(gx, gy);
                    // The cosine of the cut angle: 1 is a straight shot, and lower values are
                    // thinner cuts.
                    float cos = (gx * ux + gy * uy) / (gl * ul);
                    // Shots lose 0.1 per unit of total travel; for example cos 0.9 with gl 0.5 and
                    // ul 0.4 scores 0.81.
                    float score = cos - (gl + ul) * 0.1f;
                    // gy > 0 keeps the phone's shot moving down the board, away from its baseline
                    // at 0.16. Cuts with a cosine of 0.3 or less are dropped.
                    if (gy > 0f && cos > 0.3f && score > bestScore) {
                        bestScore = score;
                        bestX = x;
                        dirX = gx / gl;
                        dirY = gy / gl;
                        // Speed grows with distance and with cut thinness: travel 0.9 at cos 0.9
                        // gives 1 + 1.8 × 1 = 2.8, capped at 4.4.
                        speed = Math.min(MAX_SPEED, 1f + 1.8f * (gl + ul) / cos);
                    }
                }
            }
        }
        // Without a candidate, the striker stays where resetRound put it and shoots straight down
        // at speed 3.
        if (bestScore > -9f) put(STRIKER, bestX, y);
        // Adds up to ±0.02 rad of random aim error.
        double angle = Math.atan2(dirY, dirX) + (random.nextFloat() - 0.5f) * 0.04f;
        shoot((float) Math.cos(angle) * speed, (float) Math.sin(angle) * speed);
    }

    public float size() {
        // The side is the smaller of the width and 0.8 × height, scaled by 0.92, which leaves room
        // for the text above and below. A 1080 x 1920 view gives 993.6 px.
        return Math.min(getWidth(), getHeight() * 0.8f) * 0.92f;
    }

    public float screenX(float x) {
        return (getWidth() - size()) / 2f + x * size();
    }

    public float screenY(float y) {
        return (getHeight() - size()) / 2f + y * size();
    }

    @Override
    public void handleTouch(MotionEvent event) {
        // Input counts only when idle, on your turn, with no result showing.
        if (over || phase != 0 || sideOf(turn) != 0 || resultShown) return;
        float s = size();
        // Converts to board units, the inverse of screenX and screenY.
        float x = (event.getX() - (getWidth() - s) / 2f) / s;
        float y = (event.getY() - (getHeight() - s) / 2f) / s;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A press within 3 radii of the striker drags it; a press anywhere else starts an
                // aim.
                placing = Math.hypot(x - snapshot.ballX[STRIKER], y - snapshot.ballY[STRIKER]) < RADIUS * 3f;
                aiming = !placing;
                touchX = pullX = x;
                touchY = pullY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging moves only x, within the drawn baseline from 0.2 to 0.8, and only onto
                // free spots. A blocked move leaves the striker where it was.
                if (placing && x >= 0.2f && x <= 0.8f && snapshot.isSpotFree(x, BASELINE[turn], STRIKER)) {
                    snapshot.ballX[STRIKER] = x;
                }
                pullX = x;
                pullY = y;
                break;
            case MotionEvent.ACTION_UP:
                if (aiming) {
                    aiming = false;
                    // The shot points from the release point back toward the press point, opposite
                    // to the pull.
                    float dx = touchX - x;
                    float dy = touchY - y;
                    float len = (float) Math.hypot(dx, dy);
                    // Pulling half the board's width is full power, so a pull of 0.25 gives a
                    // speed of 2.2. Anything under 0.025 is ignored as a tap.
                    float power = Math.min(1f, len / 0.5f);
                    if (power < 0.05f) return;
                    // The striker must go forward, away from the baseline.
                    if (dy >= 0f) {
                        message = getFormattedString(new Object[0], R.string.g_carrom_forward);
                        messageUntil = SystemClock.uptimeMillis() + 2000L;
                        playSound(SoundEffect.WRONG);
                        return;
                    }
                    shoot(dx / len * power * MAX_SPEED, dy / len * power * MAX_SPEED);
                }
                placing = false;
                break;
            // A cancel or any other action drops both the aim and the drag.
            default:
                aiming = false;
                placing = false;
                break;
        }
    }

    @Override
    public void drawScene(Canvas canvas) {
        // Skips drawing before layout.
        if (getWidth() <= 0) return;
        float s = size();
        float left = screenX(0f);
        float top = screenY(0f);
        fillPaint.setColor(0xFF20140C);
        canvas.drawRect(0, 0, getWidth(), getHeight(), fillPaint);
        fillPaint.setColor(0xFF4A2A14);
        // A dark frame 5% of the board wide surrounds the playing surface.
        canvas.drawRect(left - s * 0.05f, top - s * 0.05f, left + s * 1.05f, top + s * 1.05f, fillPaint);
        fillPaint.setColor(0xFFE8C890);
        canvas.drawRect(left, top, left + s, top + s, fillPaint);
        fillPaint.setColor(0xFF222222);
        for (int k = 0; k < 4; k++) canvas.drawCircle(screenX(snapshot.pocketX[k]), screenY(snapshot.pocketY[k]), 0.04f * s, fillPaint);
        for (float b : new float[]{BASELINE[0], BASELINE[1]}) {
            drawHelper.drawRoundLine(screenX(0.2f), screenY(b), screenX(0.8f), screenY(b), dp(1.5f), 0xFF8A5A30, canvas);
        }
        float[] at = snapshot.positions();
        ShotTrace shot = trace;
        // Once the elapsed frame passes the trace's end it is clamped to the last frame, so the
        // pieces hold their final spots until phase leaves 2.
        if (phase == 2 && shot != null && shot.frameCount > 0) {
            int frame = (int) ((SystemClock.uptimeMillis() - replayStart) * 120L / 1000L);
            at = shot.frames[Math.min(frame, shot.frameCount - 1)];
        }
        for (int p = 0; p < 20; p++) {
            // Pieces whose x is NaN are pocketed and not drawn.
            if (Float.isNaN(at[p * 2])) continue;
            // The queen is red, the striker blue, whites cream and blacks dark.
            int colour = p == 0 ? 0xFFD02030 : p == STRIKER ? 0xFF3070D0 : p < 10 ? 0xFFF4EEDC : 0xFF2A2A2A;
            drawHelper.drawBall(screenX(at[p * 2]), screenY(at[p * 2 + 1]), RADIUS * s, colour, canvas, true);
        }
        if (aiming && phase == 0) {
            float sx = snapshot.ballX[STRIKER];
            float sy = snapshot.ballY[STRIKER];
            // The aim line starts at the striker and runs the shot's way, as long as the pull.
            drawHelper.drawRoundLine(screenX(sx), screenY(sy), screenX(sx + touchX - pullX), screenY(sy + touchY - pullY), dp(2), 0xAA000000, canvas);
        }
        // A live message replaces the whose-turn line.
        String line = message != null && SystemClock.uptimeMillis() < messageUntil ? message
                : getFormattedString(new Object[]{getFormattedString(new Object[0], sideOf(turn) == 0 ? R.string.g_pool_you : R.string.g_pool_phone)}, R.string.g_carrom_turn);
        drawCenteredText(canvas, line, getWidth() / 2f, top - s * 0.08f, dp(15), 0xFFFFFFFF);
        // Your pocketed count, then the phone's.
        drawCenteredText(canvas, pockets.get(0).size() + " : " + pockets.get(1).size(), getWidth() / 2f, top + s * 1.1f, dp(18), 0xFFFFFFFF);
    }
}
