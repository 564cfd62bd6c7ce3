/*
 * Puts a loaded bitmap into an ImageView, wrapped in an ImageBadgeDrawable that also receives the
 * origin code and the view's previous drawable, then notifies an optional callback. cancel marks
 * the action cancelled and drops the callback, so no success can be reported after cancellation.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class ImageActionTarget extends ActionTarget
{
	public FolderDao callback;

	public ImageActionTarget(final ImageCache loader, final Object key, final DataResult callback, final String s)
	{
		super( loader, key, callback, s );
	}

	@Override
	public final void cancel()
	{
		super.cancelled = true;
		if (this.callback != null) this.callback = null;
	}

	@Override
	public final void complete(final int origin, final Bitmap bitmap)
	{
		if (bitmap != null)
		{
			// The view reference may yield null; the bitmap is then discarded, the callback is not
			// notified, and no error is reported.
			final ImageView imageView = (ImageView) this.target.get();
			if (imageView != null)
			{
				final Context context = super.loader.context;
				int state = ImageBadgeDrawable.DEFAULT_STATE;
				Drawable old = imageView.getDrawable();
				// Any animation still running on the old drawable is stopped before the drawable
				// is replaced.
				if (old instanceof Animatable)
				{
					((Animatable) old).stop();
				}
				imageView.setImageDrawable( new ImageBadgeDrawable( origin, context, bitmap, old ) );
				FolderDao callback = this.callback;
				if (callback != null)
				{
					callback.onSuccess();
				}
			}
			return;
		}
		// A null bitmap is reported as an error, and the view is left unchanged.
		IllegalSizeReporter.report( this, "Attempted to complete action with no result!\n" );
	}
}
