package unnamed;

// Cases of BackgroundTask2, kept verbatim but out of the build (on the exclusion list): background lambdas of other areas
// that need classes no file shows: 4, 5 (the first commit's layered depth wallpaper), 10 (ImageTaskHost, SignatureReader),
// 11, 21 (GameNavigator), 13 (BitmapBlender), 15 (ImageCache), 22, 23 (the home's icon pack and app lists), default (the
// rewards API). Bring a case back into BackgroundTask2 once it compiles.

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
            case 4:
                BooleanSetting soundSetting = (BooleanSetting) this.input;
                Context soundContext = (Context) this.target;
                Integer soundId = (Integer) this.extra;
                DepthWallpaper.Sound sound = (DepthWallpaper.Sound) this.payload;
                // Plays only when the setting is on, sounds are available and this id is marked
                // loaded. A missing entry counts as not loaded.
                if (soundSetting.getAsBoolean() && SoundManager.isAvailable(soundContext) && Boolean.TRUE.equals(SoundManager.loadedSounds.get(soundId))) {
                    // Clamps volume into SoundPool's 0 to 1 range: 1.4 plays at 1.0, and -0.2 at
                    // 0.
                    float max = Math.max(0.0f, Math.min(1.0f, sound.volume));
                    try {
                        // Same volume on both channels, priority 1, loop 0 to play once, rate 1.0
                        // for normal speed.
                        SoundManager.getSoundPool().play(soundId.intValue(), max, max, 1, 0, 1.0f);
                        return;
                    } catch (RuntimeException playError) {
                        // A failed play is logged and dropped, never rethrown.
                        Log.w("DepthSounds", "Could not play " + sound.file, playError);
                        return;
                    }
                }
                return;
            case 5:
                DepthWallpaperView depthWallpaperView = (DepthWallpaperView) this.target;
                DepthWallpaper depthWallpaper = (DepthWallpaper) this.input;
                Bitmap[] layers = (Bitmap[]) this.extra;
                ButtonBar buttonBar = (ButtonBar) this.payload;
                ThreadPoolExecutor threadPoolExecutor = DepthWallpaperView.DECODE_EXECUTOR;
                // Only apply the result if the view still shows the same wallpaper and layers
                if (depthWallpaperView.wallpaper == depthWallpaper && depthWallpaperView.layerBitmaps == layers) {
                    // Both checks compare references, so a reloaded but equal wallpaper or layer
                    // array still counts as stale.
                    depthWallpaperView.renderState.buttonBar = buttonBar;
                    return;
                }
                return;
            case 10:
                ImageTaskHost imageTaskHost = (ImageTaskHost) this.target;
                File targetFile = (File) this.payload;
                Activity hostActivity = (Activity) this.extra;
                String entryName = (String) this.input;
                String[] mimeTypes = ImageTaskHost.MIME_TYPES;
                boolean found = false;
                SignatureReader signatureReader = DialogUtils.openReader(hostActivity, targetFile);
                if (signatureReader != null) {
                    SignatureEntry signatureEntry = signatureReader.find(entryName);
                    if (signatureEntry != null) {
                        found = signatureEntry.isValid();
                    }
                }
                imageTaskHost.postToUi(new UiCallbackTask(imageTaskHost, found, targetFile, hostActivity, entryName));
                return;
            case 11:
                GameActivity gameActivity = (GameActivity) this.target;
                GameRoom gameRoom = (GameRoom) this.extra;
                String gameUser = (String) this.input;
                String matchId = (String) this.payload;
                int gameFlag = GameActivity.DEFAULT_FLAG;
                GameNavigator.open(gameActivity, gameRoom.gameId, gameUser, "match", matchId, new GameCallback(gameActivity, (byte) 4));
                return;
            case 13:
                LauncherUtils launcherUtils = (LauncherUtils) this.target;
                ArrayList items = (ArrayList) this.input;
                ArrayList colours = (ArrayList) this.extra;
                ResultSink resultSink = (ResultSink) this.payload;
                // Stops as soon as another run replaces this one or it is cancelled
                while (i < items.size() && LauncherUtils.current == launcherUtils && !launcherUtils.cancelled) {
                    try {
                        // colours is read by the same index, so it must be at least as long as
                        // items. A RuntimeException for one item is swallowed so the rest still
                        // render.
                        BitmapBlender.render(launcherUtils.context, (LauncherItem) items.get(i), (Integer) colours.get(i), resultSink);
                    } catch (RuntimeException unused2) {
                    }
                    i++;
                }
                return;
            case 15:
                Context cacheContext = (Context) this.target;
                String imageUrl = (String) this.input;
                File imageFile = (File) this.payload;
                CoroutineScopeConfig coroutineScopeConfig = (CoroutineScopeConfig) this.extra;
                ImageCache imageCache = ImageCache.INSTANCE;
                ConcurrentHashMap.KeySetView<String, Boolean> pending = ImageCache.pending;
                boolean decoded = false;
                // Success needs both the download and a decodable bitmap. A non-image raises
                // IllegalStateException so it takes the same failure path as a download error. A
                // throw from onReady or persist also lands there: the file is deleted and a
                // failure time recorded even though the bitmap is already in the memory cache.
                try {
                    imageCache.download(imageFile, imageUrl);
                    Bitmap decodedBitmap = ImageCache.decodeFile(imageFile);
                    if (decodedBitmap != null) {
                        imageCache.memoryCache(cacheContext).put(imageUrl, decodedBitmap);
                        decoded = true;
                    }
                    if (!decoded) {
                        throw new IllegalStateException("Not an image: ".concat(imageUrl).toString());
                    }
                    if (coroutineScopeConfig != null) {
                        coroutineScopeConfig.onReady();
                    }
                    ImageCache.persist();
                } catch (Throwable th) {
                    // Catches Throwable, Errors included. The partial file is deleted, and the
                    // URL's failure time is stored and persisted.
                    try {
                        Log.w("ImageCache", "Image download failed for ".concat(imageUrl), th);
                        imageFile.delete();
                        ImageCache.failures.put(imageUrl, Long.valueOf(System.currentTimeMillis()));
                        ImageCache.persist();
                    } catch (Throwable th2) {
                        // If the clean-up itself throws, the URL still leaves pending before the
                        // rethrow, so it is never left marked as in flight.
                        pending.remove(imageUrl);
                        throw th2;
                    }
                }
                // Reached after success or a handled failure. Together with the removal above,
                // every exit of this case drops the URL from pending.
                pending.remove(imageUrl);
                return;
            case 21:
                LeaderboardActivity leaderboardActivity = (LeaderboardActivity) this.target;
                LeaderboardSession leaderboardSession = (LeaderboardSession) this.extra;
                String leaderboardUser = (String) this.input;
                ImageView avatarView = (ImageView) this.payload;
                int leaderboardFlag = LeaderboardActivity.DEFAULT_FLAG;
                GameNavigator.open(leaderboardActivity, leaderboardSession.gameId, leaderboardUser, "leaderboard", null, new LeaderboardTask(avatarView, (byte) 1));
                return;
            case 22:
                MainActivity mainActivity = (MainActivity) this.target;
                String packName = (String) this.input;
                Resources packResources = (Resources) this.extra;
                ArrayList packIcons = (ArrayList) this.payload;
                boolean mainFlag = MainActivity.isForeground;
                ArrayList iconPackEntries = mainActivity.iconPackEntries;
                // Ignore results for an icon pack that is no longer selected
                if (mainActivity.isActive() && packName.equals(mainActivity.iconPackName)) {
                    mainActivity.iconPackResources = packResources;
                    // Clears and refills the existing list rather than replacing it, so holders of
                    // iconPackEntries see the new icons.
                    iconPackEntries.clear();
                    iconPackEntries.addAll(packIcons);
                    // On first launch, the pack is applied after a 2000 ms delay through a posted
                    // task. Later launches apply it at once.
                    if (PreferenceHelper.isAppLoadingFirstTime(mainActivity.settings)) {
                        mainActivity.handler.postDelayed(new MainActivityTask3(mainActivity, (byte) 3), 2000);
                        return;
                    } else {
                        mainActivity.applyIconPack();
                        return;
                    }
                } else {
                    return;
                }
            case 23:
                MainActivity appsActivity = (MainActivity) this.target;
                ArrayList appList = (ArrayList) this.input;
                ArrayList changedApps = (ArrayList) this.extra;
                Set appSet = (Set) this.payload;
                boolean appsFlag = MainActivity.isForeground;
                appsActivity.updateAppLists(appList, changedApps, appSet);
                return;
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
    public BackgroundTask2(ImageTaskHost imageTaskHost, File file, Activity activity, String entryName) {
        this.taskType = (byte) 10;
        this.target = imageTaskHost;
        this.payload = file;
        this.extra = activity;
        this.input = entryName;
    }

    // Constructor of BackgroundTask2 whose parameter types are still missing.
    public BackgroundTask2(Context context, String imageUrl, File file, CoroutineScopeConfig coroutineScopeConfig) {
        this.taskType = (byte) 15;
        this.target = context;
        this.input = imageUrl;
        this.payload = file;
        this.extra = coroutineScopeConfig;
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
