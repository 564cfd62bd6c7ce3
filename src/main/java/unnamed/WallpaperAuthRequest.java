package unnamed;

import android.util.Base64;

import com.mh.xiaomilauncher.activity.WallpaperDetailActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class WallpaperAuthRequest extends m83 {
   public final byte type;

   /**
    * Type 1 sends method code 1 with a JSON body and uses the detail activity's key.
    */
   public WallpaperAuthRequest(WallpaperDetailActivity activity, String url, JSONObject body, ResponseListener listener, ErrorListener errorListener) {
      super(1, url, body, listener, errorListener);
      this.type = 1;
   }

   /**
    * Type 0 sends method code 0 with no body and uses the API config's key.
    */
   public WallpaperAuthRequest(WallpaperApiConfig config, String url, ResponseCallback listener, ErrorCallback errorListener) {
      super(0, url, (JSONObject) null, listener, errorListener);
      this.type = 0;
   }

   @Override
   public final Map h() {
      switch (this.type) {
         case 1:
            HashMap<String, String> detailHeaders = new HashMap<>();
            // Flag 2 is Base64.NO_WRAP, so the header value contains no line breaks. getBytes uses
            // the platform default charset.
            detailHeaders.put("Authorization", "Basic " + Base64.encodeToString(("api_user:" + WallpaperDetailActivity.apiKey).getBytes(), 2));
            return detailHeaders;
         default:
            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Basic " + Base64.encodeToString(("api_user:" + WallpaperApiConfig.apiKey).getBytes(), 2));
            return headers;
      }
   }
}
