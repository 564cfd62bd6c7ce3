package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mh.apps.m.launcher.R;

/**
 * The drawer's search-result card: while a query is active (AppDrawerController state 2) the
 * results sit on one rounded card drawn behind them in paint's colour (the panel colour
 * applyTheme sets).
 */
public final class DecorationListener extends RecyclerView.ItemDecoration {
    public final AppDrawerController controller;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF card = new RectF();

    public DecorationListener(AppDrawerController controller) {
        this.controller = controller;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) return;
        float top = Float.MAX_VALUE, bottom = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            top = Math.min(top, child.getTop());
            bottom = Math.max(bottom, child.getBottom());
        }
        card.set(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom);
        float radius = parent.getResources().getDimension(R.dimen.drawer_card_radius);
        canvas.drawRoundRect(card, radius, radius, paint);
    }
}
