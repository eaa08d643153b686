package unnamed;

/** Asks the scrolling parents to bring a focused field's text into view. */
public interface ScrollRequester {
    void bringIntoView();
}
