/*
 * Creates a Task from a TaskInput; implementations decide how.
 */
package unnamed;

public interface TaskFactory {
    Task create(TaskInput input);
}
