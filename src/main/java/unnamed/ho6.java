package unnamed;

/** The laid-out text of a text field, as the field keeps it for placing the cursor. */
public final class ho6 {
    public final Object layoutResult;

    public ho6(Object layoutResult) {
        this.layoutResult = layoutResult;
    }
}
