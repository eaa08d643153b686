package unnamed;

/**
 * A word hidden in the word search grid: it starts at a cell and steps by dRow, dCol for each
 * letter. Once found it is drawn in its colour, animated from animStart.
 */
public final class WordPlacement {

    public final String word;
    public int startRow;
    public int startCol;
    public int dRow;
    public int dCol;
    public boolean found;
    public int color;
    public long animStart;

    public WordPlacement(String word, int startRow, int startCol, int dRow, int dCol) {
        this.word = word;
        this.startRow = startRow;
        this.startCol = startCol;
        this.dRow = dRow;
        this.dCol = dCol;
    }
}
