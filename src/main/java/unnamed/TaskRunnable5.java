package unnamed;

import androidx.documentfile.provider.DocumentFile;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;



import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * One Runnable whose work is picked by the metadata byte set in the constructor. Each constructor
 * decides which field holds which object, and the matching branch of run() casts the fields back
 * in that same layout.
 */
public final class TaskRunnable5 implements Runnable {
    public final byte metadata;
    public final Object field3;
    public final Object field4;
    public final Object field2;
    public final Object task;
    public final Object field5;
    public final Object field6;

    /**
     * Tag 0 is the molar-mass branch. The constructor's field layout must match the casts in case
     * 0.
     */
    public TaskRunnable5(LinearLayout linearLayout, TextView warningView, EditText formulaInput, TextView errorView, Context context, TextView textView2) {
        this.metadata = (byte) 0;
        this.field2 = linearLayout;
        this.task = warningView;
        this.field5 = formulaInput;
        this.field3 = errorView;
        this.field6 = context;
        this.field4 = textView2;
    }

    /**
     * The caller supplies the tag here. The objects must be passed in the order the chosen branch
     * casts them, or that branch fails with a ClassCastException.
     */
    public TaskRunnable5(Object object, Object task, Object field3, Object field4, Object field5, Object field6, byte b) {
        this.metadata = b;
        this.field2 = object;
        this.task = task;
        this.field3 = field3;
        this.field4 = field4;
        this.field5 = field5;
        this.field6 = field6;
    }

    /**
     * Tag 1 is the unit-price comparison. Each array is read at indices 0 to 2, so it needs at
     * least three entries.
     */
    public TaskRunnable5(EditText[] priceInputs, EditText[] quantityInputs, TextView[] unitPriceViews, Context context, TextView summaryView, String[] strArray) {
        this.metadata = (byte) 1;
        this.field2 = priceInputs;
        this.field3 = quantityInputs;
        this.field4 = unitPriceViews;
        this.field6 = context;
        this.task = summaryView;
        this.field5 = strArray;
    }

    @Override
    public final void run() {
        byte metadata = this.metadata;
        // Any tag without a case, including 7, falls into the default branch, which expects the
        // unzip field layout.
        switch (metadata) {
            case (byte) 2: {
                final FileListFragment fileListFragment = (FileListFragment) this.field2;
                final File file = (File) this.task;
                final String string3 = (String) this.field3;
                final File file3 = (File) this.field4;
                final Activity activity3 = (Activity) this.field5;
                final RenameCallback callback = (RenameCallback) this.field6;
                Exception finalFirst = null;
                boolean renamed = false;
                try {
                    // A plain File.renameTo is used only on API 29 or lower, outside the USB root,
                    // and when the file is not under the first external SD path. Every other case
                    // goes through the document provider.
                    if (Build.VERSION.SDK_INT <= 29 && !fileListFragment.currentRoot.equals(fileListFragment.usbDir)
                            && (!FileUtils3.hasSecondaryStorage(fileListFragment.activity)
                            || !file.getAbsolutePath().startsWith(FileUtils3.getExternalSdCardPaths(fileListFragment.activity)[0]))) {
                        renamed = file.renameTo(file3);
                    } else {
                        DocumentFile document = FileUtils3.findDocumentFile(fileListFragment.activity, file);
                        // If no document is found, renamed stays false and no exception is
                        // recorded.
                        if (document != null) {
                            DocumentFile treeDocument = document;
                            try {
                                // A non-null result is the renamed document's URI. It is stored so
                                // the wrapper keeps pointing at the renamed document.
                                renamed = treeDocument.renameTo(string3);
                            }
                            catch (Exception e) {
                                // Provider errors count as a failed rename and are not passed on.
                                // Only exceptions thrown outside this inner block reach
                                // finalFirst.
                                renamed = false;
                            }
                        }
                    }
                }
                catch (Exception e2) {
                    finalFirst = e2;
                }
                // The outcome and any caught exception are handed to the UI thread in a single
                // runnable.
                activity3.runOnUiThread(new RenameResultRunnable(activity3, fileListFragment, finalFirst, renamed, callback, file, string3, file3));
                return;
            }
        }
    }
}
