package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.DocumentsContract;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mh.apps.m.launcher.R;

/**
 *
 * helper class for grouped click
 */
public final class ActionClickListener5 implements View.OnClickListener {
    /**
     * Picks the onClick branch; an unmatched id refreshes the current view.
     */
    private final byte actionId;
    private final FileListFragment browser;

    public ActionClickListener5(FileListFragment browser, byte id) {
        this.actionId = id;
        this.browser = browser;
    }

    @Override
    public void onClick(View view) {
        FileListFragment browser = this.browser;
        switch (actionId) {
            case 0:
                browser.onClick(browser.primaryView);
                break;
            case 1:
                browser.panelController.show(browser.panelView);
                break;
            case 2:
                browser.resolveSingleSelection();
                browser.showActionDialog(1);
                break;
            case 3:
                browser.resolveSingleSelection();
                browser.showActionDialog(0);
                break;
            case 4:
                browser.openOptionsMenu();
                break;
            case 5:
                // Acts only with exactly one selected item; otherwise the click does nothing.
                if (browser.getSelectedItems().size() == 1) {
                    browser.resolveSingleSelection();
                    browser.showActionDialog(4);
                }
                break;
            case 6:
                browser.resolveSingleSelection();
                browser.showActionDialog(3);
                break;
            case 7:
                browser.openOverflowMenu();
                break;
            case 8:
                View searchBar = browser.searchBar;
                // Both views must exist; the follow-up is posted so it runs after this click
                // returns and the bar is visible.
                if (searchBar != null && browser.searchInput != null) {
                    searchBar.setVisibility(0);
                    browser.searchInput.post(new FragmentRunnable(browser, (byte) 23));
                }
                break;
            case 9:
                browser.closeSearch();
                break;
            case 10:
                // Two-step close: the first press clears text, the next one closes search.
                if (browser.searchInput.getText().length() > 0) {
                    browser.searchInput.setText("");
                } else {
                    browser.closeSearch();
                }
                break;
            case 11:
                // Toggles and saves the mode under "hfm_list_view"; span count is recomputed and
                // recycled views dropped so old-layout views are not reused.
                browser.listViewMode ^= true;
                browser.preferences.edit().putBoolean("hfm_list_view", browser.listViewMode).apply();
                RecyclerView recyclerView = browser.recyclerView;
                if (recyclerView != null && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    ((GridLayoutManager) browser.recyclerView.getLayoutManager()).setSpanCount(browser.getSpanCount());
                    browser.recyclerView.getRecycledViewPool().clear();
                }
                ItemAdapter adapter = browser.adapter;
                if (adapter != null) {
                    adapter.notifyChanged();
                }
                browser.updateSelectionBar();
                break;
            case 12:
                browser.runTask(5, false);
                break;
            case 13:
                browser.exitSelection();
                break;
            case 14:
                // allSelected() is read before resolveSingleSelection changes the selection.
                browser.runTask(6, browser.allSelected());
                browser.resolveSingleSelection();
                break;
            case 15:
                // Empties the clipboard state and leaves selection mode.
                browser.hasClipboard = false;
                browser.clipboardFile = null;
                browser.clipboardEntries.clear();
                browser.selectionMode = Boolean.FALSE;
                browser.updateSelectionBar();
                break;
            case 16:
                browser.pasteFromClipboard();
                break;
            case 17:
                browser.refreshCurrent();
                break;
            case 18:
                browser.openPlace("Trash");
                break;
            case 19:
                try {
                    // Tries the downloads view first, then the downloads root in the documents UI,
                    // and shows a message if neither resolves.
                    browser.startActivity(new Intent("android.intent.action.VIEW_DOWNLOADS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (ActivityNotFoundException e) {
                    try {
                        browser.startActivity(new Intent(Intent.ACTION_VIEW)
                                .setDataAndType(DocumentsContract.buildRootUri(
                                                "com.android.providers.downloads.documents",
                                                "downloads"),
                                        "vnd.android.document/root").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (ActivityNotFoundException e2) {
                        ToastMaker.makeText(browser.activity, browser.getString(R.string.feature_not_supported), 1).show();
                    }
                }
                break;
            default:
                browser.refreshCurrent();
                break;
        }
    }
}
