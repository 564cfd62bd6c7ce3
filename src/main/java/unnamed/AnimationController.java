package unnamed;

/**
 * The newer home's drag-swap controller (TaskDispatcherPending 14, DeferredAction2Pending 17 run its
 * swap and bounce; they stay out with that home). Written with the one member a built class reads:
 * the height in pixels of the bounce BounceUpdateListener gives the active item, read every frame.
 */
public class AnimationController {
    public float amplitude;
}
