package unnamed;

/** A number value of the trigger scripts. */
public final class NumberValue extends ScriptValue {
    public final double value;

    public NumberValue(double value) {
        this.value = value;
    }
}
