/*
 * Turns typed text into a QR code, shown in the chosen colours. Each edit restarts a 250 ms delay
 * before process runs. process reads the text, encodes it on NumberFormatter.executor, and posts
 * the image back with its request id. showResult stores the code and its text, and refresh draws
 * it at one pixel per module. Swatch taps only change the colours and redraw the stored code; they
 * never encode again. Save and share both render the stored code at 16 pixels per module. Share
 * writes the file at once, while save writes it later in onResult.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

/**
 * The QR maker: the code of the typed text, in the chosen colours. The code is made off the main
 * thread (process, posted by WidgetRunnable 24) and comes back through SolverTask 8 to showResult;
 * only the answer to the latest request (requestId) is shown. Tap the code for a fullscreen view.
 */
public final class QrMakerView extends ToolPage {
    /**
     * Each colour becomes one swatch, in array order, and the first entry is the starting colour.
     * refreshColors relies on child i of a row matching entry i.
     */
    public static final int[] FOREGROUND_COLORS = {0xFF000000, 0xFF0D47A1, 0xFF1B5E20, 0xFFB71C1C, 0xFF4A148C};
    public static final int[] BACKGROUND_COLORS = {0xFFFFFFFF, 0xFFFFF8E1, 0xFFE3F2FD, 0xFFF1F8E9};
    /**
     * Given to createDocument and matched in onResult, so other results are ignored.
     */
    public static final int REQUEST_SAVE = 9201;

    public final ToolActivity activity;
    public final EditText input;
    public final ImageView codeView;
    public final TextView messageView;
    public final LinearLayout foregroundRow;
    public final LinearLayout backgroundRow;
    public final WidgetRunnable processTask;
    public BarcodeImage code;
    public String codeText;
    public int foregroundColor = FOREGROUND_COLORS[0];
    public int backgroundColor = BACKGROUND_COLORS[0];
    /**
     * Raised by every process call; the new value travels with that call's result.
     */
    public int requestId;

    public QrMakerView(ToolActivity activity) {
        super(activity);
        this.activity = activity;
        // The same runnable instance is posted and removed, which lets removeCallbacks cancel a
        // pending run.
        processTask = new WidgetRunnable(this, (byte) 24);
        LinearLayout content = TextViewFactory.container(activity);
        input = FormViews.editText(activity, activity.getString(R.string.tl_qrmaker_hint), 3);
        FormViews.addTextWatcher(input, () -> {
            // Each edit cancels the pending run and posts it again. Typing five quick letters
            // therefore encodes once, 250 ms after the last key.
            removeCallbacks(processTask);
            postDelayed(processTask, 250);
        });
        content.addView(input, new LinearLayout.LayoutParams(-1, -2));

        codeView = new ImageView(activity);
        codeView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        codeView.setContentDescription(activity.getString(R.string.tl_qrmaker_code_desc));
        codeView.setOnClickListener(new QrCodeClickListener(this, (byte) 0));
        LinearLayout.LayoutParams codeParams = new LinearLayout.LayoutParams(dp(240f), dp(240f));
        codeParams.gravity = android.view.Gravity.CENTER_HORIZONTAL;
        codeParams.topMargin = dp(16f);
        content.addView(codeView, codeParams);

        messageView = TextViewFactory.note(activity, activity.getString(R.string.tl_qrmaker_empty));
        messageView.setGravity(android.view.Gravity.CENTER);
        content.addView(messageView, new LinearLayout.LayoutParams(-1, -2));

        foregroundRow = colourRow(FOREGROUND_COLORS, true);
        content.addView(foregroundRow);
        backgroundRow = colourRow(BACKGROUND_COLORS, false);
        content.addView(backgroundRow);

        LinearLayout buttons = TextViewFactory.row(activity, android.view.Gravity.CENTER);
        buttons.addView(FormViews.textButton(activity, activity.getString(R.string.tl_qrmaker_save), false, new QrCodeClickListener(this, (byte) 1)));
        buttons.addView(FormViews.textButton(activity, activity.getString(R.string.tl_qrmaker_share), true, new QrCodeClickListener(this, (byte) 2)));
        buttons.addView(FormViews.textButton(activity, activity.getString(R.string.tl_qrmaker_reset), false, new QrCodeClickListener(this, (byte) 3)));
        content.addView(buttons);

        ScrollView scroll = new ScrollView(activity);
        scroll.addView(content);
        addView(scroll);
        // Both rows must exist first, because refreshColors reads foregroundRow and backgroundRow.
        refreshColors();
        // With no code yet, this hides the image view.
        refresh();
    }

    public LinearLayout colourRow(int[] colours, boolean foreground) {
        LinearLayout row = TextViewFactory.row(getContext(), android.view.Gravity.CENTER);
        for (int colour : colours) {
            View swatch = new View(getContext());
            // Each swatch keeps its own colour and row flag, and a tap redraws the stored code in
            // the new colour without encoding it again.
            swatch.setOnClickListener(v -> {
                if (foreground) foregroundColor = colour;
                else backgroundColor = colour;
                refreshColors();
                refresh();
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(32f), dp(32f));
            params.setMargins(dp(6f), dp(8f), dp(6f), dp(8f));
            row.addView(swatch, params);
        }
        return row;
    }

    /** Marks the chosen swatch of each row with a ring. */
    public void refreshColors() {
        // Pass 0 handles the foreground row and pass 1 the background row.
        for (int r = 0; r < 2; r++) {
            int[] colours = r == 0 ? FOREGROUND_COLORS : BACKGROUND_COLORS;
            int chosen = r == 0 ? foregroundColor : backgroundColor;
            LinearLayout row = r == 0 ? foregroundRow : backgroundRow;
            for (int i = 0; i < colours.length; i++) {
                GradientDrawable swatch = new GradientDrawable();
                swatch.setShape(GradientDrawable.OVAL);
                swatch.setColor(colours[i]);
                // The chosen swatch gets a 3 dp accent ring and the others a 1 dp grey ring; the
                // match is made on the colour value.
                swatch.setStroke(dp(colours[i] == chosen ? 3f : 1f), colours[i] == chosen ? getContext().getColor(R.color.tg_accent) : 0xFF9E9E9E);
                row.getChildAt(i).setBackground(swatch);
            }
        }
    }

    /** Shows the current code in the current colours. */
    public void refresh() {
        if (code == null) {
            codeView.setImageDrawable(null);
            codeView.setVisibility(View.GONE);
            return;
        }
        // The image is built at one pixel per module and FIT_CENTER scales it up. Turning
        // filtering off keeps the module edges sharp instead of blurred.
        android.graphics.drawable.BitmapDrawable drawable = new android.graphics.drawable.BitmapDrawable(getResources(), renderBitmap(code, 1));
        drawable.setFilterBitmap(false);
        codeView.setImageDrawable(drawable);
        codeView.setVisibility(View.VISIBLE);
    }

    /** The code with a quiet zone of four modules, scale pixels a module. */
    public Bitmap renderBitmap(BarcodeImage image, int scale) {
        // Four quiet modules on each side add 8 to the side length. A 21-module code at scale 16
        // gives (21+8)·16 = 464 px.
        int side = (image.size + 8) * scale;
        Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(backgroundColor);
        for (int y = 0; y < image.size; y++) {
            for (int x = 0; x < image.size; x++) {
                if (!image.get(x, y)) continue;
                for (int dy = 0; dy < scale; dy++) {
                    for (int dx = 0; dx < scale; dx++) {
                        // Module (x, y) fills a scale-by-scale block, shifted by the four-module
                        // margin.
                        bitmap.setPixel((x + 4) * scale + dx, (y + 4) * scale + dy, foregroundColor);
                    }
                }
            }
        }
        return bitmap;
    }

    /** Makes the code of the text off the main thread; the latest request wins. */
    public void process() {
        // The id and the text are taken on the calling thread before the background work, so the
        // result is tied to exactly this request.
        final int id = ++requestId;
        final String text = input.getText().toString();
        NumberFormatter.executor.execute(() -> {
            BarcodeImage image = null;
            // Empty text skips encoding and gives a null image, which showResult turns into the
            // empty message.
            if (!text.isEmpty()) {
                try {
                    image = BarcodeImage.encode(1, text);
                } catch (WriterException | IllegalArgumentException e) {
                    image = null;
                }
            }
            // The result goes back to the main thread with its id, so the views are touched only
            // there.
            NumberFormatter.handler.post(new SolverTask(this, id, image, text, (byte) 8));
        });
    }

    /** The answer to a request: the code, or the reason there is none. */
    public void showResult(BarcodeImage image, String text, int tooLongRes) {
        // The code is stored even when it is null, which turns save and share into no-ops until a
        // code exists.
        code = image;
        codeText = text;
        if (image == null) {
            // Empty text shows the empty message; any other null result shows the message whose id
            // the caller passed in.
            messageView.setText(text.isEmpty() ? R.string.tl_qrmaker_empty : tooLongRes);
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }
        refresh();
    }

    /** Save (false) asks where to write the PNG; share (true) sends it. */
    public void onButtonClick(boolean share) {
        // There is nothing to write yet.
        if (code == null) return;
        if (!share) {
            // This only asks where to save; the PNG is written later in onResult under
            // REQUEST_SAVE.
            activity.createDocument("qr-code.png", REQUEST_SAVE, "image/png");
            return;
        }
        File file = activity.getShareFile("qr-code.png");
        try (OutputStream out = new FileOutputStream(file)) {
            // Exports at 16 pixels per module, instead of the one pixel used on screen.
            renderBitmap(code, 16).compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // A failed write shows a toast and stops before anything is shared.
            ToolUtils.toast(getContext(), R.string.ap_money_not_saved);
            return;
        }
        ToolUtils.shareFile(getContext(), activity.getShareUri(file), "image/png");
    }

    @Override
    public void onResult(int requestCode, List<Uri> uris) {
        // Other request codes, an empty pick, and a code that became null while the picker was
        // open all leave nothing to write.
        if (requestCode != REQUEST_SAVE || uris.isEmpty() || code == null) return;
        try (OutputStream out = getContext().getContentResolver().openOutputStream(uris.get(0))) {
            renderBitmap(code, 16).compress(Bitmap.CompressFormat.PNG, 100, out);
            ToolUtils.toast(getContext(), R.string.tl_qrmaker_saved);
        } catch (IOException | RuntimeException e) {
            ToolUtils.toast(getContext(), R.string.ap_money_not_saved);
        }
    }
}
