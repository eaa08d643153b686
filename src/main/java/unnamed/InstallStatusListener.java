package unnamed;

/** Told how the install of a module is going. */
public interface InstallStatusListener {

    void onStateUpdate(int status);
}
