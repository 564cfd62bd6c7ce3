/*
 * Immutable long value, with one NativeSharedCounter shared by every instance.
 */
package unnamed;

import androidx.datastore.core.NativeSharedCounter;

public final class CounterValue {

    public final long value;

    public static final NativeSharedCounter SHARED_COUNTER = new NativeSharedCounter();

    public CounterValue(long value){
        this.value = value;
    }
}
