/*
 * Adds no members to BasePolicy; it only names a narrower type.
 */
package unnamed;

public interface ExtendedPolicy extends BasePolicy {}
