package unnamed;

import com.mh.xiaomilauncher.tools.ToolActivity;

/**
 * The sound timer's state as its sound-kind icons (ToolIconView's second style) read it: which of
 * the seven kinds are picked. The timer's page itself is not in the first commit.
 */
public class CountdownTimer extends ToolPage {
    public final boolean[] selectedKinds = new boolean[7];

    public CountdownTimer(ToolActivity activity) {
        super(activity);
    }
}
