package unnamed;

// Members of the app's merged dispatcher classes that are decompiled internals of AndroidX Fragment (SpecialEffectsController: an operation's final state applied to its view; an animator cancelled with its operation)
// moved verbatim out of their *Pending files; nothing of the app posts them, and the library serves its own
// code. Kept out of the build (README's library list).

import android.animation.Animator;
import android.util.Log;

final class FragmentInternals {
    /**
     * Fixes kind to 26: first is the operation list and second the pending operation.
     */
    // TaskRunnable2's constructor
    public TaskRunnable2(ArrayList operations, PendingOperation operation, OperationToken token) {
        this.kind = 26;
        this.first = operations;
        this.second = operation;
    }

    // TaskRunnable2.run() (from TaskRunnable2Pending)
    void runTaskRunnable2() {
        switch (this.kind) {
            // TaskRunnable2 case 26
            case 26:
                ArrayList operations = (ArrayList) this.first;
                PendingOperation operation = (PendingOperation) this.second;
                // The operation is removed before its final state is applied, so a second run for
                // the same operation does nothing.
                if (operations.contains(operation)) {
                    operations.remove(operation);
                    View operationView = operation.fragment.view;
                    int finalState = operation.finalState;
                    operationView.getClass();
                    StringUtils.applyState(operationView, finalState);
                    return;
                }
                return;
        }
    }

    // TaggedDispatcher's onCancel (from TaggedDispatcherPending)
    public final Object first;
    public final Object second;

    @Override
    public void onCancel() {
        Animator animator = (Animator) this.first;
        FragmentOperation operation = (FragmentOperation) this.second;
        // end() jumps the animator to its final values instead of leaving it mid-way.
        animator.end();
        // 2 is the verbose level.
        if (FragmentLogger.isLoggable(2)) {
            Log.v("FragmentManager", "Animator from operation " + operation + " has been canceled.");
        }
    }
}
