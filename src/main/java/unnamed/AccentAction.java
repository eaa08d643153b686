package unnamed;

/**
 * One of a profile editor's accent actions (kind 0 to 3: first and second, with the switch on
 * and off), for an accent and a colour preference. The editor cannot run in this build, so an
 * action changes nothing and reports that it was not handled.
 */
public final class AccentAction implements ValueSupplier2 {
    public final StyleAccent accent;
    public final ColorPref colorPref;
    public final byte kind;

    public AccentAction(StyleAccent accent, ColorPref colorPref, byte kind) {
        this.accent = accent;
        this.colorPref = colorPref;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return Boolean.FALSE;
    }
}
