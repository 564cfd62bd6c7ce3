package unnamed;

// Cases of ActionClickListener4, kept verbatim but out of the build (on the exclusion list): lambdas of other areas and tools that need classes still missing. Split by the tools (countdown) so that its case can build.
// Bring a case back into ActionClickListener4 once it compiles. Cases 0 (the matrix page operations), 10 and 14 are back;
// 3 and 12 too (pendG). 6 and 7 are the edit mode's menu taps: the first commit's EditModeOverlay posts them as
// ClickListener(overlay, callback, i, 6) and ClickListener(overlay, action, icon, 7) (HomePresenter is EditModeOverlay,
// clearMenus dismissPopup, showMenu showPopupMenu, PageMenuAction PopupMenuCallback), where the build has the written
// ClickListener 6/7 (PopupMenuCallback, runDesktopMenuAction). They wait for HomeContextMenu's page mode (kept out:
// Puzzle, PageTask, PackageChecker, Executors2, AlertDialogBuilder) and HomeOverflowMenu (in no file).

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.activity.ThemeDetailActivity;
import com.mh.xiaomilauncher.depth.DepthSettingsActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.model.FontItem;
import com.mh.xiaomilauncher.model.ThemeItem;
import com.mh.xiaomilauncher.tools.ExploreActivity;
import com.mh.xiaomilauncher.tools.ToolActivity;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.IntConsumer;

final class ActionClickListener4Pending {
    void run(Object target, Object argument, byte kind) {
        switch (kind) {
            case 6: {
                HomePresenter presenter = (HomePresenter) this.target;
                PageMenuAction menuAction = (PageMenuAction) this.argument;
                // Open menus are cleared first; the chosen item reaches HomeContextMenu as the tag
                // of a new, unattached View.
                presenter.clearMenus();
                switch (menuAction.type) {
                    case 0: {
                        HomeContextMenu contextMenu = new HomeContextMenu(menuAction.presenter.activity, menuAction.view);
                        View menuTrigger = new View(menuAction.presenter.activity);
                        menuTrigger.setTag(value);
                        contextMenu.onClick(menuTrigger);
                        break;
                    }
                    default: {
                        HomeContextMenu contextMenu = new HomeContextMenu(menuAction.presenter.activity, menuAction.view);
                        View menuTrigger = new View(menuAction.presenter.activity);
                        menuTrigger.setTag(this.value);
                        contextMenu.onClick(menuTrigger);
                        break;
                    }
                }
                return;
            }
            case 7: {
                HomePresenter mainActivity = (HomePresenter) this.target;
                ImageView imageView = (ImageView) this.argument;
                mainActivity.clearMenus();
                MainActivity mainActivityReference = mainActivity.activity;
                // 200 opens the explore screen without needing a home screen; every other value
                // stops when there is none.
                if (this.value == 200) {
                    mainActivityReference.startActivity(new Intent(mainActivityReference, ExploreActivity.class));
                    return;
                }
                HomeScreenView activeScreen = mainActivityReference.getHomeScreenView();
                if (activeScreen == null) {
                    return;
                }
                switch (this.value) {
                    // 0 shows a three-item menu, 2 shows the add and remove page menu, and any
                    // other value goes to HomeOverflowMenu through a View tag.
                    case 0:
                        mainActivity.showMenu(imageView, new int[]{R.string.camera, R.string.wallpapers, R.string.gallery}, new PageMenuAction(mainActivity, activeScreen, (byte) 0));
                        break;
                    case 2:
                        HomeScreenView screenView = mainActivityReference.getHomeScreenView();
                        if (screenView != null) {
                            mainActivity.showMenu(imageView, new int[]{R.string.add_page, R.string.remove_page}, new PageMenuAction(mainActivity, screenView, (byte) 1));
                        }
                        return;
                    default:
                        HomeOverflowMenu homeOverflowMenu = new HomeOverflowMenu(mainActivityReference, activeScreen);
                        View homeOverflowTrigger = new View(mainActivityReference);
                        homeOverflowTrigger.setTag(value);
                        homeOverflowMenu.onClick(homeOverflowTrigger);
                        return;
                }
                return;
            }
        }
    }
}
