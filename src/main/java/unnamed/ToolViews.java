/*
 * Collects static helpers shared by the tool screens. `renderContent` is a restartable render
 * group: it records which inputs changed, renders `ContentFactory`'s content only when the
 * composer agrees, and registers an update block so the group can be re-run with the same
 * arguments. `createChip`, `applyChipStyle` and `createNoneView` build styled text views through
 * `ViewFactory`. `dispatchKeyEventCompat` delegates straight to the handler on API 28 and up.
 * Below that it runs the key through an activity's or dialog's own handling in a fixed order,
 * using reflective lookups cached in static fields. `isLandscape` and `nextCycle` are small pure
 * checks.
 */
package unnamed;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ToolViews {
    /**
     * Records that the menu-method lookup was tried, so a failed lookup is not repeated; the
     * `Method` stays null in that case.
     */
    public static boolean menuMethodLookedUp;
    public static Method onMenuKeyEventMethod;
    /**
     * Same one-time guard for the dialog key-listener field.
     */
    public static boolean keyListenerLookedUp;
    public static Field onKeyListenerField;
    public static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    public static final void renderContent(ScreenState state, Callback callback, GroupComposer composer, int i) {
        int i2;
        composer.startRestartGroup(-932836462);
        // When the caller's bits 1 and 2 (mask 6) say nothing about `state`, the composer is
        // asked, adding 4 for changed or 2 for unchanged. The callback instance is always checked,
        // adding 32 or 16.
        if ((i & 6) == 0) {
            i2 = (composer.changed(state) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        i2 |= composer.changedInstance(callback) ? 32 : 16;
        // The second argument is false only when bits 0, 1 and 4 read exactly 18, meaning state
        // and callback are both unchanged and bit 0 is clear; for example, i = 0 with nothing
        // changed gives 2 | 16 = 18.
        if (composer.shouldExecute(i2 & 1, (i2 & 19) != 18)) {
            ContentRenderer.render(composer, ContentFactory.create(state, callback));
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Stores the original `i`, not the computed flags, so a restart re-enters with the
            // caller's own bits.
            scope.updateBlock = new RenderContentUpdate(state, callback, i);
        }
    }

    /**
     * Builds a centred 14sp chip with 14dp side padding, 8dp top and bottom padding and a 48dp
     * minimum width; the `z` flag picks the selected look through `applyChipStyle`.
     */
    public static TextView createChip(Context context, CharSequence charSequence, boolean z) {
        TextView textView = ViewFactory.text(context, 14.0f, R.color.tg_text_primary, false);
        textView.setText(charSequence);
        textView.setGravity(17);
        int d = ViewFactory.dp(14.0f, context);
        textView.setPadding(d, ViewFactory.dp(8.0f, context), d, ViewFactory.dp(8.0f, context));
        textView.setMinWidth(ViewFactory.dp(48.0f, context));
        applyChipStyle(textView, z);
        return textView;
    }

    public static boolean dispatchKeyEventCompat(KeyHandler keyHandler, View view, Window.Callback callback, KeyEvent keyEvent) {
        if (keyHandler == null) {
            return false;
        }
        // From API 28 the handler's own super dispatch is used; the code below only runs on older
        // versions.
        if (Build.VERSION.SDK_INT >= 28) {
            return keyHandler.superDispatchKeyEvent(keyEvent);
        }
        // For an activity, the order is: user interaction, the action bar's menu-key handling, the
        // window's view hierarchy, the decor view's early dispatch, and finally
        // `KeyEvent.dispatch` to the activity's key callbacks.
        if (callback instanceof Activity) {
            Activity activity = (Activity) callback;
            activity.onUserInteraction();
            Window window = activity.getWindow();
            // Feature 8 is the action bar window feature and key code 82 is the menu key; both
            // must hold, and the action bar must exist, before the hidden method is tried.
            if (window.hasFeature(8)) {
                ActionBar actionBar = activity.getActionBar();
                if (keyEvent.getKeyCode() == 82 && actionBar != null) {
                    // The framework action bar handles the menu key through a hidden method
                    if (!menuMethodLookedUp) {
                        try {
                            onMenuKeyEventMethod = actionBar.getClass().getMethod("onMenuKeyEvent", KeyEvent.class);
                        } catch (NoSuchMethodException ignored) {
                        }
                        menuMethodLookedUp = true;
                    }
                    Method method = onMenuKeyEventMethod;
                    // Stays false if the lookup failed, the call threw, or it returned null, and
                    // in each of those cases the key continues to the window.
                    boolean z = false;
                    if (method != null) {
                        try {
                            Object invoke = method.invoke(actionBar, keyEvent);
                            if (invoke != null) {
                                z = ((Boolean) invoke).booleanValue();
                            }
                        } catch (IllegalAccessException | InvocationTargetException ignored) {
                        }
                    }
                    if (z) {
                        return true;
                    }
                }
            }
            if (!window.superDispatchKeyEvent(keyEvent)) {
                View decorView = window.getDecorView();
                if (KeyEvents.dispatchBeforeHierarchy(decorView, keyEvent)) {
                    return true;
                }
                // With no decor view, the dispatch runs without tracking state, which is what
                // key-repeat and long-press tracking rely on.
                return keyEvent.dispatch(activity, decorView != null ? decorView.getKeyDispatcherState() : null, activity);
            }
            return true;
        }
        if (callback instanceof Dialog) {
            Dialog dialog = (Dialog) callback;
            // For a dialog, its own key listener gets the first chance, then the window, the decor
            // view's early dispatch, and `KeyEvent.dispatch` with the dialog as receiver.
            DialogInterface.OnKeyListener onKeyListener = null;
            // Dialog keeps its key listener private, so it is read reflectively
            if (!keyListenerLookedUp) {
                try {
                    Field declaredField = Dialog.class.getDeclaredField("mOnKeyListener");
                    onKeyListenerField = declaredField;
                    declaredField.setAccessible(true);
                } catch (NoSuchFieldException ignored) {
                }
                keyListenerLookedUp = true;
            }
            Field field = onKeyListenerField;
            if (field != null) {
                try {
                    onKeyListener = (DialogInterface.OnKeyListener) field.get(dialog);
                } catch (IllegalAccessException ignored) {
                }
            }
            // A null listener, or one that returns false, lets the key continue to the dialog's
            // window.
            if (onKeyListener != null && onKeyListener.onKey(dialog, keyEvent.getKeyCode(), keyEvent)) {
                return true;
            }
            Window dialogWindow = dialog.getWindow();
            if (!dialogWindow.superDispatchKeyEvent(keyEvent)) {
                View dialogDecorView = dialogWindow.getDecorView();
                if (KeyEvents.dispatchBeforeHierarchy(dialogDecorView, keyEvent)) {
                    return true;
                }
                return keyEvent.dispatch(dialog, dialogDecorView != null ? dialogDecorView.getKeyDispatcherState() : null, dialog);
            }
            return true;
        }
        // For any other callback, the given view's early dispatch is tried first and the handler's
        // super dispatch second; a null view skips straight to the handler.
        if ((view != null && KeyEvents.dispatchBeforeHierarchy(view, keyEvent)) || keyHandler.superDispatchKeyEvent(keyEvent)) {
            return true;
        }
        return false;
    }

    public static boolean isLandscape(Context context) {
        // Configuration orientation 2 is landscape; portrait and undefined both return false.
        return context.getResources().getConfiguration().orientation == 2;
    }

    /**
     * Builds the centred empty-state message in the secondary colour with 24dp padding on every
     * side.
     */
    public static TextView createNoneView(ToolActivity toolActivity) {
        TextView textView = ViewFactory.text(toolActivity, 16.0f, R.color.tg_text_secondary, false);
        textView.setText(R.string.tl_sensors_cam_none);
        textView.setGravity(17);
        int d = ViewFactory.dp(24.0f, toolActivity);
        textView.setPadding(d, d, d, d);
        return textView;
    }

    public static void applyChipStyle(TextView textView, boolean z) {
        Context context = textView.getContext();
        // Selected chips get text colour -1 (every ARGB channel full, i.e. opaque white) on the
        // selected background; unselected chips use the primary text colour. `setSelected` mirrors
        // the same flag.
        textView.setTextColor(z ? -1 : context.getColor(R.color.tg_text_primary));
        textView.setBackground(ChipStyles.background(context, z, ViewFactory.dp(18.0f, context)));
        textView.setSelected(z);
    }

    /**
     * Steps through 1, 2, 3 and back: 0 gives 1, 1 gives 2, 2 gives 3, and 3 or any other value
     * gives 1.
     */
    public static int nextCycle(int i) {
        int[] values = {1, 2, 3};
        for (int index = 0; index < 3; index++) {
            int value = values[index];
            if (value - 1 == i) {
                return value;
            }
        }
        return 1;
    }
}
