package unnamed;

import java.util.Collection;

/**
 * A context (an activity) that keeps the callbacks of its attached views; ViewAttachListener kind
 * 11 adds an ActivityCallback on attach and releases it on detach.
 */
public interface ListenerProvider {
    Collection getCallbacks();
}
