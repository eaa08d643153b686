package unnamed;

public final class DispatchTask implements Runnable {

    public final TaskOwner owner;
    public final Object payload;
    public final byte type;

    public DispatchTask(TaskOwner owner, int type, Object payload) {
        this.owner = owner;
        // The type is narrowed to a byte, so values outside -128..127 wrap; for example, 200
        // becomes -56.
        this.type = (byte) type;
        this.payload = payload;
    }

    @Override
    public final void run() {
        ((Dispatcher) owner.handler).dispatch(type, payload);
    }
}
