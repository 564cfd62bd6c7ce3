package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.IntConsumer;

/** Number formatting and the input fields of the study tools (prefs file "tools_studyb"). */
public final class NumberFormatter {
    /** Background work of the tool pages; results come back through handler. */
    public static final ExecutorService executor = Executors.newCachedThreadPool(new NamedThreadFactory((byte) 9));
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private NumberFormatter() {
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("tools_studyb", 0);
    }

    /** Up to 10 significant digits without trailing zeros: 12.0 gives "12", 0.1 + 0.2 gives "0.3". */
    public static String format(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return "\u2013";
        String s = new BigDecimal(value).round(new MathContext(10)).stripTrailingZeros().toPlainString();
        return s.equals("-0") ? "0" : s;
    }

    /** Up to digits significant digits without trailing zeros, with locale's decimal separator. */
    public static String format(double value, int digits, java.util.Locale locale) {
        if (Double.isNaN(value) || Double.isInfinite(value)) return "\u2013";
        String s = new BigDecimal(value).round(new MathContext(digits)).stripTrailingZeros().toPlainString();
        s = s.equals("-0") ? "0" : s;
        return s.replace('.', java.text.DecimalFormatSymbols.getInstance(locale).getDecimalSeparator());
    }

    /** The number in the text ("," or "." as separator, "−" as minus); null when empty or invalid. */
    public static Double parseDouble(CharSequence text) {
        String s = text.toString().trim().replace(',', '.').replace('\u2212', '-');
        if (s.isEmpty()) return null;
        try {
            double value = Double.parseDouble(s);
            return Double.isNaN(value) || Double.isInfinite(value) ? null : value;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** An exponent in superscript digits. */
    public static String formatExponent(int exponent) {
        String digits = "\u2070\u00b9\u00b2\u00b3\u2074\u2075\u2076\u2077\u2078\u2079";
        StringBuilder builder = new StringBuilder();
        for (char c : Integer.toString(exponent).toCharArray()) builder.append(c == '-' ? '\u207b' : digits.charAt(c - '0'));
        return builder.toString();
    }

    public static String[] strings(Context context, int... ids) {
        String[] out = new String[ids.length];
        for (int i = 0; i < ids.length; i++) out[i] = context.getString(ids[i]);
        return out;
    }

    /** A row of choices; the chosen one is filled, and a tap calls listener with its index. */
    public static LinearLayout segmented(Context context, CharSequence[] labels, int selected, IntConsumer listener) {
        LinearLayout row = TextViewFactory.row(context, Gravity.CENTER);
        int pad = TextViewFactory.dp(context, 8f);
        row.setPadding(0, pad, 0, pad);
        for (int i = 0; i < labels.length; i++) {
            TextView item = TextViewFactory.text(context, 14f, R.color.tg_text_primary, false);
            item.setText(labels[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(pad, pad, pad, pad);
            final int index = i;
            item.setOnClickListener(v -> {
                select(row, index);
                listener.accept(index);
            });
            row.addView(item, new LinearLayout.LayoutParams(0, -2, 1f));
        }
        select(row, selected);
        return row;
    }

    private static void select(LinearLayout row, int index) {
        Context context = row.getContext();
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView item = (TextView) row.getChildAt(i);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(TextViewFactory.dp(context, 16f));
            background.setColor(i == index ? context.getColor(R.color.tg_accent) : 0);
            item.setBackground(background);
            item.setTextColor(context.getColor(i == index ? R.color.tg_on_accent : R.color.tg_text_primary));
            item.setTypeface(i == index ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    /** A one-line field with a hint, taking the free width of its row. */
    public static EditText input(Context context, CharSequence hint, int inputType) {
        EditText field = new EditText(context);
        field.setHint(hint);
        field.setInputType(inputType);
        field.setLayoutParams(new LinearLayout.LayoutParams(0, -2, 1f));
        return field;
    }

    /** Adds to parent a column of a label (its first child) over a field. */
    public static EditText labeledInput(LinearLayout parent, CharSequence label, int inputType) {
        Context context = parent.getContext();
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(TextViewFactory.note(context, label));
        EditText field = input(context, null, inputType);
        column.addView(field, new LinearLayout.LayoutParams(-1, -2));
        parent.addView(column, new LinearLayout.LayoutParams(-1, -2));
        return field;
    }

    /** Restores the field's text from key (def when unset) and saves every change. */
    public static void persist(EditText field, String key, String def) {
        SharedPreferences prefs = prefs(field.getContext());
        field.setText(prefs.getString(key, def));
        watch(field, () -> prefs.edit().putString(key, field.getText().toString()).apply());
    }

    /** Runs action after every change of the field's text. */
    public static void watch(EditText field, Runnable action) {
        field.addTextChangedListener(new TextWatcher() {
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
        });
    }
}
