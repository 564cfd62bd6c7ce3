package unnamed;

import android.content.Context;
import android.view.View;

/** A view animated by PageFlipListener: how far the page has flipped and how visible its content is. */
public class PageFlipView extends View {
    /** 0 = flat, 1 = fully flipped. */
    public float flipProgress;
    /** 0..1. */
    public float contentAlpha;

    public PageFlipView(Context context) {
        super(context);
    }
}
