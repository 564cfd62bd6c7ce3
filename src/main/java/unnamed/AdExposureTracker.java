/*
 * Turns visibility events into begin and end exposure calls for one ad unit through the
 * measurement bridge on the shared AppContext. onVisibilityChanged passes the visible flag to
 * updateExposure. Nothing happens unless the bridge reports itself available and the flag differs
 * from the stored state, so repeated events with the same value send nothing. The check and the
 * flip run under lock, so two threads reporting the same change produce one call.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public final class AdExposureTracker implements VisibilityListener {
    public final String adUnitId;
    public final Context appContext;
    public boolean exposed;
    public final Object lock = new Object();

    public AdExposureTracker(Context context, String adUnitId) {
        // Falls back to the given context when it has no application context.
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.adUnitId = adUnitId;
        this.exposed = false;
    }

    public final void updateExposure(boolean z) {
        AppContext appContext2 = AppContext.instance;
        MeasurementBridge bridge = appContext2.measurement;
        Context context = this.appContext;
        if (bridge.isAvailable(context)) {
            synchronized (this.lock) {
                if (this.exposed != z) {
                    this.exposed = z;
                    String str = this.adUnitId;
                    // A null or empty id still updates exposed but makes no bridge call;
                    // TextUtils.isEmpty treats null as empty.
                    if (!TextUtils.isEmpty(str)) {
                        boolean z2 = this.exposed;
                        MeasurementBridge bridge2 = appContext2.measurement;
                        if (z2) {
                            if (bridge2.isAvailable(context)) {
                                bridge2.callMethod(context, str, "beginAdUnitExposure");
                            }
                        } else if (bridge2.isAvailable(context)) {
                            bridge2.callMethod(context, str, "endAdUnitExposure");
                        }
                    }
                }
            }
            return;
        }
    }

    @Override
    public final void onVisibilityChanged(VisibilityEvent event) {
        updateExposure(event.visible);
    }
}
