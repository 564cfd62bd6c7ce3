package unnamed;

// Members of the app's merged dispatcher classes that are decompiled internals of Firebase Remote Config (its personalization logger: personalization_assignment and _fpc events),
// moved verbatim out of their *Pending files; nothing of the app posts them, and the library serves its own
// code. Kept out of the build (README's library list).

final class FirebaseRemoteConfigInternals {
    // TaskRunnable2.run() (from TaskRunnable2Pending)
    void runTaskRunnable2() {
        switch (this.kind) {
            // TaskRunnable2 case 17
            case 17:
                ConfigSnapshot snapshot = (ConfigSnapshot) this.second;
                ModelRegistry modelRegistry = ((PersonalizationLogger) this.first).registry;
                AnalyticsSink analyticsSink = (AnalyticsSink) ((ValueProvider) modelRegistry.analyticsProvider).get();
                // Nothing is logged unless the sink exists and the metadata, the values and the
                // appMarket3 choice id are all non-empty.
                if (analyticsSink == null) {
                    return;
                }
                JSONObject metadata = snapshot.personalizationMetadata;
                if (metadata.length() < 1) {
                    return;
                }
                JSONObject configValues = snapshot.values;
                if (configValues.length() < 1) {
                    return;
                }
                JSONObject choiceMetadata = metadata.optJSONObject("appMarket3");
                if (choiceMetadata == null) {
                    return;
                }
                String choiceId = choiceMetadata.optString("choiceId");
                if (choiceId.isEmpty()) {
                    return;
                }
                // The check and the record happen under the map's lock, so a given choiceId is
                // logged once even across threads. A new id replaces the old one.
                synchronized (((Map) modelRegistry.loggedChoices)) {
                    if (choiceId.equals(((Map) modelRegistry.loggedChoices).get("appMarket3"))) {
                        return;
                    }
                    ((Map) modelRegistry.loggedChoices).put("appMarket3", choiceId);
                }
                Bundle bundle = new Bundle();
                bundle.putString("arm_key", "appMarket3");
                bundle.putString("arm_value", configValues.optString("appMarket3"));
                bundle.putString("personalization_id", choiceMetadata.optString("personalizationId"));
                // -1 when armIndex is absent.
                bundle.putInt("arm_index", choiceMetadata.optInt("armIndex", -1));
                bundle.putString("group", choiceMetadata.optString("group"));
                DefaultAnalyticsSink defaultSink = (DefaultAnalyticsSink) analyticsSink;
                defaultSink.logEvent("fp", "personalization_assignment", bundle);
                Bundle choiceBundle = new Bundle();
                choiceBundle.putString("_fpid", choiceId);
                defaultSink.logEvent("fp", "_fpc", choiceBundle);
                return;
        }
    }
}
