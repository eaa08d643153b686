package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background work of the games and their client for the game service: the shared worker threads,
 * the service's requests (JSON over HTTPS to the address set under "base_url", with the player's
 * token), and the player's account and profile kept in the "leaderboard" preferences. Without an
 * address set or a connection, every request fails as "offline".
 */
public final class BackgroundExecutors {

    public static final ExecutorService executor = Executors.newFixedThreadPool(2);
    /** The same workers. */
    public static final ExecutorService EXECUTOR = executor;
    public static final ExecutorService DEFAULT = executor;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BackgroundExecutors() {
    }

    /** Takes a request's outcome on the main thread: its value, or null and an error code ("offline", ...). */
    public interface Callback {
        void onResult(Object value, String error);
    }

    /**
     * Runs {@code task} (a ThrowingTask) on a worker and hands its result to {@code handler} on the
     * main thread, as ActionRunnable kind 8 does; a LaunchTask gets the plain result, or null when
     * the task failed.
     */
    public static void submit(Object handler, Object task) {
        if (handler instanceof Callback) {
            Callback callback = (Callback) handler;
            executor.execute(() -> {
                Object value = null;
                String error = null;
                try {
                    value = ((ThrowingTask) task).run();
                } catch (java.io.IOException e) {
                    error = e.getMessage() == null ? "offline" : e.getMessage();
                } catch (Exception e) {
                    error = "internal_error";
                }
                Object v = value;
                String err = error;
                mainHandler.post(() -> callback.onResult(v, err));
            });
            return;
        }
        if (handler instanceof LaunchTask) {
            LaunchTask launch = (LaunchTask) handler;
            executor.execute(() -> {
                Object result;
                try {
                    result = ((ThrowingTask) task).run();
                } catch (Exception e) {
                    result = null;
                }
                launch.onResult(result);
            });
            return;
        }
        // ActionRunnable kind 8 keeps the service's code from an ApiException: a refusal goes on as one.
        ThrowingTask refusable = () -> {
            try {
                return ((ThrowingTask) task).run();
            } catch (LoadException e) {
                throw new ApiException(e.message);
            }
        };
        if (handler instanceof EventReporter) {
            // As ActionRunnable kind 8 maps the outcome, handed to the reporter's plays sync.
            EventReporter reporter = (EventReporter) handler;
            executor.execute(() -> {
                ApiResult result;
                try {
                    result = new ApiResult((byte) 7, refusable.run(), null, false);
                } catch (ApiException e) {
                    result = new ApiResult((byte) 7, null, e.message, false);
                } catch (IOException e) {
                    result = new ApiResult((byte) 7, null, "offline", false);
                } catch (Exception e) {
                    result = new ApiResult((byte) 7, null, "internal_error", false);
                }
                ApiResult outcome = result;
                mainHandler.post(() -> reporter.clearPlaysPreference(outcome));
            });
            return;
        }
        executor.execute(new ActionRunnable(refusable, handler, (byte) 8));
    }

    public static void run(Object handler, Object task) { submit(handler, task); }
    public static void launch(Object handler, Object task) { submit(handler, task); }
    public static void execute(Object handler, Object task) { submit(handler, task); }

    // ---- account --------------------------------------------------------------------------

    /** The player's account and profile: "token", "named", "profile". */
    public static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("leaderboard", Context.MODE_PRIVATE);
    }
    public static SharedPreferences accountPrefs(Context context) { return prefs(context); }
    public static SharedPreferences authPrefs(Context context) { return prefs(context); }

    /** Where the game service lives, kept with the online match settings. */
    public static SharedPreferences getSettings(Context context) {
        return context.getApplicationContext().getSharedPreferences("online_match", Context.MODE_PRIVATE);
    }

    public static boolean isSignedIn(Context context) {
        return prefs(context).getString("token", null) != null;
    }

    /** The profile last received from the service, or null. */
    public static PlayerProfile loadProfile(Context context) {
        String json = prefs(context).getString("profile", null);
        if (json == null) return null;
        try {
            return PlayerProfile.fromJson(new JSONObject(json));
        } catch (JSONException e) {
            return null;
        }
    }
    public static PlayerProfile profile(Context context) { return loadProfile(context); }

    /** Keeps a "player" object from the service as the profile and returns it. */
    public static PlayerProfile toPlayer(Context context, JSONObject player) {
        PlayerProfile profile = PlayerProfile.fromJson(player);
        prefs(context).edit().putString("profile", profile.toJson().toString()).apply();
        return profile;
    }

    // ---- requests -------------------------------------------------------------------------

    /**
     * One request to the game service; the answer's JSON. A refused request throws a LoadException
     * with the service's error code; no connection or no service address an IOException ("offline").
     */
    public static JSONObject request(Context context, String method, String path, JSONObject body)
            throws IOException, JSONException {
        String base = getSettings(context).getString("base_url", null);
        if (base == null || base.trim().isEmpty()) throw new IOException("offline");
        HttpURLConnection c = (HttpURLConnection) new URL(base.trim().replaceAll("/+$", "") + path).openConnection();
        c.setConnectTimeout(10000);
        c.setReadTimeout(15000);
        c.setRequestMethod(method);
        c.setRequestProperty("Accept", "application/json");
        String token = prefs(context).getString("token", null);
        if (token != null) c.setRequestProperty("Authorization", "Bearer " + token);
        try {
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = c.getResponseCode();
            InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
            String text = in == null ? "" : readAll(in);
            JSONObject json = text.isEmpty() ? new JSONObject() : new JSONObject(text);
            if (code >= 400) throw new LoadException(json.optString("error", "http_" + code));
            return json;
        } finally {
            c.disconnect();
        }
    }

    public static String readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        }
    }
}
