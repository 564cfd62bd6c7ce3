/*
 * Tests the photo-text tool opened from its tile. A generated red photo is fed in through a
 * content URI registered with Robolectric's resolver and a delivered picker result. Text layers
 * are then added and edited, and the image is written through a create-document result into a
 * registered output stream. The page keeps its layers in firstSlot and its loaded image in
 * dataSlot, and opening the tile again must restore both. A second test checks where top and
 * bottom texts are placed and that undo and redo move one layer at a time.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.HomeTest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.IconKind;
import unnamed.TextLayer;
import unnamed.ToolPanelView;

/** Photo text from its tile: a picked photo gets a text and is saved as a JPEG; the edit is kept. */
@RunWith(RobolectricTestRunner.class)
public class Tools14PhotoTextTest {

    @Before
    public void setUp() {
        // Resets Tools15bQrTest's file provider cache before each test.
        Tools15bQrTest.clearFileProviderCache();
    }

    /** Opens photo text from its tile and picks a red 400x300 photo from the empty state. */
    static ToolPanelView openWithPhoto() throws Exception {
        ToolActivity activity = Tools15bQrTest.openFromTile(IconKind.PHOTO_TEXT);
        ToolPanelView page = (ToolPanelView) activity.page;
        MultiToolTest.click(page, activity.getString(R.string.ap_photokit_choose_photo));
        // The choose-photo click starts an activity for result; its intent is needed to answer
        // that request.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        Bitmap red = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Encoded as PNG so that the bytes behind the URI decode like a real image file.
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://test.photos/red.png");
        // Robolectric's content resolver serves these bytes whenever the URI is opened.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // The photo loads after the result is handled, so the helper waits until dataSlot holds
        // it.
        HomeTest.await(() -> page.dataSlot != null);
        return page;
    }

    /**
     * firstSlot is an untyped field, so it is cast to the page's list of text layers.
     */
    @SuppressWarnings("unchecked")
    static List<TextLayer> layers(ToolPanelView page) {
        return (List<TextLayer>) page.firstSlot;
    }

    @Test
    public void typedTextIsSavedWithThePhoto() throws Exception {
        ToolPanelView page = openWithPhoto();
        ToolActivity activity = (ToolActivity) page.getContext();
        MultiToolTest.click(page, activity.getString(R.string.ap_photo_text_add));
        assertEquals(1, layers(page).size());
        EditText field = MultiToolTest.find(page, EditText.class, new ArrayList<>()).get(0);
        field.setText("HELLO");
        // Typing in the layer's field updates its textValue at once.
        assertEquals("HELLO", layers(page).get(0).textValue);

        ListToolsTest.clickDescribed(page, activity.getString(R.string.ap_photokit_save));
        Intent save = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, save.getAction());
        Uri out = Uri.parse("content://test.docs/photo_text.jpg");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // The stream is registered before the result is delivered, so the JPEG is written into it.
        shadowOf(activity.getContentResolver()).registerOutputStream(out, written);
        shadowOf(activity).receiveResult(save, Activity.RESULT_OK, new Intent().setData(out));
        // Saving runs in the background, so the test waits until bytes have been written.
        HomeTest.await(() -> written.size() > 2);
        Bitmap saved = BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size());
        assertEquals(400, saved.getWidth());
        assertEquals(300, saved.getHeight());
        // A corner pixel away from the text should still be red, with room left for JPEG error.
        int corner = saved.getPixel(10, 10);
        assertTrue(Color.red(corner) > 200 && Color.green(corner) < 50);

        // The text and the photo are kept for the next visit.
        ToolPanelView again = (ToolPanelView) Tools15bQrTest.openFromTile(IconKind.PHOTO_TEXT).page;
        assertEquals("HELLO", layers(again).get(0).textValue);
        // The restored page has the first layer selected.
        assertEquals(0, again.selectedIndex);
        HomeTest.await(() -> again.dataSlot != null);
    }

    @Test
    public void topAndBottomTextsSitOneTextSizeFromTheEdgesAndUndoOneByOne() throws Exception {
        ToolPanelView page = openWithPhoto();
        ToolActivity activity = (ToolActivity) page.getContext();
        MultiToolTest.click(page, activity.getString(R.string.ap_photo_text_top));
        MultiToolTest.click(page, activity.getString(R.string.ap_photo_text_bottom));
        // 400x300 is 750 units high for 1000 wide: 90 / 750 = 0.12 from the top and from the bottom.
        assertEquals(0.12f, layers(page).get(0).centerY, 1e-4f);
        // The bottom text sits at 1 - 0.12 = 0.88.
        assertEquals(0.88f, layers(page).get(1).centerY, 1e-4f);
        // The newest layer, the bottom text, is the selected one.
        assertEquals(1, page.selectedIndex);

        ListToolsTest.clickDescribed(page, activity.getString(R.string.ap_photokit_undo));
        assertEquals(1, layers(page).size());
        // Undo removes the bottom layer and leaves nothing selected (-1).
        assertEquals(-1, page.selectedIndex);
        ListToolsTest.clickDescribed(page, activity.getString(R.string.ap_photokit_redo));
        assertEquals(2, layers(page).size());
        // Redo brings the layer back at the same position.
        assertEquals(0.88f, layers(page).get(1).centerY, 1e-4f);
    }
}
