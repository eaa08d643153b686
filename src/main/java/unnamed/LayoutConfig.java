package unnamed;

/** The six colours (ARGB) of a themed layout, resolved from a ThemePalette in LayoutTokens order. */
public final class LayoutConfig {
    public final int first;
    public final int second;
    public final int third;
    public final int fourth;
    public final int fifth;
    public final int sixth;

    public LayoutConfig(int first, int second, int third, int fourth, int fifth, int sixth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }
}
