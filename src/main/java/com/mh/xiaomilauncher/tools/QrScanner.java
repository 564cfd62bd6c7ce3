package com.mh.xiaomilauncher.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mh.apps.m.launcher.R;

import java.io.File;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

/**
 * The QR scanner of ToolsActivity: a picture from the camera (or, without a camera app, from the
 * gallery) is searched for a QR code, and its text is shown with Copy and, for a link, Open.
 */
public final class QrScanner {
    public static final int REQUEST_SCAN = 7301;

    private QrScanner() {
    }

    public static File photoFile(Activity activity) {
        File dir = new File(activity.getFilesDir(), "share");
        dir.mkdirs();
        return new File(dir, "qr-scan.jpg");
    }

    @SuppressWarnings("deprecation")
    public static void start(Activity activity) {
        File file = photoFile(activity);
        file.delete();
        Uri output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            activity.startActivityForResult(capture, REQUEST_SCAN);
        } catch (ActivityNotFoundException | SecurityException e) {
            activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .setType("image/*"), REQUEST_SCAN);
        }
    }

    /** The picture came back: the photo file, or the picked image in data. */
    public static void onResult(Activity activity, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) return;
        Bitmap bitmap = null;
        try {
            if (data != null && data.getData() != null) {
                try (InputStream in = activity.getContentResolver().openInputStream(data.getData())) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } else if (photoFile(activity).exists()) {
                bitmap = BitmapFactory.decodeFile(photoFile(activity).getPath());
            } else if (data != null && data.getExtras() != null) {
                bitmap = (Bitmap) data.getExtras().get("data");
            }
        } catch (Exception | OutOfMemoryError e) {
            bitmap = null;
        }
        String text;
        try {
            text = bitmap == null ? null : decode(bitmap);
        } catch (OutOfMemoryError e) {
            text = null;
        }
        if (text == null) {
            Toast.makeText(activity, R.string.tl_qrscan_none, Toast.LENGTH_LONG).show();
            return;
        }
        show(activity, text);
    }

    /** The text of the QR code in the picture, or null when none is found. */
    public static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (NotFoundException e) {
            return null;
        } catch (ReaderException e) {
            return null;
        }
    }

    public static AlertDialog show(Activity activity, String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(R.string.tl_qrscan_title).setMessage(text)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.tl_qrscan_copy, (d, w) -> {
                    ClipboardManager clipboard = activity.getSystemService(ClipboardManager.class);
                    clipboard.setPrimaryClip(ClipData.newPlainText(activity.getString(R.string.tl_qrscan_title), text));
                    Toast.makeText(activity, R.string.tl_qrscan_copied, Toast.LENGTH_SHORT).show();
                });
        Uri uri = Uri.parse(text.trim());
        if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) {
            builder.setNeutralButton(R.string.tl_qrscan_open, (d, w) -> {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException ignored) {
                }
            });
        }
        return builder.show();
    }
}
