/*
 * Builds a VersionedExecutor by pairing the SDK version reported by the wrapped ServiceSource with
 * the shared executor held in ExecutorProvider.
 */
package unnamed;

public final class ServiceFactory2 implements ValueProvider {
    public final ProviderSource provider;

    public ServiceFactory2(ServiceSource source) {
        this.provider = source;
    }

    @Override
    public final VersionedExecutor create() {
        // This cast holds because the constructor only accepts a ServiceSource.
        SdkVersion version = ((ServiceSource) this.provider).version();
        Executor2 executor = ExecutorProvider.executor;
        Checks.checkNotNull(executor);
        return new VersionedExecutor(version, executor);
    }
}
