/*
 * Runs one of two service connection steps. Kind 0 releases one call's hold on a shared
 * connection, unbinding only when no other calls remain. Any other kind treats the target as a
 * BinderDeathHandler and detaches its manager from the dead binder.
 */
package unnamed;

import android.content.Context;

public final class ServiceConnectionTask extends BackgroundTask {
    public final byte kind;
    public final Object target;

    public ServiceConnectionTask(Object target, byte b) {
        this.kind = b;
        this.target = target;
        super();
    }

    @Override
    public final void run() {
        switch(this.kind) {
            case 0: {
                Object lock = ((ServiceConnectionManager)this.target).lock;
                synchronized(lock) {
                    // The count is decremented only when positive: 2 becomes 1 and the connection
                    // stays open; 1 becomes 0, or an already-zero count, falls through to
                    // unbinding.
                    if(((ServiceConnectionManager)this.target).activeCalls.get() > 0 && ((ServiceConnectionManager)this.target).activeCalls.decrementAndGet() > 0) {
                        ((ServiceConnectionManager)this.target).logger.log("Leaving the connection open for other ongoing calls.");
                        return;
                    }
                    // Unbinding happens only with a live service; bound, service and connection
                    // are then cleared, and onUnbound runs either way.
                    if(((ServiceConnectionManager)this.target).service != null) {
                        ((ServiceConnectionManager)this.target).logger.log("Unbind from service.");
                        Context context = ((ServiceConnectionManager)this.target).context;
                        context.unbindService(((ServiceConnectionManager)this.target).connection);
                        ((ServiceConnectionManager)this.target).bound = false;
                        ((ServiceConnectionManager)this.target).service = null;
                        ((ServiceConnectionManager)this.target).connection = null;
                    }
                    ((ServiceConnectionManager)this.target).onUnbound();
                }
                return;
            }
            default: {
                // Here the target is a BinderDeathHandler; its manager owns the service and death
                // recipient.
                ServiceConnectionManager manager = (ServiceConnectionManager)((BinderDeathHandler)this.target).manager;
                manager.logger.log("unlinkToDeath");
                manager.service.asBinder().unlinkToDeath(manager.deathRecipient, 0);
                // Clearing service and bound after unlinking leaves the manager marked
                // unconnected.
                manager.service = null;
                manager.bound = false;
            }
        }
    }
}
