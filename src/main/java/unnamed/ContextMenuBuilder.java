package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The newer home's context menu: a title (with an optional action at its end) over rows of icon
 * and label, in a BubbleLayout whose arrow points at what was pressed. A row runs its action and
 * then the dismiss listener.
 */
public final class ContextMenuBuilder {
    public final Context context;
    public String title;
    public Runnable dismissListener;
    public Runnable headerAction;
    public String headerActionLabel;
    /** The header's icon (setIcon), or null for none. */
    public Drawable icon;
    private final ArrayList<Object[]> items = new ArrayList<>();

    public ContextMenuBuilder(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** A row; a pro feature (null for none) gates its action (ChangeIconAction, LookStyle in the item menu). */
    public void addItem(int icon, String label, Runnable action, ChangeIconAction proFeature) {
        items.add(new Object[]{icon, label, action, proFeature});
    }

    /** The header shows the app's icon, with the work-profile badge when user is given; none when the app is gone. */
    public void setIcon(String pkg, UserHandle user) {
        try {
            Drawable appIcon = context.getPackageManager().getApplicationIcon(pkg);
            icon = user != null ? context.getPackageManager().getUserBadgedIcon(appIcon, user) : appIcon;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            icon = null;
        }
    }

    /**
     * Shows the menu in a popup beside the pressed view (the arrow towards it); a row, the header
     * action or a tap outside closes it. Returns the popup.
     */
    public PopupWindow show(View anchor) {
        BubbleLayout bubble = build();
        PopupWindow window = new PopupWindow(bubble, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
        Runnable listener = dismissListener;
        dismissListener = () -> {
            window.dismiss();
            if (listener != null) listener.run();
        };
        View root = anchor.getRootView();
        int[] at = new int[2];
        anchor.getLocationOnScreen(at);
        Rect pressed = new Rect(at[0], at[1], at[0] + anchor.getWidth(), at[1] + anchor.getHeight());
        int[] place = computePlacement(bubble, pressed, root.getWidth(), root.getHeight(), dp(8));
        window.showAtLocation(anchor, Gravity.NO_GRAVITY, place[0], place[1]);
        playShowAnimation(bubble);
        return window;
    }

    private int dp(float value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    private View.OnClickListener runThenDismiss(Runnable action) {
        return v -> {
            if (dismissListener != null) dismissListener.run();
            action.run();
        };
    }

    public BubbleLayout build() {
        boolean dark = !ThemeManager.currentTheme(context).isLight();
        int text = dark ? 0xFFFFFFFF : 0xFF000000;
        // The bubble shows the wallpaper behind it blurred: an eighth-size snapshot drawn scaled up.
        Overlay overlay = null;
        Bitmap wallpaper = context instanceof Activity ? WallpaperSnapshot.capture((Activity) context) : null;
        if (wallpaper != null) {
            overlay = new Overlay();
            overlay.bitmap = Bitmap.createScaledBitmap(wallpaper, Math.max(1, wallpaper.getWidth() / 8),
                    Math.max(1, wallpaper.getHeight() / 8), true);
            wallpaper.recycle();
        }
        BubbleLayout bubble = new BubbleLayout(context, dark, context.getResources().getDisplayMetrics().density, overlay);
        bubble.setOrientation(LinearLayout.VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(dp(20), dp(14), dp(12), dp(6));
        if (icon != null) {
            ImageView iconView = new ImageView(context);
            iconView.setImageDrawable(icon);
            iconView.setPadding(0, 0, dp(10), 0);
            header.addView(iconView, new LinearLayout.LayoutParams(dp(32), dp(22)));
        }
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(text);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        header.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (headerAction != null) {
            TextView action = new TextView(context);
            action.setText(headerActionLabel);
            action.setTextColor(text);
            action.setPadding(dp(8), dp(4), dp(8), dp(4));
            action.setOnClickListener(runThenDismiss(headerAction));
            header.addView(action);
        }
        bubble.addView(header);
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        for (Object[] item : items) {
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(20), dp(10), dp(20), dp(10));
            ImageView icon = new ImageView(context);
            icon.setImageResource((Integer) item[0]);
            icon.setColorFilter(text);
            row.addView(icon, new LinearLayout.LayoutParams(dp(22), dp(22)));
            LinearLayout labels = new LinearLayout(context);
            labels.setOrientation(LinearLayout.VERTICAL);
            labels.setPadding(dp(14), 0, 0, 0);
            TextView label = new TextView(context);
            label.setText((String) item[1]);
            label.setTextColor(text);
            labels.addView(label);
            row.addView(labels);
            Runnable action = (Runnable) item[2];
            ChangeIconAction proFeature = (ChangeIconAction) item[3];
            row.setOnClickListener(runThenDismiss(proFeature == null || !(context instanceof Activity) ? action
                    : () -> proFeature.execute((Activity) context, action)));
            rows.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        bubble.anchorView = rows;
        bubble.addView(rows);
        return bubble;
    }

    /** The margin a menu keeps from its container's edges. */
    public static int placementHint(ViewGroup container) {
        return Math.round(8 * container.getResources().getDisplayMetrics().density);
    }

    /**
     * Measures the bubble and puts it above the pressed bounds (arrow down), or below them when it
     * does not fit above; centred on them, kept margin inside the container. Returns its x and y.
     */
    public static int[] computePlacement(BubbleLayout bubble, Rect anchor, int width, int height, int margin) {
        bubble.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, width - 2 * margin), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = bubble.getMeasuredWidth(), h = bubble.getMeasuredHeight();
        int x = Math.max(margin, Math.min(width - margin - w, anchor.centerX() - w / 2));
        boolean above = anchor.top - h >= margin || anchor.bottom + h > height - margin;
        int y = above ? anchor.top - h : anchor.bottom;
        bubble.setArrowSide(anchor.centerX() - x, above);
        return new int[]{x, y};
    }

    /** The bubble grows from its arrow. */
    public static void playShowAnimation(BubbleLayout bubble) {
        bubble.setPivotX(bubble.arrowOffset);
        bubble.setPivotY(bubble.arrowUp ? bubble.getMeasuredHeight() : 0);
        bubble.setAlpha(0f);
        bubble.setScaleX(0.8f);
        bubble.setScaleY(0.8f);
        bubble.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(180L).start();
    }
}
