/*
 * Runs one of three background jobs chosen by kind and hands each outcome back to the UI thread.
 * Kind 12 computes text counts away from the UI thread and posts them to the analyzer's handler.
 * Kinds 14 and 15 read the database rows stored for a position, overwrite them with fields copied
 * from ViewItem objects, and write them back. Both hold the database object's monitor while doing
 * so, so the two kinds cannot interleave. Results and failures reach the caller as small runnables
 * whose byte tag tells the callback which outcome occurred.
 */
package unnamed;

// Cases of SolverTask.run(), kept verbatim but out of the build (on the exclusion list). What stays, and why:
// 12: TextAnalyzerView.analyze(String, Locale) is a static returning counts no file names (inventing the analyzer).
// 14, 15 (with the kind-14 constructor and addItems): FolderEntry carries color/spanX/spanY/colorPos, columns the
//    built ViewItemTable has not (a schema change), and AppDatabase.queryByPosition's SQL is shown by no file.
// Cases 0, 2, 17 came back (toolsP2), 5, 11, 18 (pendL), 3, 4, 9 (pendAB); 13 (datatransport) moved to DataTransportInternals.

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioRecord;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.model.FontItem;

import desktop.Entity.ViewItem;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

/**
 * Runnable whose work is chosen by {@code kind}; the other fields carry that work's inputs.
 */
public final class SolverTaskPending implements Runnable {

	/**
	 * Selects the branch of run(); any kind other than 12, 14 or 15 makes run() return without
	 * doing anything.
	 */
	public final byte kind;
	public final Object target;
	public final Object extra;
	public final int position;
	public final Object argument;

	/**
	 * Stores each argument in the field of the same name. Only the parameter order differs from
	 * the next constructor, so callers pick whichever overload matches their argument types.
	 */
	public SolverTaskPending(View target, int position, Object argument, Object extra, byte kind) {
		this.kind = kind;
		this.target = target;
		this.position = position;
		this.argument = argument;
		this.extra = extra;
	}

	public SolverTaskPending(Object target, Object argument, int position, Object extra, byte kind) {
		this.kind = kind;
		this.target = target;
		this.argument = argument;
		this.position = position;
		this.extra = extra;
	}

	/**
	 * Unlike the other constructors, this one stores its extra parameter in the argument field and
	 * its argument parameter in the extra field. A caller must therefore pass them in that swapped
	 * order for the casts in run() to succeed.
	 */
	public SolverTaskPending(Object target, Object extra, Object argument, int position, byte kind) {
		this.kind = kind;
		this.target = target;
		this.argument = extra;
		this.extra = argument;
		this.position = position;
	}

	/**
	 * Always builds a kind 14 task: position selects the rows, argument receives the outcome, and
	 * extra holds the ViewItem objects to copy onto those rows.
	 */
	public SolverTaskPending(int position, Activity target, ItemsCallback argument, ArrayList extra) {
		this.kind = (byte) 14;
		this.position = position;
		this.target = target;
		this.argument = argument;
		this.extra = extra;
	}

	@Override
	public void run() {
		switch (this.kind) {
			case 12: {
				// The analysis runs on whatever thread executes this task. Only the handler post
				// brings the counts, together with the position, to the analyzer's thread as
				// DispatchRunnable kind 9.
				TextAnalyzerView target = (TextAnalyzerView) this.target;
				String argument = (String) this.argument;
				Locale extra = (Locale) this.extra;
				int position = this.position;
				int[] compute = TextAnalyzerView.analyze(argument, extra);
				target.handler.post(new DispatchRunnable(target, position, compute, (byte) 9));
				break;
			}
			case 14: {
				int position = this.position;
				Activity target = (Activity) this.target;
				ItemsCallback argument = (ItemsCallback) this.argument;
				ArrayList extra = (ArrayList) this.extra;
				// Locks the database object for the whole read-modify-write, so another block
				// synchronized on it, such as addItems, cannot update the same rows in between.
				synchronized (FileExplorerApp.getInstance().getDatabase()) {
					List<FolderEntry> folderItems = HomeScreenView.toEntries(FileExplorerApp.getInstance().getDatabase().queryByPosition(position));
					// No rows at this position: the callback gets TaskRunnable4 kind 20 and
					// nothing is written.
					if (folderItems.isEmpty()) {
						ThreadPools.runOnUi(target, new TaskRunnable4(argument, (byte) 20));
					} else {
						int lastId = 0;
						// Pairs rows and items by index and stops at the shorter list. With three
						// rows and two items, rows 0 and 1 are updated, row 2 is untouched, and
						// lastId ends as row 1's id. With no items, lastId stays 0.
						for (int i = 0; i < folderItems.size() && i < extra.size(); i++) {
							lastId = folderItems.get(i).id;
							ViewItem info = (ViewItem)extra.get(i);
							FolderEntry databaseItem = folderItems.get(i);

							// prepareItem runs before the copy, so the values read from info are
							// the prepared ones.
							ThreadPools.prepareItem(info);
							databaseItem.userId = info.userId;
							databaseItem.pkg = info.pkg;
							databaseItem.label = info.label;
							databaseItem.rename = info.rename;
							databaseItem.type = info.type;
							databaseItem.useMask = info.useMask;
							databaseItem.widgetId = info.widgetId;
							databaseItem.widgetWidthDp = info.widgetWidthDp;
							databaseItem.widgetHeightDp = info.widgetHeightDp;
							databaseItem.parentFolder = info.parentFolder;
							databaseItem.useTheme = info.useTheme;
							databaseItem.themePackage = info.themePackage;
							databaseItem.themeResIdName = info.themeResIdName;
							databaseItem.url = info.url;
							databaseItem.resIdName = info.resIdName;
							databaseItem.time = info.time;
							databaseItem.infoName = info.infoName;
							databaseItem.notiCount = info.noti_count;
							databaseItem.folderIconIndex = info.folderIconIndex;
							databaseItem.isHidden = info.isHidden;
							databaseItem.isLocked = info.isLocked;
							databaseItem.isSystemWidget = info.isSystemWidget;
							databaseItem.isCurrentUser = info.isCurrentUser;
							databaseItem.color = info.color;
							databaseItem.spanX = info.spanX;
							databaseItem.spanY = info.spanY;
							databaseItem.colorPos = info.colorPos;
							databaseItem.pageNo = info.pageNo;
							databaseItem.isResizeEnabled = info.isResizeEnabled;
							// A failed update is only logged. The loop moves on to the next row
							// and the callback still gets kind 22.
							try {
								FileExplorerApp.getInstance().getDatabase().updateEntry(databaseItem);
							} catch (Exception exp) {
								Logger2.logError("Utils", exp);
							}
						}

						// Reports success with the id of the last row the loop visited.
						ThreadPools.runOnUi(target, new BaseWatcher(argument, lastId, (byte) 22));
					}
				}
				break;
			}
			case 15: {
				addItems();
				break;
			}
		}
	}

	private void addItems() {
		final Activity targetActivity = (Activity) target;
		final TaggedDispatcher callback = (TaggedDispatcher) argument;
		final int position = this.position;
		final ViewItem info = (ViewItem)this.extra;
		try {
			FileExplorerApp.getInstance();
			// Without a database the callback gets DispatcherAction kind 3, and no lock is taken.
			if (FileExplorerApp.getInstance().getDatabase() == null) {
				Log.e("Utils", "Database not initialized in addItems");
				targetActivity.runOnUiThread(new DispatcherAction(callback, (byte)3));
				return;
			}
			synchronized (FileExplorerApp.getInstance().getDatabase()) {
				List<FolderEntry> databaseItems = HomeScreenView.toEntries(FileExplorerApp.getInstance().getDatabase().queryByPosition(position));
				// No row at the position: the callback gets kind 4 and nothing is written.
				if (databaseItems.isEmpty()) {
					targetActivity.runOnUiThread(new DispatcherAction(callback, (byte)4));
					return;
				}
				// Only the first row at the position is overwritten, and its id is what the
				// success callback receives as kind 23.
				int index = 0;
				int itemId = databaseItems.get(index).id;
				int first = 0;
				databaseItems.get(first).userId = info.userId;
				databaseItems.get(first).pkg = info.pkg;
				databaseItems.get(first).label = info.label;
				databaseItems.get(first).rename = info.rename;
				databaseItems.get(first).type = info.type;
				databaseItems.get(first).useMask = info.useMask;
				databaseItems.get(first).widgetId = info.widgetId;
				databaseItems.get(first).widgetWidthDp = info.widgetWidthDp;
				databaseItems.get(first).widgetHeightDp = info.widgetHeightDp;
				databaseItems.get(first).parentFolder = info.parentFolder;
				databaseItems.get(first).useTheme = info .useTheme;
				databaseItems.get(first).themePackage = info.themePackage;
				databaseItems.get(first).themeResIdName = info.themeResIdName;
				databaseItems.get(first).url = info.url;
				databaseItems.get(first).resIdName = info.resIdName;
				databaseItems.get(first).time = info.time;
				databaseItems.get(first).infoName = info.infoName;
				databaseItems.get(first).notiCount = info.noti_count;
				databaseItems.get(first).folderIconIndex = info.folderIconIndex;
				databaseItems.get(first).isHidden = info.isHidden;
				databaseItems.get(first).isLocked = info.isLocked;
				databaseItems.get(first).isSystemWidget = info.isSystemWidget;
				databaseItems.get(first).isCurrentUser = info.isCurrentUser;
				databaseItems.get(first).color = info.color;
				databaseItems.get(first).spanX = info.spanX;
				databaseItems.get(first).spanY = info.spanY;
				databaseItems.get(first).colorPos = info.colorPos;
				databaseItems.get(first).pageNo = info.pageNo;
				databaseItems.get(first).isResizeEnabled = info.isResizeEnabled;
				// Rethrowing after logging lets the outer handlers below turn the failure into a
				// coded callback instead of a success report.
				try {
					FileExplorerApp.getInstance().getDatabase().updateEntry(databaseItems.get(first));
				} catch (Exception exp) {
					Logger2.logError("Utils", exp);
					throw exp;
				}
				targetActivity.runOnUiThread(new BaseWatcher(callback, itemId, (byte) 23));
			}
		} catch (NullPointerException e) {
			Log.e("Utils", "NullPointerException in addItems", e);
			targetActivity.runOnUiThread(new DispatcherAction(callback, (byte)0));
		} catch (SQLException e) {
			Log.e("Utils", "SQLException - database connection closed", e);
			targetActivity.runOnUiThread(new DispatcherAction(callback, (byte)1));
		} catch (Exception e) {
			Log.e("Utils", "Error in addItems", e);
			targetActivity.runOnUiThread(new DispatcherAction(callback, (byte)2));
		}
	}
}
