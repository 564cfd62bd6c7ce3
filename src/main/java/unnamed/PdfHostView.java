package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.util.HashSet;
import java.util.List;

/**
 * PDF viewer: a picked PDF's pages stacked top to bottom at the view's width, scrolled by dragging.
 * Pages are rendered on renderHandler's thread and kept in pageCache (SolverTask 7); an old
 * document is closed there too (TaskRunnable 8).
 */
public final class PdfHostView extends ToolPage {
    public static final int REQUEST_OPEN = 86;

    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public final HandlerThread renderThread = new HandlerThread("pdf");
    public final Handler renderHandler;
    public final SparseArray<Bitmap> pageCache = new SparseArray<>();
    public final HashSet<Integer> pendingPages = new HashSet<>();
    public PdfRenderer renderer;
    public ParcelFileDescriptor descriptor;
    /** page height / width of each page */
    public float[] pageAspects = new float[0];
    /** top of each page, in view pixels at pageWidth */
    public float[] pageTops = new float[0];
    public float pageWidth;
    public float offsetY;
    public float lastY;

    public PdfHostView(ToolActivity activity) {
        super(activity);
        setWillNotDraw(false);
        setBackgroundColor(0xFF808080);
        renderThread.start();
        renderHandler = new Handler(renderThread.getLooper());
        addView(FormViews.textButton(activity, activity.getString(R.string.tl_pdf_open), true,
                v -> activity.pickDocument(REQUEST_OPEN, "application/pdf")),
                new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    @Override
    public void onResult(int requestCode, List<Uri> uris) {
        if (requestCode == REQUEST_OPEN && !uris.isEmpty()) open(uris.get(0));
    }

    public void open(Uri uri) {
        ParcelFileDescriptor fd = null;
        PdfRenderer opened;
        try {
            fd = getContext().getContentResolver().openFileDescriptor(uri, "r");
            opened = new PdfRenderer(fd);
        } catch (Exception e) {
            renderHandler.post(new TaskRunnable(null, fd, (byte) 8));
            Toast.makeText(getContext(), R.string.tl_pdf_tools_open_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        renderHandler.post(new TaskRunnable(renderer, descriptor, (byte) 8));
        renderer = opened;
        descriptor = fd;
        int count = opened.getPageCount();
        pageAspects = new float[count];
        for (int i = 0; i < count; i++) {
            try (PdfRenderer.Page page = opened.openPage(i)) {
                pageAspects[i] = (float) page.getHeight() / page.getWidth();
            }
        }
        pageCache.clear();
        pendingPages.clear();
        offsetY = 0;
        layoutPages();
        invalidate();
    }

    public void layoutPages() {
        pageWidth = getWidth();
        pageTops = new float[pageAspects.length];
        float top = 0;
        for (int i = 0; i < pageAspects.length; i++) {
            pageTops[i] = top;
            top += pageAspects[i] * pageWidth + dp(8);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutPages();
        pageCache.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (renderer == null || pageWidth <= 0) return;
        for (int i = 0; i < pageTops.length; i++) {
            float top = pageTops[i] - offsetY, bottom = top + pageAspects[i] * pageWidth;
            if (bottom < 0 || top > getHeight()) continue;
            Bitmap bitmap = pageCache.get(i);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, top, null);
            } else if (pendingPages.add(i)) {
                renderPage(i, (int) pageWidth, Math.max(1, (int) (pageAspects[i] * pageWidth)));
            }
        }
    }

    /** Renders page i at w x h on the render thread; SolverTask 7 takes the bitmap on the UI thread. */
    public void renderPage(int i, int w, int h) {
        PdfRenderer document = renderer;
        renderHandler.post(() -> {
            Bitmap bitmap = null;
            try {
                synchronized (document) {
                    try (PdfRenderer.Page page = document.openPage(i)) {
                        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                        bitmap.eraseColor(Color.WHITE);
                        Matrix matrix = new Matrix();
                        matrix.setScale((float) w / page.getWidth(), (float) h / page.getHeight());
                        page.render(bitmap, null, matrix, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    }
                }
            } catch (IllegalStateException | OutOfMemoryError e) {
                bitmap = null;
            }
            uiHandler.post(new SolverTask(this, i, bitmap, document, (byte) 7));
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int last = pageTops.length - 1;
            float end = last < 0 ? 0 : pageTops[last] + pageAspects[last] * pageWidth - getHeight();
            offsetY = Math.max(0, Math.min(Math.max(0, end), offsetY + lastY - e.getY()));
            invalidate();
        }
        lastY = e.getY();
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        renderHandler.post(new TaskRunnable(renderer, descriptor, (byte) 8));
        renderer = null;
        descriptor = null;
        renderThread.quitSafely();
    }
}
