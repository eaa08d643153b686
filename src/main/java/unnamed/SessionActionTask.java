/*
 * Runs one session entry on the owner's processor, choosing a full or short path by mode. Both
 * paths call checkThread first; mode 0 also starts the scheduler, prepares, requires a non-null
 * entry id, then handles and finishes the entry, while any other mode only handles it.
 */
package unnamed;

public final class SessionActionTask implements Runnable {
    public final byte mode;
    public final SessionEntry payload;
    public final SessionOwner owner;

    public SessionActionTask(SessionOwner owner, SessionEntry payload, byte mode) {
        this.mode = mode;
        this.payload = payload;
        this.owner = owner;
    }

    @Override
    public final void run() {
        byte b = mode;
        SessionEntry entry = payload;
        SessionOwner sessionOwner = owner;
        switch (b) {
            case 0 -> {
                SessionProcessor processor = sessionOwner.processor;
                processor.checkThread();
                processor.getScheduler().ensureStarted();
                processor.prepare();
                Preconditions2.checkNotNull(entry.id);
                processor.handleEntry(entry);
                processor.finishEntry(entry);
            }
            default -> {
                SessionProcessor processor = sessionOwner.processor;
                processor.checkThread();
                processor.handleEntry(entry);
            }
        }
    }
}
