package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.game.studio.launcherwidgets.ui.PhotoPickerActivity;
import com.game.studio.launcherwidgets.ui.ProfileEditorActivity;
import com.game.studio.launcherwidgets.ui.WidgetConfigureActivity;
import com.google.android.material.internal.CheckableImageButton;
import com.mh.xiaomilauncher.panel.PanelTileView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

// Callbacks of DispatchWrapper kept verbatim but out of the build (on the exclusion list). Came back: evaluate
// (widgetsP); applyInt's default, putText, bindResult, onCancel (pendT); getValue (pendAE); cancelRequest, runTask 10, 14, 15 (pendAQ, fourth pass; runTask's default, the ads SDK's
// ChunkSession, went to DispatchWrapperInternals). Went to
// DispatchWrapperInternals (libraries): clearLogEventState, registerSubscriber, applyInsets, announceDescription,
// removeListener, releaseLatch, launchIntent (Firebase Messaging, pendAE). What stays and why (fourth pass, pendAQ):
// charSequenceAt: Easing.indexFor(int) is a static whose mapping no file shows (the built Easing has no index map).
// onResult: StateChecks.isActive(owner) is a static whose test no file shows, and ResultHolder is the Play-services
//    Task of the Firebase internals (no release()); ResultDispatcher/TaskListener are in no file.
// accept: the com.game.studio.launcherwidgets module's activities (PhotoPickerActivity, ProfileEditorActivity,
//    WidgetConfigureActivity, with PhotoPickTask/ProfileTask coroutines): a whole module no file holds.
final class DispatchWrapperPending {
    public final byte type;
    public final Object target;

    DispatchWrapperPending(byte type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public CharSequence charSequenceAt(int i) {
        return ((CharSequence[]) target)[Easing.indexFor(i)];
    }

    @Override
    public void onResult(ResultHolder result) {
        ResultDispatcher task = (ResultDispatcher) target;
        // A result arriving after close, or once the owner is inactive, is released instead of
        // stored.
        if (task.isClosed() || !StateChecks.isActive(task.owner)) {
            result.release();
            return;
        }
        // Only one result is held at a time. The old one is released before being replaced, and
        // any earlier failure is cleared.
        ResultHolder previous = task.result;
        if (previous != null) {
            previous.release();
        }
        task.result = result;
        task.failure = null;
        // Iterates over a copy, so listeners may add or remove listeners inside onChanged()
        // without a ConcurrentModificationException.
        Iterator it = new ArrayList(task.listeners).iterator();
        while (it.hasNext()) {
            ((TaskListener) it.next()).onChanged();
        }
    }

    @Override
    public void accept(Object obj) {
        switch (type) {
            case 9 -> {
                PhotoPickerActivity photoPickerActivity = (PhotoPickerActivity) target;
                int i = PhotoPickerActivity.STABILITY;
                Uri uri = (Uri) obj;
                // A null Uri just finishes the activity.
                if (uri == null) {
                    photoPickerActivity.finish();
                } else {
                    CoroutineHelper.launch(Checks.scopeOf(photoPickerActivity), null, null, new PhotoPickTask(photoPickerActivity, uri, null, (byte) 0), 3);
                }
            }
            case 11 -> {
                ProfileEditorActivity profileEditorActivity = (ProfileEditorActivity) target;
                Uri uri2 = (Uri) obj;
                ProfileHolder profileHolder = profileEditorActivity.currentProfile;
                // Does nothing unless both a profile and a Uri are present.
                if (profileHolder != null && uri2 != null) {
                    CoroutineHelper.launch(Checks.scopeOf(profileEditorActivity), null, null, new ProfileTask(profileEditorActivity, profileHolder, uri2, null, (byte) 21), 3);
                }
            }
            default -> {
                WidgetConfigureActivity widgetConfigureActivity = (WidgetConfigureActivity) target;
                int i2 = WidgetConfigureActivity.STABILITY;
                ((ResultData) obj).getClass();
                // -1 is Activity.RESULT_OK.
                widgetConfigureActivity.setResult(-1, widgetConfigureActivity.buildResultIntent());
                widgetConfigureActivity.finish();
            }
        }
    }


}
