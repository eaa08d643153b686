package unnamed;

/** Hands a call's status to its callback. */
public final class ResultDelivery {

    /** Told the status a call ended with. */
    public interface Callback {
        void deliver(StatusResult result);
    }

    public final Callback callback;

    public ResultDelivery(Callback callback) {
        this.callback = callback;
    }
}
