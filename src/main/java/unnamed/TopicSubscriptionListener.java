/*
 * Task listener that writes a debug line on success, or an error with the failure, for subscribing
 * to or unsubscribing from topic app_ads.
 */
package unnamed;

import android.util.Log;

import com.calroro.computerlauncher2.DB.AppDatabase;
import com.calroro.computerlauncher2.FileExplorerApp;

public final class TopicSubscriptionListener implements TaskCompleteListener {
    public final boolean subscribe;

    public TopicSubscriptionListener(boolean subscribe) {
        this.subscribe = subscribe;
    }

    @Override
    public final void onTaskComplete(TaskResult task) {
        boolean z = this.subscribe;
        AppDatabase database = FileExplorerApp.database;
        // The subscribe flag picks the wording: true gives Subscribed to or Failed to subscribe
        // to.
        if (task.succeeded()) {
            Log.d("FileExplorerApp", (z ? "Subscribed to" : "Unsubscribed from").concat(" topic app_ads"));
            return;
        }
        Log.e("FileExplorerApp",
                StringBuilderUtil.append(new StringBuilder("Failed to "), z ? "subscribe to" : "unsubscribe from", " topic app_ads"),
                task.failure());
    }
}
