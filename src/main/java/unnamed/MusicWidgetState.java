package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.mh.apps.m.launcher.R;

/**
 * The seats of a table game (dice races, dominoes): up to four seats, each off (0), a player on
 * this phone (1) or the computer (2), kept in the game's prefs under "seats". Seat 0 is always the
 * player; the default table is the player against one computer.
 */
public final class MusicWidgetState {
    public static final int[] seatColors = {0xFFE85D75, 0xFF3D8BFD, 0xFF3ACB5E, 0xFFFFB020};
    public final SharedPreferences prefs;
    public final int[] data = new int[4];
    /** Set once the seat setup panel has been laid out on screen, so its rows take taps. */
    public boolean enabled;
    public final RectF[] setupRows = {new RectF(), new RectF(), new RectF(), new RectF(), new RectF()};
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MusicWidgetState(Context context, String prefsName) {
        this.prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String seats = this.prefs.getString("seats", "1,2,0,0");
        String[] parts = seats.split(",");
        for (int i = 0; i < 4; i++) {
            int value = 0;
            try {
                value = i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
            } catch (NumberFormatException ignored) {
            }
            this.data[i] = value < 0 || value > 2 ? 0 : value;
        }
        this.data[0] = 1;
        if (this.count() < 2) {
            this.data[1] = 2;
        }
    }

    public int count() {
        int n = 0;
        for (int seat : this.data) {
            if (seat != 0) {
                n++;
            }
        }
        return n;
    }

    public boolean isComputer(int seat) {
        return this.data[seat] == 2;
    }

    public int countSeats(int type) {
        int n = 0;
        for (int seat : this.data) {
            if (seat == type) {
                n++;
            }
        }
        return n;
    }

    public String playerName(View view, int seat) {
        return view.getContext().getString(isComputer(seat) ? R.string.game_computer_name : R.string.game_player_name, seat + 1);
    }

    /** The table can be dealt: at least two seats are taken. */
    public boolean isReady() {
        return count() >= 2;
    }

    /** Seat setup panel: a row per seat (a tap cycles it off, player, computer; seat 0 stays the player), then deal. */
    public void drawSetup(View view, Canvas canvas) {
        float dp = view.getResources().getDisplayMetrics().density;
        float width = Math.min(view.getWidth() - 48f * dp, 320f * dp);
        float height = 44f * dp;
        float top = view.getHeight() / 2f - height * 2.75f;
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setTextSize(14f * dp);
        for (int i = 0; i < 5; i++) {
            RectF row = this.setupRows[i];
            float y = top + i * (height + 6f * dp);
            row.set((view.getWidth() - width) / 2f, y, (view.getWidth() + width) / 2f, y + height);
            boolean on = i == 4 || this.data[i] != 0;
            this.paint.setColor(view.getContext().getColor(on ? R.color.tg_accent : R.color.tg_sheet_group));
            canvas.drawRoundRect(row, height / 2f, height / 2f, this.paint);
            String label = i == 4 ? view.getContext().getString(R.string.g_dominoes_deal)
                    : this.data[i] == 0 ? view.getContext().getString(R.string.g_dominoes_seat_off, i + 1) : playerName(view, i);
            this.paint.setColor(view.getContext().getColor(on ? R.color.tg_on_accent : R.color.tg_text_secondary));
            canvas.drawText(label, row.centerX(), row.centerY() - (this.paint.ascent() + this.paint.descent()) / 2f, this.paint);
        }
        this.enabled = true;
    }

    /** True when deal is tapped with two seats taken; a tap on a seat row cycles that seat. */
    public boolean handleSetupTap(View view, float x, float y) {
        if (!this.enabled) {
            return false;
        }
        for (int i = 1; i < 4; i++) {
            if (this.setupRows[i].contains(x, y)) {
                this.data[i] = (this.data[i] + 1) % 3;
                this.prefs.edit().putString("seats", this.data[0] + "," + this.data[1] + "," + this.data[2] + "," + this.data[3]).apply();
                view.invalidate();
                return false;
            }
        }
        return this.setupRows[4].contains(x, y) && isReady();
    }
}
