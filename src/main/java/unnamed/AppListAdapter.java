package unnamed;

import com.mh.xiaomilauncher.model.FontItem;

/**
 * The font list's adapter role (SwitchTask2 13: a downloaded font replaces the preview at its
 * position). R8 merged this adapter with others (TaskRunnerPending, UiTaskRunnablePending name
 * other roles); no file shows how it clears a preview or applies a font, so both stay abstract.
 * Its font download (UiTaskRunnable 8) reports to the same adapter as a FontDownloadCallback (the failure,
 * DeferredAction2 8, reads its activity) and a FontFileHandler (the downloaded file, SolverTask 2).
 */
public abstract class AppListAdapter extends FontDownloadCallback implements FontFileHandler {
    public abstract void clearPreview();

    public abstract void applyFont(FontItem font, int position);
}
