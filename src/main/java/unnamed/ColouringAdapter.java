package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.view.MotionEvent;
import android.view.View;

import com.mh.xiaomilauncher.tools.ToolActivity;

import java.util.List;

/**
 * The colouring picture: draws the panel's paths (a 1000-unit square fitted to the view) with
 * their fills, and a tap fills the region under the finger with the chosen colour.
 */
public final class ColouringAdapter extends View {
    public final ToolPanel panel;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ColouringAdapter(ToolActivity activity, ToolPanel panel) {
        super(activity);
        this.panel = panel;
    }

    /**
     * The region at (x, y) in picture units: the last path that contains it, since later paths are
     * drawn over earlier ones; outside every path it is the background, index paths.size().
     */
    public static int regionAt(List<Path> paths, float x, float y) {
        Region clip = new Region(0, 0, 1000, 1000);
        for (int i = paths.size() - 1; i >= 0; i--) {
            Region region = new Region();
            region.setPath(paths.get(i), clip);
            if (region.contains(Math.round(x), Math.round(y))) return i;
        }
        return paths.size();
    }

    public void refresh() {
        invalidate();
    }

    float side() {
        return Math.min(getWidth(), getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<Path> paths = (List<Path>) panel.startButton;
        if (paths == null) return;
        float side = side();
        canvas.save();
        canvas.translate((getWidth() - side) / 2f, (getHeight() - side) / 2f);
        canvas.scale(side / 1000f, side / 1000f);
        ToolPanel.drawPaths(canvas, paths, (int[]) panel.state, fillPaint, strokePaint);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        List<Path> paths = (List<Path>) panel.startButton;
        if (paths == null || side() <= 0) return false;
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float side = side();
            float x = (event.getX() - (getWidth() - side) / 2f) * 1000f / side;
            float y = (event.getY() - (getHeight() - side) / 2f) * 1000f / side;
            if (x >= 0 && y >= 0 && x <= 1000 && y <= 1000) panel.recordFill(regionAt(paths, x, y));
        }
        return true;
    }
}
