/*
 * Runs a Sea Battle game on a canvas: the player arranges a five-ship fleet on a 10×10 board, then
 * trades shots either with a locally placed computer fleet or through an online match. The phase
 * field decides what layoutBoards, drawGame and onTouch do, and both drawGame and onTouch call
 * layoutBoards first, so touches are tested against the same rectangles that were just drawn.
 * Offline, onTouch works out each shot against enemyFleet and then hands follow-up work to delayed
 * tasks that capture generation. Online, shots go out through secondary.sendMove, and the answers
 * come back through onRemoteShot and onRemoteResult; onUpdate syncs setup readiness and reveals
 * the opponent's fleet at the end. Ships are int[4] {row, col, length, orientation}, and the shot
 * grids are indexed row*10+col.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sea Battle: place a classic fleet, then trade shots until one side is sunk,
 * offline against the computer (easy/hard) or online turn by turn. Fully on canvas.
 */
public final class BattleshipView extends BaseBoardView implements GameListener {

    /**
     * Side length of both square boards; a cell index is row * BOARD + col, so valid indices run
     * 0..99.
     */
    private static final int BOARD = 10;
    // classic fleet lengths
    public static final int[] SHIP_LENGTHS = {5, 4, 3, 3, 2};
    /**
     * PLACE is fleet setup; MY_TURN is the only phase in which a tap on the tracking grid fires;
     * WAIT blocks shooting while a shot resolves or the opponent aims; OVER ends the battle.
     */
    private static final int PHASE_PLACE = 0;
    private static final int PHASE_MY_TURN = 1;
    private static final int PHASE_WAIT = 2;
    private static final int PHASE_OVER = 3;

    /**
     * Source of randomness for placeFleetRandomly, which fills both fleets on every reset.
     */
    public final Random random = new Random();
    /**
     * Holds the chosen difficulty under the key "level" so it survives restarts.
     */
    public final SharedPreferences prefs;

    // ship = {row, col, length, orientation 1 horizontal / 0 vertical}
    public final int[][] myFleet = new int[SHIP_LENGTHS.length][4];
    /**
     * Offline this holds the computer's real fleet. Online, reset zeroes it, and slots are filled
     * only from sunk-ship reports in onRemoteResult or from the fleet revealed when the match
     * finishes.
     */
    public final int[][] enemyFleet = new int[SHIP_LENGTHS.length][4];
    // shot grid per board: 0 = fresh, 1 = miss, 2 = hit
    public final int[] myShots = new int[BOARD * BOARD];
    /**
     * Shots this player fired at the opponent; myShots above records the opponent's shots landing
     * on this player's board.
     */
    public final int[] enemyShots = new int[BOARD * BOARD];
    /**
     * Sunk flags, indexed by the same slot as the matching fleet array; countUnsunk turns them
     * into the "ships afloat" numbers.
     */
    public final boolean[] myShipSunk = new boolean[SHIP_LENGTHS.length];
    public final boolean[] enemySunk = new boolean[SHIP_LENGTHS.length];
    /**
     * Consulted by canFire only when level is not 0; reset clears it.
     */
    public final boolean[] forbidden = new boolean[BOARD * BOARD];

    /**
     * Set by onStart and cleared by onStop; it switches input, drawing and the setup buttons
     * between local and match play.
     */
    public boolean online;
    /**
     * 0 means easy and 1 means hard; the constructor maps any stored value other than 0 to 1.
     */
    public int level;

    /**
     * A spectator gets results without the delayed hand-offs or shot animations, and never has the
     * opponent fleet copied in on finish.
     */
    public boolean spectator;
    /**
     * One of the PHASE_ constants; reset returns it to PHASE_PLACE.
     */
    public int phase;
    /**
     * Shots this player has fired; offline it is also passed to reportMoves.
     */
    public int shotCount;
    /**
     * Incremented by reset; delayed tasks capture it when posted, which ties each task to the game
     * it was scheduled in.
     */
    public int generation;
    /**
     * Message shown in the text column; every result path overwrites it.
     */
    public String statusText = "";
    /**
     * Online cell whose hit/miss answer has not arrived yet, or -1. While it is set, onTouch
     * refuses another shot and drawGame rings that cell.
     */
    public int pendingShot = -1;
    /**
     * Becomes true once the finished match's opponent fleet has been read, which reveals all enemy
     * ships on the tracking grid.
     */
    public boolean opponentFleetKnown;

    // online placement
    public boolean myFleetReady;
    /**
     * Mirrors the match setup state, so the caption can tell the player the opponent has already
     * locked in.
     */
    public boolean opponentReady;
    /**
     * Uptime at the moment the player locked in; onUpdate withdraws the ready flag if setup still
     * reports no self-ready 4000 ms later.
     */
    public long readyTimeMillis;
    /**
     * Setup deadline from the match, turned into the m:ss countdown in the placement caption.
     */
    public long opponentTimeLimit;
    /**
     * Online only: true when this player may fire. onRemoteShot hands the turn to this player and
     * onRemoteResult takes it away.
     */
    public boolean myTurn;

    // last shot pulse
    public boolean targetIsEnemy;
    /**
     * Cell of the most recent shot for the landing pulse, or -1 for none; reset clears it.
     */
    public int lastShotIndex = -1;
    /**
     * Runs from 0 when a shot lands toward 1; at 1 or above the landing pulse is not drawn.
     */
    public float pulseProgress = 1.0f;
    public boolean lastShotHit;

    // layout
    public final RectF boardRect = new RectF();     // my board (placement + defence)
    public final RectF enemyBoardRect = new RectF(); // tracking grid
    /**
     * Centre x, usable width and top y of the text column; layoutBoards recomputes them for each
     * phase and orientation.
     */
    public float topY, boardWidth, centerX;
    public boolean landscape;
    /**
     * Index 0 is the easy button and index 1 the hard one, matching the level values they set.
     */
    public final RectF[] levelButtonRects = {new RectF(), new RectF()};
    public final RectF shuffleRect = new RectF();
    public final RectF startRect = new RectF();
    public final RectF onlineRect = new RectF();

    /**
     * Stroke paint shared by waves, grid lines, rings and deck lines; each user sets width, colour
     * and cap before drawing.
     */
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for every hull, and reset before each ship so no allocation happens per frame.
     */
    public final Path shipPath = new Path();

    // dragging a ship during placement
    public int dragShipIndex = -1;
    /**
     * Stays false until the finger travels more than 8 dp. Release then either rotates the ship (a
     * tap) or moves it (a drag).
     */
    public boolean dragMoved;
    public float touchDownX, touchDownY;
    /**
     * Grip offset of the touched cell inside the ship, so the ship keeps its place under the
     * finger instead of snapping its bow there.
     */
    public int dragOffsetRow, dragOffsetCol;
    /**
     * Provisional, clamped position drawn while dragging; it is written back to the ship on
     * release only if canPlace accepts it.
     */
    public int dragRow, dragCol;

    /**
     * Cached wave crest textures, index 1 for this player's board and index 0 for the tracking
     * grid.
     */
    public final Bitmap[] wavesBitmaps =
            new Bitmap[2];
    /**
     * Cell size each cached texture was drawn for; drawBoard rebuilds the texture when the cell
     * size drifts more than half a pixel.
     */
    public final float[] wavesScale = new float[2];
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    // animation frames
    public final DispatchTask3 frameRunner;
    /**
     * Keeps a second frame loop from being posted while one is already running.
     */
    public boolean animating;
    public long animStartNanos;

    public BattleshipView(GameActivity activity) {
        super(activity);
        frameRunner = new DispatchTask3(this, (byte) 28);
        prefs = activity.getSharedPreferences("game_seabattle", 0);
        // Any stored value other than 0 becomes 1, so level is always 0 or 1.
        level = prefs.getInt("level", 1) == 0 ? 0 : 1;
        linePaint.setStyle(Paint.Style.STROKE);
        // secondary receives this view twice, as the view and as its GameListener, which is how
        // onStart, onUpdate and the remote shot callbacks reach this class.
        secondary = new GameHelper(this, this);
    }

    // layout per screen orientation

    public final void layoutBoards() {
        // The boards are laid out fresh on every draw and every touch, so a size or orientation
        // change needs no separate hook.
        float W = getWidth(), H = getHeight();
        // A touch more aspect so portrait phones read as portrait
        landscape = W > H * 1.05f;
        float pad = dp(12);
        // Placement shows only this player's board and keeps it square and as large as possible;
        // the battle layout below has to fit two boards.
        if (phase == PHASE_PLACE) {
            if (landscape) {
                // The board fills the height minus padding but never more than 55 % of the width.
                // With dp 1, W 2000 and H 1000: size = min(976, 1100) = 976, boardY = 12, and (976
                // + 1000) / 2 = 988 = boardY + size.
                float boardSize = Math.min(H - 2 * pad, W * 0.55f);
                float boardX = pad, boardY = (H - boardSize) / 2f;
                boardRect.set(boardX, boardY, boardX + boardSize, (boardSize + H) / 2f);
                float panelLeft = boardRect.right + dp(16);
                boardWidth = W - panelLeft - pad;
                // Three equal buttons share the panel width with two 4 dp gaps: (width − 8 dp) / 3
                // each.
                float buttonWidth = (boardWidth - dp(8)) / 3f;
                levelButtonRects[0].set(panelLeft, dp(10), panelLeft + buttonWidth, dp(50));
                levelButtonRects[1].set(panelLeft + buttonWidth + dp(4), dp(10), panelLeft + buttonWidth * 2 + dp(4), dp(50));
                onlineRect.set(panelLeft + buttonWidth * 2 + dp(8), dp(10), panelLeft + boardWidth, dp(50));
                centerX = boardWidth / 2f + panelLeft;
                topY = dp(70);
                // Shuffle and Start stack at the bottom of the side panel, and the status text
                // runs from topY down toward them.
                shuffleRect.set(panelLeft, H - dp(108), panelLeft + boardWidth, H - dp(64));
                startRect.set(panelLeft, H - dp(56), panelLeft + boardWidth, H - dp(12));
            } else {
                // Portrait puts the three buttons in a row across the top and the board at y = 100
                // dp below them.
                float buttonRowWidth = W - 2 * pad;
                float buttonWidth = (buttonRowWidth - dp(8)) / 3f;
                float buttonBottom = dp(48);
                levelButtonRects[0].set(pad, dp(8), pad + buttonWidth, buttonBottom);
                levelButtonRects[1].set(pad + buttonWidth + dp(4), dp(8), pad + buttonWidth * 2 + dp(4), buttonBottom);
                onlineRect.set(pad + buttonWidth * 2 + dp(8), dp(8), pad + buttonRowWidth, buttonBottom);
                centerX = W / 2f;
                boardWidth = buttonRowWidth;
                topY = dp(70);
                // The board is capped by the row width and by the height left after 100 dp above
                // and 72 dp for the buttons below. With dp 1, W 400 and H 800: min(376, 628) =
                // 376, so the board spans x 12..388 and y 100..476.
                float boardSize = Math.min(buttonRowWidth, H - dp(100) - dp(72));
                float boardX = (W - boardSize) / 2f, boardY = dp(100);
                boardRect.set(boardX, boardY, (W + boardSize) / 2f, boardY + boardSize);
                // Shuffle and Start split the width at the centre with a 4 dp gap on each side, 14
                // dp under the board.
                shuffleRect.set(pad, boardRect.bottom + dp(14), W / 2f - dp(4), boardRect.bottom + dp(58));
                startRect.set(W / 2f + dp(4), boardRect.bottom + dp(14), W - pad, boardRect.bottom + dp(58));
            }
            return;
        }
        // placement keeps the square board intact; battle steals space so the
        // enemy's tracking grid and the scoreboard fit alongside
        if (landscape) {
            // Width of the text column: 18 % of the screen width, kept between 120 and 180 dp.
            float leftPad = Math.max(dp(120), Math.min(dp(180), W * 0.18f));
            // Width left for both boards after the text column and four paddings.
            float available = W - leftPad - 4 * pad;
            // The tracking grid takes up to 54 % of that width and still fits the height under a
            // 24 dp label band.
            float trackingSize = Math.min(H - dp(24) - pad, available * 0.54f);
            float defenceSize = trackingSize * 0.88f;
            // The defence board is 88 % of the tracking grid unless the two would overflow. With
            // dp 1, W 2000 and H 1000: available 1772, tracking 956.88, defence 842.05; the sum
            // 1798.9 exceeds 1772, so defence becomes 815.12.
            if (defenceSize + trackingSize > available) defenceSize = available - trackingSize;
            // The row of tracking grid, defence board and text column is centred, but never starts
            // closer than pad to the left edge.
            float left = Math.max(pad, (W - (trackingSize + pad + defenceSize + pad + leftPad)) / 2f);
            // Centred vertically with 24 dp of room at the top for the "enemy ships" label, and
            // never higher than 24 dp.
            float trackingY = Math.max(dp(24), (H - trackingSize + dp(24)) / 2f - pad / 2f);
            enemyBoardRect.set(left, trackingY, left + trackingSize, trackingSize + trackingY);
            // The smaller defence board sits right of the tracking grid with its bottom edges
            // aligned.
            boardRect.set(enemyBoardRect.right + pad, enemyBoardRect.bottom - defenceSize,
                    enemyBoardRect.right + pad + defenceSize, enemyBoardRect.bottom);
            // The text column starts one pad right of the defence board; centerX is its middle.
            centerX = leftPad / 2f + (boardRect.right + pad);
            boardWidth = leftPad;
            topY = trackingY + dp(10);
        } else {
            // tracking grid on top, my board in the bottom-left corner
            float trackingInset = pad * 2f;
            // The tracking grid is limited by the screen width minus 24 dp and by 62 % of the
            // height under a 70 dp top band.
            float trackingSize = Math.min(W - trackingInset, (H - dp(70)) * 0.62f);
            float trackingX = (W - trackingSize) / 2f, trackingY = dp(54);
            enemyBoardRect.set(trackingX, trackingY, (W + trackingSize) / 2f, trackingY + trackingSize);
            // The defence board is capped at 48 % of the width and at the room below the tracking
            // grid minus 40 dp for its label.
            float defenceSize = Math.min(W * 0.48f, H - enemyBoardRect.bottom - dp(40));
            float defenceY = H - pad - defenceSize;
            boardRect.set(pad, defenceY, defenceSize + pad, H - pad);
            // The status text uses the strip right of the defence board, centred between that
            // board and the screen edge.
            centerX = (boardRect.right + W) / 2f;
            boardWidth = W - boardRect.right - trackingInset;
            topY = boardRect.top + dp(20);
        }
    }

    // game logic

    @Override
    public final boolean isTurnBased() {
        return false;
    }

    @Override
    public final boolean isFullscreen() {
        return true;
    }

    @Override
    public final boolean hasStatusBar() {
        return true;
    }

    @Override
    public final String getStatusHint() {
        return "";
    }

    @Override
    public final String getGameId() {
        // Identifier this game reports through getGameId.
        return "SEA_BATTLE";
    }

    @Override
    public final void reset() {
        // Delayed tasks posted before this call still hold the old generation value.
        generation++;
        phase = PHASE_PLACE;
        shotCount = 0;
        Arrays.fill(myShots, 0);
        Arrays.fill(enemyShots, 0);
        Arrays.fill(myShipSunk, false);
        Arrays.fill(enemySunk, false);
        Arrays.fill(forbidden, false);
        lastShotIndex = -1;
        pulseProgress = 1f;
        dragShipIndex = -1;
        // Both fleets are redrawn at random; online, the enemy copy is wiped again just below.
        placeFleetRandomly(myFleet);
        placeFleetRandomly(enemyFleet);
        statusText = text(new Object[0], R.string.g_seabattle_place);
        pendingShot = -1;
        opponentFleetKnown = false;
        myFleetReady = false;
        opponentReady = false;
        if (online) {
            // real fleets arrive from the match; never reveal a dummy one
            for (int[] ship : enemyFleet) Arrays.fill(ship, 0);
        }
    }

    /** Squares the player can still fire at (hard also skips forbidden squares). */
    public final boolean canFire(int row, int col) {
        // Cells off the board cannot be fired at.
        if (row < 0 || col < 0 || row >= BOARD || col >= BOARD) return false;
        int index = row * BOARD + col;
        // A cell is open only when unshot; on hard (level 1) it must also not be flagged
        // forbidden. For example, cell 37 with myShots[37] == 1 is refused at any level.
        return myShots[index] == 0 && (level == 0 || !forbidden[index]);
    }

    public final void finishGame(boolean won) {
        phase = PHASE_OVER;
        pendingShot = -1;
        // Players are numbered 1 and 2, so 3 − myPlayer names the other one: player 1 losing shows
        // the name of player 2.
        String who = secondary.playerName(won ? secondary.myPlayer() : 3 - secondary.myPlayer());
        String headline = won ? text(new Object[0], R.string.game_you_win) : secondary.loseText();
        SoundEffect victoryCue = won ? SoundEffect.WIN : SoundEffect.LOSE;
        // A spectator gets the game-over screen at once with -1. A player gets it after 1500 ms
        // through a deferred action that carries the current generation.
        if (spectator) showGameOver(-1, headline, who, victoryCue);
        else postDelayed(new DeferredAction2(this, generation, headline, who, victoryCue, (byte) 11), 1500L);
    }

    // placement

    /** Drops the whole fleet randomly; restarts until every ship fits. */
    public final void placeFleetRandomly(int[][] fleet) {
        SUCCESS:
        while (true) {
            // Zeroing every length first makes canPlace ignore ships left over from the previous
            // layout, because it skips slots whose length is 0.
            for (int[] ship : fleet) ship[2] = 0;
            for (int i = 0; i < SHIP_LENGTHS.length; i++) {
                boolean placed = false;
                // Each ship gets up to 300 random positions and orientations. If earlier ships
                // have boxed it out, the labelled continue throws the whole layout away and starts
                // again.
                for (int attempt = 0; attempt < 300 && !placed; attempt++) {
                    int orientation = random.nextInt(2);
                    int row = random.nextInt(BOARD);
                    int col = random.nextInt(BOARD);
                    if (canPlace(fleet, i, row, col, SHIP_LENGTHS[i], orientation)) {
                        int[] ship = fleet[i];
                        ship[0] = row;
                        ship[1] = col;
                        ship[2] = SHIP_LENGTHS[i];
                        ship[3] = orientation;
                        placed = true;
                    }
                }
                // a ship that never fits – throw the fleet away and start over
                if (!placed) continue SUCCESS;
            }
            // Reached only after all five ships have been placed in one pass.
            break;
        }
    }

    public static boolean canPlace(int[][] fleet, int skip, int row, int col, int length, int orientation) {
        // Horizontal ships (orientation 1) grow along columns and vertical ones along rows. For
        // example, row 2, col 3, length 4 horizontal ends at row 2, col 6.
        int endRow = orientation == 1 ? row : row + length - 1;
        int endCol = orientation == 1 ? col + length - 1 : col;
        // The start must not be negative and the far end must stay inside the 10×10 board.
        if (row < 0 || col < 0 || endRow >= BOARD || endCol >= BOARD) return false;
        // a one-cell moat around every ship, per classic rules
        for (int i = 0; i < fleet.length; i++) {
            // The slot being moved or placed is skipped, and zero-length slots count as empty.
            if (i == skip || fleet[i][2] == 0) continue;
            int otherEndRow = fleet[i][3] == 1 ? fleet[i][0] : fleet[i][0] + fleet[i][2] - 1;
            int otherEndCol = fleet[i][3] == 1 ? fleet[i][1] + fleet[i][2] - 1 : fleet[i][1];
            // The candidate's extent, grown by one cell on every side, is tested against each
            // other ship's extent; separation on either axis means no clash. A ship on row 5, cols
            // 0..2 blocks a vertical ship starting at row 6, col 0, because the rows touch, and
            // diagonal contact is rejected the same way.
            if (row - 1 > otherEndRow || fleet[i][0] > endRow + 1
                    || col - 1 > otherEndCol || fleet[i][1] > endCol + 1) continue;
            return false;
        }
        return true;
    }

    /**
     * Converts a touch point into a cell index on the given grid, or -1 when the point is outside
     * it.
     */
    public static int cellAt(RectF grid, float x, float y) {
        if (!grid.contains(x, y)) return -1;
        // Min keeps the index at 9 or below even if rounding in the division produces 10 near the
        // far edge.
        int col = Math.min(BOARD - 1, (int) ((x - grid.left) / (grid.width() / BOARD)));
        int row = Math.min(BOARD - 1, (int) ((y - grid.top) / (grid.height() / BOARD)));
        // For a 400 px grid at the origin, the point (250, 45) maps to col 6 and row 1, so cell
        // 16.
        return row * BOARD + col;
    }

    /** Parses a cell index 0..99; anything else gives -1. */
    public static int parseCell(String raw) {
        try {
            // Surrounding whitespace is trimmed before parsing. Non-numeric text and values
            // outside 0..99 both fall through to -1.
            int value = Integer.parseInt(raw.trim());
            if (value >= 0 && value < BOARD * BOARD) {
                return value;
            }
        } catch (NumberFormatException ignored) {
        }
        return -1;
    }

    // drawing

    @Override
    public final void drawGame(Canvas canvas) {
        // The layout is recomputed first because the text positions below depend on centerX, topY
        // and the button rectangles.
        layoutBoards();
        boolean dark = isDarkTheme();
        // The two colour pairs passed here are the background gradient ends for dark and light
        // themes.
        if (dark) shapes.drawBackground(canvas, getWidth(), getHeight(), -15851984, -16248033);
        else shapes.drawBackground(canvas, getWidth(), getHeight(), -1838340, -4203024);
        // While the game is not over, redraw roughly every 33 ms.
        if (!gameOver) postInvalidateDelayed(33);

        // textColor is used for the main status lines, and dim for the secondary labels and the
        // offline placement hint.
        int textColor = color(R.color.tg_text_primary);
        int dim = color(R.color.tg_text_secondary);

        // The maxW value passed to drawWrappedText is computed in the statement below. In
        // landscape, with shuffle top at 892 and topY 70 (dp 1), (892 − 8 − 70) / 18.2 gives 44,
        // plus one is 45, capped at 5; portrait always passes 2.
        if (phase == PHASE_PLACE) {
            // landscape fits as many status lines as the space above the buttons allows
            int maxW = landscape
                    ? Math.max(1, Math.min(5, (int) ((shuffleRect.top - dp(8) - topY) / (dp(14) * 1.3f)) + 1))
                    : 2;
            // online: the players banner replaces the level buttons
            if (online) {
                // The banner spans the whole button row, from the easy button's left edge to the
                // online button's right edge.
                RectF banner = new RectF(levelButtonRects[0].left, levelButtonRects[0].top,
                        onlineRect.right, onlineRect.bottom);
                GameHelper.drawBanner(canvas, this, secondary, banner.centerX(),
                        banner.centerY(), Math.min(banner.width(), dp(340)), landscape ? 0.85f : 0.9f,
                        -2760989, -42442, 0);
                // Remaining time is rounded up to whole seconds, so 61500 ms shows as 1:02 and 1
                // ms still shows 0:01.
                int opponentSeconds = (int) ((NetworkExecutor.remainingMillis(opponentTimeLimit) + 999L) / 1000L);
                String timerText = String.format(Locale.ROOT, "%d:%02d", opponentSeconds / 60, opponentSeconds % 60);
                // After locking in, the player sees the waiting caption; if the opponent is
                // already ready, a prompt naming them; otherwise the plain placement prompt with
                // the timer.
                String caption = myFleetReady ? text(new Object[]{secondary.opponentName(), timerText}, R.string.online_sea_waiting)
                        : opponentReady ? text(new Object[]{secondary.opponentName(), timerText}, R.string.online_sea_place_ready)
                        : text(new Object[]{timerText}, R.string.online_sea_place);
                CanvasUtil.drawWrappedText(canvas, this, caption, centerX,
                        topY + (landscape ? dp(14) : dp(4)), boardWidth, dp(14), textColor, maxW);
            } else {
                // Offline, the pill for the current level is drawn highlighted.
                CanvasUtil.drawPillLabelDefault(canvas, this, levelButtonRects[0],
                        text(new Object[0], R.string.game_vs_easy), level == 0);
                CanvasUtil.drawPillLabelDefault(canvas, this, levelButtonRects[1],
                        text(new Object[0], R.string.game_vs_hard), level == 1);
                CanvasUtil.drawPillLabelDefault(canvas, this, onlineRect,
                        text(new Object[0], R.string.game_online), false);
                CanvasUtil.drawWrappedText(canvas, this, statusText,
                        centerX, topY, boardWidth, dp(14), dim, maxW);
            }
            // This player's board is always fully revealed; which 1 selects its wave cache and its
            // drag preview.
            drawBoard(canvas, boardRect, myFleet, myShots, null, true, 1);
            if (online) {
                // Shuffle disappears once the fleet is locked in, and Ready is drawn in its
                // enabled state only until then.
                if (!myFleetReady)
                    CanvasUtil.drawPillLabelDefault(canvas, this, shuffleRect, text(new Object[0], R.string.g_seabattle_shuffle), false);
                CanvasUtil.drawPillLabel(canvas, this, startRect,
                        text(new Object[0], R.string.online_sea_ready), !myFleetReady, !myFleetReady, dp(13));
            } else {
                CanvasUtil.drawPillLabelDefault(canvas, this, shuffleRect, text(new Object[0], R.string.g_seabattle_shuffle), false);
                CanvasUtil.drawPillLabelDefault(canvas, this, startRect, text(new Object[0], R.string.g_seabattle_start), true);
            }
            return;
        }

        // Ships still afloat choose the plural form and fill the count in the label above the
        // tracking grid.
        int enemyAfloat = countUnsunk(enemySunk);
        String enemyLabel = online
                ? getResources().getQuantityString(R.plurals.online_sea_enemy_n, enemyAfloat, secondary.opponentName(), enemyAfloat)
                : getResources().getQuantityString(R.plurals.g_seabattle_enemy_n, enemyAfloat, enemyAfloat);
        CanvasUtil.drawFittedText(enemyBoardRect.centerX(), enemyBoardRect.top - dp(14), enemyBoardRect.width(),
                dp(13), dim, this, canvas, enemyLabel);
        // the tracking grid reveals the enemy only once the battle is decided
        boolean enemyVisible = phase == PHASE_OVER || opponentFleetKnown;
        // Passing enemySunk means enemy ships are treated as sunk only when flagged, not by
        // recounting hits, so online slots filled from sink reports show up as wrecks.
        drawBoard(canvas, enemyBoardRect, enemyFleet, enemyShots, enemySunk, enemyVisible, 0);
        // online: a pulsing ring marks the shot waiting for its result
        if (online && pendingShot >= 0) {
            // The ring is centred on the pending cell and drawn with the same cell size as the
            // tracking grid.
            float cell = enemyBoardRect.width() / BOARD;
            float cx = GridMath.cellCenter(pendingShot % BOARD, 0.5f, cell, enemyBoardRect.left);
            float cy = GridMath.cellCenter(pendingShot / BOARD, 0.5f, cell, enemyBoardRect.top);
            // This local phase is a 0..1 fraction of a 700 ms cycle, and it shrinks the ring from
            // 0.75 to 0.35 of a cell.
            float phase = (SystemClock.uptimeMillis() % 700) / 700f;
            linePaint.setStrokeWidth(dp(2.5f));
            linePaint.setColor(-10929);
            canvas.drawCircle(cx, cy, (0.75f - phase * 0.4f) * cell, linePaint);
        }
        // This player's afloat count comes from myShipSunk.
        String myLabel = getResources().getQuantityString(R.plurals.g_seabattle_yours_n,
                countUnsunk(myShipSunk), countUnsunk(myShipSunk));
        CanvasUtil.drawFittedText(boardRect.centerX(), boardRect.top - dp(12), boardRect.width(), dp(12), dim,
                this, canvas, myLabel);
        // Passing null sunk flags makes drawBoard work out each of this player's ships from
        // myShots via isSunk.
        drawBoard(canvas, boardRect, myFleet, myShots, null, true, 1);

        if (online) {
            // banner state: 0 when the match is over or its result given, 1 on my turn, 2 on the opponent's
            int bannerState = phase == PHASE_OVER || gameOver ? 0 : myTurn ? 1 : 2;
            // Portrait gives the banner 8 dp extra width; both orientations cap it at 300 dp.
            float bannerWidth = Math.min(boardWidth + (landscape ? 0 : dp(8)), dp(300));
            float bannerY = landscape ? topY + dp(118)
                    : boardRect.bottom - dp(42);
            GameHelper.drawBanner(canvas, this, secondary, centerX, bannerY,
                    bannerWidth, landscape ? 0.78f : 0.82f, -2760989, -42442, bannerState);
            // Online, the status text shares the column with the banner and stops here; no shot
            // counter is drawn.
            CanvasUtil.drawWrappedText(canvas, this, statusText,
                    centerX, topY, boardWidth, dp(15), textColor, landscape ? 4 : 3);
            return;
        }
        // Offline, the status gets up to 4 lines in landscape and 3 in portrait.
        CanvasUtil.drawWrappedText(canvas, this, statusText,
                centerX, topY, boardWidth, dp(15), textColor, landscape ? 4 : 3);
        // shots sit under the scoreboard in landscape; in portrait at the
        // bottom of the defender's board
        if (landscape) CanvasUtil.drawFittedText(centerX, topY + dp(90),
                boardWidth, dp(13), dim, this, canvas,
                text(new Object[]{shotCount}, R.string.g_seabattle_shots));
        else CanvasUtil.drawFittedText(centerX, boardRect.bottom - dp(12),
                boardWidth, dp(13), dim, this, canvas,
                text(new Object[]{shotCount}, R.string.g_seabattle_shots));
    }

    /**
     * Renders a full water board: drifting waves, the grid, the fleet
     * (optionally only where sunk) and all shot markers. `which` is 1 for my
     * board and 0 for the tracking grid; it also seeds the wave field so the
     * two boards look like different seas.
     */
    public final void drawBoard(Canvas canvas, RectF grid, int[][] fleet, int[] shots, boolean[] sunkFlags, boolean fleetRevealed, int which) {
        // All ship, marker and wave sizes below scale with this cell size.
        float cell = grid.width() / BOARD;
        // Uptime in seconds, wrapped every 600 s, drives every wave, bob and pulse in this method.
        float t = (SystemClock.uptimeMillis() % 600000) / 1000f;
        float seaRadius = cell * 0.30f, seaPadding = dp(4);
        // Shadow and sea panel are drawn before any clipping, so the shadow can fall outside the
        // grid.
        shapes.drawShadow(canvas, grid, seaRadius, seaPadding);
        shapes.drawPanel(canvas, grid, seaRadius, -15836534, false);
        // The clip keeps wave crests inside the panel, 0.1 cell from each edge; the restore after
        // the wave loop removes it.
        canvas.save();
        float inset = cell * 0.1f;
        canvas.clipRect(grid.left + inset, grid.top + inset,
                grid.right - inset, grid.bottom - inset);
        // drifting wave crests that slide across the whole grid
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(Math.max(1f, dp(1.4f)));
        linePaint.setColor(0x38FFFFFF);
        // Selects this board's slot in the texture and scale caches.
        int wavesIndex = which == 1 ?
                1 : 0;
        Bitmap waveAsset = wavesBitmaps[wavesIndex];
        // A crest is rendered into a texture once and then blitted 60 times per board each frame;
        // it is rebuilt only when missing or when the cell size changes by more than half a pixel.
        if (waveAsset == null || Math.abs(wavesScale[wavesIndex] - cell) > 0.5f) {
            float linePx = Math.max(1f, dp(1.4f));
            float border = linePx * 2;
            // The texture holds an arc 0.6 cell wide and 0.24 cell tall, plus twice the stroke
            // width, so the round caps are not cut off.
            int w = (int) Math.ceil(cell * 0.6f + border), h = (int) Math.ceil(cell * 0.24f + border);
            Bitmap texture = Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
            Canvas offscreenCanvas = new Canvas(texture);
            Paint offscreenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            offscreenPaint.setStyle(Paint.Style.STROKE);
            offscreenPaint.setStrokeCap(Paint.Cap.ROUND);
            offscreenPaint.setStrokeWidth(linePx);
            offscreenPaint.setColor(0x38FFFFFF);
            float waveLift = cell * 0.12f;
            RectF arcRect = new RectF(w / 2f - seaRadius, h / 2f - waveLift, w / 2f + seaRadius, h / 2f + waveLift);
            // An open arc from 200° sweeping 140° draws the upper curve of the ellipse, which
            // forms the crest.
            offscreenCanvas.drawArc(arcRect, 200, 140, false, offscreenPaint);
            waveAsset = texture;
            wavesBitmaps[wavesIndex] = texture;
            wavesScale[wavesIndex] = cell;
        }
        // Crests wrap over a distance one cell wider than the grid, so they leave and re-enter
        // beyond the clipped edge.
        float sweep = grid.width() + cell;
        // 20 rows of crests, half a cell apart, each with 3 crests.
        for (int i = 0; i < 20; i++) {
            // The row's base height is (i + 0.5) half-cells below the grid top; offsetBy moves it
            // with a per-row sine of time.
            float y0 = LayoutFactory.offsetBy((float) Math.sin(t * 1.3f + i), cell, 0.06f, (i + 0.5f) * cell * 0.5f + grid.top);
            for (int k = 0; k < 3; k++) {
                // The noise value offsets each crest along its row, and its seed includes which,
                // so the two boards do not match.
                float speed = ShapeDrawer.noise(which * 97 + (i * 5 + k));
                // Rows drift at 0.25, 0.35 or 0.45 cells per second depending on i % 3. The modulo
                // wraps x inside the sweep, starting half a cell left of the grid.
                float x = ((t * cell * (0.25f + i % 3 * 0.1f) + sweep * (speed + k / 3f)) % sweep) + (grid.left - cell * 0.5f);
                canvas.drawBitmap(waveAsset, x - waveAsset.getWidth() / 2f, y0 - waveAsset.getHeight() / 2f, bitmapPaint);
            }
        }
        canvas.restore();

        // grid lines over the water
        linePaint.setStrokeCap(Paint.Cap.BUTT);
        linePaint.setStrokeWidth(Math.max(1f, dp(0.8f)));
        linePaint.setColor(788529151);
        // Nine inner lines in each direction; the outer edge is left to the panel.
        for (int i = 1; i < BOARD; i++) {
            float lineX = grid.left + i * cell, lineY = grid.top + i * cell;
            canvas.drawLine(lineX, grid.top, lineX, grid.bottom, linePaint);
            canvas.drawLine(grid.left, lineY, grid.right, lineY, linePaint);
        }

        for (int i = 0; i < fleet.length; i++) {
            // Zero-length slots are skipped: ships not yet placed, or unknown online enemy ships.
            if (fleet[i][2] == 0) continue;
            boolean sunk = sunkFlags == null ? isSunk(fleet, shots, i) : sunkFlags[i];
            // On a hidden board only sunk ships are drawn.
            if (!fleetRevealed && !sunk) continue;
            int row0 = fleet[i][0], col0 = fleet[i][1];
            // Only this player's board during placement shows the drag preview, and only once the
            // touch has passed the drag threshold.
            boolean dragging = which == 1 && phase == PHASE_PLACE
                    && i == dragShipIndex && dragMoved;
            if (dragging) {
                row0 = dragRow;
                col0 = dragCol;
            }
            float x1 = grid.left + col0 * cell, y1 = grid.top + row0 * cell;
            // Horizontal ships span length × 1 cells and vertical ones 1 × length; both share the
            // same centre for the rotation below.
            float x2 = x1 + (fleet[i][3] == 1 ? fleet[i][2] : 1) * cell;
            float y2 = y1 + (fleet[i][3] == 1 ? 1 : fleet[i][2]) * cell;
            int paintColor = sunk ? -10587264 : -2760989;
            if (dragging) {
                // The preview is tinted by whether canPlace would accept the ship at its
                // provisional spot.
                paintColor = canPlace(fleet, i, row0, col0, fleet[i][2], fleet[i][3])
                        ? -860227894 : -855668096;
            }
            float shipCenterX = (x1 + x2) / 2f, shipCenterY = (y1 + y2) / 2f;
            float shipLength = fleet[i][2] * cell;
            boolean horizontal = fleet[i][3] == 1;
            // subtle roll so the fleet rides the water
            float roll = t + i;
            canvas.save();
            // Vertical ships are drawn as horizontal hulls rotated 90° about their centre, so the
            // hull code below only has to handle one direction.
            if (!horizontal) canvas.rotate(90, shipCenterX, shipCenterY);
            // Afloat ships bob by up to 2 % of a cell; wrecks stay still.
            if (!sunk) canvas.translate(0, (float) Math.sin(roll * 1.6f) * cell * 0.02f);
            // The hull is 0.74 cell thick, and its bow stops 0.06 cell short of the ship's last
            // cell.
            float hull = cell * 0.74f;
            float bowSquash = cell * 0.06f;
            float shipStart = shipCenterX - shipLength / 2f;
            float hullLeft = shipStart + inset, hullRight = shipCenterX + shipLength / 2f - bowSquash;
            float hullTop = shipCenterY - hull / 2f, hullBottom = shipCenterY + hull / 2f;
            shipPath.reset();
            // The outline runs along the top edge, curves to a point at the bow, back along the
            // bottom, and rounds off the stern.
            shipPath.moveTo(hullLeft + hull * 0.32f, hullTop);
            shipPath.lineTo(hullRight - hull * 0.95f, hullTop);
            shipPath.quadTo(hullRight - hull * 0.20f, hullTop, hullRight, shipCenterY);
            shipPath.quadTo(hullRight - hull * 0.20f, hullBottom, hullRight - hull * 0.95f, hullBottom);
            shipPath.lineTo(hullLeft + hull * 0.32f, hullBottom);
            shipPath.quadTo(hullLeft, hullBottom, hullLeft, shipCenterY);
            shipPath.quadTo(hullLeft, hullTop, hullLeft + hull * 0.32f, hullTop);
            shipPath.close();
            canvas.save();
            // A shifted, dark copy of the hull is drawn first as a drop shadow.
            canvas.translate(cell * 0.04f, hull * 0.14f);
            fillPaint.setColor(0x47000000);
            canvas.drawPath(shipPath, fillPaint);
            canvas.restore();
            fillPaint.setColor(paintColor);
            canvas.drawPath(shipPath, fillPaint);
            canvas.save();
            float deckInset = hull * 0.08f;
            // Clipping to the lower half darkens the underside of the hull.
            canvas.clipRect(hullLeft, shipCenterY + deckInset, hullRight, hullBottom + 1);
            fillPaint.setColor(0x26000000);
            canvas.drawPath(shipPath, fillPaint);
            canvas.restore();
            int trim = CanvasUtil.darkenColor(paintColor);
            fillPaint.setColor(ColorUtils.applyAlpha(0.55f, trim));
            // A long rounded strip along the deck, in a translucent, darker shade of the hull
            // colour.
            tempRect.set(hullLeft + hull * 0.35f, shipCenterY - hull * 0.20f, hullRight - hull * 1.05f, shipCenterY + hull * 0.20f);
            canvas.drawRoundRect(tempRect, hull * 0.12f, hull * 0.12f, fillPaint);
            // One deck feature per cell. In ships of 3 or more, the middle segment gets a
            // superstructure block and the others get turrets; a length-5 ship has its block at
            // segment 2, and a length-2 ship has two turrets.
            int cellCount = Math.round(shipLength / cell);
            for (int segment = 0; segment < cellCount; segment++) {
                float deckX = GridMath.cellCenter(segment, 0.5f, cell, shipStart);
                if (cellCount >= 3 && segment == cellCount / 2) {
                    tempRect.set(deckX - cell * 0.2f, shipCenterY - hull * 0.28f, deckX + cell * 0.2f, shipCenterY + hull * 0.28f);
                    fillPaint.setColor(ColorUtils.lerpColor(paintColor, 0.25f, -1));
                    canvas.drawRoundRect(tempRect, deckInset, deckInset, fillPaint);
                    fillPaint.setColor(ColorUtils.applyAlpha(0.8f, trim));
                    canvas.drawRect(tempRect.left + bowSquash, tempRect.top + deckInset, tempRect.right - bowSquash,
                            tempRect.top + hull * 0.18f, fillPaint);
                } else {
                    fillPaint.setColor(trim);
                    canvas.drawCircle(deckX, shipCenterY, hull * 0.17f, fillPaint);
                    fillPaint.setColor(ColorUtils.lerpColor(paintColor, 0.2f, -1));
                    canvas.drawCircle(deckX - hull * 0.03f, shipCenterY - hull * 0.04f, hull * 0.09f, fillPaint);
                }
            }
            linePaint.setStrokeWidth(Math.max(1f, dp(1)));
            linePaint.setColor(sunk ? 0x33FFFFFF : 0x80FFFFFF);
            canvas.drawLine(hullLeft + hull * 0.32f, hullTop + dp(1), hullRight - hull * 0.95f, hullTop + dp(1), linePaint);
            // Wrecks get one slick blob per cell, shifted alternately 0.15 cell forward and back.
            if (sunk) {
                // a spreading dark slick marks the wreck
                fillPaint.setColor(1713381408);
                for (int seg = 0; seg < cellCount; seg++) {
                    float seepX = GridMath.cellCenter(seg, 0.5f, cell, shipStart);
                    canvas.drawCircle(cell * 0.15f * (seg % 2 == 0 ? 1 : -1) + seepX,
                            shipCenterY + hull * 0.1f, hull * 0.22f, fillPaint);
                }
            }
            // Undoes the rotation and bob translation before the next ship.
            canvas.restore();
        }

        // shot markers over everything
        for (int i = 0; i < BOARD * BOARD; i++) {
            if (shots[i] == 0) continue;
            float cx = GridMath.cellCenter(i % BOARD, 0.5f, cell, grid.left), cy = GridMath.cellCenter(i / BOARD, 0.5f, cell, grid.top);
            if (shots[i] == 2) {
                // hit: a pulsing glow with a bright core
                float pulse = (float) Math.sin(i * 1.7f + t * 11f) * 0.3f + 0.55f;
                shapes.drawGlow(cx, cy, cell * 0.62f, pulse, -34258, canvas);
                shapes.drawDot(canvas, cx, cy, cell * 0.20f, -42442, false);
                fillPaint.setColor(-8054);
                canvas.drawCircle(cx, cy, cell * 0.07f, fillPaint);
            } else {
                // miss: a breathing ripple ring around a splash dot
                float grow = LayoutFactory.scaledRange((float) Math.sin(t * 2.5f + i), 0.04f, 0.20f, cell);
                linePaint.setStrokeWidth(Math.max(1f, dp(1.2f)));
                linePaint.setColor(0x80FFFFFF);
                canvas.drawCircle(cx, cy, grow, linePaint);
                fillPaint.setColor(-419430401);
                // The splash dot has the same radius as the 0.1-cell inset.
                canvas.drawCircle(cx, cy, inset, fillPaint);
            }
        }

        // latest shot pops out of the water the moment it lands
        if (lastShotIndex >= 0 && pulseProgress < 1f && (targetIsEnemy ? 1 : 0) == which) {
            float cx = GridMath.cellCenter(lastShotIndex % BOARD, 0.5f, cell, grid.left);
            float cy = GridMath.cellCenter(lastShotIndex / BOARD, 0.5f, cell, grid.top);
            // Alpha fades from 255 at progress 0 to 0 at progress 1.
            int alpha = (int) (255 * (1 - pulseProgress));
            if (lastShotHit) {
                float blast = LayoutFactory.scaledRange(pulseProgress, 1.2f, 0.6f, cell);
                shapes.drawGlow(cx, cy, blast, 1 - pulseProgress, -10929, canvas);
            }
            // the circle contracts onto the cell as it appears
            linePaint.setStrokeWidth(dp(3));
            // The alpha goes into the top byte, with one RGB for hits and white for misses.
            linePaint.setColor((alpha << 24) | (lastShotHit ? 16757504 : 16777215));
            canvas.drawCircle(cx, cy, LayoutFactory.scaledRange(pulseProgress, 0.75f, 0.25f, cell), linePaint);
            linePaint.setColor(((alpha / 2) << 24) | (lastShotHit ? 16734774 : 16777215));
            canvas.drawCircle(cx, cy, LayoutFactory.scaledRange(pulseProgress, 1.2f, 0.15f, cell), linePaint);
        }
    }

    public static boolean isSunk(int[][] fleet, int[] shots, int index) {
        int[] ship = fleet[index];
        // Walks every cell of the ship, and any cell not marked 2 stops the check. A zero-length
        // slot never enters the loop and so reports sunk.
        for (int i = 0; i < ship[2]; i++) {
            int row = ship[3] == 1 ? ship[0] : ship[0] + i;
            int col = ship[3] == 1 ? ship[1] + i : ship[1];
            if (shots[row * BOARD + col] != 2) return false;
        }
        return true;
    }

    public static int countUnsunk(boolean[] sunkFlags) {
        int count = 0;
        // Counts false flags; with five slots the result runs from 0 to 5.
        for (boolean sunk : sunkFlags) if (!sunk) count++;
        return count;
    }

    // input

    @Override
    public final void onTouch(MotionEvent event) {
        // The rectangles must match the current size before any contains or cellAt test.
        layoutBoards();
        float x = event.getX(), y = event.getY();

        if (phase == PHASE_PLACE) {
            // online, a locked-in fleet can't be moved
            if (online && myFleetReady) return;
            int action = event.getActionMasked();
            int[][] fleet = myFleet;
            float cell = boardRect.width() / BOARD;
            if (action == MotionEvent.ACTION_DOWN) {
                int hitCell = cellAt(boardRect, x, y);
                // A touch on water or off the board leaves dragShipIndex at -1, so the release is
                // handled as a button tap instead.
                dragShipIndex = hitCell >= 0 ? shipIndexAt(fleet, hitCell) : -1;
                dragMoved = false;
                touchDownX = x;
                touchDownY = y;
                if (dragShipIndex >= 0) {
                    // For a ship at (4, 2) touched in cell 45 (row 4, col 5), the grip offset is
                    // (0, 3).
                    dragOffsetRow = hitCell / BOARD - fleet[dragShipIndex][0];
                    dragOffsetCol = hitCell % BOARD - fleet[dragShipIndex][1];
                    dragRow = fleet[dragShipIndex][0];
                    dragCol = fleet[dragShipIndex][1];
                }
            } else if (action == MotionEvent.ACTION_MOVE && dragShipIndex >= 0) {
                // a tap stays a tap until a real drag is under way
                if (Math.hypot(x - touchDownX, y - touchDownY) > dp(8)) dragMoved = true;
                if (dragMoved) {
                    int[] ship = fleet[dragShipIndex];
                    // Floor rather than a plain cast, so fingers above or left of the board give
                    // negative positions that the clamp pulls to 0.
                    int newRow = (int) Math.floor((y - boardRect.top) / cell) - dragOffsetRow;
                    int newCol = (int) Math.floor((x - boardRect.left) / cell) - dragOffsetCol;
                    // The largest start that keeps the ship on the board: a horizontal length-4
                    // ship can start at column 6 at most.
                    int maxRow = ship[3] == 1 ? BOARD - 1 : BOARD - ship[2];
                    int maxCol = ship[3] == 1 ? BOARD - ship[2] : BOARD - 1;
                    dragRow = Math.max(0, Math.min(maxRow, newRow));
                    dragCol = Math.max(0, Math.min(maxCol, newCol));
                }
            } else if (action == MotionEvent.ACTION_CANCEL) {
                // A cancelled gesture leaves the ship where it was.
                dragShipIndex = -1;
            } else if (action == MotionEvent.ACTION_UP) {
                if (dragShipIndex >= 0) {
                    int[] ship = fleet[dragShipIndex];
                    if (dragMoved) {
                        // The ship moves only if the new spot clears the board edges and every
                        // other ship's one-cell moat.
                        if (canPlace(fleet, dragShipIndex, dragRow, dragCol, ship[2], ship[3])) {
                            ship[0] = dragRow;
                            ship[1] = dragCol;
                            playSound(SoundEffect.METAL_CLUNK);
                        } else {
                            playSound(SoundEffect.WRONG);
                        }
                    } else {
                        // a tap rotates the ship, kept inside the board
                        int newOrientation = 1 - ship[3];
                        // The start is pulled back so the rotated ship still fits: a horizontal
                        // length-5 ship at (7, 2) turning vertical starts at row min(7, 5) = 5.
                        int newRow = newOrientation == 1 ? ship[0] : Math.min(ship[0], BOARD - ship[2]);
                        int newCol = newOrientation == 1 ? Math.min(ship[1], BOARD - ship[2]) : ship[1];
                        if (canPlace(myFleet, dragShipIndex, newRow, newCol, ship[2], newOrientation)) {
                            ship[0] = newRow;
                            ship[1] = newCol;
                            ship[3] = newOrientation;
                            playSound(SoundEffect.FLIP);
                        } else {
                            playSound(SoundEffect.WRONG);
                        }
                    }
                    // A ship touch is fully handled here; returning stops it from also counting as
                    // a button tap below.
                    dragShipIndex = -1;
                    return;
                }
                if (online) {
                    if (shuffleRect.contains(x, y)) {
                        placeFleetRandomly(fleet);
                        playSound(SoundEffect.SLIDE);
                    } else if (startRect.contains(x, y) && secondary.canSend() && !myFleetReady) {
                        // lock in: send the fleet to the match
                        JSONArray rows = new JSONArray();
                        // The body becomes {"fleet": [[row, col, length, orientation], …]} with
                        // five inner arrays in slot order.
                        for (int[] ship : fleet) {
                            JSONArray shipJson = new JSONArray();
                            for (int v : ship) shipJson.put(v);
                            rows.put(shipJson);
                        }
                        JSONObject payload = new JSONObject();
                        try {
                            payload.put("fleet", rows);
                        } catch (JSONException badInput) {
                            // If building the JSON fails, nothing is marked ready or sent.
                            return;
                        }
                        playSound(SoundEffect.TAP);
                        dragShipIndex = -1;
                        // Ready is set before any reply. onUpdate confirms it when setup reports
                        // self-ready, or clears it after 4 s.
                        myFleetReady = true;
                        readyTimeMillis = SystemClock.uptimeMillis();
                        OnlineConnection connection = secondary.connection;
                        // The request goes out only while the connection is active and its state
                        // is in setup.
                        if (connection.isActive()) {
                            GameState2 state = connection.state;
                            if (state != null && state.isSetup()) {
                                String matchId = connection.state.matchId;
                                Context context = connection.host.getContext();
                                SessionTask callback = new SessionTask(connection, matchId, (byte) 3);
                                ExecutorService executor = NetworkExecutor.executor;
                                Context applicationContext = context.getApplicationContext();
                                // The request is built with the application context and the match
                                // id, and is submitted together with a SessionTask for the same
                                // match.
                                NetworkExecutor.submit(callback, new PostRequest(applicationContext, matchId, payload, (byte) 2));
                            }
                        }
                    }
                } else if (onlineRect.contains(x, y)) {
                    // The online button hands over to secondary.startOnline; when the match
                    // starts, onStart switches this view into online mode.
                    playSound(SoundEffect.TAP);
                    secondary.startOnline();
                } else {
                    // Tapping the level that is already active does not return here and falls
                    // through to the Shuffle/Start checks.
                    for (int i = 0; i < 2; i++) {
                        if (levelButtonRects[i].contains(x, y) && level != i) {
                            level = i;
                            // apply() writes the choice in the background.
                            prefs.edit().putInt("level", level).apply();
                            playSound(SoundEffect.TAP);
                            return;
                        }
                    }
                    if (shuffleRect.contains(x, y)) {
                        placeFleetRandomly(fleet);
                        playSound(SoundEffect.SLIDE);
                    } else if (startRect.contains(x, y)) {
                        playSound(SoundEffect.TAP);
                        // Offline play always opens with the player's shot against the fleet
                        // placed at reset.
                        phase = PHASE_MY_TURN;
                        statusText = text(new Object[0], R.string.g_seabattle_your_shot);
                    }
                }
            }
            return;
        }

        // During battle only a release while it is this player's turn fires, so drags and waiting
        // phases are ignored.
        if (event.getActionMasked() != MotionEvent.ACTION_UP || phase != PHASE_MY_TURN) return;
        int target = cellAt(enemyBoardRect, x, y);
        // Taps outside the tracking grid or on a cell already shot at do nothing.
        if (target < 0 || enemyShots[target] != 0) return;

        // online: no local truth – the match reports whether the shot hit
        if (online) {
            // A shot needs a sendable connection, this player's turn, and no earlier shot still
            // awaiting its answer.
            if (!secondary.canSend() || !myTurn || pendingShot >= 0) return;
            pendingShot = target;
            phase = PHASE_WAIT;
            statusText = text(new Object[0], R.string.online_sea_firing);
            playSound(SoundEffect.TAP);
            // The cell index travels as plain decimal text, which the receiving side reads back
            // with parseCell.
            secondary.sendMove(String.valueOf(target));
            return;
        }

        shotCount++;
        // The running shot total is passed to reportMoves on every offline shot.
        reportMoves(shotCount);
        int[][] fleet = enemyFleet;
        int hitShip = shipIndexAt(fleet, target);
        // The result is decided at once, because the computer's fleet is stored locally.
        enemyShots[target] = hitShip >= 0 ? 2 : 1;
        startShotAnimation(0, target, hitShip >= 0);
        // WAIT blocks further taps until the delayed tasks below run.
        phase = PHASE_WAIT;
        // The hit ship is flagged sunk as soon as its last cell is hit.
        if (hitShip >= 0 && isSunk(fleet, enemyShots, hitShip)) {
            enemySunk[hitShip] = true;
            playSound(SoundEffect.MATCH);
            statusText = text(new Object[0], R.string.g_seabattle_sunk);
            boolean allSunk = true;
            for (boolean sunk : enemySunk) {
                if (!sunk) {
                    allSunk = false;
                    break;
                }
            }
            if (allSunk) {
                // Once the last enemy ship sinks, DelayedTask3 variant 0 runs after 600 ms, and
                // the two tasks posted below are not scheduled.
                postDelayedSafe(new DelayedTask3(this, (byte) 0), 600);
                return;
            }
        } else {
            // A hit is played at 0.8 volume and a miss at full volume.
            playSoundVolume(hitShip >= 0 ? SoundEffect.BOOM : SoundEffect.SPLASH, hitShip >= 0 ? 0.8f : 1f);
            statusText = text(new Object[0], hitShip >= 0 ? R.string.g_seabattle_hit : R.string.g_seabattle_miss);
        }
        // Two follow-up tasks run 550 ms and 1100 ms after the shot; both go through
        // postDelayedSafe and so carry the current generation.
        postDelayedSafe(new DelayedTask3(this, (byte) 1), 550);
        postDelayedSafe(new DelayedTask3(this, (byte) 2), 550 * 2);
    }

    public static int shipIndexAt(int[][] fleet, int cell) {
        // For example, cell 47 is row 4, col 7; that is part of a vertical ship at (2, 7) of
        // length 3, since rows 2..4 include 4.
        int row = cell / BOARD, col = cell % BOARD;
        for (int i = 0; i < fleet.length; i++) {
            // Empty slots are never matched, so unknown online enemy ships never count as hit.
            if (fleet[i][2] <= 0) continue;
            if (fleet[i][3] == 1) {
                if (row == fleet[i][0] && col >= fleet[i][1] && col < fleet[i][1] + fleet[i][2]) {
                    return i;
                }
            } else if (col == fleet[i][1] && row >= fleet[i][0] && row < fleet[i][0] + fleet[i][2]) {
                return i;
            }
        }
        return -1;
    }

    // lifecycle

    @Override
    public final void onStart(int myPlayer, String opponentName) {
        // online is set before reset, so reset wipes the placeholder enemy fleet; player 1 gets
        // the first shot.
        online = true;
        reset();
        myTurn = myPlayer == 1;
        // Clears the placement prompt that reset just put up; online placement uses the caption
        // instead.
        statusText = "";
        invalidate();
    }

    @Override
    public final void onStop() {
        // Only an online session is torn down. Afterwards the view is back in offline placement
        // with fresh random fleets.
        if (!online) return;
        online = false;
        spectator = false;
        reset();
        invalidate();
    }

    // state

    @Override
    public final void setSpectator(boolean spectator) {
        // Stored as given; onRemoteShot, onRemoteResult, onUpdate and finishGame read it.
        this.spectator = spectator;
    }

    @Override
    public final String encodeState(JSONObject lastEvent) {
        // Produces the same colon-separated text that onRemoteResult splits: "move", "move:h",
        // "move:m", or "move:s:row,col,length,orientation".
        String base = lastEvent.optString("move");
        JSONArray sunkShip = lastEvent.optJSONArray("sunk");
        // a sunk ship's four numbers ride along with the move
        if (sunkShip != null && sunkShip.length() == 4) {
            // For example, move "37" sinking a vertical three-ship at (3, 7) gives "37:s:3,7,3,0".
            return GridMath.builderOf(base, ":s:").append(sunkShip.optInt(0)).append(",").append(sunkShip.optInt(1))
                    .append(",").append(sunkShip.optInt(2)).append(",").append(sunkShip.optInt(3)).toString();
        }
        // Events without a "hit" key, such as a shot not yet resolved, keep the bare move.
        return lastEvent.has("hit")
                ? (base + (lastEvent.optBoolean("hit") ? ":h" : ":m")) : base;
    }

    // online logic

    @Override
    public final void onUpdate(GameState2 state) {
        if (!online) return;
        // During setup only readiness, the deadline and this player's own stored fleet are taken
        // over.
        if (state.isSetup()) {
            opponentTimeLimit = state.deadline;
            opponentReady = state.opponentReady;
            if (state.selfReady) {
                myFleetReady = true;
                // Once the match reports self-ready, the server's copy of the fleet replaces the
                // local one.
                readFleet(state.data.optJSONArray("my_fleet"), myFleet);
            } else if (myFleetReady && SystemClock.uptimeMillis() - readyTimeMillis > 4000) {
                // the ready ack never came back for 4s: offer it again
                myFleetReady = false;
            }
            invalidate();
            return;
        }
        // Runs once when the match leaves setup while this view is still placing; after this the
        // phase is no longer PLACE.
        if (phase == PHASE_PLACE && (state.isPlaying() || state.isFinished())) {
            // a setup event flagged auto means this player's fleet was placed automatically
            boolean assigned = false;
            // Any setup event for this player with "auto" set means the match placed the fleet
            // itself, and the player is told so below.
            ArrayList events = state.events;
            for (int i = 0; i < events.size(); i++) {
                GameEvent event = (GameEvent) events.get(i);
                if ("setup".equals(event.type) && event.player == secondary.myPlayer()
                        && event.payload.optBoolean("auto")) assigned = true;
            }
            // The fleet from the match wins over whatever was arranged locally.
            readFleet(state.data.optJSONArray("my_fleet"), myFleet);
            myFleetReady = true;
            dragShipIndex = -1;
            myTurn = secondary.myPlayer() == 1;
            // Player 1 shoots first; the other player waits with a message naming the opponent.
            phase = myTurn ? PHASE_MY_TURN : PHASE_WAIT;
            statusText = myTurn ? text(new Object[0], R.string.online_sea_your_shot)
                    : text(new Object[]{secondary.opponentName()}, R.string.online_sea_aiming);
            if (assigned && !spectator) secondary.showNotice(text(new Object[0], R.string.online_sea_auto));
        }
        // At the end of the match the opponent's fleet is read once; spectators skip this.
        if (state.isFinished() && !opponentFleetKnown && !spectator) {
            // the revealed fleet is data from the wire – read defensively
            int[][] opponentFleet = new int[SHIP_LENGTHS.length][4];
            if (readFleet(state.data.optJSONArray("opponent_fleet"), opponentFleet)) {
                for (int i = 0; i < opponentFleet.length; i++) {
                    System.arraycopy(opponentFleet[i], 0, enemyFleet[i], 0, 4);
                    // Sunk flags are recalculated from this player's own shots, so the revealed
                    // ships show as wrecks or intact hulls.
                    enemySunk[i] = isSunk(enemyFleet, enemyShots, i);
                }
                opponentFleetKnown = true;
            }
            // Makes sure the view ends in OVER even if the final result never came through
            // finishGame.
            if (phase != PHASE_OVER) {
                phase = PHASE_OVER;
                pendingShot = -1;
            }
        }
        invalidate();
    }

    /**
     * Copies five ships of four numbers each from JSON. Returns false and
     * leaves the target untouched when the payload doesn't have that shape.
     */
    public static boolean readFleet(JSONArray fleetJson, int[][] target) {
        // Exactly five entries of exactly four numbers are needed.
        if (fleetJson == null || fleetJson.length() != SHIP_LENGTHS.length) return false;
        for (int i = 0; i < SHIP_LENGTHS.length; i++) {
            JSONArray ship = fleetJson.optJSONArray(i);
            if (ship == null || ship.length() != 4) return false;
            // Every ship is validated before any is copied, so a bad fifth ship stops the copy
            // just as a bad first one does. Lengths are checked only against the board, not
            // against SHIP_LENGTHS.
            if (!fitsBoard(ship.optInt(0), ship.optInt(1), ship.optInt(2), ship.optInt(3))) return false;
        }
        for (int i = 0; i < SHIP_LENGTHS.length; i++) {
            JSONArray ship = fleetJson.optJSONArray(i);
            for (int j = 0; j < 4; j++) target[i][j] = ship.optInt(j);
        }
        return true;
    }

    private static boolean fitsBoard(int row, int col, int length, int orientation) {
        // Length 0 is accepted. Any orientation other than 1 is treated as vertical; a vertical
        // ship at row 8 of length 3 would end at row 10 and is refused.
        if (length < 0 || length > BOARD) return false;
        int endRow = orientation == 1 ? row : row + length - 1;
        int endCol = orientation == 1 ? col + length - 1 : col;
        return row >= 0 && col >= 0 && row < BOARD && col < BOARD && endRow < BOARD && endCol < BOARD;
    }

    @Override
    public final boolean onRemoteShot(String move) {
        // Only the part before the first colon is used as the target cell; result suffixes are
        // ignored here.
        String[] shotParts = move.split(":");
        int remoteShot = parseCell(shotParts[0]);
        // only counts during the battle, on the opponent's turn, on a fresh square
        boolean shotOnBoard = online && phase != PHASE_PLACE && phase != PHASE_OVER
                && !myTurn && remoteShot >= 0 && myShots[remoteShot] == 0;
        if (!shotOnBoard) return false;
        int[][] fleet = myFleet;
        int hitShip = shipIndexAt(fleet, remoteShot);
        // The incoming shot is resolved against this player's own fleet, whose positions are known
        // locally.
        myShots[remoteShot] = hitShip >= 0 ? 2 : 1;
        if (!spectator) startShotAnimation(1, remoteShot, hitShip >= 0);
        // The turn passes to this player after every incoming shot, hit or miss.
        myTurn = true;
        phase = PHASE_MY_TURN;
        String attackerName = secondary.opponentName();
        if (hitShip >= 0 && isSunk(fleet, myShots, hitShip)) {
            myShipSunk[hitShip] = true;
            // Losing one of this player's ships plays the WRONG sound.
            playSound(SoundEffect.WRONG);
            statusText = text(new Object[]{attackerName}, R.string.online_sea_they_sank);
            boolean defeated = true;
            // The game is lost only when all five own ships are flagged sunk.
            for (boolean sunk : myShipSunk) if (!sunk) defeated = false;
            if (defeated) {
                finishGame(false);
                return true;
            }
        } else {
            playSoundVolume(hitShip >= 0 ? SoundEffect.BOOM : SoundEffect.SPLASH, hitShip >= 0 ? 0.8f : 1f);
            statusText = text(new Object[]{attackerName}, hitShip >= 0 ? R.string.online_sea_they_hit : R.string.online_sea_they_miss);
        }
        // Spectators see the next-turn text at once. Players get a deferred action, carrying the
        // generation, after 1300 ms.
        if (spectator) statusText = text(new Object[0], R.string.online_sea_your_shot);
        else postDelayed(new DeferredAction4(this, generation, (byte) 1), 1300);
        invalidate();
        return true;
    }

    @Override
    public final boolean onRemoteResult(String move) {
        String[] resultParts = move.split(":");
        int shot = parseCell(resultParts[0]);
        // Accepted only on this player's turn, for an unshot cell, and with at least one result
        // flag after the cell.
        boolean resultOk = online && phase != PHASE_PLACE && phase != PHASE_OVER && myTurn && shot >= 0
                && enemyShots[shot] == 0 && resultParts.length >= 2;
        if (!resultOk) return false;
        // Any flag other than "m" counts as a hit, including "s" for a sinking.
        boolean hit = !"m".equals(resultParts[1]);
        enemyShots[shot] = hit ? 2 : 1;
        shotCount++;
        pendingShot = -1;
        // The turn goes to the opponent after every result.
        myTurn = false;
        phase = PHASE_WAIT;
        if (!spectator) startShotAnimation(0, shot, hit);
        if ("s".equals(resultParts[1]) && resultParts.length >= 3) {
            String[] cells = resultParts[2].split(",");
            // the sunk ship rides along so it can be marked without
            // knowing any positions in advance
            if (cells.length == 4) {
                int[] cellIndices = new int[4];
                // Any unparseable number becomes -1, so that entry cannot match a real ship.
                for (int k = 0; k < 4; k++) cellIndices[k] = parseCell(cells[k]);
                int emptySlot = -1;
                // A ship already known with the same four values is just flagged; otherwise the
                // first empty slot found is remembered. The equality test comes first, so a known
                // ship is never copied a second time.
                for (int i = 0; i < enemyFleet.length; i++) {
                    if (Arrays.equals(enemyFleet[i], cellIndices)) {
                        enemySunk[i] = true;
                        // Clearing emptySlot on a match stops the copy below from also filling a
                        // slot.
                        emptySlot = -1;
                        break;
                    }
                    if (emptySlot < 0 && enemyFleet[i][2] == 0) emptySlot = i;
                }
                // an unknown ship takes the first empty slot
                if (emptySlot >= 0) {
                    // Reported ships fill slots in the order they sink, whatever their length; the
                    // first sunk ship always goes into slot 0.
                    System.arraycopy(cellIndices, 0, enemyFleet[emptySlot], 0, 4);
                    enemySunk[emptySlot] = true;
                }
            }
            playSound(SoundEffect.MATCH);
            statusText = text(new Object[0], R.string.g_seabattle_sunk);
            // The win needs all five flags set, whether they came from matching known slots or
            // from filling empty ones.
            if (countUnsunk(enemySunk) == 0) {
                finishGame(true);
                return true;
            }
        } else {
            playSoundVolume(hit ? SoundEffect.BOOM : SoundEffect.SPLASH, hit ? 0.8f : 1f);
            statusText = text(new Object[0], hit ? R.string.g_seabattle_hit : R.string.g_seabattle_miss);
        }
        // Spectators see the opponent-aiming text at once. Players get a deferred action, carrying
        // the generation, after 900 ms.
        if (spectator) statusText = text(new Object[]{secondary.opponentName()}, R.string.online_sea_aiming);
        else postDelayed(new DeferredAction4(this, generation, (byte) 0), 900);
        invalidate();
        return true;
    }

    @Override
    public final void onDetachedFromWindow() {
        // Removing the frame callback and clearing animating lets the next startShotAnimation
        // start a new loop.
        removeCallbacks(frameRunner);
        animating = false;
        super.onDetachedFromWindow();
    }

    // paced actions

    public final void postDelayedSafe(Runnable clean, long waitTime) {
        // The generation at posting time is wrapped together with the task, which ties it to the
        // current game.
        int captured = generation;
        postDelayed(new DispatchRunnable(this, captured, clean, (byte) 3), waitTime);
    }

    // animation

    public final void startShotAnimation(int plr, int coorX, boolean warrior) {
        // plr 0 is this player's shot on the tracking grid and 1 the opponent's shot on this
        // player's board; coorX is a cell index, and warrior is whether it hit.
        targetIsEnemy = plr != 0;
        lastShotIndex = coorX;
        pulseProgress = 0f;
        lastShotHit = warrior;

        // The particle origin is the centre of the target cell on whichever board was hit.
        RectF grid = plr == 0 ? enemyBoardRect : boardRect;
        float cellSize = grid.width() / BOARD;
        float worldX = GridMath.cellCenter(coorX % BOARD, 0.5f, cellSize, grid.left);
        float worldY = GridMath.cellCenter(coorX / BOARD, 0.5f, cellSize, grid.top);

        // Hits get two bursts and set animationState to an amplitude of 6 dp on this player's
        // board or 3 dp on the tracking grid, with duration 0.3; misses get one burst.
        if (warrior) {
            particles.burst(worldX, worldY, 200, -34258, 22);
            particles.burst(worldX, worldY, 150, -10929, 10);
            animationState.amplitude = dp(plr == 1 ? 6 : 3);
            animationState.duration = 0.3f;
        } else
            particles.burst(worldX, worldY, 120, -1837825, 12);

        // Only one frame loop runs at a time; a second shot during an animation just resets the
        // pulse values above.
        if (animating) return;
        animating = true;
        animStartNanos = System.nanoTime();
        postOnAnimation(frameRunner);
    }
}
