/*
 * Runs one of two tool pages, chosen by the mode byte passed to the constructor: letter and digit
 * tracing with star ratings and sounds, or a text or logo watermark over up to nine picked photos.
 * The mode fixes how the shared Object fields are cast, so each method may only be called in the
 * mode whose casts it uses. In tracing, rebuild lays out either the picker grid or the stage, and
 * showCurrent turns the stroke strings into dense point arrays for the tracing canvas; onTraced
 * then stores the best rating and plays a tone made by onShow. In watermark mode every setting
 * change is written to preferences and redraws the canvas; loadPreview decodes photos off the main
 * thread, and renderPhoto uses the static drawWatermark to mark a full-size photo.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class PreviewState extends ToolPage {
    // Stroke format: strokes separated by '|', points "x,y" separated by spaces,
    // "Ecx,cy,rx,ry,start,sweep" is an elliptic arc.
    public static final String[] upperStrokes = {
            "50,0 10,100|50,0 90,100|26,62 74,62",
            "15,0 15,100|15,0 55,0 E55,25,25,25,-90,180 15,50|15,50 60,50 E60,75,27,25,-90,180 15,100",
            "E55,50,40,50,-40,-280",
            "15,0 15,100|15,0 40,0 E40,50,45,50,-90,180 15,100",
            "15,0 15,100|15,0 80,0|15,50 70,50|15,100 80,100",
            "15,0 15,100|15,0 80,0|15,50 70,50",
            "E52,50,40,50,-40,-310 92,50 62,50",
            "15,0 15,100|85,0 85,100|15,50 85,50",
            "50,0 50,100|25,0 75,0|25,100 75,100",
            "70,0 70,72 E45,72,25,28,0,180",
            "15,0 15,100|80,0 15,62|38,45 85,100",
            "15,0 15,100 80,100",
            "12,100 12,0 50,65 88,0 88,100",
            "15,100 15,0 85,100 85,0",
            "E50,50,40,50,-90,-360",
            "15,100 15,0|15,0 55,0 E55,26,27,26,-90,180 15,52",
            "E50,50,40,50,-90,-360|58,70 88,104",
            "15,100 15,0|15,0 55,0 E55,26,27,26,-90,180 15,52|45,52 85,100",
            "E52,26,30,26,-20,-250 E48,74,32,26,-90,250",
            "10,0 90,0|50,0 50,100",
            "15,0 15,62 E50,62,35,38,180,-180 85,0",
            "10,0 50,100 90,0",
            "5,0 27,100 50,30 73,100 95,0",
            "15,0 85,100|85,0 15,100",
            "12,0 50,50|88,0 50,50 50,100",
            "15,0 85,0 15,100 85,100"
    };

    /**
     * Index i holds 'a' + i; y values above 100 (up to 140) reach below the baseline box for
     * descenders.
     */
    public static final String[] lowerStrokes = {
            "E50,72,28,27,-30,-330|78,45 78,100",
            "20,0 20,100|20,72 E48,72,28,27,180,360",
            "E52,72,30,27,-40,-280",
            "E50,72,28,27,0,-360|78,0 78,100",
            "22,72 80,72 E51,72,29,27,0,-310",
            "E62,18,18,16,-20,-160 44,100|28,45 66,45",
            "E50,70,27,25,0,-360|77,45 77,118 E52,118,25,22,0,160",
            "20,0 20,100|20,70 E46,70,26,25,180,180 72,100",
            "50,45 50,100|50,24 50,27",
            "55,45 55,118 E35,118,20,20,0,160|55,24 55,27",
            "20,0 20,100|72,45 20,80|38,68 75,100",
            "45,0 45,100",
            "15,45 15,100|15,65 E31,65,16,20,180,180 47,100|47,65 E63,65,16,20,180,180 79,100",
            "18,45 18,100|18,68 E45,68,27,23,180,180 72,100",
            "E50,72,28,27,-90,-360",
            "20,45 20,140|20,72 E48,72,28,27,180,360",
            "E50,72,28,27,0,-360|78,45 78,140",
            "25,45 25,100|25,70 E50,70,25,22,180,140",
            "E52,58,22,13,-20,-250 E48,86,24,14,-90,250",
            "45,10 45,92 E57,92,12,8,180,-120|25,45 68,45",
            "18,45 18,75 E45,75,27,25,180,-180 72,45|72,45 72,100",
            "15,45 50,100 85,45",
            "8,45 29,100 50,62 71,100 92,45",
            "18,45 82,100|82,45 18,100",
            "15,45 50,98|85,45 35,140",
            "18,45 82,45 18,100 82,100"
    };

    /**
     * Index i draws the digit '0' + i.
     */
    public static final String[] digitStrokes = {
            "E50,50,35,50,-90,-360",
            "28,22 55,0 55,100",
            "E50,28,30,28,-160,200 15,100 85,100",
            "E48,26,30,25,-150,240 E48,74,32,26,-90,240",
            "60,0 10,70 90,70|65,35 65,100",
            "78,0 28,0 26,46 E50,68,28,30,-140,270",
            "E55,55,38,50,-60,-150 E50,72,30,28,180,-360",
            "15,0 85,0 40,100",
            "E50,26,24,25,90,-360 E50,75,28,25,-90,360",
            "E48,30,30,30,0,-360 78,100"
    };

    /**
     * Packed ARGB stroke colours; showCurrent picks (set * 3 + index) % 7, so for set 1, letter 5
     * the result is 8 % 7 = 1.
     */
    public static final int[] STROKE_COLOURS = {-1754827, -291840, -12345273, -14776091, -7461718, -16732991,
            -2614432};
    /**
     * Packed ARGB choices offered by the colour picker for a text mark.
     */
    public static final int[] WATERMARK_COLOURS = {-1, -16777216, -5317, -769226, -14575885, -11751600, -6381922};

    /**
     * The constructor switch treats any mode other than WATERMARK as tracing.
     */
    static final byte TRACING = 0, WATERMARK = 1;

    // Several fields are shared by the two modes: in tracing mode logo, emptyView and settings hold the tones.
    public Object hint;
    /**
     * Watermark: the decoded logo Bitmap, null until decoded. Tracing: the short[] tone played for
     * one or two stars, built in onShow.
     */
    public Object logo;
    /**
     * Watermark: the empty-state overlay, present only while there are no photos. Tracing: the
     * short[] sweep played for zero stars.
     */
    public Object emptyView;
    public final byte mode;
    /**
     * Watermark: the tool's folder, which holds the logo and the photo files. Tracing: the
     * AudioPlaybackTask that plays the tones.
     */
    public final Object resource;
    public final SharedPreferences prefs;
    /**
     * Tracing: the chosen set, 0 capitals, 1 small letters, 2 digits. Watermark: the number of
     * imported photos, 0..9.
     */
    public int setOrCount;
    /**
     * Tracing: the letter within the set. Watermark: the photo shown in the preview.
     */
    public int index;
    /**
     * Tracing: true while the letter picker is showing. Watermark: true while an export or share
     * runs, which blocks another one.
     */
    public boolean busy;
    /**
     * A FrameLayout rebuilt by rebuild in tracing; the preview canvas in watermark mode,
     * invalidated after every change.
     */
    public final View container;
    /**
     * Tracing: the back callback. Watermark: the settings LinearLayout, cast by
     * buildSettingsPanel.
     */
    public final Object panel;
    /**
     * Tracing: the TraceCanvasView, or null while the picker shows. Watermark: a Bitmap[9] of
     * thumbnails.
     */
    public Object preview;
    /**
     * Watermark: the ImageMetadata for the mark. Tracing: the short[] fanfare for three stars.
     */
    public Object settings;
    /**
     * Tracing: the large letter label with its stars. Watermark: the "n / count" status in the
     * action bar.
     */
    public TextView label;

    /**
     * Reads the persisted state for the chosen mode and builds the views; each branch assigns
     * every final field it needs before the first method that reads it.
     */
    public PreviewState(ToolActivity activity, byte mode) {
        super(activity);
        this.mode = mode;
        switch (mode) {
            case WATERMARK: {
                // Nine slots, matching the cap of nine on the count and on picked URIs.
                preview = new Bitmap[9];
                ImageMetadata metadata = new ImageMetadata();
                settings = metadata;
                prefs = activity.getSharedPreferences("app_watermark", Context.MODE_PRIVATE);
                resource = PhotoKitUtils2.getToolDir(activity, "watermark");
                // The inner assignment clamps the count to 0..9 first, then the shown index is
                // clamped to 0..count - 1; max(0, ...) keeps the range valid when there are no
                // photos. A stored count of 12 gives 9, and a stored shown value of 15 then gives
                // 8.
                index = clampedInt(prefs, "shown", 0,
                        Math.max(0, (setOrCount = clampedInt(prefs, "count", 0, 9, 0)) - 1), 0);
                // The logo setting is kept only if the logo file still exists.
                metadata.logo = prefs.getBoolean("logo", false) && logoFile().isFile();
                metadata.text = prefs.getString("text", activity.getString(R.string.ap_watermark_default));
                metadata.colour = prefs.getInt("colour", -1);
                metadata.position = prefs.getInt("position", 8);
                metadata.size = prefs.getInt("size", 30);
                metadata.opacity = prefs.getInt("opacity", 70);
                metadata.angle = prefs.getInt("angle", -30);
                LinearLayout actions = PhotoKitUtils.createActionBar(activity);
                // Picked photos come back to onResult under request code 3401.
                PhotoKitUtils.addAction(actions, 6, R.string.ap_photokit_choose_photos,
                        v -> activity.pickImages(3401));
                TextView status = TextViewFactory.text(activity, 13.0F, R.color.tg_text_secondary, false);
                label = status;
                status.setPadding(dp(8.0F), 0, dp(8.0F), 0);
                status.setGravity(Gravity.CENTER_VERTICAL);
                actions.addView(status, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F));
                PhotoKitUtils.addAction(actions, 3, R.string.ap_watermark_share_all, v -> shareAll());
                PhotoKitUtils.addAction(actions, 2, R.string.ap_watermark_save_all, v -> saveAll());
                // panel must be assigned here, since buildSettingsPanel casts it and container is
                // what the slider callbacks invalidate.
                panel = PhotoKitUtils.attachLayout(this, actions, container = new ToolCanvasView(activity, this));
                // The panel is first built with empty thumbnails; loadPreview decodes them off the
                // main thread and then builds it again.
                buildSettingsPanel();
                loadPreview();
                // The logo is decoded off the main thread at up to 1024 px; until it arrives,
                // canSave refuses a logo mark.
                if (logoFile().isFile()) {
                    PhotoKitUtils2.runAsync(() -> {
                        Bitmap bitmap = PhotoKitUtils2.decodeScaled(logoFile(), 1024);
                        PhotoKitUtils2.runOnUi(() -> {
                            logo = bitmap;
                            container.invalidate();
                        });
                    });
                }
                return;
            }
            default: {
                resource = new AudioPlaybackTask();
                prefs = activity.getSharedPreferences("app_abc_tracing", Context.MODE_PRIVATE);
                // Each set remembers its own letter under "index" plus the set number, so
                // switching sets returns to the letter last used there.
                setOrCount = prefs.getInt("set", 0);
                index = prefs.getInt("index" + setOrCount, 0);
                busy = prefs.getBoolean("picking", false);
                addView(container = new FrameLayout(activity));
                // Back closes the letter picker while it shows; otherwise it leaves the page.
                OnBackPressedCallback callback = new OnBackPressedCallback(false) {
                    // Starts disabled; rebuild enables it only while busy, so outside the picker
                    // back goes to the activity.
                    @Override
                    public void handleOnBackPressed() {
                        setPicking(false);
                    }
                };
                panel = callback;
                ((ToolActivity) getContext()).getOnBackPressedDispatcher().addCallback((ToolActivity) getContext(),
                        callback);
                // Builds the picker or the stage according to the restored busy flag.
                rebuild();
                return;
            }
        }
    }

    /**
     * Sizes the mark from the settings and draws it either once at a grid position or tiled; the
     * Paint and RectF passed in are reused and changed.
     */
    public static void drawWatermark(Canvas canvas, int width, int height, ImageMetadata metadata, Bitmap logo,
            Paint textPaint, Paint bitmapPaint, RectF targetRect) {
        boolean useLogo = metadata.logo && logo != null;
        // A text mark with blank text draws nothing, the same case that canSave rejects.
        if (!useLogo && ((String) metadata.text).trim().isEmpty()) return;
        // size is a percentage of the image width: width 1000 with size 30 gives 300 px.
        float markWidth = metadata.size * width / 100.0F;
        // Turns 0..100 opacity into a 0..255 alpha; 100 gives 255.
        int alpha = Math.round(metadata.opacity * 2.55F);
        float markHeight;
        if (useLogo) {
            // Keeps the logo's aspect ratio: a 400x200 logo at a width of 300 gets a height of
            // 150.
            markHeight = logo.getHeight() * markWidth / logo.getWidth();
        } else {
            textPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            // Measures at size 100, then scales the size so the text fills markWidth, capped at
            // 40% of the height. Text 500 px wide at size 100 with markWidth 300 gets size 60;
            // max(1, ...) avoids dividing by zero.
            textPaint.setTextSize(100.0F);
            textPaint.setTextSize(Math.min(markWidth * 100.0F
                    / Math.max(1.0F, textPaint.measureText((String) metadata.text)), height * 0.4F));
            // Measured again because the height cap can make the text narrower than the requested
            // width.
            markWidth = textPaint.measureText((String) metadata.text);
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            markHeight = metrics.descent - metrics.ascent;
        }
        if (metadata.position == 9) {
            // Tiled: cover the rotated image diagonal, every other row shifted by half a step.
            canvas.save();
            float pivotX = width / 2.0F, pivotY = height / 2.0F;
            canvas.rotate(metadata.angle, pivotX, pivotY);
            // Rows span the image diagonal around the centre, so the rotated pattern still reaches
            // the corners.
            float diameter = (float) Math.hypot(width, height);
            float horizontalStep = width * 0.04F + 1.5F * markWidth;
            float verticalStep = height * 0.03F + 3.0F * markHeight;
            float half = diameter / 2.0F;
            int row = 0;
            for (float y = pivotY - half; y < pivotY + half; y += verticalStep, row++) {
                float offset = row % 2 == 0 ? 0.0F : horizontalStep / 2.0F;
                for (float x = pivotX - half - offset; x < pivotX + half; x += horizontalStep)
                    drawMark(canvas, x, y, markWidth, markHeight, metadata, useLogo ? logo : null, alpha, textPaint,
                            bitmapPaint, targetRect);
            }
            canvas.restore();
            return;
        }
        // Positions 0..8 form a 3x3 grid, row by row.
        float margin = Math.min(width, height) * 0.035F, left;
        // Position 8, the default, gives column 2 and row 2, the bottom-right corner.
        int column = metadata.position % 3, rowPosition = metadata.position / 3;
        if (column == 0) left = margin;
        else if (column == 1) left = (width - markWidth) / 2.0F;
        else left = width - margin - markWidth;
        float top;
        if (rowPosition == 0) top = margin;
        else if (rowPosition == 1) top = (height - markHeight) / 2.0F;
        else top = height - margin - markHeight;
        drawMark(canvas, left, top, markWidth, markHeight, metadata, useLogo ? logo : null, alpha, textPaint,
                bitmapPaint, targetRect);
    }

    /**
     * Sums the straight distances between consecutive x,y pairs; [0,0, 3,4] gives 5, and one point
     * or none gives 0.
     */
    public static float pathLength(float[] points) {
        float length = 0.0F;
        for (int i = 2; i < points.length; i += 2)
            length += (float) Math.hypot(points[i] - points[i - 2], points[i + 1] - points[i - 1]);
        return length;
    }

    /**
     * x and y are the top-left of the mark; a non-null logo draws the logo, otherwise the text is
     * drawn with its shadow.
     */
    public static void drawMark(Canvas canvas, float x, float y, float width, float height, ImageMetadata metadata,
            Bitmap logo, int alpha, Paint textPaint, Paint bitmapPaint, RectF targetRect) {
        if (logo != null) {
            targetRect.set(x, y, width + x, height + y);
            bitmapPaint.setAlpha(alpha);
            canvas.drawBitmap(logo, null, targetRect, bitmapPaint);
            return;
        }
        // ascent is negative, so the baseline sits below y by the text's ascent.
        float baseline = y - textPaint.getFontMetrics().ascent;
        // Shadow in the opposite shade of the text colour.
        textPaint.setColor(FormViews.contrastColour(metadata.colour) != Color.WHITE ? Color.BLACK : Color.WHITE);
        // The shadow gets 35% of the mark's alpha: 255 becomes 89.
        textPaint.setAlpha(alpha * 35 / 100);
        // The shadow is offset by 4% of the text size, at least 1 px, down and to the right.
        float shadow = Math.max(1.0F, textPaint.getTextSize() * 0.04F);
        canvas.drawText((String) metadata.text, x + shadow, shadow + baseline, textPaint);
        textPaint.setColor(metadata.colour);
        textPaint.setAlpha(alpha);
        canvas.drawText((String) metadata.text, x, baseline, textPaint);
    }

    /**
     * In tracing mode, leaving the page stops any tone still playing.
     */
    @Override
    public void onHide() {
        switch (mode) {
            case TRACING:
                ((AudioPlaybackTask) resource).stop();
                return;
            default:
                return;
        }
    }

    /**
     * Watermark results only; an empty URI list does nothing.
     */
    @Override
    public void onResult(int requestCode, List<Uri> uris) {
        switch (mode) {
            case WATERMARK:
                if (!uris.isEmpty()) {
                    Context c = getContext().getApplicationContext();
                    if (requestCode == 3401) {
                        // At most the first nine picked photos are kept and imported off the main
                        // thread by FileExplorerTarget with code 7.
                        ArrayList<Uri> picked = new ArrayList<Uri>(uris.subList(0, Math.min(9, uris.size())));
                        PhotoKitUtils2.runAsync(new FileExplorerTarget(this, picked, c, (byte) 7));
                    } else if (requestCode == 3402) {
                        // The logo is copied to "logo.new" first; importLogo renames it over the
                        // logo only if it decodes, so a failed pick leaves the old logo in place.
                        File file = new File((File) resource, "logo.new");
                        PhotoKitUtils2.runAsync(() -> importLogo(c, uris.get(0), file));
                    } else if (requestCode == 3403) {
                        // 3403 is the folder chosen by saveAll and passes true; 3404, the single
                        // document, passes false.
                        importImage(true, uris.get(0));
                    } else if (requestCode == 3404) {
                        importImage(false, uris.get(0));
                    }
                }
                return;
            default:
                return;
        }
    }

    /**
     * Resets the player each time the page shows; the three tones are made once, at the player's
     * sample rate.
     */
    @Override
    public void onShow() {
        switch (mode) {
            case TRACING: {
                AudioPlaybackTask task = (AudioPlaybackTask) resource;
                task.reset();
                // onTraced skips sound while logo is null, that is, until this first call has
                // built the tones.
                if ((short[]) logo == null) {
                    int sample = task.sampleRate;
                    logo = AudioPlaybackTask.tone(sample, new double[]{880.0, 1318.0}, 0.08, 0.45);
                    emptyView = AudioPlaybackTask.sweep(sample, 330.0, 260.0, 0.22, 0.1, 0.35);
                    settings = AudioPlaybackTask.tone(sample, new double[]{523.0, 659.0, 784.0, 1047.0, 1319.0},
                            0.09, 0.5);
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * Throws away the tracing views and builds them again, either the picker grid or the stage,
     * from setOrCount, index and busy.
     */
    public void rebuild() {
        Context c = getContext();
        ((OnBackPressedCallback) panel).setEnabled(busy);
        ViewGroup frame = (FrameLayout) container;
        frame.removeAllViews();
        // Cleared so showCurrent does nothing while the picker is showing.
        preview = null;
        LinearLayout content = LayoutFactory2.column(c);
        content.setPadding(dp(12.0F), 0, dp(12.0F), dp(12.0F));
        frame.addView(content);
        ViewGroup picker = LayoutFactory2.section(content);
        String[] tabs = {"ABC", "abc", "123"};
        for (int i = 0; i < 3; i++)
            {
            // Copied to a final local for the lambda.
            int set = i;
            picker.addView(LayoutFactory2.optionRow(c, tabs[i], setOrCount == i, v -> selectSet(set)),
                    LayoutFactory2.optionParams(c));
        }
        // The last option opens and closes the full picker.
        picker.addView(LayoutFactory2.optionRow(c, c.getString(R.string.ap_abc_all), busy,
                v -> setPicking(!busy)), LayoutFactory2.optionParams(c));
        if (busy) {
            Context x = getContext();
            ScrollView scroll = new ScrollView(x);
            LinearLayout grid = LayoutFactory2.column(x);
            grid.setPadding(0, dp(4.0F), 0, dp(16.0F));
            scroll.addView(grid);
            content.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F));
            // 26 cells for letters, 10 for digits.
            int total = (setOrCount == 0 ? upperStrokes : setOrCount == 1 ? lowerStrokes : digitStrokes).length;
            // One column per 76 dp after 24 dp of padding, never fewer than 4: 400 dp gives 376 /
            // 76 = 4 and 600 dp gives 7.
            int columns = Math.max(4, (getResources().getConfiguration().screenWidthDp - 24) / 76);
            ViewGroup row = null;
            for (int i = 0; i < total; i++) {
                // Starts a new row every `columns` cells.
                if (i % columns == 0) {
                    row = LayoutFactory2.row(x);
                    grid.addView(row);
                }
                LinearLayout cell = LayoutFactory2.column(x);
                cell.setGravity(Gravity.CENTER);
                cell.setMinimumHeight(dp(72.0F));
                int colour = x.getColor(i == index ? R.color.tg_accent : R.color.tg_sheet_group);
                cell.setBackground(LayoutFactory2.roundedBackground(dp(18.0F), colour));
                TextView glyph = TextViewFactory.text(x, 26.0F,
                        i == index ? R.color.tg_on_accent : R.color.tg_text_primary, true);
                // The cell label is the set's first character plus i, so it must match the order
                // of the stroke arrays.
                glyph.setText(String.valueOf((char) (setOrCount == 0 ? 'A' + i : setOrCount == 1 ? 'a' + i : '0' + i)));
                glyph.setGravity(Gravity.CENTER);
                cell.addView(glyph);
                TextView stars = TextViewFactory.text(x, 12.0F,
                        i == index ? R.color.tg_on_accent : R.color.tg_text_secondary, false);
                int rating = getStars(setOrCount, i);
                // A rating of n shows the first n stars; 0 shows a dot.
                stars.setText(rating == 0 ? "·" : "★★★".substring(0, rating));
                // Rated cells that are not selected get the star colour; the selected cell keeps
                // its on-accent text colour.
                stars.setTextColor(rating > 0 && i != index ? -19712 : stars.getCurrentTextColor());
                stars.setGravity(Gravity.CENTER);
                cell.addView(stars);
                int letter = i;
                cell.setOnClickListener(v -> selectLetter(letter));
                ViewGroup.MarginLayoutParams p = LayoutFactory2.weightParams(1.0F);
                p.setMargins(dp(4.0F), dp(4.0F), dp(4.0F), dp(4.0F));
                row.addView(cell, p);
            }
            // Pad the last row with empty cells so all cells keep the same width.
            if (row != null) {
                // 26 cells in 4 columns leave 2 in the last row, so 2 blank spacers are added; a
                // full row adds none.
                int i = total % columns;
                if (i != 0) {
                    for (; i < columns; i++) {
                        ViewGroup.MarginLayoutParams p = LayoutFactory2.weightParams(1.0F);
                        p.setMargins(dp(4.0F), dp(4.0F), dp(4.0F), dp(4.0F));
                        row.addView(new View(x), p);
                    }
                }
            }
            return;
        }
        // Wide screens put the controls in a column beside the canvas; narrow ones put them in a
        // row above it.
        boolean wide = LayoutFactory2.isWide(c);
        LinearLayout body = wide ? LayoutFactory2.row(c) : LayoutFactory2.column(c);
        Easing.addWeighted(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F, content, body);
        LinearLayout stage = wide ? LayoutFactory2.column(c) : LayoutFactory2.row(c);
        stage.setGravity(Gravity.CENTER);
        TextView left = LayoutFactory2.button(c, "◀", v -> shiftIndex(-1));
        left.setTextSize(20.0F);
        left.setContentDescription(c.getString(R.string.ap_abc_previous));
        (label = TextViewFactory.text(c, 30.0F, R.color.tg_text_primary, true)).setGravity(Gravity.CENTER);
        label.setMinWidth(dp(110.0F));
        TextView right = LayoutFactory2.button(c, "▶", v -> shiftIndex(1));
        right.setTextSize(20.0F);
        right.setContentDescription(c.getString(R.string.ap_abc_next));
        TextView replay = LayoutFactory2.button(c, "↺", v -> showCurrent());
        replay.setContentDescription(c.getString(R.string.ap_abc_again));
        replay.setTextSize(24.0F);
        TextView hintView = TextViewFactory.text(c, 14.0F, R.color.tg_text_secondary, false);
        // In tracing, hint holds this TextView, which showCurrent fills.
        hint = hintView;
        hintView.setGravity(Gravity.CENTER);
        if (wide) {
            stage.addView(label);
            LinearLayout controls = LayoutFactory2.row(c);
            controls.setGravity(Gravity.CENTER);
            controls.addView(left, LayoutFactory2.marginParams(c, dp(56.0F), dp(56.0F), 4, 8, 4, 8));
            controls.addView(replay, LayoutFactory2.marginParams(c, dp(56.0F), dp(56.0F), 4, 8, 4, 8));
            controls.addView(right, LayoutFactory2.marginParams(c, dp(56.0F), dp(56.0F), 4, 8, 4, 8));
            stage.addView(controls);
            stage.addView((TextView) hint,
                    LayoutFactory2.marginParams(c, dp(200.0F), ViewGroup.LayoutParams.WRAP_CONTENT, 0, 8, 0, 0));
            body.addView(stage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            stage.addView(left, new LinearLayout.LayoutParams(dp(56.0F), dp(56.0F)));
            stage.addView(label, LayoutFactory2.weightParams(1.0F));
            stage.addView(replay, LayoutFactory2.marginParams(c, dp(56.0F), dp(56.0F), 0, 0, 8, 0));
            stage.addView(right, new LinearLayout.LayoutParams(dp(56.0F), dp(56.0F)));
            body.addView(stage);
            body.addView((TextView) hint);
        }
        // The canvas is created before showCurrent, which returns early while preview is null.
        preview = new TraceCanvasView(this, c);
        LinearLayout.LayoutParams traceParams = wide
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F);
        if (wide) traceParams.setMarginStart(dp(12.0F));
        else traceParams.topMargin = dp(8.0F);
        body.addView((TraceCanvasView) preview, traceParams);
        showCurrent();
    }

    /**
     * Sets busy before starting, so a second request is ignored until it is cleared; the settings
     * are copied so later edits do not change the running export.
     */
    public void importImage(boolean logo, Uri source) {
        if (busy) return;
        busy = true;
        ImageMetadata metadata = ((ImageMetadata) settings).copy();
        Bitmap logoBitmap = (Bitmap) this.logo;
        int count = setOrCount;
        Context c = getContext().getApplicationContext();
        String prefix = "Watermark_" + System.currentTimeMillis();
        PhotoKitUtils2.runAsync(new ImageExportTask(this, logo, source, count, metadata, logoBitmap, c, prefix));
    }

    /**
     * Parses the current glyph's stroke string into one point array per stroke, resamples each,
     * and hands them to the canvas with the stroke colour.
     */
    public void showCurrent() {
        if ((TraceCanvasView) preview == null) return;
        showStars(getStars(setOrCount, index));
        ((TextView) hint).setText(R.string.ap_abc_start_green);
        TraceCanvasView canvasView = (TraceCanvasView) preview;
        String[] source = setOrCount == 0 ? upperStrokes : setOrCount == 1 ? lowerStrokes : digitStrokes;
        String glyph = source[index];
        boolean lowercase = setOrCount == 1;
        int colour = STROKE_COLOURS[(setOrCount * 3 + index) % 7];
        ArrayList<float[]> strokes = new ArrayList<>();
        // Each '|' part is one separate stroke; its tokens join into a single polyline.
        for (String part : glyph.split("\\|")) {
            ArrayList<Float> out = new ArrayList<>();
            for (String token : part.trim().split(" ")) {
                if (token.isEmpty()) continue;
                // An arc token becomes points along an ellipse from the start angle over the
                // sweep, in degrees.
                if (token.charAt(0) == 'E') {
                    String[] v = token.substring(1).split(",");
                    float cx = Float.parseFloat(v[0]), cy = Float.parseFloat(v[1]), rx = Float.parseFloat(v[2]),
                            ry = Float.parseFloat(v[3]), start = Float.parseFloat(v[4]),
                            sweep = Float.parseFloat(v[5]);
                    // One step per 6 degrees, at least 8. "E50,50,40,50,-90,-360" gives 60 steps
                    // and 61 points, the first at angle -90: x = 50, y = 50 - 50 = 0, the top.
                    int steps = Math.max(8, (int) (Math.abs(sweep) / 6.0F));
                    for (int i = 0; i <= steps; i++) {
                        double angle = Math.toRadians(i * sweep / steps + start);
                        out.add((float) (Math.cos(angle) * rx + cx));
                        out.add((float) (Math.sin(angle) * ry + cy));
                    }
                } else {
                    String[] xy = token.split(",");
                    out.add(Float.parseFloat(xy[0]));
                    out.add(Float.parseFloat(xy[1]));
                }
            }
            // Resample the polyline into points 2 units apart.
            ArrayList<Float> dense = new ArrayList<>();
            // The first point of the polyline is always kept.
            dense.add(out.get(0));
            dense.add(out.get(1));
            // carry is the distance from the last kept point to the end of the previous segment,
            // so spacing stays 2 across joins. A 5-long segment keeps points at 2 and 4 and leaves
            // carry 1, so the next segment starts at 1.
            float carry = 0.0F;
            for (int i = 2; i + 1 < out.size(); i += 2) {
                float px = out.get(i - 2), py = out.get(i - 1), x = out.get(i), y = out.get(i + 1),
                        dx = x - px, dy = y - py, length = (float) Math.hypot(dx, dy);
                float travelled;
                // A zero-length segment skips this loop, because travelled is above 0, and keeps
                // its carry.
                for (travelled = 2.0F - carry; travelled <= length; travelled += 2.0F) {
                    float ratio = travelled / length;
                    dense.add(dx * ratio + px);
                    dense.add(ratio * dy + py);
                }
                carry = length - (travelled - 2.0F);
            }
            // The true end point is added if the last resampled point stops more than 0.5 short of
            // it, so every stroke ends where the string says.
            Float lastX = (Float) Easing.fromEnd(2, out);
            Float lastY = (Float) Easing.fromEnd(1, out);
            if (Math.hypot(lastX - (Float) Easing.fromEnd(2, dense), lastY - (Float) Easing.fromEnd(1, dense)) > 0.5) {
                dense.add(lastX);
                dense.add(lastY);
            }
            float[] stroke = new float[dense.size()];
            for (int i = 0; i < stroke.length; i++) stroke[i] = dense.get(i);
            strokes.add(stroke);
        }
        // The canvas fields are set first; refresh then redraws with them.
        canvasView.strokes = strokes;
        canvasView.lowercase = lowercase;
        canvasView.colour = colour;
        canvasView.refresh();
    }

    /**
     * No photos shows the empty overlay, created once; otherwise the overlay is removed and the
     * shown photo and thumbnails are decoded off the main thread.
     */
    public void loadPreview() {
        int count = setOrCount;
        LinearLayout empty = (LinearLayout) emptyView;
        if (count == 0) {
            if (empty == null) {
                View view = PhotoKitUtils.createEmptyView(getContext(), 11, R.string.ap_watermark_empty_title,
                        R.string.ap_watermark_empty_hint, R.string.ap_photokit_choose_photos,
                        v -> ((ToolActivity) getContext()).pickImages(3401));
                emptyView = view;
                view.setBackgroundColor(getContext().getColor(R.color.tg_picker_background));
                ((LinearLayout) emptyView).setClickable(true);
                addView((LinearLayout) emptyView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
            }
            return;
        }
        if (empty != null) {
            removeView(empty);
            emptyView = null;
        }
        int shown = setOrCount;
        int photo = index;
        // The shown photo is decoded at the screen's longer side, capped at 2048 px.
        int size = Math.min(2048, Math.max(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels));
        int thumbnail = dp(64.0F);
        // The values are copied into locals first, so the background task does not read fields.
        PhotoKitUtils2.runAsync(() -> loadBitmaps(photo, size, shown, thumbnail));
    }

    public File logoFile() {
        return new File((File) resource, "logo");
    }

    /**
     * Writes every mark setting under the keys the constructor reads back.
     */
    public void saveSettings() {
        SharedPreferences.Editor editor = prefs.edit();
        ImageMetadata metadata = (ImageMetadata) settings;
        editor.putBoolean("logo", metadata.logo).putString("text", (String) metadata.text)
                .putInt("colour", metadata.colour).putInt("position", metadata.position)
                .putInt("size", metadata.size).putInt("opacity", metadata.opacity).putInt("angle", metadata.angle)
                .apply();
    }

    public File photoFile(int index) {
        return new File((File) resource, StringUtils.indexedKey(index, "p"));
    }

    /**
     * Checks in order: no photos shows a toast, a running job quietly refuses, a logo mark needs a
     * decoded logo, a text mark needs non-blank text.
     */
    public boolean canSave() {
        if (setOrCount == 0) {
            PhotoKitUtils2.toast(getContext(), R.string.ap_photokit_nothing_yet);
            return false;
        }
        if (busy) return false;
        ImageMetadata metadata = (ImageMetadata) settings;
        boolean useLogo = metadata.logo;
        if (useLogo && (Bitmap) logo == null) {
            PhotoKitUtils2.toast(getContext(), R.string.ap_watermark_no_logo);
            return false;
        }
        if (!useLogo && ((String) metadata.text).trim().isEmpty()) {
            PhotoKitUtils2.toast(getContext(), R.string.ap_watermark_no_text);
            return false;
        }
        return true;
    }

    /**
     * Decodes a photo at up to 4096 px and draws the mark on it; returns null if decoding fails or
     * memory runs out.
     */
    public Bitmap renderPhoto(int source, ImageMetadata metadata, Bitmap logo) {
        Bitmap base;
        try {
            base = PhotoKitUtils2.decodeScaled(photoFile(source), 4096);
            if (base == null) return null;
            // Canvas needs a mutable bitmap, so an immutable decode is copied and the original
            // recycled.
            if (!base.isMutable()) {
                Bitmap mutable = base.copy(Bitmap.Config.ARGB_8888, true);
                base.recycle();
                base = mutable;
            }
            if (base == null) return null;
        } catch (OutOfMemoryError error) {
            return null;
        }
        // Uses its own Paint and RectF objects, made for this call.
        drawWatermark(new Canvas(base), base.getWidth(), base.getHeight(), metadata, logo,
                new Paint(Paint.ANTI_ALIAS_FLAG), new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG),
                new RectF());
        return base;
    }

    /**
     * Clears and rebuilds the whole settings panel; it runs after photos load and whenever the
     * mark type, the position or the logo changes.
     */
    public void buildSettingsPanel() {
        ImageMetadata metadata = (ImageMetadata) settings;
        LinearLayout content = (LinearLayout) panel;
        content.removeAllViews();
        Context c = getContext();
        // The thumbnail strip is only shown for two or more photos.
        if (setOrCount > 1) {
            content.addView(PhotoKitUtils.createHeader(c, R.string.ap_watermark_photos));
            ViewGroup photos = new LinearLayout(c);
            for (int i = 0; i < setOrCount; i++) {
                // A slot may be null until loadBitmaps fills it.
                Bitmap bitmap = ((Bitmap[]) preview)[i];
                ImageView photo = new ImageView(c);
                photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
                photo.setImageBitmap(bitmap);
                // The shown photo is marked by full opacity.
                photo.setAlpha(i == index ? 1.0F : 0.5F);
                photo.setContentDescription(c.getString(R.string.ap_watermark_photo_n, i + 1));
                int shown = i;
                photo.setOnClickListener(v -> selectPhoto(shown));
                ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(dp(56.0F), dp(56.0F));
                params.setMarginEnd(dp(8.0F));
                photos.addView(photo, params);
            }
            HorizontalScrollView scroller = new HorizontalScrollView(c);
            scroller.setHorizontalScrollBarEnabled(false);
            scroller.addView(photos);
            content.addView(scroller);
        }
        content.addView(PhotoKitUtils.createHeader(c, R.string.ap_watermark_mark));
        content.addView(PhotoKitUtils.createModeSelector(c,
                PhotoKitUtils.getStrings(c, R.string.ap_watermark_text, R.string.ap_watermark_logo),
                metadata.logo ? 1 : 0, value -> setLogoMark(value == 1)));
        if (metadata.logo) {
            ViewGroup actions = new LinearLayout(c);
            actions.addView(LayoutFactory2.settingRow(c, c.getString(R.string.ap_watermark_change_logo), false,
                    v -> ((ToolActivity) getContext()).pickImage(3402)));
            content.addView(actions);
            content.addView(TextViewFactory.note(c, c.getString(R.string.ap_watermark_logo_hint)));
        } else {
            TextView text = new EditText(c);
            text.setSingleLine(true);
            text.setText((String) metadata.text);
            text.setHint(R.string.ap_watermark_text_hint);
            text.setTextColor(c.getColor(R.color.tg_text_primary));
            text.setHintTextColor(c.getColor(R.color.tg_text_secondary));
            // Each edit saves and redraws without rebuilding the panel, which would replace this
            // EditText.
            text.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    metadata.text = s.toString();
                    saveSettings();
                    container.invalidate();
                }
            });
            content.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            ColourPickerView colours = new ColourPickerView(c, WATERMARK_COLOURS, value -> {
                metadata.colour = value;
                changed();
            });
            colours.setSelectedColour(metadata.colour);
            content.addView(colours);
        }
        content.addView(PhotoKitUtils.createHeader(c, R.string.ap_watermark_position));
        LinearLayout position = new LinearLayout(c);
        position.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout grid = LayoutFactory2.column(c);
        // A 3x3 grid of cells, one per position 0..8, row by row; the chosen cell is filled.
        for (int r = 0; r < 3; r++) {
            LinearLayout cells = LayoutFactory2.row(c);
            for (int col = 0; col < 3; col++) {
                // Cells are numbered row by row, so the middle cell is 4.
                int cellPosition = r * 3 + col;
                View cell = new View(c);
                cell.setBackground(LayoutFactory2.roundedBackground(dp(6.0F), c.getColor(
                        metadata.position == cellPosition ? R.color.tg_accent : R.color.tg_sheet_group)));
                cell.setOnClickListener(v -> setPosition(cellPosition));
                ViewGroup.MarginLayoutParams p = LayoutFactory2.weightParams(1.0F);
                p.height = dp(40.0F);
                p.setMargins(dp(2.0F), dp(2.0F), dp(2.0F), dp(2.0F));
                cells.addView(cell, p);
            }
            grid.addView(cells);
        }
        position.addView(grid, new LinearLayout.LayoutParams(dp(132.0F), dp(132.0F)));
        // Turning tiling off returns the mark to position 8.
        View tiled = LayoutFactory2.settingRow(c, c.getString(R.string.ap_watermark_tiled), metadata.position == 9,
                v -> setPosition(metadata.position == 9 ? 8 : 9));
        ViewGroup.MarginLayoutParams tiledParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        tiledParams.setMarginStart(dp(16.0F));
        position.addView(tiled, tiledParams);
        content.addView(position);
        // Size runs from 5 to 80 percent of the width and opacity from 10 to 100.
        PhotoKitUtils.addSlider(content, R.string.ap_photokit_size, 5, 80, metadata.size, value -> {
            metadata.size = value;
            changed();
        });
        PhotoKitUtils.addSlider(content, R.string.ap_watermark_opacity, 10, 100, metadata.opacity, value -> {
            metadata.opacity = value;
            changed();
        });
        // The angle slider appears only when tiled, the only layout drawWatermark rotates.
        if (metadata.position == 9)
            PhotoKitUtils.addSlider(content, R.string.ap_watermark_angle, -60, 60, metadata.angle, value -> {
                metadata.angle = value;
                changed();
            });
        content.addView(TextViewFactory.note(c, c.getString(R.string.ap_watermark_note)));
    }

    /**
     * Shows the current character and, for one to three stars, the stars in the star colour at 70%
     * size.
     */
    public void showStars(int count) {
        // The offsets are the codes of 'A', 'a' and '0'.
        char glyph = (char) (setOrCount == 0 ? 65 + index : setOrCount == 1 ? 97 + index : 48 + index);
        SpannableStringBuilder text = new SpannableStringBuilder(String.valueOf(glyph));
        if (count > 0) {
            // The +1 skips the space, so only the stars are styled: a count of 2 on "B" styles the
            // "★★" in "B ★★".
            int start = text.length() + 1;
            text.append(' ').append("★★★".substring(0, count));
            text.setSpan(new ForegroundColorSpan(-19712), start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new RelativeSizeSpan(0.7F), start, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        label.setText(text);
    }

    public int getStars(int set, int index) {
        // The key is shared with onTraced: "star_" plus the set, '_' and the index.
        String key = "star_" + set + "_" + index;
        return prefs.getInt(key, 0);
    }

    /**
     * Moves through the set with wrap-around and remembers the position for that set.
     */
    public void shiftIndex(int direction) {
        int total = (setOrCount == 0 ? upperStrokes : setOrCount == 1 ? lowerStrokes : digitStrokes).length;
        // Adding total keeps the sum non-negative: index 0 with -1 in a 26-letter set gives 25.
        index = (index + direction + total) % total;
        prefs.edit().putInt("index" + setOrCount, index).apply();
        showCurrent();
    }

    static int clampedInt(SharedPreferences prefs, String key, int min, int max, int fallback) {
        // A stored 12 with the range 0..9 gives 9; a missing key gives the fallback, also clamped.
        return Math.max(min, Math.min(max, prefs.getInt(key, fallback)));
    }

    /** Shows or closes the letter picker; the state is kept so the page reopens on it. */
    public void setPicking(boolean picking) {
        busy = picking;
        prefs.edit().putBoolean("picking", picking).apply();
        rebuild();
    }

    public void selectSet(int set) {
        // Restores the letter last used in the new set.
        setOrCount = set;
        index = prefs.getInt("index" + set, 0);
        prefs.edit().putInt("set", set).apply();
        rebuild();
    }

    public void selectLetter(int letter) {
        index = letter;
        prefs.edit().putInt("index" + setOrCount, letter).apply();
        // Closing the picker rebuilds the stage, which shows the chosen letter.
        setPicking(false);
    }

    /** A traced letter: keeps its best rating and plays the matching sound. */
    public void onTraced(int stars) {
        // Only a better rating than the stored one is saved.
        String key = "star_" + setOrCount + "_" + index;
        if (stars > prefs.getInt(key, 0)) prefs.edit().putInt(key, stars).apply();
        showStars(getStars(setOrCount, index));
        // The fanfare plays for three stars, the logo tone for one or two, and the sweep for none.
        if (logo != null)
            ((AudioPlaybackTask) resource).play((short[]) (stars == 3 ? settings : stars > 0 ? logo : emptyView),
                    1.0F, 0);
    }

    // ---- watermark

    public void changed() {
        // Every slider, colour or position change saves and redraws the preview.
        saveSettings();
        container.invalidate();
    }

    /**
     * Switching the mark type rebuilds the panel, which swaps the text editor and colours for the
     * logo controls.
     */
    public void setLogoMark(boolean useLogo) {
        ((ImageMetadata) settings).logo = useLogo;
        // Choosing a logo mark without a logo opens the picker at once.
        if (useLogo && logo == null) ((ToolActivity) getContext()).pickImage(3402);
        changed();
        buildSettingsPanel();
    }

    public void setPosition(int position) {
        ((ImageMetadata) settings).position = position;
        changed();
        buildSettingsPanel();
    }

    /**
     * Remembers the chosen photo, then decodes it again at preview size.
     */
    public void selectPhoto(int photo) {
        index = photo;
        prefs.edit().putInt("shown", photo).apply();
        loadPreview();
    }

    /**
     * Runs off the main thread; only the UI update is posted back.
     */
    public void importLogo(Context context, Uri uri, File file) {
        Bitmap bitmap = PhotoKitUtils2.copyToFile(context, uri, file) ? PhotoKitUtils2.decodeScaled(file, 1024) : null;
        // The temporary copy replaces the logo only when it decodes; otherwise it is deleted.
        if (bitmap != null) file.renameTo(logoFile());
        else file.delete();
        // On success, the mark switches to the logo and the panel is rebuilt.
        PhotoKitUtils2.runOnUi(() -> {
            if (bitmap == null) {
                PhotoKitUtils2.toast(context, R.string.ap_photokit_open_failed);
                return;
            }
            logo = bitmap;
            ((ImageMetadata) settings).logo = true;
            changed();
            buildSettingsPanel();
        });
    }

    /** Decodes the shown photo and the thumbnails off the main thread. */
    public void loadBitmaps(int photo, int size, int count, int thumbnail) {
        // Decodes at the given size; for one photo no thumbnails are decoded, and the array keeps
        // null entries.
        Bitmap shown = PhotoKitUtils2.decodeScaled(photoFile(photo), size);
        Bitmap[] thumbnails = new Bitmap[count];
        if (count > 1)
            for (int i = 0; i < count; i++) thumbnails[i] = PhotoKitUtils2.decodeScaled(photoFile(i), thumbnail);
        PhotoKitUtils2.runOnUi(() -> {
            // In watermark mode, hint holds the decoded shown photo for the preview.
            hint = shown;
            // count is at most 9, the length of the thumbnail array.
            System.arraycopy(thumbnails, 0, (Bitmap[]) preview, 0, count);
            // Photo 1 of 5 shows as "2 / 5" when index is 1.
            label.setText(count > 0 ? (photo + 1) + " / " + count : "");
            buildSettingsPanel();
            container.invalidate();
        });
    }

    /**
     * The chosen folder or file returns through onResult under 3403 or 3404, which starts the
     * export.
     */
    public void saveAll() {
        if (!canSave()) return;
        ToolActivity activity = (ToolActivity) getContext();
        // Several photos go to a chosen folder, a single one to a chosen file.
        if (setOrCount > 1)
            activity.startForResult(3403, new android.content.Intent(android.content.Intent.ACTION_OPEN_DOCUMENT_TREE));
        else activity.createDocument("Watermark_" + System.currentTimeMillis() + ".jpg", 3404, "image/jpeg");
    }

    /** Renders every photo into the tool's folder and offers them together. */
    public void shareAll() {
        // Unlike importImage, this sets busy here before starting the job.
        if (!canSave()) return;
        busy = true;
        ToolActivity activity = (ToolActivity) getContext();
        // The job gets a copy of the settings and the current logo, so later edits do not affect
        // it.
        ImageMetadata metadata = ((ImageMetadata) settings).copy();
        Bitmap logoBitmap = (Bitmap) logo;
        int count = setOrCount;
        // Every photo is rendered into the tool's folder off the main thread, then offered (UiTaskRunnable's default, FileExplorerTarget 8).
        PhotoKitUtils2.runAsync(new UiTaskRunnable(this, metadata, logoBitmap, activity, count, (byte) 14));
    }
}
