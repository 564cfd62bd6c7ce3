/*
 * Builds one of two tool pages from mode: 1 makes a metronome and any other value makes a
 * colouring page, with the same fields carrying different data in each. On the colouring page, bpm
 * is the picture kind, beats the palette index, unit the chosen colour, state the fill colour per
 * region, history the undo list of {region, old colour} pairs, and startButton is read as the
 * picture's paths. On the metronome page, they hold the tempo, the time signature, the tick
 * runnable and the start button. Changes are written back to that tool's SharedPreferences file,
 * and colouring pictures are produced by RenderTask through runAsync.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public final class ToolPanel extends ToolPage {
	public static final int[] colouringTitles = { R.string.ap_colouring_mandala, R.string.ap_colouring_flower,
			R.string.ap_colouring_star, R.string.ap_colouring_tiles };
	public static final int[][] palettes = {
			{ 0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF43A047, 0xFF00ACC1, 0xFF1E88E5, 0xFF5E35B1, 0xFFD81B60,
					0xFF6D4C41, 0xFF212121 },
			{ 0xFFF8BBD0, 0xFFE1BEE7, 0xFFC5CAE9, 0xFFB3E5FC, 0xFFB2DFDB, 0xFFC8E6C9, 0xFFFFF9C4, 0xFFFFE0B2, 0xFFFFCCBC,
					0xFFF5F5F5 },
			{ 0xFF264653, 0xFF2A9D8F, 0xFF8AB17D, 0xFFE9C46A, 0xFFF4A261, 0xFFE76F51, 0xFFB5838D, 0xFF6D597A, 0xFF355070,
					0xFFEAE2B7 },
			{ 0xFF03045E, 0xFF0077B6, 0xFF00B4D8, 0xFF90E0EF, 0xFFCAF0F8, 0xFF2D6A4F, 0xFF52B788, 0xFFB7E4C7, 0xFFFFFFFF,
					0xFF1B263B },
			{ 0xFF7F0000, 0xFFB71C1C, 0xFFFF6F00, 0xFFFFB300, 0xFFFFD54F, 0xFF4E342E, 0xFF8D6E63, 0xFFD7CCC8, 0xFF3E2723,
					0xFFFFF8E1 },
			{ 0xFF10002B, 0xFF5A189A, 0xFF9D4EDD, 0xFFE0AAFF, 0xFFFF70A6, 0xFFFF9770, 0xFFFFD670, 0xFFE9FF70, 0xFF70D6FF,
					0xFFFFFFFF }, };
	public static final int[][] signatures = { { 2, 4 }, { 3, 4 }, { 4, 4 }, { 6, 8 }, };
	public static final int[] gridSizes = { 2, 4, 8, 16 };
	public final SharedPreferences prefs;
	public final byte mode;
	public Object model;
	public Object state;
	public Object history;
	public View display;
	public View dial;
	public Object startButton;
	public Object signatureSpinner;
	public int bpm;
	public long seed;
	public int beats;
	public int unit;

	/**
	 * Incremented before each RenderTask launch, and the task receives the new value.
	 */
	public int revision;
	/** The signature spinner's labels; the fifth is the custom entry. */
	public CharSequence[] signatureItems;
	/** pendAT: the entries TaskRunnable5 5 shows as a chip row (nothing fills them: no built page shows that row). */
	public final List<CharSequence> entries = new ArrayList<>();

	public ToolPanel(ToolActivity activity, byte mode) {
		super(activity);
		this.mode = mode;
		// mode 1 builds the metronome; any other value builds the colouring page
		switch (mode) {
		default: {
			state = new int[0];
			history = new ArrayList<int[]>();
			SharedPreferences prefs = activity.getSharedPreferences("app_colouring", 0);
			this.prefs = prefs;
			// Picture kind, read through PrefValues with 0 and 3, the index range of the four
			// colouringTitles entries.
			bpm = PrefValues.getIntInRange(prefs, "kind", 0, 3, 0);
			seed = prefs.getLong("seed", 7);
			beats = PrefValues.getIntInRange(prefs, "palette", 0, palettes.length - 1, 0);
			// Defaults to the first swatch of the stored palette, so the palette index must be
			// read before it.
			unit = prefs.getInt("colour", palettes[beats][0]);

			LinearLayout row = PhotoKitUtils.createActionBar(activity);
			// The undo button is kept in display so recordFill and confirmReset can enable or
			// disable it.
			display = PhotoKitUtils.addAction(row, 0, R.string.ap_photokit_undo, new ToolButtonListener(this, (byte) 0));
			PhotoKitUtils.addAction(row, 12, R.string.ap_colouring_new,
					new ToolButtonListener(this, (byte) 1));
			PhotoKitUtils.addSpacer(row);
			PhotoKitUtils.addAction(row, 3, R.string.ap_photokit_share,
					new ToolButtonListener(this, (byte) 2));
			PhotoKitUtils.addAction(row, 2, R.string.ap_photokit_save,
					new ToolButtonListener(this, (byte) 3));
			ColouringAdapter adapter = new ColouringAdapter(activity, this);
			model = adapter;
			// dial is the layout that rebuildControls clears and refills.
			dial = PhotoKitUtils.attachLayout(this, row, adapter);
			rebuildControls();
			int rev = ++revision;
			int bpm = this.bpm;
			long seed = this.seed;
			// The first render passes false, where confirmReset passes true after a user asks for
			// a new picture.
			PhotoKitUtils2.runAsync(new RenderTask(this, bpm, seed, rev, false));
			break;
		}
		case 1: {
			AudioState ms = new AudioState();
			model = ms;
			seed = -1;
			history = new long[8];
			// Tick runnable; stopMetronome removes it from this view's pending callbacks.
			state = new UiTaskRunnable2(this, (byte) 21);
			prefs = activity.getSharedPreferences("tool_metronome", 0);
			bpm = PrefValues.getIntInRange(prefs, "bpm", 100, 250, 30);
			beats = PrefValues.getIntInRange(prefs, "beats", 4, 16, 1);
			unit = prefs.getInt("unit", 4);
			ms.bpm = bpm;
			ms.subdivision = PrefValues.getIntInRange(prefs, "sub", 1, 4, 1);
			ms.accent = prefs.getBoolean("accent", true);
			// Pushes beats and the compound flag into the audio state and writes back the values
			// just read.
			updateAccentAndSave();
			EqualizerView dialView = new EqualizerView(activity, new SettingsChangeConsumer(this, (byte) 0));
			dial = dialView;
			dialView.setBpm(bpm);
			BeatPatternView pattern = new BeatPatternView(activity);
			display = pattern;
			LinearLayout panel = new LinearLayout(activity);
			panel.setOrientation(LinearLayout.VERTICAL);
			panel.setGravity(Gravity.CENTER_HORIZONTAL);
			panel.addView(dialView);
			panel.addView(pattern, new LinearLayout.LayoutParams(-1, dp(28)));
			LinearLayout tempoRow = new LinearLayout(activity);
			tempoRow.setGravity(Gravity.CENTER);
			tempoRow.setPadding(0, dp(8), 0, dp(4));
			// The Unicode minus sign labels the slower button, and direction -1 steps the tempo
			// down by one.
			TextView slower = createButton(activity, "\u2212", R.string.tl_metronome_slower, -1);
			TextView tap = TextViewFactory.outlinedButton(activity,
					activity.getString(R.string.tl_metronome_tap), null);
			tap.setPadding(dp(28), dp(12), dp(28), dp(12));
			tap.setOnClickListener(new MetronomeClickListener(this, (byte) 0));
			TextView faster = createButton(activity, "+", R.string.tl_metronome_faster, 1);
			LinearLayout.LayoutParams rowGap = new LinearLayout.LayoutParams(-2, -2);
			rowGap.setMarginEnd(dp(12));
			tempoRow.addView(slower, rowGap);
			rowGap = new LinearLayout.LayoutParams(-2, -2);
			rowGap.setMarginEnd(dp(12));
			tempoRow.addView(tap, rowGap);
			tempoRow.addView(faster);
			panel.addView(tempoRow);
			TextView startBtn = TextViewFactory.button(activity, activity.getString(R.string.tl_metronome_start),
					new MetronomeClickListener(this, (byte) 1));
			startButton = startBtn;
			startBtn.setMinWidth(dp(160));
			LinearLayout.LayoutParams startParams = new LinearLayout.LayoutParams(-2, -2);
			startParams.topMargin = dp(8);
			panel.addView(startBtn, startParams);

			LinearLayout controls = new LinearLayout(activity);
			controls.setOrientation(LinearLayout.VERTICAL);
			controls.addView(TextViewFactory.header(activity,
					activity.getString(R.string.tl_metronome_signature)));
			// Four preset signatures labelled as beats/unit, such as 6/8, plus a fifth custom
			// entry that updateSignatureLabel rewrites.
			CharSequence[] items = signatureItems = new CharSequence[5];
			for (int i = 0; i < 4; i++)
				items[i] = signatures[i][0] + "/" + signatures[i][1];
			items[4] = activity.getString(R.string.tl_metronome_custom);
			// The initial selection is the matching preset, or 4 (custom) for a pair such as 5/4.
			OptionSpinner sig = new OptionSpinner(activity, items, currentSignatureIndex(),
					new SettingsChangeConsumer(this, (byte) 1));
			signatureSpinner = sig;
			updateSignatureLabel();
			controls.addView(sig);
			controls.addView(
					TextViewFactory.header(activity, activity.getString(R.string.tl_metronome_subdivision)));
			controls.addView(new OptionSpinner(activity, new CharSequence[] { "1", "2", "3", "4" },
					ms.subdivision - 1, new SettingsChangeConsumer(this, (byte) 2)));
			ViewGroup accentCard = TextViewFactory.card(activity);
			CheckBox on = new CheckBox(activity);
			on.setText(R.string.tl_metronome_accent);
			on.setTextColor(activity.getColor(R.color.tg_text_primary));
			on.setTextSize(15);
			on.setChecked(ms.accent);
			on.setPadding(0, dp(8), 0, dp(8));
			// Each toggle goes straight to the audio state and is saved at once.
			on.setOnCheckedChangeListener((b, checked) -> {
				ms.accent = checked;
				prefs.edit().putBoolean("accent", checked).apply();
			});
			accentCard.addView(on);
			LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(-1, -2);
			cardParams.topMargin = dp(12);
			controls.addView(accentCard, cardParams);
			controls.addView(TextViewFactory.note(activity, activity.getString(R.string.tl_metronome_note)));

			// On screens at least 600dp wide, the panel and controls sit side by side in two
			// equal-weight scroll views; otherwise both stack in one scroll view.
			if (activity.getResources().getConfiguration().smallestScreenWidthDp >= 600) {
				LinearLayout wide = UiKit.row(activity);
				wide.setPadding(dp(16), dp(4), dp(16), dp(8));
				ScrollView left = new ScrollView(activity);
				panel.setPadding(0, 0, dp(16), dp(8));
				left.addView(panel);
				wide.addView(left, new LinearLayout.LayoutParams(0, -1, 1));
				ScrollView right = new ScrollView(activity);
				right.addView(controls);
				wide.addView(right, new LinearLayout.LayoutParams(0, -1, 1));
				addView(wide);
			} else {
				ScrollView scroll = new ScrollView(activity);
				LinearLayout col = UiKit.column(activity);
				col.setPadding(dp(16), dp(8), dp(16), dp(24));
				col.addView(panel);
				col.addView(controls);
				scroll.addView(col);
				addView(scroll);
			}
			// Starts with no highlighted beat; -1 is the same idle value that stopMetronome
			// restores.
			pattern.beats = beats;
			pattern.activeBeat = -1;
			pattern.invalidate();
			break;
		}
		}
	}

	/**
	 * fills is indexed like paths, with an optional extra entry at index paths.size() for the
	 * background, and a zero or missing entry is drawn white. With three paths and four fills,
	 * fills[3] paints the background. Outlines are stroked after every fill, so no neighbouring
	 * fill covers them.
	 */
	public static void drawPaths(Canvas canvas, List<Path> paths, int[] fills, Paint fillPaint, Paint strokePaint) {
		int back = fills.length > paths.size() ? fills[paths.size()] : 0;
		canvas.drawColor(back != 0 ? back : 0xFFFFFFFF);
		fillPaint.setStyle(Paint.Style.FILL);
		for (int i = 0; i < paths.size(); i++) {
			int col = i < fills.length ? fills[i] : 0;
			fillPaint.setColor(col != 0 ? col : 0xFFFFFFFF);
			canvas.drawPath(paths.get(i), fillPaint);
		}
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);
		strokePaint.setColor(0xFF222222);
		strokePaint.setStrokeWidth(2.6f);
		for (Path p : paths)
			canvas.drawPath(p, strokePaint);
	}

	public static LinearLayout createLabeledPicker(Context ctx, NumberPicker field, int captionRes) {
		LinearLayout wrap = new LinearLayout(ctx);
		wrap.setOrientation(LinearLayout.VERTICAL);
		wrap.setGravity(Gravity.CENTER_HORIZONTAL);
		TextView caption = TextViewFactory.text(ctx, 13, R.color.tg_text_secondary, false);
		caption.setText(captionRes);
		wrap.addView(caption);
		wrap.addView(field);
		return wrap;
	}

	/**
	 * The canvas is scaled by 2.048, so paths laid out in a 1000-unit square fill the 2048-pixel
	 * bitmap.
	 */
	public static Bitmap renderBitmap(List<Path> paths, int[] fills) {
		Bitmap bmp = Bitmap.createBitmap(2048, 2048, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		canvas.scale(2048f / 1000f, 2048f / 1000f);
		Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		drawPaths(canvas, paths, fills, fillPaint, strokePaint);
		return bmp;
	}

	@Override
	public void onHide() {
		// Only mode 1 has anything to stop.
		switch (mode) {
		case 0:
			break;
		case 1:
			AudioState ms = (AudioState) model;
			// playing is cleared and the thread detached before the join, which waits at most 300
			// ms and sets the interrupt flag again if the wait is interrupted.
			ms.playing = false;
			Thread thread = ms.thread;
			ms.thread = null;
			if (thread != null)
				try {
					thread.join(300);
				} catch (InterruptedException x) {
					Thread.currentThread().interrupt();
				}
			stopMetronome();
			break;
		default:
			break;
		}
	}

	@Override
	public void onResult(int code, List<Uri> uris) {
		switch (mode) {
		case 0:
			// Exports only for request code 3801, with at least one chosen URI, and once the paths
			// exist.
			if (code == 3801 && !uris.isEmpty() && startButton != null) {
				// The fills are cloned, so the render uses the fills as they are now even if later
				// fills change state.
				int[] snapshot = ((int[]) state).clone();
				ArrayList<Path> paths = (ArrayList<Path>) startButton;
				ToolActivity host = (ToolActivity) getContext();
				PhotoKitUtils2.exportToUri(host, uris.get(0), () -> renderBitmap(paths, snapshot),
						Bitmap.CompressFormat.PNG, 100);
			}
			break;
		case 1:
			break;
		default:
			break;
		}
	}

	public void updateAccentAndSave() {
		((AudioState) model).beats = beats;
		((AudioState) model).compound = unit == 8 && beats > 3 && beats % 3 == 0;
		prefs.edit().putInt("beats", beats).putInt("unit", unit).apply();
	}

	/**
	 * The dialog appears only when some region holds a nonzero colour; when every region is empty,
	 * the reset runs at once.
	 */
	public void confirmReset(int subject) {
		// A new picture of kind subject, with a new seed and no fills or undo.
		Runnable action = () -> {
			bpm = subject;
			seed = System.currentTimeMillis();
			((ArrayList<int[]>) history).clear();
			display.setEnabled(false);
			PhotoKitUtils2.runAsync(new RenderTask(this, subject, seed, ++revision, true));
		};
		boolean dirty = false;
		for (int col : ((int[]) state))
			if (col != 0) {
				dirty = true;
				break;
			}
		if (dirty) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
			dialog.setTitle(R.string.ap_colouring_new_title);
			dialog.setMessage(R.string.ap_colouring_new_message);
			dialog.setPositiveButton(R.string.ap_colouring_new, (d, w) -> action.run());
			// Cancel rebuilds the controls so the kind spinner shows the current kind again rather
			// than the one just picked.
			dialog.setNegativeButton(R.string.ap_photokit_cancel, (d, w) -> rebuildControls());
			dialog.show();
		} else {
			action.run();
		}
	}

	public void recordFill(int region) {
		ArrayList<int[]> history = (ArrayList<int[]>) this.history;
		// Out-of-range regions are ignored, and so is refilling a region with its current colour,
		// so no empty undo step is recorded.
		if (region < 0 || region >= ((int[]) state).length)
			return;
		int old = ((int[]) state)[region];
		if (old == unit)
			return;
		history.add(new int[] { region, old });
		// Undo keeps the latest 200 steps, dropping the oldest first.
		while (history.size() > 200)
			history.remove(0);
		((int[]) state)[region] = unit;
		saveState();
		((IconButton) display).setEnabled(!history.isEmpty());
		((ColouringAdapter) model).refresh();
	}

	/**
	 * Persists kind, seed, palette, colour, fills and undo together. The undo pairs are flattened,
	 * so the steps {4, 0} and {9, c} are stored as [4, 0, 9, c].
	 */
	public void saveState() {
		JSONArray fills = new JSONArray();
		for (int col : ((int[]) state))
			fills.put(col);
		JSONArray log = new JSONArray();
		for (int[] item : ((ArrayList<int[]>) history))
			log.put(item[0]).put(item[1]);
		prefs.edit().putInt("kind", bpm).putLong("seed", seed).putInt("palette", beats).putInt("colour", unit)
				.putString("fills", fills.toString()).putString("undo", log.toString()).apply();
	}

	public void setBpm(int value) {
		// Clamped to 30–250, so 260 is stored as 250 and 10 as 30.
		bpm = Math.max(30, Math.min(250, value));
		((AudioState) model).bpm = bpm;
		((EqualizerView) dial).setBpm(bpm);
		prefs.edit().putInt("bpm", bpm).apply();
	}

	/**
	 * Clears and refills the settings column, and each ToolSelectionListener tag selects its
	 * control: 3 for kind, 0 for palette, 1 for palette swatch and 2 for the full colour set. The
	 * swatch row is built from palettes[beats], so it only follows a palette change through this
	 * rebuild.
	 */
	public void rebuildControls() {
		LinearLayout box = (LinearLayout) dial;
		box.removeAllViews();
		Context ctx = getContext();
		CharSequence[] kinds = new CharSequence[colouringTitles.length];
		for (int i = 0; i < kinds.length; i++)
			kinds[i] = ctx.getString(colouringTitles[i]);
		box.addView(new OptionSpinner(ctx, kinds, bpm,
				new ToolSelectionListener(this, (byte) 3)));
		box.addView(PhotoKitUtils.createHeader(ctx, R.string.ap_colouring_palette));
		CharSequence[] ps = new CharSequence[palettes.length];
		for (int i = 0; i < ps.length; i++)
			ps[i] = ctx.getString(R.string.ap_colouring_palette_n, i + 1);
		box.addView(new OptionSpinner(ctx, ps, beats,
				new ToolSelectionListener(this, (byte) 0)));
		ColourPickerView swatches = new ColourPickerView(ctx, palettes[beats], new ToolSelectionListener(this, (byte) 1));
		swatches.setSelectedColour(unit);
		box.addView(swatches);
		box.addView(PhotoKitUtils.createHeader(ctx, R.string.ap_colouring_more));
		ColourPickerView full = new ColourPickerView(ctx, PhotoKitUtils.COLOURS, new ToolSelectionListener(this, (byte) 2));
		full.setSelectedColour(unit);
		box.addView(full);
		box.addView(TextViewFactory.note(ctx, ctx.getString(R.string.ap_colouring_hint)));
	}

	public void updateSignatureLabel() {
		// The custom entry shows the actual signature, such as 5/4, only when no preset matches;
		// notifyDataSetChanged makes the spinner redraw the changed label.
		signatureItems[4] = currentSignatureIndex() == 4
				? getContext().getString(R.string.tl_metronome_custom_sig, beats + "/" + unit)
				: getContext().getString(R.string.tl_metronome_custom);
		((ArrayAdapter<?>) ((OptionSpinner) signatureSpinner).getAdapter()).notifyDataSetChanged();
	}

	public void stopMetronome() {
		// Removes any pending tick, resets the button label, the screen-on flag and the dial
		// level, and redraws the pattern only when a beat is highlighted.
		removeCallbacks((Runnable) state);
		((TextView) startButton).setText(R.string.tl_metronome_start);
		setKeepScreenOn(false);
		((EqualizerView) dial).level = 0f;
		((EqualizerView) dial).invalidate();
		if (((BeatPatternView) display).activeBeat != -1) {
			((BeatPatternView) display).activeBeat = -1;
			((BeatPatternView) display).invalidate();
		}
	}

	public int currentSignatureIndex() {
		// Linear search over the four presets: 3/4 returns 1, and anything unmatched returns 4.
		for (int i = 0; i < 4; i++)
			if (signatures[i][0] == beats && signatures[i][1] == unit)
				return i;
		return 4;
	}

	public TextView createButton(ToolActivity activity, String symbol, int descRes, int direction) {
		TextView button = TextViewFactory.outlinedButton(activity, symbol, null);
		button.setTextSize(22);
		button.setPadding(dp(22), dp(6), dp(22), dp(6));
		button.setContentDescription(activity.getString(descRes));
		// setBpm clamps, so a step past 30 or 250 stops at the bound; a long press at 245 gives
		// 250.
		button.setOnClickListener(v -> setBpm(bpm + direction));
		// A long press steps by ten.
		button.setOnLongClickListener(v -> {
			setBpm(bpm + 10 * direction);
			return true;
		});
		return button;
	}

}
