/*
 * Runs one of three cancellation actions chosen by kind: cancel a ScheduledFuture, pass the cause
 * to a CallbackHolder, or dispose a Disposable. Each branch casts target, so the target's type
 * must match the kind; toString labels the handler the same way.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class CancelHandler implements CancelCallback {

    public final byte kind;    // 0 = ScheduledFuture, 1 = CallbackHolder, otherwise Disposable
    public final Object target;

    public CancelHandler(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void invoke(Throwable cause) {
        switch (kind) {
            // cancel(false) lets a task that is already running finish instead of interrupting it.
            case 0:
                ((ScheduledFuture<?>) target).cancel(false);
                break;
            case 1:
                ((CallbackHolder) target).invoke(cause);
                break;
            default:
                ((Disposable) target).dispose();
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 0:
                return "CancelFutureOnCancel[" + (ScheduledFuture<?>) target + "]";
            case 1:
                return "CancelHandler.UserSupplied[" +
                        ((CallbackHolder) target).getClass().getSimpleName() +
                        "@" + DebugStrings.hexAddress(this) + "]";
            default:
                return "DisposeOnCancel[" + (Disposable) target + "]";
        }
    }

}
