package unnamed;

// Cases of ActionClickListener2.run(), kept verbatim but out of the build (on the exclusion list): notification-permission (a copy of ActionClickListener3 18), the weather lambda that need classes still missing (1, 3 and default went back).
// Bring a case back into ActionClickListener2 once it compiles.

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.activity.WeatherSettings;
import com.mh.xiaomilauncher.model.firebase.MarketObj;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ActionClickListener2Pending implements View.OnClickListener {

    public final byte action;
    public final Object target;

    public ActionClickListener2Pending(Object obj, byte action) {
        this.action = action;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                PeriodicRefresher periodicRefresher1 = (PeriodicRefresher)this.target;
                Context context = periodicRefresher1.getContext();
                if (periodicRefresher1.shouldRequestPermission()) {
                    Geometry.putBoolean(periodicRefresher1.prefs, "asked", true);
                    PermissionHelper.requestPermissions((Activity)context, new String[]{"android.permission.POST_NOTIFICATIONS"}, 7401);
                } else {
                    Intent intent = (new Intent("android.settings.APP_NOTIFICATION_SETTINGS")).putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());

                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException unused) {
                        context.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", context.getPackageName(), (String)null)));
                    }
                }

                return;
            case 4:
                WeatherPanel weatherPanel = (WeatherPanel)this.target;
                Context context3 = weatherPanel.context;
                if (context3 instanceof Activity) {
                    Activity activity = (Activity)context3;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        Intent intent = new Intent(context3, WeatherSettings.class);
                        intent.putExtra("fetch_now", true);

                        try {
                            MarketObj marketObj = ((MainActivity)context3).marketObj;
                            if (marketObj != null && marketObj.getKeys() != null) {
                                intent.putExtra("weather_keys", marketObj.getKeys().getWeather_keys());
                            }
                        } catch (RuntimeException ignored) {

                        }

                        activity.startActivityForResult(intent, 53);
                    }
                }

                return;
        }
    }

}
