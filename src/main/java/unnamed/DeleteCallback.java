package unnamed;

/**
 * Continues a permanent delete: 500 ms after one file is gone, the next selected file is deleted
 * (MultiTaskRunnable2 kind 9).
 */
public final class DeleteCallback implements CompletionListener {
    public final byte kind;
    public final Object target;

    public DeleteCallback(FileListFragment fragment, byte kind) {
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
            fragment.thisPcView.postDelayed(new MultiTaskRunnable2(this, (byte) 9), 500L);
        }
    }
}
