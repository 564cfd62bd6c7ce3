package unnamed;

import java.util.function.IntConsumer;

/**
 * The colouring page's choices: 0 a palette (its first colour becomes the colour), 1 a palette
 * colour, 2 a colour of the wider picker, 3 a picture kind (asks before dropping the fills).
 */
public final class ToolSelectionListener implements IntConsumer {
    public final ToolPanel panel;
    public final byte kind;

    public ToolSelectionListener(ToolPanel panel, byte kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void accept(int value) {
        switch (kind) {
            case 0:
                panel.beats = value;
                panel.unit = ToolPanel.palettes[value][0];
                break;
            case 3:
                if (value != panel.bpm) panel.confirmReset(value);
                return;
            default:
                panel.unit = value;
                break;
        }
        panel.saveState();
        panel.post(panel::rebuildControls);
    }
}
