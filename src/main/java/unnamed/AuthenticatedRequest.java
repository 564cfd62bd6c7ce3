package unnamed;

import android.util.Base64;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.background.WallpapersActivity;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class AuthenticatedRequest extends BaseRequest {
    public AuthenticatedRequest(Object response, String url, RequestListener listener, RequestErrorListener errorListener, byte variant) {
        super(0, url, listener, errorListener);
        this.variant = variant;
    }

    public AuthenticatedRequest(int method, String url, RequestListener listener, RequestErrorListener errorListener, byte variant) {
        super(method, url, listener, errorListener);
        this.variant = variant;
    }

    public final byte variant;
    @Override
    public Map getHeaders() {
        String auth;
        switch (this.variant) {
            case 7:
                    Map h = new HashMap();
                    auth = WallpapersActivity.apiKey;
                    h.put("Authorization", "Basic " + Base64.encodeToString(("api_user:" + WallpapersActivity.apiKey).getBytes(), 2));
                return h;
            case 2:
                h = new HashMap();
                h.put("Authorization", AuthHeaders.authorizationValue());
                return h;
            case 1:
                h = new HashMap();
                h.put("Authorization", AuthHeaders.authorizationValue());
                return h;
            case 0:
                h = new HashMap();
                if (MainActivity.apiKey != null) {
                    h.put("Authorization", "Basic " + Base64.encodeToString(("api_user:" + MainActivity.apiKey).getBytes(StandardCharsets.UTF_8), 2));
                }
                return h;
            case 3:
                h = new HashMap();
                h.put("Authorization", AuthHeaders.authorizationValue());
                return h;
            case 4:
                h = new HashMap();
                h.put("Authorization", AuthHeaders.authorizationValue());
                return h;
        }
        return super.getHeaders();
    }

    @Override
    public ParsedResult parseResponse(HttpResult response) {
        switch (this.variant) {
            case 7:
                Map headerMap = (Map)response.headers;
                byte[] byteArray = (byte[])response.data;
                String byteCharset = NightModeUtil.parseCharset("UTF-8", headerMap);
                try {
                    return new ParsedResult(new String(byteArray, byteCharset), NightModeUtil.parseCacheHeaders(response), (byte)10);
                } catch (UnsupportedEncodingException unsupportedEncoding) {
                    return new ParsedResult(new String(byteArray, StandardCharsets.UTF_8), NightModeUtil.parseCacheHeaders(response), (byte)10);
                }
        }
        return super.parseResponse(response);
    }

    @Override
    public RetrySettings getRetrySettings() {
        switch (this.variant) {
            case 6:
            case 8:
            case 5:
                return new RetrySettings(15000, 1);
        }
        return super.getRetrySettings();
    }
}
