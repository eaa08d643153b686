package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A searchable list screen: its source and filter, header and popup, the rows built from them,
 * the adapter they are submitted to, and the selected items.
 */
public final class ListController {
    /** Builds the rows shown for a search. */
    public interface RowFactory {
        ArrayList build(Object source, Object filter, boolean full, String previousSearch, String search,
                        List selection, HeaderState header, PopupState popup);
    }

    /** Shows rows; the callback, when given, runs once they are shown. */
    public interface RowAdapter {
        void submit(List rows, SubmitCallback callback);
    }

    public Object source;
    public Object filter;
    public HeaderState header = new HeaderState();
    public PopupState popup = new PopupState();
    public RowFactory rowFactory;
    public RowAdapter adapter;
    public SubmitCallback callback;
    public final ArrayList selected = new ArrayList();

    public List selection() {
        return new ArrayList(selected);
    }
}
