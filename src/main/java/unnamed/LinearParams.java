/*
 * Subclass of LinearLayout.LayoutParams whose constructors only forward their arguments to the
 * matching superclass constructors, adding no fields or behavior.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Specialized LayoutParams for {@link LinearLayout}.
 */
public class LinearParams extends android.widget.LinearLayout.LayoutParams
{
	public LinearParams(Context context, AttributeSet attributeSet)
	{
		super(context, attributeSet);
	}

	/**
	 * i and j are the width and height passed straight to the superclass.
	 */
	public LinearParams(int i, int j)
	{
		super(i, j);
	}

	public LinearParams(ViewGroup.LayoutParams layoutParams)
	{
		super(layoutParams);
	}

	public LinearParams(ViewGroup.MarginLayoutParams marginLayoutParams)
	{
		super(marginLayoutParams);
	}

}
