package unnamed;

import android.content.Context;
import android.view.View;

/** The label TimerView's frame loop (TaskRunner 9) sets with the stage's progress, name and seconds left. */
public abstract class ProgressLabel extends View {
    public ProgressLabel(Context context) {
        super(context);
    }

    public abstract void setLabel(float progress, String stageName, String secondsLeft);
}
