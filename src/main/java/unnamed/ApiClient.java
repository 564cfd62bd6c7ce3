package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mh.apps.m.launcher.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Locale;

/** JSON requests of the content tools to the app's server (base URL: the setting R.string.tools_api_base). */
public final class ApiClient {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ApiClient() {
    }

    /** GETs base + path on a worker thread; listener gets the JSON object, or null on failure. */
    public static void get(Context context, String path, JsonResultListener listener) {
        String url = context.getString(R.string.tools_api_base) + path;
        NumberFormatter.executor.execute(() -> {
            int[] status = new int[1];
            final JSONObject result = fetch(url, status);
            final int code = status[0];
            MAIN.post(() -> listener.onCategoriesLoaded(result, code));
        });
    }

    /** GETs url on this thread: the JSON object of a 200 answer (status[0] the HTTP code), else null. */
    static JSONObject fetch(String url, int[] status) {
        JSONObject json = null;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            try {
                status[0] = connection.getResponseCode();
                if (status[0] == 200) {
                    try (InputStream in = connection.getInputStream()) {
                        json = new JSONObject(readText(in));
                    }
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException | JSONException | RuntimeException e) {
            json = null;
        }
        return json;
    }

    /** The phrasebook's languages (codes), in the order the language picker lists them. */
    public static final String[] options = {"en", "es", "fr", "de", "it", "pt", "ru", "ar", "tr", "hi", "zh", "ja", "ko"};

    /** GETs base + path like get(); listener gets the array "items" of its pages (BackgroundTask3 0, the
     *  first commit's catalogue fetch, with fetchPage). status 0: from the server, 1: a saved copy, 2: nothing. */
    public static void request(Context context, String path, boolean cacheFirst, ItemsCallback listener) {
        NumberFormatter.executor.execute(new BackgroundTask3(context.getString(R.string.tools_api_base) + path,
                new File(context.getCacheDir(), "api"), cacheFirst, listener));
    }

    /** One page at url into page[0]. A copy of each answer is saved in cacheDir: with cacheFirst a saved copy
     *  is used without asking the server, and a failed request falls back to it (1); 0 is the server's
     *  answer, 2 neither (page[0] stays null). */
    public static int fetchPage(File cacheDir, String url, boolean cacheFirst, JSONObject[] page) {
        File saved = new File(cacheDir, Integer.toHexString(url.hashCode()) + ".json");
        JSONObject cached = null;
        try (InputStream in = new FileInputStream(saved)) {
            cached = new JSONObject(readText(in));
        } catch (IOException | JSONException e) {
            cached = null;
        }
        if (cacheFirst && cached != null) {
            page[0] = cached;
            return 1;
        }
        JSONObject fresh = fetch(url, new int[1]);
        if (fresh != null) {
            cacheDir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(saved)) {
                out.write(fresh.toString().getBytes("UTF-8"));
            } catch (IOException ignored) {
            }
            page[0] = fresh;
            return 0;
        }
        page[0] = cached;
        return cached != null ? 1 : 2;
    }

    private static String readText(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }

    /** code when it is one of options, else "en". */
    public static String normalize(String code) {
        for (String option : options) {
            if (option.equals(code)) return code;
        }
        return "en";
    }

    /** The language's own name, e.g. "Español" for "es". */
    public static String languageName(Context context, String code) {
        Locale locale = new Locale(code);
        String name = locale.getDisplayLanguage(locale);
        return name.isEmpty() ? code : name.substring(0, 1).toUpperCase(locale) + name.substring(1);
    }

    /** The content language: the device's language code. */
    public static String language(Context context) {
        return Locale.getDefault().getLanguage();
    }

    /** The trimmed text under key; "" when missing. */
    public static String optText(String key, JSONObject object) {
        return object == null || object.isNull(key) ? "" : object.optString(key, "").trim();
    }

    public static JSONArray getArray(String key, JSONObject response) {
        return response == null ? null : response.optJSONArray(key);
    }

    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
