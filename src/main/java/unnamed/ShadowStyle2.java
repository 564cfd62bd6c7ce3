package unnamed;

import java.util.Random;

/** Screen-shake state of a game view: seconds of shake left (duration) and its strength in pixels (amplitude). */
public final class ShadowStyle2 {
    public final Random random = new Random();
    public float duration;
    public float amplitude;
}
