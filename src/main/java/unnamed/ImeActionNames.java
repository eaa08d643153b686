package unnamed;

/** The names of the keyboard's action key (-1 unspecified, 0 none, 1 default, 2 go ... 7 done). */
public final class ImeActionNames {
    private ImeActionNames() {
    }

    public static String describe(int imeAction) {
        switch (imeAction) {
            case -1: return "Unspecified";
            case 0: return "None";
            case 1: return "Default";
            case 2: return "Go";
            case 3: return "Search";
            case 4: return "Send";
            case 5: return "Previous";
            case 6: return "Next";
            case 7: return "Done";
            default: return "Invalid";
        }
    }
}
