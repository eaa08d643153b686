package unnamed;

/** A further list load of a main screen popup, for popup. */
public final class PopupTask {
    public final Object popup;

    public PopupTask(MainScreenPopup popup) {
        this.popup = popup;
    }
}
