/*
 * A final ViewBehavior subclass that adds no members.
 */
package unnamed;

public final class CoordinatorBehavior extends ViewBehavior {
}
