package unnamed;

/** One card moving across a trick table: from a pose to a pose, face up or down at each end. */
public final class FlyingCard {
    public int card;
    public boolean startFaceUp;
    public boolean endFaceUp;
    public boolean started;
    public float fromX;
    public float fromY;
    public float fromWidth;
    public float fromAngle;
    public float toX;
    public float toY;
    public float toWidth;
    public float toAngle;
    public long startTime;
    public short duration;
}
