package unnamed;

import android.content.Context;

import com.mh.apps.m.launcher.R;

/**
 * The games. GameActivity picks each game's view by {@code ordinal()}, so the declaration order is
 * the contract: do not reorder or insert. Also named ErrorCode and ea2 by some callers.
 */
public enum GameType {
    MERGE(R.string.gt_merge, GameCategory.PUZZLE, false),
    SLITHER(R.string.gt_slither, GameCategory.ARCADE, false),
    MEMORY(R.string.gt_memory, GameCategory.BRAIN, false),
    MINES(R.string.gt_mines, GameCategory.PUZZLE, false),
    SUDOKU(R.string.gt_sudoku, GameCategory.PUZZLE, false),
    TIC_TAC_TOE(R.string.gt_tic_tac_toe, GameCategory.BOARD, false),
    FOUR(R.string.gt_four, GameCategory.BOARD, false),
    MAZE(R.string.gt_maze, GameCategory.PUZZLE, false),
    TAP_RUSH(R.string.gt_tap_rush, GameCategory.ARCADE, false),
    BRICKS(R.string.gt_bricks, GameCategory.ARCADE, false),
    SKY_HOP(R.string.gt_sky_hop, GameCategory.ARCADE, true),
    STACK(R.string.gt_stack, GameCategory.ARCADE, true),
    LIGHTS(R.string.gt_lights, GameCategory.PUZZLE, false),
    HOCKEY(R.string.gt_hockey, GameCategory.ARCADE, false),
    SOLITAIRE(R.string.gt_solitaire, GameCategory.CARDS, false),
    SPIDER(R.string.gt_spider, GameCategory.CARDS, false),
    FREE_CELLS(R.string.gt_free_cells, GameCategory.CARDS, false),
    HIGHER_LOWER(R.string.gt_higher_lower, GameCategory.CARDS, true),
    WILD_EIGHTS(R.string.gt_wild_eights, GameCategory.CARDS, false),
    RUMMY(R.string.gt_rummy, GameCategory.CARDS, false),
    CHESS(R.string.gt_chess, GameCategory.BOARD, true),
    CHECKERS(R.string.gt_checkers, GameCategory.BOARD, false),
    FLIP_DISCS(R.string.gt_flip_discs, GameCategory.BOARD, false),
    LUDO(R.string.gt_ludo, GameCategory.BOARD, false),
    SNAKES(R.string.gt_snakes, GameCategory.BOARD, true),
    DOTS_BOXES(R.string.gt_dots_boxes, GameCategory.BOARD, false),
    SEA_BATTLE(R.string.gt_sea_battle, GameCategory.BOARD, false),
    DOMINOES(R.string.gt_dominoes, GameCategory.BOARD, true),
    MANCALA(R.string.gt_mancala, GameCategory.BOARD, false),
    BLOCK_FIT(R.string.gt_block_fit, GameCategory.PUZZLE, false),
    COLOUR_SORT(R.string.gt_colour_sort, GameCategory.PUZZLE, false),
    PICTURE_CROSS(R.string.gt_picture_cross, GameCategory.PUZZLE, false),
    SLIDE_PUZZLE(R.string.gt_slide_puzzle, GameCategory.PUZZLE, true),
    JIGSAW(R.string.gt_jigsaw, GameCategory.PUZZLE, true),
    PIPES(R.string.gt_pipes, GameCategory.PUZZLE, false),
    PARK_OUT(R.string.gt_park_out, GameCategory.PUZZLE, false),
    PEG_JUMP(R.string.gt_peg_jump, GameCategory.PUZZLE, true),
    BRIDGES(R.string.gt_bridges, GameCategory.PUZZLE, true),
    MATH_CAGES(R.string.gt_math_cages, GameCategory.PUZZLE, false),
    FIVE_LETTERS(R.string.gt_five_letters, GameCategory.WORDS, false),
    WORD_SEARCH(R.string.gt_word_search, GameCategory.WORDS, false),
    WORD_GUESS(R.string.gt_word_guess, GameCategory.WORDS, false),
    ANAGRAMS(R.string.gt_anagrams, GameCategory.WORDS, false),
    SPACE_DRIFT(R.string.gt_space_drift, GameCategory.ARCADE, false),
    TARGET_THROW(R.string.gt_target_throw, GameCategory.ARCADE, false),
    MOLES(R.string.gt_moles, GameCategory.ARCADE, false),
    MINI_GOLF(R.string.gt_mini_golf, GameCategory.ARCADE, false),
    PADDLE_DUEL(R.string.gt_paddle_duel, GameCategory.ARCADE, false),
    DASH(R.string.gt_dash, GameCategory.ARCADE, false),
    COLOUR_GATE(R.string.gt_colour_gate, GameCategory.ARCADE, false),
    REACTION(R.string.gt_reaction, GameCategory.ARCADE, false),
    ECHO(R.string.gt_echo, GameCategory.BRAIN, true),
    QUICK_MATHS(R.string.gt_quick_maths, GameCategory.BRAIN, false),
    NUMBER_HUNT(R.string.gt_number_hunt, GameCategory.BRAIN, false),
    COLOUR_WORDS(R.string.gt_colour_words, GameCategory.BRAIN, false),
    BACKGAMMON(R.string.gt_backgammon, GameCategory.BOARD, false),
    GOMOKU(R.string.gt_gomoku, GameCategory.BOARD, false),
    HANGMAN(R.string.gt_hangman, GameCategory.WORDS, false),
    CARROM(R.string.gt_carrom, GameCategory.ARCADE, false),
    POOL(R.string.gt_pool, GameCategory.ARCADE, false),
    LAMP_GRID(R.string.gt_lamp_grid, GameCategory.PUZZLE, false),
    CAMP_SPOTS(R.string.gt_camp_spots, GameCategory.PUZZLE, false),
    TWIN_STARS(R.string.gt_twin_stars, GameCategory.PUZZLE, false),
    SHADE_OUT(R.string.gt_shade_out, GameCategory.PUZZLE, false),
    ISLAND_MAP(R.string.gt_island_map, GameCategory.PUZZLE, false),
    SUM_CROSS(R.string.gt_sum_cross, GameCategory.PUZZLE, false),
    SHAPE_FIT(R.string.gt_shape_fit, GameCategory.PUZZLE, false),
    PIXEL_PAINT(R.string.gt_pixel_paint, GameCategory.PUZZLE, false),
    MINI_CROSS(R.string.gt_mini_cross, GameCategory.WORDS, false),
    WORD_STEPS(R.string.gt_word_steps, GameCategory.WORDS, true),
    WORD_WHEEL(R.string.gt_word_wheel, GameCategory.WORDS, false),
    SPELL_IT(R.string.gt_spell_it, GameCategory.WORDS, true),
    TILE_PAIRS(R.string.gt_tile_pairs, GameCategory.BRAIN, false),
    PYRAMID(R.string.gt_pyramid, GameCategory.CARDS, false),
    FAIRWAY(R.string.gt_fairway, GameCategory.CARDS, false),
    HEART_HUNT(R.string.gt_heart_hunt, GameCategory.CARDS, false),
    SPADE_TRICKS(R.string.gt_spade_tricks, GameCategory.CARDS, false),
    STONES(R.string.gt_stones, GameCategory.BOARD, false),
    MILL_ROWS(R.string.gt_mill_rows, GameCategory.BOARD, false),
    STAR_HOP(R.string.gt_star_hop, GameCategory.PUZZLE, true),
    FIVE_DICE(R.string.gt_five_dice, GameCategory.BOARD, false),
    BUBBLE_POP(R.string.gt_bubble_pop, GameCategory.ARCADE, false),
    TOWER_GUARD(R.string.gt_tower_guard, GameCategory.ARCADE, false),
    ARROW_RANGE(R.string.gt_arrow_range, GameCategory.ARCADE, true),
    PIN_STRIKE(R.string.gt_pin_strike, GameCategory.ARCADE, true),
    TILT_RACER(R.string.gt_tilt_racer, GameCategory.ARCADE, true),
    HOOP_SHOT(R.string.gt_hoop_shot, GameCategory.ARCADE, false),
    SPOT_KICK(R.string.gt_spot_kick, GameCategory.ARCADE, true),
    FLIPPER_BALL(R.string.gt_flipper_ball, GameCategory.ARCADE, true),
    SLICE_RUSH(R.string.gt_slice_rush, GameCategory.ARCADE, true),
    PUFF_FLYER(R.string.gt_puff_flyer, GameCategory.ARCADE, true),
    FLAG_QUIZ(R.string.gt_flag_quiz, GameCategory.BRAIN, false),
    CAPITAL_QUIZ(R.string.gt_capital_quiz, GameCategory.BRAIN, false),
    TRIVIA_DUEL(R.string.gt_trivia_duel, GameCategory.BRAIN, true),
    MATH_DUEL(R.string.gt_math_duel, GameCategory.BRAIN, false);

    public final int titleRes;
    public final int iconRes;
    public final GameCategory category;
    /** True only for games whose view class exists in the app. */
    private final boolean available;

    GameType(int titleRes, GameCategory category, boolean available) {
        this.titleRes = titleRes;
        this.iconRes = category.iconRes;
        this.category = category;
        this.available = available;
    }

    public GameCategory getCategory() {
        return category;
    }

    public boolean isAvailable(Context context) {
        return available;
    }

    /** Arcade games run full screen, with the sound toggle in the header. */
    public boolean isArcade() {
        return category == GameCategory.ARCADE;
    }

    /** The game named by id (an enum name, in any case), or null when it is unknown or unavailable. */
    public static GameType find(Context context, String id) {
        if (id == null) {
            return null;
        }
        for (GameType game : values()) {
            if (game.name().equalsIgnoreCase(id) && game.isAvailable(context)) {
                return game;
            }
        }
        return null;
    }

    /** Today's game: one available game per UTC day, the same for everyone on that day. */
    public static GameType dailyGame(Context context) {
        java.util.ArrayList<GameType> games = new java.util.ArrayList<>();
        for (GameType game : values()) {
            if (game.isAvailable(context)) {
                games.add(game);
            }
        }
        return games.get((int) Math.floorMod(java.time.LocalDate.now(java.time.ZoneOffset.UTC).toEpochDay(), (long) games.size()));
    }
}
