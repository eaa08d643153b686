package unnamed;

import com.al.mansi.studio.winx2.launcher.two.R;

/**
 * The money tracker's categories: ten for expenses (0 to 9), then four for income (10 to 13).
 * Entries store the key; LABELS and COLOURS follow the same order.
 */
public final class ExpenseCategories {
    public static final String[] KEYS = {
            "food", "transport", "shopping", "bills", "home", "health", "fun", "education",
            "travel", "other", "salary", "business", "gift", "other_income"};
    public static final int[] LABELS = {
            R.string.tools_money_food, R.string.tools_money_transport, R.string.tools_money_shopping,
            R.string.tools_money_bills, R.string.tools_money_home, R.string.tools_money_health,
            R.string.tools_money_fun, R.string.tools_money_education, R.string.tools_money_travel,
            R.string.tools_money_other, R.string.tools_money_salary, R.string.tools_money_business,
            R.string.tools_money_gift, R.string.tools_money_other_income};
    public static final int[] COLOURS = {
            0xFFFB8C00, 0xFF1E88E5, 0xFFD81B60, 0xFF8E24AA, 0xFF6D4C41, 0xFFE53935, 0xFFFDD835,
            0xFF3949AB, 0xFF00ACC1, 0xFF757575, 0xFF43A047, 0xFF00897B, 0xFFEC407A, 0xFF7CB342};
    /** One letter-like mark per category, drawn in its icon. */
    public static final String[] MARKS = {
            "F", "T", "S", "B", "H", "+", "\u2605", "E", "\u2708", "\u2022",
            "$", "B", "\u2665", "\u2022"};

    private ExpenseCategories() {
    }

    /** The key's index; an unknown key counts as "other" (9). */
    public static int indexOf(String key) {
        for (int i = 0; i < KEYS.length; i++) {
            if (KEYS[i].equals(key)) {
                return i;
            }
        }
        return 9;
    }
}
