package unnamed;

/**
 * The follow-up that AnimatorEndListener kind 0 runs once a HomeItemView's highlight animation has
 * ended uncancelled (what it does, no file shows; no file constructs one).
 */
public interface CameraTask extends Runnable {
}
