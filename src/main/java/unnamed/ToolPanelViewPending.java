package unnamed;

// Photo text (mode 0) and phrasebook (mode 2) of ToolPanelView, kept verbatim but out of the build (on the exclusion
// list): they wait for missing classes (TextLayer, StickerEditorView, SpeechHelper, ToggleRow, ...). Only the water
// tracker (mode 1) is in the build. Move these members back into ToolPanelView once they compile.

final class ToolPanelViewPending {
    // ---- photo text statics (ToolPanelView lines 48-60 of the first commit)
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
    // ---- constructor, case 2 (phrasebook) (ToolPanelView lines 220-243 of the first commit)
            case 2:
                final SharedPreferences phrasePrefs = activity.getSharedPreferences("app_phrasebook", Context.MODE_PRIVATE);
                prefs = phrasePrefs;
                // headerView holds the current language code in this mode, not a view.
                headerView = ApiClient.currentLanguage(activity);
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
    // ---- constructor, after the switch (photo text) (ToolPanelView lines 245-278 of the first commit)

        // Photo text editor: these lists are filled from prefs below, so they must exist first.
        firstSlot = new ArrayList<TextLayer>();
        secondSlot = new ArrayList<String>();
        thirdSlot = new ArrayList<String>();
        selectedIndex = -1;
        prefs = activity.getSharedPreferences("app_photo_text", Context.MODE_PRIVATE);
        // The editable photo is always the file "source" in the photo_text directory; its
        // existence decides between the editor and the placeholder.
        container = new File(PhotoKitUtils2.ensureDir(activity, "photo_text"), "source");
        loadLayers(prefs.getString("layers", "[]"), (ArrayList<TextLayer>) firstSlot);
        selectedIndex = prefs.getInt("selected", -1);
        // A stored selection beyond the restored layers is cleared; negative values are handled by
        // buildLayerControls().
        if (selectedIndex >= ((ArrayList<?>) firstSlot).size()) selectedIndex = -1;
        // The stacks hold JSON snapshots of the whole layer list, oldest first.
        loadStack("undo", (ArrayList<String>) secondSlot);
        loadStack("redo", (ArrayList<String>) thirdSlot);
        LinearLayout toolbar = PhotoKitUtils.newColumn(activity);
        PhotoKitUtils.addButton(toolbar, 6, R.string.ap_photokit_change_photo,
                new ToolItemClickListener(this, (byte) 6));
        primaryButton = PhotoKitUtils.addButton(toolbar, 0, R.string.ap_photokit_undo,
                new ToolItemClickListener(this, (byte) 7));
        secondaryButton = PhotoKitUtils.addButton(toolbar, 1, R.string.ap_photokit_redo,
                new ToolItemClickListener(this, (byte) 8));
        PhotoKitUtils.addDivider(toolbar);
        PhotoKitUtils.addButton(toolbar, 3, R.string.ap_photokit_share,
                new ToolItemClickListener(this, (byte) 9));
        PhotoKitUtils.addButton(toolbar, 2, R.string.ap_photokit_save,
                new ToolItemClickListener(this, (byte) 10));
        mainView = new StickerEditorView(this, activity);
        resultsContainer = PhotoKitUtils.buildEditor(this, toolbar, (StickerEditorView) mainView);
        buildLayerControls();
        refreshImage();
    // ---- photo text statics (ToolPanelView lines 281-375 of the first commit)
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
        Layout textLayout = layer.buildLayout(paint);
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

    // ---- updateButtons, onPickerResult (photo text) (ToolPanelView lines 399-432 of the first commit)
    /**
     * Undo and redo are enabled exactly when their stacks are non-empty.
     */
    public void updateButtons() {
        ((IconButton) primaryButton).setEnabled(!((ArrayList<?>) secondSlot).isEmpty());
        ((IconButton) secondaryButton).setEnabled(!((ArrayList<?>) thirdSlot).isEmpty());
    }

    @Override
    public void onPickerResult(int requestCode, List uris) {
        switch (mode) {
            case 0:
                if (uris.isEmpty()) return;
                // The layers are serialized at this point, so the export uses the layers as they
                // are when the picker returns.
                if (requestCode == 3302) {
                    String json = toJson((ArrayList<TextLayer>) firstSlot);
                    PhotoKitUtils2.compressImage((ToolActivity) getContext(), (Uri) uris.get(0), new ShareClickListener(this, json, (byte) 0),
                            Bitmap.CompressFormat.JPEG, 95);
                } else {
                    // Any other request code takes the picked image as the new photo, written next
                    // to the source file.
                    Context appCtx = getContext().getApplicationContext();
                    StringBuilder sb = new StringBuilder();
                    String basePath = ClassLoaderHelper.buildPath((File) container, sb, ".new");
                    File file = new File(basePath);
                    PhotoKitUtils2.runAsync(new MultiTaskRunnable(this, appCtx, uris,  file,(byte) 24));
                }
                break;
            default:
                break;
        }
    }

    // ---- onShown, case 2 (ToolPanelView lines 445-453 of the first commit)
            case 2:
                SpeechHelper speechHelper = (SpeechHelper) mainView;
                // The TextToSpeech engine is created lazily, with speechHelper as its init
                // listener; ready stays false until that callback.
                if (speechHelper.tts == null) {
                    speechHelper.ready = false;
                    speechHelper.tts = new TextToSpeech(speechHelper.context, speechHelper);
                }
                break;
    // ---- photo text and phrasebook (ToolPanelView lines 496-647 of the first commit)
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
        // The query is trimmed and normalized once and compared with the same normalization of
        // each text.
        final String filter = ActionButtonFactory.normalizeText(((String) secondSlot).trim());
        int matches = 0;
        for (int i = 0; i < (((JSONArray) dataSlot)).length(); i++) {
            final JSONObject phrase = ((JSONArray) dataSlot).optJSONObject(i);
            final JSONObject text = phrase == null ? null : phrase.optJSONObject("text");
            if (text == null) continue;
            // primary is the phrase in the target language (secondaryButton); secondary is the
            // phrase in the source language.
            final String primary = ApiClient.localizedText((String) secondaryButton, text);
            final String secondary = ApiClient.localizedText((String) primaryButton, text);
            // Phrases without text in the target language are not listed.
            if (primary.isEmpty()) continue;
            final String roman = ApiClient.localizedText((String) secondaryButton, phrase.optJSONObject("roman"));
            // A phrase matches if its target text, source text or romanization contains the query;
            // an empty query matches all.
            if (!filter.isEmpty()
                    && !ActionButtonFactory.normalizeText(primary).contains(filter)
                    && !ActionButtonFactory.normalizeText(secondary).contains(filter)
                    && !ActionButtonFactory.normalizeText(roman).contains(filter)) continue;
            LinearLayout item = TextViewFactory.newBox(ctx);
            item.setPadding(dp(18f), dp(12f), dp(8f), dp(12f));
            LinearLayout itemRow = LayoutFactory2.newColumn(ctx);
            LinearLayout textColumn = LayoutFactory2.newRow(ctx);
            TextView primaryView = TextViewFactory.newText(ctx, 19f, R.color.tg_text_primary, true);
            primaryView.setText(primary);
            primaryView.setTextIsSelectable(true);
            textColumn.addView(primaryView);
            if (!roman.isEmpty()) {
                TextView romanView = TextViewFactory.newText(ctx, 14f, R.color.tg_accent, false);
                romanView.setText(roman);
                textColumn.addView(romanView);
            }
            if (!secondary.isEmpty()) {
                TextView secondaryView = TextViewFactory.newText(ctx, 15f, R.color.tg_text_secondary, false);
                secondaryView.setText(secondary);
                secondaryView.setPadding(0, dp(4f), 0, 0);
                textColumn.addView(secondaryView);
            }
            itemRow.addView(textColumn, LayoutFactory2.weightParams(1f));
            View speakButton = ActionButtonFactory.newIconButton(ctx, 9, R.color.tg_accent,
                    getStringWithArgs(new Object[]{}, R.string.ap_content_speak),
                    new SpeakClickListener(this, primary, (byte) 1));
            String language = (String) secondaryButton;
            speechHelper.buttons.add(speakButton);
            speechHelper.languages.add(language);
            // hidden when no voice is available for the target language
            speakButton.setVisibility(speechHelper.canSpeak(language) ? View.VISIBLE : View.GONE);
            itemRow.addView(speakButton);
            itemRow.addView(ActionButtonFactory.newIconButton(ctx, 20, R.color.tg_text_secondary,
                    getStringWithArgs(new Object[]{}, R.string.ap_content_copy),
                    new CopyClickListener(ctx, primary, (byte) 0)));
            item.addView(itemRow);
            resultsContainer.addView(item);
            matches++;
        }
        // The empty state covers both no phrases and no matches for the query.
        if (matches == 0) resultsContainer.addView(ActionButtonFactory.newEmptyState(ctx, 1, ctx.getColor(R.color.tg_accent),
                getStringWithArgs(new Object[]{}, R.string.ap_phrase_none_found),
                getStringWithArgs(new Object[]{}, R.string.ap_phrase_none_found_hint)));
    }

    // ---- phrasebook and photo text (ToolPanelView lines 660-725 of the first commit)
    /**
     * isSource tells the click handler whether this selector picks the source or the target
     * language.
     */
    public LinearLayout makeSelector(int roleLabel, String langCode, boolean isSource) {
        final Context ctx = getContext();
        LinearLayout wrapper = LayoutFactory2.newRow(ctx);
        wrapper.setGravity(Gravity.CENTER);
        wrapper.setBackground(LayoutFactory2.roundedBackground(
                dp(18f), ctx.getColor(R.color.tg_sheet_group)));
        wrapper.setPadding(dp(10f), dp(6f), dp(10f), dp(6f));
        TextView roleLabelView = TextViewFactory.newText(ctx, 12f, R.color.tg_text_secondary, false);
        roleLabelView.setText(roleLabel);
        wrapper.addView(roleLabelView);
        TextView langLabel = TextViewFactory.newText(ctx, 16f, R.color.tg_text_primary, true);
        langLabel.setText(ApiClient.languageName(ctx, langCode) + " \u25be");
        langLabel.setSingleLine(true);
        wrapper.addView(langLabel);
        // Spoken as "role: language", because the visible arrow adds nothing for screen readers.
        wrapper.setContentDescription(getStringWithArgs(new Object[] {}, roleLabel)
                + ": " + ApiClient.languageName(ctx, langCode));
        wrapper.setOnClickListener(new ClickActionHandler(this, isSource, (byte) 2));
        return wrapper;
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
        PhotoKitUtils2.runAsync(new BaseWatcher(this, cap, (byte) 16));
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

    /**
     * Appends to target without clearing it. Invalid JSON leaves what was parsed before the error.
     */
    public void loadStack(String key, ArrayList<String> target) {
        try {
            JSONArray array = new JSONArray(prefs.getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) target.add(array.getString(i));
        } catch (JSONException ignored) { }
    }

    // ---- phrasebook and photo text (ToolPanelView lines 742-870 of the first commit)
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
        ScrollContainer contentScroll = LogUtils.wrapScroll((FrameLayout) container);

        // In this mode selectedIndex is a load status: 1 adds the header hint, and 2 below shows a
        // retry row.
        if ((JSONArray) dataSlot != null && selectedIndex == 1) {
            contentScroll.addView(LogUtils.newHeaderHint(ctx));
        }

        LinearLayout langRow = LayoutFactory2.newColumn(ctx);
        langRow.setPadding(0, dp(8f), 0, dp(4f));
        langRow.addView(makeSelector(R.string.ap_phrase_from,
                (String) primaryButton, true), new LinearLayout.LayoutParams(0, dp(64f), 1f));
        TextView swapButton = LayoutFactory2.newSymbolButton(ctx, "⇄",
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

        ViewGroup chipRow = LayoutFactory2.newScrollContent(contentScroll);
        // The "All" chip is selected when no category is set.
        chipRow.addView(LogUtils.newChip(ctx,
                getStringWithArgs(new Object[] {}, R.string.ap_content_all),
                ((String) firstSlot).isEmpty(), new SwapClickListener(this, (byte) 1)), LayoutFactory2.chipParams(ctx));

        for (int i = 0; (((JSONArray) thirdSlot) != null && i < ((JSONArray) thirdSlot).length()); i++) {
            JSONObject category = ((JSONArray) thirdSlot).optJSONObject(i);
            if (category == null) continue;
            String key = category.optString("key");
            chipRow.addView(LogUtils.newChip(ctx, ApiClient.localizedText("name", category),
                    key.equals((String) firstSlot), new SpeakClickListener(this, key, (byte) 0)),
                    LayoutFactory2.chipParams(ctx));
        }

        // Without both categories and phrases there is nothing to filter, so no search field is
        // shown.
        if ((JSONArray) thirdSlot == null || (JSONArray) dataSlot == null) {
            contentScroll.addView(LogUtils.newNoResults(ctx));
            return;
        }

        if (((JSONArray) dataSlot).length() == 0) {
            contentScroll.addView(selectedIndex == 2
                    ? LogUtils.newRetryRow(ctx, new WidgetRunnable(this, (byte) 17))
                    : LogUtils.newEmptyRow(ctx, new WidgetRunnable(this, (byte) 17)));
        } else {
            LinearLayout searchRow = ActionButtonFactory.newSearchField(ctx,
                    getStringWithArgs(new Object[] {}, R.string.ap_phrase_search),
                    (String) secondSlot, new CategoryLoadCallback(this, (byte) 1));
            LinearLayout.LayoutParams searchLayoutParams = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            searchLayoutParams.setMargins(0, dp(6f), 0, dp(4f));
            contentScroll.addView(searchRow, searchLayoutParams);

            resultsContainer = LayoutFactory2.newRow(ctx);
            contentScroll.addView(resultsContainer);
            rebuildPhrases();
        }
    }

    /**
     * Renders from the given JSON rather than the live list, so a snapshot taken earlier can be
     * exported. Returns null when the photo cannot be decoded or copied.
     */
    public Bitmap renderBitmap(String layersJson) {
        Bitmap src = PhotoKitUtils2.decodeBitmap((File) container, 4096);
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

    // ---- buildLayerControls (photo text) (ToolPanelView lines 943-1025 of the first commit)
    /**
     * Rebuilds every control from the selected layer. With no valid selection, only the add row
     * and a hint are shown.
     */
    public void buildLayerControls() {
        ArrayList<TextLayer> layers = (ArrayList<TextLayer>) firstSlot;
        LinearLayout parent = resultsContainer;
        parent.removeAllViews();
        final Context ctx = getContext();
        ToggleRow addRow = new ToggleRow(ctx);
        addRow.setPadding(0, dp(4f), 0, dp(4f));
        addRow.addView(TextViewFactory.newAction(ctx, ctx.getString(R.string.ap_photo_text_add), new ToolItemClickListener(this, (byte) 11)));
        addRow.addView(ToggleRow.newToggle(ctx, ctx.getString(R.string.ap_photo_text_top), false, new ToolItemClickListener(this, (byte) 13)));
        addRow.addView(ToggleRow.newToggle(ctx, ctx.getString(R.string.ap_photo_text_bottom), false, new ToolItemClickListener(this, (byte) 0)));
        parent.addView(addRow);

        // Also catches a selection left pointing past the end after layers were removed.
        if (selectedIndex < 0 || selectedIndex >= layers.size()) {
            parent.addView(TextViewFactory.newNote(ctx, ctx.getString(layers.isEmpty()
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
        textInput.addTextChangedListener(new TextWatcherAdapter(this, (byte) 11));
        parent.addView(textInput, new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        parent.addView(PhotoKitUtils.newSectionLabel(ctx, R.string.ap_photo_text_font));
        CharSequence[] fontLabels = new CharSequence[FONT_LABELS.length];
        for (int i = 0; i < fontLabels.length; i++) fontLabels[i] = ctx.getString(FONT_LABELS[i]);
        ViewGroup fontRow = PhotoKitUtils.newChoiceRow(ctx, fontLabels, layer.fontIndex,
                new SelectionUpdater(this, (byte) 0));
        // Each font chip is drawn in its own typeface; chip i matches typefaceFor(i).
        for (int i = 0; i < fontRow.getChildCount(); i++) {
            ((TextView) fontRow.getChildAt(i)).setTypeface(typefaceFor(i));
        }
        parent.addView(fontRow);

        parent.addView(PhotoKitUtils.newSectionLabel(ctx, R.string.ap_photokit_colour));
        ColourPickerView swatches = new ColourPickerView(ctx, PALETTE, new SelectionUpdater(this, (byte) 1));
        swatches.setColor(layer.color);
        parent.addView(swatches);
        // Text size ranges from 16 to 400, in the 1000-unit image space.
        PhotoKitUtils.addSizeSlider(parent, R.string.ap_photokit_size, 16, 400,
                Math.round(layer.textSize), new SizeChangeListener(this, (byte) 0));
        ToggleRow styleRow = new ToggleRow(ctx);
        styleRow.setPadding(0, dp(4f), 0, dp(4f));
        styleRow.addView(ToggleRow.newToggle(ctx, ctx.getString(R.string.ap_photo_text_outline),
                layer.outlined, new ToolItemClickListener(this, (byte) 1)));
        styleRow.addView(ToggleRow.newToggle(ctx, ctx.getString(R.string.ap_photo_text_shadow),
                layer.shadowed, new ToolItemClickListener(this, (byte) 2)));
        styleRow.addView(ToggleRow.newToggle(ctx, ctx.getString(R.string.ap_photo_text_straighten),
                false, new ToolItemClickListener(this, (byte) 3)));
        parent.addView(styleRow);
        // The outline colour picker is shown only while the outline is on.
        if (layer.outlined) {
            parent.addView(PhotoKitUtils.newSectionLabel(ctx, R.string.ap_photo_text_outline_colour));
            ColourPickerView borderGroup = new ColourPickerView(ctx, PALETTE, new SelectionUpdater(this, (byte) 2));
            borderGroup.setColor(layer.outlineColor);
            parent.addView(borderGroup);
        }
        ToggleRow deleteRow = new ToggleRow(ctx);
        deleteRow.setPadding(0, dp(8f), 0, dp(4f));
        deleteRow.addView(ToggleRow.newToggle(ctx, ctx.getString(R.string.ap_photo_text_delete_layer),
                false, new ToolItemClickListener(this, (byte) 4)));
        deleteRow.addView(ToggleRow.newToggle(ctx, ctx.getString(R.string.ap_photokit_done),
                false, new ToolItemClickListener(this, (byte) 12)));
        parent.addView(deleteRow);
        parent.addView(TextViewFactory.newNote(ctx, ctx.getString(R.string.ap_photo_text_hint_gesture)));
        updateButtons();
    }

    // ---- onHidden, case 2 (ToolPanelView lines 1038-1047 of the first commit)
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
    // ---- photo text (ToolPanelView lines 1051-1083 of the first commit)
    public void showEmptyState() {
        // Added only once; refreshImage() removes it and clears headerView.
        if (((LinearLayout) headerView) == null) {
            headerView = PhotoKitUtils.newPlaceholder(
                    getContext(), Gravity.CENTER,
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

}
