/*
 * Runs one of many unrelated launcher and file-manager jobs, chosen by the byte kind and applied
 * to a target whose type depends on that kind. Several kinds hand work to the UI thread by
 * wrapping themselves in a new follow-up task: 11 posts 10, 24 posts 23, 26 posts 25 and 7 posts
 * 6, and the follow-up unwraps this task's target again. Kinds 9, 15 and 18 reschedule themselves
 * until a flag or deadline stops them. Kinds 4, 5 and 7 each take one entry from the fragment's
 * selection per run. All shared state lives in fields of the target objects, not in this class.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.IntroActivity;
import com.mh.xiaomilauncher.activity.LauncherSettingsActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.DB.AppDatabase_Impl;
import androidx.room.util.DBUtil;
import com.mh.xiaomilauncher.dialogs.ConfirmationDialog;
import desktop.DB.ViewItemDAO;
import desktop.DB.ViewItemTable;
import desktop.Entity.ViewItem;
import com.mh.xiaomilauncher.activity.gesture.GestureSettings;
import com.mh.xiaomilauncher.adapters.gesture.GestureRecyclerViewAdapter;


import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class DispatchTask2 implements Runnable {
    /**
     * Selects the branch run() takes; any value without its own case, such as 19 or 22, falls to
     * the default wallpaper reset.
     */
    public final byte kind;

    /**
     * The object the chosen branch casts and works on; for kinds 6, 10, 23 and 25 it is another
     * DispatchTask2 whose own target is used.
     */
    public final Object target;

    public DispatchTask2(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        byte kind = this.kind;

        switch (kind) {
            case 9: {
                    FlagQuizView h = (FlagQuizView) target;
                long left = h.endAt - System.currentTimeMillis();
                    // Maps the milliseconds left onto a 0 to 1000 bar over a 60 s game; for
                    // example 30,000 ms left gives 30,000,000 / 60,000 = 500, and a negative
                    // remainder is clamped to 0.
                    if (h.timerBar != null)
                        h.timerBar.setProgress((int) Math.max(0, (left * 1000) / 60000L));
                // When time has run out the game is finished only if no answer was picked, and
                // returning here stops the 100 ms repost loop.
                if (left <= 0) {
                        if (h.pickedIndex < 0) h.finishGame();
                        return;
                    }
                    h.handler.postDelayed(this, 100);
                    break ;
                }
            case 15: {
                GameView color = (GameView) target;
            // Only runs while the view is both running and resumed; otherwise it does not repost,
            // so the frame loop stays stopped until something posts this task again.
            if (color.running && color.resumed) {
                long now = System.nanoTime();
                // Adds the time since the last frame, capped at 0.1 s, so a long pause such as a
                // 0.25 s gap adds only 0.1 s.
                color.animProgress += Math.min(0.1f, (now - color.animStartNanos) / 1_000_000_000f);
                color.animStartNanos = now;
                int applied = 0;
                // Advance in fixed 1/120 s steps, at most six per frame
                while (color.animProgress >= 1f / 120 && applied < 6 && color.running) {
                    color.update();
                    color.animProgress -= 1f / 120;
                    applied++;
                }
                // Hitting the six-step limit discards the leftover time; for example 0.1 s
                // gathered would need 12 steps, but only 6 (0.05 s) run and the rest is dropped,
                // so the simulation never tries to catch up over later frames.
                if (applied == 6) color.animProgress = 0f;
                color.invalidate();
                // Reposts itself on the next animation frame, which keeps the loop going.
                color.postOnAnimation(this);
            }
                break ;
            }
            case 0: {
                // Deletes the item's row, then turns the in-memory item into an empty slot with no
                // icon before handing it to the UI thread via TaskRunner kind 29.
                ViewItemDAO py = FileExplorerApp.getDatabase().viewItemDao();
                ViewItem y3 = (ViewItem) ((DatabaseManager) target).item;
                py.delete(y3);
                y3.type = "AppEmpty";
                y3.icon = null;
                ((MainActivity) ((DatabaseManager) target).host).runOnUiThread(new TaskRunner(this,(byte) 29));
                break;
            }

            case 10: {
                // Here target is the kind 11 task, whose target is the FolderRemoval (TileLayout in the first commit).
                FolderRemoval object = (FolderRemoval) ((DispatchTask2) DispatchTask2.this.target).target;
                Refreshable listenerElements = (Refreshable) object.listener;
                // Runs on the UI thread; kind 11 posts it only after checking that the listener is
                // non-null.
                listenerElements.refresh();
                break;
            }

            case 11: {
                ViewItemDAO py = FileExplorerApp.getDatabase().viewItemDao();
                FolderRemoval ph = (FolderRemoval) target;
                ViewItem y3 = (ViewItem) ph.item;
                String label = y3.label;
                String parentFolder = y3.parentFolder;
                int pageNo = y3.pageNo;
                // Finds every folder-icon row matching the removed folder's label, parent folder
                // and page.
                List<ViewItemTable> appFolderIconList = py.getItemByLabel(label, parentFolder, "AppFolderIcon", pageNo);
                int i;

                for (i = 0; i < appFolderIconList.size(); i++) {

                    // A copy placed on the Desktop stays as an empty slot with a blank label,
                    // while copies under any other parent are deleted outright.
                    if (appFolderIconList.get(i).parentFolder.equals("Desktop")) {
                        appFolderIconList.get(i).type = "AppEmpty";
                        appFolderIconList.get(i).label="";

                        // A failed update is logged and the loop moves on, so one bad row does not
                        // stop the remaining rows from being handled.
                        try {
                            py.update(appFolderIconList.get(i));
                        } catch (Exception e) {
                            AppLog.error("ViewItemDAO", e);
                        }
                    }
                    else
                    {
                        py.delete(appFolderIconList.get(i));
                    }
                }

            // After the icons are handled, the folder's contents are removed by label and page.
            py.deleteFolderItems(label, pageNo);

                y3.type = "AppEmpty";
                y3.icon = null;
                // Wraps this task in a kind 10 task on the UI thread; kind 10 casts back through
                // this task to the same FolderRemoval to refresh its listener.
                if ((Refreshable) ph.listener != null) {
                    ((MainActivity) ph.activity).runOnUiThread(new DispatchTask2(this,(byte)10));

                }
                break ;
            }

            case 1: {
                FileListFragment t = ((FileListRunnable) target).owner;

                // With nothing selected, compression is not started and a toast is shown only
                // while the activity is alive.
                if(t.collectedEntries.isEmpty())
                {
                    Activity activity = t.activity;

                    if (activity != null && !activity.isFinishing() && !t.activity.isDestroyed()) {
                        // Only show the Toast if the Activity is actively running
                        ToastMaker.makeText(t.activity, R.string.fm_select_to_compress, Toast.LENGTH_SHORT).show();
                    }

                }
                else
                {
                    String tStamp;
                    String zipName;
                    Calendar cal = Calendar.getInstance();
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                    tStamp = sdf.format(cal.getTime());
                    // Names the archive from a 14-digit year-to-second stamp, giving a name of the
                    // form Zipped-<stamp>.zip.
                    zipName="Zipped-"+tStamp+".zip";

                    ZipTask dTask=new ZipTask(t,t.collectedEntries,zipName);
                    dTask.execute(t.currentDir);

                    // Right after the zip task is started, the listing is reloaded and both the
                    // adapter and the fragment leave selection mode.
                    t.loadDirectory(t.currentDir, null);
                    t.adapter.selectionMode=false;
                    t.selectionMode=false;
                    t.adapter.notifyDataSetChanged();
                }
                break;}

            case 2: {
                FileListFragment t = ((FileListRunnable) target).owner;

                // Closes the progress dialog before handling the selected entry; kind 3 does the
                // same steps without a dialog.
                t.progressDialog.dismiss();
                FileEntryHelper.handle(t.activity, t.selectedEntry);
                t.adapter.selectionMode=false;
                t.loadDirectory(t.currentDir, null);
                t.adapter.notifyDataSetChanged();
                break ;
            }

            case 3: {
                FileListFragment t = (FileListFragment) ((FileListRunnable)target).owner;

                FileEntryHelper.handle(t.activity, t.selectedEntry);
                t.adapter.selectionMode=false;
                t.loadDirectory(t.currentDir, null);
                t.adapter.notifyDataSetChanged();
                break ;
            }

            case 4: {

                FileListFragment t = (FileListFragment) ((DeleteListener) target).fragment;

                // Deletes the selection one entry per run; a null list does nothing.
                if(t.selectedEntries!=null)
                {
                    if(t.selectedEntries.isEmpty())
                    {
                        // Once the list is empty, the main-activity task runs and the deleted
                        // message is shown if the activity is still alive.
                        t.runMainActivityTask();

                        Activity activity = t.activity;

                        if (activity != null && !activity.isFinishing() && !t.activity.isDestroyed()) {
                            // Only show the Toast if the Activity is actively running
                            ToastMaker.makeText(t.activity, R.string.fm_files_deleted, Toast.LENGTH_LONG).show();
                        }
                    }
                    else
                    {
                        // Takes the first selected file, drops index 0 from the list, then passes
                        // that file to the listener's delete.
                        File sel=t.firstSelectedFile();
                        File[] selected = new File[1];
                        selected[0]=sel;
                        t.selectedEntries.remove(0);

                        ((DeleteListener) target).delete(selected[0]);
                    }

                }
                break;
            }

            case 5: {

                FileListFragment t = (FileListFragment) ((RefreshListener) target).fragment;

                if(t.selectedEntries!=null)
                {
                    // Copies or moves the selection one entry per run; completion work happens
                    // only while the fragment is attached.
                    if(t.selectedEntries.isEmpty())
                    {
                        if(t.isAdded())
                        {
                            t.runMainActivityTask();

                            // moveMode chooses between the move-complete and copy-complete
                            // message.
                            if (t.moveMode) {

                                Activity activity = t.activity;

                                if (activity != null && !activity.isFinishing() && !t.activity.isDestroyed()) {
                                    // Only show the Toast if the Activity is actively running
                                    ToastMaker.makeText(t.activity,t.activity.getString(R.string.move_complete),Toast.LENGTH_LONG).show();
                                }
                            } else {

                                Activity activity = t.activity;

                                if (activity != null && !activity.isFinishing() && !t.activity.isDestroyed()) {
                                    // Only show the Toast if the Activity is actively running
                                    ToastMaker.makeText(t.activity,t.getString(R.string.copy_complete),Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }
                    else
                    {
                        File sel=t.firstSelectedFile();
                        t.selectedEntries.remove(0);
                        // Marks the file with mode 1 for a move or 0 for a copy before the copy
                        // task reads it back through getCurrentFile.
                        if(t.moveMode) FileUtils3.setCurrentFile(sel, 1);
                        else FileUtils3.setCurrentFile(sel, 0);

                        // The listener's proceed is passed as the copy task's callback.
                        CopyTask dTask=new CopyTask(t, FileUtils3.getCurrentFile(), ((RefreshListener) target)::proceed);
                        dTask.execute(t.currentDir);
                    }

                }
                break ;

            }

            case 6: {
                // Here target is the kind 7 task, whose target is the TrashListener.
                TrashListener object = (TrashListener) ((DispatchTask2) target).target;
                if(((FileListFragment) object.fragment).isAdded())
                {
                    ((FileListFragment) object.fragment).runMainActivityTask();
                    // The moved-to-bin toast is skipped while the fragment is still in selection
                    // mode.
                    if(!((FileListFragment) object.fragment).selectionMode)
                    {
                        Activity activity = ((FileListFragment) object.fragment).activity;
                        if (activity != null && !activity.isFinishing() && !((FileListFragment) object.fragment).activity.isDestroyed()) {
                            // Only show the Toast if the Activity is actively running
                            ToastMaker.makeText(((FileListFragment) object.fragment).activity, R.string.fm_files_moved_to_bin, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            }

            case 7: {
                FileListFragment t = (FileListFragment) ((TrashListener) target).fragment;

                if(t.selectedEntries!=null)
                {
                    // An empty selection posts a kind 6 task wrapping this one on homeView after
                    // 500 ms to finish up.
                    if(t.selectedEntries.size()==0)
                    {
                        DispatchTask2 dispatchTask2 = new DispatchTask2((Object) DispatchTask2.this,(byte)6);
                        t.homeView.postDelayed(dispatchTask2, 500L);
                    }
                    else
                    {
                        File sel=t.firstSelectedFile();
                        t.selectedEntries.remove(0);

                        // Recycle-bin folders, named either ".Recycle Bin" or "Recycle Bin", are
                        // skipped by calling proceed directly, while any other file is marked with
                        // mode 1 and trashed into trashDir.
                        if(!sel.getName().equals(".Recycle Bin") && !sel.getName().equals("Recycle Bin"))
                        {
                            //move this file to trash folder

                            FileUtils3.setCurrentFile(sel, 1);
                            TrashTask dTask=new TrashTask(t, FileUtils3.getTrashIndex(), (TrashListener) target);
                            dTask.execute(t.trashDir);
                        }
                        else ((TrashListener) target).proceed();


                    }

                }
                break ;
            }

            case 8: {
                try {
                    TreeLoadTask loadTask = (TreeLoadTask) target;
                    // Any exception while dismissing the dialog is caught and logged under tag
                    // "qx1" instead of being thrown.
                    loadTask.fragment.progressDialog.dismiss();
                } catch (Exception e) {
                    Log.e("qx1", "Error dismissing progress dialog: " + e.getMessage(), e);
                }
                break ;
            }

            case 16: {
                GestureSettings settings = ((GestureSettingsTask) target).activity;
                settings.prepare();
                LinearLayout adContainer = (LinearLayout) settings.findViewById(com.mh.apps.m.launcher.R.id.adContainer);
                // In both branches the ad container is hidden; when ads are removed or not allowed
                // it is also emptied.
                if (!MainActivity.isAdRemoved && PreferenceHelper.shouldShowAds(settings.context))
                {
                    adContainer.setVisibility(View.GONE);
                }
                else
                {
                    adContainer.setVisibility(View.GONE);
                    adContainer.removeAllViews();
                }
                RecyclerView rvGestures = (RecyclerView) settings.findViewById(com.mh.apps.m.launcher.R.id.rv_gestures);
                rvGestures.setHasFixedSize(true);
                rvGestures.setLayoutManager(new LinearLayoutManager(settings.context));
                // Stores the new adapter on the settings activity so that kind 17 can refresh it
                // later.
                settings.adapter = new GestureRecyclerViewAdapter(settings);
                rvGestures.setAdapter(settings.adapter);
                break ;
            }
            case 17: {
                GestureSettings settings = ((GestureSettingsTask) target).activity;
                settings.prepare();
                RecyclerView.Adapter subPurchaseHandler = settings.adapter;
                // The adapter is null until kind 16 has run, so a refresh before that only calls
                // prepare.
                if (subPurchaseHandler != null) {
                    subPurchaseHandler.notifyDataSetChanged();
                }
                break ;
            }

            case 18: {
                IntroActivity activity = (IntroActivity) target;
                final android.view.View currentSlide = activity.previewView;
            // Clearing cyclePending or losing the preview view ends the slide cycle, because the
            // task is then not reposted.
            if (!activity.cyclePending || currentSlide == null) {
                break ;
            }
                // Steps through five slides and wraps around; for example index 4 becomes 0.
                activity.selectedIndex=(activity.selectedIndex+1)%5;
                activity.refreshPreview(currentSlide, true);
                // Reposts itself on the preview view every 1600 ms.
                currentSlide.postDelayed(this, 1600);
                break;
            }

            case 12: {
                Lifecycle m = (Lifecycle) target;

                // dispatch runs only after an observer has been set.
                if(m.observer !=null)
                {
                    m.dispatch();
                }
                break ;

            }
            case 13: {
                ((StateController) target).update(true);
                break ;
            }

            case 14: {
                // Reports RESULT_OK and closes the activity held as the holder's context.
                ActionHolder y4 = (ActionHolder)((TaskRunnable) target).argument ;
                ((Activity) y4.context).setResult(Activity.RESULT_OK);
                ((Activity) y4.context).finish();
                break ;
            }

            case 21: {
                // Writes the database and preferences to temporary files, then commits them as the backup
                Activity context = (LauncherSettingsActivity) target;
                // Stays false unless both files are committed; each exit path posts it through
                // BackupResultTask kind 1.
                boolean success = false;
                File dir = FileUtils3.getBackupDir(context);
            // The backup directory is prepared only when it has to be created.
            if (!dir.exists()) {
                dir.mkdirs();

                StorageUtils.prepareBackupDir(context, dir);
            }

                File dbFile = new File(FileUtils3.getBackupDir(context), "Mi.db");
                File prefFile = new File(FileUtils3.getBackupDir(context), "MiPref");
                // A millisecond suffix gives names such as Mi.db.<millis>.tmp, so a new backup run
                // writes to fresh temporary files next to the committed ones.
                String tempSuffix = "." + System.currentTimeMillis() + ".tmp";
                File tempDbFile = new File(dir, dbFile.getName() + tempSuffix);
                File tempPrefFile = new File(dir, prefFile.getName() + tempSuffix);
            // If either export fails, both temporary files are deleted and a failed result is
            // posted before leaving the case, so nothing is committed.
            try {
                    BackupStore.exportDatabase(context, tempDbFile);
                InputStream stream = new FileInputStream(BackupStore.getPrefsFile(context));

                    BackupStore.copyToFile(tempPrefFile, stream);
                } catch (Exception e) {
                Log.e("BackupStore", "backup could not be written: " + e.getMessage());
                tempDbFile.delete();
                tempPrefFile.delete();
                    context.runOnUiThread(new BackupResultTask((byte)1,this, success));
                    break ;
                }


                DocumentFileWrapper safp = BackupStore.getDocumentTree(context);
                // The && means the preferences are committed only after the database commit
                // succeeds.
                if(BackupStore.commit(tempDbFile, dbFile, safp)
                        && BackupStore.commit(tempPrefFile, prefFile, safp)) {
                success = true;
                }
                // Temporary files are removed whether or not the commits succeeded.
                tempDbFile.delete();
                tempPrefFile.delete();

                // Both committed files are then passed to scanFile.
                FileUtils3.scanFile(context, dbFile);
                FileUtils3.scanFile(context, prefFile);
                context.runOnUiThread(new BackupResultTask((byte)1,this, success));

                break ;
            }

            case 27: {
                MainActivity main = ((StartupTask) target).activity;
                main.refreshHome();
                break ;
            }

            case 28: {
                // Unwraps TaskHolder, then DispatchTask2, then BackgroundTask5, then MainActivity:
                // the same nesting the default case builds when it hands itself to a TaskHolder.
                MainActivity main = ((MainActivity) ((BackgroundTask5) ((DispatchTask2) ((TaskHolder) target).primary).target).target);
                main.refreshHome();
                break ;
            }


            case 20: {
                LauncherSettingsActivity m = (LauncherSettingsActivity) ((PageWrapper) target).subject;


                // Opens the dialog with a size-change listener flagged true and a kind 12
                // controller for the same settings activity.
                DialogHelper.showDialog(m, new SizeChangeListener(m,true), new ControllerWrapper(m,(byte)12));
                break ;
            }

            case 23: {
                // Here target is the kind 24 task, whose target is the ConfirmationDialog.
                DispatchTask2 object = (DispatchTask2) ((DispatchTask2) DispatchTask2.this).target;
            ((MainActivity)((ConfirmationDialog)object.target).context).refreshPages();
                ((MainActivity)((ConfirmationDialog)object.target).context).homeScreenView.refreshAppGrid(null);
                break ;
            }

            case 24: {
                AppDatabase_Impl db = (AppDatabase_Impl) FileExplorerApp.getDatabase();
                // Runs three blocking database operations in order on the app database before any
                // in-memory lists are rebuilt.
                DBUtil.performBlocking(db, false, true, new SizeSpec((byte) 11));
                AppDatabase_Impl db2 = (AppDatabase_Impl) FileExplorerApp.getDatabase();
                DBUtil.performBlocking(db2, false, true, new IconCacheQuery((byte) 2));
                AppDatabase_Impl db3 = (AppDatabase_Impl) FileExplorerApp.getDatabase();
                DBUtil.performBlocking(db3, false, true, new QueryConfig((byte) 2));

                // Applies every entry of the old list first, before the list is replaced with a
                // fresh copy from the DAO.
                for (AppEntry item : ((MainActivity) ((ConfirmationDialog) target).context).appEntries) {
                    ThreadPools.apply(item.key, item.value, false);
                }

                ((MainActivity) ((ConfirmationDialog) target).context).appEntries = new ArrayList<>(FileExplorerApp.getInstance().appEntryDao().loadEntries());
                ((MainActivity) ((ConfirmationDialog) target).context).appRecords.clear();
                ((MainActivity) ((ConfirmationDialog) target).context).appRecords.addAll(FileExplorerApp.getInstance().appRecordDao().loadRecords());
                ((Activity) ((ConfirmationDialog) target).context).runOnUiThread(new DispatchTask2(this,(byte)23));
                break ;
            }

            case 25: {
                StartupTask object = (StartupTask) ((DispatchTask2) target).target;
                // Skips the deferred load when the activity is finishing or destroyed by the time
                // this delayed task runs.
                if (!object.activity.isFinishing() && !object.activity.isDestroyed()) {
                    MainActivity mainActivity = object.activity;
                    mainActivity.startDeferredLoad();
                }
                break ;
            }

            case 26: {
                MainActivity mainActivity = ((StartupTask) target).activity;
                // Does nothing when the activity is already finishing or destroyed.
                if (mainActivity.isFinishing() || mainActivity.isDestroyed()) {
                    break ;
                }
                mainActivity.startInitialLoad();
                // Starts LauncherTask kind 18 on the activity's executor, then posts kind 25 one
                // second later for the deferred load.
                ExecutorUtils2.execute(mainActivity.executor, new LauncherTask(mainActivity, (byte) 18));
                mainActivity.binding.getRoot().postDelayed(new DispatchTask2(this,(byte)25), 1000);

                // If an event was stored, it is replayed to each listener type in a fixed order:
                // ready, load, lifecycle, resume, pause, destroy. With no event, no listener is
                // called.
                if(mainActivity.lastEvent!=null) {
                    List<ReadyListener> listeners = mainActivity.listenerRegistry.getListeners(ReadyListener.class);
                    for (ReadyListener listener : listeners) {
                        listener.onReady(mainActivity.lastEvent);
                    }
                }

                if(mainActivity.lastEvent!=null) {
                    List<LoadListener> listeners = mainActivity.listenerRegistry.getListeners(LoadListener.class);
                    for (LoadListener listener : listeners) {
                        listener.onLoad(mainActivity.lastEvent);
                    }
                }

                if(mainActivity.lastEvent!=null) {
                    List<LifecycleListener> listeners = mainActivity.listenerRegistry.getListeners(LifecycleListener.class);
                    for (LifecycleListener listener : listeners) {
                        listener.onLifecycleEvent(mainActivity.lastEvent);
                    }
                }


                if(mainActivity.lastEvent!=null) {
                    List<ResumeListener> listeners = mainActivity.listenerRegistry.getListeners(ResumeListener.class);
                    for (ResumeListener listener : listeners) {
                        listener.onResumeEvent(mainActivity.lastEvent);
                    }
                }

                if(mainActivity.lastEvent!=null) {
                    List<PauseListener> listeners = mainActivity.listenerRegistry.getListeners(PauseListener.class);

                    for (PauseListener listener : listeners) {
                        listener.onPauseEvent(mainActivity.lastEvent);
                    }
                }

                if(mainActivity.lastEvent!=null) {
                    List<DestroyListener> listeners = mainActivity.listenerRegistry.getListeners(DestroyListener.class);

                    for (DestroyListener listener : listeners) {
                        listener.onDestroyEvent(mainActivity.lastEvent);
                    }
                }
        
                break ;
            }

            default: {
                // Handles every kind without its own case: it picks a wallpaper, resets the home
                // screen and queues an icon refresh.
                BackgroundTask5 object = (BackgroundTask5) target;
                MainActivity qidget1 = (MainActivity) object.target;
                int screenWidth = FileUtils3.getScreenDimension(qidget1.mainActivity, true);
                // Writes the chosen resource id into slot 0 of the shared array, so whoever holds
                // the array can read the choice.
                int[] wallpapers = (int[]) object.extra;

                // A dimension of at most 1920 selects wallpaper3, and anything larger selects
                // wallpaper2; for example 1080 gives wallpaper3 and 2560 gives wallpaper2.
                if (screenWidth <= 1920) {
                    wallpapers[0] = qidget1.getResources().getIdentifier("wallpaper3", "drawable", PreferenceHelper.getStoredPackageName(qidget1.mainActivity));
                } else {
                    wallpapers[0] = qidget1.getResources().getIdentifier("wallpaper2", "drawable", PreferenceHelper.getStoredPackageName(qidget1.mainActivity));
                }

                // getIdentifier returns 0 when no resource has that name, so a missing wallpaper3
                // falls back to wallpaper2.
                if (wallpapers[0] <= 0) {
                    wallpapers[0] = qidget1.getResources().getIdentifier("wallpaper2", "drawable", PreferenceHelper.getStoredPackageName(qidget1.mainActivity));
                }

                // The confirmation dialog opens only for a resource that exists, trying funbg
                // last; if none exists, no dialog opens.
                if (wallpapers[0] > 0) {
                    ConfirmationDialog alertDialog1 = new ConfirmationDialog(qidget1.mainActivity, "wallpaper_confirmation", wallpapers[0]);
                    alertDialog1.showDialog();
                } else {
                    wallpapers[0] = qidget1.getResources().getIdentifier("funbg", "drawable", PreferenceHelper.getStoredPackageName(qidget1.mainActivity));
                    if (wallpapers[0] > 0) {
                        ConfirmationDialog alertDialog2 = new ConfirmationDialog(qidget1.mainActivity, "wallpaper_confirmation", wallpapers[0]);
                        alertDialog2.showDialog();
                    }
                }
                qidget1.resetWallpaperState();
                qidget1.applyDockSetting(false);

                qidget1.runAfterReset(new LauncherTask(qidget1,(byte)4));
                qidget1.applyFolderSetting(false);
                qidget1.refreshDesktop();
                // Stores -1 for color_pos after the wallpaper reset.
                qidget1.editor.putInt("color_pos", -1);
                qidget1.editor.apply();
                ArrayList<String> types = new ArrayList<>();
                types.add("SystemIcon");
                types.add("LockedAppFolderIcon");
                // The icon refresh for system icons and locked folder icons is queued only while
                // the executor still accepts work.
                if (!qidget1.executor.isShutdown() && !qidget1.executor.isTerminated()) {
                    qidget1.executor.execute(new SafeRunnable(new TaskHolder(this,types,false, (byte) 9), "MainActivity"));
                }
                break ;
            }

        }
    }

}
