/*
 * Edit command that replaces the composing region of an EditingState with the span between two
 * offsets, bounded to the buffer and ordered.
 */
package unnamed;

public final class SetComposingRegionCommand implements EditCommand {
    public final int start;
    public final int end;

    public SetComposingRegionCommand(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public final void apply(EditingState state) {
        // A compositionStart of -1 marks no composition; any existing one is cleared before the
        // new span is applied.
        boolean hasComposition = state.compositionStart != -1;
        BitmapResult buffer = (BitmapResult) state.buffer;

        if (hasComposition) {
            state.compositionStart = -1;
            state.compositionEnd = -1;
        }

        // Both offsets go through MathUtil.clamp with 0 and the buffer length.
        int d = MathUtil.clamp(this.start, 0, buffer.length());
        int d2 = MathUtil.clamp(this.end, 0, buffer.length());

        // Equal values leave no composition; otherwise the smaller becomes the start, so values 5
        // and 2 give the region 2 to 5.
        if (d != d2) {
            if (d < d2) {
                state.setComposition(d, d2);
            } else {
                state.setComposition(d2, d);
            }
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SetComposingRegionCommand)) {
            return false;
        }
        SetComposingRegionCommand setComposingRegionCommand = (SetComposingRegionCommand) obj;
        return this.start == setComposingRegionCommand.start && this.end == setComposingRegionCommand.end;
    }

    @Override
    public final int hashCode() {
        // Start 1 and end 2 hash to 33.
        return (this.start * 31) + this.end;
    }

    @Override
    public final String toString() {
        return StringFormatter.joinInts(this.start, this.end, "SetComposingRegionCommand(start=", ", end=", ")");
    }
}
