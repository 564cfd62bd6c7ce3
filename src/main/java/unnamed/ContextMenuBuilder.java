package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
