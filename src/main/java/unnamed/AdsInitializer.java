/*
 * Starts the ads SDK on whichever thread runs it. It first registers activity lifecycle callbacks,
 * then builds a dynamic loader, making up to three attempts. It then hands either the loader or
 * the last failure to DynamicLoaderFactory.doCallInitialize, together with the settings bundle and
 * the init listener. Loader creation holds the DynamicLoaderFactory class lock, so it cannot
 * overlap other code that synchronizes on that class. The shared sInitializing flag is reset to
 * false only after initialization has been called.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.internal.dynamicloading.DexLoadErrorReporter;
import com.facebook.ads.internal.dynamicloading.DynamicLoader;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.facebook.ads.internal.settings.MultithreadedBundleWrapper;
import com.facebook.ads.internal.util.common.ANActivityLifecycleCallbacksListener;

public final class AdsInitializer implements Runnable {
    public final Context context;
    /**
     * When true, a final load failure is not reported and fallback mode is not switched on; the
     * error is still passed to doCallInitialize.
     */
    public final boolean deferLoad;
    public final MultithreadedBundleWrapper bundleWrapper;
    public final AudienceNetworkAds.InitListener initListener;

    public AdsInitializer(Context context, MultithreadedBundleWrapper multithreadedBundleWrapper, AudienceNetworkAds.InitListener initListener, boolean z) {
        this.context = context;
        this.deferLoad = z;
        this.bundleWrapper = multithreadedBundleWrapper;
        this.initListener = initListener;
    }

    @Override
    public final void run() {
        Throwable error;
        DynamicLoader loader;
        ANActivityLifecycleCallbacksListener.registerActivityCallbacks(this.context);
        synchronized (DynamicLoaderFactory.class) {
            error = null;
            int i = 0;
            // up to three attempts, pausing between failures
            while (true) {
                if (i < 3) {
                    try {
                        loader = DynamicLoaderFactory.doMakeLoader(this.context, false);
                        break;
                    } catch (Throwable th) {
                        // Only the third failure (i == 2) keeps its throwable. The first two
                        // failures each sleep 200 ms, so three failures wait about 400 ms in total
                        // before giving up.
                        if (i == 2) {
                            if (!this.deferLoad) {
                                DexLoadErrorReporter.reportDexLoadingIssue(this.context, DynamicLoaderFactory.createErrorMessage(th), 0.1d);
                                DynamicLoaderFactory.setFallbackMode(true);
                            }
                            error = th;
                        } else {
                            SystemClock.sleep(200L);
                        }
                        i++;
                    }
                } else {
                    // Reached only after the third failure has raised i to 3, so loader is null
                    // and error holds that last throwable.
                    loader = null;
                    break;
                }
            }
        }
        // Runs outside the lock. When every attempt failed, loader is null and error is non-null.
        DynamicLoaderFactory.doCallInitialize(this.context, loader, error, this.deferLoad, this.bundleWrapper, this.initListener);
        DynamicLoaderFactory.sInitializing.set(false);
    }
}
