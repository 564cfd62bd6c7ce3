package unnamed;

// The default branch of BackgroundTask3.run(), kept verbatim but out of the build (on the exclusion list).
// Third pass (pendAC): it stays because its follow-up ExecutorTask(photoKitFileManager, 8) is constructed with
// new (so it can't be an abstract stand-in) and its kind 8 (what runs off the UI thread after the picked photo
// replaced the working file) shows in no file; ExecutorTask is otherwise named only by the datatransport
// internals (TransportContextFactory, kind 16). Its target PhotoKitFileManager (workingFile(), state as
// EditFlags.modified, reloadImage(), updateUi()) is none of the built photo pages (PhotoEditor is case 7's,
// ToolPanelView case 9's; DoodleTool, CollageView, GifMakerView, PreviewState, StickerEditorView keep other
// members) and nothing posts the default. Bring it back once it compiles.

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.activity.ThemeDetailActivity;
import com.mh.xiaomilauncher.depth.DepthPreviewActivity;
import com.mh.xiaomilauncher.depth.DepthWallpaper;
import com.mh.xiaomilauncher.depth.DepthWallpaperView;
import com.mh.xiaomilauncher.model.ThemeItem;
import com.mh.xiaomilauncher.model.firebase.AppStatusObj;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class BackgroundTask3Pending {
    byte kind;
    Object first;
    Object second;
    Object third;
    boolean flag;

    void run() {
        boolean success = this.flag;
        Object second = this.second;
        Object third = this.third;
        Object first = this.first;
        switch (this.kind) {
            default: {
                PhotoKitFileManager photoKitFileManager = (PhotoKitFileManager) first;
                Context context = (Context) third;
                File editedFile = (File) second;
                if (!success) {
                    FileHelper.showToast(context, R.string.ap_photokit_open_failed);
                    return;
                }
                File imageFile = photoKitFileManager.workingFile();
                ExecutorService es = FileHelper.executor;
                imageFile.delete();
                editedFile.renameTo(photoKitFileManager.workingFile());
                ((EditFlags) photoKitFileManager.state).modified = true;
                photoKitFileManager.reloadImage();
                photoKitFileManager.updateUi();
                if (photoKitFileManager.workingFile().isFile()) {
                    FileHelper.execute(new ExecutorTask(photoKitFileManager, (byte) 8));
                }
                return;
            }
        }
    }
}
