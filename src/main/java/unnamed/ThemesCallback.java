package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.ThemesNewActivity;
import com.mh.xiaomilauncher.model.CategoriesResponse;

public final class ThemesCallback implements r4, qb5, pb5 {
    public final ThemesNewActivity activity;

    public ThemesCallback(ThemesNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(Object obj) {
        ThemesNewActivity themes = activity;
        String json = (String) obj;
        try {
            themes.getSharedPreferences("categories_prefs", 0).edit().putString("categories_data", json).apply();
            CategoriesResponse resp = (CategoriesResponse) new JsonParser((byte)3).fromJson(json, new ClassTypeRef<>(CategoriesResponse.class));
            if (resp != null && resp.success && resp.data != null) {
                themes.showCategories(resp.data);
            }
        } catch (Exception e) {
            Logger2.logError("ThemesNewActivity", e);
        }
    }

    @Override
    public void e(w07 error) {
        ThemesNewActivity themes = activity;
        Logger2.logError("ThemesNewActivity", error);
        if (themes.isFinishing() || themes.isDestroyed()) return;
        kd2 builder = ContextUtils.dialogBuilder(themes);
        u6 params = (u6) builder.y;
        params.e = themes.themeContext.getString(R.string.connection_error);
        params.g = themes.themeContext.getString(R.string.unable_to_load_content);
        params.n = false;
        builder.Z(themes.themeContext.getString(R.string.update), new ActivityAction(themes, (byte)11));
        builder.X(themes.themeContext.getString(R.string.cancel), new DismissListener((byte)6));
        builder.O();
    }

    @Override
    public void k(Object obj) {
        q4 result = (q4) obj;
        ThemesNewActivity themes = activity;
        if (result.w == Activity.RESULT_OK) {
            Intent intent = result.x;
            if (intent != null && intent.getBooleanExtra("isApplyDefaultTheme", false)) {
                Intent data = new Intent();
                data.putExtra("isApplyDefaultTheme", true);
                themes.setResult(Activity.RESULT_OK, data);
                StorageUtils.refreshThemes(themes.themeContext,
                    (LinearLayout) themes.binding.content,
                    themes.themeItems,
                    themes.themeAdapter);
            }
        }
    }
}
