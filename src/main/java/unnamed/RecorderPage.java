package unnamed;

import android.view.View;

/**
 * A recorder page that receives decoded samples (SolverTask kind 17): its action button comes back
 * on, and the follow-up runs only when the sample rate is the one asked for (rateKhz, rateFraction).
 */
public abstract class RecorderPage {
    public View actionButton;
    public short[] samples;
    public int sampleRate;
    public int rateKhz;
    public float rateFraction;
}
