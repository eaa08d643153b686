package unnamed;

/** Told when a switch changes. */
public interface ToggleListener2 {
    void onToggle(boolean enabled);
}
