/*
 * Two states that distinguish editable text from static text.
 */
package unnamed;

public enum TextMode {
    EditableText,
    StaticText
}
