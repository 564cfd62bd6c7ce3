package unnamed;

/**
 * A key of the calculator keypad (ClickDispatcher 18): its kind (1 the alternate-mode toggle, 3 the
 * memory recall, 5 and 6 memory plus and minus, 7 backspace, 8 clear, 9 evaluate, any other kind
 * types its text), its text, and in alternate mode its other text when it has a value.
 */
public final class CalcKey {
    public final byte type;
    public final String text;
    public final String altText;
    public final String value;

    public CalcKey(byte type, String text, String altText, String value) {
        this.type = type;
        this.text = text;
        this.altText = altText;
        this.value = value;
    }
}
