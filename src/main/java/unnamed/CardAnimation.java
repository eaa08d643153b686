package unnamed;

/**
 * One card flying across a card game's table: from a place, width and turn to another, face down
 * or up at each end (the flags), starting at an uptime and taking a duration in milliseconds.
 */
public final class CardAnimation {

    public int card;
    public boolean fromFlag, toFlag;
    public float fromX, fromY, fromW, fromR;
    public float toX, toY, toW, toR;
    public long startTime;
    public short duration;
    /** Set once the card has landed (its sound played). */
    public boolean finished;
}
