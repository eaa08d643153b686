package unnamed;

/** The scope a lazy list's content is declared in: the intervals of its items (g). */
public final class LazyListIntervalContent {
    public final mo2 g = new mo2();
}
