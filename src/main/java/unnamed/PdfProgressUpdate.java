/*
 * Sets the document scanner's status line to a "page of total" progress string when run, turning
 * the stored zero-based index into a one-based page number.
 */
package unnamed;

import android.content.Context;

import com.mh.apps.m.launcher.R;

/** Shows on the scanner which page of the PDF is being written. */
public final class PdfProgressUpdate implements Runnable {
    public final DocScanView view;
    public final Context context;
    public final int index;
    public final int count;

    public PdfProgressUpdate(DocScanView view, Context context, int index, int count) {
        this.view = view;
        this.context = context;
        this.index = index;
        this.count = count;
    }

    @Override
    public void run() {
        // The index is zero-based, so the first page (index 0) of 5 shows as page 1 of 5.
        view.status.setText(context.getString(R.string.tl_doc_scan_progress, index + 1, count));
    }
}
