// Stand-in for com.github.dhaval2404.imagepicker.ImagePicker (library "ImagePicker", not served on
// Maven Central). Only the camera-only pick the app calls is here: it asks the system camera for a
// photo with the library's default request code, 2404.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

public final class ImagePicker {
    public static final int REQUEST_CODE = 2404;
    public static final Companion Companion = new Companion();

    private ImagePicker() {
    }

    public static final class Companion {
        public Builder with(Activity activity) {
            return new Builder(activity);
        }
    }

    public static final class Builder {
        private final Activity activity;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder cameraOnly() {
            return this;
        }

        public void start() {
            try {
                activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE);
            } catch (android.content.ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}
