package unnamed;

import android.content.ComponentCallbacks;

/**
 * Component callbacks that a view registers with the application while it is attached
 * (ViewAttachListener kind 0); the flag pairs registration with unregistration.
 */
public final class ComponentCallbacksHolder {
    public final ComponentCallbacks callbacks;
    public boolean registered;

    public ComponentCallbacksHolder(ComponentCallbacks callbacks) {
        this.callbacks = callbacks;
    }
}
