package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

/**
 * A request for text over HTTP, such as the search suggestions. Run on a worker thread, it fetches
 * the URL and hands the body to the listener, or the failure to the error handler, on the main
 * thread. Method 0 is GET.
 */
public final class SuggestionRequest implements Runnable {

    public final int method;
    public final String url;
    public final Consumer<String> listener;
    public final Consumer<Exception> errorHandler;

    public SuggestionRequest(int method, String url, Consumer<String> listener, Consumer<Exception> errorHandler) {
        this.method = method;
        this.url = url;
        this.listener = listener;
        this.errorHandler = errorHandler;
    }

    @Override
    public final void run() {
        Handler main = new Handler(Looper.getMainLooper());
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method == 0 ? "GET" : "POST");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new IOException("HTTP " + status);
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
            }
            String text = new String(body.toByteArray(), StandardCharsets.UTF_8);
            main.post(() -> listener.accept(text));
        } catch (IOException | RuntimeException e) {
            main.post(() -> errorHandler.accept(e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
