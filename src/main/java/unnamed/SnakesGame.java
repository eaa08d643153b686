/*
 * Plays Snakes and Ladders on a ten-by-ten board: applyRoll turns a roll into the list of squares
 * the token walks, checkProgress is called each frame to step the token along that list and then
 * slide it along a ladder or snake, and finishMove ends the game or hands over the turn. The
 * moving seat, the walk list and the slide progress are the state these steps share, and
 * drawExtras reads the same state to draw each token part way through its move. A seat whose
 * square is 0 has not entered the board yet and is drawn just below the first square.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.ArrayList;

/**
 * Snakes and Ladders for up to four seats on the dice-game board (BoardDiceGame): a 10x10 board
 * numbered from the bottom left, rows turning back and forth. A roll moves the token by the die
 * (or both dice' sum); a ladder's foot lifts it to the top and a snake's head drops it to the
 * tail. A roll past 100 bounces back from it, and the first token on 100 wins. With two dice a
 * double rolls again.
 */
public final class SnakesGame extends BoardDiceGame {

    /**
     * Squares run from 1 to GOAL, and a token wins only by landing on GOAL exactly.
     */
    public static final int GOAL = 100;
    /** Where each square leads: a ladder up or a snake down; 0 for a plain square. */
    public static final int[] JUMPS = new int[GOAL + 1];

    static {
        // Each pair is a ladder's foot and top; the snake pairs below are a head and a tail, and
        // no square is in both lists, so the order of the two loops does not matter.
        int[][] ladders = {{4, 14}, {9, 31}, {21, 42}, {28, 84}, {51, 67}, {72, 91}, {80, 99}};
        int[][] snakes = {{17, 7}, {54, 34}, {62, 19}, {64, 60}, {87, 24}, {93, 73}, {95, 75}, {98, 79}};
        for (int[] l : ladders) JUMPS[l[0]] = l[1];
        for (int[] s : snakes) JUMPS[s[0]] = s[1];
    }

    /** Seconds per square walked, and for a slide along a ladder or snake. */
    public static final float STEP_SECONDS = 0.15f;
    public static final float SLIDE_SECONDS = 0.6f;

    /**
     * Square of each of the four seats, 0 before a token has entered the board.
     */
    public final int[] squares = new int[4];
    /** The token on the move (-1 for none), the squares it still walks, and its slide. */
    public int movingSeat = -1;
    /**
     * Squares still to be stepped through, front first; checkProgress removes them one at a time.
     */
    public final ArrayList<Integer> walk = new ArrayList<>();
    public float walkProgress;
    public int slideFrom, slideTo;
    /**
     * A negative value means no slide is running; from 0 to 1 it is the fraction of the slide
     * done.
     */
    public float slideProgress = -1f;
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path snakePath = new Path();
    public final float[] point = new float[2];

    public SnakesGame(GameActivity activity) {
        super(activity, new LudoBoardView(activity, "game_snakes", "1200", LudoBoardView.PLAYER_COLORS,
                LudoBoardView.PLAYER_NAME_RES), 10);
        // Round caps and joins make the ladder rails and the snake's polyline look smooth.
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public final String getGameName() {
        return "SNAKES";
    }

    @Override
    public final String getTitle() {
        return getString(new Object[0], R.string.game_title_snakes);
    }

    @Override
    public final String getHowToText() {
        return getString(new Object[0], R.string.g_snakes_how);
    }

    @Override
    public final String getHowToTextTwoDice() {
        return getString(new Object[0], R.string.g_snakes_how2);
    }

    /** The square a token reaches from {@code from} with {@code steps}, bouncing back from 100. */
    public static int walkTarget(int from, int steps) {
        // A roll past GOAL is reflected off it: from 97 a roll of 5 reaches 102 and comes back to
        // 98.
        int to = from + steps;
        return to > GOAL ? GOAL - (to - GOAL) : to;
    }

    /** The square a token ends on after landing on {@code square}. */
    public static int settle(int square) {
        // The square is looked up once, with no second lookup from the end square.
        return JUMPS[square] != 0 ? JUMPS[square] : square;
    }

    @Override
    public final void applyRoll() {
        // The steps are the sum of both dice only when playerCount is 2; otherwise die1 alone
        // counts.
        int steps = playerCount == 2 ? die1 + die2 : die1;
        int from = squares[turn];
        int to = walkTarget(from, steps);
        walk.clear();
        // The walk climbs one square per step while below GOAL and then steps back down: from 97
        // with 5 it is 98, 99, 100, 99, 98, which ends on walkTarget's 98.
        int at = from;
        for (int k = 0; k < steps; k++) {
            // walks up to 100 and back down for a bounce
            at = k < GOAL - from ? at + 1 : at - 1;
            walk.add(at);
        }
        // A roll of zero steps leaves the walk empty, so the target is added as its only square.
        if (walk.isEmpty() || walk.get(walk.size() - 1) != to) walk.add(to);
        movingSeat = turn;
        walkProgress = 0f;
        slideProgress = -1f;
        // A double is recorded now and acted on later by finishMove, once the move has been
        // animated.
        doubleRoll = playerCount == 2 && die1 == die2;
        scheduleFrame();
    }

    @Override
    public final boolean checkProgress(float dt) {
        // Returns false when no token moves, so the caller can stop scheduling frames.
        if (movingSeat < 0) return false;
        // A running slide takes over the frame; the token's square changes only when the slide
        // reaches 1.
        if (slideProgress >= 0f) {
            slideProgress += dt / SLIDE_SECONDS;
            if (slideProgress >= 1f) {
                slideProgress = -1f;
                squares[movingSeat] = slideTo;
                finishMove();
            }
            return true;
        }
        // Progress counts in squares: a 0.3 second frame adds 2, so both squares are stepped in
        // the same frame.
        walkProgress += dt / STEP_SECONDS;
        // Squares passed on the way are stepped over; only the square where the walk ends is
        // checked for a ladder or snake.
        while (walkProgress >= 1f && !walk.isEmpty()) {
            walkProgress -= 1f;
            squares[movingSeat] = walk.remove(0);
            playSoundVolume(SoundEffect.TOKEN, 0.4f);
        }
        if (walk.isEmpty()) {
            int at = squares[movingSeat];
            // Landing on a jump square starts a slide instead of ending the move; the square stays
            // on the foot or head until the slide ends.
            if (JUMPS[at] != 0) {
                slideFrom = at;
                slideTo = JUMPS[at];
                slideProgress = 0f;
                // A jump that leads to a higher square is a ladder, and picks the ladder message
                // and sound.
                boolean ladder = slideTo > at;
                statusText = getString(new Object[]{getPlayerNameFor(movingSeat)}, ladder ? R.string.g_snakes_ladder : R.string.g_snakes_snake);
                playSound(ladder ? SoundEffect.TOKEN : SoundEffect.WOOD_CAPTURE);
                return true;
            }
            finishMove();
        }
        // Returns whether a token is still moving after this frame.
        return movingSeat >= 0;
    }

    public final void finishMove() {
        // movingSeat is cleared before the turn moves on, so checkProgress stops driving this
        // token.
        int seat = movingSeat;
        movingSeat = -1;
        // Only an exact landing on GOAL wins; the double is dropped so no further turn follows the
        // end of the game.
        if (squares[seat] == GOAL) {
            doubleRoll = false;
            endGame(seat);
            return;
        }
        // On a double startTurn is called instead of advanceTurn, so the turn index is not
        // advanced here.
        if (doubleRoll) startTurn();
        else advanceTurn();
    }

    /** Puts the centre of square {@code square} (in cells from the board's corner) into point. */
    public final void squareCenter(int square) {
        // Square 0 is placed like square 1; drawExtras then lowers tokens on 0 by most of a cell.
        int index = Math.max(1, square) - 1;
        int row = index / 10, col = index % 10;
        // Odd rows run right to left: square 15 is index 14, row 1, column 4, reversed to column
        // 5.
        if (row % 2 == 1) col = 9 - col;
        point[0] = boardLeft + (col + 0.5f) * cellSize;
        // Row 0 is the bottom row, so square 15's row 1 is centred 8.5 cells below boardTop.
        point[1] = boardTop + (9 - row + 0.5f) * cellSize;
    }

    @Override
    public final void drawExtras(Canvas canvas) {
        Paint p = cachedManager;
        p.setShader(null);
        p.setStyle(Paint.Style.FILL);
        // Squares, ladders, snakes and tokens are drawn in that order, so each layer paints over
        // the one before.
        for (int s = 1; s <= GOAL; s++) {
            squareCenter(s);
            int row = (s - 1) / 10;
            // The colour alternates on row plus the unreversed column, giving a checkerboard.
            p.setColor((row + (s - 1) % 10) % 2 == 0 ? 0xFFFFF4D6 : 0xFFFFE0A3);
            canvas.drawRect(point[0] - cellSize / 2f, point[1] - cellSize / 2f, point[0] + cellSize / 2f, point[1] + cellSize / 2f, p);
            measurePaint.setTextAlign(Paint.Align.LEFT);
            measurePaint.setTextSize(cellSize * 0.26f);
            measurePaint.setColor(0x99000000);
            canvas.drawText(String.valueOf(s), point[0] - cellSize * 0.44f, point[1] - cellSize * 0.2f, measurePaint);
        }
        for (int s = 1; s <= GOAL; s++) {
            if (JUMPS[s] > s) drawLadder(canvas, s, JUMPS[s]);
        }
        for (int s = 1; s <= GOAL; s++) {
            if (JUMPS[s] != 0 && JUMPS[s] < s) drawSnake(canvas, s, JUMPS[s]);
        }
        // Seats whose state.seats entry is 0 take no part and get no token.
        for (int seat = 0; seat < 4; seat++) {
            if (state.seats[seat] == 0) continue;
            float x, y;
            // A sliding token is drawn at slideProgress of the way between the centres of the two
            // squares.
            if (seat == movingSeat && slideProgress >= 0f) {
                squareCenter(slideFrom);
                float fx = point[0], fy = point[1];
                squareCenter(slideTo);
                x = fx + (point[0] - fx) * slideProgress;
                y = fy + (point[1] - fy) * slideProgress;
            } else {
                squareCenter(squares[seat]);
                x = point[0];
                y = point[1];
                if (squares[seat] == 0) y += cellSize * 0.9f;
            }
            // tokens sharing a square stand side by side
            int sharing = 0, index = 0;
            // The index counts lower seats on the same square, so each token keeps its own place:
            // with three tokens the offsets are -1, 0 and 1 times 0.22 of a cell.
            for (int other = 0; other < 4; other++) {
                if (state.seats[other] == 0 || squares[other] != squares[seat]) continue;
                if (other < seat) index++;
                sharing++;
            }
            if (sharing > 1 && !(seat == movingSeat && slideProgress >= 0f)) x += (index - (sharing - 1) / 2f) * cellSize * 0.22f;
            renderer.drawToken(x, y + cellSize * 0.2f, cellSize * 0.32f, state.playerColors[seat], canvas);
        }
    }

    public final void drawLadder(Canvas canvas, int from, int to) {
        squareCenter(from);
        float x1 = point[0], y1 = point[1];
        squareCenter(to);
        float x2 = point[0], y2 = point[1];
        float len = (float) Math.hypot(x2 - x1, y2 - y1);
        // A unit normal to the ladder, scaled to 0.18 of a cell, sets how far each rail lies from
        // the centre line.
        float nx = -(y2 - y1) / len * cellSize * 0.18f, ny = (x2 - x1) / len * cellSize * 0.18f;
        linePaint.setColor(0xFF8D5A2B);
        linePaint.setStrokeWidth(cellSize * 0.08f);
        canvas.drawLine(x1 + nx, y1 + ny, x2 + nx, y2 + ny, linePaint);
        canvas.drawLine(x1 - nx, y1 - ny, x2 - nx, y2 - ny, linePaint);
        // About one rung per 0.4 cells; the loop below skips both ends, so a ladder 4 cells long
        // gets 10 parts and 9 rungs, and even a short one gets at least 1.
        int rungs = Math.max(2, (int) (len / (cellSize * 0.4f)));
        linePaint.setStrokeWidth(cellSize * 0.05f);
        for (int k = 1; k < rungs; k++) {
            float t = k / (float) rungs;
            float x = x1 + (x2 - x1) * t, y = y1 + (y2 - y1) * t;
            canvas.drawLine(x + nx, y + ny, x - nx, y - ny, linePaint);
        }
    }

    public final void drawSnake(Canvas canvas, int head, int tail) {
        squareCenter(head);
        float x1 = point[0], y1 = point[1];
        squareCenter(tail);
        float x2 = point[0], y2 = point[1];
        float len = (float) Math.hypot(x2 - x1, y2 - y1);
        // A unit normal, along which the snake's body is pushed from the straight line between
        // head and tail.
        float nx = -(y2 - y1) / len, ny = (x2 - x1) / len;
        snakePath.reset();
        snakePath.moveTo(x1, y1);
        int waves = 24;
        for (int k = 1; k <= waves; k++) {
            float t = k / (float) waves;
            // Three half-waves of a sine along the body, with the amplitude easing from 0.28 of a
            // cell at the head to half that at the tail.
            float off = (float) Math.sin(t * Math.PI * 3) * cellSize * 0.28f * (1f - t * 0.5f);
            snakePath.lineTo(x1 + (x2 - x1) * t + nx * off, y1 + (y2 - y1) * t + ny * off);
        }
        // The path is stroked twice, a wide line and then a narrower one in another colour over
        // it.
        linePaint.setColor(0xFF2E7D32);
        linePaint.setStrokeWidth(cellSize * 0.2f);
        canvas.drawPath(snakePath, linePaint);
        linePaint.setColor(0xFF66BB6A);
        linePaint.setStrokeWidth(cellSize * 0.1f);
        canvas.drawPath(snakePath, linePaint);
        // The head is a disc on the head square with two small eyes above its centre.
        GamePainter.drawDisc(x1, y1, cellSize * 0.2f, cellSize * 0.03f, 0xFF2E7D32, canvas);
        GamePainter.drawDisc(x1 - cellSize * 0.07f, y1 - cellSize * 0.05f, cellSize * 0.04f, 0f, 0xFFFFFFFF, canvas);
        GamePainter.drawDisc(x1 + cellSize * 0.07f, y1 - cellSize * 0.05f, cellSize * 0.04f, 0f, 0xFFFFFFFF, canvas);
    }

    @Override
    public final int getSeatValue(int seat) {
        return squares[seat];
    }

    @Override
    public final void resetBoard() {
        // Every token goes back to square 0 and any walk or slide in progress is dropped.
        java.util.Arrays.fill(squares, 0);
        movingSeat = -1;
        walk.clear();
        slideProgress = -1f;
    }
}
