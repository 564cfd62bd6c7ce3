/*
 * Holds a name, path and enabled flag fixed at construction, plus a writable lastModified time.
 */
package unnamed;

public final class ResourceEntry
{
    public final String name;

    public final String path;

    public final boolean enabled;

    public long lastModified;

    public ResourceEntry(final String name, final String path, final boolean enabled) {
        this.name = name;
        this.path = path;
        this.enabled = enabled;
    }
}
