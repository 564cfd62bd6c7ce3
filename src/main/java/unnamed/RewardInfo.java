package unnamed;

import java.util.ArrayList;

/** One reward of the games hub: the XP it adds, the XP before and after, the pass time granted and the badges it earned. */
public final class RewardInfo {
    public int xp;
    public int startBalance;
    public int endBalance;
    public long passMillis;
    public final ArrayList unlocks = new ArrayList();
}
