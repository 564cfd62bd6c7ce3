package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.util.HashSet;
import java.util.List;

/**
 * PDF viewer: a picked PDF's pages stacked top to bottom at the view's width, scrolled by dragging
 * and zoomed by pinching. Pages are rendered on renderHandler's thread and kept in pageCache
 * (SolverTask 7); an old document is closed there too (TaskRunnable 8). When zoomed in, the visible
 * part of the current page is rendered again at the zoom (WidgetRunnable 13, PdfPageRenderTask,
 * UiTaskRunnable 10) and drawn over the enlarged page as detailBitmap.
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
    /** Zoom of the pages (1 = view width, up to MAX_ZOOM); offsetX and offsetY are in zoomed pixels. */
    public float zoom = 1f;
    public float offsetX;
    public float lastX;
    public static final float MAX_ZOOM = 5f;
    /** Number of the latest detail render; an older one's tile is dropped. */
    public int renderGeneration;
    /** The sharp tile of the visible part of a page, and that part in page layout units. */
    public Bitmap detailBitmap;
    public final RectF pageRect = new RectF();
    public final WidgetRunnable detailRender = new WidgetRunnable(this, (byte) 13);
    public final ScaleGestureDetector scaleDetector;

    public PdfHostView(ToolActivity activity) {
        super(activity);
        setWillNotDraw(false);
        setBackgroundColor(0xFF808080);
        renderThread.start();
        renderHandler = new Handler(renderThread.getLooper());
        scaleDetector = new ScaleGestureDetector(activity, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(zoom * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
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
        offsetX = 0;
        zoom = 1f;
        detailBitmap = null;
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
        canvas.save();
        canvas.translate(-offsetX, -offsetY);
        canvas.scale(zoom, zoom);
        for (int i = 0; i < pageTops.length; i++) {
            float top = pageTops[i] * zoom - offsetY, bottom = top + pageAspects[i] * pageWidth * zoom;
            if (bottom < 0 || top > getHeight()) continue;
            Bitmap bitmap = pageCache.get(i);
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, pageLeft(), pageTops[i], null);
            } else if (pendingPages.add(i)) {
                renderPage(i, (int) pageWidth, Math.max(1, (int) (pageAspects[i] * pageWidth)));
            }
        }
        canvas.restore();
        Bitmap detail = detailBitmap;
        if (detail != null) {
            canvas.drawBitmap(detail, null, new RectF(pageRect.left * zoom - offsetX, pageRect.top * zoom - offsetY,
                    pageRect.right * zoom - offsetX, pageRect.bottom * zoom - offsetY), null);
        }
    }

    /** Left of the pages in layout units: they are centred in the view. */
    public float pageLeft() {
        return (getWidth() - pageWidth) / 2f;
    }

    /** The page at the middle of the view. */
    public int currentPage() {
        float middle = (offsetY + getHeight() / 2f) / zoom;
        int page = 0;
        while (page + 1 < pageTops.length && pageTops[page + 1] <= middle) page++;
        return page;
    }

    /** Zooms to ratio (kept within 1 and MAX_ZOOM) around the view point (focusX, focusY). */
    public void zoomTo(float ratio, float focusX, float focusY) {
        float next = Math.max(1f, Math.min(MAX_ZOOM, ratio));
        float change = next / zoom;
        zoom = next;
        scrollTo((offsetX + focusX) * change - focusX, (offsetY + focusY) * change - focusY);
    }

    /** Scrolls to (x, y) in zoomed pixels, kept within the pages, and asks for a new detail tile. */
    public void scrollTo(float x, float y) {
        int last = pageTops.length - 1;
        float end = last < 0 ? 0 : (pageTops[last] + pageAspects[last] * pageWidth) * zoom - getHeight();
        offsetX = Math.max(0, Math.min(Math.max(0, getWidth() * zoom - getWidth()), x));
        offsetY = Math.max(0, Math.min(Math.max(0, end), y));
        invalidate();
        removeCallbacks(detailRender);
        postDelayed(detailRender, 150L);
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
        scaleDetector.onTouchEvent(e);
        if (e.getActionMasked() == MotionEvent.ACTION_MOVE && e.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
            scrollTo(offsetX + lastX - e.getX(), offsetY + lastY - e.getY());
        }
        lastX = e.getX();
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
