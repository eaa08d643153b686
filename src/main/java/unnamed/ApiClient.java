package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Locale;
import java.util.Set;

/**
 * Two things share this name.
 * <p>
 * Statically, the content tools' client for the tools' content service (the address is
 * {@link JsonUtils#BASE_URL}; trivia, would-you-rather, phrasebook): it fetches a page, keeps
 * every page it got in a cache folder, and answers with a status: 0 fresh from the service, 1 a
 * kept copy because the service could not be reached, 2 nothing. A page is handed over on the
 * main thread as a JSON object ({@link ResultListener2}), as a server response
 * ({@link ResponseCallback}: a kept copy comes with the error "offline"), or, for a list, as the
 * "items" of up to twelve pages put together ({@link JsonArrayFiller}). It also reads fields and
 * names languages.
 * <p>
 * As an object, a Play services API client as the services' manager sees it: what it needs to
 * connect. No client here signs in.
 */
public class ApiClient {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Handler handler = mainHandler;

    /** The languages the content service writes in, as a language list offers them. */
    public static final String[] options = {"en", "es", "fr", "de", "it", "pt", "ru", "tr", "ar", "hi", "ja", "ko", "zh"};

    // ---- the content service ---------------------------------------------------------------

    /** The folder where the fetched pages are kept. */
    public static File cacheDir(Context context) {
        return new File(context.getApplicationContext().getCacheDir(), "content-pages");
    }

    /**
     * Fetches one page into out[0] (null when none could be had) and keeps it in {@code dir};
     * with {@code cacheFirst} a kept page is used without asking the service. Runs on the caller's
     * thread. Returns the status: 0 fresh, 1 a kept copy, 2 nothing.
     */
    public static int fetchJson(File dir, String path, boolean cacheFirst, JSONObject[] out) {
        File saved = new File(dir, Integer.toHexString(path.hashCode()) + ".json");
        out[0] = null;
        if (cacheFirst && saved.isFile()) {
            out[0] = readSaved(saved);
            if (out[0] != null) return 0;
        }
        try {
            String body = download(JsonUtils.BASE_URL + path);
            out[0] = new JSONObject(body);
            dir.mkdirs();
            try (OutputStream stream = new FileOutputStream(saved)) {
                stream.write(body.getBytes(StandardCharsets.UTF_8));
            }
            return 0;
        } catch (IOException | JSONException | RuntimeException e) {
            if (out[0] != null) return 0;
            out[0] = saved.isFile() ? readSaved(saved) : null;
            return out[0] != null ? 1 : 2;
        }
    }

    public static int readJson(File dir, String path, boolean cacheFirst, JSONObject[] out) {
        return fetchJson(dir, path, cacheFirst, out);
    }

    /** Fetches a page in the background and hands it and its status to {@code listener}. */
    public static void fetchJson(Context context, String path, ResultListener2 listener) {
        BackgroundExecutors.executor.execute(new DispatchRunnable3(cacheDir(context), path, listener, (byte) 5));
    }

    public static void get(Context context, String path, ResultListener2 listener) {
        fetchJson(context, path, listener);
    }

    public static void load(Context context, String path, ResultListener2 listener) {
        fetchJson(context, path, listener);
    }

    /** Fetches a page in the background and hands it to {@code callback} as a server response. */
    public static void fetchJson(Context context, String path, ResponseCallback callback) {
        File dir = cacheDir(context);
        BackgroundExecutors.executor.execute(() -> {
            JSONObject[] out = new JSONObject[1];
            int status = fetchJson(dir, path, false, out);
            DateFormatter response = status == 0
                    ? new DateFormatter(out[0], null, 200, (byte) 3)
                    : new DateFormatter(out[0], "offline", 0, (byte) 3);
            mainHandler.post(() -> callback.onResult(response));
        });
    }

    /** Fetches a list: the "items" of its pages, with the worst status among them. */
    public static void requestJson(Context context, String path, boolean cacheFirst, JsonArrayFiller listener) {
        BackgroundExecutors.executor.execute(new BackgroundTask3(path, cacheDir(context), cacheFirst, listener));
    }

    public static void request(Context context, String path, boolean cacheFirst, JsonArrayFiller listener) {
        requestJson(context, path, cacheFirst, listener);
    }

    public static void postJson(Context context, String path, boolean cacheFirst, JsonArrayFiller listener) {
        requestJson(context, path, cacheFirst, listener);
    }

    private static JSONObject readSaved(File saved) {
        try {
            return new JSONObject(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    private static String download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) throw new IOException("HTTP " + code);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    public static String encode(String text) {
        return JsonUtils.encode(text);
    }

    // ---- fields ----------------------------------------------------------------------------

    /** The array under {@code key}; an empty one when the object or the array is missing. */
    public static JSONArray getJsonArray(String key, JSONObject json) {
        JSONArray array = json == null ? null : json.optJSONArray(key);
        return array != null ? array : new JSONArray();
    }

    /** The field as text; "" when the object or the field is missing or null. */
    public static String getStringField(String key, JSONObject json) {
        return JsonUtils.getString(key, json);
    }

    public static String stringField(String key, JSONObject json) {
        return getStringField(key, json);
    }

    public static String readText(String key, JSONObject json) {
        return getStringField(key, json);
    }

    /**
     * The text under {@code key}. Where the object holds one text per language (keys such as
     * "en", "pt-BR"), a key that is a language finds the text of that language however the
     * object spells it. "" when there is none.
     */
    public static String localizedText(String key, JSONObject json) {
        if (json == null) return "";
        if (json.has(key)) return getStringField(key, json);
        for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String k = keys.next();
            if (normalizeLanguage(k).equals(key)) return getStringField(k, json);
        }
        return "";
    }

    // ---- languages -------------------------------------------------------------------------

    /** A language code as the service uses it: the language alone, in lower case ("pt-BR" is "pt"). */
    public static String normalizeLanguage(String code) {
        if (code == null) return "en";
        String lang = code.trim().replace('_', '-');
        int dash = lang.indexOf('-');
        if (dash >= 0) lang = lang.substring(0, dash);
        lang = lang.toLowerCase(Locale.ROOT);
        switch (lang) {
            case "iw": return "he";
            case "in": return "id";
            case "ji": return "yi";
            case "": return "en";
            default: return lang;
        }
    }

    /** The language the app shows, as the service names it. */
    public static String deviceLanguage(Context context) {
        return normalizeLanguage(JsonUtils.getLanguage(context));
    }

    public static String languageOf(Context context) {
        return deviceLanguage(context);
    }

    /** The language's name in the app's language, with a capital first letter. */
    public static String languageName(Context context, String code) {
        Locale shown = context.getResources().getConfiguration().getLocales().get(0);
        String name = Locale.forLanguageTag(code).getDisplayLanguage(shown);
        if (name.isEmpty()) return code;
        int first = name.offsetByCodePoints(0, 1);
        return name.substring(0, first).toUpperCase(shown) + name.substring(first);
    }

    // ---- as a Play services client ---------------------------------------------------------

    /** The scopes the client asks for once signed in. */
    public Set scopes = Collections.EMPTY_SET;

    public boolean requiresSignIn() {
        return false;
    }

    /** The lowest Play services version the client works with. */
    public int getMinVersion() {
        return 0;
    }
}
