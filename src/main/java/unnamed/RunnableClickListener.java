/*
 * Click listener that runs a given Runnable, with the type byte picking a branch. Some branches
 * first read a static field of another class, so that class is initialized before the action runs.
 */
package unnamed;

import android.view.View;

import com.mh.xiaomilauncher.activity.IntroActivity;
import com.mh.xiaomilauncher.activity.WeatherSettings;
import com.mh.xiaomilauncher.tools.ExploreActivity;

public final class RunnableClickListener implements View.OnClickListener {
    public final byte type;
    public final Runnable action;

    @Override
    public final void onClick(View view) {
        byte b = this.type;
        Runnable runnable = this.action;
        // Types 0, 1 and 5 only run the action; every branch runs it exactly once.
        switch (b) {
            case 0:
                runnable.run();
                break;
            case 1:
                runnable.run();
                break;
            case 2: {
                // Reading the static field makes sure the owning class is initialized
                int mode = ExploreActivity.mode;
                runnable.run();
                break;
            }
            case 3: {
                // Cases 3, 4 and the default case repeat the pattern of case 2 with fields of
                // FileListFragment, IntroActivity and WeatherSettings.
                String[] options = FileListFragment.CATEGORY_NAMES;
                runnable.run();
                break;
            }
            case 4: {
                String[][] packages = IntroActivity.quickAppPackages;
                runnable.run();
                break;
            }
            case 5:
                runnable.run();
                break;
            default: {
                int mode = WeatherSettings.mode;
                runnable.run();
                break;
            }
        }
    }

    /**
     * The byte is only compared in onClick; any value other than 0 to 5 takes the default branch.
     */
    public RunnableClickListener(Runnable runnable, byte b) {
        this.type = b;
        this.action = runnable;
    }
}
