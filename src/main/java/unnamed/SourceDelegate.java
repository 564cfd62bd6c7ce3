/*
 * Wraps a Source so it can be used as a Delegate, holding it unchanged.
 */
package unnamed;

public final class SourceDelegate implements Delegate {
    public final Source source;

    public SourceDelegate(Source source) {
        this.source = source;
    }
}
