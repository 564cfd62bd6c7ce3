/*
 * Callback interface whose single method receives a ResultData.
 */
package unnamed;

public interface ResultListener {
    void onResult(final ResultData result);
}
