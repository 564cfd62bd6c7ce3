/*
 * Prepares the owner activity's delegate once a context is available: it installs the view
 * factory, consumes the "androidx:appcompat" restored state, and then calls the delegate's
 * onCreate.
 */
package unnamed;

public final class AppCompatInitializer implements ContextAvailableListener {
    public final BaseActivity owner;

    public AppCompatInitializer(BaseActivity baseActivity) {
        this.owner = baseActivity;
    }

    @Override
    public final void applyTo(ContextSource source) {
        BaseActivity owner = this.owner;
        ActivityDelegate delegate = owner.getDelegate();
        delegate.installViewFactory();
        ((SavedStateStore) owner.savedStateController.registry).consumeRestoredState("androidx:appcompat");
        delegate.onCreate();
    }
}
