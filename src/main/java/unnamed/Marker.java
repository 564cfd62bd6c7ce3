/*
 * Marker interface adding no members beyond those inherited from ProtoScopeProvider.
 */
package unnamed;

public interface Marker extends ProtoScopeProvider {
}
