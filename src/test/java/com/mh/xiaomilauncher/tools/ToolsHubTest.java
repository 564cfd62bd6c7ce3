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

import java.util.ArrayList;

import com.mh.xiaomilauncher.activity.MainActivity;

import unnamed.IconKind;
import unnamed.LauncherViewUtils;
import unnamed.ToolPage;

/** The hub, the explore tiles and opening each page through ToolActivity. */
@RunWith(RobolectricTestRunner.class)
public class ToolsHubTest {

    static View find(android.app.Activity activity, String description) {
        ArrayList<View> out = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(out, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return out.isEmpty() ? null : out.get(0);
    }

    @Test
    public void categoryHubOpensAToolFromItsTile() {
        ToolsActivity hub = Robolectric.buildActivity(ToolsActivity.class,
                new Intent().putExtra("category", "DEVICE")).setup().get();
        assertNull(find(hub, hub.getString(IconKind.FLASHCARDS.titleRes)));
        find(hub, hub.getString(IconKind.TORCH.titleRes)).performClick();
        Intent next = shadowOf(hub).getNextStartedActivity();
        assertEquals(ToolActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("TORCH", next.getStringExtra("tool"));
    }

    @Test
    public void exploreTileOpensItsCategory() {
        ExploreActivity explore = Robolectric.buildActivity(ExploreActivity.class).setup().get();
        find(explore, explore.getString(unnamed.ToolCategory.PHOTO.titleRes)).performClick();
        Intent next = shadowOf(explore).getNextStartedActivity();
        assertEquals(ToolsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("PHOTO", next.getStringExtra("category"));
    }

    @Test
    public void everyToolWithAPageOpens() {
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
        assertTrue(activity.isFinishing());
    }

    @Test
    public void homeItemsOpenTheHubACategoryAndATool() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(LauncherViewUtils.launchLauncherItem(home, "launcher_apps:TOOLS"));
        assertEquals(ToolsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(LauncherViewUtils.launchLauncherItem(home, "launcher_apps:PHOTO"));
        assertEquals("PHOTO", shadowOf(home).getNextStartedActivity().getStringExtra("category"));
        assertTrue(LauncherViewUtils.launchLauncherItem(home, "launcher_tool:TORCH"));
        Intent tool = shadowOf(home).getNextStartedActivity();
        assertEquals(ToolActivity.class.getName(), tool.getComponent().getClassName());
        assertEquals("TORCH", tool.getStringExtra("tool"));
        // The QR tool opens the hub's scanner; an unknown name is left to the caller.
        assertTrue(LauncherViewUtils.launchLauncherItem(home, "launcher_tool:QR"));
        assertTrue(shadowOf(home).getNextStartedActivity().getBooleanExtra("scan", false));
        assertFalse(LauncherViewUtils.launchLauncherItem(home, "launcher_tool:NO_SUCH_TOOL"));
        home.executor.shutdownNow();
    }
}
