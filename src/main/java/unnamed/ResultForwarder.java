package unnamed;

/**
 * Passes a finished load's AdResponse on to its receiver.
 */
public class ResultForwarder {

    public interface Receiver {
        void onResult(AdResponse response);
    }

    public final Receiver receiver;

    public ResultForwarder(Receiver receiver) {
        this.receiver = receiver;
    }
}
