package unnamed;

import android.content.Context;
import android.view.View;

import java.util.Random;

/**
 * Two dice rolled on screen; TaskRunner 7 is its frame loop (phase 1 rolls, showing new faces
 * every 0.07 s, then settles, rigged faces or random ones, into phase 2). How the roll is prepared,
 * what settling does and how the shake decays show in no file, so those stay abstract.
 */
public abstract class DiceView extends View {
    public final Random random = new Random();
    public long lastFrameNanos;
    public boolean stopped;
    public boolean finished;
    public boolean animating;
    public int phase;
    public float rollTimer;
    public float stepTimer;
    public float shake;
    public int die1;
    public int die2;
    public boolean extraRoll;
    public boolean rigged;
    public int riggedFace1;
    public int riggedFace2;
    public long rollStart;

    public DiceView(Context context) {
        super(context);
    }

    public abstract void prepareRoll();

    public abstract void onSettled();

    /** Returns whether the shake still moves after this frame's step. */
    public abstract boolean advanceShake(float delta);
}
