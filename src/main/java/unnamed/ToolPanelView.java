package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.text.Layout;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.AppReminders;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.io.File;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One view serves three tools, chosen by mode. The generic fields hold different things per mode.
 * Water tracker: container is the progress view, selectedIndex is the daily goal in ml, and ounces
 * is the display unit. Phrasebook: primaryButton and secondaryButton are the source and target
 * language codes, firstSlot and secondSlot are the category and query, and thirdSlot and dataSlot
 * are the loaded categories and phrases. Photo text: firstSlot is the layer list, secondSlot and
 * thirdSlot are the undo and redo stacks, and dataSlot is the decoded photo.
 */
public final class ToolPanelView extends ToolPage {

    /**
     * Quick-add presets in millilitres, used when the unit is ml.
     */
    public static final int[] ML_AMOUNTS = {150, 250, 330, 500};
    /**
     * Quick-add presets in ounces; each is converted to ml at 29.5735 before it is recorded, e.g.
     * 8 oz becomes 237 ml.
     */
    public static final int[] OZ_AMOUNTS = {4, 8, 12, 16};
    /**
     * Reminder intervals in minutes; 120 is also the default when the stored "every" value matches
     * none of them.
     */
    public static final int[] INTERVALS = {60, 90, 120, 180};
    /**
     * Order must match typefaceFor(): the label at index i is shown in typefaceFor(i), and a layer
     * stores that same index.
     */
    public static final int[] FONT_LABELS = {R.string.ap_photo_text_font_sans, R.string.ap_photo_text_font_serif,
            R.string.ap_photo_text_font_mono, R.string.ap_photo_text_font_condensed, R.string.ap_photo_text_font_bold,
            R.string.ap_photo_text_font_hand};
    /**
     * Colours as signed ARGB ints; -1 is opaque white (0xFFFFFFFF) and -16777216 is opaque black
     * (0xFF000000).
     */
    public static final int[] PALETTE = {-1, -16777216, -5317, -26624, -769226, -1499549, -6543440, -12627531,
            -16537100, -16738680, -11751600, -8825528, -6381922};

    // 1 = water tracker, 2 = phrasebook, anything else = photo text editor
    public final byte mode;

    public Object mainView;
    public Object headerView;
    public Object primaryButton;
    public Object secondaryButton;
    public Object container;
    public SharedPreferences prefs;
    public Object firstSlot;
    public Object secondSlot;
    public Object thirdSlot;
    public Object dataSlot;
    public LinearLayout resultsContainer;
    public int selectedIndex;
    public boolean ounces;

    /**
     * The final fields prefs, mainView and container are assigned on every path. Modes 1 and 2
     * assign them and return. Mode 0 and any other value fall through to the photo text setup
     * after the switch.
     */
    public ToolPanelView(final ToolActivity activity, byte mode) {
        super(activity);
        this.mode = mode;
        switch (mode) {
            case 0:
                break;
            case 1:
                final SharedPreferences waterPrefs = activity.getSharedPreferences("app_water", Context.MODE_PRIVATE);
                prefs = waterPrefs;
                // Without a stored choice, ounces is the default only when the device locale's
                // country is US.
                ounces = waterPrefs.getBoolean("oz",
                        Locale.getDefault().getCountry().equals("US"));
                // The goal is kept in ml whatever unit is displayed; the default is 2000 ml.
                selectedIndex = waterPrefs.getInt("goal", 2000);
                // On tablets the progress view and the text column sit side by side, with the
                // progress view 170dp wide; otherwise they stack.
                boolean wide = DeviceUtils.isTablet(activity);
                final ViewGroup root = AppGroups.scrollRoot(this);
                final LinearLayout summary = TextViewFactory.card(activity);
                summary.setOrientation(wide ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
                summary.setGravity(Gravity.CENTER);
                summary.setPadding(dp(12f), dp(14f), dp(12f), dp(12f));
                container = new WaterProgressView(activity);
                summary.addView((WaterProgressView) container, new LinearLayout.LayoutParams(
                        wide ? dp(170f) : LayoutParams.MATCH_PARENT,
                        dp(220f)));
                LinearLayout textBox = new LinearLayout(activity);
                textBox.setOrientation(LinearLayout.VERTICAL);
                textBox.setGravity(Gravity.CENTER_HORIZONTAL);
                mainView = TextViewFactory.text(activity, 22f, R.color.tg_text_primary, true);
                ((TextView) mainView).setGravity(Gravity.CENTER);
                ((TextView) mainView).setPadding(0, dp(8f), 0, 0);
                textBox.addView((TextView) mainView);
                headerView = TextViewFactory.text(activity, 14f, R.color.tg_text_secondary, false);
                ((TextView) headerView).setGravity(Gravity.CENTER);
                textBox.addView((TextView) headerView);
                resultsContainer = new LinearLayout(activity);
                resultsContainer.setPadding(0, dp(10f), 0, dp(4f));
                textBox.addView(resultsContainer, new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                primaryButton = AppGroups.secondaryButton(activity, activity.getString(R.string.ap_water_undo),
                        new WaterClickListener(this,(byte) 0));
                textBox.addView(AppGroups.buttonRow(activity, (TextView) primaryButton,
                        AppGroups.secondaryButton(activity, activity.getString(R.string.ap_water_other),
                                new WaterClickListener(this, (byte) 1))
                ));
                summary.addView(textBox, wide
                        ? new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
                        : new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                );
                root.addView(summary);
                root.addView(TextViewFactory.header(activity, activity.getString(R.string.ap_water_week)));
                LinearLayout weekBox = TextViewFactory.card(activity);
                secondaryButton = new WeekChartView(this, activity);
                weekBox.addView((WeekChartView) secondaryButton, new LinearLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT, dp(150f)));
                root.addView(weekBox);
                root.addView(TextViewFactory.header(activity, activity.getString(R.string.ap_water_settings)));
                LinearLayout settingsBox = TextViewFactory.card(activity);
                firstSlot = AppGroups.addActionRow(
                        settingsBox,
                        activity.getString(R.string.ap_water_goal),
                        new WaterClickListener(this, (byte) 2)
                );
                TextView unitLabel = TextViewFactory.text(activity, 13f, R.color.tg_text_secondary, false);
                unitLabel.setText(R.string.ap_water_unit);
                unitLabel.setPadding(0, dp(6f), 0, 0);
                settingsBox.addView(unitLabel);
                CharSequence[] units = { activity.getString(R.string.ap_water_ml), activity.getString(R.string.ap_water_oz) };
                settingsBox.addView(new OptionSpinner(activity, units, ounces ? 1 : 0,
                        new WaterOptionListener(this, (byte) 3)));
                root.addView(settingsBox);
                root.addView(TextViewFactory.header(activity, activity.getString(R.string.ap_water_reminders)));
                LinearLayout reminderBox = TextViewFactory.card(activity);
                dataSlot = AppGroups.addSwitch(
                        reminderBox,
                        activity.getString(R.string.ap_water_remind),
                        waterPrefs.getBoolean("remind", false),
                        new ReminderToggleListener(this,(byte) 8)
                );
                TextView everyLabel = TextViewFactory.text(activity, 13f, R.color.tg_text_secondary, false);
                everyLabel.setText(R.string.ap_water_every);
                everyLabel.setPadding(0, dp(4f), 0, 0);
                reminderBox.addView(everyLabel);
                // Whole hours are labelled without decimals, so 60 gives "1" and 90 gives "1.5"
                // (or "1,5", depending on the locale).
                CharSequence[] intervals = new CharSequence[INTERVALS.length];
                for (int i = 0; i < INTERVALS.length; i++) {
                    int minutes = INTERVALS[i];
                    intervals[i] = minutes % 60 == 0
                            ? getContext().getString(R.string.ap_water_hours, String.valueOf(minutes / 60))
                            : getContext().getString(R.string.ap_water_hours, String.format(Locale.getDefault(), "%.1f", minutes / 60f));
                }
                int currentInterval = waterPrefs.getInt("every", 120);
                // If the stored interval is not in INTERVALS, the spinner shows index 2, which is
                // 120 minutes.
                int intervalIndex = 2;
                for (int i = 0; i < INTERVALS.length; i++) {
                    if (INTERVALS[i] == currentInterval) {
                        intervalIndex = i;
                        break;
                    }
                }
                reminderBox.addView(new OptionSpinner(activity, intervals, intervalIndex,
                        new WaterOptionListener(this, (byte) 4)));
                secondSlot = AppGroups.addActionRow(
                        reminderBox,
                        activity.getString(R.string.ap_water_wake),
                        new TimeSetListener(this, activity,(byte) 0)
                );
                thirdSlot = AppGroups.addActionRow(
                        reminderBox,
                        activity.getString(R.string.ap_water_sleep),
                        new TimeSetListener(this, activity,(byte) 1)
                );
                root.addView(reminderBox);
                root.addView(TextViewFactory.note(activity, activity.getString(R.string.ap_water_note)));
                // Fills in the labels, the quick-add row and the chart immediately, without
                // animating the progress.
                refreshWater(false);
                return;
            case 2:
                final SharedPreferences phrasePrefs = activity.getSharedPreferences("app_phrasebook", Context.MODE_PRIVATE);
                prefs = phrasePrefs;
                // headerView holds the current language code in this mode, not a view.
                headerView = ApiClient.language(activity);
                primaryButton = ApiClient.normalize(phrasePrefs.getString("from", (String) headerView));
                // The target defaults to "es" when the current language is "en", otherwise to
                // "en".
                secondaryButton = ApiClient.normalize(phrasePrefs.getString("to", "en".equals(headerView) ? "es" : "en"));
                // Ensures source and target differ after normalizing: if both are equal, the
                // target becomes the other of "en" and "es".
                if ((((String) secondaryButton)).equals(primaryButton))
                    secondaryButton = "en".equals(primaryButton) ? "es" : "en";
                firstSlot = phrasePrefs.getString("category", "greetings");
                secondSlot = phrasePrefs.getString("query", "");
                mainView = new SpeechHelper(activity);
                container = new FrameLayout(activity);
                addView((FrameLayout) container);
                // Categories load asynchronously. Until they arrive, rebuildList() sees no
                // categories and shows the no-results view.
                ApiClient.get(activity, "phrasebook/categories?lang=".concat((String) headerView),
                        new CategoryLoadCallback(this, (byte) 0));
                rebuildList();
                return;
        }

        // Photo text editor: these lists are filled from prefs below, so they must exist first.
        firstSlot = new ArrayList<TextLayer>();
        secondSlot = new ArrayList<String>();
        thirdSlot = new ArrayList<String>();
        selectedIndex = -1;
        prefs = activity.getSharedPreferences("app_photo_text", Context.MODE_PRIVATE);
        // The editable photo is always the file "source" in the photo_text directory; its
        // existence decides between the editor and the placeholder.
        container = new File(PhotoKitUtils2.getToolDir(activity, "photo_text"), "source");
        loadLayers(prefs.getString("layers", "[]"), (ArrayList<TextLayer>) firstSlot);
        selectedIndex = prefs.getInt("selected", -1);
        // A stored selection beyond the restored layers is cleared; negative values are handled by
        // buildLayerControls().
        if (selectedIndex >= ((ArrayList<?>) firstSlot).size()) selectedIndex = -1;
        // The stacks hold JSON snapshots of the whole layer list, oldest first.
        loadStack("undo", (ArrayList<String>) secondSlot);
        loadStack("redo", (ArrayList<String>) thirdSlot);
        LinearLayout toolbar = PhotoKitUtils.createActionBar(activity);
        PhotoKitUtils.addAction(toolbar, 6, R.string.ap_photokit_change_photo,
                new ToolItemClickListener(this, (byte) 6));
        primaryButton = PhotoKitUtils.addAction(toolbar, 0, R.string.ap_photokit_undo,
                new ToolItemClickListener(this, (byte) 7));
        secondaryButton = PhotoKitUtils.addAction(toolbar, 1, R.string.ap_photokit_redo,
                new ToolItemClickListener(this, (byte) 8));
        PhotoKitUtils.addSpacer(toolbar);
        PhotoKitUtils.addAction(toolbar, 3, R.string.ap_photokit_share,
                new ToolItemClickListener(this, (byte) 9));
        PhotoKitUtils.addAction(toolbar, 2, R.string.ap_photokit_save,
                new ToolItemClickListener(this, (byte) 10));
        mainView = new StickerEditorView(this, activity);
        resultsContainer = PhotoKitUtils.attachLayout(this, toolbar, (StickerEditorView) mainView);
        buildLayerControls();
        refreshImage();
    }

    public String getStringWithArgs(Object[] args, int resourceId) {
        return getContext().getString(resourceId, args);
    }

    // ---- phrasebook

    /**
     * Stores both languages, the category and the query, which the constructor reads back.
     */
    public void saveFilters() {
        prefs.edit()
                .putString("from", (String) primaryButton)
                .putString("to", (String) secondaryButton)
                .putString("category", (String) firstSlot)
                .putString("query", (String) secondSlot)
                .apply();
    }

    public void reloadPhrasebook() {
        // Clearing the phrases first makes rebuildList() show the no-results view while the
        // request is pending.
        dataSlot = null;
        rebuildList();
        String categoryFilter = (String) firstSlot;
        // An empty category means all phrases, so no query parameter is added.
        String path = "phrasebook" + (categoryFilter.isEmpty() ? "" : "?category=" + ApiClient.encode(categoryFilter));
        ApiClient.request(getContext(), path, false,
                new TaggedDispatcher(this, categoryFilter, (byte) 29)
        );
    }

    public void rebuildList() {
        Context ctx = getContext();
        SpeechHelper speechHelper = (SpeechHelper) mainView;
        // The old speak buttons are removed below, so the parallel lists that track them are
        // emptied too.
        speechHelper.buttons.clear();
        speechHelper.languages.clear();
        ((FrameLayout) container).removeAllViews();
        // Stays null unless the phrase list is rebuilt below, which keeps rebuildPhrases() a no-op
        // until then.
        resultsContainer = null;
        ScrollContainer contentScroll = LogUtils.scrollPage((FrameLayout) container);

        // In this mode selectedIndex is a load status: 1 adds the header hint, and 2 below shows a
        // retry row.
        if ((JSONArray) dataSlot != null && selectedIndex == 1) {
            contentScroll.addView(LogUtils.offlineNotice(ctx));
        }

        LinearLayout langRow = LayoutFactory2.row(ctx);
        langRow.setPadding(0, dp(8f), 0, dp(4f));
        langRow.addView(makeSelector(R.string.ap_phrase_from,
                (String) primaryButton, true), new LinearLayout.LayoutParams(0, dp(64f), 1f));
        TextView swapButton = UiKit.iconButton(ctx, "⇄", null,
                new SwapClickListener(this, (byte) 0));
        swapButton.setTextSize(22f);
        swapButton.setContentDescription(getStringWithArgs(new Object[] {}, R.string.ap_phrase_swap));
        LinearLayout.LayoutParams swapLayoutParams = new LinearLayout.LayoutParams(dp(56f), dp(56f));
        swapLayoutParams.setMargins(dp(8f), 0, dp(8f), 0);
        langRow.addView(swapButton, swapLayoutParams);
        langRow.addView(makeSelector(R.string.ap_phrase_to,
                (String) secondaryButton, false), new LinearLayout.LayoutParams(0, dp(64f), 1f));
        contentScroll.addView(langRow, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        ViewGroup chipRow = LayoutFactory2.chipRow(contentScroll);
        // The "All" chip is selected when no category is set.
        chipRow.addView(LogUtils.chip(ctx,
                getStringWithArgs(new Object[] {}, R.string.ap_content_all),
                ((String) firstSlot).isEmpty(), new SwapClickListener(this, (byte) 1)), LayoutFactory2.chipParams(ctx));

        for (int i = 0; (((JSONArray) thirdSlot) != null && i < ((JSONArray) thirdSlot).length()); i++) {
            JSONObject category = ((JSONArray) thirdSlot).optJSONObject(i);
            if (category == null) continue;
            String key = category.optString("key");
            chipRow.addView(LogUtils.chip(ctx, ApiClient.optText("name", category),
                    key.equals((String) firstSlot), new SpeakClickListener(this, key, (byte) 0)),
                    LayoutFactory2.chipParams(ctx));
        }

        // Without both categories and phrases there is nothing to filter, so no search field is
        // shown.
        if ((JSONArray) thirdSlot == null || (JSONArray) dataSlot == null) {
            contentScroll.addView(ActionButtonFactory.emptyState(ctx, 1, ctx.getColor(R.color.tg_accent),
                    getStringWithArgs(new Object[]{}, R.string.ap_phrase_none_found),
                    getStringWithArgs(new Object[]{}, R.string.ap_phrase_none_found_hint)));
            return;
        }

        if (((JSONArray) dataSlot).length() == 0) {
            contentScroll.addView(selectedIndex == 2
                    ? LogUtils.errorCard(ctx, getStringWithArgs(new Object[]{}, R.string.ap_content_failed),
                            getStringWithArgs(new Object[]{}, R.string.ap_content_failed_hint), new WidgetRunnable(this, (byte) 17))
                    : LogUtils.errorCard(ctx, getStringWithArgs(new Object[]{}, R.string.ap_phrase_none_found),
                            getStringWithArgs(new Object[]{}, R.string.ap_content_empty_hint), new WidgetRunnable(this, (byte) 17)));
        } else {
            LinearLayout searchRow = ActionButtonFactory.searchField(ctx,
                    getStringWithArgs(new Object[] {}, R.string.ap_phrase_search),
                    (String) secondSlot, new CategoryLoadCallback(this, (byte) 1));
            LinearLayout.LayoutParams searchLayoutParams = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            searchLayoutParams.setMargins(0, dp(6f), 0, dp(4f));
            contentScroll.addView(searchRow, searchLayoutParams);

            resultsContainer = LayoutFactory2.column(ctx);
            contentScroll.addView(resultsContainer);
            rebuildPhrases();
        }
    }

    /**
     * Runs only once rebuildList() has created resultsContainer and phrases are loaded.
     */
    public void rebuildPhrases() {
        final SpeechHelper speechHelper = (SpeechHelper) mainView;
        if (resultsContainer == null || dataSlot == null) return;
        final Context ctx = getContext();
        // speechHelper.buttons and speechHelper.languages are parallel lists, so entry i of one
        // belongs with entry i of the other. They are cleared together here and appended together
        // below.
        speechHelper.buttons.clear();
        speechHelper.languages.clear();
        resultsContainer.removeAllViews();
        // The query is trimmed once; SearchBar.matches compares it and each text without case or
        // accents.
        final String filter = ((String) secondSlot).trim();
        int matches = 0;
        for (int i = 0; i < (((JSONArray) dataSlot)).length(); i++) {
            final JSONObject phrase = ((JSONArray) dataSlot).optJSONObject(i);
            final JSONObject text = phrase == null ? null : phrase.optJSONObject("text");
            if (text == null) continue;
            // primary is the phrase in the target language (secondaryButton); secondary is the
            // phrase in the source language.
            final String primary = ApiClient.optText((String) secondaryButton, text);
            final String secondary = ApiClient.optText((String) primaryButton, text);
            // Phrases without text in the target language are not listed.
            if (primary.isEmpty()) continue;
            final String roman = ApiClient.optText((String) secondaryButton, phrase.optJSONObject("roman"));
            // A phrase matches if its target text, source text or romanization contains the query;
            // an empty query matches all.
            if (!filter.isEmpty() && !SearchBar.matches(filter, primary, secondary, roman)) continue;
            LinearLayout item = TextViewFactory.card(ctx);
            item.setPadding(dp(18f), dp(12f), dp(8f), dp(12f));
            LinearLayout itemRow = LayoutFactory2.row(ctx);
            LinearLayout textColumn = LayoutFactory2.column(ctx);
            TextView primaryView = TextViewFactory.text(ctx, 19f, R.color.tg_text_primary, true);
            primaryView.setText(primary);
            primaryView.setTextIsSelectable(true);
            textColumn.addView(primaryView);
            if (!roman.isEmpty()) {
                TextView romanView = TextViewFactory.text(ctx, 14f, R.color.tg_accent, false);
                romanView.setText(roman);
                textColumn.addView(romanView);
            }
            if (!secondary.isEmpty()) {
                TextView secondaryView = TextViewFactory.text(ctx, 15f, R.color.tg_text_secondary, false);
                secondaryView.setText(secondary);
                secondaryView.setPadding(0, dp(4f), 0, 0);
                textColumn.addView(secondaryView);
            }
            itemRow.addView(textColumn, LayoutFactory2.weightParams(1f));
            View speakButton = ActionButtonFactory.iconButton(ctx, 9, R.color.tg_accent,
                    getStringWithArgs(new Object[]{}, R.string.ap_content_speak),
                    new SpeakClickListener(this, primary, (byte) 1));
            String language = (String) secondaryButton;
            speechHelper.buttons.add(speakButton);
            speechHelper.languages.add(language);
            // hidden when no voice is available for the target language
            speakButton.setVisibility(speechHelper.canSpeak(language) ? View.VISIBLE : View.GONE);
            itemRow.addView(speakButton);
            itemRow.addView(ActionButtonFactory.iconButton(ctx, 20, R.color.tg_text_secondary,
                    getStringWithArgs(new Object[]{}, R.string.ap_content_copy),
                    new CopyClickListener(ctx, primary, (byte) 0)));
            item.addView(itemRow);
            resultsContainer.addView(item);
            matches++;
        }
        // The empty state covers both no phrases and no matches for the query.
        if (matches == 0) resultsContainer.addView(ActionButtonFactory.emptyState(ctx, 1, ctx.getColor(R.color.tg_accent),
                getStringWithArgs(new Object[]{}, R.string.ap_phrase_none_found),
                getStringWithArgs(new Object[]{}, R.string.ap_phrase_none_found_hint)));
    }

    /**
     * isSource tells the click handler whether this selector picks the source or the target
     * language.
     */
    public LinearLayout makeSelector(int roleLabel, String langCode, boolean isSource) {
        final Context ctx = getContext();
        LinearLayout wrapper = LayoutFactory2.column(ctx);
        wrapper.setGravity(Gravity.CENTER);
        wrapper.setBackground(LayoutFactory2.roundedBackground(
                dp(18f), ctx.getColor(R.color.tg_sheet_group)));
        wrapper.setPadding(dp(10f), dp(6f), dp(10f), dp(6f));
        TextView roleLabelView = TextViewFactory.text(ctx, 12f, R.color.tg_text_secondary, false);
        roleLabelView.setText(roleLabel);
        wrapper.addView(roleLabelView);
        TextView langLabel = TextViewFactory.text(ctx, 16f, R.color.tg_text_primary, true);
        langLabel.setText(ApiClient.languageName(ctx, langCode) + " \u25be");
        langLabel.setSingleLine(true);
        wrapper.addView(langLabel);
        // Spoken as "role: language", because the visible arrow adds nothing for screen readers.
        wrapper.setContentDescription(getStringWithArgs(new Object[] {}, roleLabel)
                + ": " + ApiClient.languageName(ctx, langCode));
        wrapper.setOnClickListener(new LanguagePickListener(this, isSource));
        return wrapper;
    }

    // ---- photo text

    /**
     * Index matches FONT_LABELS; any index outside 1..5 falls back to sans-serif.
     */
    public static Typeface typefaceFor(int index) {
        switch (index) {
            case 1: return Typeface.SERIF;
            case 2: return Typeface.MONOSPACE;
            case 3: return Typeface.create("sans-serif-condensed", Typeface.NORMAL);
            case 4: return Typeface.create("sans-serif-black", Typeface.NORMAL);
            case 5: return Typeface.create("cursive", Typeface.NORMAL);
            default: return Typeface.SANS_SERIF;
        }
    }

    /** Renders one layer into the (already scaled) canvas. */
    public static void drawLayer(Canvas canvas, TextLayer layer, float refWidth, TextPaint paint) {
        // Coordinates: the canvas is pre-scaled so that 1000 units equal the image width. centerX
        // is a fraction of that width, and centerY is a fraction of refWidth, which is the image
        // height in the same units.
        Layout textLayout = layer.getLayout(paint);
        paint.setTextSize(layer.textSize);
        paint.setTypeface(typefaceFor(layer.fontIndex));
        final float layerWidth = textLayout.getWidth();
        final float layerHeight = textLayout.getHeight();

        // Every translate and rotate below is undone by restore(), so the next layer starts from
        // the shared scaled canvas.
        canvas.save();
        // Example: for a 2000x1500 photo, the scale is 2 and refWidth is 750. A layer at (0.5,
        // 0.5) is centred at unit (500, 375), which is pixel (1000, 750).
        canvas.translate(layer.centerX * 1000f, layer.centerY * refWidth);
        canvas.rotate(layer.rotation);
        // Moves the origin to the layout's top-left, so rotation happens about the text's centre.
        canvas.translate(-layerWidth / 2f, -layerHeight / 2f);

        // The outline is 12% of the text size, e.g. 10.8 for size 90.
        final float stroke = layer.textSize * 0.12f;
        // Two translucent black copies are drawn down-right of the text, with a thin stroke (3%)
        // when not outlined so the shadow follows the glyph edges.
        if (layer.shadowed) {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setStrokeWidth(layer.outlined ? stroke : layer.textSize * 0.03f);
            paint.setStrokeJoin(Paint.Join.ROUND);
            final float offset = layer.textSize * 0.05f;
            // With size 100, the offset is 5. The first copy is at (8, 8) and the second at (4,
            // 4); the last translate returns to (0, 0), so the outline and fill line up.
            paint.setColor(0x44000000); canvas.translate(offset * 1.6f, offset * 1.6f); textLayout.draw(canvas);
            paint.setColor(0x55000000); canvas.translate(-offset * 0.8f, -offset * 0.8f); textLayout.draw(canvas);
            canvas.translate(-offset * 0.8f, -offset * 0.8f);

        }

        // The outline is stroked first so that the fill drawn afterwards covers its inner half.
        if (layer.outlined) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setColor(layer.outlineColor);
            textLayout.draw(canvas);
        }

        // The style must be reset here because the shadow and outline passes left the paint
        // stroking.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(layer.color);

        textLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * If a layer fails to serialize, the array built so far is returned.
     */
    public static String toJson(ArrayList<TextLayer> layers) {
        JSONArray array = new JSONArray();
        try {
            for (TextLayer layer : layers) array.put(layer.toJson());
        } catch (JSONException ignored) { }
        return array.toString();
    }

    /**
     * Always clears into first. A null input gives no layers. Malformed JSON keeps the layers
     * parsed before the error.
     */
    public static void loadLayers(String json, ArrayList<TextLayer> into) {
        into.clear();
        try {
            JSONArray array = new JSONArray(json == null ? "[]" : json);
            for (int i = 0; i < array.length(); i++) {
                into.add(TextLayer.fromJson(array.getJSONObject(i)));
            }
        } catch (JSONException ignored) { }
    }

    /**
     * Undo and redo are enabled exactly when their stacks are non-empty.
     */
    public void updateButtons() {
        ((IconButton) primaryButton).setEnabled(!((ArrayList<?>) secondSlot).isEmpty());
        ((IconButton) secondaryButton).setEnabled(!((ArrayList<?>) thirdSlot).isEmpty());
    }

    @Override
    public void onResult(int requestCode, List<Uri> uris) {
        switch (mode) {
            case 0:
                if (uris.isEmpty()) return;
                // The layers are serialized at this point, so the export uses the layers as they
                // are when the picker returns.
                if (requestCode == 3302) {
                    String json = toJson((ArrayList<TextLayer>) firstSlot);
                    PhotoKitUtils2.exportToUri((ToolActivity) getContext(), (Uri) uris.get(0), () -> renderBitmap(json),
                            Bitmap.CompressFormat.JPEG, 95);
                } else {
                    // Any other request code takes the picked image as the new photo, written next
                    // to the source file.
                    Context appCtx = getContext().getApplicationContext();
                    File file = new File(((File) container).getPath() + ".new");
                    PhotoKitUtils2.runAsync(new BackgroundTask2(this, appCtx, uris, file, (byte) 27));
                }
                break;
            default:
                break;
        }
    }

    /**
     * kind 0 adds centred text, kind 1 adds top text, and any other value adds bottom text.
     */
    public void addLayer(int kind) {
        ArrayList<TextLayer> layers = (ArrayList<TextLayer>) firstSlot;
        // Layers can only be added once a photo is loaded.
        if (((Bitmap) dataSlot) == null) {
            PhotoKitUtils2.toast(getContext(), R.string.ap_photokit_nothing_yet);
            return;
        }
        // The snapshot is taken before the list changes, so undo restores the state without this
        // layer.
        pushUndo();
        TextLayer layer = new TextLayer();
        switch (kind) {
            case 0:
                layer.textValue = getContext().getString(R.string.ap_photo_text_default);
                // Repeated centre layers step down by 0.06 and cycle every four: 0.5, 0.56, 0.62,
                // 0.68, then 0.5 again.
                layer.centerY = 0.5f + (layers.size() % 4) * 0.06f;
                break;
            case 1:
                layer.textValue = getContext().getString(R.string.ap_photo_text_top_default);
                layer.fontIndex = 4;
                layer.textSize = 90f;
                // Aspect is the image height in units where the width is 1000.
                float aspect = ((Bitmap) dataSlot).getHeight() * 1000f / ((Bitmap) dataSlot).getWidth();
                // Places the text one text size from the top, at most halfway down. For a
                // 1000x1500 photo, 90/1500 gives 0.06. For a very wide photo the value is capped
                // at 0.5.
                layer.centerY = Math.min(0.5f, layer.textSize / aspect);
                break;
            default:
                layer.textValue = getContext().getString(R.string.ap_photo_text_bottom_default);
                layer.fontIndex = 4;
                layer.textSize = 90f;
                float aspect2 = ((Bitmap) dataSlot).getHeight() * 1000f / ((Bitmap) dataSlot).getWidth();
                // Mirror of the top case: 1 - 0.06 gives 0.94 on a 1000x1500 photo, never above
                // the middle.
                layer.centerY = Math.max(0.5f, 1f - layer.textSize / aspect2);
                break;
        }
        layers.add(layer);
        // The new layer becomes selected so its controls show right away.
        selectedIndex = layers.size() - 1;
        saveState();
        buildLayerControls();
    }

    /**
     * Persists the layers, selection and both stacks together, so a restart restores the editor
     * and its history.
     */
    public void saveState() {
        prefs.edit()
                .putString("layers", toJson((ArrayList<TextLayer>) firstSlot))
                .putInt("selected", selectedIndex)
                .putString("undo", new JSONArray((ArrayList<String>) secondSlot).toString())
                .putString("redo", new JSONArray((ArrayList<String>) thirdSlot).toString())
                .apply();
        updateButtons();
        ((StickerEditorView) mainView).invalidate();
    }

    /**
     * Records the current layers before an edit. Only the newest 30 snapshots are kept, and any
     * new edit empties the redo stack.
     */
    public void pushUndo() {
        ArrayList<String> undoList = (ArrayList<String>) secondSlot;
        undoList.add(toJson((ArrayList<TextLayer>) firstSlot));
        while (undoList.size() > 30) undoList.remove(0);
        ((ArrayList<?>) thirdSlot).clear();
        updateButtons();
    }

    public void refreshImage() {
        // With no source photo, the placeholder is shown instead of loading.
        if (!((File) container).isFile()) {
            showEmptyState();
            return;
        }
        // A photo is now present, so any placeholder is removed.
        if (((LinearLayout) headerView) != null) {
            removeView((LinearLayout) headerView);
            headerView = null;
        }
        // Decodes to the longer screen side, at most 2048 px; for a 1080x2400 screen that gives
        // 2048.
        final int cap = Math.min(2048, Math.max(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().heightPixels));
        PhotoKitUtils2.runAsync(() -> {
            Bitmap bitmap = PhotoKitUtils2.decodeScaled((File) container, cap);
            PhotoKitUtils2.runOnUi(() -> {
                // The bitmap is stored even when null. A null bitmap shows a toast and the
                // placeholder, but the editor view is still invalidated afterwards.
                dataSlot = bitmap;
                if (dataSlot == null) {
                    PhotoKitUtils2.toast(getContext(), R.string.ap_photokit_open_failed);
                    showEmptyState();
                }
                ((StickerEditorView) mainView).invalidate();
            });
        });
    }

    /**
     * Appends to target without clearing it. Invalid JSON leaves what was parsed before the error.
     */
    public void loadStack(String key, ArrayList<String> target) {
        try {
            JSONArray array = new JSONArray(prefs.getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) target.add(array.getString(i));
        } catch (JSONException ignored) { }
    }

    /**
     * Renders from the given JSON rather than the live list, so a snapshot taken earlier can be
     * exported. Returns null when the photo cannot be decoded or copied.
     */
    public Bitmap renderBitmap(String layersJson) {
        Bitmap src = PhotoKitUtils2.decodeScaled((File) container, 4096);
        if (src == null) return null;
        // Drawing needs a mutable bitmap. When a copy is made the decoded original is recycled;
        // when the source is already mutable it is drawn on directly.
        Bitmap mutable = src.isMutable() ? src : src.copy(Bitmap.Config.ARGB_8888, true);
        if (mutable != src) src.recycle();
        if (mutable == null) return null;

        ArrayList<TextLayer> layers = new ArrayList<>();
        loadLayers(layersJson, layers);
        Canvas canvas = new Canvas(mutable);
        // Uses the same 1000-unit width as the editor, so layer positions and sizes scale with the
        // photo. For 3000x2000, the scale is 3 and refWidth is about 666.7.
        final float scale = mutable.getWidth() / 1000f;
        canvas.scale(scale, scale);
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        final float refWidth = mutable.getHeight() / scale;
        for (TextLayer layer : layers) drawLayer(canvas, layer, refWidth, paint);
        return mutable;
    }

    /**
     * Controls are rebuilt only when the selection changes. The editor is redrawn either way, so a
     * repeated tap still refreshes the highlight.
     */
    public void setSelected(int index) {
        if (index != selectedIndex) {
            selectedIndex = index;
            // ounces is reset to false on every selection change, as undo() also does.
            ounces = false;
            prefs.edit().putInt("selected", selectedIndex).apply();
            buildLayerControls();
        }
        ((StickerEditorView) mainView).invalidate();
    }

    /**
     * Rebuilds every control from the selected layer. With no valid selection, only the add row
     * and a hint are shown.
     */
    public void buildLayerControls() {
        ArrayList<TextLayer> layers = (ArrayList<TextLayer>) firstSlot;
        LinearLayout parent = resultsContainer;
        parent.removeAllViews();
        final Context ctx = getContext();
        LinearLayout addRow = UiKit.row(ctx);
        addRow.setPadding(0, dp(4f), 0, dp(4f));
        addRow.addView(TextViewFactory.button(ctx, ctx.getString(R.string.ap_photo_text_add), new ToolItemClickListener(this, (byte) 11)));
        addRow.addView(UiKit.chip(ctx, ctx.getString(R.string.ap_photo_text_top), false, new ToolItemClickListener(this, (byte) 13)), UiKit.chipParams(ctx));
        addRow.addView(UiKit.chip(ctx, ctx.getString(R.string.ap_photo_text_bottom), false, new ToolItemClickListener(this, (byte) 0)), UiKit.chipParams(ctx));
        parent.addView(addRow);

        // Also catches a selection left pointing past the end after layers were removed.
        if (selectedIndex < 0 || selectedIndex >= layers.size()) {
            parent.addView(TextViewFactory.note(ctx, ctx.getString(layers.isEmpty()
                    ? R.string.ap_photo_text_hint_empty : R.string.ap_photo_text_hint_select)));
            updateButtons();
            return;
        }
        TextLayer layer = layers.get(selectedIndex);

        EditText textInput = new EditText(ctx);
        textInput.setText(layer.textValue);
        textInput.setHint(R.string.ap_photo_text_type);
        textInput.setTextColor(ctx.getColor(R.color.tg_text_primary));
        textInput.setHintTextColor(ctx.getColor(R.color.tg_text_secondary));
        textInput.setMinLines(1);
        textInput.setMaxLines(4);
        textInput.setGravity(Gravity.START | Gravity.TOP);
        textInput.setSelection(textInput.getText().length());
        UiKit.addTextListener(textInput, () -> onLayerTextChanged(layer, textInput.getText().toString()));
        parent.addView(textInput, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        parent.addView(PhotoKitUtils.createHeader(ctx, R.string.ap_photo_text_font));
        CharSequence[] fontLabels = new CharSequence[FONT_LABELS.length];
        for (int i = 0; i < fontLabels.length; i++) fontLabels[i] = ctx.getString(FONT_LABELS[i]);
        ViewGroup fontRow = PhotoKitUtils.createModeSelector(ctx, fontLabels, layer.fontIndex,
                new SelectionUpdater(this, (byte) 0));
        // Each font chip is drawn in its own typeface; chip i matches typefaceFor(i).
        for (int i = 0; i < fontRow.getChildCount(); i++) {
            ((TextView) fontRow.getChildAt(i)).setTypeface(typefaceFor(i));
        }
        parent.addView(fontRow);

        parent.addView(PhotoKitUtils.createHeader(ctx, R.string.ap_photokit_colour));
        ColourPickerView swatches = new ColourPickerView(ctx, PALETTE, new SelectionUpdater(this, (byte) 1));
        swatches.setSelectedColour(layer.color);
        parent.addView(swatches);
        // Text size ranges from 16 to 400, in the 1000-unit image space. A drag is one undo step.
        PhotoKitUtils.addSlider(parent, R.string.ap_photokit_size, 16, 400,
                Math.round(layer.textSize), size -> {
                    layer.textSize = size;
                    ((StickerEditorView) mainView).invalidate();
                }, this::pushUndo, this::saveState);
        LinearLayout styleRow = UiKit.row(ctx);
        styleRow.setPadding(0, dp(4f), 0, dp(4f));
        styleRow.addView(UiKit.chip(ctx, ctx.getString(R.string.ap_photo_text_outline),
                layer.outlined, new ToolItemClickListener(this, (byte) 1)), UiKit.chipParams(ctx));
        styleRow.addView(UiKit.chip(ctx, ctx.getString(R.string.ap_photo_text_shadow),
                layer.shadowed, new ToolItemClickListener(this, (byte) 2)), UiKit.chipParams(ctx));
        styleRow.addView(UiKit.chip(ctx, ctx.getString(R.string.ap_photo_text_straighten),
                false, new ToolItemClickListener(this, (byte) 3)), UiKit.chipParams(ctx));
        parent.addView(styleRow);
        // The outline colour picker is shown only while the outline is on.
        if (layer.outlined) {
            parent.addView(PhotoKitUtils.createHeader(ctx, R.string.ap_photo_text_outline_colour));
            ColourPickerView borderGroup = new ColourPickerView(ctx, PALETTE, new SelectionUpdater(this, (byte) 2));
            borderGroup.setSelectedColour(layer.outlineColor);
            parent.addView(borderGroup);
        }
        LinearLayout deleteRow = UiKit.row(ctx);
        deleteRow.setPadding(0, dp(8f), 0, dp(4f));
        deleteRow.addView(UiKit.chip(ctx, ctx.getString(R.string.ap_photo_text_delete_layer),
                false, new ToolItemClickListener(this, (byte) 4)), UiKit.chipParams(ctx));
        deleteRow.addView(UiKit.chip(ctx, ctx.getString(R.string.ap_photokit_done),
                false, new ToolItemClickListener(this, (byte) 12)), UiKit.chipParams(ctx));
        parent.addView(deleteRow);
        parent.addView(TextViewFactory.note(ctx, ctx.getString(R.string.ap_photo_text_hint_gesture)));
        updateButtons();
    }

    /**
     * Typing into the selected layer: the first change after a selection takes one undo snapshot
     * (ounces marks it taken), so a typed word undoes in one step.
     */
    public void onLayerTextChanged(TextLayer layer, String text) {
        if (text.equals(layer.textValue)) return;
        if (!ounces) {
            pushUndo();
            ounces = true;
        }
        layer.textValue = text;
        saveState();
    }

    public void showEmptyState() {
        // Added only once; refreshImage() removes it and clears headerView.
        if (((LinearLayout) headerView) == null) {
            headerView = PhotoKitUtils.createEmptyView(
                    getContext(), 6,
                    R.string.ap_photo_text_empty_title, R.string.ap_photo_text_empty_hint,
                    R.string.ap_photokit_choose_photo, new ToolItemClickListener(this, (byte) 5)
            );
            ((LinearLayout) headerView).setBackgroundColor(getContext().getColor(R.color.tg_picker_background));
            ((LinearLayout) headerView).setClickable(true);
            // The placeholder is clickable, so it takes touches that would otherwise reach the
            // editor beneath it.
            addView((LinearLayout) headerView, new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Shared by undo and redo: the current layers go onto into, and the newest snapshot from from
     * replaces them. Nothing happens when from is empty.
     */
    public void undo(ArrayList<String> from, ArrayList<String> into) {
        ArrayList<TextLayer> layers = (ArrayList<TextLayer>) firstSlot;
        if (from.isEmpty()) return;
        into.add(toJson(layers));
        loadLayers(from.remove(from.size() - 1), layers);
        // A selection past the restored layer count is cleared.
        if (selectedIndex >= layers.size()) selectedIndex = -1;
        ounces = false;
        saveState();
        buildLayerControls();
    }

    /**
     * Today's total in ml, stored under "d" plus the date key; 0 when nothing is recorded.
     */
    public int todayTotal() {
        String key = "d" + AppGroups.dayKey(LocalDate.now());
        return prefs.getInt(key, 0);
    }

    /**
     * "log" holds only one day as "dateKey:amount,amount,...". A log from an earlier day, an empty
     * value, or a bare prefix gives an empty array.
     */
    public String[] readLogEntries() {
        String raw = prefs.getString("log", "");
        String prefix = AppGroups.dayKey(LocalDate.now()) + ":";
        if (!raw.startsWith(prefix) || raw.length() == prefix.length()) return new String[0];
        return raw.substring(prefix.length()).split(",");
    }

    @Override
    public void onShow() {
        switch (mode) {
            case 0:
                break;
            // The day may have changed while hidden, so the totals are re-read.
            case 1:
                WaterProgressView waterView = (WaterProgressView) container;
                waterView.animating = true;
                waterView.postInvalidateOnAnimation();
                refreshWater(false);
                break;
            case 2:
                SpeechHelper speechHelper = (SpeechHelper) mainView;
                // The TextToSpeech engine is created lazily, with speechHelper as its init
                // listener; ready stays false until that callback.
                if (speechHelper.tts == null) {
                    speechHelper.ready = false;
                    speechHelper.tts = new TextToSpeech(speechHelper.context, speechHelper);
                }
                break;
        }
    }

    /**
     * Amounts are in ml; zero and negative amounts are ignored.
     */
    public void recordIntake(int mlAmount) {
        if (mlAmount <= 0) return;
        final String key = AppGroups.dayKey(LocalDate.now());
        String[] cur = readLogEntries();

        StringBuilder logOfToday = new StringBuilder();
        logOfToday.append(key).append(':');
        // Keeps at most 29 earlier entries plus the new one, i.e. at most 30. With 35 earlier
        // entries, copying starts at index 6. A log from another day contributes nothing, so it
        // restarts with today.
        int start = Math.max(0, cur.length - 29);
        for (int i = start; i < cur.length; i++) {
            logOfToday.append(cur[i]).append(',');
        }
        logOfToday.append(mlAmount);

        // todayTotal() reads "d" plus the date key, so the key written here has to have that form
        // for the total and the goal check below to see this amount. apply() updates the in-memory
        // values at once, so the reads that follow see the new total.
        prefs.edit()
                .putInt("d" + key, todayTotal() + mlAmount)
                .putString("log", logOfToday.toString())
                .apply();
        refreshWater(true);

        // Fires only on the intake that crosses the goal. With a goal of 2000 and a total of 1900,
        // adding 250 reaches 2150 and fires; later intakes do not.
        if (todayTotal() >= selectedIndex && (todayTotal() - mlAmount) < selectedIndex) {
            // CONFIRM exists from API 30; older versions use LONG_PRESS.
            int feedback = Build.VERSION.SDK_INT >= 30
                    ? HapticFeedbackConstants.CONFIRM
                    : HapticFeedbackConstants.LONG_PRESS;
            ((WaterProgressView) container).performHapticFeedback(feedback);
        }
    }

    /**
     * Values are stored in ml. In ounces mode they are shown rounded to whole ounces, e.g. 2000 ml
     * shows as 68 oz. The number is grouped per locale, e.g. "2,000".
     */
    public String formatAmount(int mlAmount) {
        int display = ounces ? (int) Math.round(mlAmount / 29.5735) : mlAmount;
        return getContext().getString(ounces
                        ? R.string.ap_water_amount_oz
                        : R.string.ap_water_amount_ml,
                String.format(Locale.getDefault(), "%,d", display));
    }

    public void scheduleReminders() {
        Context appCtx = getContext().getApplicationContext();
        // When reminders are off, any scheduled "water:" reminders are cancelled.
        if (!prefs.getBoolean("remind", false)) {
            AppReminders.cancel(appCtx, "water:");
            return;
        }
        // Times are minutes since midnight. Wake defaults to 480 and sleep to 1320. The first
        // reminder comes one hour after wake, e.g. 540.
        AppGroups.scheduleRepeating(appCtx, "water:", prefs.getInt("wake", 480) + 60,
                prefs.getInt("sleep", 22 * 60), prefs.getInt("every", 120),
                appCtx.getString(R.string.ap_water_remind_title),
                appCtx.getString(R.string.ap_water_remind_text),
                IconKind.WATER);
    }

    public void refreshWater(boolean animate) {
        ViewGroup quickRow = resultsContainer;
        TextView undoButton = (TextView) primaryButton;
        final Context ctx = getContext();

        int total = todayTotal();
        // A goal of 0 or less gives 0%. Otherwise the percentage is rounded and may pass 100: 1500
        // of 2000 gives 75, and 2500 gives 125.
        int percent = selectedIndex > 0 ? Math.round(100f * total / selectedIndex) : 0;
        ((TextView) mainView).setText(ctx.getString(R.string.ap_water_of, formatAmount(total), formatAmount(selectedIndex)));
        ((TextView) headerView).setText(total >= selectedIndex
                ? ctx.getString(R.string.ap_water_done, percent)
                : ctx.getString(R.string.ap_water_percent, percent, formatAmount(selectedIndex - total)));

        WaterProgressView progressView = (WaterProgressView) container;
        // The ring fill is capped at 1 even when the goal is exceeded.
        float target = selectedIndex > 0 ? Math.min(1f, total / (float) selectedIndex) : 0f;
        // The running animation is stopped before the new target is set, so it cannot overwrite
        // progress.
        progressView.animator.cancel();
        progressView.targetProgress = target;
        // When animating, the animation starts from where the ring currently is; otherwise it
        // jumps.
        if (animate) {
            progressView.fromProgress = progressView.progress;
            progressView.animator.start();
        } else progressView.progress = target;
        progressView.invalidate();

        // Undo is enabled only while today's log has entries, and is dimmed when disabled.
        boolean hasEntries = readLogEntries().length > 0;
        undoButton.setEnabled(hasEntries);
        undoButton.setAlpha(undoButton.isEnabled() ? 1f : 0.4f);

        quickRow.removeAllViews();
        // Presets follow the display unit, but the listener always receives ml.
        int[] presetAmounts = ounces ? OZ_AMOUNTS : ML_AMOUNTS;
        for (int amount : presetAmounts) {
            int ml = ounces ? (int) Math.round(amount * 29.5735) : amount;
            TextView chip = AppGroups.secondaryButton(ctx, "+" + getContext()
                    .getString(ounces ? R.string.ap_water_amount_oz : R.string.ap_water_amount_ml,
                            String.valueOf(amount)), new AmountClickListener(this, ml, (byte) 1));
            chip.setPadding(dp(4f), 0, dp(4f), 0);
            chip.setMaxLines(1);
            chip.setTextSize(14f);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,  LayoutParams.WRAP_CONTENT, 1f);
            lp.setMarginStart(dp(3f));
            lp.setMarginEnd(dp(3f));
            quickRow.addView(chip, lp);
        }

        ((TextView) firstSlot).setText(formatAmount(selectedIndex));
        ((TextView) secondSlot).setText(AppGroups.formatMinutes(ctx, prefs.getInt("wake", 480)));
        ((TextView) thirdSlot).setText(AppGroups.formatMinutes(ctx, prefs.getInt("sleep", 22 * 60)));

        int[] weekData = new int[7];
        LocalDate today = LocalDate.now();
        for (int i = 0; i < 7; i++) {
            // Index 6 is today and index 0 is six days ago, matching the day labels below.
            weekData[6 - i] = prefs.getInt("d" + AppGroups.dayKey(today.minusDays(i)), 0);
        }
        WeekChartView chart = (WeekChartView) secondaryButton;
        chart.dailyValues = weekData;
        // The chart goal is at least 1, even when the stored goal is 0 or negative.
        chart.goal = Math.max(1, selectedIndex);
        LocalDate dayCursor = LocalDate.now();
        for (int i = 0; i < 7; i++) {
            chart.dayLabels[i] = dayCursor.minusDays(6 - i).getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.getDefault());
        }
        chart.invalidate();
    }

    /**
     * Water: stops the ring animation. Phrasebook: stops and shuts down the speech engine;
     * onShown() creates a new one.
     */
    @Override
    public void onHide() {
        switch (mode) {
            case 0:
                break;
            case 1:
                ((WaterProgressView) container).animating = false;
                break;
            case 2:
                SpeechHelper speech = (SpeechHelper) mainView;
                if (speech.tts != null) {
                    speech.tts.stop();
                    speech.tts.shutdown();
                    speech.tts = null;
                }
                speech.ready = false;
                speech.release();
                break;
        }
    }

    /**
     * In the phrasebook mode, ounces is set to true when the view is detached.
     */
    @Override
    public void onDetachedFromWindow() {
        switch (mode) {
            case 2:
                super.onDetachedFromWindow();
                ounces = true;
                break;
            default:
                super.onDetachedFromWindow();
                break;
        }
    }

}
