/*
 * Runs a drawing page. Strokes live in an in-memory list with a separate redo list, are mirrored
 * to a JSON file in the tool's directory, and are rendered to a PNG for saving or sharing. Brush,
 * size, colour, background colour and aspect ratio are read from the "app_doodle" preferences at
 * construction, and each setter writes its value straight back. The background is either a solid
 * colour or a photo file, and rebuildToolbar shows the controls for whichever is present. Undo,
 * redo and clear all end in changed(), and exports serialize the strokes on the calling thread so
 * the background render works on a fixed copy.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class DoodleTool extends ToolPage {
    public static final int[] PALETTE = {0xffffffff, 0xfffff8e7, 0xfff1f3f5, 0xff111111, 0xff1a237e, 0xff004d40, 0xfffce4ec, 0xffe3f2fd, 0xfffff59d};

    public final DoodleToolbar toolbar;
    public final File strokesFile;
    /**
     * Strokes in drawing order, oldest first; undo and redo move entries between the end of this
     * list and the end of redoStack.
     */
    public final ArrayList strokes;
    public final ArrayList redoStack;
    public int brush;
    public int size;
    public int colour;
    public final File backgroundFile;
    public int bg;
    public Bitmap backgroundBitmap;
    /**
     * Height divided by width of the exported image, used by renderBitmap only when no background
     * photo decodes.
     */
    public float ratio;
    public final IconButton undoButton;
    public final IconButton redoButton;
    public final LinearLayout optionsPanel;
    public final SharedPreferences prefs;

    public DoodleTool(ToolActivity activity) {
        super(activity);
        this.strokes = new ArrayList();
        this.redoStack = new ArrayList();
        this.prefs = activity.getSharedPreferences("app_doodle", 0);
        File parent = PhotoKitUtils2.getToolDir(activity, "doodle");
        this.strokesFile = new File(parent, "strokes.json");
        this.backgroundFile = new File(parent, "background");
        // Indexes the five modes the selector in rebuildToolbar offers, listed from pen to eraser.
        this.brush = PrefValues.getIntInRange(this.prefs, "brush", 0, 4, 0);
        this.size = this.prefs.getInt("size", 10);
        this.colour = this.prefs.getInt("colour", -14776091);
        this.bg = this.prefs.getInt("bg", PALETTE[0]);
        this.ratio = this.prefs.getFloat("aspect", 1.3333334f);

        this.strokes.clear();
        // A file that fails to read or parse leaves the page with no strokes rather than a partial
        // list.
        if (strokesFile.isFile()) {
            try {
                JSONArray ja = new JSONArray(new String(Files.readAllBytes(strokesFile.toPath()), StandardCharsets.UTF_8));
                for (int x = 0; x < ja.length(); x++) {
                    this.strokes.add(Stroke.fromJson(ja.getJSONObject(x)));
                }
            } catch (IOException | JSONException ex) { this.strokes.clear(); }
        }

        LinearLayout tools = PhotoKitUtils.createActionBar(activity);
        this.undoButton = PhotoKitUtils.addAction(tools, 0, R.string.ap_photokit_undo, v -> undo());
        this.redoButton = PhotoKitUtils.addAction(tools, 1, R.string.ap_photokit_redo, v -> redo());
        PhotoKitUtils.addAction(tools, 5, R.string.ap_doodle_clear, v -> clear());
        PhotoKitUtils.addSpacer(tools);
        PhotoKitUtils.addAction(tools, 3, R.string.ap_photokit_share, v -> share());
        PhotoKitUtils.addAction(tools, 2, R.string.ap_photokit_save, v -> save());

        this.toolbar = new DoodleToolbar(activity, this);
        // optionsPanel must be assigned before rebuildToolbar, which empties and refills it;
        // updateButtons then needs both undo and redo buttons to exist.
        this.optionsPanel = PhotoKitUtils.attachLayout(this, tools, this.toolbar);
        rebuildToolbar();
        updateButtons();

        // The photo is decoded off the UI thread, so the page can appear before its background
        // does.
        if (backgroundFile.isFile()) loadBackground();
    }

    public static String serialize(ArrayList arrayList) {
        JSONArray ja = new JSONArray();
        // A JSONException from any stroke ends the loop, so the string holds only the strokes
        // before it.
        try { for (Object s : arrayList) ja.put(((Stroke) s).toJson()); } catch (JSONException ignored) {}
        return ja.toString();
    }

    @Override
    public final void onResult(int requestCode, List uris) {
        // An empty list leaves strokes and background untouched.
        if (uris.isEmpty()) return;
        // 3702 is the code save() passes to createDocument; the strokes are serialized here and
        // rendered to PNG at quality 100 inside the export.
        if (requestCode == 3702) {
            String strokeJson = serialize(strokes);
            PhotoKitUtils2.exportToUri((ToolActivity) getContext(), (Uri) uris.get(0), () -> renderBitmap(strokeJson), Bitmap.CompressFormat.PNG, 100);
            return;
        }
        // Any other request code is treated as the background photo pick started by pickPhoto.
        Context app = getContext().getApplicationContext();
        File dest = new File(backgroundFile.getPath() + ".new");
        Uri picked = (Uri) uris.get(0);
        // Copy and check run off the UI thread; the small decode with size argument 64 only tests
        // that the copy reads as an image before it may replace the old one.
        PhotoKitUtils2.runAsync(() -> {
            // The photo is copied beside the old one first, so a failed copy keeps the old background.
            boolean copied = PhotoKitUtils2.copyToFile(app, picked, dest) && PhotoKitUtils2.decodeScaled(dest, 64) != null;
            PhotoKitUtils2.runOnUi(() -> {
                if (!copied) {
                    dest.delete();
                    PhotoKitUtils2.toast(app, R.string.ap_photokit_open_failed);
                    return;
                }
                // The rename over the old file happens on the UI thread only after a good copy;
                // the toolbar then switches to the photo chips and the new photo is decoded.
                dest.renameTo(backgroundFile);
                rebuildToolbar();
                loadBackground();
            });
        });
    }

    public final void loadBackground() {
        // The decode limit is the longer screen side capped at 2048: a 1080 x 2400 screen gives
        // 2048, a 720 x 1280 one gives 1280.
        int cap = Math.min(2048, Math.max(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels));
        PhotoKitUtils2.runAsync(() -> {
            Bitmap bitmap = PhotoKitUtils2.decodeScaled(backgroundFile, cap);
            PhotoKitUtils2.runOnUi(new DeferredAction2(this, bitmap, (byte) 1));
        });
    }

    /**
     * Parses its own JSON copy so it can run off the UI thread without touching strokes; malformed
     * JSON returns null.
     */
    public final Bitmap renderBitmap(String jsonStr) {
        ArrayList arrayList = new ArrayList();
        try {
            JSONArray ja = new JSONArray(jsonStr);
            for (int x = 0; x < ja.length(); x++) arrayList.add(Stroke.fromJson(ja.getJSONObject(x)));
        } catch (JSONException ex) { return null; }

        Bitmap bg = null;
        // Without a photo the width is 2048 and the height is 2048 * ratio, so ratio 1.3333334
        // gives 2731; with a photo its own width and aspect are used, and fitSize gives the final
        // dims.
        int w = 2048;
        if (backgroundFile.isFile()) {
            bg = PhotoKitUtils2.decodeScaled(backgroundFile, 4096);
            if (bg != null) w = bg.getWidth();
        }
        float aspect = bg == null ? ratio : (float) bg.getHeight() / bg.getWidth();
        int h = Math.max(1, Math.round(w * aspect));
        int[] dims = PhotoKitUtils2.fitSize(w, h);

        // The decoded photo is drawn onto directly only when it is mutable and already the final
        // width; otherwise it is scaled into a new ARGB bitmap and recycled.
        Bitmap out = (bg != null && bg.getWidth() == dims[0] && bg.isMutable()) ? bg : Bitmap.createBitmap(dims[0], dims[1], Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        if (bg == null) {
            canvas.drawColor(this.bg);
        } else if (out != bg) {
            canvas.drawBitmap(bg, null, new RectF(0, 0, dims[0], dims[1]), new Paint(Paint.FILTER_BITMAP_FLAG));
            bg.recycle();
        }

        // Strokes go on their own transparent layer first, so a stroke that paints transparency
        // clears only stroke pixels and the background stays visible.
        Bitmap strokeLayer = Bitmap.createBitmap(dims[0], dims[1], Bitmap.Config.ARGB_8888);
        Canvas sc = new Canvas(strokeLayer);
        StrokeRenderer renderer = new StrokeRenderer();
        // strokes are stored in a 1000-unit wide coordinate space
        float scale = (float) dims[0] / 1000f;
        // At 2048 px wide each stroke unit becomes 2.048 px, so a drawing keeps its layout at any
        // export width.
        for (Object st : arrayList) renderer.draw(sc, (Stroke) st, scale);
        canvas.drawBitmap(strokeLayer, 0, 0, null);
        strokeLayer.recycle();
        return out;
    }

    public final void saveStrokes() {
        String json = serialize(strokes);
        // The JSON is built on the calling thread and only the file write is deferred, so later
        // edits cannot change what this write contains.
        PhotoKitUtils2.runAsync(() -> FormViews.writeText(strokesFile, json));
    }

    public final void rebuildToolbar() {
        LinearLayout row = optionsPanel;
        // Every control is rebuilt, so this runs again whenever the background switches between
        // colour and photo.
        row.removeAllViews();
        Context ctx = getContext();

        row.addView(PhotoKitUtils.createModeSelector(ctx, PhotoKitUtils.getStrings(ctx, R.string.ap_doodle_pen, R.string.ap_doodle_marker, R.string.ap_doodle_neon, R.string.ap_doodle_spray, R.string.ap_doodle_eraser), brush, this::setBrush));
        PhotoKitUtils.addSlider(row, R.string.ap_photokit_size, 1, 60, size, this::setSize);

        row.addView(PhotoKitUtils.createHeader(ctx, R.string.ap_photokit_colour));
        ColourPickerView cp = new ColourPickerView(ctx, PhotoKitUtils.COLOURS, this::setColour);
        cp.setSelectedColour(colour);
        row.addView(cp);

        row.addView(PhotoKitUtils.createHeader(ctx, R.string.ap_doodle_background));
        // A photo background gets change and remove chips; otherwise the palette and a chip to
        // pick a photo are shown.
        if (backgroundFile.isFile()) {
            LinearLayout bgRow = new LinearLayout(ctx);
            bgRow.addView(UiKit.chip(ctx, ctx.getString(R.string.ap_photokit_change_photo), false, v -> pickPhoto()));
            bgRow.addView(new View(ctx), new LinearLayout.LayoutParams(dp(8.0f), 1));
            bgRow.addView(UiKit.chip(ctx, ctx.getString(R.string.ap_doodle_remove_photo), false, v -> removePhoto()));
            row.addView(bgRow);
        } else {
            ColourPickerView bgPicker = new ColourPickerView(ctx, PALETTE, this::setBackgroundColour);
            bgPicker.setSelectedColour(bg);
            row.addView(bgPicker);
            LinearLayout photoRow = new LinearLayout(ctx);
            photoRow.setPadding(0, dp(4.0f), 0, 0);
            photoRow.addView(UiKit.chip(ctx, ctx.getString(R.string.ap_doodle_on_photo), false, v -> pickPhoto()));
            row.addView(photoRow);
        }
    }

    /** Request code of the photo picker for the background. */
    public static final int PICK_PHOTO = 3701;

    public final void pickPhoto() {
        ((ToolActivity) getContext()).pickImage(PICK_PHOTO);
    }

    /**
     * Deleting the file is what sends rebuildToolbar and renderBitmap back to the solid colour.
     */
    public final void removePhoto() {
        backgroundFile.delete();
        backgroundBitmap = null;
        rebuildToolbar();
        toolbar.refresh();
    }

    public final void undo() {
        if (strokes.isEmpty()) return;
        // Moves the newest stroke onto the end of the redo list, which redo takes from first.
        redoStack.add(strokes.remove(strokes.size() - 1));
        changed();
    }

    public final void redo() {
        if (redoStack.isEmpty()) return;
        strokes.add(redoStack.remove(redoStack.size() - 1));
        changed();
    }

    /** Clears the drawing; the strokes stay on the redo list, newest last. */
    public final void clear() {
        if (strokes.isEmpty()) return;
        // Pushing newest first puts the oldest stroke at the end, so after clearing [A, B, C] redo
        // restores A, then B, then C.
        for (int i = strokes.size() - 1; i >= 0; i--) redoStack.add(strokes.get(i));
        strokes.clear();
        changed();
    }

    /**
     * Shared tail of undo, redo and clear: persist, then update button enablement and the toolbar.
     */
    public final void changed() {
        saveStrokes();
        updateButtons();
        toolbar.refresh();
    }

    public final void share() {
        // Serialized now so the render shares the strokes as they were at the tap.
        String json = serialize(strokes);
        PhotoKitUtils2.share((ToolActivity) getContext(), "doodle.png", () -> renderBitmap(json));
    }

    /**
     * The millisecond timestamp varies the file name; the chosen URI returns to onResult with code
     * 3702.
     */
    public final void save() {
        ((ToolActivity) getContext()).createDocument("doodle_" + System.currentTimeMillis() + ".png", 3702, "image/png");
    }

    /**
     * Each setter keeps the value in memory and uses apply, so the preference write does not block
     * the caller.
     */
    public final void setBrush(int value) {
        brush = value;
        prefs.edit().putInt("brush", value).apply();
    }

    public final void setSize(int value) {
        size = value;
        prefs.edit().putInt("size", value).apply();
    }

    public final void setColour(int value) {
        colour = value;
        prefs.edit().putInt("colour", value).apply();
    }

    public final void setBackgroundColour(int value) {
        bg = value;
        prefs.edit().putInt("bg", value).apply();
        toolbar.refresh();
    }

    public final void updateButtons() {
        // Each button is enabled only while its list has an entry to move.
        undoButton.setEnabled(!strokes.isEmpty());
        redoButton.setEnabled(!redoStack.isEmpty());
    }
}
