package unnamed;

import java.util.Objects;

/**
 * A custom draw modifier that caches a painter operation into a layer if the drawing context matches the previous one.
 */
public final class CachedPainterNode extends Node implements DrawNode, ObservingNode, SemanticsProvider {
    public Painter painter;
    public long color;

    /**
     * Size, layout direction and painter of the last recording; a change in any of them forces a
     * new recording.
     */
    public long cachedSize;
    public LayoutDirection layoutDirection;
    public RecordedLayer pendingLayer;
    public RecordedLayer cachedLayer;
    public Painter cachedPainter;

    @Override
    public boolean canDraw() {
        return false;
    }

    @Override
    public void onReset() {
        // Packed size with both dimensions NaN, i.e. unspecified
        cachedSize = 9205357640488583168L;
        layoutDirection = null;

        cachedLayer = null;
        cachedPainter = null;

        DrawNodes.invalidateDraw(this);
    }

    @Override
    public void draw(NodeDrawScope scope) {
        DrawScope info = scope.canvasScope;

        // The empty painter bypasses the cache, so the cached fields keep their earlier values.
        if (painter == EmptyPainter.INSTANCE) {
            // Skip the cache logic for the empty painter
            if (!Colors.areEqual(color, ColorDefaults.UNSPECIFIED))
                DrawScope.drawRectDefault(scope, color, 0L, 0L, 0.0F, 126);
        } else {
            // If the drawing is different than the previous call of the painter draw operation,
            // we need to re-cache it.
            boolean shouldInvalidate = !Sizes.areEqual(info.getSize(), cachedSize);
            shouldInvalidate |= scope.getLayoutDirection() != layoutDirection;
            shouldInvalidate |= !ObjectUtils.areEqual(cachedPainter, painter);

            RecordedLayer layer;
            if (!shouldInvalidate) {
                // If our cache conditions are met, just draw the layer again.
                layer = cachedLayer;
                Objects.requireNonNull(layer);
            } else {
                // If our cache conditions changed, we need to re-record the painter into
                // a new layer
                ObserverNodes.observeReads(this, new NodeLambda(this, scope, (byte) 5));

                // pendingLayer is taken and cleared; if it is null, the requireNonNull below
                // throws.
                layer = pendingLayer;
                pendingLayer = null;
            }

            // We also need to keep track of the conditions that our cache depends on.
            // This ensures that if they change, we will re-invalidate the cache and re-build it.
            cachedSize = info.getSize();
            layoutDirection = scope.getLayoutDirection();
            cachedPainter = painter;
            cachedLayer = layer;

            Objects.requireNonNull(layer);
            // Draw the recorded layer, with the color when one is set.
            LayerDrawing.drawLayer(scope, layer, color);
        }

        // Draw the rest of the content.
        scope.drawContent();
    }

    @Override
    public void applySemantics(SemanticsConfiguration semantics) {
        SemanticsSetters.setPainter(semantics, painter);
    }
}
