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
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ApiClient() {
    }

    /** GETs base + path on a worker thread; listener gets the JSON object, or null on failure. */
    public static void get(Context context, String path, JsonResultListener listener) {
        String url = context.getString(R.string.tools_api_base) + path;
        NumberFormatter.executor.execute(() -> {
            int status = 0;
            JSONObject json = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(15000);
                try {
                    status = connection.getResponseCode();
                    if (status == 200) {
                        try (InputStream in = connection.getInputStream()) {
                            ByteArrayOutputStream out = new ByteArrayOutputStream();
                            byte[] buffer = new byte[8192];
                            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                            json = new JSONObject(out.toString("UTF-8"));
                        }
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (IOException | JSONException | RuntimeException e) {
                json = null;
            }
            final JSONObject result = json;
            final int code = status;
            MAIN.post(() -> listener.onCategoriesLoaded(result, code));
        });
    }

    /** The phrasebook's languages (codes), in the order the language picker lists them. */
    public static final String[] options = {"en", "es", "fr", "de", "it", "pt", "ru", "ar", "tr", "hi", "zh", "ja", "ko"};

    /** GETs base + path like get(); listener gets the array "items" (status 0). A copy of each answer is
     *  saved: with cacheFirst a saved copy is used without asking the server, and a failed request falls
     *  back to it (status 1) or gives an empty array (status 2). */
    public static void request(Context context, String path, boolean cacheFirst, ItemsCallback listener) {
        File saved = new File(new File(context.getCacheDir(), "api"), Integer.toHexString(path.hashCode()) + ".json");
        JSONArray cached = readItems(saved);
        if (cacheFirst && cached != null) {
            MAIN.post(() -> listener.onResultLoaded(cached, 1));
            return;
        }
        get(context, path, (response, status) -> {
            JSONArray items = response == null ? null : response.optJSONArray("items");
            if (items != null) {
                NumberFormatter.executor.execute(() -> {
                    saved.getParentFile().mkdirs();
                    try (FileOutputStream out = new FileOutputStream(saved)) {
                        out.write(items.toString().getBytes("UTF-8"));
                    } catch (IOException ignored) {
                    }
                });
                listener.onResultLoaded(items, 0);
            } else if (cached != null) {
                listener.onResultLoaded(cached, 1);
            } else {
                listener.onResultLoaded(new JSONArray(), 2);
            }
        });
    }

    private static JSONArray readItems(File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return new JSONArray(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            return null;
        }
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
