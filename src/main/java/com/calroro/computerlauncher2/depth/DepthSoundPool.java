package com.calroro.computerlauncher2.depth;

import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The sounds of the depth wallpaper's layers, loaded once into one shared pool. soundIds maps a
 * sound's file to its pool id; pendingLoads holds the ids still loading.
 */
public final class DepthSoundPool {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final HashMap<String, Integer> soundIds = new HashMap<>();
    public static final HashSet<Integer> pendingLoads = new HashSet<>();
    public static SoundPool soundPool;

    private DepthSoundPool() {
    }

    /** Starts loading a layer's sound file unless it is missing or already loaded. */
    public static void preload(DepthWallpaper.Sound sound) {
        if (sound == null || sound.file == null || soundIds.containsKey(sound.file) || !new File(sound.file).isFile()) {
            return;
        }
        if (soundPool == null) {
            soundPool = new SoundPool.Builder().setMaxStreams(4)
                    .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
                    .build();
            soundPool.setOnLoadCompleteListener((pool, sampleId, status) -> pendingLoads.remove(sampleId));
        }
        int id = soundPool.load(sound.file, 1);
        soundIds.put(sound.file, id);
        pendingLoads.add(id);
    }
}
