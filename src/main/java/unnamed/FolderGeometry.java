package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * The folder tile of the home: a square plate whose inner 90% holds a 3×3 grid of preview slots
 * (slot 8, the last, also holds the overflow items).
 */
public final class FolderGeometry {
    public static final RectF tmpBounds = new RectF();
    public static final RectF tmpSlot = new RectF();

    private FolderGeometry() {
    }

    /** The plate: the icon size wide, centred in the cell, below the cell's top inset. */
    public static void layoutBounds(CellMetrics cm, boolean labelShown, Context context, RectF out) {
        float size = cm.iconBase;
        float left = (cm.cellWidth - size) / 2f;
        float top = labelShown ? cm.topInset + cm.labelOffset / 2f : (cm.cellHeight - size) / 2f;
        out.set(left, top, left + size, top + size);
    }

    /** Slot index (row-major, 0..8) of the 3×3 grid in the folder's inner 90%. */
    public static void slotBounds(RectF folder, int slot, RectF out) {
        float content = folder.width() * 0.9f;
        float cell = content / 3f;
        float left = folder.centerX() - content / 2f + (slot % 3) * cell;
        float top = folder.centerY() - content / 2f + (slot / 3) * cell;
        out.set(left, top, left + cell, top + cell);
    }

    /** The slot under x, y, or −1 outside the grid. */
    public static int slotAt(RectF folder, float x, float y) {
        float content = folder.width() * 0.9f;
        float left = folder.centerX() - content / 2f;
        float top = folder.centerY() - content / 2f;
        if (content <= 0 || x < left || y < top || x >= left + content || y >= top + content)
            return -1;
        int col = (int) ((x - left) / (content / 3f));
        int row = (int) ((y - top) / (content / 3f));
        return Math.min(2, row) * 3 + Math.min(2, col);
    }

    /** The bitmap scaled into bounds with rounded corners of the given radius (pixels). */
    public static void drawMiniIcon(Canvas canvas, Bitmap bitmap, int cornerRadius, RectF bounds, Paint paint) {
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix m = new Matrix();
        m.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), bounds, Matrix.ScaleToFit.FILL);
        shader.setLocalMatrix(m);
        Shader old = paint.getShader();
        paint.setShader(shader);
        float r = Math.min(cornerRadius, bounds.width() / 2f);
        canvas.drawRoundRect(bounds, r, r, paint);
        paint.setShader(old);
    }

    // pendAB: the rows of a large folder tile (SolverTask 4 reads them off the UI thread): the folder's
    // items on page, by the folder's name, as the desktop reads a folder's items (DesktopView.loadFolderItems).
    public static java.util.List<desktop.DB.ViewItemTable> readLargeFolder(Context context, ItemInfo2 folder, int page) {
        return com.mh.xiaomilauncher.FileExplorerApp.getDatabase().viewItemDao().getAllPageDataAsc(folder.title, page);
    }
}
