/*
 * Semantics node for an editable text field: applySemantics publishes the field's current text,
 * displayed text, selection, content type and autofill value, and registers accessibility actions
 * that forward to TextFieldLambda, SharedNodeLambda and TextFieldActionLambda objects bound to
 * this node. The singleLine flag decides editability here: when it is false the field is marked
 * disabled and not editable and gets no set-text, insert, cut or paste actions. pasteText is the
 * helper that writes text into an EditorState.
 */
package unnamed;

import android.view.autofill.AutofillValue;

import java.util.List;

public final class TextFieldSession extends ModifierNodeBase implements SemanticsProvider {
    public SelectionController colorScheme;

    public FocusHandle focusRequester;

    public ImeConfig keyboardOptions;
    public EditValue textState;

    public EditorState layoutContext;
    public OffsetMapper stateOwner;
    public boolean singleLine;

    public DisplayText selectionState;

    @Override
    public final boolean mergesDescendants() {
        // Returns true, so descendants' semantics merge into this node.
        return true;
    }

    public static void pasteText(EditorState node, String text, boolean paste) {
        // Does nothing unless paste is true. With an input session, the text goes through the
        // editor's processor as finish-composing then commit, and the result is pushed to the
        // session before onValueChange runs; without one, the whole value is replaced by text with
        // the cursor at its end, e.g. "hi" packs the range (2, 2). onValueChange is read first and
        // invoked in both branches, so it must be set.
        if (paste) {
            InputSession editProcessor = node.inputSession;
            ValueCallback apply = node.onValueChange;
            if (editProcessor != null) {
                List s = ListUtils.listOf(new EditOp[]{new FinishComposingOp(), new CommitTextOp(text, 1)});
                EditValue newValue = node.processor.apply(s);
                editProcessor.updateState(null, newValue);
                apply.invoke(newValue);
            } else {
                apply.invoke(new EditValue(4, RangeUtils.pack(text.length(), text.length()), text));
            }
        }
    }

    @Override
    public final void applySemantics(SemanticsConfig semantics) {
        StyledText value = this.textState.text;
        PropertyRef[] kPropertyArr = SemanticsHelpers.PROPERTIES;
        SemanticsKey key = SemanticsProps.INPUT_TEXT;
        PropertyRef kProperty = kPropertyArr[18];
        // getClass() on the key acts only as a null check, throwing NullPointerException if the
        // key is null.
        key.getClass();
        semantics.set(key, value);
        StyledText value2 = this.selectionState.text;
        key = SemanticsProps.EDITABLE_TEXT;
        kProperty = kPropertyArr[19];
        key.getClass();
        semantics.set(key, value2);
        // The selection is held as a packed range and wrapped in PackedRange before it is
        // published.
        long j = this.textState.selection;
        key = SemanticsProps.SELECTION_RANGE;
        kProperty = kPropertyArr[20];
        PackedRange range = new PackedRange(j);
        key.getClass();
        semantics.set(key, range);
        ContentTypeSpec contentType = ContentTypeDefaults.DEFAULT;
        key = SemanticsProps.CONTENT_TYPE;
        kProperty = kPropertyArr[9];
        key.getClass();
        semantics.set(key, contentType);
        StyledText value3 = this.textState.text;
        AutofillWrapper autofill = new AutofillWrapper(AutofillValue.forText(TextConversions.toCharSequence(value3)));
        key = SemanticsProps.CONTENT_VALUE;
        kProperty = kPropertyArr[10];
        key.getClass();
        semantics.set(key, autofill);
        TextFieldLambda fillAction = new TextFieldLambda(this, (byte) 0);
        semantics.set(SemanticsActionKeys.FILL_TEXT, new LabeledAction(null, fillAction));
        // The keyboard type adds a content hint: 6 email, 7 and 8 password, 4 phone; other types
        // add none.
        switch (this.keyboardOptions.keyboardType) {
            case 6:
                ContentHints.COMPANION.getClass();
                SemanticsHelpers.setContentType(semantics, ContentHintValues.EMAIL);
                break;
            case 7:
            case 8:
                ContentHints.COMPANION.getClass();
                SemanticsHelpers.setContentType(semantics, ContentHintValues.PASSWORD);
                break;
            case 4:
                ContentHints.COMPANION.getClass();
                SemanticsHelpers.setContentType(semantics, ContentHintValues.PHONE);
                break;
        }
        boolean bl = this.singleLine;
        // A field whose singleLine is false is published as disabled.
        if (!bl) {
            semantics.set(SemanticsProps.DISABLED, UnitValue.INSTANCE);
        }
        key = SemanticsProps.EDITABLE;
        kProperty = kPropertyArr[28];
        // The same flag is published as the editable state.
        Boolean editable = bl;
        key.getClass();
        semantics.set(key, editable);
        SemanticsHelpers.setLayoutResultGetter(semantics, new TextFieldLambda(this, (byte) 1));
        if (bl) {
            TextFieldLambda setText = new TextFieldLambda(this, (byte) 2);
            semantics.set(SemanticsActionKeys.SET_TEXT, new LabeledAction(null, setText));
            TextFieldLambda insertText = new TextFieldLambda(this, semantics);
            semantics.set(SemanticsActionKeys.INSERT_TEXT, new LabeledAction(null, insertText));
        }
        SharedNodeLambda setSelection = new SharedNodeLambda(this, (byte) 1);
        semantics.set(SemanticsActionKeys.SET_SELECTION, new LabeledAction(null, setSelection));
        int imeAction = this.keyboardOptions.imeAction;
        TextFieldActionLambda imeHandler = new TextFieldActionLambda(this, (byte) 6);
        semantics.set(SemanticsProps.IME_ACTION, new ImeActionValue(imeAction));
        semantics.set(SemanticsActionKeys.IME_ACTION, new LabeledAction(null, imeHandler));
        TextFieldActionLambda click = new TextFieldActionLambda(this, (byte) 7);
        semantics.set(SemanticsActionKeys.CLICK, new LabeledAction(null, click));
        TextFieldActionLambda longClick = new TextFieldActionLambda(this, (byte) 1);
        semantics.set(SemanticsActionKeys.LONG_CLICK, new LabeledAction(null, longClick));
        // Copy is offered only for a non-empty selection, and cut only when the field is also
        // editable.
        if (!PackedRange.isCollapsed(this.textState.selection)) {
            TextFieldActionLambda copy = new TextFieldActionLambda(this, (byte) 2);
            semantics.set(SemanticsActionKeys.COPY, new LabeledAction(null, copy));
            if (this.singleLine) {
                TextFieldActionLambda cut = new TextFieldActionLambda(this, (byte) 3);
                semantics.set(SemanticsActionKeys.CUT, new LabeledAction(null, cut));
            }
        }
        // Paste depends only on editability, not on the selection.
        if (this.singleLine) {
            TextFieldActionLambda pasteAction = new TextFieldActionLambda(this, (byte) 5);
            semantics.set(SemanticsActionKeys.PASTE, new LabeledAction(null, pasteAction));
        }
    }
}
