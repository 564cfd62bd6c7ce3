/*
 * Fetches a rate table as JSON text over HTTP and turns it into a TileLayout. loadData only
 * returns the raw string, and parse builds the instance. The fields are typed Object but hold a
 * TreeMap, Strings and a HashSet, which parse casts to.
 */
package unnamed;

import android.content.Context;

import com.mh.apps.m.launcher.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * The converter's exchange-rate table: {"date": "yyyy-MM-dd", "rates": {"EUR": 1, "USD": 1.08, ...},
 * "dates": {"CODE": "yyyy-MM-dd"}}, every rate against one common base. "dates" holds the codes
 * whose rate is of another day than the table.
 */
public final class TileLayout {
    public Object rateByCode = new TreeMap<String, Double>();
    public Object date;
    public Object otherDate;
    public Object otherDateCodes = new HashSet<String>();

    /** Downloads the table (the URL is the setting R.string.tools_rates_url). */
    public static String loadData(Context context) throws IOException {
        URL url = new URL(context.getString(R.string.tools_rates_url));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Connecting and reading each give up after 10 seconds.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            // Any status other than 200 becomes an IOException.
            if (connection.getResponseCode() != 200) throw new IOException("HTTP " + connection.getResponseCode());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads until read returns 0 or less, then decodes the bytes as UTF-8.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        } finally {
            // Runs on both success and failure.
            connection.disconnect();
        }
    }

    /** The table in json; null when json is null or no valid table. */
    public static TileLayout parse(String json) {
        if (json == null) return null;
        try {
            JSONObject root = new JSONObject(json);
            TileLayout table = new TileLayout();
            // A missing "date" or "rates" throws JSONException, so parse returns null.
            table.date = root.getString("date");
            JSONObject rates = root.getJSONObject("rates");
            for (Iterator<String> it = rates.keys(); it.hasNext(); ) {
                String code = it.next();
                double rate = rates.getDouble(code);
                // Zero or negative rates are dropped; the TreeMap keeps the codes sorted.
                if (rate > 0) ((TreeMap<String, Double>) table.rateByCode).put(code, rate);
            }
            // "dates" is optional; without it no code is marked.
            JSONObject dates = root.optJSONObject("dates");
            if (dates != null) {
                for (Iterator<String> it = dates.keys(); it.hasNext(); ) {
                    String code = it.next();
                    String day = dates.getString(code);
                    // Codes dated the same day as the table are not marked; otherDate ends up as
                    // the last differing day read.
                    if (day.equals(table.date)) continue;
                    table.otherDate = day;
                    ((HashSet<String>) table.otherDateCodes).add(code);
                }
            }
            // A table with no positive rate counts as invalid.
            return ((TreeMap<?, ?>) table.rateByCode).isEmpty() ? null : table;
        } catch (JSONException e) {
            return null;
        }
    }
}
