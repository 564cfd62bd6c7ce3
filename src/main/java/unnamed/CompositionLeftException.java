/*
 * Picks one of two composition-left messages: variant 1 gives the first, and every other value
 * gives the second.
 */
package unnamed;

public final class CompositionLeftException extends kz4 {

    public CompositionLeftException(byte variant) {
        super(variant == 1
                ? "The coroutine scope left the composition"
                : "rememberCoroutineScope left the composition", (byte) 1);
    }
}
