/*
 * Abstract task bound to a ServiceBroker, carrying a request code and extras; subclasses decide in
 * canStart whether it may run and receive ConnectionResult events in onEvent.
 */
package unnamed;

import android.os.Bundle;

public abstract class TaskBase {
    public final int requestCode;
    public final ServiceBroker host;
    public final ServiceBroker anchor;
    public Boolean ready;
    public boolean done;
    public final Bundle extras;

    /**
     * Both host and anchor receive the same broker; ready starts true and done false.
     */
    public TaskBase(ServiceBroker anchor, int requestCode, Bundle extras) {
        this.host = anchor;
        this.anchor = anchor;
        this.ready = true;
        this.done = false;
        this.requestCode = requestCode;
        this.extras = extras;
    }

    public abstract boolean canStart();

    public abstract void onEvent(ConnectionResult result);
}
