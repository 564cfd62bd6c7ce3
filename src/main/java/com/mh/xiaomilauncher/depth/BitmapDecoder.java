package com.mh.xiaomilauncher.depth;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/** Decodes a layer image scaled down to about the requested width; null when the file is absent. */
public class BitmapDecoder {
    public static Bitmap decode(File file, int reqWidth) {
        if (file == null || !file.isFile()) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        options.inSampleSize = 1;
        while (reqWidth > 0 && options.outWidth / (options.inSampleSize * 2) >= reqWidth) options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }
}
