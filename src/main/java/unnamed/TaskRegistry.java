package unnamed;

import android.content.Context;

/**
 * Sends requests to the push-messaging service. That service (Play services) is not part of this
 * build, so each request is answered at once with an empty result.
 */
public final class TaskRegistry {
    private static TaskRegistry instance;
    public final Context context;
    public int nextRequestId;

    private TaskRegistry(Context context) {
        this.context = context;
    }

    public static synchronized TaskRegistry getInstance(Context context) {
        if (instance == null) {
            instance = new TaskRegistry(context.getApplicationContext());
        }
        return instance;
    }

    public MessageTask send(TaskRequest request) {
        MessageTask task = new MessageTask();
        task.setResult(null);
        return task;
    }
}
