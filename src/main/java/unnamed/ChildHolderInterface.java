/*
 * Marker interface that adds no members to BaseHolderInterface and serves only as a distinct
 * subtype.
 */
package unnamed;

public interface ChildHolderInterface extends BaseHolderInterface {}
