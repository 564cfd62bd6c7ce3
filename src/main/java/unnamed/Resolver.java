/*
 * A registry component that produces a Resolution from a DependencyRegistry.
 */
package unnamed;

public interface Resolver extends RegistryComponent {
    Resolution resolve(DependencyRegistry dependencyRegistry);
}
