package unnamed;

/** Orders playing cards coded suit * 13 + rank - 1, with ranks 1 (ace) to 13 (king). */
public final class SlideView {

    private SlideView() {
    }

    /** The card's rank index, 0 for an ace up to 12 for a king. */
    public static int rankValue(int card) {
        return card % 13;
    }

    /** The suit's place in a hand sorted by suit: the suits keep their order. */
    public static int suitOrder(int suit) {
        return suit;
    }
}
