package unnamed;

import com.al.mansi.studio.winx2.launcher.two.R;

/** The kinds of games, each a section of the games screen with a label and a placeholder icon. */
public enum PuzzleKind {
    PUZZLE(R.string.game_kind_puzzle, R.drawable.ic_game_kind_puzzle),
    CARDS(R.string.game_kind_cards, R.drawable.ic_game_kind_cards),
    BOARD(R.string.game_kind_board, R.drawable.ic_game_kind_board),
    WORDS(R.string.game_kind_words, R.drawable.ic_game_kind_words),
    BRAIN(R.string.game_kind_brain, R.drawable.ic_game_kind_brain),
    ARCADE(R.string.game_kind_arcade, R.drawable.ic_game_kind_arcade);

    public final int label;
    public final int iconRes;

    PuzzleKind(int label, int iconRes) {
        this.label = label;
        this.iconRes = iconRes;
    }
}
