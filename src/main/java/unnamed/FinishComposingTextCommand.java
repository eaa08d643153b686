/*
 * Edit command that ends the current text composition by clearing the composing span; every
 * instance equals every other and shares one hash code.
 */
package unnamed;

public final class FinishComposingTextCommand implements EditCommand {
    @Override
    public final void apply(EditingState editingState) {
        // Both ends are reset to -1 together, so no partial span remains.
        editingState.compositionStart = -1;
        editingState.compositionEnd = -1;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof FinishComposingTextCommand;
    }

    @Override
    public final int hashCode() {
        return ClassRefs.of(FinishComposingTextCommand.class).hashCode();
    }

    @Override
    public final String toString() {
        return "FinishComposingTextCommand()";
    }
}
