/*
 * Captures every setting of a text field in final fields. Each k call passes all of them with the
 * composer to bkb.a and returns jr6.a. The object is a prebuilt composable body that can be handed
 * wherever a d82 is expected.
 */
package unnamed;

public final class TextFieldContent implements d82 {

    public final ud6 textState;
    public final CharSequence hint;
    public final d82 leadingIcon;
    public final uc6 colors;
    public final e82 trailingIcon;
    public final d82 placeholder;
    public final boolean singleLine;
    public final boolean enabledFlag;
    public final n54 keyboardOptions;
    public final hj4 keyboardActions;
    public final dc6 shape;
    public final d82 supportingText;
    public final int minLines;
    public final int maxLines;

    public TextFieldContent(ud6 textState, CharSequence hint, d82 leadingIcon, uc6 colors, e82 trailingIcon, d82 placeholder, boolean singleLine, boolean enabledFlag, n54 keyboardOptions, hj4 keyboardActions, dc6 shape, d82 supportingText, int minLines, int maxLines) {
        this.textState = textState;
        this.hint = hint;
        this.leadingIcon = leadingIcon;
        this.colors = colors;
        this.trailingIcon = trailingIcon;
        this.placeholder = placeholder;
        this.singleLine = singleLine;
        this.enabledFlag = enabledFlag;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.shape = shape;
        this.supportingText = supportingText;
        this.minLines = minLines;
        this.maxLines = maxLines;
    }

    @Override
    public final Object k(Object composer, Object flags) {
        // minLines has bit 0 forced on before yl8.c, e.g. 4 becomes 5 and 5 stays 5. maxLines goes
        // through yl8.c unchanged, and the flags argument is not used.
        bkb.a(textState, hint, leadingIcon, colors, trailingIcon, placeholder, singleLine, enabledFlag, keyboardOptions, keyboardActions, shape, supportingText, (nb2) composer, yl8.c(minLines | 1), yl8.c(maxLines));
        return jr6.a;
    }
}
