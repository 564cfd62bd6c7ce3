/*
 * Runs Remote Config steps as kind-switched tasks and continuations. These steps log a
 * personalization assignment once per choice, fetch after the installation id and token tasks, and
 * open the real-time HTTP stream and decide whether a retry may follow. They also record fetch
 * status in preferences, cache a finished result, and start a fetch from a fragment with its
 * success listener bound to the activity's lifecycle. runTaskRunner's case 16 begins the real-time
 * connection and hands the combined tasks to a TaggedDispatcher of kind 5. That dispatcher's
 * onFetchComplete then reads the connection in its default branch.
 */
package unnamed;

// Members of the app's merged dispatcher classes that are decompiled internals of Firebase Remote Config (its personalization logger: personalization_assignment and _fpc events; ConfigFetchHandler's fetch step, CapturedState's other merged lambda; the real-time connection's start (TaskRunner 16) and its connection and fetch-status steps; ConfigCacheClient's put)
// moved verbatim out of their *Pending files; nothing of the app posts them, and the library serves its own
// code. Kept out of the build (README's library list).

import android.util.Log;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.Executor;

final class FirebaseRemoteConfigInternals {
    // TaskRunnable2.run() (from TaskRunnable2Pending)
    void runTaskRunnable2() {
        // Only kind 17 does work; any other kind returns at once.
        switch (this.kind) {
            // TaskRunnable2 case 17
            case 17:
                ConfigSnapshot snapshot = (ConfigSnapshot) this.second;
                ModelRegistry modelRegistry = ((PersonalizationLogger) this.first).registry;
                AnalyticsSink analyticsSink = (AnalyticsSink) ((ValueProvider) modelRegistry.analyticsProvider).get();
                // Logging stops silently when no analytics sink is available or the metadata or
                // values are empty. It also stops when there is no "appMarket3" entry or that
                // entry's choiceId is empty.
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
                // The last logged choiceId for "appMarket3" is compared and replaced under the
                // map's lock, so each new id is logged once. A repeat of the same id returns
                // before any event, while a different id overwrites it and logs again.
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
                // armIndex falls back to -1 when the metadata lacks it.
                bundle.putInt("arm_index", choiceMetadata.optInt("armIndex", -1));
                bundle.putString("group", choiceMetadata.optString("group"));
                DefaultAnalyticsSink defaultSink = (DefaultAnalyticsSink) analyticsSink;
                // Two events are sent in order: personalization_assignment with the arm details,
                // then _fpc carrying only the choice id.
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
        // Either failed prerequisite ends the chain with a ConfigException wrapping that task's
        // own exception. The installation id is checked first, so when both tasks fail the id
        // message is the one reported.
        if (!installationIdTask.isSuccessful()) {
            return TaskUtils.failedTask(new ConfigException("Firebase Installations failed to get installation ID for fetch.", installationIdTask.getException()));
        }
        if (!authTokenTask.isSuccessful()) {
            return TaskUtils.failedTask(new ConfigException("Firebase Installations failed to get installation auth token for fetch.", authTokenTask.getException()));
        }
        String installationId = (String) installationIdTask.getResult();
        String authToken = ((TokenResult) authTokenTask.getResult()).token;
        try {
            // A response with a non-zero status is returned as a completed task without storing
            // anything; only status 0 leads to storing its container.
            FetchResponse fetchResponse = fetchClient.fetch(installationId, authToken, date, map);
            if (fetchResponse.status != 0) {
                return TaskUtils.completedTask(fetchResponse);
            }
            FetchHandler handler = (FetchHandler) fetchClient.handler;
            ConfigContainer container = fetchResponse.configContainer;
            Executor executor = handler.executor;
            // StoreCallable stores the container on the handler's executor, and ResultContinuation
            // kind 2 then runs on the same executor. ChemTabChangeListener kind 7 runs last, with
            // the response, on the client's continuation executor. The returned task completes
            // only after all three steps.
            return TaskUtils.call(new StoreCallable(handler, container, (byte) 0), executor)
                    .continueWith(executor, new ResultContinuation(handler, container, (byte) 2))
                    .continueWith((Executor) fetchClient.continuationExecutor, new ChemTabChangeListener(fetchResponse, (byte) 7));
        } catch (FetchFailure e) {
            // A FetchFailure thrown by fetch is returned as a failed task instead of propagating
            // to the caller.
            return TaskUtils.failedTask(e);
        }
    }

    // TaggedDispatcher's onFetchComplete and handleResult (from TaggedDispatcherPending)
    public final byte kind;
    public final Object first;
    public final Object second;

    @Override
    public Object onFetchComplete(ResultHolder inputTask) {
        // Kind 3 records a finished fetch's outcome, and kind 4 calls performFetch with the
        // captured map. Every other kind, including the 5 posted by runTaskRunner, handles the
        // real-time connection task.
        byte kind = this.kind;
        if (kind != 3) {
            if (kind != 4) {
                RemoteConfigClient client = (RemoteConfigClient) this.first;
                ResultHolder connectionTask = (ResultHolder) this.second;
                InputStream httpStream = null;
                InputStream errorStream = null;
                Integer httpResponseCode = null;
                try {
                    // A failed connection task is rethrown as an IOException, so it takes the same
                    // catch path as a network error.
                    if (!connectionTask.isSuccessful()) {
                        throw new IOException(connectionTask.getException());
                    }
                    client.connection = (HttpURLConnection) connectionTask.getResult();
                    httpStream = client.connection.getInputStream();
                    errorStream = client.connection.getErrorStream();
                    int responseCode2 = client.connection.getResponseCode();
                    httpResponseCode = responseCode2;
                    // Only HTTP 200 opens the stream. Status 8 is set under the client's lock, the
                    // retry scheduler is reset with NO_BACKOFF, and a stream built on the live
                    // connection is started.
                    if (responseCode2 == 200) {
                        synchronized (client) {
                            client.status = 8;
                        }
                        client.retryScheduler.schedule(0, FetchStore.NO_BACKOFF);
                        client.stream = client.createStream(client.connection);
                        client.stream.start();
                    }
                } catch (IOException e) {
                    // With realtime set, an IOException sets status 8 under the lock; otherwise it
                    // is only logged and the finally block decides about a retry.
                    if (client.realtime) {
                        synchronized (client) {
                            client.status = 8;
                        }
                    } else {
                        Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...", e);
                    }
                } finally {
                    // Always release the streams and decide whether another attempt may follow
                    client.closeStreams(httpStream, errorStream);
                    // inProgress is cleared under the client's lock before the retry decision, so
                    // a later start is not blocked by this attempt.
                    synchronized (client) {
                        client.inProgress = false;
                    }
                    // An attempt stays retryable unless realtime is set or a response code came
                    // back that isRetryable rejects. For example, a network failure with no code
                    // and realtime false stays retryable, so the fetch time is recorded and
                    // onSuccess is called.
                    boolean retryable = true;
                    if (client.realtime || httpResponseCode != null && !RemoteConfigClient.isRetryable(httpResponseCode)) {
                        retryable = false;
                    }
                    if (retryable) {
                        client.recordFetchTime(new Date(System.currentTimeMillis()));
                    }
                    // A non-retryable attempt with a code other than 200 goes to onFailure, and a
                    // 403 swaps the generic message for the server's error body. Every other
                    // outcome, including 200, calls onSuccess.
                    if (!retryable && httpResponseCode != null && httpResponseCode.intValue() != 200) {
                        String responseMessage = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", httpResponseCode);
                        if (httpResponseCode.intValue() == 403) {
                            responseMessage = RemoteConfigClient.readErrorBody(client.connection.getErrorStream());
                        }
                        new ServerException(responseMessage, httpResponseCode.intValue(), 0);
                        client.onFailure();
                    } else {
                        client.onSuccess();
                    }
                }
                // When control reaches here, connection and stream are cleared so the client keeps
                // nothing from the finished attempt, and the step completes with null.
                client.connection = null;
                client.stream = null;
                return TaskUtils.completedTask(null);
            } else {
                FetchState fetchState3 = (FetchState) this.first;
                HashMap map2 = (HashMap) this.second;
                return fetchState3.performFetch(inputTask, 0L, map2);
            }
        } else {
            // On success, status -1 and the fetch time are written in one edit. On failure, a
            // ThrottledException writes 2 and any other exception writes 1, while a failure with
            // no exception writes nothing. Each write holds the store's lock, and the input task
            // is returned unchanged so later steps see the original outcome.
            boolean successfulFetch = inputTask.isSuccessful();
            FetchState fetchState2 = (FetchState) this.first;
            Date fetchTime2 = (Date) this.second;
            if (successfulFetch) {
                FetchStore fetchStore2 = (FetchStore) fetchState2.settings;
                synchronized (fetchStore2.lock) {
                    fetchStore2.prefs.edit()
                            .putInt("last_fetch_status", -1)
                            .putLong("last_fetch_time_in_millis", fetchTime2.getTime())
                            .apply();
                }
            } else {
                Exception e2 = inputTask.getException();
                if (e2 != null) {
                    if (e2 instanceof ThrottledException) {
                        FetchStore fetchStore3 = (FetchStore) fetchState2.settings;
                        synchronized (fetchStore3.lock) {
                            fetchStore3.prefs.edit().putInt("last_fetch_status", 2).apply();
                        }
                    } else {
                        FetchStore fetchStore4 = (FetchStore) fetchState2.settings;
                        synchronized (fetchStore4.lock) {
                            fetchStore4.prefs.edit().putInt("last_fetch_status", 1).apply();
                        }
                    }
                }
            }
            return inputTask;
        }
    }

    @Override
    public ResultHolder handleResult(Object input) {
        ResultStore state = (ResultStore) this.first;
        ResultSource source = (ResultSource) this.second;
        Void v = (Void) input;
        // The completed task is written under the state's lock, which orders it against any code
        // locking the same state. The caller receives a separate completed task holding the same
        // source.
        synchronized (state) {
            state.result = TaskUtils.completedTask(source);
        }
        return TaskUtils.completedTask(source);
    }

    // ThemeFragment.onCreateView (from ThemeFragmentPending): FirebaseRemoteConfig.getInstance() (the
    // components lookup) and fetch(3600).addOnSuccessListener(activity, FetchSuccessListener 10) with Play
    // services Tasks' lifecycle-bound listener (SupportLifecycleFragment, TaskOnStopCallback) inlined; the
    // listener's own kind 10 no file holds.
    // ThemeFragment's field (from ThemeFragmentPending): the Remote Config instance, set and read only by this fetch.
    public RemoteConfig remoteConfig;

    View themeFragmentFetch(FragmentActivity activity) {
        // The instance comes from the service locator's RemoteConfigProvider and is kept in
        // remoteConfig for this fetch.
        remoteConfig = ((RemoteConfigProvider) ServiceLocator.getInstance().get(RemoteConfigProvider.class)).provide();

// ----
            Task task = remoteConfig.fetcher.fetchIfStale(3600L)
                    .thenMap(ResultMapper.INSTANCE, new ZipLog((byte) 13));
            // The fetch runs fetchIfStale with 3600, and its result is mapped through
            // ResultMapper. The success listener is wrapped in an entry that runs on the
            // main-thread executor and is queued on the task.
            FetchSuccessListener listener = new FetchSuccessListener(this, (byte) 10);
            SuccessListenerEntry entry = new SuccessListenerEntry((Executor) TaskExecutors.MAIN_THREAD, (OnSuccessListener) listener);
            task.listenerQueue.add(entry);

            // Bind the listener to the activity's lifecycle through a headless fragment so it is dropped on stop
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // The activity's headless fragment is looked up first in the weak map and then by the
            // "SLifecycleFragmentImpl" tag. A fragment of another type under that tag is reported
            // and the method returns null, leaving the queued entry unbound to the lifecycle. A
            // new fragment is added and committed only when none is found or the found one is
            // being removed.
            WeakHashMap activityFragments = SupportLifecycleFragment.activityFragments;
            Reference reference = (WeakReference) activityFragments.get(activity);
            SupportLifecycleFragment lifecycleFragment;
            if (reference == null || (lifecycleFragment = (SupportLifecycleFragment) reference.get()) == null) {
                try {
                    lifecycleFragment = (SupportLifecycleFragment) fragmentManager.findFragmentByTag("SLifecycleFragmentImpl");
                } catch (ClassCastException e) {
                    ZipLog.reportError("Fragment with tag SLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl", e);
                    return null;
                }
                if (lifecycleFragment == null || lifecycleFragment.removing) {
                    lifecycleFragment = new SupportLifecycleFragment();
                    FragmentTransaction transaction = new FragmentTransaction(fragmentManager);
                    transaction.add(0, lifecycleFragment, "SLifecycleFragmentImpl");
                    transaction.commit(true);
                }
                // A weak reference lets the map drop the fragment once nothing else holds it.
                activityFragments.put(activity, new WeakReference<>(lifecycleFragment));
            }
            TaskOnStopCallback stopCallback;
            // A TaskOnStopCallback already stored under its key on the fragment is reused;
            // otherwise a new one is created for that fragment.
            synchronized (lifecycleFragment) {
                stopCallback = TaskOnStopCallback.class.cast(((Map) lifecycleFragment.callbacks.byKey).get("TaskOnStopCallback"));
                if (stopCallback == null) {
                    stopCallback = new TaskOnStopCallback(lifecycleFragment);
                }
            }
            ArrayList listeners = stopCallback.listeners;
            synchronized (listeners) {
                // The entry is stored weakly, so the stop callback does not by itself keep the
                // listener entry reachable.
                listeners.add(new WeakReference(entry));
            }
            // This runs after the listener is queued and bound, so a task that already finished
            // can still deliver its result to it.
            task.notifyIfComplete();


        // No view is produced; the method returns null on this path as well.
        return null;
    }

    // TaskRunner.run() (from TaskRunnerPending): the real-time connection's start (ConfigRealtimeHttpClient's
    // beginRealtimeHttpStream: one stream at a time, none before the backoff ends, then the connection and
    // installation tasks, whose result TaggedDispatcher 5 handles as above)
    void runTaskRunner() {
        // Only task 16 does work; any other id returns without action.
        switch (this.taskId) {
            case 16:
                LoadGate loadGate = (LoadGate) this.payload;
                boolean canStart;
                // canStart is tested and started is set under one lock, so two concurrent runs
                // cannot both begin a stream.
                synchronized (loadGate) {
                    canStart = loadGate.canStart();
                    if (canStart) {
                        synchronized (loadGate) {
                            loadGate.started = true;
                        }
                    }
                }
                if (canStart) {
                    // While the stored expiry is later than now, the attempt is skipped rather
                    // than connecting. For example, an expiry one minute ahead leads to skip.
                    if (new Date(System.currentTimeMillis()).before(loadGate.store.load().expiry)) {
                        loadGate.skip();
                    } else {
                        g0c[] chainedTasks = new g0c[1];
                        g0c[] sourceTasks = new g0c[2];
                        TaskProvider taskProvider = (TaskProvider) loadGate.provider;
                        g0c firstTask = sourceTasks[0] = taskProvider.firstTask();
                        g0c secondTask = sourceTasks[1] = taskProvider.secondTask();
                        // Both source tasks are awaited before Subscriber kind 0 runs on
                        // loadGate.executor. The chained result is awaited again and passed to
                        // TaggedDispatcher kind 5 as its second value, which onFetchComplete reads
                        // as the connection task.
                        g0c then = chainedTasks[0] = TaskUtils.whenAllVarargs(sourceTasks).then(loadGate.executor, new Subscriber(loadGate, firstTask, secondTask, (byte) 0));
                        TaskUtils.whenAllVarargs(chainedTasks).whenDone(loadGate.executor, new TaggedDispatcher(loadGate, then, (byte) 5));
                    }
                }
                return;
        }
    }
}
