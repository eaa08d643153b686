package unnamed;

/** Told of the phone network's mode: 10 for 5G, 5 for anything older. */
public interface NetworkModeListener {
    void notifyMode(int mode);
}
