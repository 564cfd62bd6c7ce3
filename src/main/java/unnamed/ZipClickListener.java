/*
 * Click handler for zip file actions, with actionType picking the action. Type 0 opens a
 * multi-select picker for any type. Type 1 starts creating a zip document named from preferences.
 * Type 3 runs the host's create action. Type 2 and any other value pick an existing zip-like file.
 * Each launch passes ToolActivity a request code: 83, 84 or 81.
 */
package unnamed;

import android.view.View;

import com.mh.xiaomilauncher.tools.ToolActivity;

import java.util.Locale;

public final class ZipClickListener implements View.OnClickListener {
    public final byte actionType;
    public final ZipHost host;

    public ZipClickListener(ZipHost zipHost, byte b) {
        this.actionType = b;
        this.host = zipHost;
    }

    @Override
    public final void onClick(View view) {
        ZipHost host = this.host;
        switch (this.actionType) {
            case 0:
                ToolActivity activity = (ToolActivity) host.getContext();
                String[] mimeTypes = {"*/*"};
                activity.launchForResult(83, ToolActivity.openDocumentsIntent(mimeTypes).putExtra("android.intent.extra.ALLOW_MULTIPLE", true), true);
                return;
            case 1:
                // The saved name is trimmed and falls back to archive when blank. .zip is appended
                // unless the name already ends with it in any case: Photos.ZIP stays as is, and
                // backup becomes backup.zip.
                String trim = host.prefs.getString("zip_out_name", "").trim();
                if (trim.isEmpty()) {
                    trim = "archive";
                }
                String folderSize = !trim.toLowerCase(Locale.ROOT).endsWith(".zip") ? trim.concat(".zip") : trim;
                ((ToolActivity) host.getContext()).createDocument(folderSize, 84, "application/zip");
                return;
            case 2:
                ((ToolActivity) host.getContext()).pickDocument(81, "application/zip", "application/x-zip-compressed", "application/octet-stream");
                return;
            case 3:
                host.runAction("create");
                return;
            default:
                ((ToolActivity) host.getContext()).pickDocument(81, "application/zip", "application/x-zip-compressed", "application/octet-stream");
                return;
        }
    }
}
