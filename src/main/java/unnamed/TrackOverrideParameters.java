/*
 * Holds track-selection parameters that add seven boolean flags, per-key override maps and a set
 * of disabled renderers to SelectionParameters. The constructor takes every value from a
 * ParametersBuilder after the base class has read its own, and DEFAULT is built from a fresh
 * builder. equals compares the base fields, the flags, the disabled-renderer keys and each
 * override map entry by entry, while hashCode mixes only the base hash with the flags.
 */
package unnamed;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class TrackOverrideParameters extends SelectionParameters {
    public final boolean forceLowestBitrate;
    public final boolean forceHighestSupportedBitrate;
    public final boolean allowVideoMixedMimeTypeAdaptiveness;
    public final boolean allowAudioMixedMimeTypeAdaptiveness;
    public final boolean allowMultipleAdaptiveSelections;
    public final boolean preferTunneling;
    public final boolean selectUndefinedLanguage;
    /**
     * Keyed by int; equals treats each value as a Map with TrackGroupSet keys.
     */
    public final SparseArray rendererOverrides;
    public final SparseBooleanArray disabledRenderers;

    public static final TrackOverrideParameters DEFAULT;

    static {
        ParametersBuilder parametersBuilder = new ParametersBuilder();
        // DEFAULT carries whatever values a new ParametersBuilder starts with.
        DEFAULT = new TrackOverrideParameters(parametersBuilder);
        String atomType = AtomTypeNames.DEFAULT_TYPE;
        // The computed keys are not stored.
        Integer.toString(1000, 36);
        Integer.toString(1001, 36);
        Integer.toString(1002, 36);
        Integer.toString(1003, 36);
        Integer.toString(1004, 36);
        Integer.toString(1005, 36);
        Integer.toString(1006, 36);
        Integer.toString(1007, 36);
        Integer.toString(1008, 36);
        Integer.toString(1009, 36);
        Integer.toString(1010, 36);
        Integer.toString(1011, 36);
        Integer.toString(1012, 36);
        Integer.toString(1013, 36);
        Integer.toString(1014, 36);
        Integer.toString(1015, 36);
        Integer.toString(1016, 36);
        Integer.toString(1017, 36);
        Integer.toString(1018, 36);
    }

    public TrackOverrideParameters(ParametersBuilder parametersBuilder) {
        // super takes the base fields from the same builder before the fields below are read.
        super(parametersBuilder);
        this.forceLowestBitrate = parametersBuilder.forceLowestBitrate;
        this.forceHighestSupportedBitrate = parametersBuilder.forceHighestSupportedBitrate;
        this.allowVideoMixedMimeTypeAdaptiveness = parametersBuilder.allowVideoMixedMimeTypeAdaptiveness;
        this.allowAudioMixedMimeTypeAdaptiveness = parametersBuilder.allowAudioMixedMimeTypeAdaptiveness;
        this.allowMultipleAdaptiveSelections = parametersBuilder.allowMultipleAdaptiveSelections;
        this.preferTunneling = parametersBuilder.preferTunneling;
        this.selectUndefinedLanguage = parametersBuilder.selectUndefinedLanguage;
        // Both sparse arrays are assigned by reference from the builder, not copied.
        this.rendererOverrides = parametersBuilder.rendererOverrides;
        this.disabledRenderers = parametersBuilder.disabledRenderers;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o != null) {
            // Requires the exact same runtime class, not merely an instance of it.
            if (TrackOverrideParameters.class == o.getClass()) {
                TrackOverrideParameters trackOverrideParameters = (TrackOverrideParameters) o;
                if (super.equals(trackOverrideParameters)) {
                    if (this.forceLowestBitrate == trackOverrideParameters.forceLowestBitrate
                            && this.forceHighestSupportedBitrate == trackOverrideParameters.forceHighestSupportedBitrate
                            && this.allowVideoMixedMimeTypeAdaptiveness == trackOverrideParameters.allowVideoMixedMimeTypeAdaptiveness
                            && this.allowAudioMixedMimeTypeAdaptiveness == trackOverrideParameters.allowAudioMixedMimeTypeAdaptiveness
                            && this.allowMultipleAdaptiveSelections == trackOverrideParameters.allowMultipleAdaptiveSelections
                            && this.preferTunneling == trackOverrideParameters.preferTunneling
                            && this.selectUndefinedLanguage == trackOverrideParameters.selectUndefinedLanguage) {
                        SparseBooleanArray disabledRenderers = trackOverrideParameters.disabledRenderers;
                        SparseBooleanArray sparseBooleanArray = this.disabledRenderers;
                        // Sizes are compared first, so the one-way key check below also proves
                        // that both key sets are equal.
                        int size = sparseBooleanArray.size();

                        if (disabledRenderers.size() == size) {
                            // Only the keys of the disabled renderers are compared.
                            for (int i = 0; i < size; i++) {
                                if (disabledRenderers.indexOfKey(sparseBooleanArray.keyAt(i)) < 0) {
                                    return false;
                                }
                            }

                            SparseArray sparseArray1 = trackOverrideParameters.rendererOverrides;
                            SparseArray sparseArray = this.rendererOverrides;
                            // Overrides follow the same pattern: the counts must match, then every
                            // key here must exist in the other.
                            int overrideCount = sparseArray.size();
                            if (sparseArray1.size() == overrideCount) {
                                for (int i = 0; i < overrideCount; i++) {
                                    // The matching entry is found by key through indexOfKey.
                                    int otherIndex = sparseArray1.indexOfKey(sparseArray.keyAt(i));
                                    if (otherIndex < 0) {
                                        return false;
                                    }

                                    Map oriMap = (Map) sparseArray.valueAt(i);
                                    Map newMap = (Map) sparseArray1.valueAt(otherIndex);
                                    // Maps match only with equal sizes and every entry present in
                                    // the other with an Objects.equals value, so null values on
                                    // both sides count as equal.
                                    int entryCount = oriMap.size();
                                    if (newMap.size() != entryCount) {
                                        return false;
                                    }

                                    for (Map.Entry entry : (Set<Map.Entry>) oriMap.entrySet()) {
                                        TrackGroupSet key = (TrackGroupSet) entry.getKey();
                                        if (newMap.containsKey(key) && Objects.equals(entry.getValue(), newMap.get(key))) {
                                            continue;
                                        }
                                        return false;
                                    }
                                }
                                // Reached only after every override key and every map entry
                                // matched.
                                return true;
                            }

                            return false;
                        }
                    }
                }
            }

            // Reached when the class, the base fields, a flag or the disabled-renderer count
            // differs.
            return false;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Only the base hash and the seven flags feed the result; leaving the sparse arrays out
        // keeps it consistent with equals, since equal objects share every flag. 961 is 31 squared
        // and 28629151 is 31 to the fifth, and int overflow simply wraps.
        return ((((((((super.hashCode()
                + 31) * 31
                + (this.forceLowestBitrate ? 1 : 0)) * 961
                + (this.forceHighestSupportedBitrate ? 1 : 0)) * 961
                + (this.allowVideoMixedMimeTypeAdaptiveness ? 1 : 0)) * 28629151
                + (this.allowAudioMixedMimeTypeAdaptiveness ? 1 : 0)) * 31
                + (this.allowMultipleAdaptiveSelections ? 1 : 0)) * 31
                + (this.preferTunneling ? 1 : 0)) * 961
                + (this.selectUndefinedLanguage ? 1 : 0)) * 31;
    }
}
