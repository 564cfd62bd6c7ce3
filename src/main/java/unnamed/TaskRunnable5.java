/*
 * Runs one of several unrelated jobs, chosen by the metadata byte that each constructor fixes: a
 * molar-mass breakdown for a chemical formula (0), a three-way unit-price comparison (1), a file
 * rename (2), an app-position lookup for a dock item (4), rebuilding a chip row (5), giving up on
 * a rewarded ad that never appeared (6), and, for any other value, unzipping an archive into a new
 * folder. The six Object fields are reused with different types per job, so run casts them back
 * according to the branch. Jobs 2 and 4 do their work on the calling thread and post the outcome
 * through runOnUiThread.
 */
package unnamed;

import com.mh.xiaomilauncher.activity.MainActivity;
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
import com.mh.apps.m.launcher.R;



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

public final class TaskRunnable5 implements Runnable {
    /**
     * Selects the branch in run; 7 from the archive constructor, like any unlisted value, reaches
     * the default unzip branch.
     */
    public final byte metadata;
    public final Object field3;
    public final Object field4;
    public final Object field2;
    public final Object task;
    public final Object field5;
    public final Object field6;

    /**
     * Kind 0: the formula input goes in field5 and the error view in field3, matching the casts in
     * run.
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
     * The caller's byte chooses the branch, so the arguments must be passed in the order and types
     * that branch casts field2, task and field3 to field6 back to.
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
     * Kind 1: the three arrays are read at indexes 0 to 2, so each must hold at least three
     * elements; strArray supplies the entry names used in the summary.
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

    public TaskRunnable5(Uri uri, String string, ContentResolver contentResolver, Uri uri2, HashSet hashSet, ZipExportState obj, ResultListener3 listener) {
        this.metadata = (byte) 7;
        this.field2 = uri;
        this.task = string;
        this.field3 = contentResolver;
        this.field4 = uri2;
        this.field5 = hashSet;
        this.field6 = obj;
    }

    /**
     * Kind 5: the task runner goes into task and the layout into field2.
     */
    public TaskRunnable5(TaskRunner2 taskRunner, HorizontalScrollView horizontalScrollView, Context context, ToolPanel panel, LinearLayout linearLayout, Runnable[] runnables) {
        this.metadata = (byte) 5;
        this.task = taskRunner;
        this.field3 = horizontalScrollView;
        this.field6 = context;
        this.field4 = panel;
        this.field2 = linearLayout;
        this.field5 = runnables;
    }

    @Override
    public final void run() {
        byte metadata = this.metadata;
        switch (metadata) {
            default: {
                Uri treeUri = (Uri) this.field2;
                String str = (String) this.task;
                ContentResolver contentResolver2 = (ContentResolver) this.field3;
                Uri uri = (Uri) this.field4;
                final Set hashSet = (Set) this.field5;
                ZipExportState progress = (ZipExportState) this.field6;
                try {
                    // Builds the document URI of the picked tree's root so the new folder is
                    // created directly inside it.
                    Uri uri3 = DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri));
                    // Drops a trailing .zip in any letter case, so Photos.ZIP becomes folder
                    // Photos; a name that is only .zip leaves an empty string, which becomes
                    // unzipped.
                    if (str.toLowerCase(Locale.ROOT).endsWith(".zip")) {
                        str = str.substring(0, str.length() - 4);
                    }
                    Uri folderUri = DocumentsContract.createDocument(contentResolver2, uri3, "vnd.android.document/directory",
                            str.isEmpty() ? "unzipped" : str);
                    if (folderUri == null) {
                        throw new IOException("no folder");
                    }
                    try {
                        AdUtils.unzipTo(contentResolver2, uri, folderUri, hashSet, progress, StandardCharsets.UTF_8);
                    }
                    catch (IllegalArgumentException illegalArgumentException) {
                        // Entry names that are not valid UTF-8 are retried with the legacy ZIP charset.
                        AdUtils.unzipTo(contentResolver2, uri, folderUri, hashSet, progress, Charset.forName("IBM437"));
                    }
                    // Reaching here means extraction returned normally: status 1, or 3 if the
                    // cancelled flag was set meanwhile.
                    progress.status = progress.cancelled ? 3 : 1;
                }
                catch (IOException | RuntimeException runtimeException) {
                    // An error message already set on the progress object is kept; the generic
                    // write failure is only a fallback.
                    if (progress.errorRes == 0) {
                        progress.errorRes = R.string.ap_zip_write_failed;
                    }
                    // Failures become status 2 unless the job was cancelled, which reports 3 as on
                    // the success path.
                    progress.status = !progress.cancelled ? 2 : 3;
                }
                return;
            }
            case (byte) 4: {
                MainActivity mainActivity2 = (MainActivity) this.field2;
                String string6 = (String) this.task;
                ImageView imageView = (ImageView) this.field3;
                DockItem2 dockItem = (DockItem2) this.field4;
                String string7 = (String) this.field5;
                String string8 = (String) this.field6;
                boolean launcherReady = MainActivity.active;
                // The position lookup runs on this thread; only the view update is posted to the
                // activity's UI thread.
                int position = mainActivity2.getAppPosition(string6);
                mainActivity2.runOnUiThread(new DesktopTask(mainActivity2, imageView, dockItem, position, string7, string8));
                return;
            }
            case (byte) 5: {
                final TaskRunner2 taskRunner = (TaskRunner2) this.task;
                final HorizontalScrollView horizontalScrollView = (HorizontalScrollView) this.field3;
                Context context = (Context) this.field6;
                final ToolPanel panel = (ToolPanel) this.field4;
                final LinearLayout linearLayout2 = (LinearLayout) this.field2;
                final Runnable[] runnableArray = (Runnable[]) this.field5;
                // A HorizontalScrollView accepts a single direct child, so the old row must be
                // removed before the new one is added.
                horizontalScrollView.removeAllViews();
                horizontalScrollView.addView(ActionButtonFactory.createChipRow(context, panel.entries,
                        new ChipClickHandler(taskRunner, panel, linearLayout2, runnableArray)));
                return;
            }
            case (byte) 6: {
                kotlin.jvm.internal.Ref.BooleanRef boolRef2 = (kotlin.jvm.internal.Ref.BooleanRef) this.field2;
                Application application2 = (Application) this.task;
                ActivityLifecycleListener ev2 = (ActivityLifecycleListener) this.field3;
                kotlin.jvm.internal.Ref.ObjectRef intRef2 = (kotlin.jvm.internal.Ref.ObjectRef) this.field4;
                RecordSaver recordSaver = (RecordSaver) this.field5;
                Activity activity = (Activity) this.field6;
                // The shared flag makes the give-up run at most once; it is set before any other
                // step so later runs return immediately.
                if (boolRef2.element) {
                    return;
                }
                boolRef2.element = true;
                // The listener is unregistered so it gets no further activity lifecycle events.
                application2.unregisterActivityLifecycleCallbacks(ev2);
                // If an activity was recorded in the shared reference and is not already
                // finishing, it is finished before the unavailable result is delivered and a new
                // load is started.
                Activity shownActivity = (Activity) intRef2.element;
                if (shownActivity != null) {
                    Activity toFinish = null;
                    if (!shownActivity.isFinishing()) {
                        toFinish = shownActivity;
                    }
                    if (toFinish != null) {
                        toFinish.finish();
                    }
                }
                Log.w("RewardedAds", "Rewarded ad never came on screen; given up on");
                recordSaver.deliver(AdResult.UNAVAILABLE);
                RewardedAdLoader.reload(activity);
                return;
            }
            case (byte) 0: {
                LinearLayout linearLayout = (LinearLayout) this.field2;
                View textView = (TextView) this.task;
                EditText formulaInput = (EditText) this.field5;
                TextView errorView = (TextView) this.field3;
                Context context = (Context) this.field6;
                TextView resultView = (TextView) this.field4;
                // Old rows are cleared and the warning view hidden (8 is View.GONE) before every
                // parse, so a failed parse leaves nothing stale on screen.
                linearLayout.removeAllViews();
                textView.setVisibility(8);
                LinkedHashMap<String, Integer> map;
                try {
                    map = FormulaParser.parse(formulaInput.getText().toString());
                    errorView.setText("");
                }
                catch (FormulaException formulaException) {
                    // On a parse error the exception's message resource is formatted with its
                    // argument, the result shows a dash and the row list is hidden.
                    int messageId = formulaException.messageRes;
                    Object[] array = new Object[]{formulaException.argument};
                    errorView.setText(context.getString(messageId, array));
                    resultView.setText("–");
                    linearLayout.setVisibility(8);
                    return;
                }
                double molarMass = FormulaParser.molarMass(map);
                // Formatted with grouping and three decimals in the default locale, so 1234.5
                // shows as 1,234.500 in an English locale.
                Object[] obj7 = new Object[]{String.format(Locale.getDefault(), "%,.3f", new Object[]{molarMass})};
                resultView.setText(context.getString(R.string.tl_chem_molar_mass_is, obj7));
                linearLayout.setVisibility(0);
                for (Map.Entry<String, Integer> entry : map.entrySet()) {
                    ChordMatch elementInfo = NoteChordLookup.find(entry.getKey());
                    // Symbols with no lookup entry get no row; an entry flagged approximate shows
                    // the warning view (0 is View.VISIBLE).
                    if (elementInfo == null) {
                        continue;
                    }
                    if (elementInfo.approximate) {
                        textView.setVisibility(0);
                    }
                    // Each row shows the element's mass share and its percentage of the total; for
                    // water, hydrogen with atomic mass 1.008 and count 2 gives 2.016 g/mol, and
                    // 2.016 × 100 / 18.015 gives 11.19 %.
                    double d = elementInfo.atomicMass * ((Integer) entry.getValue()).intValue();
                    String rowLabel = elementInfo.symbol + "  " + elementInfo.name + "  × " + entry.getValue();
                    Object[] obj2 = new Object[2];
                    obj2[0] = d;
                    obj2[1] = d * 100.0 / molarMass;
                    String string2 = String.format(Locale.getDefault(), "%,.3f g/mol\n%.2f %%", obj2);
                    TextViewFactory.addRow(linearLayout, rowLabel).setText(string2);
                }
                return;
            }
            case (byte) 1: {
                EditText[] priceInputs = (EditText[]) this.field2;
                EditText[] quantityInputs = (EditText[]) this.field3;
                TextView[] unitPriceViews = (TextView[]) this.field4;
                Context context = (Context) this.field6;
                TextView textView = (TextView) this.task;
                String[] stringArray = (String[]) this.field5;
                // Invalid entries are stored as NaN so the second loop and the summary can skip
                // them; cheapest and priciest stay −1 until a valid entry is seen.
                double[] unitPrices = new double[3];
                int cheapest = -1;
                int validCount = 0;
                int priciest = -1;
                for (int i3 = 0; i3 < 3; ++i3) {
                    double price = CalcToolView.parseInput(priceInputs[i3]);
                    double quantity = CalcToolView.parseInput(quantityInputs[i3]);
                    // An entry is valid only when both inputs parse to numbers, the price is not
                    // negative and the quantity is above zero, which rules out dividing by zero or
                    // by a negative quantity.
                    if (!Double.isNaN(price) && !Double.isNaN(quantity) && !(price < 0.0) && !(quantity <= 0.0)) {
                        double unitPrice = price / quantity;
                        unitPrices[i3] = unitPrice;
                        TextView textView2 = unitPriceViews[i3];
                        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
                        numberFormat.setMinimumFractionDigits(2);
                        // Prices under 1 keep up to four decimals and others up to three, with at
                        // least two: 0.12346 shows as 0.1235 and 2.5 as 2.50 in an English locale.
                        numberFormat.setMaximumFractionDigits(unitPrice < 1.0 ? 4 : 3);
                        textView2.setText(numberFormat.format(unitPrice));
                        ++validCount;
                        // Strict comparisons keep the earlier index on ties, so if all unit prices
                        // are equal both cheapest and priciest point at the first valid entry.
                        if (cheapest < 0 || unitPrices[i3] < unitPrices[cheapest]) {
                            cheapest = i3;
                        }
                        if (priciest < 0 || unitPrices[i3] > unitPrices[priciest]) {
                            priciest = i3;
                        }
                        continue;
                    }
                    unitPrices[i3] = Double.NaN;
                    unitPriceViews[i3].setText("–");
                    unitPriceViews[i3].setTextColor(context.getColor(R.color.tg_text_primary));
                }
                for (int i4 = 0; i4 < 3; ++i4) {
                    if (Double.isNaN(unitPrices[i4])) continue;
                    // Only a strictly cheaper entry is highlighted, and only when at least two can be compared.
                    unitPriceViews[i4].setTextColor(context.getColor(i4 == cheapest && validCount > 1 && unitPrices[cheapest] < unitPrices[priciest]
                            ? R.color.tg_tool_good : R.color.tg_text_primary));
                }
                if (validCount < 2) {
                    textView.setText(R.string.tl_calcs_unit_need_two);
                } else {
                    double lowest = unitPrices[cheapest];
                    double highest = unitPrices[priciest];
                    // The tolerance treats unit prices within about one part in a billion as
                    // equal, so rounding noise does not report a saving.
                    if (lowest >= 0.999999999 * highest) {
                        textView.setText(R.string.tl_calcs_unit_same);
                    } else {
                        Object[] objArray2 = new Object[3];
                        objArray2[0] = stringArray[cheapest];
                        // The saving is relative to the priciest entry: 2.00 against 2.50 gives (1
                        // − 0.8) × 100 = 20.0.
                        objArray2[1] = String.format(Locale.getDefault(), "%.1f", new Object[]{(1.0 - lowest / highest) * 100.0});
                        objArray2[2] = stringArray[priciest];
                        textView.setText(context.getString(R.string.tl_calcs_unit_cheapest, objArray2));
                    }
                }
                return;
            }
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
                    // Direct File.renameTo to the full target path is used only up to API 29,
                    // outside the USB root, and when there is no secondary storage or the file is
                    // not under the first SD card path; all other cases rename through a
                    // DocumentFile.
                    if (Build.VERSION.SDK_INT <= 29 && !fileListFragment.currentRoot.equals(fileListFragment.usbDir)
                            && (!FileUtils3.hasSecondaryStorage(fileListFragment.activity)
                            || !file.getAbsolutePath().startsWith(FileUtils3.getExternalSdCardPaths(fileListFragment.activity)[0]))) {
                        renamed = file.renameTo(file3);
                    } else {
                        DocumentFile document = FileUtils3.findDocumentFile(fileListFragment.activity, file);
                        if (document != null) {
                            DocumentFile treeDocument = document;
                            try {
                                // DocumentFile.renameTo takes only the new display name, whereas
                                // the direct path uses the full target file.
                                renamed = treeDocument.renameTo(string3);
                            }
                            catch (Exception e) {
                                // A failed document rename is reported as false rather than as an
                                // exception; a document that cannot be found also leaves renamed
                                // false.
                                renamed = false;
                            }
                        }
                    }
                }
                catch (Exception e2) {
                    // Other exceptions, such as from the storage checks or the direct rename, are
                    // kept and passed on with the outcome.
                    finalFirst = e2;
                }
                // The rename work stays on this thread; the result, any exception and both files
                // plus the new name are handed to the UI thread together.
                activity3.runOnUiThread(new RenameResultRunnable(activity3, fileListFragment, finalFirst, renamed, callback, file, string3, file3));
                return;
            }
        }
    }
}
