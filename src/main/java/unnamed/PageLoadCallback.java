package unnamed;

/** Told when a page's items have loaded; owner holds the page. */
public final class PageLoadCallback implements Runnable {
    public final Object owner;

    public PageLoadCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        new ActivityActionTask(this, (byte) 3).run();
    }
}
