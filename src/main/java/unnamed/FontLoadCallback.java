/*
 * Applies a retrieved typeface to a TextView that is held only weakly, so the view may be gone
 * when the font arrives. The callback first adjusts the weight, then stores the typeface on the
 * shared TextViewState. It then sets the typeface on the view, posting the change if the view is
 * attached. Nothing is applied unless the state still asks for the loaded font.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public final class FontLoadCallback extends FontCallback {
    public final TextViewState request;
    public final int weight;
    public final WeakReference viewRef;
    public final int flags;

    public FontLoadCallback(TextViewState textViewState, int i, int i2, WeakReference weakReference) {
        this.request = textViewState;
        this.weight = i;
        this.flags = i2;
        this.viewRef = weakReference;
    }

    @Override // unnamed.FontCallback
    public final void onFontRetrieved(Typeface typeface) {
        int i;
        // On API 28 and above, a weight other than -1 rebuilds the typeface with that weight. Bit
        // value 2 of flags gives the boolean, so flags 3 passes true and flags 1 passes false.
        if (Build.VERSION.SDK_INT >= 28 && (i = this.weight) != -1) {
            typeface = TypefaceUtils.create(typeface, i, (this.flags & 2) != 0);
        }
        TextViewState textViewState = this.request;
        if (textViewState.applyLoadedFont) {
            textViewState.fontTypeface = typeface;
            TextView textView = (TextView) this.viewRef.get();
            if (textView != null) {
                int i2 = textViewState.fontStyle;
                // An attached view gets the change through its message queue, and the direct path
                // below is skipped.
                if (textView.isAttachedToWindow()) {
                    textView.post(new DeferredAction(textView, typeface, i2));
                    return;
                }
                LogTag logTag = FontVariationHelper.TAG;
                String fontVariationSettings = textView.getFontVariationSettings();
                // Any font variation settings are cleared before setTypeface and put back
                // afterwards, so the same settings apply to the new typeface. An empty string
                // skips both steps.
                if (!TextUtils.isEmpty(fontVariationSettings)) {
                    FontVariationHelper.setFontVariationSettings(textView, null);
                }
                textView.setTypeface(typeface, i2);
                if (!TextUtils.isEmpty(fontVariationSettings)) {
                    FontVariationHelper.setFontVariationSettings(textView, fontVariationSettings);
                }
            }
        }
    }
}
