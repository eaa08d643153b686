package unnamed;

/** Told the response of a request once it arrives. */
public interface FragmentCallback {
    void onResponse(Object response);
}
