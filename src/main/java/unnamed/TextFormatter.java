package unnamed;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.util.Locale;
import java.util.function.Consumer;

/** Number fields of the calculator pages: values with SI prefixes ("4.7k", "4k7", "220n") in and out. */
public final class TextFormatter {
    private static final String PREFIXES = "pnumkMG";
    private static final int[] EXPONENTS = {-12, -9, -6, -3, 3, 6, 9};

    private TextFormatter() {
    }

    public static boolean isEmpty(EditText field) {
        return field.getText().toString().trim().isEmpty();
    }

    /** The field's value; NaN when it is blank or no number. A prefix may end the number or stand for its point. */
    public static double parseValue(EditText field) {
        String text = field.getText().toString().trim().replace(',', '.').replace('\u00B5', 'u').replace(" ", "").replace("\u03A9", "");
        if (text.isEmpty()) return Double.NaN;
        int exponent = 0;
        for (int i = 0; i < text.length(); i++) {
            int prefix = PREFIXES.indexOf(text.charAt(i));
            if (prefix < 0) continue;
            String rest = text.substring(i + 1);
            // "4k7" = 4.7k; "4.7k" = 4.7k; anything after a point-prefix must be digits
            if (!rest.isEmpty() && (text.substring(0, i).contains(".") || !rest.matches("\\d+"))) return Double.NaN;
            exponent = EXPONENTS[prefix];
            text = text.substring(0, i) + (rest.isEmpty() ? "" : "." + rest);
            break;
        }
        try {
            return new BigDecimal(text).scaleByPowerOfTen(exponent).doubleValue();
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    /** value with at most decimals decimals, trailing zeros dropped. */
    public static String format(double value, int decimals) {
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** value with an SI prefix and 4 significant digits: 4700 and "Ω" give "4.7 kΩ"; NaN gives "–". */
    public static String withUnit(double value, String unit) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return "\u2013";
        String prefix = "";
        double abs = Math.abs(value);
        if (abs != 0) {
            int exponent = (int) Math.floor(Math.log10(abs) / 3) * 3;
            exponent = Math.max(-12, Math.min(9, exponent));
            if (exponent != 0) {
                prefix = exponent == -6 ? "\u00B5" : String.valueOf(PREFIXES.charAt(indexOf(exponent)));
                value = value / Math.pow(10, exponent);
            }
        }
        String number = new BigDecimal(value).round(new MathContext(4)).stripTrailingZeros().toPlainString();
        return String.format(Locale.ROOT, "%s %s%s", number, prefix, unit);
    }

    /** value to significant digits; very large or small values as "6.0221×10²³"; NaN gives "–". */
    public static String formatNumber(double value, int significant) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return "\u2013";
        double abs = Math.abs(value);
        if (abs != 0 && (abs >= 1e6 || abs < 1e-3)) {
            int exponent = (int) Math.floor(Math.log10(abs));
            String mantissa = new BigDecimal(value / Math.pow(10, exponent)).round(new MathContext(significant))
                    .stripTrailingZeros().toPlainString();
            return mantissa + "\u00D710" + NumberFormatter.formatExponent(exponent);
        }
        return new BigDecimal(value).round(new MathContext(significant)).stripTrailingZeros().toPlainString();
    }

    // ---- the fields and rows of the science pages

    /** A scrolling column filling page; returns the column. */
    public static LinearLayout createPanel(ToolPage page) {
        ScrollView scroll = new ScrollView(page.getContext());
        LinearLayout column = UiKit.page(page.getContext());
        scroll.addView(column);
        page.addView(scroll);
        return column;
    }

    /** A number field; signed allows a minus. */
    public static EditText createField(Context context, String hint, boolean signed) {
        int type = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                | (signed ? InputType.TYPE_NUMBER_FLAG_SIGNED : 0);
        return NumberFormatter.input(context, hint, type);
    }

    /** A text field without suggestions, for formulas and expressions. */
    public static EditText createInput(Context context, String hint) {
        return NumberFormatter.input(context, hint, InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    }

    /** Adds the row "label  field  unit" (unit may be null) to container. */
    public static void addRow(LinearLayout container, String label, View field, View unit) {
        Context context = container.getContext();
        LinearLayout row = UiKit.row(context);
        TextView name = TextViewFactory.text(context, 14f, R.color.tg_text_secondary, false);
        name.setText(label);
        row.addView(name, new LinearLayout.LayoutParams(0, -2, 1f));
        row.addView(field, new LinearLayout.LayoutParams(0, -2, 1.4f));
        if (unit != null) row.addView(unit);
        container.addView(row);
    }

    public static TextView createUnitLabel(Context context, String unit) {
        TextView view = TextViewFactory.text(context, 14f, R.color.tg_text_secondary, false);
        view.setText(unit);
        view.setMinWidth(TextViewFactory.dp(context, 48f));
        return view;
    }

    public static TextView createResultView(Context context) {
        TextView view = TextViewFactory.text(context, 18f, R.color.tg_text_primary, true);
        view.setTextIsSelectable(true);
        view.setPadding(0, TextViewFactory.dp(context, 8f), 0, 0);
        return view;
    }

    public static Spinner createSpinner(Context context, String[] items) {
        Spinner spinner = new Spinner(context);
        spinner.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, items));
        return spinner;
    }

    /** A scrolling row of chips, one per item; a tap passes the item on. */
    public static View createButtonGrid(Context context, String[] items,
            Consumer<String> onPick) {
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.setHorizontalScrollBarEnabled(false);
        LinearLayout row = new LinearLayout(context);
        for (String item : items) row.addView(UiKit.chip(context, item, false, v -> onPick.accept(item)), UiKit.chipParams(context));
        scroll.addView(row);
        return scroll;
    }

    /** Runs action after each edit of any of fields. */
    public static void watch(Runnable action, EditText... fields) {
        for (EditText field : fields) NumberFormatter.watch(field, action);
    }

    private static int indexOf(int exponent) {
        for (int i = 0; i < EXPONENTS.length; i++) if (EXPONENTS[i] == exponent) return i;
        return 0;
    }
}
