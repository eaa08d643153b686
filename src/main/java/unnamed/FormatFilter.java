package unnamed;

/** Decides whether a track format may be selected. */
public interface FormatFilter {
    boolean isFormatSupported(Object format);
}
