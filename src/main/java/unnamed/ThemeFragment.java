package unnamed;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.activity.gesture.ChooseActionActivity;
import com.mh.xiaomilauncher.model.firebase.MarketObj;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

public class ThemeFragment extends Fragment {

    public View rootView;
    public MarketObj marketTheme;
    public RecyclerView recyclerView;
    public AppListContext activity;
    public boolean isReady;
    public Handler handler;
    public RemoteConfig remoteConfig;
    public ThemeHelper themeHelper;
    public int selectedIndex;
    public final ResultLauncher resultLauncher = (ResultLauncher) registerForActivityResult(new ResultCallback(this, (byte) 10), new ResultContract((byte) 3));

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(com.mh.apps.m.launcher.R.layout.theme_fragment_layout, container, false);
        this.activity = requireContextHolder();
        remoteConfig = ((RemoteConfigProvider) ServiceLocator.getInstance().get(RemoteConfigProvider.class)).provide();
        recyclerView = (RecyclerView) view.findViewById(com.mh.apps.m.launcher.R.id.recycler);
        // Without an activity, the view is returned with no adapter and no config listener.
        if (activity != null) {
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

            LinearLayoutManager manager = new LinearLayoutManager(activity);
            recyclerView.setLayoutManager(manager);
            themeAdapter adapter = new themeAdapter(activity, this);
            recyclerView.setAdapter(adapter);
            // This cast throws unless the host is a ChooseActionActivity.
            if (((ChooseActionActivity) activity).isChoosing) {
                recyclerView.postDelayed(new DispatchTask(this, manager, false, (byte) 7), 500L);
            }
        }

        return view;
    }

}
