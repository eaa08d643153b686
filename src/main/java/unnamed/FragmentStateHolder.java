package unnamed;

/** Holds a fragment while it is active in its manager. */
public final class FragmentStateHolder {

    public final FragmentRecord fragment;

    public FragmentStateHolder(FragmentRecord fragment) {
        this.fragment = fragment;
    }
}
