package unnamed;

/** A request for a tool to run in the background. */
public final class ToolRequest {
    public final String name;

    public ToolRequest(String name) {
        this.name = name;
    }
}
