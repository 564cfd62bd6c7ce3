/*
 * Holds the helpers the other tool tests share, plus the QR maker and scanner tests. openFromTile
 * opens the hub on a tool's category, taps the tile by its title and builds the ToolActivity from
 * the intent the hub recorded as started. make types text into the maker and waits until the code
 * for that text exists. The scanner test answers the hub's camera request with a drawn code
 * picture and reads the dialog that follows. The FileProvider cache is cleared before each test so
 * shared files resolve under that test's own storage.
 */
package com.mh.xiaomilauncher.tools;

import static com.mh.xiaomilauncher.HomeTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;

import com.mh.apps.m.launcher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import androidx.core.content.FileProvider;

import java.io.FileOutputStream;
import java.util.Map;

import unnamed.BarcodeImage;
import unnamed.IconKind;
import unnamed.QrMakerView;

/** The QR maker and the QR scanner, each from its tile in the tools hub. */
@RunWith(RobolectricTestRunner.class)
public class Tools15bQrTest {

    /** Opens the tool's tile in its category of the hub and returns the started ToolActivity. */
    static ToolActivity openFromTile(IconKind kind) {
        // The hub is opened on the category named by the tool's kind, so that tile is on screen.
        ToolsActivity hub = Robolectric.buildActivity(ToolsActivity.class,
                new Intent().putExtra("category", kind.category.name())).setup().get();
        ToolsHubTest.find(hub, hub.getString(kind.titleRes)).performClick();
        // Robolectric records the started intent instead of launching it, so the tool activity is
        // built from it by hand.
        Intent next = shadowOf(hub).getNextStartedActivity();
        return Robolectric.buildActivity(ToolActivity.class, next).setup().get();
    }

    /** FileProvider keeps the first test's storage path; each test has its own. */
    static void clearFileProviderCache() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    @Before
    public void setUp() {
        clearFileProviderCache();
    }

    /**
     * Opens the maker, types text, and returns once codeText equals that text.
     */
    static QrMakerView make(String text) throws InterruptedException {
        QrMakerView maker = (QrMakerView) openFromTile(IconKind.QR_MAKER).page;
        maker.input.setText(text);
        // Moving the clock 300 ms lets a delayed update after typing fire; await then polls, since
        // the code can be ready later than the tap.
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        await(() -> text.equals(maker.codeText));
        return maker;
    }

    @Test
    public void codeMadeFromTextReadsBack() throws Exception {
        // Non-ASCII letters, a query and a path check that the text survives encoding and decoding
        // unchanged.
        QrMakerView maker = make("https://example.org/päge?id=42");
        assertEquals(View.VISIBLE, maker.codeView.getVisibility());
        // The code is rendered at scale 4 and read back by the scanner's decoder.
        assertEquals("https://example.org/päge?id=42", QrScanner.decode(maker.renderBitmap(maker.code, 4)));
    }

    @Test
    public void tooLongTextGivesNoCode() throws Exception {
        StringBuilder text = new StringBuilder();
        // 2400 characters are more than the maker accepts, so no code is built and the too-long
        // message is shown.
        for (int i = 0; i < 2400; i++) text.append('x');
        QrMakerView maker = make(text.toString());
        assertNull(maker.code);
        assertEquals(maker.getContext().getString(R.string.tl_qrmaker_too_long), maker.messageView.getText().toString());
    }

    @Test
    public void scannerTileReadsTheCodeInThePhoto() throws Exception {
        ToolsActivity hub = Robolectric.buildActivity(ToolsActivity.class,
                new Intent().putExtra("category", "DEVICE")).setup().get();
        ToolsHubTest.find(hub, hub.getString(IconKind.QR.titleRes)).performClick();
        // The scanner tile asks for a result, so the capture intent sits in the hub's
        // started-for-result record.
        Intent capture = shadowOf(hub).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // The camera app writes its photo of a code to the requested file.
        Bitmap photo = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        // A white background gives the dark modules contrast.
        photo.eraseColor(0xFFFFFFFF);
        BarcodeImage code = BarcodeImage.encode(1, "WIFI:T:WPA;S:Home;P:secret;;");
        for (int y = 0; y < code.size; y++)
            for (int x = 0; x < code.size; x++)
                if (code.get(x, y))
                    for (int d = 0; d < 64; d++) photo.setPixel(60 + x * 8 + d % 8, 60 + y * 8 + d / 8, 0xFF000000);
        // The picture is written to the file the scanner gave the camera as its output.
        try (FileOutputStream out = new FileOutputStream(QrScanner.photoFile(hub))) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivering RESULT_OK makes the hub read the photo file and show what it decoded.
        shadowOf(hub).receiveResult(capture, Activity.RESULT_OK, null);

        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The dialog's message is the decoded text exactly as encoded.
        assertEquals("WIFI:T:WPA;S:Home;P:secret;;", dialog.getMessage().toString());
    }
}
