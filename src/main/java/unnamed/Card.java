package unnamed;

/**
 * A flashcard: its two sides, the Leitner box it is in (1 to 5) and when it is next due
 * (milliseconds; 0 means due now).
 */
public final class Card {
    public long id;
    public String front = "";
    public String back = "";
    public int box = 1;
    public long due;
}
