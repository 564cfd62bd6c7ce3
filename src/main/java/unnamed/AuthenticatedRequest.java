/*
 * Volley string request whose headers, body decoding and retry policy are chosen by a byte variant
 * fixed at construction. Variants 0 and 7 build an HTTP Basic Authorization header from a stored
 * API key, variants 1 to 4 take the header value from AuthHeaders, and any other variant keeps the
 * StringRequest headers. Only variant 7 decodes the body itself, and only variants 5, 6 and 8 get
 * their own retry policy.
 */
package unnamed;

import android.util.Base64;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.background.WallpapersActivity;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class AuthenticatedRequest extends StringRequest {
    /**
     * Always uses method 0, Volley's GET, whatever the other arguments.
     */
    public AuthenticatedRequest(Object response, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, byte variant) {
        super(0, url, listener, errorListener);
        this.variant = variant;
    }

    public AuthenticatedRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, byte variant) {
        super(method, url, listener, errorListener);
        this.variant = variant;
    }

    /**
     * Selects the behaviour in getHeaders, parseNetworkResponse and getRetryPolicy; a value not
     * listed in a switch falls through to the StringRequest behaviour.
     */
    public final byte variant;
    @Override
    public Map getHeaders() throws AuthFailureError {
        String auth;
        switch (this.variant) {
            case 7:
                    Map h = new HashMap();
                    auth = WallpapersActivity.apiKey;
                    // Flag 2 is Base64.NO_WRAP, so the encoded "api_user:" plus key stays on one
                    // line inside the header value.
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
                // With no key set, variant 0 sends an empty header map instead of a Basic header.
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
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        switch (this.variant) {
            case 7:
                Map headerMap = (Map)response.headers;
                byte[] byteArray = (byte[])response.data;
                // Takes the charset from the Content-Type header, defaulting to UTF-8; if that
                // charset is unknown, the catch decodes as UTF-8 so the body is still returned.
                String byteCharset = HttpHeaderParser.parseCharset(headerMap, "UTF-8");
                try {
                    return Response.success(new String(byteArray, byteCharset), HttpHeaderParser.parseCacheHeaders(response));
                } catch (UnsupportedEncodingException unsupportedEncoding) {
                    return Response.success(new String(byteArray, StandardCharsets.UTF_8), HttpHeaderParser.parseCacheHeaders(response));
                }
        }
        return super.parseNetworkResponse(response);
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        switch (this.variant) {
            case 6:
            case 8:
            case 5:
                // 15000 ms initial timeout with one retry, using Volley's default backoff
                // multiplier.
                return new DefaultRetryPolicy(15000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        }
        return super.getRetryPolicy();
    }
}
