/*
 * Runs a four-seat Ludo board on a 15x15 grid, keeping each token as a per-player step: -1 in the
 * yard, 0–50 on the shared 52-square loop, 51–55 in the home column and 56 at the goal. trackIndex
 * and computeTokenPos map those steps to board cells. A roll reaches applyRoll, which in
 * single-die mode uses die1 alone and in two-player mode hands over to beginTurn, where each die
 * can be spent on a different token. Both paths then auto-play, queue a delayed task, or wait for
 * a pick from onPointer or an online record in handleOtherRecord. startMove begins a hop-by-hop
 * animation that checkProgress advances each frame, and finishMove applies captures, goal arrival
 * and the win check, then schedules what follows. drawExtras paints everything from this state
 * through shared scratch objects, and scoreMoveCandidate, scorePositions and threatensFrom rate
 * moves on a step table that is passed in.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.SystemClock;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.Arrays;

/**
 * Builds on BoardDiceGame, which supplies the dice, turn, phase, seat state, board metrics and the
 * scheduling and sound calls used throughout.
 */
public final class LudoGame extends BoardDiceGame {

    // ======================================================================
    // Board geometry: 15x15 grid, outer loop around the perimeter
    // ======================================================================
    public static final int[][] TRACK_COORDS = {
            {1, 6}, {2, 6}, {3, 6}, {4, 6}, {5, 6},         // 0-4 player0 outer track
            {6, 5}, {6, 4}, {6, 3}, {6, 2}, {6, 1}, {6, 0}, // 5-10
            {7, 0}, {8, 0},                                 // 11-12
            {8, 1}, {8, 2}, {8, 3}, {8, 4}, {8, 5},         // 13-17 player1
            {9, 6}, {10, 6}, {11, 6}, {12, 6}, {13, 6}, {14, 6}, // 18-23
            {14, 7}, {14, 8},                               // 24-25
            {13, 8}, {12, 8}, {11, 8}, {10, 8}, {9, 8},     // 26-30 player2
            {8, 9}, {8, 10}, {8, 11}, {8, 12}, {8, 13}, {8, 14}, // 31-36
            {7, 14}, {6, 14},                               // 37-38
            {6, 13}, {6, 12}, {6, 11}, {6, 10}, {6, 9},     // 39-43 player3
            {5, 8}, {4, 8}, {3, 8}, {2, 8}, {1, 8}, {0, 8}, // 44-49
            {0, 7}, {0, 6}                                  // 50-51
    };
    /**
     * Track square where each player's step 0 lies; they are 13 apart, so every player sees the
     * same loop rotated by a quarter.
     */
    public static final int[] START_OFFSETS = {0, 13, 26, 39};
    /**
     * Squares in the shared loop; trackIndex wraps modulo this, e.g. player 3 at step 20 is on
     * square (39 + 20) % 52 = 7.
     */
    private static final int TRACK_LEN = 52;
    /**
     * Step value of a finished token, reached after the 51 loop steps (0–50) and the five
     * home-column steps (51–55).
     */
    private static final int GOAL = 56;
    /**
     * Steps up to this value are on the shared loop, where tokens can capture and be captured;
     * larger steps belong only to their owner.
     */
    private static final int FINAL_TRACK = 50; // last step on the shared track

    public static final int[] PLAYER_COLORS = {
            0xFFE8343C, 0xFF2D7BEB, 0xFFF6B40C, 0xFF20A746
    };
    public static final int[] PLAYER_NAME_IDS = {
            R.string.ludo2_red, R.string.ludo2_blue, R.string.ludo2_yellow, R.string.ludo2_green
    };
    /**
     * Per-seat darkening for the centre triangles; drawExtras uses shade * 0.6 + 0.08, so 0.22
     * darkens toward black by 0.212.
     */
    public static final float[] PLAYER_SHADES = {0.10f, 0.00f, 0.22f, 0.30f};

    /**
     * Seconds per one-square hop; checkProgress divides frame time by this, so a six-square move
     * takes about 0.78 s.
     */
    private static final float TOKEN_STEP_SECONDS = 0.13f;

    // ======================================================================
    // Game State
    // ======================================================================
    public final int[][] tokenSteps = new int[4][4];
    /**
     * For the current turn's player, whether each of its four tokens has at least one legal move;
     * rebuilt by beginTurn or applyRoll and read by the drawing and pointer code.
     */
    public final boolean[] movableTokens = new boolean[4];
    /**
     * Indexed [die][token]: true when that die is unspent and can move that token. Only beginTurn
     * fills it, so it holds valid data only in two-player mode.
     */
    public final boolean[][] pendingMoves = new boolean[2][4];
    /**
     * Token of the turn player whose per-die destinations are shown in two-player mode, or -1 for
     * none.
     */
    public int selectedToken = -1;

    /**
     * Player whose token is being animated, or -1 when no move is in progress; finishMove resets
     * it before resolving captures, which ends checkProgress's hop loop.
     */
    public int movingPlayer = -1;
    /**
     * Token index of the animated move; finishMove still reads it after movingPlayer has been
     * cleared.
     */
    public int movingToken;
    /**
     * Step the token is leaving in the current hop; it starts at the origin step (-1 for a yard
     * token) and advances by one per completed hop.
     */
    public int stepCount;
    /**
     * Step where the move ends: 0 when leaving the yard, otherwise the origin plus the die value.
     */
    public int targetStep;
    /**
     * Fraction of the current hop done, from 0 to 1; the drawer uses it for both the glide and the
     * hop arc.
     */
    public float moveProgress;

    /**
     * Marks tokens sent home by the latest capture so they can be drawn sliding away from the
     * capture square; cleared once flashProgress reaches 1.
     */
    public final boolean[][] capturedFlags = new boolean[4][4];
    /**
     * Centre of the capture square in cell units (column + 0.5, row + 0.5).
     */
    public float captureX, captureY;
    /**
     * Capture animation progress; 1 means idle, finishMove sets it to 0 and checkProgress raises
     * it back to 1 over 0.4 s.
     */
    public float flashProgress = 1f;

    /**
     * Two-player mode only: set by finishMove after a capture or a goal entry, read by beginTurn
     * when no die has a move left, and cleared by applyRoll.
     */
    public boolean extraTurn;
    /** The dice already used this turn, and the online helper that sends moves (set up by BoardDiceGame). */
    public final boolean[] rolled = rolled2;
    public final GameHelper notifier = secondary;

    // ======================================================================
    // Scratch Work Objects
    // ======================================================================
    public final RectF hitRect = new RectF();
    /**
     * Shared scratch rectangle: layoutToken and drawTile overwrite it, and drawExtras reads its
     * centre right after drawTile to place pips and arrows, so these calls must stay in that
     * order.
     */
    public final RectF tokenRect = new RectF();
    /**
     * Output of computeTokenPos in cell units; every call overwrites it, so copy the values before
     * the next call.
     */
    public final float[] tokenPosTmp = new float[2];
    /**
     * Prepass cache of all 16 token positions in cell units, at flat index player * 4 + token,
     * used to find stacked tokens before any token is drawn.
     */
    public final float[][] tokenScreenPos = new float[16][2];
    /**
     * Scratch path reused for the board clip, the arrows and the centre triangles; it is reset
     * before each use.
     */
    public final Path boardPath = new Path();
    /**
     * Stroke paint for outlines; width and colour are set before each use, and any shader put on
     * it is cleared afterwards.
     */
    public final Paint linePaint;

    // ======================================================================
    // Constructor
    // ======================================================================
    public LudoGame(GameActivity activity) {
        // The board view gets the seat colours and the name string ids defined above.
        super(activity, new LudoBoardView(activity, "game_ludo", "1020", PLAYER_COLORS, PLAYER_NAME_IDS), 15);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    // ======================================================================
    // Helpers
    // ======================================================================
    public static int trackIndex(int player, int step) {
        // Maps a player's own step (0–50) to a loop square, e.g. player 2 at step 30 is on (26 +
        // 30) % 52 = 4; every caller passes only loop steps.
        return (START_OFFSETS[player] + step) % TRACK_LEN;
    }

    /**
     * A yard token (-1) moves only on a 6, and then lands on step 0; a finished token never moves;
     * any other token needs a count that does not overshoot, e.g. step 53 with a 4 gives 57 > 56
     * and is refused.
     */
    public static boolean canAdvance(int step, int dice) {
        if (step == -1) return dice == 6;
        if (step == GOAL) return false;
        return step + dice <= GOAL;
    }

    /**
     * Start squares (0, 13, 26, 39) and the squares eight past them (8, 21, 34, 47) pass this
     * test; finishMove never captures on them.
     */
    public static boolean isSafeSquare(int track) {
        return track % 13 == 0 || track % 13 == 8;
    }

    /**
     * Die value for die index 0 or 1; any index other than 0 yields die2.
     */
    public final int diceFor(int pipIndex) {
        return pipIndex == 0 ? die1 : die2;
    }

    // ======================================================================
    // Rules & Logic
    // ======================================================================
    @Override
    public final String getGameName() {
        return "LUDO";
    }

    @Override
    public final float getPadRatio() {
        return 0.045f;
    }

    @Override
    public final boolean checkProgress(float dtSec) {
        // Returns whether another frame is needed: true while a token is in flight or the capture
        // slide is still running.
        boolean animated = false;

        if (movingPlayer >= 0) {
            // Progress is counted in hops, e.g. a 0.3 s frame adds 0.3 / 0.13 ≈ 2.31 hops.
            moveProgress += dtSec / TOKEN_STEP_SECONDS;
            // Handle multiple step overflow correctly
            while (moveProgress >= 1f && movingPlayer >= 0) {
                // Each whole hop consumed moves stepCount on; with the 2.31 example two hops
                // complete and 0.31 is left over.
                moveProgress -= 1f;
                // A yard token's single hop goes from -1 straight to step 0.
                stepCount = stepCount == -1 ? 0 : stepCount + 1;
                // On landing, finishMove clears movingPlayer, which ends the loop even if progress
                // remains.
                if (stepCount >= targetStep) {
                    moveProgress = 0f;
                    finishMove();
                } else {
                    // Tick the move sound for the step jump
                    playSoundVolume(SoundEffect.TOKEN, 0.35f);
                }
            }
            // Stays true only if the move is still running after this frame's hops.
            animated = movingPlayer >= 0;
        }
        if (flashProgress < 1f) {
            // The capture slide lasts 0.4 s whatever the frame rate.
            flashProgress = Math.min(1f, flashProgress + dtSec / 0.4f);
            if (flashProgress >= 1f) {
                // Captured marks are cleared only after the slide ends, so returned tokens stop
                // interpolating just as it finishes.
                for (boolean[] row : capturedFlags) Arrays.fill(row, false);
            }
            animated = true;
        }
        return animated;
    }

    /**
     * Paints the frame, quadrants, track and centre, then the resting tokens, the selection marks
     * and finally the moving token, so each later layer sits on top.
     */
    @Override
    public final void drawExtras(Canvas canvas) {
        // Board geometry below is measured in cells of cellSize; the playing grid spans 15 cells.
        float boardSizePx = cellSize * 15f;
        float radius      = cellSize * 1.15f;

        // cachedManager is reused as the fill paint; its shader is cleared here and after each
        // gradient so that later solid fills are not tinted.
        Paint p = cachedManager;
        p.setShader(null);

        // Diffused drop shadow
        p.setColor(0x40000000);
        // Both shadow layers reach further below the board than above it, so the frame reads as
        // raised.
        tokenRect.set(boardRect.left - cellSize * 0.15f, boardRect.top + cellSize * 0.35f,
                boardRect.right + cellSize * 0.15f, boardRect.bottom + cellSize * 0.7f);
        canvas.drawRoundRect(tokenRect, radius * 1.1f, radius * 1.1f, p);

        p.setColor(0x55000000);
        tokenRect.set(boardRect.left, boardRect.top + cellSize * 0.2f,
                boardRect.right, boardRect.bottom + cellSize * 0.3f);
        canvas.drawRoundRect(tokenRect, radius, radius, p);

        // Wooden casing rim and frame depth
        renderer.drawRim(canvas, boardRect, radius, 0xFFFFD27A, 0.55f);
        p.setColor(0xFF8A5714);
        tokenRect.set(boardRect.left, boardRect.top + cellSize * 0.18f,
                boardRect.right, boardRect.bottom + cellSize * 0.18f);
        canvas.drawRoundRect(tokenRect, radius, radius, p);

        // Background linear gradient
        p.setShader(new LinearGradient(boardRect.left, boardRect.top, boardRect.right, boardRect.bottom,
                new int[]{0xFFFFF6D6, 0xFFF5D27E, 0xFFDEA640, 0xFFB97C1F},
                new float[]{0f, 0.35f, 0.7f, 1f}, Shader.TileMode.CLAMP));
        p.setColor(0xFF000000);
        canvas.drawRoundRect(boardRect, radius, radius, p);
        p.setShader(null);

        // Highlight stroke and inner bevel
        float bevelW = Math.max(1f, cellSize * 0.1f);
        linePaint.setStrokeWidth(bevelW);
        linePaint.setShader(new LinearGradient(boardRect.left, boardRect.top, boardRect.right, boardRect.bottom,
                0xEEFFFFFF, 0x00FFFFFF, Shader.TileMode.CLAMP));
        tokenRect.set(boardRect.left + bevelW, boardRect.top + bevelW,
                boardRect.right - bevelW, boardRect.bottom - bevelW);
        canvas.drawRoundRect(tokenRect, radius - bevelW, radius - bevelW, linePaint);

        linePaint.setShader(new LinearGradient(boardRect.left, boardRect.top, boardRect.right, boardRect.bottom,
                0x00000000, 0x66553300, Shader.TileMode.CLAMP));
        // The inner bevel sits 55% of the way across the margin between boardRect and the playing
        // grid.
        float innerW = (boardLeft - boardRect.left) * 0.55f;
        tokenRect.set(boardRect.left + innerW, boardRect.top + innerW,
                boardRect.right - innerW, boardRect.bottom - innerW);
        canvas.drawRoundRect(tokenRect, radius - innerW, radius - innerW, linePaint);
        linePaint.setShader(null);

        // Play area backing
        float goalSize = cellSize * 0.75f;
        // Backing for the playing grid; its 0.75-cell corner radius is reused for the clip path,
        // so the quadrant cards get the same rounded corners.
        tokenRect.set(boardLeft - cellSize * 0.08f, boardTop - cellSize * 0.08f,
                boardLeft + boardSizePx + cellSize * 0.08f, boardTop + boardSizePx + cellSize * 0.08f);
        p.setColor(0x66603C0A);  // soft shadow
        canvas.drawRoundRect(tokenRect, goalSize + cellSize * 0.08f, goalSize + cellSize * 0.08f, p);

        tokenRect.set(boardLeft, boardTop, boardLeft + boardSizePx, boardTop + boardSizePx);
        p.setColor(0xFFC9CFDD);
        canvas.drawRoundRect(tokenRect, goalSize, goalSize, p);

        // Home quadrants and track (clipped to board bounds)
        canvas.save();
        boardPath.reset();
        boardPath.addRoundRect(tokenRect, goalSize, goalSize, Path.Direction.CW);
        // Everything up to the matching restore is clipped to the rounded grid.
        canvas.clipPath(boardPath);

        // Quadrant cards with seat colors.
        for (int wp = 0; wp < 4; wp++) {
            // Quadrants by seat: 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, each 6x6
            // cells, matching the yard coordinates in computeTokenPos.
            int wpColor = state.playerColors[wp];
            float wex = boardLeft + ((wp == 1 || wp == 2) ? 9 : 0) * cellSize;
            float wey = boardTop + ((wp >= 2) ? 9 : 0) * cellSize;
            float wes = cellSize * 6f;
            tokenRect.set(wex, wey, wex + wes, wey + wes);

            // Gradient home base background
            p.setShader(new LinearGradient(tokenRect.left, tokenRect.top, tokenRect.right, tokenRect.bottom,
                    ColorUtils.lerpColor(wpColor, 0.18f, 0xFFFFFFFF),
                    ColorUtils.lerpColor(wpColor, 0.12f, 0xFF000000),
                    Shader.TileMode.CLAMP));
            p.setColor(0xFF000000);
            canvas.drawRect(tokenRect, p);
            p.setShader(null);

            linePaint.setStrokeWidth(Math.max(1f, cellSize * 0.08f));
            linePaint.setColor(0x40FFFFFF);
            tokenRect.inset(cellSize * 0.06f, cellSize * 0.06f);
            canvas.drawRoundRect(tokenRect, cellSize * 0.3f, cellSize * 0.3f, linePaint);

            // Nested plinth cushion
            tokenRect.set(wex + cellSize, wey + cellSize, wex + cellSize * 5f, wey + cellSize * 5f);
            p.setColor(0x38000000);
            // The plinth shadow is the same rect shifted 0.14 cells down; it is shifted back so
            // that the face is drawn in its true place.
            tokenRect.offset(0, cellSize * 0.14f);
            canvas.drawRoundRect(tokenRect, cellSize * 0.75f, cellSize * 0.75f, p);
            tokenRect.offset(0, -cellSize * 0.14f);

            // Lighter vertical gradient on the plinth face
            int homeTop = ColorUtils.lerpColor(wpColor, 0.55f, 0xFFFFFFFF);
            int homeBottom = ColorUtils.lerpColor(wpColor, 0.32f, 0xFFFFFFFF);
            p.setShader(new LinearGradient(
                    0, tokenRect.top,
                    0, tokenRect.bottom,
                    homeTop, homeBottom, Shader.TileMode.CLAMP));
            p.setColor(0xFF000000);
            canvas.drawRoundRect(tokenRect, cellSize * 0.75f, cellSize * 0.75f, p);
            p.setShader(null);
            linePaint.setStrokeWidth(Math.max(1f, cellSize * 0.06f));
            linePaint.setColor(0x99FFFFFF);
            canvas.drawRoundRect(tokenRect, cellSize * 0.75f, cellSize * 0.75f, linePaint);

            // Home token sockets
            for (int wt = 0; wt < 4; wt++) {
                // Socket centres lie at cell offsets 2 or 4 within the quadrant; computeTokenPos
                // puts yard tokens on the same points, e.g. seat 1 token 3 at (13, 4).
                float hsx = wex + ((wt % 2 == 0) ? 2 : 4) * cellSize;
                float hsy = wey + ((wt < 2) ? 2 : 4) * cellSize;

                p.setColor(ColorUtils.applyAlpha(0.22f, ColorUtils.lerpColor(wpColor, 0.10f, 0xFF000000)));
                canvas.drawCircle(hsx, hsy + cellSize * 0.12f, cellSize * 0.56f, p);
            }
        }

        // Track cells with markers on safe and start squares
        for (int ti = 0; ti < 52; ti++) {
            int[] tc = TRACK_COORDS[ti];
            // Position within a seat's 13-square segment: 0 is that seat's start square and 8 the
            // other capture-free square, the same squares isSafeSquare accepts.
            int col = ti % 13;
            // Get seat index if this is a player's start square
            int startPlayer = (col == 0) ? (ti / 13) : -1; // 0-3
            int startColor = (startPlayer >= 0) ? state.playerColors[startPlayer] : 0;

            // drawTile leaves tokenRect on this cell, and the pip calls below read it.
            drawTile(canvas, tc[0], tc[1], startColor);

            if (col == 8) {
                renderer.drawPip(canvas, tokenRect.centerX(), tokenRect.centerY() + cellSize * 0.02f, cellSize * 0.36f, 0xFFB9C1D6, true);
            } else if (startPlayer >= 0) {
                renderer.drawPip(canvas, tokenRect.centerX(), tokenRect.centerY() + cellSize * 0.02f, cellSize * 0.36f, 0xFFFFFFFF, false);
            }
        }

        // Home column cells leading to the center
        for (int ps = 0; ps < 4; ps++) {
            // Home-column cells s = 1..5 use the same coordinates that computeTokenPos uses for
            // steps 51–55.
            for (int s = 1; s <= 5; s++) {
                int cx = (ps == 0) ? s : (ps == 2) ? (14 - s) : 7;
                int cy = (ps == 1) ? s : (ps == 3) ? (14 - s) : 7;
                drawTile(canvas, cx, cy, state.playerColors[ps]);
            }

            // Arrow pointing into the home column
            int[] ac = TRACK_COORDS[(START_OFFSETS[ps] + FINAL_TRACK) % 52];
            // Sets tokenRect to that cell with no inset; its centre anchors the arrow.
            layoutToken(ac[0], 0f, ac[1]);

            float ax = tokenRect.centerX(), ay = tokenRect.centerY(), alen = cellSize * 0.36f;
            int acol = state.playerColors[ps];
            boardPath.reset();
            float headLen = alen * 0.62f;
            float headWidth = alen * 0.24f;
            // The arrow is built pointing right, the direction in which seat 0 turns in, and is
            // rotated by seat * 90° below.
            boardPath.moveTo(ax - alen, ay - headWidth);
            boardPath.lineTo(ax + alen * 0.1f, ay - headWidth);
            boardPath.lineTo(ax + alen * 0.1f, ay - headLen);
            boardPath.lineTo(ax + alen, ay);
            boardPath.lineTo(ax + alen * 0.1f, ay + headLen);
            LayoutFactory.appendSegment(boardPath, ax + alen * 0.1f, ay + headWidth, ax - alen, ay + headWidth);

            canvas.save();
            // The shadow copy is translated before it is rotated, so its offset stays pointing
            // down the screen for every seat.
            canvas.translate(0, alen * 0.12f);
            canvas.rotate(ps * 90, ax, ay);
            p.setColor(ColorUtils.lerpColor(acol, 0.35f, 0xFF000000));
            canvas.drawPath(boardPath, p);
            canvas.restore();

            canvas.save();
            canvas.rotate(ps * 90, ax, ay);
            p.setColor(acol);
            canvas.drawPath(boardPath, p);
            canvas.restore();
        }
        // Ends the grid clip that was started before the quadrant cards.
        canvas.restore();

        // Triangle paths (home corridors to center)
        float triXC = boardLeft + 7.5f * cellSize, triYC = boardTop + 7.5f * cellSize;
        // The centre square spans cells 6 to 9; each seat's triangle joins one edge of it to the
        // centre point.
        float stx1 = boardLeft + 6f * cellSize, sty1 = boardTop + 6f * cellSize;
        float stx2 = boardLeft + 9f * cellSize, sty2 = boardTop + 9f * cellSize;
        // {x0, y0, x1, y1}
        float[][] triEdges = {
                {stx1, sty1, stx1, sty2}, // player0: left edge
                {stx1, sty1, stx2, sty1}, // player1: top edge
                {stx2, sty1, stx2, sty2}, // player2: right edge
                {stx1, sty2, stx2, sty2}  // player3: bottom edge
        };
        for (int tp = 0; tp < 4; tp++) {
            boardPath.reset();
            boardPath.moveTo(triEdges[tp][0], triEdges[tp][1]);
            LayoutFactory.appendSegment(boardPath, triEdges[tp][2], triEdges[tp][3], triXC, triYC);

            // The gradient runs from the midpoint of the seat's edge toward the centre, going from
            // light to darker.
            float tmx = (triEdges[tp][0] + triEdges[tp][2]) / 2;
            float tmy = (triEdges[tp][1] + triEdges[tp][3]) / 2;
            int tcol = state.playerColors[tp];
            p.setShader(new LinearGradient(tmx, tmy, triXC, triYC,
                    ColorUtils.lerpColor(tcol, 0.12f, 0xFFFFFFFF),
                    ColorUtils.lerpColor(tcol, PLAYER_SHADES[tp] * 0.6f + 0.08f, 0xFF000000),
                    Shader.TileMode.CLAMP));
            p.setColor(0xFF000000);
            canvas.drawPath(boardPath, p);
            p.setShader(null);
        }

        // Cross divider lines
        linePaint.setStrokeWidth(Math.max(1f, cellSize * 0.05f));
        linePaint.setColor(0x66FFFFFF);
        canvas.drawLine(stx1, sty1, stx2, sty2, linePaint);
        canvas.drawLine(stx2, sty1, stx1, sty2, linePaint);

        float hubR = cellSize * 0.80f;
        shapeDrawer.drawGlow(triXC, triYC, hubR, 0.45f, 0xFFFFFFFF, canvas);

        // Board frame
        tokenRect.set(boardLeft, boardTop, boardLeft + boardSizePx, boardTop + boardSizePx);
        shapeDrawer.drawFrame(canvas, tokenRect, goalSize, 0.18f);

        // ======== PREPASS: compute token positions ========
        for (int playerIndex = 0; playerIndex < 4; playerIndex++) {
            int[] steps = tokenSteps[playerIndex];
            for (int tokenIndex = 0; tokenIndex < 4; tokenIndex++) {
                // Every seat is cached, including empty ones, which the stacking test below then
                // skips.
                computeTokenPos(playerIndex, tokenIndex, steps[tokenIndex]);
                float[] out = tokenScreenPos[playerIndex * 4 + tokenIndex];
                out[0] = tokenPosTmp[0];
                out[1] = tokenPosTmp[1];
            }
        }

        // Hints appear only while waiting for a pick (phase 3) on a seat that isSeatActive
        // accepts.
        boolean showact = phase == 3 && isSeatActive(turn);

        // ======== Resting tokens ========
        for (int paintPlayer = 0; paintPlayer < 4; paintPlayer++) {
            // Seats with value 0 are not drawn, and captures and threat tests ignore them too.
            if (state.seats[paintPlayer] == 0) continue;
            for (int paintTok = 0; paintTok < 4; paintTok++) {
                // The animated token is drawn last so it sits on top.
                if (paintPlayer == movingPlayer && paintTok == movingToken) continue;
                int paintFlatIndex = paintPlayer * 4 + paintTok;
                float spx = tokenScreenPos[paintFlatIndex][0];
                float spy = tokenScreenPos[paintFlatIndex][1];
                int stepV = tokenSteps[paintPlayer][paintTok];
                // Goal tokens are drawn small so that four fit on their triangle.
                float scale = stepV == GOAL ? 0.24f : 0.42f;

                int dispIdx = 0, dispCnt = 0;
                // Yard and goal tokens have fixed spots and are never offset as a stack.
                if (stepV != -1 && stepV != GOAL) {
                    // Counts the tokens at this spot (within 0.01 cell), itself included; dispIdx
                    // is how many of them have a lower flat index, which gives each token a stable
                    // slot.
                    for (int other = 0; other < 16; other++) {
                        if (state.seats[other / 4] == 0) continue;
                        if (other / 4 == movingPlayer && other % 4 == movingToken) continue;
                        if (Math.abs(tokenScreenPos[other][0] - spx) < 0.01f
                                && Math.abs(tokenScreenPos[other][1] - spy) < 0.01f) {
                            if (other < paintFlatIndex) dispIdx++;
                            dispCnt++;
                        }
                    }
                    if (dispCnt > 1) {
                        // Offset tokens sharing a square; stacks of 3 or more use a second row.
                        float xShift = dispIdx % 2 == 0 ? -0.2f : 0.2f;
                        // Stack slots: index 0 left, 1 right, then 2 left and 3 right on a lower
                        // row once three or more share a square; a stack of three gives
                        // (-0.2,-0.2), (0.2,-0.2) and (-0.2,0.2), and larger stacks reuse these
                        // slots.
                        float yShift = dispCnt > 2 ? (dispIdx < 2 ? -0.2f : 0.2f) : 0f;
                        spx += xShift;
                        spy += yShift;
                        // Stacked tokens are shrunk so the offset pieces fit in one cell.
                        scale = 0.3f;
                    }
                }

                // A just-captured token already holds its yard step; its spot is blended with the
                // capture square by an eased weight of flashProgress.
                if (capturedFlags[paintPlayer][paintTok] && flashProgress < 1f) {
                    float td = flashProgress;
                    float captureWeight = Easing.smooth(td, 2f, 3f, td * td);
                    spx = LayoutFactory.lerp(spx, captureX, captureWeight, captureX);
                    spy = LayoutFactory.lerp(spy, captureY, captureWeight, captureY);
                }

                float pcx = boardLeft + spx * cellSize;
                float pcy = boardTop + spy * cellSize;

                // Pulsing hint on movable tokens
                if (showact && paintPlayer == turn && movableTokens[paintTok]) {
                    // Glow strength swings between 0.1 and 0.9; the delayed invalidate keeps
                    // redrawing about every 40 ms while the hint is shown.
                    float pulse = (float) Math.sin(SystemClock.uptimeMillis() / 220.0) * 0.4f + 0.5f;
                    shapeDrawer.drawGlow(pcx, pcy, cellSize * 0.85f, pulse, 0xFFFFFFFF, canvas);
                    postInvalidateDelayed(40);
                    linePaint.setStrokeWidth(dpToPx(2.5f));
                    linePaint.setColor(0xFF263238);
                    canvas.drawCircle(pcx, pcy, cellSize * 0.52f, linePaint);
                    linePaint.setColor(0xFFFFFFFF);
                    linePaint.setStrokeWidth(dpToPx(1.2f));
                    canvas.drawCircle(pcx, pcy, cellSize * 0.52f, linePaint);
                }

                // Yard tokens use a larger fixed radius; all others keep the goal, stack or normal
                // scale.
                float radScale = stepV == -1 ? 0.72f : scale;
                float r = cellSize * radScale;
                // The token is drawn 0.42 of its radius below its centre, the same offset the
                // moving token uses.
                renderer.drawToken(pcx, pcy + r * 0.42f, r, state.playerColors[paintPlayer], canvas);
            }
        }

        // ======== Token selection rings ========
        if (showact && playerCount == 2 && selectedToken >= 0) {
            // Two-player selection: each die that can move the selected token gets its destination
            // marked, with that die's face shown beside it; onPointer hit-tests the same
            // destinations.
            int pcol = state.playerColors[turn];
            for (int paintDie = 0; paintDie < 2; paintDie++) {
                if (!pendingMoves[paintDie][selectedToken]) continue;
                int ts = tokenSteps[turn][selectedToken];
                // Destination step: a yard token lands on step 0, otherwise the current step plus
                // the die, e.g. step 10 with a 4 marks step 14.
                int kts = ts == -1 ? 0 : diceFor(paintDie) + ts;
                computeTokenPos(turn, selectedToken, kts);
                float hx = boardLeft + tokenPosTmp[0] * cellSize;
                float hy = boardTop + tokenPosTmp[1] * cellSize;
                shapeDrawer.drawGlow(hx, hy, cellSize * 0.8f, 0.6f, pcol, canvas);
                linePaint.setStrokeWidth(dpToPx(3.5f));
                linePaint.setColor(0xFF263238);
                canvas.drawCircle(hx, hy, cellSize * 0.46f, linePaint);
                linePaint.setStrokeWidth(dpToPx(2.2f));
                linePaint.setColor(pcol);
                canvas.drawCircle(hx, hy, cellSize * 0.46f, linePaint);

                float ds = Math.max(cellSize * 0.62f, dpToPx(15f));
                // The die badge goes on the side facing the board centre so it stays inside the
                // grid, e.g. a mark at x 12.5 puts the badge to its left.
                float dx = tokenPosTmp[0] > 7.5f ? -cellSize * 0.2f - ds : cellSize * 0.2f;
                float dy = tokenPosTmp[1] > 7.5f ? -cellSize * 0.2f - ds : cellSize * 0.2f;
                hitRect.set(hx + dx, hy + dy, hx + dx + ds, hy + dy + ds);
                CanvasUtil.drawDiceDots(canvas, this, hitRect, diceFor(paintDie),
                        0xFFFFFFFF, pcol, 0xFF263238);
            }
            // The last ring marks the selected token's current spot; computeTokenPos is called
            // again because the loop overwrote tokenPosTmp.
            computeTokenPos(turn, selectedToken, tokenSteps[turn][selectedToken]);
            linePaint.setStrokeWidth(dpToPx(3.5f));
            linePaint.setColor(pcol);
            canvas.drawCircle(boardLeft + tokenPosTmp[0] * cellSize, boardTop + tokenPosTmp[1] * cellSize,
                    cellSize * 0.6f, linePaint);
        }

        // ======== In-motion token (on top) ========
        if (movingPlayer >= 0) {
            // Interpolates between the step being left and the next step, following
            // checkProgress's rule that -1 is followed by 0.
            int moverStep = stepCount;
            int moverTargetStep = moverStep == -1 ? 0 : moverStep + 1;
            computeTokenPos(movingPlayer, movingToken, moverStep);
            // Copied before the second computeTokenPos call overwrites the buffer.
            float movFromX = tokenPosTmp[0], movFromY = tokenPosTmp[1];
            computeTokenPos(movingPlayer, movingToken, moverTargetStep);
            float movDispX = tokenPosTmp[0] - movFromX;

            float smooth = moveProgress;
            // The hop arc peaks at 0.45 cells halfway through each step and is zero at both ends.
            float hop = (float) Math.sin(smooth * Math.PI) * 0.45f;
            float xMove = movFromX + movDispX * smooth;
            float yMove = LayoutFactory.lerp(tokenPosTmp[1], movFromY, smooth, movFromY) - hop;

            float mvx = boardLeft + xMove * cellSize;
            float mvy = boardTop + yMove * cellSize;
            float r = cellSize * 0.42f;
            renderer.drawToken(mvx, mvy + r * 0.42f, r, state.playerColors[movingPlayer], canvas);
        }
    }

    /**
     * Draws one track or home-column cell inset by 0.025 cells; strip 0 gives an uncoloured tile,
     * and any other value is a colour that tints the face. It leaves tokenRect on the cell, and
     * callers read it afterwards.
     */
    public final void drawTile(Canvas canvas, int col, int row, int strip) {
        float ox = cellSize * 0.025f;
        layoutToken(col, ox, row);
        float sz = cellSize * 0.14f;
        Paint p = cachedManager;
        // Soft drop shadow
        p.setColor(0x26000000);
        // The shadow is the same rect pushed 0.05 cells down and then moved back.
        tokenRect.offset(0, cellSize * 0.05f);
        canvas.drawRoundRect(tokenRect, sz, sz, p);
        tokenRect.offset(0, -cellSize * 0.05f);

        // Gradient face giving a gentle 3D pop
        int faceTop = strip != 0 ? ColorUtils.lerpColor(strip, 0.12f, 0xFFFFFFFF) : 0xFFFFFFFF;
        int faceBot = strip == 0 ? 0xFFE6E9F1 : ColorUtils.lerpColor(strip, 0.06f, 0xFF000000);
        p.setShader(new LinearGradient(0, tokenRect.top, 0, tokenRect.bottom, faceTop, faceBot, Shader.TileMode.CLAMP));
        p.setColor(0xFF000000);
        canvas.drawRoundRect(tokenRect, sz, sz, p);
        p.setShader(null);
    }

    // ======================================================================
    // Layouts
    // ======================================================================
    public final void layoutToken(int col, float shrink, int row) {
        // Sets tokenRect to cell (col, row): left and top come from GridMath.layoutPos, while
        // right and bottom sit shrink pixels inside the next cell boundary. The middle argument is
        // the inset, not the row.
        float sx = GridMath.layoutPos(col, cellSize, boardLeft, shrink);
        float sy = GridMath.layoutPos(row, cellSize, boardTop, shrink);
        float s2 = (col + 1) * cellSize + boardLeft - shrink;
        float s3 = (row + 1) * cellSize + boardTop - shrink;
        tokenRect.set(sx, sy, s2, s3);
    }

    /**
     * Writes a token's centre in cell units into tokenPosTmp: yard spots for -1, loop cells for
     * 0–50, home-column cells for 51–55 and a spot on the seat's centre triangle at the goal. It
     * does not read tokenSteps, so callers can ask for hypothetical steps such as move
     * destinations.
     */
    public final void computeTokenPos(int ps, int ti, int step) {
        float[] out = tokenPosTmp;
        if (step == -1) {
            // Yard spot: a quadrant offset of 0 or 9 on each axis plus 2 or 4 by token, e.g. seat
            // 2 token 0 sits at (11, 11).
            float base = ps < 2 ? 0f : 9f;
            out[0] = ((ps == 1 || ps == 2) ? 9f : 0f) + (ti % 2 == 0 ? 2 : 4);
            out[1] = base + (ti >= 2 ? 4 : 2);
            return;
        }
        // Loop squares add 0.5 to reach the cell centre.
        if (step <= FINAL_TRACK) {
            int[] c = TRACK_COORDS[trackIndex(ps, step)];
            out[0] = c[0] + 0.5f;
            out[1] = c[1] + 0.5f;
            return;
        }
        if (step < GOAL) {
            // homeStep 1–5 counts cells inward from the board edge, e.g. seat 2 at step 53 is at
            // column 14 - 3 = 11, row 7.
            int homeStep = step - FINAL_TRACK;
            float fx, fy;
            if (ps == 0)      { fx = homeStep;      fy = 7f; }
            else if (ps == 1) { fx = 7f;            fy = homeStep; }
            else if (ps == 2) { fx = 14 - homeStep; fy = 7f; }
            else              { fx = 7f;            fy = ps == 3 ? 14 - homeStep : 7f; }
            out[0] = fx + 0.5f;
            out[1] = fy + 0.5f;
            return;
        }
        float spread = (ti - 1.5f) * 0.32f;
        out[0] = ps == 0 ? 6.55f : ps == 2 ? 8.45f : spread + 7.5f;
        out[1] = ps == 1 ? 6.55f : ps == 3 ? 8.45f : spread + 7.5f;
    }

    /**
     * Settles the rest of a two-player turn from the unspent dice: it rebuilds pendingMoves, then
     * passes or re-rolls when nothing can move, waits for a pick, or auto-plays when every option
     * leads to the same position.
     */
    public final void beginTurn() {
        selectedToken = -1;
        int firstToken = -1;
        int firstPip = -1;
        int groupSize = 0;
        // Stays true while every legal (die, token) pair has the same step and die value as the
        // first one, so all choices end in the same position.
        boolean singleGroup = true;

        for (int pipIndex = 0; pipIndex < 2; pipIndex++) {
            for (int tokenIndex = 0; tokenIndex < 4; tokenIndex++) {
                // A die already spent this turn offers no moves.
                pendingMoves[pipIndex][tokenIndex] = !rolled[pipIndex] &&
                        canAdvance(tokenSteps[turn][tokenIndex], diceFor(pipIndex));
                if (pendingMoves[pipIndex][tokenIndex]) {
                    groupSize++;
                    if (firstToken < 0) {
                        firstToken = tokenIndex;
                        firstPip = pipIndex;
                    } else {
                        // For example, doubles with only one token able to move form a single
                        // group: both pairs share that token's step and the same die value.
                        if (tokenSteps[turn][tokenIndex] != tokenSteps[turn][firstToken] ||
                                diceFor(pipIndex) != diceFor(firstPip)) {
                            singleGroup = false;
                        }
                    }
                }
            }
        }
        for (int tokenIndex = 0; tokenIndex < 4; tokenIndex++) {
            // A token counts as movable if either die can move it.
            movableTokens[tokenIndex] = pendingMoves[0][tokenIndex] || pendingMoves[1][tokenIndex];
        }
        if (groupSize == 0) {
            // Neither die spent and neither usable: the whole roll is lost.
            if (!rolled[0] && !rolled[1]) {
                statusText = formatText(new Object[]{getSeatName(turn)}, R.string.g_ludo_no_move);
                runWhenIdle(new LudoTask(this, (byte) 2), 1000L);
                return;
            }

            // The die that is still unused gets skipped
            int passedPip = !rolled[0] ? 0 : !rolled[1] ? 1 : -1;

            // passedPip is the one unspent die, or -1 when both were already spent and the turn
            // simply has no moves left.
            if (passedPip >= 0) {
                statusText = formatText(new Object[]{getSeatName(turn), diceFor(passedPip)},
                        R.string.g_ludo_die_skipped);
            }

            // Both dice are marked spent so that no further moves are offered for this roll.
            rolled[0] = true;
            rolled[1] = true;

            // Doubles or an earned extra turn lead to task code 1 instead of 2.
            boolean willRollAgain = die1 == die2 || extraTurn;
            doubleRoll = die1 == die2;

            // Waits 1000 ms when a die was skipped, 450 ms for an extra turn and 250 ms otherwise.
            long delay = 250L;
            if (passedPip >= 0) {
                delay = 1000L;
            } else if (extraTurn) {
                delay = 450L;
            }
            runWhenIdle(willRollAgain ? new LudoTask(this, (byte) 1) : new LudoTask(this, (byte) 2), delay);
            return;
        }

        // Online: phase 5 waits for the chosen move to arrive as a record; only the local seat
        // with a real choice is prompted.
        if (online) {
            if (singleGroup) {
                phase = 5;
            } else {
                boolean isLocal = isSeatActive(turn);
                if (isLocal) {
                    requestPick();
                } else {
                    phase = 5;
                    statusText = formatText(new Object[]{getSeatName(turn)}, R.string.online_ludo_their_move);
                }
            }
            drainRecords();
            return;
        }

        // A seat with value 2 is handed to task code 4 instead of waiting for input.
        if (state.seats[turn] == 2) {
            runWhenIdle(new LudoTask(this, (byte) 4), 450L);
            return;
        }
        if (singleGroup) {
            // All options equivalent: the first pair is played after a short pause.
            runWhenIdle(new PairTask(this, firstToken, firstPip, (byte) 8), 250L);
            return;
        }
        requestPick();
    }

    /**
     * Enters the pick phase; if exactly one token is movable it is preselected so its per-die
     * destinations show at once. singleMovableToken becomes -2 at a second movable token, e.g.
     * movable {false, true, false, true} ends at -2 and nothing is selected.
     */
    public final void requestPick() {
        phase = 3;
        statusText = formatText(new Object[]{getSeatName(turn)}, R.string.g_ludo_pick2);
        int singleMovableToken = -1;
        int t = 0;
        while (t < 4) {
            if (movableTokens[t]) {
                singleMovableToken = singleMovableToken == -1 ? t : -2;
            }
            t++;
        }
        selectedToken = singleMovableToken >= 0 ? singleMovableToken : -1;
    }

    /**
     * Online, the choice is sent as "token:die" (e.g. "2:1") and not applied here; phase 5 and the
     * cleared selection remove the hint rings. Nothing happens while the notifier is not ready.
     */
    public final void tapToken(int tokenIndex, int pipIndex) {
        if (online) {
            if (notifier.isReady()) {
                phase = 5;
                selectedToken = -1;
                notifier.send(tokenIndex + ":" + pipIndex);
            }
            return;
        }
        moveToken(turn, tokenIndex, pipIndex);
    }

    /**
     * The die is marked spent before the move starts, so the next beginTurn sees it as used.
     */
    public final void moveToken(int playerIndex, int tokenIndex, int pipIndex) {
        selectedToken = -1;
        rolled[pipIndex] = true;
        startMove(playerIndex, tokenIndex, diceFor(pipIndex));
    }

    /**
     * Starts animating a move of dice squares; a yard token always goes to step 0. When paused,
     * the move resolves at once and finishMove skips its visual effects.
     */
    public final void startMove(int playerIndex, int tokenIndex, int dice) {
        phase = 2;
        movingPlayer = playerIndex;
        movingToken = tokenIndex;
        int fromStep = tokenSteps[playerIndex][tokenIndex];
        stepCount = fromStep;
        targetStep = fromStep == -1 ? 0 : fromStep + dice;
        moveProgress = 0f;
        if (paused) {
            stepCount = targetStep;
            finishMove();
            return;
        }
        scheduleFrame();
    }

    /**
     * Commits the move, sends hit opponents home, plays feedback, checks for a win and schedules
     * the next step of the turn.
     */
    public final void finishMove() {
        int ownerPlayer = movingPlayer;
        tokenSteps[ownerPlayer][movingToken] = targetStep;
        // Cleared before the captures so that the drawer and checkProgress treat the move as over.
        movingPlayer = -1;
        boolean didCapture = false;

        // Capture logic
        if (targetStep <= FINAL_TRACK && !isSafeSquare(trackIndex(ownerPlayer, targetStep))) {
            // Captures happen only on loop squares that isSafeSquare rejects; every opponent token
            // on that square returns to the yard, so two stacked opponents are both taken.
            int currentTrack = trackIndex(ownerPlayer, targetStep);
            for (int oppPlayer = 0; oppPlayer < 4; oppPlayer++) {
                if (oppPlayer == ownerPlayer || state.seats[oppPlayer] == 0) continue;
                int[] oppSteps = tokenSteps[oppPlayer];
                for (int oppToken = 0; oppToken < 4; oppToken++) {
                    int oppStep = oppSteps[oppToken];
                    // Opponent tokens in the yard, home column or goal cannot be hit.
                    if (oppStep < 0 || oppStep > FINAL_TRACK) continue;
                    if (trackIndex(oppPlayer, oppStep) == currentTrack) {
                        oppSteps[oppToken] = -1;
                        // Tokens are marked for the slide only when the effects will run.
                        capturedFlags[oppPlayer][oppToken] = !paused;
                        didCapture = true;
                    }
                }
            }
            if (didCapture && !paused) {
                int[] cc = TRACK_COORDS[currentTrack];
                captureX = cc[0] + 0.5f;
                captureY = cc[1] + 0.5f;
                flashProgress = 0f;
                effects.spawnBurst(boardLeft + captureX * cellSize, boardTop + captureY * cellSize,
                        220f, state.playerColors[ownerPlayer], 26);
                shake.cameraKick = dpToPx(4f);
                shake.cameraImpulse = 0.25f;
            }
        }

        SoundEffect stepSound = didCapture ? SoundEffect.WOOD_CAPTURE
                : targetStep == GOAL ? SoundEffect.MATCH : SoundEffect.TOKEN;
        playSound(stepSound);

        // Check if player finished all 4 tokens
        int winCount = 0;
        for (int t = 0; t < 4; t++) {
            if (tokenSteps[ownerPlayer][t] == GOAL) winCount++;
        }
        boolean movedToGoal = targetStep == GOAL;
        if (movedToGoal && !paused) {
            computeTokenPos(ownerPlayer, movingToken, GOAL);
            // A bigger burst marks the token that completes all four.
            int burstCount = winCount != 4 ? 18 : 50;
            float burstRadius = winCount == 4 ? 300f : 160f;
            effects.spawnBurst(boardLeft + tokenPosTmp[0] * cellSize, boardTop + tokenPosTmp[1] * cellSize,
                    burstRadius, 0xFFFFD54F, burstCount);
        }

        if (winCount == 4) {
            endGame(ownerPlayer);
            return;
        }

        phase = 2;
        // Two-player mode always schedules task code 0; a capture or a goal entry only sets
        // extraTurn, which beginTurn reads once no die has a move left.
        if (playerCount == 2) {
            extraTurn |= didCapture || movedToGoal;
            runWhenIdle(new LudoTask(this, (byte) 0), didCapture ? 450L : 250L);
            return;
        }
        // Single-die mode: the turn passes with task 2 unless the roll was a 6 or the move
        // captured or reached the goal, all of which lead to task 1.
        if (die1 != 6 && !didCapture && !movedToGoal) {
            runWhenIdle(new LudoTask(this, (byte) 2), 250L);
            return;
        }
        runWhenIdle(new LudoTask(this, (byte) 1), didCapture ? 450L : 250L);
    }

    /**
     * Rates moving the turn player's token tok by dice on stepsTable and applies the move to that
     * table, so repeated calls score a sequence of moves. movable marks tokens already moved in
     * that sequence and is set for tok at the end.
     */
    public final int scoreMoveCandidate(int[][] stepsTable, int tok, int dice, boolean[] movable) {
        int owner = turn;
        int currentStep = stepsTable[owner][tok];
        int nextStep = currentStep == -1 ? 0 : dice + currentStep;
        // The base score is progress, one point per three steps, e.g. reaching step 24 gives 8.
        int score = nextStep / 3;

        if (currentStep == -1) {
            // Leaving the yard is worth 45.
            score += 45;
        }
        // Reaching the goal adds 60; crossing from the loop into the home column, where captures
        // no longer reach the token, adds 28.
        if (nextStep == GOAL) {
            score += 60;
        } else if (nextStep > FINAL_TRACK && currentStep <= FINAL_TRACK) {
            score += 28;
        }

        // This bonus applies only to a token's first move in the sequence, when it stands on a
        // capturable loop square that an opponent could reach.
        if (!movable[tok] && currentStep >= 0 && currentStep <= FINAL_TRACK
                && !isSafeSquare(trackIndex(owner, currentStep)) && threatensFrom(stepsTable, trackIndex(turn, currentStep))) {
            score += 22; // Moves a threatened piece away.
        }

        // The capture check reads the simulated table, so earlier simulated captures count.
        if (nextStep <= FINAL_TRACK && !isSafeSquare(trackIndex(turn, nextStep))) {
            int landing = trackIndex(turn, nextStep);
            for (int opp = 0; opp < 4; opp++) {
                if (opp == turn || state.seats[opp] == 0) {
                    continue;
                }
                for (int oppToken = 0; oppToken < 4; oppToken++) {
                    int oppStep = stepsTable[opp][oppToken];
                    if (oppStep < 0 || oppStep > FINAL_TRACK) {
                        continue;
                    }
                    // Each captured token adds 90 plus a quarter of its owner's progress, e.g. an
                    // opponent at step 36 adds 99, and is removed from the table as a real capture
                    // would be.
                    if (trackIndex(opp, oppStep) == landing) {
                        // Captures of further advanced tokens are worth more.
                        score = oppStep / 4 + 90 + score;
                        stepsTable[opp][oppToken] = -1;
                    }
                }
            }
        }

        // Apply the move to the simulated table.
        stepsTable[turn][tok] = nextStep;
        movable[tok] = true;
        return score;
    }

    /**
     * Scores where the moved tokens stand after simulation: +14 on a square isSafeSquare accepts,
     * -35 on a square an opponent can reach; unmoved, yard, home-column and goal tokens add
     * nothing.
     */
    public final int scorePositions(int[][] stepsTable, boolean[] moved) {
        int score = 0;
        for (int tok = 0; tok < 4; tok++) {
            int owner = turn;
            int step = stepsTable[owner][tok];
            if (moved[tok] && step >= 0 && step <= FINAL_TRACK) {
                if (isSafeSquare(trackIndex(owner, step))) {
                    score += 14;
                } else if (threatensFrom(stepsTable, trackIndex(turn, step))) {
                    score -= 35;
                }
            }
        }
        return score;
    }

    /**
     * Same test as threatensFrom, but run against the live tokenSteps.
     */
    public final boolean threatensAny(int landingTrack) {
        for (int opp = 0; opp < 4; opp++) {
            if (opp == turn || state.seats[opp] == 0) {
                continue;
            }
            int[] steps = tokenSteps[opp];
            for (int step : steps) {
                if (step < 0 || step > FINAL_TRACK) {
                    continue;
                }
                int oppTrack = trackIndex(opp, step);
                // Distance from the opponent's square forward to landingTrack around the loop,
                // e.g. an opponent on square 50 and target 2 gives (2 - 50 + 52) % 52 = 4.
                int dist = (landingTrack - oppTrack + TRACK_LEN) % TRACK_LEN;
                // Reachable with one die (1–6) and without passing the opponent's step 50, after
                // which that token turns into its home column.
                if (dist >= 1 && dist <= 6 && step + dist <= FINAL_TRACK) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when an opponent token on the loop in stepsTable is 1–6 squares behind fromTrack and
     * would still be on the loop after that move. Example: seat 1 at step 40 is on square (13 +
     * 40) % 52 = 1, so square 5 is 4 ahead, and since 44 ≤ 50 it counts.
     */
    public final boolean threatensFrom(int[][] stepsTable, int fromTrack) {
        for (int opp = 0; opp < 4; opp++) {
            if (opp == turn || state.seats[opp] == 0) {
                continue;
            }
            int[] steps = stepsTable[opp];
            for (int step : steps) {
                if (step < 0 || step > FINAL_TRACK) {
                    continue;
                }
                int oppTrack = trackIndex(opp, step);
                int dist = (fromTrack - oppTrack + TRACK_LEN) % TRACK_LEN;
                if (dist >= 1 && dist <= 6 && step + dist <= FINAL_TRACK) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void applyRoll() {
        // Two-player mode resets extraTurn for the new roll and lets beginTurn handle both dice.
        if (playerCount == 2) {
            extraTurn = false;
            beginTurn();
            return;
        }
        // Single-die mode: only die1 counts, and the movable tokens form one group when they all
        // share one step.
        boolean singleGroup = true;
        int firstToken = -1;
        int t = 0;
        while (t < 4) {
            boolean adv = canAdvance(tokenSteps[turn][t], die1);
            movableTokens[t] = adv;
            if (adv) {
                if (firstToken < 0) {
                    firstToken = t;
                } else if (tokenSteps[turn][t] != tokenSteps[turn][firstToken]) {
                    singleGroup = false;
                }
            }
            t++;
        }
        // No token can use the die: the status is reported and the turn passes after 1 s.
        if (firstToken < 0) {
            statusText = formatText(new Object[]{getSeatName(turn)}, R.string.g_ludo_no_move);
            runWhenIdle(new LudoTask(this, (byte) 2), 1000L);
            return;
        }
        if (online) {
            // Online with one group: waits in phase 5 without a prompt.
            if (singleGroup) {
                phase = 5;
                return;
            }
            boolean isLocal = isSeatActive(turn);
            if (isLocal) {
                phase = 3;
                statusText = formatText(new Object[]{getSeatName(turn)}, R.string.g_ludo_pick);
            } else {
                phase = 5;
                statusText = formatText(new Object[]{getSeatName(turn)}, R.string.online_ludo_their_move);
            }
        } else {
            // A seat with value 2 goes to task code 3.
            if (state.seats[turn] == 2) {
                runWhenIdle(new LudoTask(this, (byte) 3), 450L);
                return;
            }
            if (singleGroup) {
                // Equivalent choices: firstToken is played with code 12 after 250 ms.
                runWhenIdle(new IndexTask(this, firstToken, (byte) 12), 250L);
            } else {
                phase = 3;
                statusText = formatText(new Object[]{getSeatName(turn)}, R.string.g_ludo_pick);
            }
        }
    }

    /**
     * Applies a move record received online. It returns 2 for a malformed or inapplicable record,
     * 0 while phase is 1 or 2, and 1 once the move starts; a move needs phase 3 or 5 and
     * possibleSeats equal to isOwner.
     */
    @Override
    public final int handleOtherRecord(String record, boolean possibleSeats, boolean isOwner) {
        if (playerCount == 2) {
            // Two-player format is a token digit, a colon and a die digit, e.g. "3:0" moves token
            // 3 with die index 0.
            if (record.length() != 3 || record.charAt(1) != ':'
                    || record.charAt(0) < '0' || record.charAt(0) > '3'
                    || record.charAt(2) < '0' || record.charAt(2) > '1') {
                return 2;
            }
            if (phase == 1 || phase == 2) {
                return 0;
            }
            int tokenIndex = record.charAt(0) - '0';
            int pipIndex = record.charAt(2) - '0';
            // pendingMoves serves as the legality check, so a spent die or a move past the goal is
            // refused.
            if ((phase == 3 || phase == 5)
                    && possibleSeats == isOwner && pendingMoves[pipIndex][tokenIndex]) {
                moveToken(turn, tokenIndex, pipIndex);
                return 1;
            }
            return 2;
        }
        // Single-die format is one token digit, e.g. "2", always moved by die1.
        if (record.length() != 1 || record.charAt(0) < '0' || record.charAt(0) > '3') {
            return 2;
        }
        if (phase == 1 || phase == 2) {
            return 0;
        }
        int pi = record.charAt(0) - '0';
        if ((phase == 3 || phase == 5)
                && possibleSeats == isOwner && movableTokens[pi]) {
            startMove(turn, pi, die1);
            return 1;
        }
        return 2;
    }

    /**
     * Turns a tap in pixels into a move choice for the current turn's player.
     */
    @Override
    public final void onPointer(float hitX, float hitY) {
        if (playerCount == 2) {
            // Two-player mode first checks taps within 0.9 cells of the selected token's
            // destination marks, using the same destination rule as the drawer.
            if (selectedToken >= 0) {
                for (int paintDie = 0; paintDie < 2; paintDie++) {
                    if (!pendingMoves[paintDie][selectedToken]) continue;
                    int ts = tokenSteps[turn][selectedToken];
                    int kts = ts == -1 ? 0 : diceFor(paintDie) + ts;
                    computeTokenPos(turn, selectedToken, kts);
                    float hx = boardLeft + tokenPosTmp[0] * cellSize;
                    float hy = boardTop + tokenPosTmp[1] * cellSize;
                    if (Math.hypot(hitX - hx, hitY - hy) < cellSize * 0.9f) {
                        tapToken(selectedToken, paintDie);
                        return;
                    }
                }
            }
            // The nearest movable token within 1.7 cells wins; margin shrinks to the best distance
            // found so far.
            float margin = cellSize * 1.7f;
            int pcx = -1;
            for (int t = 0; t < 4; t++) {
                if (!movableTokens[t]) continue;
                computeTokenPos(turn, t, tokenSteps[turn][t]);
                float px = boardLeft + tokenPosTmp[0] * cellSize;
                float py = boardTop + tokenPosTmp[1] * cellSize;
                float d = (float) Math.hypot(hitX - px, hitY - py);
                if (d < margin) {
                    margin = d;
                    pcx = t;
                }
            }
            if (pcx >= 0) {
                // If every usable die for that token shows the same value, each gives the same
                // result and the first is played; otherwise the token is selected so the player
                // can tap a destination.
                boolean oneDie = true;
                int firstPip = -1;
                for (int paintDie = 0; paintDie < 2; paintDie++) {
                    if (!pendingMoves[paintDie][pcx]) continue;
                    if (firstPip < 0) {
                        firstPip = paintDie;
                    } else if (diceFor(paintDie) != diceFor(firstPip)) {
                        oneDie = false;
                    }
                }
                if (oneDie) {
                    tapToken(pcx, firstPip);
                } else {
                    selectedToken = pcx;
                    playSound(SoundEffect.TAP);
                    invalidate();
                }
            }
            return;
        }
        // Single-die mode runs the same nearest-token search, then moves with die1 locally or
        // sends the token index online.
        float margin = cellSize * 1.7f;
        int pcx = -1;
        for (int tc = 0; tc < 4; tc++) {
            if (!movableTokens[tc]) continue;
            computeTokenPos(turn, tc, tokenSteps[turn][tc]);
            float px = boardLeft + tokenPosTmp[0] * cellSize;
            float py = boardTop + tokenPosTmp[1] * cellSize;
            float d = (float) Math.hypot(hitX - px, hitY - py);
            if (d < margin) {
                margin = d;
                pcx = tc;
            }
        }
        if (pcx >= 0) {
            if (online) {
                if (notifier.isReady()) {
                    phase = 5;
                    notifier.send(String.valueOf(pcx));
                }
            } else {
                startMove(turn, pcx, die1);
            }
        }
    }

    /**
     * Ranking value for a seat: each token out of the yard adds its step plus one, and each goal
     * token another 100, e.g. steps {-1, 0, 10, 56} give 0 + 1 + 11 + 157 = 169.
     */
    @Override
    public final int getSeatValue(int playerIndex) {
        int sum = 0;
        int[] steps = tokenSteps[playerIndex];
        for (int step : steps) {
            if (step == -1) continue;
            sum += step + 1 + (step == GOAL ? 100 : 0);
        }
        return sum;
    }

    /**
     * Returns every token to the yard and clears animation, selection and extra-turn state; dice
     * and phase are not touched here.
     */
    @Override
    public final void resetBoard() {
        for (int[] row : tokenSteps) {
            Arrays.fill(row, -1);
        }
        for (boolean[] row : capturedFlags) {
            Arrays.fill(row, false);
        }
        movingPlayer = -1;
        flashProgress = 1f;
        selectedToken = -1;
        extraTurn = false;
    }
}
