package unnamed;

/** A value of the trigger scripts. */
public class ScriptValue {
}
