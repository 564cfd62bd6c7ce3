/*
 * Builds a context menu from the contex_menu layout and handles taps on it, where the Integer tag
 * of the tapped view chooses the action. Tag 0 starts camera capture into a new file, 1 opens
 * wallpapers, 2 opens settings with request code 200, and -1 (the info image) runs no action.
 * After the action, the menu is cleared, the home screen view is asked to dismiss it, and the
 * inflated view is hidden. The static resetPage clears one home page and refills it with new
 * content.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.home.HomeScreenView;

import java.io.File;

// Its Activity mode (the page menu: add page, remove page) moved to HomeContextMenu2 (pendM); what stays is
// a second copy of desktop/Menus/WallpaperContextMenu (camera, wallpapers, gallery) and resetPage.
public final class HomeContextMenu implements View.OnClickListener {
    public final byte mode;
    public final Context context;
    public final HomeScreenView homeScreenView;
    public final View menuView;
    public final LinearLayout menuContainer;
    public final TextView itemLabel;
    public boolean expanded;

    /**
     * Both preference writes key on the page index as text, so page 2 becomes "2". The page is
     * rebuilt only when getHomeScreenView finds a view for it, and i2 passes through to
     * AlertDialogBuilder.
     */
    public static void resetPage(Context context, int i, int i2) {
        ((MainActivity) context).dismissOverlays();
        PreferenceHelper.setPortFirstTimeAppended(context, String.valueOf(i));
        PreferenceHelper.markLandFirstTime(context, String.valueOf(i));
        HomeScreenView pageView = ((MainActivity) context).getHomeScreenView(i);
        if (pageView != null) {
            pageView.removeAllViews();
            pageView.addPageContent(new AlertDialogBuilder(context, i2, (byte) 3));
        }
    }

    public HomeContextMenu(Context context, HomeScreenView homeScreenView) {
        this.mode = (byte) 1;
        this.expanded = false;
        this.context = context;
        this.homeScreenView = homeScreenView;
        // Inflated with no parent, so menuView is not attached anywhere here; the main layout is
        // then set INVISIBLE (4), which keeps its space but does not draw it.
        this.menuView = LayoutInflater.from(context).inflate(R.layout.contex_menu, (ViewGroup) null, false);
        this.menuView.findViewById(R.id.ll_main).setVisibility(4);
        this.menuContainer = (LinearLayout) this.menuView.findViewById(R.id.menu_container);
        ImageView imageView = (ImageView) this.menuView.findViewById(R.id.item_info);
        this.itemLabel = (TextView) this.menuView.findViewById(R.id.item_lable);
        imageView.setOnClickListener(this);
        // Tag -1 marks the info image, which onClick treats as close-only.
        imageView.setTag(-1);
        this.menuContainer.removeAllViews();
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            default:
                // getTag is cast to Integer, so every view wired to this listener needs an Integer
                // tag.
                if (((Integer) view.getTag()).intValue() != -1) {
                    int tag2 = ((Integer) view.getTag()).intValue();
                    if (tag2 == 0) {
                        Activity activity2 = (Activity) this.context;
                        File file = DialogUtils.defaultDir;
                        try {
                            File file2 = new File(activity2.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Camera");
                            if (!file2.exists()) {
                                file2.mkdirs();
                            }
                            // The name is unique per millisecond, so time 12345 gives
                            // IMG_12345.jpg.
                            File file3 = new File(file2, "IMG_" + System.currentTimeMillis() + ".jpg");
                            Uri uri = FileProvider.getUriForFile(activity2, activity2.getPackageName() + ".fileprovider", file3);
                            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                            intent.putExtra("output", uri);
                            // 3 is FLAG_GRANT_READ_URI_PERMISSION plus
                            // FLAG_GRANT_WRITE_URI_PERMISSION, which lets the camera app write to
                            // the FileProvider URI.
                            intent.addFlags(3);
                            // The camera writes through the URI, so the file's absolute path is
                            // stored in DialogUtils.cameraPath before launch; request code 301
                            // identifies the result.
                            DialogUtils.cameraPath = file3.getAbsolutePath();
                            activity2.startActivityForResult(intent, 301);
                        } catch (Exception e) {
                            // Any failure, such as a FileProvider error or no activity to handle
                            // the intent, clears cameraPath and shows a toast before the menu
                            // closes.
                            DialogUtils.cameraPath = null;
                            ToastMaker.makeText(activity2, R.string.camera_not_available, 0).show();
                            AppLog.error("Util", e);
                        }
                    } else if (tag2 == 1) {
                        MainActivity mainActivity = (MainActivity) this.context;
                        mainActivity.pageTitle = "Wallpapers";
                        mainActivity.openWallpapers();
                    } else if (tag2 == 2) {
                        DialogUtils.openSettings((Activity) this.context, 200);
                    }
                }
                this.menuContainer.removeAllViews();
                this.homeScreenView.dismissMenu();
                // 8 is View.GONE, and expanded is reset so the menu reads as closed.
                this.menuView.setVisibility(8);
                this.expanded = false;
                break;
        }
    }
}
