/*
 * A three-mode callback over a StateOwner. Mode 0 answers any event with an ActionResult of mode 6
 * for the target, and mode 1 refreshes the target and returns Done.INSTANCE. Any other mode
 * computes the bounds of the target's text selection in the given Layer's coordinates. To do so it
 * reads the selection range, the two cursor positions and the cursor-box tops through the
 * selection's layer into root coordinates, builds a box around them, and maps that box into the
 * argument layer.
 */
package unnamed;

public final class ViewportCallback implements Callback {
    public final byte mode;
    public final StateOwner target;

    public ViewportCallback(StateOwner state, byte mode) {
        this.mode = mode;
        target = state;
    }

    @Override
    public final Object apply(Object obj) {
        byte mode = this.mode;
        StateOwner target = this.target;
        switch (mode) {
            case 0:
                WidgetEvent widgetEvent = (WidgetEvent) obj;
                return new ActionResult(target, (byte) 6);
            case 1:
                LifecycleEvent lifecycleEvent = (LifecycleEvent) obj;
                target.update();
                return Done.INSTANCE;
            default:
                Layer layer = (Layer) obj;
                SelectionHolder selection = target.selection;
                Bounds result = Bounds.EMPTY;
                Bounds rect;
                if (selection != null) {
                    // A stale holder counts as no selection only locally, so the box falls back to
                    // Bounds.EMPTY. However, target.selection is read again below and may still
                    // map that empty box.
                    if (selection.stale) {
                        selection = null;
                    }
                    if (selection != null) {
                        Axis axis = target.axis;
                        long range = target.textValue().range;
                        int base = Metrics.BASE;
                        // The range packs the start offset in the high 32 bits and the end offset
                        // in the low 32 bits. Both are converted through the axis before the
                        // cursor boxes are looked up.
                        int startOffset = axis.toTransformed((int) (range >> 32));
                        int endOffset = target.axis.toTransformed((int) (target.textValue().range & 0xffffffffL));
                        SelectionHolder startHolder = target.selection;
                        long endPosition = 0L;
                        Layer startLayer;
                        long startPosition;
                        if (startHolder != null && (startLayer = startHolder.layer()) != null) {
                            // Positions are packed longs with x in the high 32 bits and y in the
                            // low 32 bits, converted from the selection layer to root.
                            startPosition = startLayer.toRoot(target.position(true));
                        } else {
                            // A missing holder or layer leaves 0L, which unpacks as the point
                            // (0.0, 0.0) because 0.0f has all-zero bits.
                            startPosition = 0L;
                        }
                        SelectionHolder endHolder = target.selection;
                        if (endHolder != null) {
                            Layer endLayer = endHolder.layer();
                            if (endLayer != null) {
                                endPosition = endLayer.toRoot(target.position(false));
                            }
                        }
                        // Cursor tops are packed as (x = 0, y = top) and mapped to root coordinates
                        SelectionHolder startTopHolder = target.selection;
                        float endTop = 0.0f;
                        Layer startTopLayer;
                        float startTop;
                        if (startTopHolder != null && (startTopLayer = startTopHolder.layer()) != null) {
                            Cell startCell = selection.cell();
                            float c2 = startCell != null ? startCell.layout.cursorBox(startOffset).top : 0.0f;
                            int zeroBits = Float.floatToRawIntBits(0.0f);
                            startTop = Float.intBitsToFloat((int) (startTopLayer.toRoot(Float.floatToRawIntBits(c2)
                                    & 0xffffffffL | (long) zeroBits << 32) & 0xffffffffL));
                        } else {
                            startTop = 0.0f;
                        }
                        SelectionHolder endTopHolder = target.selection;
                        if (endTopHolder != null) {
                            Layer endTopLayer = endTopHolder.layer();
                            if (endTopLayer != null) {
                                Cell endCell = selection.cell();
                                float c3 = endCell != null ? endCell.layout.cursorBox(endOffset).top : 0.0f;
                                endTop = Float.intBitsToFloat((int) (endTopLayer.toRoot((long) Float.floatToRawIntBits(0.0f) << 32
                                        | Float.floatToRawIntBits(c3) & 0xffffffffL) & 0xffffffffL));
                            }
                        }
                        // The box spans the two cursor x values horizontally. Vertically it runs
                        // from the smaller of the two cursor-box tops to the larger of the two
                        // position y values.
                        int startX = (int) (startPosition >> 32);
                        int endX = (int) (endPosition >> 32);
                        float left = Math.min(Float.intBitsToFloat(startX), Float.intBitsToFloat(endX));
                        float right = Math.max(Float.intBitsToFloat(startX), Float.intBitsToFloat(endX));
                        float top = Math.min(startTop, endTop);
                        float bottom = Math.max(Float.intBitsToFloat((int) (startPosition & 0xffffffffL)),
                                Float.intBitsToFloat((int) (endPosition & 0xffffffffL)));
                        // The bottom is padded by 25 scaled units; a density factor of 2 adds 50.
                        float a3 = ((DisplayScale) selection.source.density).factor() * 25.0f + bottom;
                        rect = new Bounds(left, top, right, a3);
                    } else {
                        rect = result;
                    }
                } else {
                    rect = result;
                }
                SelectionHolder selection2 = target.selection;
                if (selection2 != null) {
                    Layer layer2 = selection2.layer();
                    if (layer2 != null) {
                        // The box is mapped only when both layers are attached; otherwise the
                        // result stays Bounds.EMPTY. Its top-left goes through the selection
                        // layer's root transform, then through layer.fromRoot into the argument
                        // layer, and its size is kept unchanged.
                        if (layer2.isAttached() && layer.isAttached()) {
                            long topLeft = rect.topLeft();
                            result = Rects.of(layer.fromRoot(Transforms.root(layer2).translate(topLeft)), rect.size());
                        }
                        return result;
                    }
                }
                // Returns null, not an empty box, when there is no holder or the holder's layer is
                // null.
                return null;
        }
    }
}
