package unnamed;

import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.widget.LinearLayout;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

/**
 * Tasbih counter: each tap on the beads (CounterView) counts one; a round of the target (33, 99,
 * 100 or none) ends with a long buzz. The count and target are kept in prefs "app_tasbih".
 */
public final class TasbihCounter extends ToolPage {
    public static final int[] TARGETS = {33, 99, 100, 0};

    public final SharedPreferences prefs;
    public final CounterView counterView;
    public int count;
    public int target;

    public TasbihCounter(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("app_tasbih", 0);
        count = prefs.getInt("count", 0);
        target = prefs.getInt("target", 33);
        LinearLayout content = TextViewFactory.container(activity);
        int selected = 0;
        for (int i = 0; i < TARGETS.length; i++) if (TARGETS[i] == target) selected = i;
        content.addView(NumberFormatter.segmented(activity, new CharSequence[]{"33", "99", "100",
                activity.getString(R.string.tl_tasbih_no_target)}, selected, i -> {
            target = TARGETS[i];
            save();
        }));
        counterView = new CounterView(this, activity);
        content.addView(counterView, new LinearLayout.LayoutParams(-1, 0, 1f));
        LinearLayout buttons = TextViewFactory.row(activity, Gravity.CENTER);
        buttons.addView(FormViews.textButton(activity, activity.getString(R.string.tl_tasbih_reset), false, v -> {
            count = 0;
            save();
        }));
        content.addView(buttons);
        addView(content);
    }

    /** One tap: counts, slides the beads, and buzzes when a round of the target is complete. */
    public void increment() {
        count++;
        counterView.performHapticFeedback(target > 0 && count % target == 0
                ? HapticFeedbackConstants.LONG_PRESS : HapticFeedbackConstants.VIRTUAL_KEY);
        counterView.animator.start();
        save();
    }

    public void save() {
        prefs.edit().putInt("count", count).putInt("target", target).apply();
        counterView.invalidate();
    }
}
