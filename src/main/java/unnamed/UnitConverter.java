package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.NumberFormat;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Currency;
import java.util.HashSet;
import java.util.Locale;
import java.util.TreeMap;

/**
 * Length · mass · temperature · area · volume · speed · data, plus a currency
 * tab. Linear units convert through one factor to a shared base — temperature
 * is the odd formula out — and the currency rates are cached for six hours
 * unless a refresh is asked for.
 */
public final class UnitConverter extends ToolPage {

    /**
     * Tab order: each index is a value of kind and also indexes UNIT_TABLE. The currency tab must
     * stay last because KIND_CURRENCY is length - 1, and it has no row in UNIT_TABLE.
     */
    public static final int[] UNIT_NAME_RES = {
            R.string.tool_conv_length, R.string.tool_conv_weight,
            R.string.tool_conv_temperature, R.string.tool_conv_area,
            R.string.tool_conv_volume, R.string.tool_conv_speed,
            R.string.tool_conv_data, R.string.tl_converter_currency };
    private static final int KIND_CURRENCY = UNIT_NAME_RES.length - 1;

    /**
     * Each factor is one unit expressed in its row's base unit (m, kg, m², l, m/s, B). The
     * temperature zeros are never read. That branch depends on the order °C, °F, K instead.
     */
    public static final Unit[][] UNIT_TABLE = {
            { new Unit(0.001, "mm"), new Unit(0.01, "cm"), new Unit(1, "m"),
                    new Unit(1000, "km"), new Unit(0.0254, "in"),
                    new Unit(0.3048, "ft"), new Unit(0.9144, "yd"),
                    new Unit(1609.344, "mi") },
            { new Unit(1e-6, "mg"), new Unit(1e-3, "g"), new Unit(1, "kg"),
                    new Unit(1000, "t"), new Unit(0.028349523125, "oz"),
                    new Unit(0.45359237, "lb"), new Unit(6.35029318, "st") },
            { new Unit(0, "°C"), new Unit(0, "°F"), new Unit(0, "K") },
            { new Unit(1e-4, "cm²"), new Unit(1, "m²"), new Unit(1e6, "km²"),
                    new Unit(0.09290304, "ft²"), new Unit(4046.8564224, "acre"),
                    new Unit(10000, "ha") },
            { new Unit(0.001, "ml"), new Unit(1, "l"), new Unit(1000, "m³"),
                    new Unit(0.00492892159, "tsp"), new Unit(0.0147867648, "tbsp"),
                    new Unit(0.2365882365, "cup"), new Unit(3.785411784, "gal (US)"),
                    new Unit(4.54609, "gal (UK)") },
            { new Unit(1, "m/s"), new Unit(0.2777777777777778, "km/h"),
                    new Unit(0.44704, "mph"), new Unit(0.514444444, "knot") },
            { new Unit(1, "B"), new Unit(1e3, "KB"), new Unit(1e6, "MB"),
                    new Unit(1e9, "GB"), new Unit(1e12, "TB"),
                    new Unit(1024, "KiB"), new Unit(1024 * 1024, "MiB"),
                    new Unit(1024.0 * 1024 * 1024, "GiB") },
    };

    public final TextView resultView; // the answer, big and selectable
    public final EditText amountInput;

    public final Spinner fromSpinner;
    public final Spinner toSpinner;
    public final LinearLayout tabsContainer;
    /** Note shown under the panel on the currency tab. */
    public final TextView ratesNoteView;
    /** Shown instead of the spinners on the currency tab — big tappable codes. */
    public final TextView fromLabel;
    public final TextView toLabel;

    public int kind;
    public String fromCode;
    public String toCode;

    public final SharedPreferences prefs;

    /** Loaded synchronously in the constructor from the prefs cache. */
    public TileLayout rates;
    /**
     * Set while a fetch runs. fetchRates uses it to refuse a concurrent second fetch.
     */
    public boolean ratesLoading;

    public boolean ratesFailed;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final TextView statusView;

    public UnitConverter(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("tool_converter", Context.MODE_PRIVATE);
        rates = TileLayout.parse(prefs.getString("rates_json", null));

        // Default pair: the device locale's currency (USD if it has none) into
        // EUR, or into USD when the device currency already is EUR.
        String user = "USD";
        // getInstance throws for a locale with no supported country and can return null for one
        // with no currency. Both cases keep USD.
        try {
            Currency c = Currency.getInstance(Locale.getDefault());
            if (c != null) user = c.getCurrencyCode();
        } catch (IllegalArgumentException ignored) { }
        // A saved pair wins. The EUR check looks at the resolved fromCode, so a saved EUR source
        // defaults to USD.
        fromCode = prefs.getString("cur_from", user);
        toCode = prefs.getString("cur_to", "EUR".equals(fromCode) ? "USD" : "EUR");

        // ---- layout ----
        LinearLayout content = Easing.linearLayout(activity, LinearLayout.VERTICAL);
        content.setPadding(dp(16), dp(4), dp(16), dp(24));
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(content);
        addView(scroll);

        HorizontalScrollView tabScroll = new HorizontalScrollView(activity);
        tabScroll.setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(activity);

        tabScroll.addView(tabsContainer);
        content.addView(tabScroll);

        ViewGroup panel = TextViewFactory.card(activity);
        content.addView(panel);

        amountInput = new EditText(activity);
        amountInput.setInputType(InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_SIGNED
                | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        amountInput.setTextSize(28);
        amountInput.setText("1");
        amountInput.setTextColor(activity.getColor(R.color.tg_text_primary));
        panel.addView(amountInput);

        fromSpinner = new Spinner(activity);
        panel.addView(fromSpinner);
        fromLabel = createCurrencyLabel(activity, true);
        panel.addView(fromLabel);

        TextView swap = TextViewFactory.text(activity, 22,
                R.color.tg_accent, true);
        swap.setText("⇅");
        swap.setGravity(Gravity.CENTER);
        swap.setPadding(0, dp(4), 0, dp(4));
        swap.setContentDescription(activity.getString(
                R.string.tl_converter_swap));
        panel.addView(swap);

        toSpinner = new Spinner(activity);
        swap.setOnClickListener(v -> swapSides());
        panel.addView(toSpinner);
        toLabel = createCurrencyLabel(activity, false);
        panel.addView(toLabel);

        // Selectable so the result can be copied.
        resultView = TextViewFactory.text(activity, 32,
                R.color.tg_text_primary, true);
        resultView.setTextIsSelectable(true);
        resultView.setPadding(dp(4), dp(12), dp(4), dp(12));
        panel.addView(resultView);
        statusView = TextViewFactory.text(activity, 14,
                R.color.tg_text_secondary, false);
        statusView.setPadding(dp(4), 0, dp(4), dp(10));
        statusView.setOnClickListener(v -> fetchRates(true));
        panel.addView(statusView);

        ratesNoteView = TextViewFactory.note(activity,
                activity.getString(R.string.tl_converter_rates_note));
        content.addView(ratesNoteView);

        // Listeners are attached only after every view exists. The initial "1" set earlier
        // therefore never runs updateResult on a half-built page.
        NumberFormatter.watch(amountInput, this::updateResult);
        AdapterView.OnItemSelectedListener unitListener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                updateResult();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        fromSpinner.setOnItemSelectedListener(unitListener);
        toSpinner.setOnItemSelectedListener(unitListener);

        // The range passed is 0 to KIND_CURRENCY with a default of 0. selectKind needs every view,
        // so it runs last.
        kind = PrefValues.getIntInRange(prefs, "kind", 0, KIND_CURRENCY, 0);
        selectKind(kind);
    }

    @Override
    public final void onShow() {
        // Only the currency tab uses rates. fetchRates still skips a fresh cache.
        if (kind == KIND_CURRENCY) fetchRates(false);
    }

    /**
     * Recomputes the result of the current tab from scratch, so editing the
     * amount or swapping sides can never leave it stale.
     */
    public final void updateResult() {
        TextView result = resultView;

        if (kind == KIND_CURRENCY) {
            Context ctx = getContext();
            // Both sides read as code + full name; an unknown code shows alone.
            String fromName = fromCode;
            try {
                fromName = Currency.getInstance(fromName).getDisplayName(
                        Locale.getDefault());
            } catch (IllegalArgumentException ignored) { }
            fromLabel.setText(fromCode + " · " + fromName + "  ▾");
            String toName = toCode;
            try {
                toName = Currency.getInstance(toName).getDisplayName(
                        Locale.getDefault());
            } catch (IllegalArgumentException ignored) { }
            toLabel.setText(toCode + " · " + toName + "  ▾");
            updateStatus();
            double amount = readAmount();
            // Cross-convert through the common base of the rate table.
            Double fromRate = rates == null ? null
                    : (Double) ((TreeMap) rates.rateByCode).get(fromCode);
            Double toRate = rates == null ? null
                    : (Double) ((TreeMap) rates.rateByCode).get(toCode);
            if (Double.isNaN(amount) || fromRate == null || toRate == null) {
                // "–" appears when there is no table, or when both rates exist and only the amount
                // is invalid. The no-rate text appears only when the table lacks one of the two
                // codes.
                result.setText(rates == null || fromRate != null && toRate != null
                        ? "–" : ctx.getString(R.string.tl_converter_no_rate));
                return;
            }
            double value = amount / fromRate * toRate;
            // Two decimals normally, four for amounts below one.
            NumberFormat format = NumberFormat.getNumberInstance(
                    Locale.getDefault());
            double mag = Math.abs(value);
            // The minimum never exceeds the maximum set below. Zero gets min 2 and max 4, so it
            // prints "0.00". 0.5 prints "0.5000", and 0.00123 keeps up to six decimals.
            format.setMinimumFractionDigits(mag != 0 && mag < 1 ? 4 : 2);
            // Amounts below 0.01 may show up to six decimals.
            int maxFrac = (mag != 0 && mag < 0.01) ? 6 : (mag < 1 ? 4 : 2);
            format.setMaximumFractionDigits(maxFrac);
            result.setText(format.format(value) + " " + toCode);
            return;
        }

        double amount = readAmount();
        if (Double.isNaN(amount)) {
            result.setText("–");
            return;
        }
        int fromIndex = fromSpinner.getSelectedItemPosition();
        int toIndex = toSpinner.getSelectedItemPosition();
        // A position can be -1 with nothing selected, or past the end of a newly set adapter. The
        // previous result text is then left as is.
        if (fromIndex < 0 || toIndex < 0
                || fromIndex >= UNIT_TABLE[kind].length
                || toIndex >= UNIT_TABLE[kind].length) {
            return;
        }
        double value;
        // Temperature goes through Celsius. Example: 212 °F is (212 - 32) × 5 / 9 = 100 °C, which
        // is 373.15 K.
        if (UNIT_NAME_RES[kind] == R.string.tool_conv_temperature) {
            double celsius = fromIndex == 0 ? amount
                    : fromIndex == 1 ? (amount - 32) * 5 / 9 : amount - 273.15;
            value = toIndex == 0 ? celsius
                    : toIndex == 1 ? celsius * 9 / 5 + 32 : celsius + 273.15;
        } else {
            // Linear case, from-factor over to-factor. Example: 1 mi to km is 1 × 1609.344 / 1000
            // = 1.609344.
            value = amount * UNIT_TABLE[kind][fromIndex].factor
                    / UNIT_TABLE[kind][toIndex].factor;
        }
        // BigDecimal(double) throws on NaN or infinity, so this check must come first. Example:
        // 1e300 TB into B gives 1e312, which overflows to Infinity and shows "–".
        if (Double.isInfinite(value) || Double.isNaN(value)) {
            result.setText("–");
            return;
        }
        // Ten significant digits as plain digits; too long a result falls back to %g.
        BigDecimal big = new BigDecimal(value).round(new MathContext(10));
        String plain = big.signum() == 0
                ? BigDecimal.ZERO.toPlainString()
                : big.stripTrailingZeros().toPlainString();
        // The length counts sign and point. 1e20 (21 characters) becomes "1.00000e+20", and 1e-17
        // falls back as well.
        String text = plain.length() > 18
                ? String.format(Locale.getDefault(), "%.6g", value)
                : plain;
        result.setText(text + " " + UNIT_TABLE[kind][toIndex].label);
    }

    public final TextView createCurrencyLabel(ToolActivity a, boolean from) {
        TextView label = TextViewFactory.text(a, 17,
                R.color.tg_text_primary, true);
        // Filled rounded chip; the ▾ in its text marks it as tappable.
        GradientDrawable fill =
                TextViewFactory.paddedBackground(label, dp(14), dp(12), dp(14), dp(12));
        fill.setCornerRadius(dp(14));
        fill.setColor(a.getColor(R.color.tg_sheet_cell));
        label.setBackground(fill);
        label.setOnClickListener(v -> pickCurrency(from));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, dp(4), 0, dp(4));
        label.setLayoutParams(params);
        return label;
    }

    private static final long RATES_TTL_MS = 6L * 60 * 60 * 1000; // six hours

    /**
     * Fetches the exchange rates off the UI thread. Does nothing while a fetch
     * is running, and on a fresh cache (younger than {@link #RATES_TTL_MS})
     * unless {@code manual}.
     */
    public final void fetchRates(boolean manual) {
        long updatedAt = prefs.getLong("rates_time", 0);
        long now = System.currentTimeMillis();
        // A timestamp in the future counts as stale, so a clock set back cannot pin the cache.
        // With no saved time (0) the cache is also stale.
        boolean fresh = rates != null && updatedAt <= now
                && now - updatedAt < RATES_TTL_MS;
        // A manual request skips only the freshness check and never starts a second concurrent
        // fetch.
        if (ratesLoading || fresh && !manual) return;
        ratesLoading = true;
        // The failure flag is cleared before the status is redrawn, so the line shows loading
        // rather than the old error.
        ratesFailed = false;
        updateStatus();
        new Thread(new SwitchRunnable(this, (byte) 18)).start();
        Analytics.logEvent("tool_converter_rates");
    }

    /** Parses the amount, taking a comma as decimal point; NaN when empty or invalid. */
    public final double readAmount() {
        String text = amountInput.getText().toString().trim().replace(',', '.');
        // More than one separator counts as invalid, so "1,000.5" gives NaN rather than a misread
        // number. "1,5" becomes 1.5.
        if (text.isEmpty() || text.indexOf('.') != text.lastIndexOf('.')) {
            return Double.NaN;
        }
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    public final void selectKind(int index) {
        kind = index;
        prefs.edit().putInt("kind", kind).apply();
        // Rebuild the category selector: only the active category gets the
        // accent fill, the rest stay on the flat group background.
        LinearLayout seg = this.tabsContainer;
        seg.removeAllViews();
        for (int i = 0; i < UNIT_NAME_RES.length; i++) {
            boolean selected = i == kind;
            TextView tab = TextViewFactory.text(getContext(), 14,
                    selected ? R.color.tg_on_accent : R.color.tg_text_primary,
                    selected);
            tab.setText(UNIT_NAME_RES[i]);
            int hPad = dp(16), vPad = dp(8);
            GradientDrawable fill = TextViewFactory.paddedBackground(tab, hPad, vPad, hPad, vPad);
            fill.setCornerRadius(dp(18));
            fill.setColor(getContext().getColor(selected
                    ? R.color.tg_accent : R.color.tg_sheet_group));
            tab.setBackground(fill);
            final int tabIndex = i;
            tab.setOnClickListener(v -> selectKind(tabIndex));
            LinearLayout.LayoutParams copied = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            copied.setMargins(0, dp(8), dp(8), dp(8));
            seg.addView(tab, copied);
        }
        boolean currency = kind == KIND_CURRENCY;
        fromSpinner.setVisibility(currency ? View.GONE : View.VISIBLE);
        toSpinner.setVisibility(currency ? View.GONE : View.VISIBLE);
        fromLabel.setVisibility(currency ? View.VISIBLE : View.GONE);
        toLabel.setVisibility(currency ? View.VISIBLE : View.GONE);
        statusView.setVisibility(currency ? View.VISIBLE : View.GONE);
        ratesNoteView.setVisibility(currency ? View.VISIBLE : View.GONE);
        if (currency) {
            // Labels and the result show the cached table at once, before any fetch starts.
            updateResult();
            fetchRates(false); // refetch only when the cache is stale
        } else {
            ArrayAdapter<Unit> adapter = new ArrayAdapter<>(getContext(),
                    android.R.layout.simple_spinner_dropdown_item,
                    UNIT_TABLE[kind]);
            // One adapter is shared by both sides. The default pair is the first two units, and
            // min() keeps a one-unit row in range.
            fromSpinner.setAdapter(adapter);
            toSpinner.setAdapter(adapter);
            fromSpinner.setSelection(0);
            toSpinner.setSelection(Math.min(1, UNIT_TABLE[kind].length - 1));
            updateResult();
        }
    }

    /** Renders an ISO date as a medium date in the user's locale; unparseable input is returned as is. */
    public static String formatDateLocalized(String isoDate) {
        try {
            LocalDate d = LocalDate.parse(isoDate);
            return d.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
                    .withLocale(Locale.getDefault()));
        } catch (DateTimeException e) {
            return isoDate; // unparseable ISO: show it raw rather than crash
        }
    }

    /**
     * Currency status line: the date of the rates, or a loading / unavailable
     * state. After a failed fetch it adds the saved date and a "Tap to retry"
     * hint. When one of the two converted currencies carries a date other
     * than the table's, a line with that date is appended for it.
     */
    public final void updateStatus() {
        Context ctx = getContext();
        StringBuilder sb = new StringBuilder();

        if (rates == null) {
            sb.append(ctx.getString(ratesLoading
                    ? R.string.tl_converter_rates_loading
                    : R.string.tl_converter_rates_unavailable));
            if (ratesFailed) {
                sb.append(' ').append(ctx.getString(R.string.tl_converter_tap_retry));
            }
        } else {
            if (ratesFailed) {
                sb.append(ctx.getString(R.string.tl_converter_rates_unavailable));
                sb.append(' ').append(ctx.getString(R.string.tl_converter_rates_saved,
                        formatDateLocalized((String) rates.date)));
                sb.append(' ').append(ctx.getString(R.string.tl_converter_tap_retry));
            } else {
                sb.append(ctx.getString(R.string.tl_converter_rates_of,
                        formatDateLocalized((String) rates.date)));
            }
            // A per-currency date exists when it differs from the table's date.
            String otherDate = (String) rates.otherDate;
            // The extra date line is added only for whichever of the two current codes is in
            // otherDateCodes, one line per code.
            if (otherDate != null && !otherDate.equals(rates.date)) {
                for (String code : new String[]{fromCode, toCode}) {
                    if (((HashSet) rates.otherDateCodes).contains(code)) {
                        sb.append('\n').append(ctx.getString(
                                R.string.tl_converter_rate_date, code,
                                formatDateLocalized((String) rates.otherDate)));
                    }
                }
            }
        }
        statusView.setText(sb);
    }

    /** Swaps the two sides: the currency codes on the currency tab, else the units. */
    public final void swapSides() {
        if (kind == KIND_CURRENCY) {
            String code = fromCode;
            fromCode = toCode;
            toCode = code;
            prefs.edit().putString("cur_from", fromCode).putString("cur_to", toCode).apply();
        } else {
            int from = fromSpinner.getSelectedItemPosition();
            fromSpinner.setSelection(toSpinner.getSelectedItemPosition());
            toSpinner.setSelection(from);
        }
        updateResult();
    }

    /** Lets the user choose the currency of one side among the codes of the table. */
    public final void pickCurrency(boolean from) {
        if (rates == null) {
            fetchRates(true);
            return;
        }
        final String[] codes = ((TreeMap<String, Double>) rates.rateByCode).keySet().toArray(new String[0]);
        String[] names = new String[codes.length];
        for (int i = 0; i < codes.length; i++) {
            names[i] = codes[i];
            try {
                names[i] = codes[i] + " \u00b7 " + Currency.getInstance(codes[i]).getDisplayName(Locale.getDefault());
            } catch (IllegalArgumentException ignored) { }
        }
        new android.app.AlertDialog.Builder(getContext())
                .setItems(names, (dialog, which) -> {
                    if (from) fromCode = codes[which];
                    else toCode = codes[which];
                    prefs.edit().putString("cur_from", fromCode).putString("cur_to", toCode).apply();
                    updateResult();
                })
                .show();
    }

    /** A fetch ended: a valid table replaces the cache, otherwise the failure is shown. */
    public final void onRatesLoaded(TileLayout table, String json) {
        ratesLoading = false;
        if (table != null) {
            rates = table;
            prefs.edit().putString("rates_json", json).putLong("rates_time", System.currentTimeMillis()).apply();
        } else {
            ratesFailed = true;
        }
        if (kind == KIND_CURRENCY) updateResult();
    }
}
