/*
 * Runs a sliding-car parking puzzle on a 6x6 grid, with each car stored across parallel arrays for
 * orientation, length, lane and position. startNewGame resets all play state, increments
 * generation and starts a CountUpRunnable on a new thread with the level, that generation and a
 * Random. Until playing is true, drawGame shows only the empty board and the game_making header,
 * and onGameTouch ignores board touches. While playing, a touch-down picks a car and computes how
 * far it can slide, moves clamp the drag, and release snaps the car to a whole cell, records the
 * move for undo and checks whether car 0 has reached column 4. generateMoves and unpackState are
 * static helpers over a compact encoding that packs 3 bits per car position into a long.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.ArrayList;
import java.util.Random;

/**
 * Also reads and writes shared helpers from BaseGameView, such as painter, cachedManager, tmpRect,
 * effects and lock.
 */
public final class ParkoutGameView extends BaseGameView {

    /* ── Constants ─────────────────────────────────────────────────── */

    public static final int[] tileColors = {
        -14776091, -12345273, -19712, -7461718, -16742021,
        -291840, -13022805, -9614271, -16732991, -4142541,
        -10603087, -11243910, -2614432
    };

    public static final int[][] levelRanges = {{4, 8}, {9, 14}, {15, 40}};
    /**
     * Labels for the level button, indexed by levelIndex in the order easy, medium, hard.
     */
    public static final int[] levelLabelRes = {R.string.game_easy, R.string.game_medium,
        R.string.game_hard};

    /* ── Reusable buffers ──────────────────────────────────────────── */

    public final BoardLayout board = new BoardLayout();
    /**
     * Reused each frame to build the two gate arrows, so drawing allocates no new Path.
     */
    public final Path pathBuffer = new Path();

    /* ── Board state ───────────────────────────────────────────────── */

    public final SharedPreferences prefs;
    /**
     * Stored under "level" in the "game_parkout" preferences and cycled by button 0.
     */
    public int levelIndex;
    /**
     * Incremented on every new game and passed to work that runs on another thread or later on a
     * posted callback, so it is volatile.
     */
    public volatile int generation;

    // Board data — parallel arrays indexed by piece id
    public boolean[] horizontal = new boolean[0]; // orientation
    /**
     * All arrays share one index; piece 0 is the car drawn in the fixed colour, and only its
     * position is checked for a win.
     */
    public int[] lengths = new int[0]; // piece length
    public int[] lanes = new int[0]; // fixed coordinate (row for horiz, col for vert)
    /**
     * For a car of length L, a valid position keeps position + L within 6.
     */
    public int[] positions = new int[0]; // movable coordinate
    /**
     * Undo pops the newest entry and restores that piece to its stored position.
     */
    public final ArrayList moveHistory = new ArrayList(); // {pieceIdx, fromPos}
    /**
     * -1 means no drag is in progress; the buttons react only while it is -1.
     */
    public int selectedPiece = -1;
    public boolean playing, solved;
    /**
     * Both values appear in the status header, and a win counts as perfect when moveCount is no
     * greater than perfectMoves.
     */
    public int moveCount, perfectMoves;
    /**
     * elapsedTime is frozen at the moment of solving; saveState uses it in place of the live
     * clock.
     */
    public long startTime, elapsedTime;
    public long animStartTime;
    /**
     * 0 means no win animation; otherwise the uptime at which car 0 starts its spring motion.
     */
    public long winAnimStartTime;

    // Drag state
    public int dragOriginPos;
    /**
     * Screen x for a horizontal car and screen y for a vertical one, taken at touch-down.
     */
    public float dragStartCoord;
    /**
     * Inclusive range of whole-cell positions the dragged car can reach without overlapping
     * another car, found on ACTION_DOWN.
     */
    public int dragMinPos, dragMaxPos;
    /**
     * Fractional position in cells, drawn in place of positions[selectedPiece] while dragging.
     */
    public float dragPos;

    // Snap animation
    public float animStartPos;
    /**
     * -1 means no snap animation; otherwise this piece eases from animStartPos to its stored
     * position over 140 ms.
     */
    public int animatingPiece = -1;

    /* ── Levels ────────────────────────────────────────────────────── */

    public ParkoutGameView(GameActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("game_parkout", 0);
        levelIndex = PrefsUtil.getInt(prefs, "level", 0, 2, 0);
        // When a lock object is present, it can replace the stored level with one of the three
        // named levels.
        if (lock != null) levelIndex = lock.resolveIndex(levelIndex, new String[]{"easy", "medium", "hard"});
    }

    /* ── State encoding ────────────────────────────────────────────── */
    // 3 bits per piece position (0-5).

    public static void unpackState(long state, int[] pos) {
        // Reverses the packing in generateMoves, with piece i in bits 3i to 3i+2; for example,
        // state 0b100010 gives pos[0]=2 and pos[1]=4.
        for (int i = 0; i < pos.length; i++) pos[i] = (int) ((state >> (i * 3)) & 7);
    }

    /**
     * Marks each cell a piece covers; horizontal pieces use row-major indices lane*6+pos+i in the
     * 36-cell grid.
     */
    public static void markOccupied(boolean[] occ, boolean horiz, int len,
        int lane, int pos) {
        for (int i = 0; i < len; i++)
            occ[horiz ? lane * 6 + pos + i : GridMath.cellIndex(pos, i, 6, lane)] = true;
    }

    /** Generates all successor states for the current board. Returns the count written
     *  into out[]. */
    public static int generateMoves(GridSnapshot grid, int[] p, long[] out) {
        // One flag per cell of the 6x6 board, filled from the given positions rather than from the
        // view's fields.
        final boolean[] occ = new boolean[36];
        for (int i = 0; i < p.length; i++)
            markOccupied(occ, grid.horizontal[i], grid.lengths[i],
                    grid.lanes[i], p[i]);
        // Encode current state into a long (3 bits per piece position).
        long enc = 0;
        // Packs the current positions, 3 bits per piece, so that a successor only needs to replace
        // one field.
        for (int i = 0; i < p.length; i++) enc |= (long) p[i] << (i * 3);

        // Every free cell a piece can reach gives its own successor, so out must hold up to the
        // sum of (6 - length) over all pieces.
        int cnt = 0;
        for (int i = 0; i < p.length; i++) {
            boolean v = grid.horizontal[i];
            int lane = grid.lanes[i];
            // Scans backward from the cell just before the piece and stops at the first occupied
            // cell; a piece at 3 with cells 2 and 1 free and cell 0 taken yields positions 2 and
            // 1.
            for (int d = p[i] - 1; d >= 0; d--) {
                if (occ[v ? lane * 6 + d : d * 6 + lane]) break;
                // Clears piece i's 3-bit field and writes the new position d into it.
                out[cnt++] = (enc & ~(7L << (i * 3))) | ((long) d << (i * 3));
            }
            // Scans forward from the cell just past the tail; each free cell d becomes the new
            // tail, giving position d - length + 1, so a length-2 piece at 1 with d=3 moves to 2.
            for (int d = p[i] + grid.lengths[i]; d < 6; d++) {
                if (occ[v ? lane * 6 + d : d * 6 + lane]) break;
                int np = d - grid.lengths[i] + 1;
                out[cnt++] = (enc & ~(7L << (i * 3))) | ((long) np << (i * 3));
            }
        }
        return cnt;
    }

    /**
     * Linear scan that returns the first piece covering row r and column c, or -1 for an empty
     * cell.
     */
    public final int pieceAt(int r, int c) {
        for (int i = 0; i < positions.length; i++) {
            int lane = lanes[i];
            if (horizontal[i]) {
                if (r == lane && c >= positions[i] && c < positions[i] + lengths[i]) return i;
            } else {
                if (c == lane && r >= positions[i] && r < positions[i] + lengths[i]) return i;
            }
        }
        return -1;
    }

    @Override
    public final void startNewGame() {
        playing = false;
        solved = false;
        selectedPiece = -1;
        moveCount = 0;
        elapsedTime = 0;
        moveHistory.clear();
        animatingPiece = -1;
        winAnimStartTime = 0;
        // The new value is captured before the worker starts.
        int gen = ++generation;
        int level = levelIndex;
        Random r = createRandom(0);
        new Thread(new CountUpRunnable(this, level, gen, r, (byte) 14), "parkout").start();
    }


    /* ── Drawing ───────────────────────────────────────────────────── */


    @Override
    public final boolean isPuzzleGame() {
        return true;
    }

    @Override
    public final void drawGame(Canvas canvas) {
        boolean dark = isDarkTheme();
        int w = getWidth(), h = getHeight();
        int bgTop = dark ? -14933197 : -593409;
        int bgBot = dark ? -15394266 : -1445633;
        painter.drawBackground(canvas, w, h, bgTop, bgBot);

        board.update(this, 2, 0.0F);

        // HUD
        board.drawHeader(this, canvas,
                playing ? formatText(new Object[]{moveCount, perfectMoves},
                        R.string.g_parkout_status) : formatText(new Object[0], R.string.game_making),
                formatText(new Object[0], R.string.g_parkout_hint));

        String lvlLabel = formatText(new Object[0], levelLabelRes[levelIndex]);
        board.drawButton(this, canvas, 0, lvlLabel, false, true);
        String undoLabel = formatText(new Object[0], R.string.g_parkout_undo);
        board.drawButton(this, canvas, 1, undoLabel, false, playing && !moveHistory.isEmpty());

        long now = SystemClock.uptimeMillis();

        // Board layout
        float cell = ((RectF) board.area).width() /6.6f;
        // The board area is 6.6 cells wide, leaving a 0.3-cell margin on each side; a 660 px area
        // gives 100 px cells, with the grid running from left+30 to left+630.
        float boardX = ((RectF) board.area).left + cell * 0.3f;
        float boardY = ((RectF) board.area).top + cell * 0.3f;
        float boardPx = cell * 6;

        // Board shadow
        RectF boardRect = tmpRect;
        // Shadow frame reaching 0.22 cell beyond each side of the grid.
        boardRect.set(boardX - cell * 0.22f, boardY - cell*0.22f, boardX + boardPx + cell*0.22f, boardY + boardPx + cell*0.22f);
        painter.fillRoundRect(canvas, boardRect, cell*0.30f, dark ? -7695972 : -4932667, true);
        // Board
        boardRect.set(boardX, boardY, boardX + boardPx, boardY + boardPx);
        painter.drawInsetRect(canvas, boardRect, cell*0.12f, dark ? -13288893 : -10919829);

        // Exit gate at row 2, right edge
        float gateY = boardY + 2.5f * cell;
        // The gate spans row 2, from boardY + 2 cells to + 3 cells, on the right edge, and gateY
        // is its centre.
        float gateX = boardX + boardPx;
        boardRect.set(gateX - cell * 0.1f, boardY + cell * 2f, gateX + cell * 0.22f + dp(1f), boardY + cell * 3f);
        cachedManager.setColor(dark ? -13288893 : -10919829);
        canvas.drawRect(boardRect, cachedManager);
        // Grooves along the top and bottom edges
        cachedManager.setColor(0x55FFFFFF);
        // Short groove marks at the five inner column boundaries, on both the top and bottom rims.
        for (int i = 1; i < 6; i++) {
            float gx = boardX + i * cell;
            canvas.drawRect(gx - dp(1f), boardY + cell * 0.08f, gx + dp(1f), boardY + cell * 0.32f, cachedManager);
            canvas.drawRect(gx - dp(1f), boardY + boardPx - cell * 0.32f, gx + dp(1f), boardY + boardPx - cell * 0.08f, cachedManager);
        }
        // Arrows at gate pointing right
        int arrowColor[] = new int[] {-1711290052, -570439364};
        for (int a = 0; a < 2; a++) {
            // Two chevrons 0.2 cell apart, starting 0.32 cell left of the board edge.
            float arrowX = a * cell * 0.2f + (gateX - cell * 0.32f);
            Path ap = pathBuffer;
            ap.reset();
            ap.moveTo(arrowX, gateY - cell * 0.14f);
            ap.lineTo(arrowX + cell * 0.12f, gateY);
            ap.lineTo(arrowX, gateY + cell * 0.14f);
            ap.lineTo(arrowX - cell*0.06f, gateY + cell * 0.14f);
            LayoutFactory.finishPath(ap, arrowX + cell*0.06f, gateY, arrowX - cell*0.06f, gateY - cell * 0.14f);
            cachedManager.setColor(arrowColor[a]);
            canvas.drawPath(ap, cachedManager);
        }

        // Cars are drawn only once a board exists.
        if (!playing) return;

        canvas.save();
        RectF area = (RectF) board.area;
        // The clip runs right to the edge of the whole area, not just the grid, so car 0 stays
        // visible while it springs past the gate.
        canvas.clipRect(boardX - cell * 0.22f, area.top, area.right, area.bottom);
        // Draw pieces
        boolean animating = false;
        for (int i = 0; i < positions.length; i++) {
            float pos = positions[i];
            if (i == selectedPiece) {
                pos = dragPos;
            } else if (i == animatingPiece) {
                long elapsed = now - animStartTime;
                // Snap and undo animations last 140 ms; after that the stored position is drawn
                // and no redraw is requested for this piece.
                if (elapsed < 140) {
                    float t = elapsed / 140.0f;
                    t = ColorUtils.ease(t);
                    // Eased interpolation; for example, a release at 2.6 snapping to 3 is drawn
                    // between 2.6 and 3 during the 140 ms.
                    pos = animStartPos + (pos - animStartPos) * t;
                    animating = true;
                }
            }
            // winAnimStartTime = 0 means no win animation. A positive value overrides piece 0's
            // position with the spring value once that time is reached.
            if (i == 0 && winAnimStartTime > 0 && now < winAnimStartTime) {
                // Keeps frames coming during the 140 ms wait before the win animation starts.
                animating = true;
            } else if (i == 0 && winAnimStartTime > 0) {
                // Progress runs from 0 to 1 over 650 ms and then stays at 1.
                float wt = Math.min(1.0f, (now - winAnimStartTime) / 650f);
                pos = LayoutFactory.springValue(wt, wt, 4.5f, 4.0f);
                animating |= wt < 1;
            }
            // A horizontal car moves along x with its lane as the row; a vertical car swaps the
            // two axes.
            float px = boardX + (horizontal[i] ? pos * cell : lanes[i] * cell);
            float py = boardY + (horizontal[i] ? lanes[i] * cell : pos * cell);
            float pw = horizontal[i] ? lengths[i] * cell : cell;
            float ph = horizontal[i] ? cell : lengths[i] * cell;
            // Car 0 has a fixed colour, and the others cycle through tileColors, so piece 14
            // reuses index 0.
            int color = (i == 0) ? -1754827 : tileColors[(i - 1) % tileColors.length];
            boolean sel = (i == selectedPiece);
            boolean head = (i == 0);
            // The body inset and corner radius scale with the shorter side, which is one cell.
            float insetV = Math.min(pw, ph) * 0.08f;
            float rd2 = Math.min(pw, ph) * 0.24f;

            //Shadow
            float len= horizontal[i] ? pw : ph;
            // len is the size along the direction of travel and wid is the size across it, so the
            // details below can be drawn once for a horizontal car.
            float wid= Math.min(pw, ph);
            boardRect.set(px + insetV, py + insetV, px + pw - insetV, py + ph - insetV);
            // Only the dragged car gets a shadow, offset down and right; the second offset puts
            // the rect back for the body.
            if (sel) {
                cachedManager.setColor(0x40000000);
                boardRect.offset(dp(2f), dp(5f));
                canvas.drawRoundRect(boardRect, rd2, rd2, cachedManager);
                boardRect.offset(-dp(2f), -dp(5f));
            }

            // Wheels are drawn in a local frame where the car points along +x; a vertical car is
            // turned 90 degrees clockwise about its top-right corner, so its front (local x = len)
            // faces down.
            canvas.save();
            if(horizontal[i]) {
                canvas.translate(px, py);
            } else {
                // rotate around corner
                canvas.translate(px + pw, py);
                canvas.rotate(90f);
            }
            {
                // Wheels
                float wi = wid * 0.30f;
                cachedManager.setColor(-15000286);
                for (int side = 0; side < 2; side++) {
                    float wx = side == 0 ? wid * 0.22f : len - wid * 0.22f - wi;
                    // Each wheel pokes slightly past the body inset on one long side, so a wheel
                    // edge shows after the body covers the rest.
                    boardRect.set(wx, insetV - wid*0.05f, wx + wi, insetV + wid*0.16f);
                    canvas.drawRoundRect(boardRect, wid * 0.06f, wid * 0.06f, cachedManager);
                    boardRect.set(wx, wid - insetV - wid*0.16f, wx + wi, wid - insetV + wid*0.05f);
                    canvas.drawRoundRect(boardRect, wid * 0.06f, wid * 0.06f, cachedManager);
                }
            }
            canvas.restore();

            // Car body
            boardRect.set(px + insetV, py + insetV, px + pw - insetV, py + ph - insetV);
            // Drawn after the wheels so the body hides their inner parts.
            painter.fillRoundRect(canvas, boardRect, rd2, color, true);

            // Horizontal cars shift their details up by half of the smaller of 7% of the width and
            // 3.5 dp; vertical cars are not shifted.
            float vertAngleOffset = horizontal[i] ? Math.min(wid *0.07f, dp(3.5f))*0.5f: 0;

            canvas.save();
            if(horizontal[i]) {
                canvas.translate(px, py);
            } else {
                // rotate around corner
                canvas.translate(px + pw, py);
                canvas.rotate(90f);
            }

            // Cabin
            cachedManager.setColor(ColorUtils.lerpColor(color, 0.16f, -1));
            // Cabin from 0.42 wid behind the rear to 0.62 wid before the front, with the front
            // window filling the next 0.2 wid.
            boardRect.set(wid * 0.42f, wid*0.2f-vertAngleOffset, len-0.62f*wid, wid * 0.8f-vertAngleOffset);
            canvas.drawRoundRect(boardRect, wid * 0.12f, wid * 0.12f, cachedManager);

            // Front window
            cachedManager.setColor(-14536641);
            boardRect.set(len-0.62f*wid, wid*0.2f-vertAngleOffset, wid*0.2f+(len-0.62f*wid), wid * 0.8f-vertAngleOffset);
            canvas.drawRoundRect(boardRect, insetV, insetV, cachedManager);

            // Rear window
            boardRect.set(wid * 0.42f - wid * 0.14f, rd2-vertAngleOffset, wid * 0.42f, wid*0.76f-vertAngleOffset);
            canvas.drawRoundRect(boardRect, wid*0.06f, wid*0.06f, cachedManager);

            // Front window highlight
            cachedManager.setColor(1721751807);
            boardRect.set(len-0.62f*wid+wid*0.04f, wid*0.26f-vertAngleOffset, len-0.62f*wid+insetV, wid*0.62f-vertAngleOffset);
            canvas.drawRoundRect(boardRect, wid*0.02f, wid*0.02f, cachedManager);

            // Only car 0 gets the two stripes.
            if (head) {
                // Racing stripes
                cachedManager.setColor(-419430401);
                float sp = wid * 0.04f;
                boardRect.set(insetV + sp, wid * 0.4f-vertAngleOffset, len - insetV - sp,
                        wid * 0.45f-vertAngleOffset);
                canvas.drawRect(boardRect, cachedManager);
                boardRect.set(insetV + sp, wid * 0.55f-vertAngleOffset, len - insetV - sp,
                        wid * 0.60f-vertAngleOffset);
                canvas.drawRect(boardRect, cachedManager);
            }

            // Window shine
            cachedManager.setColor(1090519039);
            boardRect.set(wid * 0.42f + wid * 0.04f, rd2-vertAngleOffset, len-0.62f*wid - wid * 0.04f, wid * 0.34f-vertAngleOffset);
            canvas.drawRoundRect(boardRect, wid * 0.05f, wid * 0.05f, cachedManager);

            // Headlights
            cachedManager.setColor(-2878);
            float tlR = wid * 0.055f;
            // Headlights sit near the front end (local x near len), and the tail lights below sit
            // near the rear.
            canvas.drawCircle(len - insetV - insetV, insetV + wid * 0.15f-vertAngleOffset, tlR, cachedManager);
            canvas.drawCircle(len - insetV - insetV, wid - insetV - wid * 0.15f-vertAngleOffset, tlR,
                    cachedManager);

            // Tail lights
            cachedManager.setColor(-3790808);
            float trHei = wid * 0.07f;
            boardRect.set(insetV + wid * 0.02f, insetV + wid*0.09f -vertAngleOffset, trHei + insetV, insetV + rd2-vertAngleOffset);
            canvas.drawRoundRect(boardRect, wid * 0.02f, wid * 0.02f, cachedManager);

            boardRect.set(insetV + wid * 0.02f, wid - insetV - rd2-vertAngleOffset, trHei + insetV,
                    wid - insetV - wid*0.09f-vertAngleOffset);
            canvas.drawRoundRect(boardRect, wid * 0.02f, wid * 0.02f, cachedManager);
            canvas.restore();
        }
        // Pops the clip saved before the car loop.
        canvas.restore();

        // Frames are requested again only while a snap, undo or win animation is running.
        if (animating) postInvalidateOnAnimation();
    }

    /* ── Touch handling ────────────────────────────────────────────── */

    @Override
    public final void onGameTouch(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        int action = e.getActionMasked();

        // Buttons
        if (action == MotionEvent.ACTION_UP && selectedPiece < 0) {
            int btn = board.buttonAt(x, y);
            if (btn == 0) {
                playSound(SoundEffect.TAP);
                // The tap sound plays even when the level change is blocked.
                if (isLevelChangeBlocked()) return;
                // Cycles 0, 1, 2, 0, saves the choice and starts a fresh board.
                levelIndex = (levelIndex + 1) % 3;
                prefs.edit().putInt("level", levelIndex).apply();
                startNewGame();
                updateMoves(0);
                return;
            } else if (btn == 1 && playing && !solved && !moveHistory.isEmpty()) {
                // last[0] is the piece and last[1] its position before the move, as pushed on
                // release.
                int[] last = (int[]) LayoutFactory.removeLast(1, moveHistory);
                int pi = last[0];
                float fromPos = positions[pi];
                animatingPiece = pi;
                // The undo animates from the current position back to the stored one over the same
                // 140 ms snap.
                animStartPos = fromPos;
                animStartTime = SystemClock.uptimeMillis();
                positions[pi] = last[1];
                updateMoves(--moveCount);
                playSound(SoundEffect.TILE_SLIDE);
                return;
            }
        }

        // Board touches are ignored before a board exists and after the puzzle is solved.
        if (!playing || solved) return;
        // This geometry must match drawGame, or touches would map to the wrong cells.
        float cell = ((RectF) board.area).width() /6.6f;
        float boardX = ((RectF) board.area).left + cell * 0.30f;
        float boardY = ((RectF) board.area).top + cell * 0.30f;

        if (action == MotionEvent.ACTION_DOWN) {
            // floor makes touches left of or above the grid negative, so the bounds check rejects
            // them.
            int c = (int) Math.floor((x - boardX) / cell);
            int r = (int) Math.floor((y - boardY) / cell);
            if (r < 0 || r >= 6 || c < 0 || c >= 6) return;
            int pi = pieceAt(r, c);
            if (pi < 0) return;
            selectedPiece = pi;
            dragOriginPos = positions[pi];
            dragPos = dragOriginPos;
            dragStartCoord = horizontal[pi] ? x : y;
            // Find valid range
            dragMinPos = dragOriginPos;
            while (dragMinPos > 0) {
                int nr = horizontal[pi] ? lanes[pi] : dragMinPos - 1;
                int nc = horizontal[pi] ? dragMinPos - 1 : lanes[pi];
                if (pieceAt(nr, nc) >= 0) break;
                dragMinPos--;
            }
            dragMaxPos = positions[pi];
            // Checks the cell just past the tail; a length-2 car at 1 with columns 3 and 4 free
            // and column 5 taken gets a maximum of 3.
            while (dragMaxPos + lengths[pi] < 6) {
                int nr = horizontal[pi] ? lanes[pi] : dragMaxPos + lengths[pi];
                int nc = horizontal[pi] ? dragMaxPos + lengths[pi] : lanes[pi];
                if (pieceAt(nr, nc) >= 0) break;
                dragMaxPos++;
            }
            playSoundWithVolume(SoundEffect.TAP, 0.5f);

        } else if (selectedPiece >= 0 && action == MotionEvent.ACTION_MOVE) {
            float cur = horizontal[selectedPiece] ? x : y;
            float deltaPx = (cur - dragStartCoord) / cell;
            // Converts the finger's travel to cells and clamps it to the free range.
            dragPos = Math.max(dragMinPos, Math.min(dragMaxPos, dragOriginPos + deltaPx));

        } else if (selectedPiece >= 0 && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            int pi = selectedPiece;
            selectedPiece = -1;
            float fromPos = dragPos;
            // Rounds to the nearest cell, so 2.6 becomes 3; every whole cell in the clamped range
            // is free, so the result never overlaps.
            int toPos = Math.round(dragPos);
            // Start snap animation
            animatingPiece = pi;
            animStartPos = fromPos;
            animStartTime = SystemClock.uptimeMillis();
            // Only a real change counts as a move and is pushed for undo.
            if (toPos != dragOriginPos) {
                positions[pi] = toPos;
                moveHistory.add(new int[]{pi, dragOriginPos});
                updateMoves(++moveCount);
                playSound(SoundEffect.TILE_SLIDE);
                // The puzzle is solved when car 0's cell range starts at column 4.
                if (pi == 0 && positions[0] == 4) {
                    solved = true;
                    elapsedTime = clockMillis() - startTime;
                    String baseMsg = formatText(new Object[]{moveCount}, R.string.game_moves);
                    String msg = moveCount <= perfectMoves ?
                            formatText(new Object[]{moveCount}, R.string.g_parkout_perfect) : baseMsg;
                    // Delayed by 140 ms so the spring starts after the snap ends.
                    winAnimStartTime = SystemClock.uptimeMillis() + 140; // start after snap animation

                    // Particle bursts and the win text appear at the gate centre.
                    float starX = boardX + 6.0f * cell;
                    float starY = boardY + 2.5f * cell;
                    effects.spawnParticles(starX, starY, 220f, -11702, 22);
                    effects.spawnParticles(starX, starY, 160f, -1754827, 12);
                    effects.showFloatingText(((RectF)board.area).centerX(), starY - cell,
                            formatText(new Object[0], R.string.game_won), -1);

                    int mc = moveCount;
                    // The current generation, the move count and the chosen message go to a
                    // CountUpRunnable posted 1040 ms later.
                    int gen = generation;
                    postDelayed(new CountUpRunnable(this, gen, mc, msg, (byte) 15), 1040);
                }
            }
        }
    }

    @Override
    public final GameState saveState() {
        // Elapsed time is frozen once solved, live while playing and 0 before a board exists;
        // moveCount is passed for two values.
        long elapsed = solved ? elapsedTime : playing ? clockMillis() - startTime : 0;
        return new GameState(solved, elapsed, moveCount, moveCount);
    }

}
