package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;

/**
 * What an icon-pack render needs (ThemeApplyRunnable fills it): the activity, its helper task, the
 * screen density and whether the pack's icon background is used.
 */
public final class IconComposer {
    public MainActivity activity;
    public ActivityTask helper;
    public float density;
    public boolean useBackground;
}
