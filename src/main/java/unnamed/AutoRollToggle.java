package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.calroro.computerlauncher2.games.GameActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Random;

/**
 * Plays a game screen's sound effects from a SoundPool. The effects load on a background thread
 * (IconLoadTask2 kind 11), the screen's own effects first; each is synthesized once into a WAV file
 * in the cache. The sound switch is kept in the "games" preferences.
 */
public final class AutoRollToggle {

    public static final int RATE = 22050;

    public final Context context;
    public final SoundPool soundPool;
    /** The same pool. */
    public final SoundPool pool;
    public final SoundEffect[] preferredEffects;
    /** Loaded sample ids per effect, by ordinal; null until loaded. */
    public final int[][] soundIds = new int[SoundEffect.values().length][];
    public final SharedPreferences prefs;
    public final Random random = new Random();
    public boolean soundOn;
    public boolean released;

    public AutoRollToggle(GameActivity activity, SoundEffect[] preferredEffects) {
        context = activity.getApplicationContext();
        this.preferredEffects = preferredEffects;
        prefs = context.getSharedPreferences("games", Context.MODE_PRIVATE);
        soundOn = prefs.getBoolean("sound", true);
        soundPool = pool = new SoundPool.Builder().setMaxStreams(6)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
                .build();
        new Thread(new IconLoadTask2(this, new File(context.getCacheDir(), "game_sounds"), (byte) 11), "game-sounds").start();
    }

    public final void setSoundOn(boolean on) {
        soundOn = on;
        prefs.edit().putBoolean("sound", on).apply();
    }

    public final void play(SoundEffect effect) {
        play(effect, 1f, 1f);
    }

    /** Plays one of the effect's samples at {@code volume} (0..1) and playback {@code rate}. */
    public final synchronized void play(SoundEffect effect, float volume, float rate) {
        if (!soundOn || released || effect == null) return;
        int[] ids = soundIds[effect.ordinal()];
        if (ids == null || ids.length == 0) return;
        int id = ids[random.nextInt(ids.length)];
        soundPool.play(id, volume, volume, 1, 0, Math.max(0.5f, Math.min(2f, rate)));
    }

    public final void playEffect(SoundEffect effect, float volume, float rate) {
        play(effect, volume, rate);
    }

    /** Raw resources holding recordings of the effect; none ship, so every effect is synthesized. */
    public static int[] rawResources(SoundEffect effect) {
        return null;
    }

    /** 16-bit mono samples at {@link #RATE}: a swept tone mixed with noise under a quick decay. */
    public static short[] synthesize(SoundEffect effect) {
        int n = RATE * effect.millis / 1000;
        short[] out = new short[n];
        Random noise = new Random(effect.ordinal());
        double phase = 0;
        for (int i = 0; i < n; i++) {
            double t = i / (double) n;
            double freq = effect.pitch * (1.0 + effect.sweep * t);
            phase += 2 * Math.PI * freq / RATE;
            double tone = Math.sin(phase) * (1 - effect.noise);
            double hiss = (noise.nextDouble() * 2 - 1) * effect.noise;
            double attack = Math.min(1.0, i / (RATE * 0.004));
            double envelope = attack * Math.pow(1 - t, 2.2);
            out[i] = (short) Math.round((tone + hiss) * envelope * 0.6 * Short.MAX_VALUE);
        }
        return out;
    }

    /** Writes the samples as a PCM WAV file. */
    public static void writeWav(File file, short[] samples) throws IOException {
        int dataBytes = samples.length * 2;
        byte[] b = new byte[44 + dataBytes];
        putAscii(b, 0, "RIFF");
        putInt(b, 4, 36 + dataBytes);
        putAscii(b, 8, "WAVEfmt ");
        putInt(b, 16, 16);
        putShort(b, 20, 1);
        putShort(b, 22, 1);
        putInt(b, 24, RATE);
        putInt(b, 28, RATE * 2);
        putShort(b, 32, 2);
        putShort(b, 34, 16);
        putAscii(b, 36, "data");
        putInt(b, 40, dataBytes);
        for (int i = 0; i < samples.length; i++) putShort(b, 44 + i * 2, samples[i]);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b);
        }
    }

    public static void putAscii(byte[] b, int at, String s) {
        for (int i = 0; i < s.length(); i++) b[at + i] = (byte) s.charAt(i);
    }

    public static void putInt(byte[] b, int at, int v) {
        putShort(b, at, v);
        putShort(b, at + 2, v >> 16);
    }

    public static void putShort(byte[] b, int at, int v) {
        b[at] = (byte) v;
        b[at + 1] = (byte) (v >> 8);
    }
}
