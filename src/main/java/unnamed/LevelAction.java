package unnamed;

/** Hands a recorder page the level of the block just read (SolverTask kind 16 posts kind 3). */
public final class LevelAction implements Runnable {
    public final Object target;
    public final float level;
    public final byte kind;

    public LevelAction(Object target, float level, byte kind) {
        this.target = target;
        this.level = level;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                ((RecorderPage) target).showLevel(level);
                break;
        }
    }
}
