/*
 * Holds the fixed badge list as TileSpec entries, built once when the class loads. The first
 * fourteen are stat badges, each naming a progress stat and a threshold. The last five are flag
 * badges, with a null stat, threshold 0 and a flag name. all() hands the list out to callers,
 * which test each entry with TileSpec.isEarned.
 */
package unnamed;

import com.mh.apps.m.launcher.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** All badges of the games, in the order the badges screen shows them (ProgressManager knew it as BadgeCatalog). */
public final class TileRegistry {
    /**
     * Entry fields are id, tile text, colour, name and description strings, stat, threshold and
     * flag. For example, games_25 is earned once the "games" stat reaches 25, and night once its
     * flag is set.
     */
    private static final List<TileSpec> ALL = new ArrayList<>(Arrays.asList(
            new TileSpec("first_game", "1", 0xFF3D8BFD, R.string.bdg_first_game, R.string.bdg_first_game_desc, "games", 1, null),
            new TileSpec("games_25", "25", 0xFF2F6FD8, R.string.bdg_games_25, R.string.bdg_games_25_desc, "games", 25, null),
            new TileSpec("games_100", "100", 0xFF1D4FA8, R.string.bdg_games_100, R.string.bdg_games_100_desc, "games", 100, null),
            new TileSpec("level_5", "L5", 0xFF8E5CE6, R.string.bdg_level_5, R.string.bdg_level_5_desc, "level", 5, null),
            new TileSpec("level_10", "L10", 0xFF6A3FC4, R.string.bdg_level_10, R.string.bdg_level_10_desc, "level", 10, null),
            new TileSpec("streak_3", "3", 0xFFFF8A3D, R.string.bdg_streak_3, R.string.bdg_streak_3_desc, "streak", 3, null),
            new TileSpec("streak_7", "7", 0xFFF06A1D, R.string.bdg_streak_7, R.string.bdg_streak_7_desc, "streak", 7, null),
            new TileSpec("streak_30", "30", 0xFFD24E0A, R.string.bdg_streak_30, R.string.bdg_streak_30_desc, "streak", 30, null),
            new TileSpec("variety_10", "10", 0xFF14B8C4, R.string.bdg_variety_10, R.string.bdg_variety_10_desc, "variety", 10, null),
            new TileSpec("bests_10", "B", 0xFFE8B10E, R.string.bdg_bests_10, R.string.bdg_bests_10_desc, "bests", 10, null),
            new TileSpec("daily_7", "D", 0xFF3ACB5E, R.string.bdg_daily_7, R.string.bdg_daily_7_desc, "daily", 7, null),
            new TileSpec("posted_1", "P", 0xFF5A6ACF, R.string.bdg_posted_1, R.string.bdg_posted_1_desc, "posted", 1, null),
            new TileSpec("challenge_1", "VS", 0xFFE85D75, R.string.bdg_challenge_1, R.string.bdg_challenge_1_desc, "challenge", 1, null),
            new TileSpec("event_1", "E", 0xFFB15DE8, R.string.bdg_event_1, R.string.bdg_event_1_desc, "event", 1, null),
            new TileSpec("top100", "100", 0xFF9AA5B1, R.string.bdg_top100, R.string.bdg_top100_desc, null, 0, "top100"),
            new TileSpec("top10", "10", 0xFFC0A060, R.string.bdg_top10, R.string.bdg_top10_desc, null, 0, "top10"),
            new TileSpec("rank1", "#1", 0xFFE8B10E, R.string.bdg_rank1, R.string.bdg_rank1_desc, null, 0, "rank1"),
            new TileSpec("night", "N", 0xFF2A3150, R.string.bdg_night, R.string.bdg_night_desc, null, 0, "night"),
            new TileSpec("early", "AM", 0xFFFFB020, R.string.bdg_early, R.string.bdg_early_desc, null, 0, "early")));

    /**
     * Not instantiable; only the static list is used.
     */
    private TileRegistry() {
    }

    public static List<TileSpec> all() {
        // Returns the same ArrayList object on every call, not a copy.
        return ALL;
    }
}
