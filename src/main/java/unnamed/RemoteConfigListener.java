package unnamed;

/**
 * Continues a finished settings fetch: with the remote client it activates the fetched values;
 * other owners just pass the result on.
 */
public final class RemoteConfigListener implements Task2.Continuation, ResultHolder2 {
    public final Object owner;
    public final byte kind;

    public RemoteConfigListener(RemoteConfig config) {
        this.owner = config;
        this.kind = -1;
    }

    public RemoteConfigListener(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object then(Task2 task) {
        if (owner instanceof RemoteConfig && task.isSuccessful()) {
            ((RemoteConfig) owner).config.activate();
        }
        return task.isSuccessful() ? task.getResult() : null;
    }

    @Override
    public void onComplete(Task2 task) {
        if (owner instanceof Runnable) {
            ((Runnable) owner).run();
        }
    }
}
