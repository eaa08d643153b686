package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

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
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;
import java.util.function.Consumer;

/**
 * The content tools' JSON: reading fields, and fetching pages from the tools' content service.
 * A fetched page is handed over on the main thread, or null when it could not be had; pages that
 * may be kept are saved and stand in for the service while it can't be reached.
 */
public final class JsonUtils {
    /** The content service's address; each page's path is added to it. */
    public static final String BASE_URL = "https://api.launcher.example/tools-api/";

    private JsonUtils() {
    }

    /** The field as text; "" when it is missing or null. */
    public static String getString(String key, JSONObject json) {
        if (json == null || json.isNull(key)) {
            return "";
        }
        return json.optString(key, "");
    }

    public static String optString(String key, JSONObject json) {
        return getString(key, json);
    }

    /** The language the content is asked for in: the app's. */
    public static String getLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        return locale.getLanguage();
    }

    public static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return text;
        }
    }

    public static void fetchJson(Context context, String path, Consumer<JSONObject> callback) {
        requestJson(context, path, true, callback);
    }

    /** Fetches a page; with keep, the page is saved, and the saved one is used when the service fails. */
    public static void requestJson(Context context, String path, boolean keep, Consumer<JSONObject> callback) {
        Context app = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            File saved = new File(new File(app.getCacheDir(), "tools-content"), Integer.toHexString(path.hashCode()) + ".json");
            JSONObject result = null;
            try {
                String body = fetch(BASE_URL + path);
                result = new JSONObject(body);
                if (keep) {
                    saved.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(saved)) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                }
            } catch (IOException | JSONException | RuntimeException e) {
                if (keep && saved.isFile()) {
                    try {
                        result = new JSONObject(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
                    } catch (IOException | JSONException ignored) {
                        result = null;
                    }
                }
            }
            JSONObject page = result;
            main.post(() -> callback.accept(page));
        }).start();
    }

    private static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IOException("HTTP " + status);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
