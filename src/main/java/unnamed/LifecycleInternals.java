package unnamed;

// A case of the app's merged dispatcher classes that is decompiled internals of AndroidX Lifecycle
// (LiveData's postValue runnable: takes the pending value under the lock and sets it on the main
// thread), moved verbatim out of DispatchTask2Pending (DispatchTask2 case 22); nothing of the app posts
// it, and the library serves its own code. Kept out of the build (README's library list).

final class LifecycleInternals {
    void runDispatchTask2(Object target, byte kind) {
        switch (kind) {
            case 22: {
                Object result;
                // The read and the reset to NOT_SET happen as one step under dataLock. setValue
                // runs outside the lock.
                synchronized (((LiveValue) target).dataLock) {
                    result = ((LiveValue) target).pendingData;
                    ((LiveValue) target).pendingData = LiveValue.NOT_SET;
                }
                ((LiveValue) target).setValue(result);
                break ;
            }

        }
    }
}
