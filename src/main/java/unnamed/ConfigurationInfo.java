/*
 * Holds a versioned set of rules plus an optional array of names, orders instances by version and
 * writes itself to a Parcel. The constructor indexes each rule by its w value in a TreeMap, which
 * equals and toString then use in key order. writeToParcel writes the version, the rules and the
 * names under field ids 2, 3 and 4, between the r9b.r and r9b.s calls.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Collection;
import java.util.TreeMap;

public final class ConfigurationInfo extends p1 implements Comparable {

    public static final Parcelable.Creator<ConfigurationInfo> CREATOR = new a2a((byte) 8);

    public final int version;
    public final icb[] rules;
    public final TreeMap rulesByKey;
    public final String[] names;

    public ConfigurationInfo(int version, icb[] rules, String[] names) {
        this.version = version;
        this.rules = rules;
        rulesByKey = new TreeMap();

        for (icb rule : rules) {
            // Rules sharing a w value overwrite each other in the map, but the rules array still
            // holds all of them.
            rulesByKey.put(rule.w, rule);
        }
        this.names = names;

        if (names != null) {
            // The caller's array is sorted in place. Two instances built from the same names in
            // different orders therefore compare equal.
            Arrays.sort(names);
        }
    }

    @Override

    public final int compareTo(Object o) {
        // Negative when this version is lower, e.g. versions 3 and 5 give -2.
        return version - ((ConfigurationInfo) o).version;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ConfigurationInfo)) {
            return false;
        }

        ConfigurationInfo ConfigurationInfo = (ConfigurationInfo) obj;
        // Uses rulesByKey, not the rules array, so a rule dropped by a duplicate key does not
        // affect equality.
        return version == ConfigurationInfo.version
            && tv3.n(rulesByKey, ConfigurationInfo.rulesByKey)
            && Arrays.equals(names, ConfigurationInfo.names);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Configuration(");
        sb.append(version);
        sb.append(", (");

        for (icb rule : (Collection<icb>) rulesByKey.values()) {
            sb.append(rule);
            sb.append(", ");
        }
        sb.append("), (");

        if (names != null) {
            for (String name : names) {
                sb.append(name);
                sb.append(", ");
            }

        } else {
            // For example, version 1 with one rule r and null names prints "Configuration(1, (r,
            // ), (null))".
            sb.append("null");
        }
        return sb.append("))").toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int e = r9b.r(parcel, 20293);

        r9b.p(parcel, 2, 4);
        parcel.writeInt(version);

        r9b.m(parcel, 3, rules, flags);

        r9b.k(parcel, 4, names);

        r9b.s(parcel, e);
    }
}
