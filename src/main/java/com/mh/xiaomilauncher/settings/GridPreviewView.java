/*
 * Draws a scaled-down mock of one of three launcher screens (home page, app drawer or folder) over
 * the wallpaper, or over a gradient when there is no usable wallpaper. Callers set public fields
 * such as layoutMode, columns, rows, previewWidth and previewHeight, then call updateLayout, which
 * reads preferences and builds the grid spec for that mode before asking for a redraw. onDraw fits
 * the preview's logical size into the padded view with one uniform zoom, clips to a rounded
 * rectangle and draws in preview coordinates. Each icon goes through drawIconCell, which cycles
 * through iconBitmaps and iconLabels by a running index. setWallpaper keeps the full bitmap plus a
 * small copy that the drawer and folder modes draw under their overlays.
 */
package com.mh.xiaomilauncher.settings;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.mh.apps.m.launcher.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.GridMath;
import unnamed.GridPresets;
import unnamed.GridSpec;
import unnamed.IconSizes;
import unnamed.NightModeUtil;
import unnamed.PreferenceHelper;
import unnamed.PrefsHelper;

/**
 * Miniature preview of the home page, the app drawer or a folder, drawn over the wallpaper for the settings UI.
 */
public final class GridPreviewView extends View {

    // ==========================================================
    // 1. Paints & Rendering Primitives
    // ==========================================================
    public final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Shared fill paint whose color is set before every use; drawWallpaper adds a shader and
     * removes it again so later fills are not gradient-shaded.
     */
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared by every section, which changes its size, color, alignment, shadow and bold flag;
     * CENTER alignment is the resting state that the icon labels rely on.
     */
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Reused scratch objects so that onDraw allocates nothing; tempRect in particular is
     * overwritten by drawIconCell, so any caller must finish reading it before drawing icons.
     */
    public final Path clipPath = new Path();
    public final RectF previewBounds = new RectF();
    public final RectF tempRect = new RectF();
    public final Rect cellRect = new Rect();
    public final Rect wallpaperSrcRect = new Rect();

    // ==========================================================
    // 2. State & Layout Configurations
    // ==========================================================
    public Bitmap wallpaper, scaledWallpaper;
    /**
     * pageLayout is set only in home mode and folderLayout only in folder mode; onDraw draws no
     * grid while the one for the current mode is null.
     */
    public GridSpec pageLayout, folderLayout;
    /**
     * Each is a mutated copy or null, so the setTint calls in onDraw stay local to this view.
     */
    public final Drawable searchIcon, moreIcon, addFolderIcon;

    // 0 = home page, 1 = app drawer, 2 = folder
    public int layoutMode = 0;
    /**
     * Home mode hands these to the spec lookup, the drawer uses columns alone, and the folder uses
     * both for its own grid.
     */
    public int columns = 4;
    public int rows = 6;
    /**
     * A size in dp, assigned only by updateLayout in drawer mode.
     */
    public int iconSize;
    /**
     * Vertical shift added to home-page cells and to the folder title position.
     */
    public int topOffset = 0;
    /**
     * Subtracted from the height left for the dock row.
     */
    public int bottomInset = 0;

    /**
     * Logical preview size in pixels; if either value is zero or negative, onDraw draws nothing.
     */
    public int previewWidth, previewHeight;
    public final float density, scaledDensity;

    public boolean showSearchBar = false;
    /**
     * Assigned only in drawer mode; drawIconCell also uses it to pick the color of unshadowed
     * labels.
     */
    public boolean darkMode = false;
    public boolean showLabels = false;

    public LinearGradient backgroundGradient;
    /**
     * In folder mode this is the bottom-reserve dimension plus the home workspace height. The
     * folder content is centered in it, and the panel is capped at 80% of it.
     */
    public int reservedHeight;

    // UI text loaded once, plus ellipsized copies cached by available width
    public final String searchCapsText;
    public final String searchAppsText;
    public final String newFolderText;
    public CharSequence ellipsizedAppsText;
    public CharSequence ellipsizedNewFolderText;

    // Icon sources and the label ellipsizing cache
    public final ArrayList<Bitmap> iconBitmaps = new ArrayList<>();
    public final ArrayList<CharSequence> iconLabels = new ArrayList<>();
    public final ArrayList<CharSequence> ellipsizedLabels = new ArrayList<>();
    /**
     * A value of -1 means that cache has not been filled yet. Each cache is rebuilt when its
     * width, or for labels also the text size, changes.
     */
    public float cachedLabelWidth = -1f;
    public float cachedLabelTextSize = -1f;
    public float cachedAppsTextWidth = -1f;
    public float cachedFolderTextWidth = -1f;

    public GridPreviewView(Context context) {
        this(context, null);
    }

    /**
     * Reads display metrics and theme resources once; everything assigned here stays fixed for the
     * life of the view.
     */
    public GridPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources res = context.getResources();
        // density turns dp into pixels, and scaledDensity turns sp into pixels for the text sizes
        // of the search and folder-title text.
        density = res.getDisplayMetrics().density;
        scaledDensity = res.getDisplayMetrics().scaledDensity;

        strokePaint.setStyle(Paint.Style.STROKE);
        // The one-dp outline is drawn after the canvas is restored, so it stays the same thickness
        // at any zoom.
        strokePaint.setStrokeWidth(density);
        strokePaint.setColor(context.getColor(R.color.lightgray));

        Drawable search = context.getDrawable(R.drawable.search_light);
        searchIcon = search != null ? search.mutate() : null;

        Drawable more = context.getDrawable(R.drawable.more_icon);
        moreIcon = more != null ? more.mutate() : null;

        Drawable addFolder = context.getDrawable(R.drawable.ic_folder_add);
        addFolderIcon = addFolder != null ? addFolder.mutate() : null;

        // Resolve typography safely
        Typeface typeface = null;
        // A font path stored in theme_prefs; if the path is empty, the file is missing or loading
        // throws, the default typeface is kept.
        String appliedFont = context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE).getString("applied_font_path", null);
        if (appliedFont != null && !appliedFont.isEmpty()) {
            File file = new File(appliedFont);
            if (file.exists()) {
                try {
                    typeface = Typeface.createFromFile(appliedFont);
                } catch (Exception ignored) {}
            }
        }

        // Cache UI text
        searchCapsText = context.getString(R.string.search_caps);
        searchAppsText = context.getString(R.string.search_apps);
        newFolderText = context.getString(R.string.new_folder);

        // Labels are drawn centered on the x passed in; the drawer search hint switches to LEFT
        // and switches back afterwards.
        textPaint.setTextAlign(Paint.Align.CENTER);
        if (typeface != null) textPaint.setTypeface(typeface);
    }

    // ==========================================================
    // 3. Core Grid & Layout Engine
    // ==========================================================
    public final void drawIconCell(float centerX, float top, float cellHeight, float labelY, float labelTextSize, float cellWidth, int iconIndex, Canvas canvas, boolean drawLabel) {
        // The icon is a square whose side is cellHeight, centered on centerX and starting at top;
        // cellWidth only limits the label width. drawLabel does not decide whether a label
        // appears: it chooses white shadowed text for wallpaper backgrounds or plain themed text.
        final float size = cellHeight;
        float half = size / 2f;
        tempRect.set(centerX - half, top, half + centerX, top + size);

        // The index wraps around the list, so with 10 bitmaps index 13 uses bitmap 3. An empty
        // list or a recycled bitmap gives a rounded placeholder square with a corner radius of 30%
        // of its side.
        Bitmap bmp = iconBitmaps.isEmpty() ? null : iconBitmaps.get(iconIndex % iconBitmaps.size());
        if (bmp != null && !bmp.isRecycled()) {
            canvas.drawBitmap(bmp, null, tempRect, bitmapPaint);
        } else {
            fillPaint.setColor(0xE6FFFFFF);
            float radius = size * 0.3f;
            canvas.drawRoundRect(tempRect, radius, radius, fillPaint);
        }

        // A negative labelY, a non-positive text size or an empty label list means the icon is
        // drawn without a label; the dock passes -1 for this reason.
        if (labelY < 0 || labelTextSize <= 0 || iconLabels.isEmpty()) return;

        textPaint.setTextSize(labelTextSize);
        if (drawLabel) {
            textPaint.setColor(Color.WHITE);
            textPaint.setShadowLayer(2f * density, 0, density, 0x99000000);
        } else {
            textPaint.setColor(darkMode ? Color.WHITE : Color.BLACK);
            textPaint.clearShadowLayer();
        }

        int labelIdx = iconIndex % iconLabels.size();
        float maxWidth = Math.max(0, cellWidth);
        float currentSize = textPaint.getTextSize();

        // The whole ellipsized list is rebuilt when the width, the text size or the label count
        // differs from the cached values. Every cell in one pass uses the same width and size, so
        // the rebuild happens at most once per pass.
        if (maxWidth != cachedLabelWidth || currentSize != cachedLabelTextSize || ellipsizedLabels.size() != iconLabels.size()) {
            ellipsizedLabels.clear();
            for (int i = 0; i < iconLabels.size(); i++) {
                ellipsizedLabels.add(TextUtils.ellipsize(iconLabels.get(i), textPaint, maxWidth, TextUtils.TruncateAt.END));
            }
            cachedLabelWidth = maxWidth;
            cachedLabelTextSize = currentSize;
        }

        CharSequence text = ellipsizedLabels.get(labelIdx);
        canvas.drawText(text, 0, text.length(), centerX, labelY, textPaint);
        // Cleared so that later text in onDraw is not drawn with this label's shadow.
        textPaint.clearShadowLayer();
    }

    public final void drawWallpaper(Canvas canvas, boolean scaled) {
        // Uses the downsampled copy only when it is asked for and still usable; otherwise it uses
        // the full wallpaper.
        Bitmap bitmap = scaled && scaledWallpaper != null && !scaledWallpaper.isRecycled() ? scaledWallpaper : wallpaper;
        // With no usable bitmap, the whole preview is filled with the gradient, and the shader is
        // then detached from the shared paint.
        if (bitmap == null || bitmap.isRecycled()) {
            fillPaint.setShader(backgroundGradient);
            canvas.drawRect(0, 0, previewWidth, previewHeight, fillPaint);
            fillPaint.setShader(null);
            return;
        }

        // Center-crop the bitmap to the preview's aspect ratio
        float targetRatio = previewWidth / (float) previewHeight;
        int srcWidth = bitmap.getWidth();
        int srcHeight = Math.round(srcWidth / targetRatio);

        if (srcHeight > bitmap.getHeight()) {
            srcHeight = bitmap.getHeight();
            srcWidth = Math.round(srcHeight * targetRatio);
        }

        int left = (bitmap.getWidth() - srcWidth) / 2;
        int top = (bitmap.getHeight() - srcHeight) / 2;

        wallpaperSrcRect.set(left, top, left + srcWidth, top + srcHeight);
        tempRect.set(0, 0, previewWidth, previewHeight);

        canvas.drawBitmap(bitmap, wallpaperSrcRect, tempRect, bitmapPaint);
    }

    // ==========================================================
    // 4. Layout Updates & Logic
    // ==========================================================
    public final void updateLayout() {
        // Must run after layoutMode, columns, rows or previewWidth change, since onDraw only reads
        // what this computes; it ends by requesting a redraw.
        Context ctx = getContext();
        // Both specs are cleared so that only the current mode's spec is non-null.
        pageLayout = null;
        folderLayout = null;

        if (layoutMode == 1) {
            // Night mode always forces dark, whatever the preference says; the preference only
            // adds dark mode outside night mode.
            darkMode = PrefsHelper.getPreferences(ctx.getApplicationContext()).getBoolean("isDarkDrawerEnabled", NightModeUtil.isNightMode(ctx)) || NightModeUtil.isNightMode(ctx);

            // The slider level is clamped to 0..4 before it indexes SIZES_DP.
            int iconSizeLevel = Math.max(0, Math.min(4, PreferenceHelper.getSliderLevel(ctx)));
            int sizeDp = IconSizes.SIZES_DP[iconSizeLevel];
            // Larger drawer icons on tablets
            iconSize = ctx.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? Math.round(sizeDp * 1.3f) : sizeDp;

        } else if (layoutMode == 2) {
            final int[] previewDimensions = GridPresets.currentGrid(ctx, 0);
            // The first two entries of currentGrid are passed to specFor, as home mode passes
            // columns and rows.
            GridSpec homeLayout = GridPresets.specFor(ctx, previewDimensions[0], previewDimensions[1]);

            // Example at density 3 with a 1080 preview: 1080 - 168 - 96 = 816 px; with four
            // columns and 36 px gaps each mini column is (816 - 108) / 4 = 177 px. The folder cell
            // width is that value clamped between 1 and the home cell width.
            float availableWidth = previewWidth - 56f * density - density * 32f;
            float miniGap = 12f * density;
            float computedMiniColWidth = (availableWidth - (columns - 1) * miniGap) / (float) columns;

            folderLayout = homeLayout.withCellWidth(ctx, Math.max(1, Math.min(homeLayout.cellWidth, (int) computedMiniColWidth)));
            reservedHeight = ctx.getResources().getDimensionPixelSize(R.dimen.home_page_bottom_reserve) + homeLayout.workspaceHeight;

        } else {
            // Home mode also refreshes the label and search-bar flags that onDraw reads.
            pageLayout = GridPresets.specFor(ctx, columns, rows);
            showLabels = PreferenceHelper.isLabelsEnabled(ctx);
            showSearchBar = PreferenceHelper.isSearchBarEnabled(ctx);
        }
        invalidate();
    }

    // ==========================================================
    // 5. Rendering Engine
    // ==========================================================
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // This is the padded content area; if it or the preview size is empty, nothing is drawn,
        // not even the outline.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0 || previewWidth <= 0 || previewHeight <= 0) return;

        // Using the smaller scale keeps the whole preview visible. For example, a 300x500 area and
        // a 1080x2400 preview give scales 0.278 and 0.208, so zoom is 0.208 and the drawn size is
        // about 225x500.
        float scaleX = (float) width / previewWidth;
        float scaleY = (float) height / previewHeight;
        float zoom = Math.min(scaleX, scaleY);

        float drawnWidth = previewWidth * zoom;
        float drawnHeight = previewHeight * zoom;
        float left = GridMath.centerOffset((float) width, drawnWidth, 2f, getPaddingLeft());
        float top = GridMath.centerOffset((float) height, drawnHeight, 2f, getPaddingTop());

        previewBounds.set(left, top, drawnWidth + left, drawnHeight + top);

        // This 16 dp radius is also used as the drawer pill's left inset, the folder panel's side
        // padding and the dock's vertical offset.
        float cornerRadius = density * 16f;
        clipPath.reset();
        clipPath.addRoundRect(previewBounds, cornerRadius, cornerRadius, Path.Direction.CW);
        // Saved here and restored at the end, so that the outline stroke is drawn in view
        // coordinates outside the clip.
        canvas.save();
        canvas.clipPath(clipPath);
        canvas.translate(left, top);
        canvas.scale(zoom, zoom);

        if (layoutMode == 1) {
            drawWallpaper(canvas, true);
            // A translucent wash over the downsampled wallpaper, darker in dark mode.
            fillPaint.setColor(darkMode ? 0xB3000000 : 0x99FFFFFF);
            canvas.drawRect(0, 0, previewWidth, previewHeight, fillPaint);

            float searchBaseline = density * 85f;
            float searchHeight = 44f * density;

            // The pill's bottom edge is at 85 dp and it is 44 dp tall; it runs from 16 dp on the
            // left to 52 dp from the right edge, which leaves room for the more button.
            tempRect.set(cornerRadius, searchBaseline - searchHeight, previewWidth - 52f * density, searchBaseline);
            fillPaint.setColor(darkMode ? 0x77EAE8ED : 0xB3FFFFFF);
            float fallbackIconSize = density * 24f;
            // min(24 dp, 22 dp) gives a 22 dp radius, half the height, so the ends are fully
            // rounded.
            float pillRadius = Math.min(fallbackIconSize, searchHeight / 2f);
            canvas.drawRoundRect(tempRect, pillRadius, pillRadius, fillPaint);

            float searchIconSize = density * 18f;
            float innerPad = density * 10f;
            float searchIconLeft = tempRect.left + innerPad;

            if (searchIcon != null) {
                searchIcon.setTint(darkMode ? Color.WHITE : 0xFF8E8E93);
                searchIcon.setBounds(Math.round(searchIconLeft), Math.round(tempRect.centerY() - searchIconSize / 2f), Math.round(searchIconLeft + searchIconSize), Math.round(tempRect.centerY() + searchIconSize / 2f));
                searchIcon.draw(canvas);
            }

            textPaint.clearShadowLayer();
            // LEFT alignment lets the hint start just after the icon; it is put back to CENTER
            // after the hint is drawn.
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setTextSize(scaledDensity * 18f);
            textPaint.setColor(darkMode ? 0xB3FFFFFF : 0xFF8E8E93);
            float textGap = density * 5f;
            float searchTextX = searchIconLeft + searchIconSize + textGap;
            float maxTextWidth = Math.max(0, tempRect.right - searchTextX - innerPad);

            // The hint is ellipsized again only when the available width changes; its text size is
            // fixed at 18 sp.
            if (ellipsizedAppsText == null || maxTextWidth != cachedAppsTextWidth) {
                ellipsizedAppsText = TextUtils.ellipsize(searchAppsText, textPaint, maxTextWidth, TextUtils.TruncateAt.END);
                cachedAppsTextWidth = maxTextWidth;
            }
            // Subtracting half of (descent + ascent) from the pill's center puts the text's
            // vertical middle on that center.
            canvas.drawText(ellipsizedAppsText, 0, ellipsizedAppsText.length(), searchTextX, tempRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);

            textPaint.setTextAlign(Paint.Align.CENTER);

            if (moreIcon != null) {
                // The button sits in a 40 dp slot that ends 8 dp from the right edge. It uses its
                // intrinsic size, or 24 dp where that size is missing.
                float moreSlot = 40f * density;
                float moreButtonLeft = previewWidth - density * 8f - moreSlot;

                moreIcon.setTint(darkMode ? Color.WHITE : 0xFF525152);
                int mw = moreIcon.getIntrinsicWidth() > 0 ? moreIcon.getIntrinsicWidth() : Math.round(fallbackIconSize);
                int mh = moreIcon.getIntrinsicHeight() > 0 ? moreIcon.getIntrinsicHeight() : Math.round(fallbackIconSize);

                float centerX = moreSlot / 2f + moreButtonLeft;
                float centerY = tempRect.centerY();

                moreIcon.setBounds(Math.round(centerX - mw / 2f), Math.round(centerY - mh / 2f), Math.round(centerX + mw / 2f), Math.round(centerY + mh / 2f));
                moreIcon.draw(canvas);
            }

            float gridPadding = density * 4f;
            float gridTop = searchBaseline + gridPadding;
            // The columns share the width minus 8 dp and start 4 dp in from the left.
            float colWidth = (previewWidth - density * 8f) / columns;

            // The column width minus 10 dp, never below 1, so the following check always passes.
            int cellConstraint = Math.max(1, Math.round(colWidth - innerPad));
            int fontDp = iconSize;
            if (cellConstraint > 0) {
                // The width limit in dp minus 14 caps the icon, but the size never goes below
                // min(iconSize, 36). At density 3 a 234 px constraint gives 64 dp, so a 48 dp icon
                // stays 48; if the limit were 30 and iconSize 60, the result would be 36.
                int maxIconDpByWidth = Math.round(cellConstraint / density) - 14;
                fontDp = Math.max(Math.min(iconSize, 36), Math.min(iconSize, maxIconDpByWidth));
            }

            float iconSizePx = fontDp * density;
            float drawerLabelPx = density * 14f;
            textPaint.setTextSize(drawerLabelPx);
            // getFontMetrics(null) returns the recommended line spacing, which is used as the
            // label's row height.
            float labelFontHeight = textPaint.getFontMetrics(null);
            float rowGap = density * 12f;
            // Each row advances by 12 dp + 30 dp + the icon size + the label line height.
            float rowStep = rowGap + (innerPad + innerPad) + innerPad + iconSizePx + labelFontHeight;

            int index = 0;
            // Rows continue until their top passes the preview's bottom, and the clip cuts off the
            // last partial row. The index keeps counting across rows, so the icons cycle through
            // the sources.
            for (float currentTop = gridTop; currentTop < previewHeight; currentTop += rowStep) {
                for (int c = 0; c < columns; c++) {
                    float centerColX = GridMath.cellCenter(c, 0.5f, colWidth, gridPadding);
                    // The icon starts three 5 dp gaps plus the 12 dp row gap below the row top.
                    float iconTop = textGap + currentTop + textGap + rowGap + textGap;
                    // Subtracting ascent (a negative value) puts the top of the label text 5 dp
                    // below the icon.
                    float labelY = iconTop + iconSizePx + textGap - textPaint.ascent();
                    drawIconCell(centerColX, iconTop, iconSizePx, labelY, drawerLabelPx, cellConstraint - innerPad, index++, canvas, false);
                }
            }

        } else if (layoutMode == 2) {
            drawWallpaper(canvas, true);

            // A dimming wash over the downsampled wallpaper, behind the folder.
            fillPaint.setColor(0x4D000000);
            canvas.drawRect(0, 0, previewWidth, previewHeight, fillPaint);

            // Without a folder spec, only the wallpaper and the wash are shown.
            if (folderLayout != null) {
                float gap = density * 12f;
                float padding = density * 28f;
                float cellH = folderLayout.cellHeight;

                // Width is the columns' cells and gaps plus 16 dp on each side. Height is the
                // rows' cells and gaps plus 28 dp top and bottom, capped at 80% of reservedHeight.
                float fFolderW = cornerRadius * 2f + ((columns - 1) * gap + folderLayout.cellWidth * columns);
                float fFolderH = Math.min(padding * 2f + ((rows - 1) * gap + rows * cellH), reservedHeight * 0.8f);

                textPaint.setTextSize(scaledDensity * 30f);
                textPaint.setColor(Color.WHITE);
                float shadowRadius = density * 4f;
                textPaint.setShadowLayer(shadowRadius, 0, density, 0x40000000);

                float titleHeight = textPaint.getFontMetrics(null);
                float addIconSize = density * 48f;
                float addIconBlock = shadowRadius + addIconSize;
                float folderRadius = 36f * density;
                // The stacked content is the title line, 36 dp of space, the add-icon block (4 dp
                // + 48 dp) and the panel. titleY centers that stack in reservedHeight, never above
                // 0, then adds topOffset.
                float contentHeight = titleHeight + folderRadius + addIconBlock + fFolderH;
                float titleY = Math.max(0f, (reservedHeight - contentHeight) / 2f) + topOffset;

                float fFolderLeft = (previewWidth - fFolderW) / 2f;
                // The panel ends at titleY + contentHeight, so its top is that value minus its
                // height.
                float fFolderTop = contentHeight + titleY - fFolderH;
                float titleMaxW = GridMath.remainingWidth(density, 64f, (float) previewWidth, 0f);

                // The title is ellipsized again only when its width limit changes.
                if (ellipsizedNewFolderText == null || titleMaxW != cachedFolderTextWidth) {
                    ellipsizedNewFolderText = TextUtils.ellipsize(newFolderText, textPaint, titleMaxW, TextUtils.TruncateAt.END);
                    cachedFolderTextWidth = titleMaxW;
                }
                // Subtracting ascent puts the top of the title text at titleY.
                canvas.drawText(ellipsizedNewFolderText, 0, ellipsizedNewFolderText.length(), previewWidth / 2f, titleY - textPaint.ascent(), textPaint);
                textPaint.clearShadowLayer();

                if (addFolderIcon != null) {
                    // A 48 dp box sits just above the panel, its right edge 8 dp inside the
                    // panel's right edge; the 10 dp inset on each side draws the icon 28 dp wide.
                    float iconInset = density * 10f;
                    float thRight = fFolderLeft + fFolderW - density * 8f;
                    float thTop = fFolderTop - addIconBlock;

                    addFolderIcon.setBounds(Math.round(thRight - addIconSize + iconInset), Math.round(thTop + iconInset), Math.round(thRight - iconInset), Math.round(thTop + addIconSize - iconInset));
                    addFolderIcon.draw(canvas);
                }

                tempRect.set(fFolderLeft, fFolderTop, fFolderLeft + fFolderW, fFolderTop + fFolderH);
                fillPaint.setColor(0x66E8E8E8);
                canvas.drawRoundRect(tempRect, folderRadius, folderRadius, fillPaint);

                // Clipping to the panel hides cells cut off by the height cap; the matching
                // restore follows the loops.
                canvas.save();
                canvas.clipRect(tempRect);
                int labelH = folderLayout.iconSizePx;
                float folderTextSize = folderLayout.labelTextSize;
                int globalIndex = 0;

                for (int r = 0; r < rows; r++) {
                    for (int c = 0; c < columns; c++) {
                        float cellW = folderLayout.cellWidth;
                        float cellLeft = GridMath.offsetAt(cellW, gap, c, fFolderLeft + cornerRadius);
                        float cellTop = GridMath.offsetAt(cellH, gap, r, fFolderTop + padding);
                        float iconSlotTop = folderLayout.iconSpacing / 2 + folderLayout.iconTopPadding + cellTop;
                        float labelY = cellTop + cellH - folderLayout.labelBottomPadding();

                        textPaint.setTextSize(folderTextSize);
                        // The label baseline is lifted by descent so the text sits just above the
                        // cell's bottom padding; the label may use the full cell width.
                        drawIconCell(cellW / 2f + cellLeft, iconSlotTop, labelH, labelY - textPaint.descent(), folderTextSize, folderLayout.cellWidth, globalIndex++, canvas, true);
                    }
                }
                canvas.restore();
            }

        } else {
            // Home mode draws the full-resolution wallpaper, not the small copy.
            drawWallpaper(canvas, false);

            if (pageLayout != null) {
                int labelH = pageLayout.iconSizePx;
                float folderTextSize = pageLayout.labelTextSize;
                int globalIndex = 0;

                for (int r = 0; r < pageLayout.rows; r++) {
                    for (int c = 0; c < pageLayout.columns; c++) {
                        // Fills the shared cellRect for a 1x1 cell, which is then shifted down by
                        // topOffset.
                        pageLayout.getCellRect(r, c, 1, 1, cellRect);
                        cellRect.offset(0, topOffset);

                        // With labels, the icon is anchored at the spec's top padding; without
                        // them it is centered vertically, so a 300 px cell with a 150 px icon puts
                        // it 75 px down.
                        float iconTop = showLabels ? (pageLayout.iconSpacing / 2 + pageLayout.iconTopPadding + cellRect.top) : (cellRect.top + (cellRect.height() - labelH) / 2f);
                        float labelY = cellRect.bottom - pageLayout.labelBottomPadding();

                        textPaint.setTextSize(folderTextSize);
                        float labelBaseline = labelY - textPaint.descent();
                        drawIconCell(cellRect.exactCenterX(), iconTop, labelH, showLabels ? labelBaseline : -1f, folderTextSize, cellRect.width(), globalIndex++, canvas, true);
                    }
                }

                // The search bar or page dots sit directly below the workspace.
                float headerTop = topOffset + pageLayout.workspaceHeight;
                float searchTHeight = density * 30f;

                if (showSearchBar) {
                    float sCX = previewWidth / 2f;

                    textPaint.setTextSize(11f * scaledDensity);
                    textPaint.setFakeBoldText(true);
                    textPaint.setColor(Color.WHITE);
                    textPaint.clearShadowLayer();

                    float tWidth = textPaint.measureText(searchCapsText);
                    float iconSizePx = density * 14f;
                    float innerGap = 6f * density;
                    // tW is half the pill width: 28 dp of padding, a 14 dp icon, a 6 dp gap and
                    // the measured text.
                    float tW = (density * 28f + iconSizePx + innerGap + tWidth) / 2f;

                    tempRect.set(sCX - tW, headerTop, sCX + tW, headerTop + searchTHeight);
                    fillPaint.setColor(0x4DFFFFFF);
                    // min(20 dp, 15 dp) gives a 15 dp radius, which fully rounds the 30 dp-high
                    // pill.
                    float rx = Math.min(density * 20f, searchTHeight / 2f);
                    canvas.drawRoundRect(tempRect, rx, rx, fillPaint);

                    // The icon sits one icon width (14 dp) in from the pill's left edge.
                    float iconLeft = tempRect.left + iconSizePx;

                    if (searchIcon != null) {
                        searchIcon.setTint(Color.WHITE);
                        searchIcon.setBounds(Math.round(iconLeft), Math.round(tempRect.centerY() - iconSizePx / 2f), Math.round(iconLeft + iconSizePx), Math.round(tempRect.centerY() + iconSizePx / 2f));
                        searchIcon.draw(canvas);
                    }

                    float tCX = iconLeft + iconSizePx + innerGap;
                    // Text is center-aligned, so its x is the middle of the span that starts after
                    // the icon and the gap.
                    canvas.drawText(searchCapsText, tWidth / 2f + tCX, tempRect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
                    // Bold is reset so that later labels are not drawn bold.
                    textPaint.setFakeBoldText(false);

                } else {
                    // Page indicator dots, first one highlighted
                    float dCY = searchTHeight / 2f + headerTop;

                    // Three dots of 4 dp radius at -14, 0 and +14 dp from the horizontal center;
                    // only the first is white.
                    for (int i = -1; i <= 1; i++) {
                        fillPaint.setColor(i == -1 ? Color.WHITE : 0xFFA9A9A9);
                        canvas.drawCircle(i * 14 * density + previewWidth / 2f, dCY, density * 4f, fillPaint);
                    }
                }

                // Dock row of four icons centered in the space left below the page
                float dockTop = headerTop + getResources().getDimensionPixelSize(R.dimen.home_page_bottom_reserve);
                // The space for the dock is what remains below dockTop after bottomInset, 20 dp
                // and 32 dp are taken off.
                float fRemaining = previewHeight - bottomInset - density * 20f - dockTop - density * 32f;
                // The dock icon is as big as the page icons unless the remaining space is smaller;
                // if that is zero or negative, no dock is drawn.
                int dockH = Math.round(Math.min(labelH, fRemaining));

                if (dockH > 0) {
                    float dockIconSize = dockH;
                    float fIconDrawY = GridMath.centerOffset(fRemaining, dockIconSize, 2f, cornerRadius + dockTop);
                    // Four equal columns with centers at 1/8, 3/8, 5/8 and 7/8 of the width.
                    // globalIndex carries on, so dock icons follow the grid in the cycle, and they
                    // have no labels.
                    float doCellW = previewWidth / 4f;

                    for (int c = 0; c < 4; c++) {
                        drawIconCell((c + 0.5f) * doCellW, fIconDrawY, dockIconSize, -1f, 0, 0, globalIndex++, canvas, true);
                    }
                }
            }
        }

        // Undoes the clip, translation and zoom, so the outline follows previewBounds in view
        // coordinates.
        canvas.restore();
        canvas.drawRoundRect(previewBounds, cornerRadius, cornerRadius, strokePaint);
    }

    // ==========================================================
    // 6. Public Setters
    // ==========================================================
    public void setWallpaper(Bitmap newWallpaper) {
        // Stores the bitmap and rebuilds the copy at 1/16 of each side, at least 1 px; a 1080x2400
        // wallpaper gives 67x150. If scaling throws or runs out of memory, scaledWallpaper stays
        // null and drawWallpaper falls back to the full bitmap.
        wallpaper = newWallpaper;
        scaledWallpaper = null;

        if (newWallpaper != null && !newWallpaper.isRecycled()) {
            try {
                // Downsampled copy used behind the drawer and folder overlays
                scaledWallpaper = Bitmap.createScaledBitmap(
                        newWallpaper,
                        Math.max(1, newWallpaper.getWidth() / 16),
                        Math.max(1, newWallpaper.getHeight() / 16),
                        true
                );
            } catch (Exception | OutOfMemoryError ignored) {}
        }
        invalidate();
    }
}
