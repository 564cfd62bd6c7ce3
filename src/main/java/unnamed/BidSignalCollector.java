/*
 * Gathers one bidding signal per adapter config into a list at most once and serializes that list
 * to JSON. When the signal cache is loaded, toJson fills the list from it. Otherwise toJson
 * registers a callback on the cache loader's future and returns an empty array. fillSignals does
 * the one-time fill. Both methods run under the same lock, and Java monitors let toJson re-enter
 * it through fillSignals.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public final class BidSignalCollector {
    /**
     * Set after the first fill; later fillSignals calls do nothing, and toJson reuses the list as
     * it is.
     */
    public boolean collected;
    public final Object lock = new Object();
    public final BidderRegistry bidderRegistry;
    public final ArrayList signals;
    public final SignalCache signalCache;

    public BidSignalCollector(SignalCache signalCache, BidderRegistry bidderRegistry) {
        this.signalCache = signalCache;
        this.bidderRegistry = bidderRegistry;
        this.signals = new ArrayList();
    }

    public final JSONArray toJson() throws JSONException {
        JSONArray jsonArray = new JSONArray();
        synchronized (this.lock) {
            if (!this.collected) {
                SignalCache cache = this.signalCache;
                if (!cache.loaded) {
                    // Not loaded yet: collect once the cache has finished loading
                    CacheLoadedCallback callback = new CacheLoadedCallback(this);
                    SignalCache pendingCache = this.signalCache;
                    pendingCache.getClass();
                    pendingCache.loader.future.addListener(new ListenerTask(pendingCache, callback, false, (byte) 14), pendingCache.executor);
                    // Returns the empty array while the cache is still loading rather than
                    // blocking the caller.
                    return jsonArray;
                }
                fillSignals(cache.entries());
            }
            Iterator it = this.signals.iterator();
            while (it.hasNext()) {
                jsonArray.put(((BidderSignal) it.next()).toJson());
            }
            return jsonArray;
        }
    }

    public final void fillSignals(List list) {
        synchronized (this.lock) {
            if (!this.collected) {
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    AdapterConfig config = (AdapterConfig) it.next();
                    String secondaryVersion = "";
                    // Secondary version stays "" unless its flag is on and the registry knows the
                    // adapter and has a secondary version for it.
                    if (((Boolean) AdsSettings.instance.flags.get(AdsFlags.includeSecondaryVersion)).booleanValue()) {
                        BidderInfo info = this.bidderRegistry.find(config.adapterName);
                        if (info != null) {
                            VersionInfo version = info.secondaryVersion;
                            if (version != null) {
                                secondaryVersion = version.toString();
                            }
                        }
                    }
                    BidderInfo readyInfo;
                    // Ready is true only when its flag is on and the registry reports the adapter
                    // as ready.
                    boolean ready = ((Boolean) AdsSettings.instance.flags.get(AdsFlags.includeReadyState)).booleanValue() && (readyInfo = this.bidderRegistry.find(config.adapterName)) != null && readyInfo.ready;
                    ArrayList arrayList = this.signals;
                    String name = config.adapterName;
                    BidderInfo nameInfo = this.bidderRegistry.find(name);
                    VersionInfo primaryVersion;
                    // Primary version falls back to "" when unknown, and active maps to 1 or 0. A
                    // config listed twice yields two signals.
                    arrayList.add(new BidderSignal(config.active ? 1 : 0, config.count, name, secondaryVersion, (nameInfo == null || (primaryVersion = nameInfo.primaryVersion) == null) ? "" : primaryVersion.toString(), config.data, ready));
                }
                this.collected = true;
            }
        }
    }
}
