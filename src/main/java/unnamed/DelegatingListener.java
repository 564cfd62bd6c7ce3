/*
 * Forwards lifecycle and status callbacks to up to five optional delegates. The delegates sit in
 * public fields that callers assign directly, and a callback whose delegate is null is dropped
 * silently. Routing goes like this: onEnd to startListener, onResume to stopListener, onError to
 * errorListener, onSaveState to saveListener, and every other callback to resumeListener. Most
 * forwards synchronize on this instance. onCreate, onHide, onPause, onShow and onStop do not, so
 * they can overlap a synchronized forward.
 */
package unnamed;

import android.os.Bundle;

public class DelegatingListener implements StartListener, SaveListener, ResumeListener, ErrorListener, StopListener {
    public ErrorListener errorListener;
    public ResumeListener resumeListener;
    public SaveListener saveListener;
    public StartListener startListener;
    public StopListener stopListener;

    @Override
    public final synchronized void onClose() {
        // Each forward reads its field once into a local, so a concurrent reassignment to null
        // between the check and the call cannot cause a null dereference.
        ResumeListener resumeListener = this.resumeListener;
        if (resumeListener != null) {
            resumeListener.onClose();
        }
    }

    @Override
    public final void onCreate() {
        // Not synchronized, unlike onClose, so it does not wait for a synchronized forward in
        // progress.
        ResumeListener resumeListener = this.resumeListener;
        if (resumeListener != null) {
            resumeListener.onCreate();
        }
    }

    @Override
    public final synchronized void onDismiss() {
        ResumeListener resumeListener = this.resumeListener;
        if (resumeListener != null) {
            resumeListener.onDismiss();
        }
    }

    @Override
    public final synchronized void onEnd() {
        // This callback is delivered to startListener, not to resumeListener.
        StartListener startListener = this.startListener;
        if (startListener != null) {
            startListener.onEnd();
        }
    }

    @Override
    public final synchronized void onError(String str, String str2) {
        ErrorListener errorListener = this.errorListener;
        if (errorListener != null) {
            errorListener.onError(str, str2);
        }
    }

    @Override
    public final synchronized void onFinish() {
        ResumeListener resumeListener = this.resumeListener;
        if (resumeListener != null) {
            resumeListener.onFinish();
        }
    }

    @Override
    public final void onHide() {
        ResumeListener resumeListener = this.resumeListener;
        if (resumeListener != null) {
            resumeListener.onHide();
        }
    }

    @Override
    public final void onPause() {
        ResumeListener resumeListener = this.resumeListener;
        if (resumeListener != null) {
            resumeListener.onPause();
        }
    }

    @Override
    public final synchronized void onProgress(int i) {
        ResumeListener resumeListener = this.resumeListener;
        if (resumeListener != null) {
            resumeListener.onProgress(i);
        }
    }

    @Override
    public final synchronized void onResume() {
        // onResume is delivered to stopListener, not to resumeListener.
        StopListener stopListener = this.stopListener;
        if (stopListener != null) {
            stopListener.onResume();
        }
    }

    @Override
    public final synchronized void onResumeAll() {
        ResumeListener resumeListener = this.resumeListener;
        if (resumeListener != null) {
            resumeListener.onResumeAll();
        }
    }

    @Override
    public final synchronized void onSaveState(Bundle bundle, String str) {
        // The Bundle and key are passed through unchanged; nothing is saved when no saveListener
        // is set.
        SaveListener saveListener = this.saveListener;
        if (saveListener != null) {
            saveListener.onSaveState(bundle, str);
        }
    }

    @Override
    public final void onShow() {
        ResumeListener resumeListener = this.resumeListener;
        if (resumeListener != null) {
            resumeListener.onShow();
        }
    }

    @Override
    public final synchronized void onStart() {
        ResumeListener resumeListener = this.resumeListener;
        if (resumeListener != null) {
            resumeListener.onStart();
        }
    }

    @Override
    public final void onStop() {
        ResumeListener resumeListener = this.resumeListener;
        if (resumeListener != null) {
            resumeListener.onStop();
        }
    }
}
