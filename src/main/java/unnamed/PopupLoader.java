package unnamed;

/** Loads the list of a main screen popup in the background, for popup. */
public final class PopupLoader {
    public final Object popup;

    public PopupLoader(MainScreenPopup popup) {
        this.popup = popup;
    }
}
