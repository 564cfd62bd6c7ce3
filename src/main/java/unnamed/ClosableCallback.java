/*
 * Callback contract whose single invoke method takes a flag, a target and a continuation, and
 * which can also be closed through AutoCloseable.
 */
package unnamed;

public interface ClosableCallback extends AutoCloseable {
    public abstract Object invoke(boolean flag, InvokeTarget target, ContinuationBase continuation);
}
