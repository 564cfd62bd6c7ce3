/*
 * Runs a collage editor page: settings and per-cell zoom and pan are loaded from shared
 * preferences at construction, edited through a controls panel that is rebuilt when the selection
 * changes, and written back by savePrefs after each change. Photo picks come back through
 * onResult, which passes the picked URIs to a background task keyed by request code (3201 new
 * collage, 3202 replace, 3203 add), while 3204 delivers a save destination. updateContent switches
 * between an empty-state overlay and a DeferredAction once at least two cells exist. All drawing
 * goes through the static drawCollage, which render calls at full output width with no selection
 * outline.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CollageView extends ToolPage {
    /**
     * Width of the exported bitmap in pixels; spacing and corners are thousandths of the drawing
     * width, so they scale with it.
     */
    static final int OUTPUT_WIDTH = 2160;

    /**
     * Slider maxima in thousandths of width: 40 gives a gap of 86.4 px at 2160 wide, and 60 gives
     * a corner radius of 129.6 px.
     */
    static final int SPACING_MAX = 40;
    static final int CORNER_MAX = 60;

    // Output heights for the square, portrait and story shapes.
    public static final int[] HEIGHTS = {2160, 2700, 3840};
    /**
     * ARGB colour ints for the background picker; the first, -1, is opaque white and is the
     * default background.
     */
    public static final int[] SWATCH_COLORS = {-1, -659224, -15658735, -13154481, -12846, -476208, -1982745,
            -4464901, -5054501, -3610935, -2659, -13184, -2634552};

    public final SharedPreferences prefs;
    public final Thumbnails items;
    public final File cacheDir;

    // Fewer than 2 shows the empty state.
    public int count;
    /**
     * Index into the list LayoutSpecs.forCount returns for the current count; rebuildControls
     * resets it to 0 when it is out of range.
     */
    public int layout;
    /**
     * Index into HEIGHTS and into the shape selector; clamped to 0..2 on load because render
     * indexes HEIGHTS with it directly.
     */
    public int ratio;
    /**
     * Gap size in thousandths of the drawing width, from 0 to SPACING_MAX.
     */
    public int spacing;
    /**
     * Corner radius in thousandths of the drawing width, from 0 to CORNER_MAX.
     */
    public int corners;
    public int background;
    /**
     * Cell index whose per-photo controls are shown, or -1 for none.
     */
    public int selected = -1;

    public final LinearLayout panel;
    public LinearLayout emptyView;

    /**
     * One slot per possible cell; a slot stays null until its photo is loaded, and checkReady
     * refuses to share or save while any used slot is null.
     */
    public final Bitmap[] bitmaps = new Bitmap[9];
    // Per-cell zoom and pan.
    public final float[] scales = new float[9];
    /**
     * Pan in -1..1 across the part of the scaled photo that overflows the cell: -1 shows the left
     * or top edge, 0 centres, 1 shows the right or bottom edge.
     */
    public final float[] offsetsX = new float[9];
    public final float[] offsetsY = new float[9];

    /**
     * Fields are loaded before any views exist because rebuildControls and updateContent read
     * them; panel and items must be assigned before rebuildControls runs.
     */
    public CollageView(ToolActivity context) {
        super(context);

        prefs = context.getSharedPreferences("app_collage", Context.MODE_PRIVATE);
        cacheDir = PhotoKitUtils2.getToolDir(context, "collage");

        count = PrefValues.getIntInRange(prefs, "count", 0, 9, 0);
        layout = prefs.getInt("layout", 0);
        ratio = PrefValues.getIntInRange(prefs, "ratio", 0, 2, 0);
        spacing = prefs.getInt("spacing", 12);
        corners = prefs.getInt("corners", 16);
        background = prefs.getInt("bg", SWATCH_COLORS[0]);
        selected = prefs.getInt("selected", -1);
        // A stored selection that points past the loaded count would give rebuildControls and
        // fitSelected an unused cell, so it is cleared.
        if (selected >= count) selected = -1;

        // Cells missing from the stored JSON keep zoom 1, which is the plain cover fit.
        for (int i = 0; i < 9; i++) scales[i] = 1f;
        try {
            JSONArray array = new JSONArray(
                    prefs.getString("cells", "[]"));
            // Shadows the field on purpose; at most 9 stored entries are read whatever the array
            // length.
            int count = Math.min(9, array.length());
            for (int i = 0; i < count; i++) {
                JSONObject object = array.getJSONObject(i);
                // Zoom is clamped to 1..4 so the photo always covers its cell, and offsets to
                // -1..1 so a pan never goes past the photo's edge; malformed JSON stops the loop,
                // and cells already read keep their values.
                scales[i] = (float) Math.max(1, Math.min(4.0,
                        object.optDouble("z", 1)));
                offsetsX[i] = (float) Math.max(-1, Math.min(1,
                        object.optDouble("x", 0)));
                offsetsY[i] = (float) Math.max(-1, Math.min(1,
                        object.optDouble("y", 0)));
            }
        } catch (JSONException ignored) {
        }

        LinearLayout controls = PhotoKitUtils.createActionBar(context);
        // New starts a fresh collage through request 3201; Add goes through addPhotos, which picks
        // 3201 or 3203 based on count.
        PhotoKitUtils.addAction(controls, 6,
                R.string.ap_collage_new, v -> ((ToolActivity) getContext()).pickImages(3201));
        PhotoKitUtils.addAction(controls, 4, R.string.ap_collage_add,
                v -> addPhotos());
        PhotoKitUtils.addSpacer(controls);
        PhotoKitUtils.addAction(controls, 3,
                R.string.ap_photokit_share,
                v -> share());
        PhotoKitUtils.addAction(controls, 2,
                R.string.ap_photokit_save,
                v -> save());

        items = new Thumbnails(context, this);
        panel = PhotoKitUtils.attachLayout(this, controls, items);
        rebuildControls();
        updateContent();
    }

    // Insets a cell by the full spacing at the outer edges and by half of it between cells.
    public static void cellRect(float[] cell, float width, float height, int spacing, RectF out) {
        float gap = spacing / 1000.0F * width;
        float left = cell[0];
        float top = cell[1];
        float right = cell[2];
        float bottom = cell[3];
        out.set(left * width + (left <= 0.001F ? gap : gap / 2.0F),
                top * height + (top <= 0.001F ? gap : gap / 2.0F),
                width * right - (right >= 0.999F ? gap : gap / 2.0F),
                height * bottom - (bottom >= 0.999F ? gap : gap / 2.0F));
    }

    /**
     * Clips each cell to a rounded rect, draws its photo scaled to cover the cell with that cell's
     * zoom and pan, and draws a tint when the photo is missing; the selection outline is drawn
     * after restore, so the clip does not cut it.
     */
    public static void drawCollage(Canvas canvas, float width, float height, float[][] cells, Bitmap[] bitmaps,
            float[] scales, float[] offsetsX, float[] offsetsY, int spacing, int corners, int background,
            int selected, Paint paint, Path path, RectF rect, Matrix matrix, Paint selectionPaint) {
        canvas.drawColor(background);
        // Like the gap, the radius scales with width, so the preview and the export keep the same
        // proportions.
        float radius = corners / 1000.0F * width;
        for (int i = 0; i < cells.length; i++) {
            cellRect(cells[i], width, height, spacing, rect);
            // Cells reduced to a pixel or less by a large gap are skipped entirely, outline
            // included.
            if (!(rect.width() <= 1.0F) && !(rect.height() <= 1.0F)) {
                canvas.save();
                path.reset();
                path.addRoundRect(rect, radius, radius, Path.Direction.CW);
                canvas.clipPath(path);
                // bitmaps may be shorter than cells, for example when a layout has more cells than
                // loaded photos.
                Bitmap bitmap = i < bitmaps.length ? bitmaps[i] : null;
                if (bitmap != null && !bitmap.isRecycled()) {
                    // Cover the cell, then zoom and pan within the overflow.
                    float scale = Math.max(rect.width() / bitmap.getWidth(), rect.height() / bitmap.getHeight())
                            * scales[i];
                    float overflowX = bitmap.getWidth() * scale - rect.width();
                    float overflowY = bitmap.getHeight() * scale - rect.height();
                    matrix.setScale(scale, scale);
                    matrix.postTranslate(rect.left - (offsetsX[i] + 1.0F) * overflowX / 2.0F,
                            rect.top - (offsetsY[i] + 1.0F) * overflowY / 2.0F);
                    canvas.drawBitmap(bitmap, matrix, paint);
                } else {
                    // A translucent grey placeholder, limited to the rounded cell by the clip.
                    canvas.drawColor(0x22888888);
                }
                canvas.restore();
                if (i == selected && selectionPaint != null) {
                    canvas.drawRoundRect(rect, radius, radius, selectionPaint);
                }
            }
        }
    }

    public static Bitmap render(CollageParams params) {
        // The 2160.0F divisor leaves HEIGHTS unchanged at the current width, giving 2160, 2700 or
        // 3840 px tall.
        int height = Math.round(HEIGHTS[params.ratio] * OUTPUT_WIDTH / 2160.0F);
        // An ARGB_8888 story render is 2160 × 3840 × 4 = 33,177,600 bytes.
        Bitmap bitmap = Bitmap.createBitmap(OUTPUT_WIDTH, height, Bitmap.Config.ARGB_8888);
        drawCollage(new Canvas(bitmap), OUTPUT_WIDTH, height, params.cells, params.bitmaps, params.scales,
                params.offsetsX, params.offsetsY, params.spacing, params.corners, params.background, -1,
                new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG), new Path(), new RectF(),
                new Matrix(), null);
        return bitmap;
    }

    @Override
    public final void onResult(int requestCode, List<Uri> uris) {
        // A cancelled or empty pick changes nothing.
        if (uris.isEmpty()) return;
        Context context = getContext().getApplicationContext();
        if (requestCode == 3204) {
            // The snapshot is taken now, so edits made while the export runs do not change the
            // saved image.
            CollageParams render = currentRenderParams();
            PhotoKitUtils2.exportToUri((ToolActivity) getContext(),
                    (Uri) uris.get(0), () -> render(render), Bitmap.CompressFormat.JPEG,
                    93);
            return;
        }
        // A new collage needs at least two photos; a replace or an add can bring just one.
        if (requestCode == 3201 && uris.size() < 2) {
            PhotoKitUtils2.toast(context,
                    R.string.ap_collage_need_two);
            return;
        }
        // First cell to fill: the selected one, the one after the last, or the start of a new collage.
        int start = requestCode == 3202 ? selected
                : requestCode == 3203 ? count
                : 0;
        // A replace with no cell selected has nowhere to go.
        if (start < 0) return;
        // A new collage may use all 9 cells; otherwise only the cells from start onward remain,
        // for example an add at count 7 accepts 2.
        int max = requestCode == 3201
                ? 9 : 9 - start;
        int n = Math.min(uris.size(), max);
        // The list is copied so the background task does not hold a view backed by the caller's
        // list.
        ArrayList<Uri> picked = new ArrayList<>(uris.subList(0, n));
        PhotoKitUtils2.runAsync(new BackgroundTask4(
                this, picked, context, requestCode, start));
    }

    /**
     * The cache file for a cell is named by its index, so removeSelected renames files to keep
     * names matching cell indices.
     */
    public final File cellFile(int index) {
        return new File(cacheDir, "p" + index);
    }

    public final void updateContent() {
        if (count >= 2) {
            if (emptyView != null) {
                removeView(emptyView);
                emptyView = null;
            }
            // The value shrinks as the cell count grows: 2 cells give 1600, 3 or 4 give 1200, and
            // 5 or more give 900.
            int ssPx = count <= 2 ? 1600
                    : count <= 4 ? 1200 : 900;
            PhotoKitUtils2.runAsync(new DeferredAction(
                    this, count, ssPx, (byte) 2));
            return;
        }
        // The overlay is built only once; setClickable makes it consume touches so the editor
        // behind it does not react.
        if (emptyView == null) {
            emptyView = PhotoKitUtils.createEmptyView(getContext(),
                    15,
                    R.string.ap_collage_empty_title,
                    R.string.ap_collage_empty_hint,
                    R.string.ap_photokit_choose_photos, v -> ((ToolActivity) getContext()).pickImages(3201));
            emptyView.setBackgroundColor(getContext().getColor(R.color.tg_picker_background));
            emptyView.setClickable(true);
            addView(emptyView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * All 9 cell transforms are written whatever the count, so slots past the count keep their
     * values; apply writes the preferences in the background.
     */
    public final void savePrefs() {
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < 9; i++) {
                array.put(new JSONObject()
                        .put("z", scales[i])
                        .put("x", offsetsX[i])
                        .put("y", offsetsY[i]));
            }
        } catch (JSONException ignored) {
        }
        prefs.edit()
                .putInt("count", count)
                .putInt("layout", layout)
                .putInt("ratio", ratio)
                .putInt("spacing", spacing)
                .putInt("corners", corners)
                .putInt("bg", background)
                .putInt("selected", selected)
                .putString("cells", array.toString())
                .apply();
    }

    /**
     * Guards share and save: at least two cells, and every used cell must have a loaded bitmap.
     */
    public final boolean checkReady() {
        if (count < 2) {
            PhotoKitUtils2.toast(getContext(),
                    R.string.ap_collage_need_two);
            return false;
        }
        for (int i = 0; i < count; i++) {
            if (bitmaps[i] == null) {
                PhotoKitUtils2.toast(getContext(),
                        R.string.ap_collage_loading);
                return false;
            }
        }
        return true;
    }

    /**
     * Clears the panel and adds every control again from the current fields, so any change to
     * selection or count must call it to update the controls.
     */
    public final void rebuildControls() {
        LinearLayout panel = this.panel;
        panel.removeAllViews();
        Context context = getContext();

        if (selected >= 0 && selected < count) {
            panel.addView(PhotoKitUtils.createHeader(context,
                    R.string.ap_collage_this_photo));
            LinearLayout selectedRow = new LinearLayout(context);
            selectedRow.addView(UiKit.chip(context,
                    context.getString(R.string.ap_collage_replace), false,
                    v -> ((ToolActivity) getContext()).pickImage(3202)));
            selectedRow.addView(UiKit.chip(context,
                    context.getString(R.string.ap_collage_fit), false,
                    v -> fitSelected()));
            // Remove appears only above two photos, which matches the count guard in
            // removeSelected.
            if (count > 2) {
                selectedRow.addView(UiKit.chip(context,
                        context.getString(R.string.ap_collage_remove), false,
                        v -> removeSelected()));
            }
            selectedRow.addView(UiKit.chip(context,
                    context.getString(R.string.ap_photokit_done), false,
                    v -> select(-1)));
            panel.addView(selectedRow);
        }

        panel.addView(PhotoKitUtils.createHeader(context, R.string.ap_collage_layout));
        // Layouts for two cells are offered even in the empty state.
        int cells = Math.max(2, count);
        List<float[][]> layouts = LayoutSpecs.forCount(cells);
        // A count change can leave fewer layouts than the stored index.
        if (layout >= layouts.size()) layout = 0;
        LinearLayout thumbs = new LinearLayout(context);
        int thumb = dp(56.0F);
        for (int i = 0; i < layouts.size(); i++) {
            float[][] def = layouts.get(i);
            boolean activeLayout = i == layout;
            CellView tile = new CellView(context, def, activeLayout);
            tile.setContentDescription(context.getString(R.string.ap_collage_layout_n, i + 1));
            final int index = i;
            // A layout click only flips the tiles' active flags and redraws, without rebuilding
            // the panel.
            tile.setOnClickListener(v -> {
                layout = index;
                savePrefs();
                for (int t = 0; t < thumbs.getChildCount(); t++) {
                    ((CellView) thumbs.getChildAt(t)).active = t == index;
                    thumbs.getChildAt(t).invalidate();
                }
                items.invalidate();
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(thumb, thumb);
            lp.setMarginEnd(dp(8.0F));
            thumbs.addView(tile, lp);
        }
        HorizontalScrollView scroller = new HorizontalScrollView(context);
        scroller.setHorizontalScrollBarEnabled(false);
        scroller.addView(thumbs);
        panel.addView(scroller);

        panel.addView(PhotoKitUtils.createHeader(context, R.string.ap_collage_shape));
        // The option order matches HEIGHTS, so the chosen index can be stored directly as ratio.
        panel.addView(PhotoKitUtils.createModeSelector(context,
                PhotoKitUtils.getStrings(context, R.string.ap_collage_square,
                        R.string.ap_collage_portrait, R.string.ap_collage_story),
                ratio, value -> {
                    ratio = value;
                    changed();
                }));

        PhotoKitUtils.addSlider(panel, R.string.ap_collage_spacing,
                0, SPACING_MAX, spacing,
                value -> {
                    spacing = value;
                    changed();
                });
        PhotoKitUtils.addSlider(panel, R.string.ap_collage_corners,
                0, CORNER_MAX, corners,
                value -> {
                    corners = value;
                    changed();
                });

        panel.addView(PhotoKitUtils.createHeader(context, R.string.ap_collage_background));
        ColourPickerView swatches = new ColourPickerView(context,
                SWATCH_COLORS,
                value -> {
                    background = value;
                    changed();
                });
        swatches.setSelectedColour(background);
        panel.addView(swatches);

        panel.addView(TextViewFactory.note(context,
                context.getString(R.string.ap_collage_hint)));
    }

    /**
     * Persists first, then redraws the preview from the updated fields.
     */
    public final void changed() {
        savePrefs();
        items.invalidate();
    }

    /** Selects a photo for its own controls; -1 clears the selection. */
    public final void select(int cell) {
        // The panel is rebuilt because the per-photo row depends on the selection.
        selected = cell;
        savePrefs();
        rebuildControls();
        items.invalidate();
    }

    /** Back to the photo filling its cell, centred. */
    public final void fitSelected() {
        // Zoom 1 with zero pan is the centred cover fit drawCollage starts from.
        if (selected < 0) return;
        scales[selected] = 1f;
        offsetsX[selected] = 0f;
        offsetsY[selected] = 0f;
        changed();
    }

    /** Takes the selected photo out; the photos after it move up one cell. */
    public final void removeSelected() {
        // Example: count 4 with selected 1 renames p2 to p1 and p3 to p2, shifts the arrays the
        // same way, then count becomes 3 and p3 and slot 3 are cleared.
        if (selected < 0 || count <= 2) return;
        for (int i = selected; i < count - 1; i++) {
            cellFile(i + 1).renameTo(cellFile(i));
            bitmaps[i] = bitmaps[i + 1];
            scales[i] = scales[i + 1];
            offsetsX[i] = offsetsX[i + 1];
            offsetsY[i] = offsetsY[i + 1];
        }
        count--;
        cellFile(count).delete();
        bitmaps[count] = null;
        scales[count] = 1f;
        offsetsX[count] = 0f;
        offsetsY[count] = 0f;
        selected = -1;
        savePrefs();
        rebuildControls();
        items.invalidate();
    }

    public final void addPhotos() {
        // Below two photos an add starts a new collage (3201) because one photo is not enough;
        // otherwise it appends (3203).
        if (count >= 9) return;
        ((ToolActivity) getContext()).pickImages(count < 2 ? 3201 : 3203);
    }

    public final void share() {
        // The snapshot is taken before the supplier, so the render runs on the captured state
        // whenever PhotoKitUtils2.share calls it.
        if (!checkReady()) return;
        CollageParams params = currentRenderParams();
        PhotoKitUtils2.share((ToolActivity) getContext(), "collage.png", () -> render(params));
    }

    public final void save() {
        // Only asks for a destination; the JPEG is written when onResult receives request 3204.
        if (!checkReady()) return;
        ((ToolActivity) getContext()).createDocument("collage_" + System.currentTimeMillis() + ".jpg", 3204, "image/jpeg");
    }

    /** Runs off the main thread: decodes the cells' photos at most maxSide large, then shows them. */
    /**
     * Captures the current collage as a snapshot for rendering.
     */
    public final CollageParams currentRenderParams() {
        // The arrays are cloned so later edits do not change the snapshot; cloning copies Bitmap
        // references, so the bitmap objects themselves are shared.
        CollageParams params = new CollageParams();
        List<float[][]> layouts = LayoutSpecs.forCount(count);
        // A stored layout past the end of the list falls back to the last layout.
        params.cells = layouts.get(Math.min(layout,
                LayoutSpecs.forCount(count).size() - 1));
        params.bitmaps = bitmaps.clone();
        params.scales = scales.clone();
        params.offsetsX = offsetsX.clone();
        params.offsetsY = offsetsY.clone();
        params.ratio = ratio;
        params.spacing = spacing;
        params.corners = corners;
        params.background = background;
        return params;
    }
}
