package unnamed;

/**
 * The object FileUtils3 keeps in its static field registry, made with 0. No file reads the field or shows
 * another member, so it holds only the value it was made with.
 */
public final class Registry {
    public final int initial;

    public Registry(int initial) {
        this.initial = initial;
    }
}
