/*
 * Runs small UI steps on appcompat widgets, each picked by a byte: showing a search field's
 * pending soft keyboard, opening a toolbar's overflow menu, and resetting an overlay layout when
 * its animator ends or is cancelled. run gets its target and kind as arguments, while the two
 * animator callbacks read the type and target fields, which must be set before the animator
 * reports. Each case casts its target to the widget it expects, so a target of another class
 * throws ClassCastException.
 */
package unnamed;

// Cases of the app's merged dispatcher classes that are decompiled internals of androidx.appcompat (SearchView.SearchAutoComplete, Toolbar),
// moved verbatim out of their *Pending files; nothing of the app posts them, and the library serves its own
// code. Kept out of the build (README's library list).

import CustomTextClock.TextClock;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.SystemClock;
import android.os.UserHandle;
import android.os.UserManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.google.android.material.textfield.TextInputLayout;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.util.TouchSensitiveImageView;
import desktop.CustomViews.TopViewDrawing;
import desktop.widgets.SafeAnalogClock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.json.JSONArray;

final class AppcompatInternals {
    byte type;
    Object target;

    /**
     * The kind says what the target must be: 8 a SearchView.SearchAutoComplete, 22 a Toolbar; any
     * other kind does nothing.
     */
    void run(Object target, byte kind) {
        switch (kind) {
            // TaskRunnable3 case 8
    case 8: {
      SearchView.SearchAutoComplete searchText = (SearchView.SearchAutoComplete)target;
      // Nothing happens unless a keyboard request is pending; "input_method" is
      // Context.INPUT_METHOD_SERVICE, and flags 0 asks for the keyboard with no extra options.
      if (searchText.mHasPendingShowSoftInputRequest) {
        ((InputMethodManager)searchText.getContext().getSystemService("input_method")).showSoftInput(searchText, 0);
        // Cleared after showing so the keyboard request runs once.
        searchText.mHasPendingShowSoftInputRequest = false;
      }
      return;
    }
            // TaskRunnable3 case 22 (Toolbar's show-overflow-menu runnable)
    case 22: {
      // The toolbar may have no menu view yet, and the view may have no presenter, so either
      // missing one ends the step without opening anything.
      ActionMenuView menuView = ((Toolbar)target).mMenuView;
      if (menuView != null) {
        ActionMenuPresenter presenter = menuView.mPresenter;
        if (presenter != null) presenter.showOverflowMenu();
      }
      return;
    }
        }
    }

    // TypedAnimatorListener.onAnimationCancel (from TypedAnimatorListenerPending)
    public void onAnimationCancel(Animator animator) {
        // Only type 0 is handled; any other type returns without touching the target.
        byte b = type;
        Object target = this.target;
        Object obj = target;
        switch (b) {
            // TypedAnimatorListener type 0
            case 0:
                // Cancel and end reset the same two fields in the same way, so the layout ends in
                // one state however its animation stops.
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) target;
                actionBarOverlayLayout.V = null;
                actionBarOverlayLayout.F = false;
                return;
        }
    }

    // TypedAnimatorListener.onAnimationEnd (from TypedAnimatorListenerPending)
    public void onAnimationEnd(Animator animator) {
        // Called after a normal finish; its type 0 work matches onAnimationCancel.
        byte b = type;
        Object target = this.target;
        Object obj = target;
        switch (b) {
            // TypedAnimatorListener type 0
            case 0:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) target;
                actionBarOverlayLayout.V = null;
                actionBarOverlayLayout.F = false;
                return;
        }
    }
}
