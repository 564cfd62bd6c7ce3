package unnamed;

// homeF: AnimatorEndListener's onAnimationEnd cases for the newer home's item views (HomeItemView,
// CameraTask, ProgressRing, FinishCallback), which no file holds yet; moved verbatim out of
// AnimatorEndListener so its EditModeOverlay kind can build. Move them back once they compile.
final class AnimatorEndListenerPending {
    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0: {
                // Here the action runs before the highlight reset; in the other branch the reset
                // comes first.
                if (!cancelled) ((CameraTask) action).run();
                HomeItemView tile = (HomeItemView) target;
                tile.highlightX = 0f;
                tile.highlightY = 0f;
                tile.invalidate();
                break;
            }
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
