/*
 * Keeps the player count and the setup overlay for a multi-player board game. The count lives in
 * prefs under "players" and falls back to the first entry of counts. drawOverlay and
 * handleOverlayTap each call layout first, so the panel, count buttons and start button always
 * match the current view size before anything is drawn or hit-tested. handleOverlayTap saves the
 * count and returns a code the caller acts on.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.mh.apps.m.launcher.R;

/**
 * Seats of a multi-player board game (Star Hop): how many players, kept in prefs; seat 0 is the
 * human, the others are the phone. Its setup overlay picks the count and starts a new game.
 */
public final class GameState2 {
    public final SharedPreferences prefs;
    public final int[] counts;
    public final RectF[] countRects;
    public final RectF startRect = new RectF();
    public final RectF panelRect = new RectF();
    public int playerCount;
    public int difficulty = 1;
    /** True until a player count has been chosen once: the first game opens the setup. */
    public boolean setupPending;

    public GameState2(Context context, String prefsName, int[] counts) {
        this.prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        this.counts = counts;
        this.countRects = new RectF[counts.length];
        for (int i = 0; i < counts.length; i++) countRects[i] = new RectF();
        // This checks whether the key exists, so a count saved once clears it on the next
        // construction, even if only a count button was tapped; a count tap does not clear the
        // field in the current run.
        this.setupPending = !prefs.contains("players");
        // counts must hold at least one entry, or counts[0] throws.
        this.playerCount = prefs.getInt("players", counts[0]);
    }

    public boolean isAi(int seat) {
        return seat != 0;
    }

    public int humanCount() {
        return 1;
    }

    public void layout(GameView view) {
        float w = view.getWidth(), h = view.getHeight();
        // The width is the view width less 32dp, capped at 320dp. On a 360dp-wide view, min(328,
        // 320) gives 320dp.
        float pw = Math.min(w - view.dp(32), view.dp(320)), ph = view.dp(190);
        panelRect.set((w - pw) / 2, (h - ph) / 2, (w + pw) / 2, (h + ph) / 2);
        // The panel's 16dp padding on each side and the gaps are removed, and the rest is split
        // evenly. For 320dp and three counts: (320 - 32 - 16) / 3 ≈ 90.7dp each.
        float gap = view.dp(8), bw = (pw - view.dp(32) - gap * (counts.length - 1)) / counts.length;
        for (int i = 0; i < counts.length; i++) {
            float left = GridMath.offsetAt(bw, gap, i, panelRect.left + view.dp(16));
            countRects[i].set(left, panelRect.top + view.dp(56), left + bw, panelRect.top + view.dp(100));
        }
        startRect.set(panelRect.left + view.dp(16), panelRect.bottom - view.dp(62), panelRect.right - view.dp(16), panelRect.bottom - view.dp(16));
    }

    public void drawOverlay(Canvas canvas, GameView view, TileBoardUi ui) {
        layout(view);
        canvas.drawColor(0x99000000);
        view.drawHelper.fillRoundRect(view.dp(20), view.isNightMode() ? 0xFF2C2C2E : 0xFFFFFFFF, canvas, panelRect);
        view.drawCenteredText(canvas, view.getFormattedString(new Object[0], R.string.g_board3_players), panelRect.centerX(), panelRect.top + view.dp(28), view.dp(18), view.resolveColor(R.color.tg_text_primary));
        for (int i = 0; i < counts.length; i++)
            ui.drawButton(canvas, countRects[i], String.valueOf(counts[i]), counts[i] == playerCount, view.dp(16));
        ui.drawButton(canvas, startRect, view.getFormattedString(new Object[0], R.string.games_new), true, view.dp(16));
    }

    /** 0: nothing or a count picked (stays open); 1: start a new game; 2: tapped outside (close). */
    public int handleOverlayTap(GameView view, float x, float y) {
        layout(view);
        for (int i = 0; i < counts.length; i++) {
            if (countRects[i].contains(x, y)) {
                playerCount = counts[i];
                // The picked count is saved at once, and the overlay stays open.
                prefs.edit().putInt("players", playerCount).apply();
                view.playSound(SoundEffect.TAP);
                return 0;
            }
        }
        if (startRect.contains(x, y)) {
            setupPending = false;
            // This also saves a count that was never tapped (the default), so the next
            // construction does not reopen the setup.
            prefs.edit().putInt("players", playerCount).apply();
            return 1;
        }
        // A tap inside the panel that hits no button keeps the overlay open.
        return panelRect.contains(x, y) ? 0 : 2;
    }
}
