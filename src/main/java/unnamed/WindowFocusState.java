package unnamed;

/** Whether the window that shows a field has input focus. */
public interface WindowFocusState {
    boolean isWindowFocused();
}
