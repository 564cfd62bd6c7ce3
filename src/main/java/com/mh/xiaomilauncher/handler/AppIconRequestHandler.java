/*
 * Supplies Picasso with launcher icon bitmaps for URIs in the "app-icon" scheme that getUri
 * builds. load takes the URI's scheme-specific part and finds the matching non-section entry in
 * the app list given to the constructor. It then picks an icon source for that entry. For an app
 * that is not the current user's, it uses the badged icon of the first launcher activity under
 * that user's handle from the shared map. For the Google Calendar package it uses
 * GoogleCalendarIcon, and otherwise the activity's own icon. Each drawable goes through
 * Util.drawableToBmp with 35, and a missing app or icon makes load return null.
 */
package com.mh.xiaomilauncher.handler;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;

import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.util.GoogleCalendarIcon;
import com.mh.xiaomilauncher.util.Util;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AppIconRequestHandler extends RequestHandler {

  private static final String SCHEME_APP_ICON = "app-icon";
  private PackageManager mPackageManager;
  private Activity context;
  private ArrayList<AppDetail> apps;
  private HashMap<String, UserHandle> userManagerHashMap;

  public AppIconRequestHandler(Activity context,
      ArrayList<AppDetail> apps,
      HashMap<String, UserHandle> userManagerHashMap) {
    this.context = context;
    mPackageManager = this.context.getPackageManager();
    this.apps = apps;
    this.userManagerHashMap = userManagerHashMap;
  }

  /**
   * The path must equal label + userId + pkg of an entry for load to find it; label "Mail", userId
   * 0 and pkg "com.ex.mail" give "Mail0com.ex.mail".
   */
  public static Uri getUri(String path) {
    return Uri.fromParts(SCHEME_APP_ICON, path, null);
  }

  @Override
  public boolean canHandleRequest(Request data) {
    return SCHEME_APP_ICON.equals(data.uri.getScheme());
  }

  @Override
  public Result load(Request request, int networkPolicy) {
    Bitmap myBitmap = null;
    String path = request.uri.getSchemeSpecificPart();
    int position = -1;

    // Linear scan; if two entries share the same key, the first one wins.
    for (int i = 0; i < apps.size(); i++) {
      if (!apps.get(i).isSection() && (apps.get(i).label + apps.get(i).userId + apps.get(i).pkg)
          .equals(path)) {
        position = i;
        break;
      }
    }

    if (position == -1) {
      return null;
    }

    if (!apps.get(position).isCurrentUser) {
      LauncherApps launcher = (LauncherApps) context.getSystemService(
          Context.LAUNCHER_APPS_SERVICE);
      if (launcher != null) {
        UserHandle userManager = userManagerHashMap.get(apps.get(position).userId);
        // With no handle stored for this userId, no icon is loaded and load returns null.
        if (userManager != null) {
          List<LauncherActivityInfo> activityList = launcher.getActivityList(
              apps.get(position).pkg, userManager.getRealHandle());
          if (!activityList.isEmpty()) {
            LauncherActivityInfo activityInfo = activityList.get(0);
            // Density 0 asks LauncherApps for the icon at the default density.
            myBitmap = Util.drawableToBmp(context, activityInfo.getBadgedIcon(0), 35);
          }
        }
      }
    } else if ("com.google.android.calendar".equals(apps.get(position).pkg)) {
      myBitmap = Util.drawableToBmp(context,
          GoogleCalendarIcon.getDrawable(context, apps.get(position).pkg,
              apps.get(position).activityInfoName), 35);
    } else {
      ActivityInfo act = Util.getActivityInfo(context, apps.get(position).pkg,
          apps.get(position).activityInfoName);
      if (act != null) {
        myBitmap = Util.drawableToBmp(context, act.loadIcon(mPackageManager), 35);
      }
    }
    if (myBitmap != null) {
      return new Result(myBitmap, Picasso.LoadedFrom.DISK);
    } else {
      return null;
    }
  }
}
