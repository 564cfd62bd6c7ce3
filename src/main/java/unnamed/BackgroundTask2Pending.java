package unnamed;

// Cases of BackgroundTask2, kept verbatim but out of the build (on the exclusion list). Fourth pass (pendAM):
// cases 10, 13, 15 and 21 are back in BackgroundTask2. Third pass (pendAC):
// each stays only for the reason given; nothing built posts any of them.
// - default: the rewards API request (RewardsResponseListener, m83) to a remote daily-rewards function: what
//   its reply does shows in no file, so it would need an invented protocol and JSON keys.
// Bring a case back into BackgroundTask2 once it compiles.

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.FileExplorerApp;
import com.mh.xiaomilauncher.activity.DailyCheckinActivity;
import com.mh.xiaomilauncher.activity.IntroActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.depth.DepthWallpaper;
import com.mh.xiaomilauncher.depth.DepthWallpaperView;
import com.mh.xiaomilauncher.depth.SoundManager;
import com.mh.xiaomilauncher.games.GameActivity;
import com.mh.xiaomilauncher.games.LeaderboardActivity;
import com.mh.xiaomilauncher.model.FileListEntry;
import com.mh.xiaomilauncher.tools.ToolActivity;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

final class BackgroundTask2Pending {
    void run(Object target, Object argument, byte kind) {
        switch (kind) {
            default:
                RewardsTarget rewardsTarget = (RewardsTarget) this.extra;
                String advertiserId = (String) this.input;
                String action = (String) this.payload;
                Context rewardsContext = (Context) this.target;
                // Sends only if this target is still the current one.
                if (rewardsTarget == RewardsManager.currentTarget()) {
                    try {
                        JSONObject requestBody = new JSONObject();
                        requestBody.put("advertiser_id", advertiserId);
                        requestBody.put("action", action);
                        requestBody.put("app_package", rewardsContext.getPackageName());
                        ApiRequest request = new m83(1, "https://api.rewards-service.example/functions/v1/daily-rewards-api", requestBody, new RewardsResponseListener(rewardsTarget, rewardsContext, action), new RewardsResponseListener(rewardsTarget, rewardsContext, action));
                        FileExplorerApp app = FileExplorerApp.getInstance();
                        request.tag = "FileExplorerApp";
                        app.getRequestQueue().add(request);
                        return;
                    } catch (Exception e3) {
                        // Only failures while building or queuing the request land here.
                        // lastRequestAt is reset to 0 and the error is logged.
                        RewardsManager.lastRequestAt = 0;
                        AppLog.logError("RewardsHelper", e3);
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    // Constructor of BackgroundTask2 whose parameter types are still missing.
    /**
     * Type 29 has no case of its own and is handled by the default branch.
     */
    public BackgroundTask2(RewardsTarget rewardsTarget, String advertiserId, String action, Context context) {
        this.taskType = (byte) 29;
        this.extra = rewardsTarget;
        this.input = advertiserId;
        this.payload = action;
        this.target = context;
    }
}
