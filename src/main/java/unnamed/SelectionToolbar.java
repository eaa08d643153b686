package unnamed;

/** Shows the text toolbar for a selection until the request is done. */
public interface SelectionToolbar {
    Object collectSelection(ToolbarRequest request, FlowState state);
}
