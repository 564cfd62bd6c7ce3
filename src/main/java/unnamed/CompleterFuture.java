/*
 * Future whose pending description shows the completer's tag, built from the pieces tag=[, the tag
 * and ], or says the completer is gone when its reference returns null.
 */
package unnamed;

public final class CompleterFuture extends ResolvableFuture {
    public final CompleterHandle completer;

    public CompleterFuture(CompleterHandle completer) {
        this.completer = completer;
    }

    @Override
    public final String pendingToString() {
        FutureCompleter futureCompleter = (FutureCompleter) this.completer.completerRef.get();
        if (futureCompleter == null) {
            return "Completer object has been garbage collected, future will fail soon";
        }
        return Geometry.concat("tag=[", String.valueOf(futureCompleter.tag), "]");
    }
}
