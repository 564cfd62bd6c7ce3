/*
 * Assembles one of two objects from injected providers. The constructor taking a ListenerSource
 * first builds a Client; the one taking a LazyValue context first builds a Service. Both
 * constructors fill the same nineteen provider fields, but a field's role differs between the two
 * modes. get() and createService() cast each field to the concrete type the matching constructor
 * stored. Every call queries the providers again and returns a newly constructed object.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class ServiceProvider2 implements ValueProvider {

    // Selects what get() builds: 0 builds a Client, anything else a Service.
    public final byte switchId;
    public final ValueProvider serviceSource;
    public final Provider executorProvider;
    public final Provider storageProvider;
    public final Provider networkProvider;
    public final Provider authProvider;
    public final Provider configProvider;
    public final Provider settingsProvider;
    public final LazyValue contextProvider;
    public final LazyValue analyticsProvider;
    public final LazyValue trackerProvider;
    public final LazyValue sessionProvider;
    public final LazyValue cacheProvider;
    public final Provider adsProvider;
    public final Provider accountProvider;
    public final Provider schedulerProvider;
    public final Provider clockProvider;
    public final LazyValue dbProvider;
    public final Provider prefsProvider;
    public final Provider loggerProvider;


    /**
     * Client mode: several parameters arrive as concrete source types whose value() or fields
     * get() reads directly, so they cannot be replaced by other Provider implementations.
     */
    public ServiceProvider2(ListenerSource serviceSource, LazyValue executorProvider, ExecutorSource storageProvider, ValueProvider networkProvider, FactorySource authProvider, Provider configProvider, HandleSource settingsProvider, LazyValue contextProvider, LazyValue analyticsProvider, LazyValue trackerProvider, LazyValue sessionProvider, LazyValue cacheProvider, AdsSettings adsProvider, LazyValue accountProvider, SdkVersionProvider schedulerProvider, ContextSource clockProvider, LazyValue dbProvider, LazyValue prefsProvider, LazyValue loggerProvider) {
        this.switchId = 0;
        this.serviceSource = serviceSource;
        this.executorProvider = executorProvider;
        this.storageProvider = storageProvider;
        this.networkProvider = networkProvider;
        this.authProvider = authProvider;
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
        this.contextProvider = contextProvider;
        this.analyticsProvider = analyticsProvider;
        this.trackerProvider = trackerProvider;
        this.sessionProvider = sessionProvider;
        this.cacheProvider = cacheProvider;
        this.adsProvider = adsProvider;
        this.accountProvider = accountProvider;
        this.schedulerProvider = schedulerProvider;
        this.clockProvider = clockProvider;
        this.dbProvider = dbProvider;
        this.prefsProvider = prefsProvider;
        this.loggerProvider = loggerProvider;
    }

    /**
     * Service mode: settingsProvider must be a SdkVersionProvider, accountProvider a
     * CallbackSource and serviceSource a StateFactory, because createService() casts them to those
     * types.
     */
    public ServiceProvider2(LazyValue contextProvider, Provider executorProvider, Provider configProvider, Provider settingsProvider, Provider accountProvider, LazyValue analyticsProvider, StateFactory serviceSource, LazyValue trackerProvider, LazyValue sessionProvider, Provider schedulerProvider, Provider clockProvider, Provider loggerProvider, Provider storageProvider, LazyValue cacheProvider, Provider networkProvider, Provider authProvider, LazyValue dbProvider, Provider prefsProvider, Provider adsProvider) {
        this.switchId = 1;
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
        this.accountProvider = accountProvider;
        this.analyticsProvider = analyticsProvider;
        this.serviceSource = serviceSource;
        this.trackerProvider = trackerProvider;
        this.sessionProvider = sessionProvider;
        this.schedulerProvider = schedulerProvider;
        this.clockProvider = clockProvider;
        this.loggerProvider = loggerProvider;
        this.storageProvider = storageProvider;
        this.cacheProvider = cacheProvider;
        this.networkProvider = networkProvider;
        this.authProvider = authProvider;
        this.dbProvider = dbProvider;
        this.prefsProvider = prefsProvider;
        this.adsProvider = adsProvider;
    }

    /**
     * Expects the fields set by the switchId 1 constructor; it does not check switchId, and the
     * casts below throw on a Client-mode instance whose fields hold other types.
     */
    public Service createService() {
        Context context = (Context) this.contextProvider.get();
        TaskStore taskStore = (TaskStore) this.executorProvider.get();
        TimeSource timeSource = (TimeSource) this.configProvider.get();
        SdkVersion sdkVersion = ((SdkVersionProvider) this.settingsProvider).value();
        Reporter reporter = ((CallbackSource) this.accountProvider).reporter;
        // The callback registry comes from a static CallbackSource call rather than from a field.
        CallbackRegistry callback = CallbackSource.callback();
        EventFilter eventFilter = (EventFilter) this.analyticsProvider.get();
        DefaultConfig defaultConfig = DefaultConfigHolder.config;
        Checks.checkNotNull(defaultConfig);
        // In this mode serviceSource holds a StateFactory, and its value() supplies the state
        // controller.
        StateController stateController = ((StateFactory) this.serviceSource).value();
        JobQueue jobQueue = (JobQueue) this.trackerProvider.get();
        TaskHandler taskHandler = (TaskHandler) this.sessionProvider.get();
        ScheduledExecutorService service = (ScheduledExecutorService) this.schedulerProvider.get();
        PolicyStore policyStore = (PolicyStore) this.clockProvider.get();
        RetryPolicy retryPolicy = (RetryPolicy) this.loggerProvider.get();
        ConnectionMonitor connectionMonitor = (ConnectionMonitor) this.storageProvider.get();
        EventHistory eventHistory = (EventHistory) this.cacheProvider.get();
        HealthObserver healthObserver = (HealthObserver) this.networkProvider.get();
        JobTracker jobTracker = (JobTracker) this.authProvider.get();
        NetworkState networkState = (NetworkState) this.dbProvider.get();
        FeatureFlags featureFlags = (FeatureFlags) this.prefsProvider.get();
        TelemetrySink telemetrySink = (TelemetrySink) this.adsProvider.get();
        return new Service(context, taskStore, timeSource, sdkVersion, callback, eventFilter, defaultConfig, stateController, jobQueue, taskHandler, service, policyStore, retryPolicy, connectionMonitor, eventHistory, healthObserver, jobTracker, networkState, featureFlags, telemetrySink);
    }

    @Override
    public final Object get() {
        switch (this.switchId) {
            case 0: {
                // Client mode reads the listeners, dispatcher, factory and handle from concrete
                // source objects and resolves the other providers with get().
                ListenerBucket value = ((ListenerSource) this.serviceSource).value();
                Executor executor = (Executor) this.executorProvider.get();
                Dispatcher value2 = ((ExecutorSource) this.storageProvider).value();
                Options options = (Options) ((ValueProvider) this.networkProvider).get();
                Factory value3 = ((FactorySource) this.authProvider).value();
                Registry registry = (Registry) this.configProvider.get();
                // The handle is read straight from the HandleSource's holder, with no provider
                // call.
                Handle handle = (Handle) ((HandleSource) this.settingsProvider).holder.first;
                Checks.checkNotNull(handle);
                // These five providers are passed to the Client through LazyValue.of; unlike the
                // others, they are not resolved here.
                LazyProvider of = LazyValue.of(this.contextProvider);
                LazyProvider of2 = LazyValue.of(this.analyticsProvider);
                LazyProvider of3 = LazyValue.of(this.trackerProvider);
                LazyProvider of4 = LazyValue.of(this.sessionProvider);
                LazyProvider of5 = LazyValue.of(this.cacheProvider);
                // In this mode adsProvider holds AdsSettings, and each call builds a new
                // AdExposureTracker from its context and the store string of its info source.
                AdsSettings adsSettings = (AdsSettings) this.adsProvider;
                Context value4 = ((ContextSource) adsSettings.contextSource).value();
                String store = adsSettings.infoSource.value().store;
                AdExposureTracker adExposureTracker = new AdExposureTracker(value4, store);
                // Roles differ from Service mode: here accountProvider supplies the time source
                // and schedulerProvider the SDK version.
                TimeSource timeSource = (TimeSource) this.accountProvider.get();
                SdkVersion sdkVersion = ((SdkVersionProvider) this.schedulerProvider).value();
                Context context = ((ContextSource) this.clockProvider).value();
                IdleState idleState = (IdleState) this.dbProvider.get();
                ResultCache resultCache = (ResultCache) ((LazyValue) this.prefsProvider).get();
                QueueDispatcher queueDispatcher = (QueueDispatcher) this.loggerProvider.get();
                return new Client(value, executor, value2, options, value3, registry, handle, of, of2, of3, of4, of5, adExposureTracker, timeSource, sdkVersion, context, idleState, resultCache);
            }
            default:
                return createService();
        }
    }
}
