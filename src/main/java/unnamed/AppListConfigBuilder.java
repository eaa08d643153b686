package unnamed;

/** Builds an AppListConfig: it edits a copy of the message, which build hands out. */
public final class AppListConfigBuilder {
    public final AppListConfig defaultInstance;
    public AppListConfig instance;

    public AppListConfigBuilder(AppListConfig defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = (AppListConfig) defaultInstance.dynamicMethod(4);
    }

    public AppListConfig build() {
        return instance;
    }
}
