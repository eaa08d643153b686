/*
 * Runs one kind of background build or timed step, picked by the kind byte when the Runnable runs.
 * The builders (anagrams, math cages, park-out, sudoku) work only on the random source and numbers
 * given to the constructor. Each posts its result to the view's thread as a task that is handed
 * the generation it was started with. Cages, park-out and its result step skip a stale view
 * themselves: when the view's generation no longer matches, nothing is applied. The count-up
 * re-posts itself every 30 ms, using the step field as its only state across runs.
 */
package unnamed;

import android.content.res.Resources;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Random;

/**
 * Background work and timed steps of several views, by kind: 0 deals an anagrams round (letters
 * and the words they make), 12 builds a math cages puzzle, 14 a park-out board of the level's
 * difficulty, 21 a sudoku, each handing the result to its view on the main thread for the game it
 * was started for; 15 shows park-out's result, 19 counts the result sheet's score up, 23 takes a
 * finished voice recording.
 */
public final class CountUpRunnable implements Runnable {

    /**
     * Chooses the branch of run; any value other than 0, 12, 14, 15, 19 and 21 is treated as a
     * finished voice recording.
     */
    public final byte kind;
    public final Object target;
    public final Object object;
    public final int first;
    public final int second;
    public final Random random;
    /**
     * Used only by the count-up, whose runs on the view's thread share it: the number of runs so
     * far.
     */
    public int step;

    /** Anagrams: (view, letter count, random, round). */
    public CountUpRunnable(AnagramView view, int length, Random random, int round, byte kind) {
        this(view, null, length, round, random, kind);
    }

    /** The result sheet's score count-up: (sheet, score view, target value, sheet generation). */
    public CountUpRunnable(GameResultSheet sheet, TextView score, int value, int generation, byte kind) {
        this(sheet, score, value, generation, null, kind);
    }

    /** Math cages (size, generation) and park-out (level, generation) builds. */
    public CountUpRunnable(BaseGameView view, int a, int b, Random random, byte kind) {
        this(view, null, a, b, random, kind);
    }

    /** Park-out's result: (view, generation, moves, message). */
    public CountUpRunnable(ParkoutGameView view, int generation, int moves, String message, byte kind) {
        this(view, message, generation, moves, null, kind);
    }

    /** Sudoku: (view, random, cells to remove, generation). */
    public CountUpRunnable(SudokuView view, Random random, int remove, int generation, byte kind) {
        this(view, null, remove, generation, random, kind);
    }

    /** A finished voice recording: (view, samples, sample count, rate). */
    public CountUpRunnable(VoiceChangerView view, short[] samples, int count, int rate, byte kind) {
        this(view, samples, count, rate, null, kind);
    }

    /**
     * All the other constructors end here; what first, second and object hold depends on the kind,
     * as each of their comments lists.
     */
    public CountUpRunnable(Object target, Object object, int first, int second, Random random, byte kind) {
        this.kind = kind;
        this.target = target;
        this.object = object;
        this.first = first;
        this.second = second;
        this.random = random;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                dealAnagrams();
                return;
            case 12:
                buildCages();
                return;
            case 14:
                buildParkOut();
                return;
            case 15: {
                ParkoutGameView v = (ParkoutGameView) target;
                // A generation that moved on since this was posted means the game was restarted,
                // so a stale result is dropped.
                if (v.generation != first) return;
                v.showResult(second, (String) object,
                        v.formatText(new Object[]{v.perfectMoves}, R.string.game_moves), SoundEffect.WIN);
                return;
            }
            case 19: {
                GameResultSheet sheet = (GameResultSheet) target;
                // A sheet shown again since this was posted has a new generation; the old count-up
                // stops here and doesn't write into the new score.
                if (sheet.generation != second) return;
                // About 20 steps, whatever the score.
                int value = Math.min(first, (int) Math.ceil(first * (++step) / 20.0));
                ((TextView) object).setText(String.valueOf(value));
                // Re-posts itself until the shown value reaches the target. For a score of 57, the
                // first run shows ceil(2.85) = 3 and the twentieth shows 57. A score of 0 shows 0
                // once and stops.
                if (value < first) sheet.postDelayed(this, 30L);
                return;
            }
            case 21:
                buildSudoku();
                return;
            default: {
                VoiceChangerView v = (VoiceChangerView) target;
                v.samples = (short[]) object;
                v.sampleCount = first;
                v.sampleRate = second;
                v.processedSamples = null;
                v.playIndex = 0;
                v.updateRecordUi();
            }
        }
    }

    // ---- anagrams --------------------------------------------------------------------------

    /** Letters of a word of the wanted length, shuffled, and every word of 3+ letters they spell. */
    public final void dealAnagrams() {
        AnagramView view = (AnagramView) target;
        ArrayList<String> words = readWords(view.getResources(), R.raw.words_themes);
        ArrayList<String> seeds = new ArrayList<>();
        // Seeds are the words of exactly the requested length. With none, the letters are drawn at
        // random below, and the round may then hold few or no valid words.
        for (String w : words) if (w.length() == first) seeds.add(w);
        char[] letters;
        if (seeds.isEmpty()) {
            letters = new char[first];
            for (int i = 0; i < first; i++) letters[i] = (char) ('A' + random.nextInt(26));
        } else {
            letters = seeds.get(random.nextInt(seeds.size())).toCharArray();
        }
        // Fisher–Yates shuffle, so every order of the letters is equally likely and the seed word
        // doesn't show through.
        for (int i = letters.length - 1; i > 0; i--) {
            int j = random.nextInt(i + 1);
            char c = letters[i];
            letters[i] = letters[j];
            letters[j] = c;
        }
        int[] available = count(new String(letters));
        HashSet<String> seen = new HashSet<>();
        ArrayList<String> valid = new ArrayList<>();
        for (String w : words) {
            // Words shorter than 3 or longer than the rack are skipped, and seen drops a word
            // repeated in the list, so each appears once.
            if (w.length() < 3 || w.length() > letters.length || !seen.add(w)) continue;
            int[] need = count(w);
            boolean ok = true;
            // A word fits only if it needs no letter more times than the rack holds. With the rack
            // TEAR, RATE passes but TEE fails, since it needs two E's.
            for (int i = 0; i < 26 && ok; i++) ok = need[i] <= available[i];
            if (ok) valid.add(w);
        }
        // Orders by length, then alphabetically within a length.
        Collections.sort(valid, (a, b) -> a.length() != b.length() ? a.length() - b.length() : a.compareTo(b));
        view.post(new UiUpdateTask(view, letters, valid, second, (byte) 0));
    }

    public static int[] count(String word) {
        int[] n = new int[26];
        for (int i = 0; i < word.length(); i++) {
            int c = word.charAt(i) - 'A';
            // Characters outside A–Z are ignored, so only upper-case letters count.
            if (c >= 0 && c < 26) n[c]++;
        }
        return n;
    }

    /** The words of a raw word list: one per line (or separated by commas), upper case, letters only. */
    public static ArrayList<String> readWords(Resources res, int raw) {
        ArrayList<String> out = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(res.openRawResource(raw), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                // A line may hold several words split by commas, semicolons or whitespace.
                // Upper-casing with the root locale keeps the result the same whatever the
                // device's language.
                for (String part : line.split("[,;\\s]+")) {
                    String w = part.trim().toUpperCase(java.util.Locale.ROOT);
                    if (w.matches("[A-Z]{3,8}")) out.add(w);
                }
            }
        } catch (IOException | Resources.NotFoundException ignored) {
        }
        return out;
    }

    // ---- sudoku ----------------------------------------------------------------------------

    /** A full grid filled at random, then {@link #first} cells cleared while the solution stays unique. */
    public final void buildSudoku() {
        SudokuView view = (SudokuView) target;
        int[] solution = new int[81];
        // Filling cell by cell with a shuffled digit order gives a different complete, valid grid
        // each time.
        fillSudoku(solution, 0);
        int[] puzzle = solution.clone();
        Integer[] order = new Integer[81];
        for (int i = 0; i < 81; i++) order[i] = i;
        // Cells are tried in a random order, each only once. Fewer than first cells may end up
        // cleared when more clearings would allow a second solution.
        Collections.shuffle(Arrays.asList(order), random);
        int removed = 0;
        for (int cell : order) {
            if (removed >= first) break;
            int keep = puzzle[cell];
            puzzle[cell] = 0;
            // Counting stops at 2, so a clearing is kept only when exactly one solution remains.
            // The clone keeps the puzzle untouched by the search.
            if (countSolutions(puzzle.clone(), 0, 2) == 1) removed++;
            else puzzle[cell] = keep;
        }
        view.post(new UiUpdateTask(view, solution, puzzle, second, (byte) 13));
    }

    public final boolean fillSudoku(int[] g, int cell) {
        if (cell == 81) return true;
        Integer[] digits = {1, 2, 3, 4, 5, 6, 7, 8, 9};
        Collections.shuffle(Arrays.asList(digits), random);
        for (int d : digits) {
            if (fits(g, cell, d)) {
                g[cell] = d;
                // Backtracks: when no digit fits a later cell, this cell is reset and the next
                // shuffled digit is tried.
                if (fillSudoku(g, cell + 1)) return true;
                g[cell] = 0;
            }
        }
        return false;
    }

    public static boolean fits(int[] g, int cell, int d) {
        // Checks the cell's row, its column and its 3x3 box in one loop. For cell 40 (row 4,
        // column 4) the box starts at row 3, column 3.
        int r = cell / 9, c = cell % 9, br = r / 3 * 3, bc = c / 3 * 3;
        for (int i = 0; i < 9; i++) {
            if (g[r * 9 + i] == d || g[i * 9 + c] == d || g[(br + i / 3) * 9 + bc + i % 3] == d) return false;
        }
        return true;
    }

    /** Solutions of a partly filled grid, counting no further than {@code limit}. */
    public static int countSolutions(int[] g, int cell, int limit) {
        while (cell < 81 && g[cell] != 0) cell++;
        if (cell == 81) return 1;
        int found = 0;
        for (int d = 1; d <= 9 && found < limit; d++) {
            if (fits(g, cell, d)) {
                g[cell] = d;
                // Passes down the remaining allowance, so the whole search stops once limit
                // solutions are found.
                found += countSolutions(g, cell + 1, limit - found);
                g[cell] = 0;
            }
        }
        return found;
    }

    // ---- math cages ------------------------------------------------------------------------

    /**
     * A latin square of the given size split into cages of 1 to 4 cells; each cage gets an
     * operation its numbers satisfy (a single cell just shows its number).
     */
    public final void buildCages() {
        final MathCagesView view = (MathCagesView) target;
        final int n = first, gen = second, cells = n * n;
        int[] solution = new int[cells];
        ArrayList<Integer> base = MathCagesView.shuffledRange(n, random);
        ArrayList<Integer> rows = MathCagesView.shuffledRange(n, random);
        ArrayList<Integer> cols = MathCagesView.shuffledRange(n, random);
        for (int r = 0; r < n; r++) {
            for (int c = 0; c < n; c++) {
                // Row r reads base shifted by rows[r], and column c by cols[c]. When the shuffled
                // ranges hold distinct values below n, no row or column repeats a number.
                solution[r * n + c] = base.get((rows.get(r) + cols.get(c)) % n) + 1;
            }
        }
        int[] cellCage = new int[cells];
        Arrays.fill(cellCage, -1);
        ArrayList<int[]> cages = new ArrayList<>();
        for (int start = 0; start < cells; start++) {
            if (cellCage[start] >= 0) continue;
            // A cage aims for 1 up to min(4, n - 1) cells: for n = 4, 1 to 3; for n = 6, 1 to 4.
            // Here n must be at least 2, since nextInt needs a positive bound.
            int size = 1 + random.nextInt(Math.min(4, n - 1));
            ArrayList<Integer> cage = new ArrayList<>();
            cage.add(start);
            cellCage[start] = cages.size();
            // Grows by a random uncaged neighbour of any member. It stops early when the cage is
            // boxed in, so a cage can be smaller than its drawn size.
            while (cage.size() < size) {
                ArrayList<Integer> options = new ArrayList<>();
                for (int c : cage) {
                    int r = c / n, col = c % n;
                    int[][] nb = {{r, col + 1}, {r + 1, col}, {r, col - 1}, {r - 1, col}};
                    for (int[] p : nb) {
                        if (p[0] < 0 || p[1] < 0 || p[0] >= n || p[1] >= n) continue;
                        int idx = p[0] * n + p[1];
                        if (cellCage[idx] < 0 && !options.contains(idx)) options.add(idx);
                    }
                }
                if (options.isEmpty()) break;
                int pick = options.get(random.nextInt(options.size()));
                cellCage[pick] = cages.size();
                cage.add(pick);
            }
            int[] members = new int[cage.size()];
            for (int i = 0; i < members.length; i++) members[i] = cage.get(i);
            cages.add(members);
        }
        int count = cages.size();
        int[] op = new int[count], targetValue = new int[count], firstCell = new int[count];
        for (int k = 0; k < count; k++) {
            int[] members = cages.get(k);
            firstCell[k] = members[0];
            // The smallest index in the cage, i.e. its top-left cell in row-major order.
            for (int m : members) firstCell[k] = Math.min(firstCell[k], m);
            if (members.length == 1) {
                op[k] = 4;
                targetValue[k] = solution[members[0]];
                continue;
            }
            int a = solution[members[0]], b = solution[members[1]];
            int hi = Math.max(a, b), lo = Math.min(a, b);
            // Two-cell cages may use division when the larger number is a multiple of the smaller,
            // then subtraction. Cells 6 and 2 could give 3 (op 3), 4 (op 1), 8 (sum) or 12
            // (product). Larger cages get only a sum or a product.
            if (members.length == 2 && hi % lo == 0 && random.nextInt(3) == 0) {
                op[k] = 3;
                targetValue[k] = hi / lo;
            } else if (members.length == 2 && random.nextBoolean()) {
                op[k] = 1;
                targetValue[k] = hi - lo;
            } else {
                // One cage in three multiplies, starting from 1. The others add, starting from 0.
                boolean multiply = random.nextInt(3) == 0;
                int v = multiply ? 1 : 0;
                for (int m : members) v = multiply ? v * solution[m] : v + solution[m];
                op[k] = multiply ? 2 : 0;
                targetValue[k] = v;
            }
        }
        final CagePuzzle puzzle = new CagePuzzle();
        puzzle.cellCage = cellCage;
        puzzle.op = op;
        puzzle.target = targetValue;
        puzzle.firstCell = firstCell;
        puzzle.cellCount = new int[count];
        for (int k = 0; k < count; k++) puzzle.cellCount[k] = cages.get(k).length;
        view.post(() -> {
            // Runs on the view's thread. A generation changed in the meantime drops this puzzle,
            // and the state arrays are created only for the one applied.
            if (view.generation != gen) return;
            view.gridSize = n;
            view.puzzle = puzzle;
            view.values = new int[cells];
            view.candidateMasks = new int[cells];
            view.cellFillTimes = new long[cells];
            view.regionCompleteTimes = new long[count];
            view.regionColors = new int[count];
            // Colours cycle through six indices, so neighbouring cages don't always differ.
            for (int k = 0; k < count; k++) view.regionColors[k] = k % 6;
            view.selectedCell = -1;
            view.playing = true;
            view.startTime = view.nowMillis();
            view.post(view.tickTask);
            view.invalidate();
        });
    }

    // ---- park out --------------------------------------------------------------------------

    /**
     * A 6x6 board with the exit on the right of row 2: the player's piece (0, length 2) in that row
     * and other pieces placed at random, kept when the shortest solution falls in the level's range
     * of moves.
     */
    public final void buildParkOut() {
        ParkoutGameView view = (ParkoutGameView) target;
        // The level is clamped to 0–2 before picking its range of solution lengths.
        int[] range = ParkoutGameView.levelRanges[Math.max(0, Math.min(2, first))];
        GridSnapshot best = null;
        int bestMoves = -1;
        // Up to 400 boards are tried. The loop also stops at once when the view's generation
        // changes, so a restarted game stops an old build.
        for (int attempt = 0; attempt < 400 && view.generation == second; attempt++) {
            int pieces = 8 + random.nextInt(6);
            boolean[] horizontal = new boolean[pieces];
            int[] lengths = new int[pieces], lanes = new int[pieces], positions = new int[pieces];
            boolean[] occ = new boolean[36];
            horizontal[0] = true;
            lengths[0] = 2;
            lanes[0] = 2;
            // The player's piece starts at column 0 or 1 of the exit row.
            positions[0] = random.nextInt(2);
            ParkoutGameView.markOccupied(occ, true, 2, 2, positions[0]);
            int placed = 1;
            for (int tries = 0; placed < pieces && tries < 200; tries++) {
                boolean h = random.nextBoolean();
                // One piece in four is 3 long. The start position is drawn so the piece always
                // fits within the six cells.
                int len = random.nextInt(4) == 0 ? 3 : 2;
                int lane = random.nextInt(6), pos = random.nextInt(7 - len);
                // No other horizontal piece goes in the exit row, so nothing there can sit beside
                // the player's piece for good.
                if (h && lane == 2) continue;
                boolean free = true;
                // Horizontal pieces take cells along row lane, vertical ones along column lane.
                for (int i = 0; i < len && free; i++) free = !occ[h ? lane * 6 + pos + i : (pos + i) * 6 + lane];
                if (!free) continue;
                ParkoutGameView.markOccupied(occ, h, len, lane, pos);
                horizontal[placed] = h;
                lengths[placed] = len;
                lanes[placed] = lane;
                positions[placed] = pos;
                placed++;
            }
            // Fewer than the drawn number of pieces may have fit in 200 tries, so the arrays are
            // cut to those placed.
            boolean[] h = Arrays.copyOf(horizontal, placed);
            int[] len = Arrays.copyOf(lengths, placed), lane = Arrays.copyOf(lanes, placed), pos = Arrays.copyOf(positions, placed);
            int moves = solveParkOut(new GridSnapshot(h, len, lane, pos, 0), pos.clone());
            if (moves < 0) continue;
            // A board within the level's range is taken at once. Otherwise the board with the most
            // moves not above the range's top is kept as the fallback.
            if (moves >= range[0] && moves <= range[1]) {
                best = new GridSnapshot(h, len, lane, pos, moves);
                break;
            }
            if (moves > bestMoves && moves <= range[1]) {
                bestMoves = moves;
                best = new GridSnapshot(h, len, lane, pos, moves);
            }
        }
        // When no solvable board was found, or the generation changed first, nothing is posted.
        if (best != null) view.post(new TaskRunnable6(view, second, best, (byte) 27));
    }

    /** The fewest moves that bring piece 0 to the exit (position 4), or -1 when it can't get out. */
    public static int solveParkOut(GridSnapshot grid, int[] start) {
        int n = start.length;
        long enc = 0;
        // Each piece's position takes 3 bits, which holds positions 0–5. With at most 13 pieces
        // this needs 39 bits, which fits in a long, so a whole board is one map key.
        for (int i = 0; i < n; i++) enc |= (long) start[i] << (i * 3);
        HashMap<Long, Integer> depth = new HashMap<>();
        ArrayDeque<Long> queue = new ArrayDeque<>();
        depth.put(enc, 0);
        queue.add(enc);
        int[] pos = new int[n];
        long[] next = new long[n * 12];
        // Breadth-first, so the first state dequeued with piece 0 at 4 has the fewest moves. After
        // 60000 known states the search gives up and returns -1, as for a board with no way out.
        while (!queue.isEmpty() && depth.size() < 60000) {
            long state = queue.poll();
            int d = depth.get(state);
            ParkoutGameView.unpackState(state, pos);
            if (pos[0] == 4) return d;
            int count = ParkoutGameView.generateMoves(grid, pos, next);
            for (int i = 0; i < count; i++) {
                if (!depth.containsKey(next[i])) {
                    depth.put(next[i], d + 1);
                    queue.add(next[i]);
                }
            }
        }
        return -1;
    }
}
