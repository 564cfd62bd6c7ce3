/*
 * Adjusts a view during transitions and animations. Transition callbacks b and e record and clear
 * a pause-alpha tag. While an animation runs, a view with overlapping rendering is moved to a
 * hardware layer. onAnimationStart sets wasLayerChanged when it switches the layer, and
 * onAnimationEnd uses that flag to set the layer back to none. A forward end or a cancel calls
 * e07.a.i on the view with 1.0F.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.mh.apps.m.launcher.R;

public final class TransitionAlphaListener extends AnimatorListenerAdapter implements pl6
{
	public final View view;
	public boolean wasLayerChanged = false;

	public TransitionAlphaListener(final View view)
	{
		this.view = view;
	}

	@Override
	public final void a(ql6 transition)
	{
	}

	@Override
	public final void b()
	{
		View view = this.view;
		// A visible view (0 is View.VISIBLE) stores the value from e07.a.f; any other visibility
		// stores 0.
		view.setTag( R.id.transition_pause_alpha, view.getVisibility() == 0 ? Float.valueOf( e07.a.f( view ) ) : 0.0F );
	}

	@Override
	public final void c(ql6 transition)
	{
	}

	@Override
	public final void d(ql6 transition)
	{
	}

	@Override
	public final void e()
	{
		// Setting the tag to null discards the value stored by b.
		this.view.setTag( R.id.transition_pause_alpha, null );
	}

	@Override
	public final void f(ql6 transition)
	{
	}

	@Override
	public final void onAnimationCancel(final Animator animator)
	{
		e07.a.i( this.view, 1.0F );
	}

	@Override
	public final void onAnimationEnd(final Animator animator, final boolean isReverse)
	{
		if (wasLayerChanged)
		{
			view.setLayerType( View.LAYER_TYPE_NONE, null );
		}

		// A reverse end skips the 1.0F call; the single-argument overload always passes false.
		if (!isReverse)
		{
			tz2 viewAccess = e07.a;
			viewAccess.i( this.view, 1.0F );
			viewAccess.getClass();
		}
	}

	@Override
	public final void onAnimationEnd(final Animator animator)
	{
		this.onAnimationEnd( animator, false );
	}

	@Override
	public final void onAnimationStart(final Animator animator)
	{
		View view = this.view;
		// Only views that draw overlapping content and have no layer yet are switched, so a layer
		// set elsewhere is not removed when the animation ends.
		if (view.hasOverlappingRendering() && view.getLayerType() == View.LAYER_TYPE_NONE)
		{
			wasLayerChanged = true;
			view.setLayerType( View.LAYER_TYPE_HARDWARE, null );
		}
	}
}
