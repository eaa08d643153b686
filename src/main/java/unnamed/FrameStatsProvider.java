package unnamed;

/** Stand-in for the ads SDK's provider of a request's statistics. */
public interface FrameStatsProvider extends ToolListener {
    FrameStats getFrameStats();

    @Override
    default Object get() {
        return getFrameStats();
    }
}
