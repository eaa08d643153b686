/*
 * A six-row, seven-column connect-four game drawn on a canvas, in which a disc falls to the lowest
 * empty cell of a tapped column and four in a line wins. Touches either pick a mode from three top
 * buttons or drop a disc through dropDisc, after which checkGameEnd tests the mover with
 * hasFourInLine and posts a delayed result tagged with gameSerial. While vsPhone is set, moves go
 * out through secondary.sendMove and come back in through playerMove or remoteMove. Otherwise
 * yourTurn chooses between two local players and a phone opponent that minimax searches for.
 * drawGame uses dropTimes and winningCells to animate falling discs and the winning line.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.calroro.computerlauncher2.games.GameActivity;

import java.util.Arrays;

/**
 * All game state lives in public mutable fields that the drawing, touch, move and search code
 * share. buttonRect acts as a scratch rectangle, so every user sets it right before reading it.
 */
public final class FourInRowView extends BaseBoardView implements GameListener {
    /** While set, no move is taken, local or remote. */
    public boolean inputLocked;

    private static final int ROWS = 6;
    private static final int COLS = 7;
    /**
     * These are right along a row, down a column, down-right and down-left. Walking only these
     * four from every cell still finds every line of four, because the opposite direction reaches
     * the same line from its other end.
     */
    private static final int[][] DIRS = {{0, 1}, {1, 0}, {1, 1}, {1, -1}};
    /**
     * board[row][col] holds 0 for empty, 1 for the yellow first player and 2 for red. Row 0 is the
     * top, since dropDisc fills from the last row upward.
     */
    public final int[][] board = new int[ROWS][COLS];
    public boolean vsPhone;
    /**
     * The side, 1 or 2, that this device plays while vsPhone is set.
     */
    public int myPlayer = 1;
    /**
     * Outside vsPhone mode, true means button 1 is active and the phone answers as player 2, while
     * false means two players share the device.
     */
    public boolean yourTurn = true;
    /**
     * While true, handleTouch ignores every touch and the status line shows the thinking text;
     * resetGame clears it.
     */
    public boolean phoneThinking;
    public int currentPlayer;
    /**
     * Uptime in milliseconds when each disc was placed, used to animate its fall; 0 means no
     * animation, as after a reset.
     */
    public final long[][] dropTimes = new long[ROWS][COLS];
    /**
     * Despite its name, this path is the board face: a rounded rectangle with one circle per cell,
     * where EVEN_ODD filling turns each circle into a hole.
     */
    public final Path winPath = new Path();
    public final RectF boardRect = new RectF();
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Cache key for winPath, compared each frame so the path is rebuilt only when the layout
     * moves.
     */
    public float lastBoardBottom;
    /**
     * Counts player 1 wins only in the phone mode, and is passed to updateScore.
     */
    public int yellowWins;
    /**
     * Eight ints holding the row and column of four cells in line order, so pairs 0 and 3 are the
     * two ends. Null while nobody has won.
     */
    public int[] winningCells;
    /**
     * Despite its name, this is the uptime at which the win line starts, set by checkGameEnd after
     * the last winning disc has landed.
     */
    public long lastDropTime;
    /**
     * Makes the burst and shake fire once per win; it is cleared whenever winningCells is null.
     */
    public boolean winAnimationDone;
    public int gameSerial;
    public boolean gameOver;

    public FourInRowView(GameActivity host) {
        super(host);
        // The helper gets this view in both roles; it draws the online controls and carries moves
        // and results for vsPhone mode.
        secondary = new GameHelper(this, this);
        strokePaint.setStyle(Paint.Style.STROKE);
        winPath.setFillType(Path.FillType.EVEN_ODD);
    }

    @Override
    public final String getGameId() {
        return "FOUR";
    }

    @Override
    public final String getHint() {
        return "";
    }

    @Override
    public final void onGameStart(int myPlayer, String info) {
        this.vsPhone = true;
        this.myPlayer = myPlayer;
        resetGame();
        invalidate();
    }

    @Override
    public final void onGameReset() {
        vsPhone = false;
        yourTurn = true;
        resetGame();
        invalidate();
    }

    @Override
    public final void resetGame() {
        for (int[] row : board) {
            Arrays.fill(row, 0);
        }
        // Player 1 always opens, so after a reset in phone mode the human moves first.
        currentPlayer = 1;
        phoneThinking = false;
        for (long[] row : dropTimes) {
            Arrays.fill(row, 0L);
        }
        winningCells = null;
        gameOver = false;
        // Each scheduled result is handed the serial current at scheduling time, so one posted
        // before a reset carries an older serial than the running game. The serial is the view's
        // requestId, which DeferredUpdate checks it against.
        gameSerial = ++requestId;
    }

    @Override
    public final void drawGame(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        boolean darkTheme = isDarkTheme();
        drawer.drawBackground(canvas, w, h, darkTheme);

        // The order here matches the button indexes in handleTouch: 0 two players, 1 phone, 2
        // online.
        String[] buttonLabels = {
                getString(new Object[0], com.al.mansi.studio.winx2.launcher.two.R.string.game_two_players),
                getString(new Object[0], com.al.mansi.studio.winx2.launcher.two.R.string.game_vs_phone),
                getString(new Object[0], com.al.mansi.studio.winx2.launcher.two.R.string.game_online)
        };
        for (int i = 0; i < 3; i++) {
            // In vsPhone mode only button 2 is lit; otherwise button 1 is lit when yourTurn is set
            // and button 0 when it is not. For example, with vsPhone and yourTurn both false, i=0
            // gives (false)==false, which is selected.
            boolean selected = vsPhone ? i == 2 : (i < 2 && ((i == 1) == yourTurn));
            getButtonBounds(i);
            CanvasUtil.drawPillLabel(
                    canvas,
                    this,
                    buttonRect,
                    buttonLabels[i],
                    selected,
                    true,
                    dp(13) * (isLandscape() ? getScale() : 1f)
            );
        }

        float cell = getCellSize();
        float left = getBoardLeft(cell);
        // In landscape the board is centred vertically over 6.16 cells, which leaves room for the
        // frame; in portrait it starts 72dp down, below the button row.
        float top = isLandscape()
                ? cell * 0.05f + BoardMath.centerOffset(cell, 6.16f, getHeight(), 2)
                : dp(72);

        long now = SystemClock.uptimeMillis();
        // Frame padding is 10% of a cell, but never more than leaves 2dp between the frame and the
        // left screen edge.
        float inset = Math.min(cell * 0.1f, left - dp(2));
        float right = BoardMath.fitSize(cell, COLS, left, inset);
        float bottom = top + cell * ROWS + inset * 1.6f;
        boardRect.set(left - inset, top - inset, right, bottom);
        drawer.drawFrame(canvas, boardRect, dp(16), dp(6));
        cachedManager.setColor(0xFF15275E);
        canvas.drawRoundRect(boardRect, dp(16), dp(16), cachedManager);

        boolean animating = false;
        canvas.save();
        // Falling discs start 0.6 cell above the top row, so clipping keeps them from being drawn
        // outside the frame.
        canvas.clipRect(boardRect);
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < COLS; col++) {
                int value = board[row][col];
                if (value == 0) {
                    continue;
                }
                float mx = BoardMath.cellCenter(col, 0.5f, cell, left);
                float my = BoardMath.cellCenter(row, 0.5f, cell, top);
                long age = now - dropTimes[row][col];
                // Fall time grows with the square root of the depth: row 0 takes 55 ms, row 5
                // takes (long)(2.449*55) = 134 ms. Adding 140 gives the fall phase, and the last
                // 120 ms of the drop+260 window are a bounce.
                long drop = (long) (Math.sqrt(row + 1) * 55.0);
                long fall = drop + 140;
                if (dropTimes[row][col] != 0 && age < drop + 260) {
                    animating = true;
                    if (age < fall) {
                        // p runs from 0 to 1 and the offset grows with p squared, like gravity.
                        // For row 5, fall is 274 ms, so at 137 ms the disc has covered a quarter
                        // of its path.
                        float p = (float) age / fall;
                        float start = top - cell * 0.6f;
                        my = (my - start) * p * p + start;
                    } else {
                        // The sine argument goes from 0 to PI over the 120 ms after landing, so
                        // the bounce rises and settles back to the resting centre.
                        my = Easing.wobble((float) Math.sin((age - fall) / 120f * Math.PI), cell, 0.08f, my);
                    }
                }
                // The disc radius of 0.4 cell is smaller than the 0.42-cell hole, so the board
                // face painted next hides the disc's edge.
                drawer.drawDisc(mx, my, cell * 0.4f, 0, value == 1 ? 0xFFFFC300 : 0xFFE5484D, canvas);
            }
        }
        canvas.restore();

        // Rebuild the board mask with its holes only when the layout changes
        float bottomKey = BoardMath.fitSize(cell, 1000, left, top);
        // bottomKey comes from cell, left and top and serves only for this comparison.
        if (lastBoardBottom != bottomKey) {
            lastBoardBottom = bottomKey;
            winPath.reset();
            // Discs are drawn before this face, so they show only through the holes and look as if
            // they sit behind the board.
            winPath.addRoundRect(boardRect, dp(16), dp(16), Path.Direction.CW);
            for (int row = 0; row < ROWS; row++) {
                for (int col = 0; col < COLS; col++) {
                    winPath.addCircle(BoardMath.cellCenter(col, 0.5f, cell, left),
                            BoardMath.cellCenter(row, 0.5f, cell, top), cell * 0.42f, Path.Direction.CW);
                }
            }
        }
        cachedManager.setColor(0xFF2F5BD3);
        canvas.drawPath(winPath, cachedManager);
        canvas.save();
        canvas.clipPath(winPath);
        drawer.drawGlow(canvas, boardRect, dp(16), 0.6f);

        canvas.restore();
        // Each hole gets a dark arc over its upper half (180 to 360 degrees) and a light arc over
        // its lower half, both drawn in buttonRect used as a scratch rectangle.
        float holeStroke = Math.max(1f, cell * 0.05f);
        strokePaint.setStrokeWidth(holeStroke);
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < COLS; col++) {
                float hx = BoardMath.cellCenter(col, 0.5f, cell, left);
                float hy = BoardMath.cellCenter(row, 0.5f, cell, top);
                float hr = cell * 0.42f;
                buttonRect.set(hx - hr, hy - hr, hx + hr, hy + hr);
                strokePaint.setColor(0x55000000);
                canvas.drawArc(buttonRect, 180, 180, false, strokePaint);
                strokePaint.setColor(0x55FFFFFF);
                canvas.drawArc(buttonRect, 20, 140, false, strokePaint);
            }
        }

        strokePaint.setColor(0x66FFFFFF);
        strokePaint.setStrokeWidth(dp(1.5f));
        buttonRect.set(boardRect.left + dp(2), boardRect.top + dp(2),
                boardRect.right - dp(2), boardRect.bottom - dp(2));
        canvas.drawRoundRect(buttonRect, dp(14), dp(14), strokePaint);

        if (winningCells != null) {
            // elapsedMs stays negative until lastDropTime, which lies in the future while winning
            // discs are still falling, so the line only begins after they land.
            long elapsedMs = now - lastDropTime;
            float progress = Easing.ease(Easing.clamp(elapsedMs / 380f));
            // Frames keep coming for 900 ms after the line starts, even when no disc is moving.
            animating = animating || now - lastDropTime < 900;
            if (progress > 0f) {
                int c0 = winningCells[0];
                // The line takes the colour of the disc at its first cell, which is the winner's
                // colour.
                int winColor = board[c0][winningCells[1]] == 1 ? 0xFFFFC300 : 0xFFE5484D;
                float fromX = BoardMath.cellCenter(winningCells[1], 0.5f, cell, left);
                float fromY = BoardMath.cellCenter(c0, 0.5f, cell, top);
                float toX = BoardMath.cellCenter(winningCells[7], 0.5f, cell, left);
                float toY = BoardMath.cellCenter(winningCells[6], 0.5f, cell, top);
                for (int i = 0; i < 8; i += 2) {
                    drawer.drawWinRing(BoardMath.cellCenter(winningCells[i + 1], 0.5f, cell, left),
                            BoardMath.cellCenter(winningCells[i], 0.5f, cell, top), cell * 0.62f, progress, winColor, canvas);
                }
                // The glow grows from the first winning cell toward the last as progress goes from
                // 0 to 1.
                drawer.drawWinGlow(fromX, fromY, LayoutFactory.interpolate(toX, fromX, progress, fromX),
                        LayoutFactory.interpolate(toY, fromY, progress, fromY),
                        cell * 0.14f, 1f, winColor, canvas);
                // At full progress, bursts spawn at the line's midpoint and the screen shakes,
                // once per win.
                if (progress >= 1f && !winAnimationDone) {
                    winAnimationDone = true;
                    float px = (fromX + toX) / 2f;
                    float py = (fromY + toY) / 2f;
                    effects.spawnBurst(px, py, 300, winColor, 40);
                    effects.spawnBurst(px, py, 220, 0xFFFFFFFF, 16);
                    shake.intensity = dp(4);
                    shake.duration = 0.25f;
                }
            }
        } else {
            winAnimationDone = false;
        }

        if (vsPhone) {
            // 0 means nobody can move (game over or locked), 1 means this device's turn and 2
            // means the opponent's.
            int turnState = gameOver || inputLocked ? 0 :
                    (currentPlayer == myPlayer ? 1 : 2);
            int myColor = myPlayer == 1 ? 0xFFFFC300 : 0xFFE5484D;
            int opColor = myPlayer == 1 ? 0xFFE5484D : 0xFFFFC300;
            if (isLandscape()) {
                getButtonBounds(0);
                GameHelper.drawControls(canvas, this, secondary, buttonRect.centerX(),
                        getBoardTop() + getScale() * (dp(35) + dp(48) * 3f),
                        buttonRect.width(), getScale(), myColor, opColor, turnState);
            } else {
                GameHelper.drawControls(canvas, this, secondary, getWidth() / 2f,
                        boardRect.bottom + dp(33), Math.min(getWidth() - dp(32), dp(340)), 1f, myColor, opColor, turnState);
            }
            // The vsPhone branch returns early and skips the local status line, so it has to
            // request the next frame itself.
            if (animating) {
                postInvalidateOnAnimation();
            }
            return;
        }

        String status;
        // The thinking text wins over the turn texts; with yourTurn set and the phone idle it is
        // always player 1's turn.
        if (phoneThinking) {
            status = getString(new Object[0], com.al.mansi.studio.winx2.launcher.two.R.string.game_phone_thinking);
        } else if (yourTurn) {
            status = getString(new Object[0], com.al.mansi.studio.winx2.launcher.two.R.string.game_your_turn_yellow);
        } else {
            int yourTurnResId = currentPlayer == 1
                    ? com.al.mansi.studio.winx2.launcher.two.R.string.game_yellow_turn
                    : com.al.mansi.studio.winx2.launcher.two.R.string.game_red_turn;
            status = getString(new Object[0], yourTurnResId);
        }
        float statusY = boardRect.bottom + dp(30);
        float statusX = getWidth() / 2f;
        if (isLandscape()) {
            getButtonBounds(0);
            statusX = buttonRect.centerX();
            statusY = getBoardTop() + getScale() * (dp(24) + dp(48) * 3f);
        }
        float textSize = dp(16) * (isLandscape() ? getScale() : 1f);
        textPaint.setTextSize(textSize);
        float textWidth = textPaint.measureText(status);
        if (!gameOver) {
            // A disc in the current player's colour sits left of the text, half the text width
            // plus 1.125 text sizes from the centre. The text is then moved right by 0.375 text
            // sizes to balance the pair.
            float stoneX = statusX - textWidth / 2f - 1.125f * textSize;
            float stoneY = statusY - dp(1);
            int stoneColor = phoneThinking || currentPlayer == 2 ? 0xFFE5484D : 0xFFFFC300;
            drawer.drawDisc(stoneX, stoneY, textSize * 0.5625f, dp(2), stoneColor, canvas);
        }
        // Once the game is over no disc is drawn, so the text stays centred.
        float textX = statusX + (gameOver ? 0 : textSize * 0.375f);
        drawText(canvas, status, textX, statusY, textSize, getColor(com.al.mansi.studio.winx2.launcher.two.R.color.tg_text_primary));
        if (animating) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public final void handleTouch(MotionEvent event) {
        // Only finger lifts count, and nothing is accepted while the phone thinks or the game is
        // over, not even the mode buttons.
        if (event.getActionMasked() != MotionEvent.ACTION_UP || phoneThinking || gameOver) {
            return;
        }
        int button = -1;
        if (isLandscape()) {
            for (int i = 0; i < 3; i++) {
                getButtonBounds(i);
                buttonRect.inset(0, -dp(4));
                if (buttonRect.contains(event.getX(), event.getY())) {
                    button = i;
                }
            }
        } else if (event.getY() < dp(56)) {
            // The top 56dp strip is split into thirds; min(2) clamps a touch exactly at the right
            // edge. For example, x = width gives 3, which becomes 2.
            button = Math.min(2, (int) (event.getX() / (getWidth() / 3f)));
        }
        if (button >= 0) {
            playSound(SoundEffect.TAP);
            if (button == 2) {
                // The online button only opens the dialog and leaves the current game running.
                secondary.showOnlineDialog();
                return;
            }
            if (vsPhone) {
                // Leaving vsPhone mode through a local button also resets the match in the helper.
                secondary.resetMatch();
                vsPhone = false;
            }
            // Button 1 selects play against the phone and button 0 two players; either one starts
            // a new board.
            yourTurn = button == 1;
            resetGame();
            return;
        }
        // Online, a tap counts only when the helper is ready, it is this device's turn and input
        // is not locked.
        if (vsPhone && (!secondary.isReady() || currentPlayer != myPlayer || inputLocked)) {
            return;
        }
        float cell = getCellSize();
        float left = getBoardLeft(cell);
        int col = (int) ((event.getX() - left) / cell);
        // x < left is checked on its own because the int cast truncates toward zero, so a tap half
        // a cell left of the board would otherwise give column 0.
        if (event.getX() < left || col >= COLS) {
            return;
        }
        int row = dropDisc(board, col, currentPlayer);
        // A full column returns -1 and the tap is ignored, with no turn change.
        if (row < 0) {
            return;
        }
        dropTimes[row][col] = SystemClock.uptimeMillis();
        playSound(SoundEffect.DISC_DROP);
        if (vsPhone) {
            // The column goes out as decimal text, the format applyMove parses.
            secondary.sendMove(String.valueOf(col));
        }
        if (!checkGameEnd(currentPlayer)) {
            // The turn passes only if this move did not end the game.
            currentPlayer = 3 - currentPlayer;
            if (yourTurn && !vsPhone) {
                phoneThinking = true;
                // In phone mode the reply runs 300 ms later, and phoneThinking blocks touches in
                // the meantime.
                postDelayed(new DispatchRunnable2(this, (byte) 3), 300);
            }
        }
    }

    @Override
    public final boolean playerMove(String move) {
        return applyMove(move, false);
    }

    @Override
    public final boolean remoteMove(String move) {
        return applyMove(move, true);
    }

    /**
     * Plays one column given as trimmed decimal text for the current player, returning false and
     * leaving the board unchanged for bad text, wrong mode, wrong turn, a finished or locked game,
     * an out-of-range column or a full column.
     */
    public final boolean applyMove(String move, boolean remote) {
        int col;
        try {
            col = Integer.parseInt(move.trim());
        } catch (NumberFormatException ignored) {
            return false;
        }
        // Equality operators group left to right, so the turn test reads (currentPlayer !=
        // myPlayer) == remote. With remote false the move is refused when currentPlayer equals
        // myPlayer; with remote true it is refused when they differ.
        if (!vsPhone || currentPlayer != myPlayer == remote || gameOver || inputLocked || col < 0 || col >= COLS) {
            return false;
        }
        int row = dropDisc(board, col, currentPlayer);
        if (row < 0) {
            return false;
        }
        dropTimes[row][col] = SystemClock.uptimeMillis();
        playSound(SoundEffect.DISC_DROP);
        if (!checkGameEnd(currentPlayer)) {
            currentPlayer = 3 - currentPlayer;
        }
        // Moves arrive outside the touch path, so a redraw is requested here.
        invalidate();
        return true;
    }

    /**
     * Returns true after scheduling a result when the given player, the one who just moved, has
     * four in a line or the board is full.
     */
    public final boolean checkGameEnd(int player) {
        if (hasFourInLine(board, player)) {
            String message;
            SoundEffect sfx;
            if (vsPhone) {
                // Online, a loss shows the opponent's name from the helper.
                message = player == myPlayer ? getString(new Object[0], com.al.mansi.studio.winx2.launcher.two.R.string.game_you_win) : secondary.getOpponentName();
                sfx = player == myPlayer ? SoundEffect.WIN : SoundEffect.LOSE;
            } else {
                if (yourTurn && player == 1) {
                    yellowWins++;
                }
                updateScore(yellowWins);
                message = yourTurn
                        ? getString(new Object[0], player == 1 ? com.al.mansi.studio.winx2.launcher.two.R.string.game_you_win : com.al.mansi.studio.winx2.launcher.two.R.string.game_phone_wins)
                        : getString(new Object[0], player == 1 ? com.al.mansi.studio.winx2.launcher.two.R.string.game_blue_wins : com.al.mansi.studio.winx2.launcher.two.R.string.game_red_wins);
                // The lose sound plays only when the phone beats the human; every other local win,
                // including red in two-player mode, uses the win sound.
                sfx = yourTurn && player != 1 ? SoundEffect.LOSE : SoundEffect.WIN;
            }
            winningCells = findWinningCells(board, player);
            long winStart = SystemClock.uptimeMillis();
            long longestFall = 0;
            if (winningCells != null) {
                long now = SystemClock.uptimeMillis();
                for (int i = 0; i < winningCells.length; i += 2) {
                    long fallEnd = dropTimes[winningCells[i]][winningCells[i + 1]];
                    // For each winning cell this finds when its fall and bounce end, which is the
                    // drop time plus its fall time plus 260, minus now. For example, a disc just
                    // dropped into row 5 finishes in 134 + 260 = 394 ms.
                    longestFall = Math.max(longestFall, fallEnd + (long) (Math.sqrt(winningCells[i] + 1) * 55.0) + 260 - now);
                }
                // Discs that landed long ago give negative values, so the wait never drops below
                // zero.
                longestFall = Math.max(0, longestFall);
            }
            // The win line starts once the last winning disc has landed
            lastDropTime = winStart + longestFall;
            // The result appears 800 ms after the win line starts.
            scheduleResult(player, message, sfx, lastDropTime - SystemClock.uptimeMillis() + 800);
            return true;
        }
        for (int col = 0; col < COLS; col++) {
            // The board is full only when every top-row cell is filled; this point is reached only
            // without a win.
            if (board[0][col] == 0) {
                return false;
            }
        }
        scheduleResult(0, getString(new Object[0], com.al.mansi.studio.winx2.launcher.two.R.string.game_draw), SoundEffect.DRAW, 500);
        return true;
    }

    public final void scheduleResult(int winner, String message, SoundEffect sfx, long delay) {
        // gameOver is set at once, so touches and moves stop during the delay before the result
        // shows.
        gameOver = true;
        int yellow = vsPhone ? -1 : yellowWins;
        String resultTag = vsPhone ? secondary.getResultTag(winner) : null;
        // The current gameSerial goes with the update, so a result posted before a reset can be
        // told apart from the new game.
        postDelayed(new DeferredUpdate(this, gameSerial, yellow, message, resultTag, sfx,
                (byte) 1), delay);
    }

    /**
     * Alpha-beta search for the phone (player 2); positive scores favour the phone.
     */
    public final int minimax(int depth, int alpha, int beta, boolean maximizing) {
        // A win found sooner, with more depth left, scores higher, and a loss found sooner scores
        // lower.
        if (hasFourInLine(board, 2)) {
            return depth + 100000;
        }
        if (hasFourInLine(board, 1)) {
            return -100000 - depth;
        }
        // At the depth limit the position is scored by windows of four cells rather than searched
        // further.
        if (depth == 0) {
            // Score every window of four cells that holds discs of only one side
            int score = 0;
            for (int row = 0; row < ROWS; row++) {
                for (int col = 0; col < COLS; col++) {
                    for (int[] dir : DIRS) {
                        int endRow = row + dir[0] * 3;
                        int endCol = col + dir[1] * 3;
                        if (endRow < 0 || endRow >= ROWS || endCol < 0 || endCol >= COLS) {
                            continue;
                        }
                        int phone = 0;
                        int player = 0;
                        for (int k = 0; k < 4; k++) {
                            int value = board[row + dir[0] * k][col + dir[1] * k];
                            if (value == 2) {
                                phone++;
                            } else if (value == 1) {
                                player++;
                            }
                        }
                        // Windows holding only phone discs add 1, 5 or 50 for one, two or three
                        // discs; windows holding only player discs subtract 1, 5 or 60. Mixed or
                        // empty windows add nothing, and three player discs outweigh three phone
                        // discs.
                        if (player == 0) {
                            if (phone == 3) {
                                phone = 50;
                            } else if (phone == 2) {
                                phone = 5;
                            }
                            score += phone;
                        } else if (phone == 0) {
                            if (player == 3) {
                                player = 60;
                            } else if (player == 2) {
                                player = 5;
                            }
                            score -= player;
                        }
                    }
                }
            }
            return score;
        }
        // Centre columns first for better pruning
        int[] order = {3, 2, 4, 1, 5, 0, 6};
        int best = maximizing ? Integer.MIN_VALUE : Integer.MAX_VALUE;
        boolean moved = false;
        for (int col : order) {
            if (board[0][col] != 0) {
                continue;
            }
            // The search plays on the shared board and undoes the move after the recursive call,
            // so board is back as it was before the next column is tried.
            dropDisc(board, col, maximizing ? 2 : 1);
            int score = minimax(depth - 1, alpha, beta, !maximizing);
            // The topmost filled cell in this column is the disc just dropped, because dropDisc
            // fills bottom-up.
            for (int row = 0; row < ROWS; row++) {
                if (board[row][col] != 0) {
                    board[row][col] = 0;
                    break;
                }
            }
            moved = true;
            if (maximizing) {
                best = Math.max(best, score);
                alpha = Math.max(alpha, score);
            } else {
                best = Math.min(best, score);
                beta = Math.min(beta, score);
            }
            // Once beta is at or below alpha, the other side already has a better choice
            // elsewhere, so the remaining columns cannot change the result.
            if (beta <= alpha) {
                break;
            }
        }
        // With every column full there is no move, and the position scores 0 as a draw.
        return moved ? best : 0;
    }

    /**
     * Writes player into the lowest empty cell of col and returns its row, or -1 when the column
     * is full; col must already be between 0 and 6.
     */
    public static int dropDisc(int[][] board, int col, int player) {
        for (int row = ROWS - 1; row >= 0; row--) {
            if (board[row][col] == 0) {
                board[row][col] = player;
                return row;
            }
        }
        return -1;
    }

    /**
     * Starting at each of the player's discs, walks up to three more cells in each direction and
     * stops at the edge or at a cell not held by the player.
     */
    public static boolean hasFourInLine(int[][] board, int player) {
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < COLS; col++) {
                if (board[row][col] != player) {
                    continue;
                }
                for (int[] dir : DIRS) {
                    int count = 1;
                    while (count < 4) {
                        int r = row + dir[0] * count;
                        int c = col + dir[1] * count;
                        if (r < 0 || r >= ROWS || c < 0 || c >= COLS || board[r][c] != player) {
                            break;
                        }
                        count++;
                    }
                    if (count == 4) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the first line in row-major order, with its cells listed from the start cell along
     * the direction; unlike hasFourInLine, the start cell is checked inside the loop.
     */
    private static int[] findWinningCells(int[][] board, int player) {
        for (int row = 0; row < ROWS; row++) {
            for (int col = 0; col < COLS; col++) {
                for (int[] dir : DIRS) {
                    int count = 0;
                    while (count < 4) {
                        int r = row + dir[0] * count;
                        int c = col + dir[1] * count;
                        if (r < 0 || r >= ROWS || c < 0 || c >= COLS || board[r][c] != player) {
                            break;
                        }
                        count++;
                    }
                    if (count == 4) {
                        return new int[]{
                                row, col,
                                row + dir[0], col + dir[1],
                                row + 2 * dir[0], col + 2 * dir[1],
                                row + 3 * dir[0], col + 3 * dir[1]
                        };
                    }
                }
            }
        }
        return null;
    }

    public final float getScale() {
        // Scales the side column by height relative to 560dp, clamped to 1..1.3; a 700dp height
        // gives 1.25.
        return Math.max(1f, Math.min(1.3f, getHeight() / dp(560)));
    }

    public final boolean isLandscape() {
        return getWidth() > getHeight();
    }

    public final float getCellSize() {
        if (isLandscape()) {
            // In landscape the cell fits the width left after the side column and a 56dp margin,
            // and the height over 6.16 cells, but is never under 8dp.
            return Math.max(dp(8), Math.min((getWidth() - getBoardWidth() - dp(56)) / COLS,
                    (getHeight() - dp(24)) / 6.16f));
        }
        // Portrait reserves 14dp more height in vsPhone mode, room for the controls below the
        // board.
        return Math.min((getWidth() - dp(16)) / COLS,
                (getHeight() - dp(vsPhone ? 128 : 114)) / 6.16f);
    }

    public final float getBoardLeft(float cell) {
        // In landscape the board, a 28dp gap and the side column are centred as one group, and the
        // board is kept at least 12dp from the left edge.
        return isLandscape()
                ? Math.max(dp(12), (getWidth() - cell * COLS - dp(28) - getBoardWidth()) / 2f)
                : BoardMath.centerOffset(cell, COLS, getWidth(), 2);
    }

    public final float getBoardTop() {
        // Centres the side column: 66dp plus three 48dp button slots, all scaled.
        return (getHeight() - (dp(66) + dp(48) * 3f) * getScale()) / 2f;
    }

    public final float getBoardWidth() {
        return Math.min(dp(200) * getScale(), getWidth() * 0.28f);
    }

    /**
     * Writes the bounds into buttonRect instead of returning them. Landscape stacks 40dp-high
     * buttons every 48dp right of the board, while portrait splits the width into thirds with 6dp
     * gaps between 8dp and 48dp.
     */
    public final void getButtonBounds(int index) {
        if (isLandscape()) {
            float left = getBoardLeft(getCellSize()) + getCellSize() * COLS + dp(28);
            float top = getBoardTop() + index * dp(48) * getScale();
            buttonRect.set(left, top, left + getBoardWidth(), top + dp(40) * getScale());
        } else {
            float width = getWidth() / 3f;
            buttonRect.set(index * width + dp(6), dp(8), (index + 1) * width - dp(6), dp(48));
        }
    }
}
