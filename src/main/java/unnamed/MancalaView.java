/*
 * Runs a two-row Mancala game on one canvas view. A 14-slot pits array holds the rules state,
 * while parallel per-stone arrays drive the sowing and capture animations that drawGame renders. A
 * tap or a network move goes through makeMove, which updates pits at once, settles captures and
 * the end-of-game sweep, gives each moving stone a hop number or capture time, and posts delayed
 * tasks stamped with the generation and animToken counters. finishTurn clears the animation state,
 * then either announces the result or flips the board and queues a delayed task for the computer
 * side. The static sow, minimax and collectRemaining repeat the same rules on plain arrays for
 * search.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.Arrays;
import java.util.Random;

public final class MancalaView extends BaseBoardView implements GameListener {
    /**
     * Eight stone colours; newGame gives each stone one of them at random, so colour carries no
     * game meaning.
     */
    public static final int[] pieceColors = {-1754827, -14776091, -12345273, -141259, -7461718, -36797, -16732991, -1294214};
    /**
     * Indexed by player number 1 or 2 for turn glows, store rings, pulsing pits and win particles.
     */
    public static final int[] highlightColors = {0, -12747777, -34235};
    /**
     * Stores the "mode" and "seeds" keys read in the constructor and in reloadPreferences.
     */
    public final SharedPreferences prefs;
    /**
     * 0 is local two-player, 1 and 2 play against the computer, 3 is online; handleTouch only ever
     * writes 0 to 2 back to prefs.
     */
    public int gameMode;
    public int seedsPerPit = 4;
    /**
     * newGame resets this to seedsPerPit * 12, so it is at most 72, the length of every per-stone
     * array below.
     */
    public int totalSeeds = 48;
    public final Random random = new Random();
    /**
     * Player number this device controls in online play; newGame also uses it as the view side.
     */
    public int localSide = 1;
    /**
     * Player 1 owns pits 0 to 5 and store 6, player 2 owns pits 7 to 12 and store 13; sowing runs
     * upward through the indices and wraps from 13 to 0.
     */
    public final int[] pits = new int[14];
    /**
     * Always 1 or 2; it is switched with 3 - player.
     */
    public int currentPlayer = 1;
    public boolean gameOver;
    /**
     * True from makeMove until finishTurn; canPlay refuses input while it is set.
     */
    public boolean isSowing;
    /**
     * Bumped by makeMove, newGame, detaching and forced finishes, so a value saved into a posted
     * task no longer matches once any of these happens.
     */
    public int animToken;
    /**
     * Which player's row is drawn nearest; 2 shifts every index by 7 in computePitCenter, which
     * turns the board a half turn.
     */
    public int viewSide = 1;
    /**
     * Set by finishTurn when the computer side is to move, and blocks canPlay until it is cleared.
     */
    public boolean aiPending;
    /**
     * Only newGame and onDetachedFromWindow bump this, and the tasks posted by makeMove and
     * finishTurn copy it when they are created.
     */
    public int generation;
    /**
     * Logical pit of each stone, already set to its destination once a move is applied, even while
     * the stone is still shown flying.
     */
    public final int[] seedPit = new int[72];
    /**
     * The stone's rest position inside its pit, as an offset in a disc of radius 0.78 that
     * placeSeedAtPit scales to the pit's size.
     */
    public final float[] seedOffsetX = new float[72];
    public final float[] seedOffsetY = new float[72];
    public final int[] seedColor = new int[72];
    /**
     * Hop number on which the stone lands in the current sow, or -1; it arrives at sowStartTime +
     * step * 170 ms.
     */
    public final int[] seedSowStep = new int[72];
    /**
     * Pit the stone leaves when it is swept to a store, or -1; seedFromX/Y keep its old offset
     * there and seedCaptureTime marks the start of its 420 ms flight.
     */
    public final int[] seedCapturePit = new int[72];
    public final float[] seedFromX = new float[72];
    public final float[] seedFromY = new float[72];
    public final long[] seedCaptureTime = new long[72];
    /**
     * Offset the stone had in the picked pit before sowing, used for the first hop.
     */
    public final float[] seedSowFromX = new float[72];
    public final float[] seedSowFromY = new float[72];
    /**
     * path[0] is the picked pit and path[s] is the pit that receives the s-th sown stone.
     */
    public int[] sowPath = new int[0];
    public long sowStartTime;
    /**
     * Once the clock passes this, drawGame reads pit counts straight from pits instead of counting
     * stones.
     */
    public long animEndTime;
    /**
     * Last picked pit; drawGame gives it a faint ring when no sow is running.
     */
    public int highlightPit = -1;
    /**
     * Start of the 420 ms half-turn animation; 0 means no flip is in progress.
     */
    public long turnFlipTime;
    public String statusMessage;
    public long messageUntil;
    public final RectF boardRect = new RectF();
    /**
     * Order matches the labels in drawGame: two players, easy, hard, online.
     */
    public final RectF[] modeButtons = {new RectF(), new RectF(), new RectF(), new RectF()};
    public final RectF seedsButtonRect = new RectF();
    public float panelWidth;
    public float buttonRowY;
    public float centerX;
    public float statusY;
    /**
     * Shared output of computePitCenter and placeSeedAtPit; every call overwrites it, so callers
     * copy both values before the next call.
     */
    public final float[] pitCenter = new float[2];
    public float boardX;
    public float boardY;
    public float boardWidth;
    /**
     * Measured along the row of pits, so in the vertical layout boardWidth becomes the on-screen
     * height and boardHeight the on-screen width.
     */
    public float boardHeight;       // board draw size
    public float pitSize;
    public float storeSize;
    public boolean wideLayout;
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Always the opposite of wideLayout; layoutBoard sets both.
     */
    public boolean verticalLayout;
    /**
     * Built once in a 0-to-1 vertical space and reused for every pit through gradientMatrix;
     * gradientColor records the board colour it was built for.
     */
    public LinearGradient pitGradient;
    public int gradientColor;
    public final Matrix gradientMatrix = new Matrix();

    /**
     * Wires the helper to this view, restores the stored mode and seed count, and sets the stroke
     * paint up for the outline rings drawn each frame.
     */
    public MancalaView(GameActivity activity) {
        super(activity);
        gh = new GameHelper(this, this);
        prefs = activity.getSharedPreferences("game_mancala", Context.MODE_PRIVATE);
        gameMode = PrefsUtil.readClampedInt(prefs, "mode", 2, 2, 0);
        seedsPerPit = PrefsUtil.readClampedInt(prefs, "seeds", 4, 6, 3);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Counts the six pits only, never a store, so a stone that lands in a store cannot trigger a
     * capture.
     */
    public static boolean isOnSide(int index, int player) {
        if (player == 1) {
            return index >= 0 && index < 6;
        }
        return index >= 7 && index < 13;
    }

    /**
     * Alpha-beta search scored from player 2's side: turn 2 maximises and turn 1 minimises, and a
     * move that ends in the mover's store keeps the same turn at one less depth.
     */
    public static int minimax(int turn, int depth, int alpha, int beta, int[] pitsIn) {
        // Finished position: the leftover stones are swept on a copy so the caller's array stays
        // intact, and the store difference is scaled by 100 so a real result outweighs any
        // heuristic value.
        if (isSideEmpty(pitsIn, 1) || isSideEmpty(pitsIn, 2)) {
            int[] copy = pitsIn.clone();
            collectRemaining(copy);
            return (copy[13] - copy[6]) * 100;
        }
        // Heuristic: row stones count once and store stones four times; for example, top row 10,
        // bottom row 14, store 13 = 8 and store 6 = 5 gives (10 - 14) + 3 * 4 = 8.
        if (depth == 0) {
            int topSum = 0;
            int bottomSum = 0;
            for (int i = 0; i < 6; i++) {
                bottomSum += pitsIn[i];
                topSum += pitsIn[i + 7];
            }
            return (topSum - bottomSum) + (pitsIn[13] - pitsIn[6]) * 4;
        }
        int firstPit = turn == 1 ? 0 : 7;
        // One scratch array serves every child: it is recopied from pitsIn before each sow, and
        // the recursive call only reads it.
        int[] work = new int[14];
        if (turn == 2) {
            int best = Integer.MIN_VALUE;
            for (int i = firstPit; i < firstPit + 6; i++) {
                if (pitsIn[i] == 0) {
                    continue;
                }
                System.arraycopy(pitsIn, 0, work, 0, 14);
                best = Math.max(best, minimax(sow(i, 2, work) ? 2 : 1, depth - 1, alpha, beta, work));
                alpha = Math.max(alpha, best);
                if (alpha >= beta) {
                    return best;
                }
            }
            // The opening check guarantees the mover's row has stones, so at least one pit is
            // tried and best never stays at MIN_VALUE.
            return best;
        }
        int best = Integer.MAX_VALUE;
        for (int i = firstPit; i < firstPit + 6; i++) {
            if (pitsIn[i] == 0) {
                continue;
            }
            System.arraycopy(pitsIn, 0, work, 0, 14);
            best = Math.min(best, minimax(sow(i, 1, work) ? 1 : 2, depth - 1, alpha, beta, work));
            beta = Math.min(beta, best);
            if (alpha >= beta) {
                return best;
            }
        }
        return best;
    }

    /**
     * Reads the single digit after "seeds=": "seeds=5" gives 5, while "seeds=9", a missing key or
     * a key at the end of the string falls back to 4.
     */
    public static int parseSeedsSetting(String state) {
        int idx = state.indexOf("seeds=");
        if (idx >= 0 && idx + 6 < state.length()) {
            int value = state.charAt(idx + 6) - '0';
            if (value >= 3 && value <= 6) {
                return value;
            }
        }
        return 4;
    }

    /**
     * Player 1's row is 0 to 5 and player 2's is 7 to 12; the stores are not checked.
     */
    public static boolean isSideEmpty(int[] pitsIn, int player) {
        int start = player == 1 ? 0 : 7;
        for (int i = start; i < start + 6; i++) {
            if (pitsIn[i] > 0) {
                return false;//has seeds
            }
        }
        return true;
    }

    /**
     * Sows in place and returns true when the mover gets another turn. For example, player 1
     * picking pit 5 with 9 stones fills 6, 7, 8, 9, 10, 11, 12, skips 13, then 0 and 1, ending in
     * pit 1.
     */
    public static boolean sow(int index, int player, int[] pitsInt) {
        int seeds = pitsInt[index];
        pitsInt[index] = 0;
        int enemyStore = storeIndex(3 - player);
        int pos = index;
        while (seeds > 0) {
            pos = (pos + 1) % 14;
            // Skipping the enemy store uses up no stone, so the loop only counts stones that were
            // actually dropped.
            if (pos == enemyStore) {
                continue;
            }
            pitsInt[pos]++;
            seeds--;
        }
        // Ending in the mover's own store gives another turn, and no capture is checked.
        if (pos == storeIndex(player)) {
            return true;//landed on own store -> extra turn
        }
        // A count of 1 means the pit was empty before the last stone; 12 - pos is the pit across,
        // for example 2 and 10, or 5 and 7.
        if (isOnSide(pos, player) && pitsInt[pos] == 1) {
            int opPos = 12 - pos;
            if (pitsInt[opPos] > 0) {
                // The capturing stone goes to the store together with the opposite pit's stones.
                pitsInt[storeIndex(player)] += pitsInt[opPos] + 1;
                pitsInt[pos] = 0;
                pitsInt[opPos] = 0;
            }
        }
        return false;
    }

    public static int storeIndex(int player) {
        if (player == 1) {
            return 6;
        }
        return 13;
    }

    /**
     * Returns false and changes nothing while both rows still have stones; otherwise each row's
     * leftovers go to its owner's store.
     */
    public static boolean collectRemaining(int[] pitsIn) {
        if (!isSideEmpty(pitsIn, 1) && !isSideEmpty(pitsIn, 2)) {
            return false;//no collection
        }
        for (int i = 0; i < 6; i++) {
            pitsIn[6] += pitsIn[i];
            pitsIn[i] = 0;
            pitsIn[13] += pitsIn[i + 7];
            pitsIn[i + 7] = 0;
        }
        return true;
    }

    /**
     * Lays the board out again on every frame, then draws in this order: the mode pills, the seed
     * button, the two score boxes, the status text, and inside a possibly rotated canvas the
     * board, pits, resting stones, moving stones and pit counts.
     */
    @Override
    public final void drawGame(Canvas canvas) {
        layoutBoard();
        boolean dark = isDarkTheme();
        int w = getWidth();
        int h = getHeight();
        GamePainter rend = this.renderer;
        rend.drawBackground(canvas, w, h, dark);
        long now = SystemClock.uptimeMillis();
        int textColor = this.color(R.color.tg_text_primary);
        int dim = this.color(R.color.tg_text_secondary);
        String[] modes = {
                this.localized(new Object[0], R.string.game_two_players),
                this.localized(new Object[0], R.string.game_vs_easy),
                this.localized(new Object[0], R.string.game_vs_hard),
                this.localized(new Object[0], R.string.game_online)};
        for (int m = 0; m < 4; m++) {
            String label = modes[m];
            boolean selected = m == gameMode;
            CanvasUtil.drawPillLabelDefault(canvas, this, modeButtons[m], label, selected);
        }
        // The player boxes share the panel width left of the 78 dp seeds button and its gap.
        float playersWidth = panelWidth - dp(84.0f);
        float seedsCenterX = centerX - panelWidth / 2.0f + playersWidth / 2.0f;
        float seedsBoxW = Math.min(playersWidth / 2.0f - dp(4.0f), dp(150.0f));
        String seedLabel = localized(new Object[]{seedsPerPit}, R.string.g_mancala_seeds);
        // Greyed out for an online guest, the same case handleTouch ignores.
        boolean seedsEnabled = !isNetworkMode() || !gh.session.isGuest();
        CanvasUtil.drawPillLabel(
                canvas,
                this,
                seedsButtonRect,
                seedLabel,
                false,
                seedsEnabled,
                dp(13.0f));
        for (int s = 1; s <= 2; s++) {
            // The player nearest in view takes the left box, so in a flipped view player 2's box
            // moves to the left.
            boolean isTop = viewSide == 1 ? s == 1 : s == 2;
            float topOffset = (isTop ? -1.0f : 1.0f);
            float halfBox = seedsBoxW / 2.0f;
            float boxXPosition = seedsCenterX + (dp(4.0f) + halfBox) * topOffset;
            float boxYPosition = buttonRowY - dp(18.0f);
            float boxYMax = buttonRowY + dp(18.0f);
            tmpRect.set(boxXPosition - halfBox, boxYPosition, boxXPosition + halfBox, boxYMax);
            // No turn glow while finishing or after the game ends.
            boolean turn = currentPlayer == s && !gameOver && !finishing;
            if (turn) {
                this.renderer.drawGlow(tmpRect.left + dp(18.0f),
                        buttonRowY,
                        dp(26.0f),
                        0.6f,
                        highlightColors[s],
                        canvas);
            }
            int col = this.color(R.color.tg_sheet_group);
            float cornerRadius = dp(18.0f);
            this.renderer.drawCard(canvas, tmpRect, cornerRadius, col, true);
            if (turn) {
                strokePaint.setColor(highlightColors[s]);
                strokePaint.setStrokeWidth(dp(2.5f));
                canvas.drawRoundRect(tmpRect, dp(18.0f), dp(18.0f), strokePaint);
            }
            float pipX = tmpRect.left + dp(18.0f);
            float pipY = buttonRowY - dp(2.0f);
            float pipRadius = dp(8.0f);
            float pipSize = dp(2.0f);
            int pipColor = highlightColors[s];
            this.renderer.drawDot(pipX, pipY, pipRadius, pipSize, pipColor, canvas);
            // The score shown is the player's store count, not the number of stones on their side.
            String label = playerName(s) + "  " + pits[storeIndex(s)];
            CanvasUtil.drawFittedText(
                    boxXPosition + dp(8.0f),
                    buttonRowY - dp(1.5f),
                    seedsBoxW - dp(40.0f),
                    dp(15.0f),
                    textColor,
                    this, canvas,
                    label);
        }
        String status;
        // Priority: a live capture or extra-turn message first, then online status, then a
        // thinking note on the computer's turn, then the turn prompt in local two-player, and the
        // rules hint otherwise.
        if (statusMessage != null && now < messageUntil) {
            status = statusMessage;
            postInvalidateDelayed(Math.max(16L, messageUntil - now));
        } else if (isNetworkMode()) {
            status = finishing || gameOver
                    ? this.localized(new Object[0], R.string.g_mancala_how)
                    : gh.statusText(currentPlayer == localSide);
        } else if (isComputerMode() && currentPlayer == 2 && !gameOver) {
            status = localized(new Object[0], R.string.game_phone_thinking);
        } else if (gameMode == 0 && !gameOver) {
            status = this.localized(new Object[]{playerName(currentPlayer)}, R.string.g_mancala_turn) + " · " +
                    this.localized(new Object[0], R.string.g_mancala_how);
        } else {
            status = localized(new Object[0], R.string.g_mancala_how);
        }
        float hintTextSize = dp(12.0f);
        int lines = this.wideLayout ? 6 : 3;
        // Caps the line count to what fits between statusY and the bottom edge, with at least one
        // line.
        int dynamicLines = Math.max(1, Math.min(lines,
                (int) ((getHeight() - statusY - dp(6.0f)) / (hintTextSize * 1.3f)) + 1));
        CanvasUtil.drawWrappedText(canvas, this, status, centerX, statusY, panelWidth, hintTextSize, dim, dynamicLines);
        // Progress of the half-turn from 0 to 1 over 420 ms; 1 when no flip is running.
        float flipT = turnFlipTime == 0L ? 1.0f : ColorUtils.clamp01((now - turnFlipTime) / 420.0f);
        canvas.save();
        RectF r = boardRect;
        if (flipT < 1.0f) {
            // viewSide has already changed, so the board starts a half turn back and matches the
            // old orientation, then eases to upright.
            canvas.rotate((1.0f - ColorUtils.easeInOutCubic(flipT)) * 180.0f, r.centerX(), r.centerY());
        } else {
            // Clearing the start time makes later frames skip the clamp and the rotation.
            turnFlipTime = 0L;
        }
        int boardCol = dark ? -8762838 : -4619957;
        float radiusB = Math.min(r.width(), r.height()) * 0.22f;
        rend.drawShadow(canvas, r, radiusB, dp(8.0f));
        renderer.drawBoard(canvas, r, radiusB, boardCol, 7);
        rend.drawSheen(canvas, r, radiusB, 0.5f);
        tmpRect.set(r);
        tmpRect.inset(dp(5.0f), dp(5.0f));
        strokePaint.setStrokeWidth(dp(1.5f));
        strokePaint.setColor(0x40000000);
        canvas.drawRoundRect(tmpRect, radiusB * 0.85f, radiusB * 0.85f, strokePaint);
        tmpRect.offset(0, dp(1.2f));
        strokePaint.setColor(0x30FFFFFF);
        canvas.drawRoundRect(tmpRect, radiusB * 0.85f, radiusB * 0.85f, strokePaint);
        boolean sowPlay = canPlay();
        // Only the current mover's six pits can be highlighted as playable.
        int mySide = currentPlayer == 1 ? 0 : 7;
        Paint fillPaint = this.cachedManager;
        for (int i = 0; i < 14; i++) {
            computePitCenter(i);
            float cx = pitCenter[0];
            float cy = pitCenter[1];
            float halfX = pitWidth(i);
            float halfY = pitHeight(i);
            boolean dropTarget = sowPlay
                    && i >= mySide && i < mySide + 6 && pits[i] > 0;
            if (dropTarget) {
                // Glow strength swings between 0.15 and 0.55 about every 1.9 seconds.
                float pulse = (float) Math.sin(now / 300.0) * 0.2f + 0.35f;
                this.renderer.drawGlow(
                        cx,
                        cy,
                        Math.max(halfX, halfY) * 1.5f,
                        pulse,
                        highlightColors[currentPlayer],
                        canvas);
            }
            fillPaint.setShader(null);
            fillPaint.setColor(ColorUtils.lerpColor(boardCol, 0.30f, -1));
            // A lighter copy drawn 1.5 dp lower shows as a lip under the darker pit rim.
            tmpRect.set(cx - halfX, cy - halfY + dp(1.5f), cx + halfX, cy + halfY + dp(1.5f));
            canvas.drawRoundRect(tmpRect, Math.min(halfX, halfY), Math.min(halfX, halfY), fillPaint);
            fillPaint.setColor(ColorUtils.lerpColor(boardCol, 0.55f, -16777216));
            tmpRect.set(cx - halfX, cy - halfY, cx + halfX, cy + halfY);
            canvas.drawRoundRect(tmpRect, Math.min(halfX, halfY), Math.min(halfX, halfY), fillPaint);
            // Rebuilt only when the board colour changes, for example on a theme switch.
            if (pitGradient == null || gradientColor != boardCol) {
                gradientColor = boardCol;
                pitGradient = new LinearGradient(
                        0, 0, 0, 1,
                        new int[]{
                                ColorUtils.lerpColor(boardCol, 0.62f, -16777216),
                                ColorUtils.lerpColor(boardCol, 0.38f, -16777216),
                                ColorUtils.lerpColor(boardCol, 0.18f, -16777216)},
                        new float[]{
                                0f, 0.55f, 1f}, Shader.TileMode.CLAMP);
            }
            // The bottom inset is 0.4 of the side inset and the top 1.6 of it, so the hollow sits
            // low in the rim.
            float cavityInset = Math.max(dp(2.0f), Math.min(halfX, halfY) * 0.10f);
            tmpRect.set(
                    cx - halfX + cavityInset,
                    cy - halfY + cavityInset * 1.6f,
                    cx + halfX - cavityInset,
                    cy + halfY - cavityInset * 0.4f);
            // Stretches the unit gradient to this cavity's height and moves it to its top edge, so
            // each pit gets the full dark-to-light ramp.
            gradientMatrix.setScale(1.0f, tmpRect.height());
            gradientMatrix.postTranslate(0.0f, tmpRect.top);
            pitGradient.setLocalMatrix(gradientMatrix);
            fillPaint.setColor(-16777216);
            fillPaint.setShader(pitGradient);
            float radiusC = Math.min(tmpRect.width(), tmpRect.height()) / 2.0f;
            canvas.drawRoundRect(tmpRect, radiusC, radiusC, fillPaint);
            fillPaint.setShader(null);
            float ringRadius = Math.min(halfX, halfY) + dp(2.5f);
            if (dropTarget) {
                float pulse = (float) Math.sin(now / 300.0) * 0.3f + 0.6f;
                strokePaint.setStrokeWidth(dp(2.5f));
                strokePaint.setColor(ColorUtils.applyAlpha(pulse, ColorUtils.lerpColor(highlightColors[currentPlayer], 0.2f, -1)));
                tmpRect.set(cx - halfX - dp(2.5f), cy - halfY - dp(2.5f), cx + halfX + dp(2.5f), cy + halfY + dp(2.5f));
                canvas.drawRoundRect(tmpRect, ringRadius, ringRadius, strokePaint);
            } else if (i == highlightPit && !isSowing) {
                strokePaint.setStrokeWidth(dp(2.0f));
                strokePaint.setColor(ColorUtils.applyAlpha(0.45f, -1));
                tmpRect.set(cx - halfX - dp(2.5f), cy - halfY - dp(2.5f), cx + halfX + dp(2.5f), cy + halfY + dp(2.5f));
                canvas.drawRoundRect(tmpRect, ringRadius, ringRadius, strokePaint);
            }
            // Each store gets a ring in its owner's colour: 6 belongs to player 1 and 13 to player
            // 2.
            if (i == 6 || i == 13) {
                strokePaint.setStrokeWidth(dp(3.0f));
                strokePaint.setColor(ColorUtils.applyAlpha(0.85f, highlightColors[i == 6 ? 1 : 2]));
                tmpRect.set(cx - halfX - dp(3.5f), cy - halfY - dp(3.5f), cx + halfX + dp(3.5f), cy + halfY + dp(3.5f));
                canvas.drawRoundRect(tmpRect, Math.min(halfX, halfY) + dp(3.5f), Math.min(halfX, halfY) + dp(3.5f), strokePaint);
            }
        }
        // Any playable pit is pulsing, so frames are requested every 50 ms even when nothing else
        // is animating.
        if (canPlay()) {
            int base = currentPlayer == 1 ? 0 : 7;
            for (int i = base; i < base + 6; i++) {
                if (pits[i] > 0) {
                    postInvalidateDelayed(50L);
                    break;
                }
            }
        }
        // Same size rule as placeSeedAtPit, so stones keep the margin it reserves.
        float seedSize = Math.max(dp(4.5f), Math.min(pitSize, boardHeight * 0.31f) * 0.14f);
        // Resting stones are drawn first, so stones in flight pass over them.
        for (int i = 0; i < totalSeeds; i++) {
            if (isSeedMoving(i, now)) {
                continue;
            }
            placeSeedAtPit(seedOffsetX[i], seedOffsetY[i], seedPit[i]);
            drawStone(pitCenter[0], pitCenter[1], seedSize, 0.0f, seedColor[i], canvas);
        }
        for (int i = 0; i < totalSeeds; i++) {
            if (!isSeedMoving(i, now)) {
                continue;
            }
            int destPit;
            float arc = 0.0f;
            // The capture flight is shown once its start time has passed or once the stone's sow
            // hop has landed; before that the stone is still in its sowing arc.
            if (seedCapturePit[i] >= 0 && (now >= seedCaptureTime[i] || seedSowStep[i] < 0 || now >= sowStartTime + seedSowStep[i] * 170L)) {
                // t at or below 0 means the capture is still waiting, so the stone sits at its old
                // offset in the source pit.
                float t = ColorUtils.clamp01((now - seedCaptureTime[i]) / 420.0f);
                float ease = ColorUtils.easeInOutCubic(t);
                if (t <= 0.0f) {
                    destPit = seedCapturePit[i];
                    placeSeedAtPit(seedFromX[i], seedFromY[i], destPit);
                } else {
                    //arc to store center
                    placeSeedAtPit(seedFromX[i], seedFromY[i], seedCapturePit[i]);
                    float fromX = pitCenter[0];
                    float fromY = pitCenter[1];
                    placeSeedAtPit(seedOffsetX[i], seedOffsetY[i], seedPit[i]);
                    // The arc is 0 at both ends and 5 stone sizes at mid-flight.
                    arc = (float) Math.sin(t * Math.PI) * seedSize * 5.0f;
                    pitCenter[0] = LayoutFactory.mix(pitCenter[0], fromX, ease, fromX);
                    pitCenter[1] = (pitCenter[1] - fromY) * ease + fromY - arc;
                }
            } else {
                int step = seedSowStep[i];
                // Elapsed hops. For example, a stone with step 3 at 255 ms after sowStartTime has
                // seconds 1.5, so from is 1 and t is 0.5: it is halfway from sowPath[1] to
                // sowPath[2], lifted 3.2 sizes plus 0.6 sizes because another hop remains.
                float seconds = (now - sowStartTime) / 170.0f;
                if (!(seconds < 0.0f)) {
                    // Clamping to step - 1 keeps the final hop as the last one while t runs to 1.
                    int from = Math.min(step - 1, (int) seconds);
                    float t = ColorUtils.clamp01(seconds - from);
                    float ease = ColorUtils.easeInOutCubic(t);
                    if (from == 0) {
                        // The first hop leaves from the stone's exact old spot in the picked pit.
                        placeSeedAtPit(seedSowFromX[i], seedSowFromY[i], sowPath[0]);
                    } else {
                        //already flying
                        placeSeedAtPit(seedSowFromX[i] * 0.35f, seedSowFromY[i] * 0.35f, sowPath[from]);
                    }
                    float fromX = pitCenter[0];
                    float fromY = pitCenter[1];
                    destPit = sowPath[from + 1];
                    // On the last hop the stone heads for its real offset, or for its pre-capture
                    // offset when a capture will later lift it out again.
                    if (from + 1 == step) {
                        placeSeedAtPit(
                                seedCapturePit[i] >= 0 ? seedFromX[i] : seedOffsetX[i],
                                seedCapturePit[i] >= 0 ? seedFromY[i] : seedOffsetY[i],
                                destPit);
                    } else {
                        placeSeedAtPit(seedSowFromX[i] * 0.35f, seedSowFromY[i] * 0.35f, destPit);
                    }
                    //stays lifted while more hops remain
                    float drop = from + 1 < step ? seedSize * 0.6f : 0.0f;
                    arc = (float) Math.sin(t * Math.PI) * seedSize * 3.2f + drop;
                    pitCenter[0] = LayoutFactory.mix(pitCenter[0], fromX, ease, fromX);
                    pitCenter[1] = (pitCenter[1] - fromY) * ease + fromY - arc;
                } else {
                    // During the 60 ms lead before sowStartTime the stone waits in the picked pit.
                    placeSeedAtPit(seedSowFromX[i], seedSowFromY[i], sowPath[0]);
                }
            }
            drawStone(pitCenter[0], pitCenter[1], seedSize, arc, seedColor[i], canvas);
        }
        for (int i = 0; i < 14; i++) {
            computePitCenter(i);
            float cx = pitCenter[0];
            float cy = pitCenter[1];
            int count;
            // While animating, each pit counts only the stones shown resting in it, so counts go
            // up as stones land and drop as captured stones leave.
            if (now >= animEndTime) {
                count = pits[i];
            } else {
                count = 0;
                for (int s = 0; s < totalSeeds; s++) {
                    int displayPit;
                    if (isSeedMoving(s, now)) {
                        // A stone counts nowhere while its capture flight has started or its sow
                        // hop is still in the air.
                        if (seedCapturePit[s] >= 0 && now >= seedCaptureTime[s]) {
                            displayPit = -1;
                        } else if (seedSowStep[s] >= 0 && now < sowStartTime + seedSowStep[s] * 170L) {
                            displayPit = -1;
                        } else {
                            // Between landing and the start of its capture, the stone counts in
                            // the pit it will be taken from.
                            displayPit = seedCapturePit[s] >= 0 ? seedCapturePit[s] : seedPit[s];
                        }
                    } else {
                        displayPit = seedPit[s];
                    }
                    if (displayPit == i) {
                        count++;
                    }
                }
            }
            if (i == 6 || i == 13) {
                this.renderer.drawLabel(
                        canvas,
                        String.valueOf(count),
                        cx,
                        cy,
                        dp(26.0f),
                        -1);
            } else {
                // The relative index undoes the view flip, so counts for the near row sit below it
                // (or right of it in the vertical layout) and counts for the far row on the far
                // side.
                int relative = viewSide == 1 ? i : (i + 7) % 14;
                boolean top = relative < 6;
                if (verticalLayout) {
                    float bx = top ? 1 : -1;
                    cx += bx * (pitWidth(i) + dp(14.0f));
                } else {
                    float by = top ? 1 : -1;
                    cy += by * (pitHeight(i) + dp(12.0f));
                }
                tmpRect.set(cx - dp(12.0f), cy - dp(10.0f), cx + dp(12.0f), cy + dp(10.0f));
                fillPaint.setColor(0x55000000);
                canvas.drawRoundRect(tmpRect, dp(10.0f), dp(10.0f), fillPaint);
                this.drawCenteredText(canvas, String.valueOf(count), cx, cy, dp(13.0f), -3104);
            }
        }
        canvas.restore();
        // Frames keep coming while a flip, a stone flight or a timed message is live.
        if (flipT < 1.0f || now < animEndTime || (statusMessage != null && now < messageUntil)) {
            postInvalidateOnAnimation();
        }
    }

    /**
     * Starts a fresh game with the current seed count; bumping generation and animToken first
     * makes every task saved from the old game stale.
     */
    @Override
    public final void newGame() {
        generation++;
        animToken++;
        isSowing = false;
        aiPending = false;
        gameOver = false;
        totalSeeds = seedsPerPit * 12;
        for (int i = 0; i < 14; i++) {
            pits[i] = i == 6 || i == 13 ? 0 : seedsPerPit;
        }
        // Stones fill slots in pit order, so with 4 per pit slots 0 to 3 are in pit 0, 4 to 7 in
        // pit 1, and so on; the stores get none.
        int seedSlot = 0;
        for (int i = 0; i < 14; i++) {
            for (int s = 0; s < pits[i]; s++) {
                seedPit[seedSlot] = i;
                int colorIdx = random.nextInt(8);
                seedColor[seedSlot] = pieceColors[colorIdx];
                randomizeSeed(seedSlot);
                seedSlot++;
            }
        }
        // No stone is sowing or being captured at the start.
        Arrays.fill(seedSowStep, -1);
        Arrays.fill(seedCapturePit, -1);
        sowPath = new int[0];
        animEndTime = 0L;
        turnFlipTime = 0L;
        highlightPit = -1;
        statusMessage = null;
        currentPlayer = 1;
        // Online, each device sees its own row nearest; locally player 1 starts nearest.
        if (isNetworkMode()) {
            viewSide = localSide;
        } else {
            viewSide = 1;
        }
        setScore(0);
    }

    /**
     * Acts only on finger-up. The online button, the seeds button and the other mode buttons are
     * tested before any pit, and each returns on a hit.
     */
    @Override
    public final void handleTouch(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return;
        }
        layoutBoard();
        float x = event.getX();
        float y = event.getY();
        if (modeButtons[3].contains(x, y)) { // Online
            this.playSound(SoundEffect.TAP);
            gh.openOnline();
            return;
        }
        if (seedsButtonRect.contains(x, y)) {
            if (isNetworkMode() && gh.session.isGuest()) {
                return;
            }
            // Cycles 3, 4, 5, 6, then back to 3.
            seedsPerPit = seedsPerPit < 6 ? seedsPerPit + 1 : 3;
            prefs.edit().putInt("seeds", seedsPerPit).apply();
            this.playSound(SoundEffect.TAP);
            // Online, the new count is sent instead of restarting here; startNetworkGame later
            // reads it back from the state string.
            if (isNetworkMode()) {
                gh.sendSettings();
            } else {
                newGame();
            }
            return;
        }
        for (int g = 0; g < 3; g++) {
            if (modeButtons[g].contains(x, y)) {
                // Tapping the mode already selected does nothing.
                if (gameMode != g) {
                    if (isNetworkMode()) {
                        gh.leaveOnline();
                    }
                    gameMode = g;
                    prefs.edit().putInt("mode", g).apply();
                    this.playSound(SoundEffect.TAP);
                    newGame();
                }
                return;
            }
        }
        if (!canPlay()) {
            return;
        }
        int base = currentPlayer == 1 ? 0 : 7;
        for (int i = base; i < base + 6; i++) {
            computePitCenter(i);
            float halfX = pitWidth(i);
            float hitX = halfX + dp(6.0f);
            float halfY = pitHeight(i);
            float hitY = halfY + dp(6.0f);
            // Elliptical hit test with a 6 dp margin; the 1.1 limit accepts taps slightly outside
            // it, for example exactly at hitX to the right gives 1.0 and is accepted.
            float dx = (x - pitCenter[0]) / hitX;
            float dy = (y - pitCenter[1]) / hitY;
            if (dx * dx + dy * dy > 1.1f) {
                continue;
            }
            // An empty pit buzzes, and the first pit under the finger ends the search.
            if (pits[i] == 0) {
                playSoundVolume(SoundEffect.WRONG, 0.6f);
                return;
            }
            if (isNetworkMode()) {
                // The move is sent as 0 to 5 relative to the mover's row, which is the form
                // tryNumberMove accepts.
                gh.sendMove(String.valueOf(i - base));
            }
            makeMove(i);
            return;
        }
    }

    /**
     * Writes the pit's screen centre into pitCenter. The store for index 6 sits at the far end, 13
     * at the near end, pits 0 to 5 in the lower row at 0.69 of the height, and 7 to 12 in the
     * upper row at 0.31.
     */
    public final void computePitCenter(int index) {
        if (viewSide != 1) {
            index = (index + 7) % 14;
        }
        float storeOffsetX = boardWidth * 0.03f;
        if (index == 6) {
            setPitOrigin(boardWidth - storeOffsetX - storeSize / 2.0f, boardHeight / 2.0f);
        } else if (index == 13) {
            setPitOrigin(storeOffsetX + storeSize / 2.0f, boardHeight / 2.0f);
        } else if (index < 6) {
            setPitOrigin(GridMath.cellCenter(index, 0.5f, pitSize, storeSize + storeOffsetX), boardHeight * 0.69f);
        } else {
            // 12 - index puts pit 7 in pit 5's column and pit 12 in pit 0's, so each pit faces the
            // one sow captures from.
            setPitOrigin(GridMath.cellCenter(12 - index, 0.5f, pitSize, storeSize + storeOffsetX), boardHeight * 0.31f);
        }
    }

    /**
     * Half-width of the drawn pit: 0.42 of the slot size across the row and a fraction of the
     * board height (0.155 for pits, 0.38 for stores) the other way; the vertical layout swaps the
     * axes.
     */
    public final float pitWidth(int index) {
        boolean store = index == 6 || index == 13;
        float baseWidth = store ? storeSize : pitSize;
        float diameter = baseWidth * 0.42f;
        float maxHeight = boardHeight
                * (store ? 0.38f : 0.155f);
        return verticalLayout ? maxHeight : diameter;
    }

    /**
     * Half-height, the same two values as pitWidth with the axes swapped.
     */
    public final float pitHeight(int index) {
        boolean store = index == 6 || index == 13;
        float baseWidth = store ? storeSize : pitSize;
        float diameter = baseWidth * 0.42f;
        float maxHeight = boardHeight
                * (store ? 0.38f : 0.155f);
        return verticalLayout ? diameter : maxHeight;
    }

    public final void setPitOrigin(float along, float across) {
        // the vertical board is the horizontal one turned a quarter
        if (verticalLayout) {
            pitCenter[0] = boardX + across;
            // along is measured up from the board's bottom edge, so pit 0 ends low and store 6
            // ends at the top.
            pitCenter[1] = boardWidth - along + boardY;
        } else {
            pitCenter[0] = boardX + along;
            pitCenter[1] = boardY + across;
        }
    }

    /**
     * Recomputes every control rectangle and the board geometry from the view size; drawGame and
     * handleTouch both call it first, so hit areas always match what is drawn.
     */
    public final void layoutBoard() {
        float w = getWidth();
        float h = getHeight();
        // Counts as wide only when the width exceeds the height by more than 5 percent.
        wideLayout = w > h * 1.05f;
        float panel = wideLayout ? Math.min(dp(260.0f), w * 0.34f) : w - dp(24.0f);
        float left = dp(12.0f);
        if (wideLayout) {//controls on left panel
            float rowH = dp(h < dp(360.0f) ? 42.0f : 46.0f);
            float gap = dp(6.0f);
            float stackH = 4.0f * rowH;
            // Centres the four-button stack together with about 110 dp of seed row and status
            // below it, never closer than 6 dp to the top.
            float startY = Math.max(gap, (h - (dp(110.0f) + stackH)) / 2.0f);
            for (int m = 0; m < 4; m++) {
                modeButtons[m].set(left, startY + m * rowH, left + panel, startY + m * rowH + rowH - dp(8.0f));
            }
            buttonRowY = dp(20.0f) + (startY + stackH);
            statusY = buttonRowY + dp(36.0f);
        } else {//controls on top same row
            // Four buttons share the panel with three 6 dp gaps.
            float buttonW = (panel - dp(18.0f)) / 4.0f;
            for (int m = 0; m < 4; m++) {
                modeButtons[m].set(left + m * (buttonW + dp(6.0f)), dp(8.0f), left + m * (buttonW + dp(6.0f)) + buttonW, dp(48.0f));
            }
            buttonRowY = dp(78.0f);
            statusY = dp(112.0f);
        }
        centerX = left + panel / 2.0f;
        panelWidth = panel;
        seedsButtonRect.set(
                left + panel - dp(78.0f),
                buttonRowY - dp(18.0f),
                left + panel,
                buttonRowY + dp(18.0f));
        float areaRight;
        float areaBottom;
        float areaTop;
        float areaLeft;
        if (wideLayout) {//board right of controls
            areaLeft = left + panel + dp(16.0f);
            areaTop = dp(10.0f);
            // areaRight and areaBottom hold the free width and height here, not edge coordinates.
            areaRight = w - areaLeft - dp(10.0f);
            areaBottom = h - dp(20.0f);
        } else {//below controls
            areaLeft = dp(10.0f);
            areaTop = dp(164.0f);
            areaRight = w - dp(20.0f);
            areaBottom = (h - areaTop) - dp(10.0f);
        }
        verticalLayout = !wideLayout;
        float dim1 = wideLayout ? areaRight : areaBottom;
        float dim2 = wideLayout ? areaBottom : areaRight;
        // The board is at most 2.7 times the short side, and its depth at most the width / 2.05;
        // for example a long side of 800 and a short side of 300 give 800 by 300.
        float boardW = Math.min(dim1, dim2 * 2.7f);
        float boardH = Math.min(dim2, boardW / 2.05f);
        if (verticalLayout) {
            // In portrait the depth is capped at 250 dp and the length at 2.9 times the depth.
            boardH = Math.min(boardH, dp(250.0f));
            boardW = Math.min(boardW, boardH * 2.9f);
        }
        pitSize = GridMath.cellSize(boardW, 0.06f, boardW - 0.14f * boardW * 2.0f, 6.0f);
        // Each store takes 14 percent of the board length, and the six pits share what is left.
        this.storeSize = 0.14f * boardW;
        this.boardWidth = boardW;
        this.boardHeight = boardH;
        if (verticalLayout) {
            // The board is turned here, so its on-screen width is boardH and its height boardW.
            boardX = LayoutFactory.center(areaRight, boardH, 2.0f, areaLeft);
            boardY = LayoutFactory.center(areaBottom, boardW, 2.0f, areaTop);
            boardRect.set(
                    boardX,
                    boardY,
                    boardX + boardH,
                    boardY + boardW);
        } else {
            boardX = LayoutFactory.center(areaRight, boardW, 2.0f, areaLeft);
            boardY = LayoutFactory.center(areaBottom, boardH, 2.0f, areaTop);
            boardRect.set(
                    boardX,
                    boardY,
                    boardX + boardW,
                    boardY + boardH);
        }
    }

    /**
     * Applies a move to pits at once and sets up its whole animation. Until finishTurn runs, the
     * stones' shown positions trail the logical state.
     */
    public final void makeMove(int index) {
        int player = currentPlayer;//who moves
        int seeds = pits[index];
        pits[index] = 0;
        // One entry for the picked pit plus one per stone sown.
        int[] path = new int[seeds + 1];
        path[0] = index;
        int enemyStore = storeIndex(3 - player);
        int pos = index;
        for (int s = 1; s <= seeds; s++) {
            do {
                pos = (pos + 1) % 14;
            } while (pos == enemyStore);
            pits[pos]++;
            path[s] = pos;
        }
        long now = SystemClock.uptimeMillis();
        sowPath = path;
        int sowStep = 170;
        // Sowing starts 60 ms after the tap and each hop takes 170 ms; for 4 stones sowEnd is now
        // + 740.
        sowStartTime = now + 60L;
        Arrays.fill(seedSowStep, -1);
        Arrays.fill(seedCapturePit, -1);
        int step = 0;
        // The picked pit's stones take hops 1, 2, 3 in slot order and are moved to their
        // destination pits right away; the count matches seeds because pits[index] equals the
        // number of stones whose seedPit is index.
        for (int k = 0; k < totalSeeds; k++) {
            if (seedPit[k] == index) {//piece from picked pit
                step++;
                seedSowStep[k] = step;
                seedSowFromX[k] = seedOffsetX[k];
                seedSowFromY[k] = seedOffsetY[k];
                seedPit[k] = path[step];
                randomizeSeed(k);
            }
        }
        long sowEnd = sowStartTime + seeds * sowStep;
        long animEnd = sowEnd;
        highlightPit = index;
        boolean extraTurn = pos == storeIndex(player);
        // Same capture rule as sow: the last stone lands alone in an own pit that faces stones.
        if (!extraTurn && isOnSide(pos, player) && pits[pos] == 1) {
            //capture opposite pit's stones
            int opposite = 12 - pos;
            if (pits[opposite] > 0) {
                int stolen = pits[opposite] + 1;
                pits[storeIndex(player)] += stolen;//put in my store
                pits[pos] = 0;
                pits[opposite] = 0;
                // Both pits fly to the mover's store 140 ms after the last landing, and the
                // animation end moves to the last capture landing.
                animEnd = scheduleCaptures(new int[]{
                        pos, opposite},
                        storeIndex(player),
                        sowEnd +
                        140L);
                statusMessage = localized(new Object[]{stolen}, R.string.g_mancala_capture);
                messageUntil = animEnd + 1400L;
                int token = generation;
                // Fires when the capture flight starts, stamped with the current generation.
                this.postDelayed(new CaptureTask(
                                this,
                                token,
                                pos,
                                player,
                                stolen,
                                (byte) 0),
                        Math.max(0L,
                                sowEnd + 140L -
                                        now));
            }
        } else if (extraTurn) {
            statusMessage = localized(new Object[0], R.string.g_mancala_again);
            messageUntil = animEnd + 1400L;
        }
        // Another turn keeps currentPlayer; otherwise play passes.
        if (!extraTurn) {
            currentPlayer = 3 - player;
        }
        // If either row is now empty, both rows' leftovers fly to their owners' stores 250 ms
        // after the other animations, and the game is over.
        if (collectRemaining(pits)) {
            gameOver = true;
            int[] mine = {
                    0, 1, 2, 3, 4, 5};
            int[] theirs = {
                    7, 8, 9, 10, 11, 12};
            animEnd = Math.max(
                    scheduleCaptures(
                            mine,
                            6,
                            animEnd +
                            250L),
                    scheduleCaptures(theirs, 13, animEnd + 250L));
        }
        if (isComputerMode()) {
            // Against the computer the reported score is player 1's store.
            setScore(pits[6]);
        }
        animEndTime = animEnd;
        isSowing = true;
        for (int s = 1; s <= seeds; s++) {
            int token = generation;
            boolean last = s == seeds;
            // One task per hop, posted 30 ms before that hop's stone lands; only the last is
            // flagged.
            this.postDelayed(
                    new SowStepTask(
                            this,
                            token,
                            path[s],
                            last),
                    Math.max(0L, sowStartTime + s * sowStep - now - 30L));
        }
        // The finishing task gets a fresh animToken 40 ms after everything lands, so a forced
        // finish or a newer move makes its token stale.
        int finishToken = ++animToken;
        this.postDelayed(new DelayedMoveTask(this, finishToken, (byte) 0), Math.max(0L, animEnd - now) + 40L);
        invalidate();
    }

    /**
     * Marks every stone in the given pits to fly to the store, starting 45 ms apart by slot order,
     * and returns when the last one lands; 3 stones starting at T land by T + 90 + 420.
     */
    public final long scheduleCaptures(int[] pocketsIn, int storeIn, long start) {
        long time = start;
        //each seed leaves 45 ms after the previous one
        int order = 0;
        for (int k = 0; k < totalSeeds; k++) {
            for (int p : pocketsIn) {
                if (seedPit[k] != p) {
                    continue;
                }
                seedCapturePit[k] = p;
                seedFromX[k] = seedOffsetX[k];
                seedFromY[k] = seedOffsetY[k];
                seedCaptureTime[k] = start + order * 45L;
                time = seedCaptureTime[k] + 420L;
                // The stone belongs to the store at once and gets a new rest offset there, while
                // seedFromX/Y keep the spot it leaves from.
                seedPit[k] = storeIn;
                randomizeSeed(k);
                order++;
            }
        }
        return time;
    }

    /**
     * A stone is moving from its capture setup until 420 ms after the capture starts, which
     * includes the wait before takeoff, or until its sow hop lands.
     */
    public final boolean isSeedMoving(int seed, long now) {
        if (seedCapturePit[seed] >= 0 && now < seedCaptureTime[seed] + 420L) {
            return true;
        }
        int step = seedSowStep[seed];
        return step >= 0 && now < sowStartTime + 170L * step;
    }

    /**
     * Draws a stone with a shadow that spreads, fades and drops as it lifts: at lift = 8 * size
     * the scale is 2 and the shadow alpha 0.175.
     */
    public final void drawStone(float x, float y, float size, float lift, int color, Canvas canvas) {
        Paint paint = this.cachedManager;
        paint.setShader(null);
        float scale = 1.0f + lift / (8.0f * size);
        float shadowAlpha = 0.35f / scale;
        paint.setColor(ColorUtils.applyAlpha(shadowAlpha, -16777216));
        float rx = size * scale;
        float ry = 0.45f * size * scale;
        float offsetY = y + size * 0.45f + lift;
        tmpRect.set(
                x - rx,
                offsetY - ry,
                x + rx * 1.05f,
                LayoutFactory.mulAdd(size, 0.55f, scale, offsetY));
        canvas.drawOval(tmpRect, paint);
        this.renderer.drawBall(canvas, x, y, size, color, false);
        paint.setColor(ColorUtils.applyAlpha(0.55f, ColorUtils.lerpColor(color, 0.60f, -1)));
        float spec = size * 0.38f;
        float specX = x + size * 0.28f;
        float specY = y + size * 0.32f;
        // The lighter disc on the lower right and the small gloss dot on the upper left give the
        // stone its rounded look.
        canvas.drawCircle(specX, specY, spec, paint);
        //gloss highlight
        paint.setColor(-570425345);
        canvas.drawCircle(
                x - spec,
                y - size * 0.42f,
                size * 0.16f,
                paint);
    }

    public final void randomizeSeed(int s) {
        double angle = this.random.nextDouble() * Math.PI * 2.0;
        // The square root of a uniform value spreads the offsets evenly over the disc area instead
        // of bunching them at the centre.
        float distance = (float) Math.sqrt(this.random.nextDouble()) * 0.78f;
        seedOffsetX[s] = (float) Math.cos(angle) * distance;
        seedOffsetY[s] = (float) Math.sin(angle) * distance;
    }

    public final void placeSeedAtPit(float offsetX, float offsetY, int pit) {
        computePitCenter(pit);
        float seedSize = Math.max(dp(4.5f), Math.min(pitSize, boardHeight * 0.31f) * 0.14f);
        float cx = pitCenter[0];
        float halfX = pitWidth(pit);
        float margin = seedSize * 1.2f;
        // The offset scales the pit's half-size minus a margin of 1.2 stone sizes, clamped at
        // zero, so stones stay inside small pits.
        pitCenter[0] = Math.max(0.0f, halfX - margin) * offsetX + cx;
        float cy = pitCenter[1];
        pitCenter[1] = Math.max(0.0f, pitHeight(pit) - margin) * offsetY + cy;
    }

    /**
     * Bumping both counters makes tasks posted before detaching stale.
     */
    @Override
    public final void onDetachedFromWindow() {
        generation++;
        animToken++;
        super.onDetachedFromWindow();
    }

    /**
     * Produces the form that parseSeedsSetting reads back, such as "seeds=5".
     */
    @Override
    public final String getMatchTag() {
        return "seeds=" + seedsPerPit;
    }

    @Override
    public final String describeSetting(String state) {
        return localized(new Object[]{parseSeedsSetting(state)}, R.string.g_mancala_seeds);
    }

    /**
     * Accepted only when it is not the local side's turn.
     */
    @Override
    public final boolean tryMove(String move) {
        return tryNumberMove(move, false);
    }

    /**
     * Accepted only when it is the local side's turn.
     */
    @Override
    public final boolean tryRemoteMove(String payload) {
        return tryNumberMove(payload, true);
    }

    /**
     * Takes a pit number 0 to 5 relative to the current mover's row and applies it online only; a
     * bad number, the wrong turn, game over or an empty pit returns false with no change.
     */
    public final boolean tryNumberMove(String move, boolean localTurn) {
        int pit;
        try {
            pit = Integer.parseInt(move.trim());
        } catch (NumberFormatException e) {
            return false;
        }
        if (!isNetworkMode() || (currentPlayer == localSide) != localTurn || pit < 0 || pit > 5) {
            return false;
        }
        int absolute = (currentPlayer == 1 ? 0 : 7) + pit;
        if (gameOver || !isOnSide(absolute, currentPlayer) || pits[absolute] <= 0) {
            return false;
        }
        // A move that arrives mid-animation first stales the pending finish task and finishes the
        // turn at once, so the new sow starts from settled state.
        if (isSowing) {
            animToken++;//skip animation, apply
            finishTurn();
        }
        makeMove(absolute);
        return true;
    }

    /**
     * Switches to online mode and starts a game with the seed count taken from the shared state.
     */
    @Override
    public final void startNetworkGame(int localPlayer, String stateString) {
        gameMode = 3;
        localSide = localPlayer;
        seedsPerPit = parseSeedsSetting(stateString);
        newGame();
        invalidate();
    }

    /**
     * Ends a move's animation. At game over it picks the title, sound, particles and summary;
     * otherwise it may flip the board and queue the computer side.
     */
    public final void finishTurn() {
        isSowing = false;
        animEndTime = 0L;
        Arrays.fill(seedSowStep, -1);
        Arrays.fill(seedCapturePit, -1);
        if (gameOver) {
            // Scores are read by seat: mine is player 1's store and theirs is player 2's.
            int mine = pits[6];
            int theirs = pits[13];
            String title;
            SoundEffect stinger;
            if (mine == theirs) {
                title = this.localized(new Object[0], R.string.game_draw);
                stinger = SoundEffect.DRAW;
            } else if (isNetworkMode()) {
                // For example, localSide 2 with 20 against 28 gives false == false, so the local
                // player won.
                boolean iWon = (mine > theirs) == (localSide == 1);
                title = iWon ? this.localized(new Object[0], R.string.game_you_win) : this.gh.opponentWinsText();
                stinger = iWon ? SoundEffect.WIN : SoundEffect.LOSE;
            } else if (isComputerMode()) {
                boolean iWon = mine > theirs;
                title = this.localized(new Object[0], mine > theirs ? R.string.game_you_win : R.string.game_phone_wins);
                stinger = iWon ? SoundEffect.WIN : SoundEffect.LOSE;
            } else {
                int winner = mine > theirs ? 1 : 2;
                title = this.localized(new Object[]{playerName(winner)}, R.string.g_mancala_wins);
                stinger = SoundEffect.WIN;
            }
            // Particles burst from the winner's store in the winner's colour.
            if (mine != theirs) {
                int store = storeIndex(mine > theirs ? 1 : 2);
                computePitCenter(store);
                particles.burst(pitCenter[0], pitCenter[1], 280.0f, highlightColors[mine > theirs ? 1 : 2], 40);
                particles.burst(pitCenter[0], pitCenter[1], 220.0f, -10929, 20);
            }
            if (isNetworkMode()) {
                int labeledScore = this.pits[storeIndex(localSide)];
                int theirScore = this.pits[storeIndex(3 - localSide)];
                String summary = this.localized(new Object[]{labeledScore, theirScore}, R.string.g_mancala_detail) + "\n" + this.gh.resultText(mine == theirs ? 0 : mine > theirs ? 1 : 2);
                this.showResult(-1, title, summary, stinger);
            } else {
                String who;
                int score = Math.max(mine, theirs);
                int score1 = Math.min(mine, theirs);
                if (isComputerMode()) {
                    // Against the computer the summary lists player 1's store first; in local play
                    // it lists the higher score first.
                    who = this.localized(new Object[]{mine, theirs}, R.string.g_mancala_detail);
                } else {
                    who = this.localized(new Object[]{score, score1}, R.string.g_mancala_detail);
                }
                this.showResult(isComputerMode() ? mine : score, title, who, stinger);
            }
            invalidate();
            return;
        }
        // In local two-player the board turns to face whoever moves next, starting the 420 ms
        // flip.
        if (gameMode == 0 && viewSide != currentPlayer) {
            viewSide = currentPlayer;
            turnFlipTime = SystemClock.uptimeMillis();
            this.playSoundVolume(SoundEffect.WHOOSH, 0.5f);
        }
        if (isComputerMode() && currentPlayer == 2) {
            // While set, canPlay blocks taps; the posted task carries the current generation.
            aiPending = true;
            int next = generation;
            this.postDelayed(new DelayedMoveTask(this, next, (byte) 1), 520L);
        }
        invalidate();
    }

    /**
     * Refuses input during animations, after the game ends and while the computer is pending;
     * online it also waits for readiness and the local turn, and against the computer only player
     * 1 may tap.
     */
    public final boolean canPlay() {
        if (gameOver || isSowing || aiPending) {
            return false;
        }
        if (isNetworkMode()) {
            return gh.isReady() && currentPlayer == localSide;
        }
        return !isComputerMode() || currentPlayer == 1;
    }

    public final boolean isComputerMode() {
        return gameMode == 1 || gameMode == 2;
    }

    public final boolean isNetworkMode() {
        return gameMode == 3;
    }

    /**
     * Online names follow the local seat; the other modes use fixed seat names.
     */
    public final String playerName(int player) {
        if (isNetworkMode()) {
            return player == localSide
                    ? this.localized(new Object[0], R.string.lan_you)
                    : gh.opponentName();
        }
        if (isComputerMode()) {
            return this.localized(new Object[0], player == 1 ? R.string.g_dotsboxes_you : R.string.g_dotsboxes_phone);
        }
        return this.localized(new Object[0], player == 1 ? R.string.g_mancala_p1 : R.string.g_mancala_p2);
    }

    @Override
    public final String getGameName() {
        return "MANCALA";
    }

    /**
     * Reads the stored mode and seed count again and restarts the game with them.
     */
    @Override
    public final void reloadPreferences() {
        gameMode = PrefsUtil.readClampedInt(prefs, "mode", 2, 2, 0);
        seedsPerPit = PrefsUtil.readClampedInt(prefs, "seeds", 4, 6, 3);
        newGame();
        invalidate();
    }
}
