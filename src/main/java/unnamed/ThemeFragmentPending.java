package unnamed;

// ThemeFragment's first-commit lines that do not compile yet, moved here verbatim. Move each back
// once it compiles; delete this file once it is empty.
// - marketTheme (MarketObj), remoteConfig (RemoteConfig) and the remote config fetch: Firebase Remote
//   Config's fetch(3600) with Play services Tasks' addOnSuccessListener(activity, ...) inlined
//   (SupportLifecycleFragment, TaskOnStopCallback, SuccessListenerEntry are its internals); the
//   listener (FetchSuccessListener kind 10) is held by no file, and Firebase is not in the build.
// - themeHelper: ThemeHelper is held by no file.
// - resultLauncher: ResultCallback kind 10 and ResultContract kind 3 are held by no file.
// - the row highlight while choosing: ChooseActionActivity.isChoosing and DispatchTask kind 7 (in
//   DispatchTask.2.java, out of the build; its ThemeRunnable is held by no file).
final class ThemeFragmentPending {
    private ThemeFragmentPending() {
    }

/*
// ----
    public MarketObj marketTheme;

// ----
    public RemoteConfig remoteConfig;
    public ThemeHelper themeHelper;

// ----
    public final ResultLauncher resultLauncher = (ResultLauncher) registerForActivityResult(new ResultCallback(this, (byte) 10), new ResultContract((byte) 3));

// ----
        remoteConfig = ((RemoteConfigProvider) ServiceLocator.getInstance().get(RemoteConfigProvider.class)).provide();

// ----
            Task task = remoteConfig.fetcher.fetchIfStale(3600L)
                    .thenMap(ResultMapper.INSTANCE, new ZipLog((byte) 13));
            FetchSuccessListener listener = new FetchSuccessListener(this, (byte) 10);
            // The listener runs on the main thread, so it may touch views.
            SuccessListenerEntry entry = new SuccessListenerEntry((Executor) TaskExecutors.MAIN_THREAD, (OnSuccessListener) listener);
            task.listenerQueue.add(entry);

            // Bind the listener to the activity's lifecycle through a headless fragment so it is dropped on stop
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            WeakHashMap activityFragments = SupportLifecycleFragment.activityFragments;
            Reference reference = (WeakReference) activityFragments.get(activity);
            SupportLifecycleFragment lifecycleFragment;
            if (reference == null || (lifecycleFragment = (SupportLifecycleFragment) reference.get()) == null) {
                try {
                    lifecycleFragment = (SupportLifecycleFragment) fragmentManager.findFragmentByTag("SLifecycleFragmentImpl");
                } catch (ClassCastException e) {
                    ZipLog.reportError("Fragment with tag SLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl", e);
                    // Another fragment type holds the tag, so the view is never built and
                    // onCreateView returns null.
                    return null;
                }
                // A fragment that is being removed cannot carry callbacks, so a fresh one is
                // added.
                if (lifecycleFragment == null || lifecycleFragment.removing) {
                    lifecycleFragment = new SupportLifecycleFragment();
                    FragmentTransaction transaction = new FragmentTransaction(fragmentManager);
                    transaction.add(0, lifecycleFragment, "SLifecycleFragmentImpl");
                    transaction.commit(true);
                }
                // Weak values let the activity and the fragment be collected; a cleared entry
                // falls back to the tag lookup above.
                activityFragments.put(activity, new WeakReference<>(lifecycleFragment));
            }
            TaskOnStopCallback stopCallback;
            synchronized (lifecycleFragment) {
                stopCallback = TaskOnStopCallback.class.cast(((Map) lifecycleFragment.callbacks.byKey).get("TaskOnStopCallback"));
                if (stopCallback == null) {
                    stopCallback = new TaskOnStopCallback(lifecycleFragment);
                }
            }
            ArrayList listeners = stopCallback.listeners;
            synchronized (listeners) {
                // Held weakly so the stop callback does not keep the entry alive.
                listeners.add(new WeakReference(entry));
            }
            // Runs after the listener and stop callback are registered, so a task that has already
            // finished still delivers its result.
            task.notifyIfComplete();


// ----
            // This cast throws unless the host is a ChooseActionActivity.
            if (((ChooseActionActivity) activity).isChoosing) {
                recyclerView.postDelayed(new DispatchTask(this, manager, false, (byte) 7), 500L);
            }

*/
}
