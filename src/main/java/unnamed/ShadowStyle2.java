package unnamed;

import java.util.Random;

/** Screen-shake state of a game view: seconds of shake left and its strength in pixels. */
public final class ShadowStyle2 {
    public final Random random = new Random();
    public float shakeTime;
    public float shakeStrength;
}
