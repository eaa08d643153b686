package unnamed;

/** The grade of a ToolSettingsProto: its stored code is the grade's number less 2. */
public final class GradeCodes {
    private GradeCodes() {
    }

    /** The grade's number for a stored code, or 0 for a code no grade has. */
    public static int forNumber(int code) {
        return code >= 0 ? code + 2 : 0;
    }
}
