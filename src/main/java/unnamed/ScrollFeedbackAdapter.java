/*
 * Adapts the platform ScrollFeedbackProvider to the ScrollFeedbackHandler interface. The
 * constructor creates a provider bound to a NestedScrollView, and both callbacks pass their
 * arguments through unchanged, so scroll-limit and scroll-progress events reach the platform's
 * scroll feedback.
 */
package unnamed;

import android.view.ScrollFeedbackProvider;

import androidx.core.widget.NestedScrollView;

public final class ScrollFeedbackAdapter implements ScrollFeedbackHandler {
   public final ScrollFeedbackProvider provider;

   public ScrollFeedbackAdapter(NestedScrollView view) {
      this.provider = ScrollFeedbackProvider.createProvider(view);
   }

   @Override
   public final void onScrollLimit(int inputDeviceId, int source, int axis, boolean isStart) {
      this.provider.onScrollLimit(inputDeviceId, source, axis, isStart);
   }

   @Override
   public final void onScrollProgress(int inputDeviceId, int source, int axis, int deltaInPixels) {
      this.provider.onScrollProgress(inputDeviceId, source, axis, deltaInPixels);
   }
}
