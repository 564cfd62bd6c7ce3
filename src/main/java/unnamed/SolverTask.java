/*
 * Runs one of many small jobs picked by the kind byte, using the other fields as that job's
 * inputs. Some branches do blocking work, such as reading a folder, fitting a line, recording
 * audio or setting a wallpaper, and then hand the result to the UI thread through a handler,
 * runOnUiThread or a posted task. Other branches apply a finished result to a view. Many of these
 * first compare position with the target's requestId or generation, so a result from an older
 * request is dropped. run casts each field to the type its branch expects, so a kind paired with
 * the wrong payload fails with ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioRecord;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.model.FontItem;

import desktop.Entity.ViewItem;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

/**
 * Runnable whose work is chosen by {@code kind}; the other fields carry that work's inputs.
 */
public final class SolverTask implements Runnable {

	/**
	 * Chooses the branch in run; any value without its own case falls to the default branch, the
	 * photo import.
	 */
	public final byte kind;
	public final Object target;
	public final Object extra;
	/**
	 * Its meaning depends on kind: a page index, request id, generation, sample rate, wallpaper
	 * flag set or imported count.
	 */
	public final int position;
	public final Object argument;

	public SolverTask(View target, int position, Object argument, Object extra, byte kind) {
		this.kind = kind;
		this.target = target;
		this.position = position;
		this.argument = argument;
		this.extra = extra;
	}

	public SolverTask(Object target, Object argument, int position, Object extra, byte kind) {
		this.kind = kind;
		this.target = target;
		this.argument = argument;
		this.position = position;
		this.extra = extra;
	}

	/**
	 * Unlike the other constructors, the parameter named extra is stored in argument and the one
	 * named argument is stored in extra, so callers must pass values in this order.
	 */
	public SolverTask(Object target, Object extra, Object argument, int position, byte kind) {
		this.kind = kind;
		this.target = target;
		this.argument = extra;
		this.extra = argument;
		this.position = position;
	}

	@Override
	public void run() {
		switch (this.kind) {
			case 3: {
				ItemInfo2 target = (ItemInfo2) this.target;
				String argument = (String) this.argument;
				MainActivity extra = (MainActivity) this.extra;
				int position = this.position;
				// The label is stored even when no view exists; a null home screen view only skips
				// the visible rename.
				target.customLabel = argument;
				HomeScreenView homeScreen = extra.getHomeScreenView(position);
				if (homeScreen != null) {
					homeScreen.updateName(argument);
				}
				break;
			}
			case 4: {
				HomeScreenView target = (HomeScreenView) this.target;
				Activity argument = (Activity) this.argument;
				ItemInfo2 extra = (ItemInfo2) this.extra;
				int position = this.position;
				ConcurrentHashMap.KeySetView keySetView = HomeScreenView.activeKeys;
				// Stays null when the read throws, and the UI action is still posted with that
				// null.
				Object folder = null;
				try {
					folder = FolderGeometry.readLargeFolder(argument, extra, position);
				} catch (Exception e) {
					Log.e("HomeScreenView", "large folder read failed", e);
				}
				argument.runOnUiThread(new CountdownAction(target, extra, folder, (byte) 26));
				break;
			}
			case 9: {
				StatsToolPage target = (StatsToolPage) this.target;
				String argument = (String) this.argument;
				Double extra = (Double) this.extra;
				int position = this.position;
				RegressionResult reg = new RegressionResult();
				reg.input = extra;
				ArrayList<double[]> xy = new ArrayList<>();
				parse: {
					// Accepts both \n and \r\n line ends; the 1-based line number is kept for the
					// error report.
					String[] lines = argument.split("\\r?\\n");
					for (int lineNo = 0; lineNo < lines.length; lineNo++) {
						// Parentheses become spaces, so "(1, 2)" parses like "1, 2".
						String line = lines[lineNo].replace('(', ' ').replace(')', ' ').trim();
						if (line.isEmpty())
							continue;
						String[] parts;
						// With a semicolon, only the semicolon separates, so a decimal comma
						// survives: "1,5; 2,5" gives "1,5" and "2,5".
						if (line.indexOf(';') >= 0) {
							parts = line.split("\\s*;\\s*");
						} else {
							// "1,5 2,5" splits into four parts here, so the whitespace-only retry
							// yields the two parts "1,5" and "2,5".
							parts = line.split("[,\\s]+");
							if (parts.length != 2)
								parts = line.split("\\s+");
						}
						double[] pair = null;
						if (parts.length == 2) {
							Double x = NumberFormatter.parseDouble(parts[0]), y = NumberFormatter.parseDouble(parts[1]);
							if (x != null && y != null) pair = new double[]{x, y};
						}
						if (pair == null) {
							// A line that is not a pair of numbers stops parsing; nothing is fitted.
							reg.badLine = lineNo + 1;
							break parse;
						}
						xy.add(pair);
					}
					// The xs and ys arrays are filled even when fewer than two points leave slope
					// and intercept unset.
					int n = xy.size();
					reg.xs = new double[n];
					reg.ys = new double[n];
					for (int i = 0; i < n; i++) {
						reg.xs[i] = xy.get(i)[0];
						reg.ys[i] = xy.get(i)[1];
					}
					if (n >= 2) {
						double sumX = 0, sumY = 0;
						for (int i = 0; i < n; i++) {
							sumX += reg.xs[i];
							sumY += reg.ys[i];
						}
						// Least squares on centred sums: for (1,2), (2,4), (3,6) the means are 2
						// and 4, sxx is 2, sxy is 4 and syy is 8, so the slope is 2, the intercept
						// is 0 and the correlation is 4/sqrt(16) = 1.
						double meanX = sumX / n, meanY = sumY / n;
						double sxx = 0, syy = 0, sxy = 0;
						for (int i = 0; i < n; i++) {
							double dx = reg.xs[i] - meanX, dy = reg.ys[i] - meanY;
							sxx += dx * dx;
							syy += dy * dy;
							sxy += dx * dy;
						}
						// All x values are equal, so no slope exists and only the vertical flag is
						// set.
						if (sxx == 0) {
							reg.vertical = true;
						} else {
							reg.slope = sxy / sxx;
							reg.intercept = meanY - reg.slope * meanX;
							// Correlation is undefined when every y is the same, so it is NaN even
							// though the slope of 0 is valid.
							reg.correlation = syy == 0 ? Double.NaN : sxy / Math.sqrt(sxx * syy);
						}
					}
				}
				// The result is posted in every case, whether it holds a fit, too few points or a
				// badLine number.
				NumberFormatter.handler.post(new PostTask(target, position, reg, (byte) 6));
				break;
			}
			case 1: {
				SensorWatcher target = (SensorWatcher) this.target;
				SensorManager argument = (SensorManager) this.argument;
				Sensor extra = (Sensor) this.extra;
				int position = this.position;
				Handler handler = target.handler;
				// The sampling period is given in microseconds, so 16000 asks for events about
				// every 16 ms, delivered on the watcher's handler.
				if (!argument.registerListener(target, extra, 16000, handler)) {
					// BaseWatcher 4 is SensorWatcher.onRegisterFailed.
					handler.post(() -> target.onRegisterFailed(position));
					break;
				}
				break;
			}
			case 6: {
				NumbersToolPage target = (NumbersToolPage) this.target;
				int position = this.position;
				BigInteger argument = (BigInteger) this.argument;
				FactorState extra = (FactorState) this.extra;
				// A generation other than the current one means a newer request replaced this one,
				// and the result is ignored.
				if (position == target.generation) {
					target.primeTask = null;
					Context context = target.getContext();
					target.primeError.setVisibility(View.GONE);
					LinearLayout primeRows = target.primeRows;
					primeRows.setVisibility(View.VISIBLE);
					primeRows.removeAllViews();
					TextViewFactory.addRow(primeRows, context.getText(R.string.tl_numbers_is_prime)).setText(context.getText(extra.isPrime ? R.string.tl_numbers_yes : R.string.tl_numbers_no));

					final StringBuilder line = new StringBuilder();
					BigInteger divisors = BigInteger.ONE;
					// The TreeMap keeps the primes in ascending order; for 12 the map {2=2, 3=1}
					// prints as 2 with its exponent, then × 3.
					for (Map.Entry<?, Integer> entry : ((TreeMap<?, Integer>) extra.factors).entrySet()) {
						if (line.length() > 0)
							line.append(" \u00d7 ");
						line.append(entry.getKey());
						if (entry.getValue() > 1)
							line.append(NumberFormatter.formatExponent(entry.getValue()));
						// Divisor count is the product of (exponent + 1); for 12 that is 3 × 2 =
						// 6.
						divisors = divisors.multiply(BigInteger.valueOf(entry.getValue() + 1));
					}
					if (extra.remainder != null) {
						if (line.length() > 0)
							line.append(" \u00d7 ");
						// A cofactor that was not split is shown as-is, and it makes the divisor
						// count unknown, which is why that row is skipped below.
						line.append(context.getString(R.string.tl_numbers_unsplit, extra.remainder.toString()));
					}
					TextViewFactory.addRow(primeRows, context.getText(R.string.tl_numbers_factors)).setText(argument + " = " + line);

					if (extra.remainder == null) {
						TextViewFactory.addRow(primeRows, context.getText(R.string.tl_numbers_divisors)).setText(divisors.toString());
					}
					if (extra.previous != null) {
						TextViewFactory.addRow(primeRows, context.getText(R.string.tl_numbers_previous)).setText(extra.previous.toString());
					}
					// The next value is always shown, so extra.next must not be null, while
					// previous is optional.
					TextViewFactory.addRow(primeRows, context.getText(R.string.tl_numbers_next)).setText(extra.next.toString());
				}
				break;
			}
			case 7: {
				PdfHostView target = (PdfHostView) this.target;
				int position = this.position;
				Bitmap argument = (Bitmap) this.argument;
				PdfRenderer extra = (PdfRenderer) this.extra;
				// The pending mark is cleared even for a failed render, so the page can be
				// requested again.
				target.pendingPages.remove(Integer.valueOf(position));
				// The bitmap is cached only when it exists and was drawn by the renderer still in
				// use; a page from a closed document is discarded.
				if (argument != null && target.renderer == extra) {
					target.pageCache.put(position, argument);
					target.invalidate();
				}
				break;
			}
			case 8: {
				QrMakerView target = (QrMakerView) this.target;
				int position = this.position;
				BarcodeImage argument = (BarcodeImage) this.argument;
				String extra = (String) this.extra;
				// Only the newest request's image is shown; older ones are dropped.
				if (position == target.requestId)
					target.showResult(argument, extra, R.string.tl_qrmaker_too_long);
				break;
			}
			case 10: {
				StatsToolPage target = (StatsToolPage) this.target;
				int position = this.position;
				ParsedInput argument = (ParsedInput) this.argument;
				StatsSummary extra = (StatsSummary) this.extra;
				if (position == target.requestId) {
					TextView stats = target.messageView;
					ChartView chart = target.chart;
					Context context = target.getContext();
					LinearLayout rows = target.rowsLayout;
					rows.removeAllViews();
					String parseError = (String) argument.error;
					if (parseError != null) {
						// Long parse errors are cut to 24 characters plus an ellipsis, for example
						// a 30-character token shows its first 24.
						stats.setText(context.getString(R.string.tl_stats_bad, parseError.length() > 24 ? parseError.substring(0, 24).concat("\u2026") : parseError));
						stats.setVisibility(View.VISIBLE);
						rows.setVisibility(View.GONE);
						chart.setVisibility(View.GONE);
						((View) chart.getParent()).setVisibility(View.GONE);
					} else if (extra == null) {
						stats.setText(R.string.tl_stats_empty);
						stats.setVisibility(View.VISIBLE);
						rows.setVisibility(View.GONE);
						((View) chart.getParent()).setVisibility(View.GONE);
					} else {
						stats.setVisibility(View.GONE);
						rows.setVisibility(View.VISIBLE);
						((View) chart.getParent()).setVisibility(View.VISIBLE);
						chart.setVisibility(View.VISIBLE);
						int n = extra.values.length;
						// Min and max are taken from the ends of values, so the summary must hold
						// a non-empty, ascending array.
						double min = extra.values[0], max = extra.values[n - 1];
						// Each call adds a row for the given label and returns the next row's label.
						CharSequence text = TextHelper.addLabeledRow(rows, context.getText(R.string.tl_stats_count), NumberFormatter.format(n), context, R.string.tl_stats_sum);
						text = TextHelper.addLabeledRow(rows, text, NumberFormatter.format(extra.sum), context, R.string.tl_stats_mean);
						text = TextHelper.addLabeledRow(rows, text, NumberFormatter.format(extra.mean), context, R.string.tl_stats_median);
						text = TextHelper.addLabeledRow(rows, text, NumberFormatter.format(extra.median), context, R.string.tl_stats_mode);
						String modeText;
						if (extra.modes.isEmpty())
							modeText = target.getContext().getString(R.string.tl_stats_mode_none);
						else {
							StringBuilder sb = new StringBuilder();
							// Only the first 8 modes are listed; with 11 modes, 8 are printed
							// followed by a "more" note for 3.
							for (int i = 0; i < Math.min(8, extra.modes.size()); i++) {
								if (sb.length() > 0)
									sb.append("; ");
								sb.append(NumberFormatter.format((Double) extra.modes.get(i)));
							}
							if (extra.modes.size() > 8)
								sb.append(' ').append(target.getContext().getString(R.string.tl_stats_more, extra.modes.size() - 8));
							modeText = target.getContext().getString(R.string.tl_stats_mode_times, sb.toString(), extra.modeCount);
						}
						text = TextHelper.addLabeledRow(rows, text, modeText, context, R.string.tl_stats_min);
						text = TextHelper.addLabeledRow(rows, text, NumberFormatter.format(min), context, R.string.tl_stats_max);
						text = TextHelper.addLabeledRow(rows, text, NumberFormatter.format(max), context, R.string.tl_stats_range);
						text = TextHelper.addLabeledRow(rows, text, NumberFormatter.format(max - min), context, R.string.tl_stats_var_pop);
						text = TextHelper.addLabeledRow(rows, text, NumberFormatter.format(extra.populationVariance), context, R.string.tl_stats_sd_pop);
						text = TextHelper.addLabeledRow(rows, text, NumberFormatter.format(Math.sqrt(extra.populationVariance)), context, R.string.tl_stats_var_sample);
						text = TextHelper.addLabeledRow(rows, text, NumberFormatter.format(extra.sampleVariance), context, R.string.tl_stats_sd_sample);
						text = TextHelper.addLabeledRow(rows, text, NumberFormatter.format(Math.sqrt(extra.sampleVariance)), context, R.string.tl_stats_q1);
						text = TextHelper.addLabeledRow(rows, text, NumberFormatter.format(extra.firstQuartile), context, R.string.tl_stats_q3);
						text = TextHelper.addLabeledRow(rows, text, NumberFormatter.format(extra.thirdQuartile), context, R.string.tl_stats_iqr);
						text = TextHelper.addLabeledRow(rows, text, NumberFormatter.format(extra.thirdQuartile - extra.firstQuartile), context, R.string.tl_stats_outliers);
						String outliersText;
						if (extra.outliers.isEmpty())
							outliersText = target.getContext().getString(R.string.tl_stats_none);
						else {
							StringBuilder sb = new StringBuilder();
							// Outliers use the same cap of 8 shown values plus a count of the
							// rest.
							for (int i = 0; i < Math.min(8, extra.outliers.size()); i++) {
								if (sb.length() > 0)
									sb.append("; ");
								sb.append(NumberFormatter.format((Double) extra.outliers.get(i)));
							}
							if (extra.outliers.size() > 8)
								sb.append(' ').append(target.getContext().getString(R.string.tl_stats_more, extra.outliers.size() - 8));
							outliersText = sb.toString();
						}
						TextViewFactory.addRow(rows, text).setText(outliersText);

						double[] array = extra.values;
						// The box spans Q1 to Q3 with the median marked between them.
						double boxMin = extra.firstQuartile, boxMedian = extra.median, boxMax = extra.thirdQuartile;
						String histogramCaption = context.getString(R.string.tl_stats_histogram);
						String boxplotCaption = context.getString(R.string.tl_stats_boxplot);
						chart.lineMode = false;
						chart.histogramValues = array;
						chart.minMarker = boxMin;
						chart.meanMarker = boxMedian;
						chart.maxMarker = boxMax;
						// The range runs 1.5 IQR past each quartile: with Q1 = 10 and Q3 = 20 it
						// covers -5 to 35.
						final double iqr15 = (boxMax - boxMin) * 1.5;
						chart.rangeStart = boxMin - iqr15;
						chart.rangeEnd = boxMax + iqr15;
						chart.histogramTitle = histogramCaption;
						chart.caption = boxplotCaption;
						chart.requestLayout();
						chart.invalidate();
					}
				}
				break;
			}
			case 0: {
				LetterBoardView target = (LetterBoardView) this.target;
				int position = this.position;
				char[] argument = (char[]) this.argument;
				ArrayList extra = (ArrayList) this.extra;
				if (position == target.requestId) {
					target.letters = argument;
					// A fresh mark array, all false, with one slot per letter.
					target.marked = new boolean[argument.length];
					target.entries = extra;
					target.ready = true;
					// Uptime is used as the start time so the elapsed time is not affected by
					// wall-clock changes.
					target.startTime = SystemClock.uptimeMillis();
					target.invalidate();
					break;
				}
				break;
			}
			case 2: {
				((FontFileHandler) this.target).handleFontFile((FontItem) this.argument, (File) this.extra, this.position);
				break;
			}
			case 16: {
				RecorderPage target = (RecorderPage) this.target;
				int position = this.position;
				AudioRecord audioRecord = (AudioRecord) this.argument;
				short[] buffer = (short[]) this.extra;
				// Here position is the sample rate; dividing by 50 gives 20 ms blocks, for example
				// 882 samples at 44100 Hz.
				int blockSize = position / 50, read = 0;
				short[] block = new short[blockSize];
				try {
					audioRecord.startRecording();
					// Recording ends when the flag is cleared, the buffer is full, or a read
					// returns no samples.
					while (target.recording && read < buffer.length) {
						int n = audioRecord.read(block, 0, Math.min(blockSize, buffer.length - read));
						if (n > 0) {
							System.arraycopy(block, 0, buffer, read, n);
							read += n;
							int peak = 0;
							for (int i = 0; i < n; i++)
								peak = Math.max(peak, Math.abs(block[i]));
							// Peak amplitude of this block, scaled to 0..1.
							final float level = Math.min(1f, peak / 9000f);
							target.handler.post(new LevelAction(target, level, (byte) 3));
						} else break;
					}
					audioRecord.stop();
				} catch (IllegalStateException ignored) {
					// Keep whatever was read before the failure.
				} finally {
					// The recorder is released on every path, including after an
					// IllegalStateException skipped stop.
					audioRecord.release();
				}
				// The samples are saved only when more than a quarter second was captured: above
				// 11025 samples at 44100 Hz.
				if (read > position / 4) {
					try (OutputStream wave = new BufferedOutputStream(new FileOutputStream(target.audioFile))) {
						final byte[] bytes = new byte[read * 2];
						for (int i = 0; i < read; i++) {
							// Each 16-bit sample is written low byte first, which is little-endian
							// PCM.
							bytes[2 * i] = (byte) buffer[i];
							bytes[2 * i + 1] = (byte) (buffer[i] >> 8);
						}
						wave.write(bytes);
						// The rate is saved only after the bytes were written without an
						// IOException.
						target.prefs.edit().putInt("rate", position).apply();
					} catch (IOException ignored) {
						// The samples are still handed on below.
					}
				}
				// The buffer and the count of valid samples are handed on even when nothing was
				// saved.
				target.handler.post(new MultiTask(target, buffer, read, position, (byte) 23));
				break;
			}
			case 17: {
				RecorderPage target = (RecorderPage) this.target;
				short[] pcm = (short[]) this.argument;
				int rate = this.position;
				Runnable argument = (Runnable) this.extra;
				target.actionButton.setEnabled(true);
				target.samples = pcm;
				target.sampleRate = rate;
				// The result counts only if the chosen rate still matches: rateKhz 44 gives 44000,
				// and the fractional part is added only when rateKhz is 7.
				if (target.rateKhz * 1000 + (target.rateKhz == 7 ? Math.round(target.rateFraction * 100) : 0) == rate)
					argument.run();
				break;
			}
			case 24: {
				// homeD: ImageExportTask's summary of a watermark export: position pages of argument saved.
				PreviewState target = (PreviewState) this.target;
				int position = this.position;
				int argument = (Integer) this.argument;
				Context extra = (Context) this.extra;
				target.busy = false;
				// Success needs every item saved; any shortfall between position and argument
				// shows the not-saved message.
				PhotoKitUtils2.toast(extra, position == argument ? R.string.ap_photokit_done : R.string.ap_money_not_saved);
				break;
			}
			case 11: {
				SudokuBoardView target = (SudokuBoardView) this.target;
				int position = this.position;
				int[] argument = (int[]) this.argument;
				int[] extra = (int[]) this.extra;
				if (position == target.requestId) {
					// The 81 cells of a 9×9 grid are copied into the view's own arrays rather than
					// kept as references.
					System.arraycopy(argument, 0, target.solution, 0, 81);
					System.arraycopy(extra, 0, target.givens, 0, 81);
					// Play starts from the givens, so cells and givens begin identical and the
					// notes are cleared.
					System.arraycopy(extra, 0, target.cells, 0, 81);
					Arrays.fill(target.notes, 0);
					target.ready = true;
					target.remaining = target.countRemaining();
					target.invalidate();
				}
				break;
			}
			case 5: {
				DialogHost target = (DialogHost) this.target;
				int position = this.position;
				View argument = (View) this.argument;
				ActionRunnable extra = (ActionRunnable) this.extra;
				ViewGroup group = target.body;
				// The result is also dropped if the dialog is no longer visible.
				if (position == target.requestId && target.getVisibility() == View.VISIBLE) {
					if (target.isCompact()) {
						argument.setVisibility(View.GONE);
					}
					TextView label = target.makeText("");
					label.setText(R.string.online_nobody_yet);
					// Inserting at childCount - 1 keeps the last child at the end; the button's
					// index is computed after the label is added, so the label comes before the
					// button.
					group.addView(label, group.getChildCount() - 1);
					View inviteButton = target.makeButton(DialogHost.ACCENT_COLORS, R.string.online_invite_button);
					inviteButton.setOnClickListener(new ClickDispatcher(target, extra, (byte) 1));
					group.addView(inviteButton, group.getChildCount() - 1, target.marginTop(12));
					break;
				}
				break;
			}
			case 18: {
				WallpaperTool target = (WallpaperTool) this.target;
				WallpaperSpec argument = (WallpaperSpec) this.argument;
				Context extra = (Context) this.extra;
				int position = this.position;
				boolean changed = false;
				Bitmap bitmap = null;
				try {
					if ((bitmap = target.renderBitmap(argument)) != null) {
						// Null for the crop hint uses the whole bitmap, true allows backup, and
						// position is the set of wallpaper targets to change.
						WallpaperManager.getInstance(extra).setBitmap(bitmap, null, true, position);
						changed = true;
					}
				} catch (IOException | RuntimeException | OutOfMemoryError e) {
					// A failure leaves changed false.
				} finally {
					// The bitmap is recycled once set or after a failure, and it is not used again
					// here.
					if (bitmap != null)
						bitmap.recycle();
				}
				// The outcome is handed to the UI thread whether or not the wallpaper changed.
				PhotoKitUtils2.runOnUi(new SortReverseAction(target, extra, changed, (byte) 7));
				break;
			}
			default: {
				// pendX: the watermark page's photo import, posted by FileExplorerTarget 7 after the copy.
				PreviewState page = (PreviewState) this.target;
				int imported = this.position;
				ArrayList uris = (ArrayList) this.extra;
				Context context = (Context) this.argument;
				// Fewer imported files than chosen URIs means some failed to open, so the user is
				// warned while the ones that opened are still used.
				if (imported < uris.size())
					PhotoKitUtils2.toast(context, R.string.ap_photokit_open_failed);
				// With nothing imported, the current set stays untouched.
				if (imported != 0) {
					// All 9 slots are cleared first, so no photo from the old set survives beyond
					// the new count.
					for (int i = 0; i < 9; i++) {
						ExecutorService executor = NumberFormatter.executor;
						page.photoFile(i).delete();
						((Bitmap[]) page.preview)[i] = null;
					}
					for (int i = 0; i < imported; i++)
						new File((File) page.resource, StringUtils.indexedKey(i, "in")).renameTo(page.photoFile(i));
					page.setOrCount = imported;
					page.index = 0;
					// The new count and a shown index of 0 are saved so they match the files on
					// disk.
					page.prefs.edit().putInt("count", page.setOrCount).putInt("shown", 0).apply();
					page.loadPreview();
				}
				break;
			}
		}
	}
}
