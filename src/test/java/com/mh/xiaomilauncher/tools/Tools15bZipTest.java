/*
 * Drives the zip tool through its tile with two picked files that share a name. The pick result is
 * delivered as clip data, then the create-document result supplies a content URI whose output
 * stream the resolver shadow captures. Writing happens later than the tap, so the test polls the
 * status before reading the captured bytes as a zip and checking each entry's name and contents.
 */
package com.mh.xiaomilauncher.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.HomeTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import unnamed.IconKind;
import unnamed.ZipHost;

/** Zip from its tile: two picked files with the same name are packed into the chosen archive. */
@RunWith(RobolectricTestRunner.class)
public class Tools15bZipTest {

    /**
     * Clicks the first view whose text matches the label.
     */
    static void tap(ZipHost zip, int labelRes) {
        ArrayList<View> out = new ArrayList<>();
        zip.findViewsWithText(out, zip.getContext().getString(labelRes), View.FIND_VIEWS_WITH_TEXT);
        out.get(0).performClick();
    }

    @Test
    public void pickedFilesArePackedIntoTheArchive() throws Exception {
        ToolActivity activity = Tools15bQrTest.openFromTile(IconKind.ZIP);
        ZipHost zip = (ZipHost) activity.page;
        File dir = new File(activity.getCacheDir(), "in");
        // Two folders let both files be named notes.txt.
        new File(dir, "a").mkdirs();
        new File(dir, "b").mkdirs();
        File one = new File(dir, "a/notes.txt"), two = new File(dir, "b/notes.txt");
        Files.write(one.toPath(), "first".getBytes(StandardCharsets.UTF_8));
        Files.write(two.toPath(), "second".getBytes(StandardCharsets.UTF_8));

        tap(zip, R.string.tl_zip_add);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        Intent picked = new Intent();
        // Both file URIs go in one ClipData, the form a multi-file pick returns.
        picked.setClipData(android.content.ClipData.newRawUri("", Uri.fromFile(one)));
        picked.getClipData().addItem(new android.content.ClipData.Item(Uri.fromFile(two)));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, picked);

        zip.nameField.setText("backup");
        tap(zip, R.string.tl_zip_create);
        Intent create = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The suggested document title is the typed name plus ".zip".
        assertEquals("backup.zip", create.getStringExtra(Intent.EXTRA_TITLE));
        Uri out = Uri.parse("content://docs/backup.zip");
        java.io.ByteArrayOutputStream written = new java.io.ByteArrayOutputStream();
        // Bytes written to this URI through the resolver land in the array stream.
        shadowOf(activity.getContentResolver()).registerOutputStream(out, written);
        shadowOf(activity).receiveResult(create, Activity.RESULT_OK, new Intent().setData(out));
        // The test waits for a non-zero export status and a status text that is neither empty nor
        // the writing message.
        HomeTest.await(() -> zip.exportState.status != 0 && zip.statusView.getText().length() > 0
                && !zip.statusView.getText().toString().equals(zip.getContext().getString(R.string.tl_zip_writing)));

        // The done message is filled with 2 files and a second count of 0.
        assertEquals(zip.getContext().getString(R.string.tl_zip_done, 2, 0), zip.statusView.getText().toString());
        ArrayList<String> entries = new ArrayList<>();
        try (ZipInputStream in = new ZipInputStream(new java.io.ByteArrayInputStream(written.toByteArray()))) {
            // Each entry is recorded as name=contents, in archive order.
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) entries.add(e.getName() + "=" + new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // The second notes.txt gets " (2)" before its extension, and the picked order is kept.
        assertEquals("[notes.txt=first, notes (2).txt=second]", entries.toString());
    }
}
