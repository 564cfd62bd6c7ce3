/*
 * Runs one of the page's button actions, chosen by kind, against the panel's fields. Undo pops the
 * last history entry {index, old value} and writes the old value back into the state array. Share
 * renders the panel's paths with a copy of the state. Save asks the activity to create a PNG
 * document under request code 3801.
 */
package unnamed;

import android.view.View;

import com.mh.xiaomilauncher.tools.ToolActivity;

import java.util.ArrayList;
import java.util.List;

import android.graphics.Path;

/** The colouring page's actions: 0 undo, 1 new picture, 2 share, 3 save (request 3801). */
public final class ToolButtonListener implements View.OnClickListener {
    public final ToolPanel panel;
    public final byte kind;

    public ToolButtonListener(ToolPanel panel, byte kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        ToolActivity activity = (ToolActivity) panel.getContext();
        switch (kind) {
            case 0: {
                ArrayList<int[]> history = (ArrayList<int[]>) panel.history;
                // With an empty history there is nothing to undo, so the tap does nothing.
                if (history.isEmpty()) return;
                int[] last = history.remove(history.size() - 1);
                ((int[]) panel.state)[last[0]] = last[1];
                panel.saveState();
                // The restore is saved first, and display is disabled once no entries are left, so
                // a further undo can't be tapped.
                panel.display.setEnabled(!history.isEmpty());
                ((ColouringAdapter) panel.model).refresh();
                break;
            }
            case 1:
                panel.confirmReset(panel.bpm);
                break;
            case 2: {
                // Without paths there is nothing to render, so share does nothing.
                if (panel.startButton == null) return;
                List<Path> paths = (List<Path>) panel.startButton;
                // The fills are copied, so whenever the share helper calls the render, it draws
                // the colours as they were at the tap.
                int[] fills = ((int[]) panel.state).clone();
                PhotoKitUtils2.share(activity, "colouring.png", () -> ToolPanel.renderBitmap(paths, fills));
                break;
            }
            default:
                activity.createDocument("colouring.png", 3801, "image/png");
                break;
        }
    }
}
