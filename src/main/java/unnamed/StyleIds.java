package unnamed;

/**
 * Attribute ids of a styleable.
 */
public abstract class StyleIds {
    /**
     * Ascending order, as Android's styled-attribute lookup expects.
     */
    public static final int[] styleIds = {
        2130968828, 2130968829, 2130968830, 2130968831
    };

}
