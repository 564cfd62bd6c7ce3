/*
 * Runs a wrapped Runnable, and records any Throwable it throws through setException before
 * rethrowing it.
 */
package unnamed;

public final class RunnableTaskWrapper extends AbstractHolder implements Runnable {
    public final Runnable task;

    public RunnableTaskWrapper(Runnable runnable) {
        runnable.getClass();
        this.task = runnable;
    }

    @Override
    public final String describe() {
        String strValueOf = this.task.toString();
        int length = strValueOf.length();
        // A capacity of length + 7 fits exactly, since the prefix task=[ is 6 characters and the
        // closing bracket is 1.
        return StringHelper.appendAll(new StringBuilder(length + 7), "task=[", strValueOf, "]");
    }

    @Override
    public final void run() {
        try {
            this.task.run();
        } catch (Throwable th) {
            setException(th);
            throw th;
        }
    }
}
