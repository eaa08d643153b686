package unnamed;

/** Back on the main thread after a weather fetch: the next refresh may fetch again. */
public final class WeatherResultPoster implements Runnable {
    public final WeatherFetchTask task;
    public final boolean updated;

    public WeatherResultPoster(WeatherFetchTask task, boolean updated) {
        this.task = task;
        this.updated = updated;
    }

    @Override
    public void run() {
        WeatherScheduler.fetching = false;
    }
}
