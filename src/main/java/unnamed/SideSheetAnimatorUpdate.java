/*
 * Updates a side sheet's margin on every animator frame. The animated fraction, startOffset and an
 * end value of 0 are passed to MathUtils.lerp. The result is applied to the layout params through
 * the behavior's sheet layout.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetAnimatorUpdate implements ValueAnimator.AnimatorUpdateListener
{
	public final ViewGroup.MarginLayoutParams params;
	public final View contentView;
	public final SideSheetBehavior sheetBehavior;
	public final int startOffset;

	public SideSheetAnimatorUpdate(SideSheetBehavior sheetBehavior, ViewGroup.MarginLayoutParams params, int startOffset, View contentView)
	{
		this.sheetBehavior = sheetBehavior;
		this.params = params;
        this.startOffset = startOffset;
		this.contentView = contentView;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation)
	{
		SheetLayout sheet = sheetBehavior.a;
		float fraction = animation.getAnimatedFraction();
		int end = 0;
		int offset = MathUtils.lerp( startOffset, fraction, end );
		sheet.applyMargin(params, offset);
		// A margin change takes effect only after a new layout pass, so the content view requests
		// one every frame.
		contentView.requestLayout();
	}
}
