package desktop.CustomViews;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.mh.xiaomilauncher.util.Util;

import desktop.DB.ViewItemTable;

/**
 * One widget on a desktop page, at its row's xP/yP (px in the page) and widgetWidthDp x
 * widgetHeightDp, whatever cell the page would give it. Long-press: the widget's menu
 * (WidgetMenuController), and the held widget takes the touches itself, following the finger,
 * until it is lifted.
 */
public class WidgetFrame extends FrameLayout {
    static final int NONE = 0, MOVE = 1;

    public final ViewItemTable row;
    private final DesktopWidgets widgets;
    int mode = NONE;
    boolean removing;
    private boolean started;
    private float downX, downY;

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

    /** The first commit's widget menu (WidgetMenuController) over the page; the held widget moves with the finger. */
    private void showMenu() {
        if (getParent() instanceof com.mh.xiaomilauncher.home.HomeScreenView) {
            unnamed.WidgetMenuController controller = ((com.mh.xiaomilauncher.home.HomeScreenView) getParent()).widgetMenuController;
            if (controller != null) controller.showWidgetMenu(new unnamed.ItemHolder(row, this), this);
        }
        mode = MOVE;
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
                }
                if (mode == MOVE) {
                    // Dragging the held widget closes its menu.
                    if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && getParent() instanceof com.mh.xiaomilauncher.home.HomeScreenView
                            && ((com.mh.xiaomilauncher.home.HomeScreenView) getParent()).widgetMenuController != null)
                        ((com.mh.xiaomilauncher.home.HomeScreenView) getParent()).widgetMenuController.removeWidgetView();
                    setTranslationX(ev.getRawX() - downX);
                    setTranslationY(ev.getRawY() - downY);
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
