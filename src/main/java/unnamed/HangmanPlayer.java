package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * One hangman word in play: its letters (as code points, 0 while unknown in an online round), which
 * are revealed, the letters guessed, the misses and whose turn it is. state is 0 while playing,
 * 1 solved, 2 hanged and 3 a draw; winner is the player who solved it.
 */
public final class HangmanPlayer {
    public final FindState language;
    public final int[] codes;
    public final String[] letters;
    public final boolean[] revealed;
    public final Set guessed = new HashSet();
    /** Whether the two players take turns (a duel). */
    public final boolean alternate;
    /** The player who started this word. */
    public final int index;
    public int turn;
    public int wrong;
    public int hits;
    public int state;
    public int winner = -1;

    /** A known word; everything that is not a letter (spaces, hyphens) shows from the start. */
    public HangmanPlayer(FindState language, String word, boolean alternate, int turn) {
        this.language = language;
        this.alternate = alternate;
        this.index = turn;
        this.turn = turn;
        String normalized = language.normalize(word);
        codes = normalized.codePoints().toArray();
        letters = new String[codes.length];
        revealed = new boolean[codes.length];
        for (int i = 0; i < codes.length; i++) {
            letters[i] = language.letterOf(codes[i]);
            revealed[i] = !language.isLetter(new String(Character.toChars(codes[i])));
        }
    }

    /** An online word of which only the length is known; its letters arrive with the moves. */
    public HangmanPlayer(FindState language, int length, int turn) {
        this.language = language;
        this.alternate = true;
        this.index = turn;
        this.turn = turn;
        codes = new int[length];
        letters = new String[length];
        revealed = new boolean[length];
        for (int i = 0; i < length; i++) {
            letters[i] = "";
        }
    }

    public boolean isOver() {
        return state != 0;
    }
}
