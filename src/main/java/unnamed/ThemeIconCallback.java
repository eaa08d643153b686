package unnamed;

/** Told why a request failed. */
public interface ThemeIconCallback {
    void onErrorResponse(Exception error);
}
