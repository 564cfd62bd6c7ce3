/*
 * Runs one of several deferred steps, chosen by the kind byte, each reading its operands from the
 * fields first through fifth. Case 1 dismisses a result dialog and shows an app-open ad, running
 * onComplete itself when the activity is closing or the show throws. Case 4 loads a dock folder's
 * rows and posts case 5 to the UI thread with them, and case 5 lays the folder overlay over the
 * window. FolderOverlay.current is the shared state that keeps more than one overlay from opening.
 * Case 12 builds the icon-background dialog from up to four bitmaps.
 */
package unnamed;

// Cases of ActionRunnable2, kept verbatim but out of the build (on the exclusion list). Every other case is back in
// ActionRunnable2. What stays, and why (fourth pass, pendAT):
// 1: the app-open ad's show inlines the Mobile Ads SDK's own internals (FullscreenAdImpl.manager, RemoteAdManager
//    .setCallback, the SDK's CallbackAdapter, AdsLogger "#007 Could not call remote method.") among the app's lines:
//    not a request/reply class a stand-in can be, and CallbackAdapter is already the kept-out Compose class's name.
// 4, 5: a dock folder opened as an overlay: DataSource (constructed) must answer FolderView's FolderHost calls for
//    the dock (cell metrics, icon bounds, touch, drops) and FolderOverlay.loadItems which rows a dock folder holds;
//    no file shows any of these values (the built DockItem2 keeps a folder only as a name).
// 12: TileAnimator's icon-background dialog; TileAnimator is kept out (59 errors: its 15 animator/style classes),
//    a whole subsystem; nothing posts it.

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.RemoteException;
import android.os.Trace;
import android.provider.DocumentsContract;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.IntroActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.dock.HomeDock;
import com.mh.xiaomilauncher.home.HomeScreenView;
import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class ActionRunnable2Pending {
    /**
     * Operands map by position: the ActionRunnable2 built in case 4 passes (mainActivity, dock,
     * homeScreenView, package, items, 5), so case 5 reads mainActivity from first and items from
     * fifth.
     */
    void run(Object target, Object argument, byte kind) {
        switch (kind) {
            case 1: {
                final Dialog resultDialog = (Dialog)this.first;
                final AppListContext parentActivity = (AppListContext)this.second;
                final CompletionTask onComplete = (CompletionTask)this.third;
                final FullscreenAd appOpenAd = (FullscreenAd)this.fourth;
                final Context context = (Context)this.fifth;
                // Dismiss errors are swallowed so the ad step still runs when the dialog is
                // already detached.
                if (resultDialog != null) {
                    try {
                        resultDialog.dismiss();
                    }
                    catch (final Exception ex) {
                        // ignored: the dialog may already be gone
                    }
                }
                // A finishing or destroyed activity gets no ad, but onComplete still runs so the
                // caller's flow goes on.
                if (parentActivity.isFinishing() || parentActivity.isDestroyed()) {
                    onComplete.run();
                    return;
                }
                // Both the dismiss handler and the kind-29 TaskRunnable2 are given onComplete, so
                // the flow can resume once the ad ends.
                final AdCallback callback = AdUtils.buildCallback(new AdDismissHandler(context, onComplete), new TaskRunnable2(onComplete, context, (byte)29));
                final FullscreenAdImpl adImpl = (FullscreenAdImpl)appOpenAd;
                try {
                    // When manager is null no callback is attached, yet the show below is still
                    // tried.
                    final RemoteAdManager manager = adImpl.manager;
                    if (manager != null) {
                        manager.setCallback(new CallbackAdapter(callback));
                    }
                }
                catch (final RemoteException e) {
                    AdsLogger.warn("#007 Could not call remote method.", e);
                }
                // A successful show returns without calling onComplete here; only the failure path
                // calls it directly.
                try {
                    appOpenAd.show((Activity)parentActivity);
                    return;
                }
                catch (final Exception e2) {
                    Logger2.error("DetailInterstitial", e2);
                    onComplete.run();
                    return;
                }
            }
            case 4: {
                final MainActivity mainActivity2 = (MainActivity)this.first;
                final DockItem item2 = (DockItem)this.second;
                final HomeDock dock2 = (HomeDock)this.third;
                final HomeScreenView homeScreenView2 = (HomeScreenView)this.fourth;
                final String s = (String)this.fifth;
                // The rows are loaded on the calling thread; only the view work is posted to the
                // UI thread.
                final ArrayList<ItemInfo> items2 = FolderOverlay.loadItems(mainActivity2, item2);
                mainActivity2.runOnUiThread(new ActionRunnable2(mainActivity2, dock2, homeScreenView2, s, items2, (byte)5));
                return;
            }
            case 5: {
                final MainActivity mainActivity3 = (MainActivity)this.first;
                final HomeDock dock3 = (HomeDock)this.second;
                final HomeScreenView homeScreenView3 = (HomeScreenView)this.third;
                final String fromPackage = (String)this.fourth;
                final ArrayList<ItemInfo> items3 = (ArrayList<ItemInfo>)this.fifth;
                // This is checked again on the UI thread because the activity may close between
                // posting and running. A non-null current means an overlay is already open, so a
                // second tap does not stack another.
                if (mainActivity3.isFinishing() || mainActivity3.isDestroyed() || FolderOverlay.current != null) {
                    return;
                }
                // The data source and the view refer to each other, so folderView is set only
                // after both exist.
                final DataSource dataSource = new DataSource(mainActivity3, dock3, homeScreenView3, fromPackage);
                final FolderView overlayView = new FolderView(homeScreenView3, dataSource, mainActivity3, fromPackage);
                dataSource.folderView = overlayView;
                overlayView.setAddAllowed(false);
                ((ViewGroup)mainActivity3.getWindow().getDecorView()).addView(overlayView, new ViewGroup.LayoutParams(-1, -1));
                // current is set right after the view is attached, so the check above blocks
                // reentry from then on.
                FolderOverlay.current = overlayView;
                overlayView.setItems(items3);
                Analytics.logEvent("folder");
                // The rect is taken after setItems and passed to the pre-draw listener, which runs
                // once the overlay has been laid out.
                final Rect m = dataSource.anchorRect(fromPackage);
                // The background is animated from 0 to 255, with the two time values 0 and 420 ms.
                overlayView.animateBackground(0, 255, 0L, 420L, null);
                overlayView.getViewTreeObserver().addOnPreDrawListener(new TranslationUpdater((byte)1, overlayView, m));
                return;
            }
            case 12: {
                final TileAnimator tileAnimator = (TileAnimator)this.first;
                final Bitmap bitmap2 = (Bitmap)this.second;
                final Bitmap bitmap3 = (Bitmap)this.third;
                final Bitmap bitmap4 = (Bitmap)this.fourth;
                final Bitmap bitmap5 = (Bitmap)this.fifth;
                final Activity activity = (Activity)tileAnimator.animationState;
                // bitmap2 is the fallback for both previews, so a null one aborts the dialog. A
                // recycled bitmap3 or a closing activity also aborts it.
                if (bitmap2 == null || bitmap3.isRecycled() || activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                final View inflate = LayoutInflater.from(ContextUtils.themedContext((Context)activity)).inflate(R.layout.dialog_icon_background, (ViewGroup)null, false);
                ((ImageView)inflate.findViewById(R.id.icon_background_preview_mask)).setImageBitmap((bitmap4 != null) ? bitmap4 : bitmap2);
                ((ImageView)inflate.findViewById(R.id.icon_background_preview_background)).setImageBitmap((bitmap5 != null) ? bitmap5 : bitmap2);
                // The two option views are kept on the tile animator. Their click listeners carry
                // 0 for the mask option and 1 for the background option.
                tileAnimator.animator = inflate.findViewById(R.id.icon_background_option_mask);
                tileAnimator.spec = inflate.findViewById(R.id.icon_background_option_background);
                ((View)tileAnimator.animator).setOnClickListener(new OptionClickListener(tileAnimator, (byte)0));
                ((View)tileAnimator.spec).setOnClickListener(new OptionClickListener(tileAnimator, (byte)1));
                ((View)tileAnimator.animator).setBackground(tileAnimator.createTileBackground(!tileAnimator.reverse));
                ((View)tileAnimator.spec).setBackground(tileAnimator.createTileBackground(tileAnimator.reverse));
                // The dialog is themed separately from the inflated view, which uses
                // ContextUtils.themedContext.
                final DialogBuilder dialogBuilder = new DialogBuilder((Context)new ContextThemeWrapper((Context)activity, R.style.MaterialDialogTheme));
                final AlertParams mAlertParams = (AlertParams)dialogBuilder.params;
                mAlertParams.customView = inflate;
                mAlertParams.cancelable = true;
                // The only button is Done, and the dialog can also be cancelled.
                dialogBuilder.setPositiveButton(R.string.done, new DismissListener((byte)1));
                dialogBuilder.create().show();
                return;
            }
        }
    }

}
