/*
 * Tracks audio focus for a game host and turns the focus state into a volume scale.
 * setAudioAttributes stores the attributes and marks the cached focus request for rebuilding.
 * requestFocus either abandons focus, or builds or reuses one FocusRequestHolder and asks
 * AudioManager for focus. The result is recorded through setFocusState. setFocusState keeps the
 * state byte and sets volumeScale to 0.2 in state 4 and 1.0 otherwise, notifying the listener's
 * observers with code 34 only when the scale actually changes. release clears the listener before
 * abandoning, so that last state change notifies nobody.
 */
package unnamed;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Objects;

public final class AudioFocusController {
    public final ServiceProvider3 serviceProvider;
    public final Handler handler;
    public GameHost listener;
    public AudioAttributes2 audioAttributes;
    /**
     * 1 when non-null attributes were last set, 0 otherwise; requestFocus only asks for focus when
     * this is 1.
     */
    public int attributesSet;
    public byte focusState;
    public FocusRequestHolder focusRequestHolder;
    /**
     * Set when the attributes change, so the next request replaces the cached FocusRequestHolder
     * instead of reusing it.
     */
    private boolean rebuildFocusRequest;
    public float volumeScale = 1.0F;

    public AudioFocusController(Context context, Looper looper, GameHost listener) {
        this.serviceProvider = LazyFactory.create((new ContextSupplier(context, (byte) 3)));
        this.listener = listener;
        this.handler = new Handler(looper);
        this.focusState = 0;
    }

    public final void setAudioAttributes(AudioAttributes2 audioAttributes) {
        if (!Objects.equals(this.audioAttributes, audioAttributes)) {
            this.audioAttributes = audioAttributes;
            this.attributesSet = audioAttributes == null ? 0 : 1;
            this.rebuildFocusRequest = true;
        }
    }

    public final int requestFocus(int type, boolean rejectExternal) {
        // Type 1 or missing attributes fall through to abandoning focus and resetting the state to
        // 0, which still reports 1.
        if (type != 1 && this.attributesSet == 1) {
            int state = this.focusState;
            if (rejectExternal) {
                if (state != 2) {
                    // Built once and reused until the attributes change.
                    if (this.focusRequestHolder == null || this.rebuildFocusRequest) {
                        // The old request is abandoned before its holder is overwritten; otherwise
                        // it could never be abandoned later, since no reference to it would
                        // remain.
                        abandonFocus();
                        this.rebuildFocusRequest = false;
                        AudioAttributes2 defaultAttrs = AudioAttributes2.DEFAULT;
                        AudioAttributes2 currentAttrs = this.audioAttributes;
                        currentAttrs.getClass();
                        FocusChangeListener listener = new FocusChangeListener(this);
                        this.focusRequestHolder = new FocusRequestHolder(listener, this.handler, currentAttrs);
                    }
                    AudioManager audioManager = (AudioManager) this.serviceProvider.getService();
                    AudioFocusRequest request = this.focusRequestHolder.request;
                    request.getClass();
                    int result = audioManager.requestAudioFocus(request);
                    // AudioManager reports 1 for granted and 2 for delayed; both count as success
                    // here, anything else moves to state 1 and returns -1.
                    if (result != 1 && result != 2) {
                        setFocusState(1);
                        return -1;
                    }
                    setFocusState(2);
                    return 1;
                }
            } else {
                // Without rejectExternal no request is made: state 1 reports -1, state 3 reports
                // 0, any other state reports 1.
                if (state == 1) return -1;
                if (state == 3) return 0;
            }
            return 1;
        }
        abandonFocus();
        setFocusState(0);
        return 1;
    }

    public final void release() {
        this.listener = null;
        abandonFocus();
        setFocusState(0);
    }

    public final void abandonFocus() {
        int state = this.focusState;
        // Nothing is abandoned in states 0 and 1 or before any request was built.
        if (state != 1 && state != 0 && this.focusRequestHolder != null) {
                AudioManager am = (AudioManager) this.serviceProvider.getService();
                AudioFocusRequest request = this.focusRequestHolder.request;
                request.getClass();
                am.abandonAudioFocusRequest(request);
        }
    }

    public final void setFocusState(int newState) {
        if (this.focusState != newState) {
            this.focusState = (byte) newState;
            // For example, moving from state 4 to state 2 raises the scale from 0.2 to 1.0 and
            // sends code 34; moving from 2 to 1 keeps 1.0 and sends nothing.
            float newScale = newState == 4 ? 0.2F : 1.0F;
            if (this.volumeScale != newScale) {
                this.volumeScale = newScale;
                if (this.listener != null) {
                    this.listener.observers.notifyChange(34);
                }
            }
        }
    }
}
