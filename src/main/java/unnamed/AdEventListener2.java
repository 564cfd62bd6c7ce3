/*
 * Routes ad lifecycle events to whichever of three optional collaborators is set. Presentation
 * events go to adCallbacks, load outcomes go to adFormatCallbacks, and load-start and
 * initialization failures go to adAdapterHolder. Every handler is synchronized on this listener
 * and copies the field into a local before a null check, so an event that arrives while its target
 * field is null is silently dropped. Only adFormatCallbacks has a setter here, onResult; the other
 * two are public fields with no setter in this class.
 */
package unnamed;

public final class AdEventListener2 extends BaseScreenListener implements ResultListener {
    public BaseScreenPresenter adCallbacks;
    public AdResultCallback adFormatCallbacks;
    public TileLayout adAdapterHolder;

    /**
     * Replaces any earlier callback, so later load success and failure events reach only the most
     * recently supplied one.
     */
    @Override
    public final synchronized void onResult(AdResultCallback adResultCallback) {
        this.adFormatCallbacks = adResultCallback;
    }

    @Override
    public final synchronized void onAdClicked(EventContext wrappedContext) {
        BaseScreenPresenter baseScreenPresenter = this.adCallbacks;
        if (baseScreenPresenter != null) {
            baseScreenPresenter.stateHolder.performClick();
        }
    }

    @Override
    public final synchronized void onAdClosed(EventContext wrappedContext) {
        BaseScreenPresenter baseScreenPresenter = this.adCallbacks;
        if (baseScreenPresenter != null) {
            baseScreenPresenter.controller.close();
        }
    }

    @Override
    public final synchronized void onAdFailedToLoad(EventContext wrappedContext, int i) {
        AdResultCallback adResultCallback = this.adFormatCallbacks;
        if (adResultCallback != null) {
            adResultCallback.notifyLoadFailed(i);
        }
    }

    @Override
    public final synchronized void onAdImpression() {
        BaseScreenPresenter baseScreenPresenter = this.adCallbacks;
        if (baseScreenPresenter != null) {
            baseScreenPresenter.dialogHost.recordImpression();
        }
    }

    @Override
    public final synchronized void onAdLeftApplication(EventContext wrappedContext) {
        BaseScreenPresenter baseScreenPresenter = this.adCallbacks;
        if (baseScreenPresenter != null) {
            baseScreenPresenter.navigator.release();
        }
    }

    @Override
    public final synchronized void onAdLoaded(EventContext wrappedContext) {
        AdResultCallback adResultCallback = this.adFormatCallbacks;
        if (adResultCallback != null) {
            synchronized (adResultCallback) {
                ((ResultHolder) adResultCallback.value).complete(null);
            }
        }
    }

    @Override
    public final synchronized void onAdLoadStarted(EventContext eventContext) {
        TileLayout tileLayout = this.adAdapterHolder;
        if (tileLayout != null) {
            AdapterConfig adapterConfig = (AdapterConfig) tileLayout.config;
            ((TaskRunner) tileLayout.runner).executor.execute(new AppRemoveHolder((byte) 25, (ScheduleItem) tileLayout.item, (AdapterSpec) tileLayout.spec, adapterConfig, false));
        }
    }

    @Override
    public final synchronized void onAdMuted(EventContext eventContext) {
        BaseScreenPresenter baseScreenPresenter = this.adCallbacks;
        if (baseScreenPresenter != null) {
            baseScreenPresenter.stateHolder.setResult(null);
        }
    }

    @Override
    public final synchronized void onAdOpened(EventContext eventContext) {
        BaseScreenPresenter baseScreenPresenter = this.adCallbacks;
        if (baseScreenPresenter != null) {
            baseScreenPresenter.onNavigateBack(eventContext);
        }
    }

    @Override
    public final synchronized void onInitializationFailed() {
        TileLayout tileLayout = this.adAdapterHolder;
        if (tileLayout != null) {
            String adapterName = ((AdapterConfig) tileLayout.config).name;
            int logLevel = AdLog.logLevel;
            AdLog.log("Fail to initialize adapter " + adapterName);
        }
    }

    @Override
    public final synchronized void onAdFailedToShow(EventContext eventContext, ActionResult actionResult) {
        BaseScreenPresenter baseScreenPresenter = this.adCallbacks;
        if (baseScreenPresenter != null) {
            baseScreenPresenter.stateHolder.setResult(actionResult);
        }
    }

    @Override
    public final synchronized void onAdCompleted(EventContext eventContext) {
        BaseScreenPresenter baseScreenPresenter = this.adCallbacks;
        if (baseScreenPresenter != null) {
            baseScreenPresenter.dialogHost.updateState(ResourceIds.COMPLETED);
        }
    }
}
