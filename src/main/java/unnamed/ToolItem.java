package unnamed;

/** An entry of a tools list: the tool it opens. */
public final class ToolItem {

    public final Tool tool;

    public ToolItem(Tool tool) {
        this.tool = tool;
    }
}
