/*
 * Builds one BindingImpl lazily and reuses it. The first obtain call resolves a key, prepares a
 * Resolver from the registry's factory and records the binding key in the scope; later calls only
 * refresh the cached binding.
 */
package unnamed;

public final class CachedValueFactory {
    public final StateOwner2 scope;
    public final DependencyRegistry registry;
    public final LazyCell cell;

    public CachedValueFactory(StateOwner2 stateOwner2, DependencyRegistry dependencyRegistry, String key) {
        this.scope = stateOwner2;
        this.registry = dependencyRegistry;
        this.cell = LazyCells.of(null);
    }

    public final BindingImpl obtain(CallbackHolder callbackHolder, Object obj, Resolver resolver, CallbackHolder callbackHolder2) {
        BindingImpl bindingImpl = (BindingImpl) cell.getValue();
        StateOwner2 stateOwner2 = scope;
        // Runs only on first use, because afterwards the cell holds the binding. So the registry
        // factory and prepare run once per factory.
        if (bindingImpl == null) {
            Object key = callbackHolder2.apply(stateOwner2.keySource());
            Object registryKey = callbackHolder2.apply(stateOwner2.keySource());
            DependencyRegistry dependencyRegistry = this.registry;
            Resolver resolver2 = (Resolver) dependencyRegistry.factory.apply(registryKey);
            resolver2.prepare();
            BindingKey bindingKey = new BindingKey(stateOwner2, key, resolver2, dependencyRegistry);
            bindingImpl = new BindingImpl(this, bindingKey, callbackHolder, callbackHolder2);
            cell.setValue(bindingImpl);
            stateOwner2.bindings.add(bindingKey);
        }
        // The callbacks are reassigned on every call, so the reused binding runs update with the
        // latest ones.
        bindingImpl.keyFunction = callbackHolder2;
        bindingImpl.callback = callbackHolder;
        bindingImpl.update(stateOwner2.currentState(), obj, resolver);
        return bindingImpl;
    }
}
