package unnamed;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

// Members of the app's merged dispatcher classes that are decompiled internals of Firebase Remote Config (its personalization logger: personalization_assignment and _fpc events; ConfigFetchHandler's fetch step, CapturedState's other merged lambda),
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

    // CapturedState's other lambda (from CapturedStatePending): ConfigFetchHandler's fetch after the
    // installation id and auth token tasks
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;
    public final Serializable extra;

    @Override // unnamed.ResultProducer
    public Object continueWith(Task task) {
        FetchClient fetchClient = (FetchClient) this.primary;
        Task installationIdTask = (Task) this.secondary;
        Task authTokenTask = (Task) this.tertiary;
        Date date = (Date) this.quaternary;
        HashMap map = (HashMap) this.extra;
        // The installation ID is checked before the auth token; the first failure is returned with
        // its exception as the cause.
        if (!installationIdTask.isSuccessful()) {
            return TaskUtils.failedTask(new ConfigException("Firebase Installations failed to get installation ID for fetch.", installationIdTask.getException()));
        }
        if (!authTokenTask.isSuccessful()) {
            return TaskUtils.failedTask(new ConfigException("Firebase Installations failed to get installation auth token for fetch.", authTokenTask.getException()));
        }
        String installationId = (String) installationIdTask.getResult();
        String authToken = ((TokenResult) authTokenTask.getResult()).token;
        try {
            FetchResponse fetchResponse = fetchClient.fetch(installationId, authToken, date, map);
            // A nonzero status is returned as-is, and nothing is stored. Only status 0 stores the
            // container.
            if (fetchResponse.status != 0) {
                return TaskUtils.completedTask(fetchResponse);
            }
            FetchHandler handler = (FetchHandler) fetchClient.handler;
            ConfigContainer container = fetchResponse.configContainer;
            Executor executor = handler.executor;
            // Runs in order: store, then ResultContinuation on the handler executor, then
            // ChemTabChangeListener on continuationExecutor.
            return TaskUtils.call(new StoreCallable(handler, container, (byte) 0), executor)
                    .continueWith(executor, new ResultContinuation(handler, container, (byte) 2))
                    .continueWith((Executor) fetchClient.continuationExecutor, new ChemTabChangeListener(fetchResponse, (byte) 7));
        } catch (FetchFailure e) {
            return TaskUtils.failedTask(e);
        }
    }
}
