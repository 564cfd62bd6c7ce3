package unnamed;

// Placeholder factory that must never be asked to create an adapter.
public class NoInstanceFactory implements AdapterFactory {
    /**
     * The int argument is ignored; every instance ends up in the private constructor.
     */
    public NoInstanceFactory(int i) {
        this();
    }

    private NoInstanceFactory() {}

    @Override
    public final Adapter create(AdapterContext context, TypeKey type) {
        throw new AssertionError("Factory should not be used");
    }
}
