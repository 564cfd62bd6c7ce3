package unnamed;

/** What a LayoutElementSource gives (getSource); no built file reads a member of it. */
public class ElementDescriptor {
    /** The descriptor for context (GameRunnable's default kind hands it to PostTask 23); it holds nothing any file reads. */
    public static ElementDescriptor fromContext(android.content.Context context) {
        return new ElementDescriptor();
    }
}
