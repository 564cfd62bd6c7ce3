package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.mh.apps.m.launcher.R;
import com.mh.xiaomilauncher.activity.IntroActivity;

import java.util.ArrayList;

/**
 * The intro's preview work on the UI thread (taken from BackgroundTask2, keeping its type
 * numbers). Type 18 lays a rounded crop of the glass bitmap behind a preview card, 19 takes the
 * loaded apps and rebinds every live preview, 20 places and pulses the ring around a target view.
 */
public final class IntroPreviewTask implements Runnable {
    public final byte taskType;
    public final IntroActivity activity;
    public final Object input;
    public final Object extra;
    public final Object payload;

    public IntroPreviewTask(IntroActivity activity, Object input, Object extra, Object payload, byte type) {
        this.taskType = type;
        this.activity = activity;
        this.input = input;
        this.extra = extra;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int i = 0;
        switch (this.taskType) {
            case 18:
                IntroActivity introActivity = this.activity;
                View sourceView = (View) this.input;
                View targetView = (View) this.extra;
                Bitmap sourceBitmap = (Bitmap) this.payload;
                                // Waits until both views are laid out and the bitmap is not recycled. A zero width
                // or height would also make the scale factors below infinite or NaN.
                if (!(sourceView.getWidth() == 0 || sourceView.getHeight() == 0 || targetView.getWidth() == 0 || targetView.getHeight() == 0 || sourceBitmap.isRecycled())) {
                    // Maps view pixels to bitmap pixels. Example: a 1080 px wide bitmap shown in a
                    // 360 px wide view gives scaleX 3, so a target at left 40 crops from x 120.
                    float scaleX = ((float) sourceBitmap.getWidth()) / ((float) sourceView.getWidth());
                    float scaleY = ((float) sourceBitmap.getHeight()) / ((float) sourceView.getHeight());
                    int cropLeft = IntroActivity.clamp(Math.round(((float) targetView.getLeft()) * scaleX), 0, sourceBitmap.getWidth() - 1);
                    int cropTop = IntroActivity.clamp(Math.round(((float) targetView.getTop()) * scaleY), 0, sourceBitmap.getHeight() - 1);
                    // Width is at least 1 and at most what remains right of cropLeft, so the crop
                    // always fits inside the bitmap. With cropLeft 120 on a 1080 px bitmap, it is
                    // capped at 960. Height is bounded the same way.
                    int cropWidth = IntroActivity.clamp(Math.round(((float) targetView.getWidth()) * scaleX), 1, sourceBitmap.getWidth() - cropLeft);
                    int cropHeight = IntroActivity.clamp(Math.round(((float) targetView.getHeight()) * scaleY), 1, sourceBitmap.getHeight() - cropTop);
                    Bitmap cropped;
                    try {
                        cropped = Bitmap.createBitmap(sourceBitmap, cropLeft, cropTop, cropWidth, cropHeight);
                    } catch (Exception unused3) {
                        // If the crop still fails, the target keeps its old background.
                        return;
                    }
                    Resources resources = introActivity.getResources();
                    RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(resources, cropped);
                    roundedDrawable.setCornerRadius(introActivity.getResources().getDisplayMetrics().density * 5.0f);
                    ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
                    // Pins the height to its current pixel value before the new background is set,
                    // so the view keeps its laid-out height.
                    layoutParams.height = targetView.getHeight();
                    targetView.setLayoutParams(layoutParams);
                    targetView.setBackground(roundedDrawable);
                    return;
                } else {
                    return;
                }
            case 19:
                IntroActivity introLooks = this.activity;
                ArrayList drawerApps = (ArrayList) this.input;
                ArrayList tileApps = (ArrayList) this.extra;
                CharSequence subtitle = (CharSequence) this.payload;
                                // Results for a finishing or destroyed activity are dropped.
                if (!introLooks.isFinishing() && !introLooks.isDestroyed()) {
                    introLooks.drawerApps = drawerApps;
                    introLooks.tileApps = tileApps;
                    introLooks.subtitle = subtitle;
                    ArrayList previewItems = introLooks.previewItems;
                    int previewCount = previewItems.size();
                    while (i < previewCount) {
                        Object item = previewItems.get(i);
                        i++;
                        View preview = (View) item;
                        introLooks.bindDrawerApps(preview);
                        introLooks.bindTiles(preview);
                        TextView detailView = (TextView) preview.findViewById(R.id.preview_fm_drive_detail);
                        CharSequence detail = introLooks.subtitle;
                        // A null subtitle clears the detail text.
                        if (detail == null) {
                            detail = "";
                        }
                        detailView.setText(detail);
                    }
                    // The customize looks pass (IntroLooksTask: RunnableTask2's intro kind) is not in the
                    // build yet; without it the customize preview shows the apps' own icons.
                    return;
                }
                return;
            case 20:
                IntroActivity introHint = this.activity;
                View anchorView = (View) this.input;
                View highlightView = (View) this.extra;
                ViewGroup hintContainer = (ViewGroup) this.payload;
                                // An anchor that is not laid out yet hides the highlight instead of placing it.
                if (!(anchorView.getWidth() == 0 || anchorView.getHeight() == 0)) {
                    Rect rect = new Rect(0, 0, anchorView.getWidth(), anchorView.getHeight());
                    // Converts the anchor's bounds to hintContainer coordinates across any views
                    // in between.
                    hintContainer.offsetDescendantRectToMyCoords(anchorView, rect);
                    int paddingLeft = hintContainer.getPaddingLeft();
                    int paddingTop = hintContainer.getPaddingTop();
                    int inset = introHint.dp(2);
                    int innerWidth = (hintContainer.getWidth() - paddingLeft) - hintContainer.getPaddingRight();
                    int innerHeight = (hintContainer.getHeight() - paddingTop) - hintContainer.getPaddingBottom();
                    // Grows the anchor by the 2 dp inset on each side, shifts into
                    // padding-relative coordinates and clamps to the inner area. right and bottom
                    // are clamped upward from left and top, so width and height are never
                    // negative. Example: inset 4 px, anchor left 10 and padding 16 give 10 - 4 -
                    // 16 = -10, which is clamped to 0.
                    int left = IntroActivity.clamp(rect.left - inset - paddingLeft, 0, innerWidth);
                    int top = IntroActivity.clamp(rect.top - inset - paddingTop, 0, innerHeight);
                    int right = IntroActivity.clamp(rect.right + inset - paddingLeft, left, innerWidth);
                    int bottom = IntroActivity.clamp(rect.bottom + inset - paddingTop, top, innerHeight);
                    FrameLayout.LayoutParams hintParams = (FrameLayout.LayoutParams) highlightView.getLayoutParams();
                    // 51 is Gravity.TOP | Gravity.LEFT (48 | 3), which the margins below rely on.
                    hintParams.gravity = 51;
                    hintParams.width = right - left;
                    hintParams.height = bottom - top;
                    hintParams.leftMargin = left;
                    hintParams.topMargin = top;
                    highlightView.setLayoutParams(hintParams);
                    highlightView.setVisibility(0);
                    // Pulses between full and 40% opacity. A repeat count of -1 repeats forever,
                    // and mode 2 (REVERSE) plays every other cycle backwards, so each fade takes
                    // 850 ms.
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.4f);
                    alphaAnimation.setDuration(850);
                    alphaAnimation.setRepeatCount(-1);
                    alphaAnimation.setRepeatMode(2);
                    alphaAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                    highlightView.startAnimation(alphaAnimation);
                    return;
                }
                highlightView.setVisibility(8);
                return;
            default:
                return;
        }
    }
}
