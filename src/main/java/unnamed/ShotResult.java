package unnamed;

/**
 * How a pool shot counts: the shooter's group after it (0 open, 1 solids, 2 stripes), the eight
 * ball (0 still up, 1 pocketed on the break and spotted again, 2 pocketed to win, 3 pocketed to
 * lose), the foul (0 none, 1 scratch, 2 nothing hit, 3 wrong ball first, 4 no cushion after the
 * contact) and whether the shooter plays again.
 */
public final class ShotResult {
    public int group;
    public int eightBallResult;
    public byte foul;
    public boolean keepsTurn;
}
