package unnamed;

/** One element found by the periodic table's search. */
public final class SearchMatch {

    public final int number;
    public final String symbol;
    public final String name;
    public final int category;

    public SearchMatch(int number, String symbol, String name, int category) {
        this.number = number;
        this.symbol = symbol;
        this.name = name;
        this.category = category;
    }
}
