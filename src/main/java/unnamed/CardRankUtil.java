package unnamed;

/** Cards ranked from a source that SwitchRunnable 9 reloads; no file shows the ranking. */
public interface CardRankUtil {
    void reload();
}
