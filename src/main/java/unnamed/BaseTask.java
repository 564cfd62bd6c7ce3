/*
 * Extends AbstractTask with one abstract method through which subclasses supply their TaskResult.
 */
package unnamed;

public abstract class BaseTask extends AbstractTask {

    public abstract TaskResult getResult();
}
