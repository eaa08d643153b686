package unnamed;

/**
 * Continues a paste: 500 ms after one clipped file is pasted, the next one follows
 * (MultiTaskRunnable2 kind 10).
 */
public final class UiCallback implements CompletionListener {
    public final byte kind;
    public final Object target;

    public UiCallback(FileListFragment fragment, byte kind) {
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
            fragment.thisPcView.postDelayed(new MultiTaskRunnable2(this, (byte) 10), 500L);
        }
    }
}
