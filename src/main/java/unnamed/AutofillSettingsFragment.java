/*
 * Publishes a text field's state and actions to a semantics property receiver. populateSettings
 * copies the current text, selection and autofill value from the view-state fields, picks a
 * content type from the keyboard type, and registers action callbacks. Which callbacks exist
 * depends on autofillEnabled and on whether the selection is collapsed. dispatchAutofillText is
 * the static path that pushes an incoming autofill string back into an InputState, either through
 * its active session or straight to its value listener.
 */
package unnamed;

import android.view.autofill.AutofillValue;

import java.util.List;

public final class AutofillSettingsFragment extends BaseDelegatingNode implements SemanticsProvider {

    public InputState viewModel;

    public EditorValue formState;

    public TransformedTextData profileState;

    public ExtraState extraState;

    public boolean autofillEnabled;

    public LifecycleWatcher lifecycleObserver;

    public ClientConfig clientConfig;

    public CallbackProvider callbackProvider;

    @Override
    public final boolean supportsAutofill() {
        return true;
    }

    @Override
    public final void populateSettings(PropertyReceiver editor) {
        TextValue inputText = this.formState.text;
        PropertyRef[] refs = SemanticsProps.PROPERTIES;
        TranslationKey key = ContentKeys.INPUT_TEXT;
        refs = SemanticsProps.PROPERTIES;
        PropertyRef ref = refs[18];
        key.getClass();
        editor.set(key, inputText);
        TextValue editableText = this.profileState.text;
        key = ContentKeys.EDITABLE_TEXT;
        ref = refs[19];
        key.getClass();
        editor.set(key, editableText);
        long selection = this.formState.selection;
        key = ContentKeys.SELECTION_RANGE;
        ref = refs[20];
        SelectionRange range = new SelectionRange(selection);
        key.getClass();
        editor.set(key, range);
        DataType dataType = DataTypes.TEXT;
        key = ContentKeys.DATA_TYPE;
        ref = refs[9];
        key.getClass();
        editor.set(key, dataType);
        inputText = this.formState.text;
        // The autofill value is built from the same formState text that is published as input
        // text, converted to a plain string.
        AutofillData autofillData = new AutofillData(AutofillValue.forText(TextConversions.asString(inputText)));
        key = ContentKeys.AUTOFILL_VALUE;
        ref = refs[10];
        key.getClass();
        editor.set(key, autofillData);
        FieldAction layoutAction = new FieldAction(this, (byte)0);
        editor.set(TranslationKeys.GET_TEXT_LAYOUT, new KeyHolder(null, layoutAction));
        // The keyboard type decides which content type is reported.
        int keyboardType = this.clientConfig.keyboardType;
        // Only keyboard types 6, 7, 8 and 4 set a content type: 7 and 8 both report password. Any
        // other type leaves the content type unset.
        if (keyboardType == 6) {
            ContentTypeCompanion.INSTANCE.getClass();
            SemanticsProps.setContentType(editor, ContentTypes.EMAIL);
        } else if (keyboardType == 7 || keyboardType == 8) {
            ContentTypeCompanion.INSTANCE.getClass();
            SemanticsProps.setContentType(editor, ContentTypes.PASSWORD);
        } else if (keyboardType == 4) {
            ContentTypeCompanion.INSTANCE.getClass();
            SemanticsProps.setContentType(editor, ContentTypes.PHONE_NUMBER);
        }

        // A disabled field still reports IS_EDITABLE as false and keeps its autofill handler. It
        // gets no set-text, insert-text, cut or paste actions.
        if (!this.autofillEnabled) {
            editor.set(ContentKeys.DISABLED, UnitValue.INSTANCE);
        }

        boolean enabled = this.autofillEnabled;
        key = ContentKeys.IS_EDITABLE;
        ref = refs[28];
        Boolean editable = Boolean.valueOf(enabled);
        key.getClass();
        editor.set(key, editable);
        SemanticsProps.setAutofillHandler(editor, new FieldAction(this, (byte)1));
        if (enabled) {
            FieldAction setTextAction = new FieldAction(this, (byte)2);
            editor.set(TranslationKeys.SET_TEXT, new KeyHolder(null, setTextAction));
            FieldAction insertTextAction = new FieldAction(this, editor);
            editor.set(TranslationKeys.INSERT_TEXT, new KeyHolder(null, insertTextAction));
        }

        // Selection, IME action, click and long-click actions are registered whatever the enabled
        // flag is; the IME action value comes from clientConfig.
        SelectionAction selectionAction = new SelectionAction(this, (byte)1);
        editor.set(TranslationKeys.SET_SELECTION, new KeyHolder(null, selectionAction));
        int imeAction = this.clientConfig.imeAction;
        FieldCallback imeCallback = new FieldCallback(this, (byte)6);
        editor.set(ContentKeys.IME_ACTION, new ImeActionValue(imeAction));
        editor.set(TranslationKeys.PERFORM_IME_ACTION, new KeyHolder(null, imeCallback));
        FieldCallback clickCallback = new FieldCallback(this, (byte)7);
        editor.set(TranslationKeys.CLICK, new KeyHolder(null, clickCallback));
        FieldCallback longClickCallback = new FieldCallback(this, (byte)1);
        editor.set(TranslationKeys.LONG_CLICK, new KeyHolder(null, longClickCallback));
        // Copy and cut only make sense with a non-empty selection.
        if (!SelectionRange.isCollapsed(this.formState.selection)) {
            FieldCallback copyCallback = new FieldCallback(this, (byte)2);
            editor.set(TranslationKeys.COPY, new KeyHolder(null, copyCallback));
            // Cut also needs autofillEnabled, whereas copy only needs a non-collapsed selection.
            if (this.autofillEnabled) {
                FieldCallback cutCallback = new FieldCallback(this, (byte)3);
                editor.set(TranslationKeys.CUT, new KeyHolder(null, cutCallback));
            }
        }

        if (this.autofillEnabled) {
            FieldCallback pasteCallback = new FieldCallback(this, (byte)5);
            editor.set(TranslationKeys.PASTE, new KeyHolder(null, pasteCallback));
        }
    }

    /**
     * Does nothing when active is false. With a session, a clear command followed by an insert
     * replaces the content, and the processor's resulting value goes first to the session, then to
     * onValueChange. Without a session only the listener is told, with a range collapsed at the
     * end of the text: for "abc" both ends are 3.
     */
    public static void dispatchAutofillText(InputState state, String text, boolean active) {
        if (!active) {
            return;
        }
        InputSession session = state.session;
        ValueListener listener = state.onValueChange;
        if (session != null) {
            // Replace the whole content with the given text through the active session.
            List commands = ListHelpers.listOf(new TextEditCommand[]{new ClearTextCommand(), new InsertTextCommand(text, 1)});
            EditorValue value = state.processor.apply(commands);
            session.updateState(null, value);
            listener.onValue(value);
            return;
        }
        int length = text.length();
        listener.onValue(new EditorValue(4, TextRanges.of(length, length), text));
    }
}
