/*
 * Holds two untyped references whose real types depend on the constructor used, and each method
 * casts them back to the types it needs. dispatch needs the list constructor. initialize needs the
 * Context constructor, and createInstance needs the ValueHolder constructor. Calling a method on
 * an instance built another way fails with a ClassCastException. The Context constructor shares
 * one AnimationHost across all instances.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventDispatcher implements TaskProvider, Disposable {
    /**
     * Set to a ListenerSource, ValueHolder, ConfigHolder or ApiClient3, depending on the
     * constructor.
     */
    public final Object owner;
    /**
     * Holds a CopyOnWriteArrayList of ListenerEntry, a ServiceProvider, a new ListenerBucket or
     * the shared AnimationHost.
     */
    public Object listeners;

    public EventDispatcher(CopyOnWriteArrayList listeners, ListenerSource owner) {
        this.listeners = listeners;
        this.owner = owner;
    }

    public EventDispatcher(ValueHolder owner, ServiceProvider listeners) {
        this.owner = owner;
        this.listeners = listeners;
    }

    public EventDispatcher(ConfigHolder owner) {
        this.listeners = new ListenerBucket();
        this.owner = owner;
        Logger3.ensureInitialized();
    }

    public EventDispatcher(Context context) {
        this.owner = new ApiClient3(context, DefaultSettings.DEFAULT);
        AnimationHost host;
        // lazily create the shared instance
        synchronized (AnimationHost.class) {
            host = AnimationHost.instance;
            if (host == null) {
                host = new AnimationHost(context.getApplicationContext(), (byte) 0);
                AnimationHost.instance = host;
            }
        }
        this.listeners = host;
    }

    @Override // unnamed.TaskProvider
    public Task initialize() {
        // Chains a CompletionListener onto the ApiClient3 start-up task on Executors2.DEFAULT and
        // returns the chained task.
        return ((ApiClient3) this.owner).initialize().continueWith(Executors2.DEFAULT, new CompletionListener(this, (byte) 17));
    }

    public void dispatch(EventPayload eventPayload) {
        CopyOnWriteArrayList copyOnWriteArrayList = (CopyOnWriteArrayList) this.listeners;
        // The copy-on-write iterator walks a snapshot, so listeners added or removed during
        // dispatch don't affect this pass and no ConcurrentModificationException occurs.
        Iterator it = copyOnWriteArrayList.iterator();
        while (it.hasNext()) {
            ListenerEntry listenerEntry = (ListenerEntry) it.next();
            Handler handler = listenerEntry.handler;
            DispatchRunnable2 dispatchRunnable2 = new DispatchRunnable2(eventPayload, listenerEntry.listener, false, (byte) 7);
            String name = AtomTypeNames.NAME;
            Looper looper = handler.getLooper();
            // Entries whose looper thread has ended are skipped. On the entry's own looper thread
            // the runnable runs at once; otherwise it is posted to that handler.
            if (looper.getThread().isAlive()) {
                if (looper == Looper.myLooper()) {
                    dispatchRunnable2.run();
                } else {
                    handler.post(dispatchRunnable2);
                }
            }
        }
    }

    @Override // unnamed.Disposable
    public Object createInstance() {
        // The owner's value must be the Application; the provider supplies the ServiceConfig.
        Application application = (Application) ((ValueHolder) this.owner).value;
        return new ServiceInstance(application, (ServiceConfig) ((ServiceProvider) this.listeners).createInstance());
    }
}
