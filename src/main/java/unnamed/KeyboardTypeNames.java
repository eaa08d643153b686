/*
 * Turns a keyboard type number into its name, e.g. 6 gives "Email".
 */
package unnamed;

/** The names of the keyboard types (0 unspecified, 1 text ... 9 decimal). */
public final class KeyboardTypeNames {
    private KeyboardTypeNames() {
    }

    public static String describe(int keyboardType) {
        switch (keyboardType) {
            case 0: return "Unspecified";
            case 1: return "Text";
            case 2: return "Ascii";
            case 3: return "Number";
            case 4: return "Phone";
            case 5: return "Uri";
            case 6: return "Email";
            case 7: return "Password";
            case 8: return "NumberPassword";
            case 9: return "Decimal";
            // Any number outside 0 to 9, negative ones included, gives "Invalid".
            default: return "Invalid";
        }
    }
}
