package unnamed;

/** Owns an on-back-pressed dispatcher. */
public interface OnBackPressedDispatcherOwner {
    LazyValue2 getOnBackPressedDispatcher();
}
