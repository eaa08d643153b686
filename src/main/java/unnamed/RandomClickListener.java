/*
 * Turns a button tap into one random action on the RandomToolView it shares with the other
 * buttons, chosen by kind. The coin and the wheel run the view's own methods. Numbers, teams and a
 * single pick read the view's inputs, draw from its rng, and write their text or an error into the
 * matching result field.
 */
package unnamed;

import android.view.View;

import com.al.mansi.studio.winx2.launcher.two.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;

/**
 * The random tool's buttons: {@code 0} and {@code 1} flip the coin, {@code 2} and {@code 3} spin
 * the wheel, {@code 4} draws numbers, {@code 5} makes teams, {@code 6} picks one item.
 */
public final class RandomClickListener implements View.OnClickListener {

    /** At most this many numbers are drawn at once. */
    public static final int MAX_COUNT = 1000;

    public final RandomToolView tool;
    public final byte kind;

    public RandomClickListener(RandomToolView tool, byte kind) {
        this.tool = tool;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        RandomToolView t = tool;
        switch (kind) {
            case 0:
            case 1:
                t.flipCoin();
                return;
            case 2:
            case 3:
                t.spinWheel();
                return;
            case 4:
                drawNumbers(t);
                return;
            case 5:
                makeTeams(t);
                return;
            // Any kind other than 0 to 5 picks one line from the items input, and it needs at
            // least two lines.
            default: {
                ArrayList<String> items = RandomToolView.parseLines(t.itemsInput);
                if (items.size() < 2) {
                    RandomToolView.showError(R.string.tl_random_need_two, t.pickResult);
                    return;
                }
                t.showText(t.pickResult, items.get(t.rng.nextInt(items.size())));
            }
        }
    }

    /** Draws count numbers from the range, both ends included; unique ones unless unticked. */
    public static void drawNumbers(RandomToolView t) {
        Long from = RandomToolView.parseLongOrNull(t.fromInput);
        Long to = RandomToolView.parseLongOrNull(t.toInput);
        Long count = RandomToolView.parseLongOrNull(t.countInput);
        // All three fields must parse, and count must be 1 to 1000; otherwise an error is shown
        // and nothing is drawn.
        if (from == null || to == null || count == null || count < 1 || count > MAX_COUNT) {
            RandomToolView.showError(R.string.tl_random_bad_range, t.numbersResult);
            return;
        }
        // The ends may be typed in either order.
        long low = Math.min(from, to);
        long high = Math.max(from, to);
        // For example, 3 to 7 gives size 5.
        long size = high - low + 1;
        boolean unique = t.uniqueBox.isChecked();
        // A range too wide for a long has size <= 0; it is never too small then.
        if (unique && size > 0 && count > size) {
            RandomToolView.showError(R.string.tl_random_bad_range, t.numbersResult);
            return;
        }
        ArrayList<Long> numbers = new ArrayList<>();
        LinkedHashSet<Long> seen = new LinkedHashSet<>();
        while (numbers.size() < count) {
            // nextDouble in [0, 1) is scaled by size: with low 3 and size 5, a draw of 0.99 gives
            // 3 + 4 = 7. When size has overflowed, any long is drawn instead.
            long value = size > 0 ? low + (long) (t.rng.nextDouble() * size) : t.rng.nextLong();
            // The clamp keeps full-range draws, and any rounding, within low to high.
            value = Math.min(high, Math.max(low, value));
            // In unique mode a repeated value is dropped and drawn again; the size check above
            // makes count distinct values reachable.
            if (!unique || seen.add(value)) {
                numbers.add(value);
            }
        }
        if (t.sortedBox.isChecked()) {
            Collections.sort(numbers);
        }
        StringBuilder text = new StringBuilder();
        for (Long number : numbers) {
            // The numbers are joined with commas, in draw order or sorted.
            text.append(text.length() == 0 ? "" : ", ").append(number);
        }
        t.showText(t.numbersResult, text);
    }

    /** Shuffles the names and deals them into the teams in turn. */
    public static void makeTeams(RandomToolView t) {
        ArrayList<String> names = RandomToolView.parseLines(t.namesInput);
        if (names.size() < 2) {
            RandomToolView.showError(R.string.tl_random_need_two, t.teamsResult);
            return;
        }
        Long asked = RandomToolView.parseLongOrNull(t.teamCountInput);
        // The team count is clamped to between 2 and the number of names, and defaults to 2 when
        // blank: 5 names asking for 9 teams give 5.
        int teams = (int) Math.max(2, Math.min(names.size(), asked == null ? 2 : asked));
        Collections.shuffle(names, t.rng);
        StringBuilder text = new StringBuilder();
        for (int team = 0; team < teams; team++) {
            if (team > 0) {
                text.append("\n\n");
            }
            text.append(t.getContext().getString(R.string.tl_random_team_n, team + 1)).append('\n');
            // The shuffled names are dealt in turn. With 5 names in 2 teams, team 1 gets names 0,
            // 2 and 4, and team 2 gets names 1 and 3.
            for (int i = team; i < names.size(); i += teams) {
                text.append(i == team ? "" : ", ").append(names.get(i));
            }
        }
        t.showText(t.teamsResult, text);
    }
}
