/*
 * Supplies Picasso with album art for URIs in the "music-thumb" scheme. load parses the URI's
 * scheme-specific part as a numeric album id, appends it to the external album-art content URI and
 * reads the bitmap through MediaStore. If that read throws IOException or gives null, the bundled
 * album_cover drawable is drawn at 40 instead, so a Result comes back either way.
 */
package com.mh.xiaomilauncher.handler;

import android.content.ContentUris;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import com.mh.xiaomilauncher.R;
import com.mh.xiaomilauncher.util.Util;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

import java.io.IOException;

public class MusicPlayerRequestHandler extends RequestHandler {

  private static final String SCHEME_APP_ICON = "music-thumb";
  private final Context context;

  public MusicPlayerRequestHandler(Context context) {
    this.context = context;
  }

  /**
   * The path should be the album id; for example "42" becomes music-thumb:42.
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
    Uri sArtworkUri = Uri.parse("content://media/external/audio/albumart");
    // A non-numeric path makes Long.parseLong throw NumberFormatException, and this method does
    // not catch it.
    Uri albumArtUri =
        ContentUris.withAppendedId(sArtworkUri, Long.parseLong(path));
    try {
      myBitmap = MediaStore.Images.Media
          .getBitmap(context.getContentResolver(), albumArtUri);
    } catch (IOException e) {
      e.printStackTrace();
    }

    if (myBitmap != null) {
      return new Result(myBitmap, Picasso.LoadedFrom.DISK);
    } else {
      myBitmap = Util.drawableToBmp(context, ContextCompat.getDrawable(context, R.drawable.album_cover), 40);
      return new Result(myBitmap, Picasso.LoadedFrom.DISK);
    }
  }
}
