/*
 * Static helpers shared by the list tools. They build styled views such as icon buttons, chips,
 * links, empty states, a colour row and a floating add button, mostly by delegating to UiKit,
 * FormViews, TextViewFactory and LayoutFactory2. They also read and write JSON arrays as text
 * files in a per-tool folder, and show dialogs for prompts, confirmation, sharing, currency and
 * time. Persistent state lives only in the SharedPreferences the caller passes: the two prompt
 * keys and the currency code.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;

import java.io.File;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONException;

/** Buttons, JSON files and text prompts of the list tools (to-do, habits, savings). */
public final class ActionButtonFactory {
    /**
     * Every member is static, so the private constructor keeps the class from being instantiated.
     */
    private ActionButtonFactory() {
    }

    /**
     * The glyph of an icon number: 0 add, 1 phrase, 4 delete, 6 more, 7 check, 9 speak, 20 copy,
     * 22 reminder, 23 drag handle.
     */
    public static String glyph(int icon) {
        // Numbers without a case here, such as 2, 3, 5 or 8, fall to the bullet default instead of
        // failing, so a new icon number needs its own case.
        switch (icon) {
            case 0: return "+";
            case 1: return "\u275D";
            case 4: return "\u00D7";
            case 6: return "⋮";
            case 7: return "✓";
            case 9: return "🔊";
            case 20: return "⧉";
            case 22: return "\u25F7";
            case 23: return "≡";
            default: return "•";
        }
    }

    public static TextView iconButton(Context context, int icon, int colorRes, String description, View.OnClickListener listener) {
        // UiKit makes the button from the glyph and description; only the text colour is set here,
        // resolved with getColor, so colorRes must be a colour resource id and not a packed ARGB
        // value.
        TextView button = UiKit.iconButton(context, glyph(icon), description, listener);
        button.setTextColor(context.getColor(colorRes));
        return button;
    }

    public static android.graphics.drawable.GradientDrawable roundedBackground(int radius, int color) {
        return UiKit.roundRect(radius, color);
    }

    public static EditText input(Context context, String hint, boolean multiLine) {
        // multiLine only chooses the line count handed to FormViews: 5 when true, 1 when false.
        return FormViews.editText(context, hint, multiLine ? 5 : 1);
    }

    /** Calls onChange with the field's text after each change. */
    public static void watchText(EditText field, Consumer<String> onChange) {
        // The text is read again inside the callback, so onChange gets the field's content as it
        // stands at that change.
        NumberFormatter.watch(field, () -> onChange.accept(field.getText().toString()));
    }

    /** A one-line search field holding text; listener gets the text after each edit. */
    public static LinearLayout searchField(Context context, String hint, String text, QueryListener listener) {
        LinearLayout row = UiKit.row(context);
        EditText field = input(context, hint, false);
        field.setText(text);
        watchText(field, listener::setQuery);
        // A weight of 1 lets the field take all spare width of the row.
        row.addView(field, UiKit.weightParams(1f));
        return row;
    }

    public static TextView chip(Context context, CharSequence label, boolean selected, View.OnClickListener listener) {
        TextView chip = UiKit.chip(context, label, selected, listener);
        // The chip spacing from UiKit replaces whatever layout params UiKit.chip set.
        chip.setLayoutParams(UiKit.chipParams(context));
        return chip;
    }

    public static TextView linkButton(Context context, CharSequence text, View.OnClickListener listener) {
        TextView link = TextViewFactory.text(context, 14f, R.color.tg_accent, true);
        link.setText(text);
        // The same 8 dp padding on every side widens the tap area around the text.
        int pad = TextViewFactory.dp(context, 8f);
        link.setPadding(pad, pad, pad, pad);
        link.setOnClickListener(listener);
        return link;
    }

    public static LinearLayout emptyState(Context context, int icon, int color, String title, String hint) {
        LinearLayout box = LayoutFactory2.emptyState(context, title, hint);
        // The mark is created with the accent resource and then recoloured with color, which here
        // is an ARGB value, unlike colorRes in iconButton.
        TextView mark = TextViewFactory.text(context, 40f, R.color.tg_accent, true);
        mark.setText(glyph(icon));
        mark.setTextColor(color);
        // Index 0 places the glyph above the title and hint already in the box.
        box.addView(mark, 0);
        return box;
    }

    public static String formatDate(LocalDate date) {
        // The localized MEDIUM style follows the default locale, so the same date prints
        // differently by device language.
        return date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM));
    }

    public static String formatTime(Context context, LocalTime time) {
        return AppGroups.formatTime(context, time);
    }

    /** The tool's own folder under the files dir. */
    public static File dataDir(Context context, String name) {
        return FormViews.privateDir(context, name);
    }

    /** The JSON array stored in file; empty when missing or broken. */
    public static JSONArray readJsonArray(File file) {
        String text = FormViews.readText(file);
        // Empty text returns a new array before parsing. Text that is not a JSON array also lands
        // in the catch and yields an empty array, so callers cannot tell broken data from no data.
        if (text.isEmpty()) return new JSONArray();
        try {
            return new JSONArray(text);
        } catch (JSONException e) {
            return new JSONArray();
        }
    }

    public static boolean writeJsonArray(File file, JSONArray array) {
        // The result is whatever FormViews.writeText reports, passed through unchanged.
        return FormViews.writeText(file, array.toString());
    }

    /** Stores an items list (ItemsEditor's, ClickDispatcher 11) in the tools' data folder. */
    public static boolean persist(Context context, JSONArray items) {
        // The file is always items.json in the folder named items, so each call overwrites the
        // previous list.
        return writeJsonArray(new File(dataDir(context, "items"), "items.json"), items);
    }

    /**
     * A one-line text prompt. While it is open, prefs keeps its key under "prompt" and the typed
     * text under "prompt_text", so the page can reopen it after being rebuilt. OK passes the
     * trimmed text to onDone when it is not empty.
     */
    public static AlertDialog showPrompt(Context context, SharedPreferences prefs, String key, int titleRes, String text, Consumer<String> onDone) {
        EditText field = FormViews.editText(context, "", 1);
        field.setText(text);
        // The cursor goes after the last character so typing continues the restored text.
        field.setSelection(field.getText().length());
        // Key and starting text are written before any edit, so a page rebuilt right after opening
        // can find the prompt.
        prefs.edit().putString("prompt", key).putString("prompt_text", text).apply();
        // On each edit a new TaggedDispatcher of kind 26 is built with prefs and key and handed
        // the current text.
        NumberFormatter.watch(field, () -> new TaggedDispatcher(prefs, key, (byte) 26).onTextChanged(field.getText().toString()));
        int pad = TextViewFactory.dp(context, 20f);
        LinearLayout box = LayoutFactory2.column(context);
        // Only the sides get 20 dp; top and bottom padding stay 0.
        box.setPadding(pad, 0, pad, 0);
        box.addView(field);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setView(box)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    // Trimming comes before the empty check, so text of only spaces never reaches
                    // onDone, though the dialog still closes.
                    String value = field.getText().toString().trim();
                    if (!value.isEmpty()) onDone.accept(value);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // OK and cancel both end in dismissal, and each dismissal clears the two prompt keys.
        dialog.setOnDismissListener(d -> clearPrompt(prefs));
        dialog.show();
        return dialog;
    }

    public static void clearPrompt(SharedPreferences prefs) {
        // Both keys go in one asynchronous apply, matching the pair showPrompt writes.
        prefs.edit().remove("prompt").remove("prompt_text").apply();
    }

    /** Offers text to the apps that take plain text, with subject as its subject. */
    public static void share(Context context, String subject, String text) {
        android.content.Intent send = new android.content.Intent(android.content.Intent.ACTION_SEND).setType("text/plain")
                .putExtra(android.content.Intent.EXTRA_SUBJECT, subject).putExtra(android.content.Intent.EXTRA_TEXT, text);
        // Passing a null title to createChooser lets the system choose the chooser's heading.
        context.startActivity(android.content.Intent.createChooser(send, null));
    }

    /** Asks message; the button action runs onConfirm. */
    public static void confirm(Context context, String message, String action, Runnable onConfirm) {
        // Cancel has no listener, so declining only closes the dialog and onConfirm does not run.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(action, (d, w) -> onConfirm.run())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** The colours offered for habits and savings goals. */
    public static final int[] COLOURS = {0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF43A047, 0xFF00897B,
            0xFF1E88E5, 0xFF3949AB, 0xFF8E24AA, 0xFFD81B60, 0xFF6D4C41};

    /** A row of colour swatches; the picked one is ringed and passed to onPick. */
    public static LinearLayout colourPicker(Context context, int selected, java.util.function.IntConsumer onPick) {
        LinearLayout row = new LinearLayout(context);
        int size = TextViewFactory.dp(context, 36f);
        int gap = TextViewFactory.dp(context, 6f);
        // There is one swatch per entry, in array order; a selected value not in COLOURS leaves
        // every swatch without a ring.
        for (int colour : COLOURS) {
            View swatch = new View(context);
            android.graphics.drawable.GradientDrawable dot = new android.graphics.drawable.GradientDrawable();
            dot.setShape(android.graphics.drawable.GradientDrawable.OVAL);
            dot.setColor(colour);
            // The 3 dp ring marks the starting choice; the other swatches are drawn without a
            // stroke until tapped.
            if (colour == selected) dot.setStroke(TextViewFactory.dp(context, 3f), context.getColor(R.color.tg_text_primary));
            swatch.setBackground(dot);
            swatch.setOnClickListener(v -> {
                onPick.accept(colour);
                // After the pick is reported, every child's stroke is reset: 3 dp for the tapped
                // view and 0 for the rest, so one ring shows. The cast holds because each child is
                // a swatch with an oval GradientDrawable.
                for (int i = 0; i < row.getChildCount(); i++) {
                    android.graphics.drawable.GradientDrawable d = (android.graphics.drawable.GradientDrawable) row.getChildAt(i).getBackground();
                    d.setStroke(row.getChildAt(i) == v ? TextViewFactory.dp(context, 3f) : 0, context.getColor(R.color.tg_text_primary));
                }
            });
            // Each swatch is 36 dp square with 6 dp on each side, so neighbours sit 12 dp apart.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(gap, gap, gap, gap);
            row.addView(swatch, params);
        }
        return row;
    }

    /** A round "+" button at the bottom end of content. */
    public static TextView addFab(android.widget.FrameLayout content, String description, View.OnClickListener listener) {
        Context context = content.getContext();
        // The on-accent text colour is drawn over the accent-filled oval set below.
        TextView fab = TextViewFactory.text(context, 26f, R.color.tg_on_accent, true);
        fab.setText("+");
        fab.setGravity(android.view.Gravity.CENTER);
        fab.setContentDescription(description);
        android.graphics.drawable.GradientDrawable circle = new android.graphics.drawable.GradientDrawable();
        circle.setShape(android.graphics.drawable.GradientDrawable.OVAL);
        circle.setColor(context.getColor(R.color.tg_accent));
        fab.setBackground(circle);
        // The 6 dp elevation lifts the button over the content so it casts a shadow.
        fab.setElevation(TextViewFactory.dp(context, 6f));
        fab.setOnClickListener(listener);
        int size = TextViewFactory.dp(context, 56f);
        // The button is 56 dp square and pinned to the bottom end corner, which is the left side
        // in right-to-left layouts. content being a FrameLayout is what makes this gravity apply.
        android.widget.FrameLayout.LayoutParams params = new android.widget.FrameLayout.LayoutParams(size, size,
                android.view.Gravity.BOTTOM | android.view.Gravity.END);
        // The 20 dp margins keep the button off the edges of content.
        int margin = TextViewFactory.dp(context, 20f);
        params.setMargins(margin, margin, margin, margin);
        content.addView(fab, params);
        return fab;
    }

    /** Lets the user choose the currency kept in prefs ("currency"); then runs after. */
    public static void pickCurrency(Context context, SharedPreferences prefs, Runnable after) {
        java.util.ArrayList<java.util.Currency> currencies = new java.util.ArrayList<>(java.util.Currency.getAvailableCurrencies());
        // Sorting by ISO code gives a fixed order, since the set from getAvailableCurrencies has
        // none.
        currencies.sort((a, b) -> a.getCurrencyCode().compareTo(b.getCurrencyCode()));
        String[] names = new String[currencies.size()];
        for (int i = 0; i < names.length; i++) {
            // Each entry is the code, two spaces, then the display name. Index i of names matches
            // index i of currencies, which the click handler relies on.
            names[i] = currencies.get(i).getCurrencyCode() + "  " + currencies.get(i).getDisplayName();
        }
        new AlertDialog.Builder(context).setTitle(context.getString(R.string.ap_money_currency) + ": "
                        + FormViews.currency(prefs).getCurrencyCode())
                .setItems(names, (d, which) -> {
                    // Only the code is stored, and after runs only when an entry is picked, not
                    // when the list is dismissed.
                    prefs.edit().putString("currency", currencies.get(which).getCurrencyCode()).apply();
                    after.run();
                }).show();
    }

    /** Asks for a time of day, starting at time, in the device's 12/24-hour style. */
    public static void pickTime(Context context, LocalTime time, android.app.TimePickerDialog.OnTimeSetListener listener) {
        // is24HourFormat reads the device setting, so 13:05 shows either as 13:05 or as 1:05 PM.
        new android.app.TimePickerDialog(context, listener, time.getHour(), time.getMinute(), android.text.format.DateFormat.is24HourFormat(context)).show();
    }

    /** A row of chips, one for each entry, each tap handed to listener (TaskRunnable5 5, over a tool panel's entries). */
    public static LinearLayout createChipRow(Context context, java.util.List<CharSequence> entries, View.OnClickListener listener) {
        LinearLayout row = UiKit.row(context);
        // Every chip starts unselected and shares one listener, which must tell chips apart by the
        // clicked view.
        for (CharSequence entry : entries) row.addView(chip(context, entry, false, listener));
        return row;
    }
}
