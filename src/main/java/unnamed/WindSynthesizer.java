/*
 * Procedural sound source that fills 240-sample float buffers from one shared xorshift noise
 * stream. Eight per-layer levels in current glide toward the values in targets. Layers 0 to 4 run
 * only while their level is above zero: decaying sine grains, a slowly cycling gust envelope, a
 * swept state-variable filter, a fixed ring filter with gliding sine pulses, and a sine-modulated
 * pink layer. White, pink and brown noise are blended every sample, and a volatile deadline fades
 * the result. All filter, phase and random state persists between calls.
 */
package unnamed;

public final class WindSynthesizer implements ToneSource {

    public final int sampleRate;

    /**
     * Levels that current moves toward each sample; nothing in this class writes them.
     */
    public final float[] targets = new float[8];

    public final float[] current = new float[8];

    /**
     * Wall-clock milliseconds; zero or negative disables fading. It is volatile, so a write from
     * another thread is seen by the next fillBuffer.
     */
    public volatile long deadline;

    /**
     * Xorshift state. Every nextRandom call advances it, so the sequence each layer sees depends
     * on how many draws the other layers made.
     */
    public long seed = -7046029254386353131L;

    /**
     * Count of samples generated so far, advanced by 240 after each buffer.
     */
    public int counter;

    /**
     * band1 to band5, lowpass and state are the pink-noise filter memories, updated once per
     * sample.
     */
    public float band1;

    public float band2;

    public float band3;

    public float band4;

    public float band5;

    public float lowpass;

    public float state;

    public float slowState;

    /**
     * Gust cycle position in [0, 1); period is the cycle length in seconds.
     */
    public double phase;

    public double period = 9.0D;

    public float level;

    public float envelope;

    public float smoothed;

    /**
     * Ten grain slots; a slot is free once its level has decayed below 0.01.
     */
    public final float[] grainPhases = new float[10];

    public final float[] grainLevels = new float[10];

    public final float[] grainSteps = new float[10];

    public final float[] grainDecays = new float[10];

    /**
     * Current and target cutoff in hertz, and the output scale q, of layer 2's swept filter.
     */
    public float cutoff = 500.0F;

    public float cutoffTarget = 500.0F;

    public float q = 0.6F;

    public float qTarget = 0.6F;

    /**
     * Low-pass and band-pass memories of layer 2's filter; ringA and ringB play the same role for
     * layer 3.
     */
    public float delayA;

    public float delayB;

    public float gainNow = 0.5F;

    public float gainTarget = 0.5F;

    public float ringA;

    public float ringB;

    /**
     * Layer 3 pulse state: remaining amplitude, phase and per-sample phase step. A pulse is active
     * while pulseLeft is at least 0.005.
     */
    public float pulseLeft;

    public float pulsePhase;

    public float pulseStep;

    /**
     * Layer 4 oscillator phases in radians, wrapped once they pass 2π.
     */
    public double phaseA;

    public double phaseB;

    public float slewed;

    public WindSynthesizer(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    // Xorshift step, scaled to [-1, 1).
    public final float nextRandom() {
        // Shifts of 13, 7 and 17 mix the state. The top 24 bits divided by 2^24 give [0, 1), which
        // is then doubled and shifted down by 1.
        long value = this.seed;
        long mixed = value ^ value << 13;
        long shifted = mixed ^ mixed >>> 7;
        return ((this.seed = shifted ^ shifted << 17) >>> 40) / 1.6777216E07F * 2.0F - 1.0F;
    }

    public final float nextUnitRandom() {
        // Maps nextRandom into [0, 1); each call consumes one generator step.
        return (this.nextRandom() + 1.0F) * 0.5F;
    }

    @Override
    public final void fillBuffer(long timestamp, float[] buffer) {
        // Fade out over the last two minutes before the deadline.
        long deadline = this.deadline;
        float fade;
        // Takes the fraction left of a 120 000 ms window and squares it: 60 s remaining gives 0.5
        // and then 0.25. Past the deadline it is 0, and with more than two minutes left it stays
        // 1.
        if (deadline > 0L) {
            long remaining = deadline - System.currentTimeMillis();
            float fraction;
            if (remaining <= 0L) {
                fraction = 0.0F;
            } else {
                fraction = Math.min(1.0F, remaining / 120000.0F);
            }
            fade = fraction * fraction;
        } else {
            fade = 1.0F;
        }
        // Caps each level's change per sample so that a full 0-to-1 move takes a quarter second:
        // at 48 000 Hz the step is 1/12 000, taking 12 000 samples.
        float maxStep = 1.0F / (this.sampleRate * 0.25F);
        // Only the first 240 entries of buffer are written, so it must hold at least 240 floats.
        for (int i = 0; i < 240; i++) {
            for (int channel = 0; channel < 8; channel++) {
                float target = this.targets[channel];
                float[] current = this.current;
                float now = current[channel];
                current[channel] = Math.max(-maxStep, Math.min(maxStep, target - now)) + now;
            }
            // One noise draw per output sample feeds every layer below.
            float noise = this.nextRandom();
            float pink = Easing.scaled(noise, 0.5362F,
                    (this.band1 = 0.0555179F * noise + this.band1 * 0.99886F) + (this.band2 = 0.0750759F * noise + this.band2 * 0.99332F)
                    + (this.band3 = 0.153852F * noise + this.band3 * 0.969F) + (this.band4 = 0.3104856F * noise + this.band4 * 0.8665F)
                    + (this.band5 = 0.5329522F * noise + this.band5 * 0.55F) + (this.lowpass = this.lowpass * -0.7616F - 0.016898F * noise) + this.state, 0.11F);
            // Holds this sample's scaled noise for the next sample's pink sum.
            this.state = 0.115926F * noise;
            // Leaky integration of noise, scaled by 3.5, yields the brown component.
            float brown = (this.slowState = (0.02F * noise + this.slowState) / 1.02F) * 3.5F;
            float[] current = this.current;
            float mix;
            // Layer 0 runs only while its level is positive; otherwise mix starts at 0.
            if (current[0] > 0.0F) {
                float[] decays = this.grainDecays;
                float[] steps = this.grainSteps;
                float[] phases = this.grainPhases;
                float[] levels = this.grainLevels;
                float previous = this.smoothed;
                float base = Easing.scaled(this.smoothed = Easing.subMulAdd(pink, previous, 0.35F, previous), 0.6F, pink, 0.55F);
                float chance = this.nextUnitRandom();
                int rate = this.sampleRate;
                // Chance of 60/rate per sample, about 60 grain attempts per second. The first free
                // slot is reused, and if all ten are busy the attempt is dropped.
                if (chance < 60.0F / rate) {
                    for (int grain = 0; grain < levels.length; grain++) {
                        if (levels[grain] < 0.01F) {
                            levels[grain] = this.nextUnitRandom() * 0.18F + 0.05F;
                            phases[grain] = 0.0F;
                            // A frequency of 1800 to 5300 Hz becomes a per-sample phase step of
                            // 2πf/rate. The decay makes the level fall by a factor of e every 2 to
                            // 8 ms.
                            float frequency = this.nextUnitRandom() * 3500.0F + 1800.0F;
                            double rateValue = rate;
                            steps[grain] = (float)(frequency * 6.283185307179586D / rateValue);
                            decays[grain] = (float)Math.exp(-1.0D / ((this.nextUnitRandom() * 0.006D + 0.002D) * rateValue));
                            break;
                        }
                    }
                }
                float grains = 0.0F;
                for (int grain = 0; grain < levels.length; grain++) {
                    // Only live slots advance; a slot below 0.01 keeps its stale phase until it is
                    // reused.
                    if (levels[grain] >= 0.01F) {
                        float wave = (float)Math.sin(phases[grain] += steps[grain]);
                        float amplitude = levels[grain];
                        levels[grain] = amplitude * decays[grain];
                        grains = wave * amplitude + grains;
                    }
                }
                current = this.current;
                mix = (base + grains) * current[0] + 0.0F;
            } else {
                mix = 0.0F;
            }
            if (current[1] > 0.0F) {
                double previousPhase = this.phase;
                // Adding 1/(rate·period) each sample completes one cycle in period seconds. Each
                // wrap draws a new period of 7 to 12 seconds.
                double nextPhase = 1.0D / (this.sampleRate * this.period) + previousPhase;
                this.phase = nextPhase;
                if (nextPhase >= 1.0D) {
                    this.phase = nextPhase - 1.0D;
                    this.period = this.nextUnitRandom() * 5.0F + 7.0F;
                }
                // Raised cosine running from 0 to 1; squaring it and adding the 0.15 floor keep
                // gust between 0.15 and 1.
                double wave = 0.5D - Math.cos(this.phase * 6.283185307179586D) * 0.5D;
                float gust = (float)(0.85D * wave * wave + 0.15D);
                float drift = this.level = (0.03F * noise + this.level) / 1.03F;
                float rate = Easing.addProduct(gust, 0.4F, gust, 0.04F);
                float previousEnvelope = this.envelope;
                float value = Easing.scaled(drift, 2.2F, (this.envelope = Easing.subMulAdd(noise, previousEnvelope, rate, previousEnvelope)) * 0.9F, gust);
                current = this.current;
                mix += value * current[1];
            }
            if (current[2] > 0.0F) {
                // counter only changes after the loop, so this test holds for a whole buffer. At
                // 240 samples per buffer it is true every 16th buffer, when counter is a multiple
                // of 3840. Each of that buffer's samples then has a 0.4% chance of new targets:
                // 250 to 950 Hz and 0.3 to 1.0.
                if ((this.counter & 0xff) == 0 && this.nextUnitRandom() < 0.004F) {
                    this.cutoffTarget = this.nextUnitRandom() * 700.0F + 250.0F;
                    this.qTarget = this.nextUnitRandom() * 0.7F + 0.3F;
                }
                float previousCutoff = this.cutoff;
                float newCutoff = this.cutoff = Easing.subMulAdd(this.cutoffTarget, previousCutoff, 2.0E-5F, previousCutoff);
                float previousQ = this.q;
                this.q = Easing.subMulAdd(this.qTarget, previousQ, 2.0E-5F, previousQ);
                // 2·sin(π·cutoff/rate) is the state-variable filter coefficient; the band output,
                // damped by 0.12 and scaled by q, is the layer's signal.
                float coefficient = (float)(Math.sin(newCutoff * 3.141592653589793D / this.sampleRate) * 2.0D);
                float low = this.delayA;
                float band = this.delayB;
                float filtered = (this.delayB = (noise - (this.delayA = coefficient * band + low) - band * 0.12F) * coefficient + band) * 0.35F * this.q;
                current = this.current;
                mix += filtered * current[2];
            }
            if (current[3] > 0.0F) {
                int rate = this.sampleRate;
                // As in layer 2 the mask test spans a whole buffer. Here it is true every 4th
                // buffer, when counter is a multiple of 960, and each sample then has an 8% chance
                // of a new gain target between 0.25 and 1.
                if ((this.counter & 0x3f) == 0 && this.nextUnitRandom() < 0.08F) {
                    this.gainTarget = this.nextUnitRandom() * 0.75F + 0.25F;
                }
                float previousGain = this.gainNow;
                this.gainNow = Easing.subMulAdd(this.gainTarget, previousGain, 0.002F, previousGain);
                double rateValue = rate;
                // Fixed coefficient, so this filter's center never moves; unlike layer 2 it uses
                // 0.6 damping.
                float coefficient = (float)(Math.sin(6911.503837897545D / rateValue) * 2.0D);
                float ringLow = this.ringA;
                float ringBand = this.ringB;
                this.ringB = (noise - (this.ringA = coefficient * ringBand + ringLow) - ringBand * 0.6F) * coefficient + ringBand;
                // A new pulse starts only after the previous one has faded below 0.005, with a
                // chance of 6/rate per sample. It starts at an amplitude of 0.06 to 0.14 and a
                // frequency of 500 to 1000 Hz.
                if (this.pulseLeft < 0.005F && this.nextUnitRandom() < 6.0F / rate) {
                    this.pulseLeft = this.nextUnitRandom() * 0.08F + 0.06F;
                    this.pulsePhase = 0.0F;
                    this.pulseStep = (float)((this.nextUnitRandom() * 500.0F + 500.0F) * 6.283185307179586D / rateValue);
                }
                float pulse;
                if (this.pulseLeft >= 0.005F) {
                    float previousPulsePhase = this.pulsePhase;
                    float step = this.pulseStep;
                    float advanced = this.pulsePhase = previousPulsePhase + step;
                    // Each sample raises the pitch by 0.004% and multiplies the level by 0.9993,
                    // so a pulse starting at 0.1 ends after about 4300 samples.
                    this.pulseStep = step * 1.00004F;
                    float wave = (float)Math.sin(advanced);
                    float left = this.pulseLeft;
                    this.pulseLeft = left * 0.9993F;
                    pulse = wave * left;
                } else {
                    pulse = 0.0F;
                }
                float hum = this.ringB * 0.3F * this.gainNow + pulse;
                current = this.current;
                mix += hum * current[3];
            }
            if (current[4] > 0.0F) {
                double previousA = this.phaseA;
                double rateValue = this.sampleRate;
                // Both phases advance by fixed angular increments divided by the sample rate. Each
                // drops by 2π once it passes 2π, keeping the sin arguments small.
                double nextA = 56.548667764616276D / rateValue + previousA;
                this.phaseA = nextA;
                double nextB = 364.424747816416D / rateValue + this.phaseB;
                this.phaseB = nextB;
                if (nextA > 6.283185307179586D) {
                    nextA -= 6.283185307179586D;
                    this.phaseA = nextA;
                }
                if (nextB > 6.283185307179586D) {
                    this.phaseB = nextB - 6.283185307179586D;
                }
                float previousSlewed = this.slewed;
                this.slewed = Easing.subMulAdd(pink, previousSlewed, 0.12F, previousSlewed);
                float wobble = (float)(Math.sin(nextA) * 0.06D + 1.0D);
                double shimmer = Math.sin(this.phaseB) * 0.035D;
                float flutter = (float)(Math.sin(this.phaseB * 2.0D) * 0.02D + shimmer);
                float value = Easing.offsetScaled(this.slewed, 0.9F, brown * 0.55F, wobble, flutter);
                current = this.current;
                mix += value * current[4];
            }
            // Layers 5, 6 and 7 (white, pink and brown noise) are computed every sample and scaled
            // by their levels. They are then combined with mix, fade and the buffer's previous
            // value through the Easing helpers.
            float white = noise * 0.22F * current[5];
            float blend = pink * 0.6F * current[6] + white;
            buffer[i] = Easing.addProduct(Easing.sumProduct(brown * 0.7F, current[7], blend, mix), fade, 0.7F, buffer[i]);
        }

        // Advanced only once per buffer, which is why the mask tests above see a single value per
        // call.
        this.counter += 240;
    }
}
