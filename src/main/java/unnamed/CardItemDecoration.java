/*
 * Frames an adapter's rows as one rounded card. getItemOffsets pushes the first row down and the
 * last row up by 10dp. onDraw paints, beneath the children, a rounded rectangle that runs from
 * 10dp above the first row to 10dp below the last. Both methods use the shared AppDrawerController
 * for dp conversion and resources.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mh.apps.m.launcher.R;

/**
 * The drawer's search-result card: while a query is active (AppDrawerController state 2, a
 * LinearLayoutManager) the results sit on one rounded card, 10dp beyond the first and last rows,
 * drawn behind them in paint's colour (the panel colour applyTheme sets).
 */
public final class CardItemDecoration extends RecyclerView.ItemDecoration
{
    public final AppDrawerController dpConverter;

    public final Paint paint;
    public final RectF bounds;

    public CardItemDecoration(AppDrawerController converter)
    {
        this.dpConverter = converter;

        // No colour is set here; whoever holds this public paint field colours it.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Reused on every draw, so onDraw allocates no rectangle per frame.
        bounds = new RectF();
    }

    /**
     * A single-row list gets both margins, because position 0 is then also itemCount - 1.
     */
    @Override
    public final void getItemOffsets(
            Rect outRect,
            View view,
            RecyclerView parent,
            RecyclerView.State state
    ) {
        int rank;

        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        if (holder != null) {
            rank = holder.getPosition();
        } else {
            // -1 marks a view with no holder; it matches neither end row.
            rank = -0x1;
        }

        int total = state.getItemCount();

        AppDrawerController cv = dpConverter;

        // rank >= 0 matters for an empty adapter: itemCount 0 makes total - 1 equal -1, which a
        // holderless view's -1 would otherwise match.
        outRect.set(
                0, rank == 0 ? cv.dpToPx(10.0f) : 0,
                0, rank == total - 0x1 && rank >= 0 ? cv.dpToPx(10.0f) : 0
        );
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state)
    {
        int children = parent.getChildCount();

        // GridLayoutManager extends LinearLayoutManager, so grids must be excluded explicitly.
        if (children != 0 &&
                parent.getLayoutManager() instanceof LinearLayoutManager &&
                !(parent.getLayoutManager() instanceof GridLayoutManager)
        ) {
            AppDrawerController cv = dpConverter;
            Resources res = cv.mContext.getResources();

            float radius = res.getDimension(R.dimen.drawer_card_radius);
            // When the first or last row is off screen, the card runs one radius past that edge
            // and hides its rounded corner. For example, radius 24px and height 1000px give top
            // -24 and bottom 1024.
            float top = -radius;
            float bottom = radius + (float) parent.getHeight();

            int total = state.getItemCount();

            for (int i = 0x0; i < children; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
                int rank;
                if (holder != null) {
                    rank = holder.getPosition();
                } else {
                    rank = -0x1;
                }

                if (rank == 0) {
                    // Adding translationY makes the card follow rows while they animate.
                    top = (float) child.getTop() + child.getTranslationY() - cv.dpToPx(10.0f);
                }

                if (rank == total - 0x1) {
                    bottom = (float) child.getBottom() + child.getTranslationY() + cv.dpToPx(10.0f);
                }
            }

            bounds.set(
                    (float) parent.getPaddingLeft(),
                    top,
                    (float) parent.getWidth() - parent.getPaddingRight(),
                    bottom
            );

            c.drawRoundRect(bounds, radius, radius, paint);
        }
    }
}
