package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mh.apps.m.launcher.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/** Forms, files and documents of the tool pages. */
public final class FormViews {
    private FormViews() {
    }

    public static void toast(Context context, int textRes) {
        Toast.makeText(context, textRes, Toast.LENGTH_SHORT).show();
    }

    public static LinearLayout verticalLayout(Context context) {
        return TextViewFactory.container(context);
    }

    public static LinearLayout horizontalLayout(Context context) {
        return UiKit.row(context);
    }

    public static LinearLayout.LayoutParams weightParams() {
        return UiKit.weightParams();
    }

    public static LinearLayout.LayoutParams wrapParams() {
        return new LinearLayout.LayoutParams(-2, -2);
    }

    /** Toolbar buttons sit a little apart. */
    public static LinearLayout.LayoutParams buttonParams(Context context) {
        LinearLayout.LayoutParams params = wrapParams();
        UiKit.setMargins(params, context, 0, 4, 6, 4);
        return params;
    }

    public static void setMarginsDp(LinearLayout.LayoutParams params, Context context, int left, int top, int right, int bottom) {
        UiKit.setMargins(params, context, left, top, right, bottom);
    }

    public static GradientDrawable roundedBackground(int radius, int color) {
        return UiKit.roundRect(radius, color);
    }

    /** Near-black on a light colour, white on a dark one. */
    public static int contrastColour(int colour) {
        return androidx.core.graphics.ColorUtils.calculateLuminance(colour) > 0.5 ? 0xFF15171A : 0xFFFFFFFF;
    }

    /** The platform's press highlight over the view. */
    public static void addPressFeedback(View view) {
        android.util.TypedValue value = new android.util.TypedValue();
        view.getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
        if (value.resourceId != 0) view.setForeground(view.getContext().getDrawable(value.resourceId));
        view.setClickable(true);
    }

    public static TextView iconButton(Context context, String glyph, String description, View.OnClickListener listener) {
        return UiKit.iconButton(context, glyph, description, listener);
    }

    /** A light button, or the filled accent one when filled. */
    public static TextView textButton(Context context, CharSequence text, boolean filled, View.OnClickListener listener) {
        return filled ? TextViewFactory.button(context, text, listener) : UiKit.tonalButton(context, text, listener);
    }

    /** A text field of the given number of lines. */
    public static EditText editText(Context context, CharSequence hint, int lines) {
        EditText field = new EditText(context);
        field.setHint(hint);
        field.setMaxLines(lines);
        if (lines == 1) field.setSingleLine(true);
        field.setTextColor(context.getColor(R.color.tg_text_primary));
        return field;
    }

    public static void addTextWatcher(EditText field, Runnable action) {
        NumberFormatter.watch(field, action);
    }

    /** The app's own folder name under its files dir, made when missing. */
    public static File privateDir(Context context, String name) {
        File dir = new File(context.getFilesDir(), name);
        dir.mkdirs();
        return dir;
    }

    /** The file's text; "" when it is missing or unreadable. */
    public static String readText(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /** Writes text to file through a temporary file, so a failed write keeps the old content. */
    public static boolean writeText(File file, String text) {
        File temp = new File(file.getPath() + ".tmp");
        try (FileOutputStream out = new FileOutputStream(temp)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            temp.delete();
            return false;
        }
        return temp.renameTo(file);
    }

    /** Reads the stream up to max bytes; more than max throws. */
    public static byte[] readBytes(InputStream in, int max) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            if (out.size() + n > max) throw new IOException("too big");
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** The document's size in bytes, -1 when unknown. */
    public static long querySize(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getLong(0);
        } catch (RuntimeException ignored) {
        }
        return -1L;
    }

    /** The document's file name, or the last segment of its uri. */
    public static String displayName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getString(0);
        } catch (RuntimeException ignored) {
        }
        String last = uri.getLastPathSegment();
        return last == null ? "" : last;
    }

    /** A list dialog of items (with title unless null); listener gets the tapped item's index. */
    public static void showChoiceDialog(Context context, CharSequence title, CharSequence[] items,
                                        android.content.DialogInterface.OnClickListener listener) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        if (title != null) builder.setTitle(title);
        builder.setItems(items, listener).show();
    }

    /** The currency chosen in a money tool's prefs ("currency", an ISO code); the locale's by default. */
    public static Currency currency(SharedPreferences prefs) {
        String code = prefs.getString("currency", null);
        try {
            if (code != null) return Currency.getInstance(code);
        } catch (IllegalArgumentException ignored) {
        }
        try {
            return Currency.getInstance(Locale.getDefault());
        } catch (IllegalArgumentException e) {
            return Currency.getInstance("USD");
        }
    }

    /** amount in the prefs' currency, e.g. "$1,234.50". */
    public static String formatMoney(SharedPreferences prefs, double amount) {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.getDefault());
        format.setCurrency(currency(prefs));
        return format.format(amount);
    }
}
