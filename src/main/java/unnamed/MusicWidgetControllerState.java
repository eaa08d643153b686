package unnamed;

import java.util.List;

/** The purchases that a purchases query handed back. */
public final class MusicWidgetControllerState {
    public List items;

    public MusicWidgetControllerState(List items) {
        this.items = items;
    }
}
