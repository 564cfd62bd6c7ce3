/*
 * Runs one of several small UI, database, ad-bookkeeping and file-export jobs, chosen by a byte
 * code, so that one Runnable class can serve many callbacks. Each constructor stores up to five
 * arguments in the generic slots first to fifth, and run() casts them back according to taskId.
 * The slots must hold exactly the types that branch expects, or run() throws ClassCastException.
 * Any code without its own case, such as the 16 set by the zip constructor, falls to the default
 * branch, which writes a zip archive.
 */
package unnamed;

import java.util.zip.ZipOutputStream;
import java.util.zip.ZipEntry;
import java.util.HashSet;
import java.util.ArrayList;
import java.io.OutputStream;
import java.io.InputStream;
import java.io.IOException;
import java.io.FileNotFoundException;
import java.io.BufferedOutputStream;
import android.provider.DocumentsContract;
import android.net.Uri;
import android.content.ContentResolver;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import java.util.concurrent.ExecutorService;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.dock.HomeDock;
import com.mh.xiaomilauncher.home.HomeScreenView;
import java.util.concurrent.ConcurrentHashMap;
import desktop.DB.ViewItemDAO;
import desktop.DB.ViewItemTable;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.IntroActivity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import java.util.List;


public final class ActionRunnable2 implements Runnable {
    /**
     * Selects the branch in run(); it is fixed at construction.
     */
    public final byte taskId;
    /**
     * Untyped argument slots whose meaning depends on taskId; the typed constructors place each
     * argument in the slot that its branch reads back.
     */
    public final Object first, second, third, fourth, fifth;

    /**
     * Resistor-input task (code 7): the input field goes in first, the model in second, the
     * context in third, the follow-up task in fourth and the output label in fifth.
     */
    public ActionRunnable2(final ResistorModel model, final EditText input, final TextView output, final Context context, final CalcUpdateTask updateTask) {
        this.taskId = 7;
        this.second = model;
        this.first = input;
        this.fifth = output;
        this.third = context;
        this.fourth = updateTask;
    }


    /**
     * Zip-export task: code 16 has no case of its own, so run() reaches the default branch, which
     * reads resolver, target, sources, state and names from first to fifth.
     */
    public ActionRunnable2(final ContentResolver resolver, final Uri target, final ArrayList sources, final ZipExportState state, final ArrayList names, final Object listener) {
        this.taskId = 16;
        this.first = resolver;
        this.second = target;
        this.third = sources;
        this.fourth = state;
        this.fifth = names;
    }

    /**
     * General form for codes whose argument layout has no typed constructor here; the caller must
     * order the arguments as the chosen branch casts them.
     */
    public ActionRunnable2(final Object first, final Object second, final Object third, final Object fourth, final Object fifth, final byte taskId) {
        this.taskId = taskId;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Flashcard task (code 9): the card text goes in fifth and the hint view in fourth, matching
     * the casts in run().
     */
    public ActionRunnable2(final FlashcardsPage page, final TextView cardText, final FlashCard card, final TextView sideLabel, final TextView hint) {
        this.taskId = 9;
        this.first = page;
        this.fifth = cardText;
        this.second = card;
        this.third = sideLabel;
        this.fourth = hint;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0: {
                // Solves C₁V₁ = C₂V₂ for whichever one of the four fields the helper picks out; a
                // negative index ends with an error message instead.
                final EditText[] entryFields = { (EditText)this.first, (EditText)this.second, (EditText)this.third, (EditText)this.fourth };
                final TextView calcResultText = (TextView)this.fifth;
                final int unknownIdx = ScienceToolView.findSoleFilledIndex(entryFields);
                if (unknownIdx < 0) {
                    calcResultText.setText(R.string.tl_chem_leave_one_short);
                    return;
                }
                // Every field other than the unknown must be positive, which also keeps the
                // divisors below away from zero.
                if (!ScienceToolView.allOthersPositive(entryFields, unknownIdx)) {
                    calcResultText.setText(R.string.tl_chem_positive);
                    return;
                }
                final double[] entryValues = new double[4];
                for (int i = 0; i < 4; ++i) {
                    entryValues[i] = TextFormatter.parseValue(entryFields[i]);
                }
                final String[] fieldNames = new String[] { "C\u2081", "V\u2081", "C\u2082", "V\u2082" };
                double result;
                // Each case isolates one term of C₁V₁ = C₂V₂, for example with C₂ = 2, V₂ = 5 and
                // V₁ = 10, C₁ = 2·5/10 = 1.
                switch (unknownIdx) {
                    case 0: {
                        result = entryValues[2] * entryValues[3] / entryValues[1];
                        break;
                    }
                    case 1: {
                        result = entryValues[2] * entryValues[3] / entryValues[0];
                        break;
                    }
                    case 2: {
                        result = entryValues[0] * entryValues[1] / entryValues[3];
                        break;
                    }
                    default: {
                        result = entryValues[0] * entryValues[1] / entryValues[2];
                        break;
                    }
                }
                // Formats the result with TextFormatter.formatNumber(result, 5) and labels it with
                // the name of the field that was solved.
                calcResultText.setText(fieldNames[unknownIdx] + " = " + TextFormatter.formatNumber(result, 5));
                return;
            }
            case 9: {
                final FlashcardsPage flashcardsPage = (FlashcardsPage)this.first;
                final TextView textView3 = (TextView)this.fifth;
                final FlashCard flashCard = (FlashCard)this.second;
                final TextView textView4 = (TextView)this.third;
                final View textView5 = (TextView)this.fourth;
                String b;
                // The flipped flag picks both the card side shown and its label.
                if (flashcardsPage.flipped) {
                    b = flashCard.back;
                }
                else {
                    b = flashCard.front;
                }
                textView3.setText((CharSequence)b);
                int text;
                if (flashcardsPage.flipped) {
                    text = R.string.ap_flash_back;
                }
                else {
                    text = R.string.ap_flash_front;
                }
                textView4.setText(text);
                int n3;
                // 4 is View.INVISIBLE and 0 is View.VISIBLE, so the hint is hidden while the back
                // is shown but still keeps its space in the layout.
                if (flashcardsPage.flipped) {
                    n3 = 4;
                }
                else {
                    n3 = 0;
                }
                textView5.setVisibility(n3);
                return;
            }
            case 7: {
                final ResistorModel resistorModel = (ResistorModel)this.second;
                final EditText editText = (EditText)this.first;
                final TextView textView = (TextView)this.fifth;
                final Context context2 = (Context)this.third;
                final CalcUpdateTask calcUpdateTask = (CalcUpdateTask)this.fourth;
                // Re-entry guard: updating is set true around calcUpdateTask.run() below, so if
                // that run triggers this task again, the task returns here at once.
                if (resistorModel.updating) {
                    return;
                }
                final double m2 = TextFormatter.parseValue(editText);
                // An empty field clears the message and leaves the bands alone; NaN or
                // non-positive input is treated as out of range instead.
                if (TextFormatter.isEmpty(editText)) {
                    textView.setText((CharSequence)"");
                    return;
                }
                int[] value;
                if (Double.isNaN(m2) || m2 <= 0.0) {
                    value = null;
                }
                else {
                    value = ResistorModel.bandsFor(m2, resistorModel.bands.length);
                }
                if (value == null) {
                    textView.setText(R.string.tl_elec_out_of_range);
                    return;
                }
                // Copies 3 band values for a 4-band model and 4 otherwise, leaving the remaining
                // bands as they were.
                System.arraycopy(value, 0, resistorModel.bands, 0, resistorModel.bands.length == 4 ? 3 : 4);
                final double l = ResistorModel.resistance(resistorModel.bands);
                final String s2;
                // Uses a relative tolerance of one billionth of the input; only if the bands give
                // a resistance further off than that is the rounded value shown, otherwise the
                // message is cleared.
                if (Math.abs(l - m2) > m2 * 1.0E-9) {
                    s2 = context2.getString(R.string.tl_elec_rounded, new Object[] { TextFormatter.withUnit(l, "\u03a9") });
                }
                else {
                    s2 = "";
                }
                textView.setText((CharSequence)s2);
                resistorModel.updating = true;
                calcUpdateTask.run();
                resistorModel.updating = false;
                return;
            }
            case 13: {
                final IntroActivity introActivity = (IntroActivity)this.first;
                final List list = (List)this.second;
                final Drawable[][] iconDrawables = (Drawable[][])this.third;
                final Bitmap[][] previewBitmaps = (Bitmap[][])this.fourth;
                final Bitmap[] bitmaps = (Bitmap[])this.fifth;
                final int[] pageLayouts = IntroActivity.PREVIEW_COLOURS;
                // currentPages (tileApps) is compared by identity, so results loaded for an earlier page list
                // are discarded.
                if (introActivity.isFinishing() || introActivity.isDestroyed() || list != introActivity.tileApps) {
                    return;
                }
                // Stores the freshly loaded icon and preview images on the activity, then redraws
                // the preview only if its view currently exists.
                introActivity.tileDrawables = iconDrawables;
                introActivity.previewBitmaps = previewBitmaps;
                introActivity.chipBitmaps = bitmaps;
                final View m3 = introActivity.previewView;
                if (m3 != null) {
                    introActivity.refreshPreview(m3, false);
                    return;
                }
                return;
            }
            case 8: {
                final CalcToolView calcToolView = (CalcToolView)this.first;
                final LinearLayout linearLayout = (LinearLayout)this.second;
                final Context context3 = (Context)this.third;
                final boolean[] array2 = (boolean[])this.fourth;
                final Runnable[] array3 = (Runnable[])this.fifth;
                // Rebuilds the two-tab row from scratch; array2[0] true marks the first tab as
                // selected and false marks the second, and both TabSelectTasks share the same flag
                // and runnable arrays.
                linearLayout.removeAllViews();
                linearLayout.addView(calcToolView.makeTabButton(context3.getString(R.string.tl_calcs_yearly), array2[0], new TabSelectTask(calcToolView, array2, array3, (byte)0)), calcToolView.makeButtonParams());
                linearLayout.addView(calcToolView.makeTabButton(context3.getString(R.string.tl_calcs_monthly_rows), !array2[0], new TabSelectTask(calcToolView, array2, array3, (byte)1)), calcToolView.makeButtonParams());
                return;
            }
            case 3: {
                final MainActivity mainActivity = (MainActivity)this.first;
                ImageView dockView = (ImageView)this.second;
                final HomeDock dock = (HomeDock)this.third;
                final DockItem2 item = (DockItem2)this.fourth;
                final Bitmap bitmap = (Bitmap)this.fifth;
                // Skips the update once the activity is closing, so no view of a finishing
                // activity is touched.
                if (mainActivity.isFinishing() || mainActivity.isDestroyed()) {
                    return;
                }
                // If the captured icon view has been detached, for example by a dock rebuild, it
                // looks up the view currently showing this item by its index.
                if (!dockView.isAttachedToWindow()) {
                    dockView = dock.getIconView(dock.indexOfItem(item));
                }
                if (dockView != null) {
                    dockView.setImageBitmap(bitmap);
                    return;
                }
                return;
            }
            case 14: {
                final MainActivity mainActivity4 = (MainActivity)this.first;
                ImageView dockView2 = (ImageView)this.second;
                final DockItem2 item3 = (DockItem2)this.third;
                final Bitmap bitmap6 = (Bitmap)this.fourth;
                final ItemInfo2 itemInfo3 = (ItemInfo2)this.fifth;
                final boolean active = MainActivity.active;
                if (mainActivity4.isFinishing() || mainActivity4.isDestroyed()) {
                    return;
                }
                // Same reattachment as code 3, but the dock is read from the activity and may be
                // null, in which case the detached view is kept.
                if (!dockView2.isAttachedToWindow()) {
                    final HomeDock dock4 = mainActivity4.homeDock;
                    if (dock4 != null) {
                        dockView2 = dock4.getIconView(dock4.indexOfItem(item3));
                    }
                }
                if (dockView2 != null) {
                    // Without a bitmap the icon is loaded again from DockItemIconSource; with one,
                    // items of type 1 get a live ClockDrawable instead of the static bitmap.
                    if (bitmap6 != null) {
                        final String[] packages = ClockIconUtils.CLOCK_PACKAGES;
                        if (itemInfo3.type != 1) {
                            dockView2.setImageBitmap(bitmap6);
                            return;
                        }
                        dockView2.setImageDrawable(new ClockDrawable(dockView2.getContext()));
                        return;
                    }
                    else {
                        dockView2.setImageDrawable(DockItemIconSource.load(mainActivity4, item3));
                        return;
                    }
                }
                return;
            }
            case 10: {
                final ViewItemDAO databaseManager = (ViewItemDAO)this.first;
                final ViewItemTable desktopRow = (ViewItemTable)this.second;
                final ViewItemTable desktopRow2 = (ViewItemTable)this.third;
                final ViewItemTable desktopRow3 = (ViewItemTable)this.fourth;
                final ViewItemTable desktopRow4 = (ViewItemTable)this.fifth;
                // Applies two inserts, one update and one delete in that fixed order on the
                // calling thread.
                databaseManager.insert(desktopRow);
                databaseManager.insert(desktopRow2);
                databaseManager.update(desktopRow3);
                databaseManager.delete(desktopRow4);
                return;
            }
            case 11: {
                final HomeScreenView homeScreenView4 = (HomeScreenView)this.first;
                final HomeScreenView homeScreenView5 = (HomeScreenView)this.second;
                final ItemInfo2 itemInfo = (ItemInfo2)this.third;
                final View view2 = (View)this.fourth;
                final ItemInfo2 itemInfo2 = (ItemInfo2)this.fifth;
                final ConcurrentHashMap.KeySetView pendingKeys = HomeScreenView.activeKeys;
                // Places the item on homeScreenView5, then briefly scales the dropped view, by 6%
                // for a folder-mode AnimatedItemView and by 25% otherwise, over 100 ms.
                homeScreenView5.placeItem(itemInfo);
                if (view2 != null) {
                    float n4;
                    if (view2 instanceof AnimatedItemView && ((AnimatedItemView)view2).folderMode) {
                        n4 = 1.06f;
                    }
                    else {
                        n4 = 1.25f;
                    }
                    view2.animate().scaleX(n4).scaleY(n4).setDuration(100L).setInterpolator(Interpolators.DEFAULT).withEndAction(new EndActionRunnable(view2, (byte)2)).start();
                }
                // Switches homeScreenView4 to the page stored in itemInfo2.
                homeScreenView4.showPage(itemInfo2.page);
                return;
            }
            case 2: {
                final Dialog resultDialog2 = (Dialog)this.first;
                final BaseActivity parentActivity2 = (BaseActivity)this.second;
                final Runnable onComplete2 = (Runnable)this.third;
                final HouseAd appList = (HouseAd)this.fourth;
                final Runnable onError = (Runnable)this.fifth;
                // Dismissal errors are ignored so that the completion or ad path below still runs.
                if (resultDialog2 != null) {
                    try {
                        resultDialog2.dismiss();
                    }
                    catch (final Exception ex2) {}
                }
                // A closing activity cannot show the ad, so the flow completes at once.
                if (parentActivity2.isFinishing() || parentActivity2.isDestroyed()) {
                    onComplete2.run();
                    return;
                }
                // If present() reports that nothing was shown, onError runs and no counters are
                // recorded.
                if (!HouseAdPresenter.present((Activity)parentActivity2, appList, "interstitial", 0, null, onComplete2)) {
                    onError.run();
                    return;
                }
                final ExecutorService executor = HouseAds.executor;
                final SharedPreferences sharedPreferences = parentActivity2.getApplicationContext().getSharedPreferences("house_ads", 0);
                final String today = HouseAds.today();
                int count;
                // The daily count restarts when the stored day differs from today; for example, a
                // stored earlier day gives count 0, which is then saved as 1.
                if (today.equals(sharedPreferences.getString("day", ""))) {
                    count = sharedPreferences.getInt("count", 0);
                }
                else {
                    count = 0;
                }
                final SharedPreferences.Editor editor = sharedPreferences.edit().putLong("last_interstitial", System.currentTimeMillis()).putString("day", today).putInt("count", count + 1);
                final long currentTimeMillis = System.currentTimeMillis();
                final StringBuilder sb = new StringBuilder();
                for (final Object entry : HouseAds.recentTimestamps(sharedPreferences)) {
                    final long timestamp = (Long)entry;
                    // Keeps only timestamps from the last 86,400,000 ms (24 hours) that are not in
                    // the future; for example, at now = 100,000,000, a stored 10,000,000 is
                    // dropped and 50,000,000 is kept.
                    if (currentTimeMillis - timestamp < 86400000L && timestamp <= currentTimeMillis) {
                        sb.append(timestamp);
                        sb.append(',');
                    }
                }
                // Writes the kept timestamps, comma-separated, followed by the current time, so
                // the newest entry is always last.
                editor.putString("recent", sb.append(currentTimeMillis).toString()).apply();
                return;
            }
            default: {
                final ContentResolver contentResolver = (ContentResolver)this.first;
                final Uri uri = (Uri)this.second;
                final ArrayList<Uri> sources = (ArrayList<Uri>)this.third;
                final ZipExportState exportState = (ZipExportState)this.fourth;
                final ArrayList<String> names = (ArrayList<String>)this.fifth;
                // Holds the entry names already used so that uniqueName can keep each name in the
                // archive distinct.
                final HashSet<String> set = new HashSet<String>();
                final byte[] buffer = new byte[65536];
                // Mode "wt" truncates the target, so an existing document is overwritten rather
                // than appended to.
                try (final OutputStream outputStream = contentResolver.openOutputStream(uri, "wt")) {
                    // A null stream is turned into an IOException so that it ends in the same
                    // failure status 2 as any other write error.
                    if (outputStream == null) {
                        throw new IOException("no stream");
                    }
                    try (final ZipOutputStream zipStream = new ZipOutputStream(new BufferedOutputStream(outputStream, 65536))) {
                        // Cancellation is checked before each source and again after each chunk
                        // read.
                        for (int i = 0; i < sources.size() && !exportState.cancelled; ++i) {
                            // Slashes in names are replaced so that an entry cannot create
                            // directories inside the archive; the name is published in currentName
                            // before the source is opened.
                            final String entryName = exportState.currentName = AdUtils.uniqueName(set, names.get(i).replace('/', '_'));
                            try (final InputStream inputStream = contentResolver.openInputStream(sources.get(i))) {
                                // A null input stream counts as a failed source, and no entry is
                                // written for it.
                                if (inputStream == null) {
                                    exportState.failedCount++;
                                    continue;
                                }
                                zipStream.putNextEntry(new ZipEntry(entryName));
                                while (true) {
                                    final int read = inputStream.read(buffer);
                                    // Stops at end of stream or on cancellation; the entry is then
                                    // closed and counted as done either way.
                                    if (read <= 0 || exportState.cancelled) {
                                        break;
                                    }
                                    zipStream.write(buffer, 0, read);
                                    exportState.bytesWritten += read;
                                }
                                zipStream.closeEntry();
                                exportState.doneCount++;
                            }
                            catch (final SecurityException | FileNotFoundException ex3) {
                                // an unreadable source is counted and skipped
                                exportState.failedCount++;
                            }
                        }
                    }
                    // Reached only after the zip stream closes without an exception: 3 marks a
                    // cancelled export and 1 a finished one.
                    exportState.status = exportState.cancelled ? 3 : 1;
                }
                catch (final IOException | RuntimeException ex4) {
                    exportState.errorRes = R.string.ap_zip_write_failed;
                    exportState.status = 2;
                }
                // a cancelled export leaves no partial archive behind
                if (exportState.status == 3) {
                    try {
                        // Deletion failures are ignored; the status stays 3.
                        DocumentsContract.deleteDocument(contentResolver, uri);
                    }
                    catch (final IOException | RuntimeException ex5) {}
                }
                return;
            }
        }
    }
}
