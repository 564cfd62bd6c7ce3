/*
 * Keeps a list of loyalty cards in a JSON file, written as {"cards": [...]}, and draws them in one
 * ScrollView whose content is rebuilt from scratch on every screen change. The current screen
 * (list, edit or show), the id of the card being shown and an edit draft under ed_* keys all live
 * in the "app_cards" SharedPreferences. setMode writes the mode and calls rebuild, which reads
 * everything back from there. A back callback is enabled only outside the list screen. Window
 * brightness is raised while the show screen is visible and reset when the page hides.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.PopupMenu;
import android.widget.Toast;
import android.content.Intent;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;
import com.mh.xiaomilauncher.tools.ToolsActivity;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Loyalty cards: a grid of coloured tiles, an edit screen, and a show screen that turns the
 * window brightness up so the code can be scanned from the display. */
public final class LoyaltyCardsView extends ToolPage {

    /** Code types offered in the editor, with their labels. */
    public static final String[] CODE_TYPES = {"c128", "ean13", "qr"};
    /**
     * Parallel to CODE_TYPES by position; the chip loop indexes both arrays with the same i, so
     * the two must keep equal length and order.
     */
    public static final int[] CODE_LABELS = {
        R.string.ap_cards_code128, R.string.ap_cards_ean13, R.string.ap_cards_qr
    };

    /**
     * Its single child is replaced by a fresh page view on each rebuild.
     */
    public final ScrollView scrollView;
    public final OnBackPressedCallback controller;
    /**
     * Holds "mode", "card" (the id on the show screen) and the ed_* draft fields. The edit fields
     * write here on every change, so the draft survives any rebuild.
     */
    public final SharedPreferences prefs;
    public final File cardsFile;
    /**
     * Each entry is an object with id, name, number, type, note and colour.
     */
    public JSONArray cards = new JSONArray();
    // Whether this page currently has the window brightness turned up.
    public boolean brightnessBoosted;

    public LoyaltyCardsView(ToolActivity context) {
        super(context);
        prefs = context.getSharedPreferences("app_cards", 0);
        cardsFile = new File(FormViews.privateDir(context, "cards"), "cards.json");
        // An empty file gives an empty list, and so does a file that fails to parse. The next
        // saveCards then overwrites the bad file.
        try {
            String raw = FormViews.readText(cardsFile);
            // optJSONArray yields null when "cards" is missing or not an array, which also falls
            // back to an empty list.
            JSONArray stored = raw.isEmpty() ? null : new JSONObject(raw).optJSONArray("cards");
            cards = stored != null ? stored : new JSONArray();
        } catch (JSONException ignored) {
            cards = new JSONArray();
        }

        // scrollView and controller must exist before rebuild runs, since rebuild clears the one
        // and enables or disables the other.
        scrollView = new ScrollView(context);
        addView(scrollView);
        controller = JsonListStore.backCallback(new SwitchRunnable(this, (byte) 10));
        context.getOnBackPressedDispatcher().addCallback(controller);
        rebuild();
    }

    /** Restores the window brightness. */
    @Override
    public final void onHide() { setBrightness(false); }

    /** Turns the brightness up again when the show screen is open. */
    @Override
    public final void onShow() {
        // getMode already falls back to "list" for a deleted card, so brightness goes up only if a
        // real card is on show.
        setBrightness("show".equals(getMode()));
    }

    /**
     * Linear search that returns the first card with a matching id, or null. Ids created by save
     * come from System.currentTimeMillis, so the default 0 used for "card" and "ed_id" matches
     * none of them.
     */
    public final JSONObject findCard(long id) {
        for (int i = 0; i < cards.length(); i++) {
            if (cards.optJSONObject(i).optLong("id") == id) return cards.optJSONObject(i);
        }
        return null;
    }

    /** Switches the visible screen (list / edit / show): saves it in the preferences, hides the
     * keyboard, scrolls to the top and rebuilds. */
    public final void setMode(String mode) {
        // apply updates the in-memory preferences at once, so the rebuild below already reads the
        // new mode.
        prefs.edit().putString("mode", mode).apply();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden because the fields it may be attached to are about to be removed.
        if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
        scrollView.scrollTo(0, 0);
        rebuild();
    }

    public final String getMode() {
        String mode = prefs.getString("mode", "list");
        // A show screen for a deleted card is no screen — fall back to the list
        if ("show".equals(mode) && findCard(prefs.getLong("card", 0)) == null) return "list";
        return mode;
    }

    /** Starts editing: prefills the shared working fields from the card and switches to the
     * edit screen (null: adding a new one). */
    public final void startEdit(JSONObject card) {
        // New cards get ed_id 0, which save treats as "create". The starting colour steps through
        // the palette by card count: 3 cards give index 7 and 6 cards give (6+4)%10 = 0. This
        // needs COLOURS to have at least 10 entries.
        SharedPreferences.Editor e = prefs.edit();
        int[] palette = ActionButtonFactory.COLOURS;
        if (card != null) {
            e.putLong("ed_id", card.optLong("id"))
                .putString("ed_name", card.optString("name"))
                .putString("ed_number", card.optString("number"))
                .putString("ed_type", card.optString("type", "c128"))
                .putString("ed_note", card.optString("note"))
                .putInt("ed_colour", card.optInt("colour", palette[0]));
        } else {
            e.putLong("ed_id", 0)
                .putString("ed_name", "")
                .putString("ed_number", "")
                .putString("ed_type", "c128")
                .putString("ed_note", "")
                .putInt("ed_colour", palette[(cards.length() + 4) % 10]);
        }
        // The draft is committed before setMode so that the edit screen's rebuild fills its fields
        // from it.
        e.apply();
        setMode("edit");
    }

    /** Opens the show screen of a card. */
    public final void open(long id) {
        // The id is stored first because rebuild and getMode look the card up through the "card"
        // preference.
        prefs.edit().putLong("card", id).apply();
        setMode("show");
    }

    /** The more menu of the show screen: edit, or delete after a confirmation. */
    public final void showMenu(View anchor, JSONObject card) {
        Context context = getContext();
        new AlertDialog.Builder(context)
            .setItems(new String[]{context.getString(R.string.ap_cards_edit), context.getString(R.string.ap_money_delete)}, new DialogActionHandler(this, card, context, (byte) 1))
            .show();
    }

    /** Saves the working fields into the edited card (a new one when ed_id is no card) and shows it. */
    public final void save() {
        // Name and number are trimmed; if either is blank, only a toast is shown and the edit
        // screen stays open.
        String name = prefs.getString("ed_name", "").trim();
        String number = prefs.getString("ed_number", "").trim();
        if (name.isEmpty() || number.isEmpty()) {
            FormViews.toast(getContext(), R.string.ap_money_not_saved);
            return;
        }
        long id = prefs.getLong("ed_id", 0);
        JSONObject card = findCard(id);
        try {
            // When ed_id matches no card (a new card, or one deleted meanwhile), a fresh id from
            // the current time is created and the card is appended.
            if (card == null) {
                id = System.currentTimeMillis();
                card = new JSONObject().put("id", id);
                cards.put(card);
            }
            card.put("name", name)
                .put("number", number)
                .put("type", prefs.getString("ed_type", "c128"))
                .put("note", prefs.getString("ed_note", "").trim())
                .put("colour", prefs.getInt("ed_colour", ActionButtonFactory.COLOURS[0]));
        } catch (JSONException ignored) {
        }
        // The file is written before opening, so the show screen reflects what is on disk; open
        // then switches to the saved card.
        saveCards();
        open(id);
    }

    /** The scan button opens the app's QR scanner. */
    public final void scan() {
        // Starts ToolsActivity with the "scan" extra set to true.
        getContext().startActivity(new Intent(getContext(), ToolsActivity.class).putExtra("scan", true));
    }

    public final void saveCards() {
        try {
            // Writes the same {"cards": [...]} shape the constructor reads.
            FormViews.writeText(cardsFile, new JSONObject().put("cards", cards).toString());
        } catch (JSONException ignored) {
        }
    }

    /** Sets the Activity window brightness to full, or back to the system default. Does nothing
     * when the state is unchanged or outside an Activity context. */
    public final void setBrightness(boolean max) {
        // The flag makes repeated calls with the same value cheap and keeps onShow, onHide and
        // rebuild from fighting over the window attributes.
        if (brightnessBoosted == max || !(getContext() instanceof Activity)) return;
        brightnessBoosted = max;
        Window window = ((Activity) getContext()).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // BRIGHTNESS_OVERRIDE_NONE hands brightness back to the system setting instead of forcing
        // a level.
        lp.screenBrightness = max ? 1.0f : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        window.setAttributes(lp);
    }

    public final void rebuild() {
        String mode = getMode();
        boolean showing = !"list".equals(mode);
        // The back callback is active on the edit and show screens only, so back on the list
        // screen goes to the default handling.
        controller.setEnabled(showing);
        // Full brightness only while the show screen is actually on screen
        setBrightness("show".equals(mode) && isShown());

        scrollView.removeAllViews();
        ViewGroup content = UiKit.page(getContext());
        scrollView.addView(content);

        if ("show".equals(mode)) {
            // Never null here, because getMode returns "list" whenever the stored card id is not
            // found.
            JSONObject card = findCard(prefs.getLong("card", 0));
            Context context = getContext();
            int colour = card.optInt("colour", ActionButtonFactory.COLOURS[0]);
            // Head: name and a more-menu button
            ViewGroup head = UiKit.row(context);
            TextView title = TextViewFactory.text(context, 22, R.color.tg_text_primary, true);
            title.setText(card.optString("name"));
            title.setPadding(dp(4), 0, 0, 0);
            head.addView(title, UiKit.weightParams());
            head.addView(FormViews.iconButton(context, "⋮",
                context.getString(R.string.ap_money_more), v -> showMenu(v, card)));

            // In landscape the code gets a side pane and the rest goes into a column beside it
            Configuration config = context.getResources().getConfiguration();
            // Width greater than height in dp counts as landscape; a square window uses the
            // portrait layout.
            boolean wide = config.screenWidthDp > config.screenHeightDp;

            // In landscape, body is a separate column (head, hint, note) placed right of the code.
            // In portrait it is content itself, so those views simply follow the code.
            ViewGroup body = content;
            if (wide) {
                body = UiKit.column(context);
                body.addView(head);
            } else {
                content.addView(head);
            }
            // The code block, front and centre: barcode on a white chip, number in mono below
            LinearLayout chip = UiKit.column(context);
            chip.setGravity(Gravity.CENTER_HORIZONTAL);
            chip.setPadding(dp(12), dp(12), dp(12), dp(12));
            chip.setBackground(FormViews.roundedBackground(dp(24), colour));

            LinearLayout codeBox = UiKit.column(context);
            codeBox.setGravity(Gravity.CENTER_HORIZONTAL);
            codeBox.setPadding(dp(12), dp(16), dp(12), dp(12));
            codeBox.setBackground(FormViews.roundedBackground(dp(16), 0xFFFFFFFF));

            BarcodeView barcode = new BarcodeView(context);
            barcode.setCode(card.optString("number"), card.optString("type", "c128"));
            // A matrix code is also limited by the window height, a 1D code only by the width.
            int windowH = config.screenHeightDp;
            int windowW = config.screenWidthDp;
            if (wide) windowW = Math.min(windowW, 900) * 55 / 100;
            int maxSize;
            if (barcode.matrix != null) {
                maxSize = Math.min(windowW - 80, windowH - (wide ? 150 : 200));
                maxSize = Math.min(maxSize, 420);
            } else {
                maxSize = Math.min(windowW - 80, 600);
            }
            maxSize = Math.max(120, maxSize);
            codeBox.addView(barcode, new LinearLayout.LayoutParams(dp(maxSize), LinearLayout.LayoutParams.WRAP_CONTENT));
            TextView number = TextViewFactory.text(context, 20, R.color.tg_text_primary, true);
            number.setTextColor(0xFF15171A); // near-black on the white code box
            number.setTypeface(Typeface.MONOSPACE);
            number.setText(card.optString("number"));
            number.setGravity(Gravity.CENTER);
            number.setTextIsSelectable(true);
            number.setPadding(0, dp(10), 0, 0);
            codeBox.addView(number);
            chip.addView(codeBox, UiKit.columnParams());

            if (wide) {
                // Landscape: code pane on the left, the other column on the right.
                // Otherwise everything stays below the code, full width.
                LinearLayout row = UiKit.row(context);
                row.setGravity(Gravity.TOP);
                // The 55/45 weights match the 55% used for windowW above, so the computed code
                // width fits its pane.
                LinearLayout.LayoutParams chipLp = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 55f);
                FormViews.setMarginsDp(chipLp, context, 0, 8, 12, 8);
                row.addView(chip, chipLp);
                row.addView(body, new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.WRAP_CONTENT, 45f));
                content.addView(row, UiKit.columnParams());
            } else {
                LinearLayout.LayoutParams chipLp = UiKit.columnParams();
                FormViews.setMarginsDp(chipLp, context, 0, 8, 0, 8);
                content.addView(chip, chipLp);
            }

            // Hint and the optional note
            TextView showHint = TextViewFactory.note(context, context.getString(R.string.ap_cards_show_hint));
            // The hint goes into body, so in portrait it appears under the code and in landscape
            // in the right-hand column.
            body.addView(showHint);
            String note = card.optString("note");
            if (!note.isEmpty()) {
                LinearLayout noteBox = TextViewFactory.card(context);
                noteBox.setPadding(dp(16), dp(12), dp(16), dp(12));
                TextView noteText = TextViewFactory.text(context, 15, R.color.tg_text_primary, false);
                noteText.setText(note);
                noteText.setTextIsSelectable(true);
                noteBox.addView(noteText);
                body.addView(noteBox);
            }
            return;
        }

        if ("edit".equals(mode)) {
            Context context = getContext();
            // The heading depends on whether the draft's id still belongs to a stored card, the
            // same test save uses.
            boolean editing = findCard(prefs.getLong("ed_id", 0)) != null;
            TextView heading = TextViewFactory.text(context, 20, R.color.tg_text_primary, true);
            heading.setText(editing ? R.string.ap_cards_edit : R.string.ap_cards_add);
            heading.setPadding(dp(4), dp(8), 0, dp(4));
            content.addView(heading);

            content.addView(TextViewFactory.note(context, context.getString(R.string.ap_cards_only_loyalty)));

            // Scan button
            TextView scanButton = TextViewFactory.outlinedButton(context, context.getString(R.string.ap_cards_scan),
                v -> scan());
            LinearLayout.LayoutParams scanLp = UiKit.columnParams();
            FormViews.setMarginsDp(scanLp, context, 0, 4, 0, 4);
            content.addView(scanButton, scanLp);

            LinearLayout box = TextViewFactory.card(context);
            box.setPadding(dp(16), dp(4), dp(16), dp(16));
            content.addView(box);

            EditText name = UiKit.labeledField(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
                box, context.getString(R.string.ap_cards_name),
                context.getString(R.string.ap_cards_name_hint));
            name.setText(prefs.getString("ed_name", ""));
            // Each change writes the draft straight to the preferences, which is where save and
            // any later rebuild take the value from.
            UiKit.addTextListener(name, () -> prefs.edit().putString("ed_name", name.getText().toString()).apply());

            // The visible-password variation together with no-suggestions keeps the keyboard from
            // autocorrecting or suggesting words for card numbers.
            EditText number = UiKit.labeledField(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS,
                box, context.getString(R.string.ap_cards_number), "");
            number.setText(prefs.getString("ed_number", ""));
            UiKit.addTextListener(number, () -> prefs.edit().putString("ed_number", number.getText().toString()).apply());

            // Code type chips (scroll horizontally when many)
            TextView typeLabel = TextViewFactory.text(context, 13, R.color.tg_text_secondary, false);
            typeLabel.setText(R.string.ap_cards_code_type);
            typeLabel.setPadding(dp(4), dp(10), 0, 0);
            box.addView(typeLabel);

            HorizontalScrollView chips = new HorizontalScrollView(context);
            chips.setHorizontalScrollBarEnabled(false);
            LinearLayout chipRow = UiKit.row(context);
            String type = prefs.getString("ed_type", "c128");
            for (int i = 0; i < CODE_TYPES.length; i++) {
                final String code = CODE_TYPES[i];
                // A chip shows as selected when its code equals the draft type; each chip's
                // listener is built with its own code.
                TextView chip = UiKit.chip(context, context.getString(CODE_LABELS[i]),
                    code.equals(type), new ClickActionListener(this, code, (byte) 1));
                chipRow.addView(chip, UiKit.chipParams(context));
            }
            chips.addView(chipRow);
            box.addView(chips);

            // Extra hint for EAN-13
            if ("ean13".equals(type)) {
                box.addView(TextViewFactory.note(context, context.getString(R.string.ap_cards_ean_hint)));
            }

            // Colour picker
            TextView colourLabel = TextViewFactory.text(context, 13, R.color.tg_text_secondary, false);
            colourLabel.setText(R.string.ap_money_colour);
            colourLabel.setPadding(dp(4), dp(10), 0, 0);
            box.addView(colourLabel);
            HorizontalScrollView colours = new HorizontalScrollView(context);
            colours.setHorizontalScrollBarEnabled(false);
            // The picker starts on the draft colour and writes each pick straight back to
            // ed_colour.
            colours.addView(ActionButtonFactory.colourPicker(context, prefs.getInt("ed_colour", ActionButtonFactory.COLOURS[0]),
                colour -> prefs.edit().putInt("ed_colour", colour).apply()));
            box.addView(colours);

            EditText note = UiKit.labeledField(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES,
                box, context.getString(R.string.ap_money_note),
                context.getString(R.string.ap_money_optional));
            note.setText(prefs.getString("ed_note", ""));
            UiKit.addTextListener(note, () -> prefs.edit().putString("ed_note", note.getText().toString()).apply());

            TextView save = TextViewFactory.button(context,
                context.getString(R.string.ap_money_save), v -> save());
            LinearLayout.LayoutParams saveLp = UiKit.columnParams();
            FormViews.setMarginsDp(saveLp, context, 0, 12, 0, 0);
            content.addView(save, saveLp);
            return;
        }

        // List mode
        Context context = getContext();
        content.addView(TextViewFactory.note(context, context.getString(R.string.ap_cards_only_loyalty)));

        // Add button
        TextView add = TextViewFactory.button(context, "+  " + context.getString(R.string.ap_cards_add),
            v -> startEdit(null));
        LinearLayout.LayoutParams addLp = UiKit.columnParams();
        FormViews.setMarginsDp(addLp, context, 0, 4, 0, 10);
        content.addView(add, addLp);

        // With no cards, only the note, the add button and an empty-state view are shown.
        if (cards.length() == 0) {
            content.addView(LayoutFactory2.emptyState(context,
                context.getString(R.string.ap_cards_empty),
                context.getString(R.string.ap_cards_empty_hint)));
            return;
        }

        // Tiles: 2 or 3 per row depending on the width; a GridLayout keeps the cards aligned with
        // equal widths.
        GridLayout grid = new GridLayout(context);
        int gridWidth = context.getResources().getConfiguration().screenWidthDp;
        // Column count is the width capped at 720 dp, divided by 200, with at least 2: widths up
        // to 599 dp give 2, and 600 dp or more give 3.
        grid.setColumnCount(Math.max(2, Math.min(gridWidth, 720) / 200));
        for (int i = 0; i < cards.length(); i++) {
            JSONObject card = cards.optJSONObject(i);
            int colour = card.optInt("colour", ActionButtonFactory.COLOURS[0]);
            // The tile: a gradient in the card colour
            LinearLayout tile = UiKit.column(context);
            tile.setPadding(dp(16), dp(14), dp(16), dp(14));
            // Gradiëntkaart in de kleur (TL→BR naar het donkere zusje) — kaartlook met karakter
            int dark = Color.rgb(Color.red(colour) * 3 / 4, Color.green(colour) * 3 / 4, Color.blue(colour) * 3 / 4);
            GradientDrawable tileBg = new GradientDrawable(
                GradientDrawable.Orientation.TL_BR, new int[]{colour, dark});
            tileBg.setCornerRadius(dp(16));
            tile.setBackground(tileBg);
            tile.setMinimumHeight(dp(104));
            TextView brand = TextViewFactory.text(context, 17, R.color.tg_on_accent, true);
            brand.setTextColor(FormViews.contrastColour(colour));
            brand.setText(card.optString("name"));
            brand.setMaxLines(2);
            // Zero height with weight 1 lets the name take the spare height of the tile (at least
            // 104 dp), pushing the number to the bottom.
            tile.addView(brand, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            TextView num = TextViewFactory.text(context, 13, R.color.tg_on_accent, false);
            num.setTextColor(FormViews.contrastColour(colour));
            num.setAlpha(0.85f);
            num.setText(card.optString("number"));
            num.setMaxLines(1);
            num.setEllipsize(TextUtils.TruncateAt.END);
            tile.addView(num);
            FormViews.addPressFeedback(tile);
            // The id is copied per tile so each click listener opens its own card.
            final long id = card.optLong("id");
            tile.setOnClickListener(v -> open(id));
            GridLayout.LayoutParams cellLp = new GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
            // Width 0 combined with the column weight of 1 splits the row into equal columns,
            // whatever the text lengths.
            cellLp.width = 0;
            cellLp.setMargins(dp(4), dp(4), dp(4), dp(4));
            grid.addView(tile, cellLp);
        }
        content.addView(grid, UiKit.columnParams());
    }

}
