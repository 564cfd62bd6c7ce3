/*
 * Serves ThemesNewActivity as the success and error listener of a Volley request for categories
 * and as an activity-result callback. On success the raw JSON is cached in preferences before
 * parsing, and categories are shown only when the parsed response has its success flag and data.
 * On error it logs and, while the activity is still alive, shows a dialog that cannot be dismissed
 * by back and offers a retry through loadCategories. On an OK result carrying isApplyDefaultTheme,
 * it passes that flag on as this activity's own result and refreshes the themes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.ThemesNewActivity;
import com.mh.xiaomilauncher.model.CategoriesResponse;

public final class ThemesCallback implements ActivityResultCallback<ActivityResult>, Response.Listener<String>, Response.ErrorListener {
    public final ThemesNewActivity activity;

    public ThemesCallback(ThemesNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String json) {
        ThemesNewActivity themes = activity;
        try {
            // Stored before parsing, so the JSON is cached even when parsing throws or the
            // response is not successful.
            themes.getSharedPreferences("categories_prefs", 0).edit().putString("categories_data", json).apply();
            CategoriesResponse resp = new Gson().fromJson(json, CategoriesResponse.class);
            if (resp != null && resp.success && resp.data != null) {
                themes.showCategories(resp.data);
            }
        } catch (Exception e) {
            Log.e("ThemesNewActivity", "categories", e);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ThemesNewActivity themes = activity;
        Log.e("ThemesNewActivity", "categories", error);
        // A dialog cannot be shown on a finishing or destroyed activity, so the error then ends
        // with the log.
        if (themes.isFinishing() || themes.isDestroyed()) return;
        new AlertDialog.Builder(themes)
                .setTitle(themes.themeContext.getString(R.string.connection_error))
                .setMessage(themes.themeContext.getString(R.string.unable_to_load_content))
                .setCancelable(false)
                .setPositiveButton(themes.themeContext.getString(R.string.update), (dialog, which) -> themes.loadCategories())
                .setNegativeButton(themes.themeContext.getString(R.string.cancel), (dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        ThemesNewActivity themes = activity;
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent intent = result.getData();
            // A null intent or a missing extra leaves the result and the theme list unchanged.
            if (intent != null && intent.getBooleanExtra("isApplyDefaultTheme", false)) {
                // A fresh intent carries only the flag back to whoever started ThemesNewActivity.
                Intent data = new Intent();
                data.putExtra("isApplyDefaultTheme", true);
                themes.setResult(Activity.RESULT_OK, data);
                themes.refreshThemes();
            }
        }
    }
}
