package unnamed;

// Kinds of SwitchRunnable.run kept verbatim but out of the build (on the exclusion list): they need classes
// still missing. Bring a kind back into SwitchRunnable once it compiles.

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.os.Trace;
import android.view.ActionMode;
import android.view.Choreographer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.mh.xiaomilauncher.activity.CustomiseActivity;
import com.mh.xiaomilauncher.activity.DailyCheckinActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.depth.DepthWallpaperView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs one of many small tasks chosen by kind. The target must have the type that the matching
 * case casts to, or the cast throws ClassCastException. Any kind outside 0 to 28 falls to the
 * default case, which expects a PopupWindow array.
 */
final class SwitchRunnablePending implements Runnable {

    public final byte kind;
    public final Object target;

    public SwitchRunnablePending(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        byte b = this.kind;
        switch (b) {
            case 0:
                ((PoolingContainerView) obj).runPending();
                return;
            case 2: {
                SemanticsDelegate delegate = (SemanticsDelegate) obj;
                Trace.beginSection("Compose:semantics:measureAndLayout");
                try {
                    // Layout is measured first so that the semantics check sees the current tree
                    // and not the one from the previous frame.
                    delegate.hostView.measureAndLayout(true);
                } finally {
                    Trace.endSection();
                }
                Trace.beginSection("Compose:semantics:checkForSemanticsChanges");
                try {
                    delegate.checkForSemanticsChanges();
                } finally {
                    Trace.endSection();
                }
                // The pending flag is cleared only after both sections return. If either one
                // throws, the flag stays set.
                delegate.semanticsCheckPending = false;
                return;
            }
            case 3: {
                ContentCaptureManager manager = (ContentCaptureManager) obj;
                boolean enabled = manager.isEnabled();
                ComposeHostView hostView = manager.hostView;
                // When capture is disabled nothing runs and changeCheckScheduled keeps its value.
                if (enabled) {
                    Trace.beginSection("ContentCapture:changeChecker");
                    try {
                        hostView.measureAndLayout(true);
                        IntSet previousIds = manager.previousNodeIds;
                        int[] elements = previousIds.elements;
                        long[] metadata = previousIds.metadata;
                        // metadata holds one long per group of eight one-byte slot tags, plus a
                        // trailing word, so the last real group is length - 2. An empty array
                        // gives -2 and the scan is skipped.
                        int lastGroup = metadata.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long word = metadata[group];
                                // skip groups whose slots are all empty or deleted
                                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                    // Gives 8 for every group before the last and 7 for the last
                                    // one. For example, group 3 with lastGroup 5 gives ~(-2) = 1,
                                    // then >>> 31 gives 0, so slots is 8. Group 5 gives ~0 = -1,
                                    // then >>> 31 gives 1, so slots is 7.
                                    int slots = 8 - (~(group - lastGroup) >>> 31);
                                    for (int slot = 0; slot < slots; slot++) {
                                        // A tag byte with its high bit clear marks a full slot.
                                        // Its element sits at group * 8 + slot.
                                        if ((0xffL & word) < 128L) {
                                            int id = elements[(group << 3) + slot];
                                            // Ids that were present last time but are absent now
                                            // produce a disappear event and a change signal.
                                            if (!manager.currentNodes().contains(id)) {
                                                manager.pendingEvents.add(new ContentCaptureEvent(id, manager.eventTime, ContentCaptureEventType.VIEW_DISAPPEAR, null));
                                                manager.changeSignal.offer(Signal.INSTANCE);
                                            }
                                        }
                                        word >>= 8;
                                    }
                                    if (slots != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                }
                                group++;
                            }
                        }
                        Trace.beginSection("ContentCapture:sendAppearEvents");
                        try {
                            manager.sendAppearEvents(hostView.getSemanticsOwner().getRootNode(), manager.previousRoot);
                        } finally {
                            Trace.endSection();
                        }
                        // The current nodes are saved as the previous set only after both
                        // disappear and appear events are queued, so the next pass diffs against
                        // this one.
                        manager.updateNodes(manager.currentNodes());
                        manager.dispatchPending();
                        // Only a pass that completes clears the scheduled flag. An exception
                        // leaves it set.
                        manager.changeCheckScheduled = false;
                    } finally {
                        Trace.endSection();
                    }
                }
                return;
            }
            case 4: {
                ActionMode actionMode = ((ActionModeHost) obj).actionMode;
                if (actionMode != null) {
                    actionMode.finish();
                    return;
                }
                return;
            }
            case 5: {
                FrameAnimationScheduler scheduler = (FrameAnimationScheduler) ((FrameAnimationScheduler) obj).frameCallback.scheduler;
                long frameTime = SystemClock.uptimeMillis();
                ArrayList animations = scheduler.animations;
                long currentTime = SystemClock.uptimeMillis();
                int index = 0;
                // size() is read on every pass, and finished motions are nulled rather than
                // removed, so indexes stay stable while the loop runs.
                while (index < animations.size()) {
                    SpringMotion motion = (SpringMotion) animations.get(index);
                    process: {
                        if (motion != null) {
                            TimeMap startDelays = scheduler.startDelays;
                            Long startTime = (Long) startDelays.get(motion);
                            if (startTime != null) {
                                // still waiting for its start delay
                                if (startTime >= currentTime) {
                                    // Skipped for this frame only. index still advances, and the
                                    // motion is checked again on the next frame.
                                    break process;
                                }
                                startDelays.remove(motion);
                            }
                            long lastFrameTime = motion.lastFrameTime;
                            // A lastFrameTime of 0 marks the first frame. Only the timestamp is
                            // recorded and the current value applied, with no spring step.
                            if (lastFrameTime == 0L) {
                                motion.lastFrameTime = frameTime;
                                motion.applyValue(motion.value);
                            } else {
                                motion.lastFrameTime = frameTime;
                                float durationScale = FrameAnimationScheduler.getInstance().durationScale;
                                // A scale of 0 makes the step Integer.MAX_VALUE ms, so the spring
                                // settles at once. Otherwise elapsed time is divided by the scale.
                                // A 16 ms frame at scale 2 steps 8 ms.
                                long deltaTime = durationScale == 0.0F ? 2147483647L : (long) ((frameTime - lastFrameTime) / durationScale);
                                boolean endRequested = motion.endRequested;
                                float pendingPosition = motion.pendingFinalPosition;
                                boolean finished;
                                if (endRequested) {
                                    // Float.MAX_VALUE is the sentinel for "no pending final
                                    // position".
                                    if (pendingPosition != Float.MAX_VALUE) {
                                        motion.spring.finalPosition = pendingPosition;
                                        motion.pendingFinalPosition = Float.MAX_VALUE;
                                    }
                                    motion.value = (float) motion.spring.finalPosition;
                                    motion.velocity = 0.0F;
                                    motion.endRequested = false;
                                    finished = true;
                                } else {
                                    SpringModel spring = motion.spring;
                                    float value = motion.value;
                                    float velocity = motion.velocity;
                                    float newValue;
                                    if (pendingPosition != Float.MAX_VALUE) {
                                        // advance half a frame, then switch to the new final position
                                        long halfDelta = deltaTime / 2L;
                                        MotionState firstHalf = spring.advance(value, velocity, halfDelta);
                                        SpringModel updated = motion.spring;
                                        updated.finalPosition = motion.pendingFinalPosition;
                                        motion.pendingFinalPosition = Float.MAX_VALUE;
                                        MotionState secondHalf = updated.advance(firstHalf.value, firstHalf.velocity, halfDelta);
                                        newValue = secondHalf.value;
                                        motion.value = newValue;
                                        motion.velocity = secondHalf.velocity;
                                    } else {
                                        MotionState state = spring.advance(value, velocity, deltaTime);
                                        newValue = motion.value = state.value;
                                        motion.velocity = state.velocity;
                                    }
                                    // Keeps the value within the finite float range, from
                                    // -Float.MAX_VALUE to Float.MAX_VALUE.
                                    float clamped = motion.value = Math.min(motion.value = Math.max(newValue, -3.4028235E38F), Float.MAX_VALUE);
                                    float currentVelocity = motion.velocity;
                                    SpringModel current = motion.spring;
                                    // Both speed and distance must be under their thresholds
                                    // before the motion snaps to the final position and stops.
                                    if (Math.abs(currentVelocity) < current.velocityThreshold
                                            && Math.abs(clamped - (float) current.finalPosition) < current.valueThreshold) {
                                        motion.value = (float) motion.spring.finalPosition;
                                        motion.velocity = 0.0F;
                                        finished = true;
                                    } else {
                                        finished = false;
                                    }
                                }
                                motion.applyValue(motion.value = Math.max(motion.value = Math.min(motion.value, Float.MAX_VALUE), -3.4028235E38F));
                                if (finished) {
                                    ArrayList endListeners = motion.endListeners;
                                    motion.running = false;
                                    FrameAnimationScheduler instance = FrameAnimationScheduler.getInstance();
                                    instance.startDelays.remove(motion);
                                    ArrayList instanceAnimations = instance.animations;
                                    int position = instanceAnimations.indexOf(motion);
                                    if (position >= 0) {
                                        // The slot is nulled rather than removed so the outer
                                        // index loop does not skip the next motion. listDirty asks
                                        // for compaction after the loop.
                                        instanceAnimations.set(position, null);
                                        instance.listDirty = true;
                                    }
                                    // Resetting lastFrameTime means a restart begins with a
                                    // first-frame step.
                                    motion.lastFrameTime = 0L;
                                    motion.startValueSet = false;
                                    for (int i = 0; i < endListeners.size(); i++) {
                                        if (endListeners.get(i) != null) {
                                            ProgressIndicatorView indicator = ((ProgressEndListener) endListeners.get(i)).indicator;
                                            // Level 10000 is the highest drawable level, so this
                                            // fires only at full progress.
                                            if (indicator.getProgressDrawable() != null
                                                    && indicator.getProgressDrawable().getLevel() == 10000) {
                                                HideRunnable delayedHide = indicator.delayedHide;
                                                // 0 is View.VISIBLE. An indicator that is not
                                                // showing yet only has its pending show cancelled.
                                                if (indicator.getVisibility() != 0) {
                                                    indicator.removeCallbacks(indicator.delayedShow);
                                                } else {
                                                    indicator.removeCallbacks(delayedHide);
                                                    long shownFor = SystemClock.uptimeMillis() - indicator.showStartTime;
                                                    long minShowDuration = indicator.minShowDuration;
                                                    if (shownFor >= minShowDuration) {
                                                        delayedHide.run();
                                                    } else {
                                                        // The hide is held back until the minimum display
                                                        // time has passed. For example, shown for 200 ms
                                                        // with a 500 ms minimum, the hide is posted 300 ms
                                                        // later.
                                                        indicator.postDelayed(delayedHide, minShowDuration - shownFor);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Null listeners are removed from the end backwards so the
                                    // removals do not shift indexes still to be visited.
                                    for (int i = endListeners.size() - 1; i >= 0; i--) {
                                        if (endListeners.get(i) == null) {
                                            endListeners.remove(i);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    index++;
                }
                if (scheduler.listDirty) {
                    // Compaction runs here, once per frame, after iteration has finished.
                    for (int i = animations.size() - 1; i >= 0; i--) {
                        if (animations.get(i) == null) {
                            animations.remove(i);
                        }
                    }
                    // On API 33 and above the scale listener is unregistered once no animations
                    // remain.
                    if (animations.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        scheduler.scaleListener.unregister();
                    }
                    scheduler.listDirty = false;
                }
                // A new frame callback is posted only while animations remain, so the loop stops
                // by itself when the list is empty.
                if (animations.size() > 0) {
                    ChoreographerHolder frameProvider = scheduler.frameProvider;
                    SwitchRunnable frameRunnable = scheduler.frameRunnable;
                    ((Choreographer) frameProvider.choreographer).postFrameCallback(new FrameCallbackAdapter(frameRunnable, (byte) 0));
                }
                return;
            }
            case 6: {
                HashMap hashMap = (HashMap) obj;
                // Listeners are notified only when the contents differ.
                if (!hashMap.equals(BadgeRegistry.badges)) {
                    Map map = Collections.EMPTY_MAP;
                    if (!hashMap.isEmpty()) {
                        // The unmodifiable map is a view of hashMap, so hashMap must not change
                        // after this point. An empty map is stored as the shared EMPTY_MAP.
                        map = Collections.unmodifiableMap(hashMap);
                    }
                    BadgeRegistry.badges = map;
                    BadgeRegistry.notifyListeners();
                    return;
                }
                return;
            }
            case 7: {
                ActionHolder actionHolder = (ActionHolder) obj;
                actionHolder.pendingAction = null;
                actionHolder.update();
                return;
            }
            case 8: {
                BaseGame baseGame = (BaseGame) obj;
                baseGame.applyState(baseGame.currentState());
                return;
            }
            case 9:
                ((CardRankUtil) obj).reload();
                return;
            case 11:
                ((CarouselLayoutManager) obj).q0();
                return;
            case 12:
                ((MainActivity) ((DataSource) obj).host).refreshHome();
                return;
            case 13:
                ((ToggleController) obj).setActive(true);
                return;
            case 14:
                ((PulseDrawable) obj).invalidateSelf();
                return;
            case 15:
                ((SoundGameView) obj).playEffect(SoundEffect.MATCH);
                return;
            case 16: {
                PendingActionHolder holder = (PendingActionHolder) obj;
                if (holder.pendingAction != null) {
                    holder.pendingAction.run();
                    // The action is cleared after it runs, so it runs at most once. If it throws,
                    // it stays set.
                    holder.pendingAction = null;
                    return;
                }
                return;
            }
            case 17:
                DeferredTask.execute((DeferredTask) obj);
                return;
            case 23: {
                SpringAnimator springAnimator = (SpringAnimator) obj;
                boolean popupShowing = springAnimator.inputView.isPopupShowing();
                // The setter runs while dropDownShowing still holds the previous value. The field
                // is updated afterwards.
                springAnimator.setDropDownShowing(popupShowing);
                springAnimator.dropDownShowing = popupShowing;
                return;
            }
            case 24: {
                DrumSynth synth = (DrumSynth) obj;
                // Every length is a duration in seconds multiplied by this rate. At 44100 Hz, 0.5
                // s gives 22050 samples.
                int sampleRate = synth.format.sampleRate;
                // Fills all 12 sample slots, indexed by sound. accumulator is declared inside the
                // loop, so it restarts at 0 for each sound.
                for (int sound = 0; sound < 12; sound++) {
                    short[][] samples = synth.samples;
                    double accumulator = 0.0;
                    short[] pcm;
                    switch (sound) {
                        case 0: {
                            double rate = sampleRate;
                            int length = (int) (rate * 0.5);
                            float[] buffer = new float[length];
                            double angle = 0.0;
                            for (int n = 0; n < length; n++) {
                                double negTime = -(n / rate);
                                // Phase is accumulated in steps of 2π·f/rate, with f sweeping from
                                // 155 Hz toward 45 Hz, so the pitch drops without phase jumps.
                                angle = (Math.exp(negTime / 0.035) * 110.0 + 45.0) * 6.283185307179586 / rate + angle;
                                double envelope = Math.exp(negTime / 0.16);
                                // Noise is added for the first sampleRate / 400 samples, which is
                                // 2.5 ms.
                                double click = n < sampleRate / 400 ? DrumSynth.noise() * 0.3 : 0.0;
                                // tanh soft-clips the boosted sine.
                                buffer[n] = (float) (Math.tanh(Math.sin(angle) * 1.6) * envelope + click);
                            }
                            pcm = DrumSynth.toPcm(buffer);
                            break;
                        }
                        case 1: {
                            double rate = sampleRate;
                            int length = (int) (rate * 0.3);
                            float[] buffer = new float[length];
                            double filtered = 0.0;
                            double lastNoise = 0.0;
                            int n = 0;
                            while (n < length) {
                                double negTime = -(n / rate);
                                // The tone sweeps from 225 Hz down to 185 Hz.
                                accumulator = (Math.exp(negTime / 0.01) * 40.0 + 185.0) * 6.283185307179586 / rate + accumulator;
                                double noise = DrumSynth.noise();
                                // A first-order high-pass on the noise: the new sample minus the
                                // last one, plus the previous output, scaled by 0.85.
                                filtered = (filtered + noise - lastNoise) * 0.85;
                                double sin = Math.sin(accumulator);
                                double tone = Math.exp(negTime / 0.05) * sin * 0.6;
                                buffer[n] = (float) (Math.exp(negTime / 0.075) * filtered * 0.8 + tone);
                                n++;
                                lastNoise = noise;
                            }
                            pcm = DrumSynth.toPcm(buffer);
                            break;
                        }
                        case 2:
                            pcm = DrumSynth.noiseBurst(0.05, sampleRate);
                            break;
                        case 3:
                            pcm = DrumSynth.noiseBurst(0.35, sampleRate);
                            break;
                        case 4: {
                            double rate = sampleRate;
                            int length = (int) (0.35 * rate);
                            float[] buffer = new float[length];
                            // Tuning coefficient for the two-state filter below. band is its
                            // band-pass output, and accumulator holds the low-pass state.
                            double coefficient = Math.sin(4084.070449666731 / rate) * 2.0;
                            double band = 0.0;
                            for (int n = 0; n < length; n++) {
                                double time = n / rate;
                                // The first 30 ms repeat a 10 ms decay three times through time %
                                // 0.01. After that a single decay starts from 0.9.
                                double envelope = time < 0.03 ? Math.exp(-(time % 0.01) / 0.0025)
                                        : Math.exp(-(time - 0.03) / 0.09) * 0.9;
                                double noise = DrumSynth.noise();
                                accumulator = coefficient * band + accumulator;
                                band = (noise - accumulator - 0.45 * band) * coefficient + band;
                                buffer[n] = (float) (envelope * band);
                            }
                            pcm = DrumSynth.toPcm(buffer);
                            break;
                        }
                        case 5: {
                            double rate = sampleRate;
                            int length = (int) (0.08 * rate);
                            float[] buffer = new float[length];
                            for (int n = 0; n < length; n++) {
                                double time = n / rate;
                                // The constants multiplying time are angular frequencies in
                                // radians per second.
                                double high = Math.sin(10681.415022205296 * time) * 0.6;
                                double mixed = Math.sin(3015.928947446201 * time) * 0.5 + high;
                                double withNoise = DrumSynth.noise() * 0.25 + mixed;
                                buffer[n] = (float) (Math.exp(-time / 0.011) * withNoise);
                            }
                            pcm = DrumSynth.toPcm(buffer);
                            break;
                        }
                        case 6:
                            pcm = DrumSynth.tom(95.0, sampleRate);
                            break;
                        case 7:
                            pcm = DrumSynth.tom(140.0, sampleRate);
                            break;
                        case 8:
                            pcm = DrumSynth.tom(200.0, sampleRate);
                            break;
                        case 9:
                            pcm = DrumSynth.metallic(1.6, 0.55, sampleRate);
                            break;
                        case 10:
                            pcm = DrumSynth.metallic(1.1, 0.25, sampleRate);
                            break;
                        default: {
                            double rate = sampleRate;
                            int length = (int) (0.4 * rate);
                            float[] buffer = new float[length];
                            double smoothed = 0.0;
                            for (int n = 0; n < length; n++) {
                                double time = n / rate;
                                double sin = Math.sin(3531.1501426349273 * time);
                                int second = -1;
                                int first = sin > 0.0 ? 1 : -1;
                                if (Math.sin(5309.29158456675 * time) > 0.0) {
                                    second = 1;
                                }
                                // Two square waves are summed, giving -2, 0 or 2, then smoothed by
                                // a one-pole low-pass with factor 0.3.
                                smoothed += (first + second - smoothed) * 0.3;
                                buffer[n] = (float) ((time < 0.02 ? Math.exp(-time / 0.01) * 0.5 + 0.5
                                        : Math.exp(-(time - 0.02) / 0.09) * 0.5) * smoothed);
                            }
                            pcm = DrumSynth.toPcm(buffer);
                            break;
                        }
                    }
                    samples[sound] = pcm;
                }
                // ready is set only after all 12 slots are filled.
                synth.ready = true;
                return;
            }
            case 26:
                ((Runnable) ((CalcToolView) obj).callback).run();
                return;
            case 27: {
                ToolSheetView toolSheetView = (ToolSheetView) obj;
                Geometry.putBoolean(toolSheetView.prefs, "remind", true);
                OptionCheckBox optionCheckBox = (OptionCheckBox) toolSheetView.remindToggle;
                if (!optionCheckBox.isChecked()) {
                    optionCheckBox.setChecked(true);
                }
                toolSheetView.scheduleReminder();
                return;
            }
            case 28:
                ((ReminderScheduler) ((ToolSheetView) ((TaskRunner) obj).payload).storage).schedule(1047, 700);
                return;}
    }
}
