/*
 * Abstract base for a Ludo-style dice game view. It lays out a square board, four seat rows, a
 * title band and a roll panel, and draws all of them each frame. Turns run through a phase byte: 0
 * means ready to roll, 1 means the dice are animating, 3 means waiting for a board tap and 4 means
 * the game is over. Subclasses supply the board through resetBoard, applyRoll, checkProgress,
 * drawExtras, getSeatValue and the move hooks. Taps, bot delays and auto-roll all lead to rollDice
 * and to startTurn or advanceTurn. Online records arrive through onMove and onSyncMove, queue in
 * pendingRecords and are applied in order by drainRecords, so a record that does not fit the
 * current phase waits at the head of the queue.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

import java.text.NumberFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own GameListener; the GameHelper in secondary is built with this view for both
 * arguments and handles sessions, toasts and seat chips.
 */
public abstract class BoardDiceGame extends BaseGameView implements GameListener {

    /** Localized bot names, one per seat. */
    public static final int[] botNames = {R.string.ludo2_bot_1, R.string.ludo2_bot_2,
            R.string.ludo2_bot_3, R.string.ludo2_bot_4};
    /**
     * Top-left corner of the playable grid: the board square inset by boardPadding() times its
     * size, set at the end of updateLayout.
     */
    public float boardLeft;
    public float boardTop;
    /**
     * Horizontal gap between the two dice, 6dp times scale; drawGame passes it to
     * GridMath.slotLeft to place each die inside dieRect.
     */
    public float diceGap;
    /**
     * Y just below the seat rows plus a gap; drawGame uses the height from here down to the status
     * pill for the how-to text.
     */
    public float panelBottom;
    /**
     * True when the view is more than 1.05 times wider than tall: the board then sits on the left
     * with a side column, otherwise seats sit above and below it.
     */
    public boolean wideLayout;
    /**
     * Set on ACTION_DOWN inside the padded roll button while a roll is allowed and cleared on up
     * or cancel; it only changes how the button is drawn.
     */
    public boolean pressed;
    /**
     * Cached result of getLocalPlayerName; cleared on every attach so that profile edits show up.
     */
    public String cachedPlayerName;
    public Bitmap avatar;
    /**
     * URL of the last avatar requested, compared on attach so the same picture is not fetched
     * twice.
     */
    public String avatarUrl;
    public boolean online;
    /**
     * Board index 0-3 of the local player; remoteIndex is the opponent's index in a two-player
     * match and -1 in session play where seats come from the helper.
     */
    public int localIndex;
    public int remoteIndex;
    /**
     * While paused, online rolls skip their animation and runWhenIdle runs tasks at once instead
     * of posting them.
     */
    public boolean paused;
    /**
     * True from sending our own roll request until the server's roll record for it is accepted; it
     * lets applyRecord accept that record while phase is already 1.
     */
    public boolean rollPending;
    /**
     * Re-entrancy guard for drainRecords; pendingDrain notes that a nested call asked for another
     * pass.
     */
    public boolean draining;
    /**
     * Board index 0-3 of the seat whose turn it is; it also picks the roll panel's colour from
     * state.playerColors.
     */
    public int turn;
    public boolean pendingDrain;
    /**
     * Roll animation state. rollDice and applyRecord restart it at progress 0.6 and offset 0, and
     * drawGame reads rollAngle to tilt and hop the dice while phase is 1.
     */
    public float rollProgress;
    public float rollOffset;
    public float rollAngle;
    /**
     * Uptime in milliseconds when the dice last landed; drawGame pops them from 0.85 to full size
     * during the next 260 ms.
     */
    public long animStart;
    /**
     * startTurn reads and clears this flag, showing the g_dice_double status text instead of the
     * normal turn text when it was set.
     */
    public boolean doubleRoll;
    /**
     * Keeps scheduleFrame from posting frameCallback twice; it must be cleared wherever the
     * callback is removed, or frames would never be posted again.
     */
    public boolean frameScheduled;
    /**
     * Turn phase. 0 waits for a roll, 1 animates the dice, 2 is set before applyRoll when a roll
     * is applied without animation, 3 lets a local human tap the board, and 4 ends play; skip
     * records treat 5 like 3.
     */
    public byte phase;
    /**
     * Nano time taken when frameCallback was last posted.
     */
    public long frameTime;
    /**
     * True while the setup sheet replaces the running game; it blocks rolling and makes drawGame
     * paint the sheet over everything.
     */
    public boolean waiting;
    /**
     * Layout scale chosen by updateLayout: 0.7 to 1.4 in the tall layout and 0.65 to 1.4 in the
     * wide one. Most dp sizes are multiplied by it.
     */
    public float scale;
    /**
     * Generation number, bumped by onReset and by opening the setup sheet; runWhenIdle passes the
     * value it had at posting time to GuardedTask.
     */
    public int requestCounter;
    /**
     * Session wins of human players in games with bots; passed to reportScore and shown with the
     * result.
     */
    public int winCount;
    /**
     * Side of one grid cell: the padded board width divided by boardUnits.
     */
    public float cellSize;
    public final Random rng = new Random();
    /**
     * Faces shown on the two dice; onReset sets both back to 6.
     */
    public int die1 = 6;
    public int die2 = 6;
    /**
     * Per-die flags in two-dice mode. A set flag greys that die whenever it is not rolling; the
     * flags are cleared at each turn start and on reset.
     */
    public final boolean[] rolled2 = new boolean[2];
    /** Number of dice in play for the current game (1 or 2). */
    public int playerCount = 1;
    /**
     * Text of the status pill; updateLayout also measures it to size the pill, treating null as
     * empty.
     */
    public String statusText = "";
    /**
     * Bounds of the whole dice group in the roll panel; dieRect2 is scratch space for each single
     * die while drawing.
     */
    public final RectF dieRect = new RectF();
    public final RectF dieRect2 = new RectF();
    /**
     * Three label cells across the offline header panel (players, dice, online). Tapping either of
     * the first two opens the setup sheet and tapping the third shows info.
     */
    public final RectF infoLeft = new RectF();
    public final RectF infoMiddle = new RectF();
    public final RectF infoRight = new RectF();
    /**
     * Full board square before padding; in the tall layout the how-to text is wrapped and centred
     * on it.
     */
    public final RectF boardRect = new RectF();
    /** Game title band at the top. */
    public final RectF playRect = new RectF();
    /**
     * Round sound toggle at the right of the title band. In the immersive overlay it stays empty,
     * so it is neither drawn nor tappable.
     */
    public final RectF toggleRect = new RectF();
    /**
     * Header panel under the title band: player chips online, the three info labels offline. Its
     * height comes from headerHeight.
     */
    public final RectF panelRect = new RectF();
    /**
     * One row per board seat. The tall layout puts 0 top-left, 1 top-right, 2 bottom-right and 3
     * bottom-left; the wide layout uses the same order in a 2x2 grid.
     */
    public final RectF[] seatRects = {new RectF(), new RectF(), new RectF(), new RectF()};
    /**
     * Turn-marker direction per seat: 1 draws it below the avatar, -1 above it, and 0 draws none.
     */
    public final int[] seatArrows = new int[4];
    /**
     * Bottom panel, 108dp times scale tall, holding the auto-roll switch, the dice and the roll
     * button.
     */
    public final RectF rollPanelRect = new RectF();
    /** Status pill sitting on the top edge of the roll panel. */
    public final RectF titleRect = new RectF();
    /**
     * Draw and hit areas of the auto-roll switch on the left of the roll panel and the roll button
     * on the right; the dice are centred between them.
     */
    public final RectF autoRollRect = new RectF();
    public final RectF rollButtonRect = new RectF();
    /**
     * Scratch array for getLocationOnScreen when the header is placed in immersive mode.
     */
    public final int[] screenLocation = new int[2];
    /**
     * Animated knob position of the auto-roll switch, from 0 (off) to 1 (on); it starts at the
     * saved setting so the knob does not slide on the first frame.
     */
    public float shownAuto = -1.0F;
    /**
     * Offline seat setup copied away when an online match starts and copied back by onOnlineEnd.
     */
    public final int[] savedSeats = new int[4];
    /**
     * Seats taking part in the current online match. A seat stays active after an out record
     * empties it, so it can still be drawn as unclaimed.
     */
    public final boolean[] activeSeats = new boolean[4];
    /**
     * Queued online records, each a String[3]: own flag "1" or "0", move text, and seat prefix
     * (empty when there is none).
     */
    public final ArrayDeque pendingRecords = new ArrayDeque<>();
    /**
     * Die values from the last accepted roll record; a single-die roll stores 1 as the second
     * value.
     */
    public int lastDie1 = 1;
    public int lastDie2 = 1;
    /**
     * Dice count of the online match, taken from its tag; while online, onReset uses it instead of
     * state.diceCount.
     */
    public int matchDice = 1;
    /**
     * Frame callback posted by scheduleFrame and removed again on reset and on detach.
     */
    public final ViewTask frameCallback = new ViewTask(this, (byte) 8);
    /** Set once the game has a winner; the frame loop stops stepping. */
    public boolean ended;
    /**
     * Paint kept only for measuring text in layout and wrapping, so the renderer's paints keep
     * their own text sizes.
     */
    public final Paint measurePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared settings and seat table; seat entries hold 0 for empty, 1 for a local human, 2 for a
     * bot and 3 for an online opponent.
     */
    public final LudoBoardView state;
    /** Grid resolution of the board in cells. */
    public final byte boardUnits;
    /**
     * Holds the paints, scratch rectangles and paths, and the cached backdrop that drawGame reuses
     * between frames.
     */
    public final BoardRenderer2 renderer;

    /**
     * shownAuto starts at the persisted auto-roll value; playerCount is only set later, by
     * onReset.
     */
    public BoardDiceGame(GameActivity activity, LudoBoardView state, int boardUnits) {
        super(activity);
        this.state = state;
        this.boardUnits = (byte) boardUnits;
        renderer = new BoardRenderer2(this);
        shownAuto = state.autoRoll ? 1.0F : 0.0F;
        secondary = new GameHelper(this, this);
    }

    /**
     * Strict hit test with the rectangle grown by pad on every side, so a point exactly on the
     * grown edge misses. Example: left 0 and pad 10 accept x = -9 but reject x = -10.
     */
    public static boolean containsPoint(RectF rc, float x, float y, float pad) {
        return x > rc.left - pad && x < rc.right + pad && y > rc.top - pad && y < rc.bottom + pad;
    }

    /**
     * Header panel height: 62dp online, where it holds the seat chips, and 24dp offline for the
     * info labels, both multiplied by scale.
     */
    public final float headerHeight() {
        return dp(online ? 62.0F : 24.0F) * scale;
    }

    /**
     * Draws one frame, back to front: the cached backdrop, the title with its dice, the sound
     * toggle, the header panel, subclass extras, the seat rows, the how-to text, the roll panel
     * and pill, the auto-roll switch, the roll button, the spinner and the dice. It ends with
     * either the setup sheet or a delayed redraw.
     */
    @Override
    public final void drawGame(Canvas canvas) {
        // Layout is recomputed every frame, so all rectangles follow size, scale and status-text
        // changes before anything is drawn or hit-tested.
        updateLayout();
        int width = getWidth();
        int height = getHeight();
        // The gradient and backdrop caches below are keyed on this array's identity, not its
        // contents, so returning a different array instance rebuilds them.
        int[] theme = getBoardColors();
        RectF tmpRect = renderer.tmpRect;
        Paint textPaint = renderer.textPaint;
        Paint fillPaint = renderer.fillPaint;
        LinearGradient gradient = renderer.backgroundGradient;
        // The background gradient is rebuilt only when the height or the theme array changes;
        // theme[0], theme[1] and theme[2] sit at 0, 45% and 100% of the height.
        if (gradient == null || renderer.gradientHeight != height || renderer.gradientColors != theme) {
            gradient = new LinearGradient(0.0F, 0.0F, 0.0F, (float) height, new int[]{theme[0], theme[1], theme[2]},
                    new float[]{0.0F, 0.45F, 1.0F}, Shader.TileMode.CLAMP);
            renderer.backgroundGradient = gradient;
            renderer.gradientHeight = height;
            renderer.gradientColors = theme;
        }
        fillPaint.setShader(gradient);
        fillPaint.setStyle(Paint.Style.FILL);
        // The paint colour's alpha still scales what a shader draws, so an opaque colour is set
        // before each gradient fill; the same pattern repeats throughout.
        fillPaint.setColor(-16777216);
        float viewWidth = width;
        float viewHeight = height;
        canvas.drawRect(0.0F, 0.0F, viewWidth, viewHeight, fillPaint);
        // The shader is cleared right after use so that later solid fills with this paint do not
        // inherit it.
        fillPaint.setShader(null);
        if (width > 0 && height > 0) {
            Bitmap backdrop = renderer.backgroundBitmap;
            // The backdrop is rendered at half the view size, at least 2x2 pixels, and stretched
            // with bitmap filtering, which also softens it.
            if (backdrop == null || renderer.bitmapWidth != width || renderer.bitmapHeight != height
                    || renderer.bitmapColors != theme) {
                int bitmapWidth = Math.max(2, width / 2);
                int bitmapHeight = Math.max(2, height / 2);
                try {
                    backdrop = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
                } catch (OutOfMemoryError e) {
                    backdrop = null;
                }
                if (backdrop != null) {
                    Canvas backdropCanvas = new Canvas(backdrop);
                    // unit is 1% of the bitmap's longer side, so glow radii, leaf lengths and the
                    // blur grow with the view.
                    float unit = Math.max(bitmapWidth, bitmapHeight) / 100.0F;
                    Paint paint = new Paint(1);
                    // soft coloured glows
                    for (int i = 0; i < 9; i++) {
                        // Glow centre and radius come from SeededNoise with seeds derived from the
                        // loop index; the radius is 6 units plus 10 units times a noise value.
                        float x = SeededNoise.at(i * 13 + 5) * bitmapWidth;
                        float y = SeededNoise.at(i * 29 + 7) * bitmapHeight;
                        float radius = (SeededNoise.at(i * 3 + 1) * 10.0F + 6.0F) * unit;
                        // Colours cycle with i % 3, so the nine glows use three colours three
                        // times each.
                        int kind = i % 3;
                        int glowColor;
                        if (kind == 0) {
                            glowColor = 1090485205;
                        } else {
                            glowColor = kind == 1 ? 862368767 : 817138943;
                        }
                        // Masking with 0xffffff keeps the RGB and zeroes the alpha, so each glow
                        // fades to transparency in its own colour at the rim.
                        paint.setShader(new RadialGradient(x, y, radius, glowColor, glowColor & 0xffffff,
                                Shader.TileMode.CLAMP));
                        backdropCanvas.drawCircle(x, y, radius, paint);
                    }
                    paint.setShader(null);
                    // Every leaf drawn from here on is blurred by 1.6 units; the mask filter is
                    // removed again after the loop.
                    paint.setMaskFilter(new BlurMaskFilter(unit * 1.6F, BlurMaskFilter.Blur.NORMAL));
                    Path leaf = new Path();
                    // blurred leaves reaching in from both side edges
                    for (int i = 0; i < 22; i++) {
                        // Even indices grow from the left edge and odd ones from the right. The
                        // base angle of -40 or 220 degrees plus up to 80 more points the leaves
                        // inward.
                        boolean leftEdge = i % 2 == 0;
                        float seed = SeededNoise.at(i * 41 + 3);
                        float x;
                        if (leftEdge) {
                            x = LayoutFactory.scaleAdd(seed, unit, 14.0F, -unit * 2.0F);
                        } else {
                            x = Arith.subtractScaled(seed, unit, 14.0F, unit * 2.0F + bitmapWidth);
                        }
                        float y = SeededNoise.at(i * 17 + 11) * bitmapHeight;
                        float length = (SeededNoise.at(i * 7 + 2) * 16.0F + 14.0F) * unit;
                        float bulge = (SeededNoise.at(i * 5 + 9) * 0.12F + 0.32F) * length;
                        int baseAngle = leftEdge ? -40 : 220;
                        float angle = SeededNoise.at(i * 23 + 1) * 80.0F + baseAngle;
                        // Leaf outline: two quadratic curves from the origin out to length and
                        // back, bulging to opposite sides. It is drawn after the canvas is moved
                        // and rotated to the leaf's root.
                        leaf.reset();
                        leaf.moveTo(0.0F, 0.0F);
                        float mid = length * 0.5F;
                        leaf.quadTo(mid, -bulge, length, 0.0F);
                        leaf.quadTo(mid, bulge, 0.0F, 0.0F);
                        leaf.close();
                        backdropCanvas.save();
                        backdropCanvas.translate(x, y);
                        backdropCanvas.rotate(angle);
                        int leafColor;
                        // Every third leaf takes theme[4] and the rest theme[3]. Each is darkened
                        // toward black by 0.15 plus 0.3 times its seed, with 0.55 plus 0.3 times
                        // its seed as alpha.
                        if (i % 3 == 0) {
                            leafColor = theme[4];
                        } else {
                            leafColor = theme[3];
                        }
                        float shade = seed * 0.3F;
                        paint.setColor(ColorUtils.applyAlpha(shade + 0.55F,
                                ColorUtils.lerpColor(leafColor, shade + 0.15F, -16777216)));
                        backdropCanvas.drawPath(leaf, paint);
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(unit * 0.5F);
                        // A lighter stroke at 35% alpha along the leaf's axis forms the midrib;
                        // the style goes back to FILL for the next leaf.
                        paint.setColor(ColorUtils.applyAlpha(0.35F, ColorUtils.lerpColor(leafColor, 0.2F, -1)));
                        backdropCanvas.drawLine(length * 0.05F, 0.0F, length * 0.9F, 0.0F, paint);
                        paint.setStyle(Paint.Style.FILL);
                        backdropCanvas.restore();
                    }
                    paint.setMaskFilter(null);
                }
                // The cache is updated even when the bitmap is null, so a failed build waits for
                // the next size or theme change.
                renderer.backgroundBitmap = backdrop;
                renderer.bitmapWidth = width;
                renderer.bitmapHeight = height;
                renderer.bitmapColors = theme;
            }
            // The half-size bitmap is scaled over the full view rectangle.
            if (backdrop != null) {
                tmpRect.set(0.0F, 0.0F, viewWidth, viewHeight);
                fillPaint.setFilterBitmap(true);
                canvas.drawBitmap(renderer.backgroundBitmap, null, tmpRect, fillPaint);
            }
        }
        // A single clock reading drives the pulse, the spinner angle and the landing pop for the
        // whole frame.
        long now = SystemClock.uptimeMillis();

        // -- title header with two decorative dice --
        RectF band = playRect;
        // Title size is 60% of the band height, capped at 26dp times scale.
        float titleSize = Math.min(band.height() * 0.6F, dp(26.0F) * scale);
        String title = getTitle();
        textPaint.setTextSize(titleSize);
        float titleWidth = textPaint.measureText(title);
        // Two flanking dice together with their gaps take 3.1 title sizes beside the text.
        float diceRowWidth = 3.1F * titleSize;
        float titleX = viewWidth / 2.0F;
        float halfRow = (diceRowWidth + titleWidth) / 2.0F;
        // The title is centred on the view only if text and dice fit inside the band; otherwise it
        // moves to the band's own centre, which the sound toggle shifts left.
        if (!(titleX - halfRow >= band.left) || !(halfRow + titleX <= band.right)) {
            titleX = band.centerX();
        }
        String title2 = getTitle();
        float titleY = band.centerY();
        // available is twice the distance to the nearer band edge, which is the widest block that
        // can still be centred on titleX.
        float available = Math.min(titleX - band.left, band.right - titleX) * 2.0F;
        textPaint.setTextSize(titleSize);
        float title2Width = textPaint.measureText(title2);
        boolean flanked = diceRowWidth + title2Width <= available;
        // Without room for two dice, one die plus text needs 1.9 sizes plus the text width. If
        // even that overflows, the size shrinks by available/needed. Example: available 200, size
        // 20 and text 180 give needed 218, so the size becomes about 18.3.
        if (!flanked) {
            float needed = titleSize * 1.9F + title2Width;
            if (needed > available && title2Width > 0.0F) {
                titleSize *= available / needed;
                textPaint.setTextSize(titleSize);
                title2Width = textPaint.measureText(title2);
            }
        }
        float iconSize = titleSize * 1.05F;
        // Flanked layout: one die sits 0.75 icon sizes beyond each end of the text, the two tilted
        // in opposite directions.
        if (flanked) {
            float halfTitle = title2Width / 2.0F;
            float offset = iconSize * 0.75F;
            float leftX = titleX - halfTitle - offset;
            float rightX = titleX + halfTitle + offset;
            float halfIcon = iconSize / 2.0F;
            float iconTop = titleY - halfIcon;
            float iconBottom = titleY + halfIcon;
            tmpRect.set(leftX - halfIcon, iconTop, leftX + halfIcon, iconBottom);
            renderer.drawDieFace(canvas, tmpRect, 5, -24.0F, 34.0F, -14.0F, -1, false);
            tmpRect.set(rightX - halfIcon, iconTop, rightX + halfIcon, iconBottom);
            renderer.drawDieFace(canvas, tmpRect, 3, -22.0F, -30.0F, 12.0F, -1, false);
        } else {
            // Single-die layout: die, a gap of 0.3 sizes and the text are centred as one group,
            // and the text's centre moves to the right of the die.
            float spacing = titleSize * 0.3F;
            float iconLeft = titleX - (iconSize + spacing + title2Width) / 2.0F;
            float halfIcon = iconSize / 2.0F;
            float iconRight = iconLeft + iconSize;
            tmpRect.set(iconLeft, titleY - halfIcon, iconRight, titleY + halfIcon);
            renderer.drawDieFace(canvas, tmpRect, 5, -24.0F, 34.0F, -14.0F, -1, false);
            titleX = title2Width / 2.0F + (iconRight + spacing);
        }
        textPaint.setTextSize(titleSize);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = GridMath.baselineFor(metrics.ascent, metrics.descent, 2.0F, titleY);
        Paint.Style stroke = Paint.Style.STROKE;
        // The title is drawn three times: a thick dark stroke shifted down by 8% as a shadow, a
        // thinner outline, then a vertical gradient fill from ascent to baseline.
        textPaint.setStyle(stroke);
        textPaint.setStrokeJoin(Paint.Join.ROUND);
        textPaint.setStrokeWidth(0.22F * titleSize);
        textPaint.setColor(-14020779);
        canvas.drawText(title2, titleX, titleSize * 0.08F + baseline, textPaint);
        textPaint.setColor(-8766958);
        textPaint.setStrokeWidth(titleSize * 0.12F);
        canvas.drawText(title2, titleX, baseline, textPaint);
        Paint.Style fill = Paint.Style.FILL;
        textPaint.setStyle(fill);
        Shader.TileMode clamp = Shader.TileMode.CLAMP;
        textPaint.setShader(new LinearGradient(0.0F, baseline + metrics.ascent, 0.0F, baseline, -3162, -19686, clamp));
        textPaint.setColor(-16777216);
        canvas.drawText(title2, titleX, baseline, textPaint);
        textPaint.setShader(null);

        // -- sound toggle --
        RectF toggle = toggleRect;
        // The toggle is drawn only when layoutHeader gave it room; with no audio object it shows
        // sound as on.
        if (!toggle.isEmpty()) {
            float radius = toggle.width() / 2.0F;
            float cx = toggle.centerX();
            float cy = toggle.centerY();
            AutoRollToggle soundSwitch = audio;
            boolean soundOn = soundSwitch == null || soundSwitch.soundOn;
            fillPaint.setStyle(fill);
            fillPaint.setColor(1426063360);
            // The drop shadow is the same circle moved down by 10% of the radius.
            canvas.drawCircle(cx, 0.1F * radius + cy, radius, fillPaint);
            fillPaint.setShader(new LinearGradient(0.0F, cy - radius, 0.0F, cy + radius, -10795063, -13753480, clamp));
            fillPaint.setColor(-16777216);
            canvas.drawCircle(cx, cy, radius, fillPaint);
            fillPaint.setShader(null);
            fillPaint.setStyle(stroke);
            fillPaint.setStrokeWidth(0.09F * radius);
            fillPaint.setColor(-1432580865);
            canvas.drawCircle(cx, cy, radius - radius * 0.05F, fillPaint);
            fillPaint.setStyle(fill);
            fillPaint.setColor(-1);
            // speaker body
            float icon = 0.42F * radius;
            // Speaker shape: a six-point outline with a narrow body at the back widening into a
            // cone that ends just right of the centre.
            Path speaker = renderer.tmpPath;
            speaker.reset();
            float wide = icon * 1.05F;
            float backX = cx - wide;
            float halfBody = icon * 0.35F;
            float bodyTop = cy - halfBody;
            speaker.moveTo(backX, bodyTop);
            float neckX = cx - icon * 0.55F;
            speaker.lineTo(neckX, bodyTop);
            float frontX = 0.05F * icon + cx;
            float halfCone = icon * 0.9F;
            speaker.lineTo(frontX, cy - halfCone);
            speaker.lineTo(frontX, cy + halfCone);
            float bodyBottom = cy + halfBody;
            speaker.lineTo(neckX, bodyBottom);
            speaker.lineTo(backX, bodyBottom);
            speaker.close();
            canvas.drawPath(speaker, fillPaint);
            fillPaint.setStyle(stroke);
            fillPaint.setStrokeCap(Paint.Cap.ROUND);
            fillPaint.setStrokeWidth(radius * 0.11F);
            // Sound on draws two 100-degree arcs as waves; sound off draws a cross to the right of
            // the speaker.
            if (soundOn) {
                // sound waves
                float inner = icon * 0.6F;
                tmpRect.set(cx - icon * 0.5F, cy - inner, icon * 0.75F + cx, cy + inner);
                canvas.drawArc(tmpRect, -50.0F, 100.0F, false, fillPaint);
                tmpRect.set(cx - inner, cy - wide, icon * 1.2F + cx, cy + wide);
                canvas.drawArc(tmpRect, -50.0F, 100.0F, false, fillPaint);
            } else {
                // mute cross
                float crossLeft = icon * 0.4F + cx;
                float halfCross = icon * 0.45F;
                float crossTop = cy - halfCross;
                float crossRight = icon * 1.15F + cx;
                float crossBottom = cy + halfCross;
                canvas.drawLine(crossLeft, crossTop, crossRight, crossBottom, fillPaint);
                canvas.drawLine(crossRight, crossTop, crossLeft, crossBottom, fillPaint);
            }
            fillPaint.setStrokeCap(Paint.Cap.BUTT);
            fillPaint.setStyle(fill);
        }

        // Phase 4 or finishing counts as idle: no turn highlight, no status pill, and no continuous
        // redraw.
        boolean idle = phase == 4 || finishing;
        // Online, the header panel shows player chips; offline it shows the three tappable info
        // labels.
        if (online) {
            float seatScale = scale * 0.85F;
            RectF panel = panelRect;
            float stripWidth = Math.min(panel.width(), dp(400.0F) * scale);
            float rowY = dp(25.0F) * seatScale + panel.top;
            // Session play numbers each active seat 1-4 and flags it as unclaimed when its seat
            // entry was emptied. The turn passed is -1 while idle, so no chip is marked.
            if (secondary.isRemote()) {
                int[] seatNumbers = new int[4];
                boolean[] unclaimed = new boolean[4];
                for (int i = 0; i < 4; i++) {
                    boolean active = activeSeats[i];
                    seatNumbers[i] = active ? i + 1 : 0;
                    unclaimed[i] = active && state.seats[i] == 0;
                }
                GameHelper.drawSeats(canvas, this, secondary, panel.centerX(), rowY, stripWidth, seatScale, seatNumbers,
                        state.playerColors, unclaimed, idle ? -1 : turn);
            } else {
                // Two-player match chip state: 0 while idle, 1 on the local player's turn, 2 on
                // the opponent's turn.
                int kind = idle ? 0 : isSeatActive(turn) ? 1 : 2;
                int[] colors = state.playerColors;
                GameHelper.drawSeat(canvas, this, secondary, panel.centerX(), rowY, stripWidth, seatScale,
                        colors[localIndex], colors[remoteIndex], kind);
            }
        } else {
            // Label text is 13dp times scale, capped at half the label height.
            float labelSize = Math.min(dp(13.0F) * scale, infoLeft.height() * 0.5F);
            String players = getString(new Object[0], R.string.g_ludo_players);
            renderer.drawLabel(canvas, infoLeft, players, labelSize);
            String dice = LudoBoardView.seatLabel(this, playerCount);
            renderer.drawLabel(canvas, infoMiddle, dice, labelSize);
            String onlineLabel = getString(new Object[0], R.string.game_online);
            renderer.drawLabel(canvas, infoRight, onlineLabel, labelSize);
        }
        drawExtras(canvas);

        // -- seat rows: avatar disc plus name and score bar --
        float pulse = (float) Math.sin(now / 260.0) * 0.3F + 0.7F;
        // The pulse computed above swings from 0.4 to 1.0 with a period of about 1.63 s (2π times
        // 260 ms). It drives the turn glow, the panel glow and the spinner.
        NumberFormat numberFormat = NumberFormat.getIntegerInstance();
        for (int seat = 0; seat < 4; seat++) {
            // A seat row is drawn for an occupied seat, and online also for an active seat that an
            // out record emptied, which is greyed as unclaimed.
            boolean unclaimed = online && activeSeats[seat] && state.seats[seat] == 0;
            if (state.seats[seat] != 0 || unclaimed) {
                // The turn highlight is suppressed while idle and while the setup sheet is open.
                boolean highlighted = !idle && !waiting && seat == turn;
                RectF slot = seatRects[seat];
                int color = state.playerColors[seat];
                String name = getPlayerNameFor(seat);
                String value = numberFormat.format(getSeatValue(seat));
                Bitmap photo;
                // Online, our seat shows our avatar. Other seats ask the helper by seat number:
                // index+1 in session play, the other seat 3 - localSeat() in a two-player match.
                if (online) {
                    if (seat == localIndex) {
                        photo = avatar;
                    } else {
                        GameHelper helper = secondary;
                        photo = helper.avatarFor(helper.isRemote() ? seat + 1 : 3 - secondary.localSeat());
                    }
                } else if (isSeatActive(seat)) {
                    // only the first local human seat shows the profile photo
                    int humansBefore = 0;
                    for (int k = 0; k < seat; k++) {
                        if (state.seats[k] == 1) {
                            humansBefore++;
                        }
                    }
                    if (humansBefore == 0) {
                        photo = avatar;
                    } else {
                        photo = null;
                    }
                } else {
                    photo = null;
                }
                // faceType is 2 for every online seat except ours, 1 for bots and 0 otherwise; it
                // is only used when there is no photo.
                int faceType = online && seat != localIndex ? 2 : state.seats[seat] == 2 ? 1 : 0;
                int seed = seat * 7 + 3;
                float glowAlpha = highlighted ? pulse : 0.0F;
                int arrow = highlighted ? seatArrows[seat] : 0;
                // Seat row: a rounded bar 76% of the row height runs from the avatar's centre to
                // the row's right edge, and the round avatar is drawn over its left end.
                RectF shadow = renderer.tmpRect2;
                Path clip = renderer.tmpPath;
                BaseGameView view = renderer.view;
                float slotHeight = slot.height();
                float avatarRadius = slotHeight / 2.0F;
                float avatarX = slot.left + avatarRadius;
                float avatarY = slot.centerY();
                if (unclaimed) {
                    color = -7697767;
                }
                int light = ColorUtils.lerpColor(color, 0.3F, -1);
                float barHeight = slotHeight * 0.76F;
                float barRadius = barHeight / 2.0F;
                tmpRect.set(avatarX, avatarY - barRadius, slot.right, avatarY + barRadius);
                // The turn seat's bar and avatar get a pulsing glow, and its outline below is
                // drawn thicker and fully opaque.
                if (glowAlpha > 0.0F) {
                    renderer.drawGlowPanel(canvas, tmpRect, barRadius, light, glowAlpha);
                    view.glow.drawGlow(avatarX, avatarY, avatarRadius * 1.6F, glowAlpha * 0.6F, light, canvas);
                }
                fillPaint.setStyle(fill);
                fillPaint.setColor(1426063360);
                // The shadow is the bar shape moved 3dp down.
                shadow.set(tmpRect);
                shadow.offset(0.0F, view.dp(3.0F));
                canvas.drawRoundRect(shadow, barRadius, barRadius, fillPaint);
                int barTop = ColorUtils.lerpColor(ColorUtils.lerpColor(color, 0.25F, -16777216), 0.15F, -15069120);
                int barBottom = ColorUtils.lerpColor(ColorUtils.lerpColor(color, 0.55F, -16777216), 0.3F, -16054752);
                fillPaint.setShader(new LinearGradient(0.0F, tmpRect.top, 0.0F, tmpRect.bottom, barTop, barBottom, clamp));
                fillPaint.setColor(-16777216);
                canvas.drawRoundRect(tmpRect, barRadius, barRadius, fillPaint);
                fillPaint.setShader(null);
                fillPaint.setStyle(stroke);
                fillPaint.setStrokeWidth(view.dp(glowAlpha > 0.0F ? 2.5F : 1.8F));
                fillPaint.setColor(glowAlpha > 0.0F ? light : ColorUtils.applyAlpha(0.85F, light));
                canvas.drawRoundRect(tmpRect, barRadius, barRadius, fillPaint);
                fillPaint.setStyle(fill);
                // Name text starts 6dp right of the avatar and stops short of the bar's rounded
                // end; textCenterX centres both the name and the value.
                float textLeft = view.dp(6.0F) + (avatarX + avatarRadius);
                float textWidth = slot.right - barRadius * 0.6F - textLeft;
                float textCenterX = textWidth / 2.0F + textLeft;
                renderer.drawText(textCenterX, avatarY - 0.19F * barHeight, 0.37F * barHeight, textWidth,
                        unclaimed ? -4342328 : -1, 1426063360, canvas, name);
                // Coin and value are centred together under the name. The group is the coin's
                // diameter plus 5dp plus the value's width, and coinX is the coin's centre within
                // it.
                float coinRadius = barHeight * 0.2F;
                float valueSize = barHeight * 0.33F;
                textPaint.setTextSize(valueSize);
                float valueWidth = textPaint.measureText(value);
                float coinX = textCenterX - (view.dp(5.0F) + coinRadius * 2.0F + valueWidth) / 2.0F + coinRadius;
                renderer.drawCoin(canvas, coinX, avatarY + coinRadius, coinRadius, unclaimed ? -5197640 : -14020, true);
                renderer.drawText(valueWidth / 2.0F + (view.dp(5.0F) + (coinX + coinRadius)), barHeight * 0.21F + avatarY,
                        valueSize, 0.0F, -1, 1426063360, canvas, value);
                fillPaint.setColor(1711276032);
                canvas.drawCircle(avatarX, view.dp(2.5F) + avatarY, avatarRadius, fillPaint);
                fillPaint.setShader(new LinearGradient(0.0F, avatarY - avatarRadius, 0.0F, avatarY + avatarRadius, light,
                        ColorUtils.lerpColor(color, 0.25F, -16777216), clamp));
                fillPaint.setColor(-16777216);
                canvas.drawCircle(avatarX, avatarY, avatarRadius, fillPaint);
                fillPaint.setShader(null);
                // The inner disc leaves a ring at least 5dp or 16% of the radius wide; a white
                // disc 1.2dp larger gives a thin rim around whatever fills it.
                float innerRadius = avatarRadius - Math.max(view.dp(5.0F), 0.16F * avatarRadius);
                fillPaint.setColor(-1);
                canvas.drawCircle(avatarX, avatarY, view.dp(1.2F) + innerRadius, fillPaint);
                // The photo is clipped to the inner circle inside save/restore, so the clip does
                // not affect anything drawn later.
                if (photo != null) {
                    canvas.save();
                    clip.reset();
                    clip.addCircle(avatarX, avatarY, innerRadius, Path.Direction.CW);
                    canvas.clipPath(clip);
                    tmpRect.set(avatarX - innerRadius, avatarY - innerRadius, avatarX + innerRadius, avatarY + innerRadius);
                    fillPaint.setFilterBitmap(true);
                    canvas.drawBitmap(photo, null, tmpRect, fillPaint);
                    canvas.restore();
                } else if (faceType == 1) {
                    renderer.drawBotFace(avatarX, avatarY, innerRadius, color, canvas);
                } else if (faceType == 0) {
                    renderer.drawPieceFace(avatarX, avatarY, innerRadius, color, seed, canvas);
                } else {
                    // remote player: coloured disc with the name's initial
                    fillPaint.setShader(new LinearGradient(0.0F, avatarY - innerRadius, 0.0F, avatarY + innerRadius,
                            ColorUtils.lerpColor(color, 0.35F, -1), color, clamp));
                    fillPaint.setColor(-16777216);
                    canvas.drawCircle(avatarX, avatarY, innerRadius, fillPaint);
                    fillPaint.setShader(null);
                    // offsetByCodePoints keeps a surrogate pair whole, so an initial outside the
                    // basic plane is not split; an empty name shows a question mark.
                    renderer.drawText(avatarX, avatarY, innerRadius * 1.05F, innerRadius * 1.6F, -1, 1426063360, canvas,
                            name.isEmpty() ? "?"
                            : name.substring(0, name.offsetByCodePoints(0, 1)).toUpperCase(Locale.getDefault()));
                }
                // Unclaimed seats get a translucent overlay on the inner disc.
                if (unclaimed) {
                    fillPaint.setColor(-2011160528);
                    canvas.drawCircle(avatarX, avatarY, innerRadius, fillPaint);
                }
                if (arrow != 0) {
                    // turn marker pointing at the board
                    float direction = arrow;
                    // The triangle's base sits 1dp past the avatar edge and its tip 9dp past it,
                    // on the side given by the arrow's sign: 1 below, -1 above.
                    float tip = (view.dp(9.0F) + avatarRadius) * direction;
                    float base = (view.dp(1.0F) + avatarRadius) * direction;
                    clip.reset();
                    float baseY = base + avatarY;
                    clip.moveTo(avatarX - view.dp(7.0F), baseY);
                    clip.lineTo(view.dp(7.0F) + avatarX, baseY);
                    clip.lineTo(avatarX, avatarY + tip);
                    clip.close();
                    fillPaint.setColor(light);
                    canvas.drawPath(clip, fillPaint);
                }
            }
        }

        // -- how-to text between the seats and the roll panel --
        RectF status = titleRect;
        // Free height between the seat rows and the status pill, keeping 8dp times scale clear
        // above the pill; the how-to text is skipped unless this exceeds 24dp times scale.
        float statusSpace = status.top - dp(8.0F) * scale - panelBottom;
        float statusMin = dp(24.0F) * scale;
        RectF rollPanel = rollPanelRect;
        if (statusSpace > statusMin) {
            String howTo;
            // Two-dice games use a separate how-to text.
            if (playerCount == 2) {
                howTo = getHowToTextTwoDice();
            } else {
                howTo = getHowToText();
            }
            float textWidth;
            // The tall layout wraps the text to the board's width; the wide layout wraps it to the
            // roll panel in the side column.
            if (wideLayout) {
                textWidth = rollPanel.width();
            } else {
                textWidth = boardRect.width();
            }
            float textX = wideLayout ? rollPanel.centerX() : boardRect.centerX();
            float lineSize = dp(12.5F) * scale;
            // maxLines fits lines of 1.3 line heights into the space, rounded up from 0.3 and
            // clamped to 1-4. Example with 12.5 line size: space 60 gives 3.46 + 0.7, so 4 lines;
            // space 30 gives 1.62 + 0.7, so 2 lines.
            int maxLines = (int) Math.max(1.0F, Math.min(4.0F, (statusSpace - lineSize * 0.3F) / (lineSize * 1.3F) + 0.7F));
            measurePaint.setTextSize(lineSize);
            // lines counts what is actually drawn; it is used to centre the block vertically.
            int lines = Math.min(maxLines, CanvasUtil.wrapText(textWidth, measurePaint, howTo).size());
            float top = panelBottom;
            // The block of lines times 1.3 line heights is centred in the free space, and 0.6 of a
            // line size is added for the first line's position.
            CanvasUtil.drawWrappedText(canvas, this, howTo, textX,
                    lineSize * 0.6F + (Math.max(0.0F, (statusSpace - lines * lineSize * 1.3F) / 2.0F) + top), textWidth,
                    lineSize, -1275068417, maxLines);
        }

        // -- roll panel and status pill --
        int turnColor = state.playerColors[turn];
        boolean canRoll = canRoll();
        String statusLine;
        // While idle no status pill is drawn; otherwise a null or empty statusText also hides it.
        if (idle) {
            statusLine = null;
        } else {
            String text = statusText;
            statusLine = text == null ? "" : text;
        }
        // Panel glow rests at 0.4 when idle and pulses between 0.76 and 1.0 otherwise.
        float panelGlow = idle ? 0.4F : pulse * 0.4F + 0.6F;
        BaseGameView panelView = renderer.view;
        // Corner radius is 30dp, capped at 32% of the panel's height.
        float panelRadius = Math.min(panelView.dp(30.0F), rollPanel.height() * 0.32F);
        // Panel colours come from the colour of the seat whose turn it is, darkened toward black
        // and then blended with fixed dark tones.
        int panelTopColor = ColorUtils.lerpColor(ColorUtils.lerpColor(turnColor, 0.62F, -16777216), 0.35F, -15463373);
        int panelBottomColor = ColorUtils.lerpColor(ColorUtils.lerpColor(turnColor, 0.78F, -16777216), 0.4F, -16054752);
        int panelRim = ColorUtils.lerpColor(turnColor, 0.25F, -1);
        renderer.drawGlowPanel(canvas, rollPanel, panelRadius, panelRim, panelGlow);
        Paint panelPaint = renderer.fillPaint;
        panelPaint.setStyle(fill);
        panelPaint.setShader(new LinearGradient(0.0F, rollPanel.top, 0.0F, rollPanel.bottom, panelTopColor,
                panelBottomColor, clamp));
        panelPaint.setColor(-16777216);
        canvas.drawRoundRect(rollPanel, panelRadius, panelRadius, panelPaint);
        panelPaint.setShader(null);
        panelPaint.setStyle(stroke);
        panelPaint.setStrokeWidth(panelView.dp(2.5F));
        panelPaint.setColor(panelRim);
        canvas.drawRoundRect(rollPanel, panelRadius, panelRadius, panelPaint);
        panelPaint.setStyle(fill);
        // The status pill repeats the panel's rim and top colour, so it reads as part of the panel
        // edge it sits on.
        if (statusLine != null && !statusLine.isEmpty()) {
            float pillRadius = status.height() / 2.0F;
            panelPaint.setShader(new LinearGradient(0.0F, status.top, 0.0F, status.bottom,
                    ColorUtils.lerpColor(panelTopColor, 0.08F, -1), panelTopColor, clamp));
            panelPaint.setColor(-16777216);
            canvas.drawRoundRect(status, pillRadius, pillRadius, panelPaint);
            panelPaint.setShader(null);
            panelPaint.setStyle(stroke);
            panelPaint.setStrokeWidth(panelView.dp(2.5F));
            panelPaint.setColor(panelRim);
            canvas.drawRoundRect(status, pillRadius, pillRadius, panelPaint);
            panelPaint.setStyle(fill);
            renderer.drawText(status.centerX(), status.centerY(), status.height() * 0.52F,
                    status.width() - pillRadius * 1.2F, -1, 1711276032, canvas, statusLine);
        }

        // -- auto-roll switch --
        float autoTarget;
        // Target knob position follows the shared auto-roll flag.
        if (state.autoRoll) {
            autoTarget = 1.0F;
        } else {
            autoTarget = 0.0F;
        }
        float previous = shownAuto;
        // The knob eases toward its target through LayoutFactory.approach and snaps once within
        // 0.01; the redraw check at the end keeps frames coming until then.
        shownAuto = LayoutFactory.approach(autoTarget, previous, 0.35F, previous);
        if (Math.abs(autoTarget - shownAuto) < 0.01F) {
            shownAuto = autoTarget;
        }
        String autoLabel = getString(new Object[0], R.string.ludo2_auto_roll);
        float knob = shownAuto;
        float autoLabelSize = dp(12.0F) * scale;
        BaseGameView autoView = renderer.view;
        float autoCorner = autoView.dp(14.0F);
        Paint autoPaint = renderer.fillPaint;
        autoPaint.setStyle(fill);
        autoPaint.setColor(1712328752);
        RectF auto = autoRollRect;
        canvas.drawRoundRect(auto, autoCorner, autoCorner, autoPaint);
        autoPaint.setStyle(stroke);
        autoPaint.setStrokeWidth(autoView.dp(1.2F));
        autoPaint.setColor(1442840575);
        canvas.drawRoundRect(auto, autoCorner, autoCorner, autoPaint);
        autoPaint.setStyle(fill);
        // Track height is 34% of the box, capped at 28dp, and its width is 1.9 times that. The
        // track is centred 30% of the box height above its bottom, with the label placed between
        // the box top and the track.
        float trackHeight = Math.min(auto.height() * 0.34F, autoView.dp(28.0F));
        float trackWidth = 1.9F * trackHeight;
        float trackCenterY = auto.bottom - auto.height() * 0.3F;
        float autoCenterX = auto.centerX();
        float autoTop = auto.top;
        float trackRadius = trackHeight / 2.0F;
        float trackTop = trackCenterY - trackRadius;
        float labelY = LayoutFactory.fractionBetween(trackTop, autoTop, 2.0F, autoTop);
        renderer.drawText(autoCenterX, autoView.dp(1.0F) + labelY, autoLabelSize, auto.width() - autoView.dp(10.0F), -1,
                0, canvas, autoLabel);
        RectF track = renderer.tmpRect;
        float halfTrack = trackWidth / 2.0F;
        track.set(auto.centerX() - halfTrack, trackTop, auto.centerX() + halfTrack, trackCenterY + trackRadius);
        // The track colour blends between two colours by the knob position, so it changes as the
        // knob slides.
        autoPaint.setColor(ColorUtils.lerpColor(-12170632, knob, -13318311));
        canvas.drawRoundRect(track, trackRadius, trackRadius, autoPaint);
        autoPaint.setColor(855638016);
        // A dark band over the top quarter of the track, drawn by clipping a second track fill,
        // gives an inset look.
        RectF shade = renderer.tmpRect2;
        shade.set(track.left, track.top, track.right, trackHeight * 0.25F + track.top);
        canvas.save();
        canvas.clipRect(shade);
        canvas.drawRoundRect(track, trackRadius, trackRadius, autoPaint);
        canvas.restore();
        // The knob sits 3dp inside the track's round end; its x is interpolated by knob along the
        // track.
        float knobRadius = trackRadius - autoView.dp(3.0F);
        float knobX = LayoutFactory.approach(trackWidth, trackHeight, knob, track.left + trackRadius);
        autoPaint.setColor(1140850688);
        float knobY = track.centerY();
        canvas.drawCircle(knobX, autoView.dp(1.2F) + knobY, knobRadius, autoPaint);
        autoPaint.setShader(new LinearGradient(0.0F, track.centerY() - knobRadius, 0.0F, track.centerY() + knobRadius, -1,
                -2499352, Shader.TileMode.CLAMP));
        autoPaint.setColor(-16777216);
        canvas.drawCircle(knobX, track.centerY(), knobRadius, autoPaint);
        autoPaint.setShader(null);
        String rollLabel = getString(new Object[0], R.string.ludo2_roll);
        // The pressed look requires a roll to be allowed, so a press that began earlier does not
        // stay shown after the turn passes.
        boolean rollPressed = pressed && canRoll;
        renderer.drawRollButton(canvas, rollButtonRect, rollLabel, canRoll, rollPressed);

        // -- spinner behind the dice --
        RectF dice = dieRect;
        float dieSize = dice.height();
        canvas.save();
        // Spinner drawing is clipped to the roll panel below the status pill, so it cannot cover
        // the pill.
        canvas.clipRect(rollPanel.left, status.bottom, rollPanel.right, rollPanel.bottom - dp(3.0F));
        // Ready to roll: a large spinner at 0.75-1.0 strength turning once every 14.4 s. While the
        // dice roll it is smaller, fixed at 0.5 and turns once every 9 s.
        if (canRoll) {
            float spinnerSize = Math.max(dice.width(), dieSize) * 0.95F;
            renderer.drawSpinner(canvas, dice.centerX(), dice.centerY(), spinnerSize, pulse * 0.25F + 0.75F,
                    now / 40.0F % 360.0F);
        } else if (phase == 1) {
            float spinnerSize = Math.max(dice.width(), dieSize) * 0.85F;
            renderer.drawSpinner(canvas, dice.centerX(), dice.centerY(), spinnerSize, 0.5F, now / 25.0F % 360.0F);
        }
        canvas.restore();

        // -- dice --
        for (int i = 0; i < playerCount; i++) {
            // Only playerCount dice are drawn, each in a square slot of the dice group's height.
            float left = GridMath.slotLeft(dieSize, diceGap, i, dice.left);
            RectF slot = dieRect2;
            slot.set(left, dice.top, left + dieSize, dice.bottom);
            canvas.save();
            // Resting dice keep a fixed tilt, mirrored for the second die, and a spin of -24
            // degrees.
            float tiltX = i == 0 ? -32.0F : 30.0F;
            float tiltY = i == 0 ? -6.0F : 6.0F;
            float spin;
            // Rolling: the second die runs 70 degrees ahead of the first, and each hops up by
            // |sin(angle)| times 10% of the die size.
            if (phase == 1) {
                float angle = rollAngle + i * 70;
                canvas.translate(0.0F, -Math.abs((float) Math.sin(angle / 180.0F * Math.PI)) * dieSize * 0.1F);
                tiltX = angle * 0.9F;
                tiltY = angle * (i == 0 ? 0.45F : -0.5F);
                spin = (i == 0 ? 1.3F : -1.1F) * angle;
            } else {
                // settle pop after a roll lands
                long elapsed = now - animStart;
                // Landing pop: the scale eases from 0.85 to 1.0 over 260 ms around the die's
                // bottom centre, requesting animation frames until it finishes.
                if (elapsed < 260L) {
                    float popScale = ColorUtils.easeOutBack(elapsed / 260.0F) * 0.15F + 0.85F;
                    canvas.scale(popScale, popScale, slot.centerX(), slot.bottom);
                    postInvalidateOnAnimation();
                }
                spin = -24.0F;
            }
            // In two-dice mode a die flagged in rolled2 is drawn greyed, except while the dice are
            // rolling.
            boolean used = playerCount == 2 && rolled2[i] && phase != 1;
            int face = i == 0 ? die1 : die2;
            int dieColor = used ? -4669749 : -1;
            renderer.drawDieFace(canvas, slot, face, spin, tiltX, tiltY, dieColor, true);
            canvas.restore();
        }
        // The setup sheet is drawn over everything while waiting. Otherwise a redraw follows every
        // 40 ms unless the game is idle and the auto-roll knob has settled.
        if (waiting) {
            state.drawSheet(this, canvas);
        } else if (!idle || shownAuto != autoTarget) {
            postInvalidateDelayed(40L);
        }
    }

    /**
     * Posts frameCallback for the next animation frame unless one is already pending, and records
     * when it was posted.
     */
    public final void scheduleFrame() {
        if (!frameScheduled) {
            frameScheduled = true;
            frameTime = System.nanoTime();
            postOnAnimation(frameCallback);
        }
    }

    /** Applies a record tagged with its seat number. Returns 1 applied, 0 retry later, 2 invalid. */
    public final int applySeatRecord(String seatText, String move) {
        // Seat text is a 1-based seat number; unparsable text or a number outside 1-4 makes the
        // record invalid.
        int seatNumber;
        int seat;
        try {
            seatNumber = Integer.parseInt(seatText);
            seat = seatNumber - 1;
            if (seat < 0 || seat >= 4) {
                return 2;
            }
        } catch (NumberFormatException e) {
            return 2;
        }
        boolean[] active = activeSeats;
        // Only seats taking part in the match may send records; any other seat gives 2.
        if (active[seat]) {
            // An out record for the seat in turn waits while the dice are rolling or a roll is
            // being applied, so that roll completes first.
            if ("out".equals(move)) {
                if (seat == turn) {
                    byte current = phase;
                    if (current == 1 || current == 2) {
                        return 0;
                    }
                }
                int[] seats = state.seats;
                // A repeated out for an already empty seat is accepted without effect.
                if (seats[seat] == 0) {
                    return 1;
                }
                seats[seat] = 0;
                // The toast is skipped while paused, but the seat is still emptied.
                if (!paused) {
                    secondary.showToast(seat == localIndex
                            ? getString(new Object[0], R.string.online_party_you_out)
                            : getString(new Object[]{getPlayerNameFor(seat)}, R.string.online_party_out));
                }
                // With at most one occupied active seat left, play stops at phase 4. If the
                // leaving seat held the turn, its pending roll is dropped and the turn moves on.
                int remaining = 0;
                for (int i = 0; i < 4; i++) {
                    if (active[i] && state.seats[i] != 0) {
                        remaining++;
                    }
                }
                if (remaining <= 1) {
                    phase = 4;
                    statusText = "";
                } else if (seat == turn) {
                    rollPending = false;
                    advanceTurn();
                }
                invalidate();
                return 1;
            }
            // Skip records are a no-op outside phases 3 and 5 and invalid within them; they return
            // before the turn check below.
            if (move.startsWith("skip:")) {
                byte current = phase;
                if (current != 3 && current != 5) {
                    return 1;
                }
                return 2;
            }
            // Records from a seat not in turn are invalid while the game waits for a roll or a
            // board tap (phases 0, 3, 5); in phases 1, 2 and 4 they continue to applyRecord.
            if (seat != turn) {
                byte current = phase;
                if (current == 0 || current == 3 || current == 5) {
                    return 2;
                }
            }
            // own is true when the record's seat number equals our own seat number.
            return applyRecord(move, seatNumber == secondary.localSeat());
        }
        return 2;
    }

    /** Applies a move record. Returns 1 applied, 0 retry later, 2 invalid. */
    public final int applyRecord(String move, boolean own) {
        // localTurn means a local human holds the turn; a roll record must be our own exactly when
        // that is true.
        boolean localTurn = isSeatActive(turn);
        if (move.startsWith("skip:")) {
            byte current = phase;
            if (current != 3 && current != 5) {
                return 1;
            }
            return 2;
        }
        if (move.startsWith("roll:")) {
            byte current = phase;
            // our own roll request is still waiting for its server values
            boolean confirming = current == 1 && rollPending;
            // Outside phase 0, a roll record waits during phases 1 and 2 and is invalid in later
            // phases, unless it confirms our own pending roll.
            if (current != 0 && !confirming) {
                if (current == 1 || current == 2) {
                    return 0;
                }
            } else {
                // Only the text between the first and second colon is read, so a trailing :p pass
                // marker is ignored. Example: roll:3,5:p gives 3 and 5.
                String[] values = move.split(":")[1].split(",");
                // The number of values must match the dice in play; otherwise the record is
                // invalid.
                if (values.length == playerCount) {
                    int first;
                    int second;
                    try {
                        first = Integer.parseInt(values[0]);
                        if (playerCount == 2) {
                            second = Integer.parseInt(values[1]);
                        } else {
                            second = 1;
                        }
                        // Both values must be 1-6; in single-die mode the second is fixed at 1 and
                        // always passes.
                        if (own != localTurn || first < 1 || first > 6 || second < 1 || second > 6) {
                            return 2;
                        }
                    } catch (NumberFormatException e) {
                        return 2;
                    }
                    // Values are stored before the branches below, so the confirming and paused
                    // paths keep them too.
                    lastDie1 = first;
                    lastDie2 = second;
                    // Our own roll has been animating since rollDice; this record only supplies
                    // the values and clears rollPending.
                    if (confirming) {
                        rollPending = false;
                        return 1;
                    }
                    // While paused the animation is skipped: the faces are set directly and the
                    // subclass applies the roll at once.
                    if (paused) {
                        die1 = first;
                        die2 = second;
                        phase = 2;
                        applyRoll();
                        return 1;
                    }
                    // Otherwise the same animation as a local roll starts; phase 1 makes further
                    // roll and out records wait.
                    phase = 1;
                    rollProgress = 0.6F;
                    rollOffset = 0.0F;
                    playSound(SoundEffect.DICE_ROLL);
                    scheduleFrame();
                    return 1;
                }
            }
            return 2;
        }
        // Records other than roll and skip go to the subclass through applyMove.
        return applyMove(move, own, localTurn);
    }

    /**
     * Title drawn in the header band; subclasses may override it.
     */
    public String getTitle() {
        return getString(new Object[0], R.string.game_ludo);
    }

    /** Lays out the title band and sound toggle; returns the y below them. */
    public final float layoutHeader(float left, float right, boolean overlay) {
        RectF toggle = toggleRect;
        RectF band = playRect;
        // Immersive overlay: the band ends 6dp above the activity's content top, or 56dp when that
        // offset is 0 or less. It is converted to view coordinates by subtracting the view's
        // screen y and stops 8dp before the screen's right edge.
        if (overlay) {
            GameActivity activity = (GameActivity) getContext();
            int[] location = screenLocation;
            getLocationOnScreen(location);
            int inset = activity.contentTopOffset;
            float bottom = (inset <= 0 ? activity.dpToPx(56.0F) : inset) - location[1] - dp(6.0F);
            band.set(left, bottom - dp(42.0F), Math.min(right, activity.screenWidth() - location[0] - dp(8.0F)), bottom);
            // No sound toggle in the overlay; drawGame and onTouch both skip an empty toggleRect.
            toggle.setEmpty();
            return dp(6.0F) * scale + bottom;
        }
        // Normal header: a band 36dp times scale tall starting 5dp from the top, with the round
        // toggle at its right end; the band is then shortened to end 6dp before the toggle.
        float top = dp(5.0F);
        band.set(left, top, right, dp(36.0F) * scale + top);
        float radius = Math.min(band.height() * 0.5F, dp(19.0F) * scale);
        toggle.set(band.right - 2.0F * radius, band.centerY() - radius, band.right, band.centerY() + radius);
        band.right = toggle.left - dp(6.0F);
        float bottom = band.bottom;
        return dp(6.0F) * scale + bottom;
    }

    /**
     * Starts a fresh game with the current seats, or leaves the setup sheet open when the seats do
     * not allow a game.
     */
    @Override
    public final void onReset() {
        // Bumping the generation makes delayed rolls posted before the reset stale.
        int generation = requestCounter;
        requestCounter = generation + 1;
        // The pending frame is dropped and its flag cleared, so the next scheduleFrame posts a
        // fresh one.
        removeCallbacks(frameCallback);
        frameScheduled = false;
        die1 = 6;
        die2 = 6;
        // The dice count is fixed for the game here: the match's count online, the saved setting
        // offline.
        playerCount = online ? matchDice : state.diceCount;
        Arrays.fill(rolled2, false);
        doubleRoll = false;
        rollProgress = 0.0F;
        ended = false;
        resetBoard();
        // When state.canStart() is false the sheet stays open and no turn is started.
        waiting = !state.canStart();
        // the first occupied seat starting from the last one wraps to seat 0
        int first = 0;
        for (int step = 1; step <= 4; step++) {
            // (step + 3) % 4 yields 0, 1, 2, 3 in that order, so this picks the lowest occupied
            // seat, or 0 when none is occupied.
            int seat = (step + 3) % 4;
            if (state.seats[seat] != 0) {
                first = seat;
                break;
            }
        }
        turn = first;
        if (!waiting) {
            startTurn();
        }
    }

    /**
     * Tap handling: presses only update the roll button's look; every action happens on ACTION_UP.
     */
    @Override
    public final void onTouch(MotionEvent event) {
        int action = event.getActionMasked();
        // Layout is refreshed first so that hit tests use the same rectangles as the last drawn
        // frame.
        updateLayout();
        float x = event.getX();
        float y = event.getY();
        // The dice and roll button get a 10dp margin; the smaller targets below use 6dp or 4dp.
        float pad = dp(10.0F);
        RectF button = rollButtonRect;
        if (action == MotionEvent.ACTION_DOWN) {
            // The press state is set only when a roll is allowed, so the button never looks
            // pressed on another player's turn.
            pressed = !waiting && canRoll() && containsPoint(button, x, y, pad);
            return;
        }
        if (action == MotionEvent.ACTION_CANCEL) {
            pressed = false;
            return;
        }
        if (action == MotionEvent.ACTION_UP) {
            pressed = false;
            if (waiting) {
                // A sheet tap that returns true starts a fresh game and reports a score of 0.
                if (state.onSheetTap(this, x, y)) {
                    waiting = false;
                    onReset();
                    reportScore(0);
                    return;
                }
            } else {
                // Hit tests run in order: sound toggle, auto-roll switch, the info labels (offline
                // only), then the dice or board; the first hit ends the handling.
                RectF toggle = toggleRect;
                boolean empty = toggle.isEmpty();
                SoundEffect tap = SoundEffect.TAP;
                // A toggle tap flips sound and then plays the tap sound; with no audio object the
                // tap does nothing.
                if (!empty && containsPoint(toggle, x, y, dp(6.0F))) {
                    AutoRollToggle soundSwitch = audio;
                    if (soundSwitch != null) {
                        soundSwitch.setSoundOn(!soundSwitch.soundOn);
                        playSound(tap);
                        return;
                    }
                } else {
                    if (containsPoint(autoRollRect, x, y, dp(4.0F))) {
                        // XOR flips the shared auto-roll flag, which is saved under auto_roll;
                        // maybeAutoRoll then schedules a roll if it is now on and a roll is
                        // possible.
                        boolean autoRoll = state.autoRoll ^= true;
                        state.prefs.edit().putBoolean("auto_roll", autoRoll).apply();
                        playSound(tap);
                        maybeAutoRoll();
                        return;
                    }
                    // The players and dice labels reopen the setup sheet, and bumping
                    // requestCounter makes pending delayed rolls stale.
                    if (!online && (containsPoint(infoLeft, x, y, dp(4.0F)) || containsPoint(infoMiddle, x, y, dp(4.0F)))) {
                        playSound(tap);
                        waiting = true;
                        requestCounter++;
                        return;
                    }
                    if (!online && containsPoint(infoRight, x, y, dp(4.0F))) {
                        playSound(tap);
                        secondary.showInfo();
                        return;
                    }
                    // The local player rolls by tapping the dice or the roll button in phase 0; in
                    // phase 3 board taps go to onPointer.
                    if (phase == 0 && isSeatActive(turn)) {
                        if (containsPoint(dieRect, x, y, pad) || containsPoint(button, x, y, pad)) {
                            rollDice();
                            return;
                        }
                    } else if (phase == 3 && isSeatActive(turn)) {
                        onPointer(x, y);
                    }
                }
            }
        }
    }

    /**
     * Turns a server move object into the record text read by applyRecord and applySeatRecord.
     * Example: move roll with dice [3,5] and passed true becomes roll:3,5:p, and move roll with
     * die 4 becomes roll:4.
     */
    @Override
    public final String parseMove(JSONObject move) {
        String record = move.optString("move");
        if ("roll".equals(record)) {
            // The array is read from dice when that key exists, else from die; an array that is
            // not exactly two long falls back to the integer die field.
            JSONArray dice = move.optJSONArray(!move.has("dice") ? "die" : "dice");
            String suffix;
            if (move.optBoolean("passed")) {
                suffix = ":p";
            } else {
                suffix = "";
            }
            if (dice != null && dice.length() == 2) {
                record = "roll:" + dice.optInt(0) + "," + dice.optInt(1) + suffix;
            } else {
                record = "roll:" + move.optInt("die") + suffix;
            }
        } else if ("timeout".equals(record)) {
            // A timeout is handled like a player leaving.
            record = "out";
        }
        // Session play prefixes the side, e.g. 2|roll:3,5, which enqueueRecord splits off again.
        if (secondary.isRemote()) {
            return move.optInt("side") + "|" + record;
        }
        return record;
    }

    /**
     * Subclass hook that acts on die1 and die2 once a roll lands; applyRecord calls it directly
     * when paused, after setting phase 2.
     */
    public abstract void applyRoll();

    /**
     * Label for a match tag: the two-dice label for dice=2, otherwise empty.
     */
    @Override
    public final String describeMatchTag(String tag) {
        if (tag.contains("dice=2")) {
            return LudoBoardView.seatLabel(this, 2);
        }
        return "";
    }

    /**
     * Frame-step entry that hands the delta to the subclass's checkProgress.
     */
    public final boolean stepAnimation(float delta) {
        return checkProgress(delta);
    }

    /** Advances the board's own animation by {@code delta} seconds; true while it still runs. */
    public abstract boolean checkProgress(float delta);

    /**
     * Resuming may trigger a pending auto-roll and forces a redraw; pausing only sets the flag.
     */
    @Override
    public final void setPaused(boolean paused) {
        this.paused = paused;
        if (!paused) {
            maybeAutoRoll();
            invalidate();
        }
    }

    /**
     * Theme for backdrop and leaves: entries 0-2 are the background gradient and 3-4 the leaf
     * colours, so at least five are needed.
     */
    public int[] getBoardColors() {
        return BoardRenderer2.DEFAULT_COLORS;
    }

    @Override
    public final int getSeatCount() {
        return 4;
    }

    /** Begins the current player's turn. */
    public final void startTurn() {
        // Phase goes back to 0 and the die flags are cleared, so the new player may roll.
        phase = 0;
        Arrays.fill(rolled2, false);
        boolean wasDouble = doubleRoll;
        doubleRoll = false;
        int seat = turn;
        // The status text names the seat's player, with the double-roll wording when the last roll
        // set doubleRoll.
        statusText = wasDouble ? getString(new Object[]{getPlayerNameFor(seat)}, R.string.g_dice_double)
                : getString(new Object[]{getPlayerNameFor(seat)}, R.string.ludo2_turn);
        // Online, records that were waiting for phase 0 can now apply, so the queue is drained
        // before auto-roll is considered.
        if (online) {
            invalidate();
            drainRecords();
            maybeAutoRoll();
            return;
        }
        // Offline bot seats roll by themselves after 650 ms, through runWhenIdle, so a reset in
        // between makes the task stale.
        if (state.seats[turn] == 2) {
            runWhenIdle(new DelayedRollTask(this, (byte) 1), 650L);
        }
        maybeAutoRoll();
        invalidate();
    }

    @Override
    public final int[] getSeatColors() {
        return state.playerColors;
    }

    /**
     * A roll is allowed only in phase 0 on a local human's turn, with no sheet open and the game
     * not finishing.
     */
    public final boolean canRoll() {
        return phase == 0 && isSeatActive(turn) && !waiting && !finishing;
    }

    /**
     * Subclass drawing, called after the header panel and before the seat rows, so the seat rows
     * and roll panel are painted over it.
     */
    public abstract void drawExtras(Canvas canvas);

    /**
     * Entry point for subclasses when a seat has won.
     */
    public final void endGame(int winner) {
        finishGame(winner);
    }

    public final void finishGame(int winner) {
        // Phase 4 stops the turn highlight, the status pill and the continuous redraw.
        ended = true;
        phase = 4;
        statusText = "";
        SoundEffect effect = SoundEffect.LOSE;
        SoundEffect win = SoundEffect.WIN;
        if (online) {
            // Online, the result's seat number is winner+1 in session play; in a two-player match
            // it is our seat number, or 3 - localSeat() for the opponent.
            boolean mine = winner == localIndex;
            int seatNumber;
            if (secondary.isRemote()) {
                seatNumber = winner + 1;
            } else {
                GameHelper helper = secondary;
                if (mine) {
                    seatNumber = helper.localSeat();
                } else {
                    seatNumber = 3 - helper.localSeat();
                }
            }
            String detail = secondary.subtitleFor(seatNumber);
            showResult(-1, mine ? getString(new Object[0], R.string.game_you_win) : secondary.winnerTextFor(seatNumber),
                    detail, mine ? win : effect);
            return;
        }
        LudoBoardView state = this.state;
        // soloHuman means exactly one seat is played by a local human.
        boolean soloHuman = state.countSeats(1) == 1;
        String name = getPlayerNameFor(winner);
        String message;
        // A human winner counts toward the session only when bots take part. The message says the
        // player won when they were the only human against bots or carry the default you name.
        if (state.seats[winner] == 1) {
            if (state.countSeats(2) > 0) {
                winCount++;
            }
            message = soloHuman && state.countSeats(2) > 0
                    || name.equals(getString(new Object[0], R.string.lan_you))
                    ? getString(new Object[0], R.string.game_you_win)
                    : getString(new Object[]{name}, R.string.g_ludo_wins);
            effect = win;
        } else {
            message = getString(new Object[]{name}, R.string.g_ludo_wins);
        }
        // Offline results report the session win count; the session line is shown only when bots
        // played.
        reportScore(winCount);
        showResult(winCount, message,
                state.countSeats(2) > 0
                ? getString(new Object[]{Integer.valueOf(winCount)}, R.string.g_ludo_session_wins) : null, effect);
    }

    @Override
    public final boolean hasSeats() {
        return true;
    }

    /**
     * Board inset as a fraction of the board size; it also scales how far the seat rows overlap
     * the board in the tall layout.
     */
    public float boardPadding() {
        return getPadRatio();
    }

    /**
     * Default inset of 3% of the board size on each side.
     */
    public float getPadRatio() {
        return 0.03F;
    }

    public String getHowToText() {
        return getString(new Object[0], R.string.g_ludo_how);
    }

    /**
     * dice=2 when two dice are selected, else empty; onOnlineStart parses the same tag.
     */
    @Override
    public final String getMatchTag() {
        if (state.diceCount == 2) {
            return "dice=2";
        }
        return "";
    }

    public String getHowToTextTwoDice() {
        return getString(new Object[0], R.string.g_ludo_how2);
    }

    @Override
    public final boolean isRealtime() {
        return false;
    }

    @Override
    public final int getDiceMode() {
        return state.diceCount;
    }

    /** True when the seat is played by a local human. */
    public final boolean isSeatActive(int seat) {
        return state.seats[seat] == 1;
    }

    /**
     * Server records are queued as not our own; onSyncMove passes own as true. Both return false
     * when offline.
     */
    @Override
    public final boolean onMove(String record) {
        return enqueueRecord(record, false);
    }

    /** Runs the task after the delay unless the game was reset meanwhile; while paused it runs at once. */
    public final void runWhenIdle(Runnable task, long delay) {
        int generation = requestCounter;
        // While paused the task runs synchronously, unless the setup sheet is open or the game is
        // finishing, in which case it is dropped.
        if (paused) {
            if (!waiting && !finishing) {
                task.run();
            }
            return;
        }
        // Otherwise GuardedTask receives the generation captured above, together with the task.
        postDelayed(new GuardedTask(this, generation, task, (byte) 2), delay);
    }

    @Override
    public final boolean onSyncMove(String record) {
        return enqueueRecord(record, true);
    }

    /**
     * Computes every rectangle used for drawing and hit tests from the view size, the online state
     * and the status text; it runs at the start of each draw and touch.
     */
    public final void updateLayout() {
        float width = getWidth();
        float height = getHeight();
        wideLayout = width > 1.05F * height;
        float margin = dp(10.0F);
        float bottomMargin = dp(8.0F);
        boolean overlay;
        // Immersive game types place the header over the activity's top area; see layoutHeader.
        if (getContext() instanceof GameActivity && ((GameActivity) getContext()).gameType.isImmersive()) {
            overlay = true;
        } else {
            overlay = false;
        }
        boolean wide = wideLayout;
        int[] arrows = seatArrows;
        RectF[] slots = seatRects;
        RectF panel = panelRect;
        RectF rollPanel = rollPanelRect;
        float boardSize;
        float boardX;
        float boardY;
        if (!wide) {
            // Tall layout scale follows the width against a 390dp reference, clamped to 0.85-1.4;
            // the loop below may lower it further.
            scale = Math.max(0.85F, Math.min(1.4F, width / dp(390.0F)));
            float side = dp(12.0F);
            float rowHeight = 0.0F;
            float overlap = 0.0F;
            float gap = 0.0F;
            float room = 0.0F;
            // shrink the scale until the board gets enough room
            for (int pass = 0; pass < 3; pass++) {
                float headerBottom = layoutHeader(side, width - side, overlay);
                rowHeight = dp(64.0F) * scale;
                float maxOverlap = dp(10.0F) * scale;
                // Seat rows overlap the board by up to 10dp times scale, less with thinner
                // padding. With the default 0.03 padding, 0.03/0.045 gives two thirds of the
                // maximum.
                overlap = Math.min(1.0F, boardPadding() / 0.045F) * maxOverlap;
                float gapUnit = dp(6.0F);
                gap = scale * gapUnit;
                float topUsed = headerHeight() + headerBottom + gap;
                float bottomUsed = dp(108.0F) * scale + bottomMargin;
                // room is the height left for the board after the header, the panel, the roll
                // panel and two seat rows, with the overlaps added back. Below the width minus
                // margins or 260dp times scale, the scale drops by 10% (not below 0.7), at most
                // three times: 1.0, 0.9, 0.81, 0.729.
                room = overlap * 2.0F
                        + (height - topUsed - GridMath.scaledSum(dp(15.0F), scale, bottomUsed, gap) - rowHeight * 2.0F);
                if (room >= Math.min(width - side * 2.0F, dp(260.0F) * scale)) {
                    break;
                }
                float current = scale;
                if (current <= 0.7F) {
                    break;
                }
                scale = Math.max(0.7F, current * 0.9F);
            }
            // The header is laid out again at the final scale. The board takes the room, capped at
            // the width minus 12dp on each side and at least 120dp.
            float headerBottom = layoutHeader(side, width - side, overlay);
            boardSize = Math.max(dp(120.0F), Math.min(width - side * 2.0F, room));
            boardX = (width - boardSize) / 2.0F;
            float boardRight = boardX + boardSize;
            panel.set(boardX, headerBottom, boardRight, headerHeight() + headerBottom);
            float contentTop = panel.bottom + gap;
            float rollBottom = height - bottomMargin;
            float rollTop = rollBottom - dp(108.0F) * scale;
            // The board and its two rows, less the overlaps, are centred vertically between the
            // header panel and the roll panel's top margin; a negative gap pins them to the top.
            float topRowY = Math.max(0.0F,
                    rollTop - dp(15.0F) * scale - gap - contentTop - (rowHeight * 2.0F - overlap * 2.0F + boardSize)) / 2.0F
                    + contentTop;
            boardY = topRowY + rowHeight - overlap;
            // Slot width is half the board minus 3dp times scale, capped at 190dp times scale;
            // left seats align with the board's left edge and right seats with its right edge.
            float slotWidth = Math.min(boardSize / 2.0F - dp(3.0F) * scale, dp(190.0F) * scale);
            for (int i = 0; i < 4; i++) {
                boolean rightSide = i == 1 || i == 2;
                boolean bottomRow = i >= 2;
                float top;
                if (bottomRow) {
                    top = boardY + boardSize - overlap;
                } else {
                    top = topRowY;
                }
                float left;
                if (rightSide) {
                    left = boardRight - slotWidth;
                } else {
                    left = boardX;
                }
                slots[i].set(left, top, left + slotWidth, top + rowHeight);
                // Top-row markers point down toward the board, bottom-row markers point up.
                arrows[i] = bottomRow ? -1 : 1;
            }
            float rollWidth = Math.min(width - dp(8.0F) * 2.0F, dp(520.0F) * scale);
            rollPanel.set((width - rollWidth) / 2.0F, rollTop, (width + rollWidth) / 2.0F, rollBottom);
            // panelBottom is the bottom of the lower seat row plus one gap.
            panelBottom = boardY + boardSize - overlap + rowHeight + gap;
        } else {
            // Wide layout scale follows the height against a 360dp reference, clamped to 0.8-1.4
            // before the fit check below.
            scale = Math.max(0.8F, Math.min(1.4F, height / dp(360.0F)));
            float usable = height - bottomMargin;
            float unit = dp(1.0F);
            float headerUnits = overlay ? 56 : 46;
            float headerSpace = dp(1.0F) * headerUnits;
            int units;
            if (online) {
                units = 62;
            } else {
                units = 24;
            }
            // Height needed at scale 1 in dp: the header panel (62 online, 24 offline) plus 289
            // for the rest, plus 46 or 56 unscaled for the title band. Example: offline and not
            // immersive gives usable / 359dp, so 359dp of usable height keeps scale 1.
            units += 289;
            float fit = usable / (units * unit + headerSpace);
            scale = Math.min(scale, Math.max(0.65F, fit));
            float sideWidth = Math.min(dp(320.0F) * scale, 0.46F * width);
            float minBoard = dp(120.0F);
            float margins = margin * 3.0F;
            // The board fills the height minus margins unless the side column, up to 320dp times
            // scale or 46% of the width, needs that space.
            boardSize = Math.max(minBoard, Math.min(height - margin * 2.0F, width - margins - sideWidth));
            float columnWidth = Math.min(width - boardSize - margins, dp(460.0F) * scale);
            float columnGap = margin * 1.5F;
            // Board, gap and column are centred as a group horizontally; the board alone is
            // centred vertically.
            boardX = (width - (boardSize + columnGap + columnWidth)) / 2.0F;
            boardY = (height - boardSize) / 2.0F;
            float columnLeft = boardX + boardSize + columnGap;
            float columnRight = columnLeft + columnWidth;
            float headerBottom = layoutHeader(columnLeft, columnRight, overlay);
            panel.set(columnLeft, headerBottom, columnRight, headerHeight() + headerBottom);
            float rowHeight = dp(64.0F) * scale;
            float rowGap = dp(10.0F) * scale;
            float panelBottomY = panel.bottom;
            float rowsTop = dp(10.0F) * scale + panelBottomY;
            // Seats form a 2x2 grid centred in the column, each slot at most 200dp times scale
            // wide.
            float slotWidth = Math.min((columnWidth - rowGap) / 2.0F, dp(200.0F) * scale);
            float slotsLeft = (columnWidth - slotWidth * 2.0F - rowGap) / 2.0F + columnLeft;
            for (int i = 0; i < 4; i++) {
                float top = rowsTop + (i >= 2 ? rowHeight + rowGap : 0.0F);
                float left = slotsLeft + (i == 1 || i == 2 ? slotWidth + rowGap : 0.0F);
                slots[i].set(left, top, left + slotWidth, top + rowHeight);
                arrows[i] = 0;
            }
            // The roll panel sits at the bottom of the side column.
            rollPanel.set(columnLeft, usable - dp(108.0F) * scale, columnRight, usable);
            panelBottom = dp(10.0F) * scale + (rowHeight * 2.0F + rowsTop + rowGap);
        }
        // Each side is inset by the padding ratio, and the remaining width is divided into
        // boardUnits cells. Example: board 400 with ratio 0.03 gives 12 per side, and with 15
        // units each cell is 376/15, about 25.07.
        float padding = boardPadding() * boardSize;
        boardLeft = boardX + padding;
        boardTop = padding + boardY;
        boardRect.set(boardX, boardY, boardX + boardSize, boardSize + boardY);
        cellSize = (boardSize - padding * 2.0F) / boardUnits;
        float infoHeight = Math.min(panel.height(), dp(24.0F) * scale);
        float panelWidth = panel.width();
        // The three info cells share the panel width after two 8dp gaps, each capped at 116dp
        // times scale.
        float infoWidth = Math.min(GridMath.shareAfterGaps(dp(8.0F) * 2.0F, scale, panelWidth, 3.0F), dp(116.0F) * scale);
        float centerY = panel.centerY();
        float centerX = panel.centerX();
        float halfWidth = infoWidth / 2.0F;
        float halfHeight = infoHeight / 2.0F;
        RectF middle = infoMiddle;
        middle.set(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
        float leftStart = middle.left - dp(8.0F) * scale - infoWidth;
        float leftEnd = middle.left - dp(8.0F) * scale;
        infoLeft.set(leftStart, middle.top, leftEnd, middle.bottom);
        float rightStart = dp(8.0F) * scale + middle.right;
        float rightEnd = GridMath.scaledSum(dp(8.0F), scale, middle.right, infoWidth);
        infoRight.set(rightStart, middle.top, rightEnd, middle.bottom);
        // The pill is 30dp times scale tall with text at 52% of that. Its width is the text plus
        // 1.6 heights, at least 160dp times scale and at most the roll panel width minus 40dp
        // times scale, and it is centred on the panel's top edge.
        float pillHeight = dp(30.0F) * scale;
        String text = statusText;
        String status = text == null ? "" : text;
        Paint paint = measurePaint;
        paint.setTextSize(0.52F * pillHeight);
        float pillWidth = Math.min(rollPanel.width() - dp(40.0F) * scale,
                Math.max(dp(160.0F) * scale, 1.6F * pillHeight + paint.measureText(status)));
        float halfPill = pillWidth / 2.0F;
        float halfPillHeight = pillHeight / 2.0F;
        titleRect.set(rollPanel.centerX() - halfPill, rollPanel.top - halfPillHeight, rollPanel.centerX() + halfPill,
                rollPanel.top + halfPillHeight);
        float inset = dp(12.0F) * scale;
        // The switch, dice and button share one row placed by LayoutFactory.fractionY with 0.56 of
        // the panel.
        float rowY = LayoutFactory.fractionY(rollPanel, 0.56F, rollPanel.top);
        float autoWidth = Math.min(rollPanel.width() * 0.27F, dp(96.0F) * scale);
        float autoHeight = Math.min(rollPanel.height() * 0.66F, dp(70.0F) * scale);
        float autoLeft = rollPanel.left + inset;
        float halfAuto = autoHeight / 2.0F;
        RectF auto = autoRollRect;
        auto.set(autoLeft, rowY - halfAuto, autoWidth + autoLeft, halfAuto + rowY);
        float buttonWidth = Math.min(rollPanel.width() * 0.34F, dp(140.0F) * scale);
        float buttonHeight = Math.min(rollPanel.height() * 0.6F, dp(62.0F) * scale);
        float buttonRight = rollPanel.right - inset;
        float halfButton = buttonHeight / 2.0F;
        RectF button = rollButtonRect;
        button.set(buttonRight - buttonWidth, rowY - halfButton, buttonRight, halfButton + rowY);
        // between is the width left for the dice after the switch, the button and one inset.
        float between = button.left - auto.right - inset;
        // Example at scale 1 with a 108dp panel: min(90dp, 90.72dp, between). With two dice and
        // between of 150dp, the size becomes min(72dp, (150 - 6)/2 = 72dp), so 72dp.
        float dieSize = Math.min(Math.min(dp(90.0F) * scale, rollPanel.height() * 0.84F), between);
        float spacing = dp(6.0F) * scale;
        if (playerCount == 2) {
            dieSize = Math.min(dieSize * 0.8F, (between - spacing) / 2.0F);
        }
        float diceWidth = playerCount == 2 ? dieSize * 2.0F + spacing : dieSize;
        float diceCenterX = (auto.right + button.left) / 2.0F;
        float halfDice = diceWidth / 2.0F;
        float halfDie = dieSize / 2.0F;
        dieRect.set(diceCenterX - halfDice, rowY - halfDie, diceCenterX + halfDice, rowY + halfDie);
        diceGap = spacing;
    }

    /**
     * Any mode other than 2 means one die. The choice is saved under dice, and playerCount picks
     * it up at the next onReset.
     */
    @Override
    public final void setDiceMode(int mode) {
        LudoBoardView state = this.state;
        state.diceCount = mode != 2 ? 1 : 2;
        state.prefs.edit().putInt("dice", state.diceCount).apply();
        invalidate();
    }

    /**
     * Auto-roll posts a DelayedRollTask with code 0 after 900 ms through runWhenIdle, only for a
     * local human who can roll now and while not paused.
     */
    public final void maybeAutoRoll() {
        if (state.autoRoll && !paused && canRoll()) {
            runWhenIdle(new DelayedRollTask(this, (byte) 0), 900L);
        }
    }

    /**
     * Attaching restarts the frame loop and refreshes the cached name and avatar from the stored
     * profile.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleFrame();
        // Cleared so that getLocalPlayerName reads the profile again.
        cachedPlayerName = null;
        PlayerProfile profile = BackgroundExecutors.loadProfile(getContext());
        String url;
        if (profile == null) {
            url = null;
        } else {
            url = profile.avatarUrl;
        }
        // The avatar is reloaded only for a new, non-empty URL. The load is skipped for a
        // finishing or destroyed activity, where Glide.with throws.
        if (url != null && !url.isEmpty() && !url.equals(avatarUrl)) {
            Context context = getContext();
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
            }
            // The URL is recorded before the load, so a second attach does not request it again;
            // the 64dp circle-cropped bitmap arrives through AvatarTarget.
            avatarUrl = url;
            int size = Math.round(dp(64.0F));
            com.bumptech.glide.Glide.with(context).asBitmap().load(url).circleCrop().override(size, size)
                    .into(new AvatarTarget(this, (byte) 0));
        }
    }

    /**
     * Removing the callback and clearing its flag lets scheduleFrame post again after the next
     * attach.
     */
    @Override
    public final void onDetachedFromWindow() {
        removeCallbacks(frameCallback);
        frameScheduled = false;
        super.onDetachedFromWindow();
    }

    /**
     * The profile name is used only when prefs hold named = true and the trimmed name is not
     * blank; otherwise the default you string is used. The result is cached until the next attach.
     */
    public final String getLocalPlayerName() {
        String name = cachedPlayerName;
        if (name == null) {
            PlayerProfile profile;
            if (BackgroundExecutors.prefs(getContext()).getBoolean("named", false)) {
                profile = BackgroundExecutors.loadProfile(getContext());
            } else {
                profile = null;
            }
            String stored;
            if (profile != null && (stored = profile.name) != null && !stored.trim().isEmpty()) {
                name = profile.name.trim();
            } else {
                name = getString(new Object[0], R.string.lan_you);
            }
            cachedPlayerName = name;
        }
        return name;
    }

    /**
     * Switches to online play: it sets up seats and dice for the match and resets the game. seat
     * is our 1-based seat number and tag the match tag.
     */
    @Override
    public final void onOnlineStart(int seat, String tag) {
        LudoBoardView state = this.state;
        // Offline seats are saved only on the first start, so a second start while online does not
        // overwrite them with match seats.
        if (!online) {
            System.arraycopy(state.seats, 0, savedSeats, 0, 4);
        }
        online = true;
        int dice;
        if (tag.contains("dice=2")) {
            dice = 2;
        } else {
            dice = 1;
        }
        int current = state.diceCount;
        int[] seats = state.seats;
        // A toast appears when the match's dice count differs from both the local setting and the
        // previous match's count.
        if (dice != current && dice != matchDice) {
            secondary.showToast(getString(new Object[]{LudoBoardView.seatLabel(this, dice)}, R.string.g_dice_match));
        }
        matchDice = dice;
        // Records and the pending roll from any earlier match are dropped, and the sheet is
        // closed.
        pendingRecords.clear();
        rollPending = false;
        waiting = false;
        Arrays.fill(seats, 0);
        boolean[] active = activeSeats;
        Arrays.fill(active, false);
        // Session play: each active seat number in 1-4 becomes active with type 3, ours with type
        // 1, and our own seat is forced active even if it was not listed.
        if (secondary.isRemote()) {
            localIndex = seat - 1;
            remoteIndex = -1;
            for (int number : secondary.activeSeatNumbers()) {
                if (number >= 1 && number <= 4) {
                    int index = number - 1;
                    active[index] = true;
                    seats[index] = number == seat ? 1 : 3;
                }
            }
            int local = localIndex;
            seats[local] = 1;
            active[local] = true;
            // onReset picks the lowest occupied seat; the match then decides the real starting
            // seat below.
            onReset();
            GameSession session = secondary.session;
            MatchState match = session.match;
            // the first seat that made a move, else the first seat in the match order
            int firstSeat = 1;
            if (match != null) {
                MoveRecord first = null;
                ArrayList records = match.records;
                int size = records.size();
                for (int i = 0; i < size; i++) {
                    MoveRecord record = (MoveRecord) records.get(i);
                    // Out records are skipped, so the first seat that actually moved starts.
                    if (!"out".equals(record.move)) {
                        first = record;
                        break;
                    }
                }
                if (first != null) {
                    firstSeat = first.seat;
                } else {
                    // With no moves yet, the first entry of the config's order array gives the
                    // starting seat, defaulting to 1.
                    JSONArray order = match.config.optJSONArray("order");
                    if (order != null && order.length() > 0) {
                        firstSeat = order.optInt(0, 1);
                    }
                }
            }
            int index = firstSeat - 1;
            // Only a valid active seat that differs from the current turn restarts the turn.
            if (index >= 0 && index < 4 && active[index] && index != turn) {
                turn = index;
                startTurn();
            }
            invalidate();
            return;
        }
        // Two-player match: seat 1 maps to board index 0 and seat 2 to index 2, across the board.
        // Example: seat 2 gives local index 2 and remote index 0.
        localIndex = seatIndexFor(seat);
        int remote = remoteIndex = seatIndexFor(3 - seat);
        seats[localIndex] = 1;
        seats[remote] = 3;
        onReset();
        invalidate();
    }

    public abstract void resetBoard();

    /**
     * Leaving online restores the saved offline seats, sets the match dice back to 1, unpauses and
     * empties the queue before a fresh reset; a second call does nothing.
     */
    @Override
    public final void onOnlineEnd() {
        if (!online) {
            return;
        }
        online = false;
        matchDice = 1;
        paused = false;
        pendingRecords.clear();
        rollPending = false;
        int[] seats = state.seats;
        System.arraycopy(savedSeats, 0, seats, 0, 4);
        onReset();
        invalidate();
    }

    /**
     * Moves the turn to the next occupied seat, wrapping around. Example: from seat 3, step 1
     * gives 0. If no other seat is occupied, step 4 returns the current one, and with none
     * occupied the turn becomes 0.
     */
    public final void advanceTurn() {
        int current = turn;
        int next = 0;
        for (int step = 1; step <= 4; step++) {
            int seat = (current + step + 4) % 4;
            if (state.seats[seat] != 0) {
                next = seat;
                break;
            }
        }
        turn = next;
        startTurn();
    }

    /**
     * Subclass hook for records other than roll and skip; by default handleOtherRecord rejects
     * them with 2.
     */
    public int applyMove(String move, boolean own, boolean localTurn) {
        return handleOtherRecord(move, own, localTurn);
    }

    public int handleOtherRecord(String move, boolean own, boolean localTurn) {
        return 2;
    }

    /**
     * Maps a two-player match seat number to a board index: 1 goes to 0 and any other number to 2.
     */
    public int seatIndexFor(int seatNumber) {
        if (seatNumber == 1) {
            return 0;
        }
        return 2;
    }

    /**
     * Board tap in phase 3 during a local human's turn; it does nothing by default.
     */
    public void onPointer(float x, float y) {}

    public final String getSeatName(int seat) {
        return getPlayerNameFor(seat);
    }

    /**
     * Human seats are numbered in seat order. Example: seats {2, 1, 0, 1} make seat 1 the profile
     * name and seat 3 player 2, since one human sits before it.
     */
    public final String getPlayerNameFor(int seat) {
        if (online) {
            if (seat == localIndex) {
                return getLocalPlayerName();
            }
            // Session play names every other seat from the session, by seat number index+1.
            if (secondary.isRemote()) {
                return secondary.session.nameFor(seat + 1);
            }
            if (seat == remoteIndex) {
                return secondary.remoteName();
            }
        }
        int type = state.seats[seat];
        if (type == 1) {
            int humansBefore = 0;
            for (int i = 0; i < seat; i++) {
                if (state.seats[i] == 1) {
                    humansBefore++;
                }
            }
            if (humansBefore == 0) {
                return getLocalPlayerName();
            }
            return getString(new Object[]{humansBefore + 1}, R.string.ludo2_player_n);
        }
        if (type == 2) {
            int nameId = botNames[seat];
            return getString(new Object[0], nameId);
        }
        // Seat types other than human and bot take their name from state.seatName.
        return state.seatName(this, seat);
    }

    /**
     * Number shown beside the coin in each seat row, formatted with the default integer format.
     */
    public abstract int getSeatValue(int seat);

    /** Applies queued online records in order until one has to wait or is rejected. */
    public final void drainRecords() {
        ArrayDeque queue = pendingRecords;
        // Offline nothing is queued, so there is nothing to drain.
        if (!online) {
            return;
        }
        // A nested call (applying a record can reach startTurn, which drains) only asks for
        // another pass, so records are never applied out of order.
        if (draining) {
            pendingDrain = true;
            return;
        }
        draining = true;
        try {
            while (true) {
                pendingDrain = false;
                // Each pass stops when the queue empties, play goes offline or the game is
                // finishing.
                while (!queue.isEmpty() && online && !finishing) {
                    String[] record = (String[]) queue.peek();
                    int result;
                    // Records without a seat prefix use the queued own flag; prefixed ones go
                    // through applySeatRecord, which derives own from the seat number.
                    if (record[2].isEmpty()) {
                        boolean own = "1".equals(record[0]);
                        result = applyRecord(record[1], own);
                    } else {
                        result = applySeatRecord(record[2], record[1]);
                    }
                    // Result 0 leaves the record at the head, to be tried again on a later drain
                    // such as the one in startTurn.
                    if (result == 0) {
                        break;
                    }
                    queue.poll();
                    // An invalid record discards the rest of the queue, drops any pending own roll
                    // and asks the helper for a resync.
                    if (result == 2) {
                        Log.w("Board2DiceGame", "record " + record[1] + " does not fit phase " + (int) phase);
                        queue.clear();
                        rollPending = false;
                        secondary.requestResync();
                        draining = false;
                        return;
                    }
                }
                // Another pass runs only if a nested call asked for one while this pass was busy.
                if (!pendingDrain) {
                    draining = false;
                    return;
                }
            }
        } catch (Throwable e) {
            // draining is cleared before the rethrow so that one failure does not block all later
            // drains.
            draining = false;
            throw e;
        }
    }

    /** Queues a record, split from an optional "seat|" prefix, and drains the queue. */
    public final boolean enqueueRecord(String record, boolean own) {
        if (online && !record.isEmpty()) {
            // The prefix is split off only when | appears after index 0. Example: 2|roll:3,5 gives
            // seat 2 and roll:3,5, while |x keeps the whole text and no seat.
            int separator = record.indexOf('|');
            String seat;
            if (separator > 0) {
                seat = record.substring(0, separator);
                record = record.substring(separator + 1);
            } else {
                seat = "";
            }
            String[] entry = {own ? "1" : "0", record, seat};
            pendingRecords.add(entry);
            drainRecords();
            return true;
        }
        // Offline or empty records are refused with false.
        return false;
    }

    /**
     * Starts a roll from phase 0 only. Online it first needs the helper's permission, sets
     * rollPending and sends roll. The dice animate at once, and the server's values arrive later
     * as a roll record that applyRecord accepts as confirmation.
     */
    public final void rollDice() {
        if (phase == 0) {
            if (online) {
                if (!secondary.canRequestRoll()) {
                    return;
                }
                rollPending = true;
                secondary.sendMove("roll");
            }
            phase = 1;
            rollProgress = 0.6F;
            rollOffset = 0.0F;
            playSound(SoundEffect.DICE_ROLL);
            scheduleFrame();
        }
    }
}
