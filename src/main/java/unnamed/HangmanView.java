/*
 * Runs a hangman game drawn on a canvas: each wrong guess drops one of six bridge planks, and the
 * sixth miss ends the round. Input enters through onTouch, which acts on phase. Phase 0 collects a
 * secret word on the typing keyboard, phase 1 picks its category, and phase 2 takes letter
 * guesses, either locally or, in mode 3, by sending them through GameHelper. Online results return
 * through acceptGuess and applyRemoteState, which update the HangmanPlayer held in game.
 * onDrawGame redraws from that object and from timestamp fields that drive the animations, and
 * layoutViews must run before any hit test or drawing because both read the rectangles it sets.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/** Hangman: solo, two players on one device, duel with alternating turns, and online matches. */
public final class HangmanView extends BaseGameView implements GameListener {

    /**
     * Category keys for the five category buttons of phase 1, in button order. Each key is looked
     * up in CanvasState.KEYS to find its label resource, and the sixth button means no hint.
     */
    public static final String[] CATEGORIES = {"animals", "food", "nature", "home", "travel"};
    /** Order in which the bridge planks fall as wrong guesses accumulate. */
    public static final int[] SLOT_ORDER = {0, 5, 1, 4, 2, 3};
    /**
     * Particle colours picked with index % 7: one per letter slot for the win burst, and one per
     * 300 ms tick for the confetti after a win.
     */
    public static final int[] PEG_COLORS = {-1750963, -680437, -340971, -14498466, -16337196, -10262799, -2537745};
    public static final HashMap sCache = new HashMap();

    public final SharedPreferences prefs;
    public final BoardRenderer theme;
    /**
     * The round in play. It is null while the word list loads, while a word is being typed, and in
     * online mode until the first remote state arrives, so every reader checks for null first.
     */
    public HangmanPlayer game;

    public final Random random = new Random();
    /**
     * Start time of each slot's flip animation, indexed like game.codes. 0 means the slot is drawn
     * with no flip, and the array is reallocated whenever a new HangmanPlayer is made.
     */
    public long[] letterTimes = new long[0];
    /**
     * Entries are String[] pairs read as {category key, word}. While this is null, startGame
     * launches a background load.
     */
    public List wordList;
    /**
     * The last words played, capped at 60 in pickNextWord, so the picker can avoid repeats.
     */
    public final ArrayDeque recentWords = new ArrayDeque();
    /**
     * 0 means the secret word is being typed, 1 means its category is being picked, and 2 means
     * the guessing board is shown.
     */
    public byte phase = 2;
    /**
     * pendingReset is consumed by onResumeGame to deal a new word. roundOver blocks further
     * guesses and mode tabs once a local round has ended. showRules shows the rules overlay.
     */
    public boolean pendingReset, roundOver, showRules;
    /**
     * True only while the peek button is held. onTouch clears it on ACTION_UP or ACTION_CANCEL.
     */
    public boolean showLetters;
    /**
     * Uptime in milliseconds until which toastMessage replaces the normal status line.
     */
    public long toastUntil;
    public String toastMessage;
    public boolean remote;
    /**
     * Incremented by every startGame. The current value is handed to the word loader thread and to
     * the delayed round-end tasks, so each carries the id of the game that started it.
     */
    public int requestId;
    public final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint rulesPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public LinearGradient gradient;
    public float gradientTop, gradientBottom;
    public boolean darkTheme;
    /**
     * Hit and draw areas for the four mode tabs: solo, two players, duel and online. Index 3 opens
     * the lobby instead of changing mode.
     */
    public final RectF[] categoryRects = {new RectF(), new RectF(), new RectF(), new RectF()};
    /**
     * The six category buttons shown in phase 1, laid out in layoutViews as a 3-column grid. Index
     * 5 is the no-hint choice.
     */
    public final RectF[] letterRects = new RectF[6];
    public final RectF helpRect = new RectF();
    public final RectF peekRect = new RectF();
    public final RectF boardRect = new RectF(),
            topRect = new RectF(),
            keyboardRect = new RectF(), rulesRect = new RectF();
    /**
     * Maps a letter to the time it was guessed wrong. drawKeyboard uses it to shake that key for
     * 420 ms.
     */
    public final HashMap guessTimes = new HashMap();
    /**
     * Per plank, the uptime when it began to fall. 0 means it still hangs. markWrong writes 1 in
     * remote mode, a time far in the past, so the plank is drawn as already gone.
     */
    public final long[] slotTimes = new long[6];
    /**
     * Per plank, whether its splash has already been emitted. This keeps the burst to one per
     * plank even though drawBoard runs every frame.
     */
    public final boolean[] slotLanded = new boolean[6];
    /**
     * The string resource id of the category label shown as a hint. 0 means no hint.
     */
    public int categoryIndex;
    public final StringBuilder typedWord = new StringBuilder();
    /**
     * Two scores shown in phase 0, cleared on every mode change.
     */
    public final int[] tally = new int[2];
    /**
     * In mode 3, this device plays turn index playerCount - 1. Both the touch handler and the
     * status text compare g.turn against that value.
     */
    public int playerCount = 1;
    public FindState language;
    public final FindState defaultLanguage;
    public ObjectHolder keyboard;
    /**
     * defaultKeyboard holds the device language's letter rows. typingKeyboard adds backspace and
     * done keys for phase 0. keyboard may be replaced for an online match in another language.
     */
    public final ObjectHolder defaultKeyboard, typingKeyboard;
    public boolean wideLayout;
    /**
     * Layout metrics. rowY, slotSize and buttonsTop come from layoutViews. rowStartX and slotStep
     * come from the last drawBoard and place the per-letter win bursts.
     */
    public float rowY, slotSize, buttonsTop, rowStartX, slotStep;
    /**
     * matchStartTime and loseStartTime start the win walk and the fall animations. lastWrongTime
     * starts the bridge wobble, and -1 means there is no wobble.
     */
    public long matchStartTime, loseStartTime, lastSwingTick, lastWrongTime = -1L;
    /**
     * Set once the fall-into-water splash and screen shake have played, so they fire a single time
     * per round. It is separate from game.revealed, the per-slot array.
     */
    public boolean revealed;
    /**
     * The letter sent online and not yet confirmed. While it is set, no other letter can be sent,
     * and its key is tinted.
     */
    public String pendingLetter;
    /**
     * Set when the online result sheet has been scheduled or shown, so applyRemoteState does not
     * show it twice.
     */
    public boolean finished;
    /** Set while only watching an online round. */
    public boolean spectating;
    /**
     * The whole word as revealed by the server at the end of an online round. It is used in the
     * result text instead of the partly revealed codes.
     */
    public String wordText;
    /**
     * playerIndex picks who types the word in mode 1, and it alternates with turnCount. mode is 0
     * solo, 1 two players, 2 duel, 3 online. streak is the solo score.
     */
    public int playerIndex, mode, streak, turnCount;

    public HangmanView(GameActivity ctx) {
        super(ctx);
        prefs = ctx.getSharedPreferences("game_hangman", Context.MODE_PRIVATE);
        // The stored mode is clamped to 0..2, so a restart never resumes the online mode 3.
        mode = PrefsUtil.getClampedInt(prefs, "mode", 0, 2, 0);
        // Both language and defaultLanguage start from the device's first locale. restoreMode
        // later returns to this value.
        defaultLanguage = language = StringFormatter.forLanguage(getResources().getConfiguration().getLocales().get(0).getLanguage());
        defaultKeyboard = keyboard = new ObjectHolder(buildKeyboardRows(false));
        typingKeyboard = new ObjectHolder(buildKeyboardRows(true));
        theme = new BoardRenderer(getResources().getDisplayMetrics().density);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        rulesPaint.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        for (int i = 0; i < letterRects.length; i++) letterRects[i] = new RectF();
        // The online helper gets this view in both of its arguments, as view and as listener.
        online = new GameHelper(this, this);
    }

    /**
     * Character types 6 and 8 are Character.NON_SPACING_MARK and COMBINING_SPACING_MARK. A letter
     * that starts with a combining mark gets a placeholder base prepended, so it can be drawn
     * alone on a key or tile. An empty string is returned unchanged.
     */
    public static String prependDottedCircle(String letter) {
        if (letter.isEmpty()) return letter;
        int type = Character.getType(letter.codePointAt(0));
        return type == 6 || type == 8 ? "\u25cc".concat(letter) : letter;
    }

    /**
     * Builds the key rows for the current language. In typing mode the extra keys plus '<' and '>'
     * go either onto the shortest row or onto a new bottom row. For RTL languages each row string
     * is reversed, so drawing left to right puts the first key on the right.
     */
    public final String[] buildKeyboardRows(boolean typing) {
        ArrayList rows = new ArrayList();
        for (String r : (String[]) language.rows) rows.add(r);
        if (typing) {
            // Backspace ('<') and done ('>') keys join the extra keys on the bottom row.
            String bottom = ((String) language.extraKeys).concat("<>");
            // w ends as the widest row length. s ends as the index of the first shortest row,
            // because the comparison is strict, so ties keep the earlier row.
            int w = 0, s = 0;
            for (int i = 0; i < rows.size(); i++) {
                w = Math.max(w, ((String) rows.get(i)).length());
                if (((String) rows.get(i)).length() < ((String) rows.get(s)).length()) s = i;
            }
            int sw = ((String) rows.get(s)).length();
            // The bottom keys share the shortest row only when PrefsUtil.rowLength, given the
            // extra keys, that row's length and 3, is at most one key wider than the widest row.
            // Otherwise they get a row of their own, and the keyboard grows by one row.
            int bw = PrefsUtil.rowLength((String) language.extraKeys, sw, 3);
            if (bw <= w + 1) rows.set(s, rows.get(s) + bottom);
            else rows.add(bottom);
        }
        String[] out = new String[rows.size()];
        for (int r = 0; r < out.length; r++)
            out[r] = language.rtl ? new StringBuilder((String) rows.get(r)).reverse().toString() : (String) rows.get(r);
        return out;
    }

    @Override
    public final void setRemote(boolean remoteMode) {
        remote = remoteMode;
    }

    @Override
    public final String getName() {
        return "HANGMAN";
    }

    @Override
    public final boolean hasMatchOptions() {
        return true;
    }

    @Override
    public final boolean isRealtime() {
        return false;
    }

    @Override
    public final boolean acceptWord(String word) {
        // Moves reported for the other side enter with mineTurn false, and this device's own moves
        // with true. acceptGuess checks that flag against whose turn it is.
        return acceptGuess(word, false);
    }

    @Override
    public final boolean acceptMove(String token) {
        return acceptGuess(token, true);
    }

    /**
     * Applies an online move token of the form letter:positions. For example, "e:1,4" reveals 'e'
     * in slots 1 and 4, while "e:" with no positions counts as a miss. It returns false when the
     * token is ignored, and true when it was accepted or, in remote mode, passed through without
     * change.
     */
    public final boolean acceptGuess(String token, boolean mineTurn) {
        HangmanPlayer g = game;
        int colon = token.lastIndexOf(':');
        if (mode != 3 || g == null) return false;
        final boolean[] revealed = g.revealed;
        final int[] code = g.codes;
        Set guessed = g.guessed;
        // A result of -1 means there is no colon, and 0 means the letter before it is empty. Both
        // are rejected.
        if (colon <= 0) return false;
        String guess = language.normalize(token.substring(0, colon));
        if (!language.isLetter(guess)) return false;
        // This device's own letter has come back, so the key is no longer held as pending.
        if (mineTurn) pendingLetter = null;
        if (remote) return true;
        // A finished game, a repeated letter, or a move from the wrong side is refused. For a move
        // marked as this device's own, g.turn must equal playerCount - 1, and for an opponent move
        // it must not.
        if (g.isOver() || guessed.contains(guess) || (g.turn == playerCount - 1) != mineTurn) return false;
        final String[] pieces = token.substring(colon + 1).split(",");
        ArrayList positions = new ArrayList();
        // Every position is parsed and range-checked before any state changes. A single bad or
        // out-of-range entry rejects the whole token and leaves the game untouched. Blank pieces,
        // such as those from a trailing comma, are skipped.
        for (String piece : pieces) {
            if (piece.trim().isEmpty()) continue;
            try {
                int pos = Integer.parseInt(piece.trim());
                if (pos < 0 || pos >= code.length) return false;
                positions.add(pos);
            } catch (NumberFormatException err) {
                return false;
            }
        }
        long now = SystemClock.uptimeMillis();
        // The letter is recorded as guessed before the reveal, so the same letter is refused if it
        // arrives again.
        guessed.add(guess);
        int codepoint = guess.codePointAt(0);
        if (!positions.isEmpty()) {
            int reveal = 0;
            for (Object p : positions) {
                int pos = (Integer) p;
                // Each newly revealed slot starts its flip 70 ms after the previous one. Positions
                // already revealed are skipped and do not add to the delay.
                if (!revealed[pos]) {
                    letterTimes[pos] = now + reveal * 70L;
                    reveal++;
                    if (pos >= 0 && pos < code.length) {
                        code[pos] = codepoint;
                        g.letters[pos] = g.language.letterOf(codepoint);
                        revealed[pos] = true;
                    }
                }
            }
            playSound(SoundEffect.FLIP);
        } else {
            // A miss adds one wrong guess, drops the matching plank, starts the key shake, and
            // floats the letter above the board.
            g.wrong++;
            guessTimes.put(guess, now);
            markWrong(g.wrong, now);
            playSound(SoundEffect.PLANK);
            RectF board = boardRect;
            float e = LayoutFactory.fractionY(board, 0.3f, board.top);
            particles.floatText(board.centerX(), e, prependDottedCircle(guess), -1082842);
        }
        if (!positions.isEmpty()) {
            boolean complete = true;
            for (boolean r : revealed) complete &= r;
            // The guesser completes the word and wins. It returns early, so the turn does not
            // switch after a win.
            if (complete && code.length > 0) {
                g.state = 1;
                g.winner = g.turn;
                finishRound(g, now);
                invalidate();
                return true;
            }
        }
        // The sixth miss ends the online round as state 3, which finishRound reports as a draw.
        // Any other move passes the turn to the other side.
        if (g.wrong >= 6) {
            g.state = 3;
            finishRound(g, now);
        } else g.turn = 1 - g.turn;
        invalidate();
        return true;
    }

    @Override
    public final void restoreMode() {
        // Has effect only when leaving online mode. It restores the device language and keyboard,
        // the stored offline mode and the scores, then deals a new game.
        if (mode != 3) return;
        language = defaultLanguage;
        keyboard = defaultKeyboard;
        remote = false;
        mode = PrefsUtil.getClampedInt(prefs, "mode", 0, 2, 0);
        turnCount = 0;
        tally[0] = tally[1] = 0;
        startGame();
        setScore(0);
        invalidate();
    }

    /**
     * Turns a tag such as "lang=de" into that language's own name with its first letter
     * upper-cased. A tag with no "lang=" prefix, or nothing after it, gives "". If Locale has no
     * display name, the bare code is returned.
     */
    @Override
    public final String languageName(String tag) {
        String code = tag.startsWith("lang=") ? tag.substring(5) : "";
        if (code.isEmpty()) return "";
        Locale ll = Locale.forLanguageTag(code);
        String name = ll.getDisplayLanguage(ll);
        return name.isEmpty() ? code : name.substring(0, 1).toUpperCase(ll) + name.substring(1);
    }

    @Override
    public final void startMatch(int playerCount, String tag) {
        // A tag without the "lang=" prefix falls back to the device language.
        FindState lang = StringFormatter.forLanguage(tag.startsWith("lang=") ? tag.substring(5) : (String) defaultLanguage.code);
        String code = (String) lang.code;
        if (!code.equals((String) language.code)) {
            language = lang;
            // The keyboard is rebuilt only when the match language differs from the current one.
            // The prebuilt default keyboard is reused when the match is in the device language.
            keyboard = code.equals((String) defaultLanguage.code) ? defaultKeyboard : new ObjectHolder(buildKeyboardRows(false));
        }
        this.playerCount = playerCount;
        mode = 3;
        showRules = false;
        startGame();
        invalidate();
    }

    @Override
    public final String getLanguageTag() {
        return "lang=" + (String) defaultLanguage.code;
    }

    @Override
    public final void onResumeGame() {
        // The flag is read and cleared before the superclass resumes. A new word is then dealt
        // only after that resume has run.
        boolean reset = pendingReset;
        pendingReset = false;
        super.onResumeGame();
        if (reset) pickNextWord();
    }

    @Override
    public final boolean isLost() {
        // Only solo mode reports a loss, and only for state 2, the state a non-alternating game
        // gets on its sixth miss.
        if (mode == 0) {
            HangmanPlayer g = game;
            return g != null && g.state == 2;
        }
        return false;
    }

    /**
     * Resets every per-round field, then branches on mode. Online waits for applyRemoteState to
     * build the game. Two-player mode goes to phase 0, where the typist for this round is chosen.
     * Solo and duel deal a word at once when the list is loaded, and otherwise start a background
     * load tagged with the new request id.
     */
    @Override
    public final void startGame() {
        int id = ++requestId;
        game = null;
        letterTimes = new long[0];
        pendingReset = roundOver = showLetters = false;
        typedWord.setLength(0);
        categoryIndex = 0;
        toastMessage = null;
        pendingLetter = wordText = null;
        finished = false;
        resetRound();
        if (mode == 3) {
            phase = 2;
            return;
        }
        // Only solo keeps a streak, and any new game there starts it again from zero.
        if (mode == 0) streak = 0;
        if (mode == 1) {
            // turnCount alternates the typist: even counts have player 1 type, odd counts player
            // 2.
            playerIndex = turnCount % 2;
            phase = 0;
            return;
        }
        phase = 2;
        if (wordList != null) {
            pickNextWord();
            return;
        }
        Context context = getContext();
        int wordsRes;
        // Picks the word resource for the current language code. Any code without its own list
        // uses the themed default list.
        switch ((String) language.code) {
            case "ar":
                wordsRes = R.raw.hangman_ar;
                break;
            case "bn":
                wordsRes = R.raw.hangman_bn;
                break;
            case "de":
                wordsRes = R.raw.hangman_de;
                break;
            case "es":
                wordsRes = R.raw.hangman_es;
                break;
            case "fr":
                wordsRes = R.raw.hangman_fr;
                break;
            case "hi":
                wordsRes = R.raw.hangman_hi;
                break;
            case "it":
                wordsRes = R.raw.hangman_it;
                break;
            case "nl":
                wordsRes = R.raw.hangman_nl;
                break;
            case "ru":
                wordsRes = R.raw.hangman_ru;
                break;
            case "tr":
                wordsRes = R.raw.hangman_tr;
                break;
            default:
                wordsRes = R.raw.words_themes;
                break;
        }
        new Thread(new LoadTask(this, context, wordsRes, id, (byte) 8), "words").start();
    }

    @Override
    public final void refreshWords() {
        pickNextWord();
    }

    /**
     * Deals a random word from the loaded list and does nothing while the list is missing or
     * empty. It rerolls up to 30 times to avoid any of the last 60 words and accepts a repeat
     * after that, so a list of 60 words or fewer can still repeat.
     */
    public final void pickNextWord() {
        List list = wordList;
        if (list == null || list.isEmpty()) return;
        resetRound();
        pendingReset = roundOver = false;
        String[] item = (String[]) list.get(random.nextInt(list.size()));
        for (int a = 0; a < 30 && recentWords.contains(item[1]); a++)
            item = (String[]) list.get(random.nextInt(list.size()));
        // The history is trimmed from the oldest end, so it never holds more than 60 words.
        recentWords.addLast(item[1]);
        while (recentWords.size() > 60) recentWords.removeFirst();
        String category = item[0];
        int found = -1;
        // An unknown category gives 0, which drawBoard shows as no hint.
        for (int i = 0; i < CanvasState.KEYS.length; i++) if (CanvasState.KEYS[i].equals(category)) {
            found = i;
            break;
        }
        // The category key becomes the label resource id used for the hint title.
        categoryIndex = found < 0 ? 0 : CanvasState.LABELS[found];
        startWithWord(item[1]);
    }

    public final void startWithWord(String word) {
        // Duel mode (2) builds an alternating game. turnCount % 2 decides which player guesses
        // first.
        HangmanPlayer newGame = new HangmanPlayer(language, word, mode == 2, turnCount % 2);
        game = newGame;
        letterTimes = new long[newGame.codes.length];
        phase = 2;
    }

    /**
     * Clears every per-round animation timestamp, so planks hang again, nothing wobbles, and the
     * fall splash can fire again.
     */
    public final void resetRound() {
        Arrays.fill(slotTimes, 0L);
        Arrays.fill(slotLanded, false);
        guessTimes.clear();
        matchStartTime = loseStartTime = 0L;
        revealed = false;
        lastWrongTime = -1L;
    }

    /**
     * Only ACTION_DOWN acts. ACTION_UP and ACTION_CANCEL just release the peek button. A down
     * event is handled in a fixed order: rules overlay, help button, mode tabs, then the input for
     * the current phase.
     */
    @Override
    public final void onTouch(MotionEvent event) {
        int action = event.getActionMasked();
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
            if (action != MotionEvent.ACTION_DOWN) return;
            // Rectangles are recomputed first, so hit tests match the current size and the current
            // keyboard for this phase.
            layoutViews();
            float x = event.getX(), y = event.getY();
            // While the rules are shown, any tap closes them and does nothing else.
            if (showRules) {
                showRules = false;
                playSound(SoundEffect.TAP);
                return;
            }
            if (helpRect.contains(x, y)) {
                showRules = true;
                playSound(SoundEffect.TAP);
                return;
            }
            for (int m = 0; m < categoryRects.length; m++) {
                if (!categoryRects[m].contains(x, y)) continue;
                if (m == 3) {
                    playSound(SoundEffect.TAP);
                    online.openLobby();
                } else if (mode == 3) {
                    online.leave();
                    setMode(m);
                } else if (!roundOver) setMode(m);
                return;
            }
            if (phase == 0) {
                if (peekRect.contains(x, y)) {
                    showLetters = true;
                    return;
                }
                // Phase 0 reads the typing keyboard. keyAt gives '\0' when no key is hit, and '<'
                // and '>' are backspace and done.
                char key = typingKeyboard.keyAt(x, y, dp(2));
                if (key == '\0') return;
                if (key == '<') {
                    if (typedWord.length() > 0) {
                        typedWord.setLength(typedWord.length() - 1);
                        playSound(SoundEffect.TAP);
                    }
                } else if (key == '>') {
                    FindState lang = this.language;
                    String guess = lang.normalize(typedWord.toString());
                    int len = guess.codePointCount(0, guess.length());
                    boolean valid = false;
                    // A secret word must have 2 to 14 code points, and at least 2 of them must be
                    // letters of the language. For example, "a1" has two code points but only one
                    // known letter, so it is refused with a 1.6 s toast.
                    if (len >= 2 && len <= 14) {
                        int known = 0;
                        int codepoint;
                        for (int i = 0; i < guess.length(); i += Character.charCount(codepoint)) {
                            codepoint = guess.codePointAt(i);
                            if (lang.letterOf(codepoint) != null) known++;
                        }
                        valid = known >= 2;
                    }
                    if (!valid) {
                        toastMessage = format(new Object[0], R.string.g_hangman_too_short);
                        toastUntil = SystemClock.uptimeMillis() + 1600L;
                        playSound(SoundEffect.WRONG);
                    } else {
                        playSound(SoundEffect.TAP);
                        phase = 1;
                    }
                } else if (typedWord.codePointCount(0, typedWord.length()) < 14) {
                    typedWord.append(key);
                    playSound(SoundEffect.TAP);
                }
                return;
            }
            if (phase == 1) {
                // Any of the six buttons sets the hint: buttons 0 to 4 map through CATEGORIES to a
                // label id, and button 5 leaves it at 0. The typed word then becomes the round's
                // word.
                for (int ix = 0; ix < letterRects.length; ix++) {
                    if (!letterRects[ix].contains(x, y)) continue;
                    playSound(SoundEffect.TAP);
                    int label = 0;
                    if (ix < 5) {
                        String category = CATEGORIES[ix];
                        int found = -1;
                        for (int i = 0; i < CanvasState.KEYS.length; i++) if (CanvasState.KEYS[i].equals(category)) {
                            found = i;
                            break;
                        }
                        label = found >= 0 ? CanvasState.LABELS[found] : 0;
                    }
                    categoryIndex = label;
                    resetRound();
                    startWithWord(typedWord.toString());
                    typedWord.setLength(0);
                    // The pass screen names the guesser, 2 - playerIndex. For example, when player
                    // 1 (index 0) typed, it asks to hand the phone to player 2.
                    showPassScreen(format(new Object[]{2 - playerIndex}, R.string.g_hangman_player),
                            format(new Object[]{2 - playerIndex}, R.string.g_hangman_pass));
                    return;
                }
                return;
            }
            char key = keyboard.keyAt(x, y, dp(2));
            if (key == '\0') return;
            // Online guesses are not applied here. On the local turn the letter is sent in the
            // language's lower case and held as pendingLetter until the server answers. Off turn,
            // a 1.4 s status toast is shown.
            if (mode == 3) {
                final String letter = String.valueOf(key);
                final HangmanPlayer g = this.game;
                if (g == null || g.isOver() || roundOver || !online.canMove()) return;
                if (g.turn != playerCount - 1) {
                    toastMessage = online.statusText(false);
                    toastUntil = SystemClock.uptimeMillis() + 1400L;
                    invalidate();
                } else if (pendingLetter == null && !g.guessed.contains(letter)) {
                    pendingLetter = letter;
                    playSound(SoundEffect.TAP);
                    online.sendMove(letter.toLowerCase((Locale) language.locale));
                    invalidate();
                }
                return;
            }
            // Local guess handling. The labeled block sets result to 0 when the guess is ignored,
            // 1 when it is a repeat, 2 when it reveals at least one slot, and 3 when it misses.
            // Results 0 and 1 change nothing visible.
            String token = "guess:" + key;
            final HangmanPlayer g = this.game;
            if (g == null) return;
            int[] code = g.codes;
            boolean[] revealed = g.revealed;
            if (g.isOver() || pendingReset || roundOver || phase != 2) return;
            // A snapshot of the reveals before the guess, compared afterwards to find which slots
            // just turned over.
            boolean[] before = revealed.clone();
            final String letter = token.startsWith("guess:") ? token.substring(6) : "";
            int result;
            guess:
            {
                if (token.startsWith("guess:")) {
                    String guess = token.substring(6);
                    boolean alternate = g.alternate;
                    g.hits = 0;
                    FindState lang = g.language;
                    String normalized = lang.normalize(guess);
                    if (g.state == 0 && lang.isLetter(normalized)) {
                        // Set.add returns false for a letter already guessed, and that repeat is
                        // ignored without any penalty.
                        if (!g.guessed.add(normalized)) {
                            result = 1;
                        } else {
                            for (int slot = 0; slot < g.letters.length; slot++) {
                                if (normalized.equals(g.letters[slot]) && !revealed[slot]) {
                                    revealed[slot] = true;
                                    g.hits++;
                                }
                            }
                            if (g.hits > 0) {
                                boolean complete = true;
                                for (boolean r : revealed) complete &= r;
                                if (complete) {
                                    g.state = 1;
                                    g.winner = g.turn;
                                    result = 2;
                                    break guess;
                                }
                            } else if (++g.wrong >= 6) {
                                // The sixth miss loses. Duel games get state 3, which reads as a
                                // draw with no winner, and solo and two-player games get state 2.
                                g.state = alternate ? 3 : 2;
                                result = 3;
                                break guess;
                            }
                            // In duel mode the turn passes after every guess, hit or miss, unless
                            // the guess ended the game.
                            if (alternate) g.turn = 1 - g.turn;
                            result = g.hits <= 0 ? 3 : 2;
                        }
                    } else result = 0;
                } else result = 0;
            }
            long now = SystemClock.uptimeMillis();
            if (result == 0 || result == 1) return;
            if (result == 2) {
                int settledLetters = 0;
                for (int slot = 0; slot < before.length; slot++) {
                    if (revealed[slot] && !before[slot]) {
                        // Newly revealed slots flip in 70 ms steps. For example, three new 'a's
                        // start at now, now + 70 and now + 140.
                        letterTimes[slot] = settledLetters * 70L + now;
                        settledLetters++;
                    }
                }
                playSound(SoundEffect.FLIP);
            } else {
                guessTimes.put(letter, now);
                // The miss count picks the falling plank. With wrong at 3, SLOT_ORDER[2] drops
                // slot 1.
                int slot = SLOT_ORDER[Math.min(6, g.wrong) - 1];
                slotTimes[slot] = now;
                lastWrongTime = now;
                playSound(SoundEffect.PLANK);
                RectF board = boardRect;
                float e = LayoutFactory.fractionY(board, 0.3f, board.top);
                particles.floatText(board.centerX(), e, prependDottedCircle(letter), -1082842);
            }
            // At the end of a round, input stops and the result is handed to a delayed task tagged
            // with the current request id. A win waits 1500 ms so the walk animation shows, and a
            // loss waits 1350 ms for the fall. Only solo counts a win toward the streak score.
            if (g.isOver()) {
                roundOver = true;
                int gameId = requestId;
                String word = new String(code, 0, code.length);
                if (g.state == 1) {
                    matchStartTime = now;
                    for (int i = 0; i < code.length; i++) {
                        // Bursts use rowStartX and slotStep, which the last drawBoard saved, so
                        // they line up with the drawn tiles.
                        float sx = GridMath.cellCenter(i, 0.5f, slotStep, rowStartX);
                        particles.burst(sx, rowY, 190.0f, PEG_COLORS[i % 7], 8);
                    }
                    playSound(SoundEffect.MATCH);
                    if (mode == 0) setScore(++streak);
                    postDelayed(new TaskRunnable6(this, gameId, g, (byte) 14), 1500L);
                } else {
                    loseStartTime = now;
                    postDelayed(new TaskRunnable6(this, gameId, word, (byte) 15), 1350L);
                }
            }
            invalidate();
        } else {
            showLetters = false;
        }
    }

    /**
     * Drops the plank for the given miss count, clamped to 1..6. In remote mode the plank is
     * marked as fallen and landed at once, so no fall, splash or wobble plays. Otherwise it falls
     * from now and the bridge wobbles.
     */
    public final void markWrong(int wrong, long now) {
        int slot = SLOT_ORDER[Math.max(1, Math.min(6, wrong)) - 1];
        if (remote) {
            slotTimes[slot] = 1L;
            slotLanded[slot] = true;
            return;
        }
        slotTimes[slot] = now;
        lastWrongTime = now;
    }

    @Override
    public final String serializeMove(JSONObject m) {
        // Builds the token that acceptGuess parses. For example, {"letter":"e","hits":[1,4]} gives
        // "e:1,4". When "letter" is missing, "move" is used, and with no "hits" the result is
        // "e:", a miss.
        StringBuilder out = new StringBuilder(m.optString("letter", m.optString("move")));
        out.append(':');
        JSONArray p = m.optJSONArray("hits");
        for (int i = 0; p != null && i < p.length(); i++) {
            if (i > 0) out.append(',');
            out.append(p.optInt(i));
        }
        return out.toString();
    }

    /**
     * Merges a server snapshot into the local game. It runs only in mode 3 and only when a
     * "pattern" array is present. It syncs revealed letters, guessed letters, miss count and turn,
     * decides a finished result, and shows the result sheet once.
     */
    @Override
    public final void applyRemoteState(GameState2 s) {
        if (mode != 3) return;
        final JSONObject m = s.payload;
        JSONArray pattern = m.optJSONArray("pattern");
        if (pattern == null) return;
        final long now = SystemClock.uptimeMillis();
        HangmanPlayer g = game;
        // A missing game, or a word length different from the pattern length, means a new round.
        // The game is rebuilt from the pattern length alone, and the animation state is cleared.
        if (g == null || g.codes.length != pattern.length()) {
            g = new HangmanPlayer(language, pattern.length(), Math.max(0, s.turn - 1));
            game = g;
            letterTimes = new long[g.codes.length];
            resetRound();
        }
        final boolean[] revealed = g.revealed;
        final int[] code = g.codes;
        final Set guessed = g.guessed;
        String categoryString = m.optString("category");
        int found = -1;
        for (int i = 0; i < CanvasState.KEYS.length; i++) if (CanvasState.KEYS[i].equals(categoryString)) {
            found = i;
            break;
        }
        int key = found < 0 ? 0 : CanvasState.LABELS[found];
        // An unknown or missing category keeps the hint already shown.
        if (key != 0) categoryIndex = key;
        for (int p = 0; p < pattern.length(); p++) {
            String hit = pattern.isNull(p) ? null : pattern.optString(p, null);
            if (hit == null || hit.isEmpty()) continue;
            int cp = language.normalize(hit).codePointAt(0);
            // Only slots that were hidden before start a flip. In remote mode the time is 0, so
            // they appear at once.
            if (!revealed[p]) letterTimes[p] = remote ? 0L : now;
            if (p >= 0 && p < code.length) {
                code[p] = cp;
                g.letters[p] = g.language.letterOf(cp);
                revealed[p] = true;
            }
        }
        JSONArray guessedJson = m.optJSONArray("guessed");
        for (int p = 0; guessedJson != null && p < guessedJson.length(); p++) {
            String guessedString = language.normalize(guessedJson.optString(p));
            if (language.isLetter(guessedString)) guessed.add(guessedString);
        }
        // A missing "wrong" keeps the local count, and the value is capped at 6. The loop adds one
        // miss at a time, so every plank between the old and new counts drops, not only the last
        // one.
        int wrong = Math.min(6, m.optInt("wrong", g.wrong));
        while (g.wrong < wrong) {
            g.wrong++;
            markWrong(g.wrong, now);
        }
        // Once the server lists the pending letter as guessed, the key can be pressed again for a
        // new letter.
        if (pendingLetter != null && guessed.contains(pendingLetter)) pendingLetter = null;
        String revealedWord = m.optString("word", "");
        if (!revealedWord.isEmpty()) {
            // The server's full word fills only the hidden slots. A lost round can then draw the
            // answer in red while keeping the letters already revealed.
            int[] codes = (wordText = language.normalize(revealedWord)).codePoints().toArray();
            for (int p = 0; p < code.length && p < codes.length; p++)
                if (!revealed[p]) code[p] = codes[p];
        }
        if (s.isPlaying()) {
            g.turn = Math.max(0, s.turn - 1);
        } else if (s.isFinished() && !g.isOver()) {
            boolean complete = true;
            for (boolean r : revealed) complete &= r;
            // A win is accepted only when every slot is revealed and the word is not empty. A draw
            // needs all six misses. Any other finished result leaves the game open.
            if ("win".equals(s.result) && complete && code.length > 0) {
                g.state = 1;
                g.winner = s.winner - 1;
                // In remote mode the start times are set back by at least the length of each
                // animation, so the walk and the fall are drawn already complete.
                matchStartTime = remote ? now - 4500L : now;
            } else if ("draw".equals(s.result) && g.wrong >= 6) {
                g.state = 3;
                loseStartTime = remote ? now - 1100L : now;
                this.revealed = remote;
            }
            pendingLetter = null;
        }
        // The result sheet appears once, and only for a player in the match. It is skipped in
        // remote mode, while spectating, or when a local round end has already taken over.
        if (s.isFinished() && g.isOver() && !remote && !roundOver && !finished && !spectating) {
            finished = true;
            boolean solved = g.state == 1;
            int winningPlayer = solved ? g.winner + 1 : 0;
            String winner = online.playerName(winningPlayer);
            String headline = !solved ? format(new Object[0], R.string.game_draw) :
                    winningPlayer == playerCount ? format(new Object[0], R.string.game_you_win) : online.opponentWinText();
            StringBuilder body = new StringBuilder();
            String fullWord = wordText != null ? wordText : new String(code, 0, code.length);
            showResult(-1,
                    headline,
                    body.append(format(new Object[]{fullWord}, R.string.g_hangman_was)).append("\n").append(winner).toString(),
                    !solved ? SoundEffect.DRAW : winningPlayer == playerCount ? SoundEffect.WIN : SoundEffect.LOSE);
        }
        invalidate();
    }

    /** Ends the round with its result sheet. */
    public final void endRound(int score, String title, String detail, SoundEffect sound) {
        showResult(score, title, detail, sound);
    }

    public final void showMessage(String text, String detail) {
        showBanner(text, detail);
    }

    /** The screen that asks to hand the phone to the next player. */
    public final void showPassScreen(String title, String detail) {
        showBanner(title, detail);
    }

    /**
     * Ends an online round that acceptGuess decided. It works out the headline, winner name and
     * sound now, starts the win bursts or the fall, and posts a RoundResultTask with the current
     * request id after 1500 ms on a win or 1350 ms otherwise.
     */
    public final void finishRound(HangmanPlayer g, long now) {
        roundOver = finished = true;
        int id = requestId;
        boolean solved = g.state == 1;
        // winner is a 1-based player number, and 0 means nobody solved the word. A win by this
        // device's number gives "you win", any other number the opponent text.
        int winner = solved ? g.winner + 1 : 0;
        String winnerName = online.playerName(winner);
        String result = !solved ? format(new Object[0], R.string.game_draw) :
                winner == playerCount ? format(new Object[0], R.string.game_you_win) : online.opponentWinText();
        SoundEffect sfx = !solved ? SoundEffect.DRAW : winner == playerCount ? SoundEffect.WIN : SoundEffect.LOSE;
        if (solved) {
            matchStartTime = now;
            for (int i = 0; i < g.codes.length; i++) {
                particles.burst(GridMath.cellCenter(i, 0.5f, slotStep, rowStartX), rowY, 190.0f,
                        PEG_COLORS[i % 7], 8);
            }
            playSound(SoundEffect.MATCH);
        } else {
            loseStartTime = now;
        }
        postDelayed(new RoundResultTask(this, id, g, result, winnerName, sfx), solved ? 1500L : 1350L);
    }

    /**
     * Re-selecting the current mode does nothing. Only offline modes are saved, so online is never
     * restored at startup. Tallies, the turn count and the score restart with the new mode.
     */
    public final void setMode(int category) {
        if (category == mode) return;
        playSound(SoundEffect.TAP);
        mode = category;
        if (category != 3) prefs.edit().putInt("mode", category).apply();
        turnCount = 0;
        tally[0] = tally[1] = 0;
        startGame();
        setScore(0);
    }

    @Override
    public final void onDrawGame(Canvas canvas) {
        // Rectangles are recomputed on every frame before any drawing, so a size or phase change
        // shows at once.
        layoutViews();
        long now = SystemClock.uptimeMillis();
        boolean dark = isDark();
        int bg = dark ? -725018 : -13949408, sheet = dark ? -12893612 : -265766;
        int text = colorRes(R.color.tg_text_primary), secondary = colorRes(R.color.tg_text_secondary);
        int width = getWidth();
        int height = getHeight();
        BoardRenderer boardRenderer = theme;
        boardRenderer.drawBackground(canvas, width, height, dark);
        String[] labels = {format(new Object[0], R.string.g_hangman_solo), format(new Object[0], R.string.g_hangman_two),
                format(new Object[0], R.string.g_hangman_duel), format(new Object[0], R.string.game_online)};
        // The tab whose index equals mode is drawn as selected. The label text is capped at 36% of
        // the tab height.
        for (int m = 0; m < 4; m++) {
            CanvasUtil.drawPillLabel(canvas, this, categoryRects[m], labels[m],
                    m == mode, true, Math.min(dp(13), categoryRects[m].height() * .36f));
        }
        float radius = helpRect.height() / 2;
        shapes.fillTile(canvas, helpRect, radius, sheet, true);
        drawTextCentered(canvas, "?", helpRect.centerX(), helpRect.centerY() - dp(1.5f), helpRect.height() * .5f,
                colorRes(R.color.tg_accent));
        Paint paint = fillPaint;
        RectF tmp = tmpRect;
        boolean animating = false;
        // Phase 0 shows the typing screen. Each typed letter is a tile with a dot, and the letter
        // itself shows only while peek is held, so the guesser cannot read it.
        if (phase == 0) {
            RectF rectF = topRect;
            tmp.set(rectF);
            drawLeftAlignedText(canvas, format(new Object[]{tally[0], tally[1]}, R.string.g_hangman_tally), tmp,
                    dp(14), secondary);
            boardRenderer.drawPanel(canvas, boardRect, dp(18), dark);
            float x = boardRect.centerX();
            drawTextCentered(canvas, format(new Object[]{playerIndex + 1}, R.string.g_hangman_type_word), x,
                    LayoutFactory.fractionY(boardRect, 0.22f, boardRect.top), dp(18), text);
            tmp.set(boardRect.left + dp(12),
                    LayoutFactory.fractionY(boardRect, 0.32f, boardRect.top),
                    boardRect.right - dp(12),
                    LayoutFactory.fractionY(boardRect, 0.32f, boardRect.top) + dp(20));
            drawCenteredText(canvas, format(new Object[]{2 - playerIndex}, R.string.g_hangman_type_how), tmp, dp(13), secondary);
            String word = language.normalize(typedWord.toString());
            int letterCount = word.codePointCount(0, word.length());
            // Boxes are at most 34 dp, and they are sized for at least four letters, so a short
            // word does not get giant boxes. For example, a 300 dp wide board with 10 letters
            // gives min(34, 276 / 10) = 27.6 dp.
            float boxSlotSize = Math.min(dp(34), (boardRect.width() - dp(24)) / Math.max(4, letterCount));
            float boxY = boardRect.centerY() + dp(8);
            float startX = GridMath.rowStart(boxSlotSize, letterCount, 2.0f, x);
            int offset = 0;
            int position = 0;
            while (offset < word.length()) {
                int codepoint = word.codePointAt(offset);
                offset += Character.charCount(codepoint);
                // For RTL languages the first typed letter takes the rightmost box.
                float boxX = GridMath.cellCenter(language.rtl ? letterCount - 1 - position : position, 0.5f, boxSlotSize, startX);
                tmp.set(boxX - boxSlotSize * 0.42f, boxY - boxSlotSize * 0.5f,
                        boxX + boxSlotSize * 0.42f, boxY + boxSlotSize * 0.5f);
                shapes.fillTile(canvas, tmp, boxSlotSize * 0.14f, sheet, true);
                if (showLetters) {
                    drawText(canvas, prependDottedCircle(new String(Character.toChars(codepoint))),
                            boxX, boxY - dp(1), boxSlotSize * 0.5f, bg);
                } else {
                    paint.setColor(bg);
                    canvas.drawCircle(boxX, boxY - dp(1), boxSlotSize * 0.12f, paint);
                }
                position++;
            }
            if (letterCount == 0) {
                // Blinking cursor while nothing is typed yet.
                int focus = ColorUtils.applyAlpha(
                        (float) Math.abs(Math.sin(now / 400.0)) * 0.4f + 0.6f, secondary);
                strokePaint.setColor(focus);
                strokePaint.setStrokeWidth(dp(2));
                canvas.drawLine(x, boxY - dp(14), x, dp(14) + boxY, strokePaint);
                postInvalidateOnAnimation();
            }
            CanvasUtil.drawPillLabel(canvas, this, peekRect, format(new Object[0], R.string.g_hangman_peek), showLetters, true, dp(12));
            // A toast, such as the too-short warning, shows until toastUntil and otherwise gives
            // an empty line, which drawCenteredText skips.
            String phaseEdit = toastMessage != null && SystemClock.uptimeMillis() < toastUntil ? toastMessage : "";
            tmp.set(boardRect.left,
                    buttonsTop - dp(10),
                    boardRect.right,
                    dp(10) + buttonsTop);
            if (wideLayout) {
                tmp.set(topRect.left,
                        buttonsTop - dp(10),
                        topRect.right,
                        dp(10) + buttonsTop);
            }
            drawCenteredText(canvas, phaseEdit, tmp, dp(13), text);
            drawKeyboard(canvas, typingKeyboard, null, now, bg, sheet);
        } else if (phase == 1) {
            boardRenderer.drawPanel(canvas, boardRect, dp(18), dark);
            drawTextCentered(canvas, format(new Object[]{2 - playerIndex}, R.string.g_hangman_pick_hint),
                    boardRect.centerX(), boardRect.centerY(), dp(18), text);
            // Five category tiles use the sheet colour, and the sixth, no-hint tile has a colour
            // of its own with white text.
            for (int i = 0; i < letterRects.length; i++) {
                RectF rect = letterRects[i];
                boolean noHint = i == 5;
                radius = rect.height() / 2;
                shapes.fillTile(canvas, rect, radius, noHint ? -10655112 : sheet, true);
                tmp.set(rect.left, rect.top, rect.right, rect.bottom - Math.min(rect.height() * 0.07f, dp(3.5f)));
                String label;
                if (!noHint) {
                    String category = CATEGORIES[i];
                    int found = -1;
                    for (int k = 0; k < CanvasState.KEYS.length; k++) {
                        if (CanvasState.KEYS[k].equals(category)) {
                            found = k;
                            break;
                        }
                    }
                    int categoryLabel = found < 0 ? 0 : CanvasState.LABELS[found];
                    label = format(new Object[0], categoryLabel);
                } else {
                    label = format(new Object[0], R.string.g_hangman_no_hint);
                }
                drawCenteredText(canvas, label, tmp, dp(13), noHint ? -1 : bg);
            }
        } else {
            animating = drawBoard(canvas, now, dark, bg, sheet, text, secondary);
        }
        // The rules overlay is drawn last, over any phase. It dims the screen and shows a card at
        // most 380 dp wide with the three rule texts.
        if (showRules) {
            paint.setColor(0x99000000);
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
            float ruleW = Math.min(getWidth() * .88f, dp(380));
            String body = format(new Object[0], R.string.g_hangman_rules_solo) + "\n\n"
                    + format(new Object[0], R.string.g_hangman_rules_two) + "\n\n"
                    + format(new Object[0], R.string.g_hangman_rules_duel);
            rulesPaint.setTextSize(dp(14));
            rulesPaint.setColor(secondary);
            // The text wraps at the card width minus 40 dp of padding, with a minimum of 1 px so a
            // tiny view cannot give a zero width.
            StaticLayout layout = StaticLayout.Builder.obtain(body, 0, body.length(), rulesPaint, Math.max(1, (int) (ruleW - dp(40))))
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL).setLineSpacing(0, 1.1f).build();
            // The card is 100 dp taller than the text for the title and close line, but never
            // taller than the view minus 24 dp. Text that overflows is clipped by clipRect.
            float rh = Math.min(dp(100) + layout.getHeight(), getHeight() - dp(24));
            rulesRect.set((getWidth() - ruleW) / 2, (getHeight() - rh) / 2,
                    (getWidth() + ruleW) / 2, (getHeight() + rh) / 2);
            paint.setColor(0x33000000);
            tmp.set(rulesRect);
            tmp.offset(0, dp(4));
            canvas.drawRoundRect(tmp, dp(24), dp(24), paint);
            paint.setColor(colorRes(R.color.tg_sheet_group));
            canvas.drawRoundRect(rulesRect, dp(24), dp(24), paint);
            drawTextCentered(canvas, format(new Object[0], R.string.game_hangman), rulesRect.centerX(), rulesRect.top + dp(34), dp(20), text);
            canvas.save();
            canvas.clipRect(rulesRect.left, rulesRect.top + dp(56), rulesRect.right, rulesRect.bottom - dp(40));
            canvas.translate(rulesRect.left + dp(20), rulesRect.top + dp(60));
            layout.draw(canvas);
            canvas.restore();
            drawTextCentered(canvas, format(new Object[0], R.string.g_hangman_rules_close), rulesRect.centerX(),
                    rulesRect.bottom - dp(22), dp(12), colorRes(R.color.tg_accent));
        }
        // The next frame is asked for while anything animates or a toast is still showing.
        if (animating || toastMessage != null && now < toastUntil) {
            postInvalidateOnAnimation();
        }
    }

    /**
     * Draws the guessing screen: the hint title, the miss pegs, the bridge scene with its figure,
     * the turn indicators, the letter row, the status line and the keyboard. It returns true while
     * any animation is still running, so the caller schedules another frame.
     */
    public final boolean drawBoard(Canvas canvas, long now, boolean dark, int bg, int sheet, int text, int secondary) {
        HangmanPlayer g = game;
        int category = categoryIndex;
        String title = category != 0
                ? format(new Object[]{format(new Object[0], category)}, R.string.g_hangman_category)
                : g != null ? format(new Object[0], R.string.g_hangman_no_hint) : "";
        float pegSize = dp(10);
        float pegsWidth = (dp(4) + pegSize) * 6.0f;
        RectF top = topRect;
        RectF tmp = tmpRect;
        tmp.set(top.left, top.top, top.right - pegsWidth - dp(8), top.bottom);
        drawLeftAlignedText(canvas, title, tmp, dp(15), text);
        // Six pegs are right-aligned in the top bar, and the rightmost wrongCount are drawn flat
        // as used. For example, with 2 misses, pegs 4 and 5 are flat.
        int wrongCount = g == null ? 0 : g.wrong;
        for (int i = 0; i < 6; i++) {
            float pegLeft = top.right - pegsWidth + (dp(4) + pegSize) * i;
            tmp.set(pegLeft, top.centerY() - dp(9), pegLeft + pegSize, dp(9) + top.centerY());
            if (i >= 6 - wrongCount) {
                shapes.fillFlat(canvas, tmp, dp(3), dark ? -13880506 : -1647420);
            } else {
                shapes.fillTile(canvas, tmp, dp(3), -4753078, true);
            }
        }
        RectF board = boardRect;
        float width = board.width();
        float height = board.height();
        boolean animating;
        // The scene is skipped when the board has no width or is 40 dp tall or less.
        if (!(width <= 0.0f) && !(height <= dp(40))) {
            HangmanPlayer current = game;
            animating = current != null && !current.isOver();
            // The sky gradient is rebuilt only when the board's vertical bounds or the theme
            // change, not on every frame.
            if (gradient == null || gradientTop != board.top || gradientBottom != board.bottom || darkTheme != dark) {
                gradientTop = board.top;
                gradientBottom = board.bottom;
                darkTheme = dark;
                int[] colors = dark ? new int[]{-15722445, -14273946, -12764560} : new int[]{-7943947, -3938565, -722179};
                gradient = new LinearGradient(0.0f, board.top, 0.0f, board.bottom, colors, null, Shader.TileMode.CLAMP);
            }
            float corner = dp(18);
            theme.drawPanel(canvas, board, corner, dark);
            Paint paint = fillPaint;
            paint.setShader(gradient);
            canvas.drawRoundRect(board, corner, corner, paint);
            paint.setShader(null);
            float boardW = board.width();
            float boardH = board.height();
            float mouthCurve = 0.22f;
            if (dark) {
                paint.setColor(-659236);
                canvas.drawCircle(board.right - boardW * 0.18f, boardH * 0.2f + board.top, boardH * 0.07f, paint);
                // Star positions come from fixed multiply-and-modulo steps on the index, so they
                // look scattered but stay in place between frames. Only their alpha twinkles over
                // time.
                for (int i = 0; i < 16; i++) {
                    float starU = i * 7919 % 997 / 997.0f;
                    float starV = 104729 * i % 991 / 991.0f;
                    paint.setColor(ColorUtils.applyAlpha(LayoutFactory.affine((float) Math.sin(i * 1.9 + now / 430.0), 0.5f, 0.5f, 0.6f, 0.4f), -2344));
                    float starX = starU * boardW + board.left;
                    float starY = LayoutFactory.mulAdd(starV, boardH, 0.45f, board.top);
                    canvas.drawCircle(starX, dp(6) + starY, dp(i % 3 == 0 ? 1.6f : 1.1f), paint);
                }
            } else {
                float sunX = boardW * 0.2f;
                float sunY = boardH * 0.2f;
                shapes.drawGlow(board.left + sunX, board.top + sunY, sunY, 0.6f, -8062, canvas);
                paint.setColor(-10929);
                canvas.drawCircle(board.left + sunX, board.top + sunY, boardH * 0.07f, paint);
                paint.setColor(-855638017);
                for (int i = 0; i < 2; i++) {
                    float index = i;
                    float cloudWidth = LayoutFactory.affineScale(index, 0.06f, 0.2f, boardW);
                    float cloudStart = board.left - cloudWidth;
                    float cloudOffset = LayoutFactory.affineScale(index, 0.4f, 0.3f, boardW);
                    // Each cloud moves at 5 or 8 dp per second. Its x wraps over the board width
                    // plus two cloud widths and starts one cloud width left of the board, so it
                    // drifts in from the left edge and fully out the right.
                    float cloudX = (dp(i * 3 + 5) * now / 1000.0f + cloudOffset) % (cloudWidth * 2.0f + boardW) + cloudStart;
                    float cloudY = LayoutFactory.affine(index, 0.16f, 0.14f, boardH, board.top);
                    float puff = cloudWidth * 0.22f;
                    canvas.save();
                    canvas.clipRect(board);
                    canvas.drawCircle(cloudWidth * 0.3f + cloudX, cloudY, puff, paint);
                    canvas.drawCircle(0.55f * cloudWidth + cloudX, cloudY - puff * 0.45f, puff * 1.2f, paint);
                    canvas.drawCircle(0.78f * cloudWidth + cloudX, puff * 0.1f + cloudY, puff * 0.9f, paint);
                    tmp.set(cloudWidth * 0.12f + cloudX, cloudY, cloudWidth * 0.95f + cloudX, 0.95f * puff + cloudY);
                    canvas.drawRoundRect(tmp, puff, puff, paint);
                    canvas.restore();
                }
            }
            // The scene is clipped to the rounded board, so water, cliffs and falling planks stay
            // inside the corners until the matching restore.
            canvas.save();
            Path wallPaint = path;
            wallPaint.reset();
            wallPaint.addRoundRect(board, dp(18), dp(18), Path.Direction.CW);
            canvas.clipPath(wallPaint);
            // The bridge deck sits at half the board height, and the waterline at 80%.
            float bridgeY = height * 0.5f + board.top;
            float waterY = height * 0.8f + board.top;
            float cliffWidth = Math.min(width * 0.2f, dp(110));
            float leftPost = board.left + cliffWidth;
            float rightPost = board.right - cliffWidth;
            paint.setColor(dark ? -14725511 : -11553816);
            canvas.drawRect(board.left, waterY, board.right, board.bottom, paint);
            strokePaint.setColor(dark ? 1430092464 : -1996488705);
            strokePaint.setStrokeWidth(dp(2));
            for (int i = 0; i < 3; i++) {
                float index = i;
                float waveY = LayoutFactory.affine(index, 0.25f, 0.25f, board.bottom - waterY, waterY);
                // Each wave row shifts with time modulo 40 dp, the dash spacing, so the scroll
                // loops with no jump. Lower rows move more slowly.
                float shift = now / (index * 6.0f + 18.0f) % dp(40);
                float start = board.left - dp(40) + shift;
                for (float waveX = dp(13) * index + start; waveX < board.right; waveX += dp(40)) {
                    canvas.drawLine(waveX, waveY, dp(14) + waveX, waveY, strokePaint);
                }
            }
            int cliffColor = dark ? -10860999 : -6523818;
            int edgeColor = dark ? -12682678 : -9650064;
            // Each cliff is a shape from the board edge to its bridge post, with a slightly
            // slanted inner face, three darker stones, and a rounded ledge that reaches 3 dp
            // toward the gap.
            for (int side = 0; side < 2; side++) {
                wallPaint.reset();
                float inner = side == 0 ? leftPost : rightPost;
                float edge = side == 0 ? board.left : board.right;
                wallPaint.moveTo(edge, bridgeY);
                wallPaint.lineTo(inner, bridgeY);
                wallPaint.lineTo(LayoutFactory.mulAdd(side == 0 ? -1 : 1, cliffWidth, 0.15f, inner), board.bottom);
                wallPaint.lineTo(edge, board.bottom);
                wallPaint.close();
                paint.setColor(cliffColor);
                canvas.drawPath(wallPaint, paint);
                paint.setColor(ColorUtils.lerpColor(cliffColor, 0.18f, -16777216));
                for (int k = 0; k < 3; k++) {
                    float index = k;
                    canvas.drawCircle(LayoutFactory.affine(index, 0.25f, 0.25f, inner - edge, edge),
                            LayoutFactory.affine(index, 0.2f, 0.3f, board.bottom - bridgeY, bridgeY), dp(k + 3), paint);
                }
                paint.setColor(edgeColor);
                tmp.set(Math.min(edge, inner), bridgeY - dp(5),
                        Math.max(edge, inner) + (side == 0 ? dp(3) : 0.0f) - (side == 0 ? 0.0f : dp(3)), dp(5) + bridgeY);
                canvas.drawRoundRect(tmp, dp(5), dp(5), paint);
            }
            // The flag pole stands on the right cliff, halfway between the post and the board
            // edge, and its flag tip waves by up to 3 dp.
            float poleX = cliffWidth * 0.5f + rightPost;
            strokePaint.setColor(dark ? -3155748 : -10665929);
            strokePaint.setStrokeWidth(dp(2.5f));
            float poleBottom = bridgeY - dp(4);
            float poleTop = bridgeY - 0.28f * height;
            canvas.drawLine(poleX, poleBottom, poleX, poleTop, strokePaint);
            wallPaint.reset();
            double time = now;
            float flagWave = dp(3) * (float) Math.sin(time / 220.0);
            wallPaint.moveTo(poleX, poleTop);
            wallPaint.quadTo(dp(14) + poleX, poleTop + flagWave, dp(26) + poleX, bridgeY - height * 0.25f);
            wallPaint.lineTo(poleX, bridgeY - height * 0.2f);
            wallPaint.close();
            paint.setColor(-1750963);
            canvas.drawPath(wallPaint, paint);
            float wobble;
            float wobbleProgress;
            // After a miss the bridge wobbles for 900 ms. sin(p·5π) gives two and a half swings,
            // scaled by 1 - p so they fade out.
            if (lastWrongTime >= 0L && (wobbleProgress = (now - lastWrongTime) / 900.0f) < 1.0f) {
                wobble = (1.0f - wobbleProgress) * (float) Math.sin(wobbleProgress * 3.141592653589793 * 5.0);
                animating = true;
            } else {
                wobble = 0.0f;
            }
            // With no wobble the sag is 0.25 of 7% of the board height. The wobble pushes it up
            // and down around that resting value.
            float sag = LayoutFactory.affineScale(wobble, 0.25f, 1.0f, height * 0.07f);
            float railDrop = height * 0.16f;
            float ropeCenterX = (leftPost + rightPost) / 2.0f;
            int plankColor = dark ? -7708093 : -4753078;
            strokePaint.setColor(dark ? -4675958 : -8758726);
            strokePaint.setStrokeWidth(dp(3));
            float railY = bridgeY - railDrop;
            canvas.drawLine(leftPost, dp(4) + bridgeY, leftPost, railY, strokePaint);
            canvas.drawLine(rightPost, dp(4) + bridgeY, rightPost, railY, strokePaint);
            strokePaint.setStrokeWidth(dp(2));
            wallPaint.reset();
            wallPaint.moveTo(leftPost, railY);
            // Both ropes are quadratic curves whose control point is dip below the ends.
            float dip = sag * 2.0f;
            wallPaint.quadTo(ropeCenterX, railY + dip, rightPost, railY);
            canvas.drawPath(wallPaint, strokePaint);
            wallPaint.reset();
            wallPaint.moveTo(leftPost, bridgeY);
            wallPaint.quadTo(ropeCenterX, bridgeY + dip, rightPost, bridgeY);
            canvas.drawPath(wallPaint, strokePaint);
            float span = rightPost - leftPost;
            float plankWidth = 0.82f * (span / 6.0f);
            float bandHeight = Math.max(dp(6), height * 0.04f);
            // Each of the six planks sits at the middle of its sixth of the span. The offset
            // curve·t·(1-t), with curve = 2·dip, equals the quadratic rope's own drop 2t(1-t)·dip,
            // so planks follow the rope. For example, t = 0.5 gives dip / 2.
            for (int i = 0; i < 6; i++) {
                float ropeT = (i + 0.5f) / 6.0f;
                float ropeX = span * ropeT + leftPost;
                float curve = dip * 2.0f;
                float bandYOffset = curve * ropeT * (1.0f - ropeT);
                float plankY = bridgeY + bandYOffset;
                float slant = (float) Math.toDegrees(Math.atan2(MathUtil.affineProduct(ropeT, 2.0f, 1.0f, curve), span));
                float lineY = railY + bandYOffset;
                // Only planks still hanging get a hanger line from the top rope.
                if (slotTimes[i] == 0L) {
                    strokePaint.setStrokeWidth(dp(1.2f));
                    canvas.drawLine(ropeX, lineY, ropeX, plankY, strokePaint);
                }
                long fellAt = slotTimes[i];
                float alpha;
                if (fellAt != 0L) {
                    // A falling plank takes 650 ms and speeds up along fall² toward the water
                    // while spinning 160 degrees, alternating direction for odd and even slots. It
                    // fades over the last 30% of the fall. Once it lands it emits one splash and
                    // is no longer drawn.
                    float fall = (now - fellAt) / 650.0f;
                    if (fall >= 1.0f) {
                        if (!slotLanded[i]) {
                            slotLanded[i] = true;
                            particles.burst(ropeX, dp(4) + waterY, 120.0f, dark ? -8406808 : -1, 12);
                        }
                        continue;
                    }
                    plankY = (waterY - plankY) * fall * fall + plankY;
                    slant = (i % 2 == 0 ? 160 : -160) * fall + slant;
                    alpha = 1.0f - Math.max(0.0f, fall - 0.7f) / 0.3f;
                    animating = true;
                } else {
                    alpha = 1.0f;
                }
                canvas.save();
                canvas.rotate(slant, ropeX, plankY);
                tmp.set(ropeX - plankWidth / 2.0f, plankY - bandHeight / 2.0f, ropeX + plankWidth / 2.0f, plankY + bandHeight / 2.0f);
                paint.setColor(ColorUtils.applyAlpha(alpha, plankColor));
                canvas.drawRoundRect(tmp, dp(2), dp(2), paint);
                paint.setColor(ColorUtils.applyAlpha(alpha, 872415231));
                canvas.drawRect(dp(2) + tmp.left, dp(1) + tmp.top, tmp.right - dp(2), bandHeight * 0.3f + tmp.top, paint);
                paint.setColor(ColorUtils.applyAlpha(alpha, ColorUtils.lerpColor(plankColor, 0.3f, -16777216)));
                float nail = plankWidth * 0.2f;
                canvas.drawCircle(tmp.left + nail, tmp.centerY(), dp(1.2f), paint);
                canvas.drawCircle(tmp.right - nail, tmp.centerY(), dp(1.2f), paint);
                canvas.restore();
            }
            // The figure is drawn only when a game exists. Its pose comes from the state: it walks
            // to the middle on a win, bobs on the bridge while playing, and falls and then floats
            // after a loss.
            if (current != null) {
                float restY = bridgeY + sag - bandHeight / 2.0f;
                float figureX = cliffWidth * 0.35f + rightPost;
                float headRadius = Math.max(dp(12), 0.075f * height);
                float swayX = dp(4) * wobble + ropeCenterX;
                int wrong = current.wrong;
                // 0 = calm, 1 = worried, 2 = scared
                int worry = wrong >= 5 ? 2 : wrong >= 3 ? 1 : 0;
                int state = current.state;
                float figureY;
                boolean swimming;
                boolean happy;
                boolean moving;
                // On a win the figure hops to the bridge middle over 1200 ms, with three hops of
                // up to 1.4 head radii, and then keeps bouncing in place.
                if (state == 1) {
                    float elapsed = now - matchStartTime;
                    float walk = elapsed / 1200.0f;
                    if (walk < 1.0f) {
                        float eased = ColorUtils.easeOut(walk);
                        figureX = LayoutFactory.lerp(figureX, ropeCenterX, eased, ropeCenterX);
                        figureY = LayoutFactory.lerp(bridgeY, restY, eased, restY)
                                - Math.abs((float) Math.sin(walk * 3.141592653589793 * 3.0)) * headRadius * 1.4f;
                    } else {
                        figureX = ropeCenterX;
                        figureY = bridgeY - Math.abs((float) Math.sin(elapsed / 260.0f)) * headRadius * 0.6f;
                    }
                    swimming = false;
                    happy = true;
                    moving = true;
                } else if (state != 2 && state != 3) {
                    figureY = restY + dp(0.8f) * (float) Math.sin(time / 500.0);
                    swimming = false;
                    happy = false;
                    moving = false;
                    figureX = swayX;
                } else {
                    float fall = (now - loseStartTime) / 1100.0f;
                    if (fall < 1.0f) {
                        figureY = (headRadius * 0.6f + (waterY - restY)) * fall * fall + restY;
                        swimming = false;
                        worry = 2;
                    } else {
                        if (!revealed) {
                            revealed = true;
                            AnimationState screenShake = shake;
                            screenShake.magnitude = dp(5);
                            screenShake.duration = 0.25f;
                            particles.burst(swayX, waterY, 170.0f, -1, 18);
                        }
                        figureY = dp(2) * (float) Math.sin(time / 380.0) + (headRadius * 0.6f + waterY);
                        worry = 0;
                        swimming = true;
                    }
                    happy = false;
                    figureX = swayX;
                    moving = true;
                }
                float headY = figureY - headRadius;
                // The arms go up only while the game is still being played, the figure is not in
                // the water, and at least three misses have been made.
                if (!swimming && worry > 0 && current.state == 0) {
                    strokePaint.setColor(ColorUtils.lerpColor(-22746, 0.25f, -16777216));
                    strokePaint.setStrokeWidth(dp(2.5f));
                    float sleeve = headRadius * 0.8f;
                    float elbow = headRadius * 1.2f;
                    float handY = headY - 1.3f * headRadius;
                    canvas.drawLine(figureX - sleeve, headY, figureX - elbow, handY, strokePaint);
                    canvas.drawLine(figureX + sleeve, headY, figureX + elbow, handY, strokePaint);
                }
                paint.setColor(ColorUtils.lerpColor(-22746, 0.35f, -16777216));
                float footOuter = headRadius * 0.7f;
                float footTop = figureY - headRadius * 0.25f;
                float footInner = headRadius * 0.1f;
                float small = 0.05f * headRadius;
                float footBottom = figureY + small;
                tmp.set(figureX - footOuter, footTop, figureX - footInner, footBottom);
                canvas.drawOval(tmp, paint);
                tmp.set(figureX + footInner, footTop, figureX + footOuter, footBottom);
                canvas.drawOval(tmp, paint);
                shapes.drawHead(canvas, figureX, headY, headRadius, -22746, false);
                if (swimming) {
                    // Life ring around the fallen figure.
                    strokePaint.setStrokeWidth(headRadius * 0.45f);
                    float ringRadius = 1.25f * headRadius;
                    tmp.set(figureX - ringRadius, headY + footInner, ringRadius + figureX, headRadius * 0.9f + headY);
                    for (int k = 0; k < 4; k++) {
                        strokePaint.setColor(k % 2 == 0 ? -1750963 : -1);
                        canvas.drawArc(tmp, k * 90, 90.0f, false, strokePaint);
                    }
                }
                float eyeDrop = headRadius * 0.15f;
                float eyeY = headY - eyeDrop;
                float eyeSpread = 0.36f * headRadius;
                strokePaint.setColor(-13949408);
                strokePaint.setStrokeWidth(Math.max(dp(1.5f), footInner));
                // On a win the eyes are closed arcs. Otherwise they are round, and the pupils drop
                // slightly when scared.
                if (happy) {
                    for (int side = -1; side <= 1; side += 2) {
                        wallPaint.reset();
                        float eyeX = side * eyeSpread + figureX;
                        float eyeHalf = headRadius * 0.16f;
                        float lidY = eyeY + small;
                        wallPaint.moveTo(eyeX - eyeHalf, lidY);
                        wallPaint.quadTo(eyeX, eyeY - headRadius * 0.2f, eyeHalf + eyeX, lidY);
                        canvas.drawPath(wallPaint, strokePaint);
                    }
                } else {
                    for (int side = -1; side <= 1; side += 2) {
                        paint.setColor(-1);
                        float eyeX = side * eyeSpread + figureX;
                        canvas.drawCircle(eyeX, eyeY, headRadius * 0.22f, paint);
                        paint.setColor(-13949408);
                        canvas.drawCircle(eyeX, (worry == 2 ? small : 0.0f) + eyeY, 0.11f * headRadius, paint);
                    }
                }
                float mouthY = headRadius * 0.35f + headY;
                // Three misses give a flat mouth and five give an open round one. A calm or happy
                // figure smiles, with a deeper curve on a win.
                if (!happy && worry != 0) {
                    if (worry == 1) {
                        float mouthHalf = headRadius * 0.22f;
                        canvas.drawLine(figureX - mouthHalf, mouthY, figureX + mouthHalf, mouthY, strokePaint);
                    } else {
                        paint.setColor(-13949408);
                        canvas.drawCircle(figureX, mouthY, headRadius * 0.12f, paint);
                    }
                } else {
                    wallPaint.reset();
                    float mouthHalf = headRadius * 0.3f;
                    float cornerY = mouthY - small;
                    wallPaint.moveTo(figureX - mouthHalf, cornerY);
                    wallPaint.quadTo(figureX, headRadius * (happy ? 0.35f : mouthCurve) + mouthY, mouthHalf + figureX, cornerY);
                    canvas.drawPath(wallPaint, strokePaint);
                }
                paint.setColor(1442802539);
                float cheekX = headRadius * 0.6f;
                float cheekY = headY + eyeDrop;
                float cheekRadius = headRadius * 0.14f;
                canvas.drawCircle(figureX - cheekX, cheekY, cheekRadius, paint);
                canvas.drawCircle(cheekX + figureX, cheekY, cheekRadius, paint);
                // Between 1.2 s and 3.5 s after a win, a small confetti burst fires over the head
                // once per 300 ms tick. lastSwingTick makes sure each tick fires only once.
                long tick = now / 300L;
                if (happy) {
                    long sinceWin = now - matchStartTime;
                    if (sinceWin > 1200L && sinceWin < 3500L && tick != lastSwingTick) {
                        lastSwingTick = tick;
                        particles.burst(figureX, headY - headRadius, 140.0f, PEG_COLORS[(int) (tick % 7L)], 5);
                    }
                }
                animating |= moving;
            }
            canvas.restore();
        } else {
            animating = false;
        }
        // Duel mode shows one pill per player. A pill is lit while it is that player's turn in a
        // running game, or when that player has won.
        if (g != null && mode == 2) {
            float pillWidth = Math.min(dp(120), board.width() * 0.4f);
            float pillHeight = dp(30);
            int player = 0;
            while (player < 2) {
                float pillX = player == 0 ? board.left + dp(8) : board.right - dp(8) - pillWidth;
                float pillY = board.top + dp(8);
                tmp.set(pillX, pillY, pillX + pillWidth, board.top + dp(8) + pillHeight);
                boolean active = !g.isOver() && g.turn == player || g.state == 1 && g.winner == player;
                player++;
                CanvasUtil.drawPillLabel(canvas, this, tmp, format(new Object[]{player}, R.string.g_hangman_player), active,
                        true, dp(12));
            }
        } else if (mode == 3 && online.session.isReady()) {
            float bubbleWidth = Math.min(board.width() - dp(16), dp(340));
            float bubbleScale = Math.max(0.6f, Math.min(0.85f, board.height() / dp(300)));
            int bubbleState;
            if (g != null && !g.isOver()) {
                // The status bubble state is 1 on this device's turn, 2 on the opponent's turn,
                // and 0 once the game is over or missing.
                bubbleState = g.turn == playerCount - 1 ? 1 : 2;
            } else {
                bubbleState = 0;
            }
            float bubbleY = board.top + dp(6);
            GameHelper.drawStatusBubble(canvas, this, online, board.centerX(), dp(25) * bubbleScale + bubbleY,
                    bubbleWidth, bubbleScale, -15820134, -1082842, bubbleState);
        }
        if (g == null) {
            drawTextCentered(canvas, format(new Object[0], R.string.game_making),
                    wideLayout ? top.centerX() : getWidth() / 2.0f, rowY, dp(16), secondary);
        } else {
            int length = g.codes.length;
            float rowWidth = wideLayout ? top.width() : getWidth() - dp(8) * 2.0f;
            float rowLeft = wideLayout ? top.left : dp(8);
            // Letter slots shrink to fit the row width when the word is long. For example, 12
            // letters in a 320 dp row give about 26.7 dp slots instead of 40 dp.
            float size = Math.min(slotSize, rowWidth / Math.max(1, length));
            float startX = (rowWidth - length * size) / 2.0f + rowLeft;
            // Saved for the win bursts in onTouch, which run outside drawing.
            rowStartX = startX;
            slotStep = size;
            boolean lost = g.state == 2 || g.state == 3;
            boolean flipping = false;
            for (int i = 0; i < length; i++) {
                // For RTL languages slot 0 is drawn rightmost, matching the reading order.
                float slotX = GridMath.cellCenter(language.rtl ? length - 1 - i : i, 0.5f, size, startX);
                float halfWidth = 0.44f * size;
                float halfHeight = 0.52f * size;
                tmp.set(slotX - halfWidth, rowY - halfHeight, halfWidth + slotX, rowY + halfHeight);
                float slotCorner = size * 0.14f;
                String revealLabel = prependDottedCircle(new String(Character.toChars(g.codes[i])));
                boolean shown = g.revealed[i];
                float scaleX;
                if (shown) {
                    long flipStart = letterTimes[i];
                    // A newly revealed slot flips over 300 ms. The first half narrows the empty
                    // slot to nothing, and the second half widens the letter with a slight
                    // overshoot.
                    if (flipStart != 0L) {
                        float flip = (now - flipStart) / 300.0f;
                        if (flip < 1.0f) {
                            // First half folds the empty slot, second half unfolds the letter.
                            if (flip < 0.5f) {
                                scaleX = 1.0f - ColorUtils.easeOut(Math.max(0.0f, flip * 2.0f));
                                flipping = true;
                                shown = false;
                            } else {
                                scaleX = ColorUtils.easeOutBack((flip - 0.5f) * 2.0f);
                                flipping = true;
                            }
                        } else {
                            scaleX = 1.0f;
                        }
                    } else {
                        scaleX = 1.0f;
                    }
                } else {
                    scaleX = 1.0f;
                }
                canvas.save();
                // The horizontal scale never goes below 0.02, so the flipping tile never collapses
                // to zero width.
                canvas.scale(Math.max(0.02f, scaleX), 1.0f, slotX, rowY);
                if (shown) {
                    boolean won = g.state == 1;
                    float bounce;
                    float bounceProgress;
                    // On a win each letter bounces once for 380 ms, started 60 ms after its left
                    // neighbour. Slots still waiting for their start get no offset.
                    if (won && (bounceProgress = (now - matchStartTime - i * 60L) / 380.0f) < 1.0f) {
                        bounce = bounceProgress > 0.0f ? (float) Math.sin(bounceProgress * 3.141592653589793) * size * 0.3f : 0.0f;
                        flipping = true;
                    } else {
                        bounce = 0.0f;
                    }
                    tmp.offset(0.0f, -bounce);
                    shapes.fillTile(canvas, tmp, slotCorner, won ? -15820134 : sheet, true);
                    float lift = Math.min(tmp.height() * 0.07f, dp(3.5f));
                    drawText(canvas, revealLabel, tmp.centerX(), tmp.centerY() - lift / 2.0f, halfHeight, won ? -1 : bg);
                } else {
                    int underline = dark ? 1308622847 : 0;
                    int underlineStripe = dark ? -13880506 : -1186869;
                    shapes.drawEmptySlot(canvas, tmp, slotCorner, underlineStripe, underline);
                    // After a loss the hidden slots show the answer in red.
                    if (lost) {
                        drawText(canvas, revealLabel, slotX, rowY, halfHeight, -1082842);
                    }
                }
                canvas.restore();
            }
            animating |= flipping;
        }
        // A live toast wins over the status line. Otherwise the text depends on mode: the duel
        // turn, the guesser's number in two-player mode, the solo hint, or the online status.
        String message = toastMessage;
        if (message == null || now >= toastUntil) {
            if (g == null) {
                text = secondary;
                message = "";
            } else if (mode == 2) {
                message = !g.isOver() ? format(new Object[]{g.turn + 1}, R.string.g_hangman_turn) : "";
            } else if (mode != 3) {
                if (mode == 1) {
                    message = format(new Object[]{2 - playerIndex}, R.string.g_hangman_guess_p);
                } else {
                    message = format(new Object[0], R.string.g_hangman_how_solo);
                    text = secondary;
                }
            } else {
                boolean myTurn = g.turn == playerCount - 1;
                if (!g.isOver() && online.canMove()) {
                    // On this device's turn with nothing pending, the solo hint is shown.
                    // Otherwise the online helper's status text is shown.
                    message = myTurn && pendingLetter == null
                            ? format(new Object[0], R.string.g_hangman_how_solo)
                            : online.statusText(myTurn);
                } else {
                    message = "";
                }
            }
        }
        float messageWidth = wideLayout ? top.width() : getWidth() - dp(16);
        float messageX = wideLayout ? top.centerX() : getWidth() / 2.0f;
        float halfMessage = messageWidth / 2.0f;
        tmp.set(messageX - halfMessage, buttonsTop - dp(10),
                (wideLayout ? top.centerX() : getWidth() / 2.0f) + halfMessage, dp(10) + buttonsTop);
        drawCenteredText(canvas, message, tmp, dp(13), text);
        return animating | drawKeyboard(canvas, keyboard, g, now, bg, sheet);
    }

    /**
     * Draws each key in one of four looks. A pending online letter is tinted. A missed letter is
     * greyed and shakes for 420 ms after the miss. A letter in the word turns green. All other
     * keys are plain. The backspace and done keys are drawn by the theme. It returns true while a
     * shake is running.
     */
    public final boolean drawKeyboard(Canvas canvas, ObjectHolder keys, HangmanPlayer game, long now, int bg, int sheet) {
        boolean animating = false;
        RectF[] rects = (RectF[]) keys.keyRects;
        for (int i = 0; i < rects.length; i++) {
            RectF rect = rects[i];
            char key = ((char[]) keys.keyChars)[i];
            float textSize = Math.min(dp(19), rect.height() * 0.45f);
            RectF tmp = tmpRect;
            if (key != '<' && key != '>') {
                String letter = String.valueOf(key);
                String label = prependDottedCircle(letter);
                boolean guessed = game != null && game.guessed.contains(letter);
                boolean hit = false;
                if (guessed && game.guessed.contains(letter)) {
                    // A guessed letter counts as a hit when any slot's letter equals it. In online
                    // play the letters are known only for revealed slots.
                    for (String s : game.letters) {
                        if (letter.equals(s)) {
                            hit = true;
                            break;
                        }
                    }
                }
                if (letter.equals(pendingLetter) && !guessed) {
                    shapes.fillTile(canvas, rect, dp(7), ColorUtils.applyAlpha(0.45f, -15820134), true);
                    drawText(canvas, label, rect.centerX(), rect.centerY(), textSize, bg);
                } else if (guessed && !hit) {
                    float shake = 0;
                    Long t = (Long) guessTimes.get(letter);
                    if (t != null && now - t < 420L) {
                        float k = (now - t) / 420.0f;
                        // The shake is a sine with three full cycles over 420 ms, up to 5 dp wide
                        // and fading linearly to nothing.
                        float wave = (float) Math.sin(k * 3.141592653589793 * 6.0);
                        shake = (1.0f - k) * (dp(5) * wave);
                        animating = true;
                    }
                    tmp.set(rect.left + shake, dp(2) + rect.top, rect.right + shake, rect.bottom);
                    shapes.fillTile(canvas, tmp, dp(7), -10655112, false);
                    drawText(canvas, label, tmp.centerX(), tmp.centerY(), textSize, -1711276033);
                } else {
                    shapes.fillTile(canvas, rect, dp(7), hit ? -15820134 : sheet, true);
                    float bias = Math.min(rect.height() * 0.07f, dp(3.5f));
                    drawText(canvas, label, rect.centerX(), rect.centerY() - bias / 2, textSize, hit ? -1 : bg);
                }
            } else {
                theme.drawKey(canvas, shapes, rect, dp(7), key == '>' ? -15820134 : sheet, '\0', 0.0f, bg);
                float bias = Math.min(rect.height() * 0.07f, dp(3.5f));
                tmp.set(rect.left, rect.top, rect.right, rect.bottom - bias);
                String label = key == '>' ? format(new Object[0], R.string.g_hangman_done) : "\u232b";
                drawCenteredText(canvas, label, tmp, dp(13), key == '>' ? -1 : bg);
            }
        }
        return animating;
    }

    /**
     * Sets every hit and draw rectangle for the current size and phase. A view wider than 1.15
     * times its height uses the wide layout, with the board on the left 45% and the controls on
     * the right. Otherwise everything is stacked, with the keyboard at the bottom.
     */
    public final void layoutViews() {
        float w = getWidth(), h = getHeight(), pad = dp(8);
        wideLayout = w > h * 1.15f;
        float rowH = dp(38);
        int maxRow = Math.max(((String[]) keyboard.rows).length, ((String[]) typingKeyboard.rows).length);
        if (!wideLayout) {
            float innerW = w - pad * 2;
            layoutTabs(pad, pad, innerW, rowH);
            float topY = rowH + pad;
            topRect.set(pad, dp(6) + topY, w - pad, dp(34) + topY);
            // Keys are shorter when either keyboard has more than five rows, at 30 to 46 dp
            // instead of 32 to 54 dp, so the extra row fits.
            float keyH = maxRow > 5 ? Math.min(dp(46), Math.max(dp(30), h * 0.058f)) :
                    Math.min(dp(54), Math.max(dp(32), h * 0.068f));
            // The keyboard height follows the keyboard in use: the typing keyboard in phase 0, the
            // guessing one otherwise.
            int rows = phase == 0 ? ((String[]) typingKeyboard.rows).length : ((String[]) keyboard.rows).length;
            float keyboardH = keyH * rows;
            float keyboardW = Math.min(innerW, dp(maxRow > 5 ? 560 : 520));
            float bottom = h - pad;
            keyboardRect.set((w - keyboardW) / 2, bottom - keyboardH, (w + keyboardW) / 2, bottom);
            slotSize = dp(40);
            // The stack is built upward from the keyboard. The status line sits 16 dp above it,
            // the letter row 38 dp above that, and the board fills what remains below the top bar.
            rowY = (buttonsTop = keyboardRect.top - dp(16)) - dp(38);
            boardRect.set(pad, dp(4) + topRect.bottom, w - pad, rowY - slotSize / 2 - dp(14));
        } else {
            float boardW = w * .45f;
            float rightX = boardW + pad, rightW = w - rightX - pad, bottom = h - pad;
            boardRect.set(pad, pad, boardW - pad, bottom);
            // In the wide layout, tabs, top bar and slots scale with the height and use the full
            // size at 420 dp. The scale never drops below 0.55.
            float catScale = Math.max(0.55f, Math.min(1f, (h - pad * 2) / dp(420)));
            layoutTabs(rightX, pad, rightW, rowH * catScale);
            topRect.set(rightX, dp(4) + categoryRects[0].bottom, rightX + rightW, dp(30) * catScale + categoryRects[0].bottom);
            slotSize = dp(40) * catScale;
            float rowTop = dp(6) * catScale + topRect.bottom;
            float halfSlot = slotSize / 2;
            float rowBottom = halfSlot + (rowY = rowTop + halfSlot);
            float messageY = buttonsTop = dp(14) * catScale + rowBottom;
            float keysTop = dp(12) * catScale + messageY;
            // The keyboard wants 50 dp per row, but it is capped to the space left below the
            // status line and never goes negative.
            float keyboardH = Math.max(0, Math.min(dp(50) * (phase == 0 ? ((String[]) typingKeyboard.rows).length : ((String[]) keyboard.rows).length),
                    bottom - keysTop));
            float keyboardW = Math.min(rightW, dp(520));
            keyboardRect.set(LayoutFactory.centeredStart(rightW, keyboardW, 2.0f, rightX), keysTop,
                    (rightW + keyboardW) / 2 + rightX, keyboardH + keysTop);
        }
        (phase != 0 ? keyboard : typingKeyboard).layout(keyboardRect.left, keyboardRect.top, keyboardRect.width(), keyboardRect.height(), dp(4));
        // The six category buttons form 2 rows of 3, since (6 + 2) / 3 = 2. Each row is at most 44
        // dp tall, and they sit at the bottom of the keyboard area.
        int count = letterRects.length, rows = (count + 2) / 3, cols = 3;
        float cellW = keyboardRect.width() / cols, cellH = Math.min(dp(44), keyboardRect.height() / rows);
        float top = keyboardRect.bottom - rows * cellH;
        for (int i = 0; i < count; i++) {
            float cellX = i % cols * cellW + keyboardRect.left;
            float cellY = i / cols * cellH + top;
            letterRects[i].set(dp(3) + cellX, dp(3) + cellY, cellX + cellW - dp(3), cellY + cellH - dp(3));
        }
        // The peek button is 132 dp wide, centred near the bottom of the board.
        float peekW = dp(132);
        peekRect.set(boardRect.centerX() - peekW / 2, boardRect.bottom - dp(52), boardRect.centerX() + peekW / 2,
                boardRect.bottom - dp(14));
    }

    /**
     * The help button is a square as tall as the tab bar, at its end. The four tabs share the rest
     * after a 6 dp gap. For example, a 400 dp bar 38 dp tall gives tabs (400 - 38 - 6) / 4 = 89 dp
     * wide.
     */
    public final void layoutTabs(float left, float top, float width, float height) {
        helpRect.set(left + width - height, top, left + width, top + height);
        float gap = dp(6), cw = (width - height - gap) / categoryRects.length;
        for (int i = 0; i < categoryRects.length; i++)
            categoryRects[i].set(dp(2) + (i * cw + left), top, (i + 1) * cw + left - dp(2), top + height);
    }

    /**
     * Shrinks the text to fit the rect width minus 8 dp, and draws nothing for an empty string.
     * For example, text measuring 200 px in a rect that allows 150 px is drawn at 0.75 times its
     * size.
     */
    public final void drawCenteredText(Canvas canvas, String text, RectF rect, float size, int color) {
        if (text.isEmpty()) return;
        Paint measuredPaint = textPaint;
        measuredPaint.setTextSize(size);
        float width = measuredPaint.measureText(text), max = rect.width() - dp(8);
        drawTextCentered(canvas, text, rect.centerX(), rect.centerY(), width > max && width > 0 ? size * max / width : size, color);
    }

    public final void drawLeftAlignedText(Canvas canvas, String text, RectF rect, float size, int color) {
        if (text.isEmpty()) return;
        // Follows the view's layout direction and anchors the text 2 dp inside the right edge for
        // RTL, the left edge otherwise. It shrinks the text to fit like drawCenteredText.
        boolean rtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        Paint.Align align = rtl ? Paint.Align.RIGHT : Paint.Align.LEFT;
        Paint measuredPaint = textPaint;
        measuredPaint.setTextAlign(align);
        measuredPaint.setTextSize(size);
        float width = measuredPaint.measureText(text), max = rect.width() - dp(4);
        if (width > max && width > 0) measuredPaint.setTextSize(size * max / width);
        measuredPaint.setColor(color);
        float x = rtl ? rect.right - dp(2) : rect.left + dp(2);
        canvas.drawText(text, x, LayoutFactory.textBaseline(measuredPaint.descent(), 2, rect.centerY(), measuredPaint), measuredPaint);
        // CENTER alignment is restored on the shared textPaint, which drawCenteredText also sizes
        // and measures with.
        measuredPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Draws a tile or key label no wider than 1.5 times its font size. For example, a
     * two-character label measuring 2.4× its size is scaled by 1.5 / 2.4.
     */
    public final void drawText(Canvas canvas, String text, float x, float y, float size, int color) {
        Paint paint = labelPaint;
        paint.setTextSize(size);
        float width = paint.measureText(text);
        float max = 1.5f * size;
        if (width > max && width > 0) paint.setTextSize(size * max / width);
        paint.setColor(color);
        canvas.drawText(text, x, LayoutFactory.textBaseline(paint.descent(), 2.0f, y, paint), paint);
    }

}
