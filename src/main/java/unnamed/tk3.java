package unnamed;

/** The state a text field keeps: whether it has focus (f, read by b) and its laid-out text (d). */
public final class tk3 {
    public final wc4 f = xob.d(Boolean.FALSE);
    public ho6 layout;

    public boolean b() {
        return (Boolean) f.getValue();
    }

    public ho6 d() {
        return layout;
    }
}
