/*
 * Runs one of two tools in a single page, chosen by the constructor's mode: a password generator
 * or a comparison of unit prices for two to four items. The five final fields are shared between
 * the modes and hold different views or objects in each, so every method casts them to the types
 * that its own mode stored. Everything the user sets or types is saved to SharedPreferences first,
 * and the views are then redrawn from those stored values rather than from the views themselves.
 * The password itself is kept in a static field, so a new panel can show it again.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.security.SecureRandom;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

public final class PasswordPricePanel extends ToolPage {
    /**
     * Static, so a password outlives this panel; the constructor shows it again if its length
     * still matches the stored length.
     */
    public static String generatedPassword;

    /**
     * Parallel to unitFactors and unitKinds by unit index 0..6; chips show a localized word
     * instead of the last label.
     */
    public static final String[] unitLabels =
            {"g", "kg", "oz", "lb", "ml", "l", "pcs"};

    /**
     * Multiplier to the base unit of each kind: grams for weight, millilitres for volume, one for
     * pieces; 2 lb is 2 × 453.59237 g.
     */
    public static final double[] unitFactors =
            {1.0, 1000.0, 28.349523125, 453.59237, 1.0, 1000.0, 1.0};

    /**
     * Unit kind per index: 0 weight, 1 volume, 2 pieces; only prices of one kind are compared.
     */
    public static final int[] unitKinds = {0, 0, 0, 0, 1, 1, 2};

    // Password mode: strength text; unit price mode: TextView[] of row results.
    public final Object infoOrResults;
    // Password mode: StrengthMeter; unit price mode: LinearLayout[] of row cards.
    public final Object meterOrCards;
    /**
     * A separate store per mode: "app_passwords" for the generator, "app_unit_price" for the
     * comparison.
     */
    public final SharedPreferences prefs;
    // Password mode: length label; unit price mode: summary card.
    public final View lengthOrSummary;
    // Password mode: SecureRandom; unit price mode: container of the rows.
    public final Object randomOrRows;
    // Password mode: password display; unit price mode: add button.
    public final TextView primaryText;

    /**
     * Every final field is assigned in both branches, each with a value of the type its own mode's
     * methods cast it to.
     */
    public PasswordPricePanel(ToolActivity activity, byte mode) {
        super(activity);
        // Mode 1 builds the password generator, any other the unit price comparison.
        if (mode == 1) {
            // Assigned before generatePassword runs below, which casts this field to SecureRandom.
            randomOrRows = new SecureRandom();
            prefs = activity.getSharedPreferences("app_passwords", 0);
            ScrollView scroller = new ScrollView(activity);
            LinearLayout content = Easing.linearLayout(activity, 1);
            content.setPadding(dp(16), dp(4), dp(16), dp(24));
            scroller.addView(content);
            addView(scroller);

            LinearLayout card = TextViewFactory.card(activity);
            card.setPadding(dp(18), dp(18), dp(18), dp(14));
            content.addView(card);
            TextView displayView = TextViewFactory.text(activity, 22, R.color.tg_text_primary, false);
            primaryText = displayView;
            displayView.setTypeface(Typeface.MONOSPACE);
            displayView.setGravity(Gravity.CENTER);
            displayView.setMinHeight(dp(64));
            displayView.setPadding(0, dp(4), 0, dp(8));
            displayView.setLetterSpacing(0.04f);
            card.addView(displayView);
            StrengthMeter strengthView = new StrengthMeter(activity);
            meterOrCards = strengthView;
            card.addView(strengthView, new LinearLayout.LayoutParams(-1, dp(8)));
            TextView infoText = TextViewFactory.text(activity, 13, R.color.tg_text_secondary, false);
            infoOrResults = infoText;
            infoText.setPadding(0, dp(8), 0, dp(4));
            card.addView(infoText);

            LinearLayout buttons = new LinearLayout(activity);
            buttons.setGravity(Gravity.CENTER);
            buttons.setPadding(0, dp(8), 0, 0);
            TextView generate = TextViewFactory.outlinedButton(activity,
                    activity.getString(R.string.ap_passwords_new),
                    v -> generatePassword());
            Drawable refresh = new IconDrawable(21,
                    activity.getColor(R.color.tg_accent));
            refresh.setBounds(0, 0, dp(20), dp(20));
            generate.setCompoundDrawablesRelative(refresh, null, null, null);
            generate.setCompoundDrawablePadding(dp(6));
            buttons.addView(generate);
            View gap = new View(activity);
            buttons.addView(gap, new LinearLayout.LayoutParams(dp(12), 1));
            TextView copy = TextViewFactory.button(activity,
                    activity.getString(R.string.ap_passwords_copy),
                    v -> copyPassword());
            Drawable copyIcon = new IconDrawable(20,
                    activity.getColor(R.color.tg_on_accent));
            copyIcon.setBounds(0, 0, dp(20), dp(20));
            copy.setCompoundDrawablesRelative(copyIcon, null, null, null);
            copy.setCompoundDrawablePadding(dp(6));
            buttons.addView(copy);
            card.addView(buttons);

            content.addView(TextViewFactory.header(activity,
                    activity.getString(R.string.ap_passwords_settings)));
            ViewGroup settings = TextViewFactory.card(activity);
            content.addView(settings);
            LinearLayout sliderRow = UiKit.settingRow(activity, 16);
            sliderRow.setMinimumHeight(dp(48));
            TextView word = TextViewFactory.text(activity, 16, R.color.tg_text_primary, false);
            word.setText(R.string.ap_passwords_length);
            sliderRow.addView(word,
                    new LinearLayout.LayoutParams(0, -2, 1));
            TextView lengthValue = TextViewFactory.text(activity, 16, R.color.tg_accent, true);
            lengthOrSummary = lengthValue;
            sliderRow.addView(lengthValue);
            settings.addView(sliderRow);
            SeekBar slider = new SeekBar(activity);
            // The slider runs 0..56 and is offset by 8, so lengths span 8..64; a stored 16 puts it
            // at 8.
            slider.setMax(56);
            slider.setProgress(getLength() - 8);
            slider.setContentDescription(
                    activity.getString(R.string.ap_passwords_length));
            slider.setOnSeekBarChangeListener(UiKit.onProgress(progress -> setLength(progress + 8)));
            settings.addView(slider, new LinearLayout.LayoutParams(-1, dp(40)));
            settings.addView(createOptionRow(R.string.ap_passwords_upper,
                    "upper", true));
            settings.addView(createOptionRow(R.string.ap_passwords_lower,
                    "lower", true));
            settings.addView(createOptionRow(R.string.ap_passwords_digits,
                    "digits", true));
            settings.addView(createOptionRow(R.string.ap_passwords_symbols,
                    "symbols", true));
            settings.addView(createOptionRow(R.string.ap_passwords_avoid,
                    "avoid", false));
            content.addView(TextViewFactory.note(activity,
                    activity.getString(R.string.ap_passwords_note)));
            // A password that is still there is shown again instead of being replaced; a length
            // change in between forces a new one.
            if (generatedPassword == null
                    || generatedPassword.length() != getLength()) {
                generatePassword();
            } else {
                updatePasswordDisplay();
            }
        } else {
            // Sized for the maximum of four rows and filled by rebuildRows, with the index
            // matching the row number.
            infoOrResults = new TextView[4];
            meterOrCards = new LinearLayout[4];
            prefs = activity.getSharedPreferences("app_unit_price",
                    Context.MODE_PRIVATE);
            ScrollView sc = new ScrollView(activity);
            ViewGroup root = UiKit.page(activity);
            sc.addView(root);
            addView(sc);

            View summaryCard = TextViewFactory.card(activity);
            lengthOrSummary = summaryCard;
            summaryCard.setPadding(dp(16), dp(14), dp(16), dp(14));
            root.addView(summaryCard);

            LinearLayout rowsHost = UiKit.column(activity);
            randomOrRows = rowsHost;
            root.addView(rowsHost, UiKit.columnParams());

            LinearLayout buttons = UiKit.row(activity);
            buttons.setPadding(0, dp(8), 0, 0);
            // primaryText must be assigned before rebuildRows, which enables or dims this button
            // depending on the row count.
            TextView addButton = primaryText = UiKit.tonalButton(activity,
                    "+  " + activity.getString(R.string.ap_unit_price_add),
                    v -> addRow());
            LinearLayout.LayoutParams half = UiKit.weightParams();
            UiKit.setMargins(half, activity, 0, 0, 4, 0);
            buttons.addView(addButton, half);
            TextView clear = UiKit.tonalButton(activity,
                    activity.getString(R.string.ap_unit_price_clear),
                    v -> clearRows());
            half = UiKit.weightParams();
            UiKit.setMargins(half, activity, 4, 0, 0, 0);
            buttons.addView(clear, half);
            root.addView(buttons);

            root.addView(TextViewFactory.note(activity,
                    activity.getString(R.string.ap_unit_price_note)));

            // Builds the rows from the stored values, then fills in the summary through
            // updateSummary.
            rebuildRows();
        }
    }

    /**
     * Fewer decimals for larger values: 0.0123 keeps 4, 5.5116 becomes 5.512, 123.456 becomes
     * 123.46, with the default locale's separators.
     */
    public static String formatNumber(double value) {
        int fractionDigits =
                value < 1.0 ? 4 : value < 100.0 ? 3 : 2;
        NumberFormat format = NumberFormat
                .getNumberInstance(Locale.getDefault());
        format.setMaximumFractionDigits(fractionDigits);
        return format.format(value);
    }

    /**
     * Discards every row view and rebuilds it from the preferences, storing each card and result
     * view by row index for updateSummary to style.
     */
    public void rebuildRows() {
        LinearLayout rowsHost = (LinearLayout) randomOrRows;
        rowsHost.removeAllViews();
        final int n = getRowCount();
        for (int i = 0; i < n; i++) {
            final Context context = getContext();
            // The listeners capture this copy of the row index, and removeRow rebuilds afterwards
            // so that the captured indices stay current.
            final int row = i;
            LinearLayout card = TextViewFactory.card(context);
            card.setPadding(dp(16), dp(8), dp(8), dp(14));
            ((LinearLayout[]) meterOrCards)[i] = card;

            // Item header: letter swatch, editable name and removal.
            LinearLayout head = UiKit.row(context);
            TextView letter = TextViewFactory.text(context, 15, R.color.tg_on_accent, true);
            // Row letters run A, B, C, D by index, and the summary uses the same letter when an
            // item has no name.
            letter.setText(String.valueOf((char) ('A' + i)));
            letter.setGravity(Gravity.CENTER);
            letter.setBackground(UiKit.roundRect(dp(14),
                    context.getColor(R.color.tg_accent)));
            head.addView(letter,
                    new LinearLayout.LayoutParams(dp(28), dp(28)));
            EditText name = UiKit.textField(context,
                    context.getString(R.string.ap_unit_price_name_hint),
                    InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            name.setBackground(null);
            // The fields are filled from the stored text, and every edit goes back through
            // saveField under the same row-indexed key.
            name.setText(prefs.getString("name" + i, ""));
            UiKit.addTextListener(name, () -> saveField("name" + row, name));
            head.addView(name, UiKit.weightParams());
            // Removal is offered only above two rows, so the count never drops below two through
            // this page.
            if (getRowCount() > 2) {
                head.addView(UiKit.iconButton(context, "×",
                        context.getString(R.string.ap_unit_price_remove),
                        v -> removeRow(row)));
            }
            card.addView(head);

            // Price and amount side by side.
            LinearLayout numbers = UiKit.row(context);
            numbers.setPadding(0, 0, dp(8), 0);
            LinearLayout priceBox = UiKit.column(context);
            EditText price = UiKit.labeledField(
                    InputType.TYPE_CLASS_NUMBER
                            | InputType.TYPE_NUMBER_FLAG_DECIMAL,
                    priceBox, context.getString(R.string.ap_unit_price_price),
                    "0");
            price.setText(prefs.getString("price" + i, ""));
            UiKit.addTextListener(price, () -> saveField("price" + row, price));
            LinearLayout.LayoutParams boxParams = UiKit.weightParams();
            UiKit.setMargins(boxParams, context, 0, 0, 4, 0);
            numbers.addView(priceBox, boxParams);
            LinearLayout qtyBox = UiKit.column(context);
            EditText qty = UiKit.labeledField(
                    InputType.TYPE_CLASS_NUMBER
                            | InputType.TYPE_NUMBER_FLAG_DECIMAL,
                    qtyBox,
                    context.getString(R.string.ap_unit_price_quantity), "0");
            qty.setText(prefs.getString("qty" + i, ""));
            UiKit.addTextListener(qty, () -> saveField("qty" + row, qty));
            boxParams = UiKit.weightParams();
            UiKit.setMargins(boxParams, context, 4, 0, 0, 0);
            numbers.addView(qtyBox, boxParams);
            card.addView(numbers);

            // Scrollable row of unit choices.
            HorizontalScrollView scroller =
                    new HorizontalScrollView(context);
            scroller.setHorizontalScrollBarEnabled(false);
            LinearLayout units = UiKit.row(context);
            scroller.addView(units);
            // The selected chip is decided when the row is built; picking a unit goes through
            // selectUnit, which rebuilds all rows to move the highlight.
            final int selected = getUnitIndex(i);
            for (int unit = 0; unit < 7; unit++) {
                final int choice = unit;
                units.addView(UiKit.chip(context,
                        unit == 6 ? getContext().getString(
                                R.string.ap_unit_price_pcs)
                                : unitLabels[unit],
                        unit == selected,
                        v -> selectUnit(row, choice)),
                        UiKit.chipParams(context));
            }
            card.addView(scroller);

            TextView result = TextViewFactory.text(context, 15,
                    R.color.tg_text_primary, true);
            result.setPadding(dp(4), dp(6), dp(8), 0);
            ((TextView[]) infoOrResults)[i] = result;
            card.addView(result);
            rowsHost.addView(card);
        }
        // At most four items can be compared.
        boolean canAdd = n < 4;
        TextView addButton = primaryText;
        addButton.setEnabled(canAdd);
        // With four rows the add button is disabled and dimmed to 40 % opacity.
        addButton.setAlpha(n < 4 ? 1f : 0.4f);
        updateSummary();
    }

    public int getRowCount() {
        // Row count is read from preferences under "count", with the range and default handled by
        // PrefValues.
        return PrefValues.getIntInRange(prefs, "count", 2, 4, 2);
    }

    /**
     * Recomputes each row's unit price, picks one kind of unit to compare, marks the cheapest row
     * and writes the summary card; it changes only text and backgrounds, so it can run on every
     * keystroke.
     */
    public void updateSummary() {
        final LinearLayout[] cards = (LinearLayout[]) meterOrCards;
        final LinearLayout summary = (LinearLayout) lengthOrSummary;
        final Context context = getContext();
        final int n = getRowCount();

        // Compare like with like: weight with weight, volume with volume.
        int[] kindCount = new int[3];
        // Only rows with a valid unit price count toward a kind.
        for (int i = 0; i < n; i++) {
            if (!Double.isNaN(getUnitPrice(i))) {
                kindCount[unitKinds[getUnitIndex(i)]]++;
            }
        }
        // Chooses the kind with the most valid rows: volume needs more than weight and at least as
        // many as pieces, pieces needs more than both, and weight wins every other case. Example:
        // 1 weight and 1 volume give weight; 2 pieces and 1 weight give pieces.
        int kind = kindCount[1] > kindCount[0]
                && kindCount[1] >= kindCount[2] ? 1
                : kindCount[2] > kindCount[0]
                && kindCount[2] > kindCount[1] ? 2 : 0;
        // Set if any row, even an empty one, uses oz or lb; weight prices then add a per-pound
        // figure.
        boolean imperial = false;
        for (int i = 0; i < n; i++) {
            imperial |= getUnitIndex(i) == 2 || getUnitIndex(i) == 3;
        }
        int bestIndex = -1;
        // best starts at MAX_VALUE so that the first comparable price replaces it; bestIndex stays
        // -1 if there is none.
        double best = Double.MAX_VALUE;
        double worst = 0;
        int comparable = 0;
        for (int i = 0; i < n; i++) {
            double price = getUnitPrice(i);
            // Rows without a valid price or of another kind are left out of the best, the worst
            // and the count.
            if (Double.isNaN(price) || unitKinds[getUnitIndex(i)] != kind) {
                continue;
            }
            comparable++;
            if (price < best) {
                best = price;
                bestIndex = i;
            }
            worst = Math.max(worst, price);
        }
        for (int i = 0; i < n; i++) {
            TextView result = ((TextView[]) infoOrResults)[i];
            if (result == null) {
                continue;
            }
            double price = getUnitPrice(i);
            // Every card is first reset to the plain background, so a row that stops being the
            // best loses its frame.
            cards[i].setBackground(UiKit.roundRect(dp(20),
                    context.getColor(R.color.tg_sheet_group)));
            result.setTextColor(context.getColor(R.color.tg_text_primary));
            if (Double.isNaN(price)) {
                result.setText(R.string.ap_unit_price_fill_in);
                result.setTextColor(context.getColor(
                        R.color.tg_text_secondary));
            } else {
                String text =
                        formatPrice(price, unitKinds[getUnitIndex(i)],
                                imperial);
                if (unitKinds[getUnitIndex(i)] != kind) {
                    // Different unit kinds cannot be compared.
                    text = new StringBuilder(text).append("\n").append(
                            context.getString(
                                    R.string.ap_unit_price_not_comparable))
                            .toString();
                } else if (comparable >= 2 && i == bestIndex) {
                    // The best row is labelled only when at least two rows are comparable, and is
                    // drawn with a 2 dp frame in a fixed colour.
                    text = context.getString(R.string.ap_unit_price_best)
                            + " · " + text;
                    result.setTextColor(0xFF2E7D32);
                    GradientDrawable best_frame = UiKit.roundRect(
                            dp(20), context.getColor(R.color.tg_sheet_group));
                    best_frame.setStroke(dp(2), 0xFF2E7D32);
                    cards[i].setBackground(best_frame);
                } else if (comparable >= 2 && best > 0) {
                    text = new StringBuilder(text).append("\n").append(context.getString(
                            R.string.ap_unit_price_dearer,
                            String.format(Locale.getDefault(), "%.0f%%",
                                    (price / best - 1) * 100)))
                            .toString();
                }
                result.setText(text);
            }
        }

        // Summary card: the cheapest comparable item and its saving.
        summary.removeAllViews();
        TextView title = TextViewFactory.text(context, 17, R.color.tg_text_primary, true);
        TextView subtitle = TextViewFactory.text(context, 14,
                R.color.tg_text_secondary, false);
        subtitle.setPadding(0, dp(4), 0, 0);
        // Fewer than two comparable rows leaves nothing to compare, so a waiting title and hint
        // are shown.
        if (comparable < 2) {
            title.setText(R.string.ap_unit_price_title_wait);
            subtitle.setText(R.string.ap_unit_price_hint);
        } else {
            double worstVisible = worst;
            // Prices within 1e-12 of each other count as equal, and the shared price is shown.
            if (worstVisible - best < 1e-12) {
                title.setText(R.string.ap_unit_price_same);
                subtitle.setText(formatPrice(best, kind, imperial));
            } else {
                // The winner is named by its stored name, trimmed; a blank name falls back to a
                // label built from its letter.
                String saved = prefs.getString("name" + bestIndex, "")
                        .trim();
                if (saved.isEmpty()) {
                    saved = getContext().getString(
                            R.string.ap_unit_price_item,
                            (char) ('A' + bestIndex));
                }
                title.setText(context.getString(
                        R.string.ap_unit_price_winner, saved));
                title.setTextColor(0xFF2E7D32);
                // Saving relative to the dearest comparable item: best 0.006 and worst 0.0075
                // gives (1 − 0.8) × 100 = 20 %.
                subtitle.setText(context.getString(
                        R.string.ap_unit_price_saves,
                        String.format(Locale.getDefault(), "%.0f%%",
                                (1 - best / worstVisible) * 100)));
            }
        }
        summary.addView(title);
        summary.addView(subtitle);
    }

    /**
     * Only when the "avoid" option is on, drops every character found in the look-alike list from
     * the given set; with it off, the set comes back unchanged.
     */
    public String filterAmbiguous(String chars) {
        if (!prefs.getBoolean("avoid", false)) {
            return chars;
        }
        StringBuilder safe = new StringBuilder();
        for (char c : chars.toCharArray()) {
            if ("Il1|O0oS5Z2B8`'\".,:;".indexOf(c) < 0) {
                safe.append(c);
            }
        }
        return safe.toString();
    }

    /**
     * Collects the enabled sets, filtered, in a fixed order: upper, lower, digits, symbols.
     * Lowercase is used when all four are off, so the list is never empty.
     */
    public String[] buildCharacterSets() {
        ArrayList<String> sets = new ArrayList<>();
        if (prefs.getBoolean("upper", true))
            sets.add(filterAmbiguous("ABCDEFGHIJKLMNOPQRSTUVWXYZ"));
        if (prefs.getBoolean("lower", true))
            sets.add(filterAmbiguous("abcdefghijklmnopqrstuvwxyz"));
        if (prefs.getBoolean("digits", true))
            sets.add(filterAmbiguous("0123456789"));
        if (prefs.getBoolean("symbols", true))
            sets.add(filterAmbiguous("!#$%&*+-=?@^_~.,:;()[]{}<>/"));
        if (sets.isEmpty()) {
            sets.add(filterAmbiguous("abcdefghijklmnopqrstuvwxyz"));
        }
        return sets.toArray(new String[0]);
    }

    /**
     * Draws one character from each enabled set first, fills the rest from all sets joined, then
     * shuffles, so each enabled set appears at least once (the shortest length, 8, is more than
     * the four possible sets).
     */
    public void generatePassword() {
        Random source = (SecureRandom) randomOrRows;
        char[] password;
        String[] sets = buildCharacterSets();
        StringBuilder all = new StringBuilder();
        for (String set : sets) {
            all.append(set);
        }
        int length = getLength();
        password = new char[length];
        // The first characters come one from each enabled set.
        for (int i = 0; i < length; i++) {
            // Example: with three sets, positions 0, 1 and 2 come from upper, lower and digits,
            // and positions 3 onward from the joined pool.
            String from = i < sets.length ? sets[i] : all.toString();
            password[i] = from.charAt(source.nextInt(from.length()));
        }
        // Fisher–Yates shuffle: j ranges over 0..i inclusive, so the forced characters can land at
        // any position.
        for (int i = password.length - 1; i > 0; i--) {
            int j = source.nextInt(i + 1);
            char old = password[i];
            password[i] = password[j];
            password[j] = old;
        }
        generatedPassword = new String(password);
        // The char buffer is overwritten once the String has been built from it.
        Arrays.fill(password, ' ');
        updatePasswordDisplay();
    }

    /**
     * Shows the current password with digits and symbols coloured, writes its length, and rates it
     * by estimated entropy on the meter and in the info text.
     */
    public void updatePasswordDisplay() {
        Context context = getContext();
        String password = generatedPassword == null ? "" : generatedPassword;
        ((TextView) lengthOrSummary).setText(String.format(Locale.getDefault(), "%d",
                password.length()));
        SpannableStringBuilder styled =
                new SpannableStringBuilder(password);
        int accent = context.getColor(R.color.tg_accent);
        int symbolColor = 0xFFE53935;
        // Letters keep the default colour; anything that is neither a letter nor a digit gets the
        // symbol colour.
        for (int i = 0; i < password.length(); i++) {
            char value = password.charAt(i);
            if (Character.isDigit(value)) {
                styled.setSpan(
                        new ForegroundColorSpan(accent), i, i + 1, 0);
            } else if (!Character.isLetter(value)) {
                styled.setSpan(
                        new ForegroundColorSpan(symbolColor), i, i + 1, 0);
            }
        }
        TextView displayView = primaryText;
        displayView.setText(styled);
        // Passwords longer than 32 characters use smaller text.
        displayView.setTextSize(password.length() > 32 ? 17f : 22f);
        // The pool is recomputed from the current switches, not taken from the password itself.
        int pool = 0;
        for (String set : buildCharacterSets()) {
            pool += set.length();
        }
        // Entropy = length × log2(pool). Example: all four sets and no filtering give 26 + 26 + 10
        // + 27 = 89 characters, so a length of 16 gives about 103.6 bits.
        double entropy = Math.log(pool) / Math.log(2) * password.length();
        // Bands are below 45, below 65, below 90, and 90 or more; 103.6 bits is very strong, while
        // 8 lowercase characters (about 37.6) are weak.
        int strength = entropy < 45 ? 0 : entropy < 65 ? 1
                : entropy < 90 ? 2 : 3;
        TextView infoText = (TextView) infoOrResults;
        infoText.setText(context.getString(R.string.ap_passwords_strength,
                context.getString(new int[]{
                        R.string.ap_passwords_weak,
                        R.string.ap_passwords_fair,
                        R.string.ap_passwords_strong,
                        R.string.ap_passwords_very_strong
                }[strength]), (int) Math.round(entropy)));
        StrengthMeter strengthView = (StrengthMeter) meterOrCards;
        // The meter fills at 128 bits and is capped at 1; 103.6 bits fills about 0.81.
        float level = (float) Math.min(1.0, entropy / 128.0);
        int color = StrengthMeter.STRENGTH_COLORS[strength];
        strengthView.level = level;
        strengthView.paint.setColor(color);
        strengthView.invalidate();
    }

    /**
     * Builds a labelled switch that shows the stored flag under key and saves any change through
     * setOption.
     */
    public LinearLayout createOptionRow(int textResource,
                                        final String key,
                                        boolean defaultValue) {
        Context context = getContext();
        LinearLayout row = UiKit.settingRow(context, 16);
        row.setMinimumHeight(dp(52));
        TextView text = TextViewFactory.text(context, 16, R.color.tg_text_primary, false);
        text.setText(textResource);
        row.addView(text, new LinearLayout.LayoutParams(0, -2, 1));
        android.widget.Switch toggle = new android.widget.Switch(context);
        toggle.setChecked(prefs.getBoolean(key, defaultValue));
        toggle.setOnCheckedChangeListener(
                (button, checked) -> setOption(key, checked));
        row.addView(toggle);
        // Tapping anywhere on the row flips the switch, which fires the same listener as a direct
        // tap.
        row.setOnClickListener(v -> toggle.toggle());
        return row;
    }

    public int getLength() {
        // Stored password length, read through PrefValues; the slider keeps it within 8..64.
        return PrefValues.getIntInRange(prefs, "length", 16, 64, 8);
    }

    /**
     * Price per base unit (gram, millilitre or piece), or NaN when either field does not parse,
     * the price is negative or the quantity is not positive. Example: 3.00 for 500 g gives 3 /
     * (500 × 1) = 0.006 per gram.
     */
    public double getUnitPrice(int row) {
        SharedPreferences prefs = this.prefs;
        double amount = UiKit.parseNumber(prefs.getString(
                "price" + row, ""));
        double quantity = UiKit.parseNumber(prefs.getString(
                "qty" + row, ""));
        if (Double.isNaN(amount) || Double.isNaN(quantity)
                || amount < 0 || quantity <= 0) {
            return Double.NaN;
        }
        // Example: 5.00 for 2 lb gives 5 / (2 × 453.59237) ≈ 0.00551 per gram.
        return amount / (quantity * unitFactors[getUnitIndex(row)]);
    }

    public int getUnitIndex(int row) {
        // A stored unit outside 0..6 is clamped, so it is always a valid index into the unit
        // arrays.
        return Math.max(0, Math.min(6, prefs.getInt(
                "unit" + row, 0)));
    }

    /**
     * Turns a base-unit price into readable figures: per litre and per 100 ml for volume, each for
     * pieces, and per kg and per 100 g for weight, plus per lb when imperial.
     */
    public String formatPrice(double price, int kind, boolean imperial) {
        Context context = getContext();
        if (kind == 1) {
            return context.getString(R.string.ap_unit_price_per,
                    formatNumber(price * 1000), "l") + " · "
                    + context.getString(R.string.ap_unit_price_per,
                    formatNumber(price * 100), "100 ml");
        }
        if (kind != 0) {
            return context.getString(R.string.ap_unit_price_each,
                    formatNumber(price));
        }
        // Example: 0.006 per gram shows 6 per kg and 0.6 per 100 g.
        String text = context.getString(R.string.ap_unit_price_per,
                formatNumber(price * 1000), "kg") + " · "
                + context.getString(R.string.ap_unit_price_per,
                formatNumber(price * 100), "100 g");
        // 0.006 per gram × 453.59237 adds about 2.722 per lb.
        if (imperial) {
            text = new StringBuilder(text).append(" · ").append(context
                    .getString(R.string.ap_unit_price_per,
                            formatNumber(price * unitFactors[3]), "lb"))
                    .toString();
        }
        return text;
    }

    public void copyPassword() {
        // The current password is put on the clipboard under the copy label, and a short toast
        // confirms it.
        android.content.ClipboardManager clipboard = getContext().getSystemService(android.content.ClipboardManager.class);
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText(
                getContext().getString(R.string.ap_passwords_copy), generatedPassword));
        android.widget.Toast.makeText(getContext(), R.string.ap_passwords_copied, android.widget.Toast.LENGTH_SHORT).show();
    }

    /** The length slider moved: store the length (8..64) and make a new password of it. */
    public void setLength(int length) {
        prefs.edit().putInt("length", length).apply();
        generatePassword();
    }

    /** A character-set switch changed: store it and make a new password. */
    public void setOption(String key, boolean on) {
        prefs.edit().putBoolean(key, on).apply();
        generatePassword();
    }

    /** Stores a field of a unit-price row and recompares. */
    public void saveField(String key, EditText field) {
        // Only the results are refreshed, not the rows, so the field being typed in is not
        // replaced.
        prefs.edit().putString(key, field.getText().toString()).apply();
        updateSummary();
    }

    public void selectUnit(int row, int unit) {
        prefs.edit().putInt("unit" + row, unit).apply();
        // A full rebuild is needed so that the chips show the new selection.
        rebuildRows();
    }

    public void addRow() {
        int n = getRowCount();
        if (n >= 4) return;
        // The new row's keys are cleared in the same edit, so leftover values from a row removed
        // earlier do not reappear.
        prefs.edit().putInt("count", n + 1).remove("name" + n).remove("price" + n).remove("qty" + n)
                .remove("unit" + n).apply();
        rebuildRows();
    }

    /** Removes a row; the rows below it move up one place. */
    public void removeRow(int row) {
        int n = getRowCount();
        SharedPreferences.Editor editor = prefs.edit();
        // Each row after the removed one takes the values of the next row; the last row's keys are
        // then removed and the count lowered, all in one apply.
        for (int i = row; i < n - 1; i++) {
            editor.putString("name" + i, prefs.getString("name" + (i + 1), ""))
                    .putString("price" + i, prefs.getString("price" + (i + 1), ""))
                    .putString("qty" + i, prefs.getString("qty" + (i + 1), ""))
                    .putInt("unit" + i, prefs.getInt("unit" + (i + 1), 0));
        }
        int last = n - 1;
        editor.remove("name" + last).remove("price" + last).remove("qty" + last).remove("unit" + last)
                .putInt("count", n - 1).apply();
        rebuildRows();
    }

    public void clearRows() {
        // Wipes the whole unit-price store, count included, so the count and every row field fall
        // back to their defaults.
        prefs.edit().clear().apply();
        rebuildRows();
    }
}
