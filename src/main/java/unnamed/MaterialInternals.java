/*
 * Handlers for Material Components text fields, sheets, carousel and dropdown, each chosen by a
 * byte kind or type. run clicks a text field's end icon, continues a side-sheet settle, or re-lays
 * out a text field. The animator callbacks redraw a focus ring when its animation is cancelled,
 * and request layout of a sheet's view when its animation ends. runSwitchRunnable refreshes a
 * carousel or syncs the dropdown's shown state. The two click routines either clear an input or
 * toggle password masking while keeping the cursor in place. Any kind not listed does nothing.
 */
package unnamed;

// Cases of the app's merged dispatcher classes that are decompiled internals of Material Components (TextInputLayout, SideSheetBehavior, CarouselLayoutManager, the exposed dropdown menu's end icon, the clear-text and password-toggle end icons),
// moved verbatim out of their *Pending files; nothing of the app posts them, and the library serves its own
// code. Kept out of the build (README's library list).

import CustomTextClock.TextClock;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.graphics.Bitmap;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;
import android.os.UserHandle;
import android.os.UserManager;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.ClockSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.tools.ToolActivity;
import com.mh.xiaomilauncher.util.TouchSensitiveImageView;
import desktop.CustomViews.TopViewDrawing;
import desktop.widgets.SafeAnalogClock;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

final class MaterialInternals {
    void run(Object target, byte kind) {
        switch (kind) {
            // TaskRunnable3 case 19
    case 19: {
      // performClick runs the icon's click handling. jumpDrawablesToCurrentState then skips the
      // state-change animation, so the icon shows its final state at once.
      View endIconView = ((TextInputLayout)this.target).endLayout.endIconView;
      endIconView.performClick();
      endIconView.jumpDrawablesToCurrentState();
      return;
    }
            // TaskRunnable4 case 7
            case 7:
                SettleTask settleTask = (SettleTask) this.target;
                // The pending flag is cleared before any branch, so it is false on every way out,
                // including the early returns.
                settleTask.pending = false;
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) settleTask.owner;
                DragTracker dragTracker = sideSheetBehavior.i;
                // Settling continues only while a drag tracker exists and continueSettling returns
                // true. Otherwise the run ends here, with one extra call to w when h is 2.
                if (dragTracker == null || !dragTracker.continueSettling()) {
                    if (sideSheetBehavior.h == 2) {
                        sideSheetBehavior.w(settleTask.target);
                        return;
                    }
                    return;
                }
                // Still settling, so the task steps again toward the same target.
                settleTask.settleTo(settleTask.target);
                return;
            // TaskRunnable4 case 11
            case 11:
                TextInputLayout textInputLayout = (TextInputLayout) this.target;
                int[][] states = TextInputLayout.Z0;
                // Only a new layout pass of A is asked for; nothing else changes.
                textInputLayout.A.requestLayout();
                return;
        }
    }

    // TypedAnimatorListener.onAnimationCancel (from TypedAnimatorListenerPending)
    public void onAnimationCancel(Animator animator) {
        byte b = type;
        Object target = this.target;
        Object obj = target;
        switch (b) {
            // TypedAnimatorListener type 5
            case 5:
                super.onAnimationCancel(animator);
                FocusRingDrawable focusRingDrawable = (FocusRingDrawable) target;
                focusRingDrawable.G = 1.0f;
                // invalidateSelf makes the drawable draw again with G reset to 1.0f, instead of
                // keeping the value the cancelled animation left.
                focusRingDrawable.invalidateSelf();
                return;
        }
    }

    // TypedAnimatorListener.onAnimationEnd (from TypedAnimatorListenerPending)
    public void onAnimationEnd(Animator animator) {
        byte b = type;
        Object target = this.target;
        Object obj = target;
        switch (b) {
            // TypedAnimatorListener type 2
            case 2:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) target;
                bottomSheetBehavior.M(5);
                Reference reference = bottomSheetBehavior.Y;
                // The view is held through a reference that may be unset or already cleared, so
                // layout is requested only when both the reference and its view exist.
                if (reference != null && reference.get() != null) {
                    View view = (View) bottomSheetBehavior.Y.get();
                    view.requestLayout();
                    return;
                }
                return;
            // TypedAnimatorListener type 10
            case 10:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) obj;
                sideSheetBehavior.w(5);
                Reference reference2 = sideSheetBehavior.p;
                // Same guard as type 2, for the side sheet's view reference.
                if (reference2 != null && reference2.get() != null) {
                    View view2 = (View) sideSheetBehavior.p.get();
                    view2.requestLayout();
                    return;
                }
                return;
        }
    }

    // SwitchRunnable cases 11 (CarouselLayoutManager's deferred layout refresh) and 23 (DropdownMenuEndIconDelegate:
    // the end icon follows whether the dropdown shows)
    void runSwitchRunnable(Object obj, byte kind) {
        switch (kind) {
            // Kind 11 only forwards to the carousel layout manager.
            case 11:
                ((CarouselLayoutManager) obj).q0();
                return;
            case 23: {
                SpringAnimator springAnimator = (SpringAnimator) obj;
                // The popup's current state is passed to setDropDownShowing and also stored in
                // dropDownShowing, so later reads of the field match what was applied.
                boolean popupShowing = springAnimator.inputView.isPopupShowing();
                springAnimator.setDropDownShowing(popupShowing);
                springAnimator.dropDownShowing = popupShowing;
                return;
            }
        }
    }

    // SwitchClickListener cases 4 (ClearTextEndIconDelegate's click), 9 (DropdownMenuEndIconDelegate's
    // click) and 21 (PasswordToggleEndIconDelegate's click), from SwitchClickListenerPending
    public Object target;

    public final void onClickSwitchClickListener(View view, byte type) {
        // checked ends up true only when the text is currently masked by a
        // PasswordTransformationMethod.
        boolean checked = false;
        switch (type) {
            case 4:
                ClearTextHandler clearTextHandler = (ClearTextHandler) this.target;
                EditText editText2 = clearTextHandler.editText;
                // With no EditText attached, the click does nothing, not even an icon refresh.
                if (editText2 != null) {
                    Editable text = editText2.getText();
                    // If the clicked icon held focus, focus moves back to the field, so after
                    // clearing the user stays in the input.
                    if (view.hasFocus()) {
                        clearTextHandler.editText.requestFocus();
                    }
                    if (text != null) {
                        // Clearing the Editable in place empties the text without giving the field
                        // a new text object.
                        text.clear();
                    }
                    // The icon state is refreshed after the text is gone, so it reflects the
                    // now-empty field.
                    clearTextHandler.refreshIconState();
                    return;
                }
                return;
            case 9:
                ((SpringAnimator) this.target).handleClick();
                return;
            case 21:
                PasswordToggleHandler passwordToggle = (PasswordToggleHandler) this.target;
                TextView textView2 = passwordToggle.editText;
                if (textView2 != null) {
                    // The cursor position is read before the masking changes and set again
                    // afterwards. A negative value, meaning no selection, is left alone.
                    int selectionEnd = textView2.getSelectionEnd();
                    TextView textView3 = passwordToggle.editText;
                    // A field with no transformation method, or any method other than password
                    // masking, counts as unmasked, so a click on it turns masking on.
                    if (textView3 != null && (textView3.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        checked = true;
                    }
                    if (checked) {
                        // Masked text turns plain by removing the method; plain text gets the
                        // shared PasswordTransformationMethod instance.
                        passwordToggle.editText.setTransformationMethod(null);
                    } else {
                        passwordToggle.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordToggle.editText.setSelection(selectionEnd);
                    }
                    // The toggle icon is refreshed after the switch, so it shows the new masked or
                    // plain state.
                    passwordToggle.refreshIconState();
                    return;
                }
                return;
        }
    }

    // ActionClickListener cases 6 (the clear-text end icon) and 25 (the password toggle), the same
    // delegates in the other rendering, from ActionClickListenerPending
    void onClickActionClickListener(Object obj, View view, byte action) {
        switch (action) {
            case 6: {
                // Clear the input
                ClearableInput t = (ClearableInput) obj;
                // Works like case 4 of the switch listener, but with onCleared as the follow-up; a
                // null inputView skips everything.
                EditText edit = t.inputView;
                if (null != edit) {
                    Editable text = t.inputView.getText();
                    // Focus returns to the input only when the clicked view held it.
                    if (view.hasFocus())
                        t.inputView.requestFocus();

                    if (text != null) {
                        text.clear();
                    }
                    t.onCleared();
                }
                break;
            }
        case 25: {
            // Toggle password visibility
            PasswordField p = (PasswordField) obj;
            TextView j = p.textView;
            if (j != null) {
                // The selection end is saved before the masking swap and restored after it, unless
                // it is negative.
                int st = j.getSelectionEnd();

                boolean e = false;
                j = p.textView;
                if (j != null) {
                    // Masked means the current method is a PasswordTransformationMethod; a null
                    // method counts as plain text.
                    TransformationMethod tm = j.getTransformationMethod();
                    e = tm instanceof PasswordTransformationMethod;
                }
                if (e) {
                    p.textView.setTransformationMethod(null);
                } else {
                    p.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                if (st >= 0) {
                    p.textView.setSelection(st);
                }
                // updateToggleIcon runs only when a textView exists, after the new masking state
                // is set.
                p.updateToggleIcon();
            }
            break;
        }
        }
    }
}
