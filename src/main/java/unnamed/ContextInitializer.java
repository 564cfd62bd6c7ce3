/*
 * Adapts an Android Context to several loader, provider and startup interfaces, with a byte tag
 * choosing which model loader buildFactory returns. Its main path, ensureInitialized, runs a
 * one-time setup guarded by the shared InitRegistry flag. That setup registers lifecycle
 * callbacks, caches system services and display density in static holders, and registers screen
 * and HDMI audio receivers on the application context. The other methods pass the stored context
 * to a consumer, a factory or the package manager.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.os.Handler;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

public final class ContextInitializer implements LoaderFactory, ContextAttachable, ValueProvider, InitTask {
    /**
     * Tag 0 selects ContextModelLoader in buildFactory; any other value, including the 2 set by
     * the one-argument constructor, selects ResourceModelLoader.
     */
    public final byte tag;

    public final Context context;

    public ContextInitializer(Context context, byte tag) {
        this.tag = tag;
        this.context = context;
    }

    public ContextInitializer(Context context) {
        this.tag = 2;
        Checks.checkNotNull(context, "Context can not be null");
        this.context = context;
    }

    /**
     * Returns true when the package manager finds at least one activity matching the intent,
     * queried with no flags; a null intent fails the check first.
     */
    public final boolean canResolveIntent(Intent intent) {
        Checks.checkNotNull(intent, "Intent can not be null");
        return !this.context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /**
     * The argument must be a ContextConsumer, otherwise the cast throws ClassCastException.
     */
    @Override
    public void attachTo(Object obj) {
        ((ContextConsumer) obj).setContext(this.context);
    }

    @Override
    public Object get() {
        Object instance = ServiceLocator.INSTANCE;
        return ContextFactory.create(this.context);
    }

    @Override
    public DataLoader buildFactory(ModelIndex multiModelLoaderFactory) {
        switch (this.tag) {
            case 0: {
                return new ContextModelLoader(this.context, (byte) 2);
            }
            default: {
                // The resource loader gets a delegate from the model index that maps Integer
                // models to AssetFileDescriptor data.
                return new ResourceModelLoader(this.context, multiModelLoaderFactory.build(Integer.class, AssetFileDescriptor.class));
            }
        }
    }

    @Override
    public Object ensureInitialized() {
        InitFlag initFlag = InitRegistry.state;
        if (!initFlag.initialized) {
            // Setup is wired to the application context, so a null result is reported as an
            // illegal argument rather than being used.
            Context context = this.context.getApplicationContext();
            if (context != null) {
                if (!initFlag.initialized) {
                    // The flag is set before any wiring, so if a later step throws, later calls
                    // still return TRUE and the setup is not retried.
                    initFlag.initialized = true;
                    SessionTracker tracker = SessionTracker.getInstance();
                    tracker.getClass();
                    Handler handler = new Handler();
                    tracker.observer = new SettingsObserver(handler, context, tracker);
                    if (context instanceof Application) {
                        ((Application) context).registerActivityLifecycleCallbacks(ActivityTracker.callbacks);
                    }
                    DeviceInfo.uiModeManager = (UiModeManager) context.getSystemService("uimode");
                    WindowManager windowManager = DisplayInfo.windowManager;
                    DisplayInfo.density = context.getResources().getDisplayMetrics().density;
                    DisplayInfo.windowManager = (WindowManager) context.getSystemService("window");
                    IntentFilter intentFilter = new IntentFilter("android.media.action.HDMI_AUDIO_PLUG");
                    context.registerReceiver(new StateReceiver((byte) 4), intentFilter);
                    AppContextHolder contextHolder = AppContextHolder.INSTANCE;
                    contextHolder.context = context.getApplicationContext();
                    ForegroundMonitor monitor = ForegroundMonitor.INSTANCE;
                    if (!monitor.started) {
                        ForegroundCallbacks callbacks = (ForegroundCallbacks) monitor.callbacks;
                        if (context instanceof Application) {
                            ((Application) context).registerActivityLifecycleCallbacks(callbacks);
                        }
                        callbacks.listener = monitor;
                        callbacks.registered = true;
                        ActivityManager.RunningAppProcessInfo myMemoryState = new ActivityManager.RunningAppProcessInfo();
                        ActivityManager.getMyMemoryState(myMemoryState);
                        // Importance 100 is ActivityManager's IMPORTANCE_FOREGROUND, so the
                        // monitor starts out marked foreground only when this process currently
                        // is.
                        callbacks.foreground = myMemoryState.importance == 100;
                        monitor.foreground = callbacks.foreground;
                        monitor.started = true;
                    }
                    // Held weakly so this holder alone does not keep the context reachable.
                    ContextRef.INSTANCE.reference = new WeakReference<Context>(context);
                    IntentFilter screenStatus = new IntentFilter("android.intent.action.SCREEN_OFF");
                    screenStatus.addAction("android.intent.action.SCREEN_ON");
                    context.registerReceiver(new StateReceiver((byte) 3), screenStatus);
                }
                // Both guarded paths end with the flag true, so this and the fast path below
                // report the same TRUE value.
                return initFlag.initialized;
            }
            ThrowHelper.throwIllegalArgument("Application Context cannot be null");
            return null;
        }
        return Boolean.TRUE;
    }
}
