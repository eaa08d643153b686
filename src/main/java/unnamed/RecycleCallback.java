package unnamed;

/**
 * Continues a move to the recycle bin: 500 ms after one file is binned, the next one follows
 * (MultiTaskRunnable2 kind 12).
 */
public final class RecycleCallback implements CompletionListener {
    public final byte kind;
    public final Object target;

    public RecycleCallback(FileListFragment fragment, byte kind) {
        this.kind = kind;
        this.target = fragment;
    }

    @Override
    public final void onComplete() {
        FileListFragment fragment = (FileListFragment) target;
        FileListAdapter adapter = fragment.adapter;
        if (adapter != null) {
            adapter.refreshing = false;
        }
        if (fragment.thisPcView != null) {
            fragment.thisPcView.postDelayed(new MultiTaskRunnable2(this, (byte) 12), 500L);
        }
    }
}
