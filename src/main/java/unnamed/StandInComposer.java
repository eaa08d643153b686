package unnamed;

/**
 * Compose stand-in for the composer. Compose cannot run in this build, so nothing is remembered
 * between calls: K always reads the empty marker, every input counts as changed, every group
 * runs, a composition local reads its default and no recompose scope is handed out.
 */
public class StandInComposer {
    /** The remembered value of the next slot. */
    public Object K() {
        return ComposerCompanion.a;
    }

    /** Updates the remembered value of the current slot. */
    public void e0(Object value) {
    }

    public boolean N(int parametersChanged, boolean execute) {
        return true;
    }

    public void Q() {
    }

    public void V(int key) {
    }

    public void W(int key) {
    }

    public void p(boolean unused) {
    }

    public boolean e(long value) {
        return true;
    }

    public boolean f(Object value) {
        return true;
    }

    public boolean h(Object instance) {
        return true;
    }

    /** The current value of a composition local: its default. */
    public Object j(ProvidableCompositionLocal local) {
        return local.c;
    }

    public RecomposeScopeImpl r() {
        return null;
    }
}
