package unnamed;

/** Told how installing the app's baseline profile went: the result code and its error, if any. */
public interface InstallDiagnostics {
    void onProfileCompressed();

    void onResult(int resultCode, Object throwable);
}
