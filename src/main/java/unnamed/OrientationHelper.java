package unnamed;

import android.graphics.Rect;
import android.view.View;

/**
 * Helper class to abstract orientation operations for layout managers.
 * The delegate hooks at the end are defaults that must never be reached.
 */
public abstract class OrientationHelper
{

	private static final int INVALID_SIZE = Integer.MIN_VALUE;

	public final Object mLayoutManager;

	public int mLastTotalSpace;

	public final Object mTmpRect;

	public OrientationHelper(LayoutManagerHost layoutManagerHost)
	{
		mLastTotalSpace = INVALID_SIZE;
		mTmpRect = new Rect();
		mLayoutManager = layoutManagerHost;
	}

	/**
	 * Creates an OrientationHelper for the provided layout manager.
	 *
	 * @param layoutManager The layout manager to attach to.
	 * @param orientation   The desired orientation (0 or 1)
	 * @return A new OrientationHelper, or null for an invalid orientation
	 */
	public static OrientationHelper createOrientationHelper(
			LayoutManagerHost layoutManager, int orientation)
	{
		switch (orientation)
		{
			case 0:
				return new AxisOrientationHelper(layoutManager, (byte) 0);
			case 1:
				return new AxisOrientationHelper(layoutManager, (byte) 1);
		}
		ThrowHelper.throwIllegalArgument("invalid orientation");
		return null;
	}

	/**
	 * Returns the start of the view including its decoration and margin.
	 */
	public abstract int getDecoratedStart(View view);

	/**
	 * Returns the end of the view including its decoration and margin.
	 */
	public abstract int getDecoratedEnd(View view);

	/**
	 * Returns the end of the view after its transformations are applied.
	 */
	public abstract int getTransformedEndWithDecoration(View view);

	/**
	 * Returns the start of the view after its transformations are applied.
	 */
	public abstract int getTransformedStartWithDecoration(View view);

	/**
	 * Returns the space occupied by this view in the current orientation.
	 */
	public abstract int getDecoratedMeasurement(View view);

	/**
	 * Returns the space occupied by this view in the perpendicular orientation.
	 */
	public abstract int getDecoratedMeasurementInOther(View view);

	/**
	 * Returns the start position of the layout after the start padding is added.
	 */
	public abstract int getStartAfterPadding();

	/**
	 * Returns the end position of the layout after the end padding is removed.
	 */
	public abstract int getEndAfterPadding();

	/**
	 * Returns the end position of the layout without taking padding into account.
	 */
	public abstract int getEnd();

	/**
	 * Offsets all children's positions by the given amount.
	 *
	 * @param amount Value to add to each child's position
	 */
	public abstract void offsetChildren(int amount);

	/**
	 * Returns the total space to lay out children in.
	 */
	public abstract int getTotalSpace();

	/**
	 * Returns the padding at the end of the layout.
	 */
	public abstract int getEndPadding();

	/**
	 * Returns the measure spec mode for the current orientation.
	 */
	public abstract int getMode();

	/**
	 * Returns the measure spec mode for the opposite orientation.
	 */
	public abstract int getModeInOther();

	protected OrientationHelper(String baseLinearLayoutManager, int orientation,
	                            String childHelpers)
	{
		mLastTotalSpace = orientation;
		mLayoutManager = baseLinearLayoutManager;
		mTmpRect = childHelpers;
	}

	public void attachDelegate(OrientationDelegate delegate)
	{
		throw new IllegalStateException("NOP delegate should never be called");
	}

	public void detachDelegate(OrientationDelegate delegate)
	{
		throw new IllegalStateException("NOP delegate should never be called");
	}

	public void addChildView(OrientationDelegate orientationDelegate)
	{
		throw new IllegalStateException("NOP delegate should never be called");
	}

	public void removeChildView(OrientationDelegate orientationDelegate)
	{
		throw new IllegalStateException("NOP delegate should never be called");
	}

	public void notifyChanged(OrientationDelegate orientationDelegate)
	{
		throw new IllegalStateException("NOP delegate should never be called");
	}

	public void measureChild(OrientationDelegate orientationDelegate)
	{
		throw new IllegalStateException("NOP delegate should never be called");
	}

	public DelegateResult createDelegateResult(OrientationDelegate orientationDelegate)
	{
		throw new IllegalStateException("NOP delegate should never be called");
	}
}
