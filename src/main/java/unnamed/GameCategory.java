package unnamed;

import com.mh.apps.m.launcher.R;

/** The groups of the games hub, shown in this order. */
public enum GameCategory {
    ARCADE(R.string.gcat_arcade, R.drawable.ic_gcat_arcade, 0xFFE53935),
    PUZZLE(R.string.gcat_puzzle, R.drawable.ic_gcat_puzzle, 0xFF1E88E5),
    CARDS(R.string.gcat_cards, R.drawable.ic_gcat_cards, 0xFF43A047),
    BOARD(R.string.gcat_board, R.drawable.ic_gcat_board, 0xFF8D6E63),
    WORDS(R.string.gcat_words, R.drawable.ic_gcat_words, 0xFF8E24AA),
    BRAIN(R.string.gcat_brain, R.drawable.ic_gcat_brain, 0xFFFB8C00);

    public final int titleRes;
    public final int iconRes;
    /** The background of a pinned game's home icon. */
    public final int color;

    GameCategory(int titleRes, int iconRes, int color) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.color = color;
    }
}
