package unnamed;

/** The default settings of a RenderPipeline; it holds none of its own. */
public final class PipelineDefaults {
}
