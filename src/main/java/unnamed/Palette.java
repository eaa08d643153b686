package unnamed;

public abstract class Palette {
    /**
     * One shared static instance, so every caller gets the same object.
     */
    public static final Color2 defaultColor = new Color2(0.1F, 0.1F, 0.0F, 1.0F);
}
