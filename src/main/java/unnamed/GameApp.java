/*
 * Lists the launcher's games as enum constants, each built from four inputs: title and subtitle
 * string ids, a PuzzleKind category and an immersive flag. The constructor copies the title id
 * into four int fields and takes the icon from the category, so no game picks its own icon.
 * Callers read the values through the fields or through kind(), category() and isImmersive(), and
 * isAvailable answers true for every game, whatever context it gets. All fields are final, so
 * nothing changes after construction.
 */
package unnamed;

import android.content.Context;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * The games, in the order GameActivity builds their views by ordinal. A game's name is its id in
 * preferences, leaderboards and intents. Each has a title, a one-line description, its kind and
 * icon, and whether it plays full screen under the floating header (immersive).
 */
public enum GameApp {
    /**
     * Declaration order fixes each ordinal, from 0 for HIGHER_LOWER to 60 for TARGETS across these
     * 61 constants; inserting, moving or removing one shifts the ordinals after it, and renaming
     * one changes its name().
     */
    HIGHER_LOWER(R.string.game_title_higher_lower, R.string.game_sub_higher_lower, PuzzleKind.CARDS, false),
    /**
     * In this list the immersive flag is true for exactly the ARCADE games, yet the two are passed
     * as separate arguments, so a new arcade game must pass true itself to match.
     */
    POOL(R.string.game_title_pool, R.string.game_sub_pool, PuzzleKind.ARCADE, true),
    BRIDGES(R.string.game_title_bridges, R.string.game_sub_bridges, PuzzleKind.PUZZLE, false),
    /**
     * DRIFT_RUN shares ARCADE with POOL, so both get PuzzleKind.ARCADE.iconRes and end up with the
     * same iconRes.
     */
    DRIFT_RUN(R.string.game_title_drift_run, R.string.game_sub_drift_run, PuzzleKind.ARCADE, true),
    SUDOKU(R.string.game_title_sudoku, R.string.game_sub_sudoku, PuzzleKind.PUZZLE, false),
    COLOUR_SORT(R.string.game_title_colour_sort, R.string.game_sub_colour_sort, PuzzleKind.PUZZLE, false),
    SPIDER(R.string.game_title_spider, R.string.game_sub_spider, PuzzleKind.CARDS, false),
    DOTS_BOXES(R.string.game_title_dots_boxes, R.string.game_sub_dots_boxes, PuzzleKind.BOARD, false),
    LIGHTS(R.string.game_title_lights, R.string.game_sub_lights, PuzzleKind.PUZZLE, false),
    TARGET_THROW(R.string.game_title_target_throw, R.string.game_sub_target_throw, PuzzleKind.ARCADE, true),
    ENIGMA(R.string.game_title_enigma, R.string.game_sub_enigma, PuzzleKind.BRAIN, false),
    MOLES(R.string.game_title_moles, R.string.game_sub_moles, PuzzleKind.ARCADE, true),
    CARROM(R.string.game_title_carrom, R.string.game_sub_carrom, PuzzleKind.BOARD, false),
    STACK(R.string.game_title_stack, R.string.game_sub_stack, PuzzleKind.ARCADE, true),
    FLIT_BALL(R.string.game_title_flit_ball, R.string.game_sub_flit_ball, PuzzleKind.ARCADE, true),
    FAIRWAY(R.string.game_title_fairway, R.string.game_sub_fairway, PuzzleKind.ARCADE, true),
    SKETCH(R.string.game_title_sketch, R.string.game_sub_sketch, PuzzleKind.BRAIN, false),
    ASCEND(R.string.game_title_ascend, R.string.game_sub_ascend, PuzzleKind.ARCADE, true),
    WILD_EIGHTS(R.string.game_title_wild_eights, R.string.game_sub_wild_eights, PuzzleKind.CARDS, false),
    RUMMY(R.string.game_title_rummy, R.string.game_sub_rummy, PuzzleKind.CARDS, false),
    LUDO(R.string.game_title_ludo, R.string.game_sub_ludo, PuzzleKind.BOARD, false),
    MAZE(R.string.game_title_maze, R.string.game_sub_maze, PuzzleKind.PUZZLE, false),
    FLIP_DISCS(R.string.game_title_flip_discs, R.string.game_sub_flip_discs, PuzzleKind.BOARD, false),
    CHESS(R.string.game_title_chess, R.string.game_sub_chess, PuzzleKind.BOARD, false),
    SNAKES(R.string.game_title_snakes, R.string.game_sub_snakes, PuzzleKind.BOARD, false),
    SLIDE_PUZZLE(R.string.game_title_slide_puzzle, R.string.game_sub_slide_puzzle, PuzzleKind.PUZZLE, false),
    SEA_BATTLE(R.string.game_title_sea_battle, R.string.game_sub_sea_battle, PuzzleKind.BOARD, false),
    DOMINOES(R.string.game_title_dominoes, R.string.game_sub_dominoes, PuzzleKind.BOARD, false),
    MANCALA(R.string.game_title_mancala, R.string.game_sub_mancala, PuzzleKind.BOARD, false),
    FREE_CELLS(R.string.game_title_free_cells, R.string.game_sub_free_cells, PuzzleKind.CARDS, false),
    PIPES(R.string.game_title_pipes, R.string.game_sub_pipes, PuzzleKind.PUZZLE, false),
    PEG_JUMP(R.string.game_title_peg_jump, R.string.game_sub_peg_jump, PuzzleKind.PUZZLE, false),
    PICTURE_CROSS(R.string.game_title_picture_cross, R.string.game_sub_picture_cross, PuzzleKind.PUZZLE, false),
    JIGSAW(R.string.game_title_jigsaw, R.string.game_sub_jigsaw, PuzzleKind.PUZZLE, false),
    SOLITAIRE(R.string.game_title_solitaire, R.string.game_sub_solitaire, PuzzleKind.CARDS, false),
    PARK_OUT(R.string.game_title_park_out, R.string.game_sub_park_out, PuzzleKind.PUZZLE, false),
    BRICKS(R.string.game_title_bricks, R.string.game_sub_bricks, PuzzleKind.ARCADE, true),
    TIMER(R.string.game_title_timer, R.string.game_sub_timer, PuzzleKind.BRAIN, false),
    MATH_CAGES(R.string.game_title_math_cages, R.string.game_sub_math_cages, PuzzleKind.BRAIN, false),
    FIVE_LETTERS(R.string.game_title_five_letters, R.string.game_sub_five_letters, PuzzleKind.WORDS, false),
    WORD_SEARCH(R.string.game_title_word_search, R.string.game_sub_word_search, PuzzleKind.WORDS, false),
    CANVAS(R.string.game_title_canvas, R.string.game_sub_canvas, PuzzleKind.PUZZLE, false),
    ANAGRAMS(R.string.game_title_anagrams, R.string.game_sub_anagrams, PuzzleKind.WORDS, false),
    MEMORY(R.string.game_title_memory, R.string.game_sub_memory, PuzzleKind.CARDS, false),
    THROW(R.string.game_title_throw, R.string.game_sub_throw, PuzzleKind.ARCADE, true),
    CHECKERS(R.string.game_title_checkers, R.string.game_sub_checkers, PuzzleKind.BOARD, false),
    MINI_GOLF(R.string.game_title_mini_golf, R.string.game_sub_mini_golf, PuzzleKind.ARCADE, true),
    TIC_TAC_TOE(R.string.game_title_tic_tac_toe, R.string.game_sub_tic_tac_toe, PuzzleKind.BOARD, false),
    BACKGAMMON(R.string.game_title_backgammon, R.string.game_sub_backgammon, PuzzleKind.BOARD, false),
    PADDLE_DUEL(R.string.game_title_paddle_duel, R.string.game_sub_paddle_duel, PuzzleKind.ARCADE, true),
    REACTION(R.string.game_title_reaction, R.string.game_sub_reaction, PuzzleKind.BRAIN, false),
    ECHO(R.string.game_title_echo, R.string.game_sub_echo, PuzzleKind.BRAIN, false),
    QUICK_MATHS(R.string.game_title_quick_maths, R.string.game_sub_quick_maths, PuzzleKind.BRAIN, false),
    BLOCK_FIT(R.string.game_title_block_fit, R.string.game_sub_block_fit, PuzzleKind.PUZZLE, false),
    COLOUR_WORDS(R.string.game_title_colour_words, R.string.game_sub_colour_words, PuzzleKind.BRAIN, false),
    FOUR(R.string.game_title_four, R.string.game_sub_four, PuzzleKind.BOARD, false),
    GOMOKU(R.string.game_title_gomoku, R.string.game_sub_gomoku, PuzzleKind.BOARD, false),
    HANGMAN(R.string.game_title_hangman, R.string.game_sub_hangman, PuzzleKind.WORDS, false),
    MERGE(R.string.game_title_merge, R.string.game_sub_merge, PuzzleKind.PUZZLE, false),
    HOCKEY(R.string.game_title_hockey, R.string.game_sub_hockey, PuzzleKind.ARCADE, true),
    TARGETS(R.string.game_title_targets, R.string.game_sub_targets, PuzzleKind.ARCADE, true);

    /**
     * String resource id from the first constructor argument; the three fields on the next line
     * always hold this same value.
     */
    public final int titleRes;
    /** The same title, as the games screen, the tips and the challenge text call it. */
    public final int title, labelRes, kind;
    public final int subtitle;
    /**
     * Category given at construction; kind() and category() both return this same reference.
     */
    public final PuzzleKind puzzleKind;
    /**
     * Copied from puzzleKind.iconRes, so every game in one category shares this drawable id.
     */
    public final int iconRes;
    public final boolean immersive;

    /**
     * puzzleKind must not be null: its iconRes is read here, so a null would throw
     * NullPointerException and the enum class would fail to initialise.
     */
    GameApp(int titleRes, int subtitle, PuzzleKind puzzleKind, boolean immersive) {
        // The chained assignment runs right to left: the parameter titleRes, which shadows the
        // field, goes into kind, then into labelRes, title and this.titleRes. For POOL all four
        // hold R.string.game_title_pool.
        this.titleRes = title = labelRes = kind = titleRes;
        this.subtitle = subtitle;
        this.puzzleKind = puzzleKind;
        this.iconRes = puzzleKind.iconRes;
        this.immersive = immersive;
    }

    /**
     * Returns the category, not the int field of the same name, which holds the title id.
     */
    public final PuzzleKind kind() {
        return puzzleKind;
    }

    /**
     * Same value as kind(); both read puzzleKind.
     */
    public final PuzzleKind category() {
        return puzzleKind;
    }

    public final boolean isImmersive() {
        return immersive;
    }

    /** Every game runs on every device the launcher runs on. */
    public final boolean isAvailable(Context context) {
        // context is never read, so the result is the constant true for all 61 games.
        return true;
    }
}
