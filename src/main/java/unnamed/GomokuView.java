/*
 * Plays gomoku on a 15 by 15 board: black is 1 and moves first, white is 2. A touch down or move
 * highlights an empty cell, and lifting the finger places a stone there. placeStone checks for
 * five in a row through GomokuRules, then either ends the game or switches sides. Mode 0 is two
 * players on one device, modes 1 and 2 play an easy or hard computer opponent on a background
 * thread, and mode 3 plays online through GameHelper. reset bumps gameSession so results that
 * arrive late from an earlier game can be told apart. drawGame recomputes the whole layout from
 * the view size on every frame.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.Arrays;
import java.util.Random;

public final class GomokuView extends BaseGameView implements GameListener {
    /**
     * Cells drawn as small dots on the grid, read as row i/15 and column i%15. For example, 48 is
     * row 3, column 3, and 112 is row 7, column 7, the centre.
     */
    public static final int[] PRESET_CELLS = {48, 56, 112, 168, 176};
    public boolean aiThinking;
    public boolean confettiFired;
    public boolean gameOver;
    public long lastMoveTime;
    public int mode;
    public int humanSide;
    public int gameSession;
    public int playerWins;
    public int stoneCount;
    public int winningLine[];
    public long winStartTime;
    /**
     * Cell values are 0 for empty, 1 for black and 2 for white, stored at index row*15+col.
     */
    public final int[] board = new int[225];
    /**
     * Alternates between 1 and 2 as 3 minus the current value.
     */
    public int currentPlayer = 1;
    public int lastMoveIndex = -1;
    /**
     * -1 means no cell is highlighted.
     */
    public int pressedIndex = -1;
    public final Random random = new Random();
    public final Paint linePaint = new Paint(1);

    public GomokuView(GameActivity gameActivity) {
        super(gameActivity);
        this.mode = 2;
        this.humanSide = 1;
        this.secondary = new GameHelper(this, this);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    public final void drawGame(Canvas canvas) {
        boolean zG = isDarkTheme();
        int width = getWidth();
        int height = getHeight();
        GamePainter backgroundRenderer = this.shapeDrawer;
        backgroundRenderer.drawBackground(canvas, width, height, zG);
        // Online mode swaps the turn text for GameHelper's status row.
        boolean z = this.mode == 3;
        String[] strArr = {getText(new Object[0], R.string.game_two_players), getText(new Object[0], R.string.game_vs_easy), getText(new Object[0], R.string.game_vs_hard), getText(new Object[0], R.string.game_online)};
        for (int i = 0; i < 4; i++) {
            layoutButton(i);
            CanvasUtil.drawPillLabel(canvas, this, this.rect, strArr[i], i == this.mode, true, dp(13.0f) * (isLandscape() ? getScale() : 1.0f));
        }
        float boardSize = getBoardSize();
        float boardLeft = getBoardLeft();
        float boardTop = getBoardTop();
        // Cell pitch. Grid lines run through cell centres, so the board has half a cell of margin
        // on each side.
        float boardSize2 = getBoardSize() / 15.0f;
        long jUptimeMillis = SystemClock.uptimeMillis();
        float f = boardTop + boardSize;
        RectF rectF = this.rect;
        rectF.set(boardLeft, boardTop, boardLeft + boardSize, f);
        backgroundRenderer.drawShadow(canvas, rectF, dp(8.0f), dp(5.0f));
        float fA = dp(8.0f);
        int i2 = zG ? -4945326 : -1919378;
        backgroundRenderer.drawPanel(canvas, rectF, fA, i2, 15);
        int i3 = zG ? -869656052 : -1337972720;
        Paint paint = this.linePaint;
        paint.setColor(i3);
        for (int i4 = 0; i4 < 15; i4++) {
            // The outer two lines of each direction are drawn thicker.
            paint.setStrokeWidth((i4 == 0 || i4 == 14) ? dp(1.6f) : dp(1.0f));
            canvas.drawLine(cellToX(0), cellToY(i4), cellToX(14), cellToY(i4), paint);
            canvas.drawLine(cellToX(i4), cellToY(0), cellToX(i4), cellToY(14), paint);
        }
        Paint.Style style = Paint.Style.FILL;
        Paint paint2 = this.cachedManager;
        paint2.setStyle(style);
        paint2.setColor(i3);
        for (int i5 : PRESET_CELLS) {
            canvas.drawCircle(cellToX(i5 % 15), cellToY(i5 / 15), Math.max(dp(2.0f), boardSize2 * 0.1f), paint2);
        }
        backgroundRenderer.drawSheen(canvas, rectF, dp(8.0f), 0.25f);
        int i6 = this.pressedIndex;
        int[] iArr = this.board;
        // The preview is shown only over an empty cell: crosshair lines plus a translucent stone
        // in the mover's colour.
        if (i6 >= 0 && iArr[i6] == 0) {
            int i7 = i6 / 15;
            int i8 = i6 % 15;
            paint.setStrokeWidth(dp(2.0f));
            paint.setColor(1728053247);
            canvas.drawLine(cellToX(0), cellToY(i7), cellToX(14), cellToY(i7), paint);
            canvas.drawLine(cellToX(i8), cellToY(0), cellToX(i8), cellToY(14), paint);
            paint2.setColor(this.currentPlayer == 1 ? -2011160026 : -1711605518);
            canvas.drawCircle(cellToX(i8), cellToY(i7), boardSize2 * 0.44f, paint2);
        }
        // set while a stone or the winning line is still animating
        boolean z2 = false;
        for (int i9 = 0; i9 < 225; i9++) {
            if (iArr[i9] != 0) {
                float fCellToX = cellToX(i9 % 15);
                float fCellToY = cellToY(i9 / 15);
                float f5 = 0.46f * boardSize2;
                if (i9 == this.lastMoveIndex) {
                    // The newest stone pops for 180 ms. Its radius factor is 1.15 minus 0.15 times
                    // the eased progress, reaching 1.0 when progress completes, and each frame in
                    // between asks for a redraw.
                    float fClamp01 = ColorUtils.clamp01((jUptimeMillis - this.lastMoveTime) / 180.0f);
                    if (fClamp01 < 1.0f) {
                        f5 *= 1.15f - (ColorUtils.toGrayColor(fClamp01) * 0.15f);
                        z2 = true;
                    }
                }
                int stoneColor = iArr[i9] == 1 ? -14013133 : -856346;
                backgroundRenderer.drawDisc(canvas, fCellToX, fCellToY, f5, stoneColor, true);
            }
        }
        // The last-move dot is hidden once a winning line exists.
        if (this.lastMoveIndex >= 0 && this.winningLine == null) {
            paint2.setColor(-1754827);
            canvas.drawCircle(cellToX(this.lastMoveIndex % 15), cellToY(this.lastMoveIndex / 15), Math.max(dp(2.5f), boardSize2 * 0.12f), paint2);
        }
        if (this.winningLine != null) {
            // The winning stroke starts growing 120 ms after the win and takes 420 ms to finish.
            // Frames keep coming for 1100 ms.
            float grayColor = ColorUtils.toGrayColor(ColorUtils.clamp01(((jUptimeMillis - this.winStartTime) - 120) / 420.0f));
            long j = jUptimeMillis - this.winStartTime;
            if (j < 1100) {
                z2 = true;
            }
            // The line is coloured by the winner, read from the stone on its first cell.
            int lineColor = iArr[this.winningLine[0]] == 1 ? -14006 : -11549705;
            // The glow pulses between 0.2 and 0.9, since the sine term ranges from -0.35 to 0.35.
            float fSin = 0.55f + (0.35f * ((float) Math.sin(j / 160.0d)));
            for (int i10 : this.winningLine) {
                float fCellToX2 = cellToX(i10 % 15);
                float fCellToY2 = cellToY(i10 / 15);
                backgroundRenderer.drawGlow(fCellToX2, fCellToY2, 0.9f * boardSize2, fSin, lineColor, canvas);
                float fCellToX3 = cellToX(i10 % 15);
                float fCellToY3 = cellToY(i10 / 15);
                float f6 = boardSize2 * 0.46f;
                int stoneColor = iArr[i10] == 1 ? -14013133 : -856346;
                backgroundRenderer.drawDisc(canvas, fCellToX3, fCellToY3, f6, stoneColor, true);
            }
            int[] line = this.winningLine;
            int i11 = line[0];
            int i12 = line[line.length - 1];
            float fCellToX4 = cellToX(i11 % 15);
            float fCellToY4 = cellToY(i11 / 15);
            float fCellToX5 = cellToX(i12 % 15);
            float fCellToY5 = cellToY(i12 / 15);
            // The stroke runs from the first cell toward a point placed between the two ends by
            // the progress value.
            if (grayColor > 0.0f) {
                float f7 = LayoutFactory.interpolate(fCellToX5, fCellToX4, grayColor, fCellToX4);
                float f8 = LayoutFactory.interpolate(fCellToY5, fCellToY4, grayColor, fCellToY4);
                float fA2 = dp(4.0f);
                backgroundRenderer.drawGlowLine(fCellToX4, fCellToY4, f7, f8, fA2, 0.9f, lineColor, canvas);
            }
            // Confetti fires once per game, when the stroke is complete; reset clears the flag.
            if (grayColor >= 1.0f && !this.confettiFired) {
                this.confettiFired = true;
                this.particles.burst((fCellToX4 + fCellToX5) / 2.0f, (fCellToY4 + fCellToY5) / 2.0f, 260.0f, lineColor, 36);
            }
        }
        float f9;
        float fWidth;
        float f10;
        // Landscape places the status under the four side buttons in the panel column; portrait
        // centres it 34 dp under the board.
        if (isLandscape()) {
            layoutButton(0);
            f10 = this.rect.centerX();
            float topOffset = getTopOffset();
            float f11 = dp(48.0f) * 4.0f;
            float f12 = dp(30.0f) + f11;
            f9 = getScale() * f12 + topOffset;
            fWidth = this.rect.width();
        } else {
            f10 = getWidth() / 2.0f;
            f9 = dp(34.0f) + f;
            fWidth = Math.min(getWidth() - dp(32.0f), dp(340.0f));
        }
        if (z) {
            // Status state 0 means finished, 1 means the local player's turn and 2 means the
            // opponent's turn.
            int state;
            if (this.winningLine != null || this.gameOver) {
                state = 0;
            } else {
                state = this.currentPlayer == this.humanSide ? 1 : 2;
            }
            GameHelper gameHelper = this.secondary;
            float fA3 = dp(6.0f) + f9;
            float scale = isLandscape() ? getScale() : 1.0f;
            int i13 = this.humanSide;
            GameHelper.drawOnlineStatus(canvas, this, gameHelper, f10, fA3, fWidth, scale, i13 != 1 ? -724502 : -14671322, i13 == 1 ? -724502 : -14671322, state);
        } else if (this.winningLine == null && !this.gameOver) {
            String text = this.mode == 0 ? getText(new Object[0], this.currentPlayer == 1 ? R.string.g_gomoku_black_turn : R.string.g_gomoku_white_turn) : this.currentPlayer == this.humanSide ? getText(new Object[0], R.string.g_gomoku_your_turn) : getText(new Object[0], R.string.game_phone_thinking);
            CanvasUtil.drawFittedText(f10, f9, fWidth, dp(16.0f) * (isLandscape() ? getScale() : 1.0f), resolveColor(R.color.tg_text_primary), this, canvas, text);
            // Instructions appear only before the first stone.
            if (this.stoneCount == 0) {
                CanvasUtil.drawWrappedText(canvas, this, getText(new Object[0], R.string.g_gomoku_how), f10, dp(26.0f) + f9, fWidth, dp(13.0f), resolveColor(R.color.tg_text_secondary), 3);
            }
        }
        // Redraws continue only while an animation is running.
        if (z2) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public final void reset() {
        Arrays.fill(this.board, 0);
        this.currentPlayer = 1;
        this.lastMoveIndex = -1;
        this.stoneCount = 0;
        this.winningLine = null;
        this.pressedIndex = -1;
        this.gameOver = false;
        this.aiThinking = false;
        this.confettiFired = false;
        // The serial of the game in play is the view's requestId, which DeferredUpdate checks.
        this.gameSession = ++this.requestId;
    }

    @Override
    public final void handleTouch(MotionEvent motionEvent) {
        int cellIndexAt;
        int actionMasked = motionEvent.getActionMasked();
        // A cancel clears the preview. Down and move only update the highlight, and only an up can
        // place a stone.
        if (actionMasked == 3) {
            this.pressedIndex = -1;
            return;
        }
        int[] iArr = this.board;
        if (actionMasked == 0 || actionMasked == 2) {
            this.pressedIndex = -1;
            if (canPlayerMove()) {
                float fX = motionEvent.getX();
                float fY = motionEvent.getY();
                float boardSize = getBoardSize() / 15.0f;
                // Cell from touch position, e.g. board left 10 with a cell pitch of 20 and x of 55
                // gives floor(2.25), which is column 2. Anything outside the 15 by 15 area yields
                // -1.
                int iFloor = (int) Math.floor((fX - getBoardLeft()) / boardSize);
                int iFloor2 = (int) Math.floor((fY - getBoardTop()) / boardSize);
                cellIndexAt = (iFloor < 0 || iFloor2 < 0 || iFloor >= 15 || iFloor2 >= 15) ? -1 : (iFloor2 * 15) + iFloor;
            } else {
                cellIndexAt = -1;
            }
            if (cellIndexAt >= 0 && iArr[cellIndexAt] == 0) {
                this.pressedIndex = cellIndexAt;
                return;
            }
            return;
        }
        if (actionMasked != 1) {
            return;
        }
        // The stone goes on the cell highlighted by the last down or move, not on the cell under
        // the up event.
        int i = this.pressedIndex;
        this.pressedIndex = -1;
        // Once the game is over, taps, including mode buttons, do nothing until something resets
        // it.
        if (this.gameOver) {
            return;
        }
        int iX = -1;
        // Landscape hit-tests each side button grown by 4 dp vertically, and the last match wins.
        // Portrait splits the top 56 dp into four equal columns, e.g. a width of 400 with x at 250
        // gives button 2.
        if (isLandscape()) {
            for (int i2 = 0; i2 < 4; i2++) {
                layoutButton(i2);
                this.rect.inset(0.0f, -dp(4.0f));
                if (this.rect.contains(motionEvent.getX(), motionEvent.getY())) {
                    iX = i2;
                }
            }
        } else if (motionEvent.getY() < dp(56.0f)) {
            iX = (int) (motionEvent.getX() / (getWidth() / 4.0f));
        }
        if (iX >= 0) {
            playSound(SoundEffect.TAP);
            // Button 3 opens the lobby without changing the mode. The others leave any online
            // game, switch mode, make the human black and start afresh.
            if (iX >= 3) {
                this.secondary.openOnlineLobby();
                return;
            }
            if (this.mode == 3) {
                this.secondary.leaveOnline();
            }
            this.mode = iX;
            this.humanSide = 1;
            reset();
            return;
        }
        if (i < 0 || iArr[i] != 0 || !canPlayerMove()) {
            return;
        }
        placeStone(i);
        int i3 = this.mode;
        // Online moves are sent as decimal cell indexes; the reply arrives through onRemoteMove.
        if (i3 == 3) {
            this.secondary.sendMove(String.valueOf(i));
            return;
        }
        // The computer moves only in modes 1 and 2, while the game continues and it is not the
        // human's turn. It works on a copy of the board, with the session number and a hard flag
        // for mode 2. aiThinking blocks input through canPlayerMove. Priority 4 is one below the
        // normal thread priority.
        if (i3 > 0 && this.winningLine == null && this.stoneCount < 225 && this.currentPlayer != this.humanSide) {
            this.aiThinking = true;
            int i4 = this.gameSession;
            int[] iArr2 = iArr.clone();
            int i5 = this.currentPlayer;
            boolean z = this.mode == 2;
            long jUptimeMillis = SystemClock.uptimeMillis();
            Thread thread = new Thread(new GomokuAiTask(this, iArr2, i5, z, jUptimeMillis, i4), "gomoku-ai");
            thread.setPriority(4);
            thread.start();
        }
    }

    /**
     * Writes the bounds of button i into the shared rect, which callers read right away. Landscape
     * stacks the buttons at 48 dp steps beside the board; portrait spreads them across the top.
     */
    public final void layoutButton(int i) {
        if (isLandscape()) {
            float fBoardLeft = getBoardLeft() + getBoardSize() + dp(24.0f);
            float scale = getScale();
            float topOffset = getTopOffset();
            float fA = topOffset + (dp(48.0f) * i * scale);
            this.rect.set(fBoardLeft, fA, getSidePanelWidth() + fBoardLeft, (dp(40.0f) * scale) + fA);
            return;
        }
        float width = getWidth() / 4.0f;
        this.rect.set(dp(4.0f) + (i * width), dp(8.0f), ((i + 1) * width) - dp(4.0f), dp(48.0f));
    }

    /**
     * i is the winner, or 0 for a draw. Wins count only against the computer. The result is posted
     * 900 ms after a win or 300 ms after a draw, passing -1 as the win count online. The online
     * label is for the draw, or for the winner in the helper's own player numbering.
     */
    public final void endGame(int i) {
        String text;
        int i2 = this.mode;
        if ((i2 == 1 || i2 == 2) && i == this.humanSide) {
            this.playerWins++;
        }
        if (i == 0) {
            text = getText(new Object[0], R.string.game_draw);
        } else if (i2 == 3) {
            text = i == this.humanSide ? getText(new Object[0], R.string.game_you_win) : this.secondary.opponentWinText();
        } else if (i2 == 0) {
            text = i == 1 ? getText(new Object[0], R.string.g_gomoku_black_wins) : getText(new Object[0], R.string.g_gomoku_white_wins);
        } else {
            text = getText(new Object[0], i == this.humanSide ? R.string.game_you_win : R.string.game_phone_wins);
        }
        SoundEffect soundEffect = i == 0 ? SoundEffect.DRAW : (i2 == 0 || i == this.humanSide) ? SoundEffect.WIN : SoundEffect.LOSE;
        reportScore(this.playerWins);
        this.gameOver = true;
        int i3 = this.gameSession;
        int i4 = this.mode;
        postDelayed(new DeferredUpdate(this, i3, i4 == 3 ? -1 : this.playerWins, text, i4 == 3 ? i == 0 ? this.secondary.resultLabel(0) : this.secondary.resultLabel(i == this.humanSide ? this.secondary.localPlayer() : 3 - this.secondary.localPlayer()) : null, soundEffect, (byte) 2), i != 0 ? 900L : 300L);
    }

    @Override
    public final String getGameId() {
        return "GOMOKU";
    }

    @Override
    public final String getSubtitle() {
        return "";
    }

    @Override
    public final boolean onLocalMove(String str) {
        return applyMove(str, false);
    }

    @Override
    public final boolean onRemoteMove(String str) {
        return applyMove(str, true);
    }

    @Override
    public final void startOnlineGame(int i, String str) {
        this.mode = 3;
        reset();
        this.humanSide = i;
        invalidate();
    }

    @Override
    public final void startTwoPlayer() {
        this.mode = 2;
        this.humanSide = 1;
        reset();
        invalidate();
    }

    /**
     * Centre of column i, e.g. left 20 with a board size of 300 gives 20 + 20 × 0.5 = 30 for
     * column 0.
     */
    public final float cellToX(int i) {
        return getBoardLeft() + ((getBoardSize() / 15.0f) * (i + 0.5f));
    }

    public final float cellToY(int i) {
        return getBoardTop() + ((getBoardSize() / 15.0f) * (i + 0.5f));
    }

    /**
     * Blocks moves while finishing, over or waiting on the computer. Mode 0 lets either colour
     * move; online also needs a live connection.
     */
    public final boolean canPlayerMove() {
        if (this.gameOver || this.aiThinking || this.winningLine != null || this.finishing) {
            return false;
        }
        int i = this.mode;
        return i == 0 || (i == 3 ? this.secondary.isConnected() && this.currentPlayer == this.humanSide : this.currentPlayer == this.humanSide);
    }

    public final float getBoardLeft() {
        if (!isLandscape()) {
            return (getWidth() - getBoardSize()) / 2.0f;
        }
        return Math.max(dp(8.0f), (((getWidth() - getBoardSize()) - dp(24.0f)) - getSidePanelWidth()) / 2.0f);
    }

    public final float getBoardSize() {
        if (!isLandscape()) {
            // Portrait keeps 56 dp for the buttons and 84 dp for the status, and never goes below
            // 120 dp.
            return Math.max(dp(120.0f), Math.min(getWidth() - dp(12.0f), (getHeight() - dp(56.0f)) - dp(84.0f)));
        }
        return Math.max(dp(120.0f), Math.min(getHeight() - dp(16.0f), (getWidth() - getSidePanelWidth()) - dp(48.0f)));
    }

    public final float getBoardTop() {
        if (!isLandscape()) {
            // Portrait puts 35% of the spare height above the board.
            return dp(56.0f) + (Math.max(0.0f, ((getHeight() - dp(56.0f)) - dp(84.0f)) - getBoardSize()) * 0.35f);
        }
        return (getHeight() - getBoardSize()) / 2.0f;
    }

    /**
     * Scales the landscape layout with height, clamped between 1.0 and 1.3.
     */
    public final float getScale() {
        return Math.max(1.0f, Math.min(1.3f, getHeight() / dp(560.0f)));
    }

    public final float getSidePanelWidth() {
        return Math.min(dp(220.0f) * getScale(), getWidth() * 0.3f);
    }

    public final float getTopOffset() {
        // Vertically centres a block of 66 dp plus four 48 dp button rows, scaled.
        return (getHeight() - (((dp(66.0f) + (dp(48.0f) * 4.0f)) * 1.0f) * getScale())) / 2.0f;
    }

    /**
     * Landscape needs a width above 1.1 times the height, so near-square views use the portrait
     * layout.
     */
    public final boolean isLandscape() {
        return ((float) getWidth()) > ((float) getHeight()) * 1.1f;
    }

    /**
     * Ignores indexes out of range, occupied cells and finished games, so a stray call cannot
     * overwrite a stone.
     */
    public final void placeStone(int i) {
        if (i < 0 || i >= 225) {
            return;
        }
        int[] iArr = this.board;
        if (iArr[i] != 0 || this.winningLine != null || this.gameOver) {
            return;
        }
        iArr[i] = this.currentPlayer;
        this.lastMoveIndex = i;
        this.stoneCount++;
        this.lastMoveTime = SystemClock.uptimeMillis();
        playSound(SoundEffect.TOKEN);
        // Only lines through the new stone are checked.
        int[] iArrI = GomokuRules.findWinningLine(iArr, i);
        if (iArrI != null) {
            this.winningLine = iArrI;
            this.winStartTime = this.lastMoveTime;
            endGame(this.currentPlayer);
        } else if (this.stoneCount >= 225) {
            endGame(0);
        } else {
            this.currentPlayer = 3 - this.currentPlayer;
        }
    }

    /**
     * z is true for the opponent's move. Local moves are accepted only on the human's turn and
     * remote ones only on the opponent's turn, and only in online mode on an empty in-range cell.
     * Text that does not parse as a number returns false.
     */
    public final boolean applyMove(String str, boolean z) {
        try {
            int i = Integer.parseInt(str.trim());
            if (this.mode != 3 || this.currentPlayer == this.humanSide != z || this.gameOver || this.winningLine != null || i < 0 || i >= 225 || this.board[i] != 0) {
                return false;
            }
            placeStone(i);
            invalidate();
            return true;
        } catch (NumberFormatException unused) {
            return false;
        }
    }
}
