package unnamed;

/** A modifier node that a RenderContainer delegates to: its settings and the callback it reports to. */
public final class RenderPipeline extends ModifierNode {
    public final PipelineDefaults defaults;
    public final FocusState callback;

    public RenderPipeline(PipelineDefaults defaults, FocusState callback) {
        this.defaults = defaults;
        this.callback = callback;
    }
}
