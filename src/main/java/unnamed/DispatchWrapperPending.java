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
// (widgetsP); applyInt's default, putText, bindResult, onCancel (pendT); getValue (pendAE). Went to
// DispatchWrapperInternals (libraries): clearLogEventState, registerSubscriber, applyInsets, announceDescription,
// removeListener, releaseLatch, launchIntent (Firebase Messaging, pendAE). What stays and why (third pass, pendAE):
// charSequenceAt: Easing.indexFor(int) is a static whose mapping no file shows (the built Easing has no index map).
// onResult: StateChecks.isActive(owner) is a static whose test no file shows, and ResultHolder is the Play-services
//    Task of the Firebase internals (no release()); ResultDispatcher/TaskListener are in no file.
// cancelRequest: RequestHolder.resolve(value) is in no file; the built RequestHolder is a final url/listener pair
//    (AsyncUiTask 2), another role, and what resolving does no file shows; RequestEvent neither.
// runTask: kind 15 needs LauncherPreferences.getCount/setCount/reset(activity, section, key): preference keys no
//    file shows (invented keys); its default is the ads SDK's ChunkSession (as in DeferredTaskRunnerInternals).
// accept: the com.game.studio.launcherwidgets module's activities (PhotoPickerActivity, ProfileEditorActivity,
//    WidgetConfigureActivity, with PhotoPickTask/ProfileTask coroutines): a whole module no file holds.
final class DispatchWrapperPending {
    public final byte type;
    public final Object target;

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
    public void cancelRequest(RequestEvent event) {
        ((RequestHolder) target).resolve(null);
    }

    @Override
    public void runTask(TaskCommand c) {
        boolean z = true;
        switch (type) {
            case 10 -> ((TaskDriver) target).start();
            case 14 -> ((BoolRef) target).value = true;
            case 15 -> {
                LauncherAction launcherAction = (LauncherAction) target;
                Activity activity = launcherAction.activity;
                String str = launcherAction.section;
                String str2 = launcherAction.key;
                // The counter alternates. The first call stores 1 and reports not handled. The
                // second reaches 2, stores 0, calls reset() and reports handled.
                int count = LauncherPreferences.getCount(activity, str, str2) + 1;
                if (count < 2) {
                    LauncherPreferences.setCount(count, activity, str, str2);
                    z = false;
                } else {
                    LauncherPreferences.setCount(0, activity, str, str2);
                    LauncherPreferences.reset(activity, str, str2);
                }
                launcherAction.handled = z;
                launcherAction.refresh();
            }
            // Covers every type other than 10, 14 and 15.
            default -> ((ChunkListener) ((ChunkSession) target).callback).onComplete();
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
