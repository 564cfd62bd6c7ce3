package unnamed;

import android.appwidget.AppWidgetProviderInfo;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.mh.xiaomilauncher.activity.CustomiseActivity;
import com.mh.xiaomilauncher.activity.MainActivity;
import com.mh.xiaomilauncher.model.WidgetItem;

/**
 * Serves two roles by casting owner and target: as a DrawableLoader they must be a WidgetCallbacks
 * and a WidgetItem, and as an insets listener they must be a CustomiseActivity and a View. Calling
 * the method for the other pairing throws ClassCastException.
 */
public final class WidgetPreviewHelper implements DrawableLoader, OnApplyWindowInsetsListener {
    public final Object owner;
    public final Object target;

    public WidgetPreviewHelper(int topInsetPx, int bottomInsetPx, Object owner, Object target) {
        this.owner = owner;
        this.target = target;
        this.topInset = topInsetPx;
        this.bottomInset = bottomInsetPx;
    }

    @Override
    public Drawable loadDrawable() {
        WidgetCallbacks widgetCallbacks = (WidgetCallbacks) this.owner;
        WidgetItem widgetItem = (WidgetItem) this.target;
        AppWidgetProviderInfo appWidgetProviderInfo = widgetItem.info;
        MainActivity mainActivity = widgetCallbacks.activity;
        // topInset doubles as the screen density passed to the loaders
        int density = this.topInset;
        // Prefers the widget's preview image and falls back to the provider icon; null comes back
        // only when neither loads.
        Drawable loadPreviewImage = appWidgetProviderInfo.loadPreviewImage(mainActivity, density);
        if (loadPreviewImage != null) {
            return loadPreviewImage;
        }
        Drawable loadIcon = widgetItem.info.loadIcon(mainActivity, density);
        if (loadIcon == null) {
            return null;
        }
        // InsetDrawable pads the icon by bottomInset on all four sides.
        return new InsetDrawable(loadIcon, this.bottomInset);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        CustomiseActivity customiseActivity = (CustomiseActivity) this.owner;
        View view2 = (View) this.target;
        PageStyle[] pageStyleArr = CustomiseActivity.STYLES;
        Insets insets = windowInsets.getInsets(647);
        // The system insets go to the root view as left and right padding, and its top and bottom
        // padding are set to zero.
        view.setPadding(insets.left, 0, insets.right, 0);
        // The top padding becomes the system top inset plus topInset; for example, 63 + 24 = 87
        // px.
        view2.setPadding(view2.getPaddingLeft(), insets.top + this.topInset, view2.getPaddingRight(), view2.getPaddingBottom());
        // The bottom bar gets the system bottom inset plus bottomInset, and its other padding is
        // kept.
        customiseActivity.bottomView.setPadding(customiseActivity.bottomView.getPaddingLeft(), customiseActivity.bottomView.getPaddingTop(), customiseActivity.bottomView.getPaddingRight(), insets.bottom + this.bottomInset);
        // Returning CONSUMED keeps the child views from applying the same insets again.
        return WindowInsetsCompat.CONSUMED;
    }

    /**
     * Used as padding by both roles, and topInset also serves as the density passed to the
     * drawable loaders.
     */
    public final int bottomInset;
    public final int topInset;

}
