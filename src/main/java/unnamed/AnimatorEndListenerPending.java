package unnamed;

// homeF: AnimatorEndListener's onAnimationEnd case for the newer home's ProgressRing (progress,
// displayProgress, targetProgress, FinishCallback), which no file holds yet (TaskRunnerPending, homeB's,
// names ProgressRing in another shape); moved verbatim out of AnimatorEndListener so its EditModeOverlay
// kind can build. Case 0 (HomeItemView, CameraTask) is back. Move it back once it compiles.
final class AnimatorEndListenerPending {
    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (kind) {
            default: {
                ProgressRing ring = (ProgressRing) target;
                ring.progress = 1f;
                ring.displayProgress = ring.targetProgress;
                ring.invalidate();
                if (!cancelled) ((FinishCallback) action).run();
                break;
            }
        }
    }
}
