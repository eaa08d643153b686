package unnamed;

/** Receives the visible text of a web page. */
public interface PageTextReader {
    void onPageText(PageTextRequest request, String text);
}
