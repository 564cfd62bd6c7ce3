/*
 * Edits one stored photo with a crop, quarter turns and a mirror flip, colour adjustments, preset
 * filters and a vignette, and exports the result. All settings live in a PhotoEditState that is
 * turned into a ColorMatrix by colorMatrixOf and into a geometry Matrix by transformMatrix, and
 * both are used by the preview and by renderResult. Every edit first calls pushUndo to push the
 * serialized state; updateButtons then persists the state, ratio and both stacks to
 * SharedPreferences, so an editing session survives a restart. The source file is decoded off the
 * main thread, and the bitmap fields are only swapped on the UI thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class PhotoEditor extends ToolPage {
	private static final int REQUEST_EDIT = 3101;
	private static final int REQUEST_SAVE = 3102;
	/**
	 * Index 0 (value 0) means a free crop shape; other entries are width divided by height, in the
	 * order of the shape labels built in rebuildPanel.
	 */
	public static final float[] ASPECT_RATIOS = {
			0f, 1f, 4f / 3f, 3f / 4f, 16f / 9f, 9f / 16f
	};
	/**
	 * Position n labels filter index n, which filterMatrix turns into a matrix and
	 * FilterThumbnailView receives as its index.
	 */
	public static final int[] FILTER_NAMES = {
			R.string.ap_photo_editor_f_original,
			R.string.ap_photo_editor_f_vivid,
			R.string.ap_photo_editor_f_warm,
			R.string.ap_photo_editor_f_cool,
			R.string.ap_photo_editor_f_fade,
			R.string.ap_photo_editor_f_mono,
			R.string.ap_photo_editor_f_noir,
			R.string.ap_photo_editor_f_sepia,
			R.string.ap_photo_editor_f_vintage,
			R.string.ap_photo_editor_f_matte,
			R.string.ap_photo_editor_f_drama
	};

	public final SharedPreferences prefs;
	public final File sourceFile;
	public final IconButton undoButton;
	public final IconButton redoButton;
	public final PreviewView previewView;
	public final LinearLayout panel;

	public Bitmap sourceBitmap;
	public Bitmap previewBitmap;
	/**
	 * Selected panel tab: 0 crop, 1 adjust, anything else filters, matching the mode selector
	 * labels.
	 */
	public int tab;
	public int ratio;
	public PhotoEditState state = new PhotoEditState();
	public LinearLayout emptyView;
	/**
	 * True while a decode is pending, so onDetachedFromWindow leaves the bitmaps for
	 * decodeSource's UI callback to replace.
	 */
	public boolean loading;
	public boolean dirty;
	/**
	 * Both stacks hold serialized PhotoEditState strings, newest last.
	 */
	public final ArrayList undoStack = new ArrayList<>();
	public final ArrayList redoStack = new ArrayList<>();

	public PhotoEditor(ToolActivity activity) {
		super(activity);
		prefs = activity.getSharedPreferences("app_photo_editor", Context.MODE_PRIVATE);
		sourceFile = new File(PhotoKitUtils2.getToolDir(activity, "photo_editor"), "source");
		// Default tab is 1, so a first launch opens the adjust sliders.
		tab = prefs.getInt("tab", 1);
		ratio = prefs.getInt("ratio", 0);
		state = PhotoEditState.parse(prefs.getString("edit", null));
		loadStack("undo", undoStack);
		loadStack("redo", redoStack);
		LinearLayout toolbar = PhotoKitUtils.createActionBar(activity);
		PhotoKitUtils.addAction(toolbar, 6, R.string.ap_photokit_change_photo, new PhotoKitClickListener(this, (byte) 0));
		undoButton = PhotoKitUtils.addAction(toolbar, 0, R.string.ap_photokit_undo, new PhotoKitClickListener(this, (byte) 3));
		redoButton = PhotoKitUtils.addAction(toolbar, 1, R.string.ap_photokit_redo, new PhotoKitClickListener(this, (byte) 5));
		PhotoKitUtils.addAction(toolbar, 16, R.string.ap_photo_editor_compare, null).setOnTouchListener((v, event) -> compare(event));
		PhotoKitUtils.addSpacer(toolbar);
		PhotoKitUtils.addAction(toolbar, 3, R.string.ap_photokit_share, new PhotoKitClickListener(this, (byte) 6));
		PhotoKitUtils.addAction(toolbar, 2, R.string.ap_photokit_save, new PhotoKitClickListener(this, (byte) 7));
		previewView = new PreviewView(activity, this);
		panel = PhotoKitUtils.attachLayout(this, toolbar, previewView);
		// The panel is built before loading starts, so sliders appear disabled until decodeSource
		// rebuilds it with a bitmap.
		rebuildPanel();
		loadSource();
	}

	/**
	 * Starts from the filter preset and post-concatenates each non-zero adjustment, so adjustments
	 * apply on top of the filter. Contrast scales around mid-grey 128: contrast 50 gives scale 1.5
	 * and offset -64, while contrast -70 gives scale 0.5 and offset 64, because negative values
	 * are divided by 140 and so weaken more gently.
	 */
	public static ColorMatrix colorMatrixOf(PhotoEditState state2) {
		ColorMatrix total = filterMatrix(state2.filter);
		ColorMatrix step = new ColorMatrix();
		if (state2.saturation != 0) {
			step.setSaturation(1f + state2.saturation / 100f);
			total.postConcat(step);
		}
		if (state2.contrast != 0) {
			float scale = state2.contrast > 0 ? 1f + state2.contrast / 100f : 1f + state2.contrast / 140f;
			float translate = 128f * (1f - scale);
			total.postConcat(scaleAndOffset(scale, scale, scale, translate));
		}
		if (state2.brightness != 0) {
			// Brightness is a plain offset: brightness 50 adds 55 to each channel.
			float value = state2.brightness * 1.1f;
			total.postConcat(scaleColor(value, value, value));
		}
		if (state2.warmth != 0) {
			// Warmth 40 adds 14 to red and 3.5 to green and subtracts 14 from blue.
			float red = state2.warmth * 0.35f;
			float blue = -state2.warmth * 0.35f;
			total.postConcat(scaleColor(red, red * 0.25f, blue));
		}
		return total;
	}

	// Darkens the corners with a radial gradient whose edge alpha follows the strength.
	public static void drawVignette(Canvas canvas, RectF bounds, int strength, Paint paint) {
		if (strength <= 0) {
			return;
		}
		// The radius is half the diagonal, so the gradient reaches its full alpha exactly at the
		// corners. Strength 50 gives an edge alpha of 100 out of 255, and the inner 45 percent
		// stays fully transparent.
		float radius = (float) Math.hypot(bounds.width(), bounds.height()) / 2f;
		int[] colors = {0, 0, Math.round(strength / 100f * 200f) << 24};
		float centerX = bounds.centerX();
		float centerY = bounds.centerY();
		float[] stops = {0f, 0.45f, 1f};
		Shader.TileMode mode = Shader.TileMode.CLAMP;
		paint.setShader(new RadialGradient(centerX, centerY, radius, colors, stops, mode));
		canvas.drawRect(bounds, paint);
		paint.setShader(null);
	}

	/**
	 * Index 0 and any unknown index return the identity matrix. Presets built with setSaturation
	 * replace it first and then post-concatenate a scale and offset.
	 */
	public static ColorMatrix filterMatrix(int filter) {
		ColorMatrix matrix = new ColorMatrix();
		switch (filter) {
			case 1:
				matrix.setSaturation(1.4f);
				matrix.postConcat(scaleAndOffset(1.08f, 1.08f, 1.08f, -10f));
				return matrix;
			case 2:
				matrix.set(new float[]{1.08f, 0f, 0f, 0f, 12f, 0f, 1.02f, 0f, 0f, 4f, 0f, 0f, 0.88f,
						0f, -6f, 0f, 0f, 0f, 1f, 0f});
				return matrix;
			case 3:
				matrix.set(new float[]{0.9f, 0f, 0f, 0f, -4f, 0f, 1f, 0f, 0f, 2f, 0f, 0f, 1.1f,
						0f, 14f, 0f, 0f, 0f, 1f, 0f});
				return matrix;
			case 4:
				matrix.setSaturation(0.8f);
				matrix.postConcat(scaleAndOffset(0.82f, 0.82f, 0.84f, 36f));
				return matrix;
			case 5:
				matrix.setSaturation(0f);
				return matrix;
			case 6:
				matrix.setSaturation(0f);
				matrix.postConcat(scaleAndOffset(1.45f, 1.45f, 1.45f, -58f));
				return matrix;
			case 7:
				matrix.set(new float[]{0.393f, 0.769f, 0.189f, 0f, 0f, 0.349f, 0.686f, 0.168f, 0f, 0f, 0.272f,
						0.534f, 0.131f, 0f, 0f, 0f, 0f, 0f, 1f, 0f});
				return matrix;
			case 8:
				matrix.set(new float[]{0.7f, 0.35f, 0.1f, 0f, 10f, 0.18f, 0.75f, 0.1f, 0f, 8f, 0.14f, 0.25f,
						0.55f, 0f, 18f, 0f, 0f, 0f, 1f, 0f});
				return matrix;
			case 9:
				matrix.setSaturation(0.88f);
				matrix.postConcat(scaleAndOffset(0.88f, 0.88f, 0.88f, 22f));
				return matrix;
			case 10:
				matrix.setSaturation(0.8f);
				matrix.postConcat(scaleAndOffset(1.3f, 1.3f, 1.3f, -52f));
				return matrix;
			default:
				return matrix;
		}
	}

	/**
	 * Leaves the channel gains at 1 and adds a separate offset to red, green and blue.
	 */
	public static ColorMatrix scaleColor(float red, float green, float blue) {
		return new ColorMatrix(new float[]{1f, 0f, 0f, 0f, red, 0f, 1f, 0f, 0f, green, 0f, 0f, 1f,
				0f, blue, 0f, 0f, 0f, 1f, 0f});
	}

	/**
	 * Works in source pixels. A flip mirrors x and shifts by width so the image stays in positive
	 * coordinates, then it rotates about the origin and moves the mapped bounds back to the
	 * origin. For example, 400x300 with one turn maps to x from -300 to 0, and the shift by 300
	 * yields a 300x400 image.
	 */
	public static Matrix transformMatrix(int width, int height, PhotoEditState state2) {
		Matrix matrix = new Matrix();
		if (state2.flipped) {
			matrix.postScale(-1f, 1f);
			matrix.postTranslate(width, 0f);
		}
		matrix.postRotate(90 * state2.turns);
		RectF bounds = new RectF(0f, 0f, width, height);
		matrix.mapRect(bounds);
		matrix.postTranslate(-bounds.left, -bounds.top);
		return matrix;
	}

	/**
	 * Multiplies each colour channel by its own gain and adds the same offset to all three,
	 * leaving alpha untouched.
	 */
	public static ColorMatrix scaleAndOffset(float red, float green, float blue, float offset) {
		return new ColorMatrix(new float[]{red, 0f, 0f, 0f, offset, 0f, green, 0f, 0f, offset, 0f, 0f, blue, 0f, offset,
				0f, 0f, 0f, 1f, 0f});
	}

	@Override
	public final void onResult(int requestCode, List<Uri> uris) {
		if (uris.isEmpty())
			return;
		if (requestCode == REQUEST_EDIT) {
			Context appContext = getContext().getApplicationContext();
			// The chosen photo is written next to the source under a ".new" name by the background
			// task, not straight over the file being edited.
			File target = new File(sourceFile.getPath() + ".new");
			PhotoKitUtils2.runAsync(new BackgroundTask2(this, appContext, uris, target, (byte) 26));
		} else if (requestCode == REQUEST_SAVE) {
			// Round-tripping through the serialized form gives the export its own state object, so
			// edits made while the export runs do not change what is rendered.
			PhotoEditState expected = PhotoEditState.parse(state.serialize());
			PhotoKitUtils2.exportToUri(
					(ToolActivity) getContext(), (Uri) uris.get(0), () -> renderResult(expected),
					Bitmap.CompressFormat.JPEG, 95);
		}
	}

	/** Runs off the main thread: decodes the source at most limit large, then shows it. */
	public final void decodeSource(int limit) {
		Bitmap source = PhotoKitUtils2.decodeScaled(sourceFile, limit);
		// The preview copy has a longest side of 160: 4000x3000 becomes 160x120. Math.max keeps a
		// very thin image such as 4000x10 at least 1 pixel high.
		Bitmap small = source == null ? null
				: Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() * 160 / Math.max(source.getWidth(), source.getHeight())),
						Math.max(1, source.getHeight() * 160 / Math.max(source.getWidth(), source.getHeight())), true);
		PhotoKitUtils2.runOnUi(() -> {
			loading = false;
			// Old bitmaps are recycled only here on the UI thread, where nothing is drawing them
			// at the same moment.
			if (sourceBitmap != null) sourceBitmap.recycle();
			if (previewBitmap != null) previewBitmap.recycle();
			sourceBitmap = source;
			previewBitmap = small;
			previewView.loading = false;
			if (source == null) {
				showEmptyState();
				return;
			}
			if (emptyView != null) {
				removeView(emptyView);
				emptyView = null;
			}
			rebuildPanel();
			previewView.invalidate();
		});
	}

	/** While the compare button is held, the photo is shown without its colour changes. */
	public final boolean compare(android.view.MotionEvent event) {
		int action = event.getActionMasked();
		// Any other action, such as up or cancel, brings the colour changes back; returning true
		// keeps the rest of the gesture coming to this listener.
		previewView.showOriginal = action == android.view.MotionEvent.ACTION_DOWN || action == android.view.MotionEvent.ACTION_MOVE;
		previewView.invalidate();
		return true;
	}

	public final void setTab(int value) {
		tab = value;
		prefs.edit().putInt("tab", value).apply();
		rebuildPanel();
	}

	/** Picks a crop shape and fits the largest crop of that shape in the middle of the photo. */
	public final void setRatio(int value) {
		ratio = value;
		// A free shape only records the choice and leaves the current crop and undo history alone.
		if (sourceBitmap != null && ASPECT_RATIOS[value] > 0) {
			pushUndo();
			applyAspectRatio();
		}
		updateButtons();
	}

	/** Fits the largest crop of the shape ratio names in the middle of the photo (a free shape keeps the crop). */
	public final void applyAspectRatio() {
		float aspect = ASPECT_RATIOS[ratio];
		if (sourceBitmap != null && aspect > 0) {
			// The crop is kept as fractions of the turned photo, so the shape is measured on the
			// oriented size.
			float[] size = getOrientedSize(sourceBitmap);
			float w = 1f;
			// h is the crop height as a fraction of the photo height when the crop spans the full
			// width. For 4000x3000 at 16:9, h is 0.75, giving a crop from 0.125 to 0.875
			// vertically; at 9:16, h is about 2.37, so it becomes w of about 0.42 and h of 1.
			float h = size[0] / aspect / size[1];
			if (h > 1f) {
				w = 1f / h;
				h = 1f;
			}
			((RectF) state.cropRect).set((1f - w) / 2f, (1f - h) / 2f, (1f + w) / 2f, (1f + h) / 2f);
		}
	}

	public final void setFilter(int filter, LinearLayout strip) {
		// Picking the filter already in use adds no undo entry.
		if (state.filter == filter) return;
		pushUndo();
		state.filter = filter;
		updateButtons();
		// Every thumbnail is redrawn so each can update how it shows the selection.
		for (int i = 0; i < strip.getChildCount(); i++) strip.getChildAt(i).invalidate();
	}

	public final void updateButtons() {
		// Every call also writes the whole state to preferences, so it runs once per finished
		// edit.
		saveState();
		boolean z = !undoStack.isEmpty();
		undoButton.setEnabled(z);
		boolean z2 = !redoStack.isEmpty();
		redoButton.setEnabled(z2);
		previewView.invalidate();
	}

	public final void pushUndo() {
		undoStack.add(state.serialize());
		// Only the 40 newest states are kept; a new edit also clears the redo history.
		while (undoStack.size() > 40)
			undoStack.remove(0);
		redoStack.clear();
	}

	// Mirrors the normalized crop rectangle and toggles the flip, adjusting the turns to match.
	public final void rotateCrop(boolean clockwise) {
		if (sourceBitmap == null)
			return;
		pushUndo();
		RectF crop = (RectF) state.cropRect;
		if (clockwise) {
			crop.set(crop.left, 1f - crop.bottom, crop.right, 1f - crop.top);
			// The turn count is reflected rather than advanced: 0 becomes 2, 1 stays 1, 2 becomes
			// 0 and 3 stays 3.
			state.turns = (6 - state.turns) % 4;
		} else {
            crop.set(1f - crop.right, crop.top, 1f - crop.left, crop.bottom);
			// This reflection maps 0 to 0, 1 to 3, 2 to 2 and 3 to 1.
			state.turns = (4 - state.turns) % 4;
		}
		state.flipped = !state.flipped;
		updateButtons();
	}

	public final void loadSource() {
		boolean missing = !sourceFile.isFile();
		previewView.loading = !missing;
		previewView.invalidate();
		if (missing) {
            showEmptyState();
			return;
		}
		loading = true;
		// The decode size is the larger display side, capped at 2048: a 1080x2400 screen gives
		// 2048.
		int limit = Math.min(2048, Math.max(
				getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels));
		PhotoKitUtils2.runAsync(() -> decodeSource(limit));
	}

	public final float[] getOrientedSize(Bitmap bitmap) {
		// An odd number of quarter turns swaps width and height.
		if (state.turns % 2 == 0)
			return new float[]{bitmap.getWidth(), bitmap.getHeight()};
		return new float[]{bitmap.getHeight(), bitmap.getWidth()};
	}

	public final void saveState() {
		// The stacks are stored as JSON arrays of strings, which loadStack reads back.
		prefs.edit()
				.putString("edit", state.serialize())
				.putInt("ratio", ratio)
				.putString("undo", new JSONArray(undoStack).toString())
				.putString("redo", new JSONArray(redoStack).toString())
				.apply();
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// While a decode is pending, the bitmaps are left alone, because its callback recycles and
		// replaces them.
		if (!loading) {
			Bitmap bitmap = sourceBitmap;
			Bitmap result = previewBitmap;
			if (bitmap != null)
				bitmap.recycle();
			if (result != null)
				result.recycle();
			sourceBitmap = null;
			previewBitmap = null;
		}
	}

	public final void loadStack(String key, ArrayList target) {
		try {
			// A missing key reads as an empty array. Malformed JSON stops the loop and keeps
			// whatever entries were added before the failure.
			JSONArray stack = new JSONArray(prefs.getString(key, "[]"));
			for (int i = 0; i < stack.length(); i++)
				target.add(stack.getString(i));
		} catch (JSONException e) {
		}
	}

	public final Bitmap renderResult(PhotoEditState state2) {
		// Renders from a fresh decode of up to 4096 rather than from the preview bitmap, and
		// returns null if the file cannot be decoded.
		Bitmap source = PhotoKitUtils2.decodeScaled(sourceFile, 4096);
		if (source == null)
			return null;
		try {
			int turns = state2.turns;
			RectF crop = (RectF) state2.cropRect;
			float orientedWidth = turns % 2 == 0 ? source.getWidth() : source.getHeight();
			float orientedHeight = state2.turns % 2 == 0 ? source.getHeight() : source.getWidth();
			// Crop fractions become output pixels in the turned orientation: a 4000x3000 source
			// with one turn is 3000x4000, so a crop 0.5 wide gives 1500.
			int width = Math.max(1, Math.round(crop.width() * orientedWidth));
			int height = Math.max(1, Math.round(crop.height() * orientedHeight));
			int[] size = PhotoKitUtils2.fitSize(width, height);
			Bitmap result = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(result);
			Matrix matrix = transformMatrix(source.getWidth(), source.getHeight(), state2);
			// After orienting, the crop's top-left corner is moved to the origin, then everything
			// is scaled to the size that fitSize allowed.
			matrix.postTranslate(-crop.left * orientedWidth, -crop.top * orientedHeight);
			matrix.postScale(size[0] / (float) width, size[1] / (float) height);
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
			paint.setColorFilter(new ColorMatrixColorFilter(colorMatrixOf(state2)));
			canvas.drawBitmap(source, matrix, paint);
			// The vignette is drawn with its own paint after the filtered draw, so the colour
			// filter does not tint it.
			drawVignette(
					canvas, new RectF(0f, 0f, size[0], size[1]), state2.vignette, new Paint());
			return result;
		} finally {
			// The full-size decode is freed even when rendering throws.
			source.recycle();
		}
	}

	public final void rebuildPanel() {
		LinearLayout panel2 = panel;
		// The panel is rebuilt from scratch on tab change, source load and undo, so each control
		// shows the current state values.
		panel2.removeAllViews();
		Context context = getContext();
		boolean hasPreview = sourceBitmap != null;
		panel2.addView(PhotoKitUtils.createModeSelector(
				context, PhotoKitUtils.getStrings(context, R.string.ap_photo_editor_tab_crop,
						R.string.ap_photo_editor_tab_adjust, R.string.ap_photo_editor_tab_filters),
				tab, this::setTab));
		// Crop handles are shown only on the crop tab, and only once a bitmap exists.
		boolean cropping = tab == 0 && hasPreview;
		previewView.cropping = cropping;
		previewView.invalidate();
		if (tab == 0) {
			panel2.addView(PhotoKitUtils.createHeader(context, R.string.ap_photo_editor_shape));
			panel2.addView(PhotoKitUtils.createModeSelector(context,
					new CharSequence[]{context.getString(R.string.ap_photo_editor_free), "1:1", "4:3", "3:4", "16:9",
							"9:16"}, ratio, this::setRatio));
			panel2.addView(PhotoKitUtils.createHeader(context, R.string.ap_photo_editor_turn));
			LinearLayout row = new LinearLayout(context);
			row.addView(createMenuItem(R.string.ap_photo_editor_rotate, new CropRotateRunnable(this, (byte) 0)));
			row.addView(createMenuItem(R.string.ap_photo_editor_flip_h, new CropRotateRunnable(this, (byte) 1)));
			row.addView(createMenuItem(R.string.ap_photo_editor_flip_v, new CropRotateRunnable(this, (byte) 2)));
			HorizontalScrollView scroll = new HorizontalScrollView(context);
			scroll.setHorizontalScrollBarEnabled(false);
			scroll.addView(row);
			panel2.addView(scroll);
			LinearLayout previewActions = new LinearLayout(context);
			previewActions.setPadding(0, dp(8), 0, 0);
			previewActions.addView(UiKit.chip(context, context.getString(R.string.ap_photo_editor_reset_crop), false,
					new PhotoKitClickListener(this, (byte) 2)));
			panel2.addView(previewActions);
			panel2.addView(TextViewFactory.note(context, context.getString(R.string.ap_photo_editor_crop_hint)));
		} else if (tab == 1) {
			addSlider(R.string.ap_photo_editor_brightness, -100, state.brightness, value -> state.brightness = value);
			addSlider(R.string.ap_photo_editor_contrast, -100, state.contrast, value -> state.contrast = value);
			addSlider(R.string.ap_photo_editor_saturation, -100, state.saturation, value -> state.saturation = value);
			addSlider(R.string.ap_photo_editor_warmth, -100, state.warmth, value -> state.warmth = value);
			// The vignette slider starts at 0 because drawVignette ignores values of 0 or below.
			addSlider(R.string.ap_photo_editor_vignette, 0, state.vignette, value -> state.vignette = value);
			LinearLayout row = new LinearLayout(context);
			row.setPadding(0, dp(8), 0, 0);
			row.addView(UiKit.chip(context, context.getString(R.string.ap_photo_editor_reset_adjust), false,
					new PhotoKitClickListener(this, (byte) 1)));
			panel2.addView(row);
		} else {
			LinearLayout strip = new LinearLayout(context);
			strip.setPadding(0, dp(4), 0, dp(4));
			for (int i = 0; i < FILTER_NAMES.length; i++) {
				FilterThumbnailView thumbnail = new FilterThumbnailView(context, this, i);
				// The loop variable is copied into a final local so each click listener captures
				// its own index.
				final int filter = i;
				thumbnail.setOnClickListener(v -> setFilter(filter, strip));
				strip.addView(thumbnail, new ViewGroup.LayoutParams(dp(76), dp(100)));
			}
			panel2.addView(strip);
		}
		boolean z = !undoStack.isEmpty();
		undoButton.setEnabled(z);
		boolean z2 = !redoStack.isEmpty();
		redoButton.setEnabled(z2);
	}

	public final void showEmptyState() {
		// The empty view is made once and reused. It is clickable so touches do not reach the
		// editor beneath it, and -1 fills the parent in both directions.
		if (emptyView == null) {
			emptyView = PhotoKitUtils.createEmptyView(
					getContext(), 6, R.string.ap_photo_editor_empty_title, R.string.ap_photo_editor_empty_hint,
					R.string.ap_photokit_choose_photo, new PhotoKitClickListener(this, (byte) 4));
			emptyView.setBackgroundColor(getContext().getColor(R.color.tg_picker_background));
			emptyView.setClickable(true);
			addView(emptyView, new FrameLayout.LayoutParams(-1, -1));
		}
	}

	public final void addSlider(int label, int minimum, int value, java.util.function.IntConsumer listener) {
        // Sliders run from the given minimum up to 100 and stay disabled until a bitmap is loaded.
        // A drag is one undo step: pushed when it starts, saved when it ends.
        PhotoKitUtils.addSlider(panel, label, minimum, 100, value, v -> {
            listener.accept(v);
            previewView.invalidate();
        }, this::pushUndo, this::updateButtons).setEnabled(sourceBitmap != null);
	}

	/**
	 * Serves both undo and redo: the current state goes onto target and the newest entry of source
	 * becomes the state. The panel is rebuilt so sliders and selectors show the restored values.
	 */
	public final void undo(ArrayList source, ArrayList target) {
		if (source.isEmpty())
			return;
		target.add(state.serialize());
		state = PhotoEditState.parse((String) source.remove(source.size() - 1));
		updateButtons();
		rebuildPanel();
	}

	public final TextView createMenuItem(int title, Runnable action) {
		// The runnable is wrapped in a click listener. The 8dp end margin spaces the turn and flip
		// chips in their scrolling row.
		View child = UiKit.chip(getContext(), getContext().getString(title), false,
				new RunnableClickListener(action, (byte) 5));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMarginEnd(dp(8));
		child.setLayoutParams(params);
		return (TextView) child;
	}
}
