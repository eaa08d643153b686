package unnamed;

import com.calroro.computerlauncher2.FileExplorerApp;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The app's HTTP request queue: requests run on a few worker threads and can be cancelled by tag. */
public final class HttpRequestQueue {
    public final FileExplorerApp app;
    public final ExecutorService executor = Executors.newFixedThreadPool(4);
    public final ArrayList<ApiStringRequest> pending = new ArrayList<>();

    public HttpRequestQueue(FileExplorerApp app) {
        this.app = app;
    }

    public void a(ApiStringRequest request) {
        synchronized (pending) {
            pending.add(request);
        }
        executor.execute(() -> {
            try {
                request.run();
            } finally {
                synchronized (pending) {
                    pending.remove(request);
                }
            }
        });
    }

    public void a(SuggestionRequest request) {
        executor.execute(request);
    }

    /** Cancels every queued or running request whose tag equals tag. */
    public void c(String tag) {
        synchronized (pending) {
            for (ApiStringRequest request : pending) {
                if (tag != null && tag.equals(request.R)) {
                    request.cancel();
                }
            }
        }
    }
}
