/*
 * Tests how tool pages are reached. ToolsActivity shows the tiles of one category when given a
 * "category" extra and starts ToolActivity with the tool's enum name as the "tool" extra. Explore
 * and the home menu lead into that hub, and a pinned tile starts the same activity from home. The
 * remaining tests check that each kind in ToolActivity.PAGES builds and attaches a page. They also
 * check that an unknown tool name finishes the activity and that launcher item strings route to
 * the hub, a category or the scanner.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.HomeTest;
import com.mh.xiaomilauncher.activity.MainActivity;

import unnamed.IconKind;
import unnamed.LauncherViewUtils;
import unnamed.ToolPage;

/** The hub, the explore tiles and opening each page through ToolActivity. */
@RunWith(RobolectricTestRunner.class)
public class ToolsHubTest {

    /**
     * Searches the activity's whole window by content description and returns null when nothing
     * matches, so tests can assert that a tile is absent.
     */
    public static View find(android.app.Activity activity, String description) {
        ArrayList<View> out = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(out, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return out.isEmpty() ? null : out.get(0);
    }

    @Test
    public void categoryHubOpensAToolFromItsTile() {
        ToolsActivity hub = Robolectric.buildActivity(ToolsActivity.class,
                new Intent().putExtra("category", "DEVICE")).setup().get();
        // The DEVICE hub leaves out tiles of other categories, such as flashcards, but shows the
        // torch.
        assertNull(find(hub, hub.getString(IconKind.FLASHCARDS.titleRes)));
        find(hub, hub.getString(IconKind.TORCH.titleRes)).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(ToolActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("TORCH", next.getStringExtra("tool"));
    }

    @Test
    public void exploreFromTheHomeMenuOpensTheToolsHubAndACategory() throws InterruptedException {
        // The intent that the home menu's Explore entry starts is reused to build ExploreActivity.
        Intent intent = HomeTest.openFromDesktopMenu(RuntimeEnvironment.getApplication().getString(R.string.explore_title));
        ExploreActivity explore = Robolectric.buildActivity(ExploreActivity.class, intent).setup().get();
        find(explore, explore.getString(R.string.tools_title)).performClick();
        // The tools tile opens the hub with no category extra checked; the category tile below
        // carries "PHOTO".
        assertEquals(ToolsActivity.class.getName(), shadowOf(explore).getNextStartedActivity().getComponent().getClassName());
        find(explore, explore.getString(unnamed.ToolCategory.PHOTO.titleRes)).performClick();
        Intent next = shadowOf(explore).getNextStartedActivity();
        assertEquals(ToolsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("PHOTO", next.getStringExtra("category"));
    }

    @Test
    public void aToolPinnedFromItsTileStartsFromTheHome() throws InterruptedException {
        ToolsActivity hub = Robolectric.buildActivity(ToolsActivity.class).setup().get();
        String torch = hub.getString(IconKind.TORCH.titleRes);
        // Pinning the torch tile and tapping it on home must start ToolActivity with the same
        // "tool" extra as the hub does.
        Intent started = HomeTest.pinAndTapOnHome(find(hub, torch), torch);
        assertEquals(ToolActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("TORCH", started.getStringExtra("tool"));
    }

    @Test
    public void everyToolWithAPageOpens() {
        // Each kind is opened in a fresh ToolActivity; its page must exist and be attached to the
        // window after setup.
        for (IconKind kind : ToolActivity.PAGES) {
            ToolActivity activity = Robolectric.buildActivity(ToolActivity.class,
                    new Intent().putExtra("tool", kind.name())).setup().get();
            ToolPage page = activity.page;
            assertNotNull(kind.name(), page);
            assertTrue(kind.name(), page.isAttachedToWindow());
        }
    }

    @Test
    public void unknownToolFinishes() {
        ToolActivity activity = Robolectric.buildActivity(ToolActivity.class,
                new Intent().putExtra("tool", "NO_SUCH_TOOL")).setup().get();
        // A "tool" extra that names no kind makes ToolActivity finish during setup.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeItemsOpenTheHubACategoryOrTheScanner() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // launchLauncherItem returns true when it handles the string; "launcher_apps:" with TOOLS
        // opens the hub, and with a category name passes that name as "category".
        assertTrue(LauncherViewUtils.launchLauncherItem(home, "launcher_apps:TOOLS"));
        assertEquals(ToolsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(LauncherViewUtils.launchLauncherItem(home, "launcher_apps:PHOTO"));
        assertEquals("PHOTO", shadowOf(home).getNextStartedActivity().getStringExtra("category"));
        // The QR tool opens the hub's scanner; an unknown name is left to the caller.
        assertTrue(LauncherViewUtils.launchLauncherItem(home, "launcher_tool:QR"));
        assertTrue(shadowOf(home).getNextStartedActivity().getBooleanExtra("scan", false));
        assertFalse(LauncherViewUtils.launchLauncherItem(home, "launcher_tool:NO_SUCH_TOOL"));
        // Stopping the home's executor keeps its background work from running past the test.
        home.executor.shutdownNow();
    }
}
