package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;

/**
 * The home's desktop menu as a popup on the page (HomeLongClickListener mode 0 fills it): the
 * desktop menu layout (contex_menu) in a frame. A row's tag is its desktop menu action; a tap closes
 * the popup and runs it (DesktopView.runDesktopMenuAction).
 */
public final class PopupMenuView implements View.OnClickListener {
    public final Context context;
    public final HomeScreenView homeScreen;
    public final FrameLayout wrapper;
    public final TextView itemLabel;
    public final LinearLayout menuContainer;

    public PopupMenuView(MainActivity activity, HomeScreenView homeScreen) {
        this.context = activity;
        this.homeScreen = homeScreen;
        this.wrapper = new FrameLayout(activity);
        View menu = LayoutInflater.from(activity).inflate(R.layout.contex_menu, wrapper, false);
        // A light card 280 dp wide (HomeLongClickListener centres a box 140 dp each side of the middle).
        menu.setLayoutParams(new FrameLayout.LayoutParams((int) FileUtils3.dpToPx(280f, activity), ViewGroup.LayoutParams.WRAP_CONTENT));
        android.graphics.drawable.GradientDrawable card = new android.graphics.drawable.GradientDrawable();
        card.setColor(0xF0FFFFFF);
        card.setCornerRadius(FileUtils3.dpToPx(16f, activity));
        menu.setBackground(card);
        menu.setClipToOutline(true);
        wrapper.addView(menu);
        wrapper.setVisibility(View.GONE);
        this.itemLabel = menu.findViewById(R.id.item_lable);
        int pad = (int) FileUtils3.dpToPx(12f, activity);
        this.itemLabel.setPadding(pad, pad, pad, 0);
        this.menuContainer = menu.findViewById(R.id.menu_container);
        this.menuContainer.setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void onClick(View view) {
        int action = (Integer) view.getTag();
        if (homeScreen.widgetMenuController != null) homeScreen.widgetMenuController.removeWidgetView();
        homeScreen.runDesktopMenuAction(action);
    }
}
