/*
 * Bundles many small deferred tasks into one Runnable, choosing the task by the kind byte and
 * casting target to the type that case expects. The tasks include invalidating drawables and
 * views, and parsing a tile layout then posting it through a handler. Others switch loyalty-card
 * modes, publish badge counts, run or drop pending actions, and schedule an eye-rest reminder. One
 * case synthesises twelve drum samples. Kind and target type must be chosen together at
 * construction; a mismatch throws ClassCastException when run.
 */
package unnamed;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.SharedPreferences;
import android.view.ActionMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Switch;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.mh.xiaomilauncher.activity.CustomiseActivity;
import com.mh.xiaomilauncher.activity.DailyCheckinActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.depth.DepthWallpaperView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SwitchRunnable implements Runnable {

    /**
     * Selects the case in run; any value not listed falls to the default, which expects a
     * PopupWindow array.
     */
    public final byte kind;
    public final Object target;

    public SwitchRunnable(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        byte b = this.kind;
        switch (b) {
        case 15:
            ((GameView) obj).playSound(SoundEffect.MATCH);
            return;
        case 1:
        {
                ((IconDrawable) obj).invalidateSelf();
                return;
        }
        case 18: {
                UnitConverter unitConverter = (UnitConverter) obj;
                String str = null;
                // I/O and runtime failures leave str null, and that null is still passed to parse
                // and to the posted action.
                try {
                    str = TileLayout.loadData(unitConverter.getContext());
                } catch (java.io.IOException | RuntimeException unused) {
                }
                TileLayout tileLayout = TileLayout.parse(str);
                unitConverter.handler.post(new CountdownAction(unitConverter, tileLayout, str, (byte) 6));
                return;
            }
        case 20: {
                CustomiseActivity customiseActivity = (CustomiseActivity) obj;
                PageStyle[] pageStyleArr = CustomiseActivity.STYLES;
                RecyclerView recyclerView = customiseActivity.recyclerView;
                // The whole list is refreshed only once the recycler view and its adapter both
                // exist; otherwise nothing happens.
                if (recyclerView != null && recyclerView.getAdapter() != null) {
                    customiseActivity.recyclerView.getAdapter().notifyDataSetChanged();
                    return;
                }
                return;
            }
        case 10: {
                LoyaltyCardsView loyaltyCardsView = (LoyaltyCardsView) obj;
                SharedPreferences sharedPreferences = loyaltyCardsView.prefs;
                // In edit mode, if the card being edited (ed_id, default 0) still exists, it
                // becomes the selected card and the view shows it. Otherwise, or in any other
                // mode, the view returns to the list.
                if ("edit".equals(loyaltyCardsView.getMode()) && loyaltyCardsView.findCard(sharedPreferences.getLong("ed_id", 0L)) != null) {
                    long cardId = sharedPreferences.getLong("ed_id", 0L);
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putLong("card", cardId);
                    edit.apply();
                    loyaltyCardsView.setMode("show");
                    return;
                }
                loyaltyCardsView.setMode("list");
                return;
            }
        case 21: {
                DailyCheckinActivity dailyCheckinActivity = (DailyCheckinActivity) obj;
                int dayCount = DailyCheckinActivity.DAY_COUNT;
                // The claiming flag is cleared before refreshState, so the refresh reads it as
                // finished.
                dailyCheckinActivity.claiming = false;
                dailyCheckinActivity.refreshState();
                return;
            }
        case 22:
        {
                ((DepthWallpaperView) obj).invalidate();
                return;
        }
        case 25: {
                LinearLayout linearLayout = (LinearLayout) obj;
                // Relabels each row's first child by its current position; for example, the third
                // row becomes R3.
                for (int row = 0; row < linearLayout.getChildCount(); row++) {
                    ((TextView) ((LinearLayout) linearLayout.getChildAt(row)).getChildAt(0)).setText("R" + (row + 1));
                }
                return;
            }
        case 19: {
                ImageView imageView = ((NotificationViewHolder) obj).icon;
                SpringConfig springConfig = ScaleAnimations.pressSpring;
                // A holder without an icon is skipped.
                if (imageView != null) {
                    // short wobble of the icon
                    PropertyValuesHolder ofKeyframe = PropertyValuesHolder.ofKeyframe(View.ROTATION, Keyframe.ofFloat(0.0f, 0.0f), Keyframe.ofFloat(0.2f, -16.0f), Keyframe.ofFloat(0.4f, 14.0f), Keyframe.ofFloat(0.6f, -10.0f), Keyframe.ofFloat(0.8f, 6.0f), Keyframe.ofFloat(1.0f, 0.0f));
                    ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(imageView, new PropertyValuesHolder[]{ofKeyframe});
                    // The keyframes fall 96 ms apart (a fifth of 480 ms). They swing the icon -16,
                    // 14, -10 and 6 degrees and settle at 0, after a 60 ms delay.
                    ofPropertyValuesHolder.setDuration(480);
                    ofPropertyValuesHolder.setStartDelay(60);
                    ofPropertyValuesHolder.start();
                    return;
                }
                return;
            }
        case 0:
                ((PoolingContainerView) obj).runPending();
                return;
        case 4: {
                ActionMode actionMode = ((ActionModeHost) obj).actionMode;
                // Finishes the host's action mode only if one is open.
                if (actionMode != null) {
                    actionMode.finish();
                    return;
                }
                return;
            }
        case 6: {
                HashMap hashMap = (HashMap) obj;
                // Listeners are notified only when the contents differ. (The first commit's badges
                // map is the counts the item views read.)
                if (!hashMap.equals(BadgeRegistry.counts)) {
                    // An empty map is published as the shared empty map. Otherwise an unmodifiable
                    // view of the same hashMap is stored, not a copy.
                    Map map = Collections.EMPTY_MAP;
                    if (!hashMap.isEmpty()) {
                        map = Collections.unmodifiableMap(hashMap);
                    }
                    BadgeRegistry.counts = map;
                    BadgeRegistry.notifyListeners();
                    return;
                }
                return;
            }
        case 8: {
                BaseGame baseGame = (BaseGame) obj;
                // Reapplies the game's current state to itself.
                baseGame.applyState(baseGame.currentState());
                return;
            }
        case 9:
                ((CardRankUtil) obj).reload();
                return;
        case 13:
                ((ToggleController) obj).setActive(true);
                return;
        case 14:
                ((PulseDrawable) obj).invalidateSelf();
                return;
        case 7: {
                // The first commit's ActionHolder here (built ActionHolder is the desktop item's actions).
                PendingActionHolder actionHolder = (PendingActionHolder) obj;
                // Drops any pending action without running it, then updates; case 16 runs the
                // action instead.
                actionHolder.pendingAction = null;
                actionHolder.update();
                return;
            }
        case 16: {
                PendingActionHolder holder = (PendingActionHolder) obj;
                // Runs the pending action once and then clears it, so repeating this task does
                // nothing until a new action is set.
                if (holder.pendingAction != null) {
                    holder.pendingAction.run();
                    holder.pendingAction = null;
                    return;
                }
                return;
            }
        case 17:
                DeferredTask.execute((DeferredTask) obj);
                return;
        case 26:
                ((Runnable) ((CalcToolView) obj).callback).run();
                return;
        case 27: {
                ToolSheetView toolSheetView = (ToolSheetView) obj;
                // The preference is written first, then the switch is brought into line, then the
                // reminder is scheduled.
                Geometry.putBoolean(toolSheetView.prefs, "remind", true);
                // The eye-rest page's reminder switch (the first commit's OptionCheckBox).
                Switch optionCheckBox = (Switch) toolSheetView.remindToggle;
                if (!optionCheckBox.isChecked()) {
                    optionCheckBox.setChecked(true);
                }
                toolSheetView.scheduleReminder();
                return;
            }
        case 28:
                // The eye-rest page's tone (the first commit's ReminderScheduler storage.schedule is its TonePlayer resource's play).
                ((TonePlayer) ((ToolSheetView) ((TaskRunner) obj).payload).resource).play(1047, 700);
                return;
            case 12:
                ((MainActivity) ((MainActivityCallbacks) obj).activity).refreshHome();
                return;
            case 24: {
                DrumSynth synth = (DrumSynth) obj;
                // Fills the 12 sample slots in order and sets ready only after every slot holds
                // its PCM.
                int sampleRate = synth.format.sampleRate;
                for (int sound = 0; sound < 12; sound++) {
                    short[][] samples = synth.samples;
                    // accumulator carries phase or filter state within one sound and starts again
                    // at 0 for each sound; cases 1 and 4 use it.
                    double accumulator = 0.0;
                    short[] pcm;
                    switch (sound) {
                        case 0: {
                            double rate = sampleRate;
                            // Half-second sound; for example, at 44100 Hz that is 22050 samples.
                            int length = (int) (rate * 0.5);
                            float[] buffer = new float[length];
                            double angle = 0.0;
                            for (int n = 0; n < length; n++) {
                                double negTime = -(n / rate);
                                // Phase advances by frequency times 2π divided by the sample rate.
                                // The frequency falls from 155 toward 45 with a 0.035 s time
                                // constant. tanh soft-clips the sine, and a noise click covers the
                                // first sampleRate / 400 samples.
                                angle = (Math.exp(negTime / 0.035) * 110.0 + 45.0) * 6.283185307179586 / rate + angle;
                                double envelope = Math.exp(negTime / 0.16);
                                double click = n < sampleRate / 400 ? DrumSynth.noise() * 0.3 : 0.0;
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
                                // The tone drops from 225 toward 185 with a 0.01 s time constant.
                                // Meanwhile the noise goes through a one-pole high-pass: the
                                // difference of successive noise values, scaled by 0.85.
                                accumulator = (Math.exp(negTime / 0.01) * 40.0 + 185.0) * 6.283185307179586 / rate + accumulator;
                                double noise = DrumSynth.noise();
                                filtered = (filtered + noise - lastNoise) * 0.85;
                                double sin = Math.sin(accumulator);
                                double tone = Math.exp(negTime / 0.05) * sin * 0.6;
                                // The noise decays with a 0.075 s time constant and the tone with
                                // 0.05 s, mixed at 0.8 and 0.6.
                                buffer[n] = (float) (Math.exp(negTime / 0.075) * filtered * 0.8 + tone);
                                n++;
                                lastNoise = noise;
                            }
                            pcm = DrumSynth.toPcm(buffer);
                            break;
                        }
                        // Slots 2 and 3 differ only in the burst length passed to noiseBurst: 0.05
                        // against 0.35.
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
                            // State-variable band-pass: accumulator holds the low output, band the
                            // band output, and 0.45 sets the damping.
                            double coefficient = Math.sin(4084.070449666731 / rate) * 2.0;
                            double band = 0.0;
                            for (int n = 0; n < length; n++) {
                                double time = n / rate;
                                // For the first 30 ms the envelope restarts every 10 ms, giving
                                // three quick decays. After that it decays from 0.9 with a 0.09 s
                                // time constant.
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
                                double high = Math.sin(10681.415022205296 * time) * 0.6;
                                double mixed = Math.sin(3015.928947446201 * time) * 0.5 + high;
                                double withNoise = DrumSynth.noise() * 0.25 + mixed;
                                // Two sines plus noise fade with an 11 ms time constant over an 80
                                // ms buffer.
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
                                // Two ±1 square waves are summed, ranging from -2 to 2, and
                                // smoothed by a one-pole low-pass with factor 0.3.
                                int first = sin > 0.0 ? 1 : -1;
                                if (Math.sin(5309.29158456675 * time) > 0.0) {
                                    second = 1;
                                }
                                smoothed += (first + second - smoothed) * 0.3;
                                // The envelope falls from 1.0 toward 0.5 during the first 20 ms
                                // (about 0.57 at 20 ms). It then decays from 0.5 with a 0.09 s
                                // time constant.
                                buffer[n] = (float) ((time < 0.02 ? Math.exp(-time / 0.01) * 0.5 + 0.5
                                        : Math.exp(-(time - 0.02) / 0.09) * 0.5) * smoothed);
                            }
                            pcm = DrumSynth.toPcm(buffer);
                            break;
                        }
                    }
                    // Each sound's PCM goes into the slot matching its index.
                    samples[sound] = pcm;
                }
                synth.ready = true;
                return;
            }
        default: {
                PopupWindow[] popupWindowArr = (PopupWindow[]) obj;
                String[] strArr = FileListFragment.CATEGORY_NAMES;
                // Only the first element is used; an empty first slot leaves nothing to dismiss.
                PopupWindow popupWindow = popupWindowArr[0];
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    return;
                }
                return;
            }
        
        }
    }
}
