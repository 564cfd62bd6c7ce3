package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.HomeTest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.CollageView;
import unnamed.LayoutSpecs;

/** Collage: photos picked from the empty state fill a layout; the collage is exported as a JPEG. */
@RunWith(RobolectricTestRunner.class)
public class CollageTest {

    static Uri photo(Activity activity, String name, int colour) {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri uri = Uri.parse("content://test.photos/" + name);
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        return uri;
    }

    @Test
    public void pickedPhotosFillTheCollageAndItIsExported() throws Exception {
        ToolActivity activity = Robolectric.buildActivity(ToolActivity.class,
                new Intent().putExtra("tool", "COLLAGE")).setup().get();
        CollageView page = (CollageView) activity.page;
        MultiToolTest.click(page, activity.getString(R.string.ap_photokit_choose_photos));
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertTrue(pick.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));

        ClipData clip = ClipData.newRawUri("", photo(activity, "a.png", 0xFFFF0000));
        clip.addItem(new ClipData.Item(photo(activity, "b.png", 0xFF0000FF)));
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, data);
        HomeTest.await(() -> page.count == 2 && page.bitmaps[1] != null);
        assertEquals(null, page.emptyView);

        Uri out = Uri.parse("content://test.docs/collage.jpg");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).registerOutputStream(out, written);
        page.onResult(3204, Collections.singletonList(out));
        HomeTest.await(() -> written.size() > 2);
        assertEquals((byte) 0xFF, written.toByteArray()[0]);
        assertEquals((byte) 0xD8, written.toByteArray()[1]);

        // Share: written off the main thread, then BackgroundTask3 8 offers the PNG to other apps
        java.util.ArrayList<android.view.View> share = new java.util.ArrayList<>();
        page.findViewsWithText(share, activity.getString(R.string.ap_photokit_share), android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        shadowOf(activity).clearNextStartedActivities();
        share.get(0).performClick();
        HomeTest.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("collage.png"));
    }

    @Test
    public void everyLayoutCoversTheCollageOnce() {
        for (int n = 2; n <= 9; n++) {
            for (float[][] cells : LayoutSpecs.forCount(n)) {
                assertEquals(n, cells.length);
                float area = 0;
                for (float[] c : cells) area += (c[2] - c[0]) * (c[3] - c[1]);
                assertEquals(1f, area, 0.001f);
            }
        }
    }
}
