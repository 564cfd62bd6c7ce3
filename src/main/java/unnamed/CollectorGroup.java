/*
 * Runs every AttributeCollector in the set against one new map and returns that map. There are
 * three variants: plain, per view with a Context, and base attributes. Each call builds its own
 * map, and an empty set yields an empty map.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Set;

public final class CollectorGroup {
    public final Set collectors;
    public final AttributeSource source;

    public CollectorGroup(AttributeSource source, Set collectors) {
        this.collectors = collectors;
        this.source = source;
    }

    public final HashMap collect() {
        HashMap<Object, Object> attrMap = new HashMap<Object, Object>();
        // The raw Set is cast to AttributeCollector elements. Collectors run in the Set's
        // iteration order, all writing into the same map.
        for (AttributeCollector collector : (Set<AttributeCollector>) this.collectors)
            collector.collect(attrMap);
        return attrMap;
    }

    public final HashMap collectForView(Context context, View view) {
        HashMap<Object, Object> attrMap = new HashMap<Object, Object>();
        for (AttributeCollector collector : (Set<AttributeCollector>) this.collectors)
            collector.collectForView(attrMap, context, view);
        return attrMap;
    }

    public final HashMap collectBase() {
        HashMap<Object, Object> attrMap = new HashMap<Object, Object>();
        for (AttributeCollector collector : (Set<AttributeCollector>) this.collectors)
            collector.collectBase(attrMap);
        return attrMap;
    }
}
