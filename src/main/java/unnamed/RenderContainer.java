/*
 * A render node that, during construction, builds a pipeline whose focus state refers back to this
 * node, attaches it through N0, and keeps it. draw hands each event to ConfigKeys.assign together
 * with the current renderer.
 */
package unnamed;

public final class RenderContainer extends ChainedDelegatingNode implements ToggleSource {
    public final RenderPipeline pipeline;
    public RenderHost host;
    public float density;
    public RenderSource source;
    /**
     * Not final, so draw uses whichever renderer is set at the time of each call.
     */
    public CollectionPredicate renderer;

    public RenderContainer(float density, RenderSource source, CollectionPredicate renderer) {
        this.density = density;
        this.source = source;
        this.renderer = renderer;
        FocusState focusState = new FocusState(this, (byte)12);
        RenderPipeline pipeline = new RenderPipeline(new PipelineDefaults(), focusState);
        this.N0(pipeline);
        this.pipeline = pipeline;
    }

    @Override
    public final boolean C0() {
        return false;
    }

    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final void draw(ConfigHolder2 event) {
        ConfigKeys.assign(event, this.renderer);
    }
}
