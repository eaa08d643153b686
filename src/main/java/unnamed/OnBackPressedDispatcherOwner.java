package unnamed;

/** Owns an on-back-pressed dispatcher. */
public interface OnBackPressedDispatcherOwner {
    Object getOnBackPressedDispatcher();
}
