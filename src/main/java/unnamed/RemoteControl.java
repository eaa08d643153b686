package unnamed;

/** A remote control reached through a binder: notifyStart sends code 1, setMode code 2. */
public interface RemoteControl {
    void notifyStart();

    void setMode(int mode);
}
