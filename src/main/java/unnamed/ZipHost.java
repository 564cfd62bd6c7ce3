/*
 * Collects files the user picks and writes them into a new zip archive at a place the user
 * chooses. Picks come back through onResult with request 83 and are appended to two parallel
 * lists, sources and names. A returned place (request 84) becomes target and starts runAction,
 * which hands copies of both lists to ActionRunnable2 on NumberFormatter.executor. When that run
 * ends, showResult is posted through NumberFormatter.handler and updates the status line, ignoring
 * any run that is no longer the latest one held in exportState.
 */
package unnamed;

import android.content.SharedPreferences;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Zip: files picked (ZipClickListener 0, request 83) are packed into a new archive whose place
 * and name the user chooses (ZipClickListener 1, request 84; name kept in prefs "app_zip").
 * The archive is written off the main thread by ActionRunnable2 16; Try again is ZipClickListener 3.
 */
public final class ZipHost extends ToolPage {
    /**
     * Preferences file "app_zip"; the only key read or written here is "zip_out_name", which holds
     * the archive name typed last.
     */
    public final SharedPreferences prefs;
    /**
     * Picked URIs in pick order, with no duplicates; names holds the label for the same index.
     */
    public final ArrayList<Uri> sources = new ArrayList<>();
    public final ArrayList<String> names = new ArrayList<>();
    public final TextView filesView;
    public final EditText nameField;
    public final TextView statusView;
    public final View retryButton;
    /**
     * Null until a place comes back with request 84; runAction does nothing while it is null.
     */
    public Uri target;
    /**
     * The state of the most recent export; showResult drops any result whose state is not this
     * one.
     */
    public ZipExportState exportState;

    public ZipHost(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("app_zip", 0);
        LinearLayout content = TextViewFactory.container(activity);
        LinearLayout pick = TextViewFactory.row(activity, Gravity.CENTER);
        pick.addView(FormViews.textButton(activity, activity.getString(R.string.tl_zip_add), false, new ZipClickListener(this, (byte) 0)));
        content.addView(pick);
        filesView = TextViewFactory.note(activity, activity.getString(R.string.tl_zip_none));
        content.addView(filesView, new LinearLayout.LayoutParams(-1, -2));
        nameField = FormViews.editText(activity, activity.getString(R.string.tl_zip_name), 1);
        // The name typed last is restored, and every edit is saved at once with apply, so the name
        // persists in the preferences.
        nameField.setText(prefs.getString("zip_out_name", ""));
        FormViews.addTextWatcher(nameField, () -> prefs.edit().putString("zip_out_name", nameField.getText().toString()).apply());
        content.addView(nameField, new LinearLayout.LayoutParams(-1, -2));
        LinearLayout create = TextViewFactory.row(activity, Gravity.CENTER);
        create.addView(FormViews.textButton(activity, activity.getString(R.string.tl_zip_create), true, new ZipClickListener(this, (byte) 1)));
        retryButton = FormViews.textButton(activity, activity.getString(R.string.tl_zip_retry), false, new ZipClickListener(this, (byte) 3));
        // Retry stays hidden until a run ends with any status other than 1.
        retryButton.setVisibility(View.GONE);
        create.addView(retryButton);
        content.addView(create);
        statusView = TextViewFactory.note(activity, "");
        content.addView(statusView, new LinearLayout.LayoutParams(-1, -2));
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(content);
        addView(scroll);
    }

    @Override
    public void onResult(int requestCode, List<Uri> uris) {
        // For request 83, a URI already listed is skipped, so picking the same file twice keeps
        // one entry. A missing or empty display name becomes "file", which keeps names the same
        // length as sources.
        if (requestCode == 83) {
            for (Uri uri : uris) {
                if (sources.contains(uri)) continue;
                sources.add(uri);
                String name = FormViews.displayName(getContext(), uri);
                names.add(name == null || name.isEmpty() ? "file" : name);
            }
            // With nothing picked, the none text stays; otherwise each name is shown on its own
            // line.
            filesView.setText(names.isEmpty() ? getContext().getString(R.string.tl_zip_none) : String.join("\n", names));
        } else if (requestCode == 84 && !uris.isEmpty()) {
            // Only the first returned URI is used as the archive; an empty result for 84 is
            // ignored and nothing is written.
            target = uris.get(0);
            runAction("create");
        }
    }

    /** "create": writes the picked files into the chosen archive and reports how it went. */
    public void runAction(String action) {
        // Returns without a run unless the action is "create", a place is chosen and at least one
        // file is picked.
        if (!"create".equals(action) || target == null || sources.isEmpty()) return;
        ZipExportState state = new ZipExportState();
        // Stored before the work starts, so a result from an earlier run that finishes later fails
        // the check in showResult and cannot overwrite this run's status.
        exportState = state;
        retryButton.setVisibility(View.GONE);
        statusView.setText(R.string.tl_zip_writing);
        // Copies of both lists are passed, so files picked while the export runs do not change the
        // lists the worker reads.
        ActionRunnable2 export = new ActionRunnable2(getContext().getContentResolver(), target, new ArrayList<>(sources), state, new ArrayList<>(names), null);
        NumberFormatter.executor.execute(() -> {
            export.run();
            // showResult is handed to the handler rather than called on the executor's thread,
            // because it sets views.
            NumberFormatter.handler.post(() -> showResult(state));
        });
    }

    public void showResult(ZipExportState state) {
        if (state != exportState) return;
        // Status 1 reports the done and failed counts; any other status, cancelled included, takes
        // the failure branch.
        if (state.status == 1) {
            statusView.setText(getContext().getString(R.string.tl_zip_done, state.doneCount, state.failedCount));
        } else {
            // An errorRes of 0 means no specific message was set, so the generic write-failed text
            // is shown instead; Retry then becomes visible.
            statusView.setText(state.errorRes != 0 ? state.errorRes : R.string.ap_zip_write_failed);
            retryButton.setVisibility(View.VISIBLE);
        }
    }
}
