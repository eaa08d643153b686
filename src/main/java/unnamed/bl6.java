package unnamed;

/** Shows the text toolbar for a selection until the request is done. */
public interface bl6 {
    Object collectSelection(ToolbarRequest request, FlowState state);
}
