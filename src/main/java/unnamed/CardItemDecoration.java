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

public final class CardItemDecoration extends ItemDecorationBase
{
    public final AppOptionsHolder dpConverter;

    public final Paint paint;
    public final RectF bounds;

    public CardItemDecoration(AppOptionsHolder converter)
    {
        this.dpConverter = converter;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bounds = new RectF();
    }

    @Override
    public final void getItemOffsets(
            Rect outRect,
            View view,
            RecyclerView parent,
            RecyclerState state
    ) {
        int rank;

        BaseViewHolder holder = RecyclerView.getChildViewHolderInt(view);
        if (holder != null) {
            rank = holder.getPosition();
        } else {
            rank = -0x1;
        }

        int total = state.getItemCount();

        AppOptionsHolder cv = dpConverter;

        outRect.set(
                0, rank == 0 ? cv.dp(10.0f) : 0,
                0, rank == total - 0x1 && rank >= 0 ? cv.dp(10.0f) : 0
        );
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerState state)
    {
        int children = parent.getChildCount();

        if (children != 0 &&
                parent.getLayoutManager() instanceof LinearLayoutManager &&
                !(parent.getLayoutManager() instanceof GridLayoutManager)
        ) {
            AppOptionsHolder cv = dpConverter;
            Resources res = cv.context.getResources();

            float radius = res.getDimension(R.dimen.drawer_card_radius);
            float top = -radius;
            float bottom = radius + (float) parent.getHeight();

            int total = state.getItemCount();

            for (int i = 0x0; i < children; i++) {
                View child = parent.getChildAt(i);

                BaseViewHolder holder = RecyclerView.getChildViewHolderInt(child);
                int rank;
                if (holder != null) {
                    rank = holder.getPosition();
                } else {
                    rank = -0x1;
                }

                if (rank == 0) {
                    top = (float) child.getTop() + child.getTranslationY() - cv.dp(10.0f);
                }

                if (rank == total - 0x1) {
                    bottom = (float) child.getBottom() + child.getTranslationY() + cv.dp(10.0f);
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
