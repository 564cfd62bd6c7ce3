/*
 * Adds nothing to TaskBase; it only passes the host to the base constructor.
 */
package unnamed;

public final class TaskWrapper2 extends TaskBase {
    public TaskWrapper2(TaskHost arrayList) {
        super(arrayList);
    }
}
