package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;

/**
 * The home's page menu (the first commit's HomeContextMenu in its Activity mode, moved here: its
 * Context mode is a second copy of desktop/Menus/WallpaperContextMenu): ActionClickListener4 case 6
 * hands it the row of the edit mode's page menu as a view's tag, 0 add page, 1 remove page; the
 * page jobs (WidgetSyncRunnable) reach the activity it shows in.
 */
public final class HomeContextMenu2 implements View.OnClickListener {
    public final Context context;
    public HomeScreenView homeScreenView;
    public View menuView;
    public LinearLayout menuContainer;
    public TextView itemLabel;
    public boolean expanded;

    public HomeContextMenu2(Context context) {
        this.context = context;
    }

    public HomeContextMenu2(Activity activity, HomeScreenView homeScreenView) {
        this.expanded = false;
        this.context = activity;
        this.homeScreenView = homeScreenView;
        this.menuView = LayoutInflater.from(activity).inflate(R.layout.contex_menu, (ViewGroup) null, false);
        this.menuView.findViewById(R.id.ll_main).setVisibility(4);
        this.menuContainer = (LinearLayout) this.menuView.findViewById(R.id.menu_container);
        View mainLayout = (LinearLayout) this.menuView.findViewById(R.id.ll_main);
        this.itemLabel = (TextView) this.menuView.findViewById(R.id.item_lable);
        mainLayout.setOnClickListener(this);
        mainLayout.setTag(-1);
        this.menuContainer.removeAllViews();
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Activity activity = (Activity) this.context;
        if (((Integer) view.getTag()).intValue() != -1) {
            int tag = ((Integer) view.getTag()).intValue();
            // PackageChecker.isPurchased is DesktopGuard.isBlocked (the locked home layout's
            // hint), Executors2.openPurchase the home's add page, and the Puzzle run of PageTask 8
            // its remove page (WidgetSyncRunnable); the page count is the pager's.
            if (tag == 0) {
                if (!DesktopGuard.isBlocked(activity)) {
                    ((MainActivity) activity).addHomePage();
                }
            } else if (tag == 1) {
                int pageCount = ((MainActivity) activity).viewPager.getAdapter().getCount();
                if (!DesktopGuard.isBlocked(activity)) {
                    if (pageCount > 1) {
                        ((MainActivity) activity).removeHomePage(this.homeScreenView.getPage());
                    } else if (!activity.isFinishing() && !activity.isDestroyed()) {
                        ToastMaker.makeText(activity, R.string.min_desktop_pages, 1).show();
                    }
                }
            }
        }
        this.menuContainer.removeAllViews();
        this.homeScreenView.dismissMenu();
        this.menuView.setVisibility(8);
        this.expanded = false;
    }
}
