/*
 * Builds Volley JSON requests for the wallpaper API: the FullScreenViewActivity constructor makes
 * a method-1 (POST) request with a body, and the WallpapersActivity constructor a method-0 (GET)
 * request without one. The type field records which constructor ran, and getHeaders adds a Basic
 * Authorization header built from api_user and WallpapersActivity.apiKey.
 */
package unnamed;

import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.mh.xiaomilauncher.background.FullScreenViewActivity;
import com.mh.xiaomilauncher.background.WallpapersActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class WallpaperAuthRequest extends JsonObjectRequest {
   public final byte type;

   /**
    * Type 1 sends method code 1 with a JSON body and uses the detail activity's key (the wallpaper
    * API's key, WallpapersActivity.apiKey).
    */
   public WallpaperAuthRequest(FullScreenViewActivity activity, String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
      super(1, url, body, listener, errorListener);
      this.type = 1;
   }

   public WallpaperAuthRequest(WallpapersActivity config, String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
      super(0, url, (JSONObject) null, listener, errorListener);
      this.type = 0;
   }

   @Override
   public final Map<String, String> getHeaders() {
      switch (this.type) {
         case 1:
            HashMap<String, String> detailHeaders = new HashMap<>();
            // Flag 2 is Base64.NO_WRAP, so the encoded credentials contain no line break that
            // would split the header value; getBytes uses the platform default charset.
            detailHeaders.put("Authorization", "Basic " + Base64.encodeToString(("api_user:" + WallpapersActivity.apiKey).getBytes(), 2));
            return detailHeaders;
         default:
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Basic " + Base64.encodeToString(("api_user:" + WallpapersActivity.apiKey).getBytes(), 2));
            return headers;
      }
   }
}
