package unnamed;

import java.util.function.Consumer;

/** Results of the board games' background work (kind picks the game); kind 25: the customise panel's sliders. */
public final class ChemTabChangeListener implements Consumer<Integer> {
    public final Object target;
    public final byte kind;

    public ChemTabChangeListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Integer result) {
        switch (kind) {
            case 6: {
                // Chess: the computer's reply, played when it is still one of black's legal moves.
                ChessGame game = (ChessGame) target;
                if (result == null || game.board.side > 0) return;
                for (int i = 0; i < game.moveCount; i++) {
                    if (game.moves[i] == result) {
                        game.makeMove(result);
                        return;
                    }
                }
                return;
            }
            case 25: {
                // The customise panel's hue or intensity slider was let go: the tinted look takes
                // the sliders' values, and the style previews are redrawn in them.
                ThemeCustomizer customizer = (ThemeCustomizer) target;
                ImageConfig config = ImageLoader.getStoredConfig(customizer.activity);
                ImageLoader.store(customizer.activity, config.style, config.mode,
                        customizer.hueSlider.value * 360f, customizer.intensitySlider.value);
                ThemeCustomizer.applyStyleToActivity(customizer.activity, null);
                customizer.updateSelection(false);
                customizer.requestRefresh();
                return;
            }
            default:
                return;
        }
    }
}
