/*
 * Draws one frame of the drop animation for one indicator dot: a circle in the unselected color at
 * the dot's position and radius, then the drop in the selected color at the position and radius
 * held by the animation value. Any other value type draws nothing.
 */
package com.rd.draw.drawer.type;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.rd.animation.data.Value;
import com.rd.animation.data.type.DropAnimationValue;
import com.rd.draw.data.Indicator;
import com.rd.draw.data.Orientation;

public class DropDrawer extends BaseDrawer {

    public DropDrawer(Paint paint, Indicator indicator) {
        super(paint, indicator);
    }

    public void draw(
            Canvas canvas,
            Value value,
            int coordinateX,
            int coordinateY) {

        if (!(value instanceof DropAnimationValue)) {
            return;
        }

        DropAnimationValue dropValue = (DropAnimationValue) value;

        int unselectedColor = indicator.getUnselectedColor();
        int selectedColor = indicator.getSelectedColor();
        float radius = indicator.getRadius();

        paint.setColor(unselectedColor);
        canvas.drawCircle(coordinateX, coordinateY, radius, paint);

        paint.setColor(selectedColor);
        // In horizontal layout the value's width is the x coordinate and its height the y;
        // vertical layout swaps them, so one value serves both orientations.
        if (indicator.getOrientation() == Orientation.HORIZONTAL) {
            canvas.drawCircle(dropValue.getWidth(), dropValue.getHeight(), dropValue.getRadius(), paint);
        } else {
            canvas.drawCircle(dropValue.getHeight(), dropValue.getWidth(), dropValue.getRadius(), paint);
        }
    }
}
