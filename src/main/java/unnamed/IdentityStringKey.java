/*
 * Pairs an owner object with a name to form a key: the owner is matched by identity and the name
 * by its contents.
 */
package unnamed;

public final class IdentityStringKey {
    public final Object identity;
    public final String name;

    public IdentityStringKey(KeyOwner identity, String name) {
        this.identity = identity;
        this.name = name;
    }

    // The owner is compared by reference, the name by value.
    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            return object instanceof IdentityStringKey
                    && this.identity == ((IdentityStringKey) object).identity
                    && this.name.equals(((IdentityStringKey) object).name);
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // identityHashCode matches the reference comparison in equals; a null name throws in both
        // methods.
        return System.identityHashCode(this.identity) * 31 + this.name.hashCode();
    }
}
