/*
 * Holds one game in pos and works it through static rule functions: step tests one checker's move,
 * apply plays it in place, and sequencesFor explores every order of the dice to list the full
 * plays a roll allows. Each roll fills diceLeft and sequences. Every step, whether tapped by a
 * human or scheduled for the phone, passes through playStep, which keeps only the tails of plays
 * that began with it, so the turn is done when none remain. Delayed actions capture token and skip
 * themselves after a reset or game over. Drawing recomputes the layout every frame, and touches
 * map back through that geometry.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.ArrayList;
import java.util.Random;

/**
 * Backgammon. A position is 28 numbers: points 0 to 23 (white's count positive, black's
 * negative), the bar of white (24) and of black (25), and the checkers borne off by white (26) and
 * black (27). White moves from point 23 down to 0 and bears off below it; black the other way. A
 * turn plays the dice (doubles four times) as fully as the rules allow, and the larger die when
 * only one can be played; a step is a die's move of one checker, {from, to, die}, with the bar as
 * from -1 and bearing off as to -1. Against the phone, white is the player's; the first side to
 * bear off all fifteen wins, by a single game, a gammon or a backgammon, and scores the pips the
 * loser still had to go.
 */
public final class BackgammonView extends BaseBoardView {

    /**
     * Slots past the 24 points; bar and borne-off counts are stored as positive numbers for both
     * sides, unlike the signed point counts.
     */
    public static final int BAR_WHITE = 24, BAR_BLACK = 25, OFF_WHITE = 26, OFF_BLACK = 27;
    public static final int WHITE = 0xFFF5EEDC, BLACK = 0xFF3B2A20;
    /**
     * Indices of the three mode buttons, in the order they are laid out and labelled; the chosen
     * one is saved under "mode".
     */
    public static final int MODE_EASY = 0, MODE_HARD = 1, MODE_TWO = 2;

    public final SharedPreferences prefs;
    public int mode;
    /**
     * Signed checker counts as laid out above; reset replaces the whole array with a fresh start
     * position.
     */
    public int[] pos = new int[28];
    /** 1 white, -1 black. */
    public int player = 1;
    public int die1, die2;
    public boolean rolled;
    /** The dice still to play this turn. */
    public final ArrayList<Integer> diceLeft = new ArrayList<>();
    /** Every way to play the rest of the turn, each a list of steps. */
    public ArrayList<ArrayList<int[]>> sequences = new ArrayList<>();
    /**
     * -2 nothing picked, -1 the bar, 0 to 23 a point; the bar is only picked automatically, when
     * roll or playStep finds a checker of the mover on it.
     */
    public int selected = -2;
    /**
     * Bumped by reset; each delayed action compares it with the value it captured, so callbacks
     * posted before a reset do nothing.
     */
    public int token;
    public boolean gameOver;
    public int[] lastStep;
    public final Random random = new Random();
    public final RectF boardRect = new RectF(), trayRect = new RectF(), diceRect = new RectF();
    public final RectF[] modeButtons = {new RectF(), new RectF(), new RectF()};
    public final Path triangle = new Path();
    public float pointW, barW;

    public BackgammonView(GameActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("game_backgammon", Context.MODE_PRIVATE);
        // Clamps a stored mode into 0 to 2, so an out-of-range saved value falls back to the
        // nearest valid mode.
        mode = Math.max(0, Math.min(2, prefs.getInt("mode", MODE_EASY)));
    }

    public final boolean vsPhone() {
        return mode != MODE_TWO;
    }

    // ---- rules ------------------------------------------------------------------------

    public static int[] startPosition() {
        // White: 2 on 23, 5 on 12, 3 on 7, 5 on 5, fifteen in all; black mirrors each of these on
        // point 23 - i, as negative counts.
        int[] p = new int[28];
        p[23] = 2; p[12] = 5; p[7] = 3; p[5] = 5;
        p[0] = -2; p[11] = -5; p[16] = -3; p[18] = -5;
        return p;
    }

    /**
     * A side's checkers on a point, zero when the point is empty or the other side holds it; e.g.
     * p[at] = -3 gives 0 for white and 3 for black.
     */
    public static int count(int[] p, int at, int side) {
        return side > 0 ? Math.max(0, p[at]) : Math.max(0, -p[at]);
    }

    /**
     * Home is points 0 to 5 for white and 18 to 23 for black; any checker on the side's own bar or
     * outside home makes this false.
     */
    public static boolean allHome(int[] p, int side) {
        if (p[side > 0 ? BAR_WHITE : BAR_BLACK] > 0) return false;
        for (int i = 0; i < 24; i++) {
            boolean home = side > 0 ? i < 6 : i > 17;
            if (!home && count(p, i, side) > 0) return false;
        }
        return true;
    }

    /** The step of one checker from {@code from} with {@code die}, or null when it is not allowed. */
    public static int[] step(int[] p, int side, int from, int die) {
        int bar = side > 0 ? BAR_WHITE : BAR_BLACK;
        int to;
        if (from == -1) {
            if (p[bar] == 0) return null;
            // Entering from the bar: white's die 1 lands on 23 and die 6 on 18; black's die 1
            // lands on 0 and die 6 on 5.
            to = side > 0 ? 24 - die : die - 1;
        } else {
            // Nothing else may move while the mover has a checker on its bar.
            if (p[bar] > 0 || count(p, from, side) == 0) return null;
            // White subtracts and black adds, so a result outside 0 to 23 means bearing off.
            to = from - side * die;
        }
        if (to < 0 || to > 23) {
            if (from == -1 || !allHome(p, side)) return null;
            // exact, or a higher die when no checker stands further back
            int exact = side > 0 ? from + 1 : 24 - from;
            if (die < exact) return null;
            // A larger die bears off only the rearmost checker; e.g. white with checkers only on
            // points 0 to 2 may bear off from 2 with a 6, but not while one stands on 4.
            if (die > exact) {
                for (int i = 0; i < 24; i++) {
                    boolean further = side > 0 ? i > from : i < from;
                    if (further && count(p, i, side) > 0) return null;
                }
            }
            return new int[]{from, -1, die};
        }
        // Two or more of the other side's checkers block a point; exactly one is a blot that may
        // be hit.
        if (count(p, to, -side) >= 2) return null;
        return new int[]{from, to, die};
    }

    /** Plays a step; returns whether it hit a blot. */
    public static boolean apply(int[] p, int side, int[] s) {
        // Mutates p in place; callers that only look ahead pass a clone.
        if (s[0] == -1) p[side > 0 ? BAR_WHITE : BAR_BLACK]--;
        else p[s[0]] -= side;
        if (s[1] == -1) {
            p[side > 0 ? OFF_WHITE : OFF_BLACK]++;
            return false;
        }
        // On a hit the lone opponent checker goes to its own bar and the point is cleared before
        // the mover's checker is added, so it ends holding exactly one of the mover's.
        boolean hit = count(p, s[1], -side) == 1;
        if (hit) {
            p[s[1]] = 0;
            p[side > 0 ? BAR_BLACK : BAR_WHITE]++;
        }
        p[s[1]] += side;
        return hit;
    }

    /** Every play of {@code dice} that uses as many of them as the position allows (the larger one when only one fits). */
    public static ArrayList<ArrayList<int[]>> sequencesFor(int[] p, int side, ArrayList<Integer> dice) {
        ArrayList<ArrayList<int[]>> all = new ArrayList<>();
        // collect yields one list per branch, each ending where no die can be played, so list
        // sizes vary between branches.
        collect(p, side, dice, new ArrayList<>(), all);
        int most = 0;
        for (ArrayList<int[]> s : all) most = Math.max(most, s.size());
        ArrayList<ArrayList<int[]>> best = new ArrayList<>();
        int largest = 0;
        for (int d : dice) largest = Math.max(largest, d);
        boolean largestFits = false;
        // Matters only when no play uses more than one die: if some single step uses the larger
        // die, singles with the smaller die are dropped; e.g. a 6-3 where either die fits alone
        // keeps only the 6s.
        for (ArrayList<int[]> s : all) if (s.size() == most && most == 1 && s.get(0)[2] == largest) largestFits = true;
        for (ArrayList<int[]> s : all) {
            // most == 0 means no move at all, and the result is then empty, which roll treats as a
            // pass.
            if (s.size() != most || most == 0) continue;
            if (most == 1 && largestFits && s.get(0)[2] != largest) continue;
            best.add(s);
        }
        return best;
    }

    private static void collect(int[] p, int side, ArrayList<Integer> dice, ArrayList<int[]> done, ArrayList<ArrayList<int[]>> out) {
        boolean any = false;
        // Each distinct die value is tried once per level, so doubles branch only on which checker
        // moves, not on which copy of the die.
        ArrayList<Integer> tried = new ArrayList<>();
        for (int k = 0; k < dice.size(); k++) {
            int die = dice.get(k);
            if (tried.contains(die)) continue;
            tried.add(die);
            // from = -1 tries a bar entry first; step rejects it when the bar is empty.
            for (int from = -1; from < 24; from++) {
                int[] s = step(p, side, from, die);
                if (s == null) continue;
                any = true;
                // The recursion works on a copy so p stays unchanged for the next from in this
                // loop.
                int[] next = p.clone();
                apply(next, side, s);
                ArrayList<Integer> rest = new ArrayList<>(dice);
                // remove(int) drops the k-th die by index, leaving any equal dice in place.
                rest.remove(k);
                // done is a shared path: pushed before recursing and popped after, so each
                // recorded list is a copy of it taken at a leaf.
                done.add(s);
                collect(next, side, rest, done, out);
                done.remove(done.size() - 1);
            }
        }
        // A leaf is a state where no remaining die moves any checker, including when no dice
        // remain.
        if (!any) out.add(new ArrayList<>(done));
    }

    public static int pips(int[] p, int side) {
        int total = 0;
        // White's point i is i + 1 pips from off and black's is 24 - i; the start position gives
        // 2*24 + 5*13 + 3*8 + 5*6 = 167 for each side.
        for (int i = 0; i < 24; i++) total += count(p, i, side) * (side > 0 ? i + 1 : 24 - i);
        total += p[side > 0 ? BAR_WHITE : BAR_BLACK] * 25;
        return total;
    }

    /** The phone's view of a position: race, safety, blocks and checkers off. */
    public static int evaluate(int[] p, int side) {
        // Race term: positive when the side has fewer pips left than the other.
        int score = pips(p, -side) - pips(p, side);
        for (int i = 0; i < 24; i++) {
            int mine = count(p, i, side);
            // Each blot costs 6; each point of two or more earns 5 in the side's own home and 2
            // elsewhere.
            if (mine == 1) score -= 6;
            if (mine >= 2) {
                boolean home = side > 0 ? i < 6 : i > 17;
                score += home ? 5 : 2;
            }
        }
        score += p[side > 0 ? OFF_WHITE : OFF_BLACK] * 4;
        return score;
    }

    // ---- turns ------------------------------------------------------------------------

    @Override
    public final void reset() {
        // Invalidates every delayed roll, step and end of turn still pending from the previous
        // game.
        token++;
        pos = startPosition();
        // White moves first and starts unrolled, so a tap on the board or dice starts play.
        player = 1;
        rolled = false;
        gameOver = false;
        diceLeft.clear();
        sequences = new ArrayList<>();
        selected = -2;
        lastStep = null;
        die1 = die2 = 0;
    }

    public final void roll() {
        die1 = 1 + random.nextInt(6);
        die2 = 1 + random.nextInt(6);
        rolled = true;
        diceLeft.clear();
        diceLeft.add(die1);
        diceLeft.add(die2);
        // Doubles give four dice of that value.
        if (die1 == die2) {
            diceLeft.add(die1);
            diceLeft.add(die1);
        }
        playSound(SoundEffect.DICE_ROLL);
        // All complete plays for this roll; playStep then narrows this list step by step.
        sequences = sequencesFor(pos, player, diceLeft);
        // A checker on the bar is preselected, since the bar itself cannot be tapped.
        selected = pos[player > 0 ? BAR_WHITE : BAR_BLACK] > 0 ? -1 : -2;
        if (sequences.isEmpty()) {
            // no way to move: the turn passes after a moment
            final int t = token;
            // The wait lets the dice show; the token check drops the pass if the game was reset
            // meanwhile.
            postDelayed(() -> {
                if (t == token && !gameOver) endTurn();
            }, 1100L);
        } else if (isPhoneTurn()) {
            playPhoneTurn();
        }
        invalidate();
    }

    public final boolean isPhoneTurn() {
        return vsPhone() && player < 0;
    }

    public final void playPhoneTurn() {
        // sequences is non-empty here, as roll calls this only in that case.
        ArrayList<int[]> best = sequences.get(0);
        int bestValue = Integer.MIN_VALUE;
        for (ArrayList<int[]> s : sequences) {
            int[] p = pos.clone();
            for (int[] st : s) apply(p, player, st);
            // Noise widens the pick: easy adds 0 to 39 points so weaker plays often win, hard adds
            // 0 or 1 to break near-ties; a strict > keeps the earlier play on a tie.
            int value = evaluate(p, player) + (mode == MODE_EASY ? random.nextInt(40) : random.nextInt(2));
            if (value > bestValue) {
                bestValue = value;
                best = s;
            }
        }
        final ArrayList<int[]> chosen = best;
        final int t = token;
        // Steps are scheduled at 700, 1250, 1800 ms and so on; each runs through playStep, whose
        // narrowing keeps the chosen play's tail among the remaining plays.
        for (int i = 0; i < chosen.size(); i++) {
            final int[] s = chosen.get(i);
            postDelayed(() -> {
                if (t == token && !gameOver) playStep(s);
            }, 700L + i * 550L);
        }
    }

    /** Plays one step and keeps the plays that go on from it. */
    public final void playStep(int[] s) {
        // The step is the first of at least one remaining play, so it is legal in pos.
        boolean hit = apply(pos, player, s);
        lastStep = s;
        // Integer.valueOf selects remove(Object), dropping one die of that value instead of the
        // element at that index.
        diceLeft.remove(Integer.valueOf(s[2]));
        ArrayList<ArrayList<int[]>> rest = new ArrayList<>();
        for (ArrayList<int[]> seq : sequences) {
            int[] first = seq.get(0);
            // Plays that started differently, or that this step completes, are dropped, so
            // sequences turns empty exactly when the turn's play is done.
            if (first[0] == s[0] && first[1] == s[1] && first[2] == s[2] && seq.size() > 1) {
                rest.add(new ArrayList<>(seq.subList(1, seq.size())));
            }
        }
        sequences = rest;
        playSound(hit ? SoundEffect.WOOD_CAPTURE : SoundEffect.TOKEN);
        if (hit) shake.magnitude = dp(3f);
        if (hit) shake.duration = 0.2f;
        // Re-selects the bar while checkers remain on it, otherwise clears the pick.
        selected = pos[player > 0 ? BAR_WHITE : BAR_BLACK] > 0 ? -1 : -2;
        // Fifteen borne off ends the game here, before any end of turn is scheduled.
        if (pos[player > 0 ? OFF_WHITE : OFF_BLACK] == 15) {
            finish(player);
            return;
        }
        if (sequences.isEmpty()) {
            final int t = token;
            postDelayed(() -> {
                if (t == token && !gameOver) endTurn();
            }, 500L);
        }
        invalidate();
    }

    public final void endTurn() {
        // Switches sides; on the phone's turn it rolls by itself after 600 ms, while a human taps
        // to roll.
        player = -player;
        rolled = false;
        diceLeft.clear();
        sequences = new ArrayList<>();
        selected = -2;
        if (isPhoneTurn()) {
            final int t = token;
            postDelayed(() -> {
                if (t == token && !gameOver) roll();
            }, 600L);
        }
        invalidate();
    }

    /** The game is over: a gammon when the loser bore off none, a backgammon when one of its checkers is also on the bar or in the winner's home. */
    public final void finish(int winner) {
        gameOver = true;
        int loser = -winner;
        // 1 single, 2 gammon, 3 backgammon; only the gammon case can deepen to a backgammon.
        int kind = 1;
        if (pos[loser > 0 ? OFF_WHITE : OFF_BLACK] == 0) {
            kind = 2;
            boolean deep = pos[loser > 0 ? BAR_WHITE : BAR_BLACK] > 0;
            for (int i = 0; i < 24; i++) {
                boolean winnersHome = winner > 0 ? i < 6 : i > 17;
                if (winnersHome && count(pos, i, loser) > 0) deep = true;
            }
            if (deep) kind = 3;
        }
        // Pips the loser still needed, shown in the detail and passed to showResult.
        int left = pips(pos, loser);
        String detail = formatString(new Object[0], kind == 3 ? R.string.g_backgammon_backgammon : kind == 2 ? R.string.g_backgammon_gammon : R.string.g_backgammon_single)
                + " \u00B7 " + formatString(new Object[]{left}, R.string.g_backgammon_pips);
        // Two players pass 0; against the phone only a win by the player (white) passes the pips,
        // e.g. black with one on the bar and two on point 20 gives 25 + 2*4 = 33.
        if (!vsPhone()) {
            showResult(0, formatString(new Object[0], winner > 0 ? R.string.g_backgammon_white_wins : R.string.g_backgammon_black_wins), detail, SoundEffect.WIN);
        } else if (winner > 0) {
            showResult(left, formatString(new Object[0], R.string.game_you_win), detail, SoundEffect.WIN);
        } else {
            showResult(0, formatString(new Object[0], R.string.game_phone_wins), detail, SoundEffect.LOSE);
        }
    }

    // ---- layout and drawing -----------------------------------------------------------

    public final void layout() {
        // 56 dp above the board hold the mode buttons and 48 dp are kept below for the status
        // line.
        float w = getWidth(), h = getHeight();
        float top = dp(56f);
        // Board height is capped by the free height and by 3/4 of the usable width; width then
        // follows at height / 0.7, capped by the view.
        float boardH = Math.min(h - top - dp(48f), (w - dp(16f)) * 0.75f);
        float boardW = Math.min(w - dp(16f), boardH / 0.7f);
        float left = (w - boardW) / 2f;
        // The board takes 92% of that width; the tray for borne-off checkers fills the rest after
        // a 4 dp gap.
        boardRect.set(left, top, left + boardW * 0.92f, top + boardH);
        trayRect.set(boardRect.right + dp(4f), top, left + boardW, top + boardH);
        barW = boardRect.width() * 0.06f;
        // E.g. a 1000 px board gives a 60 px bar and (1000 - 60) / 12 = 78.3 px per point.
        pointW = (boardRect.width() - barW) / 12f;
        float dieSize = Math.min(pointW * 1.1f, boardH * 0.12f);
        // Centre of the right half of the points, where the two dice sit side by side across the
        // middle line.
        float cx = boardRect.right - (boardRect.width() - barW) / 4f;
        diceRect.set(cx - dieSize * 1.2f, boardRect.centerY() - dieSize / 2f, cx + dieSize * 1.2f, boardRect.centerY() + dieSize / 2f);
    }

    public final float pointX(int i) {
        // Points 0 to 11 run right to left along the bottom and 12 to 23 left to right along the
        // top, so point 0 is bottom right; columns 6 to 11 sit past the bar.
        int col = i < 12 ? 11 - i : i - 12;
        return boardRect.left + col * pointW + (col >= 6 ? barW : 0f) + pointW / 2f;
    }

    public final void layoutButton(int i) {
        // Three equal buttons across at most 480 dp, centred, each inset 4 dp and spanning 6 to 44
        // dp from the top, inside the 50 dp strip handleTouch checks.
        float width = Math.min(getWidth(), dp(480f)) / 3f, start = (getWidth() - width * 3f) / 2f;
        modeButtons[i].set(start + i * width + dp(4f), dp(6f), start + (i + 1) * width - dp(4f), dp(44f));
    }

    @Override
    public final void drawGame(Canvas canvas) {
        boolean dark = isDarkTheme();
        painter.drawBackground(canvas, getWidth(), getHeight(), dark);
        // Layout runs every frame, so the geometry follows the current view size.
        layout();
        String[] labels = {formatString(new Object[0], R.string.game_vs_easy), formatString(new Object[0], R.string.game_vs_hard),
                formatString(new Object[0], R.string.game_two_players)};
        for (int i = 0; i < 3; i++) {
            layoutButton(i);
            CanvasUtil.drawPillLabel(canvas, this, modeButtons[i], labels[i], i == mode, true, dp(12f));
        }
        painter.drawShadow(canvas, boardRect, dp(6f), dp(5f));
        painter.fillRoundRect(canvas, boardRect, dp(6f), 0xFF2E5E3E, false);
        painter.fillRoundRect(canvas, trayRect, dp(6f), 0xFF5D3A1F, false);
        fillPaint.setColor(0xFF5D3A1F);
        float barLeft = boardRect.left + 6 * pointW;
        canvas.drawRect(barLeft, boardRect.top, barLeft + barW, boardRect.bottom, fillPaint);
        float pointH = boardRect.height() * 0.42f;
        boolean canAct = rolled && !isPhoneTurn() && !gameOver;
        ArrayList<Integer> targets = targetsOf(selected);
        for (int i = 0; i < 24; i++) {
            float x = pointX(i);
            boolean bottom = i < 12;
            float baseY = bottom ? boardRect.bottom : boardRect.top;
            triangle.reset();
            triangle.moveTo(x - pointW / 2f, baseY);
            triangle.lineTo(x + pointW / 2f, baseY);
            triangle.lineTo(x, baseY + (bottom ? -pointH : pointH));
            triangle.close();
            fillPaint.setColor(i % 2 == 0 ? 0xFFB8472E : 0xFFE8D3A9);
            canvas.drawPath(triangle, fillPaint);
            if (canAct && targets.contains(i)) {
                fillPaint.setColor(0x66FFEB3B);
                canvas.drawPath(triangle, fillPaint);
            }
            int n = Math.abs(pos[i]);
            int side = Integer.signum(pos[i]);
            // Sized so five stacked checkers (10 radii) fit the triangle's height and one fits its
            // width.
            float r = Math.min(pointW * 0.46f, pointH / 10f);
            for (int k = 0; k < Math.min(n, 5); k++) {
                // Checkers stack from the base toward the tip; at most five are drawn.
                float y = bottom ? baseY - r - k * 2f * r : baseY + r + k * 2f * r;
                painter.drawDisc(canvas, x, y, r, side > 0 ? WHITE : BLACK, false);
                // Rings the top visible checker of the picked point.
                if (k == Math.min(n, 5) - 1 && i == selected) painter.drawCircle(canvas, x, y, r, 0xFFFFEB3B, true);
            }
            if (n > 5) {
                // 9 radii from the base is the fifth checker's centre, so the count is written on
                // it.
                float y = bottom ? baseY - 9f * r : baseY + 9f * r;
                drawCenteredText(canvas, String.valueOf(n), x, y, r, side > 0 ? 0xFF3B2A20 : 0xFFF5EEDC);
            }
        }
        // the bar
        float r = Math.min(pointW * 0.46f, pointH / 10f);
        float bx = barLeft + barW / 2f;
        // White's bar checkers stack below the middle and black's above, each r apart, so they
        // overlap.
        for (int k = 0; k < pos[BAR_WHITE]; k++) painter.drawDisc(canvas, bx, boardRect.centerY() + r * 1.5f + k * r, r, WHITE, false);
        for (int k = 0; k < pos[BAR_BLACK]; k++) painter.drawDisc(canvas, bx, boardRect.centerY() - r * 1.5f - k * r, r, BLACK, false);
        // borne off
        float slice = Math.max(dp(2f), (trayRect.height() / 2f - dp(8f)) / 15f);
        fillPaint.setColor(WHITE);
        for (int k = 0; k < pos[OFF_WHITE]; k++) canvas.drawRect(trayRect.left + dp(4f), trayRect.bottom - dp(4f) - (k + 1) * slice + 1f, trayRect.right - dp(4f), trayRect.bottom - dp(4f) - k * slice, fillPaint);
        fillPaint.setColor(BLACK);
        for (int k = 0; k < pos[OFF_BLACK]; k++) canvas.drawRect(trayRect.left + dp(4f), trayRect.top + dp(4f) + k * slice, trayRect.right - dp(4f), trayRect.top + dp(4f) + (k + 1) * slice - 1f, fillPaint);
        // The tray is outlined when the picked checker may bear off.
        if (canAct && targets.contains(-1)) painter.drawBorder(canvas, trayRect, dp(6f), 0xFFFFEB3B, 3);
        // dice
        if (rolled) {
            float size = diceRect.height();
            int face = player > 0 ? WHITE : BLACK, pip = player > 0 ? BLACK : WHITE;
            rect.set(diceRect.left, diceRect.top, diceRect.left + size, diceRect.bottom);
            CanvasUtil.drawDiceDots(canvas, this, rect, die1, face, pip, pip);
            rect.set(diceRect.right - size, diceRect.top, diceRect.right, diceRect.bottom);
            CanvasUtil.drawDiceDots(canvas, this, rect, die2, face, pip, pip);
        } else if (!gameOver && !isPhoneTurn()) {
            CanvasUtil.drawPillLabel(canvas, this, diceRect, formatString(new Object[0], R.string.g_backgammon_roll), true, true, dp(14f));
        }
        String status;
        if (gameOver) status = formatString(new Object[0], R.string.game_over);
        else if (isPhoneTurn()) status = formatString(new Object[0], R.string.game_phone_thinking);
        else if (rolled && sequences.isEmpty() && diceLeft.size() > 0) status = formatString(new Object[0], R.string.g_backgammon_no_move);
        else status = formatString(new Object[0], player > 0 ? R.string.g_backgammon_white_turn : R.string.g_backgammon_black_turn)
                + " \u00B7 " + formatString(new Object[]{pips(pos, 1), pips(pos, -1)}, R.string.g_backgammon_pip_count);
        CanvasUtil.drawFittedText(getWidth() / 2f, boardRect.bottom + dp(24f), getWidth() - dp(24f), dp(14f), color(R.color.tg_text_primary), this, canvas, status);
    }

    /** Where the checker on {@code from} (-1 the bar) may go next: points, or -1 to bear off. */
    public final ArrayList<Integer> targetsOf(int from) {
        ArrayList<Integer> out = new ArrayList<>();
        // Nothing picked (-2) has no targets; from = -1 asks about the bar, while a target of -1
        // means bearing off.
        if (from < -1) return out;
        for (ArrayList<int[]> seq : sequences) {
            int[] first = seq.get(0);
            // Destinations come from the first steps of the remaining plays, listed once each.
            if (first[0] == from && !out.contains(first[1])) out.add(first[1]);
        }
        return out;
    }

    // ---- touches ----------------------------------------------------------------------

    @Override
    public final void handleTouch(MotionEvent e) {
        if (e.getActionMasked() != MotionEvent.ACTION_DOWN) return;
        float x = e.getX(), y = e.getY();
        // The top 50 dp hold only the mode buttons; tapping the current mode does nothing.
        if (y < dp(50f)) {
            for (int i = 0; i < 3; i++) {
                layoutButton(i);
                if (modeButtons[i].contains(x, y) && i != mode) {
                    playSound(SoundEffect.TAP);
                    mode = i;
                    prefs.edit().putInt("mode", mode).apply();
                    restart();
                    return;
                }
            }
            return;
        }
        if (gameOver || isPhoneTurn()) return;
        if (!rolled) {
            // Before rolling, a tap on the dice area or anywhere on the board rolls.
            if (diceRect.contains(x, y) || boardRect.contains(x, y)) roll();
            return;
        }
        int hit = pointAt(x, y);
        if (hit == -3) return;
        // When two dice reach the same target, e.g. white bearing off from point 2 with a 3 or a 5
        // and nothing further back, the die of the first matching play is used.
        if (selected >= -1 && targetsOf(selected).contains(hit)) {
            for (ArrayList<int[]> seq : sequences) {
                int[] first = seq.get(0);
                if (first[0] == selected && first[1] == hit) {
                    playStep(first);
                    return;
                }
            }
        }
        // picks up a checker that has somewhere to go
        if (hit >= 0 && count(pos, hit, player) > 0 && !targetsOf(hit).isEmpty()) {
            selected = hit;
            playSound(SoundEffect.TAP, 0.5f);
        }
    }

    /** The point under (x, y); -1 for the tray (bearing off); -3 for nothing. */
    public final int pointAt(float x, float y) {
        if (trayRect.contains(x, y)) return -1;
        if (!boardRect.contains(x, y)) return -3;
        boolean bottom = y > boardRect.centerY();
        float rel = x - boardRect.left;
        float barLeft = 6 * pointW;
        // the bar is no target; a checker on it is picked up by itself
        if (rel >= barLeft && rel < barLeft + barW) return -3;
        // E.g. a tap in the first column gives col 0, which is point 11 in the bottom row and
        // point 12 in the top row.
        int col = rel < barLeft ? (int) (rel / pointW) : 6 + (int) ((rel - barLeft - barW) / pointW);
        // Clamping keeps float rounding at the row's ends within columns 0 to 11.
        col = Math.max(0, Math.min(11, col));
        return bottom ? 11 - col : 12 + col;
    }
}
