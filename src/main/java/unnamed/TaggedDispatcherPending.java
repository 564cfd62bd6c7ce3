package unnamed;

// The other callbacks of TaggedDispatcher, kept verbatim but out of the build (on the exclusion list):
// - applySelection default: BitmapSource.presets, a static table of values no file shows (inventing data).
// - refreshItems default: the newer home's item rebind (AppItem, HomeScreenView.findItemView/cellConfig/iconConfig,
//   AnimatedItemView.bindItem of that shape): the types of the page's cell and icon configs and what bindItem takes
//   from them no file shows (ITEM_KEYS would be HomeScreenView.activeKeys).
// Back: submitTask, refreshItems 13, onItemIdResult and onChoiceSelected 8 (pendAR: SettingsHolder written, pool is
// DepthSettingsActivity.executor, refreshSummary a hook; FetchTileTask 3, RepositoryTask 1 written with
// one-line hooks, taskExecutor is MainActivity.executor, SaveCallback is AddItemsCallback, ItemRepository an
// interface the app holds none of, HomeScreenView.prepareLayout a hook); clearPendingPlays (Callback), run() (RemoteTask), onChange (NodeListener), loadAppIcon, applySelection 9 (as
// onSelect), onTextChanged 25/26 and onChoiceSelected's default earlier; onTextChanged's default (QueryWrapper) and
// onCountdownFinished (CountdownListener) this pass (pendAF). The library callbacks moved to the Firebase and Fragment
// *Internals files.

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Trace;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.AppsListActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.depth.DepthSettingsActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;
import com.mh.xiaomilauncher.model.AppDetail;

import desktop.Entity.ViewItem;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object serves many single-method callback interfaces. Methods that switch on kind read first
 * and second as a different pair of types per case; the other methods always expect one fixed
 * pair. A dispatcher built with the wrong pair fails with ClassCastException when the callback
 * fires.
 */
final class TaggedDispatcherPending
    implements SelectionCallback, ChoiceCallback, RectSource, ViewAction,
    FolderLoadCallback, TextCallback, ResponseCallback,
    IconCallback, JsonCallback, ChangeCallback,
    TaskCallback, ResultListener,
    CompletionListener, ValueListener,
    NodeListener {

    public final byte kind;
    public final Object first;
    public final Object second;

    public TaggedDispatcherPending(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void applySelection(int pos) {
        switch (this.kind) {
            default:
                BitmapSource bitmapSource = (BitmapSource) this.first;
                EditText editText2 = (EditText) this.second;
                // pos must be within presets.
                bitmapSource.selectedValue = BitmapSource.presets[pos];
                editText2.setText(String.valueOf(bitmapSource.selectedValue));
                bitmapSource.refresh();
                return;
        }
    }

    @Override
    public void refreshItems(ArrayList items) {
        switch (this.kind) {
            default: {
                HomeScreenView homeScreenView2 = (HomeScreenView) this.first;
                AppItem app = (AppItem) this.second;
                ConcurrentHashMap.KeySetView itemKeys = HomeScreenView.ITEM_KEYS;
                AnimatedItemView itemView = homeScreenView2.findItemView(app);
                if (itemView != null) {
                    itemView.bindItem(app, homeScreenView2.cellConfig, homeScreenView2.iconConfig);
                }
                return;
            }
        }
    }

}
