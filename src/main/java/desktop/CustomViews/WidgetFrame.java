package desktop.CustomViews;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.util.Util;

import desktop.DB.ViewItemTable;

/**
 * One widget on a desktop page, at its row's xP/yP (px in the page) and widgetWidthDp x
 * widgetHeightDp, whatever cell the page would give it. Long-press: move, resize or remove; while
 * moving or resizing it takes the touches itself until the finger is lifted.
 */
public class WidgetFrame extends FrameLayout {
    static final int NONE = 0, MOVE = 1, RESIZE = 2;

    public final ViewItemTable row;
    private final DesktopWidgets widgets;
    int mode = NONE;
    boolean removing;
    private boolean started;
    private float downX, downY;
    private int startW, startH;
    private PopupWindow menu;

    WidgetFrame(Context context, DesktopWidgets widgets, ViewItemTable row, View content) {
        super(context);
        this.widgets = widgets;
        this.row = row;
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnLongClickListener(v -> {
            showMenu();
            return true;
        });
        content.setOnLongClickListener(v -> performLongClick());
    }

    private int px(int dp) {
        return (int) Util.convertDpToPixel(dp, getContext());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(px(row.widgetWidthDp), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(px(row.widgetHeightDp), MeasureSpec.EXACTLY));
    }

    /** The page lays every child out in a cell; the frame moves itself to its own place and size. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        setLeft(row.xP);
        setTop(row.yP);
        setRight(row.xP + getMeasuredWidth());
        setBottom(row.yP + getMeasuredHeight());
        super.onLayout(true, row.xP, row.yP, getRight(), getBottom());
    }

    private void showMenu() {
        String[] titles = {getContext().getString(R.string.widget_move), getContext().getString(R.string.widget_resize),
                getContext().getString(R.string.remove), getContext().getString(R.string.clock_settings)};
        // A clock widget's menu also opens the clock settings.
        boolean clock = !row.isSystemWidget && (row.widgetId == DesktopWidgets.CLOCK || row.widgetId == DesktopWidgets.ANALOG_CLOCK);
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xF0FFFFFF);
        menu = new PopupWindow(list, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        menu.setBackgroundDrawable(new ColorDrawable(0));
        int pad = px(12);
        for (int i = 0; i < (clock ? titles.length : titles.length - 1); i++) {
            final int which = i;
            TextView item = new TextView(getContext());
            item.setPadding(pad * 2, pad, pad * 2, pad);
            item.setText(titles[i]);
            item.setOnClickListener(v -> {
                menu.dismiss();
                if (which == 3) getContext().startActivity(new android.content.Intent(getContext(), com.mh.xiaomilauncher.activity.ClockSettingsActivity.class));
                else if (which == 2) widgets.remove(this);
                else mode = which == 0 ? MOVE : RESIZE;
            });
            list.addView(item);
        }
        menu.showAtLocation(this, Gravity.CENTER, 0, 0);
    }

    public PopupWindow getMenu() {
        return menu;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mode != NONE || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mode == NONE) return super.onTouchEvent(ev);
        dragTouch(ev);
        return true;
    }

    /** Follows the finger in the current mode (a drag is a move); on release the row is saved. */
    void dragTouch(MotionEvent ev) {
        if (mode == NONE) mode = MOVE;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (!started || ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    started = true;
                    downX = ev.getRawX();
                    downY = ev.getRawY();
                    startW = row.widgetWidthDp;
                    startH = row.widgetHeightDp;
                }
                if (mode == MOVE) {
                    setTranslationX(ev.getRawX() - downX);
                    setTranslationY(ev.getRawY() - downY);
                } else {
                    float density = getResources().getDisplayMetrics().density;
                    row.widgetWidthDp = Math.max(40, startW + (int) ((ev.getRawX() - downX) / density));
                    row.widgetHeightDp = Math.max(40, startH + (int) ((ev.getRawY() - downY) / density));
                    requestLayout();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mode == MOVE) {
                    row.xP = Math.max(0, row.xP + Math.round(getTranslationX()));
                    row.yP = Math.max(0, row.yP + Math.round(getTranslationY()));
                    setTranslationX(0);
                    setTranslationY(0);
                    requestLayout();
                }
                mode = NONE;
                started = false;
                widgets.save(row);
                break;
        }
    }
}
