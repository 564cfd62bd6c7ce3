/*
 * Holds one boolean feature flag, off by default, built by FlagFactory's shared instance.
 */
package unnamed;

public final class MeasurementFlags {

    public static final FeatureFlag lastDeepLinkReferrerCampaign =
            FlagFactory.instance.booleanFlag("measurement.sdk.collection.last_deep_link_referrer_campaign2", false);
}
