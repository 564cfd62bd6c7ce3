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
import com.mh.xiaomilauncher.depth.DepthWallpaperView;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs one of many small tasks chosen by kind. The target must have the type that the matching
 * case casts to, or the cast throws ClassCastException. Any kind outside 0 to 28 falls to the
 * default case, which expects a PopupWindow array.
 */
public final class SwitchRunnable implements Runnable {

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
                try {
                    str = TileLayout.loadData(unitConverter.getContext());
                } catch (java.io.IOException | RuntimeException unused) {
                }
                TileLayout tileLayout = TileLayout.parse(str);
                // Parsing happens on this thread, and only the result is posted to the UI handler.
                unitConverter.handler.post(new CountdownAction(unitConverter, tileLayout, str, (byte) 6));
                return;
            }
        case 20: {
                CustomiseActivity customiseActivity = (CustomiseActivity) obj;
                PageStyle[] pageStyleArr = CustomiseActivity.STYLES;
                RecyclerView recyclerView = customiseActivity.recyclerView;
                if (recyclerView != null && recyclerView.getAdapter() != null) {
                    customiseActivity.recyclerView.getAdapter().notifyDataSetChanged();
                    return;
                }
                return;
            }
        case 10: {
                LoyaltyCardsView loyaltyCardsView = (LoyaltyCardsView) obj;
                SharedPreferences sharedPreferences = loyaltyCardsView.prefs;
                // Show mode is entered only when the list was in edit mode and the card stored
                // under ed_id still exists. Every other case returns to the list.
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
                // The claiming flag is cleared before refreshState so that the refresh sees the
                // claim as finished.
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
                for (int row = 0; row < linearLayout.getChildCount(); row++) {
                    ((TextView) ((LinearLayout) linearLayout.getChildAt(row)).getChildAt(0)).setText("R" + (row + 1));
                }
                return;
            }
        case 19: {
                ImageView imageView = ((NotificationViewHolder) obj).icon;
                SpringConfig springConfig = ScaleAnimations.pressSpring;
                if (imageView != null) {
                    // short wobble of the icon
                    PropertyValuesHolder ofKeyframe = PropertyValuesHolder.ofKeyframe(View.ROTATION, Keyframe.ofFloat(0.0f, 0.0f), Keyframe.ofFloat(0.2f, -16.0f), Keyframe.ofFloat(0.4f, 14.0f), Keyframe.ofFloat(0.6f, -10.0f), Keyframe.ofFloat(0.8f, 6.0f), Keyframe.ofFloat(1.0f, 0.0f));
                    ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(imageView, new PropertyValuesHolder[]{ofKeyframe});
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
                    Map map = Collections.EMPTY_MAP;
                    if (!hashMap.isEmpty()) {
                        // The unmodifiable map is a view of hashMap, so hashMap must not change
                        // after this point. An empty map is stored as the shared EMPTY_MAP.
                        map = Collections.unmodifiableMap(hashMap);
                    }
                    BadgeRegistry.counts = map;
                    BadgeRegistry.notifyListeners();
                    return;
                }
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
                actionHolder.pendingAction = null;
                actionHolder.update();
                return;
            }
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
        case 26:
                ((Runnable) ((CalcToolView) obj).callback).run();
                return;
        case 27: {
                ToolSheetView toolSheetView = (ToolSheetView) obj;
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
        default: {
                PopupWindow[] popupWindowArr = (PopupWindow[]) obj;
                String[] strArr = FileListFragment.CATEGORY_NAMES;
                // The array serves as a one-element holder. A null entry means there is nothing to
                // dismiss.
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
