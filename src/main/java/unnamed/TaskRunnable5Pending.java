package unnamed;

// Cases of TaskRunnable5.run(), kept verbatim but out of the build (on the exclusion list): tool, ads,
// home-folder and SAF-unzip lambdas that need classes still missing. Moved by the explorer so that its
// case 2 (rename) can build; bring a case back once it compiles.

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
import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import desktop.Entity.ViewItem;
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

final class TaskRunnable5Pending {
    // Constructors of the moved unzip (7) and chip-row (5) cases.
    /**
     * The tag 7 has no case of its own, so this object runs the default unzip branch. The listener
     * argument is not stored.
     */
    public TaskRunnable5(Uri uri, String string, ContentResolver contentResolver, Uri uri2, HashSet hashSet, UnzipProgress obj, ResultListener3 listener) {
        this.metadata = (byte) 7;
        this.field2 = uri;
        this.task = string;
        this.field3 = contentResolver;
        this.field4 = uri2;
        this.field5 = hashSet;
        this.field6 = obj;
    }

    /**
     * Tag 5 rebuilds the chip row. The constructor's field layout must match the casts in case 5.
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

    void run(Object target, Object argument, byte kind) {
        switch (kind) {
            case (byte) 0: {
                LinearLayout linearLayout = (LinearLayout) this.field2;
                View textView = (TextView) this.task;
                EditText formulaInput = (EditText) this.field5;
                TextView errorView = (TextView) this.field3;
                Context context = (Context) this.field6;
                TextView resultView = (TextView) this.field4;
                // Old rows are cleared and the approximation warning hidden before every
                // recomputation, so nothing from an earlier formula remains. The value 8 is
                // View.GONE and 0 is View.VISIBLE.
                linearLayout.removeAllViews();
                textView.setVisibility(8);
                LinkedHashMap<String, Integer> map;
                try {
                    map = FormulaParser.parse(formulaInput.getText().toString());
                    // The error text is cleared only after a successful parse.
                    errorView.setText("");
                }
                catch (FormulaException formulaException) {
                    // When parsing fails, the localized message is shown with the offending
                    // argument, the result is reset to a dash and the breakdown is hidden.
                    int messageId = formulaException.messageRes;
                    Object[] array = new Object[]{formulaException.argument};
                    errorView.setText(context.getString(messageId, array));
                    resultView.setText("–");
                    linearLayout.setVisibility(8);
                    return;
                }
                double molarMass = FormulaParser.molarMass(map);
                // The pattern "%,.3f" groups thousands and keeps three decimals in the device
                // locale. For example, 1234.5 becomes "1,234.500" in an English locale.
                Object[] obj7 = new Object[]{String.format(Locale.getDefault(), "%,.3f", new Object[]{molarMass})};
                resultView.setText(context.getString(R.string.tl_chem_molar_mass_is, obj7));
                linearLayout.setVisibility(0);
                for (Map.Entry<String, Integer> entry : map.entrySet()) {
                    // Symbols with no lookup entry are skipped, so they get no row.
                    ChordMatch elementInfo = NoteChordLookup.find(entry.getKey());
                    if (elementInfo == null) {
                        continue;
                    }
                    // If any listed element has an approximate mass, the shared warning is shown.
                    if (elementInfo.approximate) {
                        textView.setVisibility(0);
                    }
                    // The row mass is the atomic mass times the count, and its share is that mass
                    // times 100 divided by the total. For water, H × 2 at 1.008 gives 2.016, which
                    // is 11.19 % of 18.015.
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
                double[] unitPrices = new double[3];
                int cheapest = -1;
                int validCount = 0;
                int priciest = -1;
                for (int i3 = 0; i3 < 3; ++i3) {
                    double price = CalcToolView.parseInput(priceInputs[i3]);
                    double quantity = CalcToolView.parseInput(quantityInputs[i3]);
                    // A slot counts only when both inputs parse, the price is at least 0 and the
                    // quantity is above 0. Excluding a zero quantity keeps price / quantity
                    // finite. A price of 0 is allowed.
                    if (!Double.isNaN(price) && !Double.isNaN(quantity) && !(price < 0.0) && !(quantity <= 0.0)) {
                        double unitPrice = price / quantity;
                        unitPrices[i3] = unitPrice;
                        TextView textView2 = unitPriceViews[i3];
                        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
                        numberFormat.setMinimumFractionDigits(2);
                        // Unit prices below 1 get up to four decimals and all others up to three,
                        // always with at least two. For example, 0.0125 shows as "0.0125" and 2.5
                        // as "2.50".
                        numberFormat.setMaximumFractionDigits(unitPrice < 1.0 ? 4 : 3);
                        textView2.setText(numberFormat.format(unitPrice));
                        ++validCount;
                        // The comparisons are strict, so when unit prices tie, the earliest slot
                        // keeps the cheapest and priciest marks.
                        if (cheapest < 0 || unitPrices[i3] < unitPrices[cheapest]) {
                            cheapest = i3;
                        }
                        if (priciest < 0 || unitPrices[i3] > unitPrices[priciest]) {
                            priciest = i3;
                        }
                        continue;
                    }
                    // An invalid slot is marked NaN so the colouring loop skips it, and its text
                    // colour is reset.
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
                // With fewer than two valid slots there is nothing to compare, so a prompt is
                // shown instead.
                if (validCount < 2) {
                    textView.setText(R.string.tl_calcs_unit_need_two);
                } else {
                    double lowest = unitPrices[cheapest];
                    double highest = unitPrices[priciest];
                    // The tolerance of one part in a billion treats prices that differ only by
                    // floating-point rounding as equal. Because prices are never negative, a
                    // highest price of 0 also lands here, so the division below never divides by
                    // zero.
                    if (lowest >= 0.999999999 * highest) {
                        textView.setText(R.string.tl_calcs_unit_same);
                    } else {
                        Object[] objArray2 = new Object[3];
                        objArray2[0] = stringArray[cheapest];
                        // The saving is (1 − lowest / highest) × 100. For example, 2.00 against
                        // 2.50 gives "20.0".
                        objArray2[1] = String.format(Locale.getDefault(), "%.1f", new Object[]{(1.0 - lowest / highest) * 100.0});
                        objArray2[2] = stringArray[priciest];
                        textView.setText(context.getString(R.string.tl_calcs_unit_cheapest, objArray2));
                    }
                }
                return;
            }
            default: {
                Uri treeUri = (Uri) this.field2;
                String str = (String) this.task;
                ContentResolver contentResolver2 = (ContentResolver) this.field3;
                Uri uri = (Uri) this.field4;
                final Set hashSet = (Set) this.field5;
                UnzipProgress progress = (UnzipProgress) this.field6;
                try {
                    // The new folder is created under the document at the tree's root.
                    Uri uri3 = DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri));
                    // ".zip" is stripped regardless of case, so "Photos.ZIP" gives "Photos". A
                    // name that is only ".zip" becomes empty and falls back to "unzipped".
                    if (str.toLowerCase(Locale.ROOT).endsWith(".zip")) {
                        str = str.substring(0, str.length() - 4);
                    }
                    Uri folderUri = DocumentsContract.createDocument(contentResolver2, uri3, "vnd.android.document/directory",
                            str.isEmpty() ? "unzipped" : str);
                    if (folderUri == null) {
                        // A null folder URI is turned into an IOException so the shared catch
                        // below sets the failure status.
                        throw new IOException("no folder");
                    }
                    try {
                        AdUtils.unzipTo(contentResolver2, uri, folderUri, hashSet, progress, StandardCharsets.UTF_8);
                    }
                    catch (IllegalArgumentException illegalArgumentException) {
                        // Entry names that are not valid UTF-8 are retried with the legacy ZIP charset.
                        AdUtils.unzipTo(contentResolver2, uri, folderUri, hashSet, progress, Charset.forName("IBM437"));
                    }
                    // Status 3 means cancelled, 1 means finished and 2 means failed. Cancellation
                    // wins over both success and failure.
                    progress.status = progress.cancelled ? 3 : 1;
                }
                catch (IOException | RuntimeException runtimeException) {
                    // A message set earlier during the unzip is kept. The generic write failure is
                    // only a fallback.
                    if (progress.errorMessageRes == 0) {
                        progress.errorMessageRes = R.string.ap_zip_write_failed;
                    }
                    progress.status = !progress.cancelled ? 2 : 3;
                }
                return;
            }
            case (byte) 6: {
                BoolRef boolRef2 = (BoolRef) this.field2;
                Application application2 = (Application) this.task;
                ActivityLifecycleListener ev2 = (ActivityLifecycleListener) this.field3;
                IntRef intRef2 = (IntRef) this.field4;
                RecordSaver recordSaver = (RecordSaver) this.field5;
                Activity activity = (Activity) this.field6;
                // The flag is set before anything else, so this give-up path runs at most once
                // even if the runnable fires again.
                if (boolRef2.element) {
                    return;
                }
                boolRef2.element = true;
                application2.unregisterActivityLifecycleCallbacks(ev2);
                Activity shownActivity = (Activity) intRef2.element;
                // The shown activity is finished only if it exists and is not already finishing.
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
                // The caller is told the ad is unavailable, and only then is
                // RewardedAdLoader.reload called with the activity.
                recordSaver.deliver(AdResult.UNAVAILABLE);
                RewardedAdLoader.reload(activity);
                return;
            }
            case (byte) 3: {
                String container = (String) this.field2;
                AppItem appItem = (AppItem) this.task;
                ViewItem viewItem = (ViewItem) this.field3;
                final Activity activity8 = (Activity) this.field4;
                final HomeScreenView homeScreenView2 = (HomeScreenView) this.field5;
                final MoveCallback callback = (MoveCallback) this.field6;
                // All the checks and the scheduling happen while holding HomeRepository.lock, so
                // they are serialized with other code that holds the same lock.
                synchronized (HomeRepository.lock) {
                    final FolderDatabase db = FileExplorerApp.getInstance().getFolderDao();
                    boolean folderMissing = false;
                    int messageRes = 0;
                    boolean success = true;
                    try {
                        final List<FolderEntry> folders = db.getFolderItems(appItem.id, container);
                        final List<FolderEntry> others = db.getByViewId(viewItem.mID);
                        FolderEntry originalEntry = !others.isEmpty() ? (FolderEntry) others.get(0) : null;
                        int folderId = appItem.id;
                        // folderMissing is true when no "AppFolderIcon" entry exists for this
                        // container and folder id.
                        folderMissing = ((List) QueryRunner.run((AppDatabase_Impl) db.database, true, false,
                                new QueryBlock(container, "AppFolderIcon", folderId, (byte) 4))).isEmpty();
                        // The message stays something_went_wrong unless the original is a Desktop
                        // entry for the same app and the folder has room. An id of 0 means "go
                        // ahead".
                        messageRes = R.string.something_went_wrong;
                        if (!folderMissing) {
                            if (originalEntry != null && "Desktop".equals(originalEntry.container)
                                    && AppUtils.isSameApp(activity8, originalEntry, viewItem)) {
                                // A folder is capped at 20 entries.
                                if (folders.size() >= 20) {
                                    messageRes = R.string.shortcut_limit_reached;
                                } else {
                                    messageRes = 0;
                                    for (int i5 = 0; i5 < folders.size(); i5++) {
                                        if (AppUtils.isSameApp(activity8, (FolderEntry) folders.get(i5), viewItem)) {
                                            messageRes = R.string.Shortcut_already_present;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        if (messageRes == 0) {
                            final FolderEntry shortcutEntry = AppUtils.createShortcutEntry(container, viewItem);
                            final String newLabel = viewItem.label;
                            // messageRes can only be 0 here after the checks above, and those
                            // require a non-null originalEntry.
                            int originalFolderId = originalEntry.folderId;
                            // The folder is renamed only when the original is a folder icon in a
                            // different folder and the new label is non-empty.
                            boolean renameFolder = "AppFolderIcon".equals(originalEntry.type) && newLabel != null
                                    && !newLabel.isEmpty() && originalFolderId != appItem.id;
                            String folderName;
                            if (renameFolder) {
                                folderName = newLabel;
                                // Append a counter until the name no longer clashes with an existing folder.
                                int suffix = 2;
                                while (HomeRepository.hasFolderNamed(db, folderName, appItem.id)) {
                                    // For the label "Games", the candidates are "Games 2", "Games
                                    // 3" and so on. A suffix of 1 is never tried.
                                    folderName = newLabel + " " + suffix;
                                    suffix++;
                                }
                                shortcutEntry.title = folderName;
                            } else {
                                folderName = newLabel;
                            }
                            AppServices app = FileExplorerApp.getInstance();
                            MoveIntoFolderAction action = new MoveIntoFolderAction(db, shortcutEntry, originalEntry, renameFolder,
                                    folderName, newLabel, originalFolderId, appItem);
                            // The move itself runs through app.execute, so success here only means
                            // it was scheduled.
                            app.execute(new TaggedRunnable(action, (byte) 16));
                        } else {
                            success = false;
                        }
                    }
                    catch (Exception e) {
                        Log.e("HomeRepository", "move into folder failed", e);
                        // On an exception, the result carries no message id and is reported as
                        // unsuccessful.
                        messageRes = 0;
                        success = false;
                    }
                    activity8.runOnUiThread(new MoveResultRunnable(messageRes, activity8, folderMissing, homeScreenView2, callback, success));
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
                boolean launcherReady = MainActivity.launcherReady;
                int position = mainActivity2.getAppPosition(string6);
                // The position is looked up on this thread, and only the icon update is posted to
                // the UI thread.
                mainActivity2.runOnUiThread(new DockIconUpdater(mainActivity2, imageView, dockItem, position, string7, string8));
                return;
            }
            case (byte) 5: {
                final TaskRunner2 taskRunner = (TaskRunner2) this.task;
                final HorizontalScrollView horizontalScrollView = (HorizontalScrollView) this.field3;
                Context context = (Context) this.field6;
                final ToolPanel panel = (ToolPanel) this.field4;
                final LinearLayout linearLayout2 = (LinearLayout) this.field2;
                final Runnable[] runnableArray = (Runnable[]) this.field5;
                // The scroll view is emptied first, so repeated runs replace the chip row instead
                // of stacking new ones.
                horizontalScrollView.removeAllViews();
                horizontalScrollView.addView(ActionButtonFactory.createChipRow(context, panel.entries,
                        new ChipClickHandler(taskRunner, panel, linearLayout2, runnableArray)));
                return;
            }
        }
    }
}
