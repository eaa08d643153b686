package unnamed;

/**
 * Stand-in for the remote-config SDK's step that opens the realtime update stream once the
 * installation id and token tasks have run. There is no config server here, so no stream is
 * opened: the client's fetch ends as failed, which lets a later check try again.
 */
public final class DropCallback implements Runnable {
    public final RealtimeConfigClient client;
    public final Task idTask;
    public final Task tokenTask;
    public final byte kind;

    public DropCallback(RealtimeConfigClient client, Task idTask, Task tokenTask, byte kind) {
        this.client = client;
        this.idTask = idTask;
        this.tokenTask = tokenTask;
        this.kind = kind;
    }

    @Override
    public void run() {
        client.onFailure();
    }
}
