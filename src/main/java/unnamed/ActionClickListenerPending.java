package unnamed;

// Cases of ActionClickListener.onClick, kept verbatim but out of the build (on the exclusion list): click lambdas
// of other areas and tools that need classes still missing. Split by the tools (grades) so that its case 14 can build.
// Bring a case back into ActionClickListener once it compiles. 4, 8, 10, 11, 15 and 19 went back (gamesP3); all others
// but 16 went back (pendG). 16 is the third home generation's item tap: HomeScreenView.controller (HomeScreenDelegate/
// HomeScreenController.onItemSelected), HomeItemView's touch point, drag flag, hit mode and item grid, and the static
// HitTester.hitIndex(mode, x, y) (which cell a point falls in, without the cell geometry) show in no file.

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.dock.HomeDock;
import com.mh.xiaomilauncher.games.BadgesActivity;
import com.mh.xiaomilauncher.games.ChallengesActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.tools.ToolActivity;
import java.util.List;

final class ActionClickListenerPending {
    void onClick(Object obj, android.view.View view, byte action) {
		switch (action) {
        case 16: {
            // Select the tapped item, or the view's own item if none was hit
            final LauncherItem o = null;
            HomeScreenView homeScreen = (HomeScreenView) obj;
            HomeItemView hiv = (HomeItemView) view;
            LauncherItem dashboardItem = hiv.getItem();
            if (dashboardItem != null && homeScreen.controller != null) {
                float downX = hiv.downX;
                float downY = hiv.downY;
                // The touch point is consumed here, so a later click without a fresh touch skips
                // the hit test.
                hiv.downX = Float.NaN;
                hiv.downY = Float.NaN;

                LauncherItem tappedItem = o;
                if (hiv.dragEnabled && hiv.grid != null &&
                        !Float.isNaN(downX) && !Float.isNaN(downY)) {
                    BooleanExpression sub = hiv.grid.expression;
                    int hitIdx = HitTester.hitIndex(hiv.hitMode, downX, downY);
                    if (sub != null) {
                        List<LauncherItem> entries = (List<LauncherItem>) sub.entries;
                        // An index outside the entry list leaves tappedItem null, and the view's
                        // own item is selected instead.
                        if (hitIdx >= 0 && hitIdx < entries.size()) {
                            tappedItem = entries.get(hitIdx);
                        }
                    }
                }
                HomeScreenDelegate controller = homeScreen.controller;
                LauncherItem selectedItem = tappedItem != null ? tappedItem : dashboardItem;
                HomeScreenController s = (HomeScreenController) controller;
                s.onItemSelected(selectedItem);
            }
            break;
        }
		}
    }
}
