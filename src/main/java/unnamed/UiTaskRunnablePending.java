/*
 * Loads a layered depth wallpaper's bitmaps away from the UI thread and installs them on a
 * DepthWallpaperView. Kind 4 decodes every layer's images into one flat slot array and posts kind
 * 6, which installs the wallpaper, slots and folder path, loads layer sounds when enabled, and
 * shows the view. Kind 5 decodes a single version file and posts kind 3, which stores the bitmap
 * on that version. The view's loadSerial is shared state: each posted step carries the serial it
 * was started with, and a step whose serial no longer matches drops its result, so only the newest
 * load reaches the view.
 */
package unnamed;

// Cases of UiTaskRunnable kept verbatim but out of the build (on the exclusion list). Came back: 1, 2, 11, 12 and
// the default (toolsP2); 0, 9, 13 (pendK); 8, the font download (pendAE); 7 (pendAQ, fourth pass). What stays and why (fourth pass, pendAQ):
// 3-6 (and the (owner, first, int[], serial, third, kind) constructor): the first commit's multi-layer depth
//    wallpaper. 3 and 6 would break the built depth wallpaper: they set DepthWallpaperView.wallpaper to a
//    DepthWallpaper and folderPath to a String, where the built view (the home's depth wallpaper, two layers) holds
//    a DepthWallpaper.Settings and a File; 4 posts 6 and 5 posts 3, so they cannot come alone (they would reach
//    UiTaskRunnable's default, the watermark share). The layer model (Layer kinds, Version, Texture, motion) no file shows.

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.pdf.PdfRenderer;
import android.media.SoundPool;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.AppsListActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.depth.BitmapDecoder;
import com.mh.xiaomilauncher.depth.DepthSounds;
import com.mh.xiaomilauncher.depth.DepthWallpaper;
import com.mh.xiaomilauncher.depth.DepthWallpaperView;
import com.mh.xiaomilauncher.depth.LayerSlots;
import com.mh.xiaomilauncher.dock.HomeDock;
import com.mh.xiaomilauncher.model.AppDetail;
import com.mh.xiaomilauncher.model.FontItem;
import com.mh.xiaomilauncher.tools.ToolActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

final class UiTaskRunnablePending {
    public UiTaskRunnable(DepthWallpaperView owner, Object firstArg, int[] secondArg, int serial, Object thirdArg, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.serial = serial;
        this.thirdArg = thirdArg;
    }

    /**
     * The kinds of run differ in thread: 4 and 5 block on file decoding and hand their result to
     * the view with post, so 3 and 6 run on the view's UI thread, where the view's fields may be
     * changed.
     */
    public final void run() {
        switch (this.kind) {
            case 3:
                DepthWallpaperView depthWallpaperView = (DepthWallpaperView) this.owner;
                DepthWallpaper.Version version = (DepthWallpaper.Version) this.firstArg;
                DepthWallpaper wallpaper = (DepthWallpaper) this.secondArg;
                Bitmap bitmap = (Bitmap) this.thirdArg;

                ThreadPoolExecutor pool = DepthWallpaperView.decodeExecutor;
                // The version leaves pendingVersions before any check, so even a result that is
                // then discarded no longer counts as pending.
                depthWallpaperView.pendingVersions.remove(version);
                // A different serial means a newer load began after this decode was requested, and
                // the bitmap is dropped.
                if (serial != depthWallpaperView.loadSerial) {
                    return;
                }
                DepthWallpaper SECOND_wallpaper = depthWallpaperView.wallpaper;
                // A reference comparison: the bitmap is kept only if the view still shows the very
                // wallpaper it was decoded for.
                if (SECOND_wallpaper != wallpaper) {
                    return;
                }
                version.bmp = bitmap;
                // Records when the bitmap arrived, in uptime milliseconds, so drawing can measure
                // time from this moment.
                version.shownAt = SystemClock.uptimeMillis();
                depthWallpaperView.invalidate();

                return;
            case 4:
                DepthWallpaperView THIRD_depthWallpaperView = (DepthWallpaperView) this.owner;
                DepthWallpaper FOURTH_wallpaper = (DepthWallpaper) this.firstArg;
                int[] screenWidthAndHeight = (int[]) this.secondArg;
                String tempFolderPath = (String) this.thirdArg;

                ThreadPoolExecutor pool2 = DepthWallpaperView.decodeExecutor;

                List<DepthWallpaper.Layer> layers = FOURTH_wallpaper.layers;
                int layerCount = layers.size();
                // Five slots per layer: slot index holds the main or coat image, slot layerCount +
                // index the mask, haze or emission mask, and LayerSlots.index gives the motion
                // mask and texture slots. With 3 layers the array has 15 slots, and layer 1's
                // image is at 1 and its mask at 4.
                Bitmap[] loadedBitmaps = new Bitmap[layerCount * 5];

                int index = 0;
                // The only way out of this loop is the post of kind 6, after every layer has been
                // decoded, so the view receives a fully filled array at once.
                while (true) {
                    if (index >= layerCount) {
                        THIRD_depthWallpaperView.post(new UiTaskRunnable(THIRD_depthWallpaperView, this.serial, FOURTH_wallpaper, loadedBitmaps, tempFolderPath, (byte) 6));
                        return;
                    }

                    DepthWallpaper.Layer layer = layers.get(index);
                    int offset = layerCount + index;

                    // Masks are decoded at half the screen's size: a 1080 by 2400 screen gives a
                    // 540 by 1200 bound.
                    if (layer.isParticles() && layer.emit_mask_file != null) {
                        File emitMaskFile = new File(layer.emit_mask_file);
                        Bitmap emissionMask = BitmapDecoder.decode(emitMaskFile, screenWidthAndHeight[0] / 2, screenWidthAndHeight[1] / 2);

                        loadedBitmaps[offset] = emissionMask;
                    }
                    if (layer.isParticles() && layer.sprite_files != null && !layer.sprite_files.isEmpty()) {
                        ArrayList<Bitmap> spriteList = new ArrayList<>();
                        Iterator spriteFileIterator = layer.sprite_files.iterator();

                        while (spriteFileIterator.hasNext()) {
                            String spriteFilePath = (String) spriteFileIterator.next();
                            // Each sprite is bounded to 1024 by 1024; a file that fails to decode
                            // (null) is skipped rather than stored.
                            Bitmap spriteBitmap = BitmapDecoder.decode(new File(spriteFilePath), 1024, 1024);
                            if (spriteBitmap == null) {
                                continue;
                            }
                            spriteList.add(spriteBitmap);
                        }

                        // Sprites go onto the layer object itself, not into the slot array; a list
                        // where no sprite decoded leaves null rather than an empty array.
                        layer.sprites = spriteList.isEmpty() ? null : (Bitmap[]) spriteList.toArray(new Bitmap[0]);
                    }
                    // Because of the else-if, a layer that is glass never has its image, mask or
                    // motion files read here.
                    if (layer.isGlass()) {
                        if (layer.coat_file != null) {
                            // Coat and main images use the full screen size, twice the bound of
                            // the masks.
                            loadedBitmaps[index] = BitmapDecoder.decode(new File(layer.coat_file), screenWidthAndHeight[0], screenWidthAndHeight[1]);
                        }
                        if (layer.haze_file != null) {
                            loadedBitmaps[offset] = BitmapDecoder.decode(new File(layer.haze_file), screenWidthAndHeight[0] / 2, screenWidthAndHeight[1] / 2);
                        }
                    } else if (layer.isImage()) {
                        if (layer.file != null) {
                            loadedBitmaps[index] = BitmapDecoder.decode(new File(layer.file), screenWidthAndHeight[0], screenWidthAndHeight[1]);
                        }
                        if (layer.mask_file != null) {
                            loadedBitmaps[offset] = BitmapDecoder.decode(new File(layer.mask_file), screenWidthAndHeight[0] / 2, screenWidthAndHeight[1] / 2);
                        }
                        if (layer.hasMotion()) {
                            if (layer.motion.mask_file != null) {
                                // The motion mask takes part 0 of the layer's motion slots;
                                // textures take parts 1 and 2.
                                int maskIndex = LayerSlots.index(layerCount, index, 0);
                                File maskFile = new File(layer.motion.mask_file);

                                loadedBitmaps[maskIndex] = BitmapDecoder.decode(maskFile, screenWidthAndHeight[0] / 2, screenWidthAndHeight[1] / 2);

                                // motion textures are only loaded together with the motion mask
                                for (int textureIndex = 0; textureIndex < Math.min(2, layer.motion.textures.size()); ++textureIndex) {
                                    DepthWallpaper.Texture texture = (DepthWallpaper.Texture) layer.motion.textures.get(textureIndex);
                                    if (texture != null) {
                                        if (texture.file != null) {
                                            int textureBitmapIndex = LayerSlots.index(layerCount, index, textureIndex + 1);
                                            File textureFile = new File(texture.file);

                                            loadedBitmaps[textureBitmapIndex] = BitmapDecoder.decode(textureFile, screenWidthAndHeight[0], screenWidthAndHeight[1]);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    ++index;
                }
            case 5:
                View FIFTH_depthWallpaperView = (DepthWallpaperView) this.owner;
                DepthWallpaper.Version FIFTH_version = (DepthWallpaper.Version) this.firstArg;
                int[] FIFTH_screenWidthAndHeight = (int[]) this.secondArg;
                DepthWallpaper FIFTH_wallpaper = (DepthWallpaper) this.thirdArg;

                ThreadPoolExecutor FIFTH_pool = DepthWallpaperView.decodeExecutor;
                // One version is decoded at full screen size.
                Bitmap FIFTH_bitmap = BitmapDecoder.decode(new File(FIFTH_version.file), FIFTH_screenWidthAndHeight[0], FIFTH_screenWidthAndHeight[1]);
                FIFTH_depthWallpaperView.post(new UiTaskRunnable(FIFTH_depthWallpaperView, FIFTH_version, this.serial, FIFTH_wallpaper, FIFTH_bitmap, (byte) 3));

                return;
            case 6:
                DepthWallpaperView SIXTH_depthWallpaperView = (DepthWallpaperView) this.owner;
                final DepthWallpaper SIXTH_wallpaper = (DepthWallpaper) this.firstArg;
                final Bitmap[] SIXTH_bitmaps = (Bitmap[]) this.secondArg;
                String SIXTH_tempFolderPath = (String) this.thirdArg;

                ThreadPoolExecutor SIXTH_pool = DepthWallpaperView.decodeExecutor;
                // The same serial check as kind 3: a load superseded while its decoding ran
                // installs nothing and leaves the view as it was.
                if (serial != SIXTH_depthWallpaperView.loadSerial) {
                    return;
                }
                // Wallpaper, slot array and folder path are set together, so the view never holds
                // bitmaps of one wallpaper with the settings of another.
                SIXTH_depthWallpaperView.wallpaper = SIXTH_wallpaper;
                SIXTH_depthWallpaperView.layerBitmaps = SIXTH_bitmaps;
                SIXTH_depthWallpaperView.folderPath = SIXTH_tempFolderPath;
                // Only the view with the id depth_wallpaper_view loads sounds; any other view of
                // this class just shows the wallpaper.
                if (SIXTH_depthWallpaperView.getId() == R.id.depth_wallpaper_view) {
                    Context SIXTH_context = (Context) SIXTH_depthWallpaperView.getContext();
                    SoundPool SIXTH_pool3 = DepthSounds.pool;

                    if (SIXTH_wallpaper != null && SIXTH_wallpaper.layers != null) {
                        SharedPreferences SIXTH_pref = SIXTH_context.getSharedPreferences("depth_wallpaper", 0);
                        // Sounds stay off unless the "depth_wallpaper" preferences hold sounds_on
                        // as true; with the key unset, none are loaded.
                        if (SIXTH_pref.getBoolean("sounds_on", false)) {
                            Iterator SIXTH_iterator = SIXTH_wallpaper.layers.iterator();

                            // The label lets the inner loop, when a layer's sounds are used up,
                            // continue straight with the next layer.
                            label148:
                            while (true) {
                                if (!SIXTH_iterator.hasNext()) {
                                    break;
                                }
                                DepthWallpaper.Layer SIXTH_layer = (DepthWallpaper.Layer) SIXTH_iterator.next();
                                if (SIXTH_layer.sounds != null) {
                                    // Only the values of a layer's sounds map are loaded; its keys
                                    // are not read.
                                    Iterator SIXTH_iterator2 = SIXTH_layer.sounds.values().iterator();

                                    while (true) {
                                        if (!SIXTH_iterator2.hasNext()) {
                                            continue label148;
                                        }
                                        DepthWallpaper.Sound SIXTH_sound = (DepthWallpaper.Sound) SIXTH_iterator2.next();
                                        DepthSounds.load(SIXTH_sound);
                                    }
                                }
                            }
                        }
                    }
                }
                // The view is made visible and redrawn whether or not sounds were loaded.
                SIXTH_depthWallpaperView.setVisibility(View.VISIBLE);
                SIXTH_depthWallpaperView.invalidate();

                return;
        }
    }
}
