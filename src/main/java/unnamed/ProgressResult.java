package unnamed;

import java.util.ArrayList;

/** What one recorded play or event earned: the level before and after, the XP, and newly earned badges. */
public final class ProgressResult {
    public int levelBefore;
    public int level;
    public int xp;
    public final ArrayList unlocks = new ArrayList();
}
