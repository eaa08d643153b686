/*
 * Runs a game of dominoes for up to four seats inside one board view, either locally or as an
 * online client. Locally, resetGame deals from a shuffled 28-tile set and picks the opener.
 * refreshStatus then decides what the seat to move must do and queues delayed automatic actions,
 * and applyMove checks and applies a draw, pass or tile, advances the turn and ends the round
 * through endRound. Online, taps become moves sent through secondary, and onSnapshot rebuilds the
 * board, hands, stock and turn from the server state. drawFrame and onTouch both call layoutBoard
 * first, because they read the rectangles, hand slots and chain targets it computes before easing
 * tiles toward them.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DominoesView extends BaseBoardView implements GameListener {

    /**
     * Seat picker whose seats.seats array holds one state per seat: 0 leaves the seat empty
     * (isSeatActive), 1 is a human at this device (isHuman), 2 is a seat that refreshStatus plays
     * through delayed TurnRunnable tasks, and 3 marks a remote online player.
     */
    public final LudoBoardView seats;
    public final SharedPreferences prefs;
    public final Random random = new Random();

    public int level; // 1 easy, 2 hard
    public boolean online;
    public int localSeat;
    public boolean visible;

    /**
     * One list per seat 0 to 3 holding tile ids (low * 7 + high). Online, a rival's entries are -1
     * whenever the snapshot gives only how many tiles that seat holds.
     */
    public final ArrayList<List<Integer>> hands = new ArrayList<>();
    /**
     * Undealt tile ids in a local game. While online, the list is refilled only to match the
     * remote stock count, and only its size and emptiness are read.
     */
    public final ArrayList<Integer> boneyard = new ArrayList<>();
    /**
     * The chain from left to right, kept so that touching halves of neighbouring tiles match.
     * get(0).leftPips is the open left end and the last tile's rightPips is the open right end.
     */
    public final ArrayList<Tile> board = new ArrayList<>();
    /**
     * Per seat, the end pip values (0 to 6) that the seat was unable to match when it drew or
     * passed. resetGame clears every row.
     */
    public final boolean[][] playedSides = new boolean[4][7];
    public int currentTurn;
    /**
     * Seat that last dismissed the pass-the-device screen, or -1. findActiveSeat shows a hand face
     * up only once this equals currentTurn.
     */
    public int lastTurnSeat = -1;
    /**
     * Count of consecutive passes. Any placed tile resets it to 0, and reaching the number of
     * active seats ends a blocked round.
     */
    public int passCount;
    public int sessionWins;
    /**
     * Id of a hand tile waiting for the player to tap an end. It is only set when the tile fits
     * both ends and the two ends differ; otherwise it is -1.
     */
    public int selectedTile = -1;
    public boolean passScreen;
    public boolean roundOver;
    public boolean finished;
    public boolean paused;
    public boolean waitingToStart;
    /**
     * Online only: set when a move is sent so that further taps are ignored. It is cleared when a
     * snapshot hands the turn to another seat, or by onSyncRequest while visible is false.
     */
    public boolean moveSent;
    public String statusText = "";
    /**
     * Id of the tile most recently drawn into a hand. drawFrame grows it in over 360 ms counted
     * from animStartTime.
     */
    public int lastPlayedTile = -1;
    public long animStartTime;
    public long lastFrameTime;
    /**
     * Local seat states saved when going online and copied back in onOnlineStop.
     */
    public final int[] savedSeatStates = new int[4];

    /**
     * Pill buttons in order: players (seat picker), easy, hard, online. onTouch tests them in the
     * same order.
     */
    public final RectF[] levelButtons =
            new RectF[]{new RectF(), new RectF(), new RectF(), new RectF()};
    /**
     * Indexed by a seat's rank among the active seats, not by seat number, so with seats 0 and 2
     * active, seat 2 uses seatRects[1].
     */
    public final RectF[] seatRects = new RectF[]{new RectF(), new RectF(), new RectF(), new RectF()};
    public final RectF boardRect = new RectF();
    public final RectF hiddenRect = new RectF();
    public final RectF boneyardRect = new RectF();

    public float messageX, messageY, messageWidth;
    public boolean landscape;
    /**
     * A value of -1 forces layoutBoard to lay the chain out again on its next call.
     */
    public int lastBoardCount = -1;
    public int lastWidth, lastHeight;
    /**
     * Half the long side of a board tile (one square half) from the last chain layout;
     * animTileSize eases toward it each frame.
     */
    public float tileSize;
    public float animTileSize;

    /**
     * Same half-length measure for the tiles of the face-up hand, set by layoutBoard.
     */
    public float tileLength;
    /**
     * Centre of each hand slot, matching the face-up hand by index; rebuilt on every layoutBoard
     * call.
     */
    public final ArrayList<float[]> tilePositions = new ArrayList<>();
    public final float[] leftEnd = new float[2];
    public final float[] rightEnd = new float[2];

    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public LinearGradient lightGradient, darkGradient;
    public DashPathEffect dashEffect;
    public final Matrix gradientMatrix = new Matrix();
    /**
     * Bumped on reset, on detach and on opening the seat picker. Its value is handed to every
     * delayed runnable posted by this view.
     */
    public int generation;
    public int openEnd; // index in board of the first tile played

    /**
     * Shared output of computeSeatPoint; callers read it right after the call, before anything
     * else can overwrite it.
     */
    public final float[] drawPoint = new float[2];

    public DominoesView(GameActivity activity) {
        super(activity);
        seats = new LudoBoardView(activity, "game_dominoes");
        seats.sheetVisible = false;

        prefs = activity.getSharedPreferences("game_dominoes", Context.MODE_PRIVATE);
        // Any stored level other than 1, including a missing one, becomes hard (2).
        level = prefs.getInt("level", 2) == 1 ? 1 : 2;
        for (int i = 0; i < 4; i++) {
            hands.add(new ArrayList<Integer>());
        }
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);

        secondary = new GameHelper(this, this);
    }

    /** Parses a tile written as "a-b"; returns -1 when it is not a valid tile. */
    public static int parseTile(String value) {
        // Only exact three-character strings such as "3-5" pass; "3-5:L" or "35" give -1.
        if (value != null && value.length() == 3 && value.charAt(1) == '-') {
            // Subtracting 48 maps the characters '0' to '9' to 0 to 9, and the range check keeps
            // only 0 to 6. For example, "5-3" becomes tileId(5, 3) = 26.
            int left = value.charAt(0) - 48;
            int right = value.charAt(2) - 48;
            if (left >= 0 && left <= 6 && right >= 0 && right <= 6) {
                return tileId(left, right);
            }
        }
        return -1;
    }

    /** Tile id is low * 7 + high, so id / 7 and id % 7 give the two halves. */
    public static int tileId(int side1, int side2) {
        // Orientation is dropped, so 3-5 and 5-3 are both 3 * 7 + 5 = 26, and 26 / 7 = 3, 26 % 7 =
        // 5. Ids run from 0 (0-0) to 48 (6-6).
        return Math.min(side1, side2) * 7 + Math.max(side1, side2);
    }

    @Override
    public final void drawFrame(Canvas canvas) {
        // Laying out first keeps rectangles, hand slots and tile targets in step with the current
        // view size and board before anything is drawn.
        layoutBoard();
        boolean dark = isDarkTheme();
        int width = getWidth();
        int height = getHeight();
        shapeDrawer.drawBackground(canvas, width, height, dark);

        long now = SystemClock.uptimeMillis();
        // The first frame after an idle spell assumes 16 ms, and later frames are capped at 50 ms
        // so a stall does not make tiles jump.
        float delta = lastFrameTime == 0L ? 0.016f : Math.min(0.05f, (now - lastFrameTime) / 1000f);
        lastFrameTime = now;

        int textColor = getColor(R.color.tg_text_primary);
        int mutedColor = getColor(R.color.tg_text_secondary);

        // Easy and hard only show as selected in local play; the online pill lights whenever
        // online is set.
        CanvasUtil.drawPillLabelDefault(canvas, this, levelButtons[0],
                getString(new Object[0], R.string.g_ludo_players), false);
        CanvasUtil.drawPillLabelDefault(canvas, this, levelButtons[1],
                getString(new Object[0], R.string.game_vs_easy), level == 1 && !online);
        CanvasUtil.drawPillLabelDefault(canvas, this, levelButtons[2],
                getString(new Object[0], R.string.game_vs_hard), level == 2 && !online);
        CanvasUtil.drawPillLabelDefault(canvas, this, levelButtons[3],
                getString(new Object[0], R.string.game_online), online);

        // Draws one pill per active seat, showing its person icon, name and hand size.
        for (int seat = 0; seat < 4; seat++) {
            if (!isSeatActive(seat)) continue;
            // The pill used is the seat's rank among active seats, capped at 3; computeSeatPoint
            // uses the same rule so floating texts land on the same pill.
            int index = 0;
            for (int i = 0; i < seat; i++) {
                if (isSeatActive(i)) {
                    index++;
                }
            }
            index = Math.min(3, index);
            RectF rect = seatRects[index];
            int color = LudoBoardView.PLAYER_COLORS[seat];
            // The seat to move gets a glow and a coloured outline only while a round is actually
            // in progress.
            boolean activeTurn = seat == currentTurn && !finished && !roundOver && !waitingToStart;
            if (activeTurn) {
                shapeDrawer.drawGlow(rect.left + dp(16), rect.centerY(), dp(26), 0.6f, color, canvas);
            }

            float radius = rect.height() / 2;
            shapeDrawer.drawPanel(canvas, rect, radius,
                    getColor(R.color.tg_sheet_group), true);

            if (activeTurn) {
                strokePaint.setColor(color);
                strokePaint.setStrokeWidth(dp(2.5f));
                canvas.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, strokePaint);
            }

            CanvasUtil.drawPersonIcon(canvas, this, rect.left + dp(15), rect.centerY() - dp(1), dp(8), color);

            float countLeft = rect.right - dp(30);
            // Pills narrower than dp(104) skip the small tile icon and give its room to the name.
            if (rect.width() >= dp(104)) {
                drawTile(canvas, countLeft, rect.centerY() - dp(1),
                        dp(6.5f), 90, 0, 0, false, 1);
            } else {
                countLeft = rect.right - dp(18);
            }

            int count = hands.get(seat).size();
            drawLabel(canvas, String.valueOf(count), rect.right - dp(14),
                    rect.centerY() - dp(1.5f), dp(14), textColor);

            String name = getSeatName(seat);
            float nameLeft = rect.left + dp(27);
            float nameRight = countLeft - dp(8);
            float centerY = rect.centerY() - dp(1.5f);
            float maxWidth = nameRight - nameLeft;
            textPaint.setTextSize(dp(13));
            float textSize = dp(13);
            float measured = textPaint.measureText(name);
            // A name too wide for its slot is scaled down but never below dp(9). For example, with
            // 60 px of room and 80 px measured at 13 dp, the size becomes 13 * 60 / 80 = 9.75 dp.
            if (measured > maxWidth && maxWidth > 0) {
                textSize = Math.max(dp(9), textSize * maxWidth / measured);
            }
            textPaint.setTextSize(textSize);
            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setColor(textColor);
            canvas.drawText(name, nameLeft,
                    LayoutFactory.baseline(textPaint.descent(), 2, centerY, textPaint), textPaint);
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        // Builds the online status. On the local seat's turn it says play, draw or pass from the
        // hand and stock; otherwise it names the seat to move. Outside a turn it keeps the last
        // statusText.
        if (online) {
            String status;
            if (!roundOver && !finished && secondary.isLocalTurn()) {
                if (currentTurn == localSeat) {
                    status = secondary.turnStatus(true);
                    if (!moveSent) {
                        if (hasPlayableTile(localSeat)) {
                            status = getString(new Object[]{status}, R.string.g_dominoes_your_turn);
                        } else if (boneyard.isEmpty()) {
                            status = getString(
                                    new Object[]{getString(new Object[0], R.string.lan_you)},
                                    R.string.g_dominoes_passes);
                        } else {
                            status = getString(new Object[]{status}, R.string.g_dominoes_draw);
                        }
                    }
                } else if (secondary.hasSeatList()) {
                    status = getString(new Object[]{getSeatName(currentTurn)}, R.string.ludo2_turn);
                } else {
                    status = secondary.turnStatus(false);
                }
            } else {
                status = statusText;
            }
            // Stored so the same text is still shown once the turn or round has ended.
            statusText = status;
            if (!finished && !roundOver) {
                // Redraws once a second while a round runs so the status taken from secondary
                // stays current.
                postInvalidateDelayed(1000L);
            }
        }
        // A pending selection replaces the status with the prompt to pick an end.
        String hint = selectedTile >= 0
                ? getString(new Object[0], R.string.g_dominoes_pick_end) : statusText;
        CanvasUtil.drawWrappedText(canvas, this, hint, messageX, messageY, messageWidth,
                dp(landscape ? 13 : 14), passScreen ? textColor : mutedColor, 2);
        // The longer how-to-play text is added in landscape only when there is room under the
        // status.
        if (landscape && messageY + dp(44) < getHeight() - dp(20)) {
            CanvasUtil.drawWrappedText(canvas, this,
                    getString(new Object[0], R.string.g_dominoes_how),
                    messageX, messageY + dp(44), messageWidth, dp(11), mutedColor, 7);
        }

        float boardRadius = dp(18);
        shapeDrawer.drawShadow(canvas, boardRect, boardRadius, dp(5));
        int boardBg = dark ? 0xFF143A2C : 0xFF1E6B4C;
        fillPaint.setColor(boardBg);
        canvas.drawRoundRect(boardRect, dp(18), dp(18), fillPaint);
        shapeDrawer.drawGlow(boardRect.centerX(), boardRect.centerY(),
                Math.max(boardRect.width(), boardRect.height()) * 0.6f, 0.6f, 0x33FFFFFF, canvas);

        // Reuses scratchRect; the boneyard's empty slot below borrows it again.
        RectF raceRect = scratchRect;
        raceRect.set(boardRect);
        raceRect.inset(dp(5), dp(5));
        strokePaint.setStrokeWidth(dp(1.2f));
        strokePaint.setColor(0x40FFFFFF);
        if (dashEffect == null) {
            dashEffect = new DashPathEffect(new float[]{dp(5), dp(4)}, 0);
        }
        strokePaint.setPathEffect(dashEffect);
        canvas.drawRoundRect(raceRect, dp(14), dp(14), strokePaint);
        strokePaint.setPathEffect(null);

        // Prompt for the opening tile, shown only in a local game before any tile is on the board.
        if (board.isEmpty() && !waitingToStart && !online) {
            drawLabel(canvas, getString(new Object[0], R.string.g_dominoes_first),
                    boardRect.centerX(), boardRect.centerY(), dp(14), 0x99FFFFFF);
        }
        // Board tile size eases toward the latest layout size; with delta 0.016 each frame covers
        // 12.8 % of the gap.
        float diff = tileSize - animTileSize;
        float step = Math.min(1f, delta * 8f);
        animTileSize += diff * step;
        boolean animating = Math.abs(tileSize - animTileSize) > 0.2f;

        // Frame-rate independent easing. With delta 0.016, factor = 1 − e^(−0.144) ≈ 0.134 of the
        // remaining distance per frame.
        float factor = 1f - (float) Math.exp(-delta * 9f);
        for (Tile tile : board) {
            // Wraps the turn into −180..180 so tiles rotate the short way. For example, a target
            // of 0 from 350 gives −350, which wraps to +10.
            float angle = tile.targetRotation - tile.rotation;
            for (; angle > 180; angle -= 360) {
            }
            for (; angle < -180; angle += 360) {
            }
            tile.x = LayoutFactory.lerp(tile.targetX, tile.x, factor, tile.x);
            tile.y = LayoutFactory.lerp(tile.targetY, tile.y, factor, tile.y);
            tile.rotation += angle * factor;
            tile.scale = LayoutFactory.lerp(1f, tile.scale, factor, tile.scale);
            if (Math.abs(tile.targetX - tile.x) > 0.5f || Math.abs(tile.targetY - tile.y) > 0.5f
                    || Math.abs(angle) > 0.5f || Math.abs(1f - tile.scale) > 0.01f) {
                animating = true;
            }
        }
        // While a tile is selected, both open ends pulse in the mover's colour; computeEndPoint
        // places the glow on each end tile's outer half.
        boolean highlightEnds = selectedTile >= 0 && !board.isEmpty();
        float glow = 0.55f + 0.35f * (float) Math.sin(now / 220.0);
        final float[] leftPoint = leftEnd;
        final float[] rightPoint = rightEnd;
        if (highlightEnds) {
            computeEndPoint(true, leftPoint);
            computeEndPoint(false, rightPoint);
            shapeDrawer.drawGlow(leftPoint[0], leftPoint[1], animTileSize * 1.7f, glow,
                    LudoBoardView.PLAYER_COLORS[currentTurn], canvas);
            shapeDrawer.drawGlow(rightPoint[0], rightPoint[1], animTileSize * 1.7f, glow,
                    LudoBoardView.PLAYER_COLORS[currentTurn], canvas);
            animating = true;
        }

        for (int index = 0, n = board.size(); index < n; index++) {
            Tile tile = board.get(index);
            drawTile(canvas, tile.x, tile.y, animTileSize * tile.scale,
                    tile.rotation, tile.displayLeft, tile.displayRight, true, 1);
        }
        if (highlightEnds) {
            strokePaint.setColor(ColorUtils.applyAlpha(0.6f + 0.4f * glow, 0xFFFFFFFF));
            strokePaint.setStrokeWidth(dp(2.5f));
            canvas.drawCircle(leftPoint[0], leftPoint[1], animTileSize * 0.75f, strokePaint);
            canvas.drawCircle(rightPoint[0], rightPoint[1], animTileSize * 0.75f, strokePaint);
        }

        // The boneyard pulses only for a human whose face-up hand has no play and while stock
        // remains. The 40 ms redraw keeps the pulse moving.
        int stock = boneyard.size();
        if (!waitingToStart && !passScreen && !roundOver && !finished
                && isHuman(currentTurn)) {
            int active = findActiveSeat();
            if (active == currentTurn && stock > 0 && !hasPlayableTile(currentTurn)
                    && (!online || !moveSent)) {
                float pulse = 0.5f + 0.3f * (float) Math.sin(now / 260.0);
                shapeDrawer.drawGlow(boneyardRect.centerX(), boneyardRect.centerY(),
                        boneyardRect.width() * 0.8f, pulse, LudoBoardView.PLAYER_COLORS[currentTurn], canvas);
                postInvalidateDelayed(40);
            }
        }
        // Up to eight face-down tiles are scattered by ShapeDrawer.noise keyed only on the index,
        // so the pile keeps the same look from frame to frame.
        float pip = Math.min(dp(11), boneyardRect.width() / 6f);
        int visibleTiles = Math.min(stock, 8);
        for (int index = 0; index < visibleTiles; index++) {
            float dx = ShapeDrawer.noise(index * 7 + 3) - 0.5f;
            float dy = ShapeDrawer.noise(index * 11 + 5) - 0.5f;
            float rot = (ShapeDrawer.noise(index * 13 + 1) - 0.5f) * 70 + (index % 2) * 90;
            drawTile(canvas, boneyardRect.centerX() + dx * boneyardRect.width() * 0.45f,
                    boneyardRect.centerY() - dp(8) + dy * boneyardRect.height() * 0.35f,
                    pip, rot, 0, 0, false, 1);
        }
        // An empty boneyard is drawn as an empty slot where the pile sat.
        if (stock == 0) {
            raceRect.set(boneyardRect.centerX() - pip * 1.4f,
                    boneyardRect.centerY() - dp(8) - pip, boneyardRect.centerX() + pip * 1.4f,
                    boneyardRect.centerY() - dp(8) + pip);
            shapeDrawer.drawEmptySlot(canvas, raceRect, dp(6), 0x33000000);
        }
        CanvasUtil.drawFittedText(boneyardRect.centerX(), boneyardRect.bottom - dp(6),
                boneyardRect.width() + dp(8), dp(12), textColor, this, canvas,
                getString(new Object[]{stock}, R.string.g_dominoes_boneyard));

        // The face-up hand is drawn only when findActiveSeat allows a seat to be shown.
        int active = findActiveSeat();
        if (active >= 0 && !waitingToStart) {
            List<Integer> hand = hands.get(active);
            boolean canSeeHand = active == currentTurn && !roundOver && !finished;
            boolean hasPlay = canSeeHand && hasPlayableTile(active);
            for (int index = 0; index < hand.size() && index < tilePositions.size(); index++) {
                int value = hand.get(index);
                float[] point = tilePositions.get(index);
                // Tiles that fit an open end sit dp(6) higher, and the selected tile rises to
                // dp(14) with a glow.
                boolean canFit = canSeeHand
                        && (canPlayOnEnd(value, true) || canPlayOnEnd(value, false));
                float bob = canFit ? dp(6) : 0;
                if (value == selectedTile) {
                    bob = dp(14);
                    shapeDrawer.drawGlow(point[0], point[1] - bob,
                            tileLength * 1.6f, 0.7f, LudoBoardView.PLAYER_COLORS[active], canvas);
                }
                float scale = tileLength;
                // A just-drawn tile grows from 60 % to full size with an overshoot over 360 ms,
                // and keeps the view redrawing until then.
                if (value == lastPlayedTile) {
                    long age = now - animStartTime;
                    if (age < 360) {
                        float p = age / 360f;
                        scale *= 0.6f + 0.4f * ColorUtils.easeOutBack(p);
                        postInvalidateOnAnimation();
                    }
                }
                // Hand tiles stand upright (90°). When the hand has a play, tiles that cannot be
                // played are faded to 55 %.
                drawTile(canvas, point[0], point[1] - bob, scale, 90,
                        value / 7, value % 7, true, hasPlay && !canFit ? 0.55f : 1);
                if (value == selectedTile) {
                    strokePaint.setColor(LudoBoardView.PLAYER_COLORS[active]);
                    strokePaint.setStrokeWidth(dp(2.5f));
                    scratchRect.set(point[0] - scale / 2 - dp(3),
                            point[1] - bob - scale - dp(3),
                            point[0] + scale / 2 + dp(3),
                            point[1] - bob + scale + dp(3));
                    canvas.drawRoundRect(scratchRect, scale * 0.2f, scale * 0.2f, strokePaint);
                }
            }
        } else if (!waitingToStart && seats.countSeats(1) >= 2 && !passScreen) {
            // With two or more humans sharing the device and no hand revealed, a label stands in
            // place of the hidden hand.
            drawLabel(canvas, getString(new Object[0], R.string.g_dominoes_hidden),
                    hiddenRect.centerX(), hiddenRect.centerY(), dp(13),
                    getColor(R.color.tg_text_secondary));
        }

        // Pass-the-device screen: it dims everything and names the next player, whose hand stays
        // hidden until a tap.
        if (passScreen) {
            fillPaint.setColor(0xE6101820);
            canvas.drawRect(0, 0, getWidth(), getHeight(), fillPaint);
            float sheetW = Math.min(getWidth() - dp(48), dp(320));
            float sheetH = dp(170);
            scratchRect.set((getWidth() - sheetW) / 2,
                    (getHeight() - sheetH) / 2,
                    (getWidth() + sheetW) / 2,
                    (getHeight() + sheetH) / 2);
            shapeDrawer.drawShadow(canvas, scratchRect, dp(24), dp(6));
            fillPaint.setColor(getColor(R.color.tg_sheet_group));
            canvas.drawRoundRect(scratchRect, dp(24), dp(24), fillPaint);
            CanvasUtil.drawPersonIcon(canvas, this, scratchRect.centerX(), scratchRect.top + dp(42), dp(18),
                    LudoBoardView.PLAYER_COLORS[currentTurn]);
            String pass = getString(
                    new Object[]{seats.getPlayerName(this, currentTurn)},
                    R.string.g_dominoes_pass_to);
            CanvasUtil.drawFittedText(scratchRect.centerX(), scratchRect.top + dp(92),
                    sheetW - dp(28), dp(18), getColor(R.color.tg_text_primary), this, canvas, pass);
            CanvasUtil.drawFittedText(scratchRect.centerX(), scratchRect.top + dp(128),
                    sheetW - dp(28), dp(14), getColor(R.color.tg_text_secondary), this, canvas,
                    getString(new Object[0], R.string.g_dominoes_tap_ready));
        }
        // The seat picker is drawn last so it covers the game while seats are being chosen.
        if (waitingToStart) {
            seats.draw(this, canvas);
        }
        // When nothing moves, lastFrameTime is reset so the next frame's delta starts from the 16
        // ms default instead of the whole idle time.
        if (animating) {
            postInvalidateOnAnimation();
        } else {
            lastFrameTime = 0;
        }
    }

    @Override
    public final void onTouch(MotionEvent event) {
        // Only finger-up events count as taps.
        if (event.getActionMasked() != MotionEvent.ACTION_UP) {
            return;
        }
        // Hit tests use rectangles and hand slots for the current size and hand.
        layoutBoard();
        float x = event.getX();
        float y = event.getY();
        // While the seat picker is open, a tap that it accepts starts a fresh game.
        if (waitingToStart) {
            if (seats.handleTap(this, x, y)) {
                waitingToStart = false;
                resetGame();
            }
            return;
        }
        // The online pill is handled by secondary and is checked before every other button.
        if (levelButtons[3].contains(x, y)) {
            playSound(SoundEffect.TAP);
            secondary.onOnlineTapped();
            return;
        }
        // Reopens the seat picker. Bumping generation means runnables posted before this carry the
        // old number.
        if (levelButtons[0].contains(x, y)) {
            playSound(SoundEffect.TAP);
            if (online) {
                secondary.onPlayersTapped();
            }
            waitingToStart = true;
            generation++;
            return;
        }
        // Level buttons only store the choice; a tap on the current level does nothing.
        for (int level = 1; level <= 2; level++) {
            if (levelButtons[level].contains(x, y)) {
                if (this.level != level) {
                    this.level = level;
                    prefs.edit().putInt("level", level).apply();
                    playSound(SoundEffect.TAP);
                }
                return;
            }
        }
        // No game input is taken between the end of a round and the next reset.
        if (roundOver) {
            return;
        }
        // Any tap dismisses the pass screen. Setting lastTurnSeat lets findActiveSeat reveal the
        // mover's hand, and refreshStatus then picks the real status.
        if (passScreen) {
            playSound(SoundEffect.TAP);
            passScreen = false;
            lastTurnSeat = currentTurn;
            refreshStatus();
            return;
        }
        // Input is accepted only from a human on turn whose hand is face up. Online, it is also
        // refused while a move is pending or when it is not this device's turn.
        if (!isHuman(currentTurn) || findActiveSeat() != currentTurn
                || online && (moveSent || finished || !secondary.isLocalTurn())) {
            return;
        }
        // With no playable tile, the only valid tap is on the boneyard, with 10 dp of slack; a tap
        // elsewhere gives a wrong sound while stock remains.
        if (!hasPlayableTile(currentTurn)) {
            float slop = dp(10);
            if (!boneyard.isEmpty() && x > boneyardRect.left - slop
                    && x < boneyardRect.right + slop && y > boneyardRect.top - slop
                    && y < boneyardRect.bottom + slop) {
                if (online) {
                    moveSent = true;
                    selectedTile = -1;
                    playSound(SoundEffect.TAP, 0.6f);
                    secondary.sendMove("draw");
                    invalidate();
                } else {
                    applyMove(currentTurn, "draw");
                }
            } else if (!boneyard.isEmpty()) {
                playSound(SoundEffect.WRONG, 0.5f);
            }
            return;
        }
        // With a tile selected, a tap within max(40 dp, 1.6 tile sizes) of either end places it on
        // the nearer end.
        if (selectedTile >= 0) {
            computeEndPoint(true, leftEnd);
            computeEndPoint(false, rightEnd);
            float leftDistance = (float) Math.hypot(x - leftEnd[0], y - leftEnd[1]);
            float rightDistance = (float) Math.hypot(x - rightEnd[0], y - rightEnd[1]);
            float slop = Math.max(dp(40), animTileSize * 1.6f);
            if (Math.min(leftDistance, rightDistance) < slop) {
                playTile(selectedTile, leftDistance < rightDistance);
                return;
            }
        }

        // Each hand slot is hit-tested as a box one tile wide plus 3 dp and two tile lengths tall
        // plus 8 dp, matching the upright drawing.
        List<Integer> hand = hands.get(currentTurn);
        for (int index = 0; index < hand.size() && index < tilePositions.size(); index++) {
            float[] point = tilePositions.get(index);
            if (Math.abs(x - point[0]) < tileLength / 2 + dp(3)
                    && Math.abs(y - point[1]) < tileLength + dp(8)) {
                int value = hand.get(index);
                boolean canLeft = canPlayOnEnd(value, true);
                boolean canRight = canPlayOnEnd(value, false);
                if (!canLeft && !canRight) {
                    playSound(SoundEffect.WRONG, 0.6f);
                    selectedTile = -1;
                    return;
                }
                if (selectedTile == value) {
                    selectedTile = -1;
                    return;
                }
                // The player must choose only when both ends accept the tile and show different
                // pips; otherwise the end is implied.
                if (canLeft && canRight && !board.isEmpty() && getLeftPip() != getRightPip()) {
                    selectedTile = value;
                    playSound(SoundEffect.TAP, 0.7f);
                } else {
                    // When both ends work (equal ends, or an empty board) this passes false and
                    // the tile goes on the right; otherwise it goes to the only end that fits.
                    playTile(value, canLeft && !canRight);
                }
                return;
            }
        }
        selectedTile = -1;
    }

    @Override
    public final void onDetachedFromWindow() {
        // Marks callbacks posted before detaching as belonging to an older generation.
        generation++;
        super.onDetachedFromWindow();
    }

    @Override
    public final String getGameId() {
        return "DOMINOES";
    }

    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final boolean isOnlineMode(String players) {
        return online;
    }

    @Override
    public final int getPlayerCount() {
        return 4;
    }

    @Override
    public final boolean onSyncRequest(String players) {
        // Reports whether online play is active. When visible is false, a pending move is also
        // released.
        boolean result = online;
        if (result && !visible) {
            moveSent = false;
        }
        return result;
    }

    @Override
    public final void setVisible(boolean value) {
        visible = value;
    }

    @Override
    public final boolean isMultiplayer() {
        return false;
    }

    @Override
    public final String getSubtitle() {
        return "";
    }

    @Override
    public final void onOnlineStart(int seatNumber, String names) {
        // Local seat states are saved only on the first switch to online, so a repeated start does
        // not overwrite them.
        if (!online) {
            System.arraycopy(seats.seats, 0, savedSeatStates, 0, 4);
        }
        online = true;
        // From here on localSeat is used as a 0-based index into hands and seats.seats.
        localSeat = GridMath.clamp(seatNumber, 1, 3, 0);
        int[] states = seats.seats;
        Arrays.fill(states, 0);
        // Seat numbers from secondary are 1-based; each listed seat becomes a remote seat (3).
        // Without a list, a single opponent is placed at seat 1 if seatNumber is 1, otherwise at
        // seat 0.
        if (secondary.hasSeatList()) {
            for (int number : secondary.seatList()) {
                if (number >= 1 && number <= 4) {
                    states[number - 1] = 3;
                }
            }
        } else {
            states[seatNumber == 1 ? 1 : 0] = 3;
        }
        // The local seat is set last, so it stays human even when it appears in the seat list.
        states[localSeat] = 1;
        resetGame();
        invalidate();
    }

    @Override
    public final void onOnlineStop() {
        if (!online) {
            return;
        }
        online = false;
        moveSent = false;
        int[] states = seats.seats;
        System.arraycopy(savedSeatStates, 0, states, 0, 4);
        resetGame();
        invalidate();
    }

    @Override
    public final void onSnapshot(GameState2 snapshot) {
        if (!online) {
            return;
        }
        // Snapshots are ignored unless they carry a "counts" object keyed by 1-based seat numbers;
        // a seat missing from it has left.
        JSONObject remote = snapshot.json;
        ArrayList effects = snapshot.events;
        JSONObject counts = remote.optJSONObject("counts");
        if (counts == null) {
            return;
        }
        layoutBoard();
        // When visible is set, the snapshot is applied as a full resync: no drop-out notices, no
        // draw animations, and the board is rebuilt rather than animated.
        boolean resync = visible;
        for (int seat = 0; seat < 4; seat++) {
            boolean active = counts.has(String.valueOf(seat + 1));
            if (!active && isSeatActive(seat) && !resync && !snapshot.isGameOver()) {
                secondary.announce(seat == localSeat
                        ? getString(new Object[0], R.string.online_party_you_out)
                        : getString(new Object[]{getSeatName(seat)}, R.string.online_party_out));
            }
            // Seat states follow counts: absent seats become 0, the local seat 1, and everyone
            // else 3.
            seats.seats[seat] = !active ? 0 : seat == localSeat ? 1 : 3;
        }

        // From this snapshot's events, maps each played tile id to the seat number that played it,
        // and counts tiles laid at the left end.
        HashMap<Integer, Integer> tileSeats = new HashMap<>();
        int openEdges = 0;
        for (Object obj : effects) {
            GameEvent gameEvent = (GameEvent) obj;
            int value = parseTile(gameEvent.data.optString("tile", ""));
            if (value >= 0) {
                tileSeats.put(value, gameEvent.value);
                if ("L".equals(gameEvent.data.optString("end"))) {
                    openEdges++;
                }
            }
        }

        // The server chain as [left, right] pip pairs, left to right; entries that are not pairs
        // are skipped.
        ArrayList<int[]> serverLine = new ArrayList<>();
        JSONArray lineJson = remote.optJSONArray("line");
        for (int index = 0; lineJson != null && index < lineJson.length(); index++) {
            JSONArray tileJson = lineJson.optJSONArray(index);
            if (tileJson != null && tileJson.length() == 2) {
                serverLine.add(new int[]{tileJson.optInt(0), tileJson.optInt(1)});
            }
        }
        // Looks for the old board as an unbroken run inside the server chain. With an empty board
        // the first offset matches at once, so every server tile is treated as new.
        int align = -1;
        int oldSize = board.size();
        for (int start = 0; !resync && start + oldSize <= serverLine.size() && align < 0; start++) {
            boolean same = true;
            for (int index = 0; index < oldSize && same; index++) {
                same = board.get(index).leftPips == serverLine.get(start + index)[0]
                        && board.get(index).rightPips == serverLine.get(start + index)[1];
            }
            if (same) {
                align = start;
            }
        }
        // No match (or a resync): the board is rebuilt without fly-in positions, so layoutBoard
        // snaps the tiles to their targets.
        if (align < 0) {
            board.clear();
            for (int[] pips : serverLine) {
                board.add(new Tile(pips[0], pips[1]));
            }
            // Tiles added on the left push the first-played tile right. For example, a five-tile
            // chain whose events hold two "L" plays gives openEnd 2, clamped to the chain's last
            // index.
            openEnd = Math.max(0, Math.min(Math.max(0, board.size() - 1), openEdges));
            lastBoardCount = -1;
        } else if (serverLine.size() > oldSize) {
            for (int index = align - 1; index >= 0; index--) {
                board.add(0, makeTile(serverLine.get(index), tileSeats));
                openEnd++;
            }
            for (int index = align + oldSize; index < serverLine.size(); index++) {
                board.add(makeTile(serverLine.get(index), tileSeats));
            }
            lastBoardCount = -1;
            playSound(SoundEffect.TILE_SLIDE, 0.8f);
            int gen = generation;
            postDelayed(new TileSlideRunnable(this, gen, (byte) 1), 260L);
        }

        // This runs after the board step, so makeTile could still find the local seat's played
        // tiles in the old hand.
        List<Integer> hand = hands.get(localSeat);
        ArrayList<Integer> serverHand = new ArrayList<>();
        JSONArray handJson = remote.optJSONArray("hand");
        for (int index = 0; handJson != null && index < handJson.length(); index++) {
            int value = parseTile(handJson.optString(index));
            if (value >= 0) {
                serverHand.add(value);
            }
        }
        Collections.sort(serverHand);
        int drawn = 0;
        // Tiles new to the hand count as draws; after sorting, lastPlayedTile ends on the highest
        // new id.
        for (Integer value : serverHand) {
            if (!hand.contains(value)) {
                drawn++;
                lastPlayedTile = value;
            }
        }
        boolean firstDeal = hand.isEmpty();
        hand.clear();
        hand.addAll(serverHand);
        // No draw animation on the first deal or during a resync.
        if (drawn > 0 && !firstDeal && !resync) {
            animStartTime = SystemClock.uptimeMillis();
            showDrawAnimation(localSeat, drawn);
        }

        // Rival hands are sized to their counts, with seat 0 for absent seats. A count rising over
        // a non-empty old hand is shown as a draw.
        JSONObject rivalHands = remote.optJSONObject("hands");
        for (int seat = 0; seat < 4; seat++) {
            if (seat == localSeat) {
                continue;
            }
            List<Integer> rivalHand = hands.get(seat);
            int rivalCount = seats.seats[seat] == 0 ? 0 : counts.optInt(String.valueOf(seat + 1));
            if (!resync && !rivalHand.isEmpty() && rivalCount > rivalHand.size()) {
                showDrawAnimation(seat, rivalCount - rivalHand.size());
            }
            rivalHand.clear();
            // Known rival tiles are parsed where the snapshot lists them, and every other slot
            // holds -1.
            JSONArray rivalTiles = rivalHands == null ? null : rivalHands.optJSONArray(String.valueOf(seat + 1));
            for (int index = 0; index < rivalCount; index++) {
                rivalHand.add(rivalTiles != null && index < rivalTiles.length()
                        ? parseTile(rivalTiles.optString(index)) : -1);
            }
        }

        // Refills the stock list to the remote "boneyard" count; the loop relies on
        // LayoutFactory.fillBoneyard returning how many entries are still to add.
        boneyard.clear();
        int exactStock = remote.optInt("boneyard");
        while (exactStock > 0) {
            exactStock = LayoutFactory.fillBoneyard(-1, exactStock, -1, boneyard);
        }
        // snapshot.seat is 1-based; any value outside 1 to 4 leaves the turn unchanged.
        int actor = snapshot.seat;
        if (actor >= 1 && actor <= 4) {
            currentTurn = actor - 1;
        }
        // Once the turn is elsewhere the pending move is settled, so input is unlocked for the
        // next turn.
        if (currentTurn != localSeat) {
            moveSent = false;
        }
        // A selection is dropped if it is no longer this seat's turn or the tile has left the
        // hand.
        if (selectedTile >= 0 && (currentTurn != localSeat || !hand.contains(selectedTile))) {
            selectedTile = -1;
        }
        // Announces the result once per round, and only for a "win" or "draw" reason; any
        // "blocked" flag among the events picks the blocked wording.
        if (snapshot.isGameOver() && !roundOver && !finished
                && ("win".equals(snapshot.reason) || "draw".equals(snapshot.reason))) {
            int result = snapshot.winner;
            boolean blocksRule = false;
            for (Object obj : effects) {
                blocksRule |= ((GameEvent) obj).data.has("blocked");
            }
            // Winning score is the lowest pip total left in any hand. For example, hands [3-5] and
            // [0-1, 2-2] give 8 and 5, so 5; with no hands listed it is 0.
            int winningScore = Integer.MAX_VALUE;
            JSONObject finalHands = snapshot.json.optJSONObject("hands");
            if (finalHands != null) {
                for (Iterator<String> keys = finalHands.keys(); keys.hasNext(); ) {
                    JSONArray remaining = finalHands.optJSONArray(keys.next());
                    int score = 0;
                    for (int index = 0; remaining != null && index < remaining.length(); index++) {
                        int value = parseTile(remaining.optString(index));
                        score += value < 0 ? 0 : value / 7 + value % 7;
                    }
                    winningScore = Math.min(winningScore, score);
                }
            }
            if (winningScore == Integer.MAX_VALUE) {
                winningScore = 0;
            }
            String title;
            SoundEffect effect;
            // Winner 0 means a draw. Otherwise the winner number is compared with the local
            // player's number from secondary.
            if (result == 0) {
                title = getString(new Object[0], R.string.game_draw);
                effect = SoundEffect.DRAW;
            } else if (result == secondary.localPlayerNumber()) {
                title = getString(new Object[0], R.string.game_you_win);
                effect = SoundEffect.WIN;
            } else {
                title = secondary.winnerName(result);
                effect = SoundEffect.LOSE;
            }
            String text = result == 0
                    ? getString(new Object[]{winningScore}, R.string.g_dominoes_tie)
                    : blocksRule
                    ? getString(new Object[]{secondary.playerName(result), winningScore},
                    R.string.g_dominoes_blocked)
                    : getString(new Object[]{secondary.playerName(result)}, R.string.g_dominoes_out);
            text = GridMath.joinLine(text, "\n").append(secondary.scoreSummary(result)).toString();
            statusText = blocksRule
                    ? getString(new Object[0], R.string.g_dominoes_blocked_now)
                    : "";
            // When visible, the result is shown at once. Otherwise the round is marked over and a
            // score float and result callback follow after 450 ms and 1300 ms.
            if (visible) {
                showRoundResult(-1, title, text, effect);
            } else {
                roundOver = true;
                int gen = generation;
                int remoteSeat = result - 1;
                if (remoteSeat >= 0 && remoteSeat < 4 && isSeatActive(remoteSeat)) {
                    computeSeatPoint(remoteSeat);
                    postDelayed(new ScoreFloatRunnable(this, gen, drawPoint[0], drawPoint[1], remoteSeat, (byte) 1),
                            450L);
                }
                postDelayed(new IndexedCallback(this, gen, title, text, effect, (byte) 1), 1300L);
            }
        }
        invalidate();
    }

    @Override
    public final void resetGame() {
        // Bumping generation first ties callbacks posted earlier to the previous game.
        generation++;
        seats.sheetVisible = false;
        selectedTile = -1;
        passScreen = false;
        lastTurnSeat = -1;
        roundOver = false;
        lastPlayedTile = -1;
        passCount = 0;
        board.clear();
        openEnd = 0;
        boneyard.clear();
        lastBoardCount = -1;
        for (boolean[] row : playedSides) Arrays.fill(row, false);
        for (List<Integer> hand : hands) hand.clear();
        moveSent = false;
        // Online games are dealt by the server, so only the turn and status are reset here.
        if (online) {
            waitingToStart = false;
            statusText = "";
            currentTurn = localSeat;
            return;
        }
        // Without a valid seat setup the seat picker stays up and nothing is dealt.
        boolean canStart = seats.canStart();
        waitingToStart = !canStart;
        if (!canStart) {
            statusText = "";
            return;
        }

        // Adds each pair with low <= high once: 7 + 6 + … + 1 = 28 tiles.
        for (int high = 0; high <= 6; high++) {
            for (int low = high; low <= 6; low++) {
                boneyard.add(tileId(high, low));
            }
        }
        Collections.shuffle(boneyard, random);
        // Two active seats get 7 tiles each; any other count gets 5. With four seats, 20 tiles are
        // dealt and 8 stay in the boneyard.
        int deal = countActiveSeats() == 2 ? 7 : 5;
        for (int seat = 0; seat < 4; seat++) {
            if (!isSeatActive(seat)) continue;
            for (int index = 0; index < deal; index++) {
                hands.get(seat).add((Integer) LayoutFactory.takeRandom(1, boneyard));
            }
            Collections.sort(hands.get(seat));
        }

        // the highest double opens, otherwise the heaviest tile
        int best = -1, opener = 0;
        // Doubles rank 100 + pip; other tiles rank twice their total, plus 1 if the high half
        // exceeds 3. So 6-6 = 106, 5-6 = 23 and 4-6 = 21, and on equal rank the lower seat keeps
        // the turn.
        for (int seat = 0; seat < 4; seat++) {
            for (int value : hands.get(seat)) {
                int left = value / 7, right = value % 7;
                int rank = left == right ? 100 + left : (left + right) * 2 + (right > 3 ? 1 : 0);
                if (rank > best) {
                    best = rank;
                    opener = seat;
                }
            }
        }
        currentTurn = opener;
        refreshStatus();
    }

    public final int countActiveSeats() {
        int count = 0;
        for (int seat = 0; seat < 4; seat++) {
            if (isSeatActive(seat)) {
                count++;
            }
        }
        return count;
    }

    public final boolean isSeatActive(int seat) {
        return seats.seats[seat] != 0;
    }

    public final boolean isHuman(int seat) {
        return seats.seats[seat] == 1;
    }

    /** Seat whose hand is shown face up, or -1 when none may be shown. */
    public final int findActiveSeat() {
        // With exactly one human, that human's hand is always shown, even on another seat's turn.
        if (seats.countSeats(1) == 1) {
            for (int seat = 0; seat < 4; seat++) {
                if (isHuman(seat)) {
                    return seat;
                }
            }
        }
        // With several humans, a hand is shown only on its own turn and only after the pass screen
        // was dismissed.
        if (isHuman(currentTurn) && !passScreen && lastTurnSeat == currentTurn) {
            return currentTurn;
        }
        return -1;
    }

    public final int getLeftPip() {
        return board.isEmpty() ? -1 : board.get(0).leftPips;
    }

    public final int getRightPip() {
        return board.isEmpty() ? -1 : ((Tile) LayoutFactory.peekFromEnd(1, board)).rightPips;
    }

    /**
     * On an empty board any tile fits either end; otherwise either half must equal that end's pip.
     */
    public final boolean canPlayOnEnd(int tile, boolean leftSide) {
        if (board.isEmpty()) {
            return true;
        }
        int pip = leftSide ? getLeftPip() : getRightPip();
        return tile / 7 == pip || tile % 7 == pip;
    }

    /**
     * True if any tile in the seat's hand fits either open end.
     */
    public final boolean hasPlayableTile(int seat) {
        for (int tile : hands.get(seat)) {
            if (canPlayOnEnd(tile, true) || canPlayOnEnd(tile, false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called after every change of turn or state. It clears the selection and sets the status, and
     * for automatic seats it queues the next action.
     */
    public final void refreshStatus() {
        selectedTile = -1;
        if (roundOver || finished) {
            return;
        }
        // In pass-and-play the hand stays hidden behind the pass screen until the new human taps.
        if (seats.countSeats(1) >= 2 && isHuman(currentTurn) && lastTurnSeat != currentTurn) {
            passScreen = true;
            statusText = getString(
                    new Object[]{seats.getPlayerName(this, currentTurn)},
                    R.string.g_dominoes_pass_to);
            invalidate();
            return;
        }
        String name = seats.getPlayerName(this, currentTurn);
        // A seat in state 2 gets a queued TurnRunnable (kind 0) 750 ms later; a human is told to
        // play.
        if (hasPlayableTile(currentTurn)) {
            if (seats.seats[currentTurn] == 2) {
                statusText = getString(new Object[]{name}, R.string.g_ludo_phone_turn);
                TurnRunnable action = new TurnRunnable(this, (byte) 0);
                int gen = generation;
                postDelayed(new TaskRunnable6(this, gen, action, (byte) 11), 750L);
            } else {
                statusText = getString(new Object[]{name}, R.string.g_dominoes_your_turn);
            }
        } else if (!boneyard.isEmpty()) {
            // With no play but stock left, a seat in state 2 gets kind 1 after 520 ms; a human is
            // told to tap the boneyard.
            if (seats.seats[currentTurn] == 2) {
                statusText = getString(new Object[]{name}, R.string.g_dominoes_phone_draws);
                TurnRunnable action = new TurnRunnable(this, (byte) 1);
                int gen = generation;
                postDelayed(new TaskRunnable6(this, gen, action, (byte) 11), 520L);
            } else {
                statusText = getString(new Object[]{name}, R.string.g_dominoes_draw);
            }
        } else {
            // With no play and no stock, the pass (kind 2) is queued after 1000 ms for every seat
            // type, humans included.
            statusText = getString(new Object[]{name}, R.string.g_dominoes_passes);
            TurnRunnable action = new TurnRunnable(this, (byte) 2);
            int gen = generation;
            postDelayed(new TaskRunnable6(this, gen, action, (byte) 11), 1000L);
        }
        invalidate();
    }

    /** Applies a local move: "draw", "pass" or a tile such as "3-5:L". */
    public final void applyMove(int seat, String move) {
        // Local games only; the move is ignored unless it comes from the active seat on turn
        // during live play.
        if (online || seat != currentTurn || roundOver || finished || waitingToStart
                || passScreen || !isSeatActive(seat)) {
            return;
        }
        List<Integer> hand = hands.get(seat);
        // Drawing is refused while the hand still has a play or the stock is empty.
        if (move.equals("draw")) {
            if (hasPlayableTile(seat) || boneyard.isEmpty()) {
                return;
            }
            // Records the two end pips this seat could not match, before drawing changes anything.
            if (!board.isEmpty()) {
                playedSides[seat][getLeftPip()] = true;
                playedSides[seat][getRightPip()] = true;
            }
            int draws = 0;
            // Keeps drawing until a tile fits or the stock runs out, and shows the number drawn as
            // "+N" at the seat.
            while (!boneyard.isEmpty() && !hasPlayableTile(seat)) {
                Integer tile = (Integer) LayoutFactory.takeRandom(1, boneyard);
                hand.add(tile);
                lastPlayedTile = tile;
                draws++;
            }
            animStartTime = SystemClock.uptimeMillis();
            playSound(SoundEffect.CARD_SLIDE, 0.8f);
            computeSeatPoint(seat);
            floatingTexts.show(drawPoint[0], drawPoint[1], FileNames.formatCount(draws, "+"),
                    LudoBoardView.PLAYER_COLORS[seat]);
            refreshStatus();
            return;
        }
        // Passing is allowed only with no play and an empty stock.
        if (move.equals("pass")) {
            if (hasPlayableTile(seat) || !boneyard.isEmpty()) {
                return;
            }
            if (!board.isEmpty()) {
                playedSides[seat][getLeftPip()] = true;
                playedSides[seat][getRightPip()] = true;
            }
            passCount++;
            playSound(SoundEffect.TAP, 0.6f);
            // All active seats passed in a row, so the round is blocked. The lowest pip total wins
            // and a tie for lowest is a draw. For example, totals 12, 7, 9 give the 7 seat the
            // win, while 12, 7, 7 give a draw.
            if (passCount >= countActiveSeats()) {
                int winner = -1;
                int best = Integer.MAX_VALUE;
                int quantity = 0;
                for (int index = 0; index < 4; index++) {
                    if (!isSeatActive(index)) continue;
                    int score = 0;
                    for (int tile : hands.get(index)) {
                        score += tile / 7 + tile % 7;
                    }
                    if (score < best) {
                        best = score;
                        winner = index;
                        quantity = 0;
                    } else if (score == best) {
                        quantity = 1;
                    }
                }
                endRound(quantity == 0 ? winner : -1, best, true);
                return;
            }
            // Moves on to the next active seat in seat order, wrapping past 3; if no other seat is
            // active the turn comes back to the same seat.
            for (int index = 1; index <= 4; index++) {
                int candidate = (currentTurn + index) % 4;
                if (isSeatActive(candidate)) {
                    currentTurn = candidate;
                    break;
                }
            }
            refreshStatus();
            return;
        }

        // Expects "a-b" optionally followed by ":L" or ":R"; a side is required once the board
        // holds a tile.
        String[] parts = move.split(":");
        if (parts.length < 1 || parts.length > 2 || parts[0].length() != 3 || parts[0].charAt(1) != '-') {
            return;
        }
        int left = parts[0].charAt(0) - 48;
        int right = parts[0].charAt(2) - 48;
        boolean leftRequested = parts.length == 2 && parts[1].equals("L");
        boolean rightRequested = parts.length == 2 && parts[1].equals("R");
        if (left < 0 || left > 6 || right < 0 || right > 6
                || !leftRequested && !rightRequested && !board.isEmpty()) {
            return;
        }

        // The end is checked against the requested side: a right request tests the right pip.
        int tile = tileId(left, right);
        int handIndex = hand.indexOf(tile);
        if (handIndex < 0 || !canPlayOnEnd(tile, leftRequested)) {
            return;
        }
        float fromX, fromY, scale;
        // The placed tile starts from its hand slot when that hand is face up, sized as tileLength
        // / tileSize of a board tile. Otherwise it starts from the seat pill at half size.
        if (findActiveSeat() == seat && handIndex < tilePositions.size()) {
            fromX = tilePositions.get(handIndex)[0];
            fromY = tilePositions.get(handIndex)[1];
            scale = tileSize > 0 ? tileLength / tileSize : 1;
        } else {
            computeSeatPoint(seat);
            fromX = drawPoint[0];
            fromY = drawPoint[1];
            scale = 0.5f;
        }
        hand.remove(handIndex);
        Tile placed;
        // The first tile becomes openEnd 0 and keeps its pip order.
        if (board.isEmpty()) {
            placed = new Tile(tile / 7, tile % 7);
            board.add(placed);
            openEnd = 0;
        } else if (leftRequested) {
            // Orients the tile so its right half matches the left end. For example, with left end
            // 4, tile 2-4 (id 18) has 18 % 7 = 4, so it becomes Tile(2, 4) and the new left end is
            // 2.
            int openValue = getLeftPip();
            placed = tile % 7 == openValue
                    ? new Tile(tile / 7, tile % 7)
                    : new Tile(tile % 7, tile / 7);
            board.add(0, placed);
            openEnd++;
        } else {
            // Orients the tile so its left half matches the right end. For example, with right end
            // 4, tile 4-6 becomes Tile(4, 6) and the new right end is 6.
            int openValue = getRightPip();
            placed = tile / 7 == openValue
                    ? new Tile(tile / 7, tile % 7)
                    : new Tile(tile % 7, tile / 7);
            board.add(placed);
        }
        placed.x = fromX;
        placed.y = fromY;
        placed.rotation = 90;
        placed.scale = scale;
        lastBoardCount = -1;
        selectedTile = -1;
        // A placed tile breaks any run of passes.
        passCount = 0;
        playSound(SoundEffect.TILE_SLIDE, 0.8f);
        int gen = generation;
        postDelayed(new TileSlideRunnable(this, gen, (byte) 0), 260L);
        // Emptying the hand wins the round with score 0.
        if (hand.isEmpty()) {
            endRound(seat, 0, false);
            return;
        }
        for (int index = 1; index <= 4; index++) {
            int candidate = (currentTurn + index) % 4;
            if (isSeatActive(candidate)) {
                currentTurn = candidate;
                break;
            }
        }
        refreshStatus();
    }

    /** Builds a tile for the board, starting its flight from its owner's hand or seat. */
    public final Tile makeTile(int[] pips, HashMap<Integer, Integer> tileSeats) {
        int left = pips[0];
        int right = pips[1];
        Tile tile = new Tile(left, right);
        int value = tileId(left, right);
        Integer seatNumber = tileSeats.get(value);
        int owner = seatNumber == null ? -1 : seatNumber - 1;
        int handIndex = -1;
        // A tile played by this device flies from its slot in the local hand, which must still
        // hold the tile at this point.
        if (owner == localSeat) {
            handIndex = hands.get(localSeat).indexOf(value);
        }
        if (handIndex >= 0 && handIndex < tilePositions.size()) {
            tile.x = tilePositions.get(handIndex)[0];
            tile.y = tilePositions.get(handIndex)[1];
            tile.scale = tileSize > 0 ? tileLength / tileSize : 1;
            tile.rotation = 90;
            return tile;
        }
        // Remote tiles fly from their player's pill. With no known owner, x and y stay 0, and
        // layoutBoard then snaps the tile to its target.
        if (owner >= 0 && owner < 4 && isSeatActive(owner)) {
            computeSeatPoint(owner);
            tile.x = drawPoint[0];
            tile.y = drawPoint[1];
            tile.scale = 0.5f;
            tile.rotation = 90;
        }
        return tile;
    }

    public final void endRound(int winner, int score, boolean blocked) {
        // Marks the round over and shows the blocked message if it ended by blocking.
        roundOver = true;
        statusText = blocked ? getString(new Object[0], R.string.g_dominoes_blocked_now) : "";
        boolean solo = seats.countSeats(1) == 1;
        boolean vsComputer = seats.countSeats(2) > 0;
        String title;
        SoundEffect effect;
        if (winner < 0) {
            title = getString(new Object[0], R.string.game_draw);
            effect = SoundEffect.DRAW;
        } else if (isHuman(winner)) {
            // Session wins count only human wins in games that include a seat in state 2; the
            // tally is recorded after every round.
            if (vsComputer) {
                sessionWins++;
            }
            title = solo && vsComputer
                    ? getString(new Object[0], R.string.game_you_win)
                    : getString(new Object[]{seats.getPlayerName(this, winner)}, R.string.g_ludo_wins);
            effect = SoundEffect.WIN;
        } else {
            title = solo
                    ? getString(new Object[0], R.string.game_phone_wins)
                    : getString(new Object[]{seats.getPlayerName(this, winner)}, R.string.g_ludo_wins);
            effect = SoundEffect.LOSE;
        }
        String text = winner < 0
                ? getString(new Object[]{score}, R.string.g_dominoes_tie)
                : blocked
                ? getString(new Object[]{seats.getPlayerName(this, winner), score}, R.string.g_dominoes_blocked)
                : getString(new Object[]{seats.getPlayerName(this, winner)}, R.string.g_dominoes_out);
        if (vsComputer) {
            text = GridMath.joinLine(text, "\n")
                    .append(getString(new Object[]{sessionWins}, R.string.g_ludo_session_wins))
                    .toString();
        }
        recordWins(sessionWins);
        int gen = generation;
        // The score float appears at the winner's pill after 450 ms and the result after 1300 ms,
        // both tagged with the current generation.
        if (winner >= 0) {
            computeSeatPoint(winner);
            postDelayed(new ScoreFloatRunnable(this, gen, drawPoint[0], drawPoint[1], winner, (byte) 0),
                    450L);
        }
        postDelayed(new IndexedCallback(this, gen, title, text, effect, (byte) 0), 1300L);
        invalidate();
    }

    public final String getSeatName(int seat) {
        return online ? secondary.playerName(seat + 1) : seats.getPlayerName(this, seat);
    }

    public final void layoutBoard() {
        float width = getWidth(), height = getHeight();
        // Landscape is chosen only when the width exceeds the height by more than 5 %, so
        // near-square views stay portrait.
        landscape = width > height * 1.05f;
        float outer = dp(12);
        // Landscape: buttons stack in a left column with a 2×2 grid of seat pills and the message
        // below them; the board fills the right, above the hand strip and the boneyard corner.
        if (landscape) {
            float side = Math.min(dp(250), width * 0.30f);
            float top = dp(8);
            for (RectF button : levelButtons) {
                button.set(outer, top, outer + side, top + dp(34));
                top += dp(39);
            }
            float seatWidth = (side - dp(6)) / 2;
            for (int index = 0; index < 4; index++) {
                seatRects[index].set(outer + (seatWidth + dp(6)) * (index % 2),
                        top + dp(4) + dp(42) * (index / 2), outer + seatWidth + (seatWidth + dp(6)) * (index % 2),
                        top + dp(4) + dp(42) * (index / 2) + dp(36));
            }
            messageX = outer + side / 2;
            messageWidth = side;
            messageY = top + dp(100);
            float startX = outer + side + dp(14);
            float handTop = height - Math.max(dp(74), Math.min(dp(96), height * 0.28f));
            hiddenRect.set(startX, handTop - dp(6), width - dp(96), height - dp(6));
            boneyardRect.set(width - dp(88), handTop - dp(2), width - dp(10), height - dp(10));
            boardRect.set(startX, dp(8), width - dp(10), hiddenRect.top - dp(8));
        } else {
            // Portrait: four equal buttons in a row, one row of seat pills, then the message, the
            // board, and the hand strip with the boneyard at bottom right.
            float center = (width - outer * 2 - dp(6) * 3) / 4;
            for (int index = 0; index < levelButtons.length; index++) {
                float left = outer + (center + dp(6)) * index;
                levelButtons[index].set(left, dp(8), left + center, dp(46));
            }
            // Seat pills are sized for the active seats only, at most 170 dp each, and the row is
            // centred.
            int columns = Math.max(1, countActiveSeats());
            float seatWidth = Math.min(dp(170), (width - outer * 2 - dp(6) * (columns - 1)) / columns);
            float startX = (width - seatWidth * columns - dp(6) * (columns - 1)) / 2;
            for (int index = 0; index < 4; index++) {
                float left = startX + (seatWidth + dp(6)) * index;
                seatRects[index].set(left, dp(54), left + seatWidth, dp(92));
            }
            messageX = width / 2;
            messageWidth = width - outer * 2;
            messageY = dp(112);
            float boardBottom = height - Math.max(dp(86), Math.min(dp(120), height * 0.17f));
            hiddenRect.set(outer, boardBottom - dp(8), width - dp(98), height - dp(8));
            boneyardRect.set(width - dp(90), boardBottom - dp(4), width - outer, height - dp(12));
            boardRect.set(dp(8), dp(134), width - dp(8), hiddenRect.top - dp(10));
        }

        // Hand slots are rebuilt on every call, since the face-up seat and its hand size change
        // between frames.
        tilePositions.clear();
        int active = findActiveSeat();
        if (active >= 0) {
            List<Integer> hand = hands.get(active);
            int needed = Math.max(1, hand.size());
            float area = hiddenRect.width(), areaHeight = hiddenRect.height() - dp(12), gap = dp(6);
            // A second row is used when a single row would make tiles shorter than 22 dp. For
            // example, 12 tiles in 300 dp with 6 dp gaps give (300 − 66) / 12 = 19.5 dp, so 2 rows
            // of 6.
            int rows = Math.min(areaHeight / 2, (area - (needed - 1) * gap) / needed) < dp(22) && needed > 1 ? 2 : 1;
            int columns = (needed + rows - 1) / rows;
            // Tile size is the smallest of 32 dp, the height share (each upright tile is 2 lengths
            // tall) and the width share. Continuing the example with 110 dp of height: min(32, 26,
            // 45) = 26 dp.
            float length = Math.min(dp(32),
                    Math.min((areaHeight - (rows - 1) * gap) / (rows * 2f),
                            (area - (columns - 1) * gap) / columns));
            tileLength = length;
            // startY places the block of rows against the bottom of the hand area, and each row is
            // centred on its own tile count.
            float pitchY = length * 2 + gap;
            float startY = hiddenRect.bottom - rows * pitchY + gap;
            for (int index = 0; index < hand.size(); index++) {
                int row = index / columns, column = index % columns;
                int inRow = Math.min(columns, hand.size() - row * columns);
                float startX = hiddenRect.centerX() - (inRow * length + (inRow - 1) * gap) / 2;
                tilePositions.add(new float[]{
                        GridMath.columnX(length, gap, column, startX) + length / 2,
                        GridMath.rowY(row, pitchY, startY, length)});
            }
        }

        // The chain is laid out again only when the tile count or view size changes; otherwise
        // targets stay put and tiles keep easing toward them.
        if (lastBoardCount != board.size() || lastWidth != getWidth() || lastHeight != getHeight()) {
            lastBoardCount = board.size();
            lastWidth = getWidth();
            lastHeight = getHeight();
            if (board.isEmpty()) {
                // On an empty board only the size for the first tile is set.
                tileSize = Math.min(dp(26), boardRect.height() / 6f);
                return;
            }
            // Starts at the largest size allowed by 32 dp, a ninth of the board width and a
            // quarter of its height, then shrinks by 7 % per try until the chain fits or the size
            // is down to 7 dp.
            float size = Math.min(dp(32),
                    Math.min(boardRect.width() / 9f, boardRect.height() / 4f));
            while (size > dp(7) && !layoutChain(size)) {
                size *= 0.93f;
            }
            // Lays out at the final size, which the loop skips once the size has fallen to 7 dp.
            if (!layoutChain(size)) {
                layoutChain(size);
            }
            tileSize = size;
            // Tiles with no start position snap straight to their targets on their first layout;
            // tiles given a start in applyMove or makeTile fly in from there.
            for (Tile tile : board) {
                if (!tile.placed) {
                    tile.placed = true;
                    if (tile.x == 0 && tile.y == 0) {
                        tile.x = tile.targetX;
                        tile.y = tile.targetY;
                        tile.rotation = tile.targetRotation;
                    }
                }
            }
            // On the first layout the animated size starts at the real size instead of growing
            // from zero.
            if (animTileSize == 0) {
                animTileSize = tileSize;
            }
        }
    }

    /**
     * Lays the chain out from the first tile towards both ends, turning back when a row is full.
     * Returns false when the chain does not fit the board height.
     */
    public final boolean layoutChain(float tileLength) {
        int count = board.size();
        // The first-played tile at openEnd sits at the origin; the two branches grow out from it
        // and everything is centred at the end.
        int index = Math.max(0, Math.min(count - 1, openEnd));
        Tile start = board.get(index);
        int left = start.leftPips, right = start.rightPips;
        // A double stands upright and takes one tile length along the row; other tiles lie flat
        // and take two.
        boolean vertical = left == right;
        start.targetX = 0;
        start.targetY = 0;
        start.targetRotation = vertical ? 90 : 0;
        start.displayLeft = left;
        start.displayRight = right;

        float startStep = vertical ? tileLength / 2 : tileLength;
        float farTop = -tileLength;
        if (!vertical) {
            farTop /= 2;
        }
        float farBottom = -farTop;
        float rightWidth = 0, leftWidth = 0;
        // Sums the length each branch would need in a straight line, which sets how the row width
        // is split.
        for (int position = 0; position < count; position++) {
            float span = board.get(position).leftPips == board.get(position).rightPips
                    ? tileLength : tileLength * 2;
            if (position > index) {
                rightWidth += span;
            } else if (position < index) {
                leftWidth += span;
            }
        }
        // The width left for both branches is the board width minus a margin of 0.6 tile and the
        // first tile itself.
        float available = boardRect.width() - tileLength * 0.6f - startStep * 2;
        // The right branch gets what it needs, but at least the share the left leaves over. For
        // example, available 300, left 40 and right 400 give a channel of min(400, max(150, 260))
        // = 260, leaving the left branch 40.
        float channel = Math.min(rightWidth, Math.max(available / 2, available - leftWidth));
        float rightLimit = startStep + channel;
        float leftLimit = available + startStep - channel;

        // Side 0 walks right from the first tile and side 1 walks left; direction flips each time
        // a branch turns back.
        for (int side = 0; side < 2; side++) {
            int base = side == 0 ? 1 : -1;
            float x = base * startStep, y = 0;
            float height = vertical ? tileLength : tileLength / 2;
            int direction = base;
            for (int position = side == 0 ? index + 1 : index - 1;
                 position >= 0 && position < count; position += side == 0 ? 1 : -1) {
                Tile tile = board.get(position);
                int leftPip = tile.leftPips, rightPip = tile.rightPips;
                boolean alignedVertical = leftPip == rightPip;
                // Left-branch tiles swap halves and lie at 180° while heading left, so the half
                // that matches still faces the first tile.
                tile.displayLeft = side == 0 ? leftPip : rightPip;
                tile.displayRight = side == 0 ? rightPip : leftPip;
                float width = alignedVertical ? tileLength : tileLength * 2;
                // Compares the distance already used on this row plus the tile's width with the
                // limit for that direction, with half a pixel of slack.
                if (direction * x + width > (direction > 0 ? rightLimit : leftLimit) + 0.5f) {
                    // row is full: stand the tile upright and turn back
                    float turnY = height * base + y;
                    float turnStep = direction * tileLength;
                    tile.targetX = x - turnStep / 2;
                    tile.targetY = base * tileLength + turnY;
                    tile.targetRotation = base > 0 ? 90 : 270;
                    y = LayoutFactory.scaleAdd(base, 1.5f, tileLength, turnY);
                    x -= turnStep;
                    direction = -direction;
                    float turnEnd = base * 2 * tileLength + turnY;
                    farTop = Math.min(farTop, Math.min(turnY, turnEnd));
                    farBottom = Math.max(farBottom, Math.max(turnY, turnEnd));
                    height = tileLength / 2;
                } else {
                    // Advances along the row and widens the vertical extent by this tile's half
                    // height.
                    float advance = direction * width;
                    tile.targetX = advance / 2 + x;
                    tile.targetY = y;
                    tile.targetRotation = alignedVertical ? 90 : (direction > 0 ? 0 : 180);
                    x += advance;
                    height = alignedVertical ? tileLength : tileLength / 2;
                    farTop = Math.min(farTop, y - height);
                    farBottom = Math.max(farBottom, y + height);
                }
            }
        }
        // Fails when the full height of the snake, including turn tiles, exceeds the board height
        // less 0.4 tile.
        if (farBottom - farTop > boardRect.height() - tileLength * 0.4f) {
            return false;
        }
        // Horizontal extent uses half a length for tiles at 90° or 270° and a full length
        // otherwise.
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE;
        for (Tile tile : board) {
            float width = (int) tile.targetRotation % 180 != 0 ? tileLength / 2 : tileLength;
            minX = Math.min(minX, tile.targetX - width);
            maxX = Math.max(maxX, tile.targetX + width);
        }
        // Every target is shifted by offsets that GridMath.centerOffset derives from the extents
        // and the board centre.
        float offsetX = GridMath.centerOffset(minX, maxX, 2, boardRect.centerX());
        float offsetY = GridMath.centerOffset(farTop, farBottom, 2, boardRect.centerY());
        for (Tile tile : board) {
            tile.targetX += offsetX;
            tile.targetY += offsetY;
        }
        return true;
    }

    public final void computeEndPoint(boolean leftSide, float[] out) {
        // Works from each tile's current animated position and rotation, so the glow follows tiles
        // still in flight.
        Tile end = board.get(leftSide ? 0 : board.size() - 1);
        int index = Math.max(0, Math.min(board.size() - 1, openEnd));
        boolean vertical = end.leftPips == end.rightPips;
        float sign = 1;
        // the first tile played keeps its own orientation, so its left end points backwards
        if ((board.size() == 1 || end == board.get(index)) && leftSide) {
            sign = -1;
        }
        // The point sits half a tile along the tile's axis, on its outer half; a double uses its
        // centre.
        float forward = vertical ? 0 : animTileSize / 2 * sign;
        double radians = Math.toRadians(end.rotation);
        out[0] = (float) Math.cos(radians) * forward + end.x;
        out[1] = (float) Math.sin(radians) * forward + end.y;
    }

    public final void computeSeatPoint(int seat) {
        // Uses the same rank-among-active-seats rule as drawFrame to find the pill, capped at
        // index 3.
        int index = 0;
        for (int i = 0; i < seat; i++) {
            if (isSeatActive(i)) {
                index++;
            }
        }
        RectF rect = seatRects[Math.min(3, index)];
        drawPoint[0] = rect.centerX();
        drawPoint[1] = rect.centerY();
    }

    public final void drawTile(Canvas canvas, float centerX, float centerY, float length, float angle,
                               int left, int right, boolean faceUp, float alpha) {
        if (length <= 0) {
            return;
        }
        // length is one square half, so the body spans 2 × length by length, with corners rounded
        // at 18 % of length.
        float half = length / 2, corner = length * 0.18f;
        int opacity = Math.round(255 * alpha);
        canvas.save();
        // A dark copy nudged down and right gives the drop shadow before the body is drawn.
        canvas.translate(centerX + length * 0.06f, centerY + length * 0.12f);
        canvas.rotate(angle);
        fillPaint.setShader(null);
        fillPaint.setColor(0x44000000);
        scratchRect.set(-length - length * 0.04f, -half - length * 0.02f,
                length + length * 0.06f, half + length * 0.08f);
        canvas.drawRoundRect(scratchRect, corner, corner, fillPaint);
        canvas.restore();

        canvas.save();
        canvas.translate(centerX, centerY);
        canvas.rotate(angle);
        fillPaint.setColor(faceUp ? 0xFFD9CBAE : 0xFF16222F);
        // setColor also resets alpha, so the tile's opacity is applied after each colour change.
        fillPaint.setAlpha(opacity);
        scratchRect.set(-length, -half, length, half);
        canvas.drawRoundRect(scratchRect, corner, corner, fillPaint);

        float edge = length * 0.05f;
        float inset = Math.max(1, edge);
        scratchRect.set(-length + inset, -half + inset, length - inset, half - inset * 1.6f);
        LinearGradient shader;
        if (faceUp) {
            if (lightGradient == null) {
                lightGradient = new LinearGradient(0, 0, 0, 1,
                        new int[]{0xFFFFFDF7, 0xFFFBF3E1, 0xFFEBDDBF},
                        new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP);
            }
            shader = lightGradient;
        } else {
            if (darkGradient == null) {
                darkGradient = new LinearGradient(0, 0, 0, 1,
                        new int[]{ColorUtils.lerpColor(0xFF263A4F, 0.25f, 0xFFFFFFFF), 0xFF263A4F,
                                ColorUtils.lerpColor(0xFF263A4F, 0.25f, 0xFF000000)},
                        new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP);
            }
            shader = darkGradient;
        }
        // The gradients run from 0 to 1, so this matrix stretches them over the inner face's
        // height and moves them to its top.
        gradientMatrix.setScale(1, scratchRect.height());
        gradientMatrix.postTranslate(0, scratchRect.top);
        shader.setLocalMatrix(gradientMatrix);
        fillPaint.setColor(0xFF000000);
        fillPaint.setAlpha(opacity);
        fillPaint.setShader(shader);
        canvas.drawRoundRect(scratchRect, corner * 0.85f, corner * 0.85f, fillPaint);
        fillPaint.setShader(null);

        // Face-down tiles get a faint ring and a centre dot, and no pips.
        if (!faceUp) {
            float ring = Math.max(1, edge);
            strokePaint.setStrokeWidth(ring);
            strokePaint.setColor(0x40FFFFFF);
            scratchRect.set(-length * 0.72f, -half * 0.6f, length * 0.72f, half * 0.6f);
            canvas.drawRoundRect(scratchRect, length * 0.3f, length * 0.3f, strokePaint);
            fillPaint.setColor(0xFFCFA343);
            fillPaint.setAlpha(opacity);
            canvas.drawCircle(0, 0, length * 0.08f, fillPaint);
            canvas.restore();
            return;
        }

        // Divider: a dark line with a light line beside it, both faded with alpha.
        fillPaint.setColor(0x55000000);
        fillPaint.setAlpha(Math.round(85 * alpha));
        canvas.drawRect(-length * 0.025f, -half * 0.78f, length * 0.025f, half * 0.78f, fillPaint);
        fillPaint.setColor(0x99FFFFFF);
        fillPaint.setAlpha(Math.round(153 * alpha));
        canvas.drawRect(length * 0.025f, -half * 0.78f, edge, half * 0.78f, fillPaint);
        // Pips are centred in each half at ±length/2 along the tile's axis.
        drawPips(-length / 2, length, alpha, left, canvas);
        drawPips(half, length, alpha, right, canvas);

        // Brass centre stud, made of a darker base, a face and a highlight.
        float buttonSize = length * 0.1f;
        fillPaint.setColor(ColorUtils.lerpColor(0xFFCFA343, 0.35f, 0xFF000000));
        fillPaint.setAlpha(opacity);
        canvas.drawCircle(0, buttonSize * 0.15f, buttonSize, fillPaint);
        fillPaint.setColor(0xFFCFA343);
        fillPaint.setAlpha(opacity);
        canvas.drawCircle(0, 0, buttonSize * 0.85f, fillPaint);
        fillPaint.setColor(0xCCFFF6D5);
        fillPaint.setAlpha(Math.round(204 * alpha));
        canvas.drawCircle(-buttonSize * 0.3f, -buttonSize * 0.3f, buttonSize * 0.3f, fillPaint);
        canvas.restore();
    }

    public final void drawPips(float centerX, float length, float alpha, int count, Canvas canvas) {
        // A blank half draws nothing. Odd counts add the centre pip, 2 and up add one diagonal, 4
        // and up the other, and 6 the middle row; so 5 is the centre plus four corners.
        if (count <= 0) {
            return;
        }
        float offset = length * 0.24f, radius = length * 0.075f;
        if (count % 2 == 1) {
            drawPip(canvas, centerX, 0, radius, alpha);
        }
        if (count >= 2) {
            drawPip(canvas, centerX - offset, -offset, radius, alpha);
            drawPip(canvas, centerX + offset, offset, radius, alpha);
        }
        if (count >= 4) {
            drawPip(canvas, centerX + offset, -offset, radius, alpha);
            drawPip(canvas, centerX - offset, offset, radius, alpha);
        }
        if (count == 6) {
            drawPip(canvas, centerX - offset, 0, radius, alpha);
            drawPip(canvas, centerX + offset, 0, radius, alpha);
        }
    }

    public final void drawPip(Canvas canvas, float centerX, float centerY, float radius, float alpha) {
        // A light dot set slightly lower lies under each dark pip to give it a pressed-in edge.
        fillPaint.setColor(0x88FFFFFF);
        fillPaint.setAlpha(Math.round(136 * alpha));
        canvas.drawCircle(centerX, centerY + radius * 0.25f, radius, fillPaint);
        fillPaint.setColor(0xFF1E1A16);
        fillPaint.setAlpha(Math.round(255 * alpha));
        canvas.drawCircle(centerX, centerY, radius, fillPaint);
    }

    public final void showDrawAnimation(int seat, int count) {
        // The sound plays even for an inactive seat; only the "+N" text needs a seat pill.
        playSound(SoundEffect.CARD_SLIDE, 0.8f);
        if (!isSeatActive(seat)) {
            return;
        }
        computeSeatPoint(seat);
        floatingTexts.show(drawPoint[0], drawPoint[1],
                FileNames.formatCount(count, "+"), LudoBoardView.PLAYER_COLORS[seat]);
    }

    public final void playTile(int tile, boolean leftSide) {
        // Online, the move is sent as "a-b" with ":L" or ":R" unless the board is empty, and
        // moveSent blocks further taps until a snapshot arrives.
        if (online) {
            String move = tile / 7 + "-" + tile % 7 + (board.isEmpty() ? "" : (leftSide ? ":L" : ":R"));
            moveSent = true;
            selectedTile = -1;
            playSound(SoundEffect.TAP, 0.6f);
            secondary.sendMove(move);
            invalidate();
        } else {
            // Locally the side suffix is always added; applyMove ignores it when the board is
            // empty.
            applyMove(currentTurn, tile / 7 + "-" + tile % 7 + ":" + (leftSide ? "L" : "R"));
        }
    }
}
