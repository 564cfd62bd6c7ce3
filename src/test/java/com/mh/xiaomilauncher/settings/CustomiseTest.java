/*
 * Checks that Customise settings reach the home. A page style picked there changes how the home
 * draws app icons, and system-bar insets become padding on Customise's title bar and bottom line.
 * The first test follows the full path, from the home to the settings hub to Customise, and then
 * resumes the home so it picks up the change.
 */
package com.mh.xiaomilauncher.settings;

import static com.mh.xiaomilauncher.HomeTest.findText;
import static com.mh.xiaomilauncher.HomeTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.HomeTest;
import com.mh.xiaomilauncher.activity.CustomiseActivity;
import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A page style picked in Customise (from the settings hub, opened from the home) is how the home draws its icons. */
@RunWith(RobolectricTestRunner.class)
public class CustomiseTest {

    private static ImageView icon(MainActivity main) {
        // Finds the app's label by its text and takes the first child of the label's parent, which
        // is the icon in that cell.
        return (ImageView) ((ViewGroup) findText(main.viewPager, "com.example.alpha").getParent()).getChildAt(0);
    }

    @Test
    public void pickedPageStyleIsDrawnByTheHome() throws InterruptedException {
        ActivityController<MainActivity> home = HomeTest.startHomeWith("com.example.alpha");
        MainActivity main = home.get();
        // With the default style, icons have no background.
        assertEquals(null, icon(main).getBackground());

        LauncherSettingsActivity hub = HomeTest.openSettingsHub(home);
        hub.findViewById(R.id.tv_customise).performClick();
        CustomiseActivity customise = Robolectric.buildActivity(CustomiseActivity.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        // A RecyclerView creates row views only during layout, so it is measured and laid out at
        // 1000 by 2000 before its rows can be searched by text.
        customise.recyclerView.measure(0, 0);
        customise.recyclerView.layout(0, 0, 1000, 2000);
        findText(customise.recyclerView, "Bubble").performClick();
        assertEquals("Page style: Bubble", customise.bottomView.getText().toString());

        home.resume();
        // The home applies the new style on resume, so the check waits for a background; Bubble is
        // expected to give a white GradientDrawable.
        waitFor(() -> icon(main).getBackground() != null);
        assertEquals(Color.WHITE, ((GradientDrawable) icon(main).getBackground()).getColor().getDefaultColor());
        main.executor.shutdownNow();
    }

    /** homerepo: the system bars' insets pad Customise's title bar and bottom line (WidgetPreviewHelper). */
    @Test
    public void systemBarsPadThePage() {
        CustomiseActivity customise = Robolectric.buildActivity(CustomiseActivity.class).setup().get();
        android.view.View header = (android.view.View) customise.findViewById(R.id.customise_back).getParent();
        int bottom = customise.bottomView.getPaddingBottom();
        androidx.core.view.ViewCompat.dispatchApplyWindowInsets((android.view.View) header.getParent(),
                new androidx.core.view.WindowInsetsCompat.Builder().setInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars(),
                        androidx.core.graphics.Insets.of(0, 24, 0, 48)).build());
        // The header ends with exactly the 24 top inset, whatever it had before, while the bottom
        // line adds 48 to its own padding: 16 before gives 64 after.
        assertEquals(24, header.getPaddingTop());
        assertEquals(bottom + 48, customise.bottomView.getPaddingBottom());
    }
}
