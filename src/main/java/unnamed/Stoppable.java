/*
 * Runs the dice tool panel. The constructor restores the dice count and the six last faces from
 * preferences, then builds a chip row for the count, the drawn dice, a total label and a Roll
 * button. roll sets a deadline 600 ms ahead and starts the tumble runnable, which rethrows every
 * 70 ms until that deadline passes and then saves. faces and count are shared with the nested
 * DiceFaces view, which reads them on every draw. onRelease stops a running tumble and saves what
 * it last showed.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.al.mansi.studio.winx2.launcher.two.R;
import com.calroro.computerlauncher2.tools.ToolActivity;

import java.security.SecureRandom;

/**
 * The dice tool: one to six dice, rolled with a short tumble by a tap on them or on Roll; the
 * number of dice (chosen with ClickDispatcher2 kind 4) and the last faces are kept in the
 * "tool_dice" preferences.
 */
public final class Stoppable extends ToolPanel {

    public static final int MAX_DICE = 6;
    public static final long ROLL_MILLIS = 600L;

    public final SharedPreferences prefs;
    /**
     * SecureRandom supplies each face as 1 + nextInt(6), giving 1 to 6.
     */
    public final SecureRandom random = new SecureRandom();
    /**
     * Always six entries. Only the first count are thrown, summed and drawn, but all six are
     * saved, so dice hidden by lowering the count keep their faces.
     */
    public final int[] faces = new int[MAX_DICE];
    public int count;
    /**
     * The uptime in milliseconds at which the running roll ends. It is not reset when a roll
     * finishes normally, so onRelease also saves after a finished roll. It becomes 0 only in
     * onRelease.
     */
    public long rollEnd;
    public final LinearLayout countRow;
    public final DiceFaces diceView;
    public final TextView totalLabel;

    public final Runnable tumble = new Runnable() {
        @Override
        public void run() {
            throwDice();
            // With a 600 ms roll and 70 ms steps, throws happen near 0, 70, …, 560 and 630 ms.
            // That is about ten throws; the last one passes the deadline and is saved.
            if (SystemClock.uptimeMillis() < rollEnd) {
                postDelayed(this, 70L);
            } else {
                save();
            }
        }
    };

    public Stoppable(ToolActivity activity) {
        super(activity);
        prefs = activity.getSharedPreferences("tool_dice", Context.MODE_PRIVATE);
        count = PrefsUtil.getIntInRange(prefs, "count", 2, MAX_DICE, 1);
        String saved = prefs.getString("faces", "");
        for (int i = 0; i < MAX_DICE; i++) {
            // Each character is read as one digit. For example, a saved "35" gives faces 3, 5, 1,
            // 1, 1, 1. A character outside 1 to 6, such as '9', and any place past the string's
            // end both become 1.
            int face = i < saved.length() ? saved.charAt(i) - '0' : 1;
            faces[i] = face >= 1 && face <= 6 ? face : 1;
        }

        LinearLayout column = DialogHelper.createPage(activity);
        addView(column);
        countRow = ViewFactory2.createChipRow(column);
        diceView = new DiceFaces(activity, this);
        diceView.setContentDescription(activity.getString(R.string.tool_dice_roll));
        // A tap on the dice themselves rolls, the same as the Roll button.
        diceView.setOnClickListener(v -> roll());
        column.addView(diceView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1F));
        totalLabel = ViewFactory2.createText(activity, 22, R.color.tg_text_primary, true);
        totalLabel.setGravity(Gravity.CENTER);
        column.addView(totalLabel);
        LinearLayout actions = ViewFactory2.createRow(activity);
        actions.setGravity(Gravity.CENTER);
        actions.setPadding(0, dpToPx(12), 0, dpToPx(12));
        actions.addView(ViewFactory2.createButton(activity, activity.getString(R.string.tool_dice_roll),
                v -> roll()));
        column.addView(actions);
        // Shows the count and total that were restored above, before any roll.
        showCount();
        showTotal();
    }

    /** Chooses how many dice are rolled (the chip at position count - 1) and rolls them. */
    public final void stop(int position) {
        // Clamped to 1 to MAX_DICE, so 0 becomes 1 and 9 becomes 6.
        count = Math.max(1, Math.min(MAX_DICE, position));
        showCount();
        roll();
    }

    public final void showCount() {
        Context context = getContext();
        // All six chips are rebuilt on every change, so exactly the chip whose n equals count is
        // marked selected.
        countRow.removeAllViews();
        for (int n = 1; n <= MAX_DICE; n++) {
            countRow.addView(OptionPicker.createOption(context,
                    context.getResources().getQuantityString(R.plurals.tool_dice_count, n, n),
                    n == count, new ClickDispatcher2(this, n, (byte) 4)),
                    ViewFactory2.chipParams(context));
        }
    }

    public final void roll() {
        rollEnd = SystemClock.uptimeMillis() + ROLL_MILLIS;
        // Drops any pending tumble first, so a tap during a roll restarts it instead of running
        // two chains of throws at once.
        removeCallbacks(tumble);
        // Runs at once, so the first throw shows without waiting 70 ms.
        tumble.run();
    }

    public final void throwDice() {
        for (int i = 0; i < count; i++) {
            faces[i] = 1 + random.nextInt(6);
        }
        showTotal();
        // Redraws the dice, because DiceFaces reads faces only in onDraw.
        diceView.invalidate();
    }

    public final void showTotal() {
        int total = 0;
        for (int i = 0; i < count; i++) total += faces[i];
        totalLabel.setText(getContext().getString(R.string.tool_dice_total, total));
    }

    public final void save() {
        StringBuilder text = new StringBuilder();
        // Each face is a single digit from 1 to 6, so the string has one character per die, for
        // example "352141", which is the form the constructor parses.
        for (int face : faces) text.append(face);
        prefs.edit().putInt("count", count).putString("faces", text.toString()).apply();
    }

    @Override
    public void onRelease() {
        // A roll cut short keeps the faces it showed.
        if (rollEnd > 0) {
            // Cancels the pending step so the faces on screen are the ones saved.
            removeCallbacks(tumble);
            rollEnd = 0;
            save();
        }
    }

    /** Draws the dice in rows of up to three, each a white rounded square with its pips. */
    public static final class DiceFaces extends View {
        public final Stoppable owner;
        public final Paint diePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Paint pipPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final RectF rect = new RectF();

        /** Pip places on a 3 x 3 grid (0 to 8, row by row) for faces 1 to 6. */
        public static final int[][] PIPS = {{4}, {0, 8}, {0, 4, 8}, {0, 2, 6, 8},
                {0, 2, 4, 6, 8}, {0, 2, 3, 5, 6, 8}};

        public DiceFaces(Context context, Stoppable owner) {
            super(context);
            this.owner = owner;
            diePaint.setColor(0xFFFFFFFF);
            pipPaint.setColor(0xFF212121);
        }

        @Override
        public void onDraw(Canvas canvas) {
            // For 5 dice: columns 3, rows (5 + 2) / 3 = 2. In a 600 x 400 view, cell = min(200,
            // 200) = 200, size 160 and top 0. Die 3 is in row 1, which holds 2 dice, so left =
            // (600 - 400) / 2 + 0 + 20 = 220.
            int count = owner.count;
            int columns = Math.min(3, count);
            int rows = (count + 2) / 3;
            float cell = Math.min(getWidth() / (float) columns, getHeight() / (float) rows);
            float size = cell * 0.8F;
            float top = (getHeight() - cell * rows) / 2;
            for (int i = 0; i < count; i++) {
                int row = i / 3;
                // The number of dice in this row. The last row may be partial and is centred on
                // its own.
                int inRow = Math.min(3, count - row * 3);
                float left = (getWidth() - cell * inRow) / 2 + (i % 3) * cell + (cell - size) / 2;
                float y = top + row * cell + (cell - size) / 2;
                rect.set(left, y, left + size, y + size);
                canvas.drawRoundRect(rect, size * 0.15F, size * 0.15F, diePaint);
                // faces stays within 1 to 6 by the constructor's check and throwDice, so the index
                // is always 0 to 5.
                for (int pip : PIPS[owner.faces[i] - 1]) {
                    // pip % 3 gives the column and pip / 3 the row, which put a pip at 0.25, 0.5
                    // or 0.75 of the die. For example, pip 5 lands at (0.75, 0.5).
                    float cx = left + size * (0.25F + 0.25F * (pip % 3));
                    float cy = y + size * (0.25F + 0.25F * (pip / 3));
                    canvas.drawCircle(cx, cy, size * 0.08F, pipPaint);
                }
            }
        }
    }
}
