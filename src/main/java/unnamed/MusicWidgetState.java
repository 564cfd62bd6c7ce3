package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The seats of a table game (dice races, dominoes): up to four seats, each off (0), a player on
 * this phone (1) or the computer (2), kept in the game's prefs under "seats". Seat 0 is always the
 * player; the default table is the player against one computer.
 */
public final class MusicWidgetState {
    public static final int[] seatColors = {0xFFE85D75, 0xFF3D8BFD, 0xFF3ACB5E, 0xFFFFB020};
    public final SharedPreferences prefs;
    public final int[] data = new int[4];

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
}
