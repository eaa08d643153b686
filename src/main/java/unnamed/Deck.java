package unnamed;

import java.util.ArrayList;

/**
 * A flashcard deck: its id, name, whether study shuffles it and whether it is archived, and its
 * cards.
 */
public final class Deck {
    public long id;
    public String name = "";
    public boolean shuffle = true;
    public boolean archived;
    public final ArrayList<Card> cards = new ArrayList<>();
}
