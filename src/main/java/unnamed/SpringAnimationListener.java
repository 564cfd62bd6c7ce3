/*
 * Drives the panel spring from TimeAnimator frames. Each frame advances a damped spring toward the
 * shared PanelSpring target in small fixed substeps and publishes the position to the activity as
 * panel progress. Once settled, it cancels the animator, snaps to the target and reports open or
 * closed.
 */
package unnamed;

import android.animation.TimeAnimator;

import com.mh.xiaomilauncher.activity.MainActivity;

public final class SpringAnimationListener implements TimeAnimator.TimeListener {
   public final PanelSpring spring;

   public SpringAnimationListener(PanelSpring spring) {
      this.spring = spring;
   }

   @Override
   public final void onTimeUpdate(TimeAnimator animation, long totalTime, long deltaTime) {
      PanelSpring spring = this.spring;
      PanelProgressListener listener = spring.listener;
      // Frame time is capped at 32 ms and converted to seconds. A 50 ms frame becomes 0.032 s, run
      // as eight substeps of at most 1/240 s.
      float remaining = Math.min(deltaTime, 32L) / 1000.0F;
      if (!(remaining <= 0.0F)) {
         // critical damping for a stiffness of 380
         float damping = (float) Math.sqrt(380.0) * 2.0F;
         float position = spring.position;
         float target;

         while (true) {
            target = spring.target;
            if (!(remaining > 0.0F)) {
               break;
            }

            float step = Math.min(remaining, 0.004166667F);
            float velocity = spring.velocity;
            // Semi-implicit Euler: velocity is updated first from the spring force -380 * (x -
            // target) minus damping times velocity, and position then advances with the new
            // velocity.
            position += (spring.velocity = ((position - target) * -380.0F - damping * velocity) * step + velocity) * step;
            remaining -= step;
         }

         // A target of 0 needs only a position below 0.01, with velocity ignored. Any other target
         // needs the position within 0.003 of it and a speed below 0.05.
         if (target == 0.0F ? position < 0.01F : Math.abs(position - target) < 0.003F && Math.abs(spring.velocity) < 0.05F) {
            spring.animator.cancel();
            spring.velocity = 0.0F;
            float settled = spring.position = spring.target;
            MainActivity owner = listener.activity;
            owner.setPanelProgress(settled);
            float finalTarget = spring.target;
            RedrawCallback callback = spring.callback;
            // Target 1 means fully open, and the event is logged only when the pager page differs
            // from the last one logged. Closing resets lastPanelPage to -1, so the next open logs
            // again.
            if (finalTarget == 1.0F) {
               MainActivity activity = (MainActivity) callback.target;
               int page = activity.controlPager.getPage();
               if (page != activity.lastPanelPage) {
                  activity.lastPanelPage = page;
                  Analytics.logEvent(page == 0 ? "notification_panel" : "control_center");
               }

               return;
            }

            MainActivity activity = (MainActivity) callback.target;
            activity.lastPanelPage = -1;
            activity.onPanelClosed();
            return;
         }

         // While moving, the position is clamped at 0, so an overshoot below closed is not shown;
         // no upper clamp is applied.
         float clamped = spring.position = Math.max(0.0F, position);
         MainActivity owner = listener.activity;
         owner.setPanelProgress(clamped);
      }
   }
}
