/*
 * Builds a Wi-Fi joining QR code from form fields and redraws it whenever a field changes. The
 * constructor stacks the name and password fields, a security selector, a hidden-network box, the
 * code image, a label and a share button in a scroll view, and wires each input to update().
 * update() renders buildPayload(), which passes each field through escape(), into a bitmap. The
 * selected index kept in security picks the SECURITY entry and decides whether a password is
 * written.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

/**
 * Wi-Fi QR: a network's name, password and security make a code that phones join by scanning.
 * Share (ActionClickListener2 5) sends it as a picture with the network name under it.
 */
public final class WifiQrPanel extends ToolPage {
    /**
     * Indexed by security in the order of the selector's options (WPA, WEP, open); index 2 gives
     * the open-network type and leaves the password out.
     */
    public static final String[] SECURITY = {"WPA", "WEP", "nopass"};

    public final EditText ssidInput;
    public final EditText passwordInput;
    public final CheckBox hiddenBox;
    public final ImageView codeView;
    public final TextView labelView;
    /**
     * Holds 0, 1 or 2 from the selector, and starts at 0 to match the selector's initial choice.
     */
    public int security;

    public WifiQrPanel(ToolActivity activity) {
        super(activity);
        LinearLayout content = TextViewFactory.container(activity);
        ssidInput = FormViews.editText(activity, activity.getString(R.string.tl_wifiqr_ssid), 1);
        content.addView(ssidInput, new LinearLayout.LayoutParams(-1, -2));
        passwordInput = FormViews.editText(activity, activity.getString(R.string.tl_wifiqr_password), 1);
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        content.addView(passwordInput, new LinearLayout.LayoutParams(-1, -2));
        content.addView(NumberFormatter.segmented(activity, NumberFormatter.strings(activity,
                R.string.tl_wifiqr_wpa, R.string.tl_wifiqr_wep, R.string.tl_wifiqr_open), 0, i -> {
            // Set before update() runs, so the rebuilt payload already uses the new security type.
            security = i;
            passwordInput.setVisibility(i == 2 ? View.GONE : View.VISIBLE);
            update();
        }));
        hiddenBox = new CheckBox(activity);
        hiddenBox.setText(R.string.tl_wifiqr_hidden);
        hiddenBox.setOnCheckedChangeListener((b, checked) -> update());
        content.addView(hiddenBox);

        codeView = new ImageView(activity);
        codeView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LinearLayout.LayoutParams codeParams = new LinearLayout.LayoutParams(dp(220f), dp(220f));
        codeParams.gravity = Gravity.CENTER_HORIZONTAL;
        content.addView(codeView, codeParams);
        labelView = TextViewFactory.text(activity, 18f, R.color.tg_text_primary, true);
        labelView.setGravity(Gravity.CENTER);
        content.addView(labelView, new LinearLayout.LayoutParams(-1, -2));

        LinearLayout buttons = TextViewFactory.row(activity, Gravity.CENTER);
        buttons.addView(FormViews.textButton(activity, activity.getString(R.string.tl_qrmaker_share), true, new ActionClickListener2(this, (byte) 5)));
        content.addView(buttons);
        FormViews.addTextWatcher(ssidInput, this::update);
        FormViews.addTextWatcher(passwordInput, this::update);

        ScrollView scroll = new ScrollView(activity);
        scroll.addView(content);
        addView(scroll);
        // Runs once at the end so the empty form starts with no code and an empty label.
        update();
    }

    public boolean hasInput() {
        // Only the name counts as input: a name of spaces alone shows no code, while the password
        // may be empty.
        return ssidInput.getText().toString().trim().length() > 0;
    }

    /** The joining text: WIFI:T:&lt;security&gt;;S:&lt;name&gt;;P:&lt;password&gt;;H:true;; with \ ; , : " escaped. */
    public String buildPayload() {
        // The name is written as typed, untrimmed. Example: WPA, name Home and password a:b give
        // WIFI:T:WPA;S:Home;P:a\:b;; and an open network leaves out the P part.
        StringBuilder payload = new StringBuilder("WIFI:T:").append(SECURITY[security])
                .append(";S:").append(escape(ssidInput.getText().toString()));
        if (security != 2) payload.append(";P:").append(escape(passwordInput.getText().toString()));
        if (hiddenBox.isChecked()) payload.append(";H:true");
        return payload.append(";;").toString();
    }

    public static String escape(String value) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Each backslash, semicolon, comma, colon and double quote gets a backslash before it,
            // so cafe;1 becomes cafe\;1 and cannot end the field early.
            if (c == '\\' || c == ';' || c == ',' || c == ':' || c == '"') out.append('\\');
            out.append(c);
        }
        return out.toString();
    }

    /** The code and the label follow the fields. */
    public void update() {
        // The label follows the trimmed name even when no code is drawn.
        labelView.setText(ssidInput.getText().toString().trim());
        if (!hasInput()) {
            codeView.setImageDrawable(null);
            return;
        }
        try {
            BarcodeImage image = BarcodeImage.encode(1, buildPayload());
            // The bitmap is 8 pixels larger than the module grid in each direction, leaving a
            // 4-pixel blank margin; each set module becomes one pixel offset by 4.
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(image.size + 8, image.size + 8, android.graphics.Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFFFFFFFF);
            for (int y = 0; y < image.size; y++)
                for (int x = 0; x < image.size; x++)
                    if (image.get(x, y)) bitmap.setPixel(x + 4, y + 4, 0xFF000000);
            BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
            // Each module is one pixel scaled up to the 220 dp view, so filtering is off to keep
            // module edges hard instead of blurred.
            drawable.setFilterBitmap(false);
            codeView.setImageDrawable(drawable);
        } catch (WriterException e) {
            // A failed encoding clears the image, so no stale code stays on screen for the changed
            // text.
            codeView.setImageDrawable(null);
        }
    }
}
