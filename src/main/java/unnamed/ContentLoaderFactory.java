package unnamed;

/** Makes the readers that data is loaded with. */
public interface ContentLoaderFactory {
    ContentLoader createDataSource(ThemeBinding binding);
}
