package unnamed;

// The other merged lambda of CapturedState, kept verbatim but out of the build (on the exclusion list):
// Firebase Remote Config's fetch step (ConfigFetchHandler: installation id and auth token, then fetch
// and store). Library internals that nothing of the app calls; the app's part (the new-challenge
// sheet) stands in CapturedState.

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

final class CapturedStatePending implements ResultProducer {
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;
    public final Serializable extra;

    CapturedStatePending(Object primary, Object secondary, Object tertiary, Object quaternary, Serializable extra) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.extra = extra;
    }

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
