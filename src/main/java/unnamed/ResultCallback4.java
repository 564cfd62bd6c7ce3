/*
 * A callback that is given a result object together with a ResultSink.
 */
package unnamed;

public interface ResultCallback4 {

    void onResult(Object obj, ResultSink sink);
}
