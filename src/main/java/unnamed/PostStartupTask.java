package unnamed;

/** Work run once the app has started: kind 3 sends the startup timing report. */
public final class PostStartupTask implements Runnable {
    public final TimingHolder holder;
    public final byte kind;

    public PostStartupTask(TimingHolder holder, byte kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        ParseResult report = holder.reporters.create();
        report.put("action", "post_startup");
        report.submit();
    }
}
