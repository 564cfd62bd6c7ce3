/*
 * Dispatches a click to one of many file-browser actions on a shared FileListFragment, chosen by
 * the byte id fixed at construction, so one listener class serves every toolbar, search and
 * selection button. Each case calls into the fragment or edits its fields directly, so the
 * fragment's views and state must already be set up when a click arrives. Ids outside 0 to 19 fall
 * to the default and refresh the listing, the same as id 17.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mh.apps.m.launcher.R;

/**
 *
 * helper class for grouped click
 */
public final class ActionClickListener5 implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick and never changes after construction.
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
                browser.onClick(browser.addressField);
                break;
            case 1:
                browser.drawer.openDrawer(browser.placesPanel);
                break;
            // Cases 2, 3, 5 and 6 first sync the selected entry, so performAction acts on the
            // current selection rather than a stale one.
            case 2:
                browser.updateSelectedEntry();
                browser.performAction(1);
                break;
            case 3:
                browser.updateSelectedEntry();
                browser.performAction(0);
                break;
            case 4:
                browser.shareSelected();
                break;
            case 5:
                // Runs only when exactly one entry is selected; with none or several the click
                // does nothing.
                if (browser.getSelectedEntries().size() == 1) {
                    browser.updateSelectedEntry();
                    browser.performAction(4);
                }
                break;
            case 6:
                browser.updateSelectedEntry();
                browser.performAction(3);
                break;
            case 7:
                browser.showSelectionMenu();
                break;
            case 8:
                View searchBar = browser.searchContainer;
                if (searchBar != null && browser.searchField != null) {
                    // 0 is View.VISIBLE. The task is posted rather than run now, so it executes on
                    // the UI thread after the bar has become visible; nothing happens if either
                    // view is missing.
                    searchBar.setVisibility(0);
                    browser.searchField.post(new ActionTask(browser, (byte) 23));
                }
                break;
            case 9:
                browser.closeSearch();
                break;
            case 10:
                // Assumes searchField is non-null. A first press clears any typed text, and a
                // second press on the empty field closes search.
                if (browser.searchField.getText().length() > 0) {
                    browser.searchField.setText("");
                } else {
                    browser.closeSearch();
                }
                break;
            case 11:
                // Flips between list and grid, then stores the choice in preferences so it is kept
                // across restarts.
                browser.useListView ^= true;
                browser.prefs.edit().putBoolean("hfm_list_view", browser.useListView).apply();
                RecyclerView recyclerView = browser.recyclerView;
                if (recyclerView != null && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    ((GridLayoutManager) browser.recyclerView.getLayoutManager()).setSpanCount(browser.spanCount());
                    browser.recyclerView.getRecycledViewPool().clear();
                }
                FileListAdapter adapter = browser.adapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                browser.updateToolbar();
                break;
            case 12:
                browser.onMenuAction(5, false);
                break;
            case 13:
                browser.exitSelection();
                break;
            case 14:
                // Passes whether everything is already selected, then re-syncs the selected entry.
                browser.onMenuAction(6, browser.isAllSelected());
                browser.updateSelectedEntry();
                break;
            case 15:
                // Drops all clipboard state and leaves selection mode before the toolbar is
                // redrawn.
                browser.hasClipboard = false;
                browser.clipboardFile = null;
                browser.clipboardEntries.clear();
                browser.selectionMode = Boolean.FALSE;
                browser.updateToolbar();
                break;
            case 16:
                browser.pasteFromClipboard();
                break;
            case 17:
                browser.refresh();
                break;
            case 18:
                browser.openPlace("Trash");
                break;
            case 19:
                try {
                    // Tries the system downloads viewer first; if no activity handles it, falls
                    // back to the downloads provider root through DocumentsContract, and if that
                    // also fails shows a long toast (duration 1).
                    browser.startActivity(new Intent("android.intent.action.VIEW_DOWNLOADS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (ActivityNotFoundException e) {
                    try {
                        browser.startActivity(new Intent(Intent.ACTION_VIEW)
                                .setDataAndType(DocumentsContract.buildRootUri(
                                                "com.android.providers.downloads.documents",
                                                "downloads"),
                                        "vnd.android.document/root").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (ActivityNotFoundException e2) {
                        Toast.makeText(browser.activity, browser.getString(R.string.feature_not_supported), 1).show();
                    }
                }
                break;
            default:
                browser.refresh();
                break;
        }
    }
}
