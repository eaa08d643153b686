package unnamed;

/** What a WorkStateHolder is built from: four data sources, two event handlers and the work settings. */
public final class WorkStateArgs {
    public Object firstSource;
    public Object secondSource;
    public Object thirdSource;
    public Object fourthSource;
    public Object firstHandler;
    public Object secondHandler;
    public Object config;
}
