package unnamed;

/** A setting that is switched on or off. */
public interface BooleanSetting {
    void setValue(boolean value);
}
