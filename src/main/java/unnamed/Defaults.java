package unnamed;

public abstract class Defaults {

    /**
     * Created once when the class loads and shared by every caller.
     */
    public static final l6a defaultInstance = new l6a((byte) 3);
}
