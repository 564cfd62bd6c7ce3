/*
 * Supplies Picasso with app icons for "change-app-icon" URIs. getUri puts the lookup key in the
 * URI's scheme-specific part, canHandleRequest claims only this scheme, and load looks that key up
 * in appManagerHashMap. The icon then comes from LauncherApps, with its profile badge, for another
 * profile's app whose handle is in userManagerHashMap, and from PackageManager otherwise. Both
 * maps are kept by reference, so an entry must be there by the time Picasso runs load. Drawables
 * that are not bitmaps are drawn onto a new bitmap at their intrinsic size.
 */
package com.mh.xiaomilauncher.handler;

import android.content.Context;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.mh.xiaomilauncher.model.AppDetail;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.util.HashMap;
import java.util.List;

/**
 * Picasso handler for "change-app-icon" URIs whose path is label + userId + pkg, the key of
 * appManagerHashMap. Apps of other profiles take the badged icon of their profile.
 */
public class ChangeAppIconRequestHandler extends RequestHandler {
    private static final String SCHEME = "change-app-icon";
    private final Context context;
    private final HashMap<String, UserHandle> userManagerHashMap;
    private final HashMap<String, AppDetail> appManagerHashMap;

    public ChangeAppIconRequestHandler(Context context, HashMap<String, UserHandle> userManagerHashMap, HashMap<String, AppDetail> appManagerHashMap) {
        this.context = context;
        this.userManagerHashMap = userManagerHashMap;
        this.appManagerHashMap = appManagerHashMap;
    }

    public static Uri getUri(String path) {
        return Uri.fromParts(SCHEME, path, null);
    }

    @Override
    public boolean canHandleRequest(Request data) {
        return SCHEME.equals(data.uri.getScheme());
    }

    @Override
    public Result load(Request request, int networkPolicy) {
        AppDetail app = appManagerHashMap.get(request.uri.getSchemeSpecificPart());
        // A key missing from the map gives no result, so Picasso gets no bitmap for this URI.
        if (app == null) return null;
        Drawable icon = null;
        try {
            UserHandle user = userManagerHashMap.get(app.userId);
            // If another profile's handle is missing, the else branch asks PackageManager, which
            // only looks up the package for the current user.
            if (!app.isCurrentUser && user != null) {
                LauncherApps launcherApps = (LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE);
                List<LauncherActivityInfo> list = launcherApps.getActivityList(app.pkg, user.getRealHandle());
                // The icon is taken from the first launcher activity; a density of 0 lets the
                // system choose its default density.
                if (!list.isEmpty()) icon = list.get(0).getBadgedIcon(0);
            } else {
                PackageManager pm = context.getPackageManager();
                icon = pm.getApplicationIcon(app.pkg);
            }
        } catch (Exception e) {
            return null;
        }
        if (icon == null) return null;
        return new Result(toBitmap(icon), Picasso.LoadedFrom.DISK);
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Some drawables report -1 as their intrinsic size; clamping to at least 1 keeps
        // createBitmap from throwing, so a size of -1 becomes 1 pixel.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
