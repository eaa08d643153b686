package unnamed;

/**
 * Gives the file path of an APK, or null when it has none.
 */
public interface ApkPathSource {
    String getPackagePath();
}
