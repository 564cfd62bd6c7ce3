/*
 * Robolectric tests of GameType's order, resources and daily pick, and of PlayerProgress's level
 * and streak as read from its preferences.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTypeTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** GameActivity's ordinal switches pair each position with howto_<name>; the names must line up. */
    @Test
    public void everyGameHasItsHowToTextAndTitle() {
        Resources res = context.getResources();
        // The count and two fixed positions pin the enum order, so inserting or moving a game
        // fails here.
        assertEquals(95, GameType.values().length);
        assertEquals(GameType.HOCKEY, GameType.values()[13]);
        assertEquals(GameType.MATH_DUEL, GameType.values()[94]);
        for (GameType game : GameType.values()) {
            String key = game.name().toLowerCase(java.util.Locale.ROOT);
            // getIdentifier returns 0 when no resource matches. Locale.ROOT keeps the lowercasing
            // independent of the device language, so MATH_DUEL gives howto_math_duel_goal.
            assertNotEquals(key, 0, res.getIdentifier("howto_" + key + "_goal", "string", context.getPackageName()));
            assertTrue(key, context.getString(game.titleRes).length() > 0);
        }
        // The daily game must be available, and finding it by its lowercase name must give it
        // back.
        GameType daily = GameType.dailyGame(context);
        assertTrue(daily.isAvailable(context));
        assertEquals(daily, GameType.find(context, daily.name().toLowerCase(java.util.Locale.ROOT)));
    }

    /** The hub's level card and streak row read these. */
    @Test
    public void progressLevelAndStreak() {
        PlayerProgress progress = new PlayerProgress(context);
        // apply() updates the in-memory preferences at once, so the reads below see these values.
        // 350 xp must give level 3, and a last day of yesterday keeps the streak at 4.
        progress.prefs.edit().putInt("xp", 350).putInt("streak", 4).putLong("last_day", PlayerProgress.today() - 1L).apply();
        assertEquals(3, progress.getLevel());
        assertEquals(4, progress.getStreak());
        // A gap of two days resets the streak to 0.
        progress.prefs.edit().putLong("last_day", PlayerProgress.today() - 2L).apply();
        assertEquals(0, progress.getStreak());
    }
}
