/*
 * Runs dots and boxes on a 5 by 5 grid, for two players or one against the phone. The board is two
 * arrays, lines (who drew each line) and boxes (who claimed each box), and the static helpers
 * boxesOf, sidesOf, sidesDrawn and draw map between them; givesAway reuses draw on copies to look
 * ahead. play draws a line, claims closed boxes, ends the game when all 25 are claimed and
 * otherwise may pass the turn, scheduling the phone's move 450 ms later. drawGame lays the grid
 * out each frame, and handleTouch relies on that layout to find the tapped line.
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
import java.util.Random;

/**
 * Dots and boxes on a grid of 5 by 5 boxes. Players take turns to draw a line between two
 * neighbouring dots; closing a box claims it and gives another line. When every box is claimed the
 * one with more wins. Lines are numbered: the horizontal ones first (row by row, {@link #SIZE} a
 * row, SIZE + 1 rows), then the vertical ones (SIZE + 1 a row, SIZE rows). Against the phone, the
 * phone takes any box it can, avoids handing over a box while it can, and otherwise gives away the
 * fewest.
 */
public final class DrawBoxView extends BaseBoardView {

    public static final int SIZE = 5;
    /**
     * With SIZE 5 there are 30 horizontal and 30 vertical lines, 60 in all.
     */
    public static final int H_LINES = SIZE * (SIZE + 1), LINES = 2 * H_LINES;
    public static final int P1 = 0xFF1E88E5, P2 = 0xFFE53935;

    public final SharedPreferences prefs;
    public boolean vsPhone;
    /** 0 undrawn, else the player (1 or 2) who drew it. */
    public final int[] lines = new int[LINES];
    /**
     * 0 while unclaimed, else the player who closed it.
     */
    public final int[] boxes = new int[SIZE * SIZE];
    /**
     * Whose turn it is, 1 or 2; in vsPhone mode 2 is the phone.
     */
    public int player = 1;
    /**
     * Drawn thicker so the latest move stands out; -1 before any move.
     */
    public int lastLine = -1;
    /**
     * Bumped by reset, so a phone move posted during an earlier game sees a different value and
     * does nothing.
     */
    public int token;
    public boolean gameOver;
    public final Random random = new Random();
    public final RectF grid = new RectF();
    public final RectF[] modeButtons = {new RectF(), new RectF()};
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DrawBoxView(GameActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("game_dotsboxes", Context.MODE_PRIVATE);
        vsPhone = prefs.getBoolean("vs_phone", true);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    // ---- rules ------------------------------------------------------------------------

    /** The boxes next to a line (one or two), as box indices; -1 fills an unused place. */
    public static int[] boxesOf(int line) {
        if (line < H_LINES) {
            int r = line / SIZE, c = line % SIZE;
            return new int[]{r > 0 ? (r - 1) * SIZE + c : -1, r < SIZE ? r * SIZE + c : -1};
        }
        int v = line - H_LINES, r = v / (SIZE + 1), c = v % (SIZE + 1);
        return new int[]{c > 0 ? r * SIZE + c - 1 : -1, c < SIZE ? r * SIZE + c : -1};
    }

    /** The four lines round a box: top, bottom, left, right. */
    public static int[] sidesOf(int box) {
        int r = box / SIZE, c = box % SIZE;
        return new int[]{r * SIZE + c, (r + 1) * SIZE + c, H_LINES + r * (SIZE + 1) + c, H_LINES + r * (SIZE + 1) + c + 1};
    }

    public static int sidesDrawn(int[] lines, int box) {
        int n = 0;
        for (int s : sidesOf(box)) if (lines[s] != 0) n++;
        return n;
    }

    /** Draws a line for {@code who}; returns how many boxes it closed. */
    public static int draw(int[] lines, int[] boxes, int line, int who) {
        lines[line] = who;
        int closed = 0;
        for (int b : boxesOf(line)) {
            // Only an unclaimed box that now has all four sides goes to who; one line can close
            // both its boxes, returning 2.
            if (b >= 0 && boxes[b] == 0 && sidesDrawn(lines, b) == 4) {
                boxes[b] = who;
                closed++;
            }
        }
        return closed;
    }

    /** How many boxes the other side could take in a row after {@code line} is drawn. */
    public static int givesAway(int[] lines, int[] boxes, int line) {
        // Works on copies so the real board is untouched. After the trial line, it sweeps the
        // boxes again and again, drawing the missing side of any box with three sides, until a
        // whole sweep draws nothing; each side drawn may leave another box with three, so a chain
        // is followed to its end. The owner numbers only matter for the count.
        int[] l = lines.clone(), b = boxes.clone();
        draw(l, b, line, 2);
        int taken = 0;
        boolean more = true;
        while (more) {
            more = false;
            for (int box = 0; box < SIZE * SIZE; box++) {
                if (b[box] != 0 || sidesDrawn(l, box) != 3) continue;
                for (int s : sidesOf(box)) {
                    if (l[s] == 0) {
                        taken += draw(l, b, s, 1);
                        more = true;
                        break;
                    }
                }
            }
        }
        return taken;
    }

    public final int choosePhoneLine() {
        ArrayList<Integer> open = new ArrayList<>();
        for (int i = 0; i < LINES; i++) if (lines[i] == 0) open.add(i);
        // First choice: the first open line that completes a box.
        for (int line : open) {
            for (int b : boxesOf(line)) if (b >= 0 && boxes[b] == 0 && sidesDrawn(lines, b) == 3) return line;
        }
        ArrayList<Integer> safe = new ArrayList<>();
        for (int line : open) {
            boolean ok = true;
            // A line is unsafe when a box beside it already has two sides, since drawing it leaves
            // three for the opponent to close. A claimed box has four sides, so it never trips
            // this test.
            for (int b : boxesOf(line)) if (b >= 0 && sidesDrawn(lines, b) == 2) ok = false;
            if (ok) safe.add(line);
        }
        // Among safe lines one is picked at random.
        if (!safe.isEmpty()) return safe.get(random.nextInt(safe.size()));
        // When every open line is unsafe, the one with the smallest givesAway count wins; on ties
        // the earliest is kept, as only a strictly smaller count replaces it.
        int best = open.get(0), least = Integer.MAX_VALUE;
        for (int line : open) {
            int given = givesAway(lines, boxes, line);
            if (given < least) {
                least = given;
                best = line;
            }
        }
        return best;
    }

    // ---- game ---------------------------------------------------------------------------

    @Override
    public final void reset() {
        token++;
        java.util.Arrays.fill(lines, 0);
        java.util.Arrays.fill(boxes, 0);
        player = 1;
        lastLine = -1;
        gameOver = false;
        reportScore(0);
    }

    public final int owned(int who) {
        int n = 0;
        for (int b : boxes) if (b == who) n++;
        return n;
    }

    public final void play(int line) {
        int closed = draw(lines, boxes, line, player);
        lastLine = line;
        playSound(SoundEffect.PENCIL);
        // A neighbour owned by the current player must have been closed by this line, since a box
        // closed earlier would already have this side, so bursts mark only the new boxes.
        if (closed > 0) {
            playSound(SoundEffect.POINT, 0.6f);
            for (int b : boxesOf(line)) {
                if (b >= 0 && boxes[b] == player) {
                    float cell = grid.width() / SIZE;
                    effects.burst(grid.left + (b % SIZE + 0.5f) * cell, grid.top + (b / SIZE + 0.5f) * cell, 120f, player == 1 ? P1 : P2, 8);
                }
            }
            // In vsPhone mode the reported score is player 1's box count.
            if (vsPhone) reportScore(owned(1));
        }
        if (owned(1) + owned(2) == SIZE * SIZE) {
            finish();
            return;
        }
        // Closing a box keeps the turn; otherwise 3 - player swaps 1 and 2.
        if (closed == 0) player = 3 - player;
        if (vsPhone && player == 2) {
            final int t = token;
            // The delayed move runs only if it is still the same game (token), not over, and the
            // phone's turn. When the phone closes a box, play runs with player still 2 and
            // schedules the phone's next move.
            postDelayed(() -> {
                if (t == token && !gameOver && player == 2) play(choosePhoneLine());
            }, 450L);
        }
        invalidate();
    }

    public final void finish() {
        gameOver = true;
        int mine = owned(1), theirs = owned(2);
        String detail = mine + " \u2013 " + theirs;
        if (!vsPhone) {
            String title = mine == theirs ? formatString(new Object[0], R.string.game_draw)
                    : formatString(new Object[]{formatString(new Object[0], mine > theirs ? R.string.g_dotsboxes_p1 : R.string.g_dotsboxes_p2)}, R.string.g_ludo_wins);
            showResult(0, title, detail, mine == theirs ? SoundEffect.DRAW : SoundEffect.WIN);
        } else if (mine > theirs) {
            showResult(mine, formatString(new Object[0], R.string.game_you_win), detail, SoundEffect.WIN);
        } else {
            showResult(0, formatString(new Object[0], mine == theirs ? R.string.game_draw : R.string.game_phone_wins), detail,
                    mine == theirs ? SoundEffect.DRAW : SoundEffect.LOSE);
        }
    }

    // ---- drawing and touches ------------------------------------------------------------

    public final void layoutButton(int i) {
        // The two buttons share at most 360 dp of width, centred; button 0 is the vs-phone mode
        // and button 1 two players, as labelled in drawGame.
        float width = Math.min(getWidth(), dp(360f)) / 2f, start = (getWidth() - width * 2f) / 2f;
        modeButtons[i].set(start + i * width + dp(4f), dp(8f), start + (i + 1) * width - dp(4f), dp(46f));
    }

    private float lineX1(int line) {
        float cell = grid.width() / SIZE;
        if (line < H_LINES) return grid.left + (line % SIZE) * cell;
        return grid.left + ((line - H_LINES) % (SIZE + 1)) * cell;
    }

    private float lineY1(int line) {
        float cell = grid.width() / SIZE;
        if (line < H_LINES) return grid.top + (line / SIZE) * cell;
        return grid.top + ((line - H_LINES) / (SIZE + 1)) * cell;
    }

    @Override
    public final void drawGame(Canvas canvas) {
        boolean dark = isDarkTheme();
        int w = getWidth(), h = getHeight();
        painter.drawBackground(canvas, w, h, dark);
        String[] labels = {formatString(new Object[0], R.string.game_vs_phone), formatString(new Object[0], R.string.game_two_players)};
        for (int i = 0; i < 2; i++) {
            layoutButton(i);
            CanvasUtil.drawPillLabel(canvas, this, modeButtons[i], labels[i], (i == 0) == vsPhone, true, dp(13f));
        }
        // The grid is square, leaving 56 dp across and 200 dp down for buttons and scores; 30% of
        // any spare height goes above it.
        float size = Math.min(w - dp(56f), h - dp(200f));
        float left = (w - size) / 2f, top = dp(80f) + Math.max(0f, (h - dp(200f) - size) * 0.3f);
        grid.set(left, top, left + size, top + size);
        float cell = size / SIZE;
        // Claimed boxes are filled first, lines go over them and the dots last, on top.
        for (int b = 0; b < boxes.length; b++) {
            if (boxes[b] == 0) continue;
            rect.set(left + (b % SIZE) * cell, top + (b / SIZE) * cell, left + (b % SIZE + 1) * cell, top + (b / SIZE + 1) * cell);
            fillPaint.setColor(GamePainter.withAlpha(0.3f, boxes[b] == 1 ? P1 : P2));
            canvas.drawRect(rect, fillPaint);
            drawCenteredText(canvas, boxes[b] == 1 ? "1" : "2", rect.centerX(), rect.centerY(), cell * 0.4f, boxes[b] == 1 ? P1 : P2);
        }
        for (int line = 0; line < LINES; line++) {
            float x1 = lineX1(line), y1 = lineY1(line);
            float x2 = line < H_LINES ? x1 + cell : x1, y2 = line < H_LINES ? y1 : y1 + cell;
            if (lines[line] == 0) {
                linePaint.setStrokeWidth(dp(1.5f));
                linePaint.setColor(dark ? 0x22FFFFFF : 0x1A000000);
            } else {
                linePaint.setStrokeWidth(dp(line == lastLine ? 6f : 4.5f));
                linePaint.setColor(lines[line] == 1 ? P1 : P2);
            }
            canvas.drawLine(x1, y1, x2, y2, linePaint);
        }
        int dot = color(R.color.tg_text_primary);
        for (int r = 0; r <= SIZE; r++) {
            for (int c = 0; c <= SIZE; c++) painter.drawCircle(canvas, left + c * cell, top + r * cell, dp(5f), dot, false);
        }
        String you = formatString(new Object[0], vsPhone ? R.string.g_dotsboxes_you : R.string.g_dotsboxes_p1);
        String them = formatString(new Object[0], vsPhone ? R.string.g_dotsboxes_phone : R.string.g_dotsboxes_p2);
        float y = grid.bottom + dp(36f);
        drawCenteredText(canvas, you + "  " + owned(1), w / 2f - size / 4f, y, dp(18f), P1);
        drawCenteredText(canvas, them + "  " + owned(2), w / 2f + size / 4f, y, dp(18f), P2);
        if (!gameOver) {
            float ux = player == 1 ? w / 2f - size / 4f : w / 2f + size / 4f;
            fillPaint.setColor(player == 1 ? P1 : P2);
            canvas.drawRoundRect(ux - dp(30f), y + dp(14f), ux + dp(30f), y + dp(17f), dp(1.5f), dp(1.5f), fillPaint);
            String status = vsPhone && player == 2 ? formatString(new Object[0], R.string.game_phone_thinking)
                    : formatString(new Object[0], R.string.g_dotsboxes_how);
            CanvasUtil.drawFittedText(w / 2f, y + dp(44f), w - dp(32f), dp(13f), color(R.color.tg_text_secondary), this, canvas, status);
        }
    }

    @Override
    public final void handleTouch(MotionEvent e) {
        // Moves and mode switches are taken only when the finger lifts.
        if (e.getActionMasked() != MotionEvent.ACTION_UP) return;
        float x = e.getX(), y = e.getY();
        // The top 52 dp strip holds the mode buttons; only a tap on the mode not in use switches,
        // saves the choice and restarts.
        if (y < dp(52f)) {
            for (int i = 0; i < 2; i++) {
                layoutButton(i);
                if (modeButtons[i].contains(x, y) && (i == 0) != vsPhone) {
                    playSound(SoundEffect.TAP);
                    vsPhone = i == 0;
                    prefs.edit().putBoolean("vs_phone", vsPhone).apply();
                    restart();
                    return;
                }
            }
            return;
        }
        // No line by hand once the game is over or while the phone is to move.
        if (gameOver || vsPhone && player == 2) return;
        int line = lineAt(x, y);
        if (line >= 0) play(line);
    }

    /** The undrawn line nearest to (x, y), within half a box; -1 when there is none. */
    public final int lineAt(float x, float y) {
        float cell = grid.width() / SIZE;
        int best = -1;
        float bestDist = cell * 0.45f;
        for (int line = 0; line < LINES; line++) {
            if (lines[line] != 0) continue;
            // Distance is measured to the line's midpoint; a tap at a box's centre is exactly half
            // a cell from all four side midpoints and so, with the 0.45 limit, picks none.
            float mx = lineX1(line) + (line < H_LINES ? cell / 2f : 0f), my = lineY1(line) + (line < H_LINES ? 0f : cell / 2f);
            float d = (float) Math.hypot(x - mx, y - my);
            if (d < bestDist) {
                bestDist = d;
                best = line;
            }
        }
        return best;
    }
}
