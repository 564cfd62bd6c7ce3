/*
 * Renders a blurred, quarter-scale copy of the launcher's five layer views into a RenderNode so
 * that other views can paint the matching piece of it behind themselves. captureBackdrop records
 * the layers of the activity's root layout through a blur RenderEffect. drawBlurredView maps a
 * view back into root-layout space, clips to a rounded rectangle and draws the recorded node
 * scaled up. Views passed to drawBlurredView become weak keys in viewMatrices. onPreDraw watches
 * them each frame to decide whether the recording is stale and must be captured again, or can be
 * discarded because none of them is showing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RecordingCanvas;
import android.graphics.RectF;
import android.graphics.RenderEffect;
import android.graphics.RenderNode;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.mh.xiaomilauncher.activity.MainActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.WeakHashMap;

public final class BackdropBlurHelper implements ViewTreeObserver.OnPreDrawListener {
    /**
     * Together with cachedViews, this holds one entry per layer in capture order: the layer's nine
     * matrix values, or null when that layer was skipped. onPreDraw compares against these to spot
     * movement.
     */
    public final ArrayList cachedViewStates;
    public final ArrayList cachedViews;
    public int cachedHeight;
    /**
     * False until a capture finishes, and false again after onPreDraw discards the display list;
     * drawBlurredView and onPreDraw capture lazily while it is false.
     */
    public boolean cacheValid;
    public int cachedWidth;
    public final RenderNode renderNode;
    public final WeakReference activityRef;
    /**
     * The keys are weak so registered views can still be collected; the key set is the list of
     * views onPreDraw watches.
     */
    public final WeakHashMap viewMatrices;
    public final Matrix tempMatrix;
    public final Matrix inverseMatrix;
    public final Matrix scratchMatrix;
    public ViewTreeObserver preDrawObserver;
    public final Path clipPath;
    public float cachedBlurRadius;

    public BackdropBlurHelper(MainActivity activity) {
        RenderNode node = RenderNodeFactory.create();
        renderNode = node;
        viewMatrices = new WeakHashMap<>();
        tempMatrix = new Matrix();
        inverseMatrix = new Matrix();
        scratchMatrix = new Matrix();
        clipPath = new Path();
        // -1 can never equal a computed radius, which is at least 1, so the first capture always
        // installs the blur effect.
        cachedBlurRadius = -1f;
        cachedViews = new ArrayList<>();
        cachedViewStates = new ArrayList<>();
        activityRef = new WeakReference<>(activity);
    }

    public final void captureBackdrop() {
        MainActivity activity = (MainActivity) activityRef.get();
        RelativeLayout layout = activity != null ? activity.rootLayout : null;
        // Returns without touching cacheValid when the activity or layout is gone or not yet laid
        // out.
        if (activity == null || layout == null || layout.getWidth() <= 0 || layout.getHeight() <= 0) {
            return;
        }

        int width = layout.getWidth();
        int height = layout.getHeight();
        float scaleRatio = 0.25f;
        // Rounded up: a 1081 x 2340 layout gives a 271 x 585 node.
        int scaledWidth = (int) Math.ceil(width * scaleRatio);
        int scaledHeight = (int) Math.ceil(height * scaleRatio);
        RenderNode node = renderNode;

        node.setPosition(0, 0, scaledWidth, scaledHeight);

        // Update blur effect if radius changed
        float blurRadius = Math.max(1f, width * 0.06666667f);
        if (blurRadius != cachedBlurRadius) {
            cachedBlurRadius = blurRadius;
            float iterRate = 0.57735f;
            float scaledBlurRadius = blurRadius * iterRate + 0.5f;
            // For width 1080 the radius is 72, scaled to 72 * 0.57735 + 0.5 ≈ 42.07, then (42.07 *
            // 0.25 - 0.5) / 0.57735 ≈ 17.35 px on the quarter-size node, and never below 0.5.
            float rSqrt = Math.max(0.5f, (scaledBlurRadius * scaleRatio - 0.5f) / iterRate);
            node.setRenderEffect(RenderEffect.createBlurEffect(rSqrt, rSqrt, Shader.TileMode.CLAMP));
        }

        Matrix viewMatrix = new Matrix();
        Matrix temp = new Matrix();
        View[] views = {
                activity.baseLayer,
                activity.lowLayer,
                activity.midLayer,
                activity.highLayer,
                activity.topLayer
        };
        // Both lists are refilled in step with views, so index i of each always refers to the same
        // layer.
        cachedViews.clear();
        cachedViewStates.clear();

        RecordingCanvas canvas = node.beginRecording(scaledWidth, scaledHeight);
        try {
            // The scale lets each layer draw in full-size coordinates into the quarter-size
            // recording.
            canvas.scale(scaleRatio, scaleRatio);
            for (View view : views) {
                cachedViews.add(new WeakReference<>(view));
                // Fills viewMatrix with the layer's transform relative to the root layout; a
                // skipped layer still gets its slot in both lists.
                float[] state = computeViewMatrix(view, layout, viewMatrix);
                cachedViewStates.add(state);
                if (state != null) {
                    int save = canvas.save();
                    canvas.concat(viewMatrix);
                    view.draw(canvas);
                    canvas.restoreToCount(save);
                }
            }
        } finally {

            // In the finally block so the node leaves recording mode even if a layer's draw
            // throws.
            renderNode.endRecording();
        }

        // onPreDraw compares against these to detect a root resize.
        cachedWidth = width;
        cachedHeight = height;
        cacheValid = true;
    }

    /**
     * Returns outMatrix's nine values as a snapshot, or null for a missing, non-visible or fully
     * transparent view, or when computeTransform fails. Two nulls compare equal under
     * Arrays.equals, so a layer that stays hidden does not force a re-capture.
     */
    public static float[] computeViewMatrix(View view, RelativeLayout container, Matrix outMatrix) {
        if (view == null || view.getVisibility() != View.VISIBLE || view.getAlpha() <= 0f
                || !ViewMatrixUtils.computeTransform(view, container, outMatrix)) {
            return null;
        }

        float[] floatV = new float[9];
        outMatrix.getValues(floatV);
        return floatV;
    }

    /**
     * Returns false and draws nothing when the root layout is unusable or the view's transform
     * can't be computed or inverted.
     */
    public final boolean drawBlurredView(Canvas canvas, View view, RectF rectF, float cornerRadius, int alpha) {
        MainActivity activity = (MainActivity) activityRef.get();
        RelativeLayout layout = activity != null ? activity.rootLayout : null;
        WeakHashMap viewMatrices = this.viewMatrices;
        // Removing the view here stops onPreDraw from watching it.
        if (layout == null || layout.getWidth() <= 0 || layout.getHeight() <= 0 || !ViewMatrixUtils.computeTransform(view, layout, tempMatrix) || !tempMatrix.invert(inverseMatrix)) {
            viewMatrices.remove(view);
            return false;
        }
        // Capturing here makes the first draw after invalidation show a current backdrop instead
        // of an empty node.
        if (!cacheValid) {
            captureBackdrop();
        }

        // Registers the view for onPreDraw; the stored matrix is a copy of tempMatrix, not the
        // shared instance.
        Matrix matrix = (Matrix) viewMatrices.get(view);
        if (matrix == null) {
            matrix = new Matrix();
            viewMatrices.put(view, matrix);
        }
        matrix.set(tempMatrix);
        // Below full alpha an offscreen layer fades the whole blurred patch at once.
        int save = alpha < 255 ? canvas.saveLayerAlpha(rectF.left, rectF.top, rectF.right, rectF.bottom, alpha) : canvas.save();
        Path clipPath = this.clipPath;
        clipPath.reset();
        clipPath.addRoundRect(rectF, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        // The clip is set first, in the view's own coordinates. The inverse of the view's
        // transform then lines up content recorded in root-layout space with the view.
        canvas.concat(inverseMatrix);
        // the backdrop was recorded at quarter scale
        canvas.scale(4.0f, 4.0f);
        canvas.drawRenderNode(renderNode);
        canvas.restoreToCount(save);

        return true;
    }

    /**
     * Always returns true, so no frame is cancelled. Only the first registered view that is
     * attached and shown is examined, since every branch inside returns.
     */
    @Override
    public final boolean onPreDraw() {
        for (Object o : new ArrayList<>(viewMatrices.keySet())) {
            View view = (View) o;
            if (view != null && view.isAttachedToWindow() && view.isShown()) {
                if (!cacheValid) {
                    captureBackdrop();
                    return true;
                }

                MainActivity activity = (MainActivity) activityRef.get();
                RelativeLayout layout = activity != null ? activity.rootLayout : null;
                if (activity == null || layout == null) {
                    return true;
                }

                // A resized root no longer matches the recorded node.
                if (layout.getWidth() != cachedWidth || layout.getHeight() != cachedHeight) {
                    captureBackdrop();
                    return true;
                }

                View[] views = {
                        activity.baseLayer,
                        activity.lowLayer,
                        activity.midLayer,
                        activity.highLayer,
                        activity.topLayer
                };

                ArrayList viewRefs = this.cachedViews;
                if (views.length != viewRefs.size()) {
                    captureBackdrop();
                    return true;
                }

                for (int i = 0; i < views.length; i++) {
                    View currentView = views[i];
                    WeakReference cachedRef = (WeakReference) viewRefs.get(i);
                    // A layer replaced by another view object forces a re-capture even if its
                    // transform is the same.
                    if (currentView != cachedRef.get()) {
                        captureBackdrop();
                        return true;
                    }
                    float[] currentState = computeViewMatrix(currentView, layout, scratchMatrix);
                    float[] cachedState = (float[]) cachedViewStates.get(i);
                    // Any change in a layer's transform, or its switch between visible and
                    // skipped, shows up here.
                    if (!Arrays.equals(currentState, cachedState)) {
                        captureBackdrop();
                        return true;
                    }
                    // A visible layer with content still waiting to be redrawn also makes the
                    // recording stale.
                    if (currentState != null && currentView.isDirty()) {
                        captureBackdrop();
                        return true;
                    }
                }
                return true;
            }
        }

        // Reached only when no registered view is attached and shown: the display list is dropped
        // and the next draw captures again.
        if (cacheValid) {
            renderNode.discardDisplayList();
            cacheValid = false;
        }
        return true;
    }
}
