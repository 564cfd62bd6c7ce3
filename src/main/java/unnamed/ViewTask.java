package unnamed;

/** Repeating ticks of the game views (kind picks the view). */
public final class ViewTask implements Runnable {
    public final Object target;
    public final byte kind;

    public ViewTask(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 10: {
                // Bridges: redraws the running time once a second while a puzzle is being played.
                BridgesView view = (BridgesView) target;
                if (!view.playing_ || view.solved_) return;
                view.invalidate();
                view.postDelayed(this, 1000L);
                return;
            }
            case 24:
                // Peg jump: the new board is drawn.
                ((PegJumpView) target).invalidate();
                return;
            default:
                return;
        }
    }
}
