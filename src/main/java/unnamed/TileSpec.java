package unnamed;

/**
 * One badge of the games: a round tile (text on color) earned once a progress stat reaches
 * threshold, or once a progress flag is set (ProgressManager knew it as Badge).
 */
public final class TileSpec {
    public final String id;
    public final String text;
    public final int color;
    public final int nameRes;
    public final int descRes;
    /** The PlayerProgress stat counted, or null for a flag badge. */
    public final String stat;
    public final int threshold;
    /** The PlayerProgress flag, for a flag badge. */
    public final String flag;

    public TileSpec(String id, String text, int color, int nameRes, int descRes, String stat, int threshold, String flag) {
        this.id = id;
        this.text = text;
        this.color = color;
        this.nameRes = nameRes;
        this.descRes = descRes;
        this.stat = stat;
        this.threshold = threshold;
        this.flag = flag;
    }

    public boolean isEarned(PlayerProgress progress) {
        return this.stat != null ? progress.getStat(this.stat) >= this.threshold : progress.getFlag(this.flag);
    }
}
