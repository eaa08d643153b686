/*
 * Caches one JSON config string at three levels: a process-wide in-memory map, an atomic file
 * under the app cache directory, and shared preferences. getCachedConfig tries these in that order
 * and stores whatever it finds in the map. saveCachedConfig writes only the file, so a string
 * already held in the map keeps being returned until clearCache removes the key from all three
 * levels.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AtomicFile;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public abstract class JsonCache {
    /**
     * Maps keys to cached strings. It is shared across all callers and is read and written only
     * inside blocks synchronized on the map itself.
     */
    public static final HashMap MEMORY_CACHE = new HashMap();

    public static File getCacheFile(Context context, String name) {
        // Builds cacheDir/json_cache/name.json, so the key cached_config_response maps to
        // json_cache/cached_config_response.json.
        return new File(new File(context.getCacheDir(), "json_cache"), name.concat(".json"));
    }

    public static String getCachedConfig(Context context) {
        String key = "cached_config_response";
        // The lock is released before any disk work, so slow reads do not block other callers; the
        // map is checked again after loading.
        synchronized (MEMORY_CACHE) {
            String cached = (String) MEMORY_CACHE.get(key);
            if (cached != null) {
                return cached;
            }
        }
        String fallback = "";
        // With no context and no cached entry, the empty string is returned and nothing is stored
        // in the map.
        if (context == null) {
            return fallback;
        }
        Context applicationContext = context.getApplicationContext();
        AtomicFile atomicFile = new AtomicFile(getCacheFile(applicationContext, key));
        boolean exists = atomicFile.getBaseFile().exists();
        String result = null;
        String tag = "JsonCache";
        if (exists) {
            try {
                String contents;
                try (FileInputStream openRead = atomicFile.openRead()) {
                    // The file length is read once before the loop. The loop stops early at end of
                    // stream, and only the bytes actually read are decoded as UTF-8, so a file
                    // that shrinks while being read yields shorter text.
                    int length = (int) atomicFile.getBaseFile().length();
                    byte[] buffer = new byte[length];
                    int offset = 0;
                    while (offset < length) {
                        int read = openRead.read(buffer, offset, length - offset);
                        if (read <= 0) {
                            break;
                        }
                        offset += read;
                    }
                    contents = new String(buffer, 0, offset, StandardCharsets.UTF_8);
                }
                result = contents;
            } catch (IOException | RuntimeException e) {
                Log.w(tag, "Could not read cached_config_response", e);
            }
        }
        // Reached when no file exists or when reading it failed. An empty file yields an empty
        // string rather than null, so it does not fall back to preferences.
        if (result == null) {
            // fall back to the copy kept in shared preferences
            SharedPreferences preferences = PrefsHelper.getPreferences(applicationContext);
            // A missing key yields the empty default, and the null check keeps that default if a
            // stored value comes back as null.
            String string = preferences.getString(key, fallback);
            if (string != null) {
                fallback = string;
            }
            // Hands the context, the fallback value and the preferences to a background task, then
            // returns without waiting for it.
            ExecutorFactory.execute(new TaskRunnable(applicationContext, fallback, preferences, (byte) 2));
            result = fallback;
        }
        synchronized (MEMORY_CACHE) {
            String cachedNow = (String) MEMORY_CACHE.get(key);
            // Another caller may have filled the map while this one was reading from disk. The
            // first stored value wins and is returned to both callers, so every caller sees the
            // same string.
            if (cachedNow == null) {
                MEMORY_CACHE.put(key, result);
                return result;
            }
            return cachedNow;
        }
    }

    public static void clearCache(Context context, String key) {
        synchronized (MEMORY_CACHE) {
            MEMORY_CACHE.remove(key);
        }
        // The in-memory entry is removed even without a context; the file and preference copies
        // are cleared only when a context is given.
        if (context != null) {
            Context applicationContext = context.getApplicationContext();
            AtomicFile atomicFile = new AtomicFile(getCacheFile(applicationContext, key));
            if (atomicFile.getBaseFile().exists()) {
                atomicFile.delete();
            }
            SharedPreferences preferences = PrefsHelper.getPreferences(applicationContext);
            if (preferences.contains(key)) {
                // commit writes synchronously, and the key is removed only when it is present.
                preferences.edit().remove(key).commit();
            }
        }
    }

    public static void saveCachedConfig(Context context, String str) {
        File cacheFile = getCacheFile(context, "cached_config_response");
        File parentFile = cacheFile.getParentFile();
        // Proceeds when the json_cache directory exists or can be created. If mkdirs fails,
        // nothing is written and nothing is logged.
        if (parentFile == null || parentFile.exists() || parentFile.mkdirs()) {
            AtomicFile atomicFile = new AtomicFile(cacheFile);
            FileOutputStream fileOutputStream = null;
            try {
                // AtomicFile writes to a temporary copy. finishWrite replaces the base file only
                // after the whole write succeeds, and failWrite discards the partial copy, so
                // readers see either the old content or the new content in full.
                fileOutputStream = atomicFile.startWrite();
                fileOutputStream.write(str.getBytes(StandardCharsets.UTF_8));
                atomicFile.finishWrite(fileOutputStream);
            } catch (IOException | RuntimeException e) {
                Log.w("JsonCache", "Could not write cached_config_response", e);
                if (fileOutputStream != null) {
                    atomicFile.failWrite(fileOutputStream);
                }
            }
        }
    }
}
