package unnamed;

// Cases of DeferredTaskRunner (moved verbatim from DeferredTaskRunnerPending by widgetsP) that are decompiled
// internals of libraries, each named at its case: androidx, androidx.core, the Google Mobile Ads SDK, Firebase
// Crashlytics. Nothing of the app posts them, and each library serves its own code. Kept out of the build
// (README's library list).

import android.graphics.Typeface;
import java.util.ArrayList;
import java.util.List;

abstract class DeferredTaskRunnerInternals {
    public final Object payload = null;
    public final Object target = null;
    public final byte mode = 0;

    public final void run() {
        int i2 = 0;
        switch (mode) {
            // androidx (an observer registry notifying its ChangeListeners under its lock; Material/androidx internals as the earlier notes name it)
            case 4:
                ObserverRegistry observerRegistry = (ObserverRegistry) this.target;
                ChangeEvent changeEvent = (ChangeEvent) this.payload;
                // Listeners are called while the registry lock is held, so a slow listener delays
                // anyone else waiting on that lock. Every call passes false as its second
                // argument.
                synchronized (observerRegistry.lock) {
                    ArrayList arrayList2 = observerRegistry.listeners;
                    int size2 = arrayList2.size();
                    while (i2 < size2) {
                        Object obj2 = arrayList2.get(i2);
                        i2++;
                        ((ChangeListener) obj2).onChanged(changeEvent, false);
                    }
                }
                return;
            // androidx.core: ResourcesCompat.FontCallback delivering a loaded Typeface
            case 7:
                ((FontCallback) this.target).onFontLoaded((Typeface) this.payload);
                return;
            // Google Mobile Ads SDK: a chunked ad request session completing (ChunkSession, AdRequestHandle)
            case 8:
                ChunkSession chunkSession = (ChunkSession) this.target;
                AdRequestHandle adRequestHandle = (AdRequestHandle) this.payload;
                // The session is marked inactive and the listener detached before cancellation is
                // checked. A cancelled session is therefore torn down but never gets onComplete.
                chunkSession.active = false;
                adRequestHandle.holder.listener = null;
                if (!chunkSession.cancelled) {
                    ((SessionCallback) chunkSession.callback).onComplete();
                    return;
                }
                return;
            // Firebase Crashlytics: TagMapper/TagSink, as in CrashlyticsInternals
            case 25:
                TagMapper tagMapper = (TagMapper) this.target;
                List list = (List) this.payload;
                ((TagSink) tagMapper.sink).onTags((String) tagMapper.tag, list);
                return;
        }
    }
}
