/*
 * Produces a value from a resolver state and a scope.
 */
package unnamed;

public interface Resolver2 {
    Object resolve(ResolverState state, ResolverScope scope);
}
