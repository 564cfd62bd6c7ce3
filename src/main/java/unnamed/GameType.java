/*
 * Lists the hub's games as enum constants, each tied to a title string resource, a GameCategory
 * and an availability flag. The constructor copies the icon and colour from the category, so every
 * game of one category shares both. find turns a text id into a constant by a case-insensitive
 * match on the constant name. dailyGame picks one game per UTC day from the available ones, in
 * declaration order. Both lookups go through isAvailable, so a game marked unavailable can be
 * neither found nor chosen for the day.
 */
package unnamed;

import android.content.Context;

import com.mh.apps.m.launcher.R;

/**
 * The games. GameActivity picks each game's view by {@code ordinal()}, so the declaration order is
 * the contract: do not reorder or insert. Also named ErrorCode and ea2 by some callers.
 */
public enum GameType {
    /**
     * Each constant passes a title string, its category and true for available. All 95 declared
     * here are available, so dailyGame's list holds every one of them.
     */
    MERGE(R.string.gt_merge, GameCategory.PUZZLE, true),
    SLITHER(R.string.gt_slither, GameCategory.ARCADE, true),
    MEMORY(R.string.gt_memory, GameCategory.BRAIN, true),
    MINES(R.string.gt_mines, GameCategory.PUZZLE, true),
    SUDOKU(R.string.gt_sudoku, GameCategory.PUZZLE, true),
    TIC_TAC_TOE(R.string.gt_tic_tac_toe, GameCategory.BOARD, true),
    FOUR(R.string.gt_four, GameCategory.BOARD, true),
    MAZE(R.string.gt_maze, GameCategory.PUZZLE, true),
    TAP_RUSH(R.string.gt_tap_rush, GameCategory.ARCADE, true),
    BRICKS(R.string.gt_bricks, GameCategory.ARCADE, true),
    SKY_HOP(R.string.gt_sky_hop, GameCategory.ARCADE, true),
    STACK(R.string.gt_stack, GameCategory.ARCADE, true),
    LIGHTS(R.string.gt_lights, GameCategory.PUZZLE, true),
    HOCKEY(R.string.gt_hockey, GameCategory.ARCADE, true),
    SOLITAIRE(R.string.gt_solitaire, GameCategory.CARDS, true),
    SPIDER(R.string.gt_spider, GameCategory.CARDS, true),
    FREE_CELLS(R.string.gt_free_cells, GameCategory.CARDS, true),
    HIGHER_LOWER(R.string.gt_higher_lower, GameCategory.CARDS, true),
    WILD_EIGHTS(R.string.gt_wild_eights, GameCategory.CARDS, true),
    RUMMY(R.string.gt_rummy, GameCategory.CARDS, true),
    CHESS(R.string.gt_chess, GameCategory.BOARD, true),
    CHECKERS(R.string.gt_checkers, GameCategory.BOARD, true),
    FLIP_DISCS(R.string.gt_flip_discs, GameCategory.BOARD, true),
    LUDO(R.string.gt_ludo, GameCategory.BOARD, true),
    SNAKES(R.string.gt_snakes, GameCategory.BOARD, true),
    DOTS_BOXES(R.string.gt_dots_boxes, GameCategory.BOARD, true),
    SEA_BATTLE(R.string.gt_sea_battle, GameCategory.BOARD, true),
    DOMINOES(R.string.gt_dominoes, GameCategory.BOARD, true),
    MANCALA(R.string.gt_mancala, GameCategory.BOARD, true),
    BLOCK_FIT(R.string.gt_block_fit, GameCategory.PUZZLE, true),
    COLOUR_SORT(R.string.gt_colour_sort, GameCategory.PUZZLE, true),
    PICTURE_CROSS(R.string.gt_picture_cross, GameCategory.PUZZLE, true),
    SLIDE_PUZZLE(R.string.gt_slide_puzzle, GameCategory.PUZZLE, true),
    JIGSAW(R.string.gt_jigsaw, GameCategory.PUZZLE, true),
    PIPES(R.string.gt_pipes, GameCategory.PUZZLE, true),
    PARK_OUT(R.string.gt_park_out, GameCategory.PUZZLE, true),
    PEG_JUMP(R.string.gt_peg_jump, GameCategory.PUZZLE, true),
    BRIDGES(R.string.gt_bridges, GameCategory.PUZZLE, true),
    MATH_CAGES(R.string.gt_math_cages, GameCategory.PUZZLE, true),
    FIVE_LETTERS(R.string.gt_five_letters, GameCategory.WORDS, true),
    WORD_SEARCH(R.string.gt_word_search, GameCategory.WORDS, true),
    WORD_GUESS(R.string.gt_word_guess, GameCategory.WORDS, true),
    ANAGRAMS(R.string.gt_anagrams, GameCategory.WORDS, true),
    SPACE_DRIFT(R.string.gt_space_drift, GameCategory.ARCADE, true),
    TARGET_THROW(R.string.gt_target_throw, GameCategory.ARCADE, true),
    MOLES(R.string.gt_moles, GameCategory.ARCADE, true),
    MINI_GOLF(R.string.gt_mini_golf, GameCategory.ARCADE, true),
    PADDLE_DUEL(R.string.gt_paddle_duel, GameCategory.ARCADE, true),
    DASH(R.string.gt_dash, GameCategory.ARCADE, true),
    COLOUR_GATE(R.string.gt_colour_gate, GameCategory.ARCADE, true),
    REACTION(R.string.gt_reaction, GameCategory.ARCADE, true),
    ECHO(R.string.gt_echo, GameCategory.BRAIN, true),
    QUICK_MATHS(R.string.gt_quick_maths, GameCategory.BRAIN, true),
    NUMBER_HUNT(R.string.gt_number_hunt, GameCategory.BRAIN, true),
    COLOUR_WORDS(R.string.gt_colour_words, GameCategory.BRAIN, true),
    BACKGAMMON(R.string.gt_backgammon, GameCategory.BOARD, true),
    GOMOKU(R.string.gt_gomoku, GameCategory.BOARD, true),
    HANGMAN(R.string.gt_hangman, GameCategory.WORDS, true),
    CARROM(R.string.gt_carrom, GameCategory.ARCADE, true),
    POOL(R.string.gt_pool, GameCategory.ARCADE, true),
    LAMP_GRID(R.string.gt_lamp_grid, GameCategory.PUZZLE, true),
    CAMP_SPOTS(R.string.gt_camp_spots, GameCategory.PUZZLE, true),
    TWIN_STARS(R.string.gt_twin_stars, GameCategory.PUZZLE, true),
    SHADE_OUT(R.string.gt_shade_out, GameCategory.PUZZLE, true),
    ISLAND_MAP(R.string.gt_island_map, GameCategory.PUZZLE, true),
    SUM_CROSS(R.string.gt_sum_cross, GameCategory.PUZZLE, true),
    SHAPE_FIT(R.string.gt_shape_fit, GameCategory.PUZZLE, true),
    PIXEL_PAINT(R.string.gt_pixel_paint, GameCategory.PUZZLE, true),
    MINI_CROSS(R.string.gt_mini_cross, GameCategory.WORDS, true),
    WORD_STEPS(R.string.gt_word_steps, GameCategory.WORDS, true),
    WORD_WHEEL(R.string.gt_word_wheel, GameCategory.WORDS, true),
    SPELL_IT(R.string.gt_spell_it, GameCategory.WORDS, true),
    TILE_PAIRS(R.string.gt_tile_pairs, GameCategory.BRAIN, true),
    PYRAMID(R.string.gt_pyramid, GameCategory.CARDS, true),
    FAIRWAY(R.string.gt_fairway, GameCategory.CARDS, true),
    HEART_HUNT(R.string.gt_heart_hunt, GameCategory.CARDS, true),
    SPADE_TRICKS(R.string.gt_spade_tricks, GameCategory.CARDS, true),
    STONES(R.string.gt_stones, GameCategory.BOARD, true),
    MILL_ROWS(R.string.gt_mill_rows, GameCategory.BOARD, true),
    STAR_HOP(R.string.gt_star_hop, GameCategory.PUZZLE, true),
    FIVE_DICE(R.string.gt_five_dice, GameCategory.BOARD, true),
    BUBBLE_POP(R.string.gt_bubble_pop, GameCategory.ARCADE, true),
    TOWER_GUARD(R.string.gt_tower_guard, GameCategory.ARCADE, true),
    ARROW_RANGE(R.string.gt_arrow_range, GameCategory.ARCADE, true),
    PIN_STRIKE(R.string.gt_pin_strike, GameCategory.ARCADE, true),
    TILT_RACER(R.string.gt_tilt_racer, GameCategory.ARCADE, true),
    HOOP_SHOT(R.string.gt_hoop_shot, GameCategory.ARCADE, true),
    SPOT_KICK(R.string.gt_spot_kick, GameCategory.ARCADE, true),
    FLIPPER_BALL(R.string.gt_flipper_ball, GameCategory.ARCADE, true),
    SLICE_RUSH(R.string.gt_slice_rush, GameCategory.ARCADE, true),
    PUFF_FLYER(R.string.gt_puff_flyer, GameCategory.ARCADE, true),
    FLAG_QUIZ(R.string.gt_flag_quiz, GameCategory.BRAIN, true),
    CAPITAL_QUIZ(R.string.gt_capital_quiz, GameCategory.BRAIN, true),
    TRIVIA_DUEL(R.string.gt_trivia_duel, GameCategory.BRAIN, true),
    MATH_DUEL(R.string.gt_math_duel, GameCategory.BRAIN, true);

    /**
     * String resource of the game's name; GameUi.gameIcon also uses it as the icon's content
     * description.
     */
    public final int titleRes;
    /**
     * Drawable resource taken from the category, never set per game.
     */
    public final int iconRes;
    public final GameCategory category;
    /**
     * Copied from the category like iconRes, so it is the same for all games of one category.
     */
    public final int color;
    /** Whether the hub offers the game (every game of GameActivity's switch has its view class). */
    private final boolean available;

    /**
     * category must not be null, since its iconRes and color are read while the constant is built.
     * The available argument goes only into the private field that isAvailable returns.
     */
    GameType(int titleRes, GameCategory category, boolean available) {
        this.titleRes = titleRes;
        this.iconRes = category.iconRes;
        this.category = category;
        this.color = category.color;
        this.available = available;
    }

    public GameCategory getCategory() {
        return category;
    }

    /**
     * context is not read. The result is the flag fixed in the constructor, so it does not change
     * while the app runs. Both find and dailyGame call this, so any rule added here filters both
     * lookups.
     */
    public boolean isAvailable(Context context) {
        return available;
    }

    /** Arcade games run full screen, with the sound toggle in the header. */
    public boolean isArcade() {
        // Only ARCADE counts; every other category gives false.
        return category == GameCategory.ARCADE;
    }

    /** The game named by id (an enum name, in any case), or null when it is unknown or unavailable. */
    public static GameType find(Context context, String id) {
        // A null id returns null here, before any name is compared.
        if (id == null) {
            return null;
        }
        // Linear scan in declaration order. For example, id "sky_hop" matches SKY_HOP. A name that
        // matches no constant, or only an unavailable one, falls through to null.
        for (GameType game : values()) {
            if (game.name().equalsIgnoreCase(id) && game.isAvailable(context)) {
                return game;
            }
        }
        return null;
    }

    /** Today's game: one available game per UTC day, the same for everyone on that day. */
    public static GameType dailyGame(Context context) {
        // Available games in declaration order. The index picked below counts into this list, not
        // into values(), so it shifts if any game is marked unavailable.
        java.util.ArrayList<GameType> games = new java.util.ArrayList<>();
        for (GameType game : values()) {
            if (game.isAvailable(context)) {
                games.add(game);
            }
        }
        // Today's UTC epoch day modulo the list size picks the index, and floorMod keeps it
        // non-negative. With all 95 games available, epoch day 200 gives 200 mod 95 = 10, which is
        // SKY_HOP; the next day gives 11, STACK. The pick depends only on the UTC day, not on the
        // device's zone.
        return games.get((int) Math.floorMod(java.time.LocalDate.now(java.time.ZoneOffset.UTC).toEpochDay(), (long) games.size()));
    }
}
