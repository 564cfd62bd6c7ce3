/*
 * Runs an eight-ball match on one BallPhysics table that both players share. shoot simulates the
 * whole shot at once into pendingShot and posts replay; drawScene draws that trace's frames
 * against shotStartTime until the shot settles. onTurnFinished then posts phoneTurn when the phone
 * is to play, and phoneShot picks an aim and calls the same shoot a player's touch reaches.
 * resetBoard cancels both queued runnables before racking, so a stale replay or phone shot never
 * runs on the new table. The game reads the fields state, currentPlayer, over and ballInHand
 * before it acts on a touch or a phone turn.
 */
package unnamed;

import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.games.GameActivity;

import org.json.JSONArray;

/**
 * Eight-ball against the phone on a 2 x 1 table (x along the table, the head string at x = 0.5,
 * the foot spot at (1.5, 0.5)). Ball 0 is the cue ball, 1–7 solids, 8 the eight, 9–15 stripes.
 * A shot is worked out at once (BallPhysics.simulate) and then replayed frame by frame by
 * TaskRunnable3 kind 1, which also applies the rules (evaluateShot) when it settles. You pull back
 * from anywhere and let go: the cue ball goes the other way, harder the longer the pull. With ball
 * in hand you first drag the cue ball. The table opens after the break; the first legal pot picks
 * the groups. Pocketing the eight after your group wins, earlier or on a foul loses.
 */
public final class PoolGame extends GameView {
    /**
     * Ball radius in table units. It also scales the rack spacing, the ghost-ball aim and the
     * drawn ball size.
     */
    public static final float RADIUS = 0.022f;
    /**
     * Top cue-ball speed. A full 0.6-unit pull or the phone's longest shot reaches it, and shoot
     * divides by it to set the hit volume.
     */
    public static final float MAX_SPEED = 5.6f;
    /**
     * Six pockets: the four corners and the middle of each long rail. The middle pair sits 0.01
     * beyond the rail in y.
     */
    public static final float[] POCKET_X = {0f, 1f, 2f, 0f, 1f, 2f};
    public static final float[] POCKET_Y = {0f, -0.01f, 0f, 1f, 1.01f, 1f};
    public BallPhysics table;
    public BallPhysics tableBeforeShot;
    /**
     * The simulated shot that drawScene replays. It is null after a reset.
     */
    public ShotTrace pendingShot;
    /** 0 waiting for a shot, 2 replaying one. */
    public int state;
    /**
     * Uptime at the stroke. drawScene turns the time since then into a frame index at 120 frames
     * per second.
     */
    public long shotStartTime;
    public int eventIndex;
    /**
     * Group per player (index 0 you, 1 the phone): 0 while the table is open, 1 solids, 2 stripes,
     * as groupOf numbers them.
     */
    public final int[] playerGroups = new int[2];
    /**
     * 0 is you and 1 is the phone. Touches are taken only on 0, and phoneShot acts only on 1.
     */
    public int currentPlayer;
    /**
     * Set by each reset. While it is set, evaluateShot lets the eight be hit first and phoneShot
     * breaks straight up the table.
     */
    public boolean breakShot;
    /** 3 is an online match (its state arrives in pendingState); 0 is a game against the phone. */
    public int gameMode;
    public JSONArray pendingState;
    public String banner;
    public long bannerExpiry;
    public boolean ballInHand;
    /**
     * While set, a dragged cue ball may not pass x = 0.5. shoot clears it along with ballInHand.
     */
    public boolean behindHeadString;
    public boolean over;
    public boolean placing;
    public boolean aiming;
    /**
     * Where the finger went down. The shot runs from the release point back towards this point.
     */
    public float touchX;
    public float touchY;
    /**
     * The finger's latest point, used only to draw the aim line.
     */
    public float pullX;
    public float pullY;
    public final java.util.Random random = new java.util.Random();
    public final TaskRunnable3 replay = new TaskRunnable3(this, (byte) 1);
    public final Runnable phoneTurn = this::phoneShot;

    public PoolGame(GameActivity activity) {
        super(activity);
    }

    @Override
    public void resetBoard() {
        // Cancelled first so that a shot or phone turn queued for the old table never runs on the
        // new one.
        removeCallbacks(replay);
        removeCallbacks(phoneTurn);
        table = new BallPhysics(16, 2f, 1f, RADIUS, POCKET_X, POCKET_Y, 0.055f);
        int[] order = {1, 9, 2, 10, 8, 3, 11, 4, 12, 5, 13, 6, 14, 7, 15};
        int k = 0;
        for (int row = 0; row < 5; row++) {
            for (int j = 0; j <= row; j++) {
                // Fills five rows of 1, 2, 3, 4 and 5 balls from order. For example, the eight
                // (index 4) lands in row 2 at j = 1, which gives x = 1.5 + 2 × 0.022 × 1.75 ≈
                // 1.577 and y = 0.5.
                int ball = order[k++];
                // Rows sit 1.75 radii apart along x and balls 2.02 radii apart within a row.
                // Neighbours in adjacent rows end up about 2.02 radii apart, so no two balls
                // overlap.
                table.ballX[ball] = 1.5f + row * RADIUS * 1.75f;
                // Subtracting row / 2 centres each row on y = 0.5.
                table.ballY[ball] = 0.5f + (j - row / 2f) * RADIUS * 2.02f;
                table.onTable[ball] = true;
            }
        }
        table.ballX[0] = 0.4f;
        table.ballY[0] = 0.5f;
        table.onTable[0] = true;
        pendingShot = null;
        state = 0;
        playerGroups[0] = 0;
        playerGroups[1] = 0;
        currentPlayer = 0;
        breakShot = true;
        ballInHand = true;
        behindHeadString = true;
        banner = null;
        over = false;
    }

    public static int groupOf(int ball) {
        // Gives 0 for the cue ball and the eight, 1 for 1–7 and 2 for 9–15.
        return ball == 0 || ball == 8 ? 0 : ball < 8 ? 1 : 2;
    }

    /**
     * Gives true for group 0, since the only other group-0 ball, the eight, is skipped. Callers
     * therefore check group != 0 first.
     */
    public static boolean groupCleared(BallPhysics table, int group) {
        for (int b = 1; b < 16; b++) {
            if (b != 8 && groupOf(b) == group && table.onTable[b]) return false;
        }
        return true;
    }

    public static ShotResult evaluateShot(BallPhysics before, ShotTrace shot, int group, boolean breakShot) {
        ShotResult result = new ShotResult();
        result.group = group;
        // Judged on the table before the shot, so potting your last group ball and then the eight
        // in one stroke does not count as cleared.
        boolean cleared = group != 0 && groupCleared(before, group);
        int first = shot.firstHit;
        // Foul codes, checked in order so only the first one found is kept: 1 cue ball pocketed, 2
        // nothing hit, 3 wrong first ball, 4 nothing pocketed and no rail after contact. For code
        // 3, an open table faults only a first hit on the eight, and then only off the break. A
        // cleared group must hit the eight first; any other group must hit its own balls first.
        if (shot.containsPocket(0)) result.foul = 1;
        else if (first < 0) result.foul = 2;
        else if (group != 0 ? (cleared ? first != 8 : groupOf(first) != group) : first == 8 && !breakShot) result.foul = 3;
        else if (shot.pocketTotal == 0 && !shot.railAfterHit) result.foul = 4;
        if (shot.containsPocket(8)) {
            // 1 if the eight dropped on the break, 2 if the group was already cleared and the shot
            // was clean, otherwise 3.
            result.eightBallResult = breakShot ? 1 : cleared && result.foul == 0 ? 2 : 3;
        }
        boolean own = false;
        for (int i = 0; i < shot.pocketTotal; i++) {
            int ball = shot.pocketed[i];
            if (ball == 0 || ball == 8) continue;
            // An open table takes the group of the first ball it pockets, but only on a clean shot
            // after the break. For example, potting 11 then 3 sets group 2, and 11 alone makes own
            // true.
            if (result.group == 0 && !breakShot && result.foul == 0) result.group = groupOf(ball);
            // While the group stays 0 (the break, or a foul), any object ball counts as your own.
            if (result.group == 0 || groupOf(ball) == result.group) own = true;
        }
        result.keepsTurn = result.foul == 0 && own;
        return result;
    }

    public String playerName(int player) {
        return getFormattedString(new Object[0], player == 0 ? R.string.g_pool_you : R.string.g_pool_phone);
    }

    public String groupName(int group) {
        return getFormattedString(new Object[0], group == 1 ? R.string.g_pool_solids : R.string.g_pool_stripes);
    }

    public void showMessage(String message) {
        banner = message;
        // Shown for 2 s. drawScene keeps redrawing every 250 ms until the message expires.
        bannerExpiry = SystemClock.uptimeMillis() + 2000L;
        invalidate();
    }

    public void playFeedback(SoundEffect effect) {
        playSound(effect);
    }

    /** An online state: x, y of each ball (NaN when pocketed). */
    public void applyState(JSONArray state) {
        // Reads pairs [x0, y0, x1, y1, …] and stops at whichever ends first, 16 balls or the
        // array. A missing y reads as 0.5.
        for (int b = 0; b < 16 && b * 2 + 1 < state.length(); b++) {
            float x = (float) state.optDouble(b * 2, Double.NaN);
            table.onTable[b] = !Float.isNaN(x);
            table.ballX[b] = x;
            table.ballY[b] = (float) state.optDouble(b * 2 + 1, 0.5);
        }
    }

    public void prepareNextShot() {
        aiming = false;
        placing = false;
    }

    public void respotCueBall() {
        table.onTable[0] = true;
        for (int i = 0; i < 40; i++) {
            // Tries y = 0.5, 0.5 − R, 0.5 + 2R, 0.5 − 3R and so on along x = 0.4. If none of the
            // 40 spots is free, it falls back to the centre.
            float y = 0.5f + ((i % 2 == 0) ? i : -i) * RADIUS;
            if (table.isSpotFree(0.4f, y, 0)) {
                table.ballX[0] = 0.4f;
                table.ballY[0] = y;
                return;
            }
        }
        table.ballX[0] = 0.4f;
        table.ballY[0] = 0.5f;
    }

    public void onTurnFinished() {
        state = 0;
        prepareNextShot();
        // The 600 ms delay lets the settled table show before the phone plays.
        if (currentPlayer == 1 && !over) postDelayed(phoneTurn, 600L);
        invalidate();
    }

    public void endGame(int winner, String message) {
        over = true;
        state = 0;
        int score = 0;
        int group = playerGroups[0];
        for (int b = 1; b < 16; b++) {
            // Counts your group's pocketed balls, so this stays 0 while your group is unset. A win
            // adds 1: for example, 5 solids down reports 6.
            if (b != 8 && group != 0 && groupOf(b) == group && !table.onTable[b]) score++;
        }
        if (winner == 0) {
            showResult(score + 1, getFormattedString(new Object[0], R.string.game_you_win), message, SoundEffect.WIN);
        } else {
            showLoss(getFormattedString(new Object[0], R.string.game_phone_wins), score, message);
        }
    }

    public void shoot(float vx, float vy) {
        tableBeforeShot = table;
        pendingShot = table.simulate(0, vx, vy);
        state = 2;
        shotStartTime = SystemClock.uptimeMillis();
        eventIndex = 0;
        ballInHand = false;
        behindHeadString = false;
        // The volume rises with speed plus 0.2, capped at 1. A 2.8 shot gives 0.7.
        playSound(SoundEffect.BALL_HIT, Math.min(1f, (float) Math.hypot(vx, vy) / MAX_SPEED + 0.2f));
        // Removed before posting so that only one replay chain runs.
        removeCallbacks(replay);
        postOnAnimation(replay);
    }

    /** The phone pots the easiest legal ball it sees: the smallest cut into any pocket. */
    public void phoneShot() {
        if (over || state != 0 || currentPlayer != 1) return;
        if (ballInHand) respotCueBall();
        int group = playerGroups[1];
        boolean cleared = group != 0 && groupCleared(table, group);
        float cx = table.ballX[0];
        float cy = table.ballY[0];
        float bestX = 1f;
        float bestY = 0f;
        float bestScore = -9f;
        float speed = MAX_SPEED;
        for (int b = 1; b < 16 && !breakShot; b++) {
            // Legal targets: any ball but the eight on an open table, only the eight once the
            // group is cleared, otherwise the phone's own group.
            if (!table.onTable[b] || (group == 0 ? b == 8 : cleared ? b != 8 : groupOf(b) != group)) continue;
            for (int p = 0; p < POCKET_X.length; p++) {
                float ux = POCKET_X[p] - table.ballX[b];
                float uy = POCKET_Y[p] - table.ballY[b];
                float ul = (float) Math.hypot(ux, uy);
                // The ghost-ball point lies two radii behind the object ball on the line from it
                // to the pocket. g runs from the cue ball to that point.
                float gx = table.ballX[b] - ux / ul * RADIUS * 2f - cx;
                float gy = table.ballY[b] - uy / ul * RADIUS * 2f - cy;
                float gl = (float) Math.hypot(gx, gy);
                // The cosine of the cut angle. Cuts with a cosine of 0.3 or less are skipped, and
                // the score trades straightness against 0.1 per unit of total travel.
                float cos = (gx * ux + gy * uy) / (gl * ul);
                float score = cos - (gl + ul) * 0.1f;
                if (cos > 0.3f && score > bestScore) {
                    bestScore = score;
                    bestX = gx / gl;
                    bestY = gy / gl;
                    // Longer and thinner shots go harder. For example, 1 unit of travel at cos 1
                    // gives 1.2 + 1.6 = 2.8.
                    speed = Math.min(MAX_SPEED, 1.2f + 1.6f * (gl + ul) / Math.max(0.4f, cos));
                }
            }
        }
        if (breakShot) {
            bestX = 1f;
            bestY = (random.nextFloat() - 0.5f) * 0.02f;
        } else if (bestScore == -9f) {
            bestX = random.nextFloat() - 0.5f;
            bestY = random.nextFloat() - 0.5f;
            speed = 3f;
        }
        // Adds up to ±0.02 rad of aim error.
        double angle = Math.atan2(bestY, bestX) + (random.nextFloat() - 0.5f) * 0.04f;
        shoot((float) Math.cos(angle) * speed, (float) Math.sin(angle) * speed);
    }

    public float scale() {
        // The table is shown 1 wide and 2 tall, within 90% of the width and 82% of the height.
        return Math.min(getHeight() * 0.82f / 2f, getWidth() * 0.9f);
    }

    public float screenX(float x, float y) {
        // Table y becomes screen x. Table x is flipped into screen y, so the head end (x = 0) sits
        // at the bottom.
        return (getWidth() - scale()) / 2f + y * scale();
    }

    public float screenY(float x, float y) {
        return (getHeight() - 2f * scale()) / 2f + (2f - x) * scale();
    }

    @Override
    public void handleTouch(MotionEvent event) {
        if (over || state != 0 || currentPlayer != 0 || resultShown) return;
        float s = scale();
        // Inverts screenX and screenY to turn the touch into table coordinates.
        float tx = 2f - (event.getY() - (getHeight() - 2f * s) / 2f) / s;
        float ty = (event.getX() - (getWidth() - s) / 2f) / s;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The ball is grabbed only with ball in hand and a touch within 3 radii of the cue
                // ball. Any other touch aims.
                placing = ballInHand && Math.hypot(tx - table.ballX[0], ty - table.ballY[0]) < RADIUS * 3f;
                aiming = !placing;
                touchX = pullX = tx;
                touchY = pullY = ty;
                break;
            case MotionEvent.ACTION_MOVE:
                // A move to an illegal or occupied spot leaves the ball where it was.
                if (placing && (!behindHeadString || tx <= 0.5f) && table.isSpotFree(tx, ty, 0)) {
                    table.ballX[0] = tx;
                    table.ballY[0] = ty;
                }
                pullX = tx;
                pullY = ty;
                break;
            case MotionEvent.ACTION_UP:
                if (aiming) {
                    aiming = false;
                    float dx = touchX - tx;
                    float dy = touchY - ty;
                    // Full power at a 0.6-unit pull. For example, a 0.3 pull gives half power,
                    // speed 2.8.
                    float power = Math.min(1f, (float) Math.hypot(dx, dy) / 0.6f);
                    // A pull under 5% of the full draw is no shot.
                    if (power < 0.05f) return;
                    float len = (float) Math.hypot(dx, dy);
                    shoot(dx / len * power * MAX_SPEED, dy / len * power * MAX_SPEED);
                }
                placing = false;
                break;
            default:
                // Any other action, such as a cancel, drops the aim and the drag.
                aiming = false;
                placing = false;
                break;
        }
    }

    @Override
    public void drawScene(Canvas canvas) {
        if (getWidth() <= 0) return;
        float s = scale();
        float left = screenX(0f, 0f);
        float top = screenY(2f, 0f);
        fillPaint.setColor(0xFF5A3A22);
        canvas.drawRect(left - s * 0.05f, top - s * 0.05f, left + s * 1.05f, top + s * 2.05f, fillPaint);
        fillPaint.setColor(0xFF1F7A4A);
        canvas.drawRect(left, top, left + s, top + s * 2f, fillPaint);
        fillPaint.setColor(0x44FFFFFF);
        canvas.drawRect(left, screenY(0.5f, 0f) - 1f, left + s, screenY(0.5f, 0f) + 1f, fillPaint);
        fillPaint.setColor(0xFF111111);
        for (int p = 0; p < POCKET_X.length; p++) {
            canvas.drawCircle(screenX(POCKET_X[p], POCKET_Y[p]), screenY(POCKET_X[p], POCKET_Y[p]), 0.045f * s, fillPaint);
        }
        float[] at = table.positions();
        ShotTrace shot = pendingShot;
        if (state == 2 && shot != null && shot.frameCount > 0) {
            // Elapsed ms × 120 / 1000 gives the frame index, held on the last frame once the trace
            // runs out.
            int frame = (int) ((SystemClock.uptimeMillis() - shotStartTime) * 120L / 1000L);
            at = shot.frames[Math.min(frame, shot.frameCount - 1)];
        }
        for (int b = 0; b < 16; b++) {
            if (Float.isNaN(at[b * 2])) continue;
            float bx = screenX(at[b * 2], at[b * 2 + 1]);
            float by = screenY(at[b * 2], at[b * 2 + 1]);
            int colour = b == 0 ? 0xFFF4F4F4 : b == 8 ? 0xFF151515 : b < 8 ? 0xFFE8B020 : 0xFF2060D0;
            drawHelper.drawBall(bx, by, RADIUS * s, colour, canvas, false);
            // Stripes (9–15) get a white centre on their blue.
            if (b > 8) {
                fillPaint.setColor(0xFFF4F4F4);
                canvas.drawCircle(bx, by, RADIUS * s * 0.45f, fillPaint);
            }
        }
        if (aiming && state == 0) {
            float dx = touchX - pullX;
            float dy = touchY - pullY;
            float cx = table.ballX[0];
            float cy = table.ballY[0];
            // Drawn from the cue ball in the shot's direction, opposite the pull.
            drawHelper.drawRoundLine(screenX(cx, cy), screenY(cx, cy), screenX(cx + dx, cy + dy), screenY(cx + dx, cy + dy), dp(2), 0xAAFFFFFF, canvas);
        }
        // Priority: a live banner, then your ball-in-hand hint, then whose turn it is.
        String line = banner != null && SystemClock.uptimeMillis() < bannerExpiry ? banner
                : ballInHand && currentPlayer == 0 ? getFormattedString(new Object[0], R.string.g_pool_in_hand)
                : getFormattedString(new Object[]{playerName(currentPlayer)}, R.string.g_pool_turn);
        drawCenteredText(canvas, line, getWidth() / 2f, top - s * 0.1f, dp(15), 0xFFFFFFFF);
        if (banner != null && SystemClock.uptimeMillis() < bannerExpiry) postInvalidateDelayed(250L);
    }
}
