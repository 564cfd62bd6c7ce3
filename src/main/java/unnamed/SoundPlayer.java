package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.SoundPool;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The games' sound effects (DispatchRunnable knew it as GameSoundCache). The effects have no raw
 * resources: each is synthesized once into a cached WAV file, then loaded into the pool on a worker
 * (DispatchRunnable kind 15), the game's own effects (priority) first. play is silent while an
 * effect is not loaded yet or sound is off (prefs "games_settings", "sound").
 */
public final class SoundPlayer {
    public static final int SAMPLE_RATE = 22050;
    public final Context context;
    public final SoundEffect[] priority;
    public final SoundPool soundPool;
    public final int[][] soundIds = new int[SoundEffect.values().length][];
    public final SharedPreferences prefs;
    public boolean enabled;
    public boolean released;

    public SoundPlayer(Context context, SoundEffect[] priority) {
        this.context = context.getApplicationContext();
        this.priority = priority;
        this.prefs = this.context.getSharedPreferences("games_settings", Context.MODE_PRIVATE);
        this.enabled = this.prefs.getBoolean("sound", true);
        this.soundPool = new SoundPool.Builder().setMaxStreams(8).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()).build();
        new Thread(new DispatchRunnable(this, new File(this.context.getCacheDir(), "game_sounds"), (byte) 15), "GameSounds").start();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        this.prefs.edit().putBoolean("sound", enabled).apply();
    }

    public void play(SoundEffect effect) {
        play(effect, 1.0f, 1.0f);
    }

    /** pendN: the effect of that name (DeferredAction2 9 plays one by its name). */
    public void play(String name) {
        play(SoundEffect.valueOf(name));
    }

    /** Plays effect at volume (0..1) and rate (0.5..2); an effect with several samples picks one at random. */
    public synchronized void play(SoundEffect effect, float volume, float rate) {
        int[] ids = this.soundIds[effect.ordinal()];
        if (!this.enabled || this.released || ids == null || ids.length == 0) {
            return;
        }
        float v = Math.max(0.0f, Math.min(1.0f, volume));
        this.soundPool.play(ids[(int) (Math.random() * ids.length)], v, v, 1, 0, Math.max(0.5f, Math.min(2.0f, rate)));
    }

    /** The raw resources of effect; the app ships none, so every effect is synthesized. */
    public static int[] rawResourcesFor(SoundEffect effect) {
        return null;
    }

    /**
     * 16-bit mono samples of effect: a short tone whose pitch, length and slide follow the effect,
     * rising for good news and falling for bad.
     */
    public static short[] synthesize(SoundEffect effect) {
        int n = effect.ordinal();
        float start = 300.0f + (n * 97) % 900;
        float end;
        float seconds;
        switch (effect) {
            case WIN: case LEVEL: case NEW_BEST: case STAR: case COIN: case CONTINUE:
                end = start * 2.0f;
                seconds = 0.35f;
                break;
            case LOSE: case WRONG: case BOOM:
                end = start * 0.5f;
                seconds = 0.4f;
                break;
            default:
                end = start;
                seconds = 0.08f;
        }
        short[] samples = new short[(int) (SAMPLE_RATE * seconds)];
        double phase = 0.0;
        for (int i = 0; i < samples.length; i++) {
            float t = i / (float) samples.length;
            phase += 2.0 * Math.PI * (start + (end - start) * t) / SAMPLE_RATE;
            samples[i] = (short) (Math.sin(phase) * (1.0f - t) * 9000.0);
        }
        return samples;
    }

    /** Writes samples as a 16-bit mono PCM WAV file. */
    public static void writeWav(File file, short[] samples) throws IOException {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            int dataSize = samples.length * 2;
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes(36 + dataSize));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(SAMPLE_RATE));
            out.writeInt(Integer.reverseBytes(SAMPLE_RATE * 2));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(dataSize));
            for (short sample : samples) {
                out.writeShort(Short.reverseBytes(sample));
            }
        }
    }
}
