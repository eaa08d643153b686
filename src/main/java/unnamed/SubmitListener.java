package unnamed;

/** Told how a challenge submission ended: its status ("sent", "rejected", or null when it can be tried later) and the error. */
public interface SubmitListener {
    void onResult(String status, String error);
}
