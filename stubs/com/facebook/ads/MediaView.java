// Stand-in for com.facebook.ads.MediaView (Audience Network, an ad service): a plain container that never
// shows an ad; only the native-ad layout places it.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MediaView extends RelativeLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
