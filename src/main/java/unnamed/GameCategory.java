package unnamed;

import com.mh.apps.m.launcher.R;

/** The groups of the games hub, shown in this order. */
public enum GameCategory {
    ARCADE(R.string.gcat_arcade, R.drawable.ic_gcat_arcade),
    PUZZLE(R.string.gcat_puzzle, R.drawable.ic_gcat_puzzle),
    CARDS(R.string.gcat_cards, R.drawable.ic_gcat_cards),
    BOARD(R.string.gcat_board, R.drawable.ic_gcat_board),
    WORDS(R.string.gcat_words, R.drawable.ic_gcat_words),
    BRAIN(R.string.gcat_brain, R.drawable.ic_gcat_brain);

    public final int titleRes;
    public final int iconRes;

    GameCategory(int titleRes, int iconRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }
}
