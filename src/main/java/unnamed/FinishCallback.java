package unnamed;

/** Run when a ProgressRing's animation ran to its end (AnimatorEndListener's ring kind). */
public interface FinishCallback extends Runnable {
}
