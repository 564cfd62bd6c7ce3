package unnamed;

import java.util.Arrays;

/**
 * A shot worked out in full before it is shown: the ball positions of each 1/120 s frame, the
 * sound events as (time in 1/600 s substeps, kind 0 ball hit / 1 cushion / 2 pocket, strength x
 * 1000) triples, the balls pocketed in order, and the table as it ends.
 */
public final class ShotTrace {
    public int[] events = new int[96];
    public int eventCount;
    public float[][] frames = new float[64][];
    public int frameCount;
    public int[] pocketed = new int[16];
    public int pocketTotal;
    /** The first ball the cue ball touched, or -1. */
    public int firstHit = -1;
    /** A ball touched a cushion after the cue ball's first contact. */
    public boolean railAfterHit;
    public BallPhysics endState;

    public void addEvent(int time, int kind, float strength) {
        if (eventCount * 3 + 3 > events.length) events = Arrays.copyOf(events, events.length * 2);
        events[eventCount * 3] = time;
        events[eventCount * 3 + 1] = kind;
        events[eventCount * 3 + 2] = (int) (strength * 1000f);
        eventCount++;
    }

    public void addFrame(float[] positions) {
        if (frameCount == frames.length) frames = Arrays.copyOf(frames, frames.length * 2);
        frames[frameCount++] = positions;
    }

    public void addPocket(int ball) {
        if (pocketTotal == pocketed.length) pocketed = Arrays.copyOf(pocketed, pocketed.length * 2);
        pocketed[pocketTotal++] = ball;
    }

    public boolean containsPocket(int ball) {
        for (int i = 0; i < pocketTotal; i++) {
            if (pocketed[i] == ball) return true;
        }
        return false;
    }
}
