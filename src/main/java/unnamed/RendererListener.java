package unnamed;

/** Hears of a video renderer's output: frames shown or dropped, size changes and errors. */
public interface RendererListener {
}
