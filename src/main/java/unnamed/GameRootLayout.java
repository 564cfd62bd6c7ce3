package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The game screen's root: painted in the game's scrim colour (the base colour until the game has
 * one), and it keeps the game, its result panel and the online lobby.
 */
public final class GameRootLayout extends FrameLayout {
    public final int baseColor;
    public GameView game;
    public ResultPanel resultPanel;
    public GameLobby lobby;

    public GameRootLayout(Context context, int baseColor) {
        super(context);
        this.baseColor = baseColor;
        setBackgroundColor(baseColor);
    }

    public void syncBackground() {
        int color = game == null ? 0 : game.getScrimColor();
        setBackgroundColor(androidx.core.graphics.ColorUtils.compositeColors(color, baseColor));
    }
}
