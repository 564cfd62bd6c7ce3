/*
 * Handles clicks in the QR maker view, with the byte action choosing the response. Action 0 opens
 * the current code full screen on the view's background color at full window brightness, and a tap
 * on the image or the surrounding frame closes it. While no code exists, action 0 does nothing.
 * Actions 1 and 2 pass false or true to onButtonClick, and any other action restores the first
 * foreground and background colors and redraws.
 */
package unnamed;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mh.apps.m.launcher.R;

public final class QrCodeClickListener implements View.OnClickListener {
    public final byte action;
    public final QrMakerView host;

    public QrCodeClickListener(QrMakerView host, byte action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        byte action = this.action;
        QrMakerView host = this.host;
        switch (action) {
            case 0:
                BarcodeImage source;
                // With host.code null there is nothing to show, so the click is ignored.
                if ((source = host.code) != null) {
                    Dialog dialog = new Dialog(host.getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);

                    // build fullscreen content
                    FrameLayout layout = new FrameLayout(host.getContext());
                    layout.setBackgroundColor(host.backgroundColor);
                    ImageView imageView = new ImageView(host.getContext());
                    BitmapDrawable qrDrawable = new BitmapDrawable(host.getResources(), host.renderBitmap(source, 1));
                    // Turning filtering off keeps the edges of the scaled-up modules hard instead
                    // of blurred.
                    qrDrawable.setFilterBitmap(false);
                    imageView.setImageDrawable(qrDrawable);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    imageView.setContentDescription(host.getContext().getString(R.string.tl_qrmaker_code_desc));
                    int padding = host.dp(16.0F);
                    layout.setPadding(padding, padding, padding, padding);
                    // -1 is MATCH_PARENT, so the image fills the frame inside its 16dp padding.
                    layout.addView(imageView, new FrameLayout.LayoutParams(-1, -1));

                    // tap to dismiss
                    layout.setOnClickListener(new DismissClickListener(dialog, (byte) 1));
                    // Both layers get dismiss listeners because the image covers all of the frame
                    // except its padding and would otherwise take the taps.
                    imageView.setOnClickListener(new DismissClickListener(dialog, (byte) 2));

                    dialog.setContentView(layout);

                    // boost brightness
                    Window window = dialog.getWindow();
                    if (window != null) {
                        WindowManager.LayoutParams params = window.getAttributes();
                        // 1f is full brightness, and it applies to this dialog's window only.
                        params.screenBrightness = 1f;
                        window.setAttributes(params);
                    }

                    dialog.show();
                }
                break;
            case 1:
                host.onButtonClick(false);
                break;
            case 2:
                host.onButtonClick(true);
                break;
            default:
                // reset to the default colors
                host.foregroundColor = QrMakerView.FOREGROUND_COLORS[0];
                host.backgroundColor = QrMakerView.BACKGROUND_COLORS[0];
                host.refreshColors();
                host.refresh();
                break;
        }
    }
}
