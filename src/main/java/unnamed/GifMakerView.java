/*
 * Builds a looping GIF from picked photos, kept as numbered files frame_0, frame_1, and so on in
 * the tool's folder. The frame count is rebuilt from that folder at start. Picking photos hands
 * the URIs to MultiTaskRunnable on a background task. Saving and sharing both run writeGif off the
 * main thread: it decodes each frame, fits it to the first frame's shape and feeds it to
 * GifEncoder. The chosen delay is kept in the app_gif_maker preferences and read when a save or
 * share starts.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.tools.ToolActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The GIF maker: picked photos become the frames of a looping GIF, each shown for the chosen
 * delay; the GIF is saved as a document or shared.
 */
public final class GifMakerView extends ToolPage {
    /**
     * Request codes passed to the picker and the document chooser; onResult tells the three apart.
     */
    public static final int REQUEST_NEW = 3601;
    public static final int REQUEST_ADD = 3602;
    public static final int REQUEST_SAVE = 3603;
    /** The delays offered, in milliseconds. */
    public static final int[] DELAYS = {100, 200, 500, 1000};
    /** The longer side of the GIF, in pixels. */
    public static final int MAX_SIDE = 480;

    public final SharedPreferences prefs;
    public final File dir;
    public final TextView status;
    public final View addButton;
    public final View clearButton;
    public final View saveButton;
    public final View shareButton;
    /**
     * Number of frame files, frame_0 to frame_(frameCount − 1).
     */
    public int frameCount;
    public int delayMs;

    public GifMakerView(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("app_gif_maker", Context.MODE_PRIVATE);
        delayMs = prefs.getInt("delay", 500);
        dir = PhotoKitUtils2.getToolDir(activity, "gif_maker");
        while (getFramePath(frameCount).isFile()) frameCount++;
        LinearLayout bar = PhotoKitUtils.createActionBar(activity);
        PhotoKitUtils.addAction(bar, 6, R.string.ap_photokit_choose_photos, v -> activity.pickImages(REQUEST_NEW));
        addButton = PhotoKitUtils.addAction(bar, 4, R.string.tl_gif_maker_add, v -> activity.pickImages(REQUEST_ADD));
        clearButton = PhotoKitUtils.addAction(bar, 5, R.string.tl_gif_maker_clear, new ActionClickListener3(this, activity, (byte) 22));
        PhotoKitUtils.addSpacer(bar);
        shareButton = PhotoKitUtils.addAction(bar, 3, R.string.ap_photokit_share, v -> share());
        // The chosen document comes back through onResult with REQUEST_SAVE.
        saveButton = PhotoKitUtils.addAction(bar, 2, R.string.ap_photokit_save,
                v -> activity.createDocument("animation.gif", REQUEST_SAVE, "image/gif"));
        status = TextViewFactory.note(activity, "");
        LinearLayout panel = PhotoKitUtils.attachLayout(this, bar, status);
        panel.addView(PhotoKitUtils.createHeader(activity, R.string.tl_gif_maker_delay));
        CharSequence[] labels = new CharSequence[DELAYS.length];
        int selected = 0;
        for (int i = 0; i < DELAYS.length; i++) {
            // The label is built from seconds as a float, so 500 reads "0.5 s" and 1000 reads "1.0
            // s".
            labels[i] = (DELAYS[i] / 1000f) + " s";
            // A stored delay not in DELAYS leaves the first option shown as selected, while
            // delayMs keeps the stored value.
            if (DELAYS[i] == delayMs) selected = i;
        }
        panel.addView(PhotoKitUtils.createModeSelector(activity, labels, selected, i -> {
            delayMs = DELAYS[i];
            prefs.edit().putInt("delay", delayMs).apply();
        }));
        updateState();
    }

    public File getFramePath(int index) {
        return new File(dir, "frame_" + index);
    }

    public void updateState() {
        status.setText(getContext().getString(R.string.tl_gif_maker_frames, frameCount));
        // Adding needs existing frames; with none, only choosing photos is enabled.
        addButton.setEnabled(frameCount > 0);
        clearButton.setEnabled(frameCount > 0);
        saveButton.setEnabled(frameCount > 0);
        shareButton.setEnabled(frameCount > 0);
    }

    @Override
    public void onResult(int requestCode, List<Uri> uris) {
        if (uris.isEmpty()) return;
        Context appContext = getContext().getApplicationContext();
        if (requestCode == REQUEST_SAVE) {
            Uri target = uris.get(0);
            // The delay is read on the main thread, so the background write uses the value set
            // when saving began.
            int delay = delayMs;
            PhotoKitUtils2.runAsync(() -> {
                boolean done;
                try (OutputStream out = appContext.getContentResolver().openOutputStream(target)) {
                    // A null stream from the resolver counts as a failure, as do I/O and
                    // permission errors.
                    done = out != null && writeGif(out, delay);
                } catch (IOException | SecurityException e) {
                    done = false;
                }
                PhotoKitUtils2.toast(appContext, done ? R.string.ap_photokit_done : R.string.ap_money_not_saved);
            });
        } else if (requestCode == REQUEST_NEW || requestCode == REQUEST_ADD) {
            boolean append = requestCode == REQUEST_ADD;
            // The URIs are copied. Adding starts the new frames at frameCount, while a new pick
            // starts at 0.
            PhotoKitUtils2.runAsync(new MultiTaskRunnable(this, new ArrayList<>(uris), appContext,
                    append ? frameCount : 0, append));
        }
    }

    /** Removes every frame. */
    public void clear() {
        // Deletes only frame_0 to frame_(frameCount − 1); files past a gap stay in place.
        for (int i = 0; i < frameCount; i++) getFramePath(i).delete();
        frameCount = 0;
        updateState();
    }

    /**
     * Writes the frames as a GIF to out, each shown for delay ms. The GIF takes the first frame's
     * shape, at most MAX_SIDE long; the other frames are fitted into it on white.
     * Frames already of that size are taken as they are.
     */
    public boolean writeGif(OutputStream out, int delay) throws IOException {
        int count = frameCount;
        Bitmap first = PhotoKitUtils2.decodeScaled(getFramePath(0), 2048);
        if (first == null) return false;
        // Scales the longer side down to MAX_SIDE, never up. A 1600 × 1200 first frame gives a
        // scale of 0.3 and a 480 × 360 GIF, while a 300 × 200 one stays 300 × 200.
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(first.getWidth(), first.getHeight()));
        int width = Math.max(1, Math.round(first.getWidth() * scale));
        int height = Math.max(1, Math.round(first.getHeight() * scale));
        // Only the first frame's size is kept here; the loop decodes it again.
        first.recycle();
        Bitmap canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        Matrix matrix = new Matrix();
        BufferedOutputStream buffered = new BufferedOutputStream(out, 65536);
        GifEncoder encoder = new GifEncoder(buffered, width, height);
        int written = 0;
        for (int i = 0; i < count; i++) {
            Bitmap frame = PhotoKitUtils2.decodeScaled(getFramePath(i), 2048);
            // Frames that fail to decode are skipped and not counted in written.
            if (frame == null) continue;
            if (frame.getWidth() == width && frame.getHeight() == height) {
                // Already the GIF's size: taken as it is.
                encoder.addFrame(frame, delay);
            } else {
                // White fills the area the fitted frame leaves, since ScaleToFit.CENTER keeps its
                // aspect ratio and centres it.
                canvas.drawColor(Color.WHITE);
                matrix.setRectToRect(new RectF(0, 0, frame.getWidth(), frame.getHeight()),
                        new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
                canvas.drawBitmap(frame, matrix, paint);
                encoder.addFrame(canvasBitmap, delay);
            }
            frame.recycle();
            written++;
        }
        encoder.finish();
        canvasBitmap.recycle();
        // False when no frame was written, though the header and trailer are already in out by
        // then.
        return written > 0;
    }

    /** Writes the GIF into the share folder and offers it to other apps. */
    public void share() {
        ToolActivity activity = (ToolActivity) getContext();
        File file = activity.getShareFile("animation.gif");
        int delay = delayMs;
        PhotoKitUtils2.runAsync(() -> {
            boolean done;
            try (OutputStream out = new FileOutputStream(file)) {
                done = writeGif(out, delay);
            } catch (IOException e) {
                done = false;
            }
            boolean written = done;
            // The result is reported on the main thread. A failure shows its toast even if the
            // activity is gone.
            PhotoKitUtils2.runOnUi(() -> {
                if (!written) {
                    Toast.makeText(activity, R.string.ap_photokit_share_failed, Toast.LENGTH_SHORT).show();
                    return;
                }
                // No chooser is started once the activity is destroyed.
                if (activity.isDestroyed()) return;
                Intent send = new Intent(Intent.ACTION_SEND).setType("image/gif")
                        .putExtra(Intent.EXTRA_STREAM, activity.getShareUri(file))
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(Intent.createChooser(send, activity.getString(R.string.ap_photokit_share)));
            });
        });
    }
}
