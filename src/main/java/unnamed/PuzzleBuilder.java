package unnamed;

import android.content.res.Resources;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Random;

/**
 * Makes a word search on its own thread: it picks one theme of the themed word list, hides up to
 * {@code wordCount} of its words that fit in a {@code size} grid along the first
 * {@code directions} of {@link WordSearchView#DIRECTIONS} (easy: right, down and down-right; else
 * all eight), where crossing words share their letter, and fills the other cells with random
 * letters. Back on the view's thread the puzzle starts, unless a newer game has been asked for.
 */
public final class PuzzleBuilder implements Runnable {
    public static final String[] THEMES = {"animals", "food", "nature", "home", "travel"};
    public static final int[] THEME_TITLES = {R.string.g_wordsearch_theme_animals, R.string.g_wordsearch_theme_food,
            R.string.g_wordsearch_theme_nature, R.string.g_wordsearch_theme_home, R.string.g_wordsearch_theme_travel};

    public final WordSearchView view;
    public final int size;
    public final int wordCount;
    public final Random random;
    public final int directions;
    public final int generation;

    public char[][] grid;
    public final ArrayList<WordPlacement> placements = new ArrayList<>();
    public int titleRes;

    public PuzzleBuilder(WordSearchView view, int size, int wordCount, Random random, int directions, int generation) {
        this.view = view;
        this.size = size;
        this.wordCount = wordCount;
        this.random = random;
        this.directions = directions;
        this.generation = generation;
    }

    @Override
    public void run() {
        if (grid == null) {
            build(readThemes(view.getResources()));
            view.post(this);
            return;
        }
        WordSearchView v = view;
        if (v.generation != generation) return;
        v.grid = grid;
        v.gridSize = size;
        v.titleRes = titleRes;
        v.placements.clear();
        v.placements.addAll(placements);
        v.foundCount = 0;
        v.started = true;
        v.startTime = v.now();
        v.removeCallbacks(v.ticker);
        v.post(v.ticker);
        v.invalidate();
    }

    /** Builds the grid from the themes' words (theme name to its words). */
    public void build(LinkedHashMap<String, ArrayList<String>> themes) {
        int theme = random.nextInt(THEMES.length);
        titleRes = THEME_TITLES[theme];
        ArrayList<String> words = new ArrayList<>();
        ArrayList<String> listed = themes.get(THEMES[theme]);
        if (listed != null) {
            for (String w : listed) if (w.length() <= size) words.add(w);
        }
        Collections.shuffle(words, random);
        grid = new char[size][size];
        int count = Math.max(1, Math.min(directions, WordSearchView.DIRECTIONS.length));
        for (String word : words) {
            if (placements.size() >= wordCount) break;
            for (int attempt = 0; attempt < 100; attempt++) {
                int[] d = WordSearchView.DIRECTIONS[random.nextInt(count)];
                int row = random.nextInt(size), col = random.nextInt(size);
                if (fits(word, row, col, d[0], d[1])) {
                    for (int i = 0; i < word.length(); i++) grid[row + i * d[0]][col + i * d[1]] = word.charAt(i);
                    placements.add(new WordPlacement(word, row, col, d[0], d[1]));
                    break;
                }
            }
        }
        for (char[] line : grid) {
            for (int c = 0; c < size; c++) if (line[c] == 0) line[c] = (char) ('A' + random.nextInt(26));
        }
    }

    private boolean fits(String word, int row, int col, int dRow, int dCol) {
        int endRow = row + (word.length() - 1) * dRow, endCol = col + (word.length() - 1) * dCol;
        if (endRow < 0 || endRow >= size || endCol < 0 || endCol >= size) return false;
        for (int i = 0; i < word.length(); i++) {
            char there = grid[row + i * dRow][col + i * dCol];
            if (there != 0 && there != word.charAt(i)) return false;
        }
        return true;
    }

    /** The themed list: one "theme, tab, word" a line; words are kept in upper case, letters only. */
    public static LinkedHashMap<String, ArrayList<String>> readThemes(Resources res) {
        LinkedHashMap<String, ArrayList<String>> themes = new LinkedHashMap<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(res.openRawResource(R.raw.words_themes), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                String[] parts = line.split("\t");
                if (parts.length < 2) continue;
                String word = parts[1].trim().toUpperCase(Locale.ROOT);
                if (!word.matches("[A-Z]+")) continue;
                themes.computeIfAbsent(parts[0].trim(), k -> new ArrayList<>()).add(word);
            }
        } catch (IOException | Resources.NotFoundException e) {
            // An unreadable list gives a grid of random letters with nothing to find.
        }
        return themes;
    }
}
