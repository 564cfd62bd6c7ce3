/*
 * Tests the GIF maker and its encoder. One test picks two solid photos through a ClipData result,
 * chooses a 0.2 s delay, saves through a create-document result and reads each frame's delay back
 * from the bytes. The other encodes a 120x90 picture of many colours with GifEncoder directly and
 * checks that every pixel decodes to the same palette index, which exercises LZW code growth and
 * table resets.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.HomeTest;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.GifEncoder;
import unnamed.GifMakerView;
import unnamed.IconKind;

/** The GIF maker from its tile: two picked photos become a two-frame GIF with the chosen delay. */
@RunWith(RobolectricTestRunner.class)
public class Tools15GifTest {

    @Before
    public void setUp() {
        Tools15bQrTest.clearFileProviderCache();
    }

    /** The delays (in hundredths of a second) of the frames of a GIF, read block by block. */
    static List<Integer> frameDelays(byte[] gif) {
        List<Integer> delays = new ArrayList<>();
        // delay keeps the last graphic control value and is recorded when the next image
        // descriptor comes; -1 stands for a frame that has none.
        int delay = -1;
        // Skips the 6-byte signature and the 7-byte screen descriptor (13 bytes), plus the global
        // colour table when bit 0x80 of byte 10 is set: 3 bytes times 2^(N+1), N being its low
        // three bits, so N = 7 gives 768.
        int at = 13 + ((gif[10] & 0x80) != 0 ? 3 << ((gif[10] & 7) + 1) : 0);
        // 0x3B is the trailer that ends the stream.
        while (gif[at] != 0x3B) {
            // 0x2C starts an image descriptor.
            if (gif[at] == 0x2C) {
                delays.add(delay);
                // Skips the 10-byte descriptor and the LZW minimum code size byte, landing on the
                // first data sub-block.
                at += 11;
            } else {
                // Otherwise this is an extension, 0x21 followed by its label; for label 0xF9 the
                // delay is the little-endian value after the size and packed bytes, so bytes 20
                // and 0 give 20.
                if ((gif[at + 1] & 0xFF) == 0xF9) delay = (gif[at + 4] & 0xFF) | (gif[at + 5] & 0xFF) << 8;
                at += 2;
            }
            while (gif[at] != 0) at += (gif[at] & 0xFF) + 1;
            // The loop above skips sub-blocks by their length bytes up to the zero terminator, and
            // this steps past it.
            at++;
        }
        return delays;
    }

    @Test
    public void twoPhotosBecomeATwoFrameGif() throws Exception {
        ToolActivity activity = Tools15bQrTest.openFromTile(IconKind.GIF_MAKER);
        GifMakerView page = (GifMakerView) activity.page;
        ListToolsTest.clickDescribed(page, activity.getString(R.string.ap_photokit_choose_photos));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Two photos of different colours in one ClipData, the shape a multi-pick result takes.
        ClipData clip = ClipData.newRawUri("", CollageTest.photo(activity, "a.png", 0xFFFF0000));
        clip.addItem(new ClipData.Item(CollageTest.photo(activity, "b.png", 0xFF0000FF)));
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, data);
        HomeTest.await(() -> page.frameCount == 2);

        // 0.2 s is stored as 20 hundredths on each frame.
        MultiToolTest.click(page, "0.2 s");
        ListToolsTest.clickDescribed(page, activity.getString(R.string.ap_photokit_save));
        Intent save = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("image/gif", save.getType());
        Uri out = Uri.parse("content://test.docs/animation.gif");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(out, written);
        shadowOf(activity).receiveResult(save, Activity.RESULT_OK, new Intent().setData(out));
        // Waits until the last byte written is the 0x3B trailer, meaning the file is complete.
        HomeTest.await(() -> written.size() > 0 && written.toByteArray()[written.size() - 1] == 0x3B);

        byte[] gif = written.toByteArray();
        assertEquals("GIF89a", new String(gif, 0, 6, "US-ASCII"));
        assertEquals(List.of(20, 20), frameDelays(gif));
        // The decoded bitmap shows the first frame, which carries the first photo's colour.
        assertEquals(0xFFFF0000, BitmapFactory.decodeByteArray(gif, 0, gif.length).getPixel(20, 15));
    }

    /** A picture of many colours fills the LZW table past 4096 codes; it must decode back pixel for pixel. */
    @Test
    public void lzwSurvivesCodeGrowthAndTableResets() throws Exception {
        Bitmap picture = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 90; y++) {
            // Each channel follows its own formula of x and y, giving enough distinct colours to
            // fill the code table.
            for (int x = 0; x < 120; x++) picture.setPixel(x, y, 0xFF000000 | ((x * 37 + y * 11) % 256) << 16 | ((x * y) % 256) << 8 | (y * 3 % 256));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GifEncoder encoder = new GifEncoder(out, 120, 90);
        encoder.addFrame(picture, 100);
        encoder.finish();
        Bitmap decoded = BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
        for (int y = 0; y < 90; y++) {
            for (int x = 0; x < 120; x++) {
                // Pixels are compared as colourIndex values, so colour reduction in the encoder
                // does not fail the check.
                assertEquals(GifEncoder.colourIndex(picture.getPixel(x, y)), GifEncoder.colourIndex(decoded.getPixel(x, y)));
            }
        }
    }
}
