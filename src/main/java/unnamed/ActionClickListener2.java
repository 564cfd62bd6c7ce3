/*
 * Handles clicks for several unrelated screens with one listener, choosing the behavior by the
 * action byte given at construction and casting the shared target to the type that action expects,
 * so a mismatched pair throws ClassCastException. Actions cover starting a tool launch once,
 * toggling a torch, zeroing a stored float, rendering and sharing a Wi-Fi QR image, asking for
 * notification permission or opening notification settings, and opening weather settings. Any
 * other action code marks a ClickGuard target as clicked and disables the tapped view.
 */
package unnamed;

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
import com.google.zxing.WriterException;

import com.mh.apps.m.launcher.R;
import androidx.core.app.ActivityCompat;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.activity.WeatherSettings;
import com.mh.xiaomilauncher.model.firebase.MarketObj;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ActionClickListener2 implements View.OnClickListener {

    /**
     * Selects the switch case in onClick; fixed for the listener's lifetime.
     */
    public final byte action;
    /**
     * Its runtime type must match the action: ToolActivity for 1, TorchTool for 2,
     * FloatValueHolder for 3, WifiQrPanel for 5, FocusTimerView for 0, WeatherPanel for 4,
     * ClickGuard otherwise.
     */
    public final Object target;

    public ActionClickListener2(Object obj, byte action) {
        this.action = action;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 1:
                ToolActivity toolActivity = (ToolActivity)this.target;
                // The flag is set before the task runs, so repeated taps start the launch task at
                // most once.
                if (!toolActivity.launchStarted) {
                    toolActivity.launchStarted = true;
                    TaskRunnable4 task = new TaskRunnable4(toolActivity, (byte)17);
                    ActivityTaskRunner.run(toolActivity, task, task);
                }

                return;
            case 2:
                TorchTool torchTool = (TorchTool)this.target;
                torchTool.toggleTorch();
                return;
            case 3:
                FloatValueHolder valueHolder = (FloatValueHolder)this.target;
                valueHolder.value = 0.0F;
                return;
            case 5:
                WifiQrPanel wifiQrPanel = (WifiQrPanel)this.target;
                // With no input the click does nothing and shows no message.
                if (!wifiQrPanel.hasInput()) {
                    return;
                }

                String payload = wifiQrPanel.buildPayload();
                BarcodeImage image;
                try {
                    image = BarcodeImage.encode(1, payload);
                } catch (WriterException e) {
                    // An encoding failure also drops the click silently.
                    return;
                }

                // Draw the code with 16 px modules and a 64 px margin, leaving room for the label below
                int matrix = image.size;
                // Example: a 25-module matrix gives codeSize 400, a 528 px wide bitmap and a 668
                // px tall one, the extra height below the code holding the label.
                int codeSize = matrix * 16;
                int width = 128 + codeSize;
                Bitmap bitmap = Bitmap.createBitmap(width, 268 + codeSize, Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(bitmap);
                // Fills the canvas with white (-1); modules are then painted opaque black.
                c.drawColor(-1);
                Paint p = new Paint();
                p.setColor(-16777216);

                for(int i = 0; i < matrix; ++i) {
                    for(int ii = 0; ii < matrix; ++ii) {
                        // ii is the column and i the row, so each dark module becomes a 16 px
                        // square offset by the 64 px margin.
                        if (image.get(ii, i)) {
                            float left = (float)(64 + ii * 16);
                            float top = (float)(64 + i * 16);
                            float right = (float)(64 + (ii + 1) * 16);
                            float bottom = (float)(64 + (i + 1) * 16);
                            c.drawRect(left, top, right, bottom, p);
                        }
                    }
                }

                // Flag 1 turns on anti-aliasing for the label text.
                Paint textPaint = new Paint(1);
                textPaint.setColor(-15395046);
                textPaint.setTextAlign(Paint.Align.CENTER);
                textPaint.setTextSize(56.0F);
                textPaint.setTypeface(Typeface.create("sans-serif-medium", 0));
                String text = wifiQrPanel.labelView.getText().toString();

                // Shrinks the label 2 px at a time from 56 until it fits within codeSize + 88 px
                // or the size reaches 20; at 20 it is drawn even if still wider.
                for(; textPaint.measureText(text) > (float)(codeSize + 88) && textPaint.getTextSize() > 20.0F; textPaint.setTextSize(textPaint.getTextSize() - 2.0F)) {
                }

                // Centers the label horizontally with its baseline 104 px below the code's bottom
                // edge (64 + codeSize).
                c.drawText(text, (float)width / 2.0F, (float)(168 + codeSize), textPaint);

                // Requires the panel's context to be a ToolActivity, which supplies both the file
                // and its share URI.
                File file = ((ToolActivity)wifiQrPanel.getContext()).getShareFile("wifi-qr.png");
                // On a write failure the toast shows and the labeled break skips sharing; the
                // finally block recycles the bitmap on both paths, so it cannot be drawn or saved
                // afterwards.
                save:
                {
                    try {
                        try (FileOutputStream fileOut = new FileOutputStream(file)) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOut);
                        }
                    } catch (IOException e) {
                        ToolUtils.toast(wifiQrPanel.getContext(), R.string.ap_money_not_saved);
                        break save;
                    } finally {
                        bitmap.recycle();
                    }

                    // Sharing happens only after the PNG was fully written and the stream closed.
                    ToolUtils.shareFile(wifiQrPanel.getContext(), ((ToolActivity)wifiQrPanel.getContext()).getShareUri(file), "image/png");
                    break;
                }

                return;
            case 0:
                FocusTimerView periodicRefresher1 = (FocusTimerView)this.target;
                Context context = periodicRefresher1.getContext();
                // Without permission it records that the user was asked, then requests it with
                // request code 7401; with permission it opens this app's notification settings
                // instead.
                if (!periodicRefresher1.notifyRow.isGranted()) {
                    Geometry.putBoolean(periodicRefresher1.prefs, "asked", true);
                    ActivityCompat.requestPermissions((Activity)context, new String[]{"android.permission.POST_NOTIFICATIONS"}, 7401);
                } else {
                    Intent intent = (new Intent("android.settings.APP_NOTIFICATION_SETTINGS")).putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());

                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException unused) {
                        // Falls back to the app details screen when no activity handles the
                        // notification settings action.
                        context.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", context.getPackageName(), (String)null)));
                    }
                }

                return;
            case 4:
                WeatherPanel weatherPanel = (WeatherPanel)this.target;
                Context context3 = weatherPanel.context;
                if (context3 instanceof Activity) {
                    Activity activity = (Activity)context3;
                    // Launches only from a live Activity, not one finishing or destroyed.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        Intent intent = new Intent(context3, WeatherSettings.class);
                        intent.putExtra("fetch_now", true);

                        try {
                            // The catch below swallows a failed cast when the context is not a
                            // MainActivity, so the settings screen still opens, just without
                            // weather keys.
                            MarketObj marketObj = ((MainActivity)context3).marketObj;
                            if (marketObj != null && marketObj.getKeys() != null) {
                                intent.putExtra("weather_keys", marketObj.getKeys().getWeather_keys());
                            }
                        } catch (RuntimeException ignored) {

                        }

                        // Request code 53 identifies this launch when the result comes back.
                        activity.startActivityForResult(intent, 53);
                    }
                }

                return;
            default:
                ((ClickGuard)this.target).clicked = true;
                // Disabling the view blocks further taps after the guard is set.
                view.setEnabled(false);
        }
    }

}
