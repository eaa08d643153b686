package unnamed;

/** Told on the UI thread whether a folder was made from two desktop apps. */
public interface FolderCreateCallback {

    void onFolderCreated(boolean created);
}
