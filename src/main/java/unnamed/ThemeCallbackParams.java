package unnamed;

/** Told that a validator page finished loading. */
public interface ThemeCallbackParams {
    void notifyValidatorLoaded(String validatorName, int totalBytes, String digest, boolean flag);
}
