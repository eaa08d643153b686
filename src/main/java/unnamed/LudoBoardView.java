/*
 * Holds a four-seat game setup, loads it from SharedPreferences, paints the setup sheet on a
 * BaseGameView canvas and turns taps into seat or dice changes. layout derives every hit rectangle
 * from the view size, and both draw and onTap call it first, so painting and hit testing share the
 * same geometry. Seats are stored as a four-digit string and the dice count as an int, and a start
 * tap saves both only when canStart holds. Several alias methods forward to the same drawing,
 * naming and tap code.
 */
package unnamed;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.games.GameActivity;

/** Ludo seat-setup sheet: layout, drawing and tap handling. */
public final class LudoBoardView {

    /** Fixed per-seat colours: coral, teal, sun, violet. */
    public static final int[] PLAYER_COLORS = {0xFFFF6F61, 0xFF1FA99A, 0xFFF9B208, 0xFF7E5BD6};
    public static final int[] PLAYER_NAME_RES = {R.string.g_ludo_coral, R.string.g_ludo_teal,
            R.string.g_ludo_sun, R.string.g_ludo_violet};

    public final int[] seats = new int[4]; // 0 = off, 1 = human, 2 = phone
    public final int[] playerColors;
    public final int[] playerNameRes;
    public int[] diceLabelIds; // optional labels for the two dice options (null => default labels)
    public int diceCount;
    public boolean autoRoll;
    public final SharedPreferences prefs;

    // Hit rects and the sheet frame, recomputed each layout().
    public final RectF sheetRect = new RectF();
    public final RectF[] seatRects = {new RectF(), new RectF(), new RectF(), new RectF()};
    public final RectF startRect = new RectF();
    /**
     * When false, the dice row gets no space and is neither drawn nor tappable.
     */
    public boolean sheetVisible = true;

    public final RectF[] diceRects = {new RectF(), new RectF()};

    public LudoBoardView(GameActivity activity, String prefsKey) {
        this(activity, prefsKey, "1200", PLAYER_COLORS, PLAYER_NAME_RES);
    }

    /** For variants reusing this renderer with a different seat set. */
    public LudoBoardView(GameActivity activity, String prefsKey, String seatsDefault,
                         int[] seatColors, int[] seatNameRes) {
        playerColors = seatColors;
        playerNameRes = seatNameRes;
        prefs = activity.getSharedPreferences(prefsKey, 0);
        // A stored seat string must be exactly four characters long; anything else falls back to
        // the default string.
        String saved = prefs.getString("seats", seatsDefault);
        if (saved == null || saved.length() != 4) saved = seatsDefault;
        for (int i = 0; i < 4; i++) {
            // Each character becomes its digit, and values outside 0–2 count as off. For example,
            // "1900" loads as human, off, off, off.
            int v = saved.charAt(i) - '0';
            seats[i] = (v < 0 || v > 2) ? 0 : v;
        }
        // A loaded layout that cannot start is replaced by the default digits as given.
        if (!canStart()) {
            for (int i = 0; i < 4; i++) seats[i] = seatsDefault.charAt(i) - '0';
        }
        // Any stored dice value other than 2 is read as 1.
        diceCount = prefs.getInt("dice", 1) == 2 ? 2 : 1;
        autoRoll = prefs.getBoolean("auto_roll", false);
    }

    /** Label for the "roll <n> dice" option. */
    public static String diceLabel(BaseGameView view, int n) {
        int res = n == 2 ? R.string.g_dice_two : R.string.g_dice_one;
        return view.getString(new Object[0], res);
    }

    public int countSeats(int kind) {
        int n = 0;
        for (int s : seats) if (s == kind) n++;
        return n;
    }

    /** Two columns once the board is wide and short (landscape); otherwise a single column. */
    public void layout(BaseGameView view) {
        float w = view.getWidth(), h = view.getHeight();
        // A 360×700 dp board gives one column of four rows, while an 800×380 dp board gives two
        // columns of two rows.
        int columns = h < view.dp(400) && w > view.dp(480) ? 2 : 1;
        int rows = 4 / columns;

        float pw = Math.min(w - view.dp(32), columns == 2 ? view.dp(600) : view.dp(340));
        float dh = sheetVisible ? view.dp(48) : 0;
        // Rows share the height left after the 40 dp title, the dice row, the 56 dp start area and
        // the margins, clamped to 40–54 dp. At 700 dp high with the dice row, (700 − 16 − 40 − 48
        // − 56) / 4 = 135 clamps to 54. That gives ph = 48 + 40 + 216 + 56 = 360 and a sheet top
        // at (700 − 360) / 2 = 170.
        float rowH = Math.max(view.dp(40), Math.min(view.dp(54),
                (h - view.dp(16) - view.dp(40) - dh - view.dp(56)) / (float) rows));
        float ph = dh + view.dp(40) + rowH * rows + view.dp(56);
        float pt = Math.max(view.dp(4), (h - ph) / 2f);
        sheetRect.set((w - pw) / 2f, pt, (w + pw) / 2f, pt + ph);

        // Seat cells, filled column by column.
        float cellW = (pw - view.dp(24) - view.dp(8) * (columns - 1)) / columns;
        for (int i = 0; i < 4; i++) {
            // Seats fill a column before the next one, so with two rows seats 0 and 1 sit on the
            // left and seats 2 and 3 on the right.
            int col = i / rows, r = i % rows;
            float x = sheetRect.left + view.dp(12) + col * (cellW + view.dp(8));
            float y = sheetRect.top + view.dp(40) + r * rowH;
            // Dropping 4 dp from each cell's height leaves a gap between rows.
            seatRects[i].set(x, y, x + cellW, y + rowH - view.dp(4));
        }

        // The start button is 160 dp wide and centred in the 56 dp strip at the bottom of the
        // sheet.
        startRect.set(sheetRect.centerX() - view.dp(80), sheetRect.bottom - view.dp(50),
                sheetRect.centerX() + view.dp(80), sheetRect.bottom - view.dp(8));

        // Dice options sit below the seat rows.
        float dw = Math.min(view.dp(120), (pw - view.dp(32)) / 2f);
        float dy = sheetRect.top + view.dp(40) + rowH * rows + view.dp(4);
        diceRects[0].set(sheetRect.centerX() - view.dp(4) - dw, dy,
                sheetRect.centerX() - view.dp(4), dy + view.dp(38));
        diceRects[1].set(sheetRect.centerX() + view.dp(4), dy,
                sheetRect.centerX() + view.dp(4) + dw, dy + view.dp(38));
    }

    public void draw(BaseGameView view, Canvas canvas) {
        // Layout runs on every draw, so the rectangles follow size changes.
        layout(view);
        Paint p = view.textPaint;
        Paint fill = view.fillPaint;

        // Translucent black dims the whole view behind the sheet.
        fill.setColor(0x99000000);
        canvas.drawRect(0, 0, view.getWidth(), view.getHeight(), fill);
        view.shadow.draw(canvas, sheetRect, view.dp(22), view.dp(6));
        fill.setColor(view.color(R.color.tg_sheet_group));
        canvas.drawRoundRect(sheetRect, view.dp(22), view.dp(22), fill);
        // The heading switches to the need-two text while canStart fails, and it is also drawn in
        // the secondary colour.
        String head = canStart() ? view.getString(new Object[0], R.string.g_ludo_players)
                                       : view.getString(new Object[0], R.string.g_ludo_need_two);
        CanvasUtil.drawFittedText(sheetRect.centerX(), sheetRect.top + view.dp(21), sheetRect.width() - view.dp(24), view.dp(17),
                canStart() ? view.color(R.color.tg_text_primary) : view.color(R.color.tg_text_secondary), view, canvas, head);

        for (int i = 0; i < 4; i++) {
            RectF r = seatRects[i];
            fill.setColor(view.color(R.color.tg_sheet_cell));
            canvas.drawRoundRect(r, view.dp(12), view.dp(12), fill);
            float centerY = r.centerY();
            CanvasUtil.drawPersonIcon(canvas, view, r.left + view.dp(22), centerY, view.dp(11),
                    seats[i] == 0 ? 0xFF9E9E9E : playerColors[i]);
            p.setTextAlign(Paint.Align.LEFT);
            p.setTextSize(view.dp(15));
            p.setColor(view.color(R.color.tg_text_primary));
            canvas.drawText(seatName(view, i), r.left + view.dp(42), LayoutFactory.centeredBaseline(p.descent(), 2, centerY, p), p);
            p.setTextAlign(Paint.Align.CENTER);
            // The state pill is 110 dp wide at the cell's right edge and is highlighted only for
            // human seats.
            RectF pill = new RectF(r.right - view.dp(116), r.top + view.dp(5), r.right - view.dp(6), r.bottom - view.dp(5));
            int stateRes = seats[i] == 1 ? R.string.g_ludo_human : seats[i] == 2 ? R.string.g_ludo_phone : R.string.g_ludo_off;
            CanvasUtil.drawPillLabelDefault(canvas, view, pill, view.getString(new Object[0], stateRes), seats[i] == 1);
        }

        for (int c = 1; c <= 2 && sheetVisible; c++) {
            // When diceLabelIds is set, it supplies both labels by index c − 1; otherwise
            // diceLabel picks the one-dice or two-dice string.
            String dl = diceLabelIds != null ? view.getString(new Object[0], diceLabelIds[c - 1]) : diceLabel(view, c);
            CanvasUtil.drawPillLabelDefault(canvas, view, diceRects[c - 1], dl, diceCount == c);
        }
        CanvasUtil.drawPillLabelDefault(canvas, view, startRect, view.getString(new Object[0], R.string.g_ludo_start), canStart());
    }

    public String seatName(BaseGameView view, int i) {
        return view.getString(new Object[0], playerNameRes[i]);
    }

    // The card, dice and domino games reach the sheet under these names.
    public static String seatLabel(BaseGameView view, int n) { return diceLabel(view, n); }
    public void drawSetup(BaseGameView view, Canvas canvas) { draw(view, canvas); }
    public void drawSheet(BaseGameView view, Canvas canvas) { draw(view, canvas); }
    public String getPlayerName(BaseGameView view, int i) { return seatName(view, i); }
    public String getSeatName(BaseGameView view, int i) { return seatName(view, i); }
    public boolean handleSetupTap(BaseGameView view, float x, float y) { return onTap(view, x, y); }
    public boolean handleTap(BaseGameView view, float x, float y) { return onTap(view, x, y); }
    public boolean onSheetTap(BaseGameView view, float x, float y) { return onTap(view, x, y); }
    public boolean isReady() { return canStart(); }

    /** Cycles the tapped seat or dice option; returns true when a valid start persisted the seats. */
    public boolean onTap(BaseGameView view, float x, float y) {
        layout(view);

        for (int i = 0; i < 4; i++) {
            if (seatRects[i].contains(x, y)) {
                // Each tap cycles the seat from off to human to phone and back to off.
                seats[i] = (seats[i] + 1) % 3;
                view.playEffect(SoundEffect.TAP);
                // Seat and dice changes return false; only a start that saves returns true.
                return false;
            }
        }

        for (int c = 1; c <= 2 && sheetVisible; c++) {
            if (diceRects[c - 1].contains(x, y)) {
                diceCount = c;
                view.playEffect(SoundEffect.TAP);
                return false;
            }
        }

        // The start area also accepts taps just outside the button: up to 6 dp above, 10 dp below
        // and 10 dp past each side.
        boolean starting = startRect.contains(x, y)
                || (y > startRect.top - view.dp(6) && y < startRect.bottom + view.dp(10)
                    && Math.abs(x - startRect.centerX()) < startRect.width() / 2f + view.dp(10));
        if (starting) {
            if (canStart()) {
                StringBuilder sb = new StringBuilder();
                // Seats are saved as their digits, so {1, 2, 0, 0} becomes "1200", the same form
                // the constructor parses.
                for (int s : seats) sb.append(s);
                prefs.edit().putString("seats", sb.toString()).putInt("dice", diceCount).apply();
                view.playEffect(SoundEffect.TAP);
                return true;
            } else {
                // An invalid start only plays the error sound and saves nothing.
                view.playEffect(SoundEffect.WRONG);
            }
        }
        return false;
    }

    public boolean canStart() {
        // Requires at least one human and at least two seats of kinds 1 to 3 in total. A human
        // plus a phone can start, while a lone human cannot.
        return countSeats(1) >= 1 && countSeats(1) + countSeats(2) + countSeats(3) >= 2;
    }
}
