/*
 * Sets DEFAULT_MODE to 0 and, during class initialization, builds a RouteDiscoveryPreference from
 * empty descriptors with active scanning off, discarding the result.
 */
package unnamed;

import android.media.RouteDiscoveryPreference;

public abstract class RouteDiscoveryConstants {
    public static final int DEFAULT_MODE;

    static {
        DEFAULT_MODE = 0;

        AudioDescriptorList descriptors = AudioDescriptorSet.DEFAULT;
        EmptyAudioDescriptors emptyDescriptors = EmptyAudioDescriptors.INSTANCE;
        RouteDiscoveryPreference.Builder builder = new RouteDiscoveryPreference.Builder(emptyDescriptors, false);
        builder.build();
    }
}
