/*
 * Forwards commands to the wrapped executor; in mode 0 each command is first wrapped in a
 * WrappedRunnable of kind 1, and any other mode passes it through unchanged.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class ExecutorWrapper implements Executor {

    public final byte mode;
    public final Executor delegate;

    public ExecutorWrapper(ExecutorService executor, byte mode){
        super();
        this.mode = mode;
        this.delegate = executor;
    }

    @Override
    public final void execute(Runnable command) {
        switch (mode) {
            case 0:
                WrappedRunnable wrapped = new WrappedRunnable(command, (byte) 1);
                this.delegate.execute(wrapped);
                    break;
            default:
                this.delegate.execute(command);
        }

    }
}
