/*
 * Steps every running spring motion in the scheduler's list by one display frame. A motion still
 * inside its start delay is skipped; on its first frame a motion only records the frame time and
 * applies its current value; after that its spring is advanced by the elapsed time, or jumped to
 * its final position when an end was requested. A motion that settles is stopped, its slot in the
 * shared list is set to null, and its end listeners update their progress indicators. Null slots
 * are then compacted, and another frame callback is posted only while any animation remains.
 */
package unnamed;

// A case of the app's merged dispatcher classes that is decompiled internals of AndroidX DynamicAnimation
// (AnimationHandler's frame callback stepping the running SpringAnimations), moved verbatim out of
// SwitchRunnablePending (SwitchRunnable case 5); nothing of the app posts it, and the library serves its own
// code. Kept out of the build (README's library list).

import android.os.SystemClock;

import java.util.ArrayList;

final class DynamicAnimationInternals {
    static void runSwitchRunnable(Object obj, byte kind) {
        switch (kind) {
            case 5: {
                // obj is read as a scheduler whose frame callback points back to the scheduler
                // that owns the animation list and the start delays.
                FrameAnimationScheduler scheduler = (FrameAnimationScheduler) ((FrameAnimationScheduler) obj).frameCallback.scheduler;
                long frameTime = SystemClock.uptimeMillis();
                ArrayList animations = scheduler.animations;
                // frameTime is stamped on each motion as its last frame, while currentTime is only
                // compared against start delays.
                long currentTime = SystemClock.uptimeMillis();
                int index = 0;
                // The size is re-read on each pass, and finished motions are set to null rather
                // than removed, so indexes stay valid during the loop; the null check below skips
                // those slots.
                while (index < animations.size()) {
                    SpringMotion motion = (SpringMotion) animations.get(index);
                    process: {
                        if (motion != null) {
                            TimeMap startDelays = scheduler.startDelays;
                            Long startTime = (Long) startDelays.get(motion);
                            // A stored start time means the motion is delayed: it is skipped while
                            // that time has not yet passed, and its entry is removed once it has,
                            // so later frames skip this lookup.
                            if (startTime != null) {
                                // still waiting for its start delay
                                if (startTime >= currentTime) {
                                    break process;
                                }
                                startDelays.remove(motion);
                            }
                            long lastFrameTime = motion.lastFrameTime;
                            // A last frame time of 0 marks a first frame, which has no time delta
                            // to advance by.
                            if (lastFrameTime == 0L) {
                                motion.lastFrameTime = frameTime;
                                motion.applyValue(motion.value);
                            } else {
                                motion.lastFrameTime = frameTime;
                                float durationScale = FrameAnimationScheduler.getInstance().durationScale;
                                // The elapsed time is divided by the duration scale, so 16 ms at a
                                // scale of 0.5 advances the spring by 32 ms; a scale of 0 gives a
                                // delta of 2147483647 ms in place of a division by zero.
                                long deltaTime = durationScale == 0.0F ? 2147483647L : (long) ((frameTime - lastFrameTime) / durationScale);
                                boolean endRequested = motion.endRequested;
                                float pendingPosition = motion.pendingFinalPosition;
                                boolean finished;
                                if (endRequested) {
                                    // Float.MAX_VALUE is the marker for "no pending final
                                    // position"; a pending one is adopted before the jump, so the
                                    // motion ends at the newest target.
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
                                    // The new value is clamped to the float range; -3.4028235E38F
                                    // is the negative of Float.MAX_VALUE.
                                    float clamped = motion.value = Math.min(motion.value = Math.max(newValue, -3.4028235E38F), Float.MAX_VALUE);
                                    float currentVelocity = motion.velocity;
                                    SpringModel current = motion.spring;
                                    // A motion settles only when both its speed and its distance
                                    // from the final position are under the spring's thresholds;
                                    // it then snaps exactly onto the final position with zero
                                    // velocity.
                                    if (Math.abs(currentVelocity) < current.velocityThreshold
                                            && Math.abs(clamped - (float) current.finalPosition) < current.valueThreshold) {
                                        motion.value = (float) motion.spring.finalPosition;
                                        motion.velocity = 0.0F;
                                        finished = true;
                                    } else {
                                        finished = false;
                                    }
                                }
                                // The value is clamped again here because the end-request path
                                // skips the clamp above.
                                motion.applyValue(motion.value = Math.max(motion.value = Math.min(motion.value, Float.MAX_VALUE), -3.4028235E38F));
                                if (finished) {
                                    ArrayList endListeners = motion.endListeners;
                                    // The slot is nulled and listDirty set instead of removing the
                                    // motion, since the enclosing loop is still walking this list.
                                    motion.running = false;
                                    FrameAnimationScheduler instance = FrameAnimationScheduler.getInstance();
                                    instance.startDelays.remove(motion);
                                    ArrayList instanceAnimations = instance.animations;
                                    int position = instanceAnimations.indexOf(motion);
                                    if (position >= 0) {
                                        instanceAnimations.set(position, null);
                                        instance.listDirty = true;
                                    }
                                    // Resetting the last frame time makes a restarted motion take
                                    // the first-frame path again.
                                    motion.lastFrameTime = 0L;
                                    motion.startValueSet = false;
                                    for (int i = 0; i < endListeners.size(); i++) {
                                        if (endListeners.get(i) != null) {
                                            ProgressIndicatorView indicator = ((ProgressEndListener) endListeners.get(i)).indicator;
                                            // Level 10000 is a drawable's full level, so an
                                            // indicator is hidden only once its progress is full.
                                            if (indicator.getProgressDrawable() != null
                                                    && indicator.getProgressDrawable().getLevel() == 10000) {
                                                HideRunnable delayedHide = indicator.delayedHide;
                                                // A hidden indicator only has its pending show
                                                // cancelled; a visible one is hidden at once if it
                                                // has been shown for its minimum time, else the hide
                                                // is posted for the rest of that time, e.g. a 500 ms
                                                // minimum after 200 ms shown posts it 300 ms later.
                                                if (indicator.getVisibility() != 0) {
                                                    indicator.removeCallbacks(indicator.delayedShow);
                                                } else {
                                                    indicator.removeCallbacks(delayedHide);
                                                    long shownFor = SystemClock.uptimeMillis() - indicator.showStartTime;
                                                    long minShowDuration = indicator.minShowDuration;
                                                    if (shownFor >= minShowDuration) {
                                                        delayedHide.run();
                                                    } else {
                                                        indicator.postDelayed(delayedHide, minShowDuration - shownFor);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Null listeners are removed from the end backwards so the
                                    // indexes still to be checked do not shift.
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
                // Compaction runs only after a motion finished this frame, walking backwards for
                // the same index reason as the listener cleanup.
                if (scheduler.listDirty) {
                    for (int i = animations.size() - 1; i >= 0; i--) {
                        if (animations.get(i) == null) {
                            animations.remove(i);
                        }
                    }
                    // On API 33 and later, the duration-scale listener is unregistered once no
                    // animation is left.
                    if (animations.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                        scheduler.scaleListener.unregister();
                    }
                    scheduler.listDirty = false;
                }
                // The frame callback is posted again only while animations remain, so an empty
                // list stops the frame loop.
                if (animations.size() > 0) {
                    ChoreographerHolder frameProvider = scheduler.frameProvider;
                    SwitchRunnable frameRunnable = scheduler.frameRunnable;
                    ((Choreographer) frameProvider.choreographer).postFrameCallback(new FrameCallbackAdapter(frameRunnable, (byte) 0));
                }
                return;
            }
        }
    }
}
