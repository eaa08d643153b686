package unnamed;

/** What a session component runs with: its coroutine context, its clock and its settings. */
public final class ComponentBundle {
    public final CoroutineContext context;
    public final TimeProvider clock;
    public final ConfigProvider config;

    public ComponentBundle(CoroutineContext context, TimeProvider clock, ConfigProvider config) {
        this.context = context;
        this.clock = clock;
        this.config = config;
    }
}
