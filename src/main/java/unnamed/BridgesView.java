/*
 * islands holds each island's cell and target number, bridges the player's bridges by pair, and
 * selected the first island of a pending tap pair. startNewGame sets the grid size for the level,
 * grows a network with grow and keeps only its island numbers. handleTouch either switches level
 * from the button row or joins the selected island to the tapped one, using neighbour to demand
 * nothing lies between, toggle and crosses to keep bridges apart, and isSolved to end the game.
 * drawGame sets grid from the view size, which cx, cy and the touch handling depend on.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Bridges: join the islands with straight bridges so that each island has as many bridges as its
 * number says, at most two between a pair, none crossing another, and every island reachable from
 * every other. Tap one island and then another in line with it to add a bridge; a third tap on the
 * same pair takes both away. The puzzle is grown from a random network, so it always has a
 * solution; any arrangement that keeps the rules solves it. The score is the time in seconds,
 * lower is better.
 */
public final class BridgesView extends BaseGameView {

    /**
     * Indexed by level: easy is a 7-by-7 grid aiming at 8 islands, hard is 11 by 11 aiming at 22.
     */
    public static final int[] GRID = {7, 9, 11}, ISLANDS = {8, 14, 22};

    public final SharedPreferences prefs;
    public int level;
    public int size;
    /** Islands as {row, col, number}. */
    public final ArrayList<int[]> islands = new ArrayList<>();
    /** Bridges by pair (lower island index * 1000 + higher), each 1 or 2. */
    public final HashMap<Integer, Integer> bridges = new HashMap<>();
    public int selected = -1;
    public boolean solved;
    public int moves;
    public long startMillis, endMillis;
    public final RectF grid = new RectF();
    public final RectF[] levelButtons = {new RectF(), new RectF(), new RectF()};
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BridgesView(GameActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("game_bridges", Context.MODE_PRIVATE);
        level = prefs.getInt("level", 0);
        // When settings exist they may replace the stored index, given the three level names in
        // order.
        if (settings != null) level = settings.resolveLevel(level, new String[]{"easy", "medium", "hard"});
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final boolean lowerIsBetter() {
        return true;
    }

    // ---- puzzle -----------------------------------------------------------------------

    @Override
    public final void startNewGame() {
        size = GRID[level];
        Random random = newRandom(level);
        // Up to 20 networks are grown; the first with at least three quarters of the target, 6 of
        // 8 on easy or 16 of 22 on hard, is kept, and if none reaches it the last one stays.
        for (int attempt = 0; attempt < 20; attempt++) {
            if (grow(random) >= ISLANDS[level] * 3 / 4) break;
        }
        // The player starts with no bridges; the island numbers come from the network grow laid.
        bridges.clear();
        selected = -1;
        solved = false;
        moves = 0;
        startMillis = currentTime();
        reportScore(0);
    }

    /** Grows a network from one island: each new island is a bridge's length away from an old one. */
    public final int grow(Random random) {
        islands.clear();
        int[][] cells = new int[size][size];
        for (int[] row : cells) java.util.Arrays.fill(row, -1);
        HashMap<Integer, Integer> built = new HashMap<>();
        islands.add(new int[]{random.nextInt(size), random.nextInt(size), 0});
        cells[islands.get(0)[0]][islands.get(0)[1]] = 0;
        // -2 marks cells a bridge runs through
        int[][] dirs = {{0, 1}, {1, 0}, {0, -1}, {-1, 0}};
        // Growth stops at the target count or after 600 tries, so the result may fall short.
        for (int tries = 0; tries < 600 && islands.size() < ISLANDS[level]; tries++) {
            int from = random.nextInt(islands.size());
            int[] d = dirs[random.nextInt(4)];
            // Lengths run from 2 to size / 2 + 1 cells, 2 to 4 on the 7 grid, so there is always a
            // free cell between the two ends.
            int length = 2 + random.nextInt(Math.max(1, size / 2));
            int r = islands.get(from)[0], c = islands.get(from)[1];
            boolean clear = true;
            // Every cell along the way, the new island's cell included, must be inside the grid
            // and free, so a new bridge can't cross a laid one or pass through an island.
            for (int k = 1; k <= length && clear; k++) {
                int rr = r + d[0] * k, cc = c + d[1] * k;
                if (rr < 0 || cc < 0 || rr >= size || cc >= size || cells[rr][cc] != -1) clear = false;
            }
            int tr = r + d[0] * length, tc = c + d[1] * length;
            // the new island may not touch another island side by side
            for (int[] nd : dirs) {
                int nr = tr + nd[0], nc = tc + nd[1];
                if (clear && nr >= 0 && nc >= 0 && nr < size && nc < size && cells[nr][nc] >= 0 && cells[nr][nc] != from) clear = false;
            }
            if (!clear) continue;
            // Cells between the ends become bridge path, which blocks later bridges and islands
            // there.
            for (int k = 1; k < length; k++) cells[r + d[0] * k][c + d[1] * k] = -2;
            int index = islands.size();
            cells[tr][tc] = index;
            // Both ends gain the same 1 or 2, so each island's number equals the bridges laid to
            // it and the network is connected by construction.
            int count = 1 + random.nextInt(2);
            islands.add(new int[]{tr, tc, 0});
            islands.get(from)[2] += count;
            islands.get(index)[2] += count;
            built.put(from * 1000 + index, count);
        }
        return islands.size();
    }

    /** The first island from island {@code i} in direction (dr, dc), or -1. */
    public final int neighbour(int i, int dr, int dc) {
        // Steps cell by cell until leaving the grid and returns the first island met, so an island
        // behind a nearer one in the same line is never returned.
        int r = islands.get(i)[0] + dr, c = islands.get(i)[1] + dc;
        while (r >= 0 && c >= 0 && r < size && c < size) {
            for (int j = 0; j < islands.size(); j++) if (islands.get(j)[0] == r && islands.get(j)[1] == c) return j;
            r += dr;
            c += dc;
        }
        return -1;
    }

    public static int key(int a, int b) {
        // Orders the pair so key(7, 3) and key(3, 7) both give 3007; dividing by 1000 and taking
        // the remainder decode it, which holds since there are at most 22 islands.
        return Math.min(a, b) * 1000 + Math.max(a, b);
    }

    /** Whether a bridge from island a to b would cross a bridge already built. */
    public final boolean crosses(int a, int b) {
        int[] p = islands.get(a), q = islands.get(b);
        for (java.util.Map.Entry<Integer, Integer> e : bridges.entrySet()) {
            int[] s = islands.get(e.getKey() / 1000), t = islands.get(e.getKey() % 1000);
            boolean mineHorizontal = p[0] == q[0], theirsHorizontal = s[0] == t[0];
            if (mineHorizontal == theirsHorizontal) continue;
            int[] h1 = mineHorizontal ? p : s, h2 = mineHorizontal ? q : t, v1 = mineHorizontal ? s : p, v2 = mineHorizontal ? t : q;
            int row = h1[0], col = v1[1];
            // Crossing needs the vertical bridge's column strictly between the horizontal one's
            // end columns and the horizontal row strictly between the vertical end rows, so
            // bridges meeting at an island don't count; row 2 from column 1 to 5 crosses column 3
            // from row 0 to 4.
            if (col > Math.min(h1[1], h2[1]) && col < Math.max(h1[1], h2[1])
                    && row > Math.min(v1[0], v2[0]) && row < Math.max(v1[0], v2[0])) return true;
        }
        return false;
    }

    public final int bridgesAt(int i) {
        int n = 0;
        for (java.util.Map.Entry<Integer, Integer> e : bridges.entrySet()) {
            if (e.getKey() / 1000 == i || e.getKey() % 1000 == i) n += e.getValue();
        }
        return n;
    }

    /** Adds a bridge between a and b, or takes both away after the second. */
    public final boolean toggle(int a, int b) {
        int k = key(a, b);
        int now = bridges.containsKey(k) ? bridges.get(k) : 0;
        // Taps cycle the pair through 0, 1, 2 and back to 0; only a new bridge is checked for
        // crossing.
        if (now == 0 && crosses(a, b)) return false;
        if (now == 2) bridges.remove(k);
        else bridges.put(k, now + 1);
        return true;
    }

    public final boolean isSolved() {
        // Every island's count must match first; then a depth-first walk from island 0 over the
        // bridges must reach all islands.
        for (int i = 0; i < islands.size(); i++) if (bridgesAt(i) != islands.get(i)[2]) return false;
        boolean[] seen = new boolean[islands.size()];
        ArrayList<Integer> stack = new ArrayList<>();
        stack.add(0);
        seen[0] = true;
        int reached = 1;
        while (!stack.isEmpty()) {
            int i = stack.remove(stack.size() - 1);
            for (int k : bridges.keySet()) {
                int other = k / 1000 == i ? k % 1000 : k % 1000 == i ? k / 1000 : -1;
                if (other >= 0 && !seen[other]) {
                    seen[other] = true;
                    reached++;
                    stack.add(other);
                }
            }
        }
        return reached == islands.size();
    }

    // ---- drawing ----------------------------------------------------------------------

    public final void layoutButton(int i) {
        // Three buttons share the view width, at most 360dp, centred with 4dp gaps, between 8dp
        // and 46dp from the top.
        float width = Math.min(getWidth(), dp(360f)) / 3f, start = (getWidth() - width * 3f) / 2f;
        levelButtons[i].set(start + i * width + dp(4f), dp(8f), start + (i + 1) * width - dp(4f), dp(46f));
    }

    public final float cx(int col) {
        return grid.left + (col + 0.5f) * grid.width() / size;
    }

    public final float cy(int row) {
        return grid.top + (row + 0.5f) * grid.height() / size;
    }

    @Override
    public final void drawGame(Canvas canvas) {
        boolean dark = isDarkTheme();
        int w = getWidth(), h = getHeight();
        painter.drawBackground(canvas, w, h, dark ? 0xFF0D2A3A : 0xFFB3E5FC, dark ? 0xFF081A24 : 0xFF81D4FA);
        int[] names = {R.string.game_easy, R.string.game_medium, R.string.game_hard};
        for (int i = 0; i < 3; i++) {
            layoutButton(i);
            CanvasUtil.drawPillLabel(canvas, this, levelButtons[i], formatString(new Object[0], names[i]), i == level, true, dp(13f));
        }
        // The grid is a square fitting the width less 24dp and the height less 130dp, 60dp from
        // the top under the buttons; handleTouch reads grid, cx and cy as this draw left them.
        float side = Math.min(w - dp(24f), h - dp(130f));
        float left = (w - side) / 2f, top = dp(60f);
        grid.set(left, top, left + side, top + side);
        float cell = side / size;
        for (java.util.Map.Entry<Integer, Integer> e : bridges.entrySet()) {
            int[] a = islands.get(e.getKey() / 1000), b = islands.get(e.getKey() % 1000);
            boolean horizontal = a[0] == b[0];
            float off = e.getValue() == 2 ? cell * 0.1f : 0f;
            linePaint.setColor(0xFF8D6E63);
            linePaint.setStrokeWidth(cell * 0.08f);
            for (int k = 0; k < e.getValue(); k++) {
                // A double bridge is drawn as two lines a tenth of a cell either side of the
                // centre line, across the bridge's direction.
                float o = e.getValue() == 2 ? (k == 0 ? -off : off) : 0f;
                canvas.drawLine(cx(a[1]) + (horizontal ? 0 : o), cy(a[0]) + (horizontal ? o : 0), cx(b[1]) + (horizontal ? 0 : o), cy(b[0]) + (horizontal ? o : 0), linePaint);
            }
        }
        for (int i = 0; i < islands.size(); i++) {
            int[] is = islands.get(i);
            int have = bridgesAt(i);
            // Green when the island's count is met, red when it is exceeded, pale otherwise.
            int color = have == is[2] ? 0xFF66BB6A : have > is[2] ? 0xFFE57373 : 0xFFFFF8E1;
            float x = cx(is[1]), y = cy(is[0]), r = cell * 0.42f;
            painter.drawDisc(canvas, x, y, r, color, true);
            if (i == selected) painter.drawCircle(canvas, x, y, r, color(R.color.tg_accent), true);
            drawCenteredText(canvas, String.valueOf(is[2]), x, y, r * 1.1f, 0xFF263238);
        }
        long elapsed = Math.max(0L, (solved ? endMillis : currentTime()) - startMillis);
        String status = formatString(new Object[]{elapsed / 1000L}, R.string.game_seconds);
        CanvasUtil.drawFittedText(w / 2f, grid.bottom + dp(22f), w - dp(32f), dp(14f), color(R.color.tg_text_primary), this, canvas, status);
        if (moves == 0) {
            CanvasUtil.drawWrappedText(canvas, this, formatString(new Object[0], R.string.g_bridges_how), w / 2f, grid.bottom + dp(46f), w - dp(40f), dp(12f), color(R.color.tg_text_secondary), 2);
        }
        // While unsolved the view redraws each second so the timer ticks.
        if (!solved) postInvalidateDelayed(1000L);
    }

    // ---- touches ----------------------------------------------------------------------

    @Override
    public final void handleTouch(MotionEvent e) {
        if (e.getActionMasked() != MotionEvent.ACTION_DOWN) return;
        float x = e.getX(), y = e.getY();
        // The top 52dp is the level row; taps there never reach the grid, and a level change is
        // refused for the current level or when settings are locked.
        if (y < dp(52f)) {
            for (int i = 0; i < 3; i++) {
                layoutButton(i);
                if (levelButtons[i].contains(x, y) && i != level && !settingsLocked()) {
                    playSound(SoundEffect.TAP);
                    level = i;
                    prefs.edit().putInt("level", level).apply();
                    restart();
                    return;
                }
            }
            return;
        }
        if (solved) return;
        float cell = grid.width() / size;
        int hit = -1;
        for (int i = 0; i < islands.size(); i++) {
            // A tap within 0.6 of a cell from an island's centre hits it; when several qualify,
            // the last in the list wins.
            if (Math.hypot(x - cx(islands.get(i)[1]), y - cy(islands.get(i)[0])) < cell * 0.6f) hit = i;
        }
        if (hit < 0) {
            selected = -1;
            return;
        }
        // The first tap selects, and a tap on the selected island clears it.
        if (selected < 0 || selected == hit) {
            selected = selected == hit ? -1 : hit;
            playSound(SoundEffect.TAP, 0.5f);
            return;
        }
        int[] a = islands.get(selected), b = islands.get(hit);
        boolean inLine = a[0] == b[0] || a[1] == b[1];
        int dr = Integer.signum(b[0] - a[0]), dc = Integer.signum(b[1] - a[1]);
        // A pair out of line, with another island between, or whose new bridge would cross one, is
        // refused, and the tapped island becomes the selection for the next try.
        if (!inLine || neighbour(selected, dr, dc) != hit || !toggle(selected, hit)) {
            playSound(SoundEffect.WRONG);
            selected = hit;
            return;
        }
        moves++;
        playSound(SoundEffect.PLANK);
        selected = -1;
        if (isSolved()) {
            solved = true;
            endMillis = currentTime();
            // Elapsed time is cut to whole seconds and raised to at least 1.
            int seconds = (int) Math.max(1L, (endMillis - startMillis) / 1000L);
            effects.burstConfetti(grid.centerX(), grid.centerY(), 280f, 0xFF66BB6A, 36);
            showResult(seconds, formatString(new Object[0], R.string.game_won), formatString(new Object[]{seconds}, R.string.game_seconds), SoundEffect.WIN);
        }
    }

    @Override
    public final GameState getResult() {
        return new GameState(solved, (solved ? endMillis : currentTime()) - startMillis, moves, 0L);
    }
}
