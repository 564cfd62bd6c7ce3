package unnamed;

/** Hears a field's text after each edit (TaggedDispatcher 25 passes it on, 26 keeps an open prompt's text). */
public interface TextCallback {
    void onTextChanged(String value);
}
