/*
 * Abstract base that combines AbstractContainer with the Tagged interface and adds no members.
 */
package unnamed;

public abstract class AbstractHolder extends AbstractContainer implements Tagged {
}
