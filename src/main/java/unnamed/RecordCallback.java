package unnamed;

/**
 * Runs after a list panel's money settings were changed (kind 1): the panel reloads with them.
 */
public final class RecordCallback implements Runnable {

    public final CurrencyList list;
    public final byte kind;

    public RecordCallback(CurrencyList list, byte kind) {
        this.list = list;
        this.kind = kind;
    }

    @Override
    public final void run() {
        list.refresh();
    }
}
