/*
 * Callback contract whose single method receives a ResultPayload when a result arrives.
 */
package unnamed;

public interface ResultListener4 {
    void onResult(ResultPayload result);
}
