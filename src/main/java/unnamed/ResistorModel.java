/*
 * Builds the electronics tool page as one scrolling column: a band-count chooser, the drawn
 * resistor with one swatch row per band, a value field, the Ohm's law inputs and the
 * series/parallel rows. bands holds the colour code of each band and is the page's shared state.
 * Swatch taps and setBandCount rewrite it, rebuild the swatch rows and run update, the task built
 * with the drawing, the result rows and the value field. resistance and bandsFor convert between
 * bands and ohms, and nearestValue rounds to a preferred series.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

/**
 * Electronics: a resistor's colour bands and its value both ways (CalcUpdateTask 0 from the bands,
 * ActionRunnable2 7 from a typed value), Ohm's law from any two of V, A, Ω, W (CalcUpdateTask 1), and
 * resistors in series and in parallel (ResistanceRowCallback rows).
 * Band codes: 0 black … 9 white, 10 gold, 11 silver.
 */
public final class ResistorModel extends ToolPage {
    public static final int[] COLORS = {R.string.tl_elec_black, R.string.tl_elec_brown, R.string.tl_elec_red,
            R.string.tl_elec_orange, R.string.tl_elec_yellow, R.string.tl_elec_green, R.string.tl_elec_blue,
            R.string.tl_elec_violet, R.string.tl_elec_grey, R.string.tl_elec_white, R.string.tl_elec_gold, R.string.tl_elec_silver};
    /** Tolerance in % per colour (IEC 60062); black and white mark none (20 %). */
    public static final double[] TOLERANCES = {20, 1, 2, 0.05, 0.02, 0.5, 0.25, 0.1, 0.01, 20, 5, 10};
    /** Temperature coefficient in ppm/K per colour. */
    public static final int[] TEMP_COEFFICIENTS = {250, 100, 50, 15, 25, 20, 10, 5, 1, 0, 0, 0};
    /**
     * The 12 values per decade of the E12 series, from 1.0 to 8.2, used with nearestValue.
     */
    public static final double[] FIRST_SERIES = {1.0, 1.2, 1.5, 1.8, 2.2, 2.7, 3.3, 3.9, 4.7, 5.6, 6.8, 8.2};
    /**
     * The 24 values per decade of the E24 series.
     */
    public static final double[] SECOND_SERIES = {1.0, 1.1, 1.2, 1.3, 1.5, 1.6, 1.8, 2.0, 2.2, 2.4, 2.7, 3.0,
            3.3, 3.6, 3.9, 4.3, 4.7, 5.1, 5.6, 6.2, 6.8, 7.5, 8.2, 9.1};
    /**
     * Codes offered for each kind of band: digit bands get 0 to 9, and the multiplier gets all 12
     * codes.
     */
    private static final int[] DIGITS = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
    private static final int[] MULTIPLIERS = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
    /**
     * Tolerance leaves out codes 0 and 9 (black and white); the temperature band offers codes 0 to
     * 8.
     */
    private static final int[] TOLERANCE_CODES = {1, 2, 3, 4, 5, 6, 7, 8, 10, 11};
    private static final int[] TEMP_CODES = {0, 1, 2, 3, 4, 5, 6, 7, 8};

    /**
     * Starts as four bands, brown, black, red and gold: significant 10 times 10^2 gives 1000 ohms.
     */
    public int[] bands = {1, 0, 2, 10};
    public boolean updating;
    public final ResistorView resistorView;
    public final LinearLayout bandRows;
    public final EditText valueField;
    public final CalcUpdateTask update;

    public ResistorModel(ToolActivity activity) {
        super(activity);
        LinearLayout column = TextViewFactory.container(activity);
        column.setPadding(dp(16f), 0, dp(16f), dp(16f));
        LinearLayout counts = TextViewFactory.row(activity, android.view.Gravity.CENTER_VERTICAL);
        // One chip each for 4, 5 and 6 bands; n is a final copy of the count so each lambda keeps
        // its own count.
        for (int count = 4; count <= 6; count++) {
            final int n = count;
            counts.addView(ActionButtonFactory.chip(activity, activity.getString(R.string.tl_elec_band_count, n), false, v -> setBandCount(n)));
        }
        column.addView(counts);
        resistorView = new ResistorView(activity);
        column.addView(resistorView, new LinearLayout.LayoutParams(-1, dp(72f)));
        bandRows = TextViewFactory.container(activity);
        column.addView(bandRows);
        valueField = ActionButtonFactory.input(activity, getString(R.string.tl_elec_prefix_hint), false);
        column.addView(valueField);
        TextView rounded = TextViewFactory.note(activity, "");
        column.addView(rounded);
        LinearLayout rows = TextViewFactory.card(activity);
        TextView names = TextViewFactory.addRow(rows, getString(R.string.tl_elec_colours));
        TextView value = TextViewFactory.addRow(rows, getString(R.string.tl_elec_value));
        TextView range = TextViewFactory.addRow(rows, getString(R.string.tl_elec_range));
        TextView temperature = TextViewFactory.addRow(rows, getString(R.string.tl_elec_temperature));
        TextView e12 = TextViewFactory.addRow(rows, getString(R.string.tl_elec_e12));
        TextView e24 = TextViewFactory.addRow(rows, getString(R.string.tl_elec_e24));
        column.addView(rows);
        // This one task is rerun by swatch taps, by band-count changes and through the value
        // field's watcher.
        update = new CalcUpdateTask(this, resistorView, names, value, range, temperature, e12, e24, valueField);
        valueField.addTextChangedListener(watcher(new ActionRunnable2(this, valueField, rounded, activity, update)));

        column.addView(TextViewFactory.header(activity, getString(R.string.tl_elec_ohm)));
        EditText[] ohm = new EditText[4];
        int[] hints = {R.string.tl_elec_volts, R.string.tl_elec_amps, R.string.tl_elec_ohms, R.string.tl_elec_watts};
        for (int i = 0; i < 4; i++) {
            ohm[i] = ActionButtonFactory.input(activity, getString(hints[i]), false);
            column.addView(ohm[i]);
        }
        TextView message = TextViewFactory.note(activity, "");
        column.addView(message);
        LinearLayout results = TextViewFactory.card(activity);
        TextView[] out = new TextView[4];
        for (int i = 0; i < 4; i++) out[i] = TextViewFactory.addRow(results, getString(hints[i]));
        column.addView(results);
        // A second task reads the four Ohm's law inputs. Each field's edit reruns the same task,
        // and it runs once now so the result rows are filled before any typing.
        CalcUpdateTask ohmTask = new CalcUpdateTask(ohm[0], ohm[1], ohm[2], ohm[3], message, out[0], out[1], out[2], out[3]);
        for (EditText field : ohm) field.addTextChangedListener(watcher(ohmTask));
        ohmTask.run();

        // Series and parallel: rows of resistors (ResistanceRowCallback), combined on each edit.
        column.addView(TextViewFactory.header(activity, getString(R.string.tl_elec_combined)));
        LinearLayout resistorRows = TextViewFactory.container(activity);
        column.addView(resistorRows);
        java.util.ArrayList<EditText> resistorFields = new java.util.ArrayList<>();
        LinearLayout combined = TextViewFactory.card(activity);
        TextView series = TextViewFactory.addRow(combined, getString(R.string.tl_elec_series));
        TextView parallel = TextViewFactory.addRow(combined, getString(R.string.tl_elec_parallel));
        // The first commit's combiner: BackgroundTask2 7 sums the rows in series and in parallel.
        Runnable combine = new BackgroundTask2(this, resistorFields, series, parallel, (byte) 7);
        // Labels rows R1, R2 and so on from the container's current children, so removing R2 of
        // three turns the old R3 into R2.
        Runnable[] renumber = {() -> {
            for (int i = 0; i < resistorRows.getChildCount(); i++) {
                ((TextView) ((LinearLayout) resistorRows.getChildAt(i)).getChildAt(0)).setText("R" + (i + 1));
            }
        }};
        RowListener rowListener = new ResistanceRowCallback(this, activity, resistorFields, resistorRows, renumber, combine);
        // Two starting rows at positions 0 and 1. The add button passes the current field count,
        // so a new row gets the next index.
        rowListener.addRow(0);
        rowListener.addRow(1);
        column.addView(TextViewFactory.outlinedButton(activity, getString(R.string.tl_elec_add), v -> rowListener.addRow(resistorFields.size())));
        column.addView(combined);
        // Runs once so the series and parallel rows show values for the starting rows before any
        // edit.
        combine.run();

        ScrollView scroll = new ScrollView(activity);
        scroll.addView(column);
        addView(scroll);
        // Swatches for the starting bands are built, then update runs once so the results match
        // them before any tap.
        buildBandRows();
        update.run();
    }

    public String getString(int res) {
        return getContext().getString(res);
    }

    public String colorName(int res) {
        return getString(res);
    }

    /**
     * Wraps a runnable as a watcher that runs it after every text change; the other two callbacks
     * do nothing.
     */
    static TextWatcher watcher(Runnable action) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                action.run();
            }
        };
    }

    /**
     * Keeps the value and the tolerance across a count change. Example: 4-band 1000 ohms switched
     * to 5 bands is re-encoded as digits 1, 0, 0 with multiplier 1 (100 times 10), and gold moves
     * from index 3 to index 4.
     */
    public void setBandCount(int count) {
        int[] old = bands;
        int digits = count == 4 ? 2 : 3;
        double value = resistance(old);
        int[] lead = bandsFor(value, count);
        bands = new int[count];
        // When bandsFor returns null, the digit and multiplier bands stay at code 0.
        if (lead != null) System.arraycopy(lead, 0, bands, 0, digits + 1);
        bands[digits + 1] = old[old.length == 4 ? 3 : 4];
        // Every switch to 6 bands sets the temperature band to code 1.
        if (count == 6) bands[5] = 1;
        buildBandRows();
        update.run();
    }

    /** One row of swatches per band; a tap sets the band and recomputes. */
    public void buildBandRows() {
        bandRows.removeAllViews();
        int digits = bands.length == 4 ? 2 : 3;
        for (int band = 0; band < bands.length; band++) {
            // Band kind follows position: digit bands first, then the multiplier, then tolerance,
            // and on 6 bands a last temperature band.
            int[] codes = band < digits ? DIGITS : band == digits ? MULTIPLIERS : band == digits + 1 ? TOLERANCE_CODES : TEMP_CODES;
            LinearLayout row = TextViewFactory.row(getContext(), android.view.Gravity.CENTER_VERTICAL);
            final int index = band;
            for (int code : codes) {
                View swatch = new View(getContext());
                swatch.setBackground(ActionButtonFactory.roundedBackground(dp(6f), ResistorView.PAINT[code]));
                swatch.setContentDescription(getContext().getString(R.string.tl_elec_band, band + 1, colorName(COLORS[code])));
                // The selected code shows at full opacity, the others at 0.45.
                swatch.setAlpha(bands[band] == code ? 1f : 0.45f);
                // A tap rebuilds all rows so the highlight moves, then reruns update; index and
                // code are captured per swatch.
                swatch.setOnClickListener(v -> {
                    bands[index] = code;
                    buildBandRows();
                    update.run();
                });
                // Zero width with weight 1 shares the row evenly among its swatches.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dp(28f), 1f);
                params.setMargins(dp(2f), dp(2f), dp(2f), dp(2f));
                row.addView(swatch, params);
            }
            bandRows.addView(row);
        }
    }

    /** The value in ohms of the bands: the significant digits (2 on 4 bands, else 3) times the multiplier. */
    public static double resistance(int[] bands) {
        // Example: five bands of codes 1, 0, 0, 1 give significant 100 and multiplier code 1, so
        // 1000 ohms.
        int digits = bands.length == 4 ? 2 : 3;
        long significant = 0;
        for (int i = 0; i < digits; i++) significant = significant * 10 + bands[i];
        return scaled(significant, bands[digits]);
    }

    /** significant times the multiplier of code: 10^code, gold 0.1, silver 0.01. */
    private static double scaled(long significant, int code) {
        int exponent = code == 10 ? -1 : code == 11 ? -2 : code;
        // BigDecimal makes the decimal shift exact, so the only rounding is the final conversion
        // to double.
        return new java.math.BigDecimal(significant).scaleByPowerOfTen(exponent).doubleValue();
    }

    /** Digit and multiplier codes for value rounded to the bands' significant digits; null when no multiplier fits. */
    public static int[] bandsFor(double value, int bandCount) {
        int digits = bandCount == 4 ? 2 : 3;
        // The negated comparison also turns away NaN, zero and negative values.
        if (!(value > 0)) return null;
        // Leaves the wanted number of significant figures before the point: 4700 with 2 digits
        // gives floor(3.67) minus 1, so exponent 2 and significant 47.
        int exponent = (int) Math.floor(Math.log10(value)) - (digits - 1);
        long significant = Math.round(new java.math.BigDecimal(value).scaleByPowerOfTen(-exponent).doubleValue());
        // Rounding can carry into an extra digit, as 9.96 on 4 bands rounds to 100. It is cut back
        // to 10 and the exponent raised to 0.
        if (significant >= Math.pow(10, digits)) {
            significant = Math.round(significant / 10.0);
            exponent++;
        }
        // Only exponents -2 to 9 have a multiplier colour: silver, gold, then black through white.
        if (exponent < -2 || exponent > 9) return null;
        int[] codes = new int[digits + 1];
        // Digits are taken from the right, so codes holds them most significant first.
        for (int i = digits - 1; i >= 0; i--) {
            codes[i] = (int) (significant % 10);
            significant /= 10;
        }
        codes[digits] = exponent == -1 ? 10 : exponent == -2 ? 11 : exponent;
        return codes;
    }

    /** The value of series nearest to value on a log scale, in value's decade (4.5 k in E12 gives 4.7 k). */
    public static double nearestValue(double value, double[] series) {
        if (!(value > 0)) return Double.NaN;
        // Normalises into the range 1 to 10: 4500 gives decade 3 and scaled 4.5.
        int decade = (int) Math.floor(Math.log10(value));
        double scaled = value / Math.pow(10, decade);
        double best = series[0];
        for (double candidate : series) {
            // Distance is the absolute log of the ratio, so candidates are compared by ratio
            // rather than difference. Because the comparison is strict, a tie keeps the earlier
            // value.
            if (Math.abs(Math.log(candidate / scaled)) < Math.abs(Math.log(best / scaled))) best = candidate;
        }
        // 10 is also a candidate, so a value near the top of a decade can round up: 9.7 in E12
        // picks 10 over 8.2.
        if (Math.abs(Math.log(10 / scaled)) < Math.abs(Math.log(best / scaled))) best = 10;
        // A double such as 1.2 carries binary error into BigDecimal. Rounding to two significant
        // figures restores 1.2 before the value is shifted back to its decade, and 10 becomes
        // 10^(decade+1).
        return new java.math.BigDecimal(best).round(new java.math.MathContext(2)).scaleByPowerOfTen(decade).doubleValue();
    }
}
