package com.mh.xiaomilauncher.depth;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The depth wallpaper's sounds (BackgroundTask2 4 plays one): the pool they play in and which sound ids have
 * finished loading. Sounds are available when the wallpaper's "sounds_on" setting is on, the one condition the
 * first commit's loading step (UiTaskRunnablePending 6, kept out with the layered wallpaper) checks.
 */
public final class SoundManager {
    public static final ConcurrentHashMap<Integer, Boolean> loadedSounds = new ConcurrentHashMap<>();
    private static SoundPool soundPool;

    private SoundManager() {
    }

    public static boolean isAvailable(Context context) {
        return context.getSharedPreferences("depth_wallpaper", 0).getBoolean("sounds_on", false);
    }

    /** Built as the games' SoundPlayer builds its pool. */
    public static synchronized SoundPool getSoundPool() {
        if (soundPool == null) {
            soundPool = new SoundPool.Builder().setMaxStreams(8).setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()).build();
        }
        return soundPool;
    }
}
